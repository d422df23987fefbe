/*
 * Binds BaseProductFragment's product-page views from a source view that the caller supplies,
 * fills the matching fragment fields, and wires four clickable views to the fragment's handlers.
 * All lookups run in the constructor, and each one throws immediately if a required id is missing
 * or has the wrong type. The four clickable views are also held here so that unbind() can remove
 * their listeners, and unbind() nulls each fragment field it set and refuses a second call.
 */
package com.bj.developer.lexueying.ui.model.sql;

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

import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.loading.PullableScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

public class BaseProductFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It becomes null after unbind(), which is how a repeated unbind() is
   * detected.
   */
  public BaseProductFragment target;

  /**
   * Untyped handles to the clickable views, held only so unbind() can detach their listeners.
   */
  public View viewIvToTop;

  public View viewLlProductMoredown;

  public View viewLlProductNotify;

  public View viewTvProductMore;

  /**
   * Only this two-argument form exists, so source must be a view hierarchy that contains all of
   * these ids, such as the fragment's inflated layout.
   */
  @UiThread
  public BaseProductFragment_ViewBinding(final BaseProductFragment target, View source) {
    this.target = target;

    View view;
    // The quoted field text appears only in the IllegalStateException thrown when the id is
    // missing or the view has a different class.
    target.ssvYczl2parkProduct = Utils.findRequiredViewAsType(source, R.id.ssvYczl2parkProduct, "field 'ssvYczl2parkProduct'", PullableScrollView.class);
    // ivToTop is both a field and a click target, so the view is fetched once, cast for the field
    // and kept uncast for unbind().
    view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
    target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
    viewIvToTop = view;
    // The anonymous listener captures the final fragment, and the debouncing base class suppresses
    // rapid repeat clicks before btnIvToTop runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvToTop(v);
      }
    });
    target.ll_detail_top = Utils.findRequiredViewAsType(source, R.id.ll_detail_top, "field 'll_detail_top'", RelativeLayout.class);
    target.iv_detail_banner = Utils.findRequiredViewAsType(source, R.id.iv_detail_banner, "field 'iv_detail_banner'", SimpleDraweeView.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", Banner.class);
    target.tv_product_banner_count = Utils.findRequiredViewAsType(source, R.id.tv_product_banner_count, "field 'tv_product_banner_count'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    target.tvProductSubTitle = Utils.findRequiredViewAsType(source, R.id.tvProductSubTitle, "field 'tvProductSubTitle'", TextView.class);
    target.tflProduct = Utils.findRequiredViewAsType(source, R.id.tflProduct, "field 'tflProduct'", TagFlowLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tvUp, "field 'tvUp'", TextView.class);
    target.tv_product_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_product_sale_num, "field 'tv_product_sale_num'", TextView.class);
    target.tv_product_form_price = Utils.findRequiredViewAsType(source, R.id.tv_product_form_price, "field 'tv_product_form_price'", TextView.class);
    target.tv_hotel_comment = Utils.findRequiredViewAsType(source, R.id.tv_hotel_comment, "field 'tv_hotel_comment'", TextView.class);
    target.ll_hotel_comment = Utils.findRequiredViewAsType(source, R.id.ll_hotel_comment, "field 'll_hotel_comment'", LinearLayout.class);
    target.tv_product_comment_more = Utils.findRequiredViewAsType(source, R.id.tv_product_comment_more, "field 'tv_product_comment_more'", TextView.class);
    target.ll_product_notify_dist = Utils.findRequiredViewAsType(source, R.id.ll_product_notify_dist, "field 'll_product_notify_dist'", LinearLayout.class);
    // v_product_buy_notify is stored as a plain View, so no type check is done for it.
    target.v_product_buy_notify = Utils.findRequiredView(source, R.id.v_product_buy_notify, "field 'v_product_buy_notify'");
    target.tv_product_notify_dist = Utils.findRequiredViewAsType(source, R.id.tv_product_notify_dist, "field 'tv_product_notify_dist'", TextView.class);
    target.tv_product_share = Utils.findRequiredViewAsType(source, R.id.tv_product_share, "field 'tv_product_share'", TextView.class);
    target.ll_product_buy_notify = Utils.findRequiredViewAsType(source, R.id.ll_product_buy_notify, "field 'll_product_buy_notify'", LinearLayout.class);
    target.tv_product_buy_notify = Utils.findRequiredViewAsType(source, R.id.tv_product_buy_notify, "field 'tv_product_buy_notify'", TextView.class);
    target.ll_product_detail = Utils.findRequiredViewAsType(source, R.id.ll_product_detail, "field 'll_product_detail'", LinearLayout.class);
    target.ll_product_recommend = Utils.findRequiredViewAsType(source, R.id.ll_product_recommend, "field 'll_product_recommend'", LinearLayout.class);
    target.xrv_product_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_product_recommend, "field 'xrv_product_recommend'", RecyclerView.class);
    // castView throws unless ll_product_moredown is a RelativeLayout; clicks on it call
    // btnProductExpand.
    view = Utils.findRequiredView(source, R.id.ll_product_moredown, "field 'll_product_moredown' and method 'btnProductExpand'");
    target.ll_product_moredown = Utils.castView(view, R.id.ll_product_moredown, "field 'll_product_moredown'", RelativeLayout.class);
    viewLlProductMoredown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnProductExpand(v);
      }
    });
    target.tv_product_moredown = Utils.findRequiredViewAsType(source, R.id.tv_product_moredown, "field 'tv_product_moredown'", TextView.class);
    target.iv_product_moredown = Utils.findRequiredViewAsType(source, R.id.iv_product_moredown, "field 'iv_product_moredown'", ImageView.class);
    target.rl_product_detail_img = Utils.findRequiredViewAsType(source, R.id.rl_product_detail_img, "field 'rl_product_detail_img'", RelativeLayout.class);
    target.ll_product_detail_img = Utils.findRequiredViewAsType(source, R.id.ll_product_detail_img, "field 'll_product_detail_img'", LinearLayout.class);
    target.ll_p_end_time = Utils.findRequiredViewAsType(source, R.id.ll_p_end_time, "field 'll_p_end_time'", LinearLayout.class);
    // llProductNotify has a handler but no fragment field, so the handle stored here is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.llProductNotify, "method 'btnLlProductNotify'");
    viewLlProductNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLlProductNotify(v);
      }
    });
    // Clicks on tv_product_more go to btnGoMainType, whose name does not follow the view id, so a
    // search for the id alone will not find the handler.
    view = Utils.findRequiredView(source, R.id.tv_product_more, "method 'btnGoMainType'");
    viewTvProductMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnGoMainType(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseProductFragment target = this.target;
    // A second call finds target already null and throws rather than working on state that has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding no longer points at the fragment once
    // unbind() finishes.
    this.target = null;

    // Nulling releases the fragment's hold on the views; any later access to these fields fails
    // with a NullPointerException instead of reaching views that are no longer used.
    target.ssvYczl2parkProduct = null;
    target.ivToTop = null;
    target.ll_detail_top = null;
    target.iv_detail_banner = null;
    target.sliderLayout = null;
    target.tv_product_banner_count = null;
    target.tvProductTitle = null;
    target.tvProductSubTitle = null;
    target.tflProduct = null;
    target.llPrice = null;
    target.tvProductPrice = null;
    target.tvUp = null;
    target.tv_product_sale_num = null;
    target.tv_product_form_price = null;
    target.tv_hotel_comment = null;
    target.ll_hotel_comment = null;
    target.tv_product_comment_more = null;
    target.ll_product_notify_dist = null;
    target.v_product_buy_notify = null;
    target.tv_product_notify_dist = null;
    target.tv_product_share = null;
    target.ll_product_buy_notify = null;
    target.tv_product_buy_notify = null;
    target.ll_product_detail = null;
    target.ll_product_recommend = null;
    target.xrv_product_recommend = null;
    target.ll_product_moredown = null;
    target.tv_product_moredown = null;
    target.iv_product_moredown = null;
    target.rl_product_detail_img = null;
    target.ll_product_detail_img = null;
    target.ll_p_end_time = null;

    // Each listener keeps the fragment reachable through its captured target, so the listeners are
    // removed and the handles dropped to break that chain from the views back to the fragment.
    viewIvToTop.setOnClickListener(null);
    viewIvToTop = null;
    viewLlProductMoredown.setOnClickListener(null);
    viewLlProductMoredown = null;
    viewLlProductNotify.setOnClickListener(null);
    viewLlProductNotify = null;
    viewTvProductMore.setOnClickListener(null);
    viewTvProductMore = null;
  }
}
