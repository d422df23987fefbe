/*
 * Fills the indicator and pager fields of a SqlDetailFragment from the given root view and clears
 * them in unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class SqlDetailFragment_ViewBinding implements Unbinder {
  public SqlDetailFragment target;

  @UiThread
  public SqlDetailFragment_ViewBinding(SqlDetailFragment target, View source) {
    this.target = target;

    target.vpiYczlDetail = Utils.findRequiredViewAsType(source, R.id.vpiYczlDetail, "field 'vpiYczlDetail'", ViewPagerIndicator.class);
    target.vpYczlDetail = Utils.findRequiredViewAsType(source, R.id.vpYczlDetail, "field 'vpYczlDetail'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SqlDetailFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpiYczlDetail = null;
    target.vpYczlDetail = null;
  }
}
