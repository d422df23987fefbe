/*
 * Butter Knife binding for the order list fragment. It copies the empty layout and the recycler
 * view into the fragment's fields, and wires the ll_order_go click through a debouncing listener
 * to btnOrderGo. unbind clears all of these and throws if called a second time.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BusinessOrderListFragment_ViewBinding implements Unbinder {
	public BusinessOrderListFragment target;

	public View view;

	@UiThread
	public BusinessOrderListFragment_ViewBinding(final BusinessOrderListFragment target, View source) {
		this.target = target;

		View view;
		target.elOrderListContains = Utils.findRequiredViewAsType(source, R.id.elOrderListContains, "field 'elOrderListContains'", EmptyLayout.class);
		target.xrvOrderList = Utils.findRequiredViewAsType(source, R.id.xrvOrderList, "field 'xrvOrderList'", XRecyclerView.class);
		view = Utils.findRequiredView(source, R.id.ll_order_go, "method 'btnOrderGo'");
		this.view = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnOrderGo(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BusinessOrderListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared first, so a repeated unbind call fails at the check above.
		this.target = null;

		target.elOrderListContains = null;
		target.xrvOrderList = null;

		view.setOnClickListener(null);
		view = null;
	}
}
