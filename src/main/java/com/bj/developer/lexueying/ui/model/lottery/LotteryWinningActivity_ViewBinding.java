/*
 * Binds LotteryWinningActivity's annotated fields to views in its layout and connects four click
 * targets to its handler methods. The constructor looks up each view by id, failing when a
 * required one is missing or has the wrong type. It also keeps each clickable view so that unbind
 * can detach its listener later. unbind clears the activity's view fields and those listeners;
 * calling it a second time throws IllegalStateException.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class LotteryWinningActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  public LotteryWinningActivity target;

  /**
   * The four fields hold the views that received click listeners, kept only so unbind can remove
   * those listeners.
   */
  public View view2131297015;
  public View view2131298290;
  public View view2131296673;
  public View view2131297332;

  @UiThread
  public LotteryWinningActivity_ViewBinding(LotteryWinningActivity target) {
    // Binding from the activity alone searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryWinningActivity_ViewBinding(final LotteryWinningActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error message.
    target.elGoodsListContains = Utils.findRequiredViewAsType(source, R.id.elGoodsListContains, "field 'elGoodsListContains'", EmptyLayout.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.rv_lottery_winning = Utils.findRequiredViewAsType(source, R.id.rv_lottery_winning, "field 'rv_lottery_winning'", RecyclerView.class);
    target.iv_lottery_p_icon = Utils.findRequiredViewAsType(source, R.id.iv_lottery_p_icon, "field 'iv_lottery_p_icon'", SimpleDraweeView.class);
    target.tv_lottery_p_title = Utils.findRequiredViewAsType(source, R.id.tv_lottery_p_title, "field 'tv_lottery_p_title'", TextView.class);
    target.tv_lottery_prize = Utils.findRequiredViewAsType(source, R.id.tv_lottery_prize, "field 'tv_lottery_prize'", TextView.class);
    target.iv_lottery_prize = Utils.findRequiredViewAsType(source, R.id.iv_lottery_prize, "field 'iv_lottery_prize'", ImageView.class);
    target.tv_lottery_hint = Utils.findRequiredViewAsType(source, R.id.tv_lottery_hint, "field 'tv_lottery_hint'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field and stored
    // for unbind. DebouncingOnClickListener drops a click that follows another too quickly, so a
    // double tap calls the handler once.
    view = Utils.findRequiredView(source, R.id.tv_lottery_servers, "field 'tv_lottery_servers' and method 'btnOrderCall'");
    target.tv_lottery_servers = Utils.castView(view, R.id.tv_lottery_servers, "field 'tv_lottery_servers'", TextView.class);
    view2131298290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOrderCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lottery_all, "field 'll_lottery_all' and method 'btnLotteryAll'");
    target.ll_lottery_all = Utils.castView(view, R.id.ll_lottery_all, "field 'll_lottery_all'", LinearLayout.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLotteryAll(p0);
      }
    });
    target.ll_user_splendid = Utils.findRequiredViewAsType(source, R.id.ll_user_splendid, "field 'll_user_splendid'", LinearLayout.class);
    target.xrv_user_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_user_recommend, "field 'xrv_user_recommend'", RecyclerView.class);
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    target.rv_lottery_coupon = Utils.findRequiredViewAsType(source, R.id.rv_lottery_coupon, "field 'rv_lottery_coupon'", RecyclerView.class);
    target.ll_lottery_winning = Utils.findRequiredViewAsType(source, R.id.ll_lottery_winning, "field 'll_lottery_winning'", LinearLayout.class);
    // v_user_splendid1 is a plain View, so no cast is needed.
    target.v_user_splendid1 = Utils.findRequiredView(source, R.id.v_user_splendid1, "field 'v_user_splendid1'");
    // The back button and rl_lottery_detail have no field in the activity; they are bound only for
    // their click handlers.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lottery_detail, "method 'btnGoLotteryDetail'");
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGoLotteryDetail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryWinningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.elGoodsListContains = null;
    target.tvCommonTitle = null;
    target.rv_lottery_winning = null;
    target.iv_lottery_p_icon = null;
    target.tv_lottery_p_title = null;
    target.tv_lottery_prize = null;
    target.iv_lottery_prize = null;
    target.tv_lottery_hint = null;
    target.tv_lottery_servers = null;
    target.ll_lottery_all = null;
    target.ll_user_splendid = null;
    target.xrv_user_recommend = null;
    target.tv_recommend_title = null;
    target.rv_lottery_coupon = null;
    target.ll_lottery_winning = null;
    target.v_user_splendid1 = null;

    // Removing the listeners stops these views from keeping callbacks that reference the activity.
    view2131298290.setOnClickListener(null);
    view2131298290 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
  }
}
