/*
 * Shows the About screen: once the base activity reports its views ready, it sets the shared title
 * bar text and a version label of "V" plus the installed version name, and its back arrow closes
 * the screen.
 */
package com.bj.developer.lexueying.ui.model.set;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;

import app.util2.DeviceUtils;

public class AboutActivity extends AppBaseActivity {
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.about_owner));
        tvVersion.setText("V" + DeviceUtils.getVersionName(this));
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

}
