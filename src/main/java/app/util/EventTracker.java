/*
 * Single shared tracker whose methods have empty bodies, so calls record nothing.
 */
package app.util;

public final class EventTracker {

    public static final EventTracker INSTANCE = new EventTracker();

    public void track(Object data) {
    }

    public void trackWithName(Object data, String name) {
    }
}
