/*
 * Butter Knife binding for HotelMapActivity. The constructor finds the five annotated views in the
 * given root, assigns them to the activity's fields, and wires the back icon to
 * btnIvHotelTitleBack. unbind clears those fields and the listener, and it can succeed only once.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.bj.developer.lexueying.R;

// Generated code from Butter Knife. Do not modify!
public class HotelMapActivity_ViewBinding implements Unbinder {
  private HotelMapActivity target;

  private View backView;

  @UiThread
  public HotelMapActivity_ViewBinding(HotelMapActivity target) {
    // Uses the window's decor view as the root, so every view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelMapActivity_ViewBinding(final HotelMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.ll_map_weather = Utils.findRequiredViewAsType(source, R.id.ll_map_weather, "field 'll_map_weather'", LinearLayout.class);
    target.rv_map_weather = Utils.findRequiredViewAsType(source, R.id.rv_map_weather, "field 'rv_map_weather'", RecyclerView.class);
    target.tv_map_city = Utils.findRequiredViewAsType(source, R.id.tv_map_city, "field 'tv_map_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvHotelTitleBack'");
    backView = view;
    // The debouncing listener drops a click that comes right after another one, so rapid taps
    // reach btnIvHotelTitleBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvHotelTitleBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMapActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvCommonTitle = null;
    target.ll_map_weather = null;
    target.rv_map_weather = null;
    target.tv_map_city = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
