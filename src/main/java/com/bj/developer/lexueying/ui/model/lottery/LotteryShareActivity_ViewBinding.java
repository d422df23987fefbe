/*
 * Binds LotteryShareActivity's hint text, share image and user flipper, and wires the share and
 * close taps, in ButterKnife's generated style. unbind clears the fields and both listeners.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class LotteryShareActivity_ViewBinding implements Unbinder {
  public LotteryShareActivity target;

  public View shareView;

  public View closeView;

  @UiThread
  public LotteryShareActivity_ViewBinding(LotteryShareActivity target, View source) {
    this.target = target;

    View view;
    target.tv_lottery_hint1 = Utils.findRequiredViewAsType(source, R.id.tv_lottery_hint1, "field 'tv_lottery_hint1'", TextView.class);
    // The share image is both a bound field and a click source, so it is looked up once and cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.iv_lottery_share, "field 'iv_lottery_share' and method 'btnIvShare'");
    target.iv_lottery_share = Utils.castView(view, R.id.iv_lottery_share, "field 'iv_lottery_share'", ImageView.class);
    shareView = view;
    // The debounced listener drops rapid repeat taps. Together with the subscription reset in
    // shareWithImage, this limits duplicate shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvShare(v);
      }
    });
    target.vf_lottery_user = Utils.findRequiredViewAsType(source, R.id.vf_lottery_user, "field 'vf_lottery_user'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.v_lottery_close, "method 'btnClose'");
    closeView = view;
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
    LotteryShareActivity target = this.target;
    // Throws on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_lottery_hint1 = null;
    target.iv_lottery_share = null;
    target.vf_lottery_user = null;

    // Clearing the listeners releases the handlers' references to the dialog.
    shareView.setOnClickListener(null);
    shareView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
