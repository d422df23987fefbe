/*
 * Lists refund orders for one refund type, loaded page by page from the orders API into a
 * pull-to-refresh list wrapped in an empty/error layout. initData turns the title argument into
 * orderType and builds the list, its listener and an adapter that shares the orders list.
 * onViewsReady starts the first load and subscribes to two bus events: one reloads from page 1,
 * the other patches one order in place. loadOrders reads and updates the shared page, loadingMore,
 * requestSeq and totalCount fields. onNext merges a page into orders, and onCompleted then ends
 * the progress indicator and redraws the adapter.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.divider.DividerItemDecoration;
import app.home.adapter.RefundOrderAdapter;
import app.recycler.base.BaseRecyclerAdapter;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ToastUtil;
import api.ApiRequests;
import rx.functions.Action1;
import bus.EventBus;
import bus.EventMessage;
import base.BaseFragment;
import log.Logger;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Orders;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款单
 *
 */
public class OrderListRefundFragment extends BaseFragment implements BaseRecyclerAdapter.ItemClickListener {
    private static final String TAG = OrderListRefundFragment.class.getSimpleName();

    /**
     * Argument text read in initData; it is compared against three string resources to choose
     * orderType.
     */
    private String title;
    private static final String TITLE_KEY = "title";
    @BindView(R.id.elOrderListContains)
    EmptyLayout elOrderListContains;
    @BindView(R.id.xrvOrderList)
    XRecyclerView xrvOrderList;
    private RefundOrderAdapter adapter;
    /**
     * One of 1, 2 or 3, set in initData. It is passed to the adapter and sent as the type of every
     * request.
     */
    private int orderType;
    //每页加载的数据量
    private static final int PAGE_SIZE = 10;
    //当前页号
    private int page = 1;
    //记录加载更多
    private boolean loadingMore;
    //最近一次请求的序号
    private int requestSeq;
    /**
     * Server total from pageInfo.totalNumber. onLoadMore stops requesting once orders.size()
     * equals it, and an empty load-more page sets it to the current size.
     */
    private int totalCount;
    /**
     * The same list instance the adapter holds. It is cleared and appended to in place and never
     * reassigned after initAdapter, so notifyDataSetChanged shows its current contents.
     */
    private List<V1Orders.Data.Order> orders;

    //刷新订单列表
    private rx.Observable<String> refreshSubscription;
    private rx.Observable<String> spareSubscription;
    //修改订单列表状态刷新
    private rx.Observable<String> refreshListSubscription;

    /**
     * Must run before any load, because onNext and onCompleted write to orders and notify this
     * adapter.
     */
    private void initAdapter() {
        orders = new ArrayList<>();
        adapter = new RefundOrderAdapter(getActivity(), R.layout.item_order_0_btn, orders, orderType);
        adapter.setItemClickListener(this);
        xrvOrderList.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvOrderList.setLayoutManager(linearLayoutManager);
        xrvOrderList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        xrvOrderList.setRefreshProgressStyle(22);//设置刷新样式
        xrvOrderList.setLoadingMoreProgressStyle(7);
    }

    /**
     * 创建默认实例
     *
     * @return 订单列表
     */
    public static OrderListRefundFragment newInstance(String title) {
        // The title is stored under TITLE_KEY and read back in initData, where it selects the
        // order type.
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        OrderListRefundFragment fragment = new OrderListRefundFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * The loading state stays until onCompleted calls showContent or onFailure shows the network
     * error.
     */
    @Override
    public void onViewsReady() {
        super.onViewsReady();
        Logger.log(TAG, "加载订单列表type=" + orderType);
        elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        refresh();
        subscribeRefreshEvents();
    }

    /**
     * 订单刷新
     */
    private void subscribeRefreshEvents() {
        // "refresh_order" reloads the list from page 1. The returned observables are kept so
        // onDestroy can unsubscribe them under the same keys.
        refreshSubscription = EventBus.getInstance().observe("refresh_order");
        EventBus.getInstance().subscribe(refreshSubscription, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                // Skips any work once the host activity is finishing, so views are not touched
                // after it is gone.
                if (isActivityFinishing(getActivity())) {
                    return;
                }
                Logger.log(TAG, "刷新列表啦type=" + orderType);
                refresh();
            }
        });

