/*
 * Hosts a Tencent X5 WebView and bridges it to the app in both directions. Pages call the
 * @JavascriptInterface methods, exposed as "androidlexueying", to start WeChat or Alipay payments,
 * ask for login state or location, and open native screens. The class answers by running page
 * functions such as getPayAction, getLoginStatus and getUser1Location. Setup is lazy: the first
 * non-empty URL given to loadUrl2 runs initWebView once, which installs settings, clients, the
 * WeChat API and the event-bus subscriptions. Payment state in payFlag and the order fields is set
 * by bridge calls and read by the result paths.
 */
package com.bj.developer.lexueying.ui.model.web;

import payment.PayResult;


import rx.functions.Action1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.view.ActivityLifecycleListener;
import app.view.LoginStateListener;
import app.view.OnWantChangeListener;
import app.view.PagedListView;

import app.util2.AppConfigStore;
import app.util2.DateUtil;
import app.util2.Navigator;
import app.util2.PushRedirect;
import app.util2.ToastUtil;
import app.util2.DeviceUtils;

import app.action.ChatLauncher;
import app.config2.ServerUrls;
import permission.PermissionDialogs;
import config.AppSettings;

import com.google.gson.Gson;
import bus.EventBus;
import io.reactivex.functions.Consumer;
import log.Logger;
import callback.PayCallback;

/**
 * Receives the host screen's start, resume, pause, destroy and back-key events so the web view and
 * its listeners follow the activity's life.
 */
public class CommonWebView implements ActivityLifecycleListener {
    private static final String TAG = "CommonWebView";

    public Activity activity;
    /**
     * Last URL loaded or started, written by loadUrl2 and onPageStarted; isOwnPage reads it from
     * whatever thread a bridge call arrives on, so it is volatile.
     */
    private volatile String url = null;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Becomes true inside initWebView, so settings, the JavaScript interface and the bus
     * subscriptions are installed a single time.
     */
    private boolean initialized = false;
    private android.os.Handler handler = new Handler();
    private IWXAPI wxApi;
    private PayReq payReq;
    public View rootView;
    /**
     * True while a WeChat payment started by andriodPayWeChat awaits its result; notifyPayResult
     * and the pay bus callback clear it, so only the first of them reports.
     */
    private boolean payFlag;
    /**
     * Set when the page asked to drop the user (status 2) and the login screen was opened;
     * onResume uses it to see that the user came back still logged out.
     */
    private boolean loginFlag = false;
    private PagedListView pageListener = null;
    private OnWantChangeListener shareListener = null;
    private LoginStateListener loginListener = null;
    private FrameLayout videoContainer;
    private PayCallback payCallback = null;


    /**
     * The context is cast to Activity, so it must be one; the web view itself is not configured
     * here but on the first loadUrl2 call.
     */
    public CommonWebView(Context context, boolean b) {
        this.activity = (Activity) context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_web2, null);

