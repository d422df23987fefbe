/*
 * Binds the fragment's six annotated view fields to views found by id in the inflated layout, and
 * fails if any view is missing or of the wrong type. unbind() later clears those fields and the
 * stored fragment reference, so the fragment no longer holds the views; a second unbind() throws.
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

public class SearchBusinessOrderFragment_ViewBinding implements Unbinder {
  public SearchBusinessOrderFragment fragment;

  @UiThread
  public SearchBusinessOrderFragment_ViewBinding(SearchBusinessOrderFragment target, View source) {
    // The fragment is kept so unbind() knows whose fields to clear.
    this.fragment = target;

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
    SearchBusinessOrderFragment target = this.fragment;
    // Clearing fragment before the fields is what makes a repeated unbind() detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.elSearchResult = null;
    target.xrvSearchResult = null;
    target.tagFlowLayoutHot = null;
    target.xrv_product_recommend = null;
    target.ll_user_splendid = null;
    target.tv_recommend_title = null;
  }
}
