/*
 * Connects the fragment's six annotated view fields to views in its inflated layout, looking each
 * one up by id and type, and clears them again on unbind. The target field marks whether bindings
 * are live, so unbind can run only once per binding.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchOrderResultFrament_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind.
     */
    public SearchOrderResultFrament target;

    @UiThread
    public SearchOrderResultFrament_ViewBinding(SearchOrderResultFrament target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here, and the
        // description string names the field in the error.
        target.elSearchResult = Utils.findRequiredViewAsType(source, R.id.elSearchResult, "field 'elSearchResult'", EmptyLayout.class);
        target.xrvSearchResult = Utils.findRequiredViewAsType(source, R.id.xrvSearchResult, "field 'xrvSearchResult'", XRecyclerView.class);
        target.tagFlowLayoutHot = Utils.findRequiredViewAsType(source, R.id.tagFlowLayoutHot, "field 'tagFlowLayoutHot'", TagFlowLayout.class);
        target.xrv_product_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_product_recommend, "field 'xrv_product_recommend'", RecyclerView.class);
        target.ll_user_splendid = Utils.findRequiredViewAsType(source, R.id.ll_user_splendid, "field 'll_user_splendid'", LinearLayout.class);
        target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchOrderResultFrament target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before the fragment's view fields are set to null.
        this.target = null;

        target.elSearchResult = null;
        target.xrvSearchResult = null;
        target.tagFlowLayoutHot = null;
        target.xrv_product_recommend = null;
        target.ll_user_splendid = null;
        target.tv_recommend_title = null;
    }
}
