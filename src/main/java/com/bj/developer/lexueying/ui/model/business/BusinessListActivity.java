/*
 * Shows a paged list of businesses in a pull-to-refresh list, with an optional advert banner as
 * its header and a selector that picks the origin of the list: the user's saved home position or
 * their current location. The presenter owns the business list and its paging. This activity hands
 * that list to the adapter, forwards refresh and load-more gestures, and reacts to the presenter's
 * callbacks by ending indicators, redrawing, or showing empty, error or content states. The chosen
 * mode lives in the shared AppApplication.defaultCount (1 for current location, 2 for home
 * position), and applyHomeMapMode is the only place that writes it, updates the selector and
 * usually starts a refresh. Current-location mode may first check GPS, ask for the fine-location
 * permission and start the location client, whose result triggers the refresh through
 * waitingForLocation. Login, logout and home-position events from the event bus re-run the mode
 * choice while the activity lives.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1BusinessHead;
import com.bj.developer.lexueying.bean.response.V1HomePosModel;
import com.bj.developer.lexueying.ui.base.app.BaseMvpActivity;
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;
import com.bj.developer.lexueying.utils.FrescoItemImageLoader;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;

import rx.functions.Action1;
import io.reactivex.functions.Consumer;
import bus.EventBus;

import app.config2.ServerUrls;
import app.business.BusinessListAdapter;
import app.business.BusinessPresenter;
import app.business.BusinessView;
import app.divider.DividerItemDecoration;
import app.recycler.base.BaseRecyclerAdapter;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ToastUtil;

import permission.PermissionDialogs;

import log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BusinessView so the presenter can drive the list states, and ItemClickListener so the
 * adapter can report item clicks.
 */
