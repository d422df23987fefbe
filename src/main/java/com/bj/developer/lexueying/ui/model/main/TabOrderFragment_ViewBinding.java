/*
 * Connects TabOrderFragment's seven view fields and two click handlers to the inflated layout. The
 * constructor finds each view by id and casts it. The search icon is both a field and a click
 * target, while the login-action view is only a click target and is held by this binding alone.
 * Clicks reach btnIvMainSearch and btnLoginaction on the target through debouncing listeners.
 * unbind nulls the fields, detaches both listeners and drops the held views; a second call throws
 * because target is cleared first.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class TabOrderFragment_ViewBinding implements Unbinder {
  public TabOrderFragment target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  public View ivMainSearchView;

  public View loginActionView;

  @UiThread
  public TabOrderFragment_ViewBinding(final TabOrderFragment target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.indicatorOrderMy = Utils.findRequiredViewAsType(source, R.id.indicatorOrderMy, "field 'indicatorOrderMy'", ViewPagerIndicator.class);
    target.vpOrderMy = Utils.findRequiredViewAsType(source, R.id.vpOrderMy, "field 'vpOrderMy'", ViewPager.class);
    // Cast to RelativeLayout to match the fragment's field type; the bind fails if the layout
    // holds another type under this id.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.ivCommonTitleBack, "field 'ivCommonTitleBack'", RelativeLayout.class);
    target.ll_order_login = Utils.findRequiredViewAsType(source, R.id.ll_order_login, "field 'll_order_login'", LinearLayout.class);
    target.ll_comment_right = Utils.findRequiredViewAsType(source, R.id.ll_comment_right, "field 'll_comment_right'", LinearLayout.class);
    // Looked up without a type first so one view can serve as both the field and the listener
    // host; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.ivMainSearch, "field 'ivMainSearch' and method 'btnIvMainSearch'");
    target.ivMainSearch = Utils.castView(view, R.id.ivMainSearch, "field 'ivMainSearch'", ImageView.class);
    ivMainSearchView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvMainSearch(p0);
      }
    });
    // This id has no field; the description names only the method, for the missing-view error.
    view = Utils.findRequiredView(source, R.id.ll_order_loginaction, "method 'btnLoginaction'");
    loginActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLoginaction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.indicatorOrderMy = null;
    target.vpOrderMy = null;
    target.ivCommonTitleBack = null;
    target.ll_order_login = null;
    target.ll_comment_right = null;
    target.ivMainSearch = null;

    // Removing the listeners drops the link from the views back to the fragment through this
    // binding.
    ivMainSearchView.setOnClickListener(null);
    ivMainSearchView = null;
    loginActionView.setOnClickListener(null);
    loginActionView = null;
  }
}
