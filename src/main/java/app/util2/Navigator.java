/*
 * Turns app actions into Android Intents. Each static method either fills extras under the keys
 * its target screen reads and starts that screen, or builds a URL on the ServerUrls.getQUrl() base
 * and hands it to a web screen. Several entry points first check AppConfigStore's logged-in state
 * and call requireLogin instead; requireLogin either opens the login screen or shows a toast built
 * from a stored cancel time. Goods links go through openSessionIndex, which reads the shared
 * AppApplication.sessionIndex to pick a native or a web detail screen, and most web links go
 * through openWebDetailWithLocation, which appends current and home coordinates. Methods using
 * startActivityForResult pass fixed request codes that the calling Activity must match in
 * onActivityResult, and postHotelSelectDate posts to the EventBus instead of starting a screen.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1Coupons;
import com.bj.developer.lexueying.bean.response.V1DistProductList;
import com.bj.developer.lexueying.bean.response.V1LotteryProduct;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.bean.response.V1TravelList;
import com.bj.developer.lexueying.bean.response.V1UseCoupons;
import com.bj.developer.lexueying.bean.response.V1Version;
import com.bj.developer.lexueying.bean.response.V1WHUseCoupons;
import com.bj.developer.lexueying.ui.model.business.BusinessListActivity;
import com.bj.developer.lexueying.ui.model.business.BusinessListGoodsActivity;
import com.bj.developer.lexueying.ui.model.business.BusinnessOrderListActivity;
import com.bj.developer.lexueying.ui.model.business.BusinnessSearchActivity;
import com.bj.developer.lexueying.ui.model.common.GoodsListActivity;
import com.bj.developer.lexueying.ui.model.common.PayResultActivity;
import com.bj.developer.lexueying.ui.model.common.UpdateActivity;
import com.bj.developer.lexueying.ui.model.consignee.UpdateConsigneeActivity;
import com.bj.developer.lexueying.ui.model.consignee.user.ListUConsigneeActivity;
import com.bj.developer.lexueying.ui.model.coupon.CouponGet2Activity;
import com.bj.developer.lexueying.ui.model.coupon.CouponGetActivity;
import com.bj.developer.lexueying.ui.model.coupon.CouponSelectActivity2;
import com.bj.developer.lexueying.ui.model.coupon.GoodsUsableListActivity;
import com.bj.developer.lexueying.ui.model.coupon.WHCouponSelectActivity;
import com.bj.developer.lexueying.ui.model.goodsdetails.GoodsDetailAllActivity;
import com.bj.developer.lexueying.ui.model.history.HistoryListActivity;
import com.bj.developer.lexueying.ui.model.hotel.CommentActivity;
import com.bj.developer.lexueying.ui.model.hotel.HotelMapActivity;
import com.bj.developer.lexueying.ui.model.hotel.HotelOrderActivity;
import com.bj.developer.lexueying.ui.model.lottery.LotteryChanelListActivity;
import com.bj.developer.lexueying.ui.model.lottery.LotteryCommentActivity;
import com.bj.developer.lexueying.ui.model.lottery.LotteryDetailActivity;
import com.bj.developer.lexueying.ui.model.lottery.LotteryOrderActivity;
import com.bj.developer.lexueying.ui.model.lottery.LotteryOrderDetailActivity;
import com.bj.developer.lexueying.ui.model.lottery.LotteryWinningActivity;
import com.bj.developer.lexueying.ui.model.msg.MessageListAcivity;
import com.bj.developer.lexueying.ui.model.redenvelope.RedEnvelopeGetActivity;
import com.bj.developer.lexueying.ui.model.redenvelope.RedEnvelopeInActivity;
import com.bj.developer.lexueying.ui.model.search.SearchActivity;
import com.bj.developer.lexueying.ui.model.search.SearchOrderActivity;
import com.bj.developer.lexueying.ui.model.special.SpecialSpringActivity;
import com.bj.developer.lexueying.ui.model.user.BindPhoneActivity;
import com.bj.developer.lexueying.ui.model.user.CouponDetailActivity;
import com.bj.developer.lexueying.ui.model.user.FpShowDetailActivity;
import com.bj.developer.lexueying.ui.model.user.LoginActivity;
import com.bj.developer.lexueying.ui.model.user.MyCouponActivity;
import com.bj.developer.lexueying.ui.model.user.MyDistOrderActivity;
import com.bj.developer.lexueying.ui.model.user.MyFeedbackActivity;
import com.bj.developer.lexueying.ui.model.user.UserInfoJumpActivity;
import com.bj.developer.lexueying.ui.model.user.UserTravelEditActivity;
import com.bj.developer.lexueying.ui.model.user.UserTravelListActivity;
import com.bj.developer.lexueying.ui.model.user.fragment.DiskPosterActivity;
import com.bj.developer.lexueying.ui.model.usermap.UserHomeBaiduMapActivity;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity2;
import com.bj.developer.lexueying.ui.model.yczl2chidpark.Yczl2ParkConfirmOrderActivity;
import com.bj.developer.lexueying.ui.utils.ImageViewActivity;
import com.bj.developer.lexueying.utils.UiTools;

import app.config2.ServerUrls;
import bus.EventBus;
import bus.EventMessage;
import common.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内页面跳转与功能导航工具类。
 *
 * 统一管理 Activity 跳转、登录校验与事件发送等操作。
 */
public class Navigator {

    /**
     * 打开我的优惠券页面；未登录则跳转登录页。
     */
    public static void openMyCoupons(Context context) {
        // Login is checked before anything is built. When AppConfigStore reports no login,
        // requireLogin chooses between the login screen and the toast, and MyCouponActivity is not
        // opened.
        if (!AppConfigStore.getInstance(context).isLoggedIn()) {
            requireLogin(context);
            return;
        }

        // No NEW_TASK flag is set here, so the context should be an Activity; Android can reject
        // starting an activity from other contexts without that flag.
        Intent i = new Intent(context, MyCouponActivity.class);
        context.startActivity(i);
    }

    /**
     * 跳转登录页；账号注销申请中时只提示稍后再试。
     *
     * @param context 上下文
     */
    public static void requireLogin(Context context) {
        // Login opens only when UiTools.isCancelHintDue returns true. When it returns false, the
        // method shows a toast and starts nothing, so callers cannot assume a screen follows.
        if (UiTools.isCancelHintDue(context)) {
            Intent i = new Intent(context, LoginActivity.class);
            context.startActivity(i);
            return;
        }
        // 有注销时间时提示其一小时后的时间，否则只提示一小时后再试
        String cancelTime = PrefsHelper.getInstance(context).getString("USER_CANCEL_TIME");
        // TextUtils.isEmpty treats both null and an empty stored value as missing. Example: a
        // stored time that TimeUtils.parseMillis reads as 10:15, plus DateUtils.HOUR_IN_MILLIS
        // (3,600,000 ms), is formatted with the MM月dd日 HH:mm pattern and shows 11:15.
        if (!TextUtils.isEmpty(cancelTime)) {
            ToastUtil.showShortToast("您的账号正在申请注销中，此功能需要正常登录才能使用 ，请您在" + DateUtil.formatMillis(TimeUtils.parseMillis(cancelTime) + DateUtils.HOUR_IN_MILLIS, "MM月dd日 HH:mm") + "后再尝试注册登录");
        } else {
            ToastUtil.showShortToast("您的账号正在申请注销中，此功能需要正常登录才能使用 ，请您在1小时后再尝试注册登录");
        }
    }

