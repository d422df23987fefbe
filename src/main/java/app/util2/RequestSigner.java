package app.util2;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import app.config2.ServerUrls;

/**
 * Signs request parameters: both maps are merged (entries of query win), the entries are sorted
 * by key and joined as "k1=v1&k2=v2...", the sign key (ServerUrls.getSignKey) is appended and
 * the lower-case hex MD5 of that text is added under "sign".
 */
public class RequestSigner {
    public static final String SIGN = "sign";

    /**
     * Either map may be null. Entries with a null value are left out, since they can be neither
     * signed nor sent.
     */
    public static Map<String, Object> signParams(Map<String, Object> params, Map<String, Object> query) {
        Map<String, Object> signed = new TreeMap<>();
        putValues(signed, params);
        putValues(signed, query);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : signed.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(ServerUrls.getSignKey());
        signed.put(SIGN, md5(text.toString()));
        return signed;
    }

    private static void putValues(Map<String, Object> target, Map<String, Object> source) {
        if (source == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
