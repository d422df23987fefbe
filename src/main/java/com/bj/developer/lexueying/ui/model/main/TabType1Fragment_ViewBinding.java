/*
 * Connects a TabType1Fragment to its inflated layout: the constructor finds five views by resource
 * id, stores them in the fragment's fields and sends clicks on the search icon to btnIvMainSearch,
 * and unbind undoes each of those steps. The constructor runs first, on the UI thread; unbind may
 * run once, since a second call finds target null and throws.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerFirst1Indicator;
import com.bj.developer.lexueying.view.ViewPagerSecondIndicator;

public class TabType1Fragment_ViewBinding implements Unbinder {
    public TabType1Fragment target;

    public View viewIvMainSearch;

    @UiThread
    public TabType1Fragment_ViewBinding(final TabType1Fragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class makes this throw an IllegalStateException
        // quoting the description string, and fields already assigned stay in place.
        target.rlTopTypeTitle = Utils.findRequiredViewAsType(source, R.id.rlTopTypeTitle, "field 'rlTopTypeTitle'", RelativeLayout.class);
        target.llTypeContainer = Utils.findRequiredViewAsType(source, R.id.llTypeContainer, "field 'llTypeContainer'", LinearLayout.class);
        target.viewPagerFirst1Indicator = Utils.findRequiredViewAsType(source, R.id.viewPagerFirst1Indicator, "field 'viewPagerFirst1Indicator'", ViewPagerFirst1Indicator.class);
        target.viewPagerSecondIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerSecondIndicator, "field 'viewPagerSecondIndicator'", ViewPagerSecondIndicator.class);
        target.vpTypeData = Utils.findRequiredViewAsType(source, R.id.vpTypeData, "field 'vpTypeData'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ivMainSearch, "method 'btnIvMainSearch'");
        viewIvMainSearch = view;
        // The listener holds the final target parameter, so the fragment stays reachable from the
        // icon until unbind clears the listener.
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
        TabType1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind is caught by the check above.
        this.target = null;

        target.rlTopTypeTitle = null;
        target.llTypeContainer = null;
        target.viewPagerFirst1Indicator = null;
        target.viewPagerSecondIndicator = null;
        target.vpTypeData = null;

        viewIvMainSearch.setOnClickListener(null);
        viewIvMainSearch = null;
    }
}
