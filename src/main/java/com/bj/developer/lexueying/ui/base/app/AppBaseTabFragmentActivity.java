/*
 * Base for tab screens. onCreate binds views, then calls setupFragments (empty here), initViews
 * and initData, and starts the Umeng push agent when AppApplication.shouldShowGuide() is true.
 * setTranslucentStatusBar sets or clears only the translucent status flag and keeps the other
 * window flags.
 */
package com.bj.developer.lexueying.ui.base.app;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.base.activity.BaseTabFragmentActivity;
import com.bj.developer.lexueying.AppApplication;
import com.umeng.message.PushAgent;

public abstract class AppBaseTabFragmentActivity extends BaseTabFragmentActivity {

    public final boolean isSwipeEnabled() {
        return true;
    }

    @TargetApi(19)
    public final void setTranslucentStatusBar(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    public void setupFragments(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // setupFragments runs before initViews and initData; it receives the state bundle, which
        // is null on a fresh start.
        setupFragments(savedInstanceState);
        initViews();
        initData();
        if (AppApplication.shouldShowGuide()) {
            PushAgent pm = PushAgent.getInstance(getApplicationContext());
            pm.onAppStart();
        }
    }
}
