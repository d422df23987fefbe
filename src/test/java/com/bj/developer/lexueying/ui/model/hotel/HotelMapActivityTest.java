/*
 * Drives HotelMapActivity under Robolectric, opened from a bare host Activity through
 * Navigator.openHotelMapAt, to check two flows. In the first, the 我的位置 button sends the user to
 * the system location settings while GPS is off, and after returning it stores the user's
 * position. In the second, the hotel's district is reverse-geocoded and turned into a weather
 * request whose reply is shown. LocationClient and GeoCoder take their results through static
 * setters, so clearLocation resets both after every test to keep one test's values out of the
 * next.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bj.developer.lexueying.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import app.util2.AppConfigStore;
import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HotelMapActivityTest extends AppTestBase {

    @After
    public void clearLocation() {
        LocationClient.setStandInLocation(null);
        GeoCoder.setStandInResult(null);
    }

    @Test
    public void myLocationAsksToTurnOnGpsThenLocatesTheUser() throws Exception {
        // The permission is granted before the activity is built, so the only thing the click
        // meets is the GPS provider state set just below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Activity.LOCATION_SERVICE));
        // GPS starts disabled, and the test expects the click to answer this with the
        // location-settings screen rather than a fix.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The user's fix (40.36, 116.01) differs from the hotel's (40.35, 116.02), so the final
        // latitude check passes only if the stored location came from LocationClient and not from
        // the hotel coordinates.
        BDLocation here = new BDLocation();
        here.setLatitude(40.36);
        here.setLongitude(116.01);
        LocationClient.setStandInLocation(here);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openHotelMapAt(host, "北京市延庆区八达岭镇", "八达岭亲子营地", 40.35, 116.02);
        Activity map = Robolectric.buildActivity(HotelMapActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(map);

        clickText(map.getWindow().getDecorView(), "我的位置");
        // getNextStartedActivityForResult consumes the recorded request; its intent is what
        // receiveResult is fed below.
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // GPS is switched on before the result is delivered, so on return the activity finds the
        // provider enabled and can locate.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadow.receiveResult(settings.intent, Activity.RESULT_OK, new Intent());
        // idle() gives queued main-thread work, including the location callback, a chance to run
        // before the stored location is read.
        idle();
        // A 1e-9 tolerance makes this an exact match, and 40.36 is the user's latitude, not the
        // hotel's 40.35.
        assertEquals(40.36, AppConfigStore.getInstance(map).getLocation().getLatitude(), 1e-9);
    }

    @Test
    public void theHotelsDistrictFindsItsForecastCodeAndTheWeatherShows() throws Exception {
        // The reverse-geocode result names only province, city and district, and the district 延庆区
        // is what the test expects to become citykey=101010800 on the weather_mini request.
        ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
        address.province = "北京市";
        address.city = "北京市";
        address.district = "延庆区";
        ReverseGeoCodeResult place = new ReverseGeoCodeResult();
        place.error = SearchResult.ERRORNO.NO_ERROR;
        place.setAddressDetail(address);
        GeoCoder.setStandInResult(place);
        answer("weather_mini", "{\"data\":{\"city\":\"延庆\",\"wendu\":\"22\",\"forecast\":["
                + "{\"date\":\"1日星期六\",\"high\":\"高温 28℃\",\"low\":\"低温 16℃\",\"type\":\"晴\"}]}}");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openHotelMapAt(host, "北京市延庆区八达岭镇", "八达岭亲子营地", 40.35, 116.02);
        final Activity map = Robolectric.buildActivity(HotelMapActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();

        // Both texts must show: 延庆 is the reply's city and 晴 its forecast type, so the weather
        // reply was parsed and displayed, not just requested.
        waitFor(() -> showsText(map, "延庆") && showsText(map, "晴"));
        assertTrue(sent("weather_mini", "citykey=101010800"));
    }
}
