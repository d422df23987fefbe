/*
 * Loading dialog that shows an animated progress image with a message, and can switch to an icon
 * and text that close the dialog one second later. onCreate finds the views and the animation, and
 * onStart resets the dialog to the loading state each time it is shown. showHint does nothing
 * unless the dialog is showing. dismiss stops the animation and cancels any pending close.
 */
package app.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.developer.lexueying.R;

public class LoadingHintDialog extends AlertDialog {

    public ImageView progressView;
    public ImageView iconView;
    public TextView titleView;
    public AnimationDrawable loadingAnimation;

    public String message;

    public LoadingHintDialog(Context context, String message) {
        super(context, R.style.LoadingDialog);
        this.message = message;
    }

    /**
     * Replaces the spinner with the icon resId and the content text, then schedules closing.
     */
    public void showHint(String content, int resId) {
        if (!isShowing()) {
            return;
        }

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        //显示图标和文本内容
        progressView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(resId);
        titleView.setText(content);

        if (titleView != null) {
            titleView.postDelayed(dismissTask, 1000L);
        }
    }

    /**
     * Checks isShowing so a run after a manual dismiss does nothing.
     */
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        if (null != titleView) {
            // Removing the pending task stops a stale close from ending a later showing of the
            // same dialog.
            titleView.removeCallbacks(dismissTask);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast_hint2);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        progressView = (ImageView) findViewById(R.id.progressBar);
        iconView = (ImageView) findViewById(R.id.iv_toast_icon);
        titleView = (TextView) findViewById(R.id.tv_toast_title);

        // The progressBar drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) progressView.getDrawable();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the views on every show, so a dialog reused after showHint returns to the loading
        // state.
        progressView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        titleView.setText(message);
        loadingAnimation.start();
    }
}
