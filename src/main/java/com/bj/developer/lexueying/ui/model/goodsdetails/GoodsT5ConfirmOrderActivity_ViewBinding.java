/*
 * Connects GoodsT5ConfirmOrderActivity's fields and click handlers to views in its layout, using
 * ButterKnife's Utils helpers. The constructor first lets ConfirmOrderBaseActivity_ViewBinding
 * bind the inherited views. It then looks up each view here by id and casts it to the field's
 * declared type. For clickable views it installs a DebouncingOnClickListener that forwards to the
 * matching activity method. The clicked views are kept in this object so that unbind can detach
 * their listeners. unbind reverses the work: it clears each field it set, removes the listeners,
 * and finally lets the base class clear its own bindings.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.yczl2chidpark.ConfirmOrderBaseActivity_ViewBinding;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;
import com.bj.developer.lexueying.view.MyListView;
import com.bj.developer.lexueying.view.MyRecycleListView;
import com.henry.calendarview.order.DayPickerView;

public class GoodsT5ConfirmOrderActivity_ViewBinding extends ConfirmOrderBaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null and uses that null to refuse a second call.
   */
  public GoodsT5ConfirmOrderActivity target;

  /**
   * Each of these holds a view that received a click listener so that unbind can remove it.
   * tvSubmitOrderView and tvSubmitOrder2View hold the views with ids tvHOSubmitOrder and
   * tvHOSubmitOrder2.
   */
  public View crlAlipayView;
  public View crlWebChatView;
  public View ivAddView;
  public View ivSubtractView;
  public View ivCommonTitleBackView;
  public View tvSubmitOrderView;
  public View tvSubmitOrder2View;
  public View llOrderTravelView;
  public View rlOrderCouponView;

  @UiThread
  public GoodsT5ConfirmOrderActivity_ViewBinding(GoodsT5ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsT5ConfirmOrderActivity_ViewBinding(final GoodsT5ConfirmOrderActivity target, View source) {
    // The base binding runs first, so its fields are already set before the lookups below start.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the description string, if the id is absent or the
    // view has another type, so layout ids and field types must stay in step with these lines.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.rl_order_goodst5top = Utils.findRequiredViewAsType(source, R.id.rl_order_goodst5top, "field 'rl_order_goodst5top'", RelativeLayout.class);
    target.tv_left_title = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tv_left_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.ll_confirm_orderbg1 = Utils.findRequiredViewAsType(source, R.id.ll_confirm_orderbg1, "field 'll_confirm_orderbg1'", LinearLayout.class);
    target.ll_confirm_orderbg2 = Utils.findRequiredViewAsType(source, R.id.ll_confirm_orderbg2, "field 'll_confirm_orderbg2'", LinearLayout.class);
    target.ll_confirm_orderbottom1 = Utils.findRequiredViewAsType(source, R.id.ll_confirm_orderbottom1, "field 'll_confirm_orderbottom1'", LinearLayout.class);
    target.ll_confirm_orderbottom2 = Utils.findRequiredViewAsType(source, R.id.ll_confirm_orderbottom2, "field 'll_confirm_orderbottom2'", LinearLayout.class);
    target.tvConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tvConfirmTitle, "field 'tvConfirmTitle'", TextView.class);
    // One local is reused for every clickable view: it is found, cast into a field when there is
    // one, stored in its ...View field and given a listener.
    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.crlAlipay, "field 'crlAlipay' and method 'btnCrlAlipay'");
    target.crlAlipay = Utils.castView(view, R.id.crlAlipay, "field 'crlAlipay'", CheckableRelativeLayout.class);
    crlAlipayView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, which
    // forwards to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCrlAlipay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.crlWebChat, "field 'crlWebChat' and method 'btnCrlWebChat'");
    target.crlWebChat = Utils.castView(view, R.id.crlWebChat, "field 'crlWebChat'", CheckableRelativeLayout.class);
    crlWebChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCrlWebChat(v);
      }
    });
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.pay_linv = Utils.findRequiredView(source, R.id.pay_linv, "field 'pay_linv'");
    target.tvConfirmTicketNum = Utils.findRequiredViewAsType(source, R.id.tvConfirmTicketNum, "field 'tvConfirmTicketNum'", TextView.class);
    target.tvConfirmType = Utils.findRequiredViewAsType(source, R.id.tvConfirmType, "field 'tvConfirmType'", TextView.class);
    target.llConfirmType = Utils.findRequiredViewAsType(source, R.id.llConfirmType, "field 'llConfirmType'", LinearLayout.class);
    target.tvConfirmDate = Utils.findRequiredViewAsType(source, R.id.tvConfirmDate, "field 'tvConfirmDate'", TextView.class);
    target.llConfirmDate = Utils.findRequiredViewAsType(source, R.id.llConfirmDate, "field 'llConfirmDate'", LinearLayout.class);
    target.etHONote = Utils.findRequiredViewAsType(source, R.id.etHONote, "field 'etHONote'", EditText.class);
    target.tvOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCloseTime, "field 'tvOrderCloseTime'", TextView.class);
    target.ll_order_user = Utils.findRequiredViewAsType(source, R.id.ll_order_user, "field 'll_order_user'", LinearLayout.class);
    target.ll_order_consignee = Utils.findRequiredViewAsType(source, R.id.ll_order_consignee, "field 'll_order_consignee'", LinearLayout.class);
    target.rl_order_consignee = Utils.findRequiredViewAsType(source, R.id.rl_order_consignee, "field 'rl_order_consignee'", RelativeLayout.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tvConsigneeName, "field 'tvConsigneeName'", TextView.class);
    target.tvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tvConsigneePhone, "field 'tvConsigneePhone'", TextView.class);
    target.tvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tvConsigneeAddress, "field 'tvConsigneeAddress'", TextView.class);
    target.ll_order_freegift = Utils.findRequiredViewAsType(source, R.id.ll_order_freegift, "field 'll_order_freegift'", LinearLayout.class);
    target.tv_order_free1 = Utils.findRequiredViewAsType(source, R.id.tv_order_free1, "field 'tv_order_free1'", TextView.class);
    target.tv_order_free2 = Utils.findRequiredViewAsType(source, R.id.tv_order_free2, "field 'tv_order_free2'", TextView.class);
    target.tv_order_free3 = Utils.findRequiredViewAsType(source, R.id.tv_order_free3, "field 'tv_order_free3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'btnIvAdd'");
    // The cast happens after the generic lookup, because the same view is also needed untyped for
    // the listener field.
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSubtract, "field 'ivSubtract' and method 'btnIvSubtract'");
    target.ivSubtract = Utils.castView(view, R.id.ivSubtract, "field 'ivSubtract'", ImageView.class);
    ivSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvSubtract(v);
      }
    });
    target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tvTicketNum, "field 'tvTicketNum'", TextView.class);
    target.ll_ticket_packageinfobase = Utils.findRequiredViewAsType(source, R.id.ll_ticket_packageinfobase, "field 'll_ticket_packageinfobase'", LinearLayout.class);
    target.ll_ticket_all = Utils.findRequiredViewAsType(source, R.id.ll_ticket_all, "field 'll_ticket_all'", LinearLayout.class);
    // ll_product_moredown is declared as a RelativeLayout, not a LinearLayout, and this cast must
    // match that declaration.
    target.ll_product_moredown = Utils.findRequiredViewAsType(source, R.id.ll_product_moredown, "field 'll_product_moredown'", RelativeLayout.class);
    target.tv_product_moredown = Utils.findRequiredViewAsType(source, R.id.tv_product_moredown, "field 'tv_product_moredown'", TextView.class);
    target.ll_confirm_fp = Utils.findRequiredViewAsType(source, R.id.ll_confirm_fp, "field 'll_confirm_fp'", LinearLayout.class);
    target.tv_confirm_fp = Utils.findRequiredViewAsType(source, R.id.tv_confirm_fp, "field 'tv_confirm_fp'", TextView.class);
    // The dayPickerView field is filled from the dpv_calendar id, so renaming either one means
    // editing this lookup.
    target.dayPickerView = Utils.findRequiredViewAsType(source, R.id.dpv_calendar, "field 'dayPickerView'", DayPickerView.class);
    // rl_ticket_user and rl_order_list use the app's own list view classes, so the layout must
    // declare those exact classes for the casts to pass.
    target.rl_ticket_user = Utils.findRequiredViewAsType(source, R.id.rl_ticket_user, "field 'rl_ticket_user'", MyRecycleListView.class);
    target.rl_order_list = Utils.findRequiredViewAsType(source, R.id.rl_order_list, "field 'rl_order_list'", MyListView.class);
    // From here on, views are bound only for their click method; the activity has no field for
    // them, so the ...View field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    ivCommonTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvCommonTitleBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHOSubmitOrder, "method 'btnTvHOSubmitOrder'");
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvHOSubmitOrder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHOSubmitOrder2, "method 'btnTvHOSubmitOrder2'");
    tvSubmitOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvHOSubmitOrder2(v);
      }
    });
    // Tapping the travel row calls selectTravel and tapping the coupon row calls selectCoupon on
    // the activity.
    view = Utils.findRequiredView(source, R.id.ll_order_travel, "method 'selectTravel'");
    llOrderTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTravel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_coupon, "method 'selectCoupon'");
    rlOrderCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCoupon(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsT5ConfirmOrderActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, dropping the activity's references to its
    // views.
    target.tvCommonTitle = null;
    target.rl_order_goodst5top = null;
    target.tv_left_title = null;
    target.tv_right_title = null;
    target.ll_confirm_orderbg1 = null;
    target.ll_confirm_orderbg2 = null;
    target.ll_confirm_orderbottom1 = null;
    target.ll_confirm_orderbottom2 = null;
    target.tvConfirmTitle = null;
    target.crlAlipay = null;
    target.crlWebChat = null;
    target.pay_linv = null;
    target.tvConfirmTicketNum = null;
    target.tvConfirmType = null;
    target.llConfirmType = null;
    target.tvConfirmDate = null;
    target.llConfirmDate = null;
    target.etHONote = null;
    target.tvOrderCloseTime = null;
    target.ll_order_user = null;
    target.ll_order_consignee = null;
    target.rl_order_consignee = null;
    target.tvConsigneeName = null;
    target.tvConsigneePhone = null;
    target.tvConsigneeAddress = null;
    target.ll_order_freegift = null;
    target.tv_order_free1 = null;
    target.tv_order_free2 = null;
    target.tv_order_free3 = null;
    target.ivAdd = null;
    target.ivSubtract = null;
    target.tvTicketNum = null;
    target.ll_ticket_packageinfobase = null;
    target.ll_ticket_all = null;
    target.ll_product_moredown = null;
    target.tv_product_moredown = null;
    target.ll_confirm_fp = null;
    target.tv_confirm_fp = null;
    target.dayPickerView = null;
    target.rl_ticket_user = null;
    target.rl_order_list = null;

    // Each listener captured the activity as its final target, so removing them stops the views
    // from keeping the activity reachable.
    crlAlipayView.setOnClickListener(null);
    crlAlipayView = null;
    crlWebChatView.setOnClickListener(null);
    crlWebChatView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivSubtractView.setOnClickListener(null);
    ivSubtractView = null;
    ivCommonTitleBackView.setOnClickListener(null);
    ivCommonTitleBackView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    tvSubmitOrder2View.setOnClickListener(null);
    tvSubmitOrder2View = null;
    llOrderTravelView.setOnClickListener(null);
    llOrderTravelView = null;
    rlOrderCouponView.setOnClickListener(null);
    rlOrderCouponView = null;

    // Base-class bindings are cleared last, in reverse of the constructor, which bound them first.
    super.unbind();
  }
}
