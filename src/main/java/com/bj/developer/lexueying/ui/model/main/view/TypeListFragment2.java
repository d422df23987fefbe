/*
 * Shows a paged, pull-to-refresh product list under a row of filter tabs and a horizontal strip of
 * quick tags, and keeps all query state in ProductListPresenter. The factory methods put their
 * values in the arguments, and init copies them into the presenter before the list and tabs are
 * built. A tab click opens one of several popups, which are created on first use and then reused.
 * Each popup callback writes one filter value into the presenter and calls resetListToTop, which
 * scrolls up, shows loading and asks the presenter for a fresh first page. Quick tags set either
 * the sort field or an extra tag value; sort tag "5" first goes through a GPS check, a permission
 * request and a location fix. The scroll offset drives a back-to-top button and an on-top flag
 * passed to MainActivity, popups are dismissed when the page becomes invisible, and location
 * clients are stopped in onDestroy.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.adapter.MainFirstBoutiqueAdatper;
import com.bj.developer.lexueying.bean.response.V1Products;
import com.bj.developer.lexueying.ui.utils.DialogTextShowFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerSecondIndicator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.calendar.CalendarPopup;
import app.calendar.CategoryPopup;
import app.calendar.LocationTypePopup;
import app.adapter.HotelTypeAdapter;
import app.divider.DividerItemDecoration;
import app.home.ProductListPresenter;

import io.reactivex.functions.Consumer;

import permission.PermissionDialogs;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment2;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.DeviceUtils;
import app.util2.PushRedirect;
import app.util2.ToastUtil;

import log.Logger;

import android.support.v4.content.ContextCompat;

import contract.TypeListView;

/**
 * Implements the list, tab-indicator, popup, tag-adapter and view-contract callbacks, so the
 * presenter, the popups and the widgets all call back into this one object, and each callback ends
 * by updating the presenter and usually reloading.
 */
