/*
 * Connects SearchConditionFragment to its inflated layout. The constructor looks up each annotated
 * view by id, assigns it to the fragment's fields, and wires the delete-history icon to
 * searchDelRecent. unbind reverses this by nulling those fields and the click listener, which is
 * why the fragment's async callbacks check views for null before using them.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;

public class SearchConditionFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value means the bindings are already
     * gone.
     */
    public SearchConditionFragment target;
    public View searchDelView;

    @UiThread
    public SearchConditionFragment_ViewBinding(final SearchConditionFragment target, View source) {
        this.target = target;
        // The required lookups throw if an id is missing or the view has another type, so the
        // layout must keep these ids and types.
        target.tagFlowLayoutHot = Utils.findRequiredViewAsType(source, R.id.tagFlowLayoutHot, "field 'tagFlowLayoutHot'", TagFlowLayout.class);
        target.tagFlowLayoutLog = Utils.findRequiredViewAsType(source, R.id.tagFlowLayoutLog, "field 'tagFlowLayoutLog'", TagFlowLayout.class);
        target.llSearchRecent = Utils.findRequiredViewAsType(source, R.id.llSearchRecent, "field 'llSearchRecent'", RelativeLayout.class);
        target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.llSearchHot, "field 'llSearchHot'", LinearLayout.class);
        target.xrv_product_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_product_recommend, "field 'xrv_product_recommend'", RecyclerView.class);
        target.ll_user_splendid = Utils.findRequiredViewAsType(source, R.id.ll_user_splendid, "field 'll_user_splendid'", LinearLayout.class);
        target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_search_del, "method 'searchDelRecent'");
        this.searchDelView = view;
        // The debouncing listener ignores a tap that comes right after the previous one, so a
        // quick double tap opens the confirm dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.searchDelRecent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchConditionFragment target = this.target;
        if (target == null) {
            // A second unbind fails here instead of writing to a target that is already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tagFlowLayoutHot = null;
        target.tagFlowLayoutLog = null;
        target.llSearchRecent = null;
        target.llSearchHot = null;
        target.xrv_product_recommend = null;
        target.ll_user_splendid = null;
        target.tv_recommend_title = null;
        this.searchDelView.setOnClickListener(null);
        this.searchDelView = null;
    }
}
