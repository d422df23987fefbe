/*
 * Builds a two-button dialog whose title, button texts, button colours and left-button boldness
 * come from its arguments. Each static factory ends in the seven-argument newInstance. That method
 * stores the values and the Parcelable listener in a Bundle. onCreateDialog reads them back,
 * colours part of the title, and routes taps on the title, left button and right button to
 * onShareClick, onCancelClick and onConfirmClick. A colour of 0 means keep the layout's colour.
 * onStart makes the window background transparent and sizes it to the display.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.R;

public class DialogFristPrivateFragment extends DialogFragment {

  //一些用到的常数
  public static final String KEY_TITLE = "title";
  public static final String KEY_RIGHT_TEXT = "right_text";
  public static final String KEY_LEFT_TEXT = "left_text";
  public static final String KEY_RIGHT_COLOR = "right_color";
  public static final String KEY_LEFT_COLOR = "left_color";
  public static final String KEY_LEFT_TEXT_STYLE = "left_text_style";
  /**
   * Null until onCreateDialog reads it from the arguments, and it stays null if there are no
   * arguments. The click handlers check it before each call.
   */
  public OnDialogFragmentClickListener listener;

  /**
   * 构造只设置右按钮的对话框
   *
   * @param title             title文本
   * @param rightText         右按钮文本
   * @param rightColor        右按钮文本颜色
   * @param listener          按钮点击事件
   * @return 这个对话框
   */
  public static DialogFristPrivateFragment newInstanceWithoutLeft(String title,
      String rightText,
      int rightColor,
      OnDialogFragmentClickListener listener) {
    // Passes null left text and colour 0, so the left button stays visible and clickable with the
    // text and colour from the layout.
    return newInstance(title, rightText, rightColor, null, 0, false, listener);
  }

  /**
   * 设置左右按钮的文本及颜色
   *
   * @param title             title文本
   * @param rightText         右按钮文本
   * @param rightColor        右按钮文本颜色
   * @param leftText          左按钮文本
   * @param leftColor         左按钮文本颜色
   * @param listener          点击监听事件监听
   * @return 这个对话框
   */
  public static DialogFristPrivateFragment newInstanceWithLeftColor(String title,
      String rightText,
      int rightColor,
      String leftText,
      int leftColor,
      OnDialogFragmentClickListener listener) {
    return newInstance(title, rightText, rightColor, leftText, leftColor, false, listener);
  }

  /**
   * Delegates to newInstanceWithLeftColor, which calls the seven-argument form with the bold flag
   * false. The two six-argument factories therefore behave the same.
   */
  public static DialogFristPrivateFragment newInstance(String title,
      String rightText,
      int rightColor,
      String leftText,
      int leftColor,
      OnDialogFragmentClickListener listener) {
    return newInstanceWithLeftColor(title, rightText, rightColor, leftText, leftColor, listener);
  }

  /**
   * 在上面的基础上左按钮使用默认颜色
   *
   * @param title             标题文本
   * @param rightText         右按钮
   * @param rightColot        右按钮颜色
   * @param leftText          左按钮文本
   * @param listener          点击监听事件监听
   * @return 这个对话框
   */
  public static DialogFristPrivateFragment newInstanceWithLeftText(String title,
      String rightText,
      int rightColot,
      String leftText,
      OnDialogFragmentClickListener listener) {
    // A left colour of 0 is never stored, so the left button keeps the layout's colour.
    return newInstance(title, rightText, rightColot, leftText, 0, false, listener);
  }

  /**
   * 在{@link DialogFristPrivateFragment#newInstanceWithLeftText(String, String, int, String, OnDialogFragmentClickListener)}
   * 的基础上添加了字体风格设置
   * @param title  标题
   * @param rightText  右按钮文本
   * @param rightColot  右按钮颜色
   * @param leftText  左按钮文本
   * @param leftTextStyle  左按钮文本是否加粗
   * @param listener  点击监听事件监听
   * @return 这个对话框
   */
  public static DialogFristPrivateFragment newInstanceWithLeftStyle(String title,
      String rightText,
      int rightColot,
      String leftText,
      boolean leftTextStyle,
      OnDialogFragmentClickListener listener) {
    return newInstance(title, rightText, rightColot, leftText, 0, leftTextStyle, listener);
  }

  /**
   * Only the texts, the bold flag and the listener are always stored. The colours are stored only
   * when non-zero.
   */
  public static DialogFristPrivateFragment newInstance(String title,
      String rightText,
      int rightColor,
      String leftText,
      int leftColor,
      boolean leftTextStyle,
      OnDialogFragmentClickListener listener) {
    Bundle args = new Bundle();
    //title文本，右按钮，左按钮文本
    args.putString(KEY_TITLE, title);
    args.putString(KEY_RIGHT_TEXT, rightText);
    args.putString(KEY_LEFT_TEXT, leftText);
    //左右按钮文本颜色
    if (leftColor != 0) {
      args.putInt(KEY_LEFT_COLOR, leftColor);
    }
    if (rightColor != 0) {
      args.putInt(KEY_RIGHT_COLOR, rightColor);
    }
    //左按钮字体
    args.putBoolean(KEY_LEFT_TEXT_STYLE, leftTextStyle);
    //点击监听器
    args.putParcelable("listener", listener);
    DialogFristPrivateFragment fragment = new DialogFristPrivateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Dialog);
    LayoutInflater inflater = getActivity().getLayoutInflater();
    Bundle bundle = getArguments();
    //从xml文件获得视图
    View view = inflater.inflate(R.layout.dialog_fristprivate, null);
    if (bundle != null) {
      // title文本
      String title = bundle.getString(KEY_TITLE);
      TextView tvTitle = (TextView) view.findViewById(R.id.tvDialogTitle1);
      SpannableStringBuilder builder2 = new SpannableStringBuilder(title);
      // Colours characters 6 to 11, since the end index is exclusive. For the title
      // "0123456789ABCDEF" that is "6789AB". A title shorter than 12 characters makes setSpan
      // throw.
      builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gallery_blue)),6,12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvTitle.setText(builder2);
      // The listener is only looked up when the title is tapped, and by then the assignment below
      // has run.
      tvTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onShareClick();
          }
        }
      });
      TextView tvLeft = (TextView) view.findViewById(R.id.tvDialogLeft);
      listener = bundle.getParcelable("listener");
      // right，left文本
      String rightText = bundle.getString(KEY_RIGHT_TEXT);
      String leftText = bundle.getString(KEY_LEFT_TEXT);
      //right，left文本颜色,左文本字体
      int rightColor = bundle.getInt(KEY_RIGHT_COLOR);
      int leftColor = bundle.getInt(KEY_LEFT_COLOR);
      boolean leftStyle = bundle.getBoolean(KEY_LEFT_TEXT_STYLE);
      TextView tvRight = (TextView) view.findViewById(R.id.tvDialogRight);
      //使用配置
      if (rightColor != 0) {
        tvRight.setTextColor(rightColor);
      }
      tvRight.setText(rightText);
      // An empty or null left text keeps the layout's text. The right text is always set, so a
      // null right text shows an empty button.
      if (!TextUtils.isEmpty(leftText)) {
        tvLeft.setText(leftText);
      }
      if (leftColor != 0) {
        tvLeft.setTextColor(leftColor);
      }
      // False leaves the layout's typeface unchanged; nothing here removes bold.
      if (leftStyle) {
        tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//左文本加粗
      }
      //设置左按钮点击事件
      tvLeft.setOnClickListener(new View.OnClickListener() {
        // The left button closes the dialog before calling onCancelClick, while the right button
        // calls onConfirmClick first and then closes.
        @Override
        public void onClick(View v) {
          //弹窗消失
          dismiss();
          //监听不为空
          if (listener != null) {
            listener.onCancelClick();
          }
        }
      });
      tvRight.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //监听不为空
          if (listener != null) {
            listener.onConfirmClick();
          }
          dismiss();//窗口消失
        }
      });
    }
    //设置进builder
    builder.setView(view);
    //获取alertDialog对象
    AlertDialog alertDialog = builder.create();
    return alertDialog;
  }

  /**
   * Only delegates. The visible content comes from the AlertDialog that onCreateDialog builds.
   */
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog mDialog = getDialog();
    // Returns early when the fragment has no dialog, before any window is touched.
    if (mDialog == null) {
      return;
    }
    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//背景透明
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Sizes the window to the full width and height of the activity's default display.
    mDialog.getWindow().setLayout(dm.widthPixels, dm.heightPixels);//全屏显示
  }
}
