/*
 * Shows a dialog with a title, a price, an image loaded from a URL and two buttons that report to
 * a click listener. newInstance puts the three strings into the fragment arguments and keeps the
 * listener both in this instance and in a static field. onCreateDialog builds the view from the
 * arguments and wires the buttons. onStart gives the window a transparent background sized to the
 * display. onDestroy clears the static field only if it still holds this dialog's listener.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DialogFirstPage1Fragment extends DialogFragment {

  public interface OnFirstPageClickListener {
    void onLeftClick();
    void onRightClick();
  }
  //一些用到的常数
  public static final String KEY_TITLE = "title";
  public static final String KEY_PRICE = "price";
  public static final String KEY_URL = "url";

  /**
   * Returns the listener from the most recent newInstance, or null once that dialog has been
   * destroyed.
   */
  public static OnFirstPageClickListener getListener() {
    return listener;
  }

  /**
   * Static, so each newInstance call replaces it; each dialog itself uses its own mListener.
   */
  public static OnFirstPageClickListener listener;

  private OnFirstPageClickListener mListener;

  /**
   * Only the strings go into the arguments. The listener lives only in fields, so arguments and
   * listener have separate lifetimes.
   */
  public static DialogFirstPage1Fragment newInstance(String title,
      String price,
      String url,
      OnFirstPageClickListener clickListener) {
    Bundle args = new Bundle();
    args.putString(KEY_TITLE, title);
    args.putString(KEY_PRICE, price);
    args.putString(KEY_URL, url);
    DialogFirstPage1Fragment fragment = new DialogFirstPage1Fragment();
    fragment.setArguments(args);
    fragment.mListener = clickListener;
    listener = clickListener;
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater inflater = getActivity().getLayoutInflater();
    Bundle bundle = getArguments();
    //从xml文件获得视图
    View view = inflater.inflate(R.layout.dialog_firstpage1, null);
    // Without arguments the layout keeps its default contents and neither button gets a click
    // handler.
    if (bundle != null) {
      //获取title文本
      String title = bundle.getString(KEY_TITLE);
      TextView tvTitle = (TextView) view.findViewById(R.id.tvFirstPageTitle);
      tvTitle.setText(title);
      //获取left文本和right文本
      TextView tvLeft = (TextView) view.findViewById(R.id.tvDialogLeft);
      TextView tvRight = (TextView) view.findViewById(R.id.tvDialogRight);
      //获取价格文本和url字符串
      String price = bundle.getString(KEY_PRICE);
      String url = bundle.getString(KEY_URL);
      //获取对应控件
      TextView tvPrice = (TextView) view.findViewById(R.id.tvFirstPagePrice);
      SimpleDraweeView sdvHead = (SimpleDraweeView) view.findViewById(R.id.sdvFirstPage);
      //使用控件
      tvPrice.setText(price);
      sdvHead.setImageURI(url);
      //设置左控件点击事件
      tvLeft.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Left dismisses before notifying, right notifies before dismissing. mListener is null
          // after the activity is recreated, and then the click only dismisses.
          dismiss();
          if (mListener != null) {
            mListener.onLeftClick();
          }
        }
      });
      //设置右控件点击事件
      tvRight.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A null mListener skips only the callback. The dialog still closes.
          if (mListener != null) {
            mListener.onRightClick();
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
    // Uses the activity's default display metrics, so the window covers its full width and height
    // in pixels.
    mDialog.getWindow().setLayout(dm.widthPixels, dm.heightPixels);//全屏显示
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The identity check keeps a listener stored by a later newInstance from being cleared when an
    // older dialog is destroyed.
    if (listener == mListener) {
      listener = null;
    }
  }
}
