/*
 * Connects TypeListFragment2 to its layout. It fills nine view fields by id, including the hotel
 * filter row and the second-level indicator, and routes taps on ivToTop to btnIvToTop. unbind
 * nulls those fields and detaches the click listener.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerSecondIndicator;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TypeListFragment2_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    public TypeListFragment2 target;

    public View viewIvToTop;

    /**
     * Each required lookup throws when its id is missing, so the layout must define every id bound
     * here.
     */
    @UiThread
    public TypeListFragment2_ViewBinding(final TypeListFragment2 target, View source) {
        this.target = target;

        View view;
        target.elTypeListContains = Utils
                .findRequiredViewAsType(source, R.id.elTypeListContains, "field 'elTypeListContains'",
                        EmptyLayout.class);
        target.xrvTypeList = Utils
                .findRequiredViewAsType(source, R.id.xrvTypeList, "field 'xrvTypeList'", XRecyclerView.class);
        // ivToTop is looked up once as a plain View and serves both as a field and as the click
        // target. It is cast to ImageView for the field and kept untyped in viewIvToTop, so unbind
        // can remove the listener.
        view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
        target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
        viewIvToTop = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvToTop(v);
            }
        });
        target.viewPagerSecondIndicator = Utils.findRequiredViewAsType(source,
                R.id.viewPagerSecondIndicator, "field 'viewPagerSecondIndicator'", ViewPagerSecondIndicator.class);
        // v_type_line and v_type_hotel are bound as plain View, so any view type in the layout is
        // accepted for them.
        target.v_type_line = Utils.findRequiredView(source, R.id.v_type_line, "field 'v_type_line'");
        target.ll_type_hotel = Utils.findRequiredViewAsType(source, R.id.ll_type_hotel, "field 'll_type_hotel'", LinearLayout.class);
        target.v_type_hotel = Utils.findRequiredView(source, R.id.v_type_hotel, "field 'v_type_hotel'");
        target.tv_type_hotel_filter = Utils.findRequiredViewAsType(source, R.id.tv_type_hotel_filter, "field 'tv_type_hotel_filter'", TextView.class);
        target.rl_type_hotel_filter = Utils.findRequiredViewAsType(source, R.id.rl_type_hotel_filter, "field 'rl_type_hotel_filter'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeListFragment2 target = this.target;
        // A second unbind call throws instead of clearing fields twice. Afterwards the fragment
        // holds no references to these views, and the ivToTop listener is removed.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.elTypeListContains = null;
        target.xrvTypeList = null;
        target.ivToTop = null;
        target.viewPagerSecondIndicator = null;
        target.v_type_line = null;
        target.ll_type_hotel = null;
        target.v_type_hotel = null;
        target.tv_type_hotel_filter = null;
        target.rl_type_hotel_filter = null;

        viewIvToTop.setOnClickListener(null);
        viewIvToTop = null;
    }
}
