/*
 * Butter Knife binding for WebDetailActivity2: the constructor finds the title text, right text
 * button and comment group in a source view and stores them on the activity. It also routes clicks
 * on the text button and share icon to the activity's handlers through debouncing listeners.
 * unbind undoes this once, clearing the activity's fields and both listeners; a second call throws
 * IllegalStateException.
 */
package com.bj.developer.lexueying.ui.model.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class WebDetailActivity2_ViewBinding implements Unbinder {
  public WebDetailActivity2 target;

  public View viewTvCommonRight;

  public View viewIvShareRight;

  @UiThread
  public WebDetailActivity2_ViewBinding(WebDetailActivity2 target) {
    // Uses the window's decor view as the lookup root, so it needs the activity's content to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDetailActivity2_ViewBinding(final WebDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is missing; the description string names the
    // field or method that needed it.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCommonRight, "field 'tvCommonRight' and method 'btnTvCommonRight'");
    target.tvCommonRight = Utils.castView(view, R.id.tvCommonRight, "field 'tvCommonRight'", TextView.class);
    // Clickable views are kept so unbind can remove their listeners.
    viewTvCommonRight = view;
    // The debouncing listener ignores clicks that arrive in quick succession before calling the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnTvCommonRight(clicked);
      }
    });
    target.ll_comment_right = Utils.findRequiredViewAsType(source, R.id.ll_comment_right, "field 'll_comment_right'", LinearLayout.class);
    // The share icon is wired only for clicks; no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.ivShareRight, "method 'btnIvShareRight'");
    viewIvShareRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvShareRight(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDetailActivity2 target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.ll_comment_right = null;

    viewTvCommonRight.setOnClickListener(null);
    viewTvCommonRight = null;
    viewIvShareRight.setOnClickListener(null);
    viewIvShareRight = null;
  }
}
