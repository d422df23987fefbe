/*
 * Opens the customer-service chat screen for the current user, optionally with a goods card and an
 * auto-sent message. openChatWithUser is the main entry. With a stored user it fills the chat
 * SDK's Information with account data, refreshes the user's display tag over the network unless a
 * recent refresh is cached, and then hands off to startChat. With no user it parks a listener on
 * the "user_login" event and sends the user to login, repeating the whole flow once login is
 * reported. The static loginSubscription is shared across calls, so each new call drops the
 * listener left by the previous one.
 */
package app.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import api.ApiRequests;

import bus.EventBus;

import rx.functions.Action1;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.bean.response.UserBean;
import com.bj.developer.lexueying.bean.response.V1Users;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.ProgressAlertDialog;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.enumtype.SobotAutoSendMsgMode;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import rx.Observable;

import common.PrefsHelper;

import app.util2.AppConfigStore;
import app.util2.DateUtil;
import app.util2.Navigator;
import app.util2.StringUtils;

public class ChatLauncher {

    /**
     * Holds the listener registered while no user is stored. A later call unregisters it when it
     * finds a user, or before it registers a replacement.
     */
    public static Observable<String> loginSubscription;

    /**
     * Passes null for every goods and message argument, but the login check and user refresh in
     * openChatWithUser still run.
     */
    public static void openChat(Context context) {
        // Only open chat screen, without goods info or auto-sent messages
        openChatWithUser(context, null, null, null, null, null, null, null);
    }

    /**
     * Skips the user lookup, refresh and login check. The refresh callbacks use it with the
     * Information already built in openChatWithUser.
     */
    public static void openChatDirect(Information info,
                                      Context context,
                                      String title, String imgUrl, String url,
                                      String describe, String label,
                                      String msg, String tobot) {
        startChat(info, context, title, imgUrl, url, describe, label, msg, tobot);
    }

