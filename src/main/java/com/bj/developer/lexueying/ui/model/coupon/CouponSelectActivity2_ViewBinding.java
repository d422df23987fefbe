/*
 * Binds CouponSelectActivity2's empty layout, list and title views, plus its back-button click
 * handler, by id, and releases them on unbind. The one-argument constructor searches the
 * activity's decor view, so it needs the content view to be set already, or findRequiredView
 * throws. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponSelectActivity2_ViewBinding implements Unbinder {
  public CouponSelectActivity2 target;

  public View viewIvCommonTitleBack;

  @UiThread
  public CouponSelectActivity2_ViewBinding(CouponSelectActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponSelectActivity2_ViewBinding(final CouponSelectActivity2 target, View source) {
    this.target = target;

    View view;
    target.elGoodsListContains = Utils.findRequiredViewAsType(source, R.id.elGoodsListContains, "field 'elGoodsListContains'", EmptyLayout.class);
    target.xrvGoodsList = Utils.findRequiredViewAsType(source, R.id.xrvGoodsList, "field 'xrvGoodsList'", XRecyclerView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewIvCommonTitleBack = view;
    // The debounced listener drops the clicked View, because btnIvCommonTitleBack takes no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSelectActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elGoodsListContains = null;
    target.xrvGoodsList = null;
    target.tvCommonTitle = null;

    // Removing the listener drops its reference to the former target.
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
  }
}
