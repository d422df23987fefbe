/*
 * Binds three views of DistProductListFragment from a source view: the constructor looks each one
 * up by id and stores it in the fragment's field, and unbind later sets those fields back to null.
 * The constructor runs on the UI thread, and the fields hold views only between binding and
 * unbind.
 */
package com.bj.developer.lexueying.ui.model.user.fragment;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Finds the list container, the recycler and the earnings text in the given root. Each of them is
 * required.
 */
public class DistProductListFragment_ViewBinding implements Unbinder {
    public DistProductListFragment target;

    @UiThread
    public DistProductListFragment_ViewBinding(DistProductListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class, and the quoted field name appears in that error.
        target.elOrderListContains = Utils.findRequiredViewAsType(source, R.id.elOrderListContains, "field 'elOrderListContains'", EmptyLayout.class);
        target.xrvOrderList = Utils.findRequiredViewAsType(source, R.id.xrvOrderList, "field 'xrvOrderList'", XRecyclerView.class);
        target.tv_dist_earnings = Utils.findRequiredViewAsType(source, R.id.tv_dist_earnings, "field 'tv_dist_earnings'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistProductListFragment target = this.target;
        // A second unbind throws, because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on these fields are null, so fragment code that runs after unbind must not use
        // them.
        target.elOrderListContains = null;
        target.xrvOrderList = null;
        target.tv_dist_earnings = null;
    }
}
