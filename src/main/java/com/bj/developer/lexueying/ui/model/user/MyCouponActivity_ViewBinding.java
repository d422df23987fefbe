/*
 * Connects MyCouponActivity's annotated fields and click handlers to views found under a root
 * view, and undoes that wiring on unbind. Each lookup fails with an error naming the field or
 * method if the id is missing or has the wrong type. The two clickable views are kept in fields so
 * that unbind can remove their listeners.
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

public class MyCouponActivity_ViewBinding implements Unbinder {
  public MyCouponActivity target;

  public View backView;

  public View bindPhoneView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.indicatorOrderMy = Utils.findRequiredViewAsType(source, R.id.indicatorOrderMy, "field 'indicatorOrderMy'", ViewPagerIndicator.class);
    target.vp_coupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vp_coupon'", ViewPager.class);
    // One lookup serves both the rl_coupon_bind field and its onBindPhone click, so the
    // description string names both.
    view = Utils.findRequiredView(source, R.id.rl_coupon_bind, "field 'rl_coupon_bind' and method 'onBindPhone'");
    target.rl_coupon_bind = Utils.castView(view, R.id.rl_coupon_bind, "field 'rl_coupon_bind'", RelativeLayout.class);
    bindPhoneView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a quick double tap calls onBindPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    backView = view;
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
    MyCouponActivity target = this.target;
    // A second unbind throws because the first one nulled target; the listeners are cleared too,
    // so the views stop referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.indicatorOrderMy = null;
    target.vp_coupon = null;
    target.rl_coupon_bind = null;

    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
