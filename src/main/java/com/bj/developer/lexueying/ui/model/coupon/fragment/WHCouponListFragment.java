/*
 * Shows a paged, pull-to-refresh list of coupons for one coupon type, with a header for binding a
 * coupon by code. The fragment is the view side of CouponListPresenter. It asks the presenter to
 * refresh or load more, and the presenter reports back through the ErrorView methods: content,
 * empty, error and loading-finished. After a bind, onRetry posts the bus event refresh_wh_coupon.
 * The subscription made in initData turns that event into a list refresh, and onDestroy removes
 * the subscription.
 */
package com.bj.developer.lexueying.ui.model.coupon.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.coupon.CouponStatusAdapter;

import base.BaseFragment2;

import bus.EventBus;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.MyEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.config2.ServerUrls;

import ui.view.ErrorView;

import rx.functions.Action1;

import tools.KeyboardUtils;
import log.Logger;

import app.presenter.CouponListPresenter;

import rx.Observable;

import app.util2.Navigator;
import app.util2.ToastUtil;

public class WHCouponListFragment extends BaseFragment2<CouponListPresenter> implements ErrorView, View.OnClickListener
{
	private static final String TAG = WHCouponListFragment.class.getSimpleName();

	@BindView(R.id.elOrderListContains)
	EmptyLayout elOrderListContains;
	@BindView(R.id.xrv_wh_list)
	XRecyclerView xrv_wh_list;
	@BindView(R.id.rl_empty)
	RelativeLayout rl_empty;
	@BindView(R.id.ivEmpty)
	ImageView ivEmpty;
	@BindView(R.id.tvEmpty)
	TextView tvEmpty;

	private LinearLayout   couponBindLayout;
	private TextView       couponMannerView, bindButton;
	private MyEditText     codeEditText;
	private CouponStatusAdapter adapter;
	/**
	 * Read from the "type" argument in initViews; stays 0 when no arguments were set.
	 */
	private int            couponType;
	/**
	 * Bus subscription for refresh_wh_coupon; it stays null until initData runs, which is why
	 * onDestroy checks it.
	 */
	private Observable<String> refreshObserver;

