/*
 * Shows a Baidu map of the device's own position and reads a target place passed in the launching
 * intent. Once onAllReady sets up the map, locating starts right away only if GPS is on and
 * fine-location permission is already granted. Otherwise btnMyLocation leads through the GPS
 * settings screen (request code 1315) and the permission dialog before it starts the
 * LocationClient. Each fix is saved to AppConfigStore and drawn as the location dot, and the map
 * also pans to it once moveToLocation is set. onPause, onResume and onDestroy pass the lifecycle
 * on to the map view, and onDestroy also tears down the location client and geocoder.
 */
package com.bj.developer.lexueying.ui.model.usermap;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1CityList;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util2.AppConfigStore;
import app.util2.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

import permission.PermissionDialogs;

import log.Logger;

public class UserHomeMapActivity extends AppBaseActivity {

  @BindView(R.id.tvCommonTitle)
  TextView tvCommonTitle;

  @BindView(R.id.bmapView)
  MapView mMapView;

  @BindView(R.id.ll_map_list)
  LinearLayout ll_map_list;
  @BindView(R.id.rv_map_list)
  RecyclerView rv_map_list;

  /**
   * Starts false; only btnMyLocation sets it and this class never clears it, so after that tap
   * every later fix also recentres the map.
   */
  public boolean moveToLocation;
  public double currentLatitude;  //当前位置的经纬度
  public double currentLongitude;

  /**
   * Filled in onAllReady from the intent extra; they stay 0 and null when no matching extra is
   * present.
   */
  public double targetLatitude;   //制定位置的经纬度
  public double targetLongitude;
  public String targetAddress;

  public RxPermissions permissions;

  public LocationClient locationClient;

  /**
   * A single listener instance is kept so that the same object can be unregistered in
   * startLocationClient and onDestroy.
   */
  public LocationReceiver locationListener = new LocationReceiver();

  public class LocationReceiver implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
      // Fixes can still arrive after finish(); they are dropped then so that nothing touches a map
      // being torn down.
      if (isFinishing()) return;
      AppConfigStore.getInstance(UserHomeMapActivity.this).saveLocation(location);

