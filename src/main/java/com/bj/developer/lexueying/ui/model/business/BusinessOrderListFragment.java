/*
 * Paged list of business orders in a pull-to-refresh recycler view. The title argument picks the
 * order type: -1 for one specific title string, 0 otherwise. That type is also handed to the
 * adapter as page type 2 or 1. Loading starts lazily with pages of 10 tracked by currentPage; a
 * refresh resets to page 1 and replaces the list, while load-more appends until the loaded count
 * equals totalNumber. Two event-bus channels are subscribed on first load, one forcing a full
 * refresh and one patching a single order's status in place, and both are unregistered in
 * onDestroy.
 */
package com.bj.developer.lexueying.ui.model.business;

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
import com.bj.developer.lexueying.bean.response.V1BusinessOrders;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import app.business.BusinessOrderAdapter;

import app.divider.DividerItemDecoration;

import app.util2.AppConfigStore;
import app.util2.ToastUtil;

import rx.functions.Action1;

import bus.EventBus;
import bus.EventMessage;

import rx.Observable;

import log.Logger;

public class BusinessOrderListFragment extends BaseFragment {
	public static final String TAG = "BusinessOrderListFragment";
	public static final String ARG_TITLE = "title";

	@BindView(R.id.elOrderListContains)
	EmptyLayout elOrderListContains;
	@BindView(R.id.xrvOrderList)
	XRecyclerView xrvOrderList;

	public String title;
	public int orderType;

	/**
	 * Backing list shared with the adapter; it is only assigned in setupAdapter and afterwards
	 * changed in place, so the adapter keeps seeing the same instance.
	 */
	public List<V1BusinessOrders.Data.Order> orders;
	public BusinessOrderAdapter adapter;
	/**
	 * True for a load-more request and false for a refresh; the response handlers use it to pick
	 * loadMoreComplete or refreshComplete.
	 */
	public boolean loadingMore;
	public static final int PAGE_SIZE = 10;
	public int totalNumber;
	/**
	 * Next page to request, starting at 1; it advances only when a response returns at least one
	 * order.
	 */
	public int currentPage = 1;

	public Observable<String> refreshOrderSubscription;
	public Observable<String> refreshOrderListSubscription;
	public Observable<String> refreshSubscription;

