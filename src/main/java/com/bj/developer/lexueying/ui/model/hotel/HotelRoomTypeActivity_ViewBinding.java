/*
 * Binds the room-type screen's views to fields of a HotelRoomTypeActivity and wires four clickable
 * views to its handler methods, using ButterKnife's helpers. The constructor looks up each id
 * under a source view and stores the result on the activity. It also keeps its own reference to
 * every view that got a click listener. unbind() may run once, after a completed binding: it nulls
 * each activity field set here and detaches the four listeners, so the views stop calling back
 * into the activity.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.MyListView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

/**
 * Holds the activity until unbind() clears it; a null value is what marks the bindings as already
 * released.
 */
public class HotelRoomTypeActivity_ViewBinding implements Unbinder {
  public HotelRoomTypeActivity target;

  /**
   * Kept only so unbind() can remove the order-now click listener; the three close views below are
   * kept for the same reason.
   */
  public View viewOrderNow;

  public View viewRoomTypeClose;

  public View viewHotelClose;

  public View viewHotelClose2;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's view tree are
   * found; the content view must already be set, or the required lookups throw.
   */
  @UiThread
  public HotelRoomTypeActivity_ViewBinding(HotelRoomTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is missing from source, naming the
   * field or method from its description string. The AsType and castView forms also throw if the
   * view has another class, so a layout change fails here rather than as a later null field.
   */
  @UiThread
  public HotelRoomTypeActivity_ViewBinding(final HotelRoomTypeActivity target, View source) {
    this.target = target;

    View view;
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", Banner.class);
    target.tv_product_banner_count = Utils.findRequiredViewAsType(source, R.id.tv_product_banner_count, "field 'tv_product_banner_count'", TextView.class);
    target.tvRoomTypeName = Utils.findRequiredViewAsType(source, R.id.tvRoomTypeName, "field 'tvRoomTypeName'", TextView.class);
    target.llRoomtypeHeight = Utils.findRequiredViewAsType(source, R.id.llRoomtypeHeight, "field 'llRoomtypeHeight'", LinearLayout.class);
    target.tvRoomtypeHeight = Utils.findRequiredViewAsType(source, R.id.tvRoomtypeHeight, "field 'tvRoomtypeHeight'", TextView.class);
    target.llRoomtypeArea = Utils.findRequiredViewAsType(source, R.id.llRoomtypeArea, "field 'llRoomtypeArea'", LinearLayout.class);
    target.tvRoomtypeArea = Utils.findRequiredViewAsType(source, R.id.tvRoomtypeArea, "field 'tvRoomtypeArea'", TextView.class);
    target.llRoomtypeBedadd = Utils.findRequiredViewAsType(source, R.id.llRoomtypeBedadd, "field 'llRoomtypeBedadd'", LinearLayout.class);
    target.tvRoomtypeBedadd = Utils.findRequiredViewAsType(source, R.id.tvRoomtypeBedadd, "field 'tvRoomtypeBedadd'", TextView.class);
    target.llRoomtypeBedtype = Utils.findRequiredViewAsType(source, R.id.llRoomtypeBedtype, "field 'llRoomtypeBedtype'", LinearLayout.class);
    target.tvRoomtypeBedtype = Utils.findRequiredViewAsType(source, R.id.tvRoomtypeBedtype, "field 'tvRoomtypeBedtype'", TextView.class);
    target.tvRoomtypeSmoke = Utils.findRequiredViewAsType(source, R.id.tvRoomtypeSmoke, "field 'tvRoomtypeSmoke'", TextView.class);
    target.llRoomtypeRemark = Utils.findRequiredViewAsType(source, R.id.llRoomtypeRemark, "field 'llRoomtypeRemark'", LinearLayout.class);
    target.tvRoomtypeRemark = Utils.findRequiredViewAsType(source, R.id.tvRoomtypeRemark, "field 'tvRoomtypeRemark'", TextView.class);
    target.tvRoomTypePrice = Utils.findRequiredViewAsType(source, R.id.tvRoomTypePrice, "field 'tvRoomTypePrice'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field and stored for its listener.
    view = Utils.findRequiredView(source, R.id.tvRoomTypeOrderNow, "field 'tvRoomTypeOrderNow' and method 'btnTvRoomTypeOrderNow'");
    target.tvRoomTypeOrderNow = Utils.castView(view, R.id.tvRoomTypeOrderNow, "field 'tvRoomTypeOrderNow'", TextView.class);
    viewOrderNow = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts after a click has
    // run on the main thread, so a quick double tap reaches btnTvRoomTypeOrderNow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnTvRoomTypeOrderNow(clicked);
      }
    });
    target.llRoomTypeOrderNow = Utils.findRequiredViewAsType(source, R.id.llRoomTypeOrderNow, "field 'llRoomTypeOrderNow'", LinearLayout.class);
    target.tvRoomTypePriceUp = Utils.findRequiredViewAsType(source, R.id.tvRoomTypePriceUp, "field 'tvRoomTypePriceUp'", TextView.class);
    target.lv_hotel_content = Utils.findRequiredViewAsType(source, R.id.lv_hotel_content, "field 'lv_hotel_content'", MyListView.class);
    target.ll_hotel_content = Utils.findRequiredViewAsType(source, R.id.ll_hotel_content, "field 'll_hotel_content'", LinearLayout.class);
    target.llPersonInfo = Utils.findRequiredViewAsType(source, R.id.llPersonInfo, "field 'llPersonInfo'", LinearLayout.class);
    target.wvPersonInfo = Utils.findRequiredViewAsType(source, R.id.wvPersonInfo, "field 'wvPersonInfo'", WebView.class);
    target.llBuyKnow = Utils.findRequiredViewAsType(source, R.id.llBuyKnow, "field 'llBuyKnow'", LinearLayout.class);
    target.wvBuyKnow = Utils.findRequiredViewAsType(source, R.id.wvBuyKnow, "field 'wvBuyKnow'", WebView.class);
    target.v_hotel = Utils.findRequiredView(source, R.id.v_hotel, "field 'v_hotel'");
    // The next three views are click targets only, with no activity field, so only this binding
    // keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.ivRoomTypeClose, "method 'btnIvRoomTypeClose'");
    viewRoomTypeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvRoomTypeClose(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hotel_close, "method 'btnClose'");
    viewHotelClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClose(clicked);
      }
    });
    // rl_hotel_close and v_hotel_close are separate views with separate handlers, btnClose and
    // btnClose2.
    view = Utils.findRequiredView(source, R.id.v_hotel_close, "method 'btnClose2'");
    viewHotelClose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClose2(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRoomTypeActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that reads any of these fields after unbind() gets null.
    target.sliderLayout = null;
    target.tv_product_banner_count = null;
    target.tvRoomTypeName = null;
    target.llRoomtypeHeight = null;
    target.tvRoomtypeHeight = null;
    target.llRoomtypeArea = null;
    target.tvRoomtypeArea = null;
    target.llRoomtypeBedadd = null;
    target.tvRoomtypeBedadd = null;
    target.llRoomtypeBedtype = null;
    target.tvRoomtypeBedtype = null;
    target.tvRoomtypeSmoke = null;
    target.llRoomtypeRemark = null;
    target.tvRoomtypeRemark = null;
    target.tvRoomTypePrice = null;
    target.tvRoomTypeOrderNow = null;
    target.llRoomTypeOrderNow = null;
    target.tvRoomTypePriceUp = null;
    target.lv_hotel_content = null;
    target.ll_hotel_content = null;
    target.llPersonInfo = null;
    target.wvPersonInfo = null;
    target.llBuyKnow = null;
    target.wvBuyKnow = null;
    target.v_hotel = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it; these four fields are set only by the constructor, so unbind() needs a finished binding.
    viewOrderNow.setOnClickListener(null);
    viewOrderNow = null;
    viewRoomTypeClose.setOnClickListener(null);
    viewRoomTypeClose = null;
    viewHotelClose.setOnClickListener(null);
    viewHotelClose = null;
    viewHotelClose2.setOnClickListener(null);
    viewHotelClose2 = null;
  }
}
