/*
 * Shows the user agreement screen: once views are ready it sets the title and loads a fixed
 * agreement page into the bound WebView. The back arrow closes the screen. On destroy the WebView,
 * if bound, goes to StringUtils.releaseWebView before the base class tears down.
 */
package com.bj.developer.lexueying.ui.model.set;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.tencent.smtt.sdk.WebView;

import app.util2.StringUtils;

/**
 * 用户协议
 */

public class UserAgreementActivity extends AppBaseActivity {

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.wv)
    WebView wv;

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.user_agreement));
        wv.loadUrl("https://m.agreement.example/private.html");
    }

    @Override
    public void onDestroy() {
        if (wv != null) {
            StringUtils.releaseWebView(wv);
        }
        super.onDestroy();
    }
}
