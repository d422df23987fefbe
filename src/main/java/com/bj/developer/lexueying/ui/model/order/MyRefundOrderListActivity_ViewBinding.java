/*
 * Wires MyRefundOrderListActivity's three annotated fields and its back-click method to views
 * found under a source view, the decor view by default. Clicks go through a
 * DebouncingOnClickListener that calls the activity. unbind clears the fields and the listener,
 * and a second call throws.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class MyRefundOrderListActivity_ViewBinding implements Unbinder {
  public MyRefundOrderListActivity target;

  /**
   * Held only so unbind can detach the back button's listener, since the activity has no field for
   * it.
   */
  public View backView;

  @UiThread
  public MyRefundOrderListActivity_ViewBinding(MyRefundOrderListActivity target) {
    // Lookups start at the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRefundOrderListActivity_ViewBinding(final MyRefundOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.indicatorOrderMy = Utils.findRequiredViewAsType(source, R.id.indicatorOrderMy, "field 'indicatorOrderMy'", ViewPagerIndicator.class);
    target.vpOrderMy = Utils.findRequiredViewAsType(source, R.id.vpOrderMy, "field 'vpOrderMy'", ViewPager.class);
    View view;
    // The back button is bound only for its click, not stored in the activity.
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
    MyRefundOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw above.
    this.target = null;

    target.tvCommonTitle = null;
    target.indicatorOrderMy = null;
    target.vpOrderMy = null;

    // Detaching the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
