/*
 * Looks up the fragment's EmptyLayout and XRecyclerView under the given root view, assigns them to
 * its fields, and clears both fields again in unbind.
 */
package com.bj.developer.lexueying.ui.model.user.fragment;

import android.view.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponListFragment_ViewBinding implements Unbinder {
    public CouponListFragment target;

    @UiThread
    public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
        this.target = target;

        // The required lookup throws if the id is missing or the view has another type, and the
        // quoted field name goes into the message.
        target.elOrderListContains = Utils.findRequiredViewAsType(source, R.id.elOrderListContains, "field 'elOrderListContains'", EmptyLayout.class);
        target.xrvOrderList = Utils.findRequiredViewAsType(source, R.id.xrvOrderList, "field 'xrvOrderList'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elOrderListContains = null;
        target.xrvOrderList = null;
    }
}
