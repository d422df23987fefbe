/*
 * Binds SearchResultFragment's view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor fills all seven fields, each as a required view of the
 * stated type. unbind nulls the same fields and drops the fragment reference, so the fragment must
 * not use those views afterwards.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerSearchHeadView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    @UiThread
    public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;

        target.elSearchResult = Utils.findRequiredViewAsType(source, R.id.elSearchResult, "field 'elSearchResult'", EmptyLayout.class);
        target.xrvSearchResult = Utils.findRequiredViewAsType(source, R.id.xrvSearchResult, "field 'xrvSearchResult'", XRecyclerView.class);
        target.tagFlowLayoutHot = Utils.findRequiredViewAsType(source, R.id.tagFlowLayoutHot, "field 'tagFlowLayoutHot'", TagFlowLayout.class);
        target.xrv_product_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_product_recommend, "field 'xrv_product_recommend'", RecyclerView.class);
        target.ll_user_splendid = Utils.findRequiredViewAsType(source, R.id.ll_user_splendid, "field 'll_user_splendid'", LinearLayout.class);
        target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
        target.viewPagerSecondIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerSecondIndicator, "field 'viewPagerSecondIndicator'", ViewPagerSearchHeadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultFragment target = this.target;
        // Because target is nulled below, a second unbind reaches this check and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elSearchResult = null;
        target.xrvSearchResult = null;
        target.tagFlowLayoutHot = null;
        target.xrv_product_recommend = null;
        target.ll_user_splendid = null;
        target.tv_recommend_title = null;
        target.viewPagerSecondIndicator = null;
    }
}
