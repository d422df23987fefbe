/*
 * Static helper whose isSupported always returns false and whose getInstance returns the shared
 * EventTracker whatever the argument.
 */
package app.util;

import android.app.Application;
import android.content.Context;

public final class AppHelper {

    public AppHelper() {
        throw new AssertionError();
    }


    public static boolean isSupported(Context context) {
        return false;
    }

    public static EventTracker getInstance(Application app) {
        return EventTracker.INSTANCE;
    }

}
