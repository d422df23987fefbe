/*
 * Fills five view fields of a WHCouponSelectActivity and routes clicks on the title-bar back view
 * to btnIvCommonTitleBack, using ButterKnife's Utils lookups. The constructor that takes only the
 * activity searches under the window decor view, so the layout must already be set. unbind clears
 * every field and the listener, and it throws if target is already null.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.MyEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WHCouponSelectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind, and unbind relies on that null to reject a second
     * call.
     */
    public WHCouponSelectActivity target;

    public View viewIvCommonTitleBack;

    @UiThread
    public WHCouponSelectActivity_ViewBinding(WHCouponSelectActivity target) {
        // Searching the decor view means the content view has to be in place first, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WHCouponSelectActivity_ViewBinding(final WHCouponSelectActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted string names the field in that error.
        target.elGoodsListContains = Utils.findRequiredViewAsType(source, R.id.elGoodsListContains, "field 'elGoodsListContains'", EmptyLayout.class);
        target.et_coupon_code = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'et_coupon_code'", MyEditText.class);
        target.xrvGoodsList = Utils.findRequiredViewAsType(source, R.id.xrvGoodsList, "field 'xrvGoodsList'", XRecyclerView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        // The back view has no field of its own, so it is kept only here for its listener.
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        viewIvCommonTitleBack = view;
        // The listener captures target, so the activity stays reachable from this view until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // btnIvCommonTitleBack takes no arguments here, so the clicked view is dropped.
                target.btnIvCommonTitleBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WHCouponSelectActivity target = this.target;
        // A second unbind stops here instead of clearing fields on an activity the binding no
        // longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elGoodsListContains = null;
        target.et_coupon_code = null;
        target.xrvGoodsList = null;
        target.tv_coupon = null;
        target.tvCommonTitle = null;

        // Removing the listener releases the anonymous class that still references the activity.
        viewIvCommonTitleBack.setOnClickListener(null);
        viewIvCommonTitleBack = null;
    }
}
