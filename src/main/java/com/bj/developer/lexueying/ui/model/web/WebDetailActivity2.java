/*
 * Hosts a web page plus a second payment web view, and turns signals from the page into title-bar
 * actions. onDataReady builds both web views; the page's share listener stores actionData and
 * rightMode, and the right buttons change only once the page reports loaded through showEmpty. The
 * text button, when actionData is "2", opens a redeem popup whose input goes to the server and
 * reloads the page on success. A payment URL from the main web view loads in the zero-height
 * payment web view, whose result is reported back to the main one.
 */
package com.bj.developer.lexueying.ui.model.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import app.view.LoginStateListener;
import app.view.OnWantChangeListener;
import app.view.PagedListView;

import app.util2.AppConfigStore;
import app.util2.PopupDialogs;
import app.util2.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.tencent.smtt.sdk.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

import tools.KeyboardUtils;

import callback.PayCallback;

/**
 * 网页显示
 */
public class WebDetailActivity2 extends AppBaseSlideFragmentActivity implements LoginStateListener {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHOW_BAR = "show_bar";
    public static final String EXTRA_POST_DATA = "postData";
    public static final int REQUEST_CODE_WEB=2200;
    public CommonWebView webView;
    public RelativeLayout webContainer;

    /**
     * Second web view used only for payment URLs; it is added with zero height, so it takes no
     * visible space.
     */
    public CommonWebView payWebView;
    public RelativeLayout payWebContainer;

    /**
     * 文件选择回调（单个 Uri）
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * 文件选择回调（Uri 数组）
     */
    public ValueCallback<Uri[]> fileCallbackAboveL;

    /**
     * Static accessor used by the anonymous listeners; returns null before onDataReady creates the
     * web view.
     */
    public static CommonWebView getWebView(WebDetailActivity2 activity) {
        return activity.webView;
    }

