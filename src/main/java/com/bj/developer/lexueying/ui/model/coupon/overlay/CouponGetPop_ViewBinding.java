/*
 * Butter Knife binding for CouponGetPop. The constructor assigns its two annotated views from the
 * source view, and unbind clears them again. unbind can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.bj.developer.lexueying.ui.model.coupon.overlay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponGetPop_ViewBinding implements Unbinder {
    private CouponGetPop target;

    @UiThread
    public CouponGetPop_ViewBinding(CouponGetPop target, View source) {
        this.target = target;

        // Each lookup throws if the layout has no view with that id, or if the view is not of the
        // requested class.
        target.ll_coupon_list = Utils.findRequiredViewAsType(source, R.id.ll_coupon_list, "field 'll_coupon_list'", LinearLayout.class);
        target.xrv_coupon_list = Utils.findRequiredViewAsType(source, R.id.xrv_coupon_list, "field 'xrv_coupon_list'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponGetPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind hit the exception above instead of
        // nulling fields twice.
        this.target = null;

        target.ll_coupon_list = null;
        target.xrv_coupon_list = null;
    }
}
