/*
 * Looks up the fragment's indicator and pager by id under the given root view and assigns them to
 * its fields; unbind sets them back to null and can succeed only once.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.support.v4.view.ViewPager;
import android.view.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class HotelDetailFragment_ViewBinding implements Unbinder {
  public HotelDetailFragment target;

  @UiThread
  public HotelDetailFragment_ViewBinding(HotelDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the fragment layout or the view has another
    // type.
    target.vpiYczlDetail = Utils.findRequiredViewAsType(source, R.id.vpiYczlDetail, "field 'vpiYczlDetail'", ViewPagerIndicator.class);
    target.vpYczlDetail = Utils.findRequiredViewAsType(source, R.id.vpYczlDetail, "field 'vpYczlDetail'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the indicator is null again, a later bindData only stores the data and returns early.
    target.vpiYczlDetail = null;
    target.vpYczlDetail = null;
  }
}
