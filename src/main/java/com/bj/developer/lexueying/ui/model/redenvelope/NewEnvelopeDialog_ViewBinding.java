/*
 * Connects the new-user gift dialog's views to its fields and click handlers. The constructor
 * looks up twelve views by id into the dialog's fields. It also attaches debouncing click
 * listeners that forward to btnGet2, btnGet, btnClose and btnClose2, and keeps those four clicked
 * views here. unbind nulls every field and detaches the four listeners, and it may run only once.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

public class NewEnvelopeDialog_ViewBinding implements Unbinder {

	public NewEnvelopeDialog target;

	@UiThread
	public NewEnvelopeDialog_ViewBinding(NewEnvelopeDialog target, android.view.View source) {
		this.target = target;

		// Each lookup throws if the id is absent from the inflated layout or the view has another
		// type; the quoted text names the field in that error.
		target.fl_new_get = Utils.findRequiredViewAsType(source, R.id.fl_new_get, "field 'fl_new_get'", FrameLayout.class);
		target.iv_new_red_hint = Utils.findRequiredViewAsType(source, R.id.iv_new_red_hint, "field 'iv_new_red_hint'", ImageView.class);
		target.tv_new_red_hint = Utils.findRequiredViewAsType(source, R.id.tv_new_red_hint, "field 'tv_new_red_hint'", TextView.class);
		target.rv_red_coupon = Utils.findRequiredViewAsType(source, R.id.rv_red_coupon, "field 'rv_red_coupon'", RecyclerView.class);
		target.fl_new_no = Utils.findRequiredViewAsType(source, R.id.fl_new_no, "field 'fl_new_no'", FrameLayout.class);
		target.iv_new_hint2 = Utils.findRequiredViewAsType(source, R.id.iv_new_hint2, "field 'iv_new_hint2'", ImageView.class);
		target.tv_new_red_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_new_red_hint2, "field 'tv_new_red_hint2'", TextView.class);
		target.fl_new_get2 = Utils.findRequiredViewAsType(source, R.id.fl_new_get2, "field 'fl_new_get2'", FrameLayout.class);
		target.tv_new_price = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tv_new_price'", TextView.class);

		// ll_new_get is both a bound field and a click target. It is found once, cast for the
		// field and kept in llNewGetView for unbind.
		View view = Utils.findRequiredView(source, R.id.ll_new_get, "field 'll_new_get' and method 'btnGet2'");
		target.ll_new_get = Utils.castView(view, R.id.ll_new_get, "field 'll_new_get'", LinearLayout.class);
		this.llNewGetView = view;
		// DebouncingOnClickListener filters rapid repeat clicks before forwarding to doClick, so a
		// fast double tap does not run btnGet2 twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnGet2(p0);
			}
		});

		target.tv_new_loading = Utils.findRequiredViewAsType(source, R.id.tv_new_loading, "field 'tv_new_loading'", TextView.class);
		target.av_new_loading = Utils.findRequiredViewAsType(source, R.id.av_new_loading, "field 'av_new_loading'", AVLoadingIndicatorView.class);

		// tv_new_get, v_new_close and tv_new_close have no fields in the dialog. Their views are
		// kept only here so that their listeners can be removed.
		View view1 = Utils.findRequiredView(source, R.id.tv_new_get, "method 'btnGet'");
		this.tvNewGetView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnGet(p0);
			}
		});

		View view2 = Utils.findRequiredView(source, R.id.v_new_close, "method 'btnClose'");
		this.vNewCloseView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnClose(p0);
			}
		});

		View view3 = Utils.findRequiredView(source, R.id.tv_new_close, "method 'btnClose2'");
		this.tvNewCloseView = view3;
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnClose2(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		final NewEnvelopeDialog target = this.target;
		// A cleared target marks the binding as spent, so a second unbind throws instead of
		// touching a dialog whose fields are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fl_new_get = null;
		target.iv_new_red_hint = null;
		target.tv_new_red_hint = null;
		target.rv_red_coupon = null;
		target.fl_new_no = null;
		target.iv_new_hint2 = null;
		target.tv_new_red_hint2 = null;
		target.fl_new_get2 = null;
		target.tv_new_price = null;
		target.ll_new_get = null;
		target.tv_new_loading = null;
		target.av_new_loading = null;

		// Listeners are removed before the references are dropped, so the views stop holding
		// callbacks into the dialog.
		this.llNewGetView.setOnClickListener(null);
		this.llNewGetView = null;
		this.tvNewGetView.setOnClickListener(null);
		this.tvNewGetView = null;
		this.vNewCloseView.setOnClickListener(null);
		this.vNewCloseView = null;
		this.tvNewCloseView.setOnClickListener(null);
		this.tvNewCloseView = null;
	}

	/**
	 * Views that carry click listeners, held only so unbind can detach them.
	 */
	public View llNewGetView;
	public View tvNewGetView;
	public View vNewCloseView;
	public View tvNewCloseView;
}