        refreshListSubscription = EventBus.getInstance().observe("refresh_order_list");
        EventBus.getInstance().subscribe(refreshListSubscription, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (isActivityFinishing(getActivity())) {
                    return;
                }

                // The payload is cast to EventMessage and its Intent must carry order_id;
                // orderStatus defaults to 1 and statusText may be null. Events with an empty id,
                // or arriving while the list is empty, change nothing.
                if (null != obj) {
                    EventMessage message = (EventMessage) obj;
                    Intent intent = message.getIntent();
                    String orderId = intent.getStringExtra("order_id");
                    int status = intent.getIntExtra("orderStatus", 1);
                    String orderText = intent.getStringExtra("statusText");//订单文字描述
                    if (TextUtils.isEmpty(orderId)) {
                        return;
                    }
                    if (null == orders || orders.isEmpty()) {
                        return;
                    }
                    // Only the first order with a matching id is updated, with no network call,
                    // and the loop stops there.
                    for (V1Orders.Data.Order order : orders) {
                        if (orderId.equals(order.orderId)) {
                            order.status = status;
                            order.statusText = orderText;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    private void initLoadListener() {
        xrvOrderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                Logger.log(TAG, "onLoadMore");
                loadingMore = true;
                // No request is made once every order has been loaded. For example, with
                // totalCount 23, pages of 10, 10 and 3 bring the size to 23, and the next pull
                // only marks the list as having no more items.
                if (totalCount == orders.size()) {
                    xrvOrderList.setNoMore(true);
                } else {
                    Logger.log(TAG, "加载更多数据page=" + page);
                    loadOrders(orderType);
                }
            }
        });
    }

    /**
     * Resetting page to 1 makes the next onNext clear the old entries. Clearing loadingMore makes
     * the completion code end the refresh indicator instead of the load-more one.
     */
    private void refresh() {
        Logger.log(TAG, "onRefresh");
        loadingMore = false;
        page = 1;
        loadOrders(orderType);
    }

    @Override
    public void initData() {
        Bundle extras = getArguments();
        if (null == extras) {
            return;
        }
        title = extras.getString(TITLE_KEY);
        // A title matching none of the three resources falls back to type 1, the same as the first
        // one.
        if (getString(R.string.order_rebate_a).equals(title)) {
            orderType = 1;
        } else if (getString(R.string.order_rebate_b).equals(title)) {
            orderType = 2;
        } else if (getString(R.string.order_rebate_c).equals(title)) {
            orderType = 3;
        } else {
            orderType = 1;
        }
        initRecyclerView();
        initLoadListener();
        initAdapter();
    }

    @Override
    public void onItemClick2(View view, RecyclerView.ViewHolder vh, int position) {
        AnalyticsUtils.trackEvent(context, "122");
        Logger.log(TAG, position + "");
        // Positions arrive one ahead of indices in orders, so the order at index 0 is opened from
        // position 1.
        Navigator.openOrderDetailThirdUid(getActivity(), orders.get(position - 1).orderId, orders.get(position - 1).thirduid);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        return false;
    }

    @Override
    public void onDestroy() {
        // The keys match those passed to observe in subscribeRefreshEvents.
        EventBus.getInstance().unsubscribe("refresh_order", refreshSubscription);
        EventBus.getInstance().unsubscribe("refresh_order_list", refreshListSubscription);
        super.onDestroy();
    }

    @OnClick(R.id.ll_order_go)
    public void btnOrderGo(View view) {
    }

    public void loadOrders(int orderType) {
        // Each call increments requestSeq, and onNext compares against it so only the newest
        // call's response is applied. For example, if a load-more takes id 4 and a refresh then
        // takes id 5, the load-more response is dropped.
        final int requestId = ++requestSeq;
        // Sends the stored token, the fixed "refunds" kind, the given type and the current page
        // with PAGE_SIZE.
        ApiRequests.getOrdersByStatus(AppConfigStore.getInstance(getActivity()).getToken(), "v1", "refunds", orderType, page, PAGE_SIZE)
                .subscribe(new BaseHttpResultSubscriber<V1Orders>(context) {
                    @Override
                    public void onFailure(String code, String message, Throwable e) {
                        super.onFailure(code, message, e);
                        if (isActivityFinishing(getActivity())) {
                            return;
                        }
                        // Ends whichever indicator the current load started, as chosen by
                        // loadingMore.
                        if (loadingMore) {
                            xrvOrderList.loadMoreComplete();
                        } else {
                            xrvOrderList.refreshComplete();
                        }
                        // Code "-1" shows the no-network screen with a retry that reloads from
                        // page 1. Any other failure only shows a toast and keeps the current list.
                        if ("-1".equals(code)) {
                            elOrderListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                                    page = 1;
                                    // Uses the field, because the method parameter of the same
                                    // name shadows it here.
                                    loadOrders(OrderListRefundFragment.this.orderType);
                                }
                            });
                            return;
                        }
                        ToastUtil.showShortToast(message);
                    }

                    @Override
                    public void onNext(V1Orders result) {
                        if (isActivityFinishing(getActivity())) {
                            return;
                        }
                        // Only the latest request may change the list and the page number.
                        if (requestId != requestSeq) {
                            return;
                        }

                        // A response without data leaves the list, the page and totalCount
                        // unchanged.
                        if (null == result.data) {
                            return;
                        }
                        // Page 1 means a fresh load, so previous entries are dropped before the
                        // new ones are appended.
                        if (page == 1) {
                            orders.clear();
                        }
                        V1Orders.Data.PageInfo pageInfo = result.data.pageInfo;
                        if (pageInfo != null) {
                            totalCount = pageInfo.totalNumber;
                        }
                        List<V1Orders.Data.Order> list = result.data.list;
                        if (null != list && list.size() > 0) {
                            // The page advances only when a non-empty page arrives. For example,
                            // after a first page of 10 orders the next request asks for page 2.
                            page++;
                            orders.addAll(list);
                        } else {
                            // An empty page during load-more caps totalCount at the loaded size,
                            // so the next onLoadMore takes the no-more branch.
                            if (loadingMore) {
                                totalCount = orders.size();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Logger.log(TAG, "getV1Orders onCompleted");
                        if (isActivityFinishing(getActivity())) {
                            return;
                        }
                        if (loadingMore) {
                            xrvOrderList.loadMoreComplete();
                        } else {
                            xrvOrderList.refreshComplete();
                        }
                        // The list view is hidden when no orders are loaded, and shown otherwise.
                        elOrderListContains.showContent();
                        if (null != orders && !orders.isEmpty()) {
                            xrvOrderList.setVisibility(View.VISIBLE);
                        } else {
                            xrvOrderList.setVisibility(View.GONE);
                        }

                        // onNext only changes the data, so the adapter is redrawn here once the
                        // request has finished.
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
