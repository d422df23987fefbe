/*
 * Binds LotteryOrderActivity's title, indicator, pager and two header icons to views found under a
 * root view. Clicks on the back arrow go to btnIvCommonTitleBack through a debouncing listener.
 * unbind reverses this and may be called only once.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class LotteryOrderActivity_ViewBinding implements Unbinder {
  public LotteryOrderActivity target;

  /**
   * The back arrow has no activity field, so unbind can remove its listener only through this
   * reference.
   */
  public View viewCommonTitleBack;

  /**
   * Uses the window's decor view as root, so ids are searched across the activity's whole view
   * tree. The window must already hold the inflated layout, or the required lookups throw.
   */
  @UiThread
  public LotteryOrderActivity_ViewBinding(LotteryOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryOrderActivity_ViewBinding(final LotteryOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.indicatorOrderMy = Utils.findRequiredViewAsType(source, R.id.indicatorOrderMy, "field 'indicatorOrderMy'", ViewPagerIndicator.class);
    target.vpOrderMy = Utils.findRequiredViewAsType(source, R.id.vpOrderMy, "field 'vpOrderMy'", ViewPager.class);
    target.iv_lottery_channel = Utils.findRequiredViewAsType(source, R.id.iv_lottery_channel, "field 'iv_lottery_channel'", ImageView.class);
    target.iv_lottery_order = Utils.findRequiredViewAsType(source, R.id.iv_lottery_order, "field 'iv_lottery_order'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewCommonTitleBack = view;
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
    LotteryOrderActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.indicatorOrderMy = null;
    target.vpOrderMy = null;
    target.iv_lottery_channel = null;
    target.iv_lottery_order = null;

    viewCommonTitleBack.setOnClickListener(null);
    viewCommonTitleBack = null;
  }
}
