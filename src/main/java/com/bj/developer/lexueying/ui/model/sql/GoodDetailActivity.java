/*
 * Shows one product's detail page, whose body is one of three fragments picked by a numeric
 * template id, with a title bar, section tabs, a buy footer and a floating gift view around it.
 * initData reads the goods id, item and template id from the intent. It may attach the fragment at
 * once, then defers loadProduct. handleProductResult takes the template id from the response,
 * keeps the product data, builds the tabs, attaches the fragment if needed, and feeds the data to
 * the fragment and the footer. Tabs and fragment sections stay in step through onTabClick and
 * onSectionChanged. Bus events flag a gift refresh for onResume or disable the buy button.
 */
package com.bj.developer.lexueying.ui.model.sql;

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

import rx.functions.Action1;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import app.action.ChatLauncher;
import app.action.GoodsActions;
import app.config2.ServerUrls;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.NotchUtils;
import app.util2.ScrollUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1Config;
import com.bj.developer.lexueying.bean.response.V1GiftPacks;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.model.hotel.HotelProductFragment;
import com.bj.developer.lexueying.ui.model.yczl2chidpark.BuyTicketDialog;
import com.bj.developer.lexueying.ui.model.yczl2chidpark.Yczl2ParkProductFragment;
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.AspectFrameLayout;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerIndicator;
import com.facebook.drawee.view.SimpleDraweeView;

import bus.EventBus;
import bus.EventMessage;

import listener.ScrollHeightListener;

import java.util.Arrays;
import java.util.List;

import android.support.v4.app.FragmentTransaction;

import log.Logger;
import common.PrefsHelper;

import gift.GiftPackHelper;

/**
 * Serves as the title-bar callback handed to each product fragment, as the tab click listener of
 * the indicator and as the click listener of the floating gift view.
 */
public class GoodDetailActivity extends AppBaseSlideFragmentActivity implements ScrollHeightListener, ViewPagerIndicator.TabClickListener, View.OnClickListener {
    public static final String TAG = GoodDetailActivity.class.getSimpleName();
    @BindView(R.id.iv_share_dist)
    ImageView iv_share_dist;
    @BindView(R.id.rlTopHotelTitle)
    AspectFrameLayout rlTopHotelTitle;
    @BindView(R.id.rl_detail_back)
            RelativeLayout rl_detail_back;
    @BindView(R.id.rl_detail_search)//搜索按钮
            FrameLayout rl_detail_search;
    @BindView(R.id.rl_detail_share)//分享按钮
            FrameLayout rl_detail_share;
    @BindView(R.id.ivHotelShareRight)
    ImageView ivHotelShareRight;
    @BindView(R.id.tv_hotel_sellout)
    TextView tv_hotel_sellout;
    @BindView(R.id.tvProductBuy)
    TextView tvProductBuy;
    @BindView(R.id.incFooterBuy)
    LinearLayout incFooterBuy;
    @BindView(R.id.rl_product_item)
    RelativeLayout rl_product_item;
    @BindView(R.id.ll_product_servers)
    LinearLayout ll_product_servers;
    @BindView(R.id.ll_hotel_room_type)
    LinearLayout ll_hotel_room_type;
    /**
     * Switched between empty, error-with-retry and content states by loadFromIntent, loadProduct
     * and showLoadError.
     */
    @BindView(R.id.elYczl2parkContainer)
    EmptyLayout elYczl2parkContainer;//空页面

    /**
     * Starts invisible and fully transparent in onDataReady and is then passed to ScrollUtil on
     * every scroll change together with the title bar views.
     */
    @BindView(R.id.tab_detail_page)
    ViewPagerIndicator tab_detail_page;

    /**
     * Opens the gift pack on click; hidden by loadGiftRedPacket whether its request succeeds or
     * fails; its bottom margin follows the stuck state of the tabs.
     */
    @BindView(R.id.sv_user_red)
    SimpleDraweeView sv_user_red;

