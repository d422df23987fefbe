/*
 * Base activity that binds views, listens on the event bus for install and update events, manages
 * one reusable progress dialog and tracks its own resumed and destroyed state. initData registers
 * the "event_comment" listener, and onResume and onPause flip the resumed flag that gates the
 * event dialogs. releaseResources runs once, from onPause when the activity is finishing or else
 * from onDestroy. onDestroy also cancels the subscription and drops the bus registration.
 */
package com.bj.developer.lexueying.ui.base.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.base.activity.BaseActivity;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.bean.response.V1Version;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.ProgressAlertDialog;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

import bus.EventBus;
import bus.EventMessage;

import rx.Subscription;

import log.Logger;

import app.util2.NotchUtils;

/*****
 * App基类
 */
public abstract class AppBaseActivity extends BaseActivity {

    /**
     * Created by showProgressDialog on first use and reused afterwards.
     */
    public Dialog progressDialog;

    /**
     * Read in onCreate; when it is true, the status bar text is switched to dark.
     */
    public boolean statusBarTint = true;

    public Subscription subscription;

    public rx.Observable<String> eventSubscription;

    /**
     * destroyed makes handleDestroy call releaseResources at most once; resumed is true between
     * onResume and onPause.
     */
    public boolean destroyed = false, resumed;

    public static boolean isActivityResumed(AppBaseActivity tc) {
        return tc.resumed;
    }

    public final boolean isTranslucentEnabled() {
        return true;
    }

    /**
     * Events are dropped when the activity is finishing, when the object is not an EventMessage,
     * or when the screen is not resumed. Type 10018 shows the install hint. Type 10019 reads
     * versionFlag (default false), flag (default 0) and v1Version from the message intent and
     * shows the update dialog. Other types are ignored.
     */
    private void registerEventListener(final Activity activity) {
        eventSubscription = EventBus.getInstance().register("event_comment");
        EventBus.getInstance().subscribe(eventSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (isFinishing()) {
                    return;
                }
                if (o != null && (o instanceof EventMessage)) {
                    EventMessage message = (EventMessage) o;
                    switch (message.getType()) {
                        case 10018: {
                            if (!isActivityResumed(AppBaseActivity.this)) {
                                return;
                            }
                            UiTools.showInstallHintDialog(activity);
                        }
                        break;
                        case 10019: {
                            if (!isActivityResumed(AppBaseActivity.this)) {
                                return;
                            }
                            Intent intent = message.getIntent();
                            if (intent == null) {
                                return;
                            }
                            boolean showUpdate = intent.getBooleanExtra("versionFlag", false);
                            int updateType = intent.getIntExtra("flag", 0);
                            V1Version version = (V1Version) intent.getSerializableExtra("v1Version");
                            UiTools.showUpdateDialog(activity, showUpdate, updateType, version);
                        }

                        break;
                    }
                }

            }
        });
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        isTranslucentEnabled();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        registerEventListener(this);
    }

    /**
     * Subclass hook for freeing what a screen holds; handleDestroy runs it once.
     */
    public void releaseResources() {
        Logger.debug("AppBaseActivity", "释放资源中");
    }

    /**
     * Called from onPause while finishing and from onDestroy; the destroyed flag makes whichever
     * call comes second return early.
     */
    private void handleDestroy() {
        Logger.debug("AppBaseActivity", "执行销毁事件isDestroyed=" + destroyed);
        if (destroyed) {
            return;
        }
        releaseResources();
        destroyed = true;
    }

    /**
     * getIdentifier returns 0 when the platform dimen "status_bar_height" is absent, so the result
     * is then 0 pixels.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * With a translucent status bar the window draws beneath it, so a top padding equal to its
     * height keeps parentView's content below the bar. The other three paddings are set to 0.
     */
    public void applyStatusBarPadding(View parentView) {
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        parentView.setPadding(0,
                getStatusBarHeight(getBaseContext()), 0, 0);
    }

    /*****
     * 使状态栏透明
     */
    @TargetApi(19)
    public final void setTranslucentStatusBar(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Read-modify-write of the window flags: turning it on ORs in the translucent bit, and
        // turning it off clears only that bit. setAttributes then applies the change.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public final void dismissProgressDialog() {
        // Nothing is dismissed once the activity is finishing.
        if (isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void showProgressDialog(boolean isCancelable) {
        // The same dialog is reused; cancelability is reapplied on each call and show() is skipped
        // while it is visible, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressAlertDialog(this);
        }
        progressDialog.setCancelable(isCancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showLoading(boolean isCancelable) {
        showProgressDialog(isCancelable);
    }

    public void dismissLoading() {
        dismissProgressDialog();
    }

    @SuppressLint("NewApi")
    public int getColorCompat(int id) {
        // Context.getColor exists from API 23; older releases use Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getApplicationContext().getColor(id);
        } else {
            return getApplicationContext().getResources().getColor(id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // statusBarTint must already be set when this runs, for example by a field initializer,
        // for it to take effect.
        if (statusBarTint) {
            NotchUtils.setDarkStatusBarText(getWindow(), true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handleDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (eventSubscription != null) {
            EventBus.getInstance().unregister("event_comment", eventSubscription);
        }
        // Cleared whenever any subclass is destroyed.
        AppApplication.analyticsEnabled = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppApplication.shouldShowGuide()) {
            MobclickAgent.onPause(this);
        }
        // From here until the next onResume, bus events open no dialogs.
        resumed = false;
        // A finishing activity releases resources now instead of waiting for onDestroy.
        if (isFinishing()) {
            handleDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppApplication.shouldShowGuide()) {
            MobclickAgent.onResume(this);
        }
        resumed = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception from showInstallResult is caught and printed, so this result callback
        // cannot crash the activity.
        try {
            UiTools.showInstallResult(this, resultCode, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
