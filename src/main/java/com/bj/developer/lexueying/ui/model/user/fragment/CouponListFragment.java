/*
 * Shows one paged list of coupons whose kind comes from the "type" argument, with CouponPresenter
 * loading the data and this fragment acting as its view. initData reads the type, hands it to the
 * presenter and then builds the list, its listeners and the adapter. loadData shows a spinner and
 * asks the presenter to refresh. The presenter reports back through notifyDataChanged,
 * finishLoading, onNoMore, showEmpty, showError and hide, which drive the XRecyclerView and the
 * EmptyLayout. A "user_bind" event-bus subscription triggers another refresh and is dropped in
 * onDestroy.
 */
package com.bj.developer.lexueying.ui.model.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.adapter2.CouponAdapter;
import app.divider.DividerItemDecoration;
import app.recycler.base.BaseRecyclerAdapter;
import app.util2.AnalyticsUtils;
import app.util2.Navigator;
import app.util2.ToastUtil;

import rx.functions.Action1;

import bus.EventBus;

import base.BaseFragment2;

import contract.CommentView;

import rx.Observable;

import ui.presenter.CouponPresenter;

import log.Logger;

/**
 * 优惠券界面
 */
public class CouponListFragment extends BaseFragment2<CouponPresenter> implements BaseRecyclerAdapter.ItemClickListener, CommentView {

    public static final String TAG = "CouponListFragment";
    @BindView(R.id.elOrderListContains)
    EmptyLayout elOrderListContains;
    @BindView(R.id.xrvOrderList)
    XRecyclerView xrvOrderList;
    public CouponAdapter adapter;
    /**
     * Kept so onDestroy can unregister this same observable from "user_bind"; it is null until
     * loadData has run.
     */
    public Observable<String> userBindSubscription;

    /**
     * Stores the type in the arguments bundle, where initData reads it back.
     */
    public static CouponListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CouponPresenter createPresenter() {
        return new CouponPresenter(getActivity(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void loadData() {
        super.loadData();
        elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        refreshData();

        //刷新绑定列表
        userBindSubscription = EventBus.getInstance().register("user_bind");
        EventBus.getInstance().subscribe(userBindSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (isActivityFinished(activity)) {
                    return;
                }
                Logger.log(TAG, "刷新绑定手机号列表");
                refreshData();
            }
        });
    }

    @Override
    public void initData() {
        // Without arguments none of the list setup below runs, so adapter stays null.
        Bundle args = getArguments();
        if (args != null) {
            int type = args.getInt("type");
            // The type must reach the presenter before setupAdapter runs, because setupAdapter
            // reads it back to choose the row layout.
            presenter.setType(type);
            setupRecyclerView();
            initLoadingListener();
            setupAdapter();
            // Type 0 logs one analytics event and any other type logs the other.
            if (type == 0) {
                AnalyticsUtils.onEvent(activity, "156"); //可用优惠券
            } else {
                AnalyticsUtils.onEvent(activity, "157"); //不可用优惠券
            }
        }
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
                // When the loaded count already equals the presenter's total, for example 20 of
                // 20, the footer is set to no-more and no request is sent.
                if (presenter.getTotal() == presenter.getCoupons().size()) {
                    xrvOrderList.setNoMore(true);
                    return;
                }
                presenter.loadMore();
            }
        });
    }

    public final void setupAdapter() {
        int layoutId = R.layout.item_coupon_usable;
        int type = presenter.getType();
        // Only type 1 uses the unusable-coupon row layout; any other type gets the usable one.
        if (type == 1) {
            layoutId = R.layout.item_coupon_no;
        }
        // The adapter is built on the list returned by presenter.getCoupons(), and
        // notifyDataChanged redraws it after the presenter changes that data.
        adapter = new CouponAdapter(getActivity(), layoutId, presenter.getCoupons(), type);
        adapter.setItemClickListener(this);
        xrvOrderList.setAdapter(adapter);
    }

    @Override
    public void onItemClick2(View v, RecyclerView.ViewHolder holder, int position) {
        Logger.log(TAG, position + "");
        // The reported position is shifted down by one before indexing the coupon list, so
        // position 1 opens coupon 0.
        CouponData data = presenter.getCoupons().get(position - 1);
        Navigator.openCouponDetail(activity, data, presenter.getType());
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when loadData never ran, in which case there is nothing to unregister.
        if (userBindSubscription != null) {
            EventBus.getInstance().unregister("user_bind", userBindSubscription);
        }
    }

    private void refreshData() {
        // Skips the request if a call arrives before the presenter exists.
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
        // Sets no-more whatever hasMore holds.
        xrvOrderList.setNoMore(true);
    }

    @Override
    public void finishLoading(boolean loadDataSuccess) {
        // The flag selects which spinner stops: true ends pull-to-refresh, false ends load-more.
        if (loadDataSuccess)
            xrvOrderList.refreshComplete();
        else
            xrvOrderList.loadMoreComplete();
    }

    @Override
    public void showEmpty() {
        if(isActivityFinished(activity)) return;
        elOrderListContains.showEmpty(R.string.tv_coupon11, R.mipmap.ic_coupon_null, true);
    }

    @Override
    public void showError(String code, String msg) {
        if(isActivityFinished(activity)) return;
        // Code "-1" swaps in the no-network layout, whose retry button shows the spinner again and
        // refreshes. Any other code only shows msg as a toast and leaves the layout as it is.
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
