/*
 * Binds BusinnessOrderListActivity's title text, search icon, tab indicator and pager to its
 * fields with ButterKnife. Clicks on the search and back icons go through debounced listeners to
 * the activity's handlers. unbind nulls those fields and detaches both listeners, and it may run
 * only once.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class BusinnessOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Holds a value only between construction and unbind; unbind checks it for null to detect a
     * repeat call.
     */
    public BusinnessOrderListActivity target;

    public View ivMainSearchView;

    public View ivCommonTitleBackView;

    @UiThread
    public BusinnessOrderListActivity_ViewBinding(BusinnessOrderListActivity target) {
        // Uses the activity's decor view as the default root for lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinnessOrderListActivity_ViewBinding(final BusinnessOrderListActivity target, View source) {
        this.target = target;

        View view;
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
        // The required lookups throw if the id is missing or the view has a different type, so
        // these fields are set whenever binding finishes.
        target.indicatorOrderMy = Utils.findRequiredViewAsType(source, R.id.indicatorOrderMy, "field 'indicatorOrderMy'", ViewPagerIndicator.class);
        target.vpOrderMy = Utils.findRequiredViewAsType(source, R.id.vpOrderMy, "field 'vpOrderMy'", ViewPager.class);
        // The back icon has no field; this view is kept here only so unbind can detach its
        // listener.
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
        BusinnessOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.ivMainSearch = null;
        target.indicatorOrderMy = null;
        target.vpOrderMy = null;

        // Removing the listeners drops their captured reference to the activity.
        ivMainSearchView.setOnClickListener(null);
        ivMainSearchView = null;
        ivCommonTitleBackView.setOnClickListener(null);
        ivCommonTitleBackView = null;
    }
}
