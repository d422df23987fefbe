/*
 * Shows a product detail screen. It reads the goods id, product data and template id from the
 * launching intent and places a GoodsT5ProductFragment in fl_content. After the decor view runs a
 * posted task, it applies the product data, which loads the ticket list and the gift-pack state.
 * The bottom buy button's text, enabled state and selected state come from productData.buyStatus,
 * showPrice and the fragment's favoriteData, and "event_comment" bus events for the same goods id
 * can also change them. Scroll callbacks from the fragment fade the title bar and show a floating
 * tab strip that mirrors the fragment's own tabs; tapping a floating tab scrolls the fragment.
 * onCreate picks status-bar padding or a top margin depending on notch detection, and onDestroy
 * unobserves the bus, unregisters from the app store and drops pending handler work.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1Config;
import com.bj.developer.lexueying.bean.response.V1Favorite;
import com.bj.developer.lexueying.bean.response.V1GiftPacks;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.model.sql.DistShareActivity;
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.AspectFrameLayout;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerGoodsT5Indicator;
import com.facebook.drawee.view.SimpleDraweeView;

import app.config2.ServerUrls;

import app.action.ChatLauncher;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.NotchUtils;
import app.util2.PushRedirect;
import app.util2.ScrollUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import app.goods.TicketStockComparator;

import log.Logger;
import common.PrefsHelper;

import gift.GiftPackHelper;

import listener.ScrollHeightListener;

import rx.functions.Action1;

import bus.EventBus;
import bus.EventMessage;

import rx.Observable;

import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives scroll, section and tab callbacks from the product fragment, which gets this activity
 * as its tab controller, and handles clicks on the gift-pack image through onClick.
 */
