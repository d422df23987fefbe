/*
 * Connects CitySelectedActivity's image fields and click handlers to the views in its layout, and
 * undoes that on unbind. The constructor finds each required view by id, stores it in the
 * activity's field and attaches a debouncing click listener that forwards to the matching btn
 * method. It keeps the three clickable views so that unbind can detach their listeners. unbind may
 * run once only.
 */
package com.bj.developer.lexueying.ui.utils;

import android.view.View;
import android.widget.ImageView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class CitySelectedActivity_ViewBinding implements Unbinder {
  public CitySelectedActivity target;

  public View beijingClickView;
  public View shanghaiClickView;
  public View closeClickView;

  @UiThread
  public CitySelectedActivity_ViewBinding(CitySelectedActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectedActivity_ViewBinding(final CitySelectedActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout has no such id, so a renamed id shows up at bind
    // time rather than on a later click.
    view = Utils.findRequiredView(source, R.id.ivBeijing, "field 'ivBeijing' and method 'btnIvBeijing'");
    target.ivBeijing = Utils.castView(view, R.id.ivBeijing, "field 'ivBeijing'", ImageView.class);
    beijingClickView = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap does not run btnIvBeijing
    // and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvBeijing(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShanghai, "field 'ivShanghai' and method 'btnIvShanghai'");
    target.ivShanghai = Utils.castView(view, R.id.ivShanghai, "field 'ivShanghai'", ImageView.class);
    shanghaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvShanghai(clicked);
      }
    });
    target.ivBeijingSel = Utils.findRequiredViewAsType(source, R.id.ivBeijingSel, "field 'ivBeijingSel'", ImageView.class);
    target.ivShanghaiSel = Utils.findRequiredViewAsType(source, R.id.ivShanghaiSel, "field 'ivShanghaiSel'", ImageView.class);
    // The close view has no field in the activity. Only its click handler is bound, so this
    // reference exists only for unbind.
    view = Utils.findRequiredView(source, R.id.ivCityClose, "method 'btnIvCityClose'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvCityClose(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectedActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of running on
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBeijing = null;
    target.ivShanghai = null;
    target.ivBeijingSel = null;
    target.ivShanghaiSel = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    beijingClickView.setOnClickListener(null);
    beijingClickView = null;
    shanghaiClickView.setOnClickListener(null);
    shanghaiClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
