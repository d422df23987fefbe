/*
 * Shows a product list chosen by an id from the launching intent, mixes business items into it and
 * shows the list's coupons in a collapsible header. initData reads the intent, hooks the login and
 * logout bus events and starts the first load. requestGoodsList fills BusinessCache and asks for
 * the product list, whose response V1ItemSubscriber handles. That subscriber writes goodsList and
 * coupons back through the static helpers, calls mixBusinessItems, rebuilds the adapter and
 * refreshes the coupon header. Pull-to-refresh, the login event and the retry button all send the
 * same request again.
 */
package com.bj.developer.lexueying.ui.model.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiRequests;

import app.adapter.CouponAdapter;
import app.divider.DividerItemDecoration;
import app.util2.AppConfigStore;
import app.util2.Navigator;

import butterknife.BindView;
import butterknife.OnClick;

import cache.BusinessCache;
import bus.EventBus;

import rx.functions.Action1;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.adapter.MainFirstBoutiqueAdatper;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.GoodsBusinessItem;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1HomeBusiness;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import log.Logger;
import common.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends AppBaseSlideFragmentActivity {
    public static final String TAG = "GoodsListActivity";

    @BindView(R.id.elGoodsListContains)
    EmptyLayout elGoodsListContains;
    @BindView(R.id.xrvGoodsList)
    XRecyclerView xrvGoodsList;
    @BindView(R.id.tvCommonTitle)//商品列表的标题
            TextView tvCommonTitle;

    /**
     * Both bus streams are kept so onDestroy can unregister them.
     */
    public rx.Observable<String> loginSubscription;

    public rx.Observable<String> logoutSubscription;

    public MainFirstBoutiqueAdatper goodsAdapter;
    public List<GoodsItem> goodsList;

    /**
     * Item id from the intent, reused by pull-to-refresh and login reloads; "-1" is the only value
     * checked against login state.
     */
    public String data;

    /**
     * coupons holds the full list from the last response, while displayedCoupons is the list
     * couponAdapter was built with and is refilled in place by updateCouponView.
     */
    public List<CouponData> coupons;
    public List<CouponData> displayedCoupons;
    public CouponAdapter couponAdapter;

    public View headerView;
    public LinearLayout couponContainer;
    public RecyclerView couponRecyclerView;
    public TextView couponButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {

            data = getIntent().getStringExtra("data");
            String title = getIntent().getStringExtra("title");
            int type = getIntent().getIntExtra("type", 0);
            // Any type other than 2, including the default 0 when the extra is absent, becomes 1.
            type = (type == 2 ? 2 : 1);

            if (!TextUtils.isEmpty(title)) {
                tvCommonTitle.setText(title);
            } else {
                tvCommonTitle.setText(getString(R.string.goods_list));
            }

            loginSubscription = EventBus.getInstance().register("user_login");
            // A login event reloads with type 1, not with the type from the intent.
            EventBus.getInstance().subscribe(loginSubscription, new Action1<Object>() {//登录成功后商品列表页面加载数据
                @Override
                public void call(Object obj) {
                    if (isFinishing()) {
                        return;
                    }
                    if (getIntent() != null) {
                        requestGoodsList(data, 1);
                    } else {
                        elGoodsListContains.showEmpty(R.string.no_product_list, R.mipmap.img_null_search, true);
                    }
                }
            });
            logoutSubscription = EventBus.getInstance().register("user_login_close");
            EventBus.getInstance().subscribe(logoutSubscription, new Action1<Object>() {//直接关闭当前界面

                @Override
                public void call(Object obj) {
                    Logger.log(TAG, "关闭当前界面");
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                }
            });

            if (!TextUtils.isEmpty(data)) {
                elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                // For "-1" a signed-out user is sent to login and no request is made yet, so the
                // load comes later from the login event. The from_id and from_time prefs are
                // written whether or not the user is signed in.
                if ("-1".equals(data)) {
                    if (!AppConfigStore.getInstance(GoodsListActivity.this).isLoggedIn()) {
                        Navigator.requireLogin(GoodsListActivity.this);
                    } else {
                        requestGoodsList(data, type);
                    }
                    AppConfigStore.getInstance(AppApplication.getContext())
                            .putPref("from_id", "1010000232");
                    PrefsHelper.getInstance(AppApplication.getContext())
                            .putString("from_time", String.valueOf(System.currentTimeMillis()));
                } else {
                    requestGoodsList(data, type);
                }
            } else {
                // With an empty id there is nothing to load, so the screen closes, as it does when
                // there is no intent.
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Sets the generic title unconditionally and turns the right-hand button into a search
        // icon, which btnIvShareRight opens.
        tvCommonTitle.setText(getString(R.string.goods_list));
        LinearLayout llRight = (LinearLayout) findViewById(R.id.ll_comment_right);
        llRight.setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.ivShareRight)).setImageResource(R.mipmap.btn_search_nor);
        initRecyclerView();
    }

    private void initRecyclerView() {
        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvGoodsList.setLayoutManager(layoutManager);

        xrvGoodsList.addItemDecoration(new DividerItemDecoration(this, 1));

        xrvGoodsList.setRefreshProgressStyle(22);
        xrvGoodsList.setLoadingMoreProgressStyle(7);
        // Only pull-to-refresh is used; load-more is off, so onLoadMore stays empty.
        xrvGoodsList.setLoadingMoreEnabled(false);
        xrvGoodsList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Type is read from the intent again with the same 2-or-1 rule as initData.
                int type = getIntent().getIntExtra("type", 0);
                type = (type == 2 ? 2 : 1);

                if (!TextUtils.isEmpty(getData(GoodsListActivity.this))) {
                    loadGoodsList(GoodsListActivity.this, getData(GoodsListActivity.this), type);
                }
            }

            @Override
            public void onLoadMore() {
            }
        });

        headerView = createHeaderView();
        // The header starts at zero height, overriding the WRAP_CONTENT set in createHeaderView,
        // so it takes no space until updateCouponView reveals it.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        xrvGoodsList.addHeaderView(headerView);
    }

    public static String getData(GoodsListActivity activiy) {
        return activiy.data;
    }

    private View createHeaderView() {
        View cView = LayoutInflater.from(this).inflate(R.layout.header_goodslist_coupon, null);

        cView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        couponContainer = (LinearLayout) cView.findViewById(R.id.ll_headcoupon_tophead);
        couponRecyclerView = (RecyclerView) cView.findViewById(R.id.rv_main_coupon);
        couponButton = (TextView) cView.findViewById(R.id.tv_coupon_boottom);

        couponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the selected state switches between the collapsed and full coupon
                // views, which updateCouponView reads back.
                couponButton.setSelected(!couponButton.isSelected());
                refreshCouponView(GoodsListActivity.this);
            }
        });

        // Must run after couponRecyclerView has been looked up above.
        initCouponList();

        return cView;
    }

    private void loadBusinessList() {
        // Fetches business items for the stored location into BusinessCache for mixBusinessItems.
        // A null, empty or failed response leaves the earlier cache contents in place.
        BDLocation location = AppConfigStore.getInstance(this).getLocation();
        ApiRequests.getHomeBusiness("v1", 1, 20, location.getLatitude(), location.getLongitude())
                .subscribe(new BaseHttpResultSubscriber<V1HomeBusiness>() {
                    @Override
                    public void onFailure(String code, String message, Throwable throwable) {
                        super.onFailure(code, message, throwable);
                    }

                    @Override
                    public void onNext(V1HomeBusiness business) {
                        if (business != null) {
                            V1HomeBusiness.Data businessData = business.data;
                            if (businessData != null) {
                                List<GoodsBusinessItem> list = businessData.list;
                                if (list != null && list.size() > 0) {
                                    BusinessCache.getInstance().items = business.data.list;
                                }
                            }
                        }
                    }
                });
    }

    public final void initCouponList() {
        // The adapter holds this list by reference, so later updates must change its contents, not
        // assign a new list.
        displayedCoupons = new ArrayList<>();
        couponAdapter = new CouponAdapter(this, displayedCoupons);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRecyclerView.setLayoutManager(layoutManager);

        couponRecyclerView.setAdapter(couponAdapter);
    }

    public static String getTag() {
        return TAG;
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @OnClick(R.id.ivShareRight)
    public void btnIvShareRight(View view) {
        Navigator.openSearch(GoodsListActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableSwipeBack(true);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering both streams and stopping the adapter's countdowns keeps bus and timer
        // callbacks from reaching a destroyed screen.
        if (loginSubscription != null) {
            EventBus.getInstance().unregister("user_login", loginSubscription);
        }
        if (logoutSubscription != null) {
            EventBus.getInstance().unregister("user_login_close", logoutSubscription);
        }
        if (goodsAdapter != null) {
            goodsAdapter.cancelCountDowns();
        }
    }

    public final void requestGoodsList(String data, int type) {
        // Starts the business-item fetch, then the product fetch. mixBusinessItems only sees the
        // items already in the cache when the product response is handled.
        loadBusinessList();

        String token = AppConfigStore.getInstance(this).getToken();
        ApiRequests.getItemDetail(token, "v1", "item", data, type)
                .subscribe(new V1ItemSubscriber(this, data, type));
    }

    /**
     * This and the other static helpers only forward to an instance method or read or write one
     * field; V1ItemSubscriber and RetryListener use them.
     */
    public static void loadGoodsList(GoodsListActivity activity, String data, int type) {
        activity.requestGoodsList(data, type);
    }

    public static void setGoodsAdapter(GoodsListActivity activity, List goodsList) {
        activity.bindGoodsAdapter(goodsList);
    }

    public final void bindGoodsAdapter(List<GoodsItem> goodsList) {

        // A new adapter is built on each call and replaces the one on the list.
        goodsAdapter = new MainFirstBoutiqueAdatper(this, goodsList, "40");
        xrvGoodsList.setAdapter(goodsAdapter);
    }

    public static List setGoodsList(GoodsListActivity activity, List goodsList) {
        // Stores the response list itself, so mixBusinessItems inserts straight into it.
        activity.goodsList = goodsList;
        return activity.goodsList;
    }

    public static List getGoodsList(GoodsListActivity activity) {
        return activity.goodsList;
    }

    public static void insertBusinessItems(GoodsListActivity activity) {
        activity.mixBusinessItems();
    }

    //每十个商品中随机插入商家套餐
    public final void mixBusinessItems() {
        // Inserts in place one wrapper entry per block of ten products. Odd blocks get a wrapper
        // holding one business item, even blocks one holding two, taken from the cache in order.
        // Nothing happens when either list is empty.
        if ((this.goodsList.size() <= 0) || (BusinessCache.getInstance().items.size() <= 0)) return;

        int size = this.goodsList.size();
        // Number of blocks of ten, rounded up: 25 products give 24/10+1 = 3 and 10 give 1.
        size = (size - 1) / 10 + 1;
        int n = 1;
        for (; n <= size; n += 1) {
            double position = (float) n;
            // For n = 1, 2, 3, 4, 5 this gives (int)0.1 = 0, (int)1.6 = 1, (int)3.1 = 3, (int)4.6
            // = 4 and (int)6.1 = 6. With the extra item taken on even n, the blocks use items 0,
            // then 1-2, then 3, then 4-5, with no gaps or repeats.
            int businessIndex = (int) (position * 1.5 - 1.4);
            // When the cache runs out the loop stops, so later blocks get no wrapper.
            if (BusinessCache.getInstance().items.size() <= businessIndex) {
                break;
            }

            GoodsBusinessItem businessItem = BusinessCache.getInstance().items.get(businessIndex);
            // Random spot 1 to 7 places before the end of block n: 3..9 for n=1, 13..19 for n=2.
            // Each earlier insert has already shifted the list by one. The clamp appends when the
            // list is shorter, as with 5 products.
            int insertIndex = n * 10 - ((int) (Math.random() * 7D) + 1);
            insertIndex = Math.max(insertIndex, 0);
            insertIndex = Math.min(insertIndex, this.goodsList.size());
            if (n % 2 == 1) {
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.hBusinessPackages = new ArrayList<>();
                goodsItem.hBusinessPackages.add(businessItem);
                this.goodsList.add(insertIndex, goodsItem);
            } else {
                // Even blocks also need the next cache item; if it is missing, the loop stops
                // without inserting for this block.
                ++businessIndex;
                if (BusinessCache.getInstance().items.size() <= businessIndex) {
                    break;
                }

                GoodsBusinessItem businessItem2 = BusinessCache.getInstance().items.get(businessIndex);
                GoodsItem goodsItem = new GoodsItem();
                goodsItem.hBusinessPackages = new ArrayList<>();
                goodsItem.hBusinessPackages.add(businessItem);
                goodsItem.hBusinessPackages.add(businessItem2);
                this.goodsList.add(insertIndex, goodsItem);
            }
        }
    }

    public static List setCoupons(GoodsListActivity activity, List coupons) {
        activity.coupons = coupons;
        return activity.coupons;
    }

    public static void refreshCouponView(GoodsListActivity activity) {
        activity.updateCouponView();
    }

    //优惠券超过两张时默认只显示两张，选中后显示全部
    public final void updateCouponView() {
        // coupons must be non-null here. Example: 5 coupons collapsed show coupons 0 and 1 with
        // the s1 label, expanded all 5 with s2; with 1 or 2 coupons the toggle is hidden and all
        // are shown.
        this.displayedCoupons.clear();

        // Reveals the header that initRecyclerView gave zero height.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        couponContainer.setVisibility(View.VISIBLE);

        if (coupons.size() > 2) {
            couponButton.setVisibility(View.VISIBLE);
            if (couponButton.isSelected()) {
                couponButton.setText(getString(R.string.goodslist_coupon_s2));
                this.displayedCoupons.addAll(coupons);
            } else {
                couponButton.setText(getString(R.string.goodslist_coupon_s1));
                this.displayedCoupons.add(coupons.get(0));
                this.displayedCoupons.add(coupons.get(1));
            }
        } else {
            couponButton.setVisibility(View.GONE);
            this.displayedCoupons.addAll(coupons);
        }

        couponAdapter.notifyDataSetChanged();
    }
}
