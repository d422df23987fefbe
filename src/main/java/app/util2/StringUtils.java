package app.util2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.tencent.smtt.sdk.WebView;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Static text helpers: null-safe text, lenient number parsing, input checks, px conversion, the
 * sold-count label and WebView teardown.
 */
public class StringUtils {
    public static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    public static final Pattern ID_CARD_PATTERN = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    public static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    public static final String ID_CARD_CHECK_CODES = "10X98765432";

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    // ---- null-safe text: null becomes "", anything else is returned as it is ----

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safe(String text) {
        return nullToEmpty(text);
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }

    public static String toDisplayText(String text) {
        return nullToEmpty(text);
    }

    public static String formatText(String text) {
        return nullToEmpty(text);
    }

    public static String format(String text) {
        return nullToEmpty(text);
    }

    public static String formatDesc(String text) {
        return nullToEmpty(text);
    }

    public static String formatTag(String text) {
        return nullToEmpty(text);
    }

    public static String orEmpty(String text) {
        return nullToEmpty(text);
    }

    public static String toSafeString(String text) {
        return nullToEmpty(text);
    }

    public static String toText(String text) {
        return nullToEmpty(text);
    }

    public static String toParamValue(String text) {
        return nullToEmpty(text);
    }

    /**
     * Null becomes "" and surrounding whitespace is trimmed.
     */
    public static String sanitize(String text) {
        return nullToEmpty(text).trim();
    }

    /**
     * Drops trailing zeros of a decimal price: "12.50" gives "12.5" and "12.00" gives "12".
     */
    public static String formatPrice(String price) {
        return StringUtil.trimTrailingZeros(price);
    }

    // ---- numbers ----

    /**
     * Parses a float; null, empty or malformed text gives 0.
     */
    public static float parseFloat(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloatSafe(String text) {
        return parseFloat(text);
    }

    public static float parseNumber(String text) {
        return parseFloat(text);
    }

    /**
     * Parses a price; null, empty or malformed text gives -1, which callers read as "no price".
     */
    public static float toFloat(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static float parsePrice(String text) {
        return toFloat(text);
    }

    /**
     * Parses a double; null, empty or malformed text gives 0.
     */
    public static double toDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses an int; null, empty or malformed text gives 0. A decimal such as "3.0" gives 3.
     */
    public static int toInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return (int) parseFloat(text);
        }
    }

    public static int parseInt(String text) {
        return toInt(text);
    }

    public static int parseIntSafe(String text) {
        return toInt(text);
    }

    public static int parseRedirectType(String text) {
        return toInt(text);
    }

    /**
     * Parses a long; null, empty or malformed text gives 0.
     */
    public static long toLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        return toLong(text);
    }

    public static long parseLongOrZero(String text) {
        return toLong(text);
    }

    public static long parseTime(String text) {
        return toLong(text);
    }

    public static long parseSeconds(String text) {
        return toLong(text);
    }

    // ---- parsing ----

    /**
     * Builds a push message from its JSON body; null when the body is empty or not JSON.
     */
    public static UMessage parseMessage(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The query parameters of a URL, decoded as UTF-8. A URL without a query gives an empty map.
     * For a repeated name the last value wins.
     */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url) || url.indexOf('?') < 0) {
            return params;
        }
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
        return params;
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    // ---- checks ----

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneValid(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * A resident ID number: 15 digits, or 17 digits and a check character that matches the
     * ISO 7064 MOD 11-2 checksum of the first 17.
     */
    public static boolean isValidIdCard(String idNo) {
        if (idNo == null || !ID_CARD_PATTERN.matcher(idNo).matches()) {
            return false;
        }
        if (idNo.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idNo.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    public static boolean isValidIdentity(String idNo) {
        return isValidIdCard(idNo);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static void logException(Exception e) {
        Log.e("StringUtils", Log.getStackTraceString(e));
    }

    // ---- sizes (the Context comes first) ----

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int toPx(Context context, int sp) {
        return spToPx(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // ---- views ----

    /**
     * label followed by value, with the label drawn in colorRes.
     */
    public static CharSequence buildColoredText(Context context, String label, String value, int colorRes) {
        String safeLabel = nullToEmpty(label);
        SpannableString text = new SpannableString(safeLabel + nullToEmpty(value));
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0,
                safeLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Shows the sold count with the tv_bug_hint text when it parses above 0, and hides the view
     * otherwise.
     */
    public static void showSaleNum(Context context, String saleNum, TextView textView) {
        if (textView == null) {
            return;
        }
        if (toInt(saleNum) > 0) {
            textView.setText(context.getString(R.string.tv_bug_hint, saleNum));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void setSaleNum(Context context, String saleNum, TextView textView) {
        showSaleNum(context, saleNum, textView);
    }

    public static void showLotterySaleNum(Context context, String saleNum, TextView textView) {
        showSaleNum(context, saleNum, textView);
    }

    public static void setTextOrEmpty(Context context, String saleNum, TextView textView) {
        showSaleNum(context, saleNum, textView);
    }

    /**
     * Stops the page, detaches the view from its parent and destroys it.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    public static void clearWebView(WebView webView) {
        destroyWebView(webView);
    }

    public static void releaseWebView(WebView webView) {
        destroyWebView(webView);
    }
}
