/*
 * Shows the orders from OrderPresenter in a paged list, with the presenter loading pages and this
 * fragment acting as its view. initData builds the list, its refresh and load-more listener and
 * the adapter; loadData then shows a spinner and asks the presenter to refresh. The presenter's
 * callbacks stop the list spinners and switch the EmptyLayout between loading, empty, error and
 * content.
 */
package com.bj.developer.lexueying.ui.model.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1DistProductList;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.adapter2.DistOrderAdapter;
import app.adapter2.DistProductAdapter;
import app.divider.DividerItemDecoration;
import app.util2.ToastUtil;

import log.Logger;

import base.BaseFragment2;

import contract.CommentView;

import ui.presenter.OrderPresenter;

public class DistOrderListFragment extends BaseFragment2<OrderPresenter> implements CommentView, DistProductAdapter.OnDistShareListener {

    public static final String TAG = "DistOrderListFragment";
    @BindView(R.id.elOrderListContains)
    EmptyLayout elOrderListContains;
    @BindView(R.id.xrvOrderList)
    XRecyclerView xrvOrderList;
    @BindView(R.id.tv_dist_earnings)
    TextView tv_dist_earnings;

    public DistOrderAdapter adapter;

    public static DistOrderListFragment newInstance() {
        return new DistOrderListFragment();
    }

    @Override
    public void onShareTimeline(V1DistProductList.DistProductBean bean) {

    }

    @Override
    public void onShareFriend(V1DistProductList.DistProductBean bean) {

    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(getActivity(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dist_order;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Within this class the loading layout is replaced only when hide, showEmpty or the "-1"
        // branch of showError runs.
        elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        refreshData();
    }

    @Override
    public void initData() {
        // The layout manager and divider are set on the list before the adapter is attached to it.
        setupRecyclerView();
        initLoadingListener();
        setupAdapter();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvOrderList.setLayoutManager(layoutManager);
        xrvOrderList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        xrvOrderList.setRefreshProgressStyle(22);
        xrvOrderList.setLoadingMoreProgressStyle(7);
    }

    private void initLoadingListener() {
        xrvOrderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Stops load-more once the loaded order count reaches the presenter's total, for
                // example 35 of 35, without sending a request.
                if (presenter.getTotal() == presenter.getOrders().size()) {
                    xrvOrderList.setNoMore(true);
                    return;
                }
                presenter.loadMore();
            }
        });
    }

    private void setupAdapter() {
        // The adapter gets the list returned by presenter.getOrders(), and notifyDataChanged
        // redraws it after the presenter changes that data.
        adapter = new DistOrderAdapter(getActivity(), presenter.getOrders());
        xrvOrderList.setAdapter(adapter);
    }

    private void refreshData() {
        if (presenter != null) {
            Logger.log(TAG, "onRefresh");
            presenter.refresh();
        }
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMore(boolean hasMore) {
        // Marks the list as having no more pages whatever hasMore holds.
        xrvOrderList.setNoMore(true);
    }

    @Override
    public void finishLoading(boolean loadDataSuccess) {
        // True stops the pull-to-refresh header and false stops the load-more footer.
        if (loadDataSuccess)
            xrvOrderList.refreshComplete();
        else
            xrvOrderList.loadMoreComplete();
    }

    @Override
    public void showEmpty() {
        if(isActivityFinished(activity)) return;
        // Shows the order-specific empty text and image in place of the list.
        elOrderListContains.showEmpty(R.string.dist_tv11, R.mipmap.img_null_order, true);
    }

    @Override
    public void showError(String code, String msg) {
        if(isActivityFinished(activity)) return;
        // Code "-1" shows the no-network layout, whose retry shows the spinner again and calls
        // refresh. Any other code only shows msg as a toast and leaves the layout unchanged.
        if ("-1".equals(code)) {
            elOrderListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                    presenter.refresh();
                }
            });
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void hide() {
        if(isActivityFinished(activity)) return;
        elOrderListContains.showContent();
    }

}
