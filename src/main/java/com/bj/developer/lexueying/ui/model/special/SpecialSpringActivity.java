/*
 * Drives a special topic page built from fixed remote images and a config request. onViewsReady
 * loads the banner and title images and starts loadConfig; after a post it also builds the four
 * content tabs and the more list. onDataReady sets up the title bar, the scroll listener and the
 * two-column grids. loadConfig fills the coupon grid and the share-bonus entry, and every scroll
 * moves a tab strip through updateTabTranslation. Coupon claims go through receiveCoupon, where
 * couponTotal and loadedCouponCount decide when the shared progress dialog closes, and the topic
 * images are evicted from cache on destroy.
 */
package com.bj.developer.lexueying.ui.model.special;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.CouponAdapter;
import adapter.MoreAdapter;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.V1Config;
import com.bj.developer.lexueying.bean.response.V1CouponResult;
import com.bj.developer.lexueying.bean.response.V1IndexTop;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.loading.PullableScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

import log.Logger;

import app.config2.ServerUrls;

import java.util.ArrayList;
import java.util.List;

import tab.TabItem;

import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.NotchUtils;
import app.util2.ToastUtil;

/**
 * 专题
 */
public class SpecialSpringActivity extends AppBaseSlideFragmentActivity
        implements PullableScrollView.ScrollListener, View.OnClickListener, CouponAdapter.OnCouponClickListener {

    @BindView(R.id.iv_special_bg)
    SimpleDraweeView iv_special_bg;
    @BindView(R.id.tv_special_hotel)
    TextView tv_special_hotel;
    @BindView(R.id.tv_special_perform)
    TextView tv_special_perform;
    @BindView(R.id.tv_special_paradise)
    TextView tv_special_paradise;
    @BindView(R.id.tv_special_tour)
    TextView tv_special_tour;
    @BindView(R.id.ll_special_tab)
    LinearLayout ll_special_tab;
    @BindView(R.id.iv_special_icon1)
    SimpleDraweeView iv_special_icon1;
    @BindView(R.id.iv_special_icon2)
    SimpleDraweeView iv_special_icon2;
    @BindView(R.id.iv_special_icon3)
    SimpleDraweeView iv_special_icon3;
    @BindView(R.id.rlTopCommonTitle)
    RelativeLayout rlTopCommonTitle;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.ivShareRight)
    ImageView ivShareRight;
    @BindView(R.id.iv_comment_back)
    ImageView iv_comment_back;
    @BindView(R.id.sc_special_item)
    PullableScrollView sc_special_item;
    @BindView(R.id.ll_special_item)
    EmptyLayout ll_special_item;
    @BindView(R.id.rv_special_coupon)
    RecyclerView rv_special_coupon;
    @BindView(R.id.rv_special_more)
    RecyclerView rv_special_more;
    @BindView(R.id.ll_special_list)
    LinearLayout ll_special_list;

    /**
     * Pixel size of 50dp read in initTabs; it is subtracted from the list's top to find where the
     * tab strip rests.
     */
    public int tabHeight;
    /**
     * Last computed resting position of the tab strip: the top of ll_special_list minus tabHeight.
     */
    public int tabScrollOffset;
    /**
     * Latest vertical scroll position; selectTab compares it with the first title image's bottom.
     */
    public int scrollY;
    /**
     * Index 0 to 3 of the tab text currently marked selected; it starts at 0, matching initTabs
     * selecting the hotel tab.
     */
    public int selectedTab;
    /**
     * The four TabItem pages in tab order; null until the posted initTabs runs, which selectTab
     * checks for.
     */
    public List<TabItem> tabs;

    public CouponAdapter couponAdapter;

    /**
     * couponTotal is the number of claim responses expected for the current batch, and
     * loadedCouponCount counts them from 1.
     */
    public int couponTotal;
    public int loadedCouponCount;
    /**
     * First share-bonus entry from config, or null; tapping the animated image uses its bonusSn.
     */
    public V1Config.ShareBonus shareBonus;

    /**
     * Keeps the tab strip no higher than its resting offset and lets it follow the scroll once the
     * scroll passes that offset. Example: a list top of 800 px and tabHeight of 150 px give 650,
     * so at scrollY 300 the strip sits at 650 and at scrollY 900 it moves to 900. It also makes
     * the strip visible, since initTabs hid it.
     */
    private void updateTabTranslation(int scrollY) {
        tabScrollOffset = ll_special_list.getTop() - tabHeight;
        SpecialSpringActivity.this.scrollY = scrollY;
        int offset = Math.max(scrollY, tabScrollOffset);
        ll_special_tab.setTranslationY(offset);
        ll_special_tab.setVisibility(View.VISIBLE);
    }

    /**
     * Called once per claim response. Because counting starts at 1, with couponTotal 3 the first
     * two responses raise the count to 2 and 3, and the third finds 3 >= 3 and dismisses the
     * dialog. For a single claim, the first response dismisses it at once.
     */
    public final void advanceCouponProgress() {
        if (loadedCouponCount >= couponTotal) {
            dismissProgressDialog();
        } else {
            loadedCouponCount++;
        }
    }

    /**
     * Evicts from the image cache the four topic images built by the URL getters below.
     */
    public final void releaseImages() {
        UiTools.evictImage(getBannerUrl());
        UiTools.evictImage(getRecommendTitleUrl());
        UiTools.evictImage(getMoreTitleUrl());
        UiTools.evictImage(getShareBgUrl());
    }

    @Override
    public void receiveAllCoupons() {
        if (!AppConfigStore.getInstance(this).isLoggedIn()) {
            Navigator.requireLogin(this);
            return;
        }
        if (couponAdapter == null) {
            return;
        }
        List<CouponData> coupons = couponAdapter.getCoupons();
        if (coupons == null || coupons.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.coupon_hint));
            return;
        }
        showProgressDialog(true);
        couponTotal = coupons.size();
        loadedCouponCount = 1;
        for (CouponData coupon : coupons) {
            receiveCoupon(coupon);
        }
    }

    /**
     * Sends one claim with the stored token and the coupon's couponSn. Each response, success or
     * failure, advances the shared progress count before updating that coupon's state in the
     * adapter.
     */
    public void receiveCoupon(CouponData coupon) {
        Logger.logEvent("couponGet", "领取优惠券按钮");
        ApiRequests.receiveCoupon(
                AppConfigStore.getInstance(SpecialSpringActivity.this).getToken(),
                "v1",
                coupon.couponSn
        ).subscribe(new BaseHttpResultSubscriber<V1CouponResult>(SpecialSpringActivity.this) {
            @Override
            public void onFailureWithExtra(String codeNumber, String message, String extra, Throwable cause) {
                super.onFailure(codeNumber, message, cause);
                advanceCouponProgress();
                // One specific error code marks the coupon with state 3 and any other error with
                // state 4. The toast with the server message appears only when no adapter exists.
                if ("0210041002".equals(codeNumber)) {
                    if (couponAdapter != null) {
                        couponAdapter.setCouponState(coupon.couponSn, 3);
                        return;
                    }
                } else if (couponAdapter != null) {
                    couponAdapter.setCouponState(coupon.couponSn, 4);
                    return;
                }
                ToastUtil.showShortToast(message);
            }

            @Override
            public void onNext(V1CouponResult resp) {
                // The progress counter moves before a null body or null data returns.
                advanceCouponProgress();
                if (resp == null || resp.data == null) {
                    return;
                }
                if (couponAdapter != null) {
                    couponAdapter.setCouponState(coupon.couponSn, 100100);
                }
            }
        });
    }

    /**
     * Creates the four tab pages in the order hotel, perform, paradise, tour, and marks the hotel
     * text selected. It hides the strip until the first updateTabTranslation, wires the four texts
     * to onClick and shows the first page in ll_special_list.
     */
    public final void initTabs() {
        tabs = new ArrayList<>();
        tabs.add(new TabItem(this, "3", "-999"));
        tabs.add(new TabItem(this, "2", "-998"));
        tabs.add(new TabItem(this, "1", ""));
        tabs.add(new TabItem(this, "4", ""));
        tv_special_hotel.setSelected(true);
        ll_special_tab.setVisibility(View.INVISIBLE);
        tabHeight = getResources().getDimensionPixelOffset(R.dimen.size_50dp);
        tv_special_hotel.setOnClickListener(this);
        tv_special_perform.setOnClickListener(this);
        tv_special_paradise.setOnClickListener(this);
        tv_special_tour.setOnClickListener(this);

        ll_special_list.removeAllViews();
        ll_special_list.addView(tabs.get(0).getView());
        tabs.get(0).select();
    }

    /**
     * Builds the more grid from five fixed cards, each an image under the topics path with a
     * redirect value, plus the trailing placeholder, and hands them to a new MoreAdapter.
     */
    public final void initMoreList() {
        List<V1IndexTop.Data.Recommend> recommendList = new ArrayList<>();

        V1IndexTop.Data.Recommend hotel = new V1IndexTop.Data.Recommend();
        hotel.image = ServerUrls.getTopicsImageUrl() + "hotel_card.png";
        hotel.redirect = "3";
        recommendList.add(hotel);

        V1IndexTop.Data.Recommend show = new V1IndexTop.Data.Recommend();
        show.image = ServerUrls.getTopicsImageUrl() + "show_card.png";
        show.redirect = "2";
        recommendList.add(show);

        V1IndexTop.Data.Recommend parent = new V1IndexTop.Data.Recommend();
        parent.image = ServerUrls.getTopicsImageUrl() + "parent_card.png";
        parent.redirect = "1";
        recommendList.add(parent);

        V1IndexTop.Data.Recommend sql = new V1IndexTop.Data.Recommend();
        sql.image = ServerUrls.getTopicsImageUrl() + "sql_card.png";
        sql.redirect = "5";
        recommendList.add(sql);

        V1IndexTop.Data.Recommend travel = new V1IndexTop.Data.Recommend();
        travel.image = ServerUrls.getTopicsImageUrl() + "travel_card.png";
        travel.redirect = "4";
        recommendList.add(travel);

        // 末尾追加一个 styleType 为 1 的占位项
        V1IndexTop.Data.Recommend placeHolder = new V1IndexTop.Data.Recommend();
        placeHolder.styleType = 1;
        recommendList.add(placeHolder);

        MoreAdapter moreAdapter = new MoreAdapter(this, recommendList);
        rv_special_more.setAdapter(moreAdapter);
    }

    /**
     * Shows a loading state and requests the config. Success and failure both restore the content,
     * and nothing is done once the screen is finishing.
     */
    private void loadConfig() {
        ll_special_item.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        ApiRequests.getConfig("v1").subscribe(new BaseHttpResultSubscriber<V1Config>() {
            @Override
            public void onFailure(String codeNumber, String message, Throwable cause) {
                if (isFinishing()) {
                    return;
                }
                ll_special_item.showContent();
            }

            @Override
            public void onNext(V1Config resp) {
                if (isFinishing()) {
                    return;
                }
                ll_special_item.showContent();
                if (resp == null || resp.data == null) {
                    return;
                }
                if (resp.data.topics == null) {
                    return;
                }
                // The coupon grid and its click listener are set only when the config has at least
                // one coupon; otherwise couponAdapter stays null and the claim-all path returns
                // early.
                List<CouponData> coupons = resp.data.topics.coupons;
                if (coupons != null && !coupons.isEmpty()) {
                    // 末尾追加一个 styleType 为 1 的占位项
                    CouponData footer = new CouponData();
                    footer.styleType = 1;
                    coupons.add(footer);
                    couponAdapter = new CouponAdapter(SpecialSpringActivity.this, coupons);
                    couponAdapter.setOnCouponClickListener(SpecialSpringActivity.this);
                    rv_special_coupon.setAdapter(couponAdapter);
                }
                List<V1Config.ShareBonus> shareBonusList = resp.data.topics.shareBonus;
                if (shareBonusList != null && !shareBonusList.isEmpty()) {
                    // Only the first entry is kept; a missing or empty list leaves shareBonus
                    // null, so tapping the animated image does nothing.
                    shareBonus = resp.data.topics.shareBonus.get(0);
                }

                // 布局完成后更新 Tab 位置
                rv_special_coupon.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        updateTabTranslation(0);
                    }
                });
            }
        });
    }

    /**
     * Each getter appends a fixed file name to the topics image base, so loadImages and
     * releaseImages always name the same images.
     */
    public final String getBannerUrl() {
        return ServerUrls.getTopicsImageUrl() + "banner.png";
    }

    public final String getRecommendTitleUrl() {
        return ServerUrls.getTopicsImageUrl() + "recommend_title.png";
    }

    public final String getMoreTitleUrl() {
        return ServerUrls.getTopicsImageUrl() + "more_title.png";
    }

    public final String getShareBgUrl() {
        return ServerUrls.getTopicsImageUrl() + "share_bg.gif";
    }

    /**
     * Loads the banner at full size and the two title images capped at 246dp and 194dp wide. The
     * share-bonus image is loaded as an animation and made clickable.
     */
    public final void loadImages() {
        UiTools.loadImage(iv_special_bg, getBannerUrl(), false);

        int maxWidth = getResources().getDimensionPixelOffset(R.dimen.size_246dp);
        UiTools.loadImageWithWidth(iv_special_icon1, getRecommendTitleUrl(), maxWidth, false);
        UiTools.loadAnimatedImage(iv_special_icon2, getShareBgUrl());

        maxWidth = getResources().getDimensionPixelOffset(R.dimen.size_194dp);
        UiTools.loadImageWithWidth(iv_special_icon3, getMoreTitleUrl(), maxWidth, false);

        iv_special_icon2.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_spring;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        loadImages();
        loadConfig();
        tvCommonTitle.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // 布局完成后初始化 Tab 和更多列表
                initTabs();
                initMoreList();
            }
        });
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        NotchUtils.setDarkStatusBarText(getWindow(), true);
        tvCommonTitle.setText(getString(R.string.app_name));
        tvCommonTitle.setTextColor(getResources().getColor(R.color.c_353535));
        iv_comment_back.setImageResource(R.mipmap.ic_red_back);
        rlTopCommonTitle.setBackgroundColor(getResources().getColor(R.color.white));
        sc_special_item.setScrollListener(this);
        // Both grids use two columns with nested scrolling off, so the outer PullableScrollView
        // handles scrolling and reports it through onScrollChanged.
        rv_special_coupon.setLayoutManager(new GridLayoutManager(this, 2));
        rv_special_coupon.setNestedScrollingEnabled(false);
        rv_special_more.setLayoutManager(new GridLayoutManager(this, 2));
        rv_special_more.setNestedScrollingEnabled(false);

        LinearLayout llTitleRight = findViewById(R.id.ll_comment_right);
        llTitleRight.setVisibility(View.VISIBLE);
        ivShareRight.setImageResource(R.mipmap.ic_top_share);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableSwipeBack(false);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @OnClick(R.id.ivShareRight)
    public void btnIvShareRight(View view) {
        // The same string is used as both title and description; the share points to a fixed page
        // path and uses a share image under the topics path.
        String subject = getString(R.string.topic_share);
        DialogShareFragment.newInstance(
                subject,
                subject,
                "/pages/widget/chunjie/index",
                ServerUrls.getTopicsImageUrl() + "share.jpg",
                DialogShareFragment.ShareType.UMMIN
        ).show(getFragmentManager(), "btnIvHotelShareRight");
    }

    //#############  滚动相关 ################
    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Every scroll change re-places the tab strip and records scrollY for selectTab.
        updateTabTranslation(scrollY);
    }

    @Override
    public void onCouponClick(CouponData coupon) {
        if (!AppConfigStore.getInstance(this).isLoggedIn()) {
            Navigator.requireLogin(this);
            return;
        }
        showProgressDialog(true);
        couponTotal = 1;
        loadedCouponCount = 1;
        receiveCoupon(coupon);
    }

    @Override
    public void onClick(View v) {
        // A tab tap first clears the old tab's selected state, then selects the new one and stores
        // its index. The share image opens the bonus only when a bonusSn is known.
        switch (v.getId()) {
            case R.id.iv_special_icon2:
                if (shareBonus != null && !TextUtils.isEmpty(shareBonus.bonusSn)) {
                    Navigator.openRedEnvelopeIn(SpecialSpringActivity.this, shareBonus.bonusSn);
                }
                break;
            case R.id.tv_special_hotel:
                selectTab(selectedTab, false);
                selectTab(0, true);
                selectedTab = 0;
                break;
            case R.id.tv_special_perform:
                selectTab(selectedTab, false);
                selectTab(1, true);
                selectedTab = 1;
                break;
            case R.id.tv_special_paradise:
                selectTab(selectedTab, false);
                selectTab(2, true);
                selectedTab = 2;
                break;
            case R.id.tv_special_tour:
                selectTab(selectedTab, false);
                selectTab(3, true);
                selectedTab = 3;
                break;
        }
    }

    /**
     * Sets one tab text's selected state, and when that tab's page exists it also selects the page
     * and puts it in ll_special_list. This page branch runs for both calls from onClick, so the
     * old page is re-added before the new one replaces it. If the page is scrolled past the first
     * title image it smooth-scrolls back to that image's bottom; for example, at scrollY 1200 with
     * the bottom at 900 it scrolls to 900.
     */
    public final void selectTab(int tabIndex, boolean select) {
        switch (tabIndex) {
            case 0:
                tv_special_hotel.setSelected(select);
                break;
            case 1:
                tv_special_perform.setSelected(select);
                break;
            case 2:
                tv_special_paradise.setSelected(select);
                break;
            case 3:
                tv_special_tour.setSelected(select);
                break;
        }
        if ((tabs != null) && (tabs.size() > tabIndex)) {
            if (scrollY > iv_special_icon1.getBottom()) {
                sc_special_item.smoothScrollTo(0, iv_special_icon1.getBottom());
            }
            tabs.get(tabIndex).select();
            ll_special_list.removeAllViews();
            ll_special_list.addView(tabs.get(tabIndex).getView());
        }
    }

    @Override
    public void onDestroy() {
        // Eviction runs after the base teardown; releaseImages only builds URLs and touches no
        // views.
        super.onDestroy();
        releaseImages();
    }
}
