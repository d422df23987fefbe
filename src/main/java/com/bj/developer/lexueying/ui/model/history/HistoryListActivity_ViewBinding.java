/*
 * Binds HistoryListActivity's list and title views and its back and share click handlers through
 * ButterKnife. It keeps the clicked views so that unbind can detach them. The single-argument
 * constructor binds against the window's decor view. unbind clears the activity's fields and
 * listeners and can run only once.
 */
package com.bj.developer.lexueying.ui.model.history;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HistoryListActivity_ViewBinding implements Unbinder {
  public HistoryListActivity target;

  public View viewCommonTitleBack;

  public View viewShareRight;

  @UiThread
  public HistoryListActivity_ViewBinding(HistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryListActivity_ViewBinding(final HistoryListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source view, with an error naming
    // the field or method in the description string.
    target.xrvHistoryList = Utils.findRequiredViewAsType(source, R.id.xrvHistoryList, "field 'xrvHistoryList'", XRecyclerView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewCommonTitleBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareRight, "method 'btnIvShareRight'");
    viewShareRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvShareRight(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvHistoryList = null;
    target.tvCommonTitle = null;

    viewCommonTitleBack.setOnClickListener(null);
    viewCommonTitleBack = null;
    viewShareRight.setOnClickListener(null);
    viewShareRight = null;
  }
}
