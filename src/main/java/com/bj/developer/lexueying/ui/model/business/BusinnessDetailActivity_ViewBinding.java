/*
 * Wires BusinnessDetailActivity's title-bar views to its fields and click handlers with
 * ButterKnife, and undoes that wiring in unbind. The constructors look up each required view under
 * the given root and store it on the activity. They attach debounced listeners that forward taps
 * to the activity's btn methods. The view references kept in this class exist so that unbind can
 * detach those listeners, and unbind may run only once.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class BusinnessDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    public BusinnessDetailActivity target;

    public View ivShareRightView;

    public View ivMainSearchView;

    public View ivCommonTitleBackView;

    @UiThread
    public BusinnessDetailActivity_ViewBinding(BusinnessDetailActivity target) {
        // Binding against the decor view lets the lookups reach any view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinnessDetailActivity_ViewBinding(final BusinnessDetailActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, the required lookup throws an exception that names the
        // field and the method. A missing view therefore fails at bind time instead of showing up
        // later as a null field.
        view = Utils.findRequiredView(source, R.id.ivShareRight, "field 'ivShareRight' and method 'btnIvShareRight'");
        target.ivShareRight = Utils.castView(view, R.id.ivShareRight, "field 'ivShareRight'", ImageView.class);
        ivShareRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnIvShareRight(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMainSearch, "field 'ivMainSearch' and method 'btnIvMainSearch'");
        target.ivMainSearch = Utils.castView(view, R.id.ivMainSearch, "field 'ivMainSearch'", ImageView.class);
        ivMainSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnIvMainSearch(p0);
            }
        });
        // The back icon gets a click handler but no field, so the view reference here is the only
        // thing that lets unbind reach it.
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        ivCommonTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnIvCommonTitleBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinnessDetailActivity target = this.target;
        // A second unbind throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShareRight = null;
        target.tvCommonTitle = null;
        target.ivMainSearch = null;

        // Detaching the listeners means the views stop holding the anonymous listeners, each of
        // which captures the activity.
        ivShareRightView.setOnClickListener(null);
        ivShareRightView = null;
        ivMainSearchView.setOnClickListener(null);
        ivMainSearchView = null;
        ivCommonTitleBackView.setOnClickListener(null);
        ivCommonTitleBackView = null;
    }
}
