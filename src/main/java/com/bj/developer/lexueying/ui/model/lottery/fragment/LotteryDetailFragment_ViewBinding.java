/*
 * Connects LotteryDetailFragment to its layout. The constructor finds each required view by id,
 * casts it to the field's type and writes it into the fragment's fields. It gives three views
 * click listeners that ignore rapid repeat clicks and forward to the fragment's handler methods.
 * unbind clears those fields and listeners, and must be called only once per binding.
 */
package com.bj.developer.lexueying.ui.model.lottery.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.loading.PullableScrollView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

public class LotteryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null means the bindings are already cleared.
   */
  public LotteryDetailFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  public View ivToTopClickView;
  public View lotteryAllClickView;
  public View lotteryMoreClickView;

  /**
   * Each lookup fails with an error naming the field or method described in the string if the id
   * is missing from source or the view has a different type.
   */
  @UiThread
  public LotteryDetailFragment_ViewBinding(final LotteryDetailFragment target, View source) {
    this.target = target;

    target.sv_lottery = Utils.findRequiredViewAsType(source, R.id.sv_lottery, "field 'sv_lottery'", PullableScrollView.class);
    target.bn_lottery_banner = Utils.findRequiredViewAsType(source, R.id.bn_lottery_banner, "field 'bn_lottery_banner'", Banner.class);
    target.tv_lottery_banner_count = Utils.findRequiredViewAsType(source, R.id.tv_lottery_banner_count, "field 'tv_lottery_banner_count'", TextView.class);
    target.tv_lottery_title = Utils.findRequiredViewAsType(source, R.id.tv_lottery_title, "field 'tv_lottery_title'", TextView.class);
    target.tv_lottery_price = Utils.findRequiredViewAsType(source, R.id.tv_lottery_price, "field 'tv_lottery_price'", TextView.class);
    target.tv_lottery_price_up = Utils.findRequiredViewAsType(source, R.id.tv_lottery_price_up, "field 'tv_lottery_price_up'", TextView.class);
    target.tv_lottery_form_price = Utils.findRequiredViewAsType(source, R.id.tv_lottery_form_price, "field 'tv_lottery_form_price'", TextView.class);
    target.ll_lottery_time = Utils.findRequiredViewAsType(source, R.id.ll_lottery_time, "field 'll_lottery_time'", LinearLayout.class);
    target.tv_lottery_winning = Utils.findRequiredViewAsType(source, R.id.tv_lottery_winning, "field 'tv_lottery_winning'", TextView.class);
    target.tv_lottery_monthly = Utils.findRequiredViewAsType(source, R.id.tv_lottery_monthly, "field 'tv_lottery_monthly'", TextView.class);
    target.tv_lottery_day = Utils.findRequiredViewAsType(source, R.id.tv_lottery_day, "field 'tv_lottery_day'", TextView.class);
    target.tv_lottery_hour = Utils.findRequiredViewAsType(source, R.id.tv_lottery_hour, "field 'tv_lottery_hour'", TextView.class);
    target.tv_lottery_minute = Utils.findRequiredViewAsType(source, R.id.tv_lottery_minute, "field 'tv_lottery_minute'", TextView.class);
    target.ll_lottery_rule = Utils.findRequiredViewAsType(source, R.id.ll_lottery_rule, "field 'll_lottery_rule'", LinearLayout.class);
    target.wv_lottery_rule = Utils.findRequiredViewAsType(source, R.id.wv_lottery_rule, "field 'wv_lottery_rule'", WebView.class);
    target.ll_lottery_detail = Utils.findRequiredViewAsType(source, R.id.ll_lottery_detail, "field 'll_lottery_detail'", LinearLayout.class);
    target.wv_lottery_detail = Utils.findRequiredViewAsType(source, R.id.wv_lottery_detail, "field 'wv_lottery_detail'", WebView.class);
    View view;
    // ivToTop is both a field and a click target, so it is looked up once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
    target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
    ivToTopClickView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap triggers
    // btnIvToTop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvToTop(clicked);
      }
    });
    target.fl_lottery_user = Utils.findRequiredViewAsType(source, R.id.fl_lottery_user, "field 'fl_lottery_user'", FrameLayout.class);
    target.ll_lottery_winning = Utils.findRequiredViewAsType(source, R.id.ll_lottery_winning, "field 'll_lottery_winning'", LinearLayout.class);
    // Same pattern as ivToTop: one lookup serves both the field and btnLotteryAll.
    view = Utils.findRequiredView(source, R.id.ll_lottery_all, "field 'll_lottery_all' and method 'btnLotteryAll'");
    target.ll_lottery_all = Utils.castView(view, R.id.ll_lottery_all, "field 'll_lottery_all'", LinearLayout.class);
    lotteryAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnLotteryAll(clicked);
      }
    });
    target.rv_lottery_winning = Utils.findRequiredViewAsType(source, R.id.rv_lottery_winning, "field 'rv_lottery_winning'", RecyclerView.class);
    target.ll_product_comment = Utils.findRequiredViewAsType(source, R.id.ll_product_comment, "field 'll_product_comment'", LinearLayout.class);
    target.tv_product_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_product_comment_num, "field 'tv_product_comment_num'", TextView.class);
    target.xrv_product_comment = Utils.findRequiredViewAsType(source, R.id.xrv_product_comment, "field 'xrv_product_comment'", RecyclerView.class);
    target.tv_product_comment_more = Utils.findRequiredViewAsType(source, R.id.tv_product_comment_more, "field 'tv_product_comment_more'", TextView.class);
    // tv_lottery_more has no field, only a click handler, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tv_lottery_more, "method 'btnLotteryMore'");
    lotteryMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnLotteryMore(clicked);
      }
    });
  }

  /**
   * Nulls every view field so the fragment stops holding onto the destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    LotteryDetailFragment target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a re-entrant call fails at the check above.
    this.target = null;

    target.sv_lottery = null;
    target.bn_lottery_banner = null;
    target.tv_lottery_banner_count = null;
    target.tv_lottery_title = null;
    target.tv_lottery_price = null;
    target.tv_lottery_price_up = null;
    target.tv_lottery_form_price = null;
    target.ll_lottery_time = null;
    target.tv_lottery_winning = null;
    target.tv_lottery_monthly = null;
    target.tv_lottery_day = null;
    target.tv_lottery_hour = null;
    target.tv_lottery_minute = null;
    target.ll_lottery_rule = null;
    target.wv_lottery_rule = null;
    target.ll_lottery_detail = null;
    target.wv_lottery_detail = null;
    target.ivToTop = null;
    target.fl_lottery_user = null;
    target.ll_lottery_winning = null;
    target.ll_lottery_all = null;
    target.rv_lottery_winning = null;
    target.ll_product_comment = null;
    target.tv_product_comment_num = null;
    target.xrv_product_comment = null;
    target.tv_product_comment_more = null;

    // Removing the listeners breaks the link from the views back to the fragment's handler
    // methods.
    ivToTopClickView.setOnClickListener(null);
    ivToTopClickView = null;
    lotteryAllClickView.setOnClickListener(null);
    lotteryAllClickView = null;
    lotteryMoreClickView.setOnClickListener(null);
    lotteryMoreClickView = null;
  }
}
