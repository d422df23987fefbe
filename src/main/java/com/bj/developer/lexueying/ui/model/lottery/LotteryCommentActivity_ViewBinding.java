/*
 * Connects the views of a LotteryCommentActivity layout to the activity's fields and sends taps on
 * two of them to its handler methods, and later undoes all of this. The binding constructor looks
 * up each view by resource id under a source view, checks its type and assigns it to the matching
 * activity field. The two clickable views are also kept in fields here so that unbind can detach
 * their listeners. unbind works once; a second call throws.
 */
package com.bj.developer.lexueying.ui.model.lottery;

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
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LotteryCommentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  public LotteryCommentActivity target;

  /**
   * Kept only so unbind can remove the click listener from the view.
   */
  public View ivToTopView;

  public View commonTitleBackView;

  @UiThread
  public LotteryCommentActivity_ViewBinding(LotteryCommentActivity target) {
    // Searches the window's whole view tree, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryCommentActivity_ViewBinding(final LotteryCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // text names the field in that error.
    target.elGoodsListContains = Utils.findRequiredViewAsType(source, R.id.elGoodsListContains, "field 'elGoodsListContains'", EmptyLayout.class);
    target.xrvCommentList = Utils.findRequiredViewAsType(source, R.id.xrvCommentList, "field 'xrvCommentList'", XRecyclerView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    // Looked up once and used twice, as the ivToTop field after a checked cast and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
    target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view on to btnIvToTop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvToTop(clicked);
      }
    });
    target.ll_lottery_spell = Utils.findRequiredViewAsType(source, R.id.ll_lottery_spell, "field 'll_lottery_spell'", LinearLayout.class);
    target.tv_lottery_status = Utils.findRequiredViewAsType(source, R.id.tv_lottery_status, "field 'tv_lottery_status'", TextView.class);
    target.ll_lottery_product2 = Utils.findRequiredViewAsType(source, R.id.ll_lottery_product2, "field 'll_lottery_product2'", LinearLayout.class);
    target.tv_lottery_price2 = Utils.findRequiredViewAsType(source, R.id.tv_lottery_price2, "field 'tv_lottery_price2'", TextView.class);
    target.tv_lottery_hint = Utils.findRequiredViewAsType(source, R.id.tv_lottery_hint, "field 'tv_lottery_hint'", TextView.class);
    target.rl_lottery_start = Utils.findRequiredViewAsType(source, R.id.rl_lottery_start, "field 'rl_lottery_start'", RelativeLayout.class);
    target.tv_lottery_d_price2 = Utils.findRequiredViewAsType(source, R.id.tv_lottery_d_price2, "field 'tv_lottery_d_price2'", TextView.class);
    target.ll_lottery_product = Utils.findRequiredViewAsType(source, R.id.ll_lottery_product, "field 'll_lottery_product'", LinearLayout.class);
    target.tv_lottery_price = Utils.findRequiredViewAsType(source, R.id.tv_lottery_price, "field 'tv_lottery_price'", TextView.class);
    // The back button gets only a click handler and no activity field, so the activity cannot read
    // this view.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    commonTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvCommonTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryCommentActivity target = this.target;
    // Reading target before clearing it lets a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elGoodsListContains = null;
    target.xrvCommentList = null;
    target.tvCommonTitle = null;
    target.ivToTop = null;
    target.ll_lottery_spell = null;
    target.tv_lottery_status = null;
    target.ll_lottery_product2 = null;
    target.tv_lottery_price2 = null;
    target.tv_lottery_hint = null;
    target.rl_lottery_start = null;
    target.tv_lottery_d_price2 = null;
    target.ll_lottery_product = null;
    target.tv_lottery_price = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    commonTitleBackView.setOnClickListener(null);
    commonTitleBackView = null;
  }
}
