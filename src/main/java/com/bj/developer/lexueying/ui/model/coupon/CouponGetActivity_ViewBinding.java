/*
 * Wires CouponGetActivity's list views and two close handlers by id from the inflated source view,
 * and undoes that wiring on unbind. The two close views get debounced click listeners that forward
 * to btnIvClose and btnClose.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponGetActivity_ViewBinding implements Unbinder {
  public CouponGetActivity target;

  /**
   * The clicked views are kept so unbind can remove the listeners set on them.
   */
  public View viewIvCouponClose;

  public View viewVCouponClose;

  @UiThread
  public CouponGetActivity_ViewBinding(final CouponGetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source, so the popup layout must
    // contain every view looked up here.
    target.ll_coupon_list = Utils.findRequiredViewAsType(source, R.id.ll_coupon_list, "field 'll_coupon_list'", LinearLayout.class);
    target.xrv_coupon_list = Utils.findRequiredViewAsType(source, R.id.xrv_coupon_list, "field 'xrv_coupon_list'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_coupon_close, "method 'btnIvClose'");
    viewIvCouponClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_coupon_close, "method 'btnClose'");
    viewVCouponClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponGetActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_coupon_list = null;
    target.xrv_coupon_list = null;

    // Detaching the listeners releases their references to the former target.
    viewIvCouponClose.setOnClickListener(null);
    viewIvCouponClose = null;
    viewVCouponClose.setOnClickListener(null);
    viewVCouponClose = null;
  }
}
