/*
 * Binds UserHomeMapActivity's map, title, list container and list fields to layout views by id. It
 * routes back-button clicks, debounced, to btnIvHotelTitleBack. The back view is kept here only so
 * that unbind can remove its listener. unbind nulls every bound field on the activity and throws
 * IllegalStateException if it runs a second time.
 */
package com.bj.developer.lexueying.ui.model.usermap;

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

public class UserHomeMapActivity_ViewBinding implements Unbinder {
  public UserHomeMapActivity target;

  public View ivCommonTitleBackView;

  @UiThread
  public UserHomeMapActivity_ViewBinding(UserHomeMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeMapActivity_ViewBinding(final UserHomeMapActivity target, View source) {
    this.target = target;

    // A view with id bmapView must exist and be a MapView; otherwise binding throws an exception
    // naming mMapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.ll_map_list = Utils.findRequiredViewAsType(source, R.id.ll_map_list, "field 'll_map_list'", LinearLayout.class);
    target.rv_map_list = Utils.findRequiredViewAsType(source, R.id.rv_map_list, "field 'rv_map_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvHotelTitleBack'");
    ivCommonTitleBackView = view;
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
    UserHomeMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvCommonTitle = null;
    target.ll_map_list = null;
    target.rv_map_list = null;

    // Removing the listener drops the anonymous class that refers to the activity.
    ivCommonTitleBackView.setOnClickListener(null);
    ivCommonTitleBackView = null;
  }
}
