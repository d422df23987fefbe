/*
 * Turns push notifications and in-app jump codes into screen navigation. handleUmengMessage reads
 * the redirect type, parameter, source and eventId from the message extras, reports the open
 * through AnalyticsUtils, and then calls jumpToPushActivity. That method builds an Intent for
 * SplashActivity when the app is not running, or for PushJumpActivity when it is. jumpToTarget is
 * the numeric dispatcher: it records a non-empty source id and the current time in preferences,
 * then opens a Navigator screen, a chat or a mini program, or posts EventBus code 10014. The
 * constants fromKey, redirectType and redirect serve as keys for both message extras and Intent
 * extras, and push is used as an Intent extra key.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.action.ChatLauncher;
import bus.EventBus;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.SplashActivity;
import com.bj.developer.lexueying.ui.model.push.PushJumpActivity;
import com.bj.developer.lexueying.utils.SystemUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.entity.UMessage;
import log.Logger;
import common.PrefsHelper;
import app.config2.ServerUrls;

public class PushRedirect {
    public static final String fromKey = "from";
    public static final String redirectType = "redirectType";
    public static final String redirect = "redirect";
    public static final String push = "push";
    public static void handleUmengMessage(Context context, UMessage msg) {
        // A null message returns before anything is reported.
        if (msg == null) {
            return;
        }

        String redirectType = "";
        String redirect = "";
        String from = "";
        String eventId = "0";

        // With null or empty extras all four values keep their defaults. eventId is guarded by
        // containsKey, so it stays "0" when absent.
        if (msg.extra != null && !msg.extra.isEmpty()) {
            redirectType = msg.extra.get(PushRedirect.redirectType);
            redirect = msg.extra.get(PushRedirect.redirect);
            from = msg.extra.get(PushRedirect.fromKey);
            if (msg.extra.containsKey("eventId")) {
                eventId = msg.extra.get("eventId");
            }
        }

        // The report is sent before the jump, and it is sent even when the extras are empty.
        AnalyticsUtils.reportPathWithExtra("AppDelegate", eventId);
        PushRedirect.jumpToPushActivity(context, redirectType, redirect, from);
    }

    public static void launchSplashRedirect(Context context, String type, String param, String fromId) {
        // Fixes fromPush to true.
        startSplashWithRedirect(context, type, param, true, fromId);
    }

    public static void startSplashWithRedirect(Context context, String type, String param, boolean fromPush, String fromId) {
        Intent intent = new Intent();
        intent.putExtra(PushRedirect.redirectType, type);
        intent.putExtra(PushRedirect.redirect, param);
        intent.putExtra(PushRedirect.push, fromPush);
        intent.putExtra(PushRedirect.fromKey, fromId);
        intent.setClass(context, SplashActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        // NEW_TASK is required by Android when the context passed in is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void jumpByType(Context context, int type, String param, String from) {
        // Uses showType 1 and an empty title. The title only matters for types 2 and 18.
        jumpToTarget(context, type, param, from, 1, "");
    }

    public static void jumpToTarget(Context context, int type, String param, String from, int showType, String title) {
        // An empty from leaves any earlier from_id and from_time in place. A non-empty one
        // replaces from_id and stamps from_time with the current time in milliseconds.
        if (!TextUtils.isEmpty(from)) {
            AppConfigStore.getInstance(AppApplication.getContext()).putPref("from_id", from);
            PrefsHelper.getInstance(AppApplication.getContext()).putString("from_time", String.valueOf(System.currentTimeMillis()));
        }

        switch (type) {
            case 1:
                Navigator.openGoodsFrom(context, param, from);
                break;
            case 2:
                Navigator.openGoodsList(context, param, 1, title);
                break;
            case 3:
            // Types 3 and 17 open the same web page with an empty title. Type 18 passes the
            // caller's title instead.
            case 17:
                Navigator.openWebPage(context, param, "", true);
                break;
            case 4:
                Navigator.openMainCategory(context, param);
                break;
            case 5:
                Navigator.openLotteryDetail(context, param);
                break;
            case 6:
                Navigator.openMessageListOrLogin(context);
                break;
            case 7:
                Navigator.openOrderDetail(context, param);
                break;
            case 8:
                // Only "1" and "3" open a page. Any other param, including null, posts event
                // 10014.
                if ("1".equals(param)) {
                    Navigator.openWhPage(context, null);
                } else if ("3".equals(param)) {
                    Navigator.openMyCoupons(context);
                } else {
                    EventBus.getInstance().post(null, 10014);
                }
                break;
            case 9:
            case 10:
            case 11:
                // param is split on commas. "12,34" gives param "12" and subParam "34". "12" keeps
                // param and leaves subParam null. "a,b,c" uses "a" and "b" and drops the rest.
                String subParam = null;
                if (!TextUtils.isEmpty(param)) {
                    String[] parts = param.split(",");
                    if (parts.length >1) {
                        param = parts[0];
                        subParam = parts[1];
                    }
                }
                Navigator.openMainCategorySub(context, param, subParam);
                break;
            case 12:
                Navigator.openSearch(context, param);
                break;
            case 13:
            // Type 13 and any type not listed fall to here and post code 10014 with a null
            // payload. Types 61 and -10 do the same thing separately.
            default:
                EventBus.getInstance().post(null, 10014);
                break;
            case 14:
                Navigator.openMainTab(context, 3);
                break;
            case 15:
                Navigator.openMainTab(context, 4);
                break;
            case 16:
                Navigator.openMainTab(context, 5);
                break;
            case 18:
                Navigator.openWebPage(context, param, title, true);
                break;
            case 19:
                ChatLauncher.openChat(context);
                break;
            case 20:
                IWXAPI weixin = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                // The request is sent only when the app is installed; otherwise a short toast with
                // R.string.app_weixin is shown. A non-empty param is appended as fromid, so "88"
                // gives "pages/other/talks/index?type=3&fromid=88".
                if (weixin.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req weixinReq = new WXLaunchMiniProgram.Req();
                    weixinReq.userName = "YOUR_MINI_PROGRAM_ID";
                    weixinReq.path = "pages/other/talks/index?type=3";
                    if (!TextUtils.isEmpty(param)) {
                        weixinReq.path = "pages/other/talks/index?type=3&fromid=" + param;
                    }
                    weixinReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    weixin.sendReq(weixinReq);
                } else {
                    ToastUtil.showShortToast(AppApplication.getContext().getString(R.string.app_weixin));
                }
                break;
            case 30:
                // 该类型不跳转
                break;
            case 50:
                String id = null;
                String highQuantity = null;
                // param is split on "_". "123_2" gives id "123" and "123" gives id "123". A null
                // or empty param leaves id null, and the detail screen is still opened with that
                // null id.
                if (!TextUtils.isEmpty(param)) {
                    String[] parts = param.split("_");
                    if (parts.length >= 1) {
                        id = parts[0];
                    }
                    if (parts.length >= 2) {
                        highQuantity = parts[1];
                    }
                }
                Navigator.openLotteryDetail(context, id);
                break;
            case 60:
                IWXAPI weixin2 = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                if (weixin2.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req weixinReq = new WXLaunchMiniProgram.Req();
                    weixinReq.userName = "YOUR_MINI_PROGRAM_ID";
                    // Unlike type 20, param is used unchanged as the whole mini-program path.
                    weixinReq.path = param;
                    weixinReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    weixin2.sendReq(weixinReq);
                } else {
                    ToastUtil.showShortToast(AppApplication.getContext().getString(R.string.app_weixin));
                }
                break;
            case 61:
                EventBus.getInstance().post(null, 10014);
                break;
            case -2:
                // The URL comes from ServerUrls and the page title is fixed.
                Navigator.openWebPage(context, ServerUrls.getExclusiveBenefitsUrl(), "专属福利", true);
                break;
            case -10:
                EventBus.getInstance().post(null, 10014);
                break;
        }
    }

    public static void jumpToPushActivity(Context context, String type, String param, String fromId) {
        // A null context returns before any Intent is built.
        if (context == null) return;
        String from = fromId;

        // 类型可能带来源前缀: "来源&类型"
        if (type != null) {
            // A type of the form "source&type" overrides fromId. "abc&5" gives from "abc" and type
            // "5". "5" or "a&b&c" (three parts) stay unchanged, and fromId is kept.
            String[] types = type.split("&");
            if (types.length == 2) {
                from = types[0];
                type = types[1];
            }
        }

        Intent intent = new Intent();
        intent.putExtra(PushRedirect.redirectType, type);
        intent.putExtra(PushRedirect.redirect, param);
        intent.putExtra(PushRedirect.fromKey, from);
        intent.putExtra(PushRedirect.push, true);

        // When the app process is not running, the jump goes through SplashActivity started as a
        // launcher main intent. RESET_TASK_IF_NEEDED lets Android reset an existing task for it.
        if (!SystemUtils.isAppRunning(context, context.getPackageName())) {
            Logger.log("jumpToUrlType", "没有启动-启动跳转");
            intent.setClass(context, SplashActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        } else {
            // When the app is already running, PushJumpActivity gets the same extras directly, and
            // the splash screen is skipped.
            intent.setClass(context, PushJumpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
