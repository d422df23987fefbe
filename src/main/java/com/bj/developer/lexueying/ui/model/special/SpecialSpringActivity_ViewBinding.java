/*
 * Looks up the views of an activity's layout, stores each in the matching field of
 * SpecialSpringActivity, and routes clicks on the share and back icons to the activity's handler
 * methods. The constructor does all lookups at once, so a missing id or a wrong view type fails
 * immediately with a message naming the field or method. The target and the two clickable views
 * are kept on this binding so that unbind() can null the activity's fields and detach both
 * listeners, and unbind() may run only once.
 */
package com.bj.developer.lexueying.ui.model.special;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.loading.PullableScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

public class SpecialSpringActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind() sets this to null and uses that null to reject a
     * second call.
     */
    public SpecialSpringActivity target;

    /**
     * Untyped handle to the share icon, kept only so unbind() can remove its click listener.
     */
    public View viewIvShareRight;

    public View viewIvCommonTitleBack;

    @UiThread
    public SpecialSpringActivity_ViewBinding(SpecialSpringActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialSpringActivity_ViewBinding(final SpecialSpringActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view is not of the given class;
        // the quoted text is used only in that error message.
        target.ll_special_item = Utils.findRequiredViewAsType(source, R.id.ll_special_item, "field 'll_special_item'", EmptyLayout.class);
        target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
        target.iv_comment_back = Utils.findRequiredViewAsType(source, R.id.iv_comment_back, "field 'iv_comment_back'", ImageView.class);
        // The share icon needs both a typed field and a click handler, so the raw view is found
        // once, cast for the field and kept uncast for unbind().
        view = Utils.findRequiredView(source, R.id.ivShareRight, "field 'ivShareRight' and method 'btnIvShareRight'");
        target.ivShareRight = Utils.castView(view, R.id.ivShareRight, "field 'ivShareRight'", ImageView.class);
        viewIvShareRight = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // run btnIvShareRight twice; the anonymous class captures the final target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvShareRight(v);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        target.sc_special_item = Utils.findRequiredViewAsType(source, R.id.sc_special_item, "field 'sc_special_item'", PullableScrollView.class);
        target.iv_special_bg = Utils.findRequiredViewAsType(source, R.id.iv_special_bg, "field 'iv_special_bg'", SimpleDraweeView.class);
        target.rv_special_coupon = Utils.findRequiredViewAsType(source, R.id.rv_special_coupon, "field 'rv_special_coupon'", RecyclerView.class);
        target.iv_special_icon1 = Utils.findRequiredViewAsType(source, R.id.iv_special_icon1, "field 'iv_special_icon1'", SimpleDraweeView.class);
        target.iv_special_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_special_icon2, "field 'iv_special_icon2'", SimpleDraweeView.class);
        target.iv_special_icon3 = Utils.findRequiredViewAsType(source, R.id.iv_special_icon3, "field 'iv_special_icon3'", SimpleDraweeView.class);
        target.rv_special_more = Utils.findRequiredViewAsType(source, R.id.rv_special_more, "field 'rv_special_more'", RecyclerView.class);
        target.ll_special_list = Utils.findRequiredViewAsType(source, R.id.ll_special_list, "field 'll_special_list'", LinearLayout.class);
        target.ll_special_tab = Utils.findRequiredViewAsType(source, R.id.ll_special_tab, "field 'll_special_tab'", LinearLayout.class);
        target.tv_special_hotel = Utils.findRequiredViewAsType(source, R.id.tv_special_hotel, "field 'tv_special_hotel'", TextView.class);
        target.tv_special_perform = Utils.findRequiredViewAsType(source, R.id.tv_special_perform, "field 'tv_special_perform'", TextView.class);
        target.tv_special_paradise = Utils.findRequiredViewAsType(source, R.id.tv_special_paradise, "field 'tv_special_paradise'", TextView.class);
        target.tv_special_tour = Utils.findRequiredViewAsType(source, R.id.tv_special_tour, "field 'tv_special_tour'", TextView.class);
        // The back icon has a handler but no activity field, so the handle stored here is its only
        // reference.
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        viewIvCommonTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvCommonTitleBack(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialSpringActivity target = this.target;
        // Reached on a repeated unbind(), because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views, and any later use of them
        // fails with a NullPointerException instead of touching stale views.
        target.ll_special_item = null;
        target.rlTopCommonTitle = null;
        target.iv_comment_back = null;
        target.ivShareRight = null;
        target.tvCommonTitle = null;
        target.sc_special_item = null;
        target.iv_special_bg = null;
        target.rv_special_coupon = null;
        target.iv_special_icon1 = null;
        target.iv_special_icon2 = null;
        target.iv_special_icon3 = null;
        target.rv_special_more = null;
        target.ll_special_list = null;
        target.ll_special_tab = null;
        target.tv_special_hotel = null;
        target.tv_special_perform = null;
        target.tv_special_paradise = null;
        target.tv_special_tour = null;

        // Each listener holds the activity through its captured target, so the listeners are
        // removed before the handles are dropped.
        viewIvShareRight.setOnClickListener(null);
        viewIvShareRight = null;
        viewIvCommonTitleBack.setOnClickListener(null);
        viewIvCommonTitleBack = null;
    }
}
