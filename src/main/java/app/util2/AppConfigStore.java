package app.util2;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.bean.response.UserBean;
import com.google.gson.Gson;

import common.PrefsHelper;

/**
 * The logged-in user, the chosen city, the last location and the update download id, kept in
 * PrefsHelper so they survive a restart. Nothing is cached in memory: every getter reads the
 * stored value.
 */
public class AppConfigStore {
    public static final String KEY_USER = "login_user";
    public static final String KEY_CITY_ID = "city_id";
    public static final String KEY_LAT = "location_lat";
    public static final String KEY_LNG = "location_lng";
    public static final String KEY_CITY = "location_city";
    public static final String KEY_PROVINCE = "location_province";
    public static final String KEY_DOWNLOAD_ID = "download_id";
    public static final String KEY_LOTTERY_IMAGE = "lottery_image";

    public PrefsHelper prefs;

    public AppConfigStore(Context context) {
        prefs = PrefsHelper.getInstance(context);
    }

    public static AppConfigStore getInstance(Context context) {
        return new AppConfigStore(context);
    }

    /**
     * Returns null when no user is stored.
     */
    public UserBean getUser() {
        String json = prefs.getString(KEY_USER);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserBean.class);
    }

    /**
     * A null user clears the stored one.
     */
    public void setUser(UserBean user) {
        if (user == null) {
            clearUser();
            return;
        }
        prefs.putString(KEY_USER, new Gson().toJson(user));
    }

    public void clearUser() {
        prefs.remove(KEY_USER);
    }

    /**
     * Logged in means a stored user with a non-empty token.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * The user's token, or "" when nobody is logged in.
     */
    public String getToken() {
        UserBean user = getUser();
        return user == null || user.token == null ? "" : user.token;
    }

    /**
     * The user's unique id, or "" when nobody is logged in.
     */
    public String getUserId() {
        UserBean user = getUser();
        return user == null || user.unique == null ? "" : user.unique;
    }

    public String getPhone() {
        UserBean user = getUser();
        return user == null || user.phone == null ? "" : user.phone;
    }

    /**
     * UserBean.LOGIN_TYPE_PHONE (0) when nobody is logged in.
     */
    public int getLoginType() {
        UserBean user = getUser();
        return user == null ? UserBean.LOGIN_TYPE_PHONE : user.loginType;
    }

    public String getCityId() {
        return prefs.getString(KEY_CITY_ID);
    }

    public void setCityId(String cityId) {
        prefs.putString(KEY_CITY_ID, cityId);
    }

    /**
     * Never null. Without a stored fix the coordinates are 0, which callers treat as no location.
     * Only the coordinates come back: BDLocation takes no city or province from outside the SDK.
     */
    public BDLocation getLocation() {
        BDLocation location = new BDLocation();
        location.setLatitude(parseDouble(prefs.getString(KEY_LAT)));
        location.setLongitude(parseDouble(prefs.getString(KEY_LNG)));
        return location;
    }

    /**
     * Stores the coordinates, the city and the province of the fix. A null location is ignored.
     */
    public void setLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        prefs.putString(KEY_LAT, String.valueOf(location.getLatitude()));
        prefs.putString(KEY_LNG, String.valueOf(location.getLongitude()));
        prefs.putString(KEY_CITY, location.getCity() == null ? "" : location.getCity());
        prefs.putString(KEY_PROVINCE, location.getProvince() == null ? "" : location.getProvince());
    }

    public void saveLocation(BDLocation location) {
        setLocation(location);
    }

    /**
     * Replaces only the stored city.
     */
    public void setLocCity(String city) {
        prefs.putString(KEY_CITY, city == null ? "" : city);
    }

    /**
     * -1 when no update download was started.
     */
    public long getDownloadId() {
        return prefs.getLong(KEY_DOWNLOAD_ID, -1L);
    }

    public void setDownloadId(long downloadId) {
        prefs.putLong(KEY_DOWNLOAD_ID, downloadId);
    }

    public String getLotteryImage() {
        return prefs.getString(KEY_LOTTERY_IMAGE);
    }

    public String getString(String key) {
        return prefs.getString(key);
    }

    public void putPref(String key, String value) {
        prefs.putString(key, value);
    }

    public static double parseDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
