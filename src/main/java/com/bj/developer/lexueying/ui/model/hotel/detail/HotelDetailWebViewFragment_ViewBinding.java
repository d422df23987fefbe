/*
 * Binds HotelDetailWebViewFragment's WebView, to-top image and nested scroll view from a source
 * view and routes taps on the image to btnIvToTop. unbind() may run once: it nulls those three
 * fields and removes the click listener.
 */
package com.bj.developer.lexueying.ui.model.hotel.detail;

import android.view.View;
import android.widget.ImageView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.loading.MyNestedScrollView;
import com.tencent.smtt.sdk.WebView;

public class HotelDetailWebViewFragment_ViewBinding implements Unbinder {
  public HotelDetailWebViewFragment target;

  public View viewToTop;

  @UiThread
  public HotelDetailWebViewFragment_ViewBinding(final HotelDetailWebViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.wvHotelDetail = Utils.findRequiredViewAsType(source, R.id.wvHotelDetail, "field 'wvHotelDetail'", WebView.class);
    // ivToTop is both a field and a click target, so one lookup serves the cast field and the
    // stored listener view.
    view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
    target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
    viewToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvToTop(clicked);
      }
    });
    target.ssHotelDetail = Utils.findRequiredViewAsType(source, R.id.ssHotelDetail, "field 'ssHotelDetail'", MyNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailWebViewFragment target = this.target;
    // A second unbind() finds target null and throws, so bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvHotelDetail = null;
    target.ivToTop = null;
    target.ssHotelDetail = null;

    // The listener captures the fragment, so clearing it stops the image view from holding the
    // fragment.
    viewToTop.setOnClickListener(null);
    viewToTop = null;
  }
}
