/*
 * Binds Yczl2ParkProductFragment's views with ButterKnife. The constructor first lets
 * BaseProductFragment_ViewBinding bind the base fields. It then looks up each view in source by
 * id, casts it, assigns it to the matching field on the fragment, and wires rlAddress2's click to
 * btnRlAddress. unbind reverses this: it nulls every field, detaches the click listener, and then
 * lets the base class clear its own bindings.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.sql.BaseProductFragment_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class Yczl2ParkProductFragment_ViewBinding extends BaseProductFragment_ViewBinding {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as cleared.
   */
  public Yczl2ParkProductFragment target7;

  /**
   * The row is kept here so unbind can still detach its listener after the fragment's rlAddress2
   * field is nulled.
   */
  public View rlAddress2View;

  @UiThread
  public Yczl2ParkProductFragment_ViewBinding(final Yczl2ParkProductFragment target7, View source) {
    // Base-class views are bound before this class's fields.
    super(target7, source);

    this.target7 = target7;

    // A missing id or a view of the wrong type fails with an exception naming the field given in
    // the description string.
    target7.tvYczlCalendar = Utils.findRequiredViewAsType(source, R.id.tvYczlCalendar, "field 'tvYczlCalendar'", TextView.class);
    target7.rl_ycz_calendar = Utils.findRequiredViewAsType(source, R.id.rl_ycz_calendar, "field 'rl_ycz_calendar'", LinearLayout.class);
    target7.vLineAddressTop = Utils.findRequiredView(source, R.id.vLineAddressTop, "field 'vLineAddressTop'");
    target7.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", LinearLayout.class);
    View view;
    // One lookup serves both as the rlAddress2 field and as the click source for btnRlAddress.
    view = Utils.findRequiredView(source, R.id.rlAddress2, "field 'rlAddress2' and method 'btnRlAddress'");
    target7.rlAddress2 = Utils.castView(view, R.id.rlAddress2, "field 'rlAddress2'", LinearLayout.class);
    rlAddress2View = view;
    // The debouncing listener filters rapid repeated taps before calling btnRlAddress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target7.btnRlAddress(p0);
      }
    });
    target7.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
    target7.llYczlAge = Utils.findRequiredViewAsType(source, R.id.llYczlAge, "field 'llYczlAge'", LinearLayout.class);
    target7.tvYczlAge = Utils.findRequiredViewAsType(source, R.id.tvYczlAge, "field 'tvYczlAge'", TextView.class);
    target7.iv_yczl_age_arrow = Utils.findRequiredViewAsType(source, R.id.iv_yczl_age_arrow, "field 'iv_yczl_age_arrow'", ImageView.class);
    target7.wvLightRecommend = Utils.findRequiredViewAsType(source, R.id.wvLightRecommend, "field 'wvLightRecommend'", WebView.class);
    target7.llLightRecommend = Utils.findRequiredViewAsType(source, R.id.llLightRecommend, "field 'llLightRecommend'", LinearLayout.class);
    target7.wvBuyKnow = Utils.findRequiredViewAsType(source, R.id.wvBuyKnow, "field 'wvBuyKnow'", WebView.class);
    target7.llBuyKnow = Utils.findRequiredViewAsType(source, R.id.llBuyKnow, "field 'llBuyKnow'", LinearLayout.class);
    target7.wvConsumeTip = Utils.findRequiredViewAsType(source, R.id.wvConsumeTip, "field 'wvConsumeTip'", WebView.class);
    target7.llConsumeTip = Utils.findRequiredViewAsType(source, R.id.llConsumeTip, "field 'llConsumeTip'", LinearLayout.class);
    target7.ivToTop = Utils.findRequiredViewAsType(source, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    Yczl2ParkProductFragment target7 = this.target7;
    // Calling unbind a second time throws instead of clearing twice.
    if (target7 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target7 = null;

    target7.tvYczlCalendar = null;
    target7.rl_ycz_calendar = null;
    target7.vLineAddressTop = null;
    target7.rlAddress = null;
    target7.rlAddress2 = null;
    target7.tvAddress2 = null;
    target7.llYczlAge = null;
    target7.tvYczlAge = null;
    target7.iv_yczl_age_arrow = null;
    target7.wvLightRecommend = null;
    target7.llLightRecommend = null;
    target7.wvBuyKnow = null;
    target7.llBuyKnow = null;
    target7.wvConsumeTip = null;
    target7.llConsumeTip = null;
    target7.ivToTop = null;

    // The listener is removed through the saved reference, because target7.rlAddress2 is already
    // null at this point.
    rlAddress2View.setOnClickListener(null);
    rlAddress2View = null;

    // The base bindings are released last, mirroring the constructor's order.
    super.unbind();
  }
}
