/*
 * Butter Knife binding for WHCouponListFragment. The constructor finds the five annotated views in
 * the inflated layout and assigns them to the fragment's fields, and unbind sets them back to
 * null.
 */
package com.bj.developer.lexueying.ui.model.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WHCouponListFragment_ViewBinding implements Unbinder
{
	private WHCouponListFragment target;

	@UiThread
	public WHCouponListFragment_ViewBinding(WHCouponListFragment target, View source) {

		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type; the
		// quoted field name appears in that exception message.
		target.elOrderListContains = Utils.findRequiredViewAsType(source, R.id.elOrderListContains,
				"field 'elOrderListContains'", EmptyLayout.class);
		target.xrv_wh_list = Utils.findRequiredViewAsType(source, R.id.xrv_wh_list,
				"field 'xrv_wh_list'", XRecyclerView.class);
		target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
		target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
		target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {

		WHCouponListFragment target = this.target;
		// The target is cleared before the fields, so only the first unbind succeeds and any later
		// call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.elOrderListContains = null;
		target.xrv_wh_list = null;
		target.rl_empty = null;
		target.ivEmpty = null;
		target.tvEmpty = null;
	}
}
