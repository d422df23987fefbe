/*
 * Binds the activity's annotated fields to views found under a root view and routes clicks on the
 * title-bar back icon to btnIvCommonTitleBack. unbind clears those fields and the listener, and
 * may run only once.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponGet2Activity_ViewBinding implements Unbinder {
    public CouponGet2Activity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    public View backView;

    @UiThread
    public CouponGet2Activity_ViewBinding(CouponGet2Activity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponGet2Activity_ViewBinding(final CouponGet2Activity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw an exception naming the field when the id is absent from
        // the layout.
        target.v_common_line = Utils.findRequiredView(source, R.id.v_common_line, "field 'v_common_line'");
        target.iv_comment_back = Utils.findRequiredViewAsType(source, R.id.iv_comment_back, "field 'iv_comment_back'", ImageView.class);
        target.el_coupon = Utils.findRequiredViewAsType(source, R.id.el_coupon, "field 'el_coupon'", EmptyLayout.class);
        target.rv_coupon_list = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rv_coupon_list'", XRecyclerView.class);
        target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        backView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvCommonTitleBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponGet2Activity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.v_common_line = null;
        target.iv_comment_back = null;
        target.el_coupon = null;
        target.rv_coupon_list = null;
        target.rlTopCommonTitle = null;
        target.tvCommonTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
