/*
 * Binds SeatActivity's title and image fields by id and forwards back-arrow clicks to
 * btnIvCommonTitleBack. unbind nulls the fields, removes that listener, and throws if run a second
 * time.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SeatActivity_ViewBinding implements Unbinder {
  public SeatActivity target;

  public View viewIvCommonTitleBack;

  /**
   * Searches from the window decor view, so the activity's layout must already be set.
   */
  @UiThread
  public SeatActivity_ViewBinding(SeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeatActivity_ViewBinding(final SeatActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    // sdvSeat must be a SimpleDraweeView in the layout or the lookup throws. Its tap listener is
    // set by SeatActivity itself, not here.
    target.sdvSeat = Utils.findRequiredViewAsType(source, R.id.sdvSeat, "field 'sdvSeat'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewIvCommonTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvCommonTitleBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.sdvSeat = null;

    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
  }
}
