/*
 * Looks up the layout, text and image views that ConfirmOrderBaseActivity declares and assigns
 * them to its fields. Clicks on two views are routed through debouncing listeners to
 * selectWHCoupon and goWHCouponWeb. unbind clears those fields and listeners, and a second unbind
 * call throws.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class ConfirmOrderBaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  public ConfirmOrderBaseActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners from them.
   */
  public View viewRlOrderWhCoupon;

  public View viewTvOrderWhC;

  /**
   * Searches from the window decor view, so the activity's layout must already be in place when
   * this runs.
   */
  @UiThread
  public ConfirmOrderBaseActivity_ViewBinding(ConfirmOrderBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderBaseActivity_ViewBinding(final ConfirmOrderBaseActivity target, View source) {
    this.target = target;

    View view;
    target.rl_order_price = Utils.findRequiredViewAsType(source, R.id.rl_order_price, "field 'rl_order_price'", RelativeLayout.class);
    // The v_ fields are bound as plain View with no cast, so any view type in the layout satisfies
    // them; only a missing id makes the lookup fail.
    target.v_order_price = Utils.findRequiredView(source, R.id.v_order_price, "field 'v_order_price'");
    target.rl_order_coupon = Utils.findRequiredViewAsType(source, R.id.rl_order_coupon, "field 'rl_order_coupon'", RelativeLayout.class);
    target.v_order_coupon = Utils.findRequiredView(source, R.id.v_order_coupon, "field 'v_order_coupon'");
    // rl_order_wh_coupon is both a field and the selectWHCoupon click target. The single lookup is
    // cast for the field and also held in viewRlOrderWhCoupon.
    view = Utils.findRequiredView(source, R.id.rl_order_wh_coupon, "field 'rl_order_wh_coupon' and method 'selectWHCoupon'");
    target.rl_order_wh_coupon = Utils.castView(view, R.id.rl_order_wh_coupon, "field 'rl_order_wh_coupon'", RelativeLayout.class);
    viewRlOrderWhCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectWHCoupon(clicked);
      }
    });
    target.v_order_wh_coupon = Utils.findRequiredView(source, R.id.v_order_wh_coupon, "field 'v_order_wh_coupon'");
    target.tv_order_wh_coupon = Utils.findRequiredViewAsType(source, R.id.tv_order_wh_coupon, "field 'tv_order_wh_coupon'", TextView.class);
    // Each typed lookup throws if its id is missing or the view is not of the given class, naming
    // the field from the description text.
    target.ll_order_lijianbase = Utils.findRequiredViewAsType(source, R.id.ll_order_lijianbase, "field 'll_order_lijianbase'", LinearLayout.class);
    target.tv_order_lijiantitle = Utils.findRequiredViewAsType(source, R.id.tv_order_lijiantitle, "field 'tv_order_lijiantitle'", TextView.class);
    target.tv_order_lijianright = Utils.findRequiredViewAsType(source, R.id.tv_order_lijianright, "field 'tv_order_lijianright'", TextView.class);
    target.iv_order_lijian = Utils.findRequiredViewAsType(source, R.id.iv_order_lijian, "field 'iv_order_lijian'", ImageView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_coupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'tv_order_coupon'", TextView.class);
    target.tvHOPayShould = Utils.findRequiredViewAsType(source, R.id.tvHOPayShould, "field 'tvHOPayShould'", TextView.class);
    target.tvConfirmTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvConfirmTotalPrice, "field 'tvConfirmTotalPrice'", TextView.class);
    target.ll_product_order_notify = Utils.findRequiredViewAsType(source, R.id.ll_product_order_notify, "field 'll_product_order_notify'", LinearLayout.class);
    target.tv_product_order_notify = Utils.findRequiredViewAsType(source, R.id.tv_product_order_notify, "field 'tv_product_order_notify'", TextView.class);
    // payweb is bound as a RelativeLayout, so the element with this id in the layout must be one.
    target.payweb = Utils.findRequiredViewAsType(source, R.id.payweb, "field 'payweb'", RelativeLayout.class);
    target.ll_order_travel = Utils.findRequiredViewAsType(source, R.id.ll_order_travel, "field 'll_order_travel'", LinearLayout.class);
    target.tv_order_travel = Utils.findRequiredViewAsType(source, R.id.tv_order_travel, "field 'tv_order_travel'", TextView.class);
    target.tv_order_travel_content = Utils.findRequiredViewAsType(source, R.id.tv_order_travel_content, "field 'tv_order_travel_content'", TextView.class);
    // tv_order_wh_c has no field in the activity. The view is held here only to attach
    // goWHCouponWeb and to detach it later.
    view = Utils.findRequiredView(source, R.id.tv_order_wh_c, "method 'goWHCouponWeb'");
    viewTvOrderWhC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goWHCouponWeb(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the method mark the binding as
    // released and still clear the activity's fields. A second call finds null and throws.
    ConfirmOrderBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_order_price = null;
    target.v_order_price = null;
    target.rl_order_coupon = null;
    target.v_order_coupon = null;
    target.rl_order_wh_coupon = null;
    target.v_order_wh_coupon = null;
    target.tv_order_wh_coupon = null;
    target.ll_order_lijianbase = null;
    target.tv_order_lijiantitle = null;
    target.tv_order_lijianright = null;
    target.iv_order_lijian = null;
    target.tv_order_price = null;
    target.tv_order_coupon = null;
    target.tvHOPayShould = null;
    target.tvConfirmTotalPrice = null;
    target.ll_product_order_notify = null;
    target.tv_product_order_notify = null;
    target.payweb = null;
    target.ll_order_travel = null;
    target.tv_order_travel = null;
    target.tv_order_travel_content = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the activity.
    viewRlOrderWhCoupon.setOnClickListener(null);
    viewRlOrderWhCoupon = null;
    viewTvOrderWhC.setOnClickListener(null);
    viewTvOrderWhC = null;
  }
}
