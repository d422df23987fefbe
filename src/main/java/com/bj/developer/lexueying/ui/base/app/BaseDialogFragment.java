/*
 * Full-screen DialogFragment base that blocks being shown twice and closes on the Back key. It
 * offers a progress dialog and a loading dialog with progress text, both of which need the host
 * activity captured in onViewCreated.
 */
package com.bj.developer.lexueying.ui.base.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ProgressAlertDialog;

import app.ui.widget.LoadingHintDialog;

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    public Dialog progressDialog;

    public LoadingHintDialog loadingDialog;

    public Activity activity;

    /**
     * True from showDialog until dismiss or a failed show; while it is true, showDialog returns at
     * once.
     */
    public boolean showing;

    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isActivityFinished() {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        return false;
    }

    public void showDialog(FragmentManager manager, String tag) {
        if (showing) {
            return;
        }
        showing = true;
        try {
            // Removing this fragment first drops any earlier instance before show adds it again.
            // Any exception resets showing so that a later call can try again.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showing = false;
            e.printStackTrace();
        }
    }

    public void showHint(FragmentManager manager, String tag) {
        showDialog(manager, tag);
    }

    @Override
    public void dismiss() {
        showing = false;
        super.dismiss();
    }

    public final void showProgressDialog(boolean isCancelable) {
        // activity stays null until onViewCreated, so before then this does nothing;
        // showLoadingDialog behaves the same way.
        if (activity == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressAlertDialog(activity, R.style.LoadingDialog);
        }
        progressDialog.setCancelable(isCancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void showLoadingDialog(String message) {
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            // Built once with the first message; later calls reuse it without changing the text,
            // which is what updateLoadingDialog is for.
            loadingDialog = new LoadingHintDialog(activity, message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void updateLoadingDialog(String message, int progress) {
        // Ignored unless the loading dialog is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.showHint(message, progress);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back dismisses the dialog and consumes the key; other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // Gives the dialog a transparent background and a window sized to the full display width
        // and height in pixels.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here on, showProgressDialog, showLoadingDialog and isActivityFinished can see the
        // host activity.
        activity = getActivity();
        getDialog().setOnKeyListener(this);
    }
}
