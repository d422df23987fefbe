/*
 * Connects MainActivity's four buttons to its onClick with ButterKnife. The constructor finds each
 * button in the source view and attaches a debouncing listener that forwards the tap. It also
 * keeps a reference to each button, so unbind can detach all four listeners and drop both the
 * buttons and the activity.
 */
package com.bj.developer.lexueying.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. A null value means the bindings have been cleared.
   */
  public MainActivity target;

  /**
   * The button fields exist only so unbind can reach the views and remove their listeners.
   */
  public View btnHView;

  public View btnVView;

  public View btnLiveView;

  public View btnOriginView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // When no root is given, the window's decor view is used, so lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing button id fails here with an exception that names onClick.
    view = Utils.findRequiredView(source, R.id.btn_h, "method 'onClick'");
    btnHView = view;
    // Every button gets its own debouncing listener, and each one forwards to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_v, "method 'onClick'");
    btnVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live, "method 'onClick'");
    btnLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_origin, "method 'onClick'");
    btnOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners stops them from calling into the activity after it has been
    // released.
    btnHView.setOnClickListener(null);
    btnHView = null;
    btnVView.setOnClickListener(null);
    btnVView = null;
    btnLiveView.setOnClickListener(null);
    btnLiveView = null;
    btnOriginView.setOnClickListener(null);
    btnOriginView = null;
  }
}
