/*
 * Connects LotteryInputSelePayActivity to the views inside a caller-supplied root view and wires
 * four click handlers, then undoes all of it in unbind. The constructor looks up each view by id
 * and stores typed references in the activity's fields. It also keeps its own reference to every
 * clickable view and attaches a debouncing listener that forwards the click to the matching
 * activity method. unbind may run only once after construction: it clears the activity fields
 * first and then removes each listener through the references held here.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;

public class LotteryInputSelePayActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public LotteryInputSelePayActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's tvHOSubmitOrder field points at
   * the same view.
   */
  public View viewHOSubmitOrder;

  public View viewCrlWebChat;

  public View viewCrlAlipay;

  public View viewLotteryClose;

  @UiThread
  public LotteryInputSelePayActivity_ViewBinding(final LotteryInputSelePayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent under source, so a layout without it fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tvHOSubmitOrder, "field 'tvHOSubmitOrder' and method 'btnTvHOSubmitOrder'");
    target.tvHOSubmitOrder = Utils.castView(view, R.id.tvHOSubmitOrder, "field 'tvHOSubmitOrder'", TextView.class);
    viewHOSubmitOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvHOSubmitOrder(p0);
      }
    });
    target.rl_lottery_pay = Utils.findRequiredViewAsType(source, R.id.rl_lottery_pay, "field 'rl_lottery_pay'", RelativeLayout.class);
    target.tvHOPayShould = Utils.findRequiredViewAsType(source, R.id.tvHOPayShould, "field 'tvHOPayShould'", TextView.class);
    view = Utils.findRequiredView(source, R.id.crlWebChat, "field 'crlWebChat' and method 'btnCrlWebChat'");
    target.crlWebChat = Utils.castView(view, R.id.crlWebChat, "field 'crlWebChat'", CheckableRelativeLayout.class);
    viewCrlWebChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCrlWebChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crlAlipay, "field 'crlAlipay' and method 'btnCrlAlipay'");
    target.crlAlipay = Utils.castView(view, R.id.crlAlipay, "field 'crlAlipay'", CheckableRelativeLayout.class);
    viewCrlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCrlAlipay(p0);
      }
    });
    // The close view gets a click handler but no activity field, so viewLotteryClose is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.v_lottery_close, "method 'btnClose'");
    viewLotteryClose = view;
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
    LotteryInputSelePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHOSubmitOrder = null;
    target.rl_lottery_pay = null;
    target.tvHOPayShould = null;
    target.crlWebChat = null;
    target.crlAlipay = null;

    viewHOSubmitOrder.setOnClickListener(null);
    viewHOSubmitOrder = null;
    viewCrlWebChat.setOnClickListener(null);
    viewCrlWebChat = null;
    viewCrlAlipay.setOnClickListener(null);
    viewCrlAlipay = null;
    viewLotteryClose.setOnClickListener(null);
    viewLotteryClose = null;
  }
}
