/*
 * Binds UserInfoJumpActivity's title bar fields and back-button click to views found under a root
 * view, and undoes this on unbind. Missing or mistyped ids fail with a message naming the field or
 * method.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class UserInfoJumpActivity_ViewBinding implements Unbinder {
  public UserInfoJumpActivity target;

  public View backView;

  @UiThread
  public UserInfoJumpActivity_ViewBinding(UserInfoJumpActivity target) {
    // The decor view is the search root, which covers the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoJumpActivity_ViewBinding(final UserInfoJumpActivity target, View source) {
    this.target = target;

    View view;
    target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    backView = view;
    // Debouncing keeps a quick double tap from calling btnIvCommonTitleBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoJumpActivity target = this.target;
    // Calling unbind twice throws because the first call nulled target; the back view's listener
    // is removed so the view stops referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopCommonTitle = null;
    target.tvCommonTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
