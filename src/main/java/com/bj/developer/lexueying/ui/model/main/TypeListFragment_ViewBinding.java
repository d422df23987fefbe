/*
 * Fills TypeListFragment's three view fields from the inflated layout and sends debounced taps on
 * ivToTop to btnIvToTop; unbind undoes both. Binding fails if a required view is missing from the
 * layout.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TypeListFragment_ViewBinding implements Unbinder {
    public TypeListFragment target;

    public View ivToTopView;

    @UiThread
    public TypeListFragment_ViewBinding(final TypeListFragment target, View source) {
        this.target = target;

        View view;
        target.elTypeListContains = Utils.findRequiredViewAsType(source, R.id.elTypeListContains, "field 'elTypeListContains'", EmptyLayout.class);
        target.xrvTypeList = Utils.findRequiredViewAsType(source, R.id.xrvTypeList, "field 'xrvTypeList'", XRecyclerView.class);
        // The ivToTop view is also kept in this binding, so unbind can still remove its click
        // listener after the target's fields are nulled.
        view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
        target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
        ivToTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvToTop(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TypeListFragment target = this.target;
        // target is nulled on the first unbind, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elTypeListContains = null;
        target.xrvTypeList = null;
        target.ivToTop = null;

        ivToTopView.setOnClickListener(null);
        ivToTopView = null;

    }
}