        this.payFlag = false;
        this.webView = (WebView) rootView.findViewById(R.id.webview);
        this.videoContainer = (FrameLayout) rootView.findViewById(R.id.web_view_video);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.pb);
        // A maximum of 100 matches the 0 to 100 values onProgressChanged feeds in; the bar stays
        // hidden until loadUrl2 shows it.
        this.progressBar.setMax(100);
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * WebView calls must run on the UI thread, so the load is posted there; null post data makes
     * loadUrl2 do a plain GET.
     */
    public void loadUrlOnUiThread(final String targetUrl) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadUrl2(targetUrl, null);
            }
        });
    }

    public void reloadPage() {
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    /**
     * Returns true when a history step was taken, letting the caller consume the back press.
     */
    public boolean goBackIfPossible() {
        if (hasHistory()) {
            this.webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断WebView是否存在历史记录
     * @return
     */
    public boolean hasHistory() {
        // A missing web view counts as having no history.
        return webView != null ? this.webView.canGoBack() : false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        // The back key is consumed only while the page has history; returning false lets the
        // activity handle it, for example by closing.
        if (KeyEvent.KEYCODE_BACK == keyCode && this.webView.canGoBack()) {
            return goBackOrWarn();

        }
        return false;

    }

    /**
     * Rechecks canGoBack and logs when there is nothing to go back to.
     */
    public boolean goBackOrWarn() {
        if (!this.webView.canGoBack()) {
            Logger.log(TAG, "没有上一页");
            return false;
        }

        this.webView.goBack();

        return true;
    }

    @Override
    public void onStart() {
        // Each start reloads the current page, so content changed elsewhere is fetched again.
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            // The web view is torn down first, then the WeChat API, pending handler messages and
            // the location client, which must lose its listener before it stops.
            DeviceUtils.destroyWebView(this.webView);
        }

        if (wxApi != null) {
            wxApi.detach();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }

        // Drops the two bus subscriptions that initWebView created.
        EventBus.getInstance().unregister("user_login", loginSubscription);
        EventBus.getInstance().unregister("wx_pay_notification", payNotifySubscription);
    }

    @Override
    public void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }


    }


    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();

            // If the page cleared the user and the user returns without logging in, the listener
            // learns of the logout once and the flag is reset.
            if (!AppConfigStore.getInstance(activity).isLoggedIn() && loginFlag) {
                loginFlag = false;
                if (loginListener != null) {
                    loginListener.onLoggedOut();
                }
            }
        }

        // A WeChat payment still pending on resume is reported to the page as failed (1);
        // notifyPayResult clears payFlag, so a later bus event for it returns early.
        if (payFlag) {
            notifyPayResult(1);
        }

        // The clipboard is checked on every resume so a copied app link opens when the user
        // switches back.
        readClipboardPayLink();
    }

    /**
     * 检测剪切版内容
     * */
    private void readClipboardPayLink() {
        // Expects text shaped like "<clickTime>$le$<type>=<value>"; for "$le$product=42" the split
        // gives "" and "product=42", the empty time skips the age check, and the jump gets type
        // "product" and value "42".
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // An empty clipboard or a non-text item throws here and is swallowed by the catch
            // below.
            String clipInfo = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            Logger.log(TAG, "粘贴板内容=" + clipInfo);
            if(!TextUtils.isEmpty(clipInfo)){
                if(clipInfo.contains("$le$")){
                    // 清空原内容
                    ClipData clipData = ClipData.newPlainText("", "");
                    clipboardManager.setPrimaryClip(clipData);
                    // The dollar signs are escaped because split takes a regular expression in
                    // which $ is an anchor.
                    String[] clipInfoArr = clipInfo.split("\\$le\\$");
                    // split drops trailing empty parts, so "123$le$" yields one element and
                    // nothing happens.
                    if( clipInfoArr.length < 2){
                        return;
                    }

                    String clickTime = clipInfoArr[0];

                    if(!TextUtils.isEmpty(clickTime)){
                        long timestamp = DeviceUtils.toLong(clickTime);
                        // Links whose click time is more than 24 hours old are ignored.
                        if(DateUtil.isOlderThanHours(timestamp, 24)){
                            return;
                        }
                    }

                    String action = clipInfoArr[1];
                    // A limit of 2 keeps later equals signs in the value: "url=a=b" gives type
                    // "url" and value "a=b".
                    String[] subClipInfoArr = action.split("=", 2);
                    if(subClipInfoArr.length >= 2){
                        String type = subClipInfoArr[0];
                        String value = subClipInfoArr[1];
                        PushRedirect.jumpToPushActivity(activity, type, value, null);
                    } else {
                        PushRedirect.jumpToPushActivity(activity, action, null, null);
                    }

                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setPageListener(PagedListView pageListener) {
        this.pageListener = pageListener;
    }

    // ------------------------------------- 事件监听 ---------------------------------------------

    private rx.Observable<String> loginSubscription;
    private rx.Observable<String> payNotifySubscription;

    /**
     * On a "user_login" bus event the logged-in user's token is pushed to the page, echoing the
     * loginType last set by androidLoginStatus; loginFlag is cleared so onResume does not report a
     * logout.
     */
    private void subscribeLoginEvents() {
        loginSubscription = EventBus.getInstance().register("user_login");
        EventBus.getInstance().subscribe(loginSubscription, new Action1<Object>() {
            @Override
            public void call(Object data) {
                loginFlag = false;
                if(AppConfigStore.getInstance(activity).isLoggedIn()){
                    Map map = new HashMap<String, Object>();
                    map.put("token", AppConfigStore.getInstance(activity).getUser().token);
                    map.put("isLogin", true);
                    map.put("version", "2.6.0");
                    // The JSON is wrapped in single quotes as a string argument, e.g.
                    // getLoginStatus('{"token":"…","isLogin":true,"version":"2.6.0"}','1').
                    webView.loadUrl("javascript:getLoginStatus('" + new Gson().toJson(map) + "','" + loginType + "');");
                }
            }
        });
    }

    /**
     * Registers the app with the WeChat API, which initWebView creates just before, then listens
     * for "wx_pay_notification" events carrying an Integer code.
     */
    private void subscribePayEvents() {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        payNotifySubscription = EventBus.getInstance().register("wx_pay_notification");
        EventBus.getInstance().subscribe(payNotifySubscription, new Action1<Object>() {
            @Override
            public void call(Object data) {
                Logger.log(TAG, "执行到了支付回调 payFlag=" + payFlag);
                // payFlag is cleared before the order checks, so an event is consumed even when
                // the checks below stop it.
                if(!payFlag) {
                    return;
                } else {
                    payFlag = false;
                }

                // orderCode "0" is the no-order value the fields are reset to, so a second event
                // after a reset sends nothing.
                if ("0".equals(orderCode)) {
                    System.out.println("aaaaaaaaaaaaaapay0");
                    return;
                }
                if (TextUtils.isEmpty(orderCode)) {
                    System.out.println("aaaaaaaaaaaaaapay00");
                    return;
                }
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                System.out.println("aaaaaaaaaaaaaapay001");
                // Code 0 becomes getPayAction('0',…); any other Integer becomes '1'; non-Integer
                // data sends nothing but still resets the order below.
                if(data instanceof Integer) {
                    int code = (Integer) data;

                    webView.clearHistory();
                    System.out.println("aaaaaaaaaaaaaapay002");
                    if (code  == 0) {
                        System.out.println("aaaaaaaaaaaaaapay03");
                        notifyPayResult(0);
                    } else {
                        System.out.println("aaaaaaaaaaaaaapay004'1'," + orderId  + orderCode + orderExtra);
                        notifyPayResult(1);
                    }
                }

                // Resets the order so a duplicate event for the same payment is ignored.
                orderId = "";
                orderCode = "0";
            }
        });
    }

    // ------------------------------------- 页面加载WebView ---------------------------------------------

    private ValueCallback<Uri[]> filePathCallbacks;
    private ValueCallback<Uri> filePathCallback;
    private static final int FILE_CHOOSER_REQUEST_CODE = 1000;

    /**
     * Returns early until a URL is set, which is why loadUrl2 stores url before calling this.
     */
    @SuppressLint("NewApi")
    private void initWebView() {
        if(initialized){
            return;
        } else if(TextUtils.isEmpty(url)){
            return;
        } else {
            initialized = true;
        }

        // The WeChat API must exist before subscribePayEvents, which registers the app on it.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        subscribePayEvents();

        webView.setWebViewClient(new MyWebViewClient());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        // The suffix lets server pages recognise they run inside this app.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + "lexueyingappandroid");
        // Pages reach the bridge methods as androidlexueying.<method>(…).
        webView.addJavascriptInterface(this, "androidlexueying");

        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        // The cache mode is fixed at setup: online pages always come from the network, offline
        // ones from cache when present.
        if (DeviceUtils.isNetworkAvailable(webView.getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSetting.setDisplayZoomControls(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        // 启用数据库
        webView.getSettings().setDatabaseEnabled(true);

        // 先不加载网络图片，页面加载完成后再放开
        webSetting.setBlockNetworkImage(true);

        // 清除编辑框的数据
        webView.clearFormData();
        webView.getContext().deleteDatabase("webview.db");
        webView.getContext().deleteDatabase("webviewCache.db");

        webChromeHandler = new WebChromeHandler();
        webView.setWebChromeClient(webChromeHandler);

        // The login subscription is made after the web view is ready, since its callback loads
        // JavaScript into it.
        subscribeLoginEvents();

        // checkLocationPermission also creates this lazily when setup never ran.
        permissions = new RxPermissions(activity);
    }

    /**
     * The bridge answers only pages on the app's own server; a page of any other site that a link
     * or a back step reaches gets nothing from it.
     */
    private boolean isOwnPage() {
        return url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ServerUrls.getServerBase()).getHost());
    }

    /**
     * Tracks the current URL, hands non-web schemes to other apps, and unblocks images once a page
     * has loaded.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updating url at each page start keeps isOwnPage in step with links, redirects and
            // back steps.
            CommonWebView.this.url = url;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);

            if (url.contains("alipays://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                view.clearHistory();
                ((WebDetailActivity2) activity).dismissProgressDialog();
                DialogTextViewFragment.newInstance(activity.getString(R.string.pay_alipay_tip), activity.getString(R.string.pay_alipay_left),
                        Color.parseColor("#FF7186"), activity.getString(R.string.pay_alipay_right), Color.parseColor("#5C5C5C"), new OnDialogFragmentClickListener() {
                    @Override
                    public void onCancelClick() {
                        // Both buttons pass "1", so the pay callback runs whichever one the user
                        // picks.
                        payCallback.onPay("1");
                    }

                    @Override
                    public void onConfirmClick() {
                        payCallback.onPay("1");
                    }
                }).show(activity.getFragmentManager(), "pay");
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The result of the super call is ignored; the return values below decide.
            super.shouldOverrideUrlLoading(view, url);

            if (url == null) return false;

            try {
                // WeChat H5 pay links are handed to WeChat instead of loaded.
                if (url.startsWith("weixin://")) //如果是weixin://wap/pay?xxxxx
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }
                // Other non-web schemes such as tel: go to the system; if no app handles one,
                // startActivity throws and false lets the web view try.
                if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("alipays://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }

            } catch (Exception e) {
                return false;
            }

            // http, https and alipays loads go through loadUrl2 so url and the progress bar
            // follow; true stops the web view loading twice.
            loadUrl2(url, null);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Lifts the image block set in initWebView.
            webView.getSettings().setBlockNetworkImage(false);

            super.onPageFinished(view, url);

            if (pageListener != null) {
                pageListener.onPageFinished();
            }
        }
    }

    /**
     * 调用 javascript 里的方法
     *
     * @param result 0-支付成功，1-支付失败
     */
    public void notifyPayResult(int result) {
        payFlag = false;
        // clear the history record;
        webView.clearHistory();
        if (result == 0) {
            webView.loadUrl("javascript:getPayAction('0','"+orderId+"','"+orderCode+"','"+orderExtra+"');");
        } else {
            webView.loadUrl("javascript:getPayAction('1','"+orderId+"','"+orderCode+"','"+orderExtra+"');");
        }
    }

    private String postData;

    /**
     * Empty targets are ignored; otherwise url is stored first because initWebView refuses to run
     * without it.
     */
    public void loadUrl2(String targetUrl, String postData) {
        if (!TextUtils.isEmpty(targetUrl)) {
            url = targetUrl;
            this.postData = postData;

            if (!initialized) {
                initWebView();
            }

            if(AppSettings.isShowProgress()){
                this.progressBar.setVisibility(View.VISIBLE);
            }

            Log.i(TAG, "loadUrl = " + url);

            // Non-null post data is sent as a POST body encoded with the platform default charset.
            if(postData != null) {
                webView.postUrl(url, postData.getBytes());
            } else {
                webView.loadUrl(url);
            }
        }
    }

    private RxPermissions permissions;

    private LocationClient locationClient;
    /**
     * True only between a page's location request and the next fix, so the listener pushes one
     * answer per request.
     */
    private boolean locationRequested;

    private WebLocationListener locationListener = new WebLocationListener();

    /**
     * Both denial branches show the same hint and send an empty location, so the page always gets
     * a reply.
     */
    private void requestLocationPermission() {
        permissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    startLocation();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtil.showShortToast(activity.getString(R.string.permission_hint5));
                    sendEmptyLocation();
                } else {
                    ToastUtil.showShortToast(activity.getString(R.string.permission_hint5));
                    sendEmptyLocation();
                }
            }
        });
    }

    // ------------------------------------- 百度定位 ---------------------------------------------

    public class WebLocationListener implements BDLocationListener {

        /**
         * Every fix is stored in the app config; only a requested one is sent to the page, e.g.
         * getUser1Location('{"lng":120.1,"lat":30.2}').
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            AppConfigStore.getInstance(activity).setLocation(bdLocation);

            if (locationRequested) {
                Map map = new HashMap<String, Object>();
                map.put("lng", bdLocation.getLongitude());
                map.put("lat", bdLocation.getLatitude());
                webView.loadUrl("javascript:getUser1Location('" + new Gson().toJson(map) + "');");
            }

            // Cleared after each fix so later fixes from the running client are not pushed.
            locationRequested = false;
        }
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-only location counts as off.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An existing client is restarted to get a fresh fix; a new one uses the application context,
     * GCJ-02 coordinates, GPS on and no address.
     */
    private void startLocation() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient.start();
            return;
        }
        try {
            locationClient = new LocationClient(activity.getApplicationContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        locationClient.registerLocationListener(locationListener);
        LocationClientOption mOption = new LocationClientOption();
        mOption.setIsNeedAddress(false);//设置是否返回地址信息
        mOption.setOpenGps(true);
        mOption.setCoorType("gcj02");
        locationClient.setLocOption(mOption);
        locationClient.start();
    }

    /**
     * Sends empty lng and lat strings so the page's callback still fires when no location can be
     * had.
     */
    private void sendEmptyLocation() {
        locationRequested = false;
        Map map = new HashMap<String, Object>();
        map.put("lng", "");
        map.put("lat", "");
        webView.loadUrl("javascript:getUser1Location('" + new Gson().toJson(map) + "');");
    }

    // ------------------------------------- JavaScript 交互调用 ---------------------------------------------

    /**
     * 通知web调用微信支付
     * @param orderInfo 微信支付参数
     * @param payOrderId 支付订单id
     * @param payOrderCode 支付订单code码
     * @param extra 支付订单扩展信息
     */
    @JavascriptInterface
    public void andriodPayWeChat(String orderInfo, String payOrderId, String payOrderCode, String extra) {
        // Each bridge method returns at once unless the current page is on the app's own server.
        if (!isOwnPage()) return;
        // payFlag is set before parsing, so a parse failure still leaves the payment marked
        // pending.
        payFlag = true;
        orderId = payOrderId;
        orderCode = payOrderCode;
        orderExtra = extra;
        try {
            // Spaces are removed anywhere in the text, including inside values, before parsing.
            JSONObject json = new JSONObject(orderInfo.replaceAll(" ", ""));

            PayReq payReq = new PayReq();

            // All seven keys are required; a missing one throws JSONException, the request is not
            // sent, and the bus posts below still run.
            String appId = json.getString("appid");
            String nonceStr = json.getString("noncestr");
            String packageNames = json.getString("package");
            String partnerId = json.getString("partnerid");
            String prepayId = json.getString("prepayid");
            String sign = json.getString("sign");
            String timestamp = json.getString("timestamp");

            payReq.appId = appId;
            payReq.partnerId = partnerId;
            payReq.prepayId = prepayId;
            payReq.packageValue = packageNames;
            payReq.nonceStr = nonceStr;
            payReq.timeStamp = timestamp;
            payReq.sign = sign;
            this.payReq = payReq;

            wxApi.sendReq(payReq);

            // Bridge calls do not arrive on the UI thread, so clearing history is posted to the
            // view.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                }
            });
            // clear the history record;

        } catch (JSONException e) {
            e.printStackTrace();
        }