    /**
     * Alias of requireLogin with the same two branches, so it may show a toast instead of opening
     * LoginActivity.
     */
    public static void openLogin(Context context) {
        requireLogin(context);
    }

    /**
     * 带来源标识跳转登录页；账号注销申请中时只提示稍后再试。
     *
     * @param context 上下文
     * @param isPhone 传给登录页的 isPhone 参数
     * @param fromId  来源ID
     */
    public static void requireLoginWithFrom(Context context, boolean isPhone, String fromId) {
        // Same gate as requireLogin; only the login branch differs. fromId and isPhone travel as
        // extras only when LoginActivity actually opens, and are dropped when the toast branch
        // runs.
        if (UiTools.isCancelHintDue(context)) {
            Intent i = new Intent(context, LoginActivity.class);
            i.putExtra("fromId", fromId);
            i.putExtra("isPhone", isPhone);
            context.startActivity(i);
            return;
        }
        // 有注销时间时提示其一小时后的时间，否则只提示一小时后再试
        String cancelTime = PrefsHelper.getInstance(context).getString("USER_CANCEL_TIME");
        // Same message logic as requireLogin: a stored cancel time is shown plus one hour, and an
        // empty or null one falls back to the fixed text.
        if (!TextUtils.isEmpty(cancelTime)) {
            ToastUtil.showShortToast("您的账号正在申请注销中，此功能需要正常登录才能使用 ，请您在" + DateUtil.formatMillis(TimeUtils.parseMillis(cancelTime) + DateUtils.HOUR_IN_MILLIS, "MM月dd日 HH:mm") + "后再尝试注册登录");
        } else {
            ToastUtil.showShortToast("您的账号正在申请注销中，此功能需要正常登录才能使用 ，请您在1小时后再尝试注册登录");
        }
    }

    /**
     * 打开商品详情页面。
     *
     * @param context    上下文
     * @param templateId 模板ID
     * @param goodsId    商品ID
     */
    public static void openGoodsInfo(Context context, int templateId, String goodsId) {
        // The URL carries only the id, and openSessionIndex gets an empty fromId, so neither the
        // native from extra nor the URL names a source. Example: goodsId 42 gives getQUrl()
        // followed by info?id=42.
        String goodsUrl = ServerUrls.getQUrl() + "info?id=" + goodsId;
        openSessionIndex(context, "", goodsId, goodsUrl, templateId);
    }

    /**
     * 打开商品详情页面（带来源标识）。
     *
     * @param context  上下文
     * @param goodsId  商品ID
     * @param fromId   来源ID
     */
    public static void openGoodsFrom(Context context, String goodsId, String fromId) {

        // A null fromId is replaced before use, so the URL ends in fromid= with no value rather
        // than the text null.
        if (fromId == null) {
            fromId = "";
        }

        // Example: goodsId 42 and fromId null give getQUrl() + info?id=42&fromid=, and
        // openSessionIndex is then called with templateId 0.
        String url = ServerUrls.getQUrl() + "info?id=" + goodsId + "&fromid="
                + fromId;

        openSessionIndex(context, fromId, goodsId, url, 0);
    }

    /**
     * 打开商品详情页面并等待返回结果。
     *
     * @param activity 当前Activity
     * @param goodsId  商品ID
     * @param fromId   来源ID
     */
    public static void openGoodsForResult(Activity activity, String goodsId, String fromId) {
        // Unlike openGoodsFrom, fromId is used exactly as given here and is not first replaced by
        // an empty string.
        String goodsUrl = ServerUrls.getQUrl() + "info?id=" + goodsId + "&fromid=" + fromId;
        // Reads the shared AppApplication.sessionIndex at call time. Both branches use request
        // code 2200, so onActivityResult cannot tell from the code alone which screen returned.
        if (AppApplication.sessionIndex == 1) {
            Intent intent = new Intent(activity, GoodsDetailAllActivity.class);
            intent.putExtra("template_id", 0);
            intent.putExtra("goods_id", goodsId);
            intent.putExtra("from", fromId);
            intent.putExtra("goods_url", goodsUrl);
            activity.startActivityForResult(intent, 2200);
        } else {
            // The web branch builds its own intent instead of calling openWebDetailWithLocation,
            // so no lng, lat, slng or slat parameters are added, and its URL carries only the id
            // without fromid.
            Intent intent = new Intent(activity, WebDetailActivity2.class);
            intent.putExtra("url", ServerUrls.getQUrl() + "info?id=" + goodsId);
            intent.putExtra("show_bar", true);
            activity.startActivityForResult(intent, 2200);
        }
    }

