/*
 * Connects HotelPayWayActivity's annotated views and click handlers to the inflated layout,
 * matching its @BindView and @OnClick declarations. The constructor finds each view by id under
 * the root and assigns it to the activity. For the three payment rows and the back button it also
 * attaches a debounced listener and keeps the view, so unbind can detach it. unbind clears all of
 * that and can run only once per binding, with no parent binding to hand off to.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;

public class HotelPayWayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a further unbind call treats that as already cleared.
   */
  public HotelPayWayActivity target;

  /**
   * Kept only so unbind can remove the listeners; the back button has no activity field and is
   * reachable only through its field here.
   */
  public View viewCrlAlipay;
  public View viewCrlUnion;
  public View viewCrlWebChat;
  public View viewCommonTitleBack;

  @UiThread
  public HotelPayWayActivity_ViewBinding(HotelPayWayActivity activity) {
    // The decor view root covers the whole window, so setContentView must have run first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HotelPayWayActivity_ViewBinding(final HotelPayWayActivity activity, View source) {
    this.target = activity;

    activity.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    View view;
    // A missing id throws IllegalStateException carrying this description, and a wrong widget type
    // fails the cast below with the field name.
    view = Utils.findRequiredView(source, R.id.crlAlipay, "field 'crlAlipay' and method 'btnCrlAlipay'");
    activity.crlAlipay = Utils.castView(view, R.id.crlAlipay, "field 'crlAlipay'", CheckableRelativeLayout.class);
    viewCrlAlipay = view;
    // Forwards the clicked view to the activity's handler; debouncing drops clicks that arrive
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnCrlAlipay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crlUnion, "field 'crlUnion' and method 'btnCrlUnion'");
    activity.crlUnion = Utils.castView(view, R.id.crlUnion, "field 'crlUnion'", CheckableRelativeLayout.class);
    viewCrlUnion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnCrlUnion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crlWebChat, "field 'crlWebChat' and method 'btnCrlWebChat'");
    activity.crlWebChat = Utils.castView(view, R.id.crlWebChat, "field 'crlWebChat'", CheckableRelativeLayout.class);
    viewCrlWebChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnCrlWebChat(p0);
      }
    });
    activity.tvHPTitle = Utils.findRequiredViewAsType(source, R.id.tvHPTitle, "field 'tvHPTitle'", TextView.class);
    activity.tvHPPackage = Utils.findRequiredViewAsType(source, R.id.tvHPPackage, "field 'tvHPPackage'", TextView.class);
    activity.tvHPRoom = Utils.findRequiredViewAsType(source, R.id.tvHPRoom, "field 'tvHPRoom'", TextView.class);
    activity.tvHPDate = Utils.findRequiredViewAsType(source, R.id.tvHPDate, "field 'tvHPDate'", TextView.class);
    activity.tvHPOrderId = Utils.findRequiredViewAsType(source, R.id.tvHPOrderId, "field 'tvHPOrderId'", TextView.class);
    activity.tvHPPayShould = Utils.findRequiredViewAsType(source, R.id.tvHPPayShould, "field 'tvHPPayShould'", TextView.class);
    // The back button is bound for its click only, with no activity field.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewCommonTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.btnIvCommonTitleBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelPayWayActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so the guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.crlAlipay = null;
    target.crlUnion = null;
    target.crlWebChat = null;
    target.tvHPTitle = null;
    target.tvHPPackage = null;
    target.tvHPRoom = null;
    target.tvHPDate = null;
    target.tvHPOrderId = null;
    target.tvHPPayShould = null;

    // Listeners are removed through the saved views, since the activity fields were just cleared.
    viewCrlAlipay.setOnClickListener(null);
    viewCrlAlipay = null;
    viewCrlUnion.setOnClickListener(null);
    viewCrlUnion = null;
    viewCrlWebChat.setOnClickListener(null);
    viewCrlWebChat = null;
    viewCommonTitleBack.setOnClickListener(null);
    viewCommonTitleBack = null;
  }
}
