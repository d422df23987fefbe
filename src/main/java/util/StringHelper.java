package util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text for URL query values.
 */
public final class StringHelper {

    /**
     * URL-encodes the text as UTF-8 so it can stand as one query value; null or empty text gives
     * null.
     */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
