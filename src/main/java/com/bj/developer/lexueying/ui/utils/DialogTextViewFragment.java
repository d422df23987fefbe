/*
 * Builds a two-button confirmation dialog whose title, button labels, button colors and
 * left-button boldness are passed through the fragment's argument Bundle. Every static factory
 * ends in the seven-argument newInstance, which writes the Bundle. onCreateDialog reads the Bundle
 * back, inflates the layout, styles both buttons and wires their clicks to the listener restored
 * from the same Bundle. onStart then makes the window background transparent and stretches the
 * window to the display's full pixel size. A color of 0 means "keep the layout's color", so it is
 * neither stored nor applied.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.R;

public class DialogTextViewFragment extends DialogFragment {

    /**
     * Keys shared by newInstance, which writes them, and onCreateDialog, which reads them. If one
     * side is renamed without the other, that value is silently lost.
     */
    public static final String TITLE_KEY = "title";
    public static final String RIGHT_TEXT_KEY = "right_text";
    public static final String LEFT_TEXT_KEY = "left_text";
    public static final String RIGHT_COLOR_KEY = "right_color";
    public static final String LEFT_COLOR_KEY = "left_color";
    public static final String LEFT_TEXT_STYLE_KEY = "left_text_style";

    /**
     * Assigned in onCreateDialog from the "listener" parcelable rather than by the factories. It
     * stays null until the dialog is created, and stays null if no listener was passed.
     */
    public OnDialogFragmentClickListener listener;

    /**
     * Used by the anonymous click handlers to read the current listener field at click time rather
     * than at setup time.
     */
    public static OnDialogFragmentClickListener getListener(DialogTextViewFragment instance) {
        return instance.listener;
    }

    /**
     * Core factory that every other factory reaches. The listener goes in with putParcelable, so
     * it must be a Parcelable, and it comes back from the arguments rather than from a field.
     */
    public static DialogTextViewFragment newInstance(String title,
                                                     String rightText,
                                                     int rightColor,
                                                     String leftText,
                                                     int leftColor,
                                                     boolean leftTextStyle,
                                                     OnDialogFragmentClickListener listener) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(RIGHT_TEXT_KEY, rightText);
        args.putString(LEFT_TEXT_KEY, leftText);
        // Colors are stored only when non-zero. For example, leftColor 0 leaves LEFT_COLOR_KEY
        // absent, getInt then returns its default of 0, and onCreateDialog skips setTextColor, so
        // the layout's color stays.
        if (leftColor != 0) {
            args.putInt(LEFT_COLOR_KEY, leftColor);
        }
        if (rightColor != 0) {
            args.putInt(RIGHT_COLOR_KEY, rightColor);
        }
        args.putBoolean(LEFT_TEXT_STYLE_KEY, leftTextStyle);
        args.putParcelable("listener", listener);
        DialogTextViewFragment fragment = new DialogTextViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes a null left text, color 0 and no bold. The left button therefore keeps its layout
     * text and color, because TextUtils.isEmpty(null) is true.
     */
    public static DialogTextViewFragment createSimple(String title,
                                                      String rightText,
                                                      int rightColor,
                                                      OnDialogFragmentClickListener listener) {
        return newInstance(title, rightText, rightColor, null, 0, false, listener);
    }

    /**
     * Same result as createSimple. This overload only forwards to it.
     */
    public static DialogTextViewFragment newInstance(String title,
                                                     String rightText,
                                                     int rightColor,
                                                     OnDialogFragmentClickListener listener) {
        return createSimple(title, rightText, rightColor, listener);
    }

    /**
     * Forwards to createWithLeftColor, so the left text is never bold on this path.
     */
    public static DialogTextViewFragment newInstance(String title,
                                                     String rightText,
                                                     int rightColor,
                                                     String leftText,
                                                     int leftColor,
                                                     OnDialogFragmentClickListener listener) {
        return createWithLeftColor(title, rightText, rightColor, leftText, leftColor, listener);
    }

    public static DialogTextViewFragment createWithLeftColor(String title,
                                                             String rightText,
                                                             int rightColor,
                                                             String leftText,
                                                             int leftColor,
                                                             OnDialogFragmentClickListener listener) {
        return newInstance(title, rightText, rightColor, leftText, leftColor, false, listener);
    }

    /**
     * Left text is set but the left color stays 0, so the layout's left color is kept.
     */
    public static DialogTextViewFragment createWithLeftText(String title,
                                                            String rightText,
                                                            int rightColor,
                                                            String leftText,
                                                            OnDialogFragmentClickListener listener) {
        return newInstance(title, rightText, rightColor, leftText, 0, false, listener);
    }

    /**
     * Left color stays 0. Only the bold flag is added to the left button's styling.
     */
    public static DialogTextViewFragment createWithLeftTextStyle(String title,
                                                                 String rightText,
                                                                 int rightColor,
                                                                 String leftText,
                                                                 boolean leftTextStyle,
                                                                 OnDialogFragmentClickListener listener) {
        return newInstance(title, rightText, rightColor, leftText, 0, leftTextStyle, listener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Bundle arg = getArguments();

        //加载布局文件
        final View dialogView = inflater.inflate(R.layout.dialog_textview, null);

        // With no arguments, nothing is bound and no click handlers are attached. Both buttons
        // then do nothing and listener stays null.
        if (arg != null) {
            //标题
            String title = arg.getString(TITLE_KEY);
            TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tvDialogTitle);
            tvDialogTitle.setText(title);

            //左边取消按钮TextView
            final TextView tvDialogLeft = (TextView) dialogView.findViewById(R.id.tvDialogLeft);

            // Re-read on every onCreateDialog, so a recreated dialog gets the listener back from
            // the arguments.
            listener = arg.getParcelable("listener");

            //获取:右边确定按钮信息, 左边取消按钮信息，以及按钮颜色
            String rightText = arg.getString(RIGHT_TEXT_KEY);
            String leftText = arg.getString(LEFT_TEXT_KEY);
            final int rightColor = arg.getInt(RIGHT_COLOR_KEY);
            final int leftColor = arg.getInt(LEFT_COLOR_KEY);
            final boolean leftTextStyle = arg.getBoolean(LEFT_TEXT_STYLE_KEY);
            final TextView tvDialogRight = (TextView) dialogView.findViewById(R.id.tvDialogRight);
            // A right color of 0 keeps the layout color. The right text, by contrast, is always
            // set, even to null.
            if (rightColor != 0) {
                tvDialogRight.setTextColor(rightColor);
            }
            tvDialogRight.setText(rightText);
            // An empty or null left text keeps whatever label the layout defines.
            if (!TextUtils.isEmpty(leftText)) {
                tvDialogLeft.setText(leftText);
            }
            if (leftColor != 0) {
                tvDialogLeft.setTextColor(leftColor);
            }
            // Only bold is ever applied. When the flag is false the typeface is left as the layout
            // sets it.
            if (leftTextStyle) {
                tvDialogLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            //点击左边取消按钮，取消
            tvDialogLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel dismisses first and then notifies. Confirm, below, does the reverse:
                    // it notifies and then dismisses.
                    DialogTextViewFragment.this.dismiss();
                    if (getListener(DialogTextViewFragment.this) != null) {
                        getListener(DialogTextViewFragment.this).onCancelClick();
                    }
                }
            });

            //点击右边确定按钮，确定
            tvDialogRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time and null-checked, so a dialog created
                    // without a listener simply closes.
                    if (getListener(DialogTextViewFragment.this) != null) {
                        getListener(DialogTextViewFragment.this).onConfirmClick();
                    }
                    DialogTextViewFragment.this.dismiss();
                }
            });
        }
        //设置布局
        builder.setView(dialogView);

        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Returns the superclass view unchanged. The content comes from the builder in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When no dialog exists there is no window to style.
        if (getDialog() == null) {
            return;
        }
        // A transparent window background lets the inflated layout draw its own shape and
        // backdrop.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sizes the window to the whole display in pixels, for example 1080 by 1920, instead of
        // the default dialog width.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }
}
