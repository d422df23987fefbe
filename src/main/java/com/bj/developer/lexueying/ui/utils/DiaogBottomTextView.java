/*
 * Shows a dialog with a title, a description and one button, whose texts are passed through the
 * argument Bundle. Empty or null values keep the layout's own text. Both the button and the
 * v_dialog view only dismiss the dialog; no listener is notified. onStart makes the window
 * transparent, full width and only as tall as its content.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.developer.lexueying.R;

public class DiaogBottomTextView extends DialogFragment {

    public static final String TITLE_KEY = "title";
    public static final String DESC_KEY = "des";
    public static final String BOTTOM_TEXT_KEY = "bottom_text";

    public String label;
    public boolean active;

    /**
     * Any of the three strings may be null or empty. onCreateDialog then keeps that view's text
     * from the layout.
     */
    public static DiaogBottomTextView newInstance(String title,
                                                  String des,
                                                  String bottomText) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(DESC_KEY, des);
        args.putString(BOTTOM_TEXT_KEY, bottomText);
        DiaogBottomTextView fragment = new DiaogBottomTextView();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Bundle arg = getArguments();

        //加载布局文件
        final View dialogView = inflater.inflate(R.layout.dialog_text_bottom, null);

        // The views are looked up before the argument check, so the click handlers below are
        // attached even without arguments.
        TextView tv_dialog_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_btn = (TextView) dialogView.findViewById(R.id.tv_dialog_btn);

        if (arg != null) {

            //标题
            String title = arg.getString(TITLE_KEY);
            //获取描述
            String des = arg.getString(DESC_KEY);
            //底部按钮的显示内容
            String bottomText = arg.getString(BOTTOM_TEXT_KEY);

            // TextUtils.isEmpty is true for both null and "". For example, a null title leaves the
            // layout's title text in place.
            if (!TextUtils.isEmpty(title)) tv_dialog_title.setText(title);
            if (!TextUtils.isEmpty(des)) tv_dialog_content.setText(des);
            if (!TextUtils.isEmpty(bottomText))
                tv_dialog_btn.setText(bottomText);
        }

        // The button only dismisses. Callers get no callback when the dialog closes.
        tv_dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Tapping v_dialog closes the dialog in the same way as the button.
        dialogView.findViewById(R.id.v_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //设置布局
        builder.setView(dialogView);

        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width with wrap-content height over a transparent background, so the layout's own
        // shape is what shows.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
