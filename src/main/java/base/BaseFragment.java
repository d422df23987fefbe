package base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ProgressAlertDialog;

import app.util2.StringUtils;
import app.util2.ToastUtil;

/**
 * Fragment base. onCreateView inflates getLayoutId() (or getLayoutResId()) and binds the views
 * with ButterKnife. Hooks, all empty here, run in this order:
 * <ul>
 * <li>after the view is created: initRxPermissions, parseArguments, init, initView, initViews,
 * initData;</li>
 * <li>the first time the fragment is shown to the user (user-visible hint set and not hidden),
 * once per instance: lazyLoad, onLazyLoad, onFirstVisible, loadData, onViewsReady,
 * loadContent;</li>
 * <li>each time it becomes shown: onVisible, onFragmentVisible, onShowTrack; each time it stops
 * being shown: onInvisible, onHidden;</li>
 * <li>onResume while shown: onFragmentResume, onPageResume, onUserResume; then
 * openMiniProgramPage (page report).</li>
 * </ul>
 * Each group lists the names subclasses use for the same moment; a subclass overrides one.
 * showErrorState's default retry calls onReload.
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;
    public Activity hostActivity;
    public Context context;
    public LayoutInflater inflater;
    public LayoutInflater layoutInflater;
    public View rootView;
    public Dialog progressDialog;
    /**
     * True while the fragment is shown to the user.
     */
    public boolean visibleToUser;
    public boolean viewCreated;
    public boolean firstVisibleDone;

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        layoutInflater = inflater;
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRxPermissions();
        parseArguments();
        init();
        initView();
        initViews();
        initData();
        viewCreated = true;
        if (isShownToUser()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            dispatchVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewCreated) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShownToUser()) {
            onFragmentResume();
            onPageResume();
            onUserResume();
            openMiniProgramPage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        visibleToUser = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    public boolean isShownToUser() {
        return getUserVisibleHint() && !isHidden();
    }

    private void dispatchVisible(boolean visible) {
        if (visible == visibleToUser) {
            return;
        }
        visibleToUser = visible;
        if (visible) {
            if (!firstVisibleDone) {
                firstVisibleDone = true;
                lazyLoad();
                onLazyLoad();
                onFirstVisible();
                loadData();
                onViewsReady();
                loadContent();
            }
            onVisible();
            onFragmentVisible();
            onShowTrack();
        } else {
            onInvisible();
            onHidden();
        }
    }

    public void initRxPermissions() {
    }

    public void parseArguments() {
    }

    public void init() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    protected void initData() {
    }

    public void lazyLoad() {
    }

    public void onLazyLoad() {
    }

    public void onFirstVisible() {
    }

    public void loadData() {
    }

    public void onViewsReady() {
    }

    public void loadContent() {
    }

    public void onVisible() {
    }

    public void onFragmentVisible() {
    }

    public void onShowTrack() {
    }

    public void onInvisible() {
    }

    public void onHidden() {
    }

    public void onFragmentResume() {
    }

    public void onPageResume() {
    }

    public void onUserResume() {
    }

    /**
     * Reports the page to analytics; runs with the resume hooks.
     */
    public void openMiniProgramPage() {
    }

    /**
     * Called by the default retry of showErrorState once the network is back.
     */
    public void onReload() {
    }

    /**
     * True when the activity is gone or going: null, finishing or destroyed.
     */
    public boolean isActivityInvalid(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= 17 && activity.isDestroyed();
    }

    public boolean isActivityUnavailable(Activity activity) {
        return isActivityInvalid(activity);
    }

    public boolean isActivityGone(Activity activity) {
        return isActivityInvalid(activity);
    }

    public boolean isActivityFinishing(Activity activity) {
        return isActivityInvalid(activity);
    }

    public boolean isActivityFinished(Activity activity) {
        return isActivityInvalid(activity);
    }

    public boolean isActivityDestroyed(Activity activity) {
        return isActivityInvalid(activity);
    }

    /**
     * Shows the loading dialog; does nothing before the fragment is attached.
     */
    public void showLoading(boolean isCancelable) {
        if (activity == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressAlertDialog(activity);
        }
        progressDialog.setCancelable(isCancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showLoading() {
        showLoading(false);
    }

    public void showLoadingDialog() {
        showLoading(false);
    }

    public void showProgress() {
        showLoading(false);
    }

    public void showProgress(boolean isCancelable) {
        showLoading(isCancelable);
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Counterpart of showLoading(boolean); the flag does not matter when hiding.
     */
    public void hideLoading(boolean isCancelable) {
        hideLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /**
     * Same as the activities' showEmptyView: code "-1" selects the no-network message and icon,
     * any other code the empty-result pair. A toast always shows errorMessage (or the default
     * text); the error view is shown only when retryEnabled is set, and emptyLayout must then be
     * non-null. Without a listener, retry checks the network, shows loading and calls onReload.
     */
    public void showErrorState(String errorCode, String errorMessage, boolean retryEnabled, final EmptyLayout emptyLayout, EmptyLayout.OnRetryListener listener) {
        int messageId;
        int iconId;
        if (!"-1".equals(errorCode)) {
            messageId = R.string.no_product_detail;
            iconId = R.mipmap.img_null_search;
        } else {
            messageId = R.string.no_wifi;
            iconId = R.mipmap.img_null_wifi;
        }
        ToastUtil.showShortToast(TextUtils.isEmpty(errorMessage) ? getString(R.string.no_product_detail) : errorMessage);
        if (retryEnabled) {
            emptyLayout.showError(messageId, iconId, true, listener == null ? new EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    if (!StringUtils.isNetworkAvailable(activity)) {
                        ToastUtil.showShortToast(getString(R.string.net_error2));
                        return;
                    }
                    emptyLayout.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                    BaseFragment.this.onReload();
                }
            } : listener);
        }
    }

    public void showErrorView(String errorCode, String errorMessage, boolean retryEnabled, EmptyLayout emptyLayout, EmptyLayout.OnRetryListener listener) {
        showErrorState(errorCode, errorMessage, retryEnabled, emptyLayout, listener);
    }
}
