package util;

import app.util2.StringUtil;

/**
 * Price text.
 */
public final class FormatUtils {

    /**
     * Drops trailing zeros: "12.50" gives "12.5", "12.0" gives "12", null gives "".
     */
    public static String formatPrice(String price) {
        return StringUtil.trimTrailingZeros(price);
    }
}