public class GoodsT5DetailActivity extends AppBaseSlideFragmentActivity implements ScrollHeightListener,
        View.OnClickListener, ViewPagerGoodsT5Indicator.TabSelectedListener {

    public static final String TAG = "GoodsT5DetailActivity";

    /**
     * Used only to show the empty state when no goods id was passed in.
     */
    @BindView(R.id.elYczl2parkContainer)
    EmptyLayout elYczl2parkContainer;
    /**
     * Bottom button whose text plus enabled and selected flags encode buy, sold out, error and
     * "want" states.
     */
    @BindView(R.id.tvProductBuy)
    TextView tvProductBuy;
    /**
     * Floating copy of the fragment's tab indicator; it stays GONE until the scroll offset passes
     * the fragment's own indicator.
     */
    @BindView(R.id.viewPagerGoodsT5Indicator1)
    ViewPagerGoodsT5Indicator viewPagerGoodsT5Indicator1;
    @BindView(R.id.ivHotelShareRight)
    ImageView ivHotelShareRight;
    @BindView(R.id.incFooterBuy)
    LinearLayout incFooterBuy;
    /**
     * Title bar whose background alpha starts at 0 and whose height is the scroll threshold for
     * the floating tabs.
     */
    @BindView(R.id.rlTopHotelTitle)
    AspectFrameLayout rlTopHotelTitle;
    @BindView(R.id.rl_detail_back)
    RelativeLayout rl_detail_back;
    @BindView(R.id.rl_detail_share)
    FrameLayout rl_detail_share;
    @BindView(R.id.rl_detail_search)
    FrameLayout rl_detail_search;
    @BindView(R.id.goods_t5_title)
    TextView goods_t5_title;
    /**
     * Gift-pack entry; both gift-pack request outcomes set it to GONE, and updateGiftRedPadding
     * does nothing while it is GONE.
     */
    @BindView(R.id.sv_user_red)
    SimpleDraweeView sv_user_red;
    @BindView(R.id.ll_product_servers)
    LinearLayout ll_product_servers;
    @BindView(R.id.tv_hotel_sellout)
    TextView tv_hotel_sellout;
    @BindView(R.id.rl_product_item)
    RelativeLayout rl_product_item;
    /**
     * Created in attachProductFragment and set to null in onDestroy; bindProductData,
     * updateBuyButton, btnTvProductBuy and onScrollChanged dereference it directly, so they rely
     * on initData having created it first.
     */
    public GoodsT5ProductFragment productFragment;

    /**
     * Set by checkFromSameGoods to whether the event's fromId matches this goods id, and reset to
     * false in onResume after use.
     */
    public boolean fromSameGoods;
    /**
     * Set by checkFromSameGoods; onResume reloads gift packs once and clears it, so a plain resume
     * with no event does nothing.
     */
    public boolean pendingRefresh;
    /**
     * Kept so onDestroy can pass the same observable to unobserve.
     */
    public Observable<String> eventSubscription2;
    public boolean statusFlag;

    @Override
    public int getLayoutId() {
        return R.layout.goods_details_t5view;
    }

    /**
     * Filled by loadDistShareUrl once the config request returns; until then the distribution
     * share dialog receives null.
     */
    public String distShareUrl;
    /**
     * Starts as the "template_id" extra (default 0) and is replaced by the parsed data.templateId;
     * while it is 0, applyProductData stops and the buy button ignores taps.
     */
    public int templateId;
    public GoodsItem goodsItem;
    public String goodsId;
    public V1ProductHotel.Data productData;
    /**
     * Runs the deferred product load; onDestroy removes everything still queued on it.
     */
    public Handler mainHandler = new Handler();
    /**
     * True once content has been pushed below a notch; passed to the full-screen helper and to the
     * title-bar alpha helper.
     */
    public boolean notchFlag;
    /**
     * Clicks on the gift-pack image return early while this is null.
     */
    public V1GiftPacks giftPacks;
    public boolean extraFlag;

    @Override
    public void initData() {
        super.initData();

        // Extras are read before the fragment is created so that newInstance receives the goods
        // id.
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("goods_id");
            productData = (V1ProductHotel.Data) getIntent().getSerializableExtra("good_data");
            templateId = getIntent().getIntExtra("template_id", 0);
        }
        showProductFragment();

        subscribeEventComment();

        // The outer post waits until the decor view's queue runs it, after this setup completes.
        // The inner post goes through mainHandler so that onDestroy's removeCallbacksAndMessages
        // can drop the load if the activity dies first.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                //延迟执行方法
                mainHandler.post(new Runnable() {
                    public void run() {
                        loadProductDetail();
                    }
                });
            }
        });
    }

    /**
     * Subscribes to the "event_comment" topic. Callbacks are ignored once the activity is
     * finishing and for null or non-EventMessage arguments.
     */
    private void subscribeEventComment() {
        //事件订阅
        eventSubscription2 = EventBus.getInstance().observe("event_comment");
        EventBus.getInstance().bindCallback(eventSubscription2,
                new Action1<Object>() {
                    @Override
                    public void call(Object arg) {
                        if (isFinishing()) {
                            return;
                        }

                        Logger.info(TAG, "事件回调");
                        if (arg == null) {
                            return;
                        }

                        if (arg instanceof EventMessage) {
                            EventMessage eventMessage = (EventMessage) arg;
                            Intent intent = eventMessage.getIntent();
                            switch (eventMessage.getType()) {
                                // Applies only when the event's goods_id equals this screen's
                                // non-empty goodsId. For example, goodsId "A" with finishId "A"
                                // turns the button into a disabled sold-out button, while finishId
                                // "B" leaves it unchanged.
                                case 10018:
                                    if (intent != null) {
                                        String finishId = intent.getStringExtra("goods_id");
                                        if (!TextUtils.isEmpty(goodsId)) {
                                            //只有当前产品才收到
                                            if (goodsId.equals(finishId)) {
                                                //处理当前产品：变为已抢完
                                                tvProductBuy.setText(getString(R.string.sellout));
                                                tvProductBuy.setEnabled(false);
                                            }
                                        }
                                    }
                                    break;
                                // Same matching rule as 10018, but the disabled button shows the
                                // tv_error2 text instead.
                                case 10010:
                                    if (intent != null) {
                                        String finishId = intent.getStringExtra("goods_id");
                                        if (!TextUtils.isEmpty(goodsId)) {
                                            //只有当前产品才收到
                                            if (goodsId.equals(finishId)) {
                                                tvProductBuy.setText(getString(R.string.tv_error2));
                                                tvProductBuy.setEnabled(false);
                                            }
                                        }
                                    }
                                    break;
                                // These types leave the button alone; they only record whether the
                                // event came from this goods so that onResume reloads gift packs.
                                case 10012:
                                case 10011:
                                case 10013:
                                    Logger.info(TAG, "事件回调类型=" + eventMessage.getType());
                                    handleEventIntent(GoodsT5DetailActivity.this, intent);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Static trampoline used from the anonymous bus callback to reach checkFromSameGoods.
     */
    public static void handleEventIntent(GoodsT5DetailActivity goodsT5DetailActivity, Intent intent) {
        goodsT5DetailActivity.checkFromSameGoods(intent);
    }

    //中间套餐选择
    public final void showProductFragment() {
        incFooterBuy.setVisibility(View.VISIBLE);
        //添加fragment Fragment显示 productFragment 套餐选择
        attachProductFragment();
    }

    /**
     * replace() swaps whatever is in fl_content, so a repeat call does not stack fragments. The
     * fragment's favorite callback forwards only the state to updateWantState and ignores the
     * message.
     */
    public final void attachProductFragment() {
        productFragment = GoodsT5ProductFragment.newInstance(goodsItem, goodsId);
        productFragment.setTabController(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, productFragment);
        transaction.commit();
        productFragment.setFavoriteListener((state, message) -> {
            callUpdateWantState(this, state);
        });
    }

    /**
     * Needs a non-null productData. The button mirrors the want state only while buyStatus is 0;
     * otherwise it returns untouched. The state is written back to favoriteData so the next tap in
     * btnTvProductBuy toggles from it. State 1 selects the button with the btn2 text, and any
     * other value unselects it with the btn1 text.
     */
    public final void updateWantState(int state) {
        //状态不对 无需更新
        if (productData.buyStatus != 0) {
            return;
        }
        tvProductBuy.setEnabled(true);
        if (productFragment.favoriteData != null) {
            productFragment.favoriteData.isWant = state;
        }
        if (state == 1) {
            tvProductBuy.setSelected(true);
            tvProductBuy.setText(getString(R.string.goods_bottom_btn2));
        } else {
            tvProductBuy.setSelected(false);
            tvProductBuy.setText(getString(R.string.goods_bottom_btn1));
        }
    }

    /**
     * A null argument, or a templateId that StringUtils.parseInt turns into 0, aborts before
     * productData is replaced. The tracking call still fires in the second case, and the fields
     * stay as they were.
     */
    public final void applyProductData(V1ProductHotel.Data data) {
        if (null == data) {
            return;
        }
        //埋点
        AnalyticsUtils.trackProductClickWithCategory(this, "50", data.firstCid, data.productId, data.productName);

        //产品模板ID
        templateId = StringUtils.parseInt(data.templateId);
        if (0 == templateId) {
            return;
        }

        productData = data;
        //显示 中间套餐选择 Fragment
        if (null == productFragment) {
            showProductFragment();
        }

        //绑定产品数据
        bindProductData(productData);
        // Uses the same distribution check as btnIvHotelShareRight, so the share url is fetched
        // only when that dialog can use it.
        if (productData.isDist == 1 && !TextUtils.isEmpty(productData.leid)) {
            loadDistShareUrl(productData.leid);
        }

        //详情来源
        if (getIntent() != null) {
            // The "from" extra is stored on the product object after it has already been handed to
            // the fragment.
            productData.app_form = getIntent().getStringExtra("from");
        }
    }

    /**
     * Shows the progress indicator, gives the data to the fragment and sets the button. For a
     * login-limited product (isLimit 1) with no logged-in user, it dismisses the progress and asks
     * for login without loading tickets. Otherwise loadTickets dismisses the progress in its
     * callbacks.
     */
    public final void bindProductData(V1ProductHotel.Data data) {
        showLoading(true);
        productFragment.setProductData(data);

        //是否可以购买按钮
        updateBuyButton(data);

        AppConfigStore configStore = AppConfigStore.getInstance(this);
        boolean loggedIn = configStore.isLoggedIn();
        if (data.isLimit == 1 && !loggedIn) {
            //登陆才可以购买
            dismissProgressDialog();
            Navigator.requireLogin(this);
        } else {
            //真正加载方法
            loadTickets(data.productId);
        }
    }

    public final void updateBuyButton(V1ProductHotel.Data data) {
        // Buyable only when the price parses above zero and buyStatus is 1. For example, showPrice
        // "0" with buyStatus 1 falls to the last branch and stays disabled as sold out, because
        // updateWantState then returns for a nonzero buyStatus.
        if (StringUtils.parseFloat(data.showPrice) > 0 && data.buyStatus == 1) {
            //价格大于零且可购买 按钮可用
            tvProductBuy.setEnabled(true);
            tvProductBuy.setText(getString(R.string.buy_tickt_now));
        } else if (data.buyStatus == 2) {
            tvProductBuy.setEnabled(false);
            tvProductBuy.setText(getString(R.string.sellout1));
        } else {
            tvProductBuy.setEnabled(false);
            tvProductBuy.setText(getString(R.string.sellout));

            // For buyStatus 0 this re-enables the button in want mode. A missing favoriteData
            // counts as state 2, which gives the unselected btn1 text.
            V1Favorite.Data loadData = productFragment.favoriteData;
            if (null != loadData) {
                updateWantState(loadData.isWant);
            } else {
                updateWantState(2);
            }
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        NotchUtils.setFullScreenOnNotch(this, notchFlag);
        //沉浸式设置 全屏 透明化
        rlTopHotelTitle.getBackground().mutate().setAlpha(0);
        sv_user_red.setOnClickListener(this);

        //固定悬浮TAB
        viewPagerGoodsT5Indicator1.setOnItemClickListener(this);
        // The three floating tab titles must line up with the fragment's sections, because both
        // onTabSelected and onSectionChanged pass the position straight through.
        viewPagerGoodsT5Indicator1.setVisibleTabCount(3);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("套餐选择");
        tabTitles.add("图文介绍");
        tabTitles.add("其他说明");
        viewPagerGoodsT5Indicator1.setTabItemTitles(tabTitles);

        viewPagerGoodsT5Indicator1.setVisibility(View.GONE);
        // This registration is undone in onDestroy.
        if (AppApplication.getAppStore() != null) {
            AppApplication.getAppStore().register(this);
            AppApplication.getAppStore().refresh();
        }
    }

    /**
     * Does nothing before product data exists. Distribution products with a leid open
     * DistShareActivity with the asynchronously loaded distShareUrl; all others open
     * DialogShareFragment with circleShareUrl. Both dialogs use the framework fragment manager and
     * receive productId as the info id.
     */
    public void btnIvHotelShareRight(View view) {
        //右上角分享按钮
        if (null == productData) {
            return;
        }

        String infoId = productData.productId;
        AnalyticsUtils.trackEvent(this, "62");

        //1代表是分销 可以分享获取佣金
        if (productData.isDist == 1 && !TextUtils.isEmpty(productData.leid)) {
            DistShareActivity distShareActivity = DistShareActivity.newInstance(productData.leid, infoId, productData.distCommission, productData.distText, productData.shareImage, distShareUrl);
            distShareActivity.show(getFragmentManager(), "DistShareActivity");
        } else {
            //不分销
            DialogShareFragment dialogShareFragment = DialogShareFragment.newInstanceWithCircleUrl(productData.productName
                    , productData.subTitle
                    , ""
                    , productData.shareImage
                    , productData.circleShareUrl
                    , DialogShareFragment.ShareType.UMMIN);

            dialogShareFragment.setInfoId(infoId);
            dialogShareFragment.show(getFragmentManager(), "btnIvHotelShareRight");
        }
    }


    //返回按钮
    @OnClick(R.id.ivHotelTitleBack)
    public void btnIvHotelTitleBack(View view) {
        finish();
    }

    @OnClick(R.id.ivProductGoHome)
    public void btnIvProductGoHome(View view) {
        AnalyticsUtils.trackEvent(this, "60");
        Navigator.openMainHomeTab(this);
    }

    /**
     * Opens customer service for the current product and records event "61" on both branches, but
     * skips everything when productData is null.
     */
    @OnClick(R.id.ivProductGoServer)
    public void btnIvProductGoServer(View view) {
        if (null == productData) {
            return;
        }

        String url = "";
        String pid = productData.productId;

        //title2 title1 拉起聊天界面 产品补充信息
        String title1 = productData.productName;
        String title2 = productData.subTitle;//产品葛二级标题

        //价格
        String price = String.valueOf(productData.showPrice);

        String productUrl = ServerUrls.getInfoUrl(pid);

        // The first product image, if there is one, becomes the card image; otherwise an empty
        // string is sent.
        String[] images = productData.images;
        if (images != null && images.length > 0) {
            url = images[0];
        }

        // firstCid "3", or no stored lastUrl, opens the native chat with the product card.
        // Otherwise it jumps through PushRedirect type 60 to the talks page.
        if ("3".equals(productData.firstCid) || TextUtils.isEmpty(AppApplication.lastUrl)) {
            ChatLauncher.openChatWithUser(this, title1, url, productUrl, title2, price, null, null);
        } else {
            //根据链接去拼接
            String imgUrl = "";
            // In this branch lastUrl is already non-empty, so the query is always appended. For
            // example, lastUrl "x" gives "pages/other/talks/index?type=4&imgUrl=x".
            if (!TextUtils.isEmpty(AppApplication.lastUrl)) {
                imgUrl = "?type=4&imgUrl=" + AppApplication.lastUrl;
            }

            PushRedirect.jumpByType(this, 60, "pages/other/talks/index" + imgUrl, null);
        }

        //点击客服的埋点
        AnalyticsUtils.trackEvent(this, "61");
    }

    //分享按钮
    @OnClick(R.id.ivProductGoShare)
    public void btnIvProductGoShare(View view) {
        //点击分享
        btnIvHotelShareRight(view);
    }

    //搜索按钮
    public void btnSearch(View view) {
        Navigator.openSearch(this);
    }

    /**
     * Ignored until a template id and product data are set.
     */
    @OnClick(R.id.tvProductBuy)
    public void btnTvProductBuy(View view) {
        if (templateId == 0) {
            return;
        }
        if (null == productData) {
            return;
        }

        // Not on sale yet: a logged-in user toggles the want subscription. isWant 2 sends 1 and
        // any other value sends 2; when favoriteData is null, no request is made.
        if (productData.buyStatus == 0) {
            //先登录
            AppConfigStore configStore = AppConfigStore.getInstance(this);
            if (!configStore.isLoggedIn()) {
                Navigator.requireLogin(this);
                return;
            }

            int wantState = 2;

            V1Favorite.Data loadData = productFragment.favoriteData;
            if (null != loadData) {
                wantState = loadData.isWant != 2 ? 2 : 1;
                //想要订阅的状态之间进行转换
                toggleWantSubscription(wantState, productData.productId);
            }
        } else {
            //埋点
            AnalyticsUtils.trackProductClickWithCategory(this, "64", productData.firstCid, productData.productId, productData.productName);
            //需要登录
            if (productData.isLimit == 1) {
                AppConfigStore configStore = AppConfigStore.getInstance(this);
                if (!configStore.isLoggedIn()) {
                    Navigator.requireLogin(this);
                    return;
                }
            }
            productFragment.scrollToBuyTip();
        }
    }

    /**
     * Used in onScrollChanged so the floating tabs appear once the fragment's indicator slides
     * under the title bar.
     */
    @Override
    public int getTitleHeight() {
        return rlTopHotelTitle.getHeight();
    }

    public int getTopPadding() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            return;
        }
        // Result code 12324 replays a buy-button tap, so every check in btnTvProductBuy runs again
        // against the current state.
        if (resultCode == 12324) {
            //调用点击按钮事件
            if (null != tvProductBuy) {
                tvProductBuy.performClick();
            }
        }
    }

    /**
     * 更新想要状态
     */
    public static void callUpdateWantState(GoodsT5DetailActivity goodsT5DetailActivity, int state) {
        goodsT5DetailActivity.updateWantState(state);
    }

    @Override
    public void onClick(View v) {
        // Only the gift-pack image is handled; it opens giftPacks for this goods id under the same
        // code used in loadGiftPacks.
        if (v.getId() == R.id.sv_user_red) {
            //红包
            if (null == giftPacks) {
                return;
            }

            GiftPackHelper.openGiftPack(GoodsT5DetailActivity.this, giftPacks, "1600000002", goodsId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clearing the support library's saved fragment state before super.onCreate stops old
        // fragments from being restored; initData then attaches a fresh product fragment.
        if (savedInstanceState != null) {
            Logger.warn(TAG, "重新创建 不保存fragment状态");
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        disableSwipeBack(false);

        super.onCreate(savedInstanceState);
        Logger.info(TAG, "创建onCreate");
        // Layout adjustments for notches are wrapped so that any exception is printed and creation
        // continues.
        try {
            boolean isNotchVersion = AppApplication.debugMode;
            // When AppApplication.debugMode is set, the notch margin is applied without detection.
            // Otherwise API 28 and later inspect the real cutout, API 21 to 27 ask NotchUtils, and
            // older versions change nothing.
            if (isNotchVersion) {
                applyNotchPadding();
            } else {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.P) {
                    checkDisplayCutout(this);
                } else if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                    boolean deviceHasNotch = NotchUtils.hasNotch(this);
                    Logger.info(TAG, "是否是刘海屏=" + deviceHasNotch);
                    if (!deviceHasNotch) {
                        NotchUtils.setTransparentStatusBar(this);
                        rlTopHotelTitle.setStatusHeightPadding(true);
                    } else {
                        notchFlag = true;
                        rl_product_item.setFitsSystemWindows(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Root window insets are read inside a decor post because they are only available once the
     * view is attached. Null insets, a null cutout or an empty bounding-rect list take the
     * non-notch path; any non-empty rect list takes the notch path.
     */
    @TargetApi(28)
    public void checkDisplayCutout(Activity activity) {

        final View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                try {

                    if (isFinishing()) {
                        return;
                    }

                    if (decorView == null || decorView.getRootWindowInsets() == null) {
                        runNonNotchPadding(GoodsT5DetailActivity.this);
                        return;
                    }
                    DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                    if (displayCutout == null) {
                        runNonNotchPadding(GoodsT5DetailActivity.this);
                    } else {
                        List<Rect> rects = displayCutout.getBoundingRects();
                        if (rects == null || rects.size() == 0) {
                            runNonNotchPadding(GoodsT5DetailActivity.this);
                        } else {
                            runNotchPadding(GoodsT5DetailActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Draws under a transparent status bar and has the title bar pad itself by the status-bar
     * height.
     */
    public final void applyNonNotchPadding() {
        Logger.info(TAG, "不是刘海屏");
        NotchUtils.setTransparentStatusBar(this);
        rlTopHotelTitle.setStatusHeightPadding(true);
    }

    /**
     * Marks notch mode and moves rl_product_item down by the status-bar height through its
     * FrameLayout top margin; a height of 0 leaves the margin unchanged.
     */
    public final void applyNotchPadding() {
        notchFlag = true;
        int statusHeight = NotchUtils.getStatusBarHeight(this);
        if (statusHeight > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_product_item.getLayoutParams();
            //这里根据状态栏的高度设置FrameLayout，让内容的显示下移，不被刘海屏幕覆盖显示
            layoutParams.setMargins(0, statusHeight, 0, 0);
        }
    }

    /**
     * Undoes the bus subscription and app-store registration, then drops queued handler work,
     * including a deferred loadProductDetail that has not run yet. The dialog is dismissed before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        //事件取消
        EventBus.getInstance().unobserve("event_comment", eventSubscription2);
        //解除监听 解绑
        if (AppApplication.getAppStore() != null) {
            AppApplication.getAppStore().unregister(this);
        }

        productFragment = null;

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        dismissProgressDialog();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            // Reloads gift packs once per bus event received by checkFromSameGoods.
            loadGiftPacks(fromSameGoods);
            fromSameGoods = false;
        }
    }

    @Override
    public void onTabSelected(int position) {
        if (productFragment != null) {
            productFragment.scrollToTab(position);
        }
    }

    /**
     * 滑动条变动
     */
    @Override
    public void onScrollChanged(int l, int t, View scrollView, boolean showMargin) {
        ScrollUtil.updateTitleBarAlpha(getWindow(), notchFlag, t, scrollView, rlTopHotelTitle, rl_detail_back, rl_detail_share, rl_detail_search, goods_t5_title);
        if (productFragment.tickets != null) {
            if (t > productFragment.viewPagerGoodsT5Indicator.getTop() - getTitleHeight()) {
                viewPagerGoodsT5Indicator1.setVisibility(View.VISIBLE);
            } else {
                viewPagerGoodsT5Indicator1.setVisibility(View.GONE);
            }
        }
    }

    //同步悬浮TAB的选中位置
    @Override
    public void onSectionChanged(int position) {
        viewPagerGoodsT5Indicator1.setSelectedTab(position);
    }

    /**
     * Sends the given value (the product's leid) together with goodsId. Only distShareUrl is read
     * from the response, and errors fall to the base subscriber's handling.
     */
    public final void loadDistShareUrl(String distText) {
        AppConfigStore configStore = AppConfigStore.getInstance(this);
        ApiRequests.getProductConfig(configStore.getToken(), "v1", distText, goodsId)
                .subscribe(new BaseHttpResultSubscriber<V1Config>() {
                    @Override
                    public void onNext(V1Config config) {
                        if (isFinishing()) {
                            return;
                        }
                        if (config != null && config.data != null) {
                            distShareUrl = config.data.distShareUrl;
                        }
                    }
                });
    }

    /**
     * Once "key_new_status" is stored as true, the image is hidden and no request is made on any
     * later call.
     */
    private void loadGiftPacks(final boolean fromSameGoods) {
        PrefsHelper spf = PrefsHelper.getInstance(this);
        boolean newStatus = spf.getBoolean("key_new_status", false);
        if (newStatus) {
            //新人 之后都不请求
            sv_user_red.setVisibility(View.GONE);
            return;
        }

        AppConfigStore configStore = AppConfigStore.getInstance(this);

        ApiRequests.getGiftPacks(configStore.getToken(), "v1", 0, "1600000002")
                .subscribe(new BaseHttpResultSubscriber<V1GiftPacks>() {
                    @Override
                    public void onError(String errorCode, String errMsg, Throwable rawError) {
                        super.onError(errorCode, errMsg, rawError);
                        if (isFinishing()) {
                            return;
                        }
                        // Every error hides the image and posts "user_gift". Error code
                        // "0210071003" also stores the flag through the application context, which
                        // turns the early return above on for good.
                        EventBus.getInstance().post("user_gift", "");
                        sv_user_red.setVisibility(View.GONE);

                        if ("0210071003".equals(errorCode)) {
                            //是新人
                            PrefsHelper spf = PrefsHelper.getInstance(AppApplication.getContext());
                            spf.putBoolean("key_new_status", true);
                        }
                    }

                    @Override
                    public void onNext(V1GiftPacks data) {
                        if (isFinishing()) {
                            return;
                        }

                        // A successful response also hides the image and posts "user_gift"; the
                        // returned data is not kept.
                        sv_user_red.setVisibility(View.GONE);
                        EventBus.getInstance().post("user_gift", "");
                    }
                });


    }

    /**
     * No-op while the image is hidden. Otherwise the bottom margin becomes 74dp when rootHeader is
     * true and 30dp when false, which assumes a RelativeLayout parent.
     */
    public void updateGiftRedPadding(boolean rootHeader) {
        if (sv_user_red.getVisibility() == View.GONE) {
            return;
        }
        int bottomMarginValue = getResources().getDimensionPixelOffset(R.dimen.size_30dp);
        if (rootHeader) {
            bottomMarginValue = getResources().getDimensionPixelOffset(R.dimen.size_74dp);
        }
        //设置 LayoutParams转化为 RelativeLayout.LayoutParams  底部margin也对应的页跟着变化
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                sv_user_red.getLayoutParams();
        layoutParams.bottomMargin = bottomMarginValue;
        sv_user_red.setLayoutParams(layoutParams);
    }

    /**
     * Static trampolines that let the cutout runnable reach the padding methods.
     */
    public static void runNonNotchPadding(GoodsT5DetailActivity goodsT5DetailActivity) {
        goodsT5DetailActivity.applyNonNotchPadding();
    }

    public static void runNotchPadding(GoodsT5DetailActivity goodsT5DetailActivity) {
        goodsT5DetailActivity.applyNotchPadding();

    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static accessors for outside callers; runLoadProductDetail exposes the private loader.
     */
    public static void runLoadProductDetail(GoodsT5DetailActivity goodsT5DetailActivity) {
        goodsT5DetailActivity.loadProductDetail();
    }

    public static Handler getMainHandler(GoodsT5DetailActivity goodsT5DetailActivity) {
        return goodsT5DetailActivity.mainHandler;
    }

    public static String getGoodsId(GoodsT5DetailActivity goodsT5DetailActivity) {
        return goodsT5DetailActivity.goodsId;
    }

    /**
     * Runs from initData's deferred post. An empty goods id shows the empty layout and disables
     * sharing. If the intent carried no product data, applyProductData returns quietly, but gift
     * packs are still requested and the page path is still reported.
     */
    private void loadProductDetail() {
        if (getIntent() != null) {
            //之前没有任何产品数据
            if (TextUtils.isEmpty(goodsId)) {
                elYczl2parkContainer.showEmpty(R.string.no_product_detail, R.mipmap.icon_img_null_goods, true);
                ivHotelShareRight.setClickable(false);
                return;
            }
            applyProductData(productData);
            loadGiftPacks(false);

            //埋点页面路径
            AnalyticsUtils.reportPath("pages/information/index?id=" + goodsId);
        }
    }

    /**
     * 是不是同同一个产品
     */
    public final void checkFromSameGoods(Intent intent) {
        if (isFinishing()) {
            return;
        }

        String fromProductId = "";
        if (intent != null) {
            fromProductId = intent.getStringExtra("fromId");
        }
        if (!TextUtils.isEmpty(goodsId) && goodsId.equals(fromProductId)) {
            fromSameGoods = true;
        } else {
            fromSameGoods = false;
        }
        pendingRefresh = true;
    }


    /**
     * 拉取值票
     */
    public final void loadTickets(String productId) {
        AppConfigStore configStore = AppConfigStore.getInstance(this);
        ApiRequests.getProductTickets(configStore.getToken(), "v2.1", productId)
                .subscribe(new BaseHttpResultSubscriber<V1ProductTickets>(this) {
                    @Override
                    public void onNext(V1ProductTickets rst) {
                        if (isFinishing()) {
                            return;
                        }
                        GoodsT5DetailActivity.this.dismissProgressDialog();
                        // A missing or empty list gives the fragment null, its empty-body case. If
                        // every group has an empty tickets list, the fragment instead receives an
                        // empty, non-null list.
                        if (null == rst.data || null == rst.data.list || rst.data.list.isEmpty()) {
                            //产品详情页body层 增加一个空展示 不执行下面的逻辑
                            productFragment.setTickets(null);
                            return;
                        }
                        List<V1ProductTickets.Data.Item> data = rst.data.list;
                        List<V1ProductTickets.Data.TicketsInfoItem> ticketsInfoItemList = rst.data.ticketsInfo;
                        List<V1ProductTickets.Data.Ticket> tickets = new ArrayList<>();

                        for (int i = 0; i < data.size(); i++) {
                            V1ProductTickets.Data.Item item = data.get(i);

                            if (item.tickets == null || item.tickets.isEmpty()) {
                                continue;
                            }

                            // Flattens the groups into one list. Each ticket copies its group's
                            // showText and start, so it can be shown and sorted without its group.
                            for (V1ProductTickets.Data.Ticket ticket : item.tickets) {
                                //冗余数据
                                ticket.showText = item.showText;
                                ticket.start = item.start;

                                // Takes the first ticketsInfo entry with the same ticketId.
                                // Tickets with no matching entry keep tickInfoModel unchanged.
                                for (V1ProductTickets.Data.TicketsInfoItem itemTicket : ticketsInfoItemList) {
                                    if (ticket.ticketId.equals(itemTicket.ticketId)) {
                                        ticket.tickInfoModel = itemTicket;
                                        break;
                                    }
                                }
                                tickets.add(ticket);
                            }
                        }

                        if (tickets.size() > 0) {
                            Collections.sort(tickets, new TicketStockComparator());
                        }
                        getProductFragment(GoodsT5DetailActivity.this).setTickets(tickets);
                    }

                    @Override
                    public void onError(String errorCode, String errMsg, Throwable rawError) {
                        if (isFinishing()) {
                            return;
                        }
                        GoodsT5DetailActivity.this.dismissProgressDialog();
                        String text = TextUtils.isEmpty(errMsg) ? getString(R.string.tv_error) : errMsg;
                        ToastUtil.showShortToast(text);
                        finish();
                    }
                });
    }

    /**
     * Static accessors used by callbacks; setDistShareUrl returns the value it stores.
     */
    public static GoodsT5ProductFragment getProductFragment(GoodsT5DetailActivity goodsT5DetailActivity) {
        return goodsT5DetailActivity.productFragment;
    }

    public static String setDistShareUrl(GoodsT5DetailActivity goodsT5DetailActivity, String distShareUrl) {
        goodsT5DetailActivity.distShareUrl = distShareUrl;
        return distShareUrl;
    }

    /**
     * Checks login again because the method is public and can be called from places other than the
     * buy button. The progress shown here is dismissed in both onNext and onError.
     */
    public final void toggleWantSubscription(final int state, String id) {
        //是否已经登录 复用登录界面
        AppConfigStore configStore = AppConfigStore.getInstance(this);
        if (!configStore.isLoggedIn()) {
            Navigator.requireLogin(this);
            return;
        }

        showLoading(true);
        //state是预定状态，1表示想要订阅，2表示不想预定
        ApiRequests.collectProduct(configStore.getToken(), "v1", id, state)
                .subscribe(new BaseHttpResultSubscriber<RespCommon>() {
                    @Override
                    public void onNext(RespCommon resp) {
                        GoodsT5DetailActivity.this.dismissProgressDialog();
                        //更新绑定状态
                        if (productFragment != null) {
                            callUpdateWantState(GoodsT5DetailActivity.this, state);
                        }
                        String showText = state == 1 ? "想要订阅成功,开售时会收到通知~" : "取消想要成功";
                        ToastUtil.showShortToast(showText);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(String errorCode, String errMsg, Throwable rawError) {
                        super.onError(errorCode, errMsg, rawError);
                        GoodsT5DetailActivity.this.dismissProgressDialog();
                        Logger.info(TAG, "加载失败=" + errMsg);
                        // On error the raw errMsg is shown with no fallback text, and the want
                        // state is left unchanged.
                        ToastUtil.showShortToast(errMsg);
                    }
                });


    }
}
