/*
 * Connects SearchOrderActivity to its views. The constructor finds each required view by id,
 * assigns it to the activity's fields and routes clicks on the cancel text to btnTvSearchCancle.
 * unbind nulls those fields and removes the click listener, and a second call throws.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class SearchOrderActivity_ViewBinding implements Unbinder {
    public SearchOrderActivity target;
    public View cancelView;

    @UiThread
    public SearchOrderActivity_ViewBinding(SearchOrderActivity target) {
        // An activity binds against its window's decor view, so the lookups search the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
        this.target = target;
        target.llTopSearchTitle = Utils.findRequiredViewAsType(source, R.id.llTopSearchTitle, "field 'llTopSearchTitle'", LinearLayout.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
        target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.ivSearchClose, "field 'ivSearchClose'", LinearLayout.class);
        target.iv_main_share = Utils.findRequiredViewAsType(source, R.id.iv_main_share, "field 'iv_main_share'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.tvSearchCancle, "method 'btnTvSearchCancle'");
        this.cancelView = view;
        // Debouncing drops a tap that comes right after the previous one, so a quick double tap
        // calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnTvSearchCancle(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llTopSearchTitle = null;
        target.etSearchContent = null;
        target.ivSearchClose = null;
        target.iv_main_share = null;
        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
