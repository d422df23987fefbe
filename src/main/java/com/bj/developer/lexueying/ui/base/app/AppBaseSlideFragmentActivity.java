/*
 * Base FragmentActivity that drives each screen's setup. onCreate saves the state bundle and
 * optionally attaches the swipe-back layout. It then sets the layout from getLayoutId, binds views
 * and registers the "event_comment" bus listener. Finally it calls the empty hook methods in a
 * fixed order, ending with onInitComplete. It also provides a reusable progress dialog, empty and
 * error views with a retry path, and helpers to open activities. The resumed flag, flipped in
 * onResume and onPause, gates the install and update dialogs raised by bus events, and
 * releaseResources runs once, from onPause when finishing or else from onDestroy.
 */
package com.bj.developer.lexueying.ui.base.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.base.view.finishclose.SwipeBackLayout;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Version;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ProgressAlertDialog;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

import bus.EventBus;
import bus.EventMessage;

import log.Logger;

import app.util2.NotchUtils;
import app.util2.StringUtils;
import app.util2.ToastUtil;

public abstract class AppBaseSlideFragmentActivity extends FragmentActivity {
    public SwipeBackLayout swipeBackLayout;
    public ProgressAlertDialog progressDialog;
    public rx.Observable<String> eventSubscription;
    public boolean destroyed = false, resumed;
    /**
     * Read only in onCreate, so it must be true before onCreate runs for the swipe-back layout to
     * attach; the setters have no effect after that.
     */
    public boolean swipeBackEnabled;
    /**
     * Set in onCreate before any hook runs, so hooks can read it through getSavedBundle; it is
     * null on a fresh start.
     */
    public Bundle savedBundle;
    public LayoutInflater inflater;

    public static boolean isActivityResumed(AppBaseSlideFragmentActivity tc) {
        return tc.resumed;
    }

    public abstract int getLayoutId();

    /**
     * Fetches the system inflater on the first call and returns that cached instance afterwards.
     */
    @Override
    public android.view.LayoutInflater getLayoutInflater() {
        LayoutInflater i = inflater;
        if (i == null) {
            i = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            inflater = i;
        }
        return i;
    }

    public void onDataReady() {

    }

    public final boolean isDataInitEnabled() {
        return true;
    }

    /**
     * Events are dropped when the activity is finishing, when the object is not an EventMessage,
     * or when the screen is not resumed. Type 10018 shows the install hint. Type 10019 builds the
     * update dialog from the message intent's versionFlag, flag and v1Version extras. Other types
     * are ignored.
     */
    public final void registerEventListener(final Activity activity) {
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
                            if (!isActivityResumed(AppBaseSlideFragmentActivity.this)) {
                                return;
                            }
                            UiTools.showInstallHintDialog(activity);
                        }
                        break;

