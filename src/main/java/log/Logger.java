package log;

import android.util.Log;

/**
 * Static log facade over android.util.Log. Every name takes (tag, message); d/debug/log/print write
 * at debug level, i/info/logEvent at info, w/warn at warn and e at error.
 */
public final class Logger {

    public static void write(int priority, String tag, String msg) {
        String text = msg == null ? "null" : msg;
        Log.println(priority, tag, text);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    /**
     * Logs the exception with its stack trace under the tag "Logger".
     */
    public static void error(Exception e) {
        write(Log.ERROR, "Logger", Log.getStackTraceString(e));
    }
}
