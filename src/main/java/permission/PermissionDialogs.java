/*
 * Shows a dialog explaining why a permission is wanted, then runs the confirm or cancel Runnable
 * according to the button pressed. The camera, calendar and location helpers differ only in the
 * string resources they pass. Either Runnable may be null. When no dialog can be shown, the choice
 * is made without asking: a non-Activity context runs confirm, and a finishing or destroyed
 * Activity runs cancel.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.bj.developer.lexueying.R;

public class PermissionDialogs {
    public static void showCameraPermissionDialog(Context ctx, Runnable confirmAction, Runnable cancelAction) {
        showPermissionDialog(ctx, R.string.permission_purpose_title_camera, R.string.permission_purpose_msg_camera, confirmAction, cancelAction);
    }

    public static void showCalendarPermissionDialog(Context ctx, Runnable confirmAction, Runnable cancelAction) {
        showPermissionDialog(ctx, R.string.permission_purpose_title_calendar, R.string.permission_purpose_msg_calendar, confirmAction, cancelAction);
    }

    public static void showLocationPermissionDialog(Context ctx, Runnable confirmAction, Runnable cancelAction) {
        showPermissionDialog(ctx, R.string.permission_purpose_title_location, R.string.permission_purpose_msg_location, confirmAction, cancelAction);
    }

    public static void showPermissionDialog(Context ctx, int titleId, int msgId, Runnable confirmAction, Runnable cancelAction) {
        // A dialog needs an Activity window, so without one the request goes ahead as if
        // confirmed.
        if (!(ctx instanceof Activity)) {
            if (confirmAction != null) {
                confirmAction.run();
            }
            return;
        }
        Activity mActivity = (Activity) ctx;
        // A dialog cannot be attached to an Activity that is finishing or destroyed, so these
        // cases run cancel instead.
        if (mActivity.isFinishing()) {
            if (cancelAction != null) {
                cancelAction.run();
            }
            return;
        }
        if (mActivity.isDestroyed()) {
            if (cancelAction != null) {
                cancelAction.run();
            }
            return;
        }
        // With setCancelable(false), back presses and outside taps do not dismiss the dialog, so
        // the user leaves it only through one of the two buttons.
        new AlertDialog.Builder(mActivity).setTitle(titleId).setMessage(msgId).setNegativeButton(R.string.permission_purpose_btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelAction != null) {
                            cancelAction.run();
                        }
                    }
                }).setPositiveButton(R.string.permission_purpose_btn_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmAction != null) {
                            confirmAction.run();
                        }
                    }
                }).setCancelable(false).show();
    }
}
