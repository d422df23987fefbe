/*
 * Connects an order-detail screen's widgets to the fields and click handlers of an
 * OrderDetailActivity, then releases them on request. The constructor looks up each widget by
 * resource id in one root view and assigns it to the matching field on the activity. For seven
 * widgets it also installs a click listener that forwards to an activity method, and it keeps
 * those views in its own fields. unbind() reverses this: it clears the activity's fields, detaches
 * those listeners and drops its own references. Binding happens once per instance, and a second
 * unbind() call throws.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * An instance is live from its constructor until unbind(); after that the activity's bound fields
 * are null and must not be used.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null and treats null as "already
   * cleared".
   */
  public OrderDetailActivity target;

  /**
   * Views that carry a listener are kept here, one field per handler, so that unbind() can detach
   * exactly those listeners without looking them up again.
   */
  public View viewTvOrderBuy;

  public View viewTvOrderPayNow;

  public View viewLlOrderCall;

  public View viewIvCommonTitleBack;

  public View viewLlOrderKefu;

  public View viewTvDistShare;

  public View viewTvDistShare2;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the activity's whole window hierarchy from its decor view. The content layout must
    // already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Holds the view of each click-bound widget between its lookup, cast, listener setup and
    // storage in a field.
    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view has a different type. The quoted description goes into that message, so removing a
    // widget from the layout fails here at bind time instead of later as a null field.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.elOrderDetail = Utils.findRequiredViewAsType(source, R.id.elOrderDetail, "field 'elOrderDetail'", EmptyLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusContext = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusContext, "field 'tvOrderStatusContext'", TextView.class);
    target.rlOrderBottom = Utils.findRequiredViewAsType(source, R.id.rlOrderBottom, "field 'rlOrderBottom'", RelativeLayout.class);
    target.tv_order_write_info = Utils.findRequiredViewAsType(source, R.id.tv_order_write_info, "field 'tv_order_write_info'", TextView.class);
    // Lookup and cast are split because this widget needs both a typed field and a listener. The
    // description names both, so a failure message points at both uses.
    view = Utils.findRequiredView(source, R.id.tvOrderBuy, "field 'tvOrderBuy' and method 'btnTvOrderBuy'");
    target.tvOrderBuy = Utils.castView(view, R.id.tvOrderBuy, "field 'tvOrderBuy'", TextView.class);
    // Kept for unbind(). The listener below captures target, so leaving it attached would keep the
    // activity reachable from this view.
    viewTvOrderBuy = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // click has been released on the main thread. Rapid double taps therefore call btnTvOrderBuy
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvOrderBuy(v);
      }
    });
    target.llOrderPay = Utils.findRequiredViewAsType(source, R.id.llOrderPay, "field 'llOrderPay'", LinearLayout.class);
    target.tvOrderLostTime = Utils.findRequiredViewAsType(source, R.id.tvOrderLostTime, "field 'tvOrderLostTime'", TextView.class);
    target.tvOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPayPrice, "field 'tvOrderPayPrice'", TextView.class);
    // Same split lookup as the buy widget: a typed field for the activity plus a listener
    // forwarding to btnTvOrderPayNow.
    view = Utils.findRequiredView(source, R.id.tvOrderPayNow, "field 'tvOrderPayNow' and method 'btnTvOrderPayNow'");
    target.tvOrderPayNow = Utils.castView(view, R.id.tvOrderPayNow, "field 'tvOrderPayNow'", TextView.class);
    viewTvOrderPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvOrderPayNow(v);
      }
    });
    target.tvPayList = Utils.findRequiredViewAsType(source, R.id.tvPayList, "field 'tvPayList'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.ll_order_coupon = Utils.findRequiredViewAsType(source, R.id.ll_order_coupon, "field 'll_order_coupon'", LinearLayout.class);
    target.tv_order_coupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'tv_order_coupon'", TextView.class);
    target.ll_order_wh_coupon = Utils.findRequiredViewAsType(source, R.id.ll_order_wh_coupon, "field 'll_order_wh_coupon'", LinearLayout.class);
    target.tv_order_wh_coupon = Utils.findRequiredViewAsType(source, R.id.tv_order_wh_coupon, "field 'tv_order_wh_coupon'", TextView.class);
    target.ll_order_refund = Utils.findRequiredViewAsType(source, R.id.ll_order_refund, "field 'll_order_refund'", LinearLayout.class);
    target.tv_order_refund_price = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_price, "field 'tv_order_refund_price'", TextView.class);
    target.llOrderId = Utils.findRequiredViewAsType(source, R.id.llOrderId, "field 'llOrderId'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.llOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.llOrderCreateTime, "field 'llOrderCreateTime'", LinearLayout.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.llOrderPayTime = Utils.findRequiredViewAsType(source, R.id.llOrderPayTime, "field 'llOrderPayTime'", LinearLayout.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tvOrderPayTime, "field 'tvOrderPayTime'", TextView.class);
    target.llOrderRefundTime = Utils.findRequiredViewAsType(source, R.id.llOrderRefundTime, "field 'llOrderRefundTime'", LinearLayout.class);
    target.tvOrderRefundTime = Utils.findRequiredViewAsType(source, R.id.tvOrderRefundTime, "field 'tvOrderRefundTime'", TextView.class);
    target.llOrderPayWay = Utils.findRequiredViewAsType(source, R.id.llOrderPayWay, "field 'llOrderPayWay'", LinearLayout.class);
    target.tvOrderPayWay = Utils.findRequiredViewAsType(source, R.id.tvOrderPayWay, "field 'tvOrderPayWay'", TextView.class);
    target.ll_product_buy_notify = Utils.findRequiredViewAsType(source, R.id.ll_product_buy_notify, "field 'll_product_buy_notify'", LinearLayout.class);
    target.tv_product_buy_notify = Utils.findRequiredViewAsType(source, R.id.tv_product_buy_notify, "field 'tv_product_buy_notify'", TextView.class);
    target.ll_order_kefu_item = Utils.findRequiredViewAsType(source, R.id.ll_order_kefu_item, "field 'll_order_kefu_item'", LinearLayout.class);
    target.ll_order_cancel = Utils.findRequiredViewAsType(source, R.id.ll_order_cancel, "field 'll_order_cancel'", LinearLayout.class);
    target.tv_order_cancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'tv_order_cancel'", TextView.class);
    target.tv_order_back_rule = Utils.findRequiredViewAsType(source, R.id.tv_order_back_rule, "field 'tv_order_back_rule'", TextView.class);
    // The two ViewStub fields hold the stubs themselves. Once a stub is inflated it leaves the
    // hierarchy, so these fields do not point at the inflated content.
    target.vs_order_hotel = Utils.findRequiredViewAsType(source, R.id.vs_order_hotel, "field 'vs_order_hotel'", ViewStub.class);
    target.vs_order_ticket = Utils.findRequiredViewAsType(source, R.id.vs_order_ticket, "field 'vs_order_ticket'", ViewStub.class);
    target.sv_red_icon = Utils.findRequiredViewAsType(source, R.id.sv_red_icon, "field 'sv_red_icon'", SimpleDraweeView.class);
    target.ll_order_dist = Utils.findRequiredViewAsType(source, R.id.ll_order_dist, "field 'll_order_dist'", LinearLayout.class);
    target.tv_dist_content = Utils.findRequiredViewAsType(source, R.id.tv_dist_content, "field 'tv_dist_content'", TextView.class);
    target.ll_user_splendid = Utils.findRequiredViewAsType(source, R.id.ll_user_splendid, "field 'll_user_splendid'", LinearLayout.class);
    target.xrv_user_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_user_recommend, "field 'xrv_user_recommend'", RecyclerView.class);
    // From here on, views are bound only for their clicks. No activity field is set, so the view
    // is held only in this class's own field.
    view = Utils.findRequiredView(source, R.id.ll_order_call, "method 'btnOrderCall'");
    viewLlOrderCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOrderCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewIvCommonTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvCommonTitleBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_kefu, "method 'btnOrderKefu'");
    viewLlOrderKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOrderKefu(v);
      }
    });
    // tv_dist_share and tv_dist_share2 are separate views with separate handlers, btnIvShare and
    // btnIvShare2. Each needs its own stored reference for unbind().
    view = Utils.findRequiredView(source, R.id.tv_dist_share, "method 'btnIvShare'");
    viewTvDistShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dist_share2, "method 'btnIvShare2'");
    viewTvDistShare2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvShare2(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the work, so the instance counts as unbound even if a
    // later step throws.
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds views once it is
    // unbound.
    target.tvCommonTitle = null;
    target.elOrderDetail = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusContext = null;
    target.rlOrderBottom = null;
    target.tv_order_write_info = null;
    target.tvOrderBuy = null;
    target.llOrderPay = null;
    target.tvOrderLostTime = null;
    target.tvOrderPayPrice = null;
    target.tvOrderPayNow = null;
    target.tvPayList = null;
    target.tv_order_price = null;
    target.ll_order_coupon = null;
    target.tv_order_coupon = null;
    target.ll_order_wh_coupon = null;
    target.tv_order_wh_coupon = null;
    target.ll_order_refund = null;
    target.tv_order_refund_price = null;
    target.llOrderId = null;
    target.tvOrderId = null;
    target.llOrderCreateTime = null;
    target.tvOrderCreateTime = null;
    target.llOrderPayTime = null;
    target.tvOrderPayTime = null;
    target.llOrderRefundTime = null;
    target.tvOrderRefundTime = null;
    target.llOrderPayWay = null;
    target.tvOrderPayWay = null;
    target.ll_product_buy_notify = null;
    target.tv_product_buy_notify = null;
    target.ll_order_kefu_item = null;
    target.ll_order_cancel = null;
    target.tv_order_cancel = null;
    target.tv_order_back_rule = null;
    target.vs_order_hotel = null;
    target.vs_order_ticket = null;
    target.sv_red_icon = null;
    target.ll_order_dist = null;
    target.tv_dist_content = null;
    target.ll_user_splendid = null;
    target.xrv_user_recommend = null;

    // Removing each listener breaks the path from view to anonymous listener to activity. The view
    // field is then nulled so this object stops holding the view. The order matters: the field is
    // read before it is cleared.
    viewTvOrderBuy.setOnClickListener(null);
    viewTvOrderBuy = null;
    viewTvOrderPayNow.setOnClickListener(null);
    viewTvOrderPayNow = null;
    viewLlOrderCall.setOnClickListener(null);
    viewLlOrderCall = null;
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
    viewLlOrderKefu.setOnClickListener(null);
    viewLlOrderKefu = null;
    viewTvDistShare.setOnClickListener(null);
    viewTvDistShare = null;
    viewTvDistShare2.setOnClickListener(null);
    viewTvDistShare2 = null;
  }
}
