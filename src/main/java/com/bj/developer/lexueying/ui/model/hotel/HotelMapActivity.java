/*
 * Shows a hotel on a Baidu map with a tappable label, a weather forecast for its district and the
 * user's own position, and hands routing off to an installed navigation app. onAllReady reads the
 * hotel from the intent, then places and centers the marker. It also starts a reverse geocode,
 * whose callback looks up a district code in a bundled city JSON list and then requests the
 * forecast; geocoder errors and weather-request failures hide the weather panel. Locating goes
 * through a GPS check, then a permission check, then the location client, whose listener feeds the
 * map's my-location layer. The destination fields set in onAllReady are shared by the marker and
 * by the three navigation launchers.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1CityList;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1Weather;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import picker.OnPickerItemSelectedListener;
import picker.PickerDialog;
import picker.PickerItem;

import files.TimeUtils;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import log.Logger;

import app.util2.DeviceUtils;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import api.WeatherApi;
import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import permission.PermissionDialogs;
import android.support.v4.content.ContextCompat;
import adapter.ForecastAdapter;
import app.util2.AppConfigStore;

public class HotelMapActivity extends AppBaseActivity {
    /**
     * File that TimeUtils.readText loads the province, city and district code tree from.
     */
    private static final String CITY_JSON_FILE_NAME = "city_json.json";

    private static final String LOG_TAG = HotelMapActivity.class.getSimpleName();
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.ll_map_weather)
    LinearLayout ll_map_weather;
    @BindView(R.id.rv_map_weather)
    RecyclerView rv_map_weather;
    @BindView(R.id.tv_map_city)
    TextView tv_map_city;


    /**
     * Hotel coordinates exactly as they arrive in the intent, not converted; the Amap and Tencent
     * route launchers send these.
     */
    private double destLatitude;
    private double destLongitude;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private LocationListener locationListener = new LocationListener();
    /**
     * Holds the coordinate after CoordinateConverter's conversion in showLocationMarker, the point
     * the marker sits on; navigateWithBaiduMap sends this pair.
     */
    private double gcjLatitude;
    private double gcjLongitude;
    private String destAddress;
    private RxPermissions rxPermissions;
    /**
     * Set only by btnMyLocation and never reset, so once the button is pressed every later fix
     * recenters the map; the automatic start in onAllReady moves the location dot without pulling
     * the view away from the hotel.
     */
    private boolean isLocating;
    /**
     * Cache filled by queryCityCode and read by findCityCode.
     */
    private List<V1CityList.ProvinceData> provinces;
    /**
     * Kept so onDestroy can release it; each reverseGeocode call replaces it with a new instance.
     */
    private GeoCoder mSearch;

    /**
     * Without a V1ProductHotel.Data "data" extra no marker is placed and no geocode or weather
     * request starts. Locating starts here only when GPS is on and permission was already granted,
     * so opening the screen never prompts the user.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onAllReady() {
        super.onAllReady();

        tvCommonTitle.setText(getString(R.string.map_guide1));

        baiduMap = mMapView.getMap();
        // The my-location layer must be on before setMyLocationData is called by the listener.
        baiduMap.setMyLocationEnabled(true);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable data = intent.getSerializableExtra("data");
            if (data != null && data instanceof V1ProductHotel.Data) {
                V1ProductHotel.Data hotelData = (V1ProductHotel.Data) data;
                destLatitude = hotelData.latitude;
                destLongitude = hotelData.longitude;
                destAddress = hotelData.address;
                //显示marker并将坐标点居中
                showLocationMarker(destAddress, hotelData.merchant);
            }

        }
        // Created here so checkLocationPermission can reuse it; onDestroy clears it.
        rxPermissions = new RxPermissions(this);
        if (isGpsEnabled() && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocating();
        }
    }

    /**
     * 显示标记点，并将点移到屏幕中间
     */
    private void showLocationMarker(String address, String name) {
        // Converts the raw hotel point from the COMMON type, stores the result for Baidu
        // navigation, then centers at zoom 13, adds the marker and info window, and starts the
        // reverse geocode with the converted point.
        LatLng sourceLatLng = new LatLng(destLatitude, destLongitude);
        //坐标转换
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        gcjLatitude = desLatLng.latitude;
        gcjLongitude = desLatLng.longitude;

        // Zoom 13 matches centerMapOnLocation, so switching between the hotel and the user keeps
        // the same scale.
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(desLatLng)
                .zoom(13).build());
        baiduMap.setMapStatus(msu);
        //显示marker
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(desLatLng);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_locatin);
        markerOptions.icon(bitmapDescriptor);
        // Draws the hotel marker above overlays with a lower z-index.
        markerOptions.zIndex(9);
        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);

        Context context = HotelMapActivity.this;

        View popupWindow = LayoutInflater.from(context).inflate(R.layout.bg_guide_map, null);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.frame_gray_map_bg));

        TextView view1 = (TextView) popupWindow.findViewById(R.id.tvAddress1);
        TextView view2 = (TextView) popupWindow.findViewById(R.id.tvAddress2);
        // Merchant name on the first line, address on the second.
        view1.setText(name);
        view2.setText(address);


        // Used as a negative y offset so the label sits above the marker point; for example, a 75
        // px dimension lifts it 75 px.
        int areaHeight = context.getResources().getDimensionPixelSize(R.dimen.size_25dp);

        InfoWindow mInfoWindow;
        mInfoWindow = new InfoWindow(popupWindow, desLatLng, -areaHeight);
        baiduMap.showInfoWindow(mInfoWindow);
        // Tapping the label opens the navigation chooser.
        popupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showNavigationChooser();
            }
        });
        reverseGeocode(desLatLng);
    }

    /**
     * 反地理编码，坐标转地址
     *
     * @param latLng Bd09
     */
    private void reverseGeocode(LatLng latLng) {
        // A new GeoCoder per call; the result arrives later on geoCoderListener, not as a return
        // value.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(geoCoderListener);

        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        //Bd09
        mSearch.reverseGeoCode(option);
    }

    /**
     * Both callbacks return early once the activity is finishing, so no view is touched after
     * teardown has begun.
     */
    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (isFinishing()) {
                return;
            }
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                // Only reverse geocodes are requested here; this callback just hides the panel on
                // error.
                hideWeather();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (isFinishing()) {
                return;
            }
            // An error hides the panel, yet a result that still carries an address detail goes on
            // to the code lookup, and a successful forecast shows the panel again.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                hideWeather();
            }
            if (result != null && result.getAddressDetail() != null) {
                ReverseGeoCodeResult.AddressComponent component = result.getAddressDetail();
                Logger.d(LOG_TAG, "省=" + component.province);
                Logger.d(LOG_TAG, "市=" + component.city);
                Logger.d(LOG_TAG, "区=" + component.district);
                queryCityCode(component.province, component.city, component.district);
            } else {
                hideWeather();
            }
        }
    };

    /**
     * Reads and parses the whole JSON on every call and logs the elapsed time. A null province,
     * city or district returns at once, and read or parse exceptions are printed and swallowed;
     * either way the panel is left as it is.
     */
    private void queryCityCode(String prov, String city, String dis) {
        if (prov == null || city == null || dis == null) {
            return;
        }
        long start = System.currentTimeMillis();
        try {
            String json = TimeUtils.readText(this, CITY_JSON_FILE_NAME);
            V1CityList cityList = new Gson().fromJson(json,
                    V1CityList.class);
            if (cityList != null && cityList.zone != null && !cityList.zone.isEmpty()) {
                this.provinces = cityList.zone;
                // A null code makes loadWeather return early, so the panel keeps its layout
                // visibility.
                String cityCode = findCityCode(prov, city, dis);
                Logger.e(LOG_TAG, "查询城市= " + cityCode);
                loadWeather(cityCode);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        long end = System.currentTimeMillis();
        Logger.e(LOG_TAG, "查询城市编码耗时= " + (end - start));
    }

    /**
     * Matches by containment because geocoded names can carry suffixes the table names lack: a
     * province "浙江省" matches an entry "浙江", and the same test applies to cities. Provinces and
     * cities are scanned in list order, and the first contained name wins.
     */
    private String findCityCode(String prov, String city, String dis) {
        try {
            String cityCode = null;
            if (this.provinces != null && !this.provinces.isEmpty()) {
                for (V1CityList.ProvinceData provinceData : provinces) {
                    if (prov.contains(provinceData.name)) {
                        //找到省
                        List<V1CityList.CityData> cities = provinceData.zone;
                        if (cities != null && !cities.isEmpty()) {
                            for (V1CityList.CityData cityData : provinceData.zone) {
                                if (city.contains(cityData.name)) {
                                    //找到市
                                    cityCode = findCountyCode(cityData.zone, dis);
                                    // No district matched, so the city name itself is tried
                                    // against the county list; this covers a city listed as its
                                    // own county entry.
                                    if (cityCode == null) {
                                        cityCode = findCountyCode(cityData.zone, city);
                                    }
                                    return cityCode;
                                }
                            }
                        }
                        // The first matching province ends the search even when none of its cities
                        // matched, giving null.
                        break;
                    }
                }
                // Reached only when no province matched, and then cityCode is still null.
                return cityCode;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;


    }


    /**
     * Returns the code of the first county whose name is contained in name, or null for a null or
     * empty list or no match; callers pass only names already checked for null.
     */
    private String findCountyCode(List<V1CityList.CountyData> zones, String name) {
        if (zones != null && !zones.isEmpty()) {
            for (V1CityList.CountyData countyData : zones) {
                if (name.contains(countyData.name)) {
                    //找到区
                    return countyData.code;


                }
            }
        }
        return null;
    }

    /**
     * A null or empty code is ignored without hiding the panel.
     */
    private void loadWeather(String forecastCode) {
        if (TextUtils.isEmpty(forecastCode)) {
            return;
        }
        WeatherApi.getWeather(forecastCode).subscribe(new BaseHttpResultSubscriber<V1Weather>() {

            @Override
            public void onFailure(String code, String msg, Throwable tr) {
                super.onFailure(code, msg, tr);
                if (HotelMapActivity.this.isFinishing()) {
                    return;
                }
                hideWeather();
            }

            @Override
            public void onNext(V1Weather response) {
                if (HotelMapActivity.this.isFinishing()) {
                    return;
                }
                // The panel is shown only when the response holds a non-empty forecast list.
                if (response == null || response.data == null
                        || response.data.forecast == null || response.data.forecast.isEmpty()) {
                    hideWeather();
                    return;
                }

                Logger.d(LOG_TAG, "今天温度===" + response.data.wendu);
                ll_map_weather.setVisibility(View.VISIBLE);

                //绑定adapter
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(HotelMapActivity.this);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_map_weather.setLayoutManager(mLayoutManager);
                ForecastAdapter adapter = new ForecastAdapter(HotelMapActivity.this, response.data.forecast);
                rv_map_weather.setAdapter(adapter);
                // orEmpty keeps a missing city name from reaching setText as null.
                tv_map_city.setText(StringUtils.orEmpty(response.data.city));
            }

        });

    }

    private void hideWeather() {
        ll_map_weather.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1315 is the request code btnMyLocation uses for the location settings screen; the result
        // code is not checked, and GPS state is read again instead.
        if (requestCode == 1315) {
            //从GPS设置界面返回时，需要再判断一下GPS有没有开启
            if (isGpsEnabled()) {
                Log.e(LOG_TAG, "GPS定位服务已开启");
                checkLocationPermission();
            } else {
                ToastUtil.showShortToast("请开启GPS定位服务");
            }
        }
    }

    /**
     * 判断GPS定位服务有没有开启
     */
    private boolean isGpsEnabled() {
        // Checks only the GPS provider, so a device with only network location enabled counts as
        // disabled.
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //GPS连接正常
            return true;
        }
        return false;
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvHotelTitleBack(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_map;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        // baiduMap belongs to mMapView, so it is switched off before the view is destroyed.
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // A null mMapView makes centerMapOnLocation ignore fixes that arrive late.
        mMapView = null;
        rxPermissions = null;
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view has to follow the activity's resume and pause so it can start and stop
        // rendering.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    /**
     * isLocating is set before anything else so the fix that follows recenters the map. Without
     * GPS it opens the system location settings, and onActivityResult takes over when the user
     * returns.
     */
    public void btnMyLocation(View view) {
        //点击定位图标就执行定位
        isLocating = true;
        if (isGpsEnabled()) {
            checkLocationPermission();
        } else {
            //GPS没有开启，去开启GPS
            ToastUtil.showShortToast("系统检测到未开启GPS定位服务");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        }


    }


    /**
     * 开启定位
     */
    private void startLocating() {
        // Stops any previous client so two clients never run and the listener is not registered
        // twice.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        try {
            locationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationClient.registerLocationListener(locationListener);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();

        //不需要地址信息
        option.setIsNeedAddress(false);
        option.setOpenGps(true);//设置使用gps
        //gcj02：国测局坐标系
        option.setCoorType("gcj02");

        //重置定位客户端选项
        locationClient.setLocOption(option);

        //启动定位SDK
        locationClient.start();
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        // onDestroy nulls rxPermissions, so it is recreated when needed.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocating();
        } else {
            // An explanation dialog comes first; the system request runs only through the
            // Runnable.
            PermissionDialogs.showLocationPermissionDialog(this,
                    new Runnable() {
                        @Override
                        public void run() {
                            requestLocationPermission();
                        }
                    }, null);
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Relies on rxPermissions set by checkLocationPermission. A grant starts locating, a plain
        // denial shows a hint, and a permanent denial does nothing.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // permission is granted
                            startLocating();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            ToastUtil.showShortToast(getString(R.string.permission_hint5));
                        }
                    }
                });

    }

    private class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (isFinishing()) {
                return;
            }
            // The store is updated before the null check, so it receives the value of every
            // callback.
            AppConfigStore.getInstance(HotelMapActivity.this).setLocation(location);
            if (location != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection()).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                // The dot moves on every fix, but the camera follows only after the my-location
                // button was pressed.
                if (isLocating) {
                    centerMapOnLocation(location);
                }
            }
        }

    }

    /**
     * Animates to the fix at zoom 13; returns early for a null fix or once onDestroy has cleared
     * mMapView.
     */
    public void centerMapOnLocation(BDLocation location) {
        if (location == null || mMapView == null) {
            return;
        }
        //地图上的中心点
        LatLng ll = new LatLng(location.getLatitude(),
                location.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(13.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void animateMapToLocation(BDLocation location) {
        // Issues two animations, a pan and then a zoom to 13, and sets only latitude and
        // longitude, leaving accuracy and direction unset.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(
                new LatLng(location.getLatitude(), location.getLongitude()));
        baiduMap.animateMapStatus(update);
        update = MapStatusUpdateFactory.zoomTo(13f);
        baiduMap.animateMapStatus(update);

        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.latitude(location.getLatitude());
        builder.longitude(location.getLongitude());

        MyLocationData locationData = builder.build();
        baiduMap.setMyLocationData(locationData);
    }

    /**
     * Tries packages in a fixed order, com.baidu.BaiduMap, then com.tencent.map, then
     * com.autonavi.minimap, and launches the first one found; if none is installed it shows a long
     * toast.
     */
    public void navigateWithAnyMap() {
        if (DeviceUtils.isPackageInstalled(this, "com.baidu.BaiduMap")) {//传入指定应用包名
            navigateWithBaiduMap();
        } else if (DeviceUtils.isPackageInstalled(this, "com.tencent.map")) {
            startTencentMapRoute();
        } else if (DeviceUtils.isPackageInstalled(this, "com.autonavi.minimap")) {
            navigateWithAmap();
        } else {
            Toast.makeText(HotelMapActivity.this,
                    "您尚未安装高德、百度或腾讯地图", Toast.LENGTH_LONG).show();
        }

    }

    public void showNavigationChooser() {
        // Each PickerItem's third argument is the value the switch below reads: 0, 1 or 2.
        List<PickerItem> items = new ArrayList<>();
        if (DeviceUtils.isPackageInstalled(this, "com.baidu.BaiduMap")) {
            items.add(new PickerItem("使用百度地图导航", 0, 0, true));
        }
        if (DeviceUtils.isPackageInstalled(this, "com.autonavi.minimap")) {
            items.add(new PickerItem("使用高德地图导航", 0, 1, true));
        }
        if (DeviceUtils.isPackageInstalled(this, "com.tencent.map")) {
            items.add(new PickerItem("使用腾讯地图导航", 0, 2, true));
        }
        // With zero or one app there is nothing to choose, so navigateWithAnyMap launches the
        // single app or shows the not-installed toast; for example, with only com.tencent.map
        // installed the list has one item and the Tencent route opens at once.
        if (items.size() <= 1) {
            navigateWithAnyMap();
            return;
        }
        new PickerDialog(this, items,
                new OnPickerItemSelectedListener() {
                    @Override
                    public void onItemSelected(PickerItem i) {
                        if (i == null) {
                            return;
                        }
                        // Any value other than 0, 1 or 2 does nothing.
                        switch (i.value) {
                            case 0:
                                navigateWithBaiduMap();
                                break;
                            case 1:
                                navigateWithAmap();
                                break;
                            case 2:
                                startTencentMapRoute();
                                break;
                        }
                    }
                }).show();
    }

    public void navigateWithBaiduMap() {
        if (!DeviceUtils.isPackageInstalled(this, "com.baidu.BaiduMap")) {//传入指定应用包名
            ToastUtil.showShortToast("请先安装百度地图客户端");
            return;

        }
        // Builds an intent URI with the converted coordinates and destAddress, plus fixed region
        // and src values.
        try {
            Intent intent
                    = Intent.getIntent("intent://map/direction?destination=latlng:"
                    + gcjLatitude + ","
                    + gcjLongitude + "|name:"
                    + destAddress + "&mode=driving&region="
                    + "北京" + "&src=" + "示例应用" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(intent); //启动调用
        } catch (URISyntaxException e) {
            Logger.e("intent", e.getMessage());

        }
    }

    public void navigateWithAmap() {
        if (!DeviceUtils.isPackageInstalled(this, "com.autonavi.minimap")) {//传入指定应用包名
            ToastUtil.showShortToast("请先安装高德地图客户端");
            return;

        }
        // Sends the raw intent coordinates and destAddress as the point name.
        try {
            Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" +
                    "示例应用" + "&poiname=" + destAddress
                    + "&lat=" + destLatitude
                    + "&lon=" + destLongitude + "&dev=0");
            startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开腾讯地图驾车路线规划
     */
    private void startTencentMapRoute() {
        if (!DeviceUtils.isPackageInstalled(this, "com.tencent.map")) {
            ToastUtil.showShortToast("请先安装腾讯地图客户端");
            return;
        }
        // Driving route to the raw intent coordinates, given as latitude then longitude, with
        // destAddress as the label.
        StringBuffer buffer = new StringBuffer("qqmap://map/routeplan?type=drive");
        buffer.append("&tocoord=").append(destLatitude)
                .append(",").append(destLongitude);

        buffer.append("&to=" + destAddress);

        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(buffer.toString())));


    }
}
