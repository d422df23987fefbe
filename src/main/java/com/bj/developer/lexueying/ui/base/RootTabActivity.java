/*
 * Makes the user press Back twice within backExitInterval milliseconds to finish the screen. It
 * also reports pause and resume to the Umeng analytics agent, but only while
 * AppApplication.shouldShowGuide() is true.
 */
package com.bj.developer.lexueying.ui.base;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseTabFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import app.util2.ToastUtil;

/***
 * 这个主要用于连续点击BACK退出应用
 * ***/
public abstract class RootTabActivity extends AppBaseTabFragmentActivity {
    public long lastBackPressTime = 0;

    public final int backExitInterval = 2000;

    public final void exitOnBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the hint. Presses at
        // 10000 and 11500 ms finish the screen, while presses at 10000 and 12500 ms show the hint
        // twice.
        if (System.currentTimeMillis() - lastBackPressTime > backExitInterval) {
            ToastUtil.show(this, R.string.again_do_back_exit);
            lastBackPressTime = System.currentTimeMillis();
            return;

        }
        if (AppApplication.shouldShowGuide()) {
            MobclickAgent.onKillProcess(this);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        exitOnBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppApplication.shouldShowGuide()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppApplication.shouldShowGuide()) {
            MobclickAgent.onResume(this);
        }
    }

}
