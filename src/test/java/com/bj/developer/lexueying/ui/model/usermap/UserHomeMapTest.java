/*
 * Checks that the home-position map lists the places around the current position and saves the
 * first one as home. The test grants location permission, enables GPS, gives LocationClient a
 * location and GeoCoder a reverse-geocode result with an address and two POIs, and queues the add
 * reply. After the save tap, it checks that the sent request holds the POI and address fields and
 * that AppApplication.homePosData holds the returned id and name. The @After method clears both
 * LocationClient and GeoCoder settings and the static home position, so that no test sees
 * another's values.
 */
package com.bj.developer.lexueying.ui.model.usermap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1HomePosModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class UserHomeMapTest extends AppTestBase {

    @After
    public void resetStandIns() {
        LocationClient.setStandInLocation(null);
        GeoCoder.setStandInResult(null);
        // homePosData is static and the save writes into it, so it is replaced with an empty Data
        // after each test.
        AppApplication.homePosData = new V1HomePosModel.Data();
    }

    @Test
    public void mapCentresOnMyPositionAndSavesThePlaceChosenAsHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        // Location permission and an enabled GPS provider are set before the map opens, which is
        // when it asks for the position.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BDLocation fix = new BDLocation();
        fix.setLatitude(40.0);
        fix.setLongitude(116.47);
        // Passes the built BDLocation to LocationClient through setStandInLocation; the @After
        // method clears it.
        LocationClient.setStandInLocation(fix);
        ReverseGeoCodeResult around = new ReverseGeoCodeResult();
        ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
        address.province = "北京市";
        address.city = "北京市";
        address.district = "朝阳区";
        around.setAddressDetail(address);
        // Two POIs near the given position; the save below sends the first, 望京花园, with no place
        // picked by a tap.
        around.setPoiList(Arrays.asList(poi("望京花园", "望京西路48号", 40.0012, 116.4713),
                poi("望京SOHO", "阜通东大街6号", 39.9965, 116.4807)));
        GeoCoder.setStandInResult(around);
        answer("v1/user/home-pos/add", "{\"code\":\"0\",\"data\":{\"homeId\":\"H9\"}}");

        Navigator.openUserMap(app);
        final Activity map = Robolectric.buildActivity(UserHomeBaiduMapActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        // Both POI names must be shown before the save, so the list is known to be filled.
        waitFor(() -> showsText(map, "望京花园") && showsText(map, "望京SOHO"));

        map.findViewById(R.id.tv_consignee_save).performClick();
        waitFor(map::isFinishing);
        // The address parts come from the AddressComponent, with district sent as area; the
        // coordinates are those of the first POI, 40.0012 and 116.4713.
        assertTrue(sent("v1/user/home-pos/add", "name=望京花园", "detail=望京西路48号", "province=北京市",
                "city=北京市", "area=朝阳区", "latitude=40.0012", "longitude=116.4713"));
        // The saved home takes homeId H9 from the reply and its name from the chosen POI.
        assertEquals("H9", AppApplication.homePosData.homeId);
        assertEquals("望京花园", AppApplication.homePosData.name);
    }

    /**
     * Builds a PoiInfo holding a name, an address and a LatLng location.
     */
    private static PoiInfo poi(String name, String address, double latitude, double longitude) {
        PoiInfo poi = new PoiInfo();
        poi.name = name;
        poi.address = address;
        poi.location = new LatLng(latitude, longitude);
        return poi;
    }
}
