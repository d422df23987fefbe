/*
 * Application subclass that keeps process-wide static state (the application context, the
 * AppStore, cached home data, screen height and the push device token) and sets up third-party
 * SDKs. onCreate only creates the store, records the context and screen height, and starts Fresco.
 * The analytics, push, customer-service, X5 web, crash and map SDKs start only when initSdks is
 * called, and every init method reads appContext, so that must come after onCreate. The has*
 * checks combine the cached homeResale data with the login state in AppConfigStore. Push
 * registration keeps the device token in deviceToken and sends notification clicks to
 * PushRedirect.
 */
package com.bj.developer.lexueying;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bj.developer.lexueying.bean.response.HomeResaleModel;
import com.bj.developer.lexueying.bean.response.V1Advert;
import com.bj.developer.lexueying.bean.response.V1HomePosModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.sobot.chat.ZCSobotApi;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import app.config2.ServerUrls;

import java.util.HashMap;
import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import log.Logger;
import common.PrefsHelper;

import app.util2.AppConfigStore;
import app.util2.ImageConfigFactory;
import app.util2.PushRedirect;
import app.util2.AnalyticsUtils;

import store.AppStore;

public class AppApplication extends Application {
    public static final String TAG = "AppApplication";

    /**
     * Set to this Application in onCreate and null before that; getAppContext, getContext and
     * getInstance all return it.
     */
    public static Context appContext;
    public static AppStore appStore;
    public static boolean debugMode = false;
    public static String lastUrl;

    public static int sessionIndex = 0;
    public static int sessionCount;
    public static boolean initialized;

    public static IWXAPI wxApi;

    public static Boolean defaultFlag = Boolean.TRUE;

    public static V1Advert.Data advertData = null;

    public static List<Integer> pendingIds;

    /**
     * 首页数据
     */
    public static HomeResaleModel homeResale;

    public static V1HomePosModel.Data homePosData =new V1HomePosModel.Data();

    public static Integer defaultCount=0;

    /**
     * MainActivity sets this while it is alive, so deep links know whether to start it first.
     */
    public static boolean wxRegistered;

    /**
     * Window y of the bottom tab bar, stored by MainActivity once it is laid out.
     */
    public static int launchCount;

    /**
     * Display height in pixels, taken in onCreate.
     */
    public static int screenHeight;

    /**
     * Height of the bottom tab bar in pixels; read when sizing the category popups.
     */
    public static int bottomBarHeight;

    public static void initSdks() {
        //友盟 统计推送
        UMConfigure.preInit(appContext, "YOUR_UMENG_APP_KEY", "aaaaa");
        // The preInit call above runs before the full UMConfigure.init inside initAnalytics, which
        // is the order the Umeng SDK expects.
        initAnalytics();
        initPush();
        initSobot();
        initTbs();

        //腾讯 错误日志
        CrashReport.initCrashReport(appContext.getApplicationContext(),
                "YOUR_BUGLY_APP_ID", true);

        // 百度 地图
        SDKInitializer.setAgreePrivacy(getContext(), true);
        // Privacy consent is given before initialize, and the GCJ02 coordinate type is set
        // afterwards so later map calls use it.
        SDKInitializer.initialize(getContext());
        SDKInitializer.setCoordType(CoordType.GCJ02);

    }

    public static Context getAppContext() {
        return appContext;
    }

    public static AppStore getAppStore() {
        return appStore;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The cast holds because onCreate stores this Application in appContext; before onCreate this
     * returns null.
     */
    public static AppApplication getInstance() {
        return (AppApplication) appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        long startTime = System.currentTimeMillis();

        appStore = ensureAppStore();
        appContext = this;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // endTime is taken before Fresco.initialize, so the logged duration covers only store
        // creation and reading the display height.
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "AppApplication启动耗时init= " + (endTime - startTime));
        Fresco.initialize(this, ImageConfigFactory.createConfig(this));
    }

