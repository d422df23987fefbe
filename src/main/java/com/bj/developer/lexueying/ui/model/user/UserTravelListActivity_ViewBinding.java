/*
 * Binds the views of the traveller list layout into UserTravelListActivity's fields and wires the
 * title bar's right text and back icon to btnTvCommonRight and btnIvCommonTitleBack through
 * debouncing click listeners. Each view is looked up by id under a source view and cast to the
 * field's type, so the layout must contain all of them. unbind reverses this by clearing the
 * fields and detaching both listeners, and may run only once.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UserTravelListActivity_ViewBinding implements Unbinder {
  public UserTravelListActivity target;

  public View viewTvCommonRight;

  public View viewIvCommonTitleBack;

  @UiThread
  public UserTravelListActivity_ViewBinding(UserTravelListActivity target) {
    // This form searches the whole window, so it has to run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTravelListActivity_ViewBinding(final UserTravelListActivity target, View source) {
    this.target = target;

    View view;
    target.elOrderListContains = Utils.findRequiredViewAsType(source, R.id.elOrderListContains, "field 'elOrderListContains'", EmptyLayout.class);
    target.xrv_travel_list = Utils.findRequiredViewAsType(source, R.id.xrv_travel_list, "field 'xrv_travel_list'", XRecyclerView.class);
    // tv_travel_select is only bound here; its click handler is attached by the activity itself.
    target.tv_travel_select = Utils.findRequiredViewAsType(source, R.id.tv_travel_select, "field 'tv_travel_select'", TextView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    // tvCommonRight both fills a field and receives clicks, so the raw view is also kept here for
    // unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tvCommonRight, "field 'tvCommonRight' and method 'btnTvCommonRight'");
    target.tvCommonRight = Utils.castView(view, R.id.tvCommonRight, "field 'tvCommonRight'", TextView.class);
    viewTvCommonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnTvCommonRight(clicked);
      }
    });
    target.ll_product_buy_notify = Utils.findRequiredViewAsType(source, R.id.ll_product_buy_notify, "field 'll_product_buy_notify'", LinearLayout.class);
    target.tv_product_buy_notify = Utils.findRequiredViewAsType(source, R.id.tv_product_buy_notify, "field 'tv_product_buy_notify'", TextView.class);
    // The back icon has no field on the activity; only this binding holds it, for unbind.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewIvCommonTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnIvCommonTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTravelListActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elOrderListContains = null;
    target.xrv_travel_list = null;
    target.tv_travel_select = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.ll_product_buy_notify = null;
    target.tv_product_buy_notify = null;

    viewTvCommonRight.setOnClickListener(null);
    viewTvCommonRight = null;
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
  }
}
