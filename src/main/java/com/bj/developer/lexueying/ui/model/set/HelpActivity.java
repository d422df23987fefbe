/*
 * Shows the Help screen; the only code sets the shared title bar text after the base activity
 * reports its views ready.
 */
package com.bj.developer.lexueying.ui.model.set;

import android.widget.TextView;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;

public class HelpActivity extends AppBaseActivity {
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.help));
    }
}
