/*
 * Looks up ten TextViews of a CouponDetailActivity by id into its fields and attaches debounced
 * click listeners to two close views. Those listeners call btnIvClose and btnClose. Views are
 * searched under the given source view, which by default is the window's decor view. A missing id
 * or wrong view class makes the constructor throw with a message naming the field. unbind clears
 * the fields, detaches both listeners and may be called only once. tv_coupon_retreat gets only its
 * field here, because the activity attaches its own listener to it.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null so a second unbind is detected.
   */
  public CouponDetailActivity target;

  /**
   * The close views have no fields in the activity, so they are kept here for unbind to detach
   * their listeners.
   */
  public View viewIvCouponClose;

  public View viewVCouponClose;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // Binds against the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view is not a TextView.
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tv_coupon_money'", TextView.class);
    target.tv_coupon_number = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tv_coupon_number'", TextView.class);
    target.tv_coupon_scope = Utils.findRequiredViewAsType(source, R.id.tv_coupon_scope, "field 'tv_coupon_scope'", TextView.class);
    target.tv_coupon_goods_limited = Utils.findRequiredViewAsType(source, R.id.tv_coupon_goods_limited, "field 'tv_coupon_goods_limited'", TextView.class);
    target.tv_coupon_order_limited = Utils.findRequiredViewAsType(source, R.id.tv_coupon_order_limited, "field 'tv_coupon_order_limited'", TextView.class);
    target.tv_coupon_period = Utils.findRequiredViewAsType(source, R.id.tv_coupon_period, "field 'tv_coupon_period'", TextView.class);
    target.tv_coupon_rule = Utils.findRequiredViewAsType(source, R.id.tv_coupon_rule, "field 'tv_coupon_rule'", TextView.class);
    target.tv_coupon_use = Utils.findRequiredViewAsType(source, R.id.tv_coupon_use, "field 'tv_coupon_use'", TextView.class);
    target.tv_coupon_scope1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_scope1, "field 'tv_coupon_scope1'", TextView.class);
    target.tv_coupon_retreat = Utils.findRequiredViewAsType(source, R.id.tv_coupon_retreat, "field 'tv_coupon_retreat'", TextView.class);
    // Looked up as a plain View because it is only a click target, with no field to fill.
    view = Utils.findRequiredView(source, R.id.iv_coupon_close, "method 'btnIvClose'");
    viewIvCouponClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_coupon_close, "method 'btnClose'");
    viewVCouponClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClose(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // Calling unbind again after the first call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupon_money = null;
    target.tv_coupon_number = null;
    target.tv_coupon_scope = null;
    target.tv_coupon_goods_limited = null;
    target.tv_coupon_order_limited = null;
    target.tv_coupon_period = null;
    target.tv_coupon_rule = null;
    target.tv_coupon_use = null;
    target.tv_coupon_scope1 = null;
    target.tv_coupon_retreat = null;

    // Detached through the stored views, since the activity's fields were already nulled above.
    viewIvCouponClose.setOnClickListener(null);
    viewIvCouponClose = null;
    viewVCouponClose.setOnClickListener(null);
    viewVCouponClose = null;
  }
}