    /**
     * Creates the shared AppStore on first call; later calls return the same static instance.
     */
    public AppStore ensureAppStore() {
        if (appStore != null) {
            return appStore;
        }
        appStore = new AppStore();
        return appStore;
    }
    /**
     * Creates the WeChat API object on first use with the application context and reuses it
     * afterwards; appContext must already be set.
     */
    public static IWXAPI getWxApi() {
        if(wxApi==null){
            wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    /**
     * True only when home data is loaded, its menu-ball image URL is non-empty and the user is
     * logged in; for example, loaded data with an image but a logged-out user gives false.
     */
    public static boolean hasMenuBalls(){
        if(AppApplication.homeResale==null){
            return false;
        }
        if(TextUtils.isEmpty(AppApplication.homeResale.data.menuBalls.image)) {
            return false;
        }
        if(!AppConfigStore.getInstance(getAppContext()).isLoggedIn()) {
            return false;
        }
        return true;
    }

    /**
     * Same three gates as hasMenuBalls, applied to the banner image.
     */
    public static boolean hasHomeBanner() {
        if(AppApplication.homeResale==null){
            return false;
        }
        if(TextUtils.isEmpty(AppApplication.homeResale.data.banner.image)) {
            return false;
        }
        if(!AppConfigStore.getInstance(getAppContext()).isLoggedIn()) {
            return false;
        }
        return true;
    }

    /**
     * Same three gates, applied to the recommend image.
     */
    public static boolean hasRecommend() {
        if(AppApplication.homeResale==null){
            return false;
        }
        if(TextUtils.isEmpty(AppApplication.homeResale.data.recommend.image)) {
            return false;
        }
        if(!AppConfigStore.getInstance(getAppContext()).isLoggedIn()) {
            return false;
        }
        return true;
    }

    /**
     * Reads key_guide_first_private with a default of true and negates it, so when the key was
     * never written the result is false; it turns true only after that key has been stored as
     * false.
     */
    public static boolean shouldShowGuide() {
        if (AppApplication.getContext() == null) {
            return false;
        }
        return !PrefsHelper.getInstance(AppApplication.getContext())
                .getBoolean("key_guide_first_private", true);
    }
    /**
     * Looks up AppConfigStore once when constructed, so instances must be created after onCreate;
     * token and user id are then read from that store on each call.
     */
    public static class UserInfoHolder {
        public AppConfigStore userManager = AppConfigStore.getInstance(AppApplication.getAppContext());

        public String getToken() {
            return userManager.getToken();
        }

        public String getUserId() {
            return userManager.getUserId();
        }
    }
    public static boolean analyticsEnabled = false;
    /**
     * Turns off Umeng logging, initialises with the sign key from ServerUrls and lets page views
     * be collected automatically; the elapsed time is logged.
     */
    public static void initAnalytics() {
        long startTime = System.currentTimeMillis();
        //友盟统计
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(appContext, UMConfigure.DEVICE_TYPE_PHONE, ServerUrls.getSignKey());
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "启动耗时initShare= " + (endTime - startTime));
    }

    /**
     * The token handed to the customer-service SDK is the one stored at the moment of this call; a
     * later login does not pass a new token through here.
     */
    public static void initSobot() {
        long startTime = System.currentTimeMillis();
        ZCSobotApi.initSobotSDK(appContext, "YOUR_SOBOT_APP_KEY",
                AppConfigStore.getInstance(appContext).getToken());
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "启动耗时initSobot= " + (endTime - startTime));
    }

    public static void initTbs() {
        //腾讯 X5 内核
        HashMap<String, Object> map = new HashMap<>();
        // These X5 settings go through initTbsSettings before initX5Environment so they apply to
        // that initialization.
        map.put("use_speedy_classloader", Boolean.TRUE);
        map.put("use_dexloader_service", Boolean.TRUE);
        QbSdk.initTbsSettings(map);

        // 允许非 WiFi 环境下载内核
        QbSdk.setDownloadWithoutWifi(true);
        // Both callbacks only log; nothing here waits for the X5 core to finish.
        QbSdk.initX5Environment(appContext.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.i(TAG, "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean success) {
                Log.i(TAG, "onViewInitFinished" + success);
            }
        });
    }

    /**
     * 友盟推送
     */
    public static void initPush() {
        long startTime = System.currentTimeMillis();
        registerPush();
        long endTime = System.currentTimeMillis();
        Logger.i(TAG, "启动耗时initUmeng= " + (endTime - startTime));
    }
    //推送设备id
    public static String deviceToken;
    public static void registerPush() {
        // Both handlers are set on the PushAgent before register is called, so they are in place
        // when messages and clicks arrive.
        PushAgent pushAgent = PushAgent.getInstance(appContext);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                Logger.d(TAG, "收到通知啦~~~");
            }
            @Override
            public Notification getNotification(Context context,
                                                UMessage msg) {
                // With only a default branch, every builder_id gets the SDK's standard
                // notification.
                int i = msg.builder_id;
                switch (i) {
                    default:
                        return super.getNotification(context, msg);
                }
            }
            // Custom (pass-through) messages arrive here and are given no handling.
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
            }
        };
        pushAgent.setMessageHandler(messageHandler);

        //自定义通知点击进行路由
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Logger.d(TAG, "通知= dealWithCustomAction");
                // Custom-action clicks are routed entirely by PushRedirect.
                PushRedirect.handleUmengMessage(context, msg);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                // The SDK launches the app first and then the message is routed, so tapping a
                // launch-app notification also reaches PushRedirect; openActivity and openUrl
                // below use only the SDK behaviour.
                super.launchApp(context, msg);
                Logger.d(TAG, "通知 launchApp");
                PushRedirect.handleUmengMessage(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Logger.d(TAG, "通知 openActivity");
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                Logger.d(TAG, "通知 openUrl");
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);
        System.out.println("ccccccccccccc2");
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.e(TAG, "device token: " + deviceToken);
                // Kept in the static field for later readers; it stays null until registration
                // succeeds, and a failure is only logged.
                AppApplication.deviceToken = deviceToken;
                System.out.println("ccccccccccccc1"+deviceToken);
                AnalyticsUtils.uploadStoredId();
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.e(TAG, "register failed: " + s + " " + s1);
            }
        });
        // 注册小米推送通道
        MiPushRegistar.register(appContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY", false);
        // 注册华为消息推送
        HuaWeiRegister.register(appContext);
    }
}
