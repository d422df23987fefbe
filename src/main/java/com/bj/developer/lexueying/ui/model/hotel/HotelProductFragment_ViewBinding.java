/*
 * Binds the views of the hotel product layout to the fields of a HotelProductFragment and sends
 * taps on three of those views to its handler methods, on top of what the parent binding already
 * does. The constructor lets the parent bind its views first. It then looks up each required view
 * by id and casts it where the field has a narrower type. A missing or wrongly typed view throws
 * while binding. The three tappable views are also held in fields of this binding so that unbind
 * can detach their listeners. unbind clears each fragment field it set, drops those listeners and
 * then hands over to the parent.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.sql.BaseProductFragment_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class HotelProductFragment_ViewBinding extends BaseProductFragment_ViewBinding {
  /**
   * Holds the fragment until unbind, which sets it to null; a null value here is what marks the
   * binding as already cleared.
   */
  public HotelProductFragment target;

  /**
   * This and the two fields below are kept only so unbind can remove the click listeners from the
   * same view objects.
   */
  public View hotelPhoneView;

  public View address2View;

  public View hotelDateView;

  @UiThread
  public HotelProductFragment_ViewBinding(final HotelProductFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports every use it
    // was needed for.
    view = Utils.findRequiredView(source, R.id.llHotelPhone, "field 'llHotelPhone' and method 'btnRlHotelPhone'");
    target.llHotelPhone = Utils.castView(view, R.id.llHotelPhone, "field 'llHotelPhone'", LinearLayout.class);
    hotelPhoneView = view;
    // The debouncing listener drops quick repeated taps, so btnRlHotelPhone runs once per tap
    // instead of once per bounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRlHotelPhone(v);
      }
    });
    target.ll_hotel_decoration = Utils.findRequiredViewAsType(source, R.id.ll_hotel_decoration, "field 'll_hotel_decoration'", LinearLayout.class);
    target.rlHotelCalendar = Utils.findRequiredViewAsType(source, R.id.rlHotelCalendar, "field 'rlHotelCalendar'", RelativeLayout.class);
    // No cast is done here because the fragment field is a plain View, and any view type is
    // accepted.
    target.v_hotel_calendar = Utils.findRequiredView(source, R.id.v_hotel_calendar, "field 'v_hotel_calendar'");
    target.tv_hotel_calendar_hint = Utils.findRequiredViewAsType(source, R.id.tv_hotel_calendar_hint, "field 'tv_hotel_calendar_hint'", TextView.class);
    target.xrvHotelPackage = Utils.findRequiredViewAsType(source, R.id.xrvHotelPackage, "field 'xrvHotelPackage'", RecyclerView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAddress2, "field 'rlAddress2' and method 'btnRlAddress'");
    target.rlAddress2 = Utils.castView(view, R.id.rlAddress2, "field 'rlAddress2'", LinearLayout.class);
    address2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRlAddress(v);
      }
    });
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
    target.wvLightRecommend = Utils.findRequiredViewAsType(source, R.id.wvLightRecommend, "field 'wvLightRecommend'", WebView.class);
    target.wvBuyKnow = Utils.findRequiredViewAsType(source, R.id.wvBuyKnow, "field 'wvBuyKnow'", WebView.class);
    target.wvConsumeTip = Utils.findRequiredViewAsType(source, R.id.wvConsumeTip, "field 'wvConsumeTip'", WebView.class);
    target.wvPersonInfo = Utils.findRequiredViewAsType(source, R.id.wvPersonInfo, "field 'wvPersonInfo'", WebView.class);
    target.llLightRecommend = Utils.findRequiredViewAsType(source, R.id.llLightRecommend, "field 'llLightRecommend'", LinearLayout.class);
    target.llBuyKnow = Utils.findRequiredViewAsType(source, R.id.llBuyKnow, "field 'llBuyKnow'", LinearLayout.class);
    target.llConsumeTip = Utils.findRequiredViewAsType(source, R.id.llConsumeTip, "field 'llConsumeTip'", LinearLayout.class);
    target.llPersonInfo = Utils.findRequiredViewAsType(source, R.id.llPersonInfo, "field 'llPersonInfo'", LinearLayout.class);
    target.vLineAddressTop = Utils.findRequiredView(source, R.id.vLineAddressTop, "field 'vLineAddressTop'");
    target.tv_hotel_decoration = Utils.findRequiredViewAsType(source, R.id.tv_hotel_decoration, "field 'tv_hotel_decoration'", TextView.class);
    target.rl_hotel_date = Utils.findRequiredViewAsType(source, R.id.rl_hotel_date, "field 'rl_hotel_date'", RecyclerView.class);
    // This view has no fragment field and is bound only for its tap handler, so hotelDateView is
    // the sole reference to it.
    view = Utils.findRequiredView(source, R.id.ll_hotel_date, "method 'btnRlHotelCalendar'");
    hotelDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRlHotelCalendar(v);
      }
    });
  }

  @Override
  public void unbind() {
    HotelProductFragment target = this.target;
    // A second call to unbind reaches this check with a null target and throws rather than doing
    // the work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHotelPhone = null;
    target.ll_hotel_decoration = null;
    target.rlHotelCalendar = null;
    target.v_hotel_calendar = null;
    target.tv_hotel_calendar_hint = null;
    target.xrvHotelPackage = null;
    target.rlAddress = null;
    target.rlAddress2 = null;
    target.tvAddress2 = null;
    target.wvLightRecommend = null;
    target.wvBuyKnow = null;
    target.wvConsumeTip = null;
    target.wvPersonInfo = null;
    target.llLightRecommend = null;
    target.llBuyKnow = null;
    target.llConsumeTip = null;
    target.llPersonInfo = null;
    target.vLineAddressTop = null;
    target.tv_hotel_decoration = null;
    target.rl_hotel_date = null;

    // The anonymous listeners capture the fragment, so they are removed to stop the views from
    // keeping it reachable after unbind.
    hotelPhoneView.setOnClickListener(null);
    hotelPhoneView = null;
    address2View.setOnClickListener(null);
    address2View = null;
    hotelDateView.setOnClickListener(null);
    hotelDateView = null;

    // The parent is unbound last, after this class has cleared everything it set.
    super.unbind();
  }
}