      // 接收location并且设置给mapView
      if (location != null) {
        //当前位置的经纬度
        double locLatitude = location.getLatitude();
        double locLongitude = location.getLongitude();

        MyLocationData locData = new MyLocationData.Builder()
            .accuracy(location.getRadius())// 设置定位数据的精度信息，单位：米
            .direction(location.getDirection())// 此处设置开发者获取到的方向信息，顺时针0-360
            .latitude(locLatitude).longitude(locLongitude).build();
        getBaiduMap(UserHomeMapActivity.this).setMyLocationData(locData);

        // Before moveToLocation is set, fixes only move the location dot and the camera stays
        // where it is.
        if (isMoveToLocation(UserHomeMapActivity.this)) {
          moveMapToLocation(location);
        }
      }
    }
  }

  /**
   * Only reverse results are used, and only for logging: the province, city and district of the
   * address go to Logger under TAG. Forward results are not acted on.
   */
  private class GeoCoderListener implements OnGetGeoCoderResultListener {

    @Override public void onGetGeoCodeResult(GeoCodeResult result) {
      if (isFinishing()) return;

      if (result != null) {
        SearchResult.ERRORNO errorNo = SearchResult.ERRORNO.NO_ERROR;
      }
    }

    @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
      if (isFinishing()) return;

      if (result != null) {
        SearchResult.ERRORNO errorNo = SearchResult.ERRORNO.NO_ERROR;
      }
      if (result != null && result.getAddressDetail() != null) {
        ReverseGeoCodeResult.AddressComponent component = result.getAddressDetail();
        Logger.log(TAG, "省=" + component.province);
        Logger.log(TAG, "市=" + component.city);
        Logger.log(TAG, "区=" + component.district);
      }
    }
  }

  public OnGetGeoCoderResultListener geoCoderListener = new GeoCoderListener();
  private GeoCoder geoCoder;
  /**
   * Province, city and county tree that findAreaCode searches; while it is null or empty,
   * findAreaCode returns null.
   */
  public List<V1CityList.ProvinceData> provinces;

  public static final String TAG = "UserHomeMapActivity";

  /**
   * Checks only the GPS provider; network-based location being on does not count.
   */
  private boolean isGpsEnabled() {
    boolean gpsEnabled = false;
    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    return gpsEnabled ? true : false;
  }

  /**
   * Returns the code of the first county whose name appears inside keyword, or null for a null or
   * empty list or no match. Matching is by substring, so keyword "ABC District" matches a county
   * named "ABC".
   */
  private String findCountyCode(List<V1CityList.CountyData> counties, String keyword) {
    String code = null;
      if (counties != null && !counties.isEmpty()) {
        for (V1CityList.CountyData county : counties) {
          if (keyword.contains(county.name)) {
            code = county.code;
            break;
          }
        }
      }
    return code;
  }

  /**
   * Walks province, then city, then county, each by substring match against the given text. If no
   * county name is found in area, the counties of that city are tested against the city string
   * instead. Example: "P1 Province" matches province "P1" and "C1 City" matches city "C1"; area
   * "X" matches nothing, so "C1 City" is searched. Any exception, for instance from a null
   * argument, is printed and yields null.
   */
  private String findAreaCode(String province, String city, String area) {
    try {
      if (provinces != null && !provinces.isEmpty()) {
        String code = null;
        for (V1CityList.ProvinceData pd : provinces) {
          if (province.contains(pd.name)) {
            if (pd.zone != null && !pd.zone.isEmpty()) {
              for (V1CityList.CityData cd : pd.zone) {
                if (city.contains(cd.name)) {
                  code = findCountyCode(cd.zone, area);
                  if (code == null) {
                    code = findCountyCode(cd.zone, city);
                  }
                  break;
                }
              }
            }
            // Stops after the first matching province whether or not a code was found, so a later
            // province with an overlapping name is never tried.
            break;
          }
        }
        return code;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Any earlier client is unregistered and stopped first, so that repeated calls from the several
   * start paths don't leave two clients sending fixes to the same listener.
   */
  private void startLocationClient() {
    if (locationClient != null) {
      locationClient.unRegisterLocationListener(locationListener);
      locationClient.stop();
    }
    try {
      locationClient = new LocationClient(this.getApplicationContext());
    } catch (Exception e) {
      e.printStackTrace();
    }

    locationClient.registerLocationListener(locationListener);

    LocationClientOption option = new LocationClientOption();
    option.setIsNeedAddress(false);//不需要地址信息

    option.setOpenGps(true);
    option.setCoorType("gcj02"); // 设置坐标类型
    locationClient.setLocOption(option);
    locationClient.start();
  }

  /**
   * Starts locating at once when fine location is already granted. Otherwise it shows the
   * explanation dialog, and only the Runnable passed to it goes on to the system request in
   * requestLocationPermission.
   */
  private void checkLocationPermission() {
    if (this.permissions == null) {
      this.permissions = new RxPermissions(this);
    }

    if (this.permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
      this.startLocating(this);
    } else {
      PermissionDialogs.showLocationPermissionDialog(this, new Runnable() {
        @Override public void run() {
          requestPermissionInternal(UserHomeMapActivity.this);
        }
      }, null);
    }
  }

  /**
   * Static pass-throughs to instance members, called from the inner and anonymous classes.
   */
  private static void requestPermissionInternal(UserHomeMapActivity activity) {
    activity.requestLocationPermission();
  }

  private static void startLocating(UserHomeMapActivity activity) {
    activity.startLocationClient();
  }

  private static BaiduMap getBaiduMap(UserHomeMapActivity activity) {
    return activity.baiduMap;
  }

  private static boolean isMoveToLocation(UserHomeMapActivity activity) {
    return activity.moveToLocation;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_homemap;
  }

  public BaiduMap baiduMap;

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void onAllReady() {
    super.onAllReady();

    this.tvCommonTitle.setText(getString(R.string.homemap_center));
    // LocationReceiver uses baiduMap for every fix, so it is set here before locating can start
    // below.
    this.baiduMap = this.mMapView.getMap();
    // 开启定位图层
    this.baiduMap.setMyLocationEnabled(true);

    // 设置缩放级别
    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13));

    // 接收传递过来的数据
    if (getIntent() != null) {
      Serializable data = getIntent().getSerializableExtra("data");
      if (data != null) {
        // Only a V1ProductHotel.Data under the key "data" is read; an extra of any other type is
        // ignored.
        if (data instanceof V1ProductHotel.Data) {
          V1ProductHotel.Data d = (V1ProductHotel.Data) data;
          targetLatitude = d.latitude;
          targetLongitude = d.longitude;
          targetAddress = d.address;
        }
      }
    }

    // checkLocationPermission reuses this instance, and requestLocationPermission needs it to be
    // non-null.
    this.permissions = new RxPermissions(this);
    // No prompt appears on entry: with GPS off or the permission missing, the screen waits for
    // btnMyLocation.
    if (this.isGpsEnabled()) {
      if (this.permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
        this.startLocating(UserHomeMapActivity.this);
      }
    }
  }

  /**
   * One GeoCoder is made on the first call and reused, and its result goes to geoCoderListener.
   */
  private void reverseGeoCode(LatLng point) {
    if (this.geoCoder == null) {
      this.geoCoder = GeoCoder.newInstance();
      this.geoCoder.setOnGetGeoCodeResultListener(this.geoCoderListener);
    }
    GeoCoder geoCoder = this.geoCoder;

    ReverseGeoCodeOption option = new ReverseGeoCodeOption();
    option.location(point);

    geoCoder.reverseGeoCode(option);
  }

  /**
   * Pans to the fix, then starts a zoom to level 13, and sets the location dot without the
   * accuracy or direction that LocationReceiver supplies.
   */
  private void updateMyLocation(BDLocation location) {
    com.baidu.mapapi.model.LatLng latLng =
        new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude());
    this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));

    MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(13.0f);
    this.baiduMap.animateMapStatus(u);

    MyLocationData.Builder builder = new MyLocationData.Builder();
    builder.latitude(location.getLatitude());
    builder.longitude(location.getLongitude());

    MyLocationData locationData = builder.build();

    this.baiduMap.setMyLocationData(locationData);
  }

  /**
   * requestEach emits one Permission per requested name, here just one. A denial with the
   * rationale flag set shows a hint toast; a denial without it, as when the system won't ask
   * again, shows nothing.
   */
  private void requestLocationPermission() {
    this.permissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
      @Override public void accept(Permission permission) {
        if (permission.granted) {
          startLocating(UserHomeMapActivity.this);
        } else if (permission.shouldShowRequestPermissionRationale) {
          ToastUtil.showShortToast(getString(R.string.permission_hint5));
        }
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // 1315 is the request code btnMyLocation uses for the location settings screen. resultCode is
    // not read; the GPS state is checked directly, since the user may have left it off.
    if (requestCode == 1315) {
      if (this.isGpsEnabled()) {
        Log.e("UserHomeMapActivity", "GPS定位服务已开启");
        // 在此处检查location权限
        this.checkLocationPermission();
      } else {
        ToastUtil.showShortToast("请开启GPS定位服务");
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering first stops further fixes from reaching LocationReceiver, which would
    // otherwise use the map that is released below.
    if (this.locationClient != null) {
      this.locationClient.unRegisterLocationListener(locationListener);
      this.locationClient.stop();
    }
    this.baiduMap.setMyLocationEnabled(false);

    mMapView.onDestroy();
    // moveMapToLocation checks this field for null before it animates the map.
    this.mMapView = null;

    this.permissions = null;

    if (this.geoCoder != null) {
      this.geoCoder.destroy();
      this.geoCoder = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The map view is told of the host's pause and resume, since it has its own lifecycle to
    // follow.
    mMapView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  // 将地图移动到定位位置
  public void moveMapToLocation(BDLocation location) {
    if (location != null) {
      if (this.mMapView != null) {
        MapStatus.Builder builder = new MapStatus.Builder();
        // Target and zoom 13 go into one MapStatus, so the pan and the zoom run as a single
        // animation.
        builder.target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(13.0f);

        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
      }
    }
  }

  @OnClick({ R.id.ivCommonTitleBack })
  public void btnIvHotelTitleBack(View view) {
    this.finish();
  }

  public void onMapStatusChangeFinish(MapStatus mapStatus) {

  }

  /**
   * Sets moveToLocation before anything else, so once locating runs every fix recentres the map.
   * With GPS off it opens the system location settings under request code 1315, and
   * onActivityResult continues from there.
   */
  public void btnMyLocation(View view) { // 点击定位到当前位置
    moveToLocation = true;

    if (this.isGpsEnabled()) {
      this.checkLocationPermission();
    } else {
      ToastUtil.showShortToast("系统检测到未开启GPS定位服务");
      Intent intent = new Intent();
      intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      startActivityForResult(intent, 1315);
    }
  }
}
