/*
 * Connects MyDistOrderActivity's fields and its back-button handler to views found under a root
 * view, and clears them on unbind. Every lookup is required and fails with a message naming the
 * field or method when the id is absent or has the wrong type. Only the back view gets a listener,
 * so it is the only view kept for later cleanup.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class MyDistOrderActivity_ViewBinding implements Unbinder {
  public MyDistOrderActivity target;

  public View backView;

  @UiThread
  public MyDistOrderActivity_ViewBinding(MyDistOrderActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDistOrderActivity_ViewBinding(final MyDistOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.indicatorOrderMy = Utils.findRequiredViewAsType(source, R.id.indicatorOrderMy, "field 'indicatorOrderMy'", ViewPagerIndicator.class);
    target.vp_coupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vp_coupon'", ViewPager.class);
    target.rl_coupon_bind = Utils.findRequiredViewAsType(source, R.id.rl_coupon_bind, "field 'rl_coupon_bind'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    backView = view;
    // The debouncing listener ignores extra taps until it is re-enabled, so a fast double tap
    // calls finish once.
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
    MyDistOrderActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.indicatorOrderMy = null;
    target.vp_coupon = null;
    target.rl_coupon_bind = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
