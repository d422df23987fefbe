/*
 * Connects the TabFiveStarHotelFragment layout to the fragment. Four views are stored in its
 * fields, and three views get click listeners that call btnIvMainSearch, btnGoLottery and
 * btnShare. The clicked views are kept in fields here because the fragment has none for them,
 * which lets unbind remove their listeners. unbind clears everything and can run only once per
 * binding.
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

public class TabFiveStarHotelFragment_ViewBinding implements Unbinder {
  public TabFiveStarHotelFragment target;

  public View ivMainSearchView;

  public View svLotteryIconView;

  public View ivMainShareView;

  @UiThread
  public TabFiveStarHotelFragment_ViewBinding(final TabFiveStarHotelFragment target,
      View source) {
    this.target = target;

    View view;
    // The field is a plain View, so no cast or type check is made.
    target.v_main_t_line = Utils.findRequiredView(source, R.id.v_main_t_line, "field 'v_main_t_line'");
    // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
    // field.
    target.tvTopTypeTile = Utils.findRequiredViewAsType(source, R.id.tvTopTypeTile, "field 'tvTopTypeTile'", TextView.class);
    target.vpTypeData = Utils.findRequiredViewAsType(source, R.id.vpTypeData, "field 'vpTypeData'", ViewPager.class);
    target.viewPagerFirstIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerFirstIndicator, "field 'viewPagerFirstIndicator'", ViewPagerFirstIndicator.class);
    view = Utils.findRequiredView(source, R.id.ivMainSearch, "method 'btnIvMainSearch'");
    ivMainSearchView = view;
    // The listener holds target until unbind removes it. Repeated clicks that arrive before the
    // first one is handled are ignored.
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
    TabFiveStarHotelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call reaches the exception above.
    this.target = null;

    target.v_main_t_line = null;
    target.tvTopTypeTile = null;
    target.vpTypeData = null;
    target.viewPagerFirstIndicator = null;

    // Removing the listeners stops these views from calling into a fragment whose fields are
    // already null.
    ivMainSearchView.setOnClickListener(null);
    ivMainSearchView = null;
    svLotteryIconView.setOnClickListener(null);
    svLotteryIconView = null;
    ivMainShareView.setOnClickListener(null);
    ivMainShareView = null;
  }
}
