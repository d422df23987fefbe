/*
 * Connects the view fields of SearchBusinessFragment to views in an inflated layout and releases
 * them again. The constructor looks up six views by id in source and stores each on the fragment
 * as its field type. Utils.findRequiredViewAsType fails on a missing or mismatched view and names
 * the field description in its message. unbind clears target before the fields, so a second call
 * throws IllegalStateException instead of running again.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchBusinessFragment_ViewBinding implements Unbinder {

    public SearchBusinessFragment target;

    @UiThread
    public SearchBusinessFragment_ViewBinding(SearchBusinessFragment fragment, View source) {
        this.target = fragment;
        fragment.elSearchResult = Utils.findRequiredViewAsType(source, R.id.elSearchResult, "field 'elSearchResult'", EmptyLayout.class);
        fragment.xrvSearchResult = Utils.findRequiredViewAsType(source, R.id.xrvSearchResult, "field 'xrvSearchResult'", XRecyclerView.class);
        fragment.tagFlowLayoutHot = Utils.findRequiredViewAsType(source, R.id.tagFlowLayoutHot, "field 'tagFlowLayoutHot'", TagFlowLayout.class);
        fragment.xrv_product_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_product_recommend, "field 'xrv_product_recommend'", RecyclerView.class);
        fragment.ll_user_splendid = Utils.findRequiredViewAsType(source, R.id.ll_user_splendid, "field 'll_user_splendid'", LinearLayout.class);
        fragment.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchBusinessFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling each view field lets the fragment outlive its view hierarchy without keeping
        // those views reachable.
        this.target = null;

        fragment.elSearchResult = null;
        fragment.xrvSearchResult = null;
        fragment.tagFlowLayoutHot = null;
        fragment.xrv_product_recommend = null;
        fragment.ll_user_splendid = null;
        fragment.tv_recommend_title = null;
    }
}
