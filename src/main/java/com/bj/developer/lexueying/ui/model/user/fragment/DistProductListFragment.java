/*
 * Shows a pull-to-refresh, load-more list of products fed by ProductPresenter, with an EmptyLayout
 * on top for the loading, empty and error states. initData prepares the recycler view and gives
 * the presenter's product list to the adapter. loadData shows the loading state and asks the
 * presenter to refresh. The presenter then calls back through the CommentView methods, which
 * redraw the list, stop the spinners or switch the EmptyLayout state.
 */
package com.bj.developer.lexueying.ui.model.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1DistProductList;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.adapter2.DistProductAdapter;
import app.divider.DividerItemDecoration;
import app.util2.Navigator;
import app.util2.ToastUtil;

import log.Logger;

import base.BaseFragment2;

import contract.CommentView;

import ui.presenter.ProductPresenter;

/**
 * Distribution products the user can share for a commission; a share button opens the product's
 * poster page. Same list handling as DistOrderListFragment, on the same layout without its
 * earnings line.
 */
public class DistProductListFragment extends BaseFragment2<ProductPresenter> implements CommentView, DistProductAdapter.OnDistShareListener {

    public static final String TAG = "DistProductListFragment";
    @BindView(R.id.elOrderListContains)
    EmptyLayout elOrderListContains;
    @BindView(R.id.xrvOrderList)
    XRecyclerView xrvOrderList;
    @BindView(R.id.tv_dist_earnings)
    TextView tv_dist_earnings;

    public DistProductAdapter adapter;

    public static DistProductListFragment newInstance() {
        return new DistProductListFragment();
    }

    @Override
    public void onShareTimeline(V1DistProductList.DistProductBean bean) {
        Navigator.openDiskPoster(activity, bean);
    }

    @Override
    public void onShareFriend(V1DistProductList.DistProductBean bean) {
        Navigator.openDiskPoster(activity, bean);
    }

    @Override
    public ProductPresenter createPresenter() {
        return new ProductPresenter(getActivity(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dist_order;
    }

    @Override
    public void loadData() {
        super.loadData();
        // The loading state stays until hide, showEmpty or showError replaces it.
        elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        refreshData();
    }

    @Override
    public void initData() {
        // The shared layout's earnings line is hidden, since this list shows no earnings.
        tv_dist_earnings.setVisibility(View.GONE);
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
                // Load-more goes straight to the presenter, without the loading state used for the
                // first load.
                presenter.loadMore();
            }
        });
    }

    private void setupAdapter() {
        // The adapter gets the presenter's product list; notifyDataChanged redraws it after the
        // presenter reports new data.
        adapter = new DistProductAdapter(getActivity(), presenter.getProducts());
        adapter.setListener(this);
        xrvOrderList.setAdapter(adapter);
    }

    private void refreshData() {
        // Does nothing while no presenter exists yet.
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
        xrvOrderList.setNoMore(true);
    }

    @Override
    public void finishLoading(boolean loadDataSuccess) {
        // The flag only chooses which indicator stops: true ends the pull-to-refresh spinner,
        // false ends the load-more footer.
        if (loadDataSuccess)
            xrvOrderList.refreshComplete();
        else
            xrvOrderList.loadMoreComplete();
    }

    @Override
    public void showEmpty() {
        // Returns early when isActivityFinished reports the host activity is done, so a late
        // callback leaves the views alone.
        if(isActivityFinished(activity)) return;
        elOrderListContains.showEmpty(R.string.no_product_list, R.mipmap.icon_img_null_goods, true);
    }

    @Override
    public void showError(String code, String msg) {
        if(isActivityFinished(activity)) return;
        // Code "-1" gets the no-network layout with a retry button. Any other code only shows the
        // message in a toast and leaves the current layout as it is.
        if ("-1".equals(code)) {
            elOrderListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    // Retry shows the loading state again and refreshes through the presenter
                    // directly.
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
        // Swaps the loading, empty or error state for the list itself.
        elOrderListContains.showContent();
    }

}