                        case 10019: {
                            if (!isActivityResumed(AppBaseSlideFragmentActivity.this)) {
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

    /**
     * Two callers reach this, onPause while finishing and onDestroy; the destroyed flag lets only
     * the first one release resources.
     */
    public final void handleDestroy() {
        Logger.debug("AppBaseActivity", "执行销毁事件isDestroyed=" + destroyed);
        if (destroyed) {
            return;
        }
        releaseResources();
        destroyed = true;
    }

    /**
     * Subclass hook for freeing resources; it runs at most once.
     */
    public void releaseResources() {
        Logger.debug("AppBaseActivity", "释放资源中");
    }

    public final void dismissProgressDialog() {
        // Skipped while the activity is finishing.
        if (isFinishing()) return;
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /***
     * 在onCreate最后调用的扩展点
     */
    public void onInitComplete() {

    }

    /**
     * Hooks under the names the screens override: initIntent and initExtras run before
     * onDataReady, initViews after it, and the others just before onInitComplete. Empty by default.
     */
    public void initIntent() {
    }

    public void initExtras() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initPage() {
    }

    public void initContent() {
    }

    public void onViewsReady() {
    }

    public void onViewReady() {
    }

    /**
     * Inflates base_swipe_finish and attaches it to this activity; onCreate calls this before
     * setContentView.
     */
    public final void initSwipeBack() {
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(
                R.layout.base_swipe_finish, null);
        swipeBackLayout.attachToActivity(this);
    }

    /**
     * The inverse of setSwipeBackEnable: disableSwipeBack(true) stores false.
     */
    public void disableSwipeBack(boolean disable) {
        swipeBackEnabled = !disable;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnabled = enable;
    }

    public Bundle getSavedBundle() {
        return savedBundle;
    }

    /**
     * Runs after setContentView so ButterKnife can find the layout's views. isDataInitEnabled
     * always returns true, so the bus listener is always registered here.
     */
    public void bindAndInit(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        if (isDataInitEnabled()) {
            registerEventListener(this);
        }
    }

    /**
     * Returns 0 when the platform dimen "status_bar_height" cannot be resolved.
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
     * A top padding equal to the status bar height keeps content below the translucent bar; the
     * left, right and bottom paddings become 0.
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
        // Only the translucent bit changes; all other window flags are kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Called by the default retry listener in showEmptyView once the network check passes.
     */
    public void onRetry() {

    }

    public void showEmptyView(String errorCode, String errorMessage, boolean retryEnabled, final EmptyLayout emptyLayout, EmptyLayout.OnRetryListener listener) {
        int messageId;
        int iconId;
        // Error code "-1" selects the no-network text and icon; any other code, null included,
        // selects the no-detail ones. For example, code "-1" with an empty message shows the
        // no_wifi view, while the toast falls back to the no_product_detail string.
        if (!"-1".equals(errorCode)) {
            messageId = R.string.no_product_detail;
            iconId = R.mipmap.img_null_search;
        } else {
            messageId = R.string.no_wifi;
            iconId = R.mipmap.img_null_wifi;
        }
        // The toast always appears. When retryEnabled is false, emptyLayout is never touched and
        // may be null.
        ToastUtil.showShortToast(TextUtils.isEmpty(errorMessage) ? getString(R.string.no_product_detail) : errorMessage);
        if (retryEnabled) {
            // A null listener is replaced by a default one. With no network, it shows the
            // net_error2 toast and stays on the error view. Otherwise it switches emptyLayout to
            // loading and calls this activity's onRetry.
            emptyLayout.showError(messageId, iconId, true, listener == null ? new EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    if (!StringUtils.isNetworkAvailable(AppBaseSlideFragmentActivity.this)) {
                        ToastUtil.showShortToast(getString(R.string.net_error2));
                        return;
                    }
                    emptyLayout.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                    AppBaseSlideFragmentActivity.this.onRetry();
                }
            } : listener);
        }
    }

    public void showLoadError(String errorCode, String errorMessage, boolean retryEnabled, EmptyLayout emptyLayout, EmptyLayout.OnRetryListener listener) {
        showEmptyView(errorCode, errorMessage, retryEnabled, emptyLayout, listener);
    }

    public final void showProgressDialog(boolean isCancelable) {
        showProgressDialog(isCancelable, false);
    }

    public void showLoading(boolean isCancelable) {
        showProgressDialog(isCancelable);
    }

    public final void showProgressDialog(boolean isCancelable, boolean isNeedHintImage) {
        showProgressDialogInternal(isCancelable, isNeedHintImage, false);
    }

    /**
     * The dialog is built on the first call and then reused, so isNeedHintImage only takes effect
     * on that call. Cancelability is reapplied on every call, and showDialog is skipped while the
     * dialog is already showing.
     */
    public final void showProgressDialogInternal(boolean isCancelable, boolean isNeedHintImage, boolean isTaobaoOrTmell) {
        if (progressDialog == null) {
            progressDialog = new ProgressAlertDialog(this, isNeedHintImage);
        }
        progressDialog.setCancelable(isCancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.showDialog(isTaobaoOrTmell);
        }
    }

    public void openActivity(Class<? extends Activity> newActivity) {
        openActivityWithExtras(newActivity, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void openActivityWithExtras(Class<? extends Activity> newActivity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, newActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openAction(String action) {
        openActionWithExtras(action, null);
    }

    /**
     * Starts whichever component handles the action; a null bundle adds no extras.
     */
    public void openActionWithExtras(String action, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityWithAnim(Intent intent, int enterAnim, int exitAnim) {
        // overridePendingTransition must come after startActivity for the animation to apply to
        // this transition.
        startActivity(intent);
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void openActivityWithAnim(Class<? extends Activity> newActivity,
                                     int enterAnim, int exitAnim) {
        Intent intent = new Intent(this, newActivity);
        startActivity(intent);
        overridePendingTransition(enterAnim, exitAnim);

    }

    @Override
    public void onBackPressed() {
        // Marks the fragment state as not saved before the default back handling runs.
        onStateNotSaved();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. savedBundle is set before any hook runs, and swipe-back attaches
        // before the content is set. Views are bound after setContentView and before the hooks
        // that use them.
        super.onCreate(savedInstanceState);
        NotchUtils.setDarkStatusBarText(getWindow(), true);
        savedBundle = savedInstanceState;
        if (swipeBackEnabled) {
            initSwipeBack();
        }
        setContentView(getLayoutId());
        bindAndInit(savedInstanceState);
        initIntent();
        initExtras();
        onDataReady();
        initViews();
        initData();
        initView();
        initPage();
        initContent();
        onViewsReady();
        onViewReady();
        onInitComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns early if onPause already released resources while finishing.
        handleDestroy();
        if (eventSubscription != null) {
            EventBus.getInstance().unregister("event_comment", eventSubscription);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until the next onResume, bus events open no dialogs.
        resumed = false;
        if (AppApplication.shouldShowGuide()) {
            MobclickAgent.onPause(this);
        }
        // A finishing activity releases resources now rather than waiting for onDestroy.
        if (isFinishing()) {
            handleDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (AppApplication.shouldShowGuide()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Exceptions from showInstallResult are caught and printed, so this result callback cannot
        // crash the screen.
        try {
            UiTools.showInstallResult(this, resultCode, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
