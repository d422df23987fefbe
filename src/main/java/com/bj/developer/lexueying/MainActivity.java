/*
 * Hosts the app's main tab screen, where five tab buttons map to fragment classes that the base
 * tab activity shows in one container, and selection is tracked through tabViews and currentTabId.
 * Most startup work waits until the window has laid out. It then wires the tabs, runs the privacy
 * consent flow that decides when SDKs, clipboard links and screenshot sharing start, and sends
 * config, advert, home-position and gift requests whose results land in static fields on
 * AppApplication or in this activity's flags. A floating lottery icon is built from the config
 * response, and its visibility and bottom margin follow the active fragment. Event-bus
 * subscriptions route home, exit, update, login and bind events back here and are unregistered in
 * onDestroy. Launch and re-delivered intents either pick a tab by jumpType or forward a
 * redirectType to push routing.
 */
package com.bj.developer.lexueying;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.DisplayCutout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.support.annotation.RequiresApi;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bj.developer.lexueying.bean.response.V1Advert;
import com.bj.developer.lexueying.bean.response.V1Config;
import com.bj.developer.lexueying.bean.response.V1GiftPacks;
import com.bj.developer.lexueying.bean.response.V1HomePosModel;
import com.bj.developer.lexueying.bean.response.V1IndexTop;
import com.bj.developer.lexueying.bean.response.V1Version;
import com.bj.developer.lexueying.ui.base.RootTabActivity;
import com.bj.developer.lexueying.ui.model.common.ScreenShotShareActivity;
import com.bj.developer.lexueying.ui.model.main.TabOrderFragment;
import com.bj.developer.lexueying.ui.model.main.TabUserFragment;
import com.bj.developer.lexueying.ui.model.main.view.TabFirstFragment2;
import com.bj.developer.lexueying.ui.model.main.view.TabFiveStarHotelFragment;
import com.bj.developer.lexueying.ui.model.main.view.TabTypeFragment2;
import com.bj.developer.lexueying.ui.model.redenvelope.Special618DialogFragment;
import com.bj.developer.lexueying.ui.model.set.UserAgreementActivity;
import com.bj.developer.lexueying.ui.utils.DialogFristPrivateFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.SystemUtils;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.utils.update.DownloadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.listener.HyperlinkListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import rx.functions.Action1;

import com.lljjcoder.style.citylist.utils.CityListLoader;

import log.Logger;
import common.PrefsHelper;

import app.config2.ServerUrls;

import bus.EventMessage;
import bus.EventBus;

import gift.GiftPackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.DateUtil;
import app.util2.Navigator;
import app.util2.NotchUtils;
import app.util2.PushRedirect;
import app.util2.ScreenShotHelper;
import app.util2.StringUtils;
import app.util2.ToastUtil;

/**
 * Implements View.OnClickListener so that initTabs can give every tab button this same listener,
 * and onClick then tells the tabs apart by view id.
 */
public class MainActivity extends RootTabActivity implements View.OnClickListener {
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Used only as the initial capacity of tabViews; initTabs puts five entries into it.
     */
    public static final int TAB_COUNT = 6;
    public static final String CAT_ID_EXTRA = "cat_id";
    public static final String BUTTON_LIST_EXTRA = "button_list";
    public static final String CURRENT_CLICK_TAB_EXTRA = "current_click_tab";
    /**
     * The login and bind handlers compare their string payload to this value to start a non-first
     * gift query, and the same literal is passed to GiftPackHelper.showGiftDialog.
     */
    public static final String LOGOUT_SIGNAL = "-100";
    /**
     * Set by onResume and cleared by onPause; update and install dialogs coming in from the event
     * bus are dropped while it is false.
     */
    public boolean resumed;
    public RxPermissions rxPermissions;
    /**
     * Starts true, so the first onResume, which runs before the deferred initData block, skips the
     * clipboard. checkPrivacy and showSpecial618Dialog reload it from the key_guide_first_private
     * preference, and the privacy confirm button sets it to false.
     */
    public boolean showPrivacyGuide = true;
    @BindView(R.id.sv_lottery_icon)
    SimpleDraweeView sv_lottery_icon;
    @BindView(R.id.btn_main_first)
    LinearLayout btn_main_first;
    @BindView(R.id.btn_main_type)
    LinearLayout btn_main_type;
    @BindView(R.id.btn_main_hotel)
    LinearLayout btn_main_hotel;
    @BindView(R.id.btn_main_star_hotel)
    LinearLayout btn_main_star_hotel;
    @BindView(R.id.btn_main_user)
    LinearLayout btn_main_user;
    @BindView(R.id.btn_main_message)
    LinearLayout btn_main_message;
    /**
     * Maps each tab button's view id to its layout. It is filled only by initTabs, so
     * selectTabIfChanged must not run before that.
     */
    public SparseArray<LinearLayout> tabViews;
    /**
     * -1 means no tab is selected yet. Because tabViews.get(-1) returns null, the first selection
     * has no previous button to clear.
     */
    public int currentTabId = -1;
    public int previousTabId = -1;
    public Handler handler = new Handler();
    public String categoryId;
    public List<V1IndexTop.Data.FirstCategory> firstCategories;
    public String phoneNumber;
    /**
     * Each subscription is kept in a field so that onDestroy can unregister it under the same
     * event name it was registered with.
     */
    public Observable<String> goHomeSubscription;
    public Observable<String> appBackSubscription;
    public Observable<String> eventCommentSubscription;
    public LocationClient locationClient;
    public LocationReceiver locationReceiver = new LocationReceiver();
    public Observable<String> userLoginSubscription;
    public Observable<String> userBindSubscription;
    /**
     * hasWhkBanner and hasTopicsBanner are set by loadLotteryConfig and choose where btnGoLottery
     * leads. hasLotteryIcon is set by showLotteryIcon and gates the icon's visibility and margin
     * updates.
     */
    public boolean hasWhkBanner;
    public boolean hasTopicsBanner;
    public boolean hasLotteryIcon;
    /**
     * Holds the openScreenAd block from the config response. showSpecial618Dialog needs it
     * non-null with an image, and shouldShow618Dialog reads its t value.
     */
    public V1Config.Lottery lottery;
    public ScreenShotHelper screenShotHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getContainerId() {
        return R.id.tabContainer;
    }

