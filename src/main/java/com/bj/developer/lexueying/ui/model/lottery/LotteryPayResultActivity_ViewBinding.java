/*
 * Binds LotteryPayResultActivity's views and back-button click in ButterKnife's generated style.
 * The constructor looks up each annotated view by id under the source view and writes it into the
 * activity's fields. unbind nulls those fields again and removes the click listener. The target
 * and back view are held so unbind can undo exactly what the constructor set.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.support.v7.widget.RecyclerView;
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

public class LotteryPayResultActivity_ViewBinding implements Unbinder {
  public LotteryPayResultActivity target;

  public View backView;

  @UiThread
  public LotteryPayResultActivity_ViewBinding(LotteryPayResultActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryPayResultActivity_ViewBinding(final LotteryPayResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or has
    // another type, rather than leaving a null field.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.rv_lottery_img = Utils.findRequiredViewAsType(source, R.id.rv_lottery_img, "field 'rv_lottery_img'", RecyclerView.class);
    target.rl_lottery_status = Utils.findRequiredViewAsType(source, R.id.rl_lottery_status, "field 'rl_lottery_status'", RelativeLayout.class);
    target.iv_lottery_status1 = Utils.findRequiredViewAsType(source, R.id.iv_lottery_status1, "field 'iv_lottery_status1'", ImageView.class);
    target.iv_lottery_status2 = Utils.findRequiredViewAsType(source, R.id.iv_lottery_status2, "field 'iv_lottery_status2'", ImageView.class);
    // iv_lottery_status3 is declared as a plain View, so no cast is needed.
    target.iv_lottery_status3 = Utils.findRequiredView(source, R.id.iv_lottery_status3, "field 'iv_lottery_status3'");
    target.tv_lottery_user_num = Utils.findRequiredViewAsType(source, R.id.tv_lottery_user_num, "field 'tv_lottery_user_num'", TextView.class);
    target.tv_lottery_hour = Utils.findRequiredViewAsType(source, R.id.tv_lottery_hour, "field 'tv_lottery_hour'", TextView.class);
    target.tv_lottery_minute = Utils.findRequiredViewAsType(source, R.id.tv_lottery_minute, "field 'tv_lottery_minute'", TextView.class);
    target.tv_lottery_second = Utils.findRequiredViewAsType(source, R.id.tv_lottery_second, "field 'tv_lottery_second'", TextView.class);
    target.ll_lottery_share = Utils.findRequiredViewAsType(source, R.id.ll_lottery_share, "field 'll_lottery_share'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    backView = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's back handler,
    // which finishes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvCommonTitleBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryPayResultActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.rv_lottery_img = null;
    target.rl_lottery_status = null;
    target.iv_lottery_status1 = null;
    target.iv_lottery_status2 = null;
    target.iv_lottery_status3 = null;
    target.tv_lottery_user_num = null;
    target.tv_lottery_hour = null;
    target.tv_lottery_minute = null;
    target.tv_lottery_second = null;
    target.ll_lottery_share = null;

    // Removing the listener releases the anonymous handler's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