@SuppressWarnings("all")
public class BusinessListActivity
        extends BaseMvpActivity<BusinessPresenter>
        implements BusinessView, BaseRecyclerAdapter.ItemClickListener {

    private static final String TAG = BusinessListActivity.class.getSimpleName();

    @BindView(R.id.elGoodsListContains)
    EmptyLayout elGoodsListContains;
    @BindView(R.id.xrvGoodsList)
    XRecyclerView xrvGoodsList;
    @BindView(R.id.tvTopTypeTile)
    TextView tvTopTypeTile;
    @BindView(R.id.ivMainSearch)
    ImageView ivMainSearch;
    @BindView(R.id.iv_bpush_l1)
    ImageView iv_bpush_l1;
    @BindView(R.id.iv_bpush_l2)
    ImageView iv_bpush_l2;
    @BindView(R.id.homemapname_tv)
    TextView homemapname_tv;
    @BindView(R.id.tv_business_homemapname)
    TextView tv_business_homemapname;
    @BindView(R.id.ll_push_locatsele)
    LinearLayout ll_push_locatsele;
    private BusinessListAdapter adapter;
    /**
     * The three observables are kept so onDestroy can unsubscribe each one under the event name it
     * was observed with.
     */
    private rx.Observable<String> loginSubscription;
    private rx.Observable<String> logoutSubscription;
    private rx.Observable<String> homeMapSubscription;
    private RxPermissions permissions;
    /**
     * Stays null until showAdverts receives at least one advert and builds the header.
     */
    private Banner banner;
    /**
     * Replaced on each startLocating call and stopped in onDestroy; the previous client is stopped
     * before a new one is created.
     */
    private LocationClient locationClient;
    private GeoCoder geoCoder = null;
    /**
     * Set true only when locateIfNeeded starts a GPS locate; cleared by scrollToTop and by the
     * next location fix, so a fix refreshes the list only when one was requested.
     */
    private boolean waitingForLocation;

    @Override
    public BusinessPresenter createPresenter() {
        return new BusinessPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableSwipeBack(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_businnesslist;
    }

    /**
     * Called once from onViewReady. Login and logout re-run initHomeMap so the mode follows the
     * new account's home position; set_homemap forces home-position mode.
     */
    private void registerEvents() {
        loginSubscription = EventBus.getInstance().observe("user_login");
        EventBus.getInstance()
                .subscribe(loginSubscription, new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        initHomeMap();
                    }
                });

        logoutSubscription = EventBus.getInstance().observe("user_logout");
        EventBus.getInstance()
                .subscribe(logoutSubscription, new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        initHomeMap();
                    }
                });
        homeMapSubscription = EventBus.getInstance().observe("set_homemap");
        EventBus.getInstance()
                .subscribe(homeMapSubscription, new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        applyHomeMapMode(2);
                    }
                });
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        //注册广播
        registerEvents();
        // The loading state covers the list until the presenter calls hide, showEmpty or
        // showError.
        elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        initHomeMap();
        // The advert result comes back through showAdverts.
        presenter.loadTopAdverts();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // A missing or empty "title" extra falls back to the default list name.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            tvTopTypeTile.setText(getString(R.string.business_usable_list));//默认名字
        } else {
            tvTopTypeTile.setText(title);//设置页面名字
        }
        RelativeLayout ivCommonTitleBack = (RelativeLayout) findViewById(R.id.ivCommonTitleBack);
        ivCommonTitleBack.setVisibility(View.VISIBLE);
        ivMainSearch.setVisibility(View.GONE);

        initRecyclerView();
        initAdapter();
    }

    /**
     * Load-more compares the presenter's reported total with the number already loaded: with total
     * 25 and 20 loaded the next page is requested; with 25 of 25 the footer is set to no-more and
     * no request is sent.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvGoodsList.setLayoutManager(linearLayoutManager);
        xrvGoodsList.addItemDecoration(new DividerItemDecoration(this, 1));
        xrvGoodsList.setRefreshProgressStyle(22);
        xrvGoodsList.setLoadingMoreProgressStyle(7);
        xrvGoodsList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                Logger.log(TAG, "加载更多");
                int total = ((BusinessPresenter) presenter).getTotal();
                int size = ((BusinessPresenter) presenter).getBusinesses().size();
                if (total == size) {
                    xrvGoodsList.setNoMore(true);
                } else {
                    ((BusinessPresenter) presenter).loadNextPage();
                }
            }
        });
    }

    private void initAdapter() {
        // The adapter wraps the presenter's own list object, so the presenter changes it in place
        // and notifyDataChanged only has to redraw.
        adapter = new BusinessListAdapter(this, ((BusinessPresenter) presenter).getBusinesses());
        adapter.setItemClickListener(this);
        xrvGoodsList.setAdapter(adapter);
    }

    /**
     * Inflated without a parent, so the layout params are set by hand to fill the width. It also
     * stores the banner field used by showAdverts.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_business_main, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        headerView.setLayoutParams(layoutParams);
        banner = headerView.findViewById(R.id.banner_advertBanner);
        return headerView;
    }

    @Override
    public void showAdverts(final List<V1BusinessHead.AdvertModel> adverts) {
        // An empty advert list adds no header and leaves banner null. Each call with adverts adds
        // one more header view.
        if (adverts.size() > 0) {
            View headerView = createHeaderView();
            xrvGoodsList.addHeaderView(headerView);

            // The banner gets only the image URLs, in the same order as adverts, so a clicked
            // position indexes straight back into adverts.
            List<String> images = new ArrayList<>();
            for (int i = 0; i < adverts.size(); i++) {
                images.add(adverts.get(i).image);
            }
            banner.setImageLoader(new FrescoItemImageLoader());
            banner.setBannerStyle(1);
            banner.setImages(images);
            banner.isAutoPlay(true);
            // Auto-play switches pages every 5000 ms.
            banner.setDelayTime(5000);
            banner.setIndicatorGravity(6);
            banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (adverts != null && adverts.size() > 0) {
                        V1BusinessHead.AdvertModel adv = adverts.get(position);
                        // Only redirectType 1 opens anything: a web detail page whose URL is the
                        // server base plus "binfo?id=" and the advert's redirect value. Other
                        // types ignore the click.
                        if (adv.redirectType == 1) {
                            Navigator.openWebDetailWithLocation(BusinessListActivity.this.getApplication(), ServerUrls.getQUrl() + "binfo?id=" + adv.redirect, "", true,null);
                        }
                    }
                }
            });

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            banner.start();
        }
    }


    /**
     * Picks the list mode. defaultCount 1 keeps current-location mode. Otherwise a known home
     * position (longitude above 0) gives home mode when defaultCount is 0, or keeps the stored
     * mode. With no home position yet, a logged-in user whose home has not been fetched triggers a
     * request. Example: defaultCount 0, no home, token present; the response carries data, so it
     * is stored globally and mode 2 is applied. With no token, or with the fetch already done, the
     * stored mode is applied unchanged.
     */
    private void initHomeMap() {
        if (AppApplication.defaultCount == 1) {
            applyHomeMapMode(1);
        } else {
            if (AppApplication.homePosData.longitude > 0) {
                if (AppApplication.defaultCount == 0) {
                    applyHomeMapMode(2);
                } else {
                    applyHomeMapMode(AppApplication.defaultCount);
                }
                updateHomeMapName();
            } else {
                if (!AppApplication.homePosData.isFinish) {
                    String token = AppConfigStore.getInstance(BusinessListActivity.this).getToken();// 请求首页地图定位信息
                    if (!TextUtils.isEmpty(token)) {
                        ApiRequests.getHomePos(token, "v1").subscribe(new BaseHttpResultSubscriber<V1HomePosModel>(BusinessListActivity.this) {
                            @Override
                            public void onNext(V1HomePosModel response) {
                                V1HomePosModel.Data data = response.data;
                                if (data != null) {
                                    AppApplication.homePosData = data;
                                    // Marks the fetch as done so later calls in this process do
                                    // not request the home position again.
                                    AppApplication.homePosData.isFinish = true;
                                    updateHomeMapName();
                                    if (AppApplication.defaultCount == 0) {
                                        applyHomeMapMode(2);
                                    } else {
                                        applyHomeMapMode(AppApplication.defaultCount);
                                    }
                                }
                            }

                        });
                    } else {
                        applyHomeMapMode(AppApplication.defaultCount);
                    }
                } else {
                    applyHomeMapMode(AppApplication.defaultCount);
                }
            }
        }
    }

    @Override
    public void onItemClick2(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        Logger.log(TAG, "onItemLongClick" + position);
        return false;
    }

    @Override
    public void finishLoading(boolean refreshing) {
        // Ends whichever indicator started the load: the pull-refresh header when refreshing,
        // otherwise the load-more footer.
        Logger.log(TAG, "执行到这里=" + refreshing);
        if (refreshing) {
            xrvGoodsList.refreshComplete();
        } else {
            xrvGoodsList.loadMoreComplete();
        }
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMore(boolean noMore) {
        xrvGoodsList.setNoMore(true);
    }

    @Override
    public void showEmpty() {
        // The isFinishing guards stop these callbacks from touching views of an activity that is
        // already closing.
        if (isFinishing()) return;
        // With no businesses the empty state and a toast are shown, then the activity closes
        // itself.
        elGoodsListContains.showEmpty(R.string.tv_no_goods, R.mipmap.icon_img_null_nodata, true);
        ToastUtil.showShortToast(getString(R.string.tv_no_goods));
        finish();
    }

    @Override
    public void showError(String code, String msg) {
        if (isFinishing()) return;
        // Code "-1" is shown as a network error with a retry that restores the loading state and
        // refreshes. Any other code only toasts the message and leaves the current state as it is.
        if ("-1".equals(code)) {
            elGoodsListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                    presenter.refresh();
                }
            });
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void hide() {
        if (isFinishing()) return;
        elGoodsListContains.showContent();
    }

    /**
     * Checks only the GPS provider; the state of network location is not consulted.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * Shows the "set home" prompt unless a home position with longitude above 0 is known, in which
     * case its name is shown.
     */
    private void updateHomeMapName() {
        String name = getString(R.string.set_text_homemap);
        if (AppApplication.homePosData.longitude > 0) {
            name=AppApplication.homePosData.name;
        }
        tv_business_homemapname.setText(name);
    }

    /**
     * Uses the last location cached in AppConfigStore. A longitude above 0 counts as known and
     * refreshes at once. Otherwise, with GPS on, the permission path starts a locate. With GPS
     * off, a toast asks the user to turn it on and the list refreshes without a fresh location.
     */
    private void locateIfNeeded() {
        BDLocation location = AppConfigStore.getInstance(BusinessListActivity.this).getLocation();
        double longitude = location.getLongitude();
        if (longitude > 0) {//有位置就直接显示出来
            xrvGoodsList.smoothScrollToPosition(0);
            xrvGoodsList.refresh();
        } else {
            boolean gpsEnabled = isGpsEnabled();
            if (gpsEnabled) {
                waitingForLocation = true;
                Log.e("HotelMapActivity", "GPS定位服务已开启");
                requestLocationPermission();
            } else {
                ToastUtil.showShortToast("请开启GPS定位服务");
                scrollToTop();
            }
        }
    }

    /**
     * RxPermissions is created lazily and reused. With the permission already granted, locating
     * starts at once. Otherwise an explanation dialog comes first: confirming goes on to the
     * system request, cancelling refreshes the list without a location.
     */
    private void requestLocationPermission() {
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }

        if (permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocating();
        } else {
            PermissionDialogs.showLocationPermissionDialog(
                    this,
                    new Runnable() {
                        @Override
                        public void run() {
                            requestLocationWithRxPermissions();
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            scrollToTop();
                        }
                    }
            );
        }
    }

    private void requestLocationWithRxPermissions() {
        // requestEach emits one Permission per requested name; only fine location is asked here.
        // Any denial shows a hint and still refreshes the list.
        permissions.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    startLocating();
                    return;
                }

                if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtil.showShortToast(getString(R.string.permission_hint5));
                } else {
                    ToastUtil.showShortToast(getString(R.string.permission_hint5));
                }
                scrollToTop();
            }
        });
    }

    /**
     * Stops and unregisters any earlier client first, so only one client reports to the listener.
     * The new client uses GPS with gcj02 coordinates and no address lookup, and each fix arrives
     * in LocationReceiver.
     */
    private void startLocating() {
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
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(false);
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Clears waitingForLocation before refreshing, so a location fix that arrives later does not
     * refresh the list a second time.
     */
    private void scrollToTop() {
        waitingForLocation = false;
        xrvGoodsList.smoothScrollToPosition(0);
        xrvGoodsList.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The names passed here must match those used in registerEvents, or the subscriptions
        // outlive the activity.
        EventBus.getInstance().unsubscribe("user_logout", this.logoutSubscription);
        EventBus.getInstance().unsubscribe("user_login", this.loginSubscription);
        EventBus.getInstance().unsubscribe("set_homemap", this.homeMapSubscription);
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        // Stopping the client here keeps location callbacks from reaching a destroyed activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Type 2 is home mode and type 1 is current-location mode; any other value, such as 0, shows
     * the current-location style and refreshes without locating. The type is stored globally
     * before the UI is updated, and the selector panel is closed in every case.
     */
    private void applyHomeMapMode(Integer type) {
        boolean isHomeMap = type == 2;
        boolean isMyLoc = type == 1;
        AppApplication.defaultCount = type;
        updateHomeMapName();
        ll_push_locatsele.setVisibility(View.GONE);
        if (isHomeMap) {
            iv_bpush_l1.setVisibility(View.VISIBLE);
            iv_bpush_l2.setVisibility(View.INVISIBLE);
            homemapname_tv.setText(getString(R.string.business_nav_homemap1));
            xrvGoodsList.smoothScrollToPosition(0);
            xrvGoodsList.refresh();
        } else {
            iv_bpush_l1.setVisibility(View.INVISIBLE);
            iv_bpush_l2.setVisibility(View.VISIBLE);
            homemapname_tv.setText(getString(R.string.business_nav_homemap2));
            if (isMyLoc) {
                // A refresh in current-location mode may wait for the permission dialog or a
                // location fix, through locateIfNeeded.
                locateIfNeeded();
            } else {
                xrvGoodsList.smoothScrollToPosition(0);
                xrvGoodsList.refresh();
            }
        }
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @OnClick(R.id.iv_main_share)
    public void btnShare(View view) {
        // The same list title fills both the title and the description of the share dialog, next
        // to a fixed page path and image.
        String title=getString(R.string.business_type_list);
        String shareImg= "https://image.appsite.example/images/common/sht_share.jpg";
        String miniAppPath="pages/business/list/index";
        DialogShareFragment.newInstance(title,title,miniAppPath,shareImg, DialogShareFragment.ShareType.UMMIN).show(getFragmentManager(), "btnIvHotelShareRight");
    }

    @OnClick(R.id.ll_homemap_head)
    public void btnllHeadMap(View view) {
        // Opens the mode selector panel; picking a mode or tapping v_bpush_v closes it again.
        ll_push_locatsele.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_search_head)
    public void btnllHeadSearch(View view) {
        Navigator.openBusinessGoodsList(this);
    }

    @OnClick(R.id.v_bpush_v)
    public void btnHidehomemappushv(View view) {
        ll_push_locatsele.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_set_top)
    public void btnRlsethomemap(View view) {
        // Opens the user map screen, where the home position is set.
        Navigator.openUserMap(this);
    }

    @OnClick(R.id.ll_bpush_l1)
    public void btnllbpushl1(View view) {
        // Home mode needs a logged-in user. Logged in with a known home position, mode 2 is
        // applied; logged in without one, the map screen opens so one can be set; otherwise the
        // login screen opens.
        if(AppConfigStore.getInstance(this).isLoggedIn()){
            if (AppApplication.homePosData.longitude > 0) {
                applyHomeMapMode(2);
            } else {
                Navigator.openUserMap(this);
            }
        }
        else
        {
            Navigator.requireLogin(BusinessListActivity.this);
        }
    }

    @OnClick(R.id.ll_bpush_l2)
    public void btnllbpushl2(View view) {
        // Current-location mode needs no login.
        applyHomeMapMode(1);
    }

    /**
     * Stores every fix in AppConfigStore so that locateIfNeeded finds it later, and refreshes the
     * list only if a locate was requested.
     */
    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //更新地理位置信息
            AppConfigStore.getInstance(BusinessListActivity.this).setLocation(location);
            if (waitingForLocation) {
                xrvGoodsList.smoothScrollToPosition(0);
                xrvGoodsList.refresh();
            }
            waitingForLocation = false;
        }
    }

    /**
     * A single listener instance, so the same object can be unregistered in startLocating and
     * onDestroy. It is created with the activity, before any method that uses it can run.
     */
    private final LocationReceiver locationListener = new LocationReceiver();

}