    @Override
    public int getDefaultTabIndex() {
        // Returns the first tab's view id rather than a position, which is the same kind of key
        // that getFragmentClass switches on.
        return R.id.btn_main_first;
    }

    /**
     * Any id other than the five tab buttons yields null. This includes btn_main_message, which is
     * bound but never added to tabViews or given the click listener.
     */
    @Override
    public Class<? extends Fragment> getFragmentClass(int tabId) {
        Class<? extends Fragment> tabClass;
        switch (tabId) {
            case R.id.btn_main_first:
                tabClass = TabFirstFragment2.class;
                break;
            case R.id.btn_main_type:
                tabClass = TabTypeFragment2.class;
                break;
            case R.id.btn_main_hotel:
                tabClass = TabOrderFragment.class;
                break;
            case R.id.btn_main_star_hotel:
                tabClass = TabFiveStarHotelFragment.class;
                break;
            case R.id.btn_main_user:
                tabClass = TabUserFragment.class;
                break;
            default:
                tabClass = null;
                break;
        }
        return tabClass;
    }

    @Override
    public void initViews() {
        // Only passes the whk intro image URL to UiTools.evictImageCache; no other view setup
        // happens here because the tabs are wired later in initTabs.
        UiTools.evictImageCache(ServerUrls.getWhkIntroImageUrl());
    }

    @OnClick(R.id.btn_go_lottery)
    public void btnGoLottery(View view) {
        // Picks the same priority that loadLotteryConfig uses when it sets the flags: whk page
        // first, then the spring special, then the lottery channel list. Because that method sets
        // at most one of the two flags, only one branch applies, and the analytics event is sent
        // only on the list branch.
        if (hasWhkBanner) {
            Navigator.openWhrPage(this);
        } else if (hasTopicsBanner) {
            Navigator.openSpecialSpring(this, "");
        } else {
            AnalyticsUtils.trackEvent(this, "39");
            Navigator.openLotteryChannelList(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public void getNotchParams(View view) {
        // Walks the insets, the display cutout and then its bounding rects, and returns quietly as
        // soon as any step is missing or empty. Only a non-empty rect list sets
        // AppApplication.debugMode to true, and any exception is printed and swallowed.
        try {
            if (isFinishing()) {
                return;
            }
            if (view == null || view.getRootWindowInsets() == null) {
                return;
            }
            DisplayCutout cutout = view.getRootWindowInsets().getDisplayCutout();
            if (cutout == null) {
                return;
            }
            List<Rect> rects = cutout.getBoundingRects();
            if (rects == null || rects.size() == 0) {
                return;
            }
            AppApplication.debugMode = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // Paired with onDestroy, which sets the flag back to false.
        AppApplication.wxRegistered = true;
        rxPermissions = new RxPermissions(this);
        // View.post runs the block on the UI thread once the decor view is attached, and the inner
        // handler.post queues it behind messages already waiting on the main looper, so the heavy
        // init runs after the first layout work instead of inside onCreate.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        long m1 = System.currentTimeMillis();
                        // initTabs must come first because selectTabIfChanged reads tabViews. That
                        // call only marks the first button as selected and does not call
                        // switchTab.
                        initTabs();
                        selectTabIfChanged(R.id.btn_main_first);
                        // checkPrivacy may show a dialog whose cancel button posts app_back. That
                        // event is handled only because registerRxEvents runs in this same block,
                        // well before the user can tap the button.
                        checkPrivacy();
                        registerRxEvents();
                        loadCityData();
                        if (Build.VERSION.SDK_INT >= 28) {
                            getNotchParams(getWindow().getDecorView());
                        }
                        // The logged duration covers only the synchronous calls above it. The city
                        // data loads on its own thread, and the three requests below start
                        // afterwards.
                        long m2 = System.currentTimeMillis();
                        Logger.i(TAG, "startMainActivity启动耗时init= " + (m2 - m1));
                        // Besides the config request, this also starts the first gift query.
                        loadLotteryConfig();
                        loadAdvert();
                        loadHomePos();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10086 with RESULT_OK installs the package whose download id AppConfigStore
        // holds. Any other result for that code is only logged.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            Log.e(TAG, "未知来源应用权限已开启");
            //未知来源安装应用
            DownloadUtils.installApkChecked(this, AppConfigStore.getInstance(this).getDownloadId());
        } else if (requestCode == 10086) {
            Log.e(TAG, "未知来源应用权限拒绝");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // If the tapped tab is already current, selectTabIfChanged returns false and nothing else
        // runs, so a repeat tap neither switches fragments nor sends analytics.
        if (!selectTabIfChanged(id)) {
            return;
        }
        switchTab(id);
        switch (v.getId()) {
            case R.id.btn_main_first:
                updateLotteryIconVisibility();
                AnalyticsUtils.trackEvent(MainActivity.this, "1000");
                break;
            case R.id.btn_main_type:
                updateLotteryIconVisibility();
                if (getPrimaryFragment() != null && getPrimaryFragment() instanceof TabTypeFragment2) {
                    // Reads the type fragment's current category and reapplies it 200 ms later
                    // with the flag false. The instanceof check is repeated inside the runnable
                    // because the user may change tabs before it fires. btn_main_first serves only
                    // as the view whose message queue runs the delay.
                    categoryId = ((TabTypeFragment2) getPrimaryFragment()).getCategoryId();
                    btn_main_first.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getPrimaryFragment() != null && getPrimaryFragment() instanceof TabTypeFragment2) {
                                ((TabTypeFragment2) getPrimaryFragment()).selectCategory(categoryId, null, false);
                            }
                        }
                    }, 200);
                    AnalyticsUtils.trackEvent(MainActivity.this, "1001");
                }
                break;
            case R.id.btn_main_hotel:
                updateLotteryIconVisibility();
                AnalyticsUtils.trackEvent(MainActivity.this, "1003");
                break;
            case R.id.btn_main_star_hotel:
                updateLotteryIconVisibility();
                AnalyticsUtils.trackEvent(MainActivity.this, "1002");
                break;
            case R.id.btn_main_user:
                // The user tab always hides the icon, whether or not hasLotteryIcon is set.
                sv_lottery_icon.setVisibility(View.GONE);
                AnalyticsUtils.trackEvent(MainActivity.this, "1004");
                break;
            default:
                break;
        }
    }