//        通知刷新用户礼品数
        EventBus.getInstance().post("refresh_user_gift","");

        EventBus.getInstance().postCode(null, 10013);
    }

    /**
     * A no-argument Handler uses the looper of the thread constructing this object; it brings the
     * Alipay result back from the pay thread to report it.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            payFlag = false;

            switch (msg.what) {
                case 1: {
                    // The result map comes from PayTask.payV2 on the pay thread; only status
                    // "9000" counts as success.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        notifyPayResult(0);
                    } else {
                        notifyPayResult(1);
                    }
                    break;
                }

            }
        }
    };
    private String orderId;
    private String orderExtra;
    /**
     * "0" is the no-order value that the WeChat callback checks for.
     */
    private String orderCode = "0";

    /**
     * 通知web调用支付宝支付
     * @param orderInfo 支付宝支付数
     * @param payOrderId 支付订单id
     * @param payOrderCode 支付订单code码
     * @param extra 支付订单扩展信息
     */
    @JavascriptInterface
    public void andriodPayAliPay(final String orderInfo, String payOrderId, String payOrderCode, String extra) {
        // No payFlag is set here, so onResume does not report Alipay payments; the result comes
        // only through payHandler with message code 1.
        if (!isOwnPage()) return;
        orderId = payOrderId;
        orderCode = payOrderCode;
        orderExtra = extra;
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; true asks for its
        // loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);

                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.clearHistory();
                    }
                });
                // clear the history record;
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 通知首页跳转
     */
    @JavascriptInterface
    public void androidJumpToHome() {
        if (!isOwnPage()) return;
        Navigator.openMainHomeTab(activity);
    }

    @JavascriptInterface
    public void androidJumpToUserFp(String id) {
        if (!isOwnPage()) return;
        Navigator.openFpShowDetail(activity, id);
    }

    /**
     * Last status the page sent, echoed as the second argument of getLoginStatus here and in the
     * user_login callback.
     */
    private int loginType = 0;

    /**
     * 1-通知app跳转到登录页面
     * 2-通知app清除设备用户信息
     */
    @JavascriptInterface
    public void androidLoginStatus(final int status) {
        if (!isOwnPage()) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                loginType = status;

                // Status 2 drops the stored user and opens login; loginFlag lets onResume notice
                // if the user returns without logging in.
                if(status == 2) {
                    AppConfigStore.getInstance(activity).clearUser();
                    loginFlag = true;
                    Navigator.requireLogin(activity);
                } else {
                    Map map = new HashMap<String, Object>();
                    boolean isLogin = AppConfigStore.getInstance(activity).isLoggedIn();
                    map.put("loginType", status);
                    if (isLogin) {
                        map.put("token", AppConfigStore.getInstance(activity).getUser().token);
                        map.put("isLogin", true);
                        map.put("version", "2.6.0");
                        webView.loadUrl("javascript:getLoginStatus('" + new Gson().toJson(map) + "','" + loginType + "');");
                    } else {
                        if (status == 1) {
                            Navigator.requireLogin(activity);
                        } else {
                            map.put("isLogin", false);
                            map.put("token", "");
                            map.put("version", "2.6.0");
                            webView.loadUrl("javascript:getLoginStatus('" + new Gson().toJson(map) + "','" + loginType + "');");
                        }
                    }
                }
            }
        });

    }

    public void setLoginListener(LoginStateListener loginListener) {
        this.loginListener = loginListener;
    }

    @JavascriptInterface
    public void androidlxyLocation() {
        if (!isOwnPage()) return;
        // Posted to the UI thread because the toast and permission dialog need it.
        webView.post(new Runnable() {
            @Override
            public void run() {
                locateIfGpsEnabled();
            }
        });
    }

    @JavascriptInterface
    public void androidlxyaction(String action) {
        if (!isOwnPage()) return;
        // Same split as the clipboard link: "product=42" gives ("product","42"), while "home"
        // gives ("home","") rather than a null value.
        String[] items = action.split("=", 2);

        String type = items[0];
        String value = "";
        if (items.length >= 2) {
            value = items[1];
        }
        PushRedirect.jumpToPushActivity(activity, type, value, null);
    }

    /**
     * locationRequested is set before the permission flow so the first fix after a grant is
     * forwarded; with GPS off the page gets an empty location at once.
     */
    private void locateIfGpsEnabled() {
        if (isGpsEnabled()) {
            locationRequested = true;
            Log.e("HotelMapActivity", "GPS定位服务已开启");
            checkLocationPermission();
        } else {
            ToastUtil.showShortToast("请开启GPS定位服务");
            sendEmptyLocation();
        }
    }

    /**
     * A granted permission starts location directly; otherwise the app's own dialog offers to
     * request it or sends an empty location.
     */
    private void checkLocationPermission() {
        if(activity == null)
            return;

        if(permissions == null) {
            permissions = new RxPermissions(activity);
        }

        if (permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            PermissionDialogs.showLocationPermissionDialog(activity, new Runnable() {
                @Override
                public void run() {
                    requestLocationPermission();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    sendEmptyLocation();
                }
            });
        }
    }

    private void launchFileChooser() {
        openImageChooser();
    }

    private WebChromeHandler webChromeHandler;

    public class WebChromeHandler extends WebChromeClient {
        public View customView = null;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pageListener != null) {
                pageListener.onProgress(newProgress);
            }

            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            setFilePathCallbackAndOpen(valueCallback);
        }

        public void logFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            System.out.print("1" + acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            setFilePathCallbacksAndOpen(uploadMsg);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (pageListener != null) {
                pageListener.onTitleReceived(title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    }

    private void setFilePathCallbacksAndOpen(ValueCallback<Uri[]> filePathCallbacks) {
        this.filePathCallbacks = filePathCallbacks;
        launchFileChooser();
    }

    private void setFilePathCallbackAndOpen(ValueCallback<Uri> fileChooserFile) {
        this.filePathCallback = fileChooserFile;
        launchFileChooser();
    }

    // 打开图片选择器
    private void openImageChooser() {
        if (activity == null) {
            return;
        }

        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to images that can be
        // opened as streams.
        Intent photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        photoPickerIntent.setType("image/*");
        try {
            // The result goes to the activity under request code 1000; if no chooser can start, a
            // toast is shown and the stored callback is left unanswered.
            activity.startActivityForResult(Intent.createChooser(photoPickerIntent, null), FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {
            ToastUtil.showShortToast("无法打开文件选择器");
        }

    }

    /**
     * The cast only holds when the host is a MainActivity.
     */
    public MainActivity getActivity() {
        if (activity != null) {
            return (MainActivity) activity;
        } else
            return null;
    }

    public ValueCallback<Uri> getFilePathCallback() {
        return filePathCallback;
    }

    public ValueCallback<Uri[]> getFilePathCallbacks() {
        return filePathCallbacks;
    }

    public WebView getWebViewInstance() {
        return webView;
    }

    @JavascriptInterface
    public void androidShowShareView(int type, String path) {
        if (!isOwnPage()) return;
        // Nothing happens without a listener; otherwise the share runs on the UI thread.
        if (shareListener != null) {
            final int finalType = type;
            final String finalPath = path;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareListener.onShare(finalType, finalPath);
                }
            });
        }
    }

    public void setShareListener(OnWantChangeListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Expects JSON such as {"useBtnUrlType":3,"useBtnUrlParam":"42"}; only the int is required,
     * missing strings become "", giving jumpByType(activity, 3, "42", "").
     */
    @JavascriptInterface
    public void androidToUrlType(String path) {
        if (!isOwnPage()) return;
        try {
            JSONObject json = new JSONObject(path);
            int actionType = json.getInt("useBtnUrlType");
            String actionValue = json.optString("useBtnUrlParam");
            String from = json.optString("from");

            PushRedirect.jumpByType(activity, actionType, actionValue, from);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void androidShowCallPhone(String path) {
        if (!isOwnPage()) return;
        // An empty number is ignored.
        if(TextUtils.isEmpty(path)){
            return;
        }
        Navigator.dialPhone(activity, path);
    }

    @JavascriptInterface
    public void androidToGotelMap(String path) {
        if (!isOwnPage()) return;
        // Address, merchant, latitude and longitude are all required; if one is missing the error
        // is logged and no map opens.
        try {
            JSONObject json = new JSONObject(path);
            String hotelAddr = json.getString("address");
            String hotelName = json.getString("merchant");
            double lat = json.getDouble("latitude");
            double lng = json.getDouble("longitude");
            Navigator.openHotelMapAt(activity, hotelAddr, hotelName, lat, lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void androidToGoSobot(String path) {
        if (!isOwnPage()) return;
        // Empty input opens a plain chat; JSON input fills the product card, with each missing
        // field as "".
        if(TextUtils.isEmpty(path))
            ChatLauncher.openChat(activity);
        else {
            try {
                JSONObject json = new JSONObject(path);
                String userNick = json.optString("productName");
                String userImage = json.optString("imageUrl");
                String productId = json.optString("productId");
                String subtitle = json.optString("subTitle");
                String showPrice = json.optString("showPrice");
                String message1 = json.optString("message1");
                String message2 = json.optString("message2");
                ChatLauncher.openChatWithUser(activity, userNick, userImage, ServerUrls.parseId(productId), subtitle, String.valueOf(showPrice), String.valueOf(message1), String.valueOf(message2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @JavascriptInterface
    public void androidPlayVideoUrl(String videoUrl) {
        if (!isOwnPage()) return;
        if(TextUtils.isEmpty(videoUrl)){
            return;
        }

        // Opens the video address in the app's web detail screen.
        Navigator.openWebDetail(activity, videoUrl, "视频", true, null);
    }

    /** 1-微信支付 2-支付宝支付（APP 或 H5）*/
    @JavascriptInterface
    public void andriodPayAllTypes(String orderInfo, String orderId, String orderCode, String extra, int payType, String payChannel){
        if (!isOwnPage()) return;
        // the Alipay H5 payment runs in the web view and needs no app
        if(payType == 2 && "APP".equals(payChannel)){
            Uri alipayUrl = Uri.parse("alipays://");
            Intent alipay = new Intent(Intent.ACTION_VIEW, alipayUrl);
            if(alipay.resolveActivity(activity.getPackageManager()) == null){
                // 用户未安装支付宝APP客户端
                ToastUtil.showShortToast(activity.getString(R.string.app_alipay));
                return;
            }
        }

        if(payType == 1){
            // The WeChat API may not exist yet if initWebView never ran, so it is created here for
            // the install check.
            if(wxApi == null){
                wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            }

            if(!wxApi.isWXAppInstalled())
            {//判断 是否安装微信客户端
                ToastUtil.showShortToast(activity.getString(R.string.app_weixin));
                return;
            }
        }
        this.orderId = orderId;
        this.orderCode = orderCode;
        this.orderExtra = extra;
        dispatchPay(orderInfo, payChannel, payType);
    }

    /**
     * Routes by type and channel: 1/"APP" to WeChat, 2/"APP" to Alipay, 2/"H5" to the pay
     * callback; anything else, such as 1/"H5", posts bus code 10014.
     */
    private void dispatchPay(String orderInfo, String payChannel, Integer payType) {
        if(payType == 1 && "APP".equals(payChannel)) {
//            通知app 微信支付
            andriodPayWeChat(orderInfo, orderId, orderCode, orderExtra);
        } else if(payType == 2 && "APP".equals(payChannel)){
//            通知app 支付宝支付
            andriodPayAliPay(orderInfo, orderId, orderCode, orderExtra);
        } else if(payType == 2 && "H5".equals(payChannel)){
            if(payCallback != null) {
                payCallback.onPay(orderInfo);
            }
        } else {
            // 另外一种情况
            EventBus.getInstance().postCode(null, 10014);
        }
    }

    /**
     * Stores type and pId as the activity result with code 2200, delivered when the activity
     * finishes; the activity is not closed here.
     */
    @JavascriptInterface
    public void androidlxyWantType(int type, String path) {
        if (!isOwnPage()) return;
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("pId", path);
        activity.setResult(2200, intent);
    }

    private boolean pending;

    /**
     * Needed by the Alipay H5 route in dispatchPay and the dialog shown for alipays pages; without
     * it H5 pay does nothing.
     */
    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }
}
