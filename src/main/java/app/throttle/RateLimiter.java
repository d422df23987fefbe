/*
 * Limits a stats report to at most one per 600 seconds of elapsed realtime. The last run time is
 * kept in a static field shared by every caller.
 */
package app.throttle;

import android.content.Context;
import android.os.SystemClock;

import config.ConfigManager;

import log.Logger;

import stats.StatsReporter;

public class RateLimiter {
    public static long lastRunSeconds = 0;

    public interface LogCallback { void onLog(String msg); }
    public static void setLogCallback(LogCallback c) { Logger.setCallback(c); }

    public static boolean tryRefresh(Context ctx) {
        try {
            // Runs on every call, including calls that the time check then rejects.
            ConfigManager.getInstance().init(ctx);
            // Whole seconds since boot. Example: with lastRunSeconds at 0 and now at 500, 500 <
            // 600, so nothing runs in the first 600 seconds after boot.
            long now = SystemClock.elapsedRealtime() / 1000;

            // at most one run every 600 seconds
            if (now - lastRunSeconds < 600) {
                return false;
            }
            // Stored before reporting, so a report that throws still starts a new 600-second
            // window.
            lastRunSeconds = now;

            StatsReporter.report(ctx);
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }
}
