/*
 * Binds the fragment's two view fields and the ll_order_go click by looking them up in the
 * inflated source view, and undoes these bindings in unbind. The constructor needs the layout
 * already inflated, and unbind works only once.
 */
package com.bj.developer.lexueying.ui.model.lottery.fragment;

import android.view.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LotteryOrderListFragment_ViewBinding implements Unbinder {
    public LotteryOrderListFragment target;

    public View orderGoView;

    @UiThread
    public LotteryOrderListFragment_ViewBinding(final LotteryOrderListFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field.
        target.elOrderListContains = Utils.findRequiredViewAsType(source, R.id.elOrderListContains, "field 'elOrderListContains'", EmptyLayout.class);
        target.xrvOrderList = Utils.findRequiredViewAsType(source, R.id.xrvOrderList, "field 'xrvOrderList'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_go, "method 'btnOrderGo'");
        orderGoView = view;
        // The debouncing listener forwards clicks to btnOrderGo.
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
        LotteryOrderListFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elOrderListContains = null;
        target.xrvOrderList = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        orderGoView.setOnClickListener(null);
        orderGoView = null;
    }
}
