/*
 * Connects the fragment's annotated view fields to views found in the inflated layout, and routes
 * clicks on the delete icon to searchDelRecent. The constructor runs on the UI thread with the
 * fragment and its root view, and each lookup fails when a required view is missing. unbind
 * reverses every assignment and may run only once.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;

public class SearchOrderConditionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public SearchOrderConditionFragment target;

    /**
     * Kept so unbind can detach its click listener.
     */
    public View searchDelView;

    @UiThread
    public SearchOrderConditionFragment_ViewBinding(final SearchOrderConditionFragment target, View source) {
        this.target = target;
        target.tagFlowLayoutHot = Utils.findRequiredViewAsType(source, R.id.tagFlowLayoutHot, "field 'tagFlowLayoutHot'", TagFlowLayout.class);
        target.tagFlowLayoutLog = Utils.findRequiredViewAsType(source, R.id.tagFlowLayoutLog, "field 'tagFlowLayoutLog'", TagFlowLayout.class);
        target.llSearchRecent = Utils.findRequiredViewAsType(source, R.id.llSearchRecent, "field 'llSearchRecent'", RelativeLayout.class);
        target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.llSearchHot, "field 'llSearchHot'", LinearLayout.class);
        target.xrv_product_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_product_recommend, "field 'xrv_product_recommend'", RecyclerView.class);
        target.ll_user_splendid = Utils.findRequiredViewAsType(source, R.id.ll_user_splendid, "field 'll_user_splendid'", LinearLayout.class);
        target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
        searchDelView = Utils.findRequiredView(source, R.id.iv_search_del, "method 'searchDelRecent'");
        // The debouncing listener collapses rapid repeated taps into one call, so the confirm
        // dialog opens only once.
        searchDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.searchDelRecent(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchOrderConditionFragment target = this.target;
        // A second unbind throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the fragment release its views; the fragment checks
        // tagFlowLayoutLog for null because of this.
        target.tagFlowLayoutHot = null;
        target.tagFlowLayoutLog = null;
        target.llSearchRecent = null;
        target.llSearchHot = null;
        target.xrv_product_recommend = null;
        target.ll_user_splendid = null;
        target.tv_recommend_title = null;

        searchDelView.setOnClickListener(null);
        searchDelView = null;
    }
}