    /**
     * 打开历史记录列表页面。
     *
     * @param context 上下文
     */
    public static void openHistoryList(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from an application or service context; setFlags
        // replaces any flags already on the intent.
        Intent i = new Intent(context, HistoryListActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 以 WebView 方式打开 whr 页面。
     *
     * @param context 上下文
     */
    public static void openWhrPage(Context context) {
        // Both variables hold the same string. The page opens with an empty title and the bar
        // shown, and openWebDetailWithLocation adds the coordinates.
        String whrUrl = ServerUrls.getQUrl() + "whr";
        String goodsUrl = whrUrl;
        openWebDetailWithLocation(context, goodsUrl, "", true, null);
    }

    /**
     * 跳转至首页 Tab。
     *
     * @param context 上下文
     */
    public static void openMainHomeTab(Context context) {
        // jumpType 1 is the same value openMainWithExtras sends. CLEAR_TOP with SINGLE_TOP
        // finishes activities above an existing MainActivity and hands it this intent through
        // onNewIntent instead of creating a new instance.
        Intent toLogin = new Intent(context, MainActivity.class);
        toLogin.putExtra("jumpType", 1);
        toLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(toLogin);
    }

    /**
     * 以 WebView 方式打开指定页面（附加经纬度参数）。
     *
     * @param context  上下文
     * @param url      页面URL
     * @param title    标题
     * @param showBar  是否显示导航栏
     */
    public static void openWebPage(Context context, String url, String title, boolean showBar) {
        // Delegates with a null postData, so the target is WebDetailActivity2 and location
        // parameters are appended; openWebDetail is the variant without them.
        openWebDetailWithLocation(context, url, title, showBar, null);
    }

    /**
     * 跳转至主页面并传递额外数据。
     *
     * @param context 上下文
     * @param intent  原始 Intent（携带数据）
     */
    public static void openMainWithExtras(Context context, Intent intent) {
        // putExtras copies every extra of the given intent after jumpType is set, so an incoming
        // jumpType extra overrides 1. The given intent's action, data and flags are not copied.
        Intent toLogin = new Intent(context, MainActivity.class);
        toLogin.putExtra("jumpType", 1);
        toLogin.putExtras(intent);
        toLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(toLogin);
    }

    /**
     * 以 WebView 方式打开网页详情页面。
     *
     * @param context  上下文
     * @param url      页面URL
     * @param title    标题
     * @param showBar  是否显示导航栏
     * @param postUrl  POST 数据（可为 null）
     */
    public static void openWebDetail(Context context, String url, String title, boolean showBar, String postUrl) {
        // Targets WebDetailActivity, not WebDetailActivity2, and appends no coordinates, so the
        // URL is passed exactly as given. A null postUrl is stored as a null string extra.
        Intent toLogin = new Intent(context, WebDetailActivity.class);
        toLogin.putExtra("title", title);
        toLogin.putExtra("url", url);
        toLogin.putExtra("show_bar", showBar);
        toLogin.putExtra("postData", postUrl);
        toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(toLogin);
    }


    /**
     * 通过事件总线发布酒店日期选择事件。
     *
     * @param packageId  套餐ID
     * @param inRoomId   房间ID
     * @param posRoomId  场次ID
     * @param selectDate 选择的日期
     */
    public static void postHotelSelectDate(String packageId, String inRoomId, int posRoomId, String selectDate) {
        // The Intent here only carries extras and is never started. Subscribers to
        // hotel_select_date read package_id, room_id, select_date and scheId, the last stored as
        // an int from posRoomId.
        Intent intent = new Intent();
        intent.putExtra("package_id", packageId);
        intent.putExtra("room_id", inRoomId);
        intent.putExtra("scheId", posRoomId);
        intent.putExtra("select_date", selectDate);
        EventMessage eventMessage = new EventMessage(intent);
        EventBus.getInstance().post("hotel_select_date", eventMessage);
    }

    /**
     * 以 WebView 方式打开网页详情（自动附加经纬度参数）。
     *
     * @param context  上下文
     * @param url      页面URL
     * @param title    标题
     * @param showBar  是否显示导航栏
     * @param postUrl  POST 数据
     */
    public static void openWebDetailWithLocation(Context context, String url, String title, boolean showBar, String postUrl) {
        // AppConfigStore must return a non-null BDLocation here, because it is used without a check.
        // Only a positive longitude counts as a usable fix. A longitude of zero or below adds no
        // lng/lat pair.
        BDLocation location = AppConfigStore.getInstance(context).getLocation();
        if (location.getLongitude() > 0) {
            // The separator depends on the URL built so far. Example: a URL ending in whr with no
            // question mark becomes whr?lng=116.4&lat=39.9, while wh?expireText=x becomes
            // wh?expireText=x&lng=116.4&lat=39.9.
            url += url.contains("?") ? "&" : "?";
            url += "lng=" + location.getLongitude() + "&lat=" + location.getLatitude();
        }

        // The home position in AppApplication.homePosData follows the same positive-longitude rule
        // and is appended after lng and lat, giving for example
        // ?lng=116.4&lat=39.9&slng=116.3&slat=40.0. When no location fix was added, slng starts
        // the query.
        if (AppApplication.homePosData.longitude > 0) {
            url += url.contains("?") ? "&" : "?";
            url += "slng=" + AppApplication.homePosData.longitude + "&slat=" + AppApplication.homePosData.latitude;
        }
        // Every URL routed through this method opens in WebDetailActivity2 in a new task, with
        // postData passed through unchanged, null included.
        Intent toLogin = new Intent(context, WebDetailActivity2.class);
        toLogin.putExtra("title", title);
        toLogin.putExtra("url", url);
        toLogin.putExtra("show_bar", showBar);
        toLogin.putExtra("postData", postUrl);
        toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(toLogin);
    }

    /**
     * 打开酒店地图页面。
     *
     * @param context 上下文
     * @param data    酒店数据
     */
    public static void openHotelMap(Context context, V1ProductHotel.Data data) {
        // The data object goes in as a single extra under data, so V1ProductHotel.Data must be
        // Serializable or Parcelable for putExtra to accept it.
        Intent toLogin = new Intent(context, HotelMapActivity.class);
        toLogin.putExtra("data", data);
        toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(toLogin);
    }

    /**
     * 按地址与坐标打开酒店地图页面。
     *
     * @param context   上下文
     * @param address   地址
     * @param merchant  商家
     * @param latitude  纬度
     * @param longitude 经度
     */
    public static void openHotelMapAt(Context context, String address, String merchant, double latitude, double longitude) {
        // Builds a fresh Data holding only address, merchant, latitude and longitude; every other
        // field keeps its Java default, such as null or zero.
        V1ProductHotel.Data data = new V1ProductHotel.Data();
        data.address = address;
        data.merchant = merchant;
        data.latitude = latitude;
        data.longitude = longitude;
        openHotelMap(context, data);
    }

    /**
     * 打开酒店预订页面。
     *
     * @param context       上下文
     * @param data_m        酒店数据
     * @param packageData   套餐数据
     * @param title         标题
     * @param goodsId       商品ID
     * @param inRoomId      房间ID
     * @param posRoomId     场次ID
     * @param checkInDate   入住日期
     * @param order_close_time 订单关闭时间
     * @param subTitle      副标题
     */
    public static void openHotelOrder(Context context, V1ProductHotel.Data data_m, V1ProductHotel.Data.Package packageData, String title, String goodsId, String inRoomId, int posRoomId, String checkInDate, String order_close_time, String subTitle) {
        // Both the whole hotel data and the chosen package are sent. posRoomId goes under scheId
        // as an int, the same key postHotelSelectDate uses.
        Intent toLogin = new Intent(context, HotelOrderActivity.class);
        toLogin.putExtra("package_data_m", data_m);
        toLogin.putExtra("package_data", packageData);
        toLogin.putExtra("goods_title", title);
        toLogin.putExtra("goods_sub_title", subTitle);
        toLogin.putExtra("goods_id", goodsId);
        toLogin.putExtra("room_id", inRoomId);
        toLogin.putExtra("scheId", posRoomId);
        toLogin.putExtra("checkin_date", checkInDate);
        toLogin.putExtra("order_close_time", order_close_time);
        toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(toLogin);
    }

    /**
     * 打开图片查看器。
     *
     * @param context      上下文
     * @param imageLoadList 图片URL列表
     * @param current      当前显示图片的索引
     */
    public static void openImageViewer(Context context, List<String> imageLoadList, int current) {
        // Defaults isShowSave to false, so the viewer opens with the save flag off.
        openImageViewer(context, imageLoadList, current, false);
    }

    /**
     * Alias of the three-argument openImageViewer, with the same Activity and ArrayList
     * requirements.
     */
    public static void openImageBrowser(Context context, List<String> imageLoadList, int current) {
        openImageViewer(context, imageLoadList, current);
    }

    /**
     * 打开图片查看器（支持保存按钮控制）。
     *
     * @param context      上下文
     * @param imageLoadList 图片URL列表
     * @param current      当前显示图片的索引
     * @param isShowSave   是否显示保存按钮
     */
    public static void openImageViewer(Context context, List<String> imageLoadList, int current, boolean isShowSave) {
        // The list is cast to ArrayList for putStringArrayListExtra, so callers must pass an
        // ArrayList or the cast throws ClassCastException. After starting, the context is cast to
        // Activity to call overridePendingTransition(0, 0), which removes the transition
        // animation, so the context must also be an Activity.
        Intent i = new Intent(context, ImageViewActivity.class);
        i.putStringArrayListExtra("image_load_list", (ArrayList<String>) imageLoadList);
        i.putExtra("image_current_click", current);
        i.putExtra("isShowSave", isShowSave);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Alias of the four-argument openImageViewer with no added behavior.
     */
    public static void openImageViewerWithSave(Context context, List<String> imageLoadList, int current, boolean isShowSave) {
        openImageViewer(context, imageLoadList, current, isShowSave);
    }

    /**
     * 打开红包领取页面。
     *
     * @param context 上下文
     * @param goodsId 商品ID
     */
    public static void openRedEnvelopeGet(Context context, String goodsId) {
        // Opens without any login check, unlike openRedEnvelopeIn.
        Intent intent = new Intent(context, RedEnvelopeGetActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开红包页面（需登录，红包编号为空时不跳转）。
     *
     * @param context 上下文
     * @param bonusSn 红包编号
     */
    public static void openRedEnvelopeIn(Context context, String bonusSn) {
        // Login is checked before the serial number, so a logged-out user is sent to requireLogin
        // even when bonusSn is empty. A logged-in user with an empty or null bonusSn gets no
        // screen and no message.
        if (!AppConfigStore.getInstance(context).isLoggedIn()) {
            requireLogin(context);
            return;
        }
        if (TextUtils.isEmpty(bonusSn)) {
            return;
        }
        Intent intent = new Intent(context, RedEnvelopeInActivity.class);
        intent.putExtra("bonusSn", bonusSn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开 eleven 活动页面。
     */
    public static void openElevenPage(Context context) {
        // Same path as openWhrPage: a fixed page name on the server base, an empty title, the bar
        // shown and coordinates appended.
        String goodsUrl = ServerUrls.getQUrl() + "eleven";
        openWebDetailWithLocation(context, goodsUrl, "", true, null);
    }

    /**
     * 打开 summer 活动页面。
     */
    public static void openSummerPage(Context context) {
        // Only the page name differs from openElevenPage.
        String goodsUrl = ServerUrls.getQUrl() + "summer";
        openWebDetailWithLocation(context, goodsUrl, "", true, null);
    }

    /**
     * 根据 GoodsItem 打开商品详情页面。
     *
     * @param context 上下文
     * @param item    商品列表项数据
     */
    public static void openGoods(Context context, GoodsItem item) {
        // Passes a null source, which openSessionIndex later turns into an empty string.
        openGoods(context, item, null);
    }

    /**
     * 根据 GoodsItem 打开商品详情页面（带来源标识）。
     *
     * @param context 上下文
     * @param item    商品列表项数据
     * @param from    来源标识
     */
    public static void openGoods(Context context, GoodsItem item, String from) {

        // A null item is ignored with no screen and no message.
        if (item == null) {
            return;
        }
        // The optional query parts are collected first and the base is put in front afterwards, so
        // address and merchant always follow the id. Example: productId 42, address A and merchant
        // B give getQUrl() + info?id=42&address=A&merchant=B; an empty address drops its part.
        String goodsUrl = "";
        if (!TextUtils.isEmpty(item.address)) {
            goodsUrl += "&address=" + item.address;
        }
        if (!TextUtils.isEmpty(item.merchant)) {
            goodsUrl += "&merchant=" + item.merchant;
        }
        goodsUrl = ServerUrls.getQUrl() + "info?id="
                + item.productId + goodsUrl;

        // item.templateId reaches only the native screen, because the web branch of
        // openSessionIndex uses the URL alone.
        openSessionIndex(context, from, item.productId, goodsUrl, item.templateId);
    }


    /**
     * 打开搜索页。
     *
     * @param context 上下文
     */
    public static void openSearch(Context context) {
        // A null key is sent as the useBtnUrlParam extra.
        openSearch(context, null);
    }

    /**
     * 打开搜索页（带参数）。
     *
     * @param context   上下文
     * @param searchKey 作为 useBtnUrlParam 传入的参数
     */
    public static void openSearch(Context context, String searchKey) {
        // The analytics event is recorded before the search screen starts, once on every call.
        AnalyticsUtils.trackEvent(context, "26");
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("useBtnUrlParam", searchKey);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开优惠券领取页面。
     *
     * @param activity    当前Activity
     * @param couponsData 优惠券数据
     */
    public static void openCouponGet(Activity activity, V1Coupons.Data couponsData) {
        // Request code 10001 comes back to the passing Activity's onActivityResult.
        Intent coupons = new Intent(activity, CouponGetActivity.class);
        coupons.putExtra("couponsData", couponsData);
        activity.startActivityForResult(coupons, 10001);
    }

    /**
     * 打开优惠券领取页面2（需登录）。
     *
     * @param context         上下文
     * @param custom_event_id 优惠券ID
     */
    public static void openCouponGet2(Context context, String custom_event_id) {

        // Login is checked first, then the id. After login, an empty or null custom_event_id just
        // returns without a message.
        if (!AppConfigStore.getInstance(context).isLoggedIn()) {
            requireLogin(context);
            return;
        }
        if (TextUtils.isEmpty(custom_event_id)) {
            return;
        }

        // The id goes under the couponId key. No NEW_TASK flag is set, so an Activity context is
        // expected.
        Intent couponGet = new Intent(context, CouponGet2Activity.class);
        couponGet.putExtra("couponId", custom_event_id);
        context.startActivity(couponGet);
    }

    /**
     * 打开 SpecialSpringActivity 专题页面。
     */
    public static void openSpecialSpring(Context context, String friend) {
        Intent intent = new Intent(context, SpecialSpringActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开收货人列表。
     *
     * @param activity 当前Activity
     */
    public static void openConsigneeList(Activity activity) {
        // Uses the Activity's startActivity with NEW_TASK set. No result is requested, unlike
        // openConsigneeListForResult.
        Intent intent = new Intent(activity, ListUConsigneeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    /**
     * 添加收货人。
     *
     * @param activity 当前Activity
     */
    public static void openUpdateConsignee(Activity activity) {
        // consignee_from 201 and consignee_update false are fixed values sent to the add screen.
        // The result returns under request code 2001.
        Intent intent = new Intent(activity, UpdateConsigneeActivity.class);
        intent.putExtra("consignee_from", 201);
        intent.putExtra("consignee_update", false);
        activity.startActivityForResult(intent, 2001);
    }
    /**
     * 选择收货人列表。
     *
     * @param activity 当前Activity
     */
    public static void openConsigneeListForResult(Activity activity) {
        // type 1 sets this apart from openConsigneeList, which sends no type, and the result
        // returns under 2006. No NEW_TASK flag is set here; with startActivityForResult that flag
        // would return a cancelled result at once.
        Intent intent = new Intent(activity, ListUConsigneeActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 2006);
    }

    /**
     * 根据 sessionIndex 决定打开原生商品详情或 WebView 详情。
     *
     * sessionIndex=1 时使用原生 GoodsDetailAllActivity，否则使用 WebView。
     */
    public static void openSessionIndex(Context context, String fromId, String goodsId, String goodsUrl, int templateId) {

        // An empty or null fromId becomes an empty string, so the native from extra is never null.
        if (TextUtils.isEmpty(fromId)) {
            fromId = "";
        }

        // The branch is chosen by the shared AppApplication.sessionIndex at call time. Only the
        // value 1 picks the native screen; any other value uses the web screen.
        if (AppApplication.sessionIndex == 1) {
            Intent intent = new Intent(context, GoodsDetailAllActivity.class);
            intent.putExtra("template_id", templateId);
            intent.putExtra("goods_id", goodsId);
            intent.putExtra("from", fromId);
            intent.putExtra("goods_url", goodsUrl);
            context.startActivity(intent);
        } else {
            // The web branch uses neither fromId nor templateId and opens goodsUrl with
            // coordinates appended, so any source must already be in the URL, as openGoodsFrom
            // puts it there.
            openWebDetailWithLocation(context, goodsUrl, "", true, null);
        }
    }

    /**
     * 打开 FpShowDetailActivity 详情页面。
     *
     * @param context 上下文
     * @param url     页面URL
     */
    public static void openFpShowDetail(Context context, String url) {
        // The URL is passed under mUrl, a different key from the url key the web screens receive.
        Intent intent = new Intent(context, FpShowDetailActivity.class);
        intent.putExtra("mUrl", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开拨号界面。
     *
     * @param context   上下文
     * @param telephone 电话号码
     */
    public static void dialPhone(Context context, String telephone) {
        // A null or empty number does nothing. ACTION_DIAL only opens the dialer with the number
        // filled in, so the user still places the call and no CALL_PHONE permission is needed.
        if (!TextUtils.isEmpty(telephone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Delegates to dialPhone, so it opens the dialer and places no call itself.
     */
    public static void callPhone(Context context, String telephone) {
        dialPhone(context, telephone);
    }

    /**
     * 跳转我的分销单页面（需登录）。
     *
     * @param context 上下文
     */
    public static void openMyDistOrder(Context context) {
        // Logged-out callers get requireLogin and no screen.
        if (!AppConfigStore.getInstance(context).isLoggedIn()) {
            requireLogin(context);
            return;
        }
        Intent i = new Intent(context, MyDistOrderActivity.class);
        context.startActivity(i);
    }

    /**
     * 打开出行人列表页面。
     *
     * @param context   当前Activity
     * @param productId 商品ID
     * @param packageId 套餐ID
     * @param roomId    房间ID
     */
    public static void openTravelList(Activity context, String productId, String packageId, String roomId) {
        // Fills the remaining arguments with a null ticket, a null selection and zero counts; the
        // login check happens in the full overload.
        openTravelList(context, productId, packageId, roomId, null, null, 0, 0);
    }

    /**
     * 打开出行人列表页面（完整参数，需登录）。
     *
     * @param context          当前Activity
     * @param productId        商品ID
     * @param packageId        套餐ID
     * @param roomId           房间ID
     * @param ticketId         门票ID
     * @param checkTravelList  已选出行人列表
     * @param selectTravelNum  已选数量
     * @param maxTravelNum     最大出行人数
     */
    public static void openTravelList(Activity context, String productId, String packageId, String roomId,
                                      String ticketId, ArrayList<String> checkTravelList, int selectTravelNum, int maxTravelNum) {
        // Logged-out callers get requireLogin and no screen. Otherwise the product, package, room,
        // ticket and selection state all go to UserTravelListActivity.
        if (!AppConfigStore.getInstance(context).isLoggedIn()) {
            requireLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserTravelListActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("packageId", packageId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("ticketId", ticketId);
        // A null checkTravelList is stored as a null list extra under tripPersonIds.
        intent.putStringArrayListExtra("tripPersonIds", checkTravelList);
        intent.putExtra("selectTravelNum", selectTravelNum);
        intent.putExtra("maxTravelNum", maxTravelNum);
        // CLEAR_TOP finishes activities above an existing UserTravelListActivity in the task. The
        // result returns under request code 10008.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(intent, 10008);
    }

    /**
     * Alias of the full openTravelList, including its login check.
     */
    public static void openTravelListFull(Activity context, String productId, String packageId, String roomId,
                                          String ticketId, ArrayList<String> checkTravelList, int selectTravelNum, int maxTravelNum) {
        openTravelList(context, productId, packageId, roomId, ticketId, checkTravelList, selectTravelNum, maxTravelNum);
    }

    /**
     * 打开出行人编辑页面。
     *
     * @param context      上下文
     * @param v1TravelList  出行人列表
     * @param travel        当前编辑的出行人
     * @param productId     商品ID
     * @param type          请求码
     */
    public static void openTravelEdit(Context context, V1TravelList v1TravelList, V1TravelList.Travel travel, String productId, int type) {
        // The caller's type becomes the request code. The context is cast to Activity to start for
        // result, so it must be an Activity.
        Intent intent = new Intent(context, UserTravelEditActivity.class);
        intent.putExtra("v1TravelList", v1TravelList);
        intent.putExtra("travel", travel);
        intent.putExtra("productId", productId);
        ((Activity) context).startActivityForResult(intent, type);
    }

    /**
     * 跳转订单确认页。
     *
     * @param context          当前Activity
     * @param v1ProductHotel   商品数据
     * @param totalPrice       总价
     * @param ticketTypeData   票型数据
     * @param mTicketTime      票时间
     * @param mTicketNumber    票数量
     */
    public static void openParkConfirmOrder(Activity context, V1ProductHotel.Data v1ProductHotel, String totalPrice, V1ProductTickets.Data.Ticket ticketTypeData, String mTicketTime, int mTicketNumber) {
        // Starts with NEW_TASK and requests no result. The hotel data, the ticket type and the
        // caller's total price string are passed unchanged.
        Intent intent = new Intent(context, Yczl2ParkConfirmOrderActivity.class);
        intent.putExtra("data", v1ProductHotel);
        intent.putExtra("total_price", totalPrice);
        intent.putExtra("ticket_type_data", ticketTypeData);
        intent.putExtra("ticket_time", mTicketTime);
        intent.putExtra("ticket_number", mTicketNumber);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转评价页面。
     *
     * @param context       当前Activity
     * @param goodsId       商品ID
     * @param templateId    模板ID
     * @param isRresell     是否售罄
     */
    public static void openComment(Context context, String goodsId, int templateId, boolean isRresell) {
        // The boolean goes under isSellOut. The context must be an Activity for the cast, and
        // request code 12324 is the same one openLotteryComment uses.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("template_id", templateId);
        intent.putExtra("isSellOut", isRresell);
        ((Activity) context).startActivityForResult(intent, 12324);
    }

    /**
     * 跳转抽奖评价页面。
     *
     * @param context                 当前Activity
     * @param v1LotteryProduct        抽奖商品数据
     */
    public static void openLotteryComment(Context context, V1LotteryProduct.Data v1LotteryProduct) {
        // Also returns under request code 12324, shared with openComment, so a caller starting
        // both cannot tell them apart by code alone.
        Intent intent = new Intent(context, LotteryCommentActivity.class);
        intent.putExtra("V1LotteryProduct", v1LotteryProduct);
        ((Activity) context).startActivityForResult(intent, 12324);
    }

    /**
     * 跳转抽奖详情页面。
     *
     * @param context       上下文
     * @param goodsId       商品ID
     */
    public static void openLotteryDetail(Context context, String goodsId) {
        // Sends only goods_id; openLotteryDetailGroup adds group and phase ids for the same
        // screen.
        Intent intent = new Intent(context, LotteryDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转抽奖详情页面（带分组与期数）。
     *
     * @param context        上下文
     * @param goodsId        商品ID
     * @param p_group_id     分组ID
     * @param p_phase_id     期数ID
     */
    public static void openLotteryDetailGroup(Context context, String goodsId, String p_group_id, String p_phase_id) {
        // Null group or phase ids are sent as null extras.
        Intent intent = new Intent(context, LotteryDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("p_group_id", p_group_id);
        intent.putExtra("p_phase_id", p_phase_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转抽奖订单列表页面。
     *
     * @param context 上下文
     */
    public static void openLotteryOrderList(Context context) {
        // Opens the lottery order screen with no extras.
        Intent intent = new Intent(context, LotteryOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Alias of openLotteryOrderList, so it opens the same order screen.
     */
    public static void openWinningList(Context context) {
        openLotteryOrderList(context);
    }

    /**
     * 跳转抽奖订单详情页面。
     *
     * @param context        上下文
     * @param orderId        订单ID
     * @param p_third_user_id 第三方用户ID
     */
    public static void openOrderDetail(Context context, String orderId, String p_third_user_id) {
        // The third user id goes under thirdUid, and no payFlag, flag or formFlag extras are set.
        Intent intent = new Intent(context, LotteryOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("thirdUid", p_third_user_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the same "order_id" key as openOrderDetail(context, orderId, thirdUid) but sets payFlag, flag and formFlag
     * all to true. That overload sets none of these flags and passes thirdUid instead.
     */
    public static void openOrderDetail(Context context, String orderSn) {
        Intent intent = new Intent(context, LotteryOrderDetailActivity.class);
        intent.putExtra("order_id", orderSn);
        intent.putExtra("payFlag", true);
        intent.putExtra("flag", true);
        intent.putExtra("formFlag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The caller sets payFlag and flag, while formFlag stays true; no thirdUid is sent.
     */
    public static void openOrderDetailWithFlags(Context context, String orderSn, boolean payFlag, boolean flag) {
        Intent intent = new Intent(context, LotteryOrderDetailActivity.class);
        intent.putExtra("order_id", orderSn);
        intent.putExtra("payFlag", payFlag);
        intent.putExtra("flag", flag);
        intent.putExtra("formFlag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * All three flags come from the caller. Passing true for each gives the same extras as
     * openOrderDetail(context, orderSn).
     */
    public static void openOrderDetail(Context context, String orderSn, boolean payFlag, boolean flag, boolean formFlag) {
        Intent intent = new Intent(context, LotteryOrderDetailActivity.class);
        intent.putExtra("order_id", orderSn);
        intent.putExtra("payFlag", payFlag);
        intent.putExtra("flag", flag);
        intent.putExtra("formFlag", formFlag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转抽奖中奖页面。
     *
     * @param context  上下文
     * @param orderSN  订单SN
     */
    public static void openLotteryWinning(Context context, String orderSN) {
        // The order SN goes under orderSn in a new task.
        Intent intent = new Intent(context, LotteryWinningActivity.class);
        intent.putExtra("orderSn", orderSN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转至消息列表页面（未登录则先登录）。
     *
     * @param context 上下文
     */
    public static void openMessageListOrLogin(Context context) {
        // Logged-out callers get requireLogin and no message list.
        if (!AppConfigStore.getInstance(context).isLoggedIn()) {
            requireLogin(context);
            return;
        }
        Intent i = new Intent(context, MessageListAcivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
    /**
     * 以 WebView 方式打开 wh 页面（需登录）。
     *
     * @param context    上下文
     * @param expireText 附加的 expireText 参数（可为 null）
     */
    public static void openWhPage(Context context, String expireText) {

        // Logged-out callers get requireLogin and no page.
        if (!AppConfigStore.getInstance(context).isLoggedIn()) {
            requireLogin(context);
            return;
        }

        // Null selects the plain wh page; any other value, even an empty string, appends
        // expireText. Example: expireText x gives getQUrl() + wh?expireText=x, and
        // openWebDetailWithLocation then adds &lng=… because the URL already has a question mark.
        if (expireText == null) {
            String elevenUrl = ServerUrls.getQUrl() + "wh";
            openWebDetailWithLocation(context, elevenUrl, "", true, null);
        } else {
            String elevenUrl = ServerUrls.getQUrl() + "wh?expireText=" + expireText;
            openWebDetailWithLocation(context, elevenUrl, "", true, null);
        }
    }
    /**
     * 跳转首页分类列表。
     *
     * @param context 上下文
     */
    public static void openMainCategoryTab(Context context) {
        // jumpType 2 is the value openMainCategorySub also sends, here without category ids.
        Intent toLogin = new Intent(context, MainActivity.class);
        toLogin.putExtra("jumpType", 2);
        toLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(toLogin);
    }

    /**
     * 跳转首页分类列表。
     *
     * @param context 上下文
     */
    public static void openMainCategory(Context context, String categoryId) {
        // Passes a null sub-category, so secCid is sent as null.
        openMainCategorySub(context, categoryId, null);
    }

    /**
     * 跳转首页分类列表。
     *
     * @param context 上下文
     */
    public static void openMainCategorySub(Context context, String categoryId, String subCateoriyId) {
        // firstCid and secCid are added to the jumpType 2 intent. With CLEAR_TOP and SINGLE_TOP,
        // an existing MainActivity receives them through onNewIntent.
        Intent toLogin = new Intent(context, MainActivity.class);
        toLogin.putExtra("jumpType", 2);
        toLogin.putExtra("firstCid", categoryId);
        toLogin.putExtra("secCid", subCateoriyId);
        toLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(toLogin);
    }

    /**
     * 跳转首页指定 Tab。
     *
     * @param context  上下文
     * @param jumpType Tab类型
     */
    public static void openMainTab(Context context, int jumpType) {
        // Any jumpType value is passed through unchecked; 1 and 2 match what openMainHomeTab and
        // openMainCategoryTab send.
        Intent toLogin = new Intent(context, MainActivity.class);
        toLogin.putExtra("jumpType", jumpType);
        toLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(toLogin);
    }

    /**
     * 打开优惠券可用商品列表页面。
     *
     * @param context 上下文
     */
    public static void openUsableGoodsList(Context context, String couponId) {
        // couponId is sent as given, null included.
        Intent intent = new Intent(context, GoodsUsableListActivity.class);

        intent.putExtra("couponId", couponId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开订单搜索页面。
     *
     * @param context 上下文
     */
    public static void openSearchOrderPage(Context context) {
        // Same screen and flag as openSearchOrderList.
        Intent i = new Intent(context, SearchOrderActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
    /**
     * 打开商家列表页面，或在有商家ID时打开商家详情网页。
     *
     * @param context      上下文
     * @param supplierId   商家ID
     * @param supplySource 商家列表页标题
     */
    public static void openBusinessDetail(Context context, String supplierId, String supplySource) {

        // An empty or null supplierId opens the native list titled with supplySource. Otherwise a
        // binfo web page opens for that supplier.
        if (TextUtils.isEmpty(supplierId)) {
            Intent intent = new Intent(context, BusinessListActivity.class);
            intent.putExtra("title", supplySource);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            String optURL = ServerUrls.getQUrl() + "binfo?id=" + supplierId;
            // ptype=1 is added only when the shared AppApplication.defaultCount equals 1. Example:
            // supplierId 7 with defaultCount 1 gives getQUrl() + binfo?id=7&ptype=1, and
            // coordinates follow.
            if (AppApplication.defaultCount == 1) {
                optURL += "&ptype=1";
            }
            openWebDetailWithLocation(context, optURL, "", true, null);
        }
    }

    /**
     * 打开订单详情网页。
     *
     * @param context 上下文
     * @param orderId 订单ID
     */
    public static void openOrderDetailWeb(Context context, String orderId) {
        // The order id is concatenated as given, and the page opens with coordinates appended.
        String infoURL = ServerUrls.getQUrl() + "orderdetail?orderId=" + orderId;
        openWebDetailWithLocation(context, infoURL, "", true, null);
    }

    /**
     * 打开商家订单列表页面（需登录）。
     *
     * @param context 上下文
     * @param orderId 作为 useBtnUrlParam 传入的参数（可为空）
     */
    public static void openBusinessOrderList(Context context, String orderId) {
        // Logged-out callers get requireLogin and no order list.
        if (!AppConfigStore.getInstance(context).isLoggedIn()) {
            requireLogin(context);
            return;
        }

        Intent listOrder = new Intent(context, BusinnessOrderListActivity.class);
        // The extra is set only for a non-empty orderId, so otherwise the list screen gets no
        // useBtnUrlParam key.
        if (!TextUtils.isEmpty(orderId)) {
            listOrder.putExtra("useBtnUrlParam", orderId);
        }
        listOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(listOrder);
    }

    /**
     * 打开订单详情网页（带第三方用户ID）。
     *
     * @param context  上下文
     * @param orderId  订单ID
     * @param thirdUid 第三方用户ID（可为空）
     */
    public static void openOrderDetailThirdUid(Context context, String orderId, String thirdUid) {
        // The thirduid part is built first but used only when thirdUid is non-empty. Example:
        // orderId 5 and thirdUid u1 give orderdetail?orderId=5&thirduid=u1, while a null thirdUid
        // gives orderdetail?orderId=5.
        String thirduidParam = "&thirduid=" + thirdUid;
        String thridParam = TextUtils.isEmpty(thirdUid) ? "" : thirduidParam;
        String infoURL = ServerUrls.getQUrl() + "orderdetail?orderId=" + orderId + thridParam;
        openWebDetailWithLocation(context, infoURL, "", true, null);
    }

    /**
     * 跳转商家订单详情页面。
     *
     * @param context  上下文
     * @param orderId  订单ID
     * @param thirdUid 第三方用户ID（可为空）
     * @param type     为 2 时附加 type=2
     */
    public static void openBusinessOrderDetail(Context context, String orderId, String thirdUid, int type) {
        // Same optional thirduid rule as openOrderDetailThirdUid, applied to the borderdetail
        // page.
        String thirduidParam = "&thirduid=" + thirdUid;
        String thridParam = TextUtils.isEmpty(thirdUid) ? "" : thirduidParam;
        String infoURL = ServerUrls.getQUrl() + "borderdetail?orderId=" + orderId + thridParam;
        // Only type 2 adds a parameter; any other value leaves the URL unchanged. Example: orderId
        // 5, an empty thirdUid and type 2 give borderdetail?orderId=5&type=2.
        if (type == 2) {
            infoURL += "&type=2";
        }
        openWebDetailWithLocation(context, infoURL, "", true, null);
    }

    /**
     * 跳转订单成功页面。
     *
     * @param context 上下文
     * @param orderId 订单ID
     */
    public static void openOrderSuccess(Context context, String orderId) {
        // The success page URL is built from the orderId, and coordinates are appended.
        String successUrl = ServerUrls.getQUrl() + "success?orderId=" + orderId;
        openWebDetailWithLocation(context, successUrl, "", true, null);
    }

    /**
     * 跳转商家搜索页面。
     *
     * @param context   上下文
     * @param useLongin 作为 mStatus 传入的状态值
     */
    public static void openBusinessSearch(Context context, int useLongin) {
        // The int goes under mStatus, and the screen starts in a new task.
        Intent listOrder = new Intent(context, BusinnessSearchActivity.class);
        listOrder.putExtra("mStatus", useLongin);
        listOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(listOrder);
    }

    /**
     * 打开退款详情页面。
     *
     * @param context            上下文
     * @param goodsUrl_thridid  退款ID
     * @param thirdUid           第三方用户ID
     */
    public static void openRefundDetail(Context context, String goodsUrl_thridid, String thirdUid) {
        // Same optional thirduid rule as openOrderDetailThirdUid, on the refundetail page keyed by
        // refundId.
        String thirduidParam = "&thirduid=" + thirdUid;
        String thridParam = TextUtils.isEmpty(thirdUid) ? "" : thirduidParam;
        String successUrl = ServerUrls.getQUrl() + "refundetail?refundId=" + goodsUrl_thridid + thridParam;
        openWebDetailWithLocation(context, successUrl, "", true, null);
    }

    /**
     * 打开商家套餐网页。
     *
     * @param context          上下文
     * @param supplierId       id 参数
     * @param packageId        套餐ID
     * @param fullChannelPrice branch 参数
     * @param channelPrice     branchId 参数
     * @param ticketType       supplierId 参数
     * @param fromId           来源标识（非空时附加 fromid）
     */
    public static void openBusinessPackage(Context context, String supplierId, String packageId, int fullChannelPrice, String channelPrice, String ticketType, String fromId) {
        // Parameters map to query keys by position, not by name: supplierId to id,
        // fullChannelPrice to branch, channelPrice to branchId and ticketType to supplierId.
        // Example: a, p, 1, b, s give bpackage?id=a&packageId=p&branch=1&branchId=b&supplierId=s.
        String optURL = ServerUrls.getQUrl() + "bpackage?id=" + supplierId
                + "&packageId=" + packageId + "&branch=" + fullChannelPrice + "&branchId=" + channelPrice
                + "&supplierId=" + ticketType;
        // fromId is read with isEmpty, so it must be non-null; an empty one adds no fromid.
        if (!fromId.isEmpty()) {
            optURL += "&fromid=" + fromId;
        }
        openWebDetailWithLocation(context, optURL, "", true, null);
    }

    /**
     * 跳转订单搜索列表。
     *
     * @param context 上下文
     */
    public static void openSearchOrderList(Context context) {
        // Same target and flag as openSearchOrderPage.
        Intent listOrder = new Intent(context, SearchOrderActivity.class);
        listOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(listOrder);
    }

    /**
     * 跳转商品列表页面。
     *
     * @param context    上下文
     * @param value      列表数据参数
     * @param type       列表类型
     * @param title      标题
     */
    public static void openGoodsList(Context context, String value, int type, String title) {
        // No NEW_TASK flag is set, so an Activity context is expected. The value goes under data
        // and the type as an int.
        Intent intent_goods = new Intent(context, GoodsListActivity.class);
        intent_goods.putExtra("data", value);
        intent_goods.putExtra("title", title);
        intent_goods.putExtra("type", type);
        context.startActivity(intent_goods);
    }

    /**
     * 跳转商家商品列表页面。
     *
     * @param context 上下文
     */
    public static void openBusinessGoodsList(Context context) {
        // Opens the business goods list in a new task with no extras.
        Intent listOrder = new Intent(context, BusinessListGoodsActivity.class);
        listOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(listOrder);
    }

    /**
     * 打开支付结果页面。
     *
     * @param context          上下文
     * @param orderPrice       支付金额
     * @param orderId           订单ID
     * @param productId         商品ID
     * @param distCommission    分销佣金
     * @param distText          分销文本
     * @param shortUrl          分销图片
     * @param shareImage        leid 参数
     * @param notRemind         need2Remark 参数
     */
    public static void openPayResult(Context context, String orderPrice, String orderId, String productId, String distCommission, String distText, String shortUrl, String shareImage, int notRemind) {

        // Every argument is stored even when null. need2Remark is an int extra, and all other
        // values are strings.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("PayPrice", orderPrice);
        intent.putExtra("order_id", orderId);
        intent.putExtra("productId", productId);
        intent.putExtra("distCommission", distCommission);
        intent.putExtra("distText", distText);
        intent.putExtra("distImage", shortUrl);
        intent.putExtra("leid", shareImage);
        intent.putExtra("need2Remark", notRemind);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 打开优惠券详情页面。
     *
     * @param context 上下文
     */
    public static void openCouponDetail(Context context, CouponData couponData, int needUse) {
        // needUse is sent under type as an int.
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra("couponData", couponData);
        intent.putExtra("type", needUse);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开绑定手机号页面。
     *
     * @param context 上下文
     * @param fromId  来源标识
     */
    public static void openBindPhone(Context context, String fromId) {
        // fromId is sent as given, and there is no login check here.
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("fromId", fromId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开更新/升级页面。
     *
     * @param context      上下文
     * @param versionFlag  版本标识
     * @param flag         标识
     * @param v1Version    版本信息
     */
    public static void openUpdate(Context context, boolean versionFlag, int flag, V1Version v1Version) {
        // Starts without NEW_TASK, so the context should be an Activity. v1Version must be
        // Serializable or Parcelable to go in as an extra.
        Intent cityIntent = new Intent(context, UpdateActivity.class);
        cityIntent.putExtra("versionFlag", versionFlag);
        cityIntent.putExtra("flag", flag);
        cityIntent.putExtra("v1Version", v1Version);
        context.startActivity(cityIntent);
    }

    /**
     * 跳转抽奖频道列表页面。
     *
     * @param context 上下文
     */
    public static void openLotteryChannelList(Context context) {
        // Opens the lottery channel list in a new task with no extras.
        Intent intent = new Intent(context, LotteryChanelListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开优惠券选择页面。
     *
     * @param activity         当前Activity
     * @param v1UseCouponsList 可用优惠券列表
     * @param userCouponId     当前选中优惠券ID
     * @param thirduid         第三方用户ID
     */
    public static void openCouponSelect(Activity activity, V1UseCoupons v1UseCouponsList, String userCouponId, String thirduid) {
        // The result returns under request code 10004, different from the 10003 used by
        // openWhCouponSelect.
        Intent search = new Intent(activity, CouponSelectActivity2.class);
        search.putExtra("v1Coupons", v1UseCouponsList);
        search.putExtra("userCouponId", userCouponId);
        search.putExtra("thirduid", thirduid);
        activity.startActivityForResult(search, 10004);
    }

    /**
     * 打开 WH 优惠券选择页面。
     *
     * @param activity            当前Activity
     * @param v1WHUseCouponsList  可用 WH 优惠券列表
     * @param userCouponId        当前选中券ID
     * @param productId           商品ID
     * @param scheId              场次ID
     * @param buyNum              购买数量
     * @param mTotalPrice         总价格
     */
    public static void openWhCouponSelect(Activity activity, V1WHUseCoupons v1WHUseCouponsList, String userCouponId, String productId, String scheId, int buyNum, String mTotalPrice) {
        // Keys differ from openCouponSelect: the list goes under WHUseCouponList and the selection
        // under userWhCouponId. buyNum is an int and mTotalPrice a string.
        Intent search = new Intent(activity, WHCouponSelectActivity.class);
        search.putExtra("WHUseCouponList", v1WHUseCouponsList);
        search.putExtra("userWhCouponId", userCouponId);
        search.putExtra("productId", productId);
        search.putExtra("scheId", scheId);
        search.putExtra("buyNum", buyNum);
        search.putExtra("mTotalPrice", mTotalPrice);
        activity.startActivityForResult(search, 10003);
    }

    /**
     * 打开用户地图页面（需登录）。
     *
     * @param context 上下文
     */
    public static void openUserMap(Context context) {
        // Logged-out callers get requireLogin and no map.
        if (!AppConfigStore.getInstance(context).isLoggedIn()) {
            requireLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserHomeBaiduMapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开用户信息跳转页面。
     *
     * @param context  上下文
     * @param infoType 信息类型
     */
    public static void openUserInfoJump(Context context, int infoType) {
        // Passes a null title, which is sent as PARAM_TYPE_TITLE.
        openUserInfoJump(context, infoType, null);
    }

    /**
     * 打开用户信息跳转页面（带标题）。
     *
     * @param context   上下文
     * @param infoType  信息类型
     * @param infoTitle 标题
     */
    public static void openUserInfoJump(Context context, int infoType, String infoTitle) {
        // infoType goes under PARAM_TYPE_CONTENT as an int.
        Intent intent = new Intent(context, UserInfoJumpActivity.class);
        intent.putExtra("PARAM_TYPE_CONTENT", infoType);
        intent.putExtra("PARAM_TYPE_TITLE", infoTitle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开分销海报页面。
     *
     * @param context 上下文
     */
    public static void openDiskPoster(Context context, V1DistProductList.DistProductBean distProductBean) {
        // No NEW_TASK flag is set, so an Activity context is expected; the bean goes in as one
        // extra.
        Intent intent = new Intent(context, DiskPosterActivity.class);
        intent.putExtra("distProductBean", distProductBean);
        context.startActivity(intent);
    }

    /**
     * 跳转到我的反馈页面。
     *
     * @param context 上下文
     */
    public static void openFeedback(Context context) {
        // Opens the feedback screen with no extras and no login check.
        Intent intent = new Intent(context, MyFeedbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
