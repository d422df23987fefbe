/*
 * Butter Knife binding for the search screen. The constructor finds each required view in the
 * source view and stores it in the activity's fields, then attaches a debouncing click listener
 * that calls btnTvSearchCancle. unbind reverses all of this and may run only once; a second call
 * throws because the target has already been cleared.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class BusinessListGoodsActivity_ViewBinding implements Unbinder {
	public com.bj.developer.lexueying.ui.model.business.BusinessListGoodsActivity target;

	public View view;

	@UiThread
	public BusinessListGoodsActivity_ViewBinding(com.bj.developer.lexueying.ui.model.business.BusinessListGoodsActivity target) {
		// With no source view given, the activity's window decor view is the root searched for
		// every id.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BusinessListGoodsActivity_ViewBinding(com.bj.developer.lexueying.ui.model.business.BusinessListGoodsActivity target, View source) {
		this.target = target;

		target.llTopSearchTitle = Utils.findRequiredViewAsType(source, R.id.llTopSearchTitle, "field 'llTopSearchTitle'", LinearLayout.class);
		target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
		target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.ivSearchClose, "field 'ivSearchClose'", LinearLayout.class);
		target.iv_main_share = Utils.findRequiredViewAsType(source, R.id.iv_main_share, "field 'iv_main_share'", ImageView.class);
		View view;
		// Only the cancel text view gets a click listener; it is kept in the view field so unbind
		// can detach it later.
		view = Utils.findRequiredView(source, R.id.tvSearchCancle, "method 'btnTvSearchCancle'");
		this.view = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnTvSearchCancle(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		com.bj.developer.lexueying.ui.model.business.BusinessListGoodsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so a repeated unbind call hits the exception
		// above instead of clearing twice.
		this.target = null;

		target.llTopSearchTitle = null;
		target.etSearchContent = null;
		target.ivSearchClose = null;
		target.iv_main_share = null;

		view.setOnClickListener(null);
		view = null;
	}
}
