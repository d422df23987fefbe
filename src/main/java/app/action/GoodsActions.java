/*
 * Shared handlers that show a toast and broadcast a goods-comment event, log the user out on one
 * expired-token result code, and store a freshly logged-in user. Each works through app-wide
 * EventBus topics and the AppConfigStore user record.
 */
package app.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.UserBean;
import com.bj.developer.lexueying.bean.response.V1Login2;

import bus.EventBus;
import bus.EventMessage;

import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ToastUtil;

public class GoodsActions {
    /**
     * 发送商品评价成功
     *
     * @param msg 提示文字
     * @param id  Goods id.
     */
    public static void postGoodsComment(String msg, String id) {
        ToastUtil.showShortToast(msg);
        Intent subIntent = new Intent();
        subIntent.putExtra("goods_id", id);
        // Subscribers of "event_comment" can tell this post apart from postGoodsCommentAlt only by
        // its code, 10010 here.
        EventMessage eventMessage = new EventMessage(subIntent, 10010);
        EventBus.getInstance().post("event_comment", eventMessage);
    }

    /**
     * Same effect as postGoodsComment: a toast plus an event carrying code 10010.
     */
    public static void handleError(String msg, String id) {
        postGoodsComment(msg, id);
    }

    /**
     * 发送商品评价成功
     *
     * @param msg 提示文字
     * @param id  Goods id.
     */
    public static void postGoodsCommentAlt(String msg, String id) {
        ToastUtil.showShortToast(msg);
        Intent subIntent = new Intent();
        subIntent.putExtra("goods_id", id);
        // Same topic and payload as postGoodsComment, but with code 10018.
        EventMessage eventMessage = new EventMessage(subIntent, 10018);
        EventBus.getInstance().post("event_comment", eventMessage);
    }

    public static boolean handleTokenError(Context context, String resultCode) {
        // Returns true only for this exact code, after clearing the stored user, posting
        // "user_logout" and opening login; callers should stop handling the response on true. A
        // null resultCode returns false.
        if ("0210011002".equals(resultCode)) {
            ToastUtil.showShortToast(context.getString(R.string.token_error2));
            AppConfigStore.getInstance(context).clearUser();
            EventBus.getInstance().post("user_logout", "");
            Navigator.requireLogin(context);
            return true;
        }
        return false;
    }

    public static void onLoginSuccess(V1Login2 body, Activity activity) {
        // Expects body.data to be non-null. showTag is not set here, so it keeps the new bean's
        // default until a later refresh sets it.
        UserBean user = new UserBean();
        user.token = body.data.token;
        user.loginType = 0;
        user.nickname = body.data.nickname;
        user.phone = body.data.phone;
        user.head_img = body.data.avatar;
        user.unique = body.data.unique;
        AppConfigStore.getInstance(activity).setUser(user);
        EventBus.getInstance().post("user_login_my", "");
    }

}