    public final void updateLotteryIconVisibility() {
        // Only the first, type and five-star fragments can change the margin. Each one answers
        // shouldRaiseLotteryIcon, and any other fragment keeps whatever margin was set last.
        // Without a lottery icon the view is simply hidden.
        if (hasLotteryIcon){
            sv_lottery_icon.setVisibility(View.VISIBLE);
            Fragment primaryFragment = getPrimaryFragment();
            if (primaryFragment != null) {
                if (primaryFragment instanceof TabFirstFragment2) {
                    updateLotteryMargin(((TabFirstFragment2) getPrimaryFragment()).shouldRaiseLotteryIcon());
                }
                if (primaryFragment instanceof TabTypeFragment2) {
                    updateLotteryMargin(((TabTypeFragment2) getPrimaryFragment()).shouldRaiseLotteryIcon());
                }
                if (primaryFragment instanceof TabFiveStarHotelFragment) {
                    updateLotteryMargin(((TabFiveStarHotelFragment) getPrimaryFragment()).shouldRaiseLotteryIcon());
                }
            }
        } else {
            sv_lottery_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the layout the base class inflates
        // uses it. The launch intent's redirect is handled here, while onNewIntent handles later
        // ones.
        setTheme(R.style.AppTheme);
        NotchUtils.setDarkStatusBarText(getWindow(), true);
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "初次创建");
        handleRedirectIntent(getIntent());
    }

    private void markPrivacyAgreed() {
        // Called just before initSdk on both consent paths, so the static flag is set whenever the
        // SDKs start.
        AppApplication.defaultFlag = true;
    }

    private void loadHomePos() {
        // Skipped when there is no token. isFinish is set on the same object that was just stored,
        // so readers of AppApplication.homePosData see the flag too.
        final String token = AppConfigStore.getInstance(this).getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ApiRequests.getHomePos(token, "v1")
                .subscribe(new BaseHttpResultSubscriber<V1HomePosModel>(this) {
                    @Override
                    public void onNext(V1HomePosModel result) {
                        if (result.data != null) {
                            AppApplication.homePosData = result.data;
                            result.data.isFinish = true;
                        }
                    }
                });
    }

    /**
     * 根据 Intent 中的 redirectType 打开指定界面
     */
    private void handleRedirectIntent(Intent intent) {
        if (intent != null) {
            // setFlags replaces every existing flag on the incoming intent with NEW_TASK. The
            // method returns without routing when redirectType is empty; otherwise it forwards
            // redirectType, redirect and from, and from may be null.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String redirectType = intent.getStringExtra("redirectType");
            Logger.i(TAG, "打开指定界面" + redirectType);
            if (TextUtils.isEmpty(redirectType)) {
                return;
            }
            String redirect = intent.getStringExtra("redirect");
            String from = intent.getStringExtra("from");
            Logger.i(TAG, "打开指定界面from=" + from);
            PushRedirect.jumpToPushActivity(this, redirectType, redirect, from);
        }
    }

