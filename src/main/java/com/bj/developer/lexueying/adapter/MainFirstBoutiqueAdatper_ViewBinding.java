/*
 * ButterKnife binding that finds tvSubBoutiqueTitle in a source view, stores it on a
 * MainFirstBoutiqueAdatper, and clears that field again on unbind.
 */
package com.bj.developer.lexueying.adapter;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class MainFirstBoutiqueAdatper_ViewBinding implements Unbinder {
	public MainFirstBoutiqueAdatper target;

	@UiThread
	public MainFirstBoutiqueAdatper_ViewBinding(MainFirstBoutiqueAdatper target, View source) {
		this.target = target;

		// Throws, naming the field, if the view is missing or is not a TextView.
		target.tvSubBoutiqueTitle = Utils.findRequiredViewAsType (source, R.id.tvSubBoutiqueTitle, "field 'tvSubBoutiqueTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainFirstBoutiqueAdatper target = this.target;
		// target is nulled on the first call, so a second unbind throws.
		if (target == null) throw new IllegalStateException ("Bindings already cleared.");
		this.target = null;

		target.tvSubBoutiqueTitle = null;
	}
}
