package app.util2;

/**
 * Reading stored time stamps.
 */
public class TimeUtils {

    /**
     * A time stamp saved as the text of a millisecond count; empty or malformed text gives 0.
     */
    public static long parseMillis(String text) {
        return StringUtils.toLong(text);
    }
}
