package datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds in the device's time zone.
 */
public class DateFormatUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" with withTime, "yyyy-MM-dd" without.
     */
    public static String format(long millis, boolean withTime) {
        String pattern = withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
