/*
 * Binds the web-view detail fragment's web view and pull-to-refresh layout from its inflated view,
 * and clears both on unbind. Each lookup is required, so a missing id or a wrong view type throws
 * at bind time rather than failing later in use.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.loading.PullToRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class Yczl2ParkDetailWebViewFragment_ViewBinding implements Unbinder {
	public Yczl2ParkDetailWebViewFragment target;

	@UiThread
	public Yczl2ParkDetailWebViewFragment_ViewBinding(Yczl2ParkDetailWebViewFragment target,
			View source) {
		this.target = target;

		target.wvHotelDetail = Utils.findRequiredViewAsType(source, R.id.wvHotelDetail, "field 'wvHotelDetail'", WebView.class);
		target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		Yczl2ParkDetailWebViewFragment target = this.target;
		// The target is set to null on the first unbind, so a second call throws
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.wvHotelDetail = null;
		target.refreshView = null;
	}
}
