/*
 * Binds the ticket-code dialog's views. The constructor looks up the code text and the QR image by
 * id into the dialog's fields, and wires the close icon to btnClose2 through a debouncing
 * listener; unbind reverses this once.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class TicketCodeHintActivity_ViewBinding implements Unbinder {

	public TicketCodeHintActivity target;

	@UiThread
	public TicketCodeHintActivity_ViewBinding(TicketCodeHintActivity target, android.view.View source) {
		this.target = target;

		// Each lookup throws if the id is absent from the inflated layout or the view has another
		// type; the quoted text names the field in that error.
		target.tvChangeTicketCode = Utils.findRequiredViewAsType(source, R.id.tvChangeTicketCode, "field 'tvChangeTicketCode'", TextView.class);
		target.iv_order_code = Utils.findRequiredViewAsType(source, R.id.iv_order_code, "field 'iv_order_code'", ImageView.class);

		// The close icon is only a click target, so it is kept in closeView just so unbind can
		// detach its listener.
		View view = Utils.findRequiredView(source, R.id.iv_red_close, "method 'btnClose2'");
		this.closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnClose2(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		final TicketCodeHintActivity target = this.target;
		// A second unbind call throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvChangeTicketCode = null;
		target.iv_order_code = null;

		this.closeView.setOnClickListener(null);
		this.closeView = null;
	}

	public View closeView;
}
