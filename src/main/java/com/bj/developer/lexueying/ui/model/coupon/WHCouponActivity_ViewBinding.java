/*
 * Fills four view fields of a WHCouponActivity and routes clicks on the title-bar back view to
 * btnIvCommonTitleBack, using ButterKnife's Utils lookups. The constructor that takes only the
 * activity searches the window decor view. unbind clears the fields and the listener and throws if
 * it is called a second time.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class WHCouponActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null here to detect a repeated call.
     */
    public WHCouponActivity target;

    public View viewIvCommonTitleBack;

    @UiThread
    public WHCouponActivity_ViewBinding(WHCouponActivity target) {
        // The content view must already be set, because the required lookups search under the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WHCouponActivity_ViewBinding(final WHCouponActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, and the quoted string names the field in that error.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        target.indicatorOrderMy = Utils.findRequiredViewAsType(source, R.id.indicatorOrderMy, "field 'indicatorOrderMy'", ViewPagerIndicator.class);
        target.vp_coupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vp_coupon'", ViewPager.class);
        target.rl_coupon_bind = Utils.findRequiredViewAsType(source, R.id.rl_coupon_bind, "field 'rl_coupon_bind'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        viewIvCommonTitleBack = view;
        // The listener captures target, so it keeps the activity reachable until unbind detaches
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because this handler takes a View parameter.
                target.btnIvCommonTitleBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WHCouponActivity target = this.target;
        // Fails fast on a second unbind instead of silently clearing an activity the binding no
        // longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.indicatorOrderMy = null;
        target.vp_coupon = null;
        target.rl_coupon_bind = null;

        // Detaching the listener drops the anonymous class that holds the activity.
        viewIvCommonTitleBack.setOnClickListener(null);
        viewIvCommonTitleBack = null;
    }
}
