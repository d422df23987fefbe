/*
 * Builds bottom popups in code, without layout files. createContent makes a white vertical column,
 * addLine and showEdit fill it, createPopup wraps it in a focusable PopupWindow, and show places
 * it at the bottom of parent and dims the activity window to half alpha. Only the dismiss listener
 * set in createPopup restores full alpha, so a popup shown through show but not made by
 * createPopup would leave the screen dimmed. Each action dismisses the popup before calling its
 * listener.
 */
package app.util2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.developer.lexueying.R;

/**
 * Bottom popups of the account and web screens: a two-way choice, a one-line edit and the WH
 * coupon code entry. While a popup is open the screen behind it is dimmed.
 */
public class PopupDialogs {

    /**
     * Receives a tap on the first or second line; the cancel line, back and an outside tap dismiss
     * without calling either method.
     */
    public interface OnChoiceListener {
        void onFirstChoice();

        void onSecondChoice();
    }

    /**
     * Gets the edit's text only when OK is tapped; cancel, back or an outside tap report nothing.
     */
    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    public static void showChoicePopup(Activity activity, ViewGroup parent, String first, String second,
                                       final OnChoiceListener listener) {
        LinearLayout content = createContent(activity);
        final PopupWindow popup = createPopup(activity, content);
        TextView firstLine = addLine(content, first);
        TextView secondLine = addLine(content, second);
        TextView cancelLine = addLine(content, activity.getString(android.R.string.cancel));
        // The click listeners capture popup, so they are set after createPopup. Dismiss runs
        // first, so the dim is already lifted when the listener runs.
        firstLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                listener.onFirstChoice();
            }
        });
        secondLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                listener.onSecondChoice();
            }
        });
        cancelLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        show(activity, popup, parent);
    }

    /**
     * The edit starts with text; OK reports the edited text.
     */
    public static void showEditPopup(Activity activity, ViewGroup parent, String title, String text,
                                     OnConfirmListener listener) {
        LinearLayout content = createContent(activity);
        addLine(content, title);
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setText(text);
        // Puts the cursor after the starting text, e.g. at 5 for "hello"; a null or empty text is
        // skipped.
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
        showEdit(activity, parent, content, editText, listener);
    }

    /**
     * Entry of a WH coupon code; OK reports the code as typed.
     */
    public static void showWhConvertPopup(Activity activity, ViewGroup parent, OnConfirmListener listener) {
        LinearLayout content = createContent(activity);
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        // Unlike showEditPopup, no title line is added, so the content holds only the edit and the
        // buttons.
        editText.setHint(R.string.wh_hint2);
        showEdit(activity, parent, content, editText, listener);
    }

    /**
     * Appends below whatever content already holds: the edit with 15 dp side margins, then a row
     * of two buttons of equal width (width 0, weight 1 each).
     */
    public static void showEdit(Activity activity, ViewGroup parent, LinearLayout content, final EditText editText,
                                final OnConfirmListener listener) {
        int margin = dp(activity, 15);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(margin, 0, margin, 0);
        content.addView(editText, editParams);

        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(android.R.string.cancel);
        Button confirm = new Button(activity, null, android.R.attr.borderlessButtonStyle);
        confirm.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(buttons);

        final PopupWindow popup = createPopup(activity, content);
        // The window moves up with the keyboard, so the edit stays in sight.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // The text is read at tap time and passed as typed: untrimmed and possibly empty.
                listener.onConfirm(editText.getText().toString());
            }
        });
        show(activity, popup, parent);
        // Focus is requested once the popup is shown, so the edit is attached to the visible
        // window when it takes input.
        editText.requestFocus();
    }

    public static LinearLayout createContent(Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Opaque white. The popup's own background is transparent, so this colour is what the user
        // sees.
        content.setBackgroundColor(0xFFFFFFFF);
        return content;
    }

    public static TextView addLine(LinearLayout content, String text) {
        TextView line = new TextView(content.getContext());
        int padding = dp(content.getContext(), 15);
        line.setPadding(padding, padding, padding, padding);
        line.setGravity(Gravity.CENTER);
        line.setTextSize(16);
        line.setText(text);
        content.addView(line);
        return line;
    }

    public static PopupWindow createPopup(final Activity activity, View content) {
        // Full width and the height of its content. The last argument makes it focusable, so the
        // edit can take the keyboard and back closes the popup.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with setOutsideTouchable, a background drawable lets a tap outside dismiss the
        // popup; colour 0 keeps it invisible.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, by a button, back or an outside tap, brings the window back to
                // full alpha.
                setBackgroundAlpha(activity, 1f);
            }
        });
        return popup;
    }

    public static void show(Activity activity, PopupWindow popup, ViewGroup parent) {
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window, not a separate scrim, to 0.5 alpha.
        setBackgroundAlpha(activity, 0.5f);
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static int dp(android.content.Context context, int dp) {
        // Truncates toward zero: 15 dp at density 2.75 is 41.25, so 41 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
