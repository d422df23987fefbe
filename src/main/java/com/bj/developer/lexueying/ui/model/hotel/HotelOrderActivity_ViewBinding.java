/*
 * Wires the hotel order screen's views and click handlers onto a HotelOrderActivity, on top of the
 * confirm-order base binding. The constructor lets the base class bind its own views first. It
 * then looks up each of this screen's views by id under the given root and stores it in the
 * activity's field. For clickable views it also keeps the view in a field of its own, so unbind
 * can detach the listener later. unbind reverses this by clearing the activity fields and dropping
 * each listener, then hands off to the base class; a binding can be cleared only once.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.yczl2chidpark.ConfirmOrderBaseActivity_ViewBinding;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;
import com.bj.developer.lexueying.view.MyListView;

public class HotelOrderActivity_ViewBinding extends ConfirmOrderBaseActivity_ViewBinding {
  /**
   * The activity being bound; set in the constructor and nulled by unbind, which treats null as
   * the sign that the bindings were already cleared.
   */
  public HotelOrderActivity target;

  /**
   * Each of these holds a clicked view so unbind can remove its listener; views that are only
   * clicked, such as the back button, have no activity field and are reachable only through these.
   */
  public View viewIvAdd;
  public View viewIvSubtract;
  public View viewObtainCode;
  public View viewCommonTitleBack;
  public View viewSubmitOrder;
  public View viewCheckInAgain;
  public View viewOrderDetail;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup below fails.
   */
  @UiThread
  public HotelOrderActivity_ViewBinding(HotelOrderActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Holds the travel-selection row for unbind, like the view fields above.
   */
  public View viewSelectTravel;

  @UiThread
  public HotelOrderActivity_ViewBinding(final HotelOrderActivity activity, View source) {
    // Binds the base class's views first; the calls below then add this screen's own views and
    // handlers.
    super(activity, source);

    this.target = activity;

    activity.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once, cast for the field and reused
    // for the listener, so the error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'btnIvAdd'");
    activity.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous click has
    // been handled, so a fast double tap reaches btnIvAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnIvAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSubtract, "field 'ivSubtract' and method 'btnIvSubtract'");
    activity.ivSubtract = Utils.castView(view, R.id.ivSubtract, "field 'ivSubtract'", ImageView.class);
    viewIvSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnIvSubtract(p0);
      }
    });
    activity.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tvTicketNum, "field 'tvTicketNum'", TextView.class);
    activity.mlvCheckInPerson = Utils.findRequiredViewAsType(source, R.id.mlvCheckInPerson, "field 'mlvCheckInPerson'", MyListView.class);
    activity.mlvCheckInDate = Utils.findRequiredViewAsType(source, R.id.mlvCheckInDate, "field 'mlvCheckInDate'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tvObtainCode, "field 'tvObtainCode' and method 'btnTvObtianCode'");
    activity.tvObtainCode = Utils.castView(view, R.id.tvObtainCode, "field 'tvObtainCode'", TextView.class);
    viewObtainCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnTvObtianCode(p0);
      }
    });
    activity.llHOCode = Utils.findRequiredViewAsType(source, R.id.llHOCode, "field 'llHOCode'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    activity.v_order_code2 = Utils.findRequiredView(source, R.id.v_order_code2, "field 'v_order_code2'");
    activity.tvHOTitle = Utils.findRequiredViewAsType(source, R.id.tvHOTitle, "field 'tvHOTitle'", TextView.class);
    activity.tvHORoomType = Utils.findRequiredViewAsType(source, R.id.tvHORoomType, "field 'tvHORoomType'", TextView.class);
    activity.tvHORoomTypeContext = Utils.findRequiredViewAsType(source, R.id.tvHORoomTypeContext, "field 'tvHORoomTypeContext'", TextView.class);
    activity.tvHOTripDate = Utils.findRequiredViewAsType(source, R.id.tvHOTripDate, "field 'tvHOTripDate'", TextView.class);
    activity.tvHOCheckInDate = Utils.findRequiredViewAsType(source, R.id.tvHOCheckInDate, "field 'tvHOCheckInDate'", TextView.class);
    activity.etHOPhone = Utils.findRequiredViewAsType(source, R.id.etHOPhone, "field 'etHOPhone'", EditText.class);
    activity.etHOCode = Utils.findRequiredViewAsType(source, R.id.etHOCode, "field 'etHOCode'", EditText.class);
    activity.etHONote = Utils.findRequiredViewAsType(source, R.id.etHONote, "field 'etHONote'", EditText.class);
    activity.crlAlipay = Utils.findRequiredViewAsType(source, R.id.crlAlipay, "field 'crlAlipay'", CheckableRelativeLayout.class);
    activity.crlUnion = Utils.findRequiredViewAsType(source, R.id.crlUnion, "field 'crlUnion'", CheckableRelativeLayout.class);
    activity.crlWebChat = Utils.findRequiredViewAsType(source, R.id.crlWebChat, "field 'crlWebChat'", CheckableRelativeLayout.class);
    activity.tvOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCloseTime, "field 'tvOrderCloseTime'", TextView.class);
    activity.iv_order_detail = Utils.findRequiredViewAsType(source, R.id.iv_order_detail, "field 'iv_order_detail'", ImageView.class);
    activity.ll_order_item = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'll_order_item'", LinearLayout.class);
    activity.rl_hotel_type = Utils.findRequiredViewAsType(source, R.id.rl_hotel_type, "field 'rl_hotel_type'", RecyclerView.class);
    activity.sv_hotel_item = Utils.findRequiredViewAsType(source, R.id.sv_hotel_item, "field 'sv_hotel_item'", ScrollView.class);
    // From here on the views are click targets only; the activity gets no field for them, so only
    // the saved view fields reach them.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewCommonTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnIvCommonTitleBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHOSubmitOrder, "method 'btnTvHOSubmitOrder'");
    viewSubmitOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnTvHOSubmitOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHOCheckInAgain, "method 'btnTvHOCheckInAgain'");
    viewCheckInAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnTvHOCheckInAgain(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_order_detail, "method 'showOrderDetail'");
    viewOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.showOrderDetail(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.ll_order_travel,"method 'selectTravel'");
    viewSelectTravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.selectTravel(view);
      }
    });
  }

  @Override
  public void unbind() {
    HotelOrderActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Cleared before the fields so the null check above catches any later call.
      this.target = null;

      target.tvCommonTitle = null;
      target.ivAdd = null;
      target.ivSubtract = null;
      target.tvTicketNum = null;
      target.mlvCheckInPerson = null;
      target.mlvCheckInDate = null;
      target.tvObtainCode = null;
      target.llHOCode = null;
      target.v_order_code2 = null;
      target.tvHOTitle = null;
      target.tvHORoomType = null;
      target.tvHORoomTypeContext = null;
      target.tvHOTripDate = null;
      target.tvHOCheckInDate = null;
      target.etHOPhone = null;
      target.etHOCode = null;
      target.etHONote = null;
      target.crlAlipay = null;
      target.crlUnion = null;
      target.crlWebChat = null;
      target.tvOrderCloseTime = null;
      target.iv_order_detail = null;
      target.ll_order_item = null;
      target.rl_hotel_type = null;
      target.sv_hotel_item = null;

      // Listeners are removed through the saved views because the activity fields were just nulled
      // and the click-only views never had a field.
      viewIvAdd.setOnClickListener(null);
      viewIvAdd = null;
      viewIvSubtract.setOnClickListener(null);
      viewIvSubtract = null;
      viewObtainCode.setOnClickListener(null);
      viewObtainCode = null;
      viewCommonTitleBack.setOnClickListener(null);
      viewCommonTitleBack = null;
      viewSubmitOrder.setOnClickListener(null);
      viewSubmitOrder = null;
      viewCheckInAgain.setOnClickListener(null);
      viewCheckInAgain = null;
      viewOrderDetail.setOnClickListener(null);
      viewOrderDetail = null;
      viewSelectTravel.setOnClickListener(null);
      viewSelectTravel = null;

      // Runs last so the base binding clears its own views and listeners after this subclass has
      // finished.
      super.unbind();
    }
  }
}
