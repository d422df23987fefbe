/*
 * Shows one tab of the order list and keeps it in sync with the server and with order events.
 * initData turns the title argument into an order type code and builds the recycler, load-more
 * listener and adapter. loadData then shows a loading overlay, fetches page 1 through loadOrders
 * and registers two event-bus listeners: one reloads from page 1, the other patches one order's
 * status in place. page, isLoadingMore and totalCount carry paging state between the list listener
 * and the request callbacks. Responses append into the orders list the adapter renders, so
 * initData must create orders and adapter before any load runs.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.adapter.OrderListAdapter;

import api.ApiRequests;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import rx.functions.Action1;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Advert;
import com.bj.developer.lexueying.bean.response.V1Orders;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.divider.DividerItemDecoration;

import bus.EventBus;
import bus.EventMessage;

import log.Logger;

import app.recycler.base.BaseRecyclerAdapter;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.PushRedirect;
import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */

public class OrderListFragment extends BaseFragment implements BaseRecyclerAdapter.ItemClickListener {
    protected static final String TAG = OrderListFragment.class.getSimpleName();

    private static final java.lang.String TITLE_KEY = "title";
    /**
     * Sent as the page size of every request.
     */
    public static final int PAGE_SIZE = 10;
    private String title;
    /**
     * 0 unless initData matched the title; 1, 4, 5 or 101 otherwise.
     */
    private int orderType;//订单类型
    /**
     * Next page to request: reset to 1 on refresh and raised only when a response brings a
     * non-empty page.
     */
    private int page = 1;
    private List<V1Orders.Data.Order> orders;
    private OrderListAdapter adapter;
    /**
     * Server's pageInfo.totalNumber; load-more stops once the list holds this many orders.
     */
    private int totalCount;
    /**
     * Picks which indicator the request callbacks stop: loadMoreComplete when true,
     * refreshComplete when false.
     */
    private boolean isLoadingMore;
    /**
     * Kept so registerRefreshEvents and onDestroy can unregister the same observables they
     * registered.
     */
    private rx.Observable<String> refreshOrderSubscription;
    private rx.Observable<String> refreshOrderListSubscription;
    //历史订单标识，为1时显示历史订单入口
    private int orderGoState = 2;
    private rx.Observable<String> orderSubscription;
    /**
     * Rows the list shows before the orders: the pull-to-refresh header, and the advert header
     * when initRecyclerView adds it. Click positions count them.
     */
    private int headerRows;

    /**
     * These views and the ll_order_go click are set by OrderListFragment_ViewBinding.
     */
    @BindView(R.id.elOrderListContains)
    EmptyLayout elOrderListContains;
    @BindView(R.id.xrvOrderList)
    XRecyclerView xrvOrderList;
    @BindView(R.id.tv_comment_score)
    TextView tv_comment_score;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void loadData() {
        super.loadData();
        Logger.debug(TAG, "加载订单列表type=" + orderType);
        // The overlay is replaced by showContent or showError once the request ends.
        elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        refreshData();
        // Safe to repeat: the method drops its earlier registrations first, so scrollToTop calling
        // loadData again does not stack listeners.
        registerRefreshEvents();
    }


