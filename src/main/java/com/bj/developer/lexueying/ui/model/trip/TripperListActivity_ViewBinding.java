/*
 * Binds TripperListActivity's three view fields and routes the add and back taps to its handlers
 * through debouncing listeners. It keeps both tapped views so that unbind can detach their
 * listeners.
 */
package com.bj.developer.lexueying.ui.model.trip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TripperListActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    public TripperListActivity target;

    public View addButtonView;
    public View backButtonView;

    @UiThread
    public TripperListActivity_ViewBinding(TripperListActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TripperListActivity_ViewBinding(final TripperListActivity target, View source) {
        this.target = target;

        target.xrvTripper = Utils.findRequiredViewAsType(source, R.id.xrvTripper, "field 'xrvTripper'", XRecyclerView.class);
        target.rlNoTripper = Utils.findRequiredViewAsType(source, R.id.rlNoTripper, "field 'rlNoTripper'", RelativeLayout.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        View view;
        // Only the handler is bound here, no field; if the view is missing, the error text names
        // the method.
        view = Utils.findRequiredView(source, R.id.rlTripperAdd, "method 'btnRlTripperAdd'");
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRlTripperAdd(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        backButtonView= view;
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
        TripperListActivity target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.xrvTripper = null;
        target.rlNoTripper = null;
        target.tvCommonTitle = null;

        // Removing the listeners stops the views from pointing back at the activity after
        // unbinding.
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