    /**
     * Filled by WebDetailActivity2_ViewBinding, so these views are null until binding runs and
     * again after unbind.
     */
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tvCommonRight)
    TextView tvCommonRight;


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_detail;
    }

    @Override
    public void initExtras() {
        super.initExtras();
    }

    /**
     * These static accessors let the anonymous listeners read and write the activity's state; each
     * setter returns the value it stored.
     */
    public static boolean isPageLoaded(WebDetailActivity2 activity) {
        return activity.pageLoaded;
    }

    public static boolean setPageLoaded(WebDetailActivity2 activity, boolean loaded) {
        activity.pageLoaded = loaded;
        return loaded;
    }

    public static int getRightMode(WebDetailActivity2 activity) {
        return activity.rightMode;
    }

    public static int setRightMode(WebDetailActivity2 activity, int rightMode) {
        activity.rightMode = rightMode;
        return rightMode;
    }

    public static String getActionData(WebDetailActivity2 activity) {
        return activity.actionData;
    }

    public static String setActionData(WebDetailActivity2 activity, String actionData) {
        activity.actionData = actionData;
        return actionData;
    }

    public static CommonWebView getPayWebView(WebDetailActivity2 activity) {
        return activity.payWebView;
    }

    public String title = "";
    public String url;
    public boolean showBar = true;
    //    0: 无按钮  1: 分享按钮  3: 右侧文字按钮
    public int rightMode = 0;
    /**
     * Set true when showEmpty fires and reset to false before a reload after a successful
     * redemption; while false, mode changes update only state, not the buttons.
     */
    public boolean pageLoaded = false;
    /**
     * Raw data from the page's last share-listener call, parsed as JSON by btnIvShareRight and
     * compared with "2" by btnTvCommonRight.
     */
    public String actionData;

    @Override
    public void onDataReady() {
        // initTitleBar must run first because it sets url, which decides whether the load below
        // happens.
        initTitleBar();
        webContainer = (RelativeLayout) findViewById(R.id.web);
        webView = new CommonWebView(this, false);
        webView.setLoginListener(this);
        webView.setPageListener(new PagedListView() {
            @Override
            public void showPage(int page) {
            }

            @Override
            public void showMessage(String msg) {
                // Title text containing "http" is replaced by a fixed title; any other text is
                // trimmed and shown, e.g. " Home " becomes "Home".
                if (msg.contains("http")) {
                    tvCommonTitle.setText("示例学园");
                } else {
                    tvCommonTitle.setText(msg.trim());
                }

            }

            @Override
            public void showEmpty() {
                if (isFinishing()) {
                    return;
                }
                // Marks the page loaded and applies any mode that arrived earlier: mode 1 shows
                // the share group, mode 3 the text button with its redeem label, and any other
                // mode hides both.
                setPageLoaded(WebDetailActivity2.this, true);
                if (getRightMode(WebDetailActivity2.this) == 1) {
                    tvCommonRight.setVisibility(View.GONE);
                    ll_comment_right.setVisibility(View.VISIBLE);
                } else if (getRightMode(WebDetailActivity2.this) == 3) {
                    ll_comment_right.setVisibility(View.GONE);
                    tvCommonRight.setVisibility(View.VISIBLE);
                    tvCommonRight.setText(getString(R.string.refund_duihuan));
                } else {
                    tvCommonRight.setVisibility(View.GONE);
                    ll_comment_right.setVisibility(View.GONE);
                }
            }
        });

        // This listener's close request first tries to go back in web history and closes the
        // screen only when that fails.
        webView.setLoginListener(new LoginStateListener() {
            @Override
            public void onCloseRequest() {
                if (getWebView(WebDetailActivity2.this) != null && !getWebView(WebDetailActivity2.this).goBackOrWarn()) {
                    finish();
                }
            }
        });

        // what selects the action: 1 sets share mode (1 for non-empty data, else 0), 2 runs the
        // text-button handler, 3 sets text-button mode, 4 sets share mode and opens the share
        // dialog at once, anything else clears both buttons. data is stored first, so every branch
        // sees it through actionData.
        webView.setShareListener(new OnWantChangeListener() {
            @Override
            public void onWantChange(int what, String data) {
                setActionData(WebDetailActivity2.this, data);
                if (what == 1) {
                    if (TextUtils.isEmpty(getActionData(WebDetailActivity2.this))) {
                        setRightMode(WebDetailActivity2.this, 0);
                    } else {
                        setRightMode(WebDetailActivity2.this, 1);
                    }
                    // Buttons change only when the page has loaded; otherwise showEmpty applies
                    // the stored mode later.
                    if (isPageLoaded(WebDetailActivity2.this)) {
                        if (getRightMode(WebDetailActivity2.this) == 1) {
                            tvCommonRight.setVisibility(View.GONE);
                            ll_comment_right.setVisibility(View.VISIBLE);
                        } else {
                            tvCommonRight.setVisibility(View.GONE);
                            ll_comment_right.setVisibility(View.GONE);
                        }
                    }
                } else if (what == 2) {
                    // Calls the click handler directly with a null view, which the handler does
                    // not read.
                    btnTvCommonRight(null);
                } else if (what == 3) {
                    setRightMode(WebDetailActivity2.this, 3);
                    if (isPageLoaded(WebDetailActivity2.this)) {
                        ll_comment_right.setVisibility(View.GONE);
                        tvCommonRight.setVisibility(View.VISIBLE);
                        tvCommonRight.setText(getString(R.string.refund_duihuan));
                    }
                } else if (what == 4) {
                    if (TextUtils.isEmpty(getActionData(WebDetailActivity2.this))) {
                        setRightMode(WebDetailActivity2.this, 0);
                    } else {
                        setRightMode(WebDetailActivity2.this, 1);
                    }
                    // Example: what 4 with data {"title":"A"} sets mode 1 and opens the share
                    // dialog; with empty data mode becomes 0 and the share call returns at once.
                    btnIvShareRight(null);
                } else {
                    // Unlike the other branches, this hides both buttons whether or not the page
                    // has loaded.
                    setRightMode(WebDetailActivity2.this, 0);
                    tvCommonRight.setVisibility(View.GONE);
                    ll_comment_right.setVisibility(View.GONE);
                }
            }
        });
        webContainer.addView(webView.rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        getIntent().getStringExtra(EXTRA_POST_DATA);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrlOnUiThread(url);
        }

        payWebContainer = (RelativeLayout) findViewById(R.id.payweb);
        payWebView = new CommonWebView(this, false);
        // Zero height keeps the payment web view out of sight while it still loads pages.
        payWebContainer.addView(payWebView.rootView, LayoutParams.MATCH_PARENT, 0);
        // When the payment web view reports a result, the progress dialog opened below is closed
        // and the main web view is notified with code 1; the result text is not passed on.
        payWebView.setPayCallback(new PayCallback() {
            @Override
            public void onPayResult(String result) {
                dismissProgressDialog();
                getWebView(WebDetailActivity2.this).notifyPayResult(1);
            }
        });
        // The main web view's payment callback receives a URL, shows a progress dialog and loads
        // that URL in the payment web view, completing the round trip with the callback above.
        webView.setPayCallback(new PayCallback() {
            @Override
            public void onPayResult(String result) {
                showProgressDialog(true);
                getPayWebView(WebDetailActivity2.this).loadUrlOnUiThread(result);
            }
        });
    }

    @OnClick(R.id.tvCommonRight)
    public void btnTvCommonRight(View view) {
        // Only the action value "2" opens the redeem popup; for any other value the click does
        // nothing.
        if ("2".equals(actionData)) {
            PopupDialogs.showWhConvertPopup(webView.activity, (ViewGroup) findViewById(R.id.webview), new PopupDialogs.OnConfirmListener() {
                @Override
                public void onConfirm(String message) {
                    submitRequest(message.toString());
                }
            });
        }
    }

    @OnClick(R.id.ivShareRight)
    public void btnIvShareRight(View view) {
        // With no action data there is nothing to share, so the call returns.
        if (TextUtils.isEmpty(actionData)) {
            return;
        }
        try {
            // optString yields an empty string for a missing key, so partial JSON still opens the
            // dialog; invalid JSON is only printed.
            JSONObject obj=new JSONObject(actionData);
            String imageUrl = obj.optString("imageUrl");
            String title = obj.optString("title");
            String body = obj.optString("des");
            String mediaUrl = obj.optString("mediaUrl");
            JSONObject groupObj = obj.optJSONObject("groupInfo");
            // A groupInfo object selects the group share dialog and its own fragment tag;
            // otherwise the plain share dialog is shown.
            if (groupObj == null) {
                DialogShareFragment.newInstance(title, body, mediaUrl, imageUrl, DialogShareFragment.ShareType.UMMIN).show(getFragmentManager(), "androidlxyShare");
            } else {
                DialogShareFragment.newGroupInstance(title, body, mediaUrl, imageUrl, DialogShareFragment.ShareType.UMMIN, groupObj).show(getFragmentManager(), "androidlxyGroupShare");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void submitRequest(String message) {
        // An empty code shows a hint toast and sends no request.
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showShortToast(getString(R.string.wh_hint2));
            return;
        }
        KeyboardUtils.hideKeyboard(webView.activity);
        showProgressDialog(true);
        // Redeems the entered code with the stored token and the literal version "v1"; both
        // outcomes close the progress dialog shown above once the web view is present.
        ApiRequests.redeemWhCoupon(AppConfigStore.getInstance(webView.activity).getToken(), "v1", message).subscribe(new BaseHttpResultSubscriber<RespCommon>() {
            @Override
            public void onFailure(String apiCode, String message, Throwable throwable) {
                super.onFailure(apiCode, message, throwable);
                if (getWebView(WebDetailActivity2.this) == null) {
                    return;
                }
                dismissProgressDialog();
                // An empty server message is replaced by a local fallback string before it is
                // shown.
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.wh_hint17);
                }
                UiTools.showMessageDialog(getWebView(WebDetailActivity2.this).activity, message);
            }

            @Override
            public void onNext(RespCommon response) {
                if (getWebView(WebDetailActivity2.this) == null) {
                    return;
                }
                dismissProgressDialog();
                UiTools.showMessageDialog(getWebView(WebDetailActivity2.this).activity, getString(R.string.wh_hint16));
                // pageLoaded is reset before reloading, so the right buttons are applied again
                // only when the reloaded page reports loaded through showEmpty.
                setPageLoaded(WebDetailActivity2.this, false);
                getWebView(WebDetailActivity2.this).reloadPage();
            }
        });
    }

    /**
     * Closes the screen when a close is requested through LoginStateListener.
     */
    @Override
    public void onCloseRequest() {
        finish();
    }

    @BindView(R.id.ll_comment_right)
    LinearLayout ll_comment_right;

    public final void initTitleBar() {

        // Reads url, title and show_bar from the Intent; a null or empty title shows as empty
        // text.
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        showBar = getIntent().getBooleanExtra(EXTRA_SHOW_BAR, false);
        RelativeLayout ll_title_bar = (RelativeLayout) findViewById(R.id.rlTopCommonTitle);
        ImageView ivShare = (ImageView) findViewById(R.id.ivShareRight);
        ivShare.setVisibility(View.VISIBLE);
        if (showBar) {
            ll_title_bar.setVisibility(View.VISIBLE);
        } else {
            ll_title_bar.setVisibility(View.VISIBLE);
        }
        RelativeLayout iv_back = (RelativeLayout) findViewById(R.id.ivCommonTitleBack);
        iv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // goBackOrWarn returning false means the web view did not handle the back action,
                // so the screen closes.
                if (getWebView(WebDetailActivity2.this) != null && !getWebView(WebDetailActivity2.this).goBackOrWarn()) {
                    finish();
                }
            }
        });

        tvCommonTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            tvCommonTitle.setText(title);
        } else {
            tvCommonTitle.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes without an Intent are ignored; code 1000 is handled even without
        // one, so a cancelled picker still delivers null.
        if (intent == null && requestCode != 1000) {
            return;
        }
        if (requestCode == 1000) {
            if (webView != null) {
                // The pending callbacks are refreshed from the web view on each result.
                fileCallback = webView.getFilePathCallback();
                fileCallbackAboveL = webView.getFilePathCallbacks();
            }
            if (fileCallback == null && fileCallbackAboveL == null) {
                return;
            }
            Uri result = resultCode == RESULT_OK && intent != null ? intent.getData() : null;
            // The array callback takes precedence; the single-Uri callback is used only when no
            // array callback is pending, and is set to null after delivery.
            if (fileCallbackAboveL != null) {
                // A non-OK result passes null, so handleUploadResult delivers null even when the
                // Intent carries data.
                handleUploadResult(requestCode, resultCode == RESULT_OK ? intent : null);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    // -------------------------------------selected photo or camera-----------------------------------------------------//

    /**
     * 处理上传文件的回调
     */
    public final void handleUploadResult(int requestCode, Intent intent) {
        // Returns when no array callback is pending, so a repeated call delivers nothing.
        if (fileCallbackAboveL == null) {
            return;
        }
        Uri result = null;
        // Only request code 1000 yields a Uri. The callback gets a one-element array, or null when
        // no Uri was chosen.
        switch (requestCode) {
            case 1000:
                result = intent != null ? intent.getData() : null;
                break;
        }
        fileCallbackAboveL.onReceiveValue(result != null ? new Uri[]{result} : null);
        fileCallbackAboveL = null;
    }

    @Override
    public void onBackPressed() {
        // The back key goes to the web view first; only when onKeyDown returns false does the
        // screen close.
        if (webView != null && !webView.onKeyDown(KeyEvent.KEYCODE_BACK)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Both web views are destroyed before the superclass call; each is skipped if it was never
        // created.
        if (webView != null) {
            webView.onDestroy();
        }
        if (payWebView != null) {
            payWebView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

}