    private void initAdapter() {
        // The adapter keeps this same list instance; responses clear and fill it in place, so
        // notifyDataSetChanged shows them.
        orders = new ArrayList<>();
        adapter = new OrderListAdapter(getActivity(), orders);
        adapter.setOnItemClickListener(this);
        xrvOrderList.setAdapter(adapter);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvOrderList.setLayoutManager(layoutManager);
        xrvOrderList.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1));

        //设置刷新和加载更多的动画样式
        xrvOrderList.setRefreshProgressStyle(22);
        xrvOrderList.setLoadingMoreProgressStyle(7);
        // Reset here so the count is 1 without the advert and 2 with it.
        headerRows = 1;
        // Only the type 0 tab gets the advert, and only when the order-list advert has a non-empty
        // image.
        if (orderType==0){
            //订单广告
            V1Advert.AdvertModel advertModel = AppApplication.advertData.orderList;
            if (advertModel!=null&&!TextUtils.isEmpty(advertModel.image)){
                View headView = LayoutInflater.from(activity).inflate(R.layout.item_advert_head,null,false);
                headView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                final SimpleDraweeView sdAdvertImg =   headView.findViewById(R.id.sdAdvertImg);
                UiTools.loadImage(sdAdvertImg,AppApplication.advertData.orderList.image);
                sdAdvertImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the advert data when clicked, not the advertModel taken above.
                        PushRedirect.jumpByType(activity, AppApplication.advertData.orderList.redirectType, AppApplication.advertData.orderList.redirect, null);
                    }
                });
                xrvOrderList.addHeaderView(headView);
                headerRows++;
            }
        }
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Without arguments none of the setup below runs.
        if (arguments != null) {
            title = arguments.getString(TITLE_KEY);
            // The title is compared with string resources; any other title gives type 0.
            if (getString(R.string.order_unpayed).equals(title))
                orderType = 1;
            else if (getString(R.string.order_state2).equals(title))
                orderType = 4;
            else if (getString(R.string.order_state3).equals(title))
                orderType = 5;
            else if (getString(R.string.order_state4).equals(title))
                orderType = 101;
            else
                orderType = 0;
            initRecyclerView();
            setLoadMoreListener();
            initAdapter();
            tv_comment_score.setText(Html.fromHtml("查看更多历史订单，请<font color=\"#4BD3CA\">添加客服</font>微信～"));
        }
    }


    /**
     * The title is the only argument, and it alone decides the order type in initData.
     */
    public static OrderListFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, param1);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void refreshData() {
        Logger.debug(TAG, "onRefresh");
        // With page back at 1 the next response takes the page-1 branch in onNext, which clears
        // the list before adding.
        isLoadingMore = false;
        page = 1;
        loadOrders(orderType);
    }

    /**
     * 注册刷新事件
     */
    private void registerRefreshEvents() {
        // A non-null value means a previous loadData registered both listeners; dropping them
        // first keeps one callback per event.
        if (refreshOrderSubscription != null) {
            EventBus.get().unregister("refresh_order", refreshOrderSubscription);
            EventBus.get().unregister("refresh_order_list", refreshOrderListSubscription);
        }
        //刷新订单列表
        refreshOrderSubscription = EventBus.get().register("refresh_order");
        EventBus.get().subscribe(refreshOrderSubscription, new Action1<Object>() {
            @Override
            public void call(Object data) {
                if (isActivityInvalid(getActivity()))
                    return;
                Logger.debug(TAG, "刷新列表啦type=" + orderType);
                refreshData();
            }
        });

        //订单状态修改，列表局部刷新
        refreshOrderListSubscription = EventBus.get().register("refresh_order_list");
        EventBus.get().subscribe(refreshOrderListSubscription, new Action1<Object>() {
            @Override
            public void call(Object data) {
                if (isActivityInvalid(getActivity()))
                    return;
                // Data is expected to be an EventMessage wrapping an Intent with order_id,
                // orderStatus (default 1) and statusText.
                if (data == null)
                    return;
                Intent intent = ((EventMessage) data).getIntent();
                String orderId = intent.getStringExtra("order_id");
                int orderStatus = intent.getIntExtra("orderStatus", 1);
                String statusText = intent.getStringExtra("statusText");
                if (TextUtils.isEmpty(orderId))
                    return;
                if (orders == null || orders.isEmpty())
                    return;
                // Only the first order with a matching id is updated; the whole list is then
                // redrawn.
                for (V1Orders.Data.Order order : orders) {
                    if (orderId.equals(order.orderId)) {
                        order.status = orderStatus;
                        order.statusText = statusText;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    /**
     * 设置加载更多监听
     */
    private void setLoadMoreListener() {
        xrvOrderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                Logger.debug(TAG, "onLoadMore");
                isLoadingMore = true;
                // Example: totalCount 10 and 10 orders loaded means no request and the no-more
                // footer; before any response both are 0 and the same happens.
                if (totalCount == orders.size()) {
                    xrvOrderList.setNoMore(true);
                } else {
                    Logger.debug(TAG, "加载更多数据page=" + page);
                    loadOrders(orderType);
                }
            }

            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    public void loadOrders(int type) {
        String accessToken = AppConfigStore.getInstance(getActivity()).getToken();
        // Captured so onNext can tell whether page moved on while this request was in flight.
        final int requestPage = page;
        ApiRequests.getOrders(accessToken,"v2", "orders", type, requestPage, PAGE_SIZE).subscribe(new BaseHttpResultSubscriber<V1Orders>(activity) {
            @Override
            public void onFailure(String status, String erroeMsg, Throwable e) {
                super.onFailure(status, erroeMsg, e);
                if (isActivityInvalid(getActivity()))
                    return;
                // Stops whichever indicator this request started, judged by isLoadingMore.
                if (isLoadingMore) {
                    xrvOrderList.loadMoreComplete();
                } else {
                    xrvOrderList.refreshComplete();
                }
                // Status "-1" gets the no-network screen whose retry reloads page 1; any other
                // failure shows a toast and leaves the current content visible.
                if ("-1".equals(status)) {
                    elOrderListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi,
                            true, new EmptyLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    elOrderListContains.showLoading(R.string.listview_loading,
                                            R.drawable.progressbar, false);
                                    page = 1;
                                    loadOrders(orderType);
                                }
                            });
                } else {
                    ToastUtil.showShortToast(erroeMsg);
                    elOrderListContains.showContent();
                }
            }

            @Override
            public void onNext(V1Orders orderEntity) {
                if (isActivityInvalid(getActivity()))
                    return;
                // Drops a stale response: if a refresh reset page to 1 while page 2 was loading,
                // the page-2 result no longer matches and is ignored.
                if (requestPage != page)
                    return;
                if (orderEntity.data != null) {
                    // A first page replaces everything: clears orders and the footer flag and
                    // reads the history flag afresh.
                    if (page == 1) {
                        orders.clear();
                        adapter.hasFoot = false;
                        orderGoState =orderEntity.data.history;
                        if (type == 1|| type == 4){
                            orderGoState = 2;
                        }
                        if (orderGoState==1){
                            tv_comment_score.setVisibility(View.VISIBLE);
                        }else {
                            tv_comment_score.setVisibility(View.GONE);
                        }
                    }
                    if (orderEntity.data.pageInfo != null) {
                        totalCount = orderEntity.data.pageInfo.totalNumber;
                        // The footer shows only on the last page and only when the history entry
                        // is enabled.
                        if (orderEntity.data.pageInfo.page==orderEntity.data.pageInfo.totalPage &&orderGoState==1){
                            adapter.hasFoot = true;
                        }
                    }
                    List<V1Orders.Data.Order> list = orderEntity.data.list;
                    if (list != null && list.size() > 0) {
                        // page advances only on a non-empty page; an empty page while loading more
                        // caps totalCount at the current size. Example: server says 25, list holds
                        // 20, the next page comes back empty, so totalCount becomes 20 and the
                        // next onLoadMore stops.
                        ++page;
                        orders.addAll(list);
                    } else if (isLoadingMore) {
                        totalCount = orders.size();
                    }
                }
            }

            @Override
            public void onCompleted() {
                Logger.debug(TAG, "getV1Orders onCompleted");
                if (isActivityInvalid(getActivity()))
                    return;
                // The adapter is notified here, not in onNext, so new orders appear once the
                // request finishes.
                if (isLoadingMore) {
                    xrvOrderList.loadMoreComplete();
                } else {
                    xrvOrderList.refreshComplete();
                }
                elOrderListContains.showContent();
                // An empty result hides the list entirely rather than showing empty rows.
                if (orders == null || orders.isEmpty()) {
                    xrvOrderList.setVisibility(View.GONE);
                } else {
                    xrvOrderList.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * 滚动到顶部并重新加载
     */
    public void scrollToTop() {
        xrvOrderList.scrollToPosition(0);
        // Reloads from page 1 with the loading overlay and re-registers the event listeners.
        loadData();
    }

    @Override
    public void onDestroy() {
        // Unregisters both listeners so bus events no longer reach this fragment after
        // destruction.
        EventBus.get().unregister("refresh_order", refreshOrderSubscription);
        EventBus.get().unregister("refresh_order_list", refreshOrderListSubscription);
        super.onDestroy();
    }

    @OnClick(R.id.ll_order_go)
    public void btnOrderGo(View view) {
        // Clicks do nothing unless the last page-1 response enabled the history entry.
        if (orderGoState == 1) {
            PushRedirect.jumpByType(activity, 60, "pages/other/talks/index?type=2", null);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        AnalyticsUtils.trackEvent(activity, "122");
        Logger.debug(TAG, position + "");
        // Adapter positions are headerRows ahead of the orders index. Position 1 opens
        // orders.get(0), or position 2 under the advert header.
        Navigator.openOrderDetailThirdUid(getActivity(), orders.get(position - headerRows).orderId, orders.get(position - headerRows).thirduid);
    }
}
