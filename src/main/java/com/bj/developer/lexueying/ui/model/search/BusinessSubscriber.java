/*
 * Receives one page of business search results and writes it into the paging state of
 * SearchBusinessFragment: pageNum, totalNumber, businessItems and loadingMore. onNext merges the
 * page into the list. onCompleted then stops the spinner, refreshes the adapter and hides the list
 * if it is empty. onError stops the same spinner and shows either a retry panel or a toast. Each
 * instance keeps the keyword it was created with, so RetryListener can repeat exactly that search.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.content.Context;
import android.view.View;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.BusinessItem;
import com.bj.developer.lexueying.bean.response.V1BusinessItem;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import app.util2.ToastUtil;
import log.Logger;

import java.util.ArrayList;
import java.util.List;

class BusinessSubscriber extends BaseHttpResultSubscriber<V1BusinessItem> {
    final SearchBusinessFragment owner;

    final String keyword;

    BusinessSubscriber(final SearchBusinessFragment owner, Context context, final String keyword) {
        super(context);
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onError(String code, String message, final Throwable e) {
        super.onError(code, message, e);
        if (owner.isActivityGone(owner.getHostActivity())) {
            return;
        }
        owner.hideProgress();

        // loadingMore records which gesture started the request, so only the matching
        // XRecyclerView spinner is stopped.
        if (owner.loadingMore) {
            owner.xrvSearchResult.loadMoreComplete();
        } else {
            owner.xrvSearchResult.refreshComplete();
        }
        // Error code "-1" switches the empty layout to the no_wifi panel, whose retry button
        // reruns this search through RetryListener; any other code only shows the server message.
        if ("-1".equals(code)) {
            owner.elSearchResult.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new RetryListener(this));
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void onNext(V1BusinessItem businessItem) {
        if (owner.isActivityGone(owner.getActivity())) {
            return;
        }
        if (businessItem.data == null) {
            return;
        }
        List<BusinessItem> business;
        // Page 1 means a new search or a refresh, so the old results are cleared in place and the
        // new page replaces them instead of being appended.
        if (owner.pageNum == 1) {
            if (owner.businessItems == null) {
                owner.businessItems = new ArrayList<>();
            } else {
                owner.businessItems.clear();
            }
        }

        if (businessItem.data.pageInfo != null) {
            V1BusinessItem.PageInfo pageInfo = businessItem.data.pageInfo;
            owner.totalNumber = pageInfo.totalNumber;
        }
        business = businessItem.data.list;
        // Only a non-empty page advances pageNum; for example, after a first page of 10 items
        // pageNum becomes 2, so the next loadData asks for page 2.
        if (business != null && business.size() > 0) {
            owner.pageNum++;
            owner.businessItems.addAll(business);
        } else {
            // An empty page during load-more pins totalNumber to the current size, so the next
            // onLoadMore sees them equal and calls setNoMore instead of requesting again.
            if (owner.loadingMore) {
                owner.totalNumber = owner.businessItems.size();
            }
        }
    }

    @Override
    public void onCompleted() {
        Logger.debug(SearchBusinessFragment.TAG, "onCompleted");
        if (owner.isActivityGone(owner.getHostActivity())) {
            return;
        }
        owner.hideProgress();
        if (owner.loadingMore) {
            owner.xrvSearchResult.loadMoreComplete();
        } else {
            owner.xrvSearchResult.refreshComplete();
        }
        Logger.debug(SearchBusinessFragment.TAG, "businessGoodAdapter..." + owner.businessItems);
        owner.businessAdapter.notifyDataSetChanged();
        // Leaves the no-network or retry-loading state, if one is shown.
        owner.elSearchResult.showContent();
        // This also runs when onNext returned early on null data, so the list is hidden whenever
        // nothing has been collected.
        if (owner.businessItems == null || owner.businessItems.isEmpty()) {
            owner.xrvSearchResult.setVisibility(View.GONE);
        } else {
            owner.xrvSearchResult.setVisibility(View.VISIBLE);
        }
    }
}