public class TypeListFragment2 extends BaseFragment2<ProductListPresenter> implements XRecyclerView.LoadingListener,
        ViewPagerSecondIndicator.OnSecondTabSelectedListener, CalendarPopup.DateSelectListener,
        CategoryPopup.CategoryListener, LocationTypePopup.TypeListener,
        TypeListView, HotelTypeAdapter.OnTypeSelectListener {
    public static final String TAG = TypeListFragment2.class.getSimpleName();
    /**
     * Argument keys shared by the factory methods and init; the other keys ("listType", "secCid",
     * "cityId", "classData", "loadFlag") are written inline and must match the strings init reads.
     */
    public static final String ARGUMENT_FIRST_CID = "argument_firstCid";
    public static final String ARGUMENT_FIRST_CNAME = "argument_firstCName";
    /**
     * Id of the tab whose popup is open; "" or null when none is open. showTabPopup compares a
     * clicked tab against it, so a second click on the same tab closes the popup instead of
     * reopening it.
     */
    public String selectedTabId;
    /**
     * Last on-top state sent to MainActivity; it becomes true once the list is scrolled more than
     * four screen heights.
     */
    public boolean isOnTop;
    /**
     * Backing list of the quick-tag strip. It is null until initHotelFilter runs, and then it is
     * the same ArrayList that was handed to filterAdapter, so onTagListLoaded refills it in place.
     */
    public List<V1Products.TagList> filterTags;
    public HotelTypeAdapter filterAdapter;
    /**
     * Popups for tab ids "3", "2", "1", "4", "5" and "6". Each is created the first time its tab
     * is clicked, kept for reuse, and given dismissListener.
     */
    public CalendarPopup datePopup;
    public CategoryPopup secondTabPopup;
    public LocationTypePopup firstTabPopup;
    public LocationTypePopup fourthTabPopup;
    public LocationTypePopup fifthTabPopup;
    public LocationTypePopup sixthTabPopup;
    public MainFirstBoutiqueAdatper adapter;
    /**
     * Index of the tab last clicked or last updated by updateSubCategory; -1 before either
     * happens. onDateChosen uses it as the title position for the date tab.
     */
    public int selectedIndex = -1;
    /**
     * Id last chosen for tab 4 or tab 6, or the secCid for category "3"; the fourth and sixth
     * popups receive it as their first selection when they are created.
     */
    public String currentTagId;
    /**
     * Display mode read from the arguments. When it is 0 the first load waits for lazyLoad, 2 also
     * hides the tab indicator, and any other non-zero value loads in init.
     */
    public int listType;
    /**
     * When true, lazyLoad does not trigger a load.
     */
    public boolean loadFlag;
    /**
     * Set by bindViewPager; if present, getPopupHeight measures from its top instead of from the
     * indicator's top.
     */
    public ViewPager viewPager;
    public RxPermissions rxPermissions;
    public LocationClient locationClient;
    /**
     * Sort tag that is waiting for a location fix; LocationReceiver applies it and then clears it.
     */
    public V1Products.TagList selectedTag;

    @BindView(R.id.ll_type_hotel)
    LinearLayout ll_type_hotel;
    @BindView(R.id.rl_type_hotel_filter)
    RecyclerView rl_type_hotel_filter;
    @BindView(R.id.tv_type_hotel_filter)
    TextView tv_type_hotel_filter;
    @BindView(R.id.v_type_hotel)
    View v_type_hotel;
    @BindView(R.id.v_type_line)
    View v_type_line;
    @BindView(R.id.ivToTop)
    ImageView ivToTop;
    @BindView(R.id.viewPagerSecondIndicator)
    ViewPagerSecondIndicator viewPagerSecondIndicator;
    @BindView(R.id.xrvTypeList)
    XRecyclerView xrvTypeList;
    @BindView(R.id.elTypeListContains)
    EmptyLayout elTypeListContains;

    /**
     * Shared by all popups. Clearing selectedTabId lets the next click on any tab open its popup,
     * and the arrow reset targets selectedIndex.
     */
    public PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Clearing here, not only in showTabPopup, also covers popups closed by an outside
            // touch.
            selectedTabId = "";
            viewPagerSecondIndicator.setArrawImageState(selectedIndex);
        }
    };

    /**
     * Registered on locationClient in startLocating and unregistered in startLocating and
     * onDestroy, so one instance serves every client this class creates.
     */
    public LocationReceiver locationListener = new LocationReceiver();

    /**
     * Receives location fixes from the location client. Each fix is stored in AppConfigStore
     * before the pending tag is applied, so the reload it starts can use the new location.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            AppConfigStore.getInstance(activity).setLocation(location);
            if (selectedTag != null) {
                applyTagSelection(selectedTag);
            }
            // Cleared after each fix, so a later fix from the still-running client does not
            // re-apply the tag or reload again.
            selectedTag = null;
        }
    }

    /**
     * Builds an instance with only the first category id and the list type; the name, second id
     * and city are left unset, so init passes null for them to the presenter.
     */
    public static TypeListFragment2 newInstanceByCid(int type, String mFirstCid) {
        Logger.debug(TAG, "newInstance()");
        Bundle args = new Bundle();
        args.putString(ARGUMENT_FIRST_CID, mFirstCid);
        args.putInt("listType", type);
        TypeListFragment2 fragment = new TypeListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like newInstanceByCid, but also carries the first category name and the second category id,
     * which init routes to a tab id or a sub-category id.
     */
    public static TypeListFragment2 newInstanceWithNames(int type, String mFirstCid, String mSecCid, String mFirstCName) {
        Logger.debug(TAG, "newInstance()");
        Bundle args = new Bundle();
        args.putString(ARGUMENT_FIRST_CID, mFirstCid);
        args.putString(ARGUMENT_FIRST_CNAME, mFirstCName);
        args.putString("secCid", mSecCid);
        args.putInt("listType", type);
        TypeListFragment2 fragment = new TypeListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no "listType", so init reads 0 and the first load waits for lazyLoad unless loadFlag
     * is true. The serialized item lets init build the tab titles at once, before any data
     * arrives.
     */
    public static TypeListFragment2 newInstanceWithItem(String mFirstCid, String mFirstCName, V1Products.Data.Item data, String cityId, String secCid, boolean loadFlag) {
        Logger.debug(TAG, "newInstance()");
        Bundle args = new Bundle();
        args.putString(ARGUMENT_FIRST_CID, mFirstCid);
        args.putString(ARGUMENT_FIRST_CNAME, mFirstCName);
        args.putSerializable("classData", data);
        args.putString("cityId", cityId);
        args.putString("secCid", secCid);
        args.putBoolean("loadFlag", loadFlag);
        TypeListFragment2 fragment = new TypeListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_type_list2;
    }

    @Override
    public ProductListPresenter createPresenter() {
        return new ProductListPresenter(getActivity(), this);
    }

    @Override
    public void init() {
        Logger.debug(TAG, "init()");
        Bundle args = getArguments();
        V1Products.Data.Item itemData = null;
        if (args != null) {
            listType = args.getInt("listType");
            presenter.setDisplayMode(listType);
            String mFirstCid = args.getString(ARGUMENT_FIRST_CID);
            String mFirstCName = args.getString(ARGUMENT_FIRST_CNAME);
            String cityId = args.getString("cityId");
            String mSecCid = args.getString("secCid");
            loadFlag = args.getBoolean("loadFlag");
            // The first name goes to setBrandId and the city id to setKeyword; getCityId reads the
            // city id back through getKeyword.
            presenter.setCategoryId(mFirstCid);
            presenter.setBrandId(mFirstCName);
            presenter.setKeyword(cityId);
            // For category "3" in list type 0, the second id is a tab id and is also kept in
            // currentTagId, so the sixth or fourth popup opens with it selected. In every other
            // case it is a sub-category id.
            if ("3".equals(mFirstCid) && listType == 0) {
                presenter.setTabId(mSecCid);
                currentTagId = mSecCid;
            } else {
                presenter.setSubCategoryId(mSecCid);
            }

            // The item is optional; when it is null, setupTabsFromItem does nothing and the tabs
            // wait for onTabListLoaded.
            if (args.getSerializable("classData") != null) {
                itemData = (V1Products.Data.Item) args.getSerializable("classData");
            }
            Logger.debug(TAG, "init()...mFirstCid" + mFirstCid);
        }
        initRecyclerView();
        setupAdapter();
        setupTabsFromItem(itemData);
        // Type 2 hides the tab row, but the tab callbacks stay registered.
        if (listType == 2) {
            viewPagerSecondIndicator.setVisibility(View.GONE);
        }
        // Type 0 skips the load here and gets its first page from lazyLoad.
        if (listType != 0) {
            showLoading();
            presenter.refreshProducts();
        }
        // Runs last, so filterTags and filterAdapter are still null while the code above runs;
        // resetTagFilter and onTagListLoaded check for that.
        initHotelFilter();
    }

    /**
     * Loads only for list type 0 when loadFlag is false. Other types have already loaded in init,
     * and loadFlag lets a caller prevent a load on first show.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (loadFlag) {
            return;
        }
        if (listType != 0) {
            return;
        }
        resetListToTop();
    }

    /**
     * Sends the stored on-top state again, so MainActivity's margin matches this list when it
     * becomes visible. The page path is reported only for type 0.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        Logger.info(TAG, "分类界面可见");
        setOnTopState(isOnTop);
        visibleToUser = true;
        if (listType == 0 && presenter != null) {
            AnalyticsUtils.reportPath("pages/category/index?firstCid=" + presenter.getCategoryId());
        }
    }

    /**
     * Reports the category page path on resume, but only when a parent exists. If that parent is a
     * TabTypeFragment2, its visibleToUser flag must be true.
     */
    @Override
    public void onUserResume() {
        Logger.info(TAG, "分类界面Resume");
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            return;
        }
        if (parentFragment instanceof TabTypeFragment2 && !((TabTypeFragment2) parentFragment).visibleToUser) {
            return;
        }
        if (listType == 0 && presenter != null) {
            AnalyticsUtils.reportPath("pages/category/index?firstCid=" + presenter.getCategoryId());
        }
    }

    /**
     * Closes any open popup so that none stays on screen over another page.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        dismissAllPopups();
    }

    /**
     * Popup height is the screen height from AppApplication minus the tab row's top in window
     * coordinates and minus the indicator's height. Example: screen 1920, top 300 and indicator
     * 120 give 1920 - 300 - 120 = 1500 px.
     */
    public final int getPopupHeight() {
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int tabTop;
        if (viewPager != null) {
            int[] viewPagerLocation = new int[2];
            viewPager.getLocationInWindow(viewPagerLocation);
            tabTop = viewPagerLocation[1];
        } else {
            int[] tabLocation = new int[2];
            viewPagerSecondIndicator.getLocationInWindow(tabLocation);
            tabTop = tabLocation[1];
        }
        int availableHeight = AppApplication.screenHeight - tabTop - viewPagerSecondIndicator.getHeight();
        Logger.debug(TAG, "弹出框的高度" + availableHeight);
        return availableHeight;
    }

    /**
     * Each popup is checked for null and for isShowing; a popup that has never been created, or is
     * already closed, is skipped.
     */
    public void dismissAllPopups() {
        if (datePopup != null && datePopup.isShowing()) {
            datePopup.dismiss();
        }
        if (secondTabPopup != null && secondTabPopup.isShowing()) {
            secondTabPopup.dismiss();
        }
        if (firstTabPopup != null && firstTabPopup.isShowing()) {
            firstTabPopup.dismiss();
        }
        if (fifthTabPopup != null && fifthTabPopup.isShowing()) {
            fifthTabPopup.dismiss();
        }
        if (fourthTabPopup != null && fourthTabPopup.isShowing()) {
            fourthTabPopup.dismiss();
        }
        if (sixthTabPopup != null && sixthTabPopup.isShowing()) {
            sixthTabPopup.dismiss();
        }
    }

    /**
     * Estimates the scroll distance from the first visible row only, treating every row above it
     * as having that row's height. Example: position 3, height 400 and top -150 give 3 * 400 + 150
     * = 1350 px.
     */
    public int getFirstVisibleOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) xrvTypeList.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPosition);
        int itemHeight = firstView.getHeight();
        int positionTop = firstView.getTop();
        return firstPosition * itemHeight - positionTop;
    }

    public String getCityId() {
        return presenter.getKeyword();
    }

    public String getFirstCid() {
        if (presenter == null) {
            return null;
        }
        return presenter.getCategoryId();
    }

    public V1Products.Data getListData() {
        if (presenter == null) {
            return null;
        }
        return presenter.getProductData();
    }

    /**
     * Adds a "&key=value" pair for each non-empty presenter value, in fixed order: type,
     * destinationId, age, sort, spec, tag, time. Even the first pair starts with "&", and the
     * result is "" when all values are empty. Example: sub-category "12" and sort field "5" give
     * "&type=12&sort=5".
     */
    public String buildFilterQuery() {
        if (presenter == null) {
            return null;
        }
        String categoryId = presenter.getSubCategoryId();
        String brandId = presenter.getSortOrder();
        String priceRange = presenter.getPriceRange();
        String sortField = presenter.getSortField();
        String tabId = presenter.getTabId();
        String extraParam = presenter.getExtraParam();
        String filterKey = presenter.getFilterKey();
        StringBuilder queryBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(categoryId)) {
            queryBuilder.append("&type=").append(categoryId);
        }
        if (!TextUtils.isEmpty(brandId)) {
            queryBuilder.append("&destinationId=").append(brandId);
        }
        if (!TextUtils.isEmpty(priceRange)) {
            queryBuilder.append("&age=").append(priceRange);
        }
        if (!TextUtils.isEmpty(sortField)) {
            queryBuilder.append("&sort=").append(sortField);
        }
        if (!TextUtils.isEmpty(tabId)) {
            queryBuilder.append("&spec=").append(tabId);
        }
        if (!TextUtils.isEmpty(extraParam)) {
            queryBuilder.append("&tag=").append(extraParam);
        }
        if (!TextUtils.isEmpty(filterKey)) {
            queryBuilder.append("&time=").append(filterKey);
        }
        return queryBuilder.toString();
    }

    /**
     * Sets up a vertical list with dividers, pull-to-refresh and load-more, with this object as
     * the loading listener. It also adds the scroll behaviour and, when the advert data has an
     * image, one advert header.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvTypeList.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), 1);
        xrvTypeList.addItemDecoration(divider);
        xrvTypeList.setLoadingListener(this);
        xrvTypeList.setRefreshProgressStyle(22);
        xrvTypeList.setLoadingMoreProgressStyle(7);
        xrvTypeList.setLoadingMoreEnabled(true);
        xrvTypeList.setPullRefreshEnabled(true);
        xrvTypeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The offset is read from the list on each scroll event instead of being summed
                // from dy, so it stays right after scrollToPosition jumps.
                int scrollOffset = xrvTypeList.computeVerticalScrollOffset();
                boolean onTop;
                // The back-to-top button and the on-top state turn on after more than four screen
                // heights. Example: a 1920 px screen needs an offset above 7680. The button's frame
                // shows and hides with its word.
                if (scrollOffset > DeviceUtils.getScreenHeight(getActivity()) * 4) {
                    ((View) ivToTop.getParent()).setVisibility(View.VISIBLE);
                    onTop = true;
                } else {
                    ((View) ivToTop.getParent()).setVisibility(View.INVISIBLE);
                    onTop = false;
                }
                // The thin line under the tabs shows only at offset 0 or less, that is, at the
                // very top of the list.
                if (scrollOffset <= 0) {
                    v_type_line.setVisibility(View.VISIBLE);
                } else {
                    v_type_line.setVisibility(View.GONE);
                }
                Logger.debug(TAG, "OnScrollListener scollY..." + scrollOffset);
                // setOnTopState calls into MainActivity, so it runs only when the state actually
                // flips.
                if (isOnTop != onTop) {
                    setOnTopState(onTop);
                }
            }
        });
        final View headView;
        SimpleDraweeView headImage;
        // List type 1 uses the room-coupon advert and every other type uses the product-category
        // advert. A header is added only when the advert exists and has a non-empty image, and a
        // click opens its redirect type and target.
        if (listType == 1) {
            if (AppApplication.advertData.roomCoupon != null &&
                    !TextUtils.isEmpty(AppApplication.advertData.roomCoupon.image)) {
                headView = LayoutInflater.from(activity).inflate(R.layout.item_advert_head, null, false);
                headView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                headImage = (SimpleDraweeView) headView.findViewById(R.id.sdAdvertImg);
                UiTools.loadImage(headImage, AppApplication.advertData.roomCoupon.image);
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PushRedirect.jumpByType(activity, AppApplication.advertData.roomCoupon.redirectType, AppApplication.advertData.roomCoupon.redirect, null);
                    }
                });
                xrvTypeList.addHeaderView(headView);
            }
        } else {
            if (AppApplication.advertData.productCategory != null &&
                    !TextUtils.isEmpty(AppApplication.advertData.productCategory.image)) {
                headView = LayoutInflater.from(activity).inflate(R.layout.item_advert_head, null, false);
                headView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                headImage = (SimpleDraweeView) headView.findViewById(R.id.sdAdvertImg);
                UiTools.loadImage(headImage, AppApplication.advertData.productCategory.image);
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PushRedirect.jumpByType(activity, AppApplication.advertData.productCategory.redirectType, AppApplication.advertData.productCategory.redirect, null);
                    }
                });
                xrvTypeList.addHeaderView(headView);
            }
        }
    }

    /**
     * Called back by a popup with the position of its tab, which is then highlighted in the
     * indicator.
     */
    @Override
    public void onDismissed(int position) {
        viewPagerSecondIndicator.highlightTab(position);
    }

    /**
     * Ends whichever progress indicator is running: the top one for a refresh, the bottom one for
     * load-more.
     */
    @Override
    public void onLoadComplete(boolean isRefresh) {
        if (isRefresh) {
            xrvTypeList.refreshComplete();
        } else {
            xrvTypeList.loadMoreComplete();
        }
    }

    /**
     * Only the GPS provider is checked; a network-only location setting counts as off.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * Without GPS, a toast is shown and resetTagFilter undoes the sort-tag choice in the strip;
     * with GPS, the flow goes on to the permission check.
     */
    private void checkGpsAndLocate() {
        if (!isGpsEnabled()) {
            ToastUtil.showShortToast("请开启GPS定位服务");
            resetTagFilter();
        } else {
            Log.e("HotelMapActivity", "GPS定位服务已开启");
            checkLocationPermission();
        }
    }

    /**
     * Stops and unregisters any earlier client first, so that only one client delivers fixes to
     * locationListener. The new client asks for GPS, no address, and gcj02 coordinates, and its
     * fixes arrive in LocationReceiver.
     */
    private void startLocating() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        try {
            locationClient = new LocationClient(activity.getApplicationContext());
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
     * rxPermissions is created here and then reused, and requestFineLocationEach relies on it
     * being set. If the permission is already granted, locating starts at once; otherwise a dialog
     * runs the request on confirm and resetTagFilter on cancel.
     */
    private void checkLocationPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(activity);
        }
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocating();
            return;
        }
        PermissionDialogs.showLocationPermissionDialog(activity,
                new Runnable() {
                    @Override
                    public void run() {
                        requestFineLocationEach();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        resetTagFilter();
                    }
                });
    }

    /**
     * Grant starts locating. Both kinds of denial, with or without the rationale flag, show the
     * same toast and reset the tag strip.
     */
    private void requestFineLocationEach() {
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            startLocating();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.showShortToast(activity.getString(R.string.permission_hint5));
                            resetTagFilter();
                        } else {
                            ToastUtil.showShortToast(activity.getString(R.string.permission_hint5));
                            resetTagFilter();
                        }
                    }
                });
    }

    /**
     * Sets the tag id as the sort field, syncs tab 4's title and popup, and reloads, then reports
     * an analytics code for tag ids "1" to "5". Example: tag "3" reports "20". Any other id
     * reports nothing.
     */
    public final void applyTagSelection(V1Products.TagList tag) {
        presenter.setSortField(tag.tagId);
        applyTab4Filter(tag.tagId, tag.tagName);
        resetListToTop();
        String reportPath;
        switch (tag.tagId) {
            case "1":
                reportPath = "18";
                break;
            case "2":
                reportPath = "19";
                break;
            case "3":
                reportPath = "20";
                break;
            case "4":
                reportPath = "21";
                break;
            case "5":
                reportPath = "17";
                break;
            default:
                reportPath = "";
        }
        if (!TextUtils.isEmpty(reportPath)) {
            AnalyticsUtils.reportPathWithExtra("pages/category/index", reportPath);
        }
    }

    /**
     * Only redraws the adapter; the goods it shows come from the presenter.
     */
    @Override
    public void notifyListChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the index in the presenter; showTabPopup later uses it to choose the item whose
     * tabs are shown.
     */
    public void setSortType(int position) {
        if (presenter != null) {
            presenter.setSelectedIndex(position);
        }
    }

    /**
     * Same routing of the second id as in init, but chosen by the presenter's category id instead
     * of the list type; an empty secCid leaves both values as they are.
     */
    public void setSortTypeWithSubCategory(int position, String secCid) {
        if (presenter != null) {
            presenter.setSelectedIndex(position);
            if (!TextUtils.isEmpty(secCid)) {
                if ("3".equals(presenter.getCategoryId())) {
                    presenter.setTabId(secCid);
                    currentTagId = secCid;
                } else {
                    presenter.setSubCategoryId(secCid);
                }
            }
        }
    }

    /**
     * Shows a sub-category choice made outside this page on tab "1" or "6". Nothing happens when
     * the id is empty and no reset is asked for, when the presenter is missing, or when the
     * display mode is not 0.
     */
    @Override
    public void updateSubCategory(String title, boolean isResetTab) {
        if (TextUtils.isEmpty(title) && !isResetTab) {
            return;
        }
        if (presenter == null) {
            return;
        }
        if (presenter.getDisplayMode() != 0) {
            return;
        }
        List<V1Products.Data.Item.TabList> tabs = presenter.getTabList();
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        int updatedIndex = 0;
        String updatedTitle = null;
        boolean hasChanged = false;
        // Counts tabs until the first one with id "1" or "6". If no such tab exists, the index
        // ends at tabs.size() and the title stays null. Example: tab ids ["2","1","4"] give index
        // 1.
        for (V1Products.Data.Item.TabList tabItem : tabs) {
            if (!"1".equals(tabItem.tabId) && !"6".equals(tabItem.tabId)) {
                updatedIndex++;
                continue;
            }
            // Turns the id into its sub-item name; hasChanged is set when that name differs from
            // the tab's default name, which decides between the selected-text and the highlighted
            // look.
            updatedTitle = findTabName(title, tabItem);
            if (updatedTitle != null && !updatedTitle.equals(tabItem.tabName)) {
                hasChanged = true;
            }
            break;
        }
        selectedIndex = updatedIndex;
        viewPagerSecondIndicator.setTabTitle(updatedTitle, updatedIndex);
        if (!TextUtils.isEmpty(title) && hasChanged) {
            viewPagerSecondIndicator.setTextSelected(updatedIndex);
        } else {
            viewPagerSecondIndicator.highlightTab(updatedIndex);
        }
        // Writes the id into the presenter through applySortFilter, but reloads only when
        // isResetTab is true.
        applySortFilter(title);
        if (isResetTab) {
            resetListToTop();
        }
    }

    @Override
    public void showEmpty() {
        elTypeListContains.showEmpty(R.string.no_product_list, R.mipmap.icon_img_null_new, true);
    }

    /**
     * Called by the LocationTypePopups. The type picks which presenter value the code goes to: "1"
     * sub-category, "4" sort field, "5" price range, "6" tab id. Any other type only updates the
     * title and reloads.
     */
    @Override
    public void onTypeSelected(String type, String code, String title, int index) {
        viewPagerSecondIndicator.setTabTitle(title, index);
        // Code "-1" switches the tab to its highlighted look instead of keeping the selected text.
        if ("-1".equals(code)) {
            viewPagerSecondIndicator.highlightTab(index);
        }
        String id = code;
        if ("1".equals(type)) {
            presenter.setSubCategoryId(id);
            AnalyticsUtils.trackFilterClick(activity, "36", "1", title, presenter.getCategoryId(), presenter.getBrandId());
        } else if ("4".equals(type)) {
            presenter.setSortField(id);
            // After a sort is chosen from the popup, the quick-tag strip is re-marked to match the
            // new sort field.
            resetTagFilter();
            AnalyticsUtils.trackFilterClick(activity, "36", "4", title, presenter.getCategoryId(), presenter.getBrandId());
        } else if ("5".equals(type)) {
            presenter.setPriceRange(id);
            AnalyticsUtils.trackFilterClick(activity, "36", "5", title, presenter.getCategoryId(), presenter.getBrandId());
        } else if ("6".equals(type)) {
            presenter.setTabId(id);
            // After a tab-6 choice, the extra tag value is cleared and the strip is re-marked by
            // the tab id, but only in the special layout.
            resetTagFilterIfEmpty();
            AnalyticsUtils.trackFilterClick(activity, "38", "6", title, presenter.getCategoryId(), presenter.getBrandId());
        }
        resetListToTop();
    }

    @Override
    public void onNoMoreData(boolean b) {
        xrvTypeList.setNoMore(true);
    }

    @Override
    public void onLoadingChanged(boolean b) {

    }

    /**
     * Passes true as the third argument when the presenter's goods are null or empty, and false
     * when the list already has goods.
     */
    @Override
    public void showError(String title, String errorDesc) {
        if (presenter != null && presenter.getGoods() == null || presenter.getGoods().isEmpty()) {
            showErrorView(title, errorDesc, true, elTypeListContains, null);
        } else {
            showErrorView(title, errorDesc, false, elTypeListContains, null);
        }
    }

    @Override
    public void hide() {
        elTypeListContains.showContent();
    }

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View v) {
        scrollToTop();
    }

    /**
     * Clears the sort-order value that onCategoryPicked sets, shows the given title on the tab and
     * reloads.
     */
    @Override
    public void onTitleUpdated(String result, int position) {
        presenter.setSortOrder("");
        viewPagerSecondIndicator.setTabTitle(result, position);
        resetListToTop();
        viewPagerSecondIndicator.highlightTab(position);
    }

    /**
     * Clears the date filter and restores the tab's default title: the check-in date label for
     * category "3", the display-time label when the city id is "2", and the plain time label
     * otherwise.
     */
    @Override
    public void onClear(int position) {
        presenter.setFilterKey("");
        String title = getString(R.string.time);
        if ("3".equals(presenter.getCategoryId())) {
            title = getString(R.string.checkin_date);
        } else if ("2".equals(presenter.getKeyword())) {
            title = getString(R.string.display_time);
        }
        viewPagerSecondIndicator.setTabTitle(title, position);
        resetListToTop();
        viewPagerSecondIndicator.highlightTab(position);
    }

    /**
     * Stores the presenter's buildTrackParams result for the chosen third-level item as the sort
     * order, then reloads; a "-1" tab id also highlights the tab.
     */
    @Override
    public void onCategoryPicked(String tabId, String name, int position, V1Products.Data.Item.TabList.ThrCList thrC, int index) {
        viewPagerSecondIndicator.setTabTitle(name, position);
        if ("-1".equals(tabId)) {
            viewPagerSecondIndicator.highlightTab(position);
        }
        String subCategoryId = presenter.buildTrackParams(thrC, index);
        presenter.setSortOrder(subCategoryId);
        resetListToTop();
        AnalyticsUtils.trackFilterClick(activity, "36", "2", name, presenter.getCategoryId(), presenter.getBrandId());
    }

    /**
     * Uses selectedIndex as the title position, because the date popup was opened from the tab
     * that onSecondItemClick recorded there.
     */
    @Override
    public void onDateChosen(String checkIn, String displayText) {
        viewPagerSecondIndicator.setTabTitle(displayText, selectedIndex);
        presenter.setFilterKey(checkIn);
        resetListToTop();
        AnalyticsUtils.trackFilterClick(activity, "36", "3", displayText, presenter.getCategoryId(), presenter.getBrandId());
    }

    public boolean isOnTop() {
        return isOnTop;
    }

    /**
     * MainActivity is told first and the field is set after; onVisible calls this with the stored
     * value to push it again.
     */
    private void setOnTopState(boolean isOnTop) {
        Logger.debug(TAG, "置顶发生变化=" + isOnTop);
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.updateLotteryMargin(isOnTop);
        }
        this.isOnTop = isOnTop;
    }

    /**
     * Returns null only when activity is null; otherwise the activity is cast to MainActivity
     * without a check.
     */
    private MainActivity getMainActivity() {
        if (activity != null) {
            return (MainActivity) activity;
        }
        return null;
    }

    /**
     * The shared reload path after any filter change. It scrolls to row 0 first, so the new first
     * page is shown from its top, and it shows the loading view before the presenter refreshes.
     */
    public void resetListToTop() {
        xrvTypeList.scrollToPosition(0);
        showLoading();
        presenter.refreshProducts();
    }

    /**
     * Stops paging when the loaded goods count equals the presenter's total; otherwise it asks for
     * the next page.
     */
    @Override
    public void onLoadMore() {
        Logger.debug(TAG, "onLoadMore");
        if (presenter.getTotalCount() == presenter.getGoods().size()) {
            xrvTypeList.setNoMore(true);
        } else {
            presenter.loadMore();
        }
    }

    /**
     * Smooth-scrolls to row 0 and, when the parent is a TabTypeFragment2, also tells it to
     * refresh.
     */
    public final void scrollToTop() {
        UiTools.smoothScrollTo(xrvTypeList, presenter.getGoods(), 0);
        if (getParentFragment() instanceof TabTypeFragment2) {
            ((TabTypeFragment2) getParentFragment()).refresh();
        }
    }

    /**
     * showTabPopup runs before selectedIndex is updated, so the dismiss it causes resets the arrow
     * of the previously open tab, not the one just clicked.
     */
    @Override
    public void onSecondItemClick(int selectedIndex) {
        showTabPopup(selectedIndex);
        this.selectedIndex = selectedIndex;
        viewPagerSecondIndicator.setTranslationX(selectedIndex);
    }

    /**
     * Reloads without showing the loading view, because the empty layout is already on screen.
     */
    @Override
    public void onReload() {
        if (presenter != null) {
            presenter.refreshProducts();
        }
    }

    /**
     * The view pager is always kept, but the data is bound only if the presenter already exists.
     */
    public void bindViewPager(V1Products.Data data, int position, ViewPager viewPager) {
        this.viewPager = viewPager;
        if (presenter != null) {
            presenter.bindData(data, position);
        }
    }

    public final void setupTabsFromItem(V1Products.Data.Item itemData) {
        if (itemData != null && itemData.tabList != null) {
            onTabListLoaded(itemData.tabList);
        }
    }

    /**
     * The adapter is built over the presenter's goods list, so later loads reach the screen
     * through notifyListChanged.
     */
    public final void setupAdapter() {
        adapter = new MainFirstBoutiqueAdatper(getActivity(), presenter.getGoods(), "37");
        xrvTypeList.setAdapter(adapter);
    }

    /**
     * Returns the name of the sub-item whose id matches; with no match, an empty id or no
     * sub-items, it returns the tab's default name.
     */
    public final String findTabName(String targetId, V1Products.Data.Item.TabList tab) {
        if (!TextUtils.isEmpty(targetId) && tab.list != null) {
            for (V1Products.Data.Item.TabList.ThrCList subItem : tab.list) {
                if (targetId.equals(subItem.id)) {
                    return subItem.name;
                }
            }
            return tab.tabName;
        }
        return tab.tabName;
    }

    /**
     * For category "3" the id becomes the tab id and currentTagId, and the sixth popup and the
     * strip are synced. Otherwise it becomes the sub-category id and the first popup is synced. A
     * popup not yet created gets the value when it is constructed.
     */
    public final void applySortFilter(String sortId) {
        if ("3".equals(presenter.getCategoryId())) {
            if (!TextUtils.isEmpty(sortId) && sixthTabPopup != null) {
                sixthTabPopup.selectTabById(sortId);
            } else if (sixthTabPopup != null) {
                sixthTabPopup.resetSelection();
            }
            presenter.setTabId(sortId);
            currentTagId = sortId;
            resetTagFilterIfEmpty();
        } else {
            presenter.setSubCategoryId(sortId);
            if (!TextUtils.isEmpty(sortId) && firstTabPopup != null) {
                firstTabPopup.selectTabById(sortId);
            } else if (firstTabPopup != null) {
                firstTabPopup.resetSelection();
            }
        }
    }

    /**
     * Finds the index of tab "6", shows the given name or the tab's default name when the name is
     * empty, sets the selected or highlighted look, and writes the id into the presenter. If there
     * is no tab "6", the index equals the list size.
     */
    public final void updateTab6Indicator(String sortId, String sortName) {
        List<V1Products.Data.Item.TabList> tabList = presenter.getTabList();
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        int displayIndex = 0;
        String displayName = sortName;
        for (V1Products.Data.Item.TabList tab : tabList) {
            if (!"6".equals(tab.tabId)) {
                displayIndex++;
                continue;
            }
            if (TextUtils.isEmpty(sortName)) {
                displayName = tab.tabName;
            } else {
                displayName = sortName;
            }
            break;
        }
        viewPagerSecondIndicator.setTabTitle(displayName, displayIndex);
        if (!TextUtils.isEmpty(sortId)) {
            viewPagerSecondIndicator.setTextSelected(displayIndex);
        } else {
            viewPagerSecondIndicator.highlightTab(displayIndex);
        }
        presenter.setTabId(sortId);
    }

    /**
     * Same search and display as updateTab6Indicator, but for tab "4", and it does not write to
     * the presenter; the callers set the sort field themselves.
     */
    public final void updateTab4Indicator(String sortId, String sortName) {
        List<V1Products.Data.Item.TabList> tabList = presenter.getTabList();
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        int displayIndex = 0;
        String displayName = sortName;
        for (V1Products.Data.Item.TabList tab : tabList) {
            if (!"4".equals(tab.tabId)) {
                displayIndex++;
                continue;
            }
            if (TextUtils.isEmpty(sortName)) {
                displayName = tab.tabName;
            } else {
                displayName = sortName;
            }
            break;
        }
        viewPagerSecondIndicator.setTabTitle(displayName, displayIndex);
        if (!TextUtils.isEmpty(sortId)) {
            viewPagerSecondIndicator.setTextSelected(displayIndex);
        } else {
            viewPagerSecondIndicator.highlightTab(displayIndex);
        }
    }

    /**
     * Works only in the presenter's special layout. An empty id resets the sixth popup's
     * selection, and a non-empty id selects that id in it; either way the tab-6 title is updated.
     */
    public final void applyTab6Filter(String tagId, String tagName) {
        if (presenter == null || !presenter.isSpecialLayout()) {
            return;
        }
        currentTagId = tagId;
        if (TextUtils.isEmpty(tagId)) {
            updateTab6Indicator(tagId, tagName);
            if (sixthTabPopup != null) {
                sixthTabPopup.resetSelection();
            }
            return;
        }
        if (sixthTabPopup != null) {
            sixthTabPopup.selectTabById(tagId);
        }
        updateTab6Indicator(tagId, tagName);
    }

    /**
     * Keeps tab 4's popup and title in line with the quick sort tags: an empty id resets the
     * popup, and any other id selects it.
     */
    public final void applyTab4Filter(String sortId, String sortName) {
        if (presenter == null) {
            return;
        }
        currentTagId = sortId;
        if (TextUtils.isEmpty(sortId)) {
            updateTab4Indicator(sortId, sortName);
            if (fourthTabPopup != null) {
                fourthTabPopup.resetSelection();
            }
            return;
        }
        if (fourthTabPopup != null) {
            fourthTabPopup.selectTabById(sortId);
        }
        updateTab4Indicator(sortId, sortName);
    }

    /**
     * In the special layout, always clears the extra tag value and, when a tab id is set, marks
     * the strip tag that matches it.
     */
    public final void resetTagFilterIfEmpty() {
        if (presenter != null && presenter.isSpecialLayout()) {
            presenter.setExtraParam(null);
            if (filterAdapter != null && presenter.getTabId() != null) {
                filterAdapter.selectTag(presenter.getTabId());
            }
        }
    }

    /**
     * Does nothing when the strip holds filter tags, that is, when its first tag is not a sort
     * tag. Otherwise it clears the extra tag value and marks the tag matching the current sort
     * field, or marks none when the sort field is null.
     */
    public final void resetTagFilter() {
        if (presenter == null) {
            return;
        }
        if (filterTags != null && filterTags.size() > 0 && !filterTags.get(0).isSort) {
            return;
        }
        presenter.setExtraParam(null);
        if (filterAdapter != null) {
            if (presenter.getSortField() != null) {
                filterAdapter.selectTag(presenter.getSortField());
            } else {
                filterAdapter.selectTag("");
            }
        }
    }

    /**
     * Looks up the clicked tab in the presenter's currently selected item. Clicking the tab whose
     * popup is open closes it. Otherwise every popup is closed and the tab id chooses one popup:
     * "3" date, "2" category, and "1", "5", "4", "6" a LocationTypePopup.
     */
    public final void showTabPopup(int position) {
        V1Products.Data productData = presenter.getProductData();
        if (productData == null || productData.list == null || productData.list.size() <= 0) {
            return;
        }
        V1Products.Data.Item currentItem = productData.list.get(presenter.getSelectedIndex());
        if (currentItem.tabList == null || currentItem.tabList.size() <= 0) {
            return;
        }
        V1Products.Data.Item.TabList tab = currentItem.tabList.get(position);
        if (tab.tabId.equals(selectedTabId)) {
            dismissAllPopups();
            selectedTabId = "";
            return;
        }
        dismissAllPopups();
        selectedTabId = tab.tabId;
        if ("3".equals(selectedTabId)) {
            if (datePopup == null) {
                datePopup = new CalendarPopup(activity, getPopupHeight(), this);
                datePopup.setOnDismissListener(dismissListener);
            }
            // Each show passes a fresh height, while the constructor keeps the height, item and
            // position it was first built with.
            datePopup.showDropDown(viewPagerSecondIndicator, position, getPopupHeight());
            // The calendar notice is shown only for category "3" with sub-category "63" when no
            // date has been chosen yet; both of its click callbacks are empty.
            if ("3".equals(presenter.getCategoryId())
                    && "63".equals(presenter.getSubCategoryId())
                    && TextUtils.isEmpty(presenter.getFilterKey())) {
                DialogTextShowFragment dialog = DialogTextShowFragment.newSimpleInstance(
                        activity.getString(R.string.calendar_top_warn),
                        activity.getString(R.string.delete),
                        ContextCompat.getColor(activity, R.color.c_EF3824),
                        new OnDialogFragmentClickListener() {
                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onConfirmClick() {
                            }
                        });
                dialog.show(activity.getFragmentManager(), "Tripper");
            }
        } else if ("2".equals(tab.tabId)) {
            if (secondTabPopup == null) {
                secondTabPopup = new CategoryPopup(activity, getPopupHeight(), this, currentItem, position);
                secondTabPopup.setOnDismissListener(dismissListener);
            }
            secondTabPopup.showAt(viewPagerSecondIndicator, getPopupHeight());
        } else if ("1".equals(tab.tabId)) {
            if (firstTabPopup == null) {
                // The first-tab popup starts on the current sub-category, the fifth on nothing,
                // and the fourth and sixth on currentTagId.
                firstTabPopup = new LocationTypePopup(activity, getPopupHeight(), this, currentItem, position, presenter.getSubCategoryId());
                firstTabPopup.setOnDismissListener(dismissListener);
            }
            firstTabPopup.showAt(viewPagerSecondIndicator, getPopupHeight());
        } else if ("5".equals(tab.tabId)) {
            if (fifthTabPopup == null) {
                fifthTabPopup = new LocationTypePopup(activity, getPopupHeight(), this, currentItem, position, null);
                fifthTabPopup.setOnDismissListener(dismissListener);
            }
            fifthTabPopup.showAt(viewPagerSecondIndicator, getPopupHeight());
        } else if ("4".equals(tab.tabId)) {
            if (fourthTabPopup == null) {
                fourthTabPopup = new LocationTypePopup(activity, getPopupHeight(), this, currentItem, position, currentTagId);
                fourthTabPopup.setOnDismissListener(dismissListener);
            }
            fourthTabPopup.showAt(viewPagerSecondIndicator, getPopupHeight());
        } else if ("6".equals(tab.tabId)) {
            if (sixthTabPopup == null) {
                sixthTabPopup = new LocationTypePopup(activity, getPopupHeight(), this, currentItem, position, currentTagId);
                sixthTabPopup.setOnDismissListener(dismissListener);
            }
            sixthTabPopup.showAt(viewPagerSecondIndicator, getPopupHeight());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug(TAG, "onAttach()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(TAG, "onDetach()");
    }

    /**
     * Cancels the adapter's countdowns and stops this object's location client, since the client
     * is started on the application context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelCountDowns();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        // The sort popup's "nearest" entry starts its own client.
        if (fourthTabPopup != null && fourthTabPopup.locationClient != null) {
            fourthTabPopup.locationClient.unRegisterLocationListener(fourthTabPopup.locationListener);
            fourthTabPopup.locationClient.stop();
        }
    }

    /**
     * Pull-to-refresh skips showLoading because the list header already shows progress.
     */
    @Override
    public void onRefresh() {
        Logger.debug(TAG, "onRefresh");
        presenter.refreshProducts();
    }

    public void onRefreshData() {
        showProgress(true);
    }

    /**
     * Fills the strip only once; while filterTags holds any tags, later calls are ignored. The
     * strip and its divider are shown, and the label depends on whether the first tag is a sort
     * tag.
     */
    @Override
    public void onTagListLoaded(List<V1Products.TagList> tagLists) {
        if (filterTags != null && filterTags.size() > 0) {
            return;
        }
        if (tagLists != null && tagLists.size() > 0) {
            ll_type_hotel.setVisibility(View.VISIBLE);
            v_type_hotel.setVisibility(View.VISIBLE);
            if (filterTags != null) {
                filterTags.clear();
                filterTags.addAll(tagLists);
            }
            if (filterAdapter != null) {
                filterAdapter.notifyDataSetChanged();
            }
            if (tagLists.get(0).isSort) {
                tv_type_hotel_filter.setText("快捷排序");
            } else {
                tv_type_hotel_filter.setText("快捷筛选");
            }
        }
    }

    /**
     * Horizontal strip whose adapter receives the same new list that filterTags now points to; tag
     * clicks come back through onTagClick.
     */
    public final void initHotelFilter() {
        ArrayList<V1Products.TagList> tags = new ArrayList<>();
        filterTags = tags;
        filterAdapter = new HotelTypeAdapter(activity, tags);
        filterAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_type_hotel_filter.setLayoutManager(layoutManager);
        rl_type_hotel_filter.setAdapter(filterAdapter);
    }

    /**
     * Builds the indicator titles once. If the indicator already has titles, the call is ignored,
     * so the tabs from the arguments in init and the later tabs from the presenter do not both
     * fill it.
     */
    @Override
    public void onTabListLoaded(List<V1Products.Data.Item.TabList> tabList) {
        if (tabList == null || tabList.size() <= 0) {
            return;
        }
        if (viewPagerSecondIndicator.getmDatas() != null && viewPagerSecondIndicator.getmDatas().size() > 0) {
            return;
        }
        List<String> items = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            items.add(tabList.get(i).tabName);
        }
        viewPagerSecondIndicator.setOnSecondItemClickListener(this);
        viewPagerSecondIndicator.setVisibleTabCount(tabList.size());
        viewPagerSecondIndicator.setTabItemTitles(items);
    }

    /**
     * Sort tags: choosing "5" stores the tag and waits for a location fix, and the reload then
     * happens in LocationReceiver. Choosing any other sort tag applies it at once, and clearing
     * one resets the sort and tab 4 and reloads. Filter tags set or clear the extra tag value,
     * sync tab 6 and always reload.
     */
    @Override
    public void onTagClick(V1Products.TagList tagList) {
        if (tagList.isSort) {
            if (tagList.isSelect) {
                if ("5".equals(tagList.tagId)) {
                    selectedTag = tagList;
                    checkGpsAndLocate();
                } else {
                    applyTagSelection(tagList);
                }
            } else {
                presenter.setSortField(null);
                applyTab4Filter(null, null);
                resetListToTop();
            }
        } else {
            if (tagList.isSelect) {
                presenter.setExtraParam(tagList.tagId);
                applyTab6Filter(tagList.tagId, tagList.tagName);
                AnalyticsUtils.trackFilterClick(activity, "38", "6", tagList.tagName, presenter.getCategoryId(), presenter.getBrandId());
            } else {
                presenter.setExtraParam(null);
                applyTab6Filter(null, null);
            }
            resetListToTop();
        }
    }
}
