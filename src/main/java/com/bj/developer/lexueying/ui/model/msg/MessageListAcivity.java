/*
 * Shows the message center as a paged list loaded from the server. Each request asks for page
 * pageIndex, ten items at a time, and adds the results to items, which the adapter reads directly.
 * Pull-to-refresh resets pageIndex to 1 and sets refreshing, so the next response replaces the
 * list; load-more keeps the page index and appends. The response callbacks update pageIndex,
 * totalCount, refreshing and items. The EmptyLayout shows a placeholder whenever items is still
 * empty after a load or a failure.
 */
package com.bj.developer.lexueying.ui.model.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.PageInfoBase;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppConfigStore;
import app.util2.ToastUtil;

public class MessageListAcivity extends AppBaseActivity {

    @BindView(R.id.xrvMessage)
    XRecyclerView xrvMessage;
    @BindView(R.id.elTypeListContains)
    EmptyLayout elTypeListContains;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    /**
     * The next page to request, starting at 1. It goes up only when a page comes back non-empty,
     * so an empty response asks for the same page again.
     */
    public int pageIndex = 1;
    /**
     * The server's total item count from the latest pageInfo. onLoadMore stops requesting once
     * items.size() equals it.
     */
    public int totalCount;
    public MessageAdapter adapter;
    public boolean refreshing = false;
    public List<V1MessageListModel.ItemModel> items = new ArrayList<>();

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewsReady() {
        tvCommonTitle.setText(getString(R.string.message_center));
        initRecyclerView();
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        showProgressDialog(true);
        refresh();
    }


    private void requestMessages() {
        // Example: after a refresh loads page 1, pageIndex becomes 2, so the next load-more asks
        // for page 2 with a page size of 10.
        ApiRequests.getMessages(AppConfigStore.getInstance(this).getToken(), "v1", pageIndex, 10).subscribe(new BaseHttpResultSubscriber<V1MessageListModel>() {
            @Override
            public void onNext(V1MessageListModel v1MessageListModel) {
                if (v1MessageListModel == null) {
                    return;
                }
                if (v1MessageListModel.data == null) {
                    return;
                }
                PageInfoBase pageInfo = v1MessageListModel.data.pageInfo;
                if (pageInfo != null) {
                    totalCount = pageInfo.totalNumber;
                }
                List<V1MessageListModel.ItemModel> list = v1MessageListModel.data.list;
                // The list is cleared only when the response arrives, so old rows stay on screen
                // while a refresh is loading.
                if (refreshing) {
                    items.clear();
                }
                if (list != null && list.size() > 0) {
                    elTypeListContains.showContent();
                    pageIndex++;
                    items.addAll(list);
                    finishLoading(refreshing);
                } else {
                    // If a refresh gets an empty page, only the header spinner is stopped. An
                    // empty page during load-more marks the end of the list instead.
                    if (refreshing) {
                        finishLoading(refreshing);
                    } else {
                        showNoMore(refreshing);
                    }
                }
                // Reset here so that a later response counts as load-more unless refresh sets the
                // flag again.
                refreshing = false;
            }

            @Override
            public void onError(String e, String message, Throwable throwable) {
                super.onError(e, message, throwable);
                dismissProgressDialog();
                if (refreshing) {
                    finishLoading(refreshing);
                }
                showNoMore(refreshing);
                ToastUtil.showShortToast(message);
                refreshing = false;
                // The placeholder appears only when there is nothing to show. After a failed
                // load-more, the rows already loaded stay visible.
                if (items == null || items.size() <= 0) {
                    elTypeListContains.showEmpty(R.string.tv_lottery45, R.mipmap.icon_img_null_goods, true);
                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismissProgressDialog();
                // The adapter shares the items list, so this notify call is what shows rows that
                // were added or cleared.
                adapter.notifyDataSetChanged();
                if (items == null || items.size() < 1) {
                    elTypeListContains.showEmpty(R.string.no_product_list, R.mipmap.icon_img_null_new, true);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvMessage.setLayoutManager(linearLayoutManager);
        xrvMessage.setRefreshProgressStyle(22);
        xrvMessage.setLoadingMoreProgressStyle(7);
        xrvMessage.setLoadingMoreEnabled(true);
        xrvMessage.setPullRefreshEnabled(true);
        adapter = new MessageAdapter(this, items);
        xrvMessage.setAdapter(adapter);
        xrvMessage.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // An equality test. For example, with totalCount 25 and 25 items loaded, this
                // marks no more data without sending a request.
                if (totalCount == items.size()) {
                    xrvMessage.setNoMore(true);
                    return;
                }
                loadMore();
            }
        });
    }

    private void refresh() {
        refreshing = true;
        pageIndex = 1;
        requestMessages();
    }

    /**
     * The argument, not the field, picks which spinner to stop. Callers pass it before the field
     * is reset at the end of onNext.
     */
    public void finishLoading(boolean refreshing) {
        if (refreshing) {
            xrvMessage.refreshComplete();
        } else {
            xrvMessage.loadMoreComplete();
        }
    }

    public void loadMore() {
        refreshing = false;
        requestMessages();
    }

    public void showNoMore(boolean refreshing) {
        xrvMessage.setNoMore(true);
    }

}
