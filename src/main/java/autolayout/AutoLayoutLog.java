/*
 * Sends debug messages to the error log under the tag AUTO_LAYOUT, but only while debugEnabled is
 * set, which starts out false.
 */
package autolayout;

import android.util.Log;

public class AutoLayoutLog {
    public static final String TAG = "AUTO_LAYOUT";
    public static boolean debugEnabled = false;

    public static void logDebug(String msg) {
        if (debugEnabled) {
            Log.e(TAG, msg);
        }
    }
}