    /**
     * 查询红包状态，首次查询时结束后发送事件码 10015
     */
    private void queryGiftStatus(final boolean firstQuery) {
        // On the first query, when UiTools.shouldQueryGift says no, the method only posts the
        // refresh event with code 10015 and sends no request. On a first query that is sent, 10015
        // is posted from onError or onCompleted, and a non-first query never posts it.
        if (firstQuery && !UiTools.shouldQueryGift(this)) {
            postRefreshEvent();
            return;
        }
        ApiRequests.getGiftPacks(AppConfigStore.getInstance(this).getToken(), "v1", 0, "1600000001")
                .subscribe(new BaseHttpResultSubscriber<V1GiftPacks>() {
                    @Override
                    public void onError(String code, String message, Throwable e) {
                        super.onError(code, message, e);
                        if (firstQuery) {
                            postRefreshEvent();
                        }
                        EventBus.getInstance().post("user_gift", "");
                        // Besides broadcasting user_gift, this one error code also stores
                        // key_new_status as true.
                        if ("0210071003".equals(code)) {
                            PrefsHelper.getInstance(AppApplication.getContext()).putBoolean("key_new_status", true);
                        }
                    }

                    @Override
                    public void onNext(V1GiftPacks result) {
                        Logger.d(TAG, "登录成功-查询红包状态");
                        if (result != null && result.data != null) {
                            Logger.d(TAG, "登录成功-查询红包状态" + result.data.status);
                            int status = result.data.status;
                            // Status 1 or -1 shows the gift dialog and stores the current time
                            // under key_new_red_time. Status 101 shows the dialog only on a
                            // non-first query. For example, 101 on the startup query falls through
                            // and broadcasts user_gift, while 101 after login shows the dialog.
                            // Any other status, or a null body, also broadcasts user_gift.
                            if (status == 1 || status == -1) {
                                Logger.d(TAG, "登录成功-领取成功或者需要登录");
                                GiftPackHelper.showGiftDialog(MainActivity.this, result, "1600000001", "-100");
                                PrefsHelper.getInstance(AppApplication.getContext())
                                        .putString("key_new_red_time", String.valueOf(System.currentTimeMillis()));
                                return;
                            }
                            if (!firstQuery && status == 101) {
                                Logger.d(TAG, "登录成功-已经领取");
                                GiftPackHelper.showGiftDialog(MainActivity.this, result, "1600000001", "-100");
                                return;
                            }
                        }
                        EventBus.getInstance().post("user_gift", "");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (firstQuery) {
                            postRefreshEvent();
                        }
                    }
                });
    }

