/*
 * Binds the fragment's empty layout, its order list and the click on ll_order_go by view id. Each
 * view is required, and the click is forwarded through a debouncing listener to btnOrderGo. unbind
 * clears the target's view fields and the listener. It throws if it is called a second time,
 * because target is nulled on the first call.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.view.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrderListRefundFragment_ViewBinding implements Unbinder {
    private OrderListRefundFragment target;

    private View orderGoView;

    @UiThread
    public OrderListRefundFragment_ViewBinding(final OrderListRefundFragment target, View source) {
        this.target = target;

        View view;
        target.elOrderListContains = Utils.findRequiredViewAsType(source, R.id.elOrderListContains, "field 'elOrderListContains'", EmptyLayout.class);
        target.xrvOrderList = Utils.findRequiredViewAsType(source, R.id.xrvOrderList, "field 'xrvOrderList'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_go, "method 'btnOrderGo'");
        orderGoView = view;
        // Forwards a debounced click to the fragment's btnOrderGo.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnOrderGo(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListRefundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elOrderListContains = null;
        target.xrvOrderList = null;

        // Removes the listener so the view no longer references this binding or the activity.
        orderGoView.setOnClickListener(null);
        orderGoView = null;
    }
}
