/*
 * Binds GoodsT5DetailActivity's view fields and click handlers to views found under a root view,
 * using ButterKnife's Utils lookups. The constructor finds each id and casts it to the field type.
 * For clickable views it stores the view and installs a DebouncingOnClickListener that calls the
 * activity method named in the description. Unlike the confirm-order binding, it has no base
 * binding and implements Unbinder itself. unbind clears the fields and listeners and marks the
 * binding as spent, so it can run only once.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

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
import com.bj.developer.lexueying.view.AspectFrameLayout;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerGoodsT5Indicator;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodsT5DetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as released.
   */
  public GoodsT5DetailActivity target;

  /**
   * Views that got click listeners, kept for listener removal; the go-home and share views have no
   * activity field, so these are their only references.
   */
  public View rlDetailBackView;
  public View tvProductBuyView;
  public View llProductServersView;
  public View llProductGoHomeView;
  public View llProductShareView;

  @UiThread
  public GoodsT5DetailActivity_ViewBinding(GoodsT5DetailActivity target) {
    // Searches from the decor view, which covers the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsT5DetailActivity_ViewBinding(final GoodsT5DetailActivity target, View source) {
    this.target = target;

    View view;
    // rl_detail_back is both a field and the trigger for btnIvHotelTitleBack, so it takes the
    // find-then-cast form instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.rl_detail_back, "field 'rl_detail_back' and method 'btnIvHotelTitleBack'");
    target.rl_detail_back = Utils.castView(view, R.id.rl_detail_back, "field 'rl_detail_back'", RelativeLayout.class);
    rlDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvHotelTitleBack(v);
      }
    });
    // A missing id or a mismatched type makes findRequiredViewAsType throw with this description,
    // so layout changes must keep these ids and classes.
    target.rl_detail_share = Utils.findRequiredViewAsType(source, R.id.rl_detail_share, "field 'rl_detail_share'", FrameLayout.class);
    target.rl_detail_search = Utils.findRequiredViewAsType(source, R.id.rl_detail_search, "field 'rl_detail_search'", FrameLayout.class);
    target.rlTopHotelTitle = Utils.findRequiredViewAsType(source, R.id.rlTopHotelTitle, "field 'rlTopHotelTitle'", AspectFrameLayout.class);
    target.elYczl2parkContainer = Utils.findRequiredViewAsType(source, R.id.elYczl2parkContainer, "field 'elYczl2parkContainer'", EmptyLayout.class);
    target.rl_product_item = Utils.findRequiredViewAsType(source, R.id.rl_product_item, "field 'rl_product_item'", RelativeLayout.class);
    target.goods_t5_title = Utils.findRequiredViewAsType(source, R.id.goods_t5_title, "field 'goods_t5_title'", TextView.class);
    target.ivHotelShareRight = Utils.findRequiredViewAsType(source, R.id.ivHotelShareRight, "field 'ivHotelShareRight'", ImageView.class);
    target.incFooterBuy = Utils.findRequiredViewAsType(source, R.id.incFooterBuy, "field 'incFooterBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvProductBuy, "field 'tvProductBuy' and method 'btnTvProductBuy'");
    target.tvProductBuy = Utils.castView(view, R.id.tvProductBuy, "field 'tvProductBuy'", TextView.class);
    tvProductBuyView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to btnTvProductBuy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvProductBuy(v);
      }
    });
    target.tv_hotel_sellout = Utils.findRequiredViewAsType(source, R.id.tv_hotel_sellout, "field 'tv_hotel_sellout'", TextView.class);
    target.viewPagerGoodsT5Indicator1 = Utils.findRequiredViewAsType(source, R.id.viewPagerGoodsT5Indicator1, "field 'viewPagerGoodsT5Indicator1'", ViewPagerGoodsT5Indicator.class);
    target.sv_user_red = Utils.findRequiredViewAsType(source, R.id.sv_user_red, "field 'sv_user_red'", SimpleDraweeView.class);
    // ll_product_servers is kept both as a LinearLayout field and as the click source for
    // btnIvProductGoServer.
    view = Utils.findRequiredView(source, R.id.ll_product_servers, "field 'll_product_servers' and method 'btnIvProductGoServer'");
    target.ll_product_servers = Utils.castView(view, R.id.ll_product_servers, "field 'll_product_servers'", LinearLayout.class);
    llProductServersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvProductGoServer(v);
      }
    });
    // Bound only for the click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_product_go_home, "method 'btnIvProductGoHome'");
    llProductGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvProductGoHome(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_share, "method 'btnIvProductGoShare'");
    llProductShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvProductGoShare(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsT5DetailActivity target = this.target;
    // Calling unbind twice throws here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views it was given.
    target.rl_detail_back = null;
    target.rl_detail_share = null;
    target.rl_detail_search = null;
    target.rlTopHotelTitle = null;
    target.elYczl2parkContainer = null;
    target.rl_product_item = null;
    target.goods_t5_title = null;
    target.ivHotelShareRight = null;
    target.incFooterBuy = null;
    target.tvProductBuy = null;
    target.tv_hotel_sellout = null;
    target.viewPagerGoodsT5Indicator1 = null;
    target.sv_user_red = null;
    target.ll_product_servers = null;

    // Removing the listeners breaks the path from each view back to the final target the listeners
    // captured.
    rlDetailBackView.setOnClickListener(null);
    rlDetailBackView = null;
    tvProductBuyView.setOnClickListener(null);
    tvProductBuyView = null;
    llProductServersView.setOnClickListener(null);
    llProductServersView = null;
    llProductGoHomeView.setOnClickListener(null);
    llProductGoHomeView = null;
    llProductShareView.setOnClickListener(null);
    llProductShareView = null;
  }
}
