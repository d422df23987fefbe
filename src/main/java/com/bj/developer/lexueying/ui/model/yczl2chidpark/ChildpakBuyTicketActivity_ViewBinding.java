/*
 * Connects ChildpakBuyTicketActivity to its layout. The constructor finds each view by id under
 * the source view, assigns it to the matching activity field, and attaches click listeners that
 * forward to btnIvAdd, btnIvSubtract, btnIvCommonTitleBack and btnTvBuyNow. The clickable views
 * are also kept in this object's own fields so unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;

public class ChildpakBuyTicketActivity_ViewBinding implements Unbinder {
  public ChildpakBuyTicketActivity target;

  public View viewIvAdd;

  public View viewIvSubtract;

  public View viewIvCommonTitleBack;

  public View viewTvBuyNow;

  /**
   * The window's decor view is the search root, so the activity's content must already be set or
   * the required lookups fail.
   */
  @UiThread
  public ChildpakBuyTicketActivity_ViewBinding(ChildpakBuyTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildpakBuyTicketActivity_ViewBinding(final ChildpakBuyTicketActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type. The quoted
    // text names the field or method in that error.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.tflTime = Utils.findRequiredViewAsType(source, R.id.tflTime, "field 'tflTime'", TagFlowLayout.class);
    target.tflType = Utils.findRequiredViewAsType(source, R.id.tflType, "field 'tflType'", TagFlowLayout.class);
    // ivAdd is both a bound field and a click target, so it is found once, cast for the field, and
    // also kept as viewIvAdd.
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'btnIvAdd'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    // The debouncing listener collapses rapid repeated clicks before they reach btnIvAdd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvAdd(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSubtract, "field 'ivSubtract' and method 'btnIvSubtract'");
    target.ivSubtract = Utils.castView(view, R.id.ivSubtract, "field 'ivSubtract'", ImageView.class);
    viewIvSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvSubtract(clicked);
      }
    });
    target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tvTicketNum, "field 'tvTicketNum'", TextView.class);
    target.tvMaxWarn = Utils.findRequiredViewAsType(source, R.id.tvMaxWarn, "field 'tvMaxWarn'", TextView.class);
    target.tvPayNeed = Utils.findRequiredViewAsType(source, R.id.tvPayNeed, "field 'tvPayNeed'", TextView.class);
    target.tvPayTicketNum = Utils.findRequiredViewAsType(source, R.id.tvPayTicketNum, "field 'tvPayTicketNum'", TextView.class);
    // The back arrow and buy button are click-only: the activity has no field for them, and the
    // view reference exists only here.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewIvCommonTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvCommonTitleBack(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuyNow, "method 'btnTvBuyNow'");
    viewTvBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnTvBuyNow(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first so that a second call throws IllegalStateException. The method then
    // nulls every activity view field and removes the four click listeners, so neither object
    // keeps the views alive.
    ChildpakBuyTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.tflTime = null;
    target.tflType = null;
    target.ivAdd = null;
    target.ivSubtract = null;
    target.tvTicketNum = null;
    target.tvMaxWarn = null;
    target.tvPayNeed = null;
    target.tvPayTicketNum = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvSubtract.setOnClickListener(null);
    viewIvSubtract = null;
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
    viewTvBuyNow.setOnClickListener(null);
    viewTvBuyNow = null;
  }
}
