/*
 * Ties a TabTypeFragment to its layout: the constructor fills five view fields, among them the
 * empty layout and the ViewPager with its two indicators, and sends search-icon clicks to
 * btnIvMainSearch, while unbind reverses this. It must be built on the UI thread before unbind is
 * called, and unbind works once, throwing on a second call.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerFirstIndicator;
import com.bj.developer.lexueying.view.ViewPagerSecondIndicator;

public class TabTypeFragment_ViewBinding implements Unbinder {
    public TabTypeFragment target;

    public View viewIvMainSearch;

    @UiThread
    public TabTypeFragment_ViewBinding(final TabTypeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails fast with an IllegalStateException if the id is missing from
        // source or the view cannot be cast to the stated class.
        target.tvTopTypeTile = Utils.findRequiredViewAsType(source, R.id.tvTopTypeTile, "field 'tvTopTypeTile'", TextView.class);
        target.elMainType = Utils.findRequiredViewAsType(source, R.id.elMainType, "field 'elMainType'", EmptyLayout.class);
        target.vpTypeData = Utils.findRequiredViewAsType(source, R.id.vpTypeData, "field 'vpTypeData'", ViewPager.class);
        target.viewPagerFirstIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerFirstIndicator, "field 'viewPagerFirstIndicator'", ViewPagerFirstIndicator.class);
        target.viewPagerSecondIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerSecondIndicator, "field 'viewPagerSecondIndicator'", ViewPagerSecondIndicator.class);
        view = Utils.findRequiredView(source, R.id.ivMainSearch, "method 'btnIvMainSearch'");
        viewIvMainSearch = view;
        // The debouncing listener lets a fast double tap reach btnIvMainSearch only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvMainSearch(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabTypeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTypeTile = null;
        target.elMainType = null;
        target.vpTypeData = null;
        target.viewPagerFirstIndicator = null;
        target.viewPagerSecondIndicator = null;

        // Removing the listener drops the icon's reference to the fragment captured in the
        // constructor.
        viewIvMainSearch.setOnClickListener(null);
        viewIvMainSearch = null;
    }
}
