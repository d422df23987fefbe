/*
 * Shows one web page in a CommonWebView configured from Intent extras. onDataReady reads the
 * title, URL and title-bar flag, builds the web view inside the layout's container and loads the
 * URL with optional post data. The back key and back arrow step back through web history before
 * closing. The web view follows the activity's pause, resume and destroy calls. File pickers
 * return through onActivityResult under request code 1000, which hands the chosen Uri to whichever
 * callback the web view holds.
 */
package com.bj.developer.lexueying.ui.model.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.LoginStateListener;
import app.view.PagedListView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * 网页显示
 */
public class WebDetailActivity extends AppBaseSlideFragmentActivity implements LoginStateListener {

    /**
     * Intent extra keys a caller sets when starting this screen; the values are read in
     * initTitleBar and onDataReady.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHOW_BAR = "show_bar";
    public static final String EXTRA_POST_DATA = "postData";
    /**
     * Filled from the Intent in initTitleBar; url stays null until then, and onDataReady skips
     * loading when it is null or empty.
     */
    public String title, url;
    public boolean showBar = false;
    public TextView titleView;
    public CommonWebView webView;
    public RelativeLayout webContainer;
    /**
     * 文件选择回调（单个 Uri）
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * 文件选择回调（Uri 数组）
     */
    public ValueCallback<Uri[]> fileCallbackAboveL;

    /**
     * Static accessor used by the anonymous back-arrow listener to reach the web view, which is
     * null until onDataReady runs.
     */
    public static CommonWebView getWebView(WebDetailActivity activity) {
        return activity.webView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_detail;
    }

    @Override
    public void initExtras() {
        super.initExtras();
    }

    @Override
    public void onDataReady() {
        // initTitleBar must run first because it sets url, which the load at the end of this
        // method depends on.
        initTitleBar();
        webContainer = (RelativeLayout) findViewById(R.id.web);
        webView = new CommonWebView(this, false);
        webView.setLoginListener(this);
        // All page-listener callbacks are empty here; showEmpty only returns early when the
        // activity is finishing.
        webView.setPageListener(new PagedListView() {
            @Override
            public void showPage(int page) {
            }
            @Override
            public void showMessage(String msg) {
            }
            @Override
            public void showEmpty() {
                if (isFinishing()) {
                    return;
                }

            }
        });
        // The web view's root view is attached to fill the container before any URL is loaded.
        webContainer.addView(webView.rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Post data may be absent; it is passed to loadUrl2 unchanged, null included.
        String postData = getIntent().getStringExtra(EXTRA_POST_DATA);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl2(url, postData);
        }
    }

    /**
     * Called through LoginStateListener, since this activity is registered as the web view's login
     * listener; it closes the screen.
     */
    @Override
    public void onCloseRequest() {
        finish();
    }

    private void initTitleBar() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        showBar = getIntent().getBooleanExtra(EXTRA_SHOW_BAR, false);
        RelativeLayout ll_title_bar = (RelativeLayout) findViewById(R.id.rlTopCommonTitle);
        // The title bar is hidden unless the caller set show_bar to true, because the default is
        // false.
        if (showBar) {
            ll_title_bar.setVisibility(View.VISIBLE);
        } else {
            ll_title_bar.setVisibility(View.GONE);
        }
        RelativeLayout iv_back = (RelativeLayout) findViewById(R.id.ivCommonTitleBack);
        iv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // goBackOrWarn returning false means the web view did not handle the back action,
                // so the screen closes; nothing happens while the web view is null.
                if (getWebView(WebDetailActivity.this) != null && !getWebView(WebDetailActivity.this).goBackOrWarn()) {
                    finish();
                }
            }
        });
        titleView = (TextView) findViewById(R.id.tvCommonTitle);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result for another request code that returns no Intent is ignored.
        if (intent == null && requestCode != 1000) {
            return;
        }
        // Code 1000 is handled even without an Intent, so a cancelled picker still delivers null
        // to the pending callback.
        if (requestCode == 1000) {
            if (webView != null) {
                // The pending callbacks are fetched from the web view each time, replacing
                // whatever these fields held.
                fileCallback = webView.getFilePathCallback();
                fileCallbackAboveL = webView.getFilePathCallbacks();
            }
            if (fileCallback == null && fileCallbackAboveL == null) {
                return;
            }
            // A Uri is taken only when the picker returned RESULT_OK with data; otherwise null is
            // delivered.
            Uri result = resultCode == RESULT_OK && intent != null ? intent.getData() : null;
            // The array callback takes precedence; the single-Uri callback is used only when no
            // array callback is pending, and each field is set to null after one delivery.
            if (fileCallbackAboveL != null) {
                // Passing null instead of the Intent on a non-OK result makes handleUploadResult
                // deliver null; for example RESULT_CANCELED with data present still yields null.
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
    private void handleUploadResult(int requestCode, Intent intent) {
        if (fileCallbackAboveL == null) {
            return;
        }
        Uri result = null;
        // Only request code 1000 yields a Uri. The callback receives a one-element array, or null
        // when no Uri was chosen.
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
        // The back key is offered to the web view first; only when onKeyDown returns false does
        // the screen close.
        if (webView != null && !webView.onKeyDown(KeyEvent.KEYCODE_BACK)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // In each lifecycle method the web view is notified before the superclass call, and the
        // call is skipped while the web view is null.
        if (webView != null) {
            webView.onDestroy();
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
