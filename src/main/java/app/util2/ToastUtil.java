/*
 * Routes every plain-text and resource overload into showToast(Context, String), which drops a
 * null context or empty text and shows a short toast on the application context. showIconToast
 * instead builds its own vertical layout with the icon over the text.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bj.developer.lexueying.AppApplication;

/**
 * Short toasts. The forms without a Context use the application context. Empty messages show
 * nothing.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        // When AppApplication.getContext returns null, the guard in showToast shows nothing.
        showToast(AppApplication.getContext(), msg);
    }

    public static void show(String msg) {
        showShortToast(msg);
    }

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context keeps the toast from holding the caller's Activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        // The resource is resolved first, so an empty string resource then shows nothing through
        // the same check.
        showToast(context, context.getString(resId));
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showText(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showShort(Context context, int resId) {
        showToast(context, resId);
    }

    /**
     * A centred toast with the drawable above the text.
     */
    public static void showIconToast(String msg, int iconRes) {
        Context context = AppApplication.getContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp in pixels, truncated: at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // ARGB colour: alpha 0xCC (about 80 % opaque) black behind the white text.
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(msg);
        layout.addView(text);
        Toast toast = new Toast(context);
        // A custom view replaces the default toast layout, so msg is shown only through the
        // TextView built above.
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centres the toast with no offset instead of using its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
