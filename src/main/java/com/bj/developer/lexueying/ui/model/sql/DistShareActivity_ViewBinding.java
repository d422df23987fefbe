/*
 * Connects DistShareActivity's hint field and click handlers to views in a given root. The
 * constructor finds the hint TextView and four clickable views, stores each clickable view here,
 * and routes its clicks to the matching dialog method. unbind reverses this: it clears the
 * dialog's field and every stored listener, and it can run only once.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class DistShareActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which makes a second unbind throw.
     */
    public DistShareActivity target;

    public View shareView;
    public View shareView2;
    public View closeView;
    public View closeView2;

    @UiThread
    public DistShareActivity_ViewBinding(final DistShareActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from source; the quoted text names the
        // member in the error message.
        target.tv_dist_share = Utils.findRequiredViewAsType(source, R.id.tv_dist_share, "field 'tv_dist_share'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_dist_share, "method 'btnIvShare'");
        shareView = view;
        // ButterKnife's debouncing listener drops a repeat tap that arrives while an earlier click
        // is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvShare(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dist_share2, "method 'btnIvShare2'");
        shareView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvShare2(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_lottery_close, "method 'btnClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClose(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShareClose, "method 'btnClose2'");
        closeView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClose2(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DistShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any view is touched, so a repeated call fails at once
        // instead of clearing twice.
        this.target = null;

        target.tv_dist_share = null;

        // Each listener captured the dialog, so removing the listeners drops the views' references
        // to it.
        shareView.setOnClickListener(null);
        shareView = null;
        shareView2.setOnClickListener(null);
        shareView2 = null;
        closeView.setOnClickListener(null);
        closeView = null;
        closeView2.setOnClickListener(null);
        closeView2 = null;
    }
}