	/**
	 * The type is stored under the key "type", which initViews reads back; use this factory so the
	 * fragment can rebuild its state from arguments.
	 */
	public static WHCouponListFragment newInstance(int type) {

		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		WHCouponListFragment fragment = new WHCouponListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getLayoutId() {

		return R.layout.fragment_wh_coupon;
	}

	@Override
	public CouponListPresenter createPresenter() {

		return new CouponListPresenter(getActivity(), this);
	}

	@Override
	public void initViews() {

		super.initViews();
		Bundle arguments = getArguments();
		if (arguments != null) {
			couponType = arguments.getInt("type");
		}
		UiTools.setupRecyclerView(activity, xrv_wh_list);
		// The header is inflated without a parent and handed to the list, so it scrolls above the
		// coupon rows.
		View headerView = LayoutInflater.from(activity).inflate(R.layout.header_wh_copon, null, false);
		couponBindLayout = headerView.findViewById(R.id.ll_coupon_bind);
		couponMannerView = headerView.findViewById(R.id.tv_coupon_manner);
		codeEditText = headerView.findViewById(R.id.et_wh_code);
		bindButton = headerView.findViewById(R.id.tv_wh_bind);
		xrv_wh_list.addHeaderView(headerView);

		initLoadListener();
		rl_empty.setVisibility(View.GONE);
		ivEmpty.setImageResource(R.mipmap.ic_youhui_null);
		tvEmpty.setText(getString(R.string.wh_hint7));

		// For type 1 the bind header and the guide link are hidden and no click listeners are
		// attached, so onClick only ever fires for other types.
		if (couponType == 1) {
			couponBindLayout.setVisibility(View.GONE);
			couponMannerView.setVisibility(View.GONE);
		} else {
			couponMannerView.setOnClickListener(this);
			bindButton.setOnClickListener(this);
		}
	}

	private void initLoadListener() {

		xrv_wh_list.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {

				refresh();
			}

			@Override
			public void onLoadMore() {

				// Stops paging once every item is loaded: with a total of 20 and 20 items held,
				// the footer shows no more; with 20 of 35 held, the next page is requested.
				if (presenter.getTotalCount() == presenter.getCouponList().size()) {
					xrv_wh_list.setNoMore(true);
				} else {
					presenter.loadMore();
				}
			}
		});
	}

	private void refresh() {

		if (presenter != null) {
			Logger.log(TAG, "onRefresh");
			presenter.refresh();
		}
	}

	@Override
	public void onFirstVisible() {

		super.onFirstVisible();
		// The loading overlay stays up until the presenter calls hide, showEmpty or showError.
		elOrderListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
		refresh();
	}

	@Override
	public void initData() {

		presenter.setCouponType(couponType);
		// The adapter is built over the list returned by presenter.getCouponList(), and
		// notifyDataChanged only redraws, so new rows reach the screen only through that list.
		adapter = new CouponStatusAdapter(getActivity(), presenter.getCouponList(), couponType);
		xrv_wh_list.setAdapter(adapter);

		refreshObserver = EventBus.getDefault().register("refresh_wh_coupon");
		EventBus.getDefault().subscribe(refreshObserver, new Action1<Object>() {
			@Override
			public void call(Object val) {

				// The bus may deliver after the host activity is gone; touching views then is
				// skipped.
				if (isActivityInvalid(activity)) {
					return;
				}
				// Restarts loading through the list widget, so its refresh header is shown while
				// the data reloads.
				xrv_wh_list.refresh();
			}
		});
	}

	@Override
	public void hide() {

		if (isActivityInvalid(activity)) {
			return;
		}
		// Both hide and showEmpty clear the loading overlay; they differ only in whether the empty
		// placeholder is visible.
		elOrderListContains.showContent();
		rl_empty.setVisibility(View.GONE);
	}

	@Override
	public void showEmpty() {

		if (isActivityInvalid(activity)) {
			return;
		}
		elOrderListContains.showContent();
		rl_empty.setVisibility(View.VISIBLE);
	}

	@Override
	public void showError(String errorState, String msg) {

		if (isActivityInvalid(activity)) {
			return;
		}
		// No network: show the retry view
		if ("-1".equals(errorState)) {
			elOrderListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true,
					new EmptyLayout.OnRetryListener() {
						@Override
						public void onRetry() {

							// Retry puts the loading overlay back before reloading, so a second
							// failure replaces it again.
							elOrderListContains.showLoading(R.string.listview_loading,
									R.drawable.progressbar, false);
							presenter.refresh();
						}
					});
		} else {
			ToastUtil.showShortToast(msg);
		}
	}

	@Override
	public void showError(String errorMsg) {

		if (isActivityInvalid(activity)) {
			return;
		}
		hideLoading();
		// A null or empty message falls back to the wh_hint17 string.
		String message = TextUtils.isEmpty(errorMsg) ? getString(R.string.wh_hint17) : errorMsg;
		UiTools.showMessageDialog(activity, message);
	}

	@Override
	public void notifyDataChanged() {

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onNoMore(boolean noMore) {

		xrv_wh_list.setNoMore(true);
	}

	@Override
	public void finishLoading(boolean refresh) {

		if (refresh) {
			xrv_wh_list.refreshComplete();
		} else {
			xrv_wh_list.loadMoreComplete();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.tv_coupon_manner:
				Navigator.openWebPage(activity, ServerUrls.getWhGuideUrl(),
						getString(R.string.wh_hint4), true);
				break;
			case R.id.tv_wh_bind:
				bindCoupon();
				break;
		}
	}

	/**
	 * An empty code only shows a toast and sends nothing. Otherwise it hides the keyboard, shows
	 * loading and passes the code to presenter.deleteCoupon; the reply comes back through onRetry
	 * or showError.
	 */
	private void bindCoupon() {

		String code = this.codeEditText.getText().toString();
		if (TextUtils.isEmpty(code)) {
			ToastUtil.showShortToast(getString(R.string.wh_hint2));
			return;
		}
		KeyboardUtils.hideKeyboard(activity);
		showLoading(true);
		presenter.deleteCoupon(code);
	}

	@Override
	public void onRetry() {

		if (isActivityInvalid(activity)) {
			return;
		}
		hideLoading();
		UiTools.showMessageDialog(activity, getString(R.string.wh_hint16));
		codeEditText.setText("");
		EventBus.getDefault().post("refresh_wh_coupon", "");
	}

	@Override
	public void onDestroy() {

		if (refreshObserver != null) {
			EventBus.getDefault().unregister("refresh_wh_coupon", refreshObserver);
		}
		super.onDestroy();
	}
}
