/*
 * Connects ListEConsigneeActivity's annotated view fields and click handlers to the views of its
 * layout, and undoes this in unbind. The constructor looks up the list, the empty-state layout and
 * the two title texts by id, stores them on the activity, and attaches debounced click listeners
 * that forward to btnTvCommonRight, btnRlConsigneeAdd and btnIvCommonTitleBack. The three clicked
 * views are kept in fields so unbind can detach their listeners later.
 */
package com.bj.developer.lexueying.ui.model.consignee.express;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ListEConsigneeActivity_ViewBinding implements Unbinder {
  public ListEConsigneeActivity target;

  public View tvCommonRightView;

  public View rlConsigneeAddView;

  public View ivCommonTitleBackView;

  @UiThread
  public ListEConsigneeActivity_ViewBinding(ListEConsigneeActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListEConsigneeActivity_ViewBinding(final ListEConsigneeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.xrvConsignee = Utils.findRequiredViewAsType(source, R.id.xrvConsignee, "field 'xrvConsignee'", XRecyclerView.class);
    target.rlNoConsignee = Utils.findRequiredViewAsType(source, R.id.rlNoConsignee, "field 'rlNoConsignee'", RelativeLayout.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    // tvCommonRight is both a bound field and a click target, so it is found once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tvCommonRight, "field 'tvCommonRight' and method 'btnTvCommonRight'");
    target.tvCommonRight = Utils.castView(view, R.id.tvCommonRight, "field 'tvCommonRight'", TextView.class);
    tvCommonRightView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvCommonRight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlConsigneeAdd, "method 'btnRlConsigneeAdd'");
    rlConsigneeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRlConsigneeAdd(p0);
      }
    });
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
    ListEConsigneeActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of failing on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvConsignee = null;
    target.rlNoConsignee = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    tvCommonRightView.setOnClickListener(null);
    tvCommonRightView = null;
    rlConsigneeAddView.setOnClickListener(null);
    rlConsigneeAddView = null;
    ivCommonTitleBackView.setOnClickListener(null);
    ivCommonTitleBackView = null;
  }
}
