/*
 * Connects an FpShowDetailActivity's title, share icon and right-side container to its fields. It
 * sends four debounced clicks to the activity: the share icon to btnIvShareRight, back to
 * btnIvCommonTitleBack, the share button to btnShare and the download button to btnDown. Each view
 * is found by id under the source view, and a missing id or wrong class makes the constructor
 * throw. Each clickable view is kept here so unbind can detach its listener after clearing the
 * activity's fields. unbind may run only once.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class FpShowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind is detected.
   */
  public FpShowDetailActivity target;

  /**
   * Kept here for unbind, because the activity's ivShareRight field is nulled before listeners are
   * removed.
   */
  public View viewIvShareRight;

  public View viewIvCommonTitleBack;

  public View viewBtnUserShare;

  public View viewBtnUserDown;

  @UiThread
  public FpShowDetailActivity_ViewBinding(FpShowDetailActivity target) {
    // Uses the decor view as root, so every id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FpShowDetailActivity_ViewBinding(final FpShowDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    // ivShareRight is both a field and a click target, so one lookup serves the cast below and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivShareRight, "field 'ivShareRight' and method 'btnIvShareRight'");
    target.ivShareRight = Utils.castView(view, R.id.ivShareRight, "field 'ivShareRight'", ImageView.class);
    viewIvShareRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvShareRight(v);
      }
    });
    target.ll_comment_right = Utils.findRequiredViewAsType(source, R.id.ll_comment_right, "field 'll_comment_right'", LinearLayout.class);
    // The back and the two action buttons are click targets only, so they are looked up as plain
    // Views with no cast.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewIvCommonTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvCommonTitleBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_share, "method 'btnShare'");
    viewBtnUserShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_down, "method 'btnDown'");
    viewBtnUserDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDown(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FpShowDetailActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.ivShareRight = null;
    target.ll_comment_right = null;

    // Each of the four listeners is removed through its stored view, and then that reference is
    // dropped.
    viewIvShareRight.setOnClickListener(null);
    viewIvShareRight = null;
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
    viewBtnUserShare.setOnClickListener(null);
    viewBtnUserShare = null;
    viewBtnUserDown.setOnClickListener(null);
    viewBtnUserDown = null;
  }
}
