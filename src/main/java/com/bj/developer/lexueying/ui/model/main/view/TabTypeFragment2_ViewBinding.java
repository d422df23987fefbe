/*
 * Connects TabTypeFragment2 to its layout. It looks up the four views behind its bound fields and
 * routes taps on the search and share icons to btnIvMainSearch and btnShare. unbind reverses every
 * step.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerFirstIndicator;

public class TabTypeFragment2_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    public TabTypeFragment2 target;

    public View viewIvMainSearch;
    public View viewIvMainShare;

    /**
     * Each required lookup throws when its id is absent from the layout, so the layout must
     * contain all six ids.
     */
    @UiThread
    public TabTypeFragment2_ViewBinding(final TabTypeFragment2 target, View source) {
        this.target = target;

        View view;
        target.tvTopTypeTile = Utils
                .findRequiredViewAsType(source, R.id.tvTopTypeTile, "field 'tvTopTypeTile'", TextView.class);
        target.elMainType = Utils
                .findRequiredViewAsType(source, R.id.elMainType, "field 'elMainType'", EmptyLayout.class);
        target.vpTypeData = Utils
                .findRequiredViewAsType(source, R.id.vpTypeData, "field 'vpTypeData'", ViewPager.class);
        target.viewPagerFirstIndicator = Utils
                .findRequiredViewAsType(source, R.id.viewPagerFirstIndicator, "field 'viewPagerFirstIndicator'",
                        ViewPagerFirstIndicator.class);
        view = Utils.findRequiredView(source, R.id.ivMainSearch, "method 'btnIvMainSearch'");
        viewIvMainSearch = view;
        // The debouncing listener ignores a second tap that arrives before the first one has been
        // handled, so a double tap opens search only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvMainSearch(v);
            }
        });
        // The clicked view is also kept in a field, so unbind can remove this listener later.
        view = Utils.findRequiredView(source, R.id.iv_main_share, "method 'btnShare'");
        viewIvMainShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnShare(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabTypeFragment2 target = this.target;
        // unbind may run only once, and a second call throws. It clears the fragment's view fields
        // and removes both click listeners, so no view still points at the fragment.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.tvTopTypeTile = null;
        target.elMainType = null;
        target.vpTypeData = null;
        target.viewPagerFirstIndicator = null;

        viewIvMainSearch.setOnClickListener(null);
        viewIvMainSearch = null;
        viewIvMainShare.setOnClickListener(null);
        viewIvMainShare = null;
    }
}
