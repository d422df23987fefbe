/*
 * Binds the detail fragment's tab indicator and pager from its inflated view and clears both again
 * on unbind. Both lookups are required, so a missing id or a wrong view type throws during
 * binding.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class Yczl2ParkDetailFragment_ViewBinding implements Unbinder {
	public Yczl2ParkDetailFragment target;

	@UiThread
	public Yczl2ParkDetailFragment_ViewBinding(Yczl2ParkDetailFragment target, View source) {
		this.target = target;

		target.vpiYczlDetail = Utils.findRequiredViewAsType(source, R.id.vpiYczlDetail, "field 'vpiYczlDetail'", ViewPagerIndicator.class);
		target.vpYczlDetail = Utils.findRequiredViewAsType(source, R.id.vpYczlDetail, "field 'vpYczlDetail'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		Yczl2ParkDetailFragment target = this.target;
		// The target is set to null on the first unbind, so a second call throws instead of
		// clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vpiYczlDetail = null;
		target.vpYczlDetail = null;
	}
}
