/*
 * Shows a full-width loading dialog of fixed height, with the option of keeping the loading area
 * hidden for the first half second. showDialog stores the cancel flag and shows the window. When
 * delayShow is set, it also hides loadingLayout and posts showSpinnerTask on progressBar, which
 * reveals the layout later. dismiss removes that pending task. startDismissAnimation plays an
 * animation on the loading layout and dismisses the dialog once it ends.
 */
package com.bj.developer.lexueying.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;

/**
 * Customable ProgressAlertDialog
 */
public class ProgressAlertDialog extends AlertDialog {
    public ImageView progressImage;
    public Animation loadingAnimation;
    public LinearLayout loadingLayout;
    public ProgressBar progressBar;

    /**
     * Set only through the three-argument constructor and fixed afterwards, so one instance always
     * uses or always skips the delayed reveal.
     */
    public boolean delayShow;
    public boolean cancelPending;
    public Runnable showSpinnerTask = new Runnable() {
        @Override
        public void run() {
            // Skips the reveal if the dialog was closed before the delay ran out.
            if (isShowing()) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    public ProgressAlertDialog(Context context) {
        super(context, R.style.ProgressHUD);
    }

    public ProgressAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public ProgressAlertDialog(Context context, boolean delayShow) {
        super(context, R.style.ProgressHUD);
        this.delayShow = delayShow;
    }

    public void startDismissAnimation() {
        if (loadingLayout != null) {
            if (loadingAnimation == null) {
                // The animation is loaded once and reused on later calls.
                loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_logding);
            }
            loadingLayout.startAnimation(loadingAnimation);
            loadingAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Avoids dismissing twice if the dialog was already closed by another path
                    // while the animation ran.
                    if (ProgressAlertDialog.this.isShowing()) {
                        ProgressAlertDialog.this.dismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void showDialog(boolean cancelPending) {
        this.cancelPending = cancelPending;
        // show must come first because onCreate runs during the first show, and it is where
        // loadingLayout and progressBar are looked up; before that they are null.
        super.show();
        if (delayShow) {
            loadingLayout.setVisibility(View.GONE);
            // With a 500 ms delay, work that dismisses the dialog within half a second never shows
            // the loading area, because dismiss removes this task.
            progressBar.postDelayed(showSpinnerTask, 500);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null checks cover a dismiss before the first show, when onCreate has not yet
        // assigned progressBar.
        if (delayShow && progressBar != null && showSpinnerTask != null) {
            progressBar.removeCallbacks(showSpinnerTask);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_loading);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        WindowManager.LayoutParams param = this.getWindow().getAttributes();
        // Width fills the screen, and height comes from a dimension resource converted to pixels.
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = AppApplication.getContext().getResources().getDimensionPixelSize(R.dimen.size_100dp);
        // progressImage is the view with id progressBar, while the progressBar field is the view
        // with id progressBar1.
        progressImage = (ImageView) findViewById(R.id.progressBar);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
