/*
 * Lets the user pick a home position on a Baidu map and save it to the server. onAllReady centers
 * the map on the saved home position or on a fixed default coordinate, and may start device
 * location after GPS and permission checks. Each time the map settles on a new center, that point
 * is reverse-geocoded and the nearby places fill poiList, with the first one preselected as
 * selectedPos. Typing runs a keyword place search that replaces the list, and tapping an item
 * moves the map while ignoreMapMove suppresses the next lookup. Saving posts selectedPos, stores
 * it app-wide, posts an event and finishes.
 */
package com.bj.developer.lexueying.ui.model.usermap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiRequests;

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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1HomePosModel;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.divider.DividerItemDecoration;

import app.util2.AppConfigStore;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import bus.EventBus;

import io.reactivex.functions.Consumer;

import permission.PermissionDialogs;

import java.util.ArrayList;
import java.util.List;

import tools.KeyboardUtils;
import app.util2.ToastUtil;

public class UserHomeBaiduMapActivity extends AppBaseActivity implements BaiduMap.OnMapStatusChangeListener,
        OnGetGeoCoderResultListener, MapSearchAdapter.OnPositionSelectListener, OnGetPoiSearchResultListener {


    /**
     * Radius passed to every reverse geocode request built in reverseGeoCode.
     */
    public static final int SEARCH_RADIUS = 500;

    public MapView mapView;
    public BaiduMap baiduMap;
    /**
     * Last accepted map center. onMapStatusChangeFinish compares against it to skip repeated
     * lookups, and it is the fallback target when location is refused or a search is canceled.
     */
    public LatLng centerPoint;//中心点坐标
    public GeoCoder geoCoder = null; // 反地理编码
    public PoiSearch poiSearch = null;//POI搜索
    /**
     * Set true just before a move made by the code, so the next finished map change only records
     * the center and does not run a lookup that would rebuild the list and reset the selection.
     * Every finished map change clears it.
     */
    public boolean ignoreMapMove = false;//是否忽略地图移动
    public double savedLatitude;
    public double savedLongitude;


    @BindView(R.id.tvSearchCancle)
    TextView tvSearchCancle;
    /**
     * Created once with the activity and registered on each new LocationClient. startLocation
     * detaches it from the old client first.
     */
    public LocationReceiver locationListener = new LocationReceiver();
    /**
     * Created lazily in checkLocationPermission. requestFineLocation is only reached through that
     * method's dialog, so the field is set by then.
     */
    public RxPermissions permissions;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    @BindView(R.id.etSearchContent)
    EditText etSearchContent;

    @BindView(R.id.ll_search_head)
    LinearLayout ll_search_head;

    @BindView(R.id.rl_bmapView)
    RelativeLayout rl_bmapView;

    @BindView(R.id.ivSearchClose)
    LinearLayout ivSearchClose;

    /**
     * Checks only the GPS provider. If other providers are on but GPS is off, btnMyLocation still
     * sends the user to the settings screen.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * 定位客户端
     */
    public LocationClient locationClient;

    /**
     * Detaches the listener, stops the client and drops it, so a second call does nothing.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        // Clears any running client first, so that only one client feeds locationListener.
        stopLocation();
        try {
            locationClient = new LocationClient(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(false);//不需要获取地址信息
        option.setOpenGps(true); // 打开gps
        option.setCoorType("gcj02"); // 设置坐标类型
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 权限判定
     */
    private void checkLocationPermission() {
        // With the permission granted, location starts at once. Otherwise the dialog's first
        // action asks for the permission, and its second reverse-geocodes the current center so
        // the list still fills without a fix.
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        boolean allGranted = permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (allGranted) {
            startLocation();//启动定位
        } else {
            PermissionDialogs.showLocationPermissionDialog(this, new Runnable() {
                @Override
                public void run() {
                    requestFineLocation();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    reverseGeoCode(centerPoint);
                }
            });
        }
    }

    /**
     * Empty callbacks required by the map status listener. All handling happens once the movement
     * finishes.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus status) {


    }


    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        //获取地图中心点的经纬度
        LatLng target = status.target;
        // Example: after an item is tapped, the flag is true, so the map settles on the item,
        // centerPoint takes that value, no lookup runs and the flag clears. A later drag to
        // another point then reaches the else branch and reverse-geocodes it.
        if (ignoreMapMove) {
            if (!isSameLatLng(centerPoint, target)) {
                centerPoint = target;
            }
            ignoreMapMove = false;
        } else {
            ignoreMapMove = false;
            // A zoom without a pan leaves the target equal to centerPoint, so no new lookup is
            // sent.
            if (!isSameLatLng(centerPoint, target)) {
                centerPoint = target;
                reverseGeoCode(target);
            }
        }
    }

    @OnClick(2131296673)
    public void btnIvHotelTitleBack(View view) {
        // Leaves without saving anything.
        finish();
    }

    @OnClick(2131296376)
    public void btnMyLocation(View view) {
        // Makes the next location fix recenter the map and look up nearby places in
        // LocationReceiver.
        autoCenter = true;
        if (isGpsEnabled()) {
            checkLocationPermission();
        } else {
            // With GPS off, opens the system location settings. onActivityResult matches request
            // code 1315 to re-check GPS when the user returns.
            ToastUtil.showShortToast("系统检测到未开启GPS定位服务");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 1315);
        }
    }

    @OnClick(R.id.btnConsigneeSave)
    public void btnConsigneeSave(View btnConsigneeSave) {
        // The dialog stays up until the response arrives. Both callbacks return before dismissing
        // it when the activity is already finishing.
        showProgressDialog(true);

        // Sends selectedPos, which is either the tapped list item or the first place from the
        // latest reverse geocode.
        ApiRequests.saveHomePos(AppConfigStore.getInstance(UserHomeBaiduMapActivity.this)
                .getToken(), "v1", selectedPos)
                .subscribe(new BaseHttpResultSubscriber<V1HomePosModel>(this) {

                    @Override
                    public void onFailure(String code, String error_message, Throwable e) {
                        super.onFailure(code, error_message, e);
                        if (UserHomeBaiduMapActivity.this.isFinishing()) {
                            return;
                        }
                        UserHomeBaiduMapActivity.this.dismissProgressDialog();
                        // Falls back to a local error string when the server gives no message.
                        ToastUtil.showShortToast(TextUtils.isEmpty(error_message) ? getString(R.string.tv_consignee_error4) : error_message);
                    }

                    @Override
                    public void onNext(V1HomePosModel v1HomePosModel) {
                        if (UserHomeBaiduMapActivity.this.isFinishing()) {
                            return;
                        }
                        UserHomeBaiduMapActivity.this.dismissProgressDialog();
                        // Only a response with data counts as saved: the server's homeId is copied
                        // in, and the entry becomes AppApplication.homePosData, which onAllReady
                        // reads to center the map next time. A "set_homemap" event is posted and
                        // the screen closes. Without data, the dialog closes but the screen stays
                        // open.
                        if (v1HomePosModel.data != null) {
                            selectedPos.homeId = v1HomePosModel.data.homeId;
                            AppApplication.homePosData = selectedPos;
                            ToastUtil.showShortToast(getString(R.string.tv_consignee_success4));
                            EventBus.getInstance().post("set_homemap", "");
                            UserHomeBaiduMapActivity.this.finish();
                        }
                    }
                });
    }


    @OnClick(R.id.btnTvSearchCancle)
    public void btnTvSearchCancle(View btnCover) {
        // Returns from the search list to the map. Clearing the text reaches the TextWatcher with
        // empty input, so it only hides the clear button. The reverse geocode at centerPoint then
        // replaces the search results with nearby places.
        tvSearchCancle.setVisibility(View.GONE);
        rl_bmapView.setVisibility(View.VISIBLE);
        etSearchContent.setText("");
        KeyboardUtils.hideKeyboard(this);
        ll_search_head.requestFocus();
        reverseGeoCode(centerPoint);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_poi;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        //获取上次的位置
        tvCommonTitle.setText(getString(R.string.homemap_center));
        // A positive longitude is taken to mean a home position was saved. autoCenter is false, so
        // a location fix only draws the position marker and leaves the saved center in place.
        if (AppApplication.homePosData.longitude > 0) {
            //更新中心点位置
            centerPoint = new LatLng(AppApplication.homePosData.latitude, AppApplication.homePosData.longitude);
            autoCenter = false;
            if (isGpsEnabled()) {
                //权限判定
                checkLocationPermission();
            }
        } else {
            if (isGpsEnabled()) {
                autoCenter = true;
                // Default center when nothing is saved. ignoreMapMove skips a lookup on the first
                // settle, because autoCenter makes the first fix recenter the map and trigger the
                // lookup.
                centerPoint = new LatLng(39.90960456049752, 116.3972282409668);
                ignoreMapMove = true;
                //权限判定
                checkLocationPermission();
            } else {
                // Without GPS no fix will arrive, so initMap's direct reverse geocode of this
                // default fills the list.
                autoCenter = false;
                centerPoint = new LatLng(39.90960456049752, 116.3972282409668);
            }
        }
        // initMap reads centerPoint and autoCenter, so it must run after the branches above set
        // them.
        initMap();//地图初始化
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        // onGetReverseGeoCodeResult posts through this handler, and handleReverseGeoResult and
        // onGetPoiResult use the adapter created in initPoiList. Both must exist before any lookup
        // result comes back.
        mainHandler = new Handler(getMainLooper());

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        initPoiList();
        initSearchViews();
    }

    /**
     * Pull-to-refresh and load-more are both turned off, so the list only changes when the geocode
     * and search handlers rewrite poiList and notify the adapter.
     */
    private void initPoiList() {
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        recyclerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(recyclerLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // The adapter holds the same poiList instance, which is why the handlers clear and refill
        // it in place instead of replacing it.
        poiAdapter = new MapSearchAdapter(this, poiList);
        mRecyclerView.setAdapter(poiAdapter);
        poiAdapter.setListener(this);
    }

    /**
     * 判断两个位置是否相同
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean isSameLatLng(LatLng a, LatLng b) {
        // Compares latitude and longitude exactly as doubles. A difference in either coordinate
        // makes the points count as different.
        boolean isSame = true;
        if (a.latitude != b.latitude) {
            isSame = false;
        }
        if (a.longitude != b.longitude) {
            isSame = false;
        }
        return isSame;
    }

    /**
     * 地图初始化
     */
    public final void initMap() {
        // Returns early if the view or its map is missing. In that case no status listener is
        // attached and no initial lookup runs.
        mapView = (MapView) findViewById(R.id.bmapView);
        if (mapView == null) {
            return;
        }
        baiduMap = mapView.getMap();
        if (baiduMap == null) {
            return;
        }
        baiduMap.setMyLocationEnabled(true);
        // Zooms to level 16 first, then moves the center to centerPoint.
        MapStatusUpdate center = MapStatusUpdateFactory.zoomTo(16);
        baiduMap.setMapStatus(center);//缩放baiduMap
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(centerPoint);
        baiduMap.setMapStatus(msUpdate);
        baiduMap.setOnMapStatusChangeListener(this);
        // With autoCenter the lookup waits for the first location fix in moveToLocation. Otherwise
        // the starting center is looked up right away.
        if (!autoCenter) {
            // 不自动定位时直接反查中心点
            reverseGeoCode(centerPoint);
        }
    }

    /**
     * 请求精确定位权限
     */
    @SuppressLint("CheckResult")
    private void requestFineLocation() {
        permissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // Both denial branches show the same hint and fall back to
                        // reverse-geocoding centerPoint. They differ only in the order of those
                        // two steps.
                        if (permission.granted) {
                            startLocation();

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.showShortToast(getString(R.string.permission_hint5));
                            reverseGeoCode(centerPoint);
                        } else {
                            reverseGeoCode(centerPoint);
                            ToastUtil.showShortToast(getString(R.string.permission_hint5));
                        }

                    }
                });
    }

    public Handler mainHandler;

    /**
     * 检索
     *
     * @param point 中心点
     */
    public final void reverseGeoCode(LatLng point) {
        // A null point is ignored and no request is sent.
        if (point == null) {
            return;
        }
        ReverseGeoCodeOption option = (new ReverseGeoCodeOption()).location(point).newVersion(1).radius(SEARCH_RADIUS);
        // One GeoCoder is created on first use and reused; onDestroy releases it. The result
        // listener is set again on every call.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        geoCoder.setOnGetGeoCodeResultListener(this);
        // 设置反地理经纬度坐标
        geoCoder.reverseGeoCode(option);
    }

    public final void initSearchViews() {

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change sends a new POI search and swaps the map for the list.
                // Empty text, set by the clear button, cancel or handleReverseGeoResult, only
                // hides the clear button and starts no search.
                if (TextUtils.isEmpty(s)) {
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    tvSearchCancle.setVisibility(View.VISIBLE);
                    rl_bmapView.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.VISIBLE);
                    String searchContent = etSearchContent.getText().toString();
                    searchPoi(searchContent);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("TAG", "beforeTextChanged--------------->" + etSearchContent.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("TAG", "afterTextChanged--------------->");
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search has already run from the TextWatcher. This only warns about empty
                // input or hides the keyboard, and returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        //-------------------搜索为空时的操作------------------

                        ToastUtil.showToast(UserHomeBaiduMapActivity.this, R.string.search_null);
                    } else {
                        KeyboardUtils.hideKeyboard(UserHomeBaiduMapActivity.this);
                        //--------------搜索回车操作------------------
                    }
                }
                return false;
            }
        });

        etSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchContent.setCursorVisible(true);
            }
        });
        // Clearing the text makes the TextWatcher hide this button again.
        ivSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //------清空---------------------
                etSearchContent.setText("");
            }
        });
    }

    /**
     * 搜索位置
     *
     * @param searchStr
     */

    public final void searchPoi(String searchStr) {
        // Keyword search centered on the city name fixed here; cityLimit(false) does not restrict
        // results to that city. The answer arrives in onGetPoiResult.
        PoiCitySearchOption option = new PoiCitySearchOption();
        option.city("北京");
        option.keyword(searchStr);
        option.pageNum(1);
        option.cityLimit(false);
        option.scope(1);
        poiSearch.searchInCity(option);
    }

    /**
     * 获取反向查询结果
     *
     * @param reverseGeoCodeResult
     */
    @Override
    public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result is dropped, and the current list and selection stay as they are.
        if (reverseGeoCodeResult == null) {
            //没找到地址信息
            return;
        }
        //转到主线程处理
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleReverseGeoResult(reverseGeoCodeResult);
            }
        });
    }

    public V1HomePosModel.Data selectedPos;

    /**
     * 将poi的值转存到地址bean中
     *
     * @param ReverseGeoCodeResult
     */
    public final void handleReverseGeoResult(ReverseGeoCodeResult ReverseGeoCodeResult) {
        //进行地址分解
        selectedPos = null;
        // selectedPos was cleared just above and stays null if the result holds no places. A
        // missing list is treated as empty.
        List<PoiInfo> poilist = ReverseGeoCodeResult.getPoiList();
        if (poilist == null) {
            poilist = new ArrayList<>(2);
        }
        poiList.clear();
        for (PoiInfo poi : poilist) {
            V1HomePosModel.Data poiItem = new V1HomePosModel.Data();
            poiItem.name = StringUtils.safeString(poi.name);
            // Province, city and area are first taken from the result's address detail, then
            // replaced by the place's own non-empty values. Example: detail city "A" with an empty
            // poi.city keeps "A", while a poi.city of "B" gives "B".
            if (!TextUtils.isEmpty(StringUtils.safeString(ReverseGeoCodeResult.getAddressDetail().province))) {
                poiItem.province = StringUtils.safeString(ReverseGeoCodeResult.getAddressDetail().province);
            }
            if (!TextUtils.isEmpty(StringUtils.safeString(ReverseGeoCodeResult.getAddressDetail().city))) {
                poiItem.city = StringUtils.safeString(ReverseGeoCodeResult.getAddressDetail().city);
            }
            if (!TextUtils.isEmpty(StringUtils.safeString(ReverseGeoCodeResult.getAddressDetail().district))) {
                poiItem.area = StringUtils.safeString(ReverseGeoCodeResult.getAddressDetail().district);
            }
            if (!TextUtils.isEmpty(StringUtils.safeString(poi.province))) {
                poiItem.province = StringUtils.safeString(poi.province);
            }
            if (!TextUtils.isEmpty(StringUtils.safeString(poi.city))) {
                poiItem.city = StringUtils.safeString(poi.city);
            }
            if (!TextUtils.isEmpty(StringUtils.safeString(poi.area))) {
                poiItem.area = StringUtils.safeString(poi.area);
            }
            poiItem.postalCode = StringUtils.safeString(poi.postCode);
            poiItem.detail = StringUtils.safeString(poi.address);
            poiItem.longitude = poi.location.longitude;
            poiItem.latitude = poi.location.latitude;
            // The list was cleared before the loop, so only the first place is marked selected and
            // becomes selectedPos.
            if (poiList.size() <= 0) {
                poiItem.isSelected = true;
                selectedPos = poiItem;
            }
            poiList.add(poiItem);
        }
        // Resets the search UI to the map view. Setting empty text reaches the TextWatcher but
        // starts no search.
        etSearchContent.setText("");
        KeyboardUtils.hideKeyboard(UserHomeBaiduMapActivity.this);
        ll_search_head.requestFocus();
        tvSearchCancle.setVisibility(View.GONE);
        rl_bmapView.setVisibility(View.VISIBLE);


        poiAdapter.notifyDataSetChanged();
    }

    /**
     * POI列表
     */
    @BindView(R.id.layout_recycle_container)
    XRecyclerView mRecyclerView;
    /**
     * Shared with poiAdapter. It holds either nearby places from a reverse geocode or keyword
     * search results, whichever arrived last.
     */
    public List<V1HomePosModel.Data> poiList = new ArrayList<>();
    public MapSearchAdapter poiAdapter;
    /**
     * When true, the next location fix recenters the map and runs a lookup once, then
     * LocationReceiver sets it back to false.
     */
    public boolean autoCenter = true;

    /**
     * 点击了某个选项
     *
     * @param index
     */
    @Override
    public void onPositionSelected(int index) {
        // Indexes outside the list are ignored.
        if (index < 0 || index >= poiList.size()) {
            return;
        }
        tvSearchCancle.setVisibility(View.GONE);
        rl_bmapView.setVisibility(View.VISIBLE);
        KeyboardUtils.hideKeyboard(UserHomeBaiduMapActivity.this);
        ll_search_head.requestFocus();
        // Set before the move, so the map settling on this item does not start a lookup that would
        // rebuild the list and overwrite selectedPos.
        ignoreMapMove = true;
        selectedPos = poiList.get(index);

        MapStatusUpdate msUpdate =
                MapStatusUpdateFactory.newLatLng(new LatLng(selectedPos.latitude, selectedPos.longitude));

        baiduMap.setMapStatus(msUpdate);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // The list is cleared first, so a no-result answer leaves an empty list on screen along
        // with the toast.
        poiList.clear();
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            poiAdapter.notifyDataSetChanged();
            return;
        }
        List<PoiInfo> polist = poiResult.getAllPoi();
        if (polist == null) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            poiAdapter.notifyDataSetChanged();
            return;
        }
        for (PoiInfo poi : polist) {
            V1HomePosModel.Data poiItem = new V1HomePosModel.Data();
            poiItem.name = StringUtils.safeString(poi.name);
            if (!TextUtils.isEmpty(StringUtils.safeString(poi.province))) {
                poiItem.province = StringUtils.safeString(poi.province);
            }
            if (!TextUtils.isEmpty(StringUtils.safeString(poi.city))) {
                poiItem.city = StringUtils.safeString(poi.city);
            }
            if (!TextUtils.isEmpty(StringUtils.safeString(poi.area))) {
                poiItem.area = StringUtils.safeString(poi.area);
            }
            poiItem.postalCode = StringUtils.safeString(poi.postCode);
            poiItem.detail = StringUtils.safeString(poi.address);
            poiItem.longitude = poi.location.longitude;
            poiItem.latitude = poi.location.latitude;
            // Search results start unselected. selectedPos stays as it was until an item is
            // tapped.
            poiItem.isSelected = false;
            poiList.add(poiItem);
        }
        poiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the settings screen opened by btnMyLocation. With GPS now on, the flow
        // continues to the permission check; otherwise it only shows a toast.
        if (requestCode == 1315) {

            if (isGpsEnabled()) {
                Log.e("UserHomeMapActivity", "GPS定位服务已开启");
                //权限判定
                checkLocationPermission();
            } else {
                ToastUtil.showShortToast("请开启GPS定位服务");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocation();
        // Turns off the location layer before the map view is destroyed.
        baiduMap.setMyLocationEnabled(false);
        if (mainHandler != null) {
            // Drops pending posts so handleReverseGeoResult cannot run against a destroyed
            // activity.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // 释放检索实例
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the MapView, as the map SDK requires.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the MapView, as the map SDK requires.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 定位监听者
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive while the activity is finishing are ignored.
            if (isFinishing()) {
                return;
            }
            // The fix is stored before the null check, so a null location is stored too.
            AppConfigStore.getInstance(UserHomeBaiduMapActivity.this).setLocation(location);
            if (location == null) {
                return;
            }
            // Draws the user's position marker using the fix's accuracy radius and direction.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);

            // Only the first fix after autoCenter is set moves the map. Later fixes only update
            // the marker.
            if (autoCenter) {
                autoCenter = false;
                moveToLocation(location);
            }
        }
    }

    /**
     * Sets centerPoint to the fix before moving the map and looks it up directly. When the move
     * finishes, the target already equals centerPoint, so onMapStatusChangeFinish sends no second
     * lookup.
     */
    public void moveToLocation(BDLocation location) {
        if (location == null || mapView == null) {
            return;
        }
        //获取地图中心点的经纬度
        centerPoint = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(centerPoint);
        baiduMap.setMapStatus(msUpdate);
        reverseGeoCode(centerPoint);
    }
}
