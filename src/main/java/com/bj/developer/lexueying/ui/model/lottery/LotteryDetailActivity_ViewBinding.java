/*
 * Binds the lottery detail screen's views into fields of a LotteryDetailActivity and clears them
 * again. The constructor finds each view by id under a source view, casts it to the field's
 * declared type and assigns it to the target. It also attaches a debounced click listener to the
 * title back button, which calls the target's btnIvCommonTitleBack. unbind reverses this and may
 * be called only once; afterwards the target's view fields are null and the back button no longer
 * references the activity.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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

public class LotteryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  public LotteryDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given, since the back button has no
   * field of its own on the target.
   */
  public View ivCommonTitleBackView;

  @UiThread
  public LotteryDetailActivity_ViewBinding(LotteryDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; a missing id makes the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryDetailActivity_ViewBinding(final LotteryDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type. A layout change that drops or retypes one of these ids therefore
    // fails here, at binding time.
    target.elContainer = Utils.findRequiredViewAsType(source, R.id.elContainer, "field 'elContainer'", EmptyLayout.class);
    target.vp_lottery = Utils.findRequiredViewAsType(source, R.id.vp_lottery, "field 'vp_lottery'", ViewPager.class);
    target.ivShareRight = Utils.findRequiredViewAsType(source, R.id.ivShareRight, "field 'ivShareRight'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.incFooterBuy = Utils.findRequiredViewAsType(source, R.id.incFooterBuy, "field 'incFooterBuy'", LinearLayout.class);
    target.tv_lottery_d_price2 = Utils.findRequiredViewAsType(source, R.id.tv_lottery_d_price2, "field 'tv_lottery_d_price2'", TextView.class);
    target.ll_lottery_spell = Utils.findRequiredViewAsType(source, R.id.ll_lottery_spell, "field 'll_lottery_spell'", LinearLayout.class);
    target.fl_lottery_hint = Utils.findRequiredViewAsType(source, R.id.fl_lottery_hint, "field 'fl_lottery_hint'", FrameLayout.class);
    target.rl_lottery_start = Utils.findRequiredViewAsType(source, R.id.rl_lottery_start, "field 'rl_lottery_start'", RelativeLayout.class);
    target.tv_lottery_status = Utils.findRequiredViewAsType(source, R.id.tv_lottery_status, "field 'tv_lottery_status'", TextView.class);
    target.ll_lottery_product = Utils.findRequiredViewAsType(source, R.id.ll_lottery_product, "field 'll_lottery_product'", LinearLayout.class);
    target.tv_lottery_price = Utils.findRequiredViewAsType(source, R.id.tv_lottery_price, "field 'tv_lottery_price'", TextView.class);
    target.ll_lottery_product2 = Utils.findRequiredViewAsType(source, R.id.ll_lottery_product2, "field 'll_lottery_product2'", LinearLayout.class);
    target.tv_lottery_hint = Utils.findRequiredViewAsType(source, R.id.tv_lottery_hint, "field 'tv_lottery_hint'", TextView.class);
    target.tv_lottery_price2 = Utils.findRequiredViewAsType(source, R.id.tv_lottery_price2, "field 'tv_lottery_price2'", TextView.class);
    target.ll_lottery_group_item = Utils.findRequiredViewAsType(source, R.id.ll_lottery_group_item, "field 'll_lottery_group_item'", LinearLayout.class);
    target.rv_lottery_img = Utils.findRequiredViewAsType(source, R.id.rv_lottery_img, "field 'rv_lottery_img'", RecyclerView.class);
    target.tv_lottery_group_status = Utils.findRequiredViewAsType(source, R.id.tv_lottery_group_status, "field 'tv_lottery_group_status'", TextView.class);
    // The back button is looked up without a cast because it is bound only to a click handler, not
    // to a field.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    ivCommonTitleBackView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable step has run on the main
    // thread, so a quick double tap runs btnIvCommonTitleBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryDetailActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared before the fields, so this
    // binder is marked unbound even while the fields are being nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; this list must match the
    // assignments made in the constructor.
    target.elContainer = null;
    target.vp_lottery = null;
    target.ivShareRight = null;
    target.tvCommonTitle = null;
    target.incFooterBuy = null;
    target.tv_lottery_d_price2 = null;
    target.ll_lottery_spell = null;
    target.fl_lottery_hint = null;
    target.rl_lottery_start = null;
    target.tv_lottery_status = null;
    target.ll_lottery_product = null;
    target.tv_lottery_price = null;
    target.ll_lottery_product2 = null;
    target.tv_lottery_hint = null;
    target.tv_lottery_price2 = null;
    target.ll_lottery_group_item = null;
    target.rv_lottery_img = null;
    target.tv_lottery_group_status = null;

    // The anonymous listener captures the target, so removing it breaks the back button's path
    // back to the activity.
    ivCommonTitleBackView.setOnClickListener(null);
    ivCommonTitleBackView = null;
  }
}
