/*
 * Binds four views of the TabHotelFragment layout into the fragment's fields and attaches search,
 * lottery and share click listeners that call back into it. The three clickable views are also
 * stored here, since the fragment keeps no reference to them. unbind uses them to remove the
 * listeners. The constructor must run on the UI thread, and unbind may run only once.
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

public class TabHotelFragment_ViewBinding implements Unbinder {
  public TabHotelFragment target;

  public View ivMainSearchView;

  public View svLotteryIconView;

  public View ivMainShareView;

  @UiThread
  public TabHotelFragment_ViewBinding(final TabHotelFragment target, View source) {
    this.target = target;

    View view;
    // No cast is made because the target field is declared as View.
    target.v_main_t_line = Utils.findRequiredView(source, R.id.v_main_t_line, "field 'v_main_t_line'");
    // Each lookup throws IllegalStateException if the id is absent or the view's class does not
    // match.
    target.tvTopTypeTile = Utils.findRequiredViewAsType(source, R.id.tvTopTypeTile, "field 'tvTopTypeTile'", TextView.class);
    target.vpTypeData = Utils.findRequiredViewAsType(source, R.id.vpTypeData, "field 'vpTypeData'", ViewPager.class);
    target.viewPagerFirstIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerFirstIndicator, "field 'viewPagerFirstIndicator'", ViewPagerFirstIndicator.class);
    view = Utils.findRequiredView(source, R.id.ivMainSearch, "method 'btnIvMainSearch'");
    ivMainSearchView = view;
    // The anonymous listener keeps a reference to target. The debouncing base class ignores a
    // second click that arrives before the first has been dealt with.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvMainSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_lottery_icon, "method 'btnGoLottery'");
    svLotteryIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGoLottery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_share, "method 'btnShare'");
    ivMainShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHotelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.v_main_t_line = null;
    target.tvTopTypeTile = null;
    target.vpTypeData = null;
    target.viewPagerFirstIndicator = null;

    // Each listener is removed before its view reference is dropped, so a view that outlives the
    // fragment no longer calls btnIvMainSearch and the other handlers.
    ivMainSearchView.setOnClickListener(null);
    ivMainSearchView = null;
    svLotteryIconView.setOnClickListener(null);
    svLotteryIconView = null;
    ivMainShareView.setOnClickListener(null);
    ivMainShareView = null;
  }
}
