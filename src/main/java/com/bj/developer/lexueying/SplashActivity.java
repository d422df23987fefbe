/*
 * Pass-through launch screen. Once views are ready it either just finishes, when the launching
 * intent carries flag bit 0x400000, or opens the main screen with that intent's extras and then
 * finishes.
 */
package com.bj.developer.lexueying;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import log.Logger;

import app.util2.Navigator;

public class SplashActivity extends AppBaseActivity {
    public static final String TAG = "SplashActivity";
    public static final int DELAY_MS = 1000;

    public RxPermissions rxPermissions;

    @BindView(R.id.tv_splash)
    TextView tv_splash;
    public int countdownSeconds = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "初次创建");
    }

    public void btnGoHome(View view){
        navigateNext();
    }
    @Override
    public void onAllReady() {
        super.onAllReady();
        //被带到前台(已在任务栈中)时直接结束
        if ((0x400000 & getIntent().getFlags()) != 0) {
            finish();
            return;
        } else {
            // Passes the launching intent on so its extras reach the main screen; btnGoHome
            // reaches the same step through navigateNext.
            Navigator.openMainWithExtras(SplashActivity.this, getIntent());
            finish();
        }
    }

    public final void navigateNext() {
        Navigator.openMainWithExtras(SplashActivity.this, getIntent());
        finish();
    }
}
