package base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bj.developer.lexueying.R;

import app.ui.widget.LoadingHintDialog;
import app.util2.ToastUtil;

/**
 * Full-screen popup base: focusable (so BACK and outside taps reach it), transparent background,
 * with helpers to dim the activity behind it and to show a loading dialog that can turn into a
 * result hint. Subclasses build their view in initView and hand it to setupContentView.
 */
public abstract class BasePopupWindow extends PopupWindow {

    public Activity activity;
    public Context context;
    public LoadingHintDialog loadingDialog;

    /**
     * For subclasses that set activity themselves and call initView when they are ready.
     */
    public BasePopupWindow() {
        setupWindow();
    }

    /**
     * Sets activity and context, then calls initView, so the subclass views exist when the
     * subclass constructor goes on.
     */
    public BasePopupWindow(Activity activity) {
        this.activity = activity;
        this.context = activity;
        setupWindow();
        initView();
    }

    public void initView() {
    }

    public final void setupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setupContentView(View view) {
        setContentView(view);
    }

    public void initContentView(View view) {
        setupContentView(view);
    }

    /**
     * 1 is fully visible; for example 0.5f dims the activity behind the popup to half.
     */
    public void setBackgroundAlpha(float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void showLoading(String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingHintDialog(activity, message);
        }
        loadingDialog.message = message;
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void setLoading(boolean loading) {
        if (loading) {
            showLoading(activity == null ? "" : activity.getString(R.string.loading_hint));
        } else {
            hideLoading();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * While the loading dialog is open the message replaces it (and it closes by itself);
     * otherwise the message shows as a toast with the icon.
     */
    public void showToast(String message, int iconRes) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.showHint(message, iconRes);
        } else {
            ToastUtil.showIconToast(message, iconRes);
        }
    }
}
