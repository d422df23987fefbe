/*
 * Connects TabMessageFragment's four view fields to the inflated layout. The constructor looks up
 * each id in the source view and casts it to the field's type. unbind clears those fields again.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class TabMessageFragment_ViewBinding implements Unbinder {
  public TabMessageFragment target;

  @UiThread
  public TabMessageFragment_ViewBinding(TabMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.ivCommonTitleBack, "field 'ivCommonTitleBack'", ImageView.class);
    target.vpiMessageIndicator = Utils.findRequiredViewAsType(source, R.id.vpiMessageIndicator, "field 'vpiMessageIndicator'", ViewPagerIndicator.class);
    target.vpMessageContains = Utils.findRequiredViewAsType(source, R.id.vpMessageContains, "field 'vpMessageContains'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call reaches the exception above.
    this.target = null;

    target.tvCommonTitle = null;
    target.ivCommonTitleBack = null;
    target.vpiMessageIndicator = null;
    target.vpMessageContains = null;
  }
}
