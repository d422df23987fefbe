/*
 * Shows one tab of lottery orders as a paged list with pull-to-refresh and load-more. initData
 * turns the title argument into an order type code and sets up the recycler, the load-more
 * listener and the adapter. lazyLoad then shows a loading overlay, fetches page 1 and subscribes
 * to two bus events. loadOrders requests the page held in the page field: onNext replaces the rows
 * on page 1 or appends later pages, and onCompleted or onFailure stops the matching spinner. The
 * fields page, loadingMore, totalCount and orders are shared by all these callbacks, and onDestroy
 * unregisters the bus subscriptions.
 */
package com.bj.developer.lexueying.ui.model.lottery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.PageInfoBase;
import com.bj.developer.lexueying.bean.response.V1LotteryOrders;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.functions.Action1;

import app.divider.DividerItemDecoration;
import app.ui.adapter.LotteryOrderAdapter;
import app.util2.AppConfigStore;
import app.util2.ToastUtil;

import bus.EventBus;
import bus.EventMessage;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import rx.Observable;

import log.Logger;

/**
 * 乐彩订单列表
 */
public class LotteryOrderListFragment extends BaseFragment {


    public static final String TAG = "LotteryOrderListFragment";
    /**
     * Sent with every request; with totalCount it decides when paging stops, e.g. 23 orders arrive
     * as pages of 10, 10 and 3.
     */
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.elOrderListContains)
    EmptyLayout elOrderListContains;
    @BindView(R.id.xrvOrderList)
    XRecyclerView xrvOrderList;
    public static final String TITLE_KEY = "title";
    public String title;
    public int orderType;
    /**
     * The adapter is built from this list, which is then cleared and filled in place, with
     * notifyDataSetChanged called afterwards.
     */
    public List<V1LotteryOrders.Data.Order> orders;
    public LotteryOrderAdapter adapter;
    /**
     * Next page to request, counted from 1; it is reset to 1 on refresh and retry and advanced
     * only in onNext when a page returns rows.
     */
    public int page = 1;
    /**
     * True while the current request comes from the load-more gesture; it decides between
     * loadMoreComplete and refreshComplete, and whether an empty page lowers totalCount.
     */
    public boolean loadingMore;
    /**
     * Server total taken from pageInfo.totalNumber; it stays 0 until a response carries pageInfo.
     */
    public int totalCount;

    /**
     * Called only from initData when arguments exist; without them, orders and adapter stay null.
     */
    private void initAdapter() {
        orders = new ArrayList<>();
        adapter = new LotteryOrderAdapter(getActivity(), orders);
        xrvOrderList.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvOrderList.setLayoutManager(mLinearLayoutManager);
        // 添加分隔线
        xrvOrderList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        xrvOrderList.setRefreshProgressStyle(22);
        xrvOrderList.setLoadingMoreProgressStyle(7);
    }



    /**
     * The title is read back under TITLE_KEY in initData to choose the order type, so it has to
     * equal one of the compared resource strings to get a known type.
     */
    public static LotteryOrderListFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        LotteryOrderListFragment fragment = new LotteryOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * The bus subscriptions are registered here, after the first request has been issued, so
     * events are only handled once lazyLoad has run.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        Logger.d(TAG, "加载订单列表type=" + orderType);
        // The overlay stays until onCompleted or onFailure hides it.
        elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar,false);
        refreshData();
        registerRefreshEvents();
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(TITLE_KEY);
            // The title is compared with localized resource strings: order_unpayed gives 1, the
            // three tv_lottery strings give 2, 3 and 103, and anything else gives -1. The code is
            // sent unchanged to the API.
            if (getString(R.string.order_unpayed).equals(title)) {
                orderType = 1;
            } else if (getString(R.string.tv_lottery20).equals(title)) {
                orderType = 2;
            } else if (getString(R.string.tv_lottery21).equals(title)) {
                orderType = 3;
            } else if (getString(R.string.tv_lottery22).equals(title)) {
                orderType = 103;
            }else {
                orderType = -1;
            }
            // Recycler setup and listener registration also happen only when arguments are
            // present.
            initRecyclerView();
            setLoadMoreListener();
            initAdapter();
        }
    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        Logger.d(TAG, "onRefresh");
        // Clearing loadingMore makes completion stop the refresh spinner, and page 1 makes onNext
        // drop the old rows before adding the new ones.
        loadingMore = false;
        page = 1;
        loadOrders(orderType);
    }

    public Observable<String> orderRefreshSubscription;
    public Observable<String> otherRefreshSubscription;
    public Observable<String> orderListRefreshSubscription;

    /**
     * 注册多个事件用
     */
    private void registerRefreshEvents() {
        // 1.刷新数据事件
        orderRefreshSubscription = EventBus.getInstance().register("refresh_lottery_order");
        // Any post on refresh_lottery_order reloads from page 1 and replaces the whole list.
        EventBus.getInstance().subscribe(orderRefreshSubscription, new Action1<Object>() {
            @Override
            public void call(Object data) {
                // Events are ignored once isActivityInvalid reports that the host activity is
                // unusable.
                if (isActivityInvalid(getActivity())){
                    return;
                }
                Logger.d(getLogTag(), "刷新列表啦type=" + getOrderType(LotteryOrderListFragment.this));
                reloadFirstPage(LotteryOrderListFragment.this);
            }
        });

        // 2.刷新订单状态事件
        orderListRefreshSubscription = EventBus.getInstance().register("refresh_lottery_order_list");
        EventBus.getInstance().subscribe(orderListRefreshSubscription, new Action1<Object>() {
            @Override
            public void call(Object data) {
                if (isActivityInvalid(getActivity())){
                    return;
                }

                // Updates one loaded order in place without a network call. The data is cast to
                // EventMessage, whose intent carries order_id, orderStatus (default 1) and
                // statusText; null data or an empty order_id does nothing.
                if (data != null) {
                    Intent intent = ((EventMessage) data).getIntent();
                    String orderId = intent.getStringExtra("order_id");
                    int status = intent.getIntExtra("orderStatus", 1);
                    String statusText = intent.getStringExtra("statusText");
                    if (TextUtils.isEmpty(orderId)) {
                        return;
                    }

                    // 遍历订单
                    if (getOrders(LotteryOrderListFragment.this) != null
                            && !getOrders(LotteryOrderListFragment.this).isEmpty()) {
                        // Only the first order with a matching id is changed before the loop
                        // breaks; an id that is not in the loaded pages is ignored.
                        for (Object item : getOrders(LotteryOrderListFragment.this)) {
                            V1LotteryOrders.Data.Order o = (V1LotteryOrders.Data.Order) item;
                            if (orderId.equals(o.orderId)) {
                                o.status = status;
                                o.statusText = statusText;
                                getAdapter(LotteryOrderListFragment.this).notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        });


    }

    private void setLoadMoreListener() {
        xrvOrderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs the same page-1 reload as the refresh event.
                reloadFirstPage(LotteryOrderListFragment.this);
            }

            @Override
            public void onLoadMore() {
                Logger.d(getLogTag(), "onLoadMore");
                loadingMore = true;
                // Paging stops once every order the server reported is shown, e.g. totalCount 23
                // with 23 rows. Before any pageInfo arrives, totalCount is 0, so an empty list
                // also counts as complete.
                if (totalCount == getOrders(LotteryOrderListFragment.this).size()) {
                    xrvOrderList.setNoMore(true);
                } else {
                    Logger.d(getLogTag(), "加载更多数据page=" + getPage(LotteryOrderListFragment.this));
                    // The page field was already advanced past the last page received, so this
                    // fetches the following page.
                    loadOrders(getOrderType(LotteryOrderListFragment.this));
                }
            }
        });
    }

    public static String getLogTag() {
        return TAG;
    }

    public static int getOrderType(LotteryOrderListFragment lotteryOrderListFragment) {
        return lotteryOrderListFragment.orderType;
    }

    public static void reloadFirstPage(LotteryOrderListFragment lotteryOrderListFragment) {
        lotteryOrderListFragment.refreshData();
    }

    public static List getOrders(LotteryOrderListFragment lotteryOrderListFragment) {
        return lotteryOrderListFragment.orders;
    }

    public static LotteryOrderAdapter getAdapter(LotteryOrderListFragment lotteryOrderListFragment) {
        return lotteryOrderListFragment.adapter;
    }

    public static boolean isLoadingMore(LotteryOrderListFragment lotteryOrderListFragment) {
        return lotteryOrderListFragment.loadingMore;
    }

    public static boolean setLoadingMore(LotteryOrderListFragment lotteryOrderListFragment, boolean b) {
        lotteryOrderListFragment.loadingMore = b;
        return b;
    }

    public static int getTotalCount(LotteryOrderListFragment lotteryOrderListFragment) {
        return lotteryOrderListFragment.totalCount;
    }

    public static int setTotalCount(LotteryOrderListFragment lotteryOrderListFragment, int totalCount) {
        lotteryOrderListFragment.totalCount = totalCount;
        return totalCount;
    }

    public static int getPage(LotteryOrderListFragment lotteryOrderListFragment) {
        return lotteryOrderListFragment.page;
    }
    public static int incrementPage(LotteryOrderListFragment lotteryOrderListFragment) {
        return ++lotteryOrderListFragment.page;
    }
    public static int setPage(LotteryOrderListFragment lotteryOrderListFragment, int i) {
        lotteryOrderListFragment.page = i;
        return i;
    }

    /**
     * @param orderType 订单类型
     */
    public void loadOrders(final int orderType) {

        // Sends the stored token, the "v1" version string, the order type, the current page field
        // and PAGE_SIZE; the page is read from the field at call time, not taken as a parameter.
        ApiRequests.getLotteryOrders(AppConfigStore.getInstance(getActivity()).getToken(), "v1", orderType, page, PAGE_SIZE)
                .subscribe(new BaseHttpResultSubscriber<V1LotteryOrders>(context) {
                    @Override
                    public void onNext(V1LotteryOrders data) {
                        if (isActivityInvalid(getActivity())){
                            return;
                        }

                        if (data.data != null) {
                            // This check runs before incrementPage, so a reply to a page-1 request
                            // always clears the old rows.
                            if (getPage(LotteryOrderListFragment.this) == 1) {
                                getOrders(LotteryOrderListFragment.this).clear();
                            }
                            PageInfoBase pageInfo = data.data.pageInfo;
                            if (pageInfo != null) {
                                setTotalCount(LotteryOrderListFragment.this, pageInfo.totalNumber);
                            }
                            List<V1LotteryOrders.Data.Order> mOrders = data.data.list;
                            // The page advances only when rows arrive, so an empty reply leaves it
                            // unchanged. Example: totalNumber says 30, but a load-more reply is
                            // empty with 20 rows shown, so totalCount becomes 20 and the next
                            // onLoadMore calls setNoMore.
                            if (mOrders != null && mOrders.size() > 0) {
                                incrementPage(LotteryOrderListFragment.this);
                                getOrders(LotteryOrderListFragment.this).addAll(mOrders);
                            } else if (isLoadingMore(LotteryOrderListFragment.this)) {
                                // 如果已经进行过加载更多下, 但是后台未返回数据, 那么就需要
                                // 设置当前总数为前端显示的数量
                                setTotalCount(LotteryOrderListFragment.this, getOrders(LotteryOrderListFragment.this).size());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Logger.d(getLogTag(), "getV1Orders onCompleted");
                        if (isActivityInvalid(getActivity())){
                            return;
                        }

                        // loadingMore decides which spinner is stopped.
                        if (isLoadingMore(LotteryOrderListFragment.this)) {
                            xrvOrderList.loadMoreComplete();
                        } else {
                            xrvOrderList.refreshComplete();
                        }
                        // The overlay is hidden, and the recycler is hidden as well when no rows
                        // are loaded.
                        elOrderListContains.hide();
                        //判空
                        if (getOrders(LotteryOrderListFragment.this) == null || getOrders(LotteryOrderListFragment.this).isEmpty()) {
                            xrvOrderList.setVisibility(View.GONE);
                        } else {
                            xrvOrderList.setVisibility(View.VISIBLE);
                        }

                        // onNext only changes the list; the redraw happens here, once per request.
                        getAdapter(LotteryOrderListFragment.this).notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String code, String desc, Throwable e) {
                        // The base subscriber's failure handling runs first.
                        super.onFailure(code, desc, e);
                        if (isActivityInvalid(getActivity())){
                            return;
                        }

                        if (isLoadingMore(LotteryOrderListFragment.this)) {
                            xrvOrderList.loadMoreComplete();
                        } else {
                            xrvOrderList.refreshComplete();
                        }
                        if (elOrderListContains != null)
                            elOrderListContains.hide();

                        // Code "-1" shows a retry screen, and retrying reloads from page 1 for the
                        // same order type; any other code shows desc as a toast and leaves the
                        // current rows in place.
                        if ("-1".equals(code)) {
                            elOrderListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar,false);
                                    // Page 1 makes onNext clear the list before the reloaded rows
                                    // are added.
                                    setPage(LotteryOrderListFragment.this,1);
                                    loadOrders(getOrderType(LotteryOrderListFragment.this));
                                }
                            });
                        } else {
                            ToastUtil.showShortToast(desc);
                        }
                    }
                });
    }

    @OnClick(R.id.ll_order_go)
    public void btnOrderGo(View view) {
    }

    @Override
    public void onDestroy() {

        // Each subscription is unregistered under the same event name it was registered with.
        EventBus.getInstance().unregister("refresh_lottery_order", orderRefreshSubscription);
        EventBus.getInstance().unregister("refresh_lottery_order_list", orderListRefreshSubscription);
        super.onDestroy();
    }
}
