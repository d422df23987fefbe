/*
 * Connects OrderListFragment to its inflated layout: the constructor finds the three views the
 * fragment uses and routes clicks on the ll_order_go view to btnOrderGo. unbind clears those
 * fields and the click listener, and may run only once.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View goView;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the view or it has another type.
    target.elOrderListContains = Utils.findRequiredViewAsType(source, R.id.elOrderListContains, "field 'elOrderListContains'", EmptyLayout.class);
    target.xrvOrderList = Utils.findRequiredViewAsType(source, R.id.xrvOrderList, "field 'xrvOrderList'", XRecyclerView.class);
    target.tv_comment_score = Utils.findRequiredViewAsType(source, R.id.tv_comment_score, "field 'tv_comment_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_go, "method 'btnOrderGo'");
    goView = view;
    // A debouncing listener ignores a click that arrives straight after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOrderGo(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // target is nulled below, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elOrderListContains = null;
    target.xrvOrderList = null;
    target.tv_comment_score = null;

    goView.setOnClickListener(null);
    goView = null;
  }
}
