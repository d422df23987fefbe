package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.bj.developer.lexueying.AppApplication;

/**
 * Key/value store over one SharedPreferences file. Every instance reads and writes the same file,
 * and writes are applied asynchronously.
 */
public class PrefsHelper {
    public static final String PREFS_NAME = "app_prefs";

    public SharedPreferences prefs;

    public PrefsHelper(Context context) {
        // Fragments ask with getActivity() before they are attached (null): the file is the app's.
        Context app = context != null ? context.getApplicationContext() : AppApplication.getAppContext();
        prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper: the system caches the SharedPreferences object itself.
     */
    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    /**
     * Returns "" for a missing key.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