    private void startLocation() {
        try {
            locationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(false);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 首次进入时展示隐私弹窗，否则直接初始化
     */
    public final void checkPrivacy() {
        // The assignment inside the condition both refreshes showPrivacyGuide from the preference,
        // which defaults to true on first run, and tests it. When it is true, SDK start waits for
        // the dialog's confirm; when it is false, consent is marked and the SDKs start at once.
        if (showPrivacyGuide = PrefsHelper.getInstance(this).getBoolean("key_guide_first_private", true)) {
            showPrivacyDialog();
        } else {
            markPrivacyAgreed();
            initSdk();
        }
        // Clears key_guide_first to false once. Later calls see false and return early, and no
        // code here reads it for anything else.
        if (!PrefsHelper.getInstance(this).getBoolean("key_guide_first", true)) {
            return;
        }
        PrefsHelper.getInstance(this).putBoolean("key_guide_first", false);
    }

    @Override
    public void onDestroy() {
        // The three subscriptions from registerRxEvents are unregistered unconditionally, while
        // login and bind are null-checked. The hyperlink listener that setupSobotHyperlinks
        // installed is cleared, and the screenshot helper exists only if initSdk ran after
        // consent.
        EventBus.getInstance().unregister("go_home", goHomeSubscription);
        EventBus.getInstance().unregister("app_back", appBackSubscription);
        EventBus.getInstance().unregister("event_comment", eventCommentSubscription);
        super.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
        }
        if (userLoginSubscription != null) {
            EventBus.getInstance().unregister("user_login", userLoginSubscription);
        }
        if (userBindSubscription != null) {
            EventBus.getInstance().unregister("user_bind", userBindSubscription);
        }
        AppApplication.wxRegistered = false;
        ZCSobotApi.setHyperlinkListener(null);
        if (screenShotHelper != null) {
            screenShotHelper.stopListen();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "界面已经打开");
        if (intent != null) {
            // jumpType 1 selects home, 2 selects a category (or just the type tab when firstCid is
            // empty), 3 the star-hotel tab, 4 the hotel tab and 5 the user tab. A missing extra
            // reads as 0 and changes nothing. performClick goes through onClick, so analytics fire
            // and a click on the current tab does nothing.
            int jumpType = intent.getIntExtra("jumpType", 0);
            if (jumpType == 1) {
                Log.e(TAG, "回到首页");
                if (btn_main_first != null) {
                    btn_main_first.performClick();
                }

            } else if (jumpType == 2) {
                Log.e(TAG, "回到分类界面");
                String cid = intent.getStringExtra("firstCid");
                String secCid = intent.getStringExtra("secCid");
                if (!TextUtils.isEmpty(cid)) {
                    selectCategory(cid, secCid);
                } else {
                    if (btn_main_type != null) {
                        btn_main_type.performClick();
                    }
                }
            } else if (jumpType == 3) {
                Log.e(TAG, "回到超值房券");
                if (btn_main_star_hotel != null) {
                    btn_main_star_hotel.performClick();
                }

            } else if (jumpType == 4) {
                Log.e(TAG, "回到亲子酒店");
                if (btn_main_hotel != null) {
                    btn_main_hotel.performClick();
                }
            } else if (jumpType == 5) {
                if (btn_main_user != null) {
                    btn_main_user.performClick();
                }
            }
        }
        // The redirect is handled after any tab switch, whatever the jumpType was.
        handleRedirectIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Once consent is given, the clipboard is checked on every resume. At the very first
        // resume the guide flag is still true, and initSdk reads the clipboard itself after
        // consent.
        if (!showPrivacyGuide) {
            handleClipboard();
        }
    }

    public final void postRefreshEvent() {
        // Posts event code 10015 with a null first argument. queryGiftStatus uses this to signal
        // that the startup gift check is over.
        EventBus.getInstance().postCode(null, 10015);
    }

    /**
     * 直接根据分类id跳转到指定分类
     */
    public void selectCategory(final String cid, final String secCid) {
        // The cid is written to the field, and the delayed runnable reads the field when it runs,
        // so a second call within 200 ms replaces the cid for both runnables while each keeps its
        // own secCid. The flag true differs from the false that onClick passes when it reapplies
        // the current category.
        categoryId = cid;
        if (selectTabIfChanged(R.id.btn_main_type)) {
            switchTab(R.id.btn_main_type);
            updateLotteryIconVisibility();
        }
        if (getPrimaryFragment() != null && getPrimaryFragment() instanceof TabTypeFragment2) {
            btn_main_first.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getPrimaryFragment() != null && getPrimaryFragment() instanceof TabTypeFragment2) {
                        ((TabTypeFragment2) getPrimaryFragment()).selectCategory(categoryId, secCid, true);
                    }
                }
            }, 200);
        }
    }

    /**
     * 如果要切换的tab与当前tab不相同才修改当前tab的选中状态并返回true，否则不做处理返回false
     */
    public final boolean selectTabIfChanged(int tabId) {
        // Example: with currentTabId at -1, selecting the first tab marks it selected, finds
        // nothing to clear, stores its id and returns true. Selecting it again returns false. Ids
        // missing from tabViews still become current, even though no button changes.
        if (currentTabId == tabId) {
            return false;
        }
        LinearLayout newSelected = tabViews.get(tabId);
        if (newSelected != null) newSelected.setSelected(true);
        LinearLayout lastSelected = tabViews.get(currentTabId);
        if (lastSelected != null) lastSelected.setSelected(false);
        currentTabId = tabId;
        return true;
    }

    /**
     * Receives location fixes through registerLocationListener. Only the city is stored in
     * AppConfigStore, and the province is only logged.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取地址相关的结果信息
            String addr = location.getProvince();
            String city = location.getCity();
            Logger.d(TAG, "定位结束----" + "Province:" + addr + ",City:" + city);
            AppConfigStore.getInstance(MainActivity.this).setLocCity(city);
        }
    }

    public final void loadAdvert() {
        // advertData is reset to an empty object before the request, so readers never see null. A
        // successful response with data replaces it, and errors are ignored, which leaves it
        // empty.
        AppApplication.advertData = new V1Advert.Data();
        ApiRequests.getAdverts("v1").subscribe(new BaseHttpResultSubscriber<V1Advert>() {
            @Override
            public void onNext(V1Advert v1Advert) {
                if (v1Advert != null && v1Advert.data != null) {
                    AppApplication.advertData = v1Advert.data;
                }
            }

            @Override
            public void onError(String code, String message, Throwable e) {
            }
        });
    }

    public final void loadCityData() {
        // The measured time covers only starting the thread. The city picker and list loaders run
        // on that background thread with this activity as context.
        long start = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.lljjcoder.style.citypickerview.CityPickerView.getInstance().init(MainActivity.this);
                CityListLoader.getInstance().loadCityData(MainActivity.this);
                CityListLoader.getInstance().loadProData(MainActivity.this);
            }
        }).start();
        long end = System.currentTimeMillis();
        Logger.i(TAG, "启动耗时loadCityData= " + (end - start));
    }

    public final void loadLotteryConfig() {
        ApiRequests.getConfig("v1")
                .subscribe(new BaseHttpResultSubscriber<V1Config>() {
                    @Override
                    public void onNext(V1Config result) {
                        if (result != null && result.data != null) {
                            // When the config has no pay-way ids or an empty list, pendingIds
                            // falls back to a list holding only 1.
                            if (result.data.payWayId != null && result.data.payWayId.size() > 0) {
                                AppApplication.pendingIds = result.data.payWayId;
                            } else {
                                AppApplication.pendingIds = new ArrayList<>();
                                AppApplication.pendingIds.add(1);
                            }
                            AppApplication.lastUrl = result.data.weComService;
                            AppApplication.sessionIndex = result.data.androidDefault;
                            // An open-screen ad with an image is kept in lottery. Its dialog is
                            // tried right away only for logged-out users, and showSpecial618Dialog
                            // applies further checks.
                            if (result.data.openScreenAd != null
                                    && !TextUtils.isEmpty(result.data.openScreenAd.image)) {
                                //存储优惠券信息
                                lottery = result.data.openScreenAd;
                                //没有登录的用户 刚开始的dialog展示
                                if (!AppConfigStore.getInstance(getApplicationContext()).isLoggedIn()) {
                                    showSpecial618Dialog();
                                }
                            }
                            // Only the first of whk, topics or lottery that has a non-empty image
                            // is used. The lottery branch sets neither banner flag, so
                            // btnGoLottery then opens the channel list. The icon is made visible
                            // here whichever tab is current, including the user tab.
                            if (result.data.whk != null && !TextUtils.isEmpty(result.data.whk.image)) {
                                hasWhkBanner = true;
                                String whkImage = result.data.whk.image;
                                showLotteryIcon(whkImage);
                                sv_lottery_icon.setVisibility(View.VISIBLE);
                            } else if (result.data.topics != null && !TextUtils.isEmpty(result.data.topics.sficon)) {
                                hasTopicsBanner = true;
                                showLotteryIcon(result.data.topics.sficon);
                                sv_lottery_icon.setVisibility(View.VISIBLE);
                            } else if (result.data.lottery != null && !TextUtils.isEmpty(result.data.lottery.image)) {
                                String lotteryImage = result.data.lottery.image;
                                showLotteryIcon(lotteryImage);
                                sv_lottery_icon.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(String code, String message, Throwable e) {
                        // On failure none of the banner flags are set, so the icon stays in its
                        // layout state and btnGoLottery falls back to the channel list.
                        Logger.d("LotteryShareActivity", "onError");
                        ToastUtil.showShortToast("下载图片失败");
                    }
                });
        // Runs right after the config request is subscribed, not after its response arrives.
        queryGiftStatus(true);
    }

    public void dialPhone(String phone) {
        this.phoneNumber = phone;
        // The analytics event is sent before the empty check, so an empty number is counted too,
        // although no dial happens.
        AnalyticsUtils.trackEvent(MainActivity.this, "52");
        if (TextUtils.isEmpty(this.phoneNumber)) {
            return;
        }
        Navigator.dialPhone(this, this.phoneNumber);
    }

    public final void refreshLotteryIcon() {
        String lotteryImage = AppConfigStore.getInstance(this).getLotteryImage();
        Logger.i(TAG, "lotteryImg=" + lotteryImage);
        if (!TextUtils.isEmpty(lotteryImage)) {
            sv_lottery_icon.setVisibility(View.VISIBLE);
        }
    }

    public final void showLotteryIcon(String image) {
        // Marks that an icon exists and loads the image at a 46dp width. Callers make the view
        // visible themselves.
        hasLotteryIcon = true;
        Logger.i(TAG, "优惠券悬浮图" + image);
        int width = getResources().getDimensionPixelOffset(R.dimen.size_46dp);
        UiTools.loadImageByWidth(sv_lottery_icon, image, width);
    }

    public void updateLotteryMargin(boolean use) {
        // Does nothing when no icon was loaded. Otherwise the bottom margin becomes 86dp when use
        // is true and 30dp when it is false. The cast requires the icon's parent to be a
        // RelativeLayout.
        if (!hasLotteryIcon) return;
        int normalMargin = getResources().getDimensionPixelOffset(R.dimen.size_30dp);
        int newMargin = normalMargin;
        if (use) {
            newMargin = getResources().getDimensionPixelOffset(R.dimen.size_86dp);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sv_lottery_icon.getLayoutParams();
        params.bottomMargin = newMargin;
        sv_lottery_icon.setLayoutParams(params);
    }

    public final void initScreenShot() {
        // Started only from initSdk, after privacy consent. Each reported screenshot path opens
        // the share screen in a new task, unless the app is not in the foreground, in which case
        // it is logged and ignored.
        screenShotHelper =
                ScreenShotHelper.newInstance(this);
        screenShotHelper.setListener(
                new ScreenShotHelper.OnScreenshotListener() {
                    @Override
                    public void onShot(String path) {
                        Logger.d(TAG, "截屏路径=: " + path);
                        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(path)) {
                            if (!SystemUtils.isAppForeground(MainActivity.this)) {
                                Logger.d(TAG, "截屏操作不在前台");
                                return;
                            }
                            Intent intent = new Intent(MainActivity.this, ScreenShotShareActivity.class);
                            intent.putExtra("shareImgUrl", path);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
        );
        screenShotHelper.startListen();
    }

    public void showSpecial618Dialog() {
        //没有指定优惠券信息不显示
        if (lottery == null) return;
        if (TextUtils.isEmpty(lottery.image)) {
            return;
        }
        //首次进入不显示
        if (showPrivacyGuide = PrefsHelper.getInstance(this).getBoolean("key_guide_first_private", true)) {
            return;
        }
        if (!shouldShow618Dialog()) return;
        Special618DialogFragment
                .newInstance(lottery.image, new Special618DialogFragment.OnSpecialClickListener() {
                    @Override
                    public void onClick() {
                        PushRedirect.jumpToTarget(MainActivity.this, lottery.type,
                                lottery.id, null, 1, lottery.resourceKeyword);
                    }
                }).show(getFragmentManager(), MainActivity.class.getSimpleName());
    }

    /**
     * 距离上次展示超过 lottery.t 换算的小时数后，优惠券弹窗才能再次显示
     */
    public final boolean shouldShow618Dialog() {
        // This check has a side effect: whenever it returns true it stores the current time under
        // key_show618_time. For example, with lottery.t at 86400 the limit is 24 hours, so a time
        // stored 10 hours ago gives false, and an empty stored time gives true and is then
        // recorded.
        String lastShowTime = PrefsHelper.getInstance(getApplicationContext()).getString("key_show618_time");
        //没有上次展示时间可以弹窗
        if (TextUtils.isEmpty(lastShowTime)
                || DateUtil.isHoursPassed(StringUtils.toLong(lastShowTime), lottery.t / 3600)) {
            //将弹窗展示时间记录
            PrefsHelper.getInstance(AppApplication.getContext()).putString("key_show618_time", String.valueOf(System.currentTimeMillis()));
            return true;
        }
        return false;
    }

    public final void showPrivacyDialog() {
        // The share callback opens the user agreement. Cancel posts app_back, which the go-back
        // subscription turns into finish. Confirm stores false under key_guide_first_private,
        // clears the field, marks consent and starts the SDKs, so the dialog never shows again
        // once confirmed.
        final String content = getString(R.string.private_content);
        DialogFristPrivateFragment dialogFragment = DialogFristPrivateFragment
                .newInstanceWithLeftColor(
                        content,
                        getString(R.string.private_rightbtn),
                        android.support.v4.content.ContextCompat.getColor(this, R.color.gallery_blue),
                        getString(R.string.private_leftbtn),
                        android.support.v4.content.ContextCompat.getColor(this, R.color.c_detail_bg),
                        new OnDialogFragmentClickListener() {
                            @Override
                            public void onShareClick() {
                                Intent intent = new Intent();
                                intent.setClass(MainActivity.this, UserAgreementActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancelClick() {
                                EventBus.getInstance().post("app_back", "");
                            }

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.O)
                            public void onConfirmClick() {
                                PrefsHelper.getInstance(MainActivity.this).putBoolean("key_guide_first_private", false);
                                showPrivacyGuide = false;
                                markPrivacyAgreed();
                                initSdk();
                            }
                        });
        dialogFragment.show(getFragmentManager(), "privateFragment");
    }

    public final void handleClipboard() {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // Any missing clip, item or text throws here and is caught, so nothing happens. Once
            // non-empty text is read, the clipboard is cleared even when the text holds no $le$
            // marker.
            String content = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            Logger.d(TAG, "粘贴板内容=" + content);
            if (TextUtils.isEmpty(content)) {
                return;
            }
            //清空粘贴板
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            if (content.contains("$le$")) {
                //取出链接中的时间戳，按24小时判断是否丢弃
                String[] picId = content.split("\\$le\\$");
                if (picId.length < 2) return;
                String timeStr = picId[0];
                if (!TextUtils.isEmpty(timeStr)) {
                    boolean olderThan24 = DateUtil.isOlderThanHours(StringUtils.toLong(timeStr), 24);
                    if (olderThan24) return;
                }

                // Only the first '=' splits: "a=b=c" opens type a with redirect "b=c".
                String cId = picId[1];
                String[] splitAgain = cId.split("=", 2);
                if (splitAgain.length >= 2) {
                    PushRedirect.jumpToPushActivity(this, splitAgain[0], splitAgain[1], null);
                } else {
                    // Text after the marker with no '=' is used entirely as the redirect type,
                    // with a null redirect.
                    PushRedirect.jumpToPushActivity(this, cId, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupSobotHyperlinks() {
        // Links open in the in-app web page, emails are only logged, phones go through dialPhone,
        // and product links open goods info only when their query holds a non-empty id parameter.
        ZCSobotApi.setHyperlinkListener(new HyperlinkListener() {
            @Override
            public void onUrlClick(String url) {
                Logger.w(TAG, "点击了超链接，url=" + url);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Navigator.openWebPage(MainActivity.this, url, "", true);
            }

            @Override
            public void onEmailClick(String email) {
                Logger.w(TAG, "点击了邮件，email=" + email);
            }

            @Override
            public void onPhoneClick(String phone) {

                Logger.w(TAG, "点击了电话，phone=" + phone);
                dialPhone(phone);
            }

            @Override
            public void onProductClick(String url) {
                Logger.w(TAG, "点击了商品，url=" + url);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Map<String, String> urlParams = StringUtils.parseUrlParams(url);
                if (urlParams == null || urlParams.size() <= 0) {
                    return;
                }
                String productId = urlParams.get("id");
                if (TextUtils.isEmpty(productId)) {
                    return;
                }
                Navigator.openGoodsInfo(MainActivity.this, 0, productId);
            }
        });
    }

    /**
     * 注册相关的RxEvent，并处理方法
     */
    public final void registerRxEvents() {
        //监听回到首页事件
        goHomeSubscription = EventBus.getInstance().register("go_home");
        // go_home clicks the first tab, so it runs the same onClick path as a tap and is ignored
        // if that tab is already current.
        EventBus.getInstance().observe(goHomeSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                btn_main_first.performClick();
            }
        });
        //监听应用退出事件
        appBackSubscription = EventBus.getInstance().register("app_back");
        // app_back finishes the activity. The privacy dialog's cancel button posts this event.
        EventBus.getInstance().observe(appBackSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
        //监听评论事件
        eventCommentSubscription = EventBus.getInstance().register("event_comment");
        EventBus.getInstance().observe(eventCommentSubscription, new Action1<Object>() {
            @Override
            public void call(Object object) {
                // Codes 10018 and 10019 show the install hint or the update dialog only while
                // resumed; events that arrive at other times are dropped, not queued. Other codes
                // are ignored.
                if (isFinishing()) return;
                if (object == null || !(object instanceof EventMessage)) return;
                EventMessage message = (EventMessage) object;
                int eventType = message.getCode();
                switch (eventType) {
                    case 10018:
                        if (!resumed) return;
                        UiTools.showInstallHintDialog(MainActivity.this);
                        break;
                    case 10019:
                        if (!resumed) return;
                        Intent intent = message.getIntent();
                        if (intent == null) return;
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The update dialog takes versionFlag (default false), flag (default 0)
                        // and a serialized V1Version from the event's intent.
                        boolean myUpdate = intent.getBooleanExtra("versionFlag", false);
                        int myFlag = intent.getIntExtra("flag", 0);
                        V1Version v1Version = (V1Version) intent.getSerializableExtra("v1Version");
                        UiTools.showUpdateDialog(MainActivity.this, myUpdate, myFlag, v1Version);
                        break;
                }
            }
        });
        //监听登录事件
        userLoginSubscription = EventBus.getInstance().register("user_login");
        EventBus.getInstance().observe(userLoginSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The stored id is uploaded before the finishing check, so this runs even while
                // the activity is closing. The payload is cast to String and must equal
                // LOGOUT_SIGNAL to start a non-first gift query.
                AnalyticsUtils.uploadStoredId();
                if (isFinishing()) return;
                if (o != null) {
                    String logoutStr = (String) o;
                    if (LOGOUT_SIGNAL.equals(logoutStr)) {
                        queryGiftStatus(false);
                    }
                }
            }
        });
        //监听绑定事件
        userBindSubscription = EventBus.getInstance().register("user_bind");
        EventBus.getInstance().observe(userBindSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Mirrors the login handler, except that there is no id upload. A LOGOUT_SIGNAL
                // payload starts a non-first gift query.
                if (isFinishing()) return;
                if (o != null) {
                    String bindStr = (String) o;
                    if (LOGOUT_SIGNAL.equals(bindStr)) {
                        queryGiftStatus(false);
                    }
                }
            }
        });
    }

    public final void initTabs() {
        Logger.d(TAG, "initData");
        // Only the five tab buttons are registered and receive this activity as their listener.
        tabViews = new SparseArray<LinearLayout>(TAB_COUNT);
        tabViews.put(R.id.btn_main_first, btn_main_first);
        tabViews.put(R.id.btn_main_type, btn_main_type);
        tabViews.put(R.id.btn_main_hotel, btn_main_hotel);
        tabViews.put(R.id.btn_main_star_hotel, btn_main_star_hotel);
        tabViews.put(R.id.btn_main_user, btn_main_user);
        btn_main_first.setOnClickListener(this);
        btn_main_type.setOnClickListener(this);
        btn_main_hotel.setOnClickListener(this);
        btn_main_star_hotel.setOnClickListener(this);
        btn_main_user.setOnClickListener(this);
        // Runs after layout, so getLocationInWindow returns the first tab's real position, and its
        // y coordinate is stored in AppApplication.launchCount.
        btn_main_first.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                btn_main_first.getLocationInWindow(location);
                AppApplication.launchCount = location[1];
                Logger.d(TAG, "mainHeight=" + AppApplication.launchCount);
            }
        });
    }

    public final void initSdk() {
        // Runs only after consent, either right away in checkPrivacy or from the dialog's confirm
        // button. The location privacy flag is set after the app SDKs start, and the clipboard,
        // screenshot listener and chat hyperlinks follow in that order.
        AppApplication.initSdks();
        LocationClient.setAgreePrivacy(true);
        handleClipboard();
        initScreenShot();
        setupSobotHyperlinks();
    }
}