    /**
     * Set to true by applyNotchMargin or by the notch branch of onCreate; read by onDataReady and
     * onScrollChanged.
     */
    public boolean immersiveStatus;
    /**
     * Zero means not yet known: it is the intent default and also stops the buy handler. After a
     * successful load it is overwritten from the response; 1, 2 and 3 pick the park, hotel and Sql
     * fragments.
     */
    public int templateId;
    /**
     * Whichever fragment is attached; for template 2 it is the same object as hotelFragment.
     * handleProductResult attaches a fragment only while this is still null.
     */
    public BaseProductFragment productFragment;
    public HotelProductFragment hotelFragment;
    public String goodsId;
    /**
     * Filled asynchronously by loadDistShareUrl, so it can still be null when the share button is
     * tapped.
     */
    public String distShareUrl;
    /**
     * True when setupTabs built the four-tab layout; drives the index shift in onTabClick and
     * onSectionChanged.
     */
    public boolean hasCommentTab;
    public GoodsItem goodsItem;
    /**
     * Set by handleNewIntent from a bus event and consumed once in onResume.
     */
    public boolean needRefresh;
    public boolean fromSameGoods;
    /**
     * Bus stream for "event_comment"; it is unregistered in onDestroy.
     */
    public rx.Observable<String> eventSubscription3;
    /**
     * Carries the deferred loadFromIntent call; onDestroy clears its queue so a pending load does
     * not run after the screen is gone.
     */
    public Handler handler = new Handler();
    public V1GiftPacks giftPacks;
    /**
     * Assigned only when a response has data and a nonzero template; the buy, share and service
     * handlers return early while it is null.
     */
    public V1ProductHotel.Data productData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yczl2park;
    }

    @Override
    public void initData() {
        // The intent is read before updateFooterVisibility so that a caller-supplied nonzero
        // template id attaches the right fragment at once, before any network data exists.
        super.initData();
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("goods_id");
            goodsItem = (GoodsItem) getIntent().getSerializableExtra("good_data");
            templateId = getIntent().getIntExtra("template_id", 0);
        }
        updateFooterVisibility();//底部购买按钮
        registerEventListener();//事件回调
        // The request is delayed until the decor view has run its queued work, then goes through
        // handler once more so onDestroy can cancel it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadFromIntent();
                    }
                });
            }
        });
    }

    private void loadFromIntent() {
        if (getIntent() != null){
            // With an empty goods id no request is made; the empty state is shown and sharing is
            // disabled instead.
            if (!TextUtils.isEmpty(goodsId)) {
                loadProduct();
                loadGiftRedPacket(false);//请求红包
                // Reports a page path built from the goods id, e.g. id 42 gives
                // "pages/information/index?id=42".
                AnalyticsUtils.reportPath("pages/information/index?id=" + goodsId);
            } else {
                elYczl2parkContainer.showEmpty(R.string.no_product_detail, R.mipmap.icon_img_null_goods, true);
                ivHotelShareRight.setClickable(false);//分享按钮不可点击
            }
        }
    }

    private void updateFooterVisibility() {
        // Template 0 returns early, so neither the footer nor a fragment appears until
        // handleProductResult learns the real template and calls this again.
        switch (templateId) {
            case 0:
                return;
            case 1:
                tvProductBuy.setVisibility(View.VISIBLE);//购买按钮
                ll_hotel_room_type.setVisibility(View.GONE);
                break;
            case 2:
                tvProductBuy.setVisibility(View.GONE);//购买按钮
                ll_hotel_room_type.setVisibility(View.VISIBLE);//查看房型按钮
                break;
            case 3:
                tvProductBuy.setVisibility(View.VISIBLE);//购买按钮
                ll_hotel_room_type.setVisibility(View.GONE);
                break;
        }
        incFooterBuy.setVisibility(View.VISIBLE);//底部购买按钮
        attachProductFragment();
    }

    private void attachProductFragment() {
        // Each fragment gets this activity as its title-bar callback, so it can ask for the title
        // and footer heights and report scrolling and section changes.
        BaseProductFragment f = null;
        switch (templateId) {
            case 1:
                f = Yczl2ParkProductFragment.newInstance(goodsItem, goodsId);
                f.setTitleBarCallback(this);
                this.productFragment = f;
                break;
            case 2:
                this.hotelFragment = HotelProductFragment.newInstance(goodsItem, goodsId);
                hotelFragment.setTitleBarCallback(this);
                this.productFragment = hotelFragment;
                break;
            case 3:
                f = SqlProductFragment.newInstance(goodsItem, goodsId);
                f.setTitleBarCallback(this);
                this.productFragment = f;
                break;
        }
        // commit schedules the replace, and the fragment goes into the fl_content container.
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        ts.replace(R.id.fl_content, productFragment);
        ts.commit();
    }

    private void setupTabs() {
        // Any comment count other than the string "0", including null, gives four tabs with a
        // comment tab; "0" gives three tabs without it.
        if (!"0".equals(productData.commentNum)) {
            hasCommentTab = true;
            tab_detail_page.setVisibleTabCount(4);
            tab_detail_page.setTabItemTitles(Arrays.asList(getString(R.string.product),
                    getString(R.string.product_t_comment),
                    getString(R.string.detail),
                    getString(R.string.product_more)));
            tab_detail_page.setTabClickListener(this);
        } else {
            tab_detail_page.setTabItemTitles(Arrays.asList(getString(R.string.product),
                    getString(R.string.detail),
                    getString(R.string.product_more)));
            tab_detail_page.setVisibleTabCount(3);
            tab_detail_page.setTabClickListener(this);
        }
        // Always starts with the first tab highlighted, whichever layout was chosen.
        tab_detail_page.highlightTab(0);

    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        NotchUtils.setFullScreenOnNotch(this, immersiveStatus);
        // mutate gives this view its own drawable state, so setting alpha 0 does not change other
        // views sharing the same background; the title bar starts transparent.
        rlTopHotelTitle.getBackground().mutate().setAlpha(0);
        tab_detail_page.setAlpha(0.0f);
        tab_detail_page.setVisibility(View.INVISIBLE);
        sv_user_red.setOnClickListener(this);
        if (AppApplication.getAppStore() != null) {
            // Registered with the app store here and unregistered in onDestroy.
            AppApplication.getAppStore().register(this);
            AppApplication.getAppStore().refresh();
        }
    }


    @OnClick(R.id.iv_hotel_share)
    public void btnIvHotelTitleBack(View v) {
        finish();//关闭界面
    }

    @OnClick(R.id.ll_hotel_room_type)
    public void btnIvProductGoRoomType(View v) {
        AnalyticsUtils.trackEvent(this, "55");
        // Only the hotel template creates hotelFragment, so for other templates the tap is just
        // tracked.
        if (hotelFragment != null) {
            hotelFragment.scrollToCalendar();
        }
    }

    @OnClick(R.id.ll_product_servers)
    public void btnIvProductGoServer(View v) {//在线客服
        // Nothing happens before product data arrives.
        V1ProductHotel.Data p = this.productData;
        if (p == null) {
            return;
        }
        // Uses the first product image, or an empty string when there is none.
        String shareImage = (p.images != null && p.images.length > 0) ? p.images[0] : "";
        String titleName = p.productName;
        String goodsUrl = ServerUrls.getInfoUrl(p.productId);
        String subTitle = this.productData.subTitle;
        String text = String.valueOf(this.productData.showPrice);
        ChatLauncher.openChatWithUser(this, titleName, shareImage, goodsUrl, subTitle, text, null, null);//进入在线客服页面
        AnalyticsUtils.trackEvent(this, "61");
    }

    @OnClick(R.id.ll_product_home)
    public void btnIvProductGoHome(View v) {//首页按钮
        AnalyticsUtils.trackEvent(this, "60");
        Navigator.openMainHomeTab(this);
    }

    @OnClick(R.id.tvProductBuy)
    public void btnTvProductBuy(View v) {//立即购买
        // Guards run in this order: unknown template or missing data does nothing, then the click
        // is tracked, then limited products need a login.
        if (templateId == 0) {
            return;
        }
        if (this.productData == null) {
            return;
        }
        //埋点
        V1ProductHotel.Data p = this.productData;
        AnalyticsUtils.trackProductClickWithCategory(this, "64", p.firstCid, p.productId, p.productName);
        if (this.productData.isLimit == 1 && !AppConfigStore.getInstance(this).isLoggedIn()) {
            Navigator.requireLogin(this);
            return;
        }
        switch (templateId) {
            case 1:
                // A limited product fetches its ticket list first; otherwise the dialog opens with
                // no ticket data.
                if (this.productData.isLimit == 1) {
                    loadTickets(goodsId);//集团启智购买门票回调
                } else {
                    BuyTicketDialog.newInstance(this.productData, null).show(getFragmentManager(), "buyTicketDialog");
                }
                return;
            case 3:
                // Template 3 opens a calendar screen with the whole product data; template 2 has
                // no branch here because its buy button is hidden.
                Intent intent = new Intent(this, CalendarSqlActivity.class);
                intent.putExtra("data", this.productData);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getTitleHeight() {
        // Read by fragments through the title-bar callback.
        return rlTopHotelTitle.getHeight();
    }

    public int getFooterHeight() {
        return incFooterBuy.getHeight();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving while the screen is closing are ignored.
        if (isFinishing()) {
            return;
        }
        if (resultCode == 12324) {//判断成功返回
            // For this result code, template 1 repeats the buy tap, so its login check and ticket
            // flow run again, and template 2 scrolls to the calendar.
            switch (templateId) {
                case 1:
                    if (tvProductBuy != null) {
                        tvProductBuy.performClick();//执行触摸事件
                    }
                    return;
                case 2:
                    AnalyticsUtils.trackEvent(this, "55");
                    if (hotelFragment != null) {
                        hotelFragment.scrollToCalendar();
                    }
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the gift view is routed here; nothing happens until giftPacks holds data.
        if (id == R.id.sv_user_red) {
            V1GiftPacks giftPacks = this.giftPacks;
            if (giftPacks == null) {
                return;
            }
            GiftPackHelper.showGiftPack(this, giftPacks, "1600000002", goodsId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clearing the support library's saved fragment state before super.onCreate stops old
        // fragments from being restored, so initData always attaches a fresh one.
        if (savedInstanceState != null) {
            Logger.warn(TAG, "重新创建 不保存fragment状态");
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        disableSwipeBack(false);
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "创建onCreate");
        try {
            // Layout is adjusted for the status bar by one path only: debug mode uses the margin,
            // API 28 and later check the real cutout after layout, 21 to 27 ask NotchUtils, and
            // older versions change nothing.
            if (AppApplication.debugMode) {
                applyNotchMargin();
                return;
            }
            if (Build.VERSION.SDK_INT >= 28) {//9.0api
                applyCutoutPadding(this);
                return;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                boolean hasNotch = NotchUtils.hasNotch(this);
                Logger.debug(TAG, "是否是刘海屏=" + hasNotch);
                if (!hasNotch) {
                    NotchUtils.setTransparentStatusBar(this);//透明导航栏
                    rlTopHotelTitle.setStatusHeightPadding(true);
                } else {
                    immersiveStatus = true;
                    rl_product_item.setFitsSystemWindows(true);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        // Listeners, fragment references and pending handler work are released before
        // super.onDestroy, so no callback reaches a destroyed screen.
        EventBus.getInstance().unregister("event_comment", eventSubscription3);
        if (AppApplication.getAppStore() != null) {
            AppApplication.getAppStore().unregister(this);
        }
        hotelFragment = null;
        productFragment = null;
        tab_detail_page.setTabClickListener(null);
        if (this.handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so each bus event causes at most one gift reload.
        if (needRefresh) {
            needRefresh = false;
            loadGiftRedPacket(fromSameGoods);
            fromSameGoods = false;
        }
    }

    @TargetApi(28)
    public void applyCutoutPadding(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        // Window insets are only available once the view is attached, hence the post; the closing
        // check skips work for a screen already finishing.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isFinishing()) {
                        return;
                    }
                    // No insets, no cutout or an empty list of cutout rectangles all fall back to
                    // a transparent status bar with padding; only real cutout rectangles use the
                    // margin.
                    if (decorView == null || decorView.getRootWindowInsets() == null) {
                        applyStatusHeightPadding();
                        return;
                    }
                    DisplayCutout cutout = decorView.getRootWindowInsets().getDisplayCutout();
                    if (cutout == null) {
                        applyStatusHeightPadding();
                        return;
                    }
                    List<Rect> rects = cutout.getBoundingRects();
                    if (rects == null || rects.size() == 0) {
                        applyStatusHeightPadding();
                    } else {
                        applyNotchMargin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void applyStatusHeightPadding() {
        Logger.debug(TAG, "不是刘海屏");
        NotchUtils.setTransparentStatusBar(this);//透明导航栏
        rlTopHotelTitle.setStatusHeightPadding(true);
    }

    private void applyNotchMargin() {
        immersiveStatus = true;//沉浸式
        // A status bar height of 0 still sets the immersive flag but leaves the margin unchanged.
        int height = NotchUtils.getStatusBarHeight(this);
        if (height > 0) {
            // The cast expects rl_product_item to sit in a FrameLayout; the top margin pushes it
            // below the status bar.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rl_product_item.getLayoutParams();
            lp.setMargins(0, height, 0, 0);
        }

    }

    private void handleNewIntent(Intent intent) {
        if (isFinishing()) {
            return;
        }
        // A null intent gives an empty id, which never counts as the same goods.
        String goodId = intent != null ? intent.getStringExtra("fromId") : "";
        if (!TextUtils.isEmpty(goodsId) && goodsId.equals(goodId)) {
            fromSameGoods = true;
        } else {
            fromSameGoods = false;
        }
        needRefresh = true;
    }

    private void registerEventListener() {
        // Subscribed in initData, so events for this goods id can reach the screen before its
        // product data loads.
        eventSubscription3 = EventBus.getInstance().register("event_comment");
        EventBus.getInstance().subscribe(eventSubscription3, new Action1<Object>() {
            @Override
            public void call(Object t) {//事件回调
                if (isFinishing()) {
                    return;
                }
                Logger.debug(TAG, "事件回调");
                if (t != null && t instanceof EventMessage) {
                    EventMessage event = (EventMessage) t;
                    Intent intent = event.getIntent();
                    switch (event.getCode()) {
                        // These three codes are handled alike: they only flag a gift refresh for
                        // the next onResume.
                        case 10011:
                        case 10012:
                        case 10013://支付不同状态回调分别继续
                            Logger.debug(TAG, "事件回调类型=" + event.getCode());
                            handleNewIntent(intent);
                            break;
                        case 10018://连接过期的卖完变成卖完会回调 就会调用售罄
                            if (intent != null) {
                                String goods_id = intent.getStringExtra("goods_id");
                                // Only an event carrying the current goods id disables the buy
                                // button; events for other goods are ignored.
                                if (!TextUtils.isEmpty(goodsId) && goodsId.equals(goods_id)) {
                                    tvProductBuy.setText(getString(R.string.sellout));
                                    tvProductBuy.setEnabled(false);
                                }
                            }
                            break;
                        case 10010:
                            if (intent != null) {
                                String goods_id = intent.getStringExtra("goods_id");
                                if (!TextUtils.isEmpty(goodsId) && goodsId.equals(goods_id)) {
                                    tvProductBuy.setText(getString(R.string.tv_error2));
                                    tvProductBuy.setEnabled(false);
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onTabClick(int position) {
        // Fragment sections are numbered as in the four-tab layout, so without a comment tab every
        // tab after the first skips one; tab 1 (detail) goes to section 2.
        if (!this.hasCommentTab && position > 0) {
            position = position + 1;
        }
        BaseProductFragment f = this.productFragment;
        if (f != null) {
            f.scrollToSection(position);
        }
    }

    @Override
    public void onScrollChanged(int alpha, int tabTop, View containScrollView, boolean tabStuck) {
        ScrollUtil.updateTitleBarAlphaWithIndicator(getWindow(), immersiveStatus, tabTop, containScrollView, rlTopHotelTitle, rl_detail_back, rl_detail_share, rl_detail_search, tab_detail_page);
        // The gift margin is recomputed only when the stuck state flips, not on every scroll
        // event.
        if (this.tabStuck != tabStuck) {
            updateRedPacketMargin(tabStuck);
            this.tabStuck = tabStuck;
        }
    }

    @Override
    public void onSectionChanged(int position) {
        // Reverse of onTabClick: without a comment tab, section 2 maps to tab 1, and section 1,
        // the comment section, maps to tab 0.
        if (!this.hasCommentTab && position > 0) {
            position--;
        }
        ViewPagerIndicator indicator = this.tab_detail_page;
        if (indicator != null) {
            indicator.setSelectTab(position);
        }

    }

    //红包
    public boolean tabStuck;

    public void updateRedPacketMargin(boolean tabStuck) {
        // A hidden gift view keeps its layout untouched.
        if (sv_user_red.getVisibility() == View.GONE) {
            return;
        }
        // 30dp from the bottom normally and 74dp while the tabs are stuck to the top.
        int margin = getResources().getDimensionPixelOffset(R.dimen.size_30dp);//红包的位置的
        if (tabStuck) {
            margin = getResources().getDimensionPixelOffset(R.dimen.size_74dp);//吸顶的位置
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sv_user_red.getLayoutParams();
        lp.bottomMargin = margin;
        sv_user_red.setLayoutParams(lp);
    }

    private void loadGiftRedPacket(boolean fromSameGoods) {//请求网络红包
        PrefsHelper pfh = PrefsHelper.getInstance(this);
        // Once this stored flag is true, every later call hides the gift view without a request.
        boolean notLogin = pfh.getBoolean("key_new_status", false);
        if (notLogin) {
            sv_user_red.setVisibility(View.GONE);
            return;
        }

        ApiRequests.getGiftPacks(AppConfigStore.getInstance(this).getToken(),
                "v1",
                0,
                "1600000002").subscribe(new BaseHttpResultSubscriber<V1GiftPacks>() {
            @Override
            public void onNext(V1GiftPacks r) {
                if (isFinishing()) {
                    return;
                }
                // Success and failure both hide the view and post "user_gift" on the bus.
                sv_user_red.setVisibility(View.GONE);//隐藏红包
                EventBus.getInstance().post("user_gift", "");
            }

            @Override
            public void onFailure(String code, String retMsg, Throwable t) {
                super.onFailure(code, retMsg, t);
                if (isFinishing()) {
                    return;
                }
                EventBus.getInstance().post("user_gift", "");
                sv_user_red.setVisibility(View.GONE);
                // Only this one error code sets the stored flag, using the application context so
                // it is written even from a callback.
                if ("0210071003".equals(code)) {
                    PrefsHelper pfh = PrefsHelper.getInstance(AppApplication.getContext());
                    pfh.putBoolean("key_new_status", true);
                }
            }
        });
    }

    private void loadDistShareUrl(String leId) {
        // Only the success path is overridden; the URL is kept for the distribution share dialog.
        ApiRequests.getProductConfig(AppConfigStore.getInstance(this).getToken(), "v1", leId, goodsId).subscribe(new BaseHttpResultSubscriber<V1Config>() {
            @Override
            public void onNext(V1Config v1Config) {
                if (isFinishing()) {
                    return;
                }
                if (v1Config != null) {
                    V1Config.Data data = v1Config.data;
                    if (data != null) {
                        distShareUrl = data.distShareUrl;
                    }
                }
            }
        });
    }

    public void btnIvHotelShareRight(View view) {
        if (this.productData == null) {
            return;
        }
        V1ProductHotel.Data p = this.productData;
        String privateGoodsId = p.productId;
        AnalyticsUtils.trackEvent(this, "62");
        // Distributable products with a non-empty leid get the distribution dialog, with the
        // possibly null distShareUrl; all others get the standard share dialog.
        if (p.isDist == 1 && !TextUtils.isEmpty(p.leid)) {
            DistShareActivity f = DistShareActivity.newInstance(p.leid, privateGoodsId, p.distCommission, p.distText, p.shareImage, distShareUrl);
            f.show(getFragmentManager(), "DistShareActivity");
            return;
        }

        String shareImage = p.shareImage;
        DialogShareFragment shareFragment = DialogShareFragment.newInstanceWithCircleUrl(p.productName, p.subTitle, "", shareImage, p.circleShareUrl, DialogShareFragment.ShareType.UMMIN);
        shareFragment.setInfoId(privateGoodsId);
        shareFragment.show(getFragmentManager(), "btnIvHotelShareRight");
    }

    public void btnSearch(View view) {
        Navigator.openSearch(this);
    }

    private void updateProductView(V1ProductHotel.Data p) {
        switch (templateId) {
            // The casts rely on attachProductFragment having built the fragment type for the same
            // template id.
            case 1:
                ((Yczl2ParkProductFragment) productFragment).setProductData(p);//集团启智产品
                updateBuyButton(p);
                return;
            case 2:
                if (hotelFragment != null) {
                    hotelFragment.bindData(productData);//酒店城市产品
                }
                // Same rule as updateBuyButton: a price above 0 and buyStatus 1 show the room type
                // button, anything else shows sold out.
                if (StringUtils.parseFloat(p.showPrice) > 0 && (p.buyStatus == 1)) {
                    ll_hotel_room_type.setVisibility(View.VISIBLE);//房型
                    tv_hotel_sellout.setVisibility(View.GONE);
                } else {
                    tv_hotel_sellout.setVisibility(View.VISIBLE);//售罄
                    ll_hotel_room_type.setVisibility(View.GONE);//房型
                }
                return;
            case 3:
                ((SqlProductFragment) productFragment).setData(p);//SQl产品
                updateBuyButton(p);
                break;
        }
    }

    private void handleProductResult(V1ProductHotel productHotel) {
        // A response without data returns here, leaving productData null so onCompleted shows the
        // error state.
        if (productHotel.data != null) {//产品数据都存储到data里
            V1ProductHotel.Data p = productHotel.data;
            AnalyticsUtils.trackProductClickWithCategory(this, "50", p.firstCid, p.productId, p.productName);
        } else {
            return;
        }
        String t = productHotel.data.templateId;
        // The template from the response replaces the intent value; 0 stops here without storing
        // data, which also leads to the error state in onCompleted.
        templateId = StringUtils.parseInt(t);
        if (templateId == 0) {
            return;
        }
        // Stored before updateProductView because the hotel branch reads the field, not its
        // argument.
        this.productData = productHotel.data;
        setupTabs();//设置标签页
        // When the intent gave a template, a fragment already exists and is reused; otherwise the
        // footer and fragment are set up now.
        if (productFragment == null) {
            updateFooterVisibility();
        }
        updateProductView(productHotel.data);//更新产品
        if (this.productData.isDist == 1 && !TextUtils.isEmpty(productData.leid)) {
            loadDistShareUrl(productData.leid);
        }
        if (getIntent() != null) {
            productData.app_form = getIntent().getStringExtra("from");//产品来源
        }
        // Prices below 10 hide the online service button; e.g. "9.9" hides it and "10" keeps it.
        if (StringUtils.parseFloat(productHotel.data.showPrice) < 10) {
            ll_product_servers.setVisibility(View.GONE);
        }
    }

    private void updateBuyButton(V1ProductHotel.Data p) {
        // Both conditions are needed: a price of "0" with buyStatus 1 still shows sold out.
        if (StringUtils.parseFloat(p.showPrice) > 0 && (p.buyStatus == 1)) {
            tvProductBuy.setEnabled(true);
            tvProductBuy.setText(getString(R.string.buy_tickt_now));//立即购买
        } else {
            tvProductBuy.setEnabled(false);
            tvProductBuy.setText(getString(R.string.sellout)); //售罄
        }
    }

    private void showLoadError(String retMsg) {
        // Falls back to the built-in message when the server text is empty; the retry reloads the
        // product.
        ToastUtil.showShortToast(TextUtils.isEmpty(retMsg) ? getString(R.string.no_product_detail) : retMsg);
        ivHotelShareRight.setClickable(false);//分享按钮不可点击
        elYczl2parkContainer.showError(R.string.no_product_detail, R.mipmap.img_null_search, true, new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                loadProduct();
            }
        });
    }


    //get请求商品信息
    private void loadProduct() {
        // A different progress dialog variant is used once the template is known, as on retries.
        if (templateId == 0) {
            showProgressDialog(true);
        } else {
            showProgressDialog(true, true);
        }
        ApiRequests.getProductHotel(AppConfigStore.getInstance(this).getToken(),
                "v1",
                "product",
                goodsId).subscribe(new BaseHttpResultSubscriber<V1ProductHotel>() {
            @Override
            public void onFailure(String code, String retMsg, Throwable t) {
                super.onFailure(code, retMsg, t);
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                // Code "-1" shows the network error page; every other failure goes to
                // showLoadError.
                if ("-1".equals(code)) {//加载错误
                    elYczl2parkContainer.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                        @Override
                        public void onRetry() {
                            loadProduct();
                        }
                    });
                    return;
                }
                showLoadError(retMsg);//空布局
            }

            @Override
            public void onNext(V1ProductHotel productHotel) {
                if (isFinishing()) {
                    return;
                }
                handleProductResult(productHotel);
            }

            // RxJava does not call onCompleted after onFailure, so this runs only after a normal
            // finish.
            @Override
            public void onCompleted() {
                if (isFinishing()) {
                    return;
                }
                Logger.debug(TAG, "getV1Product onCompleted");
                dismissProgressDialog();
                elYczl2parkContainer.showContent();//success display the content layout
                // The content is shown first and then replaced by the error state when no usable
                // product arrived.
                if (productData == null) {//数据源为空显示空布局
                    showLoadError(null);
                }
            }
        });
    }

    public final void loadTickets(String goodsId) {
        showProgressDialog(true);
        ApiRequests.getProductTickets(AppConfigStore.getInstance(this).getToken(), "v1", goodsId).subscribe(new BaseHttpResultSubscriber<V1ProductTickets>(this) {
            @Override
            public void onFailure(String code, String retMsg, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                // This one failure code is passed to GoodsActions with the server text instead of
                // a toast.
                if ("0210031002".equals(code)) {
                    GoodsActions.postGoodsComment(retMsg, productData.productId);
                    return;
                }
                ToastUtil.showShortToast(TextUtils.isEmpty(retMsg) ? getString(R.string.tv_error) : retMsg);
            }

            @Override
            public void onNext(V1ProductTickets v1ProductTickets) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                V1ProductTickets.Data data = v1ProductTickets.data;
                // A missing or empty ticket list is treated as sold out.
                if (data == null || data.list == null || data.list.isEmpty()) {
                    ToastUtil.showShortToast(getString(R.string.ticket_hint11));//已售罄，下次再来吧
                    GoodsActions.postGoodsCommentAlt(getString(R.string.ticket_hint11), productData.productId);
                    return;
                }

                // Stays true unless any ticket in any item has nonzero stock; e.g. items with
                // stocks [0,0] and [0,3] are not sold out, and items with no tickets are skipped.
                boolean soldOut = true;
                List<V1ProductTickets.Data.Item> list = v1ProductTickets.data.list;
                for (int i = 0; i < list.size(); i++) {
                    V1ProductTickets.Data.Item item = list.get(i);
                    if (item.tickets != null && !item.tickets.isEmpty()) {
                        List<V1ProductTickets.Data.Ticket> tickets = item.tickets;
                        for (V1ProductTickets.Data.Ticket t : tickets) {
                            if (t.stock != 0) {
                                soldOut = false;
                            }
                        }
                    }
                }
                if (soldOut) {
                    ToastUtil.showShortToast(getString(R.string.ticket_hint22));//已全部售罄
                    GoodsActions.postGoodsComment(getString(R.string.ticket_hint22), productData.productId);
                    return;
                }
                // The dialog gets both the product and the fetched tickets, unlike the unlimited
                // path in btnTvProductBuy.
                BuyTicketDialog.newInstance(productData, v1ProductTickets).show(getFragmentManager(), "buyTicketDialog");
            }
        });
    }
}
