/*
 * Assigns the WebView, refresh layout, to-top image and load-state text of a
 * SqlDetailWebViewFragment from a root view, and routes clicks on the to-top image to btnIvToTop.
 * Required lookups throw when an id is missing or a view has a different type. The clickable view
 * is kept in viewIvToTop so unbind can remove its listener, which holds the fragment. unbind
 * clears target first, so calling it twice throws IllegalStateException.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.loading.PullToRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class SqlDetailWebViewFragment_ViewBinding implements Unbinder {
  public SqlDetailWebViewFragment target;

  public View viewIvToTop;

  @UiThread
  public SqlDetailWebViewFragment_ViewBinding(final SqlDetailWebViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.wvHotelDetail = Utils.findRequiredViewAsType(source, R.id.wvHotelDetail, "field 'wvHotelDetail'", WebView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    // ivToTop is both a field and a click source, so it is found once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
    target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
    viewIvToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvToTop(v);
      }
    });
    target.tvLoadstate = Utils.findRequiredViewAsType(source, R.id.loadstate_tv, "field 'tvLoadstate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SqlDetailWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvHotelDetail = null;
    target.refreshView = null;
    target.ivToTop = null;
    target.tvLoadstate = null;

    // Detaching the listener drops its reference to the fragment before the stored view is
    // released.
    viewIvToTop.setOnClickListener(null);
    viewIvToTop = null;
  }
}
