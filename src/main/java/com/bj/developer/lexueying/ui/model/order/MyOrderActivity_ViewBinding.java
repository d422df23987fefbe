/*
 * Wires MyOrderActivity's annotated fields and click methods to real views. The constructor looks
 * up each id under a source view (the window's decor view by default), stores it in the activity
 * field and wraps clicks in a DebouncingOnClickListener that calls back into the activity. The
 * search and back views are also held here so unbind can detach their listeners. unbind clears
 * everything and may run only once.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class MyOrderActivity_ViewBinding implements Unbinder {
  public MyOrderActivity target;

  public View ivMainSearchView;

  /**
   * The back view has no field in the activity, so this reference is the only way unbind can reach
   * it.
   */
  public View ivCommonTitleBackView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searching from the decor view covers the whole window, so the content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.indicatorOrderMy = Utils.findRequiredViewAsType(source, R.id.indicatorOrderMy, "field 'indicatorOrderMy'", ViewPagerIndicator.class);
    target.vpOrderMy = Utils.findRequiredViewAsType(source, R.id.vpOrderMy, "field 'vpOrderMy'", ViewPager.class);
    target.ll_comment_right = Utils.findRequiredViewAsType(source, R.id.ll_comment_right, "field 'll_comment_right'", LinearLayout.class);
    View view;
    // ivMainSearch serves both a field and a click method, so it is looked up once, then cast for
    // the field and used for the listener.
    view = Utils.findRequiredView(source, R.id.ivMainSearch, "field 'ivMainSearch' and method 'btnIvMainSearch'");
    target.ivMainSearch = Utils.castView(view, R.id.ivMainSearch, "field 'ivMainSearch'", ImageView.class);
    ivMainSearchView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvMainSearch(p0);
      }
    });
    // Only a click method is bound here, so the view is found but never cast or stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    ivCommonTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // Clearing this.target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.indicatorOrderMy = null;
    target.vpOrderMy = null;
    target.ll_comment_right = null;
    target.ivMainSearch = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners captured.
    ivMainSearchView.setOnClickListener(null);
    ivMainSearchView = null;
    ivCommonTitleBackView.setOnClickListener(null);
    ivCommonTitleBackView = null;
  }
}
