/*
 * Binds LotteryOrderDetailActivity's order-detail views, all found by id under one root view:
 * typed references for the status, payment, contact, id and time rows, plus three ViewStubs and a
 * RecyclerView. Four views get debouncing click listeners that forward to btnTvOrderPayNow,
 * btnOrderCall, btnIvCommonTitleBack and btnOrderKefu on the activity. Every lookup is required,
 * so a layout missing any listed id fails in the constructor. unbind, allowed once, nulls the
 * activity fields and then detaches the four listeners through the view references kept in this
 * object.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class LotteryOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind. The click listeners capture the
   * constructor's final parameter, not this field, so they keep calling the activity until unbind
   * removes them.
   */
  public LotteryOrderDetailActivity target;

  /**
   * Each of these four holds a clickable view so unbind can remove its listener; three of them
   * have no activity field at all.
   */
  public View viewOrderCall;

  public View viewCommonTitleBack;

  public View viewOrderKefu;

  public View viewOrderPayNow;

  /**
   * Searches the window's decor view, so the activity's content must be set before this runs.
   */
  @UiThread
  public LotteryOrderDetailActivity_ViewBinding(LotteryOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryOrderDetailActivity_ViewBinding(final LotteryOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.ll_lottery_o_status = Utils.findRequiredViewAsType(source, R.id.ll_lottery_o_status, "field 'll_lottery_o_status'", LinearLayout.class);
    // Stored as a plain View with no cast, so a view of any type with this id is accepted; the
    // same holds for v_lottery_line and v_lottery_o_winning.
    target.v_lottery_o_status = Utils.findRequiredView(source, R.id.v_lottery_o_status, "field 'v_lottery_o_status'");
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusContext = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusContext, "field 'tvOrderStatusContext'", TextView.class);
    target.tv_lottery_coupon = Utils.findRequiredViewAsType(source, R.id.tv_lottery_coupon, "field 'tv_lottery_coupon'", TextView.class);
    target.llOrderPay = Utils.findRequiredViewAsType(source, R.id.llOrderPay, "field 'llOrderPay'", LinearLayout.class);
    target.tvOrderLostTime = Utils.findRequiredViewAsType(source, R.id.tvOrderLostTime, "field 'tvOrderLostTime'", TextView.class);
    target.tvOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPayPrice, "field 'tvOrderPayPrice'", TextView.class);
    // Looked up once and used twice: it is cast to TextView for the field and given the pay-now
    // listener, so both refer to the same view object.
    view = Utils.findRequiredView(source, R.id.tvOrderPayNow, "field 'tvOrderPayNow' and method 'btnTvOrderPayNow'");
    target.tvOrderPayNow = Utils.castView(view, R.id.tvOrderPayNow, "field 'tvOrderPayNow'", TextView.class);
    viewOrderPayNow = view;
    // The debouncing listener helps stop a quick double tap from calling btnTvOrderPayNow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvOrderPayNow(p0);
      }
    });
    target.tv_lottery_o_title = Utils.findRequiredViewAsType(source, R.id.tv_lottery_o_title, "field 'tv_lottery_o_title'", TextView.class);
    target.tvOrderContact = Utils.findRequiredViewAsType(source, R.id.tvOrderContact, "field 'tvOrderContact'", TextView.class);
    target.tvOrderContactPhone = Utils.findRequiredViewAsType(source, R.id.tvOrderContactPhone, "field 'tvOrderContactPhone'", TextView.class);
    target.tv_lottery_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_lottery_pay_price, "field 'tv_lottery_pay_price'", TextView.class);
    target.llOrderId = Utils.findRequiredViewAsType(source, R.id.llOrderId, "field 'llOrderId'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.llOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.llOrderCreateTime, "field 'llOrderCreateTime'", LinearLayout.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.ll_order_kefu_item = Utils.findRequiredViewAsType(source, R.id.ll_order_kefu_item, "field 'll_order_kefu_item'", LinearLayout.class);
    target.v_lottery_line = Utils.findRequiredView(source, R.id.v_lottery_line, "field 'v_lottery_line'");
    target.ll_lottery_o_winning2 = Utils.findRequiredViewAsType(source, R.id.ll_lottery_o_winning2, "field 'll_lottery_o_winning2'", LinearLayout.class);
    target.v_lottery_o_winning = Utils.findRequiredView(source, R.id.v_lottery_o_winning, "field 'v_lottery_o_winning'");
    target.payweb = Utils.findRequiredViewAsType(source, R.id.payweb, "field 'payweb'", RelativeLayout.class);
    // These are bound as ViewStub objects. A ViewStub leaves the hierarchy when inflated, so after
    // inflation these fields still point at the stubs, not at the inflated layouts.
    target.vs_lottery_order_step = Utils.findRequiredViewAsType(source, R.id.vs_lottery_order_step, "field 'vs_lottery_order_step'", ViewStub.class);
    target.vs_lottery_step = Utils.findRequiredViewAsType(source, R.id.vs_lottery_step, "field 'vs_lottery_step'", ViewStub.class);
    target.vs_lottery_step3 = Utils.findRequiredViewAsType(source, R.id.vs_lottery_step3, "field 'vs_lottery_step3'", ViewStub.class);
    target.ll_user_splendid = Utils.findRequiredViewAsType(source, R.id.ll_user_splendid, "field 'll_user_splendid'", LinearLayout.class);
    target.xrv_user_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_user_recommend, "field 'xrv_user_recommend'", RecyclerView.class);
    // This row has no field; it is looked up only to receive the call handler.
    view = Utils.findRequiredView(source, R.id.ll_order_call, "method 'btnOrderCall'");
    viewOrderCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOrderCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewCommonTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_kefu, "method 'btnOrderKefu'");
    viewOrderKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOrderKefu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the instance field be cleared before the views are, so a repeated
    // call is caught by the null check.
    LotteryOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only activity fields are nulled here; the views themselves are untouched apart from their
    // click listeners below.
    target.tvCommonTitle = null;
    target.ll_lottery_o_status = null;
    target.v_lottery_o_status = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusContext = null;
    target.tv_lottery_coupon = null;
    target.llOrderPay = null;
    target.tvOrderLostTime = null;
    target.tvOrderPayPrice = null;
    target.tvOrderPayNow = null;
    target.tv_lottery_o_title = null;
    target.tvOrderContact = null;
    target.tvOrderContactPhone = null;
    target.tv_lottery_pay_price = null;
    target.llOrderId = null;
    target.tvOrderId = null;
    target.llOrderCreateTime = null;
    target.tvOrderCreateTime = null;
    target.ll_order_kefu_item = null;
    target.v_lottery_line = null;
    target.ll_lottery_o_winning2 = null;
    target.v_lottery_o_winning = null;
    target.payweb = null;
    target.vs_lottery_order_step = null;
    target.vs_lottery_step = null;
    target.vs_lottery_step3 = null;
    target.ll_user_splendid = null;
    target.xrv_user_recommend = null;

    // Removing the listeners drops their captured reference to the activity, so these views no
    // longer call into it.
    viewOrderPayNow.setOnClickListener(null);
    viewOrderPayNow = null;
    viewOrderCall.setOnClickListener(null);
    viewOrderCall = null;
    viewCommonTitleBack.setOnClickListener(null);
    viewCommonTitleBack = null;
    viewOrderKefu.setOnClickListener(null);
    viewOrderKefu = null;
  }
}