	private void setupRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		xrvOrderList.setLayoutManager(linearLayoutManager);
		xrvOrderList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
		xrvOrderList.setRefreshProgressStyle(22);
		xrvOrderList.setLoadingMoreProgressStyle(7);
	}

	private void setupLoadListener() {
		xrvOrderList.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				refreshList();
			}

			@Override
			public void onLoadMore() {
				Logger.d(TAG, "onLoadMore");
				loadingMore = true;
				// 已经加载所有数据
				if ((totalNumber) == orders.size()) {
					xrvOrderList.setNoMore(true);
				} else {
					Logger.d(TAG, "加载更多数据page=" + currentPage);
					loadOrders(orderType);
				}
			}
		});
	}

	private void setupAdapter() {
		orders = new ArrayList<>();
		int pageType = 1;
		// The type -1 list uses adapter page type 2; every other list uses 1.
		if (orderType == -1) {
			pageType = 2;
		}
		adapter = new BusinessOrderAdapter(getActivity(), orders, pageType);
		xrvOrderList.setAdapter(adapter);
	}

	public static BusinessOrderListFragment newInstance(String title) {
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);

		BusinessOrderListFragment fragment = new BusinessOrderListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_order_list;
	}

	@Override
	public void initData() {
		Bundle arguments = getArguments();
		// Without arguments none of the recycler view, listener or adapter setup runs.
		if (arguments != null) {
			title = arguments.getString(ARG_TITLE);

			// Type -1 is chosen only when the title passed to newInstance matches this string
			// resource's text exactly.
			if (getString(R.string.tv_businness_orderl2).equals(title)) {
				orderType = -1;
			} else {
				orderType = 0;
			}

			setupRecyclerView();

			setupLoadListener();

			setupAdapter();
		}
	}

	@Override
	public void onLazyLoad() {
		super.onLazyLoad();
		Logger.d(TAG, "加载订单列表type=" + orderType);
		elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
		refreshList();
		registerRefreshEvents();
	}

	private void refreshList() {
		Logger.d(TAG, "onRefresh");
		// A refresh always restarts at page 1, and onNext clears the old orders when page 1
		// arrives.
		loadingMore = false;
		currentPage = 1;
		loadOrders(orderType);
	}

	/**
	 * 获取订单列表数据
	 *
	 * @param type     订单类型
	 */
	public void loadOrders(final int type) {

		String token = AppConfigStore.getInstance(getActivity()).getToken();
		ApiRequests.getBusinessOrders(token,"v1", type, currentPage, PAGE_SIZE, "").subscribe(new BaseHttpResultSubscriber<V1BusinessOrders>(context) {

			@Override
			public void onError(String state, String errcode, Throwable e) {
				super.onError(state, errcode, e);
				if (isActivityUnavailable(getActivity())) return;

				if (loadingMore) {
					xrvOrderList.loadMoreComplete();
				} else {
					xrvOrderList.refreshComplete();
				}

				if (elOrderListContains != null) {
					elOrderListContains.showContent();
				}

				// State "-1" shows a retry screen that restarts from page 1; any other error only
				// shows errcode in a toast.
				if ("-1".equals(state)) {
					elOrderListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
						@Override
						public void onRetry() {
							elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
							// 从第一页开始查询
							currentPage = 1;
							loadOrders(orderType);
						}
					});
				} else {
					// 其他错误，弹出提示
					ToastUtil.showShortToast(errcode);
				}
			}

			@Override
			public void onNext(V1BusinessOrders v1Orders) {
				if (isActivityUnavailable(getActivity())) return;

				List<V1BusinessOrders.Data.Order> list;

				if (v1Orders.data != null) {
					// 刷新列表的时候，先清空列表
					if (currentPage == 1) {
						orders.clear();
					}


					// 总数量
					PageInfoBase pageInfo = v1Orders.data.pageInfo;
					if (pageInfo != null) {
						totalNumber = pageInfo.totalNumber;
					}

					list = v1Orders.data.list;

					if (list != null && list.size() > 0) {
						// 当前页+1
						currentPage++;
						orders.addAll(list);
					} else {
						// 加载下一页时发现不可加载，则显示全部加载完毕
						if (loadingMore) {
							totalNumber = orders.size();
						}
					}
				}
			}

			@Override
			public void onCompleted() {
				Logger.d(TAG, "getV1Orders onCompleted");
				if (isActivityUnavailable(getActivity())) return;

				// onNext only updates data; the loading indicator, visibility and adapter refresh
				// happen here once the request completes.
				if (loadingMore) {
					xrvOrderList.loadMoreComplete();
				} else {
					xrvOrderList.refreshComplete();
				}

				elOrderListContains.showContent();

				// An empty result hides the recycler view and leaves the empty layout's content
				// state showing.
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
	 * 注册刷新事件
	 */
	public final void registerRefreshEvents() {
		refreshOrderSubscription = EventBus.getDefault().observe("refresh_lottery_order");
		EventBus.getDefault().subscribe(refreshOrderSubscription,
				new Action1<Object>() {
					@Override
					public void call(Object t) {
						if (isActivityUnavailable(getActivity())) return;

						Logger.d(TAG, "刷新列表啦type=" + orderType);
						refreshList();
					}
				});

		refreshOrderListSubscription = EventBus.getDefault().observe("refresh_lottery_order_list");
		EventBus.getDefault().subscribe(refreshOrderListSubscription,
				new Action1<Object>() {
					@Override
					public void call(Object object) {
						if (isActivityUnavailable(getActivity())) return;

						// The event object is cast to EventMessage, and its intent must carry
						// "order_id"; orderStatus defaults to 1 when absent.
						if (object != null) {
							EventMessage t = (EventMessage) object;
							Intent intent = t.getIntent();
							String orderId = intent.getStringExtra("order_id");
							int orderStatus = intent.getIntExtra("orderStatus", 1);
							String statusText = intent.getStringExtra("statusText");

							if (TextUtils.isEmpty(orderId)) return;

							// 更新列表项
							if (orders != null && !orders.isEmpty()) {
								// Only the first order whose orderSn matches is updated; the loop
								// then returns after refreshing the adapter.
								for (V1BusinessOrders.Data.Order order : orders) {
									if (orderId.equals(order.orderSn)) {
										// 更新状态
										order.status = orderStatus;
										order.statusText = statusText;
										adapter.notifyDataSetChanged();
										return;
									}
								}
							}
						}
					}
				});
	}

	@Override
	public void onDestroy() {
		// Unregisters with the same channel keys that were passed to observe in
		// registerRefreshEvents.
		EventBus.getDefault().unregister("refresh_lottery_order", refreshOrderSubscription);
		EventBus.getDefault().unregister("refresh_lottery_order_list", refreshOrderListSubscription);
		super.onDestroy();
	}

	@OnClick(R.id.ll_order_go)
	public void btnOrderGo(View view) {

	}
}
