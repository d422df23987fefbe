/*
 * Binds three views of the TabSqlFragment layout into its fields and sends clicks on the search
 * view to btnIvMainSearch; unbind reverses both. The search view is held here only so that unbind
 * can remove its listener.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerFirstIndicator;

public class TabSqlFragment_ViewBinding implements Unbinder {
  public TabSqlFragment target;

  public View ivMainSearchView;

  @UiThread
  public TabSqlFragment_ViewBinding(final TabSqlFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws IllegalStateException with the quoted field in the
    // message.
    target.tvTopTypeTile = Utils.findRequiredViewAsType(source, R.id.tvTopTypeTile, "field 'tvTopTypeTile'", TextView.class);
    target.vpTypeData = Utils.findRequiredViewAsType(source, R.id.vpTypeData, "field 'vpTypeData'", ViewPager.class);
    target.viewPagerFirstIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerFirstIndicator, "field 'viewPagerFirstIndicator'", ViewPagerFirstIndicator.class);
    view = Utils.findRequiredView(source, R.id.ivMainSearch, "method 'btnIvMainSearch'");
    ivMainSearchView = view;
    // The debouncing listener keeps a reference to target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvMainSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabSqlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws.
    this.target = null;

    target.tvTopTypeTile = null;
    target.vpTypeData = null;
    target.viewPagerFirstIndicator = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // old fragment.
    ivMainSearchView.setOnClickListener(null);
    ivMainSearchView = null;
  }
}
