/*
 * Binds a GoodsT5ProductFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id under the given root, checks its class and stores it in a field of the
 * fragment. It also attaches click handlers that call five handler methods on the fragment. unbind
 * reverses this: it nulls every fragment field the constructor set and detaches those five
 * listeners. The constructor has to run before the fragment reads any of these fields, and unbind
 * works only once on a given instance.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerGoodsT5Indicator;
import com.bj.developer.lexueying.view.loading.PullableScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

/**
 * Implements butterknife's Unbinder, so whoever holds this object can release the fragment's view
 * references through unbind without knowing the field list.
 */
public class GoodsT5ProductFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from the constructor until unbind and null
   * afterwards; unbind relies on that null to reject a second call.
   */
  public GoodsT5ProductFragment target;

  /**
   * Untyped reference to the rl_right_adimgv view. It is kept here because unbind clears the
   * fragment's own field before it removes the click listener, so this is the only reference still
   * reachable at that point.
   */
  public View viewRlRightAdimgv;

  /**
   * Untyped reference to rl_right_phoneimgv, kept so unbind can detach its click listener.
   */
  public View viewRlRightPhoneimgv;

  /**
   * Untyped reference to rlProductCoupon, kept so unbind can detach its click listener.
   */
  public View viewRlProductCoupon;

  /**
   * Untyped reference to ll_product_moredown, kept so unbind can detach its click listener.
   */
  public View viewLlProductMoredown;

  /**
   * Untyped reference to ivToTop, kept so unbind can detach its click listener.
   */
  public View viewIvToTop;

  /**
   * Must run on the main thread because it touches views and sets listeners. source is the root
   * the ids are searched under. Each required lookup throws if the id is missing below source or
   * the view is not of the requested class. The quoted string only names the field, and sometimes
   * the method, in that error message. So a layout that drops or retypes any of these ids makes
   * construction fail instead of leaving a null field behind.
   */
  @UiThread
  public GoodsT5ProductFragment_ViewBinding(final GoodsT5ProductFragment target, View source) {
    // Stored before the lookups so that unbind later finds the same fragment whose fields were
    // filled here.
    this.target = target;

    // Each lookup stands on its own; the order of these assignments matters only to the first
    // failure message reported.
    target.ssvYczl2parkProduct = Utils.findRequiredViewAsType(source, R.id.ssvYczl2parkProduct, "field 'ssvYczl2parkProduct'", PullableScrollView.class);
    target.ll_p_end_time = Utils.findRequiredViewAsType(source, R.id.ll_p_end_time, "field 'll_p_end_time'", LinearLayout.class);
    target.tv_time_t1 = Utils.findRequiredViewAsType(source, R.id.tv_time_t1, "field 'tv_time_t1'", TextView.class);
    target.tv_time_t2 = Utils.findRequiredViewAsType(source, R.id.tv_time_t2, "field 'tv_time_t2'", TextView.class);
    target.tv_time_t3 = Utils.findRequiredViewAsType(source, R.id.tv_time_t3, "field 'tv_time_t3'", TextView.class);
    target.tv_time_t4 = Utils.findRequiredViewAsType(source, R.id.tv_time_t4, "field 'tv_time_t4'", TextView.class);
    target.tvProductPrice1 = Utils.findRequiredViewAsType(source, R.id.tvProductPrice1, "field 'tvProductPrice1'", TextView.class);
    target.tvUp1 = Utils.findRequiredViewAsType(source, R.id.tvUp1, "field 'tvUp1'", TextView.class);
    target.tv_product_form_price1 = Utils.findRequiredViewAsType(source, R.id.tv_product_form_price1, "field 'tv_product_form_price1'", TextView.class);
    target.tv_product_zk1 = Utils.findRequiredViewAsType(source, R.id.tv_product_zk1, "field 'tv_product_zk1'", TextView.class);
    target.tv_product_sale_num1 = Utils.findRequiredViewAsType(source, R.id.tv_product_sale_num1, "field 'tv_product_sale_num1'", TextView.class);
    target.ll_detail_ptq = Utils.findRequiredViewAsType(source, R.id.ll_detail_ptq, "field 'll_detail_ptq'", RelativeLayout.class);
    target.tv_ptq_ProductPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_ptq_ProductPrice1, "field 'tv_ptq_ProductPrice1'", TextView.class);
    target.tv_ptq_Up1 = Utils.findRequiredViewAsType(source, R.id.tv_ptq_Up1, "field 'tv_ptq_Up1'", TextView.class);
    target.tv_ptq_cotxt = Utils.findRequiredViewAsType(source, R.id.tv_ptq_cotxt, "field 'tv_ptq_cotxt'", TextView.class);
    target.tv_ptq_cosprice = Utils.findRequiredViewAsType(source, R.id.tv_ptq_cosprice, "field 'tv_ptq_cosprice'", TextView.class);
    target.tv_ptq_sale = Utils.findRequiredViewAsType(source, R.id.tv_ptq_sale, "field 'tv_ptq_sale'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tvUp, "field 'tvUp'", TextView.class);
    target.tv_product_form_price = Utils.findRequiredViewAsType(source, R.id.tv_product_form_price, "field 'tv_product_form_price'", TextView.class);
    target.tv_product_zk = Utils.findRequiredViewAsType(source, R.id.tv_product_zk, "field 'tv_product_zk'", TextView.class);
    target.tv_product_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_product_sale_num, "field 'tv_product_sale_num'", TextView.class);
    target.btnfavort = Utils.findRequiredViewAsType(source, R.id.btnfavort, "field 'btnfavort'", Button.class);
    target.llProductDate = Utils.findRequiredViewAsType(source, R.id.llProductDate, "field 'llProductDate'", LinearLayout.class);
    target.tvProductDate1 = Utils.findRequiredViewAsType(source, R.id.tvProductDate1, "field 'tvProductDate1'", TextView.class);
    target.tvProductDate2 = Utils.findRequiredViewAsType(source, R.id.tvProductDate2, "field 'tvProductDate2'", TextView.class);
    target.ivProuctRight = Utils.findRequiredViewAsType(source, R.id.ivProuctRight, "field 'ivProuctRight'", ImageView.class);
    target.ll_p_announ = Utils.findRequiredViewAsType(source, R.id.ll_p_announ, "field 'll_p_announ'", LinearLayout.class);
    target.ll_detail_ann1 = Utils.findRequiredViewAsType(source, R.id.ll_detail_ann1, "field 'll_detail_ann1'", LinearLayout.class);
    target.tv_ann_h1 = Utils.findRequiredViewAsType(source, R.id.tv_ann_h1, "field 'tv_ann_h1'", TextView.class);
    target.ll_detail_ann2 = Utils.findRequiredViewAsType(source, R.id.ll_detail_ann2, "field 'll_detail_ann2'", LinearLayout.class);
    target.tv_ann_h2 = Utils.findRequiredViewAsType(source, R.id.tv_ann_h2, "field 'tv_ann_h2'", TextView.class);
    target.ll_detail_ann3 = Utils.findRequiredViewAsType(source, R.id.ll_detail_ann3, "field 'll_detail_ann3'", LinearLayout.class);
    target.tv_ann_h3 = Utils.findRequiredViewAsType(source, R.id.tv_ann_h3, "field 'tv_ann_h3'", TextView.class);
    target.goods_t5_reserved = Utils.findRequiredViewAsType(source, R.id.goods_t5_reserved, "field 'goods_t5_reserved'", LinearLayout.class);
    target.rl_reserved1 = Utils.findRequiredViewAsType(source, R.id.rl_reserved1, "field 'rl_reserved1'", LinearLayout.class);
    target.tv_goods5_rename1 = Utils.findRequiredViewAsType(source, R.id.tv_goods5_rename1, "field 'tv_goods5_rename1'", TextView.class);
    target.tv_goods5_redeta1 = Utils.findRequiredViewAsType(source, R.id.tv_goods5_redeta1, "field 'tv_goods5_redeta1'", TextView.class);
    target.ll_re_other = Utils.findRequiredViewAsType(source, R.id.ll_re_other, "field 'll_re_other'", LinearLayout.class);
    // Looked up without a class check, so any View type in the layout is accepted for this
    // separator field.
    target.v_lin_reserved = Utils.findRequiredView(source, R.id.v_lin_reserved, "field 'v_lin_reserved'");
    target.rl_reserved2 = Utils.findRequiredViewAsType(source, R.id.rl_reserved2, "field 'rl_reserved2'", LinearLayout.class);
    target.tv_goods5_rename2 = Utils.findRequiredViewAsType(source, R.id.tv_goods5_rename2, "field 'tv_goods5_rename2'", TextView.class);
    target.tv_goods5_redeta2 = Utils.findRequiredViewAsType(source, R.id.tv_goods5_redeta2, "field 'tv_goods5_redeta2'", TextView.class);
    target.topSellOutImgV = Utils.findRequiredViewAsType(source, R.id.topSellOutImgV, "field 'topSellOutImgV'", ImageView.class);
    target.llProductRanking = Utils.findRequiredViewAsType(source, R.id.llProductRanking, "field 'llProductRanking'", LinearLayout.class);
    target.tvRankingTitle = Utils.findRequiredViewAsType(source, R.id.tvRankingTitle, "field 'tvRankingTitle'", TextView.class);
    target.goods_t5_adandphone = Utils.findRequiredViewAsType(source, R.id.goods_t5_adandphone, "field 'goods_t5_adandphone'", LinearLayout.class);
    target.tv_goods5_addressname = Utils.findRequiredViewAsType(source, R.id.tv_goods5_addressname, "field 'tv_goods5_addressname'", TextView.class);
    target.tv_goods5_addressdeta = Utils.findRequiredViewAsType(source, R.id.tv_goods5_addressdeta, "field 'tv_goods5_addressdeta'", TextView.class);
    // Clickable views take two steps: an untyped lookup whose reference is kept for unbind, then a
    // checked cast for the fragment's field. Both refer to the same view object.
    viewRlRightAdimgv = Utils.findRequiredView(source, R.id.rl_right_adimgv, "field 'rl_right_adimgv' and method 'btnRlAddress'");
    target.rl_right_adimgv = Utils.castView(viewRlRightAdimgv, R.id.rl_right_adimgv, "field 'rl_right_adimgv'", LinearLayout.class);
    // butterknife's DebouncingOnClickListener ignores a click that arrives while a previous click
    // from any such listener is still being handled. It re-enables on a later main-thread pass, so
    // a quick double tap calls btnRlAddress only once.
    viewRlRightAdimgv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Uses the final constructor parameter, not this.target. The handler therefore reaches the
        // fragment regardless of this object's state, but unbind removes the listener so it stops
        // firing after release.
        target.btnRlAddress(view);
      }
    });
    // Same two-step lookup and debounced forwarding as the address row, here routed to btnRlPhone.
    viewRlRightPhoneimgv = Utils.findRequiredView(source, R.id.rl_right_phoneimgv, "field 'rl_right_phoneimgv' and method 'btnRlPhone'");
    target.rl_right_phoneimgv = Utils.castView(viewRlRightPhoneimgv, R.id.rl_right_phoneimgv, "field 'rl_right_phoneimgv'", LinearLayout.class);
    viewRlRightPhoneimgv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnRlPhone(view);
      }
    });
    target.ll_goods5_otherad = Utils.findRequiredViewAsType(source, R.id.ll_goods5_otherad, "field 'll_goods5_otherad'", LinearLayout.class);
    // The coupon row is cast to RelativeLayout, so the layout must declare that class or the cast
    // throws.
    viewRlProductCoupon = Utils.findRequiredView(source, R.id.rlProductCoupon, "field 'rlProductCoupon' and method 'btnRlProductCoupon'");
    target.rlProductCoupon = Utils.castView(viewRlProductCoupon, R.id.rlProductCoupon, "field 'rlProductCoupon'", RelativeLayout.class);
    // Forwards debounced taps on the coupon row to btnRlProductCoupon.
    viewRlProductCoupon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnRlProductCoupon(view);
      }
    });
    // TagFlowLayout comes from com.base.view.tag; the layout has to use that exact class for the
    // cast to succeed.
    target.tl_product_coupon = Utils.findRequiredViewAsType(source, R.id.tl_product_coupon, "field 'tl_product_coupon'", TagFlowLayout.class);
    target.viewPagerGoodsT5Indicator = Utils.findRequiredViewAsType(source, R.id.viewPagerGoodsT5Indicator, "field 'viewPagerGoodsT5Indicator'", ViewPagerGoodsT5Indicator.class);
    // A RecyclerView from the support library, so the layout must declare
    // android.support.v7.widget.RecyclerView rather than another RecyclerView class.
    target.rl_ticket_rl = Utils.findRequiredViewAsType(source, R.id.rl_ticket_rl, "field 'rl_ticket_rl'", RecyclerView.class);
    // Plain View lookup with no class check, like v_lin_reserved.
    target.rl_ticket_Bgbottom = Utils.findRequiredView(source, R.id.rl_ticket_Bgbottom, "field 'rl_ticket_Bgbottom'");
    target.ll_detail_top = Utils.findRequiredViewAsType(source, R.id.ll_detail_top, "field 'll_detail_top'", RelativeLayout.class);
    // SimpleDraweeView is the Fresco image view; the fragment gets it already typed.
    target.iv_detail_banner = Utils.findRequiredViewAsType(source, R.id.iv_detail_banner, "field 'iv_detail_banner'", SimpleDraweeView.class);
    // Banner from com.youth.banner, stored under the field name sliderLayout; the field name and
    // the widget class differ, but only the class is checked.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", Banner.class);
    target.tv_product_banner_count = Utils.findRequiredViewAsType(source, R.id.tv_product_banner_count, "field 'tv_product_banner_count'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    target.tvProductSubTitle = Utils.findRequiredViewAsType(source, R.id.tvProductSubTitle, "field 'tvProductSubTitle'", TextView.class);
    target.good5_tagbgv = Utils.findRequiredViewAsType(source, R.id.good5_tagbgv, "field 'good5_tagbgv'", LinearLayout.class);
    target.tflProduct = Utils.findRequiredViewAsType(source, R.id.tflProduct, "field 'tflProduct'", TagFlowLayout.class);
    target.ivtagRight = Utils.findRequiredViewAsType(source, R.id.ivtagRight, "field 'ivtagRight'", ImageView.class);
    target.ll_product_comment = Utils.findRequiredViewAsType(source, R.id.ll_product_comment, "field 'll_product_comment'", LinearLayout.class);
    target.tv_product_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_product_comment_num, "field 'tv_product_comment_num'", TextView.class);
    target.xrv_product_comment = Utils.findRequiredViewAsType(source, R.id.xrv_product_comment, "field 'xrv_product_comment'", RecyclerView.class);
    target.ll_comment_headbtn = Utils.findRequiredViewAsType(source, R.id.ll_comment_headbtn, "field 'll_comment_headbtn'", LinearLayout.class);
    target.ll_comment_bottombtn = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottombtn, "field 'll_comment_bottombtn'", LinearLayout.class);
    // The Tencent X5 WebView (com.tencent.smtt.sdk.WebView), not android.webkit.WebView; a layout
    // holding the platform WebView would fail this cast. wvConsumeTip below has the same
    // requirement.
    target.wvConsumeReservation = Utils.findRequiredViewAsType(source, R.id.wvConsumeReservation, "field 'wvConsumeReservation'", WebView.class);
    target.llConsumeReservation = Utils.findRequiredViewAsType(source, R.id.llConsumeReservation, "field 'llConsumeReservation'", LinearLayout.class);
    target.wvConsumeTip = Utils.findRequiredViewAsType(source, R.id.wvConsumeTip, "field 'wvConsumeTip'", WebView.class);
    target.llConsumeTip = Utils.findRequiredViewAsType(source, R.id.llConsumeTip, "field 'llConsumeTip'", LinearLayout.class);
    target.ll_product_detail = Utils.findRequiredViewAsType(source, R.id.ll_product_detail, "field 'll_product_detail'", LinearLayout.class);
    // The expand row is a RelativeLayout even though its id starts with ll_; only the class given
    // here is checked.
    viewLlProductMoredown = Utils.findRequiredView(source, R.id.ll_product_moredown, "field 'll_product_moredown' and method 'btnProductExpand'");
    target.ll_product_moredown = Utils.castView(viewLlProductMoredown, R.id.ll_product_moredown, "field 'll_product_moredown'", RelativeLayout.class);
    // Forwards debounced taps on the expand row to btnProductExpand.
    viewLlProductMoredown.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnProductExpand(view);
      }
    });
    target.tv_product_moredown = Utils.findRequiredViewAsType(source, R.id.tv_product_moredown, "field 'tv_product_moredown'", TextView.class);
    target.rl_product_detail_img = Utils.findRequiredViewAsType(source, R.id.rl_product_detail_img, "field 'rl_product_detail_img'", RelativeLayout.class);
    target.ll_product_detail_img = Utils.findRequiredViewAsType(source, R.id.ll_product_detail_img, "field 'll_product_detail_img'", LinearLayout.class);
    target.ll_product_recommend = Utils.findRequiredViewAsType(source, R.id.ll_product_recommend, "field 'll_product_recommend'", LinearLayout.class);
    target.xrv_product_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_product_recommend, "field 'xrv_product_recommend'", RecyclerView.class);
    // ivToTop is bound last; the order does not matter to the fragment.
    viewIvToTop = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
    target.ivToTop = Utils.castView(viewIvToTop, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
    // Forwards debounced taps on ivToTop to btnIvToTop.
    viewIvToTop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnIvToTop(view);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fragment's fields and listeners are left
   * attached. It is meant to be called once, when the fragment's views are being torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local because this.target is nulled below, yet the fragment's fields still
    // have to be cleared through it.
    GoodsT5ProductFragment target = this.target;
    // A second call finds null here and throws before reaching the listener code, whose fields
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing so that even a failure in the clearing steps leaves this object
    // marked as released.
    this.target = null;

    // Clears exactly the fields the constructor assigned. The fragment then stops holding views
    // from a destroyed layout, and those views can be collected while the fragment instance lives
    // on.
    target.ssvYczl2parkProduct = null;
    target.ll_p_end_time = null;
    target.tv_time_t1 = null;
    target.tv_time_t2 = null;
    target.tv_time_t3 = null;
    target.tv_time_t4 = null;
    target.tvProductPrice1 = null;
    target.tvUp1 = null;
    target.tv_product_form_price1 = null;
    target.tv_product_zk1 = null;
    target.tv_product_sale_num1 = null;
    target.ll_detail_ptq = null;
    target.tv_ptq_ProductPrice1 = null;
    target.tv_ptq_Up1 = null;
    target.tv_ptq_cotxt = null;
    target.tv_ptq_cosprice = null;
    target.tv_ptq_sale = null;
    target.llPrice = null;
    target.tvProductPrice = null;
    target.tvUp = null;
    target.tv_product_form_price = null;
    target.tv_product_zk = null;
    target.tv_product_sale_num = null;
    target.btnfavort = null;
    target.llProductDate = null;
    target.tvProductDate1 = null;
    target.tvProductDate2 = null;
    target.ivProuctRight = null;
    target.ll_p_announ = null;
    target.ll_detail_ann1 = null;
    target.tv_ann_h1 = null;
    target.ll_detail_ann2 = null;
    target.tv_ann_h2 = null;
    target.ll_detail_ann3 = null;
    target.tv_ann_h3 = null;
    target.goods_t5_reserved = null;
    target.rl_reserved1 = null;
    target.tv_goods5_rename1 = null;
    target.tv_goods5_redeta1 = null;
    target.ll_re_other = null;
    target.v_lin_reserved = null;
    target.rl_reserved2 = null;
    target.tv_goods5_rename2 = null;
    target.tv_goods5_redeta2 = null;
    target.topSellOutImgV = null;
    target.llProductRanking = null;
    target.tvRankingTitle = null;
    target.goods_t5_adandphone = null;
    target.tv_goods5_addressname = null;
    target.tv_goods5_addressdeta = null;
    target.rl_right_adimgv = null;
    target.rl_right_phoneimgv = null;
    target.ll_goods5_otherad = null;
    target.rlProductCoupon = null;
    target.tl_product_coupon = null;
    target.viewPagerGoodsT5Indicator = null;
    target.rl_ticket_rl = null;
    target.rl_ticket_Bgbottom = null;
    target.ll_detail_top = null;
    target.iv_detail_banner = null;
    target.sliderLayout = null;
    target.tv_product_banner_count = null;
    target.tvProductTitle = null;
    target.tvProductSubTitle = null;
    target.good5_tagbgv = null;
    target.tflProduct = null;
    target.ivtagRight = null;
    target.ll_product_comment = null;
    target.tv_product_comment_num = null;
    target.xrv_product_comment = null;
    target.ll_comment_headbtn = null;
    target.ll_comment_bottombtn = null;
    target.wvConsumeReservation = null;
    target.llConsumeReservation = null;
    target.wvConsumeTip = null;
    target.llConsumeTip = null;
    target.ll_product_detail = null;
    target.ll_product_moredown = null;
    target.tv_product_moredown = null;
    target.rl_product_detail_img = null;
    target.ll_product_detail_img = null;
    target.ll_product_recommend = null;
    target.xrv_product_recommend = null;
    target.ivToTop = null;

    // Detached through this object's own references, because the fragment's fields for these five
    // views were cleared above. The fragment's handler methods are no longer called from these
    // views.
    viewRlRightAdimgv.setOnClickListener(null);
    // Each kept reference is dropped after its listener is removed, so this object no longer holds
    // the views either.
    viewRlRightAdimgv = null;
    viewRlRightPhoneimgv.setOnClickListener(null);
    viewRlRightPhoneimgv = null;
    viewRlProductCoupon.setOnClickListener(null);
    viewRlProductCoupon = null;
    viewLlProductMoredown.setOnClickListener(null);
    viewLlProductMoredown = null;
    viewIvToTop.setOnClickListener(null);
    viewIvToTop = null;
  }
}