    /**
     * Open chat with current logged-in user and send product info.
     */
    public static void openChatWithUser(Context context, String title, String imgUrl, String url,
                                        String describe, String label, String msg, String tobot) {
        // A null context ends the call silently, with no chat and no login redirect.
        if (context == null) {
            return;
        }
        // One Information instance is filled here and captured by the refresh callbacks below,
        // which may still change its nickname before the chat opens.
        final Information info = new Information();
        info.setApp_key("YOUR_SOBOT_APP_KEY");
        final UserBean user = AppConfigStore.getInstance(context).getUser();

        // A stored user means login is done, so a listener parked by an earlier logged-out call is
        // no longer needed. This is also the path the listener's own retry takes.
        if (user != null) {
            // Drop the pending login listener
            if (loginSubscription != null) {
                EventBus.getInstance().unregister("user_login", loginSubscription);
            }

            // Extract user data
            String customerAccount = user.unique;
            // The tag goes in parentheses before the nickname, e.g. showTag "t1" and nickname
            // "abc" give "(t1)abc"; a null tag becomes "(null)abc" through string concatenation.
            String customerName = "(" + user.showTag + ")" + user.nickname;
            String customerPhone = user.phone;
            String avatarUrl = user.head_img;

            // Set request params
            Map<String, String> map = new HashMap<>();
            // Extra request parameters handed to the chat SDK: two fixed values plus the user's
            // token.
            map.put("appid", "1001");
            map.put("platform", "4");
            map.put("token", user.token);
            info.setParams(map);

            // Set user info
            info.setPartnerid(customerAccount);
            // 用户昵称
            info.setUser_nick(customerName);
            // 手机号码
            info.setUser_tels(customerPhone);
            // 用户头像
            info.setFace(avatarUrl);
            // The stored value is a System.currentTimeMillis() string written after the last
            // successful refresh. If it is present and DateUtil does not report it older than 60
            // seconds, the network call is skipped and the cached showTag is used.
            String strUserInfo = PrefsHelper.getInstance(context).getString("key_user_info");
            if (!TextUtils.isEmpty(strUserInfo) &&
                    !DateUtil.isOlderThanSeconds(StringUtils.parseLong(strUserInfo), 60)) {
                startChat(info, context, title, imgUrl, url, describe, label, msg, tobot);
                return;
            }
            // The dialog is cancelable, so the user can dismiss it while the request continues;
            // the callbacks still open the chat afterwards.
            ProgressAlertDialog progressDialog = new ProgressAlertDialog(context);
            progressDialog.setCancelable(true);
            // Show loading while the user info is refreshed
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            // Refreshes the user to pick up a current showTag. Both callbacks shown end by opening
            // the chat, so the user reaches chat whether or not the refresh succeeds.
            ApiRequests.getUserList(user.token, "v1", "users")
                    .subscribe(new BaseHttpResultSubscriber<V1Users>(context) {
                        @Override
                        public void onNext(V1Users body) {
                            // Always dismiss dialog
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            // Only a non-null data payload updates the stored user, the nickname
                            // and the timestamp. Without it the chat opens with the name built
                            // above, and the next call tries the refresh again.
                            if (body.data != null) {
                                user.showTag = body.data.showTag;
                                // Persists the new tag so that later calls, including the cached
                                // path, show it.
                                AppConfigStore.getInstance(context).setUser(user);
                                // 用户昵称
                                String showName = "(" + user.showTag + ")" + user.nickname;
                                info.setUser_nick(showName);
                                // This timestamp is written only here, after a successful refresh,
                                // and it lets the next call within the window skip the network.
                                PrefsHelper.getInstance(AppApplication.getContext()).putString("key_user_info", String.valueOf(System.currentTimeMillis()));
                            }
                            openChatDirect(info, context, title, imgUrl, url, describe, label, msg, tobot);
                        }

                        @Override
                        public void onHttpError(String code, String message, Throwable e) {
                            // Dismiss dialog on error
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Open chat with the cached user info
                            openChatDirect(info, context, title, imgUrl, url, describe, label, msg, tobot);

                        }
                    });
        } else {
            // User not logged in → open login
            if (loginSubscription != null) {
                // Drops any older listener first, so repeated taps while logged out do not stack
                // several retries.
                EventBus.getInstance().unregister("user_login", loginSubscription);
            }
            loginSubscription = EventBus.getInstance().register("user_login");
            // The callback captures this call's arguments, so after login the chat opens with the
            // same goods card and messages. It retries only when isLoggedIn reports true.
            EventBus.getInstance().subscribe(loginSubscription, new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // User logged in → now open chat
                    if (AppConfigStore.getInstance(context).isLoggedIn()) {
                        openChatWithUser(context, title, imgUrl, url, describe, label, msg, tobot);
                    }
                }
            });
            // Runs after the listener is registered, so a login reported by the login screen finds
            // the listener in place.
            Navigator.requireLogin(context);
        }
    }

    /**
     * Start chat with configured info.
     */
    public static void startChat(Information info, Context context,
                                 String title, String imgUrl, String url, String describe, String label, String msg, String tobot) {
        // Every open runs these steps, whichever entry point was used, so all chats get the same
        // switch flag, voice setting, service mode and transfer keyword set.
        ZCSobotApi.setSwitchMarkStatus(16, true);
        info.setArtificialIntelligence(false);
        // 是否使用语音  true：开启语音    false：关闭语音
        info.setUseVoice(true);
        info.setService_mode(-1);
        HashSet<String> hs = new HashSet<>();
        hs.add("转人工");
        hs.add("人工");
        info.setTransferKeyWord(hs);

        // A goods card needs both a title and a url; imgUrl, describe and label may be empty or
        // null and are copied as given. Example: title "A" with a null url adds no card.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
            // 商品信息
            info.setContent(buildGoodsContent(title, imgUrl, url, describe, label));
        }

        if (!TextUtils.isEmpty(msg)) {
            // 进入聊天页就发送 msg 对应的内容,每次进入聊天页面都会发送
            info.setAutoSendMsgMode(SobotAutoSendMsgMode.SendToAll.setContent(msg).setIsEveryTimeAutoSend(true));
        }

        // This is checked after msg, so when both are non-empty this setAutoSendMsgMode call is
        // the later one made on info.
        if (!TextUtils.isEmpty(tobot)) {
            // 进入聊天页就发送 tobot,每次进入聊天页面都会发送
            info.setAutoSendMsgMode(SobotAutoSendMsgMode.SendToOperator.setContent(tobot).setIsEveryTimeAutoSend(true));
        }

        // Opens the chat screen with the configured info; nothing after this changes info.
        ZCSobotApi.openZCChat(context, info);
    }

    /**
     * Build goods content.
     */
    public static ConsultingContent buildGoodsContent(String title, String imgUrl, String url, String describe, String label) {
        // Copies the five arguments into a new ConsultingContent without checks. startChat calls
        // it only once title and url are non-empty.
        ConsultingContent consultingContent = new ConsultingContent();
        consultingContent.setSobotGoodsTitle(title);
        consultingContent.setSobotGoodsImgUrl(imgUrl);
        consultingContent.setSobotGoodsFromUrl(url);
        consultingContent.setSobotGoodsDescribe(describe);
        consultingContent.setSobotGoodsLable(label);
        return consultingContent;
    }

    /**
     * Register unread message receiver.
     */
    public static void registerUnreadReceiver(Context context, BroadcastReceiver receiver) {
        // Listens for the chat SDK's unread-count broadcast action. The receiver stays registered
        // on this context until the caller unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sobot_unreadCountBrocast");
        context.registerReceiver(receiver, intentFilter);
    }
}
