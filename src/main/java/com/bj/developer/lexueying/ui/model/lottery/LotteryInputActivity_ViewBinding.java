/*
 * Binds the order dialog's name, phone, submit, pay-area and price views into a
 * LotteryInputActivity. Clicks on the submit view and the close view go to its btnTvHOSubmitOrder
 * and btnClose through debounced listeners. unbind may run once and clears those fields and both
 * listeners.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class LotteryInputActivity_ViewBinding implements Unbinder {
  public LotteryInputActivity target;

  public View tvHOSubmitOrderView;

  public View vLotteryCloseView;

  @UiThread
  public LotteryInputActivity_ViewBinding(final LotteryInputActivity target, View source) {
    this.target = target;

    View view;
    target.cetElcName = Utils.findRequiredViewAsType(source, R.id.cetElcName, "field 'cetElcName'", EditText.class);
    target.cetElcPhone = Utils.findRequiredViewAsType(source, R.id.cetElcPhone, "field 'cetElcPhone'", EditText.class);
    // The submit view is both a field and a click target, so it is found once, cast separately for
    // the field, and kept in tvHOSubmitOrderView for unbind.
    view = Utils.findRequiredView(source, R.id.tvHOSubmitOrder, "field 'tvHOSubmitOrder' and method 'btnTvHOSubmitOrder'");
    target.tvHOSubmitOrder = Utils.castView(view, R.id.tvHOSubmitOrder, "field 'tvHOSubmitOrder'", TextView.class);
    tvHOSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvHOSubmitOrder(p0);
      }
    });
    target.rl_lottery_pay = Utils.findRequiredViewAsType(source, R.id.rl_lottery_pay, "field 'rl_lottery_pay'", RelativeLayout.class);
    target.tvHOPayShould = Utils.findRequiredViewAsType(source, R.id.tvHOPayShould, "field 'tvHOPayShould'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_lottery_close, "method 'btnClose'");
    vLotteryCloseView = view;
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
    LotteryInputActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetElcName = null;
    target.cetElcPhone = null;
    target.tvHOSubmitOrder = null;
    target.rl_lottery_pay = null;
    target.tvHOPayShould = null;

    // Both click listeners capture the target, so they are removed along with the fields.
    tvHOSubmitOrderView.setOnClickListener(null);
    tvHOSubmitOrderView = null;
    vLotteryCloseView.setOnClickListener(null);
    vLotteryCloseView = null;
  }
}
