/*
 * Stores okhttp3 cookies in the private SharedPreferences file "CookiePersistence". Each entry's
 * key comes from SetCookieCache.keyOf, and its value is the cookie's fields as JSON. saveAll and
 * removeAll collect their edits in one editor and commit them with apply(), which writes
 * asynchronously. loadAll turns every readable entry back into a Cookie through Cookie.Builder.
 */
package com.bj.developer.lexueying.utils.api.cookie.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.cookie.cache.SetCookieCache;
import okhttp3.Cookie;

/**
 * Keeps persistent cookies in SharedPreferences, one JSON entry per cookie.
 */
public class SharedPrefsCookiePersistor {
    public static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Entries that can no longer be read are skipped.
     */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // String.valueOf also accepts values that are not strings. Any value that is not a
            // complete cookie JSON decodes to null and is dropped from the result.
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // Because the key comes from keyOf, saving a cookie that has the same key as a stored
            // one replaces that entry, and removeAll finds it under the same key.
            editor.putString(SetCookieCache.keyOf(cookie), encode(cookie));
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(SetCookieCache.keyOf(cookie));
        }
        editor.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    private static String encode(Cookie cookie) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", cookie.name());
            json.put("value", cookie.value());
            // expiresAt is okhttp's expiry in epoch milliseconds, stored as a JSON number and read
            // back with getLong.
            json.put("expiresAt", cookie.expiresAt());
            json.put("domain", cookie.domain());
            json.put("path", cookie.path());
            json.put("secure", cookie.secure());
            json.put("httpOnly", cookie.httpOnly());
            json.put("hostOnly", cookie.hostOnly());
            return json.toString();
        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked exception, so saveAll does not
            // declare it.
            throw new IllegalStateException(e);
        }
    }

    private static Cookie decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString("name"))
                    .value(json.getString("value"))
                    .expiresAt(json.getLong("expiresAt"))
                    .path(json.getString("path"));
            // hostOnly decides between hostOnlyDomain and domain, so a restored cookie matches
            // exactly the same hosts as before: its own host only, or its subdomains too.
            if (json.getBoolean("hostOnly")) {
                builder.hostOnlyDomain(json.getString("domain"));
            } else {
                builder.domain(json.getString("domain"));
            }
            if (json.getBoolean("secure")) {
                builder.secure();
            }
            if (json.getBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | IllegalArgumentException e) {
            // A missing key, a wrong type, or a value the builder rejects with
            // IllegalArgumentException makes the entry unreadable, and the method returns null.
            return null;
        }
    }
}
