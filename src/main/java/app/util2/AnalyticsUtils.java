/*
 * Sends analytics events along two routes: path reports go to the app's backend through
 * ApiRequests.reportEvent, carrying the login token, the device id and the stored location, while
 * custom events go to MobclickAgent.onEvent, often with a string-to-string parameter map. Every
 * public reporting method, directly or through the method it delegates to, first calls isEnabled()
 * and returns with no effect when it is false. uploadStoredId uses the same backend client to send
 * AppApplication.deviceToken. Responses from both backend calls are discarded by empty onNext
 * handlers.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import api.ApiRequests;
import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件上报
 */

public class AnalyticsUtils {

    /**
     * 方法统计
     * @param path
     */
    public static void reportPath(String path){
        // An empty event id is passed, so plain path reports always send "" as eventId.
        reportPathWithExtra(path,"");
    }

    public static void onPageView(String path){
        reportPath(path);
    }
    /**
     * Token, device id and location are read fresh on every call. PushRedirect.handleUmengMessage
     * calls this with path "AppDelegate" and the push message's eventId, which defaults to "0".
     */
    public static void reportPathWithExtra(String path, String eventId){
        if(!isEnabled()) return ;
        String token = AppConfigStore.getInstance(AppApplication.getContext()).getToken();
        String deviceId = DeviceUtils.getDeviceId(AppApplication.getContext());
        BDLocation location = AppConfigStore.getInstance(AppApplication.getContext()).getLocation();
        Log.d("MobclickAgentUtils", "path=" + path);
        Log.d("MobclickAgentUtils", "deviceId=" + deviceId);
        // subscribe() starts the request without waiting for it. The empty onNext means the caller
        // gets no result back.
        ApiRequests.reportEvent(token, "v1", path, deviceId, eventId, location.getLongitude(), location.getLatitude())
                .subscribe(new BaseHttpResultSubscriber<RespCommon>() {
                    @Override
                    public void onNext(RespCommon resp) {
                    }
                });
    }

    /**
     * This is the single gate for every reporting method in this class; its value is whatever
     * AppApplication.shouldShowGuide() returns.
     */
    public static boolean isEnabled()
    {
        return AppApplication.shouldShowGuide();
    }

    /**
     * 自定义事件上报
     * @param context
     * @param e1
     */
    public static void trackEvent(Context context,String e1){
        if(!isEnabled()) return;
        MobclickAgent.onEvent(context,e1);
    }

    public static void onEvent(Context context,String e1){
        trackEvent(context, e1);
    }

    public static void trackEventWithParams(Context context,String e1, Map<String, String> params )
    {
        if(!isEnabled()) return ;
        MobclickAgent.onEvent(context,e1,params);
    }

    /**
     * The event id is fixed at "22", whatever the caller does. For example, index 2 and name "X"
     * give {"index":"2","firstCname":"首页-入口球-X"}.
     */
    public static void trackHomeEntry(Context context,int index,String name ){
        if(!isEnabled()) return;
        Map<String, String> map = new HashMap<>();
        map.put("index", String.valueOf(index));
        map.put("firstCname", "首页-入口球-" + name);
        MobclickAgent.onEvent(context,"22", map );
    }

    /**
     * 带活动id和名称的事件上报
     * @param context
     * @param actId
     * @param actName
     */
    public static void trackActivityClick(Context context,String e1,String actId,String actName){
        // actId and actName are put into the map as given, including null.
        if(!isEnabled()) return;
        Map<String, String> map = new HashMap<>();
        map.put("actId", actId);
        map.put("actName", actName);
        MobclickAgent.onEvent(context,e1,map);
    }

    /**
     * 带下标的事件上报
     * @param context
     * @param index
     */
    public static void reportIndexedEvent(Context context,String e1,int index){
        if(!isEnabled()) return;
        Map<String, String> map = new HashMap<>();
        map.put("index", String.valueOf(index));
        MobclickAgent.onEvent(context,e1,map);
    }
    /**
     * 点击产品的计数
     * @param context
     * @param e1
     * @param position
     * @param id
     * @param name
     */
    public static void trackProductClick(Context context,String e1,int position,String id,String name){
        // position is sent under the same "index" key that reportIndexedEvent uses.
        if(!isEnabled()) return;
        Map<String, String> map = new HashMap<>();
        map.put("index", String.valueOf(position));
        map.put("productId", id);
        map.put("productName", name);
        MobclickAgent.onEvent(context,e1,map);
    }

    public static void trackProductClickWithCategory(Context context,String e1,String category,String id,String name){
        if(!isEnabled()) return;
        Map<String, String> map = new HashMap<>();
        map.put("firstCid", category);
        map.put("productId", id);
        map.put("productName", name);
        MobclickAgent.onEvent(context,e1,map);
    }

    public static void trackSearch(Context context,String e1,String query){
        if(!isEnabled()) return;
        Map<String, String> map = new HashMap<>();
        map.put("keyword", query);
        MobclickAgent.onEvent(context,e1,map);
    }

        /**
         * 点击筛选
         * filterType 1：分类筛选 2：目的地筛选 3：时间筛选 4：排序筛选 5：年龄筛选 6：特色筛选
         */
    public static void trackFilterClick(Context context,String e1,String filterType,String id,String firstCid,String firstCName){
        if(!isEnabled()) return;
        Map<String, String> map = new HashMap<>();
        String typeName;
        // Codes "1" to "6" map to their label, and any other code gives an empty label. For
        // example, filterType "2", firstCName "A" and id "7" give filterName "A_目的地筛选_7". An
        // unknown code such as "9" gives "A_筛选_7" and typeName "".
        switch (filterType) {
            case "1":
                typeName = "分类";
                break;
            case "2":
                typeName = "目的地";
                break;
            case "3":
                typeName = "时间";
                break;
            case "4":
                typeName = "排序";
                break;
            case "5":
                typeName = "年龄";
                break;
            case "6":
                typeName = "特色";
                break;
            default:
                typeName = "";
                break;
        }
        map.put("filterName", firstCName + "_" + typeName + "筛选_" +id);
        map.put("typeName", typeName);
        map.put("firstCid", firstCid);
        map.put("firstCName", firstCName);

        MobclickAgent.onEvent(context,e1,map);
    }

    /**
     * 上传deviceToken到后台
     */
    public static void uploadStoredId() {
        // The checks run in order: the gate, then a non-empty device token, then the login state.
        // Any one that fails ends the call without a request.
        if(!isEnabled()) return;
        if (TextUtils.isEmpty(AppApplication.deviceToken)) {
            return;
        }

        if (!AppConfigStore.getInstance(AppApplication.getContext()).isLoggedIn()) {
            return;
        }

        // The login token is read after the isLoggedIn check, so it is only sent for a logged-in
        // user.
        ApiRequests.updatePushToken(AppConfigStore.getInstance(AppApplication.getContext()).getToken(), "v1", AppApplication.deviceToken)
                .subscribe(new BaseHttpResultSubscriber<RespCommon>() {
                    @Override
                    public void onNext(RespCommon resp) {
                    }

                });
    }

}
