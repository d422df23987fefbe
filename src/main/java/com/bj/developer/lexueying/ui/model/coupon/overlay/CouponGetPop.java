/*
 * Bottom popup listing coupons the user can receive; claiming an item calls the server and marks
 * that item as received. initView inflates the layout, finds the list and wires both close views
 * to dismiss. The constructor then fills the list from the given data, so setupList relies on
 * xrv_coupon_list having been set by initView before it. The adapter reports a chosen coupon back
 * through showCoupon.
 */
package com.bj.developer.lexueying.ui.model.coupon.overlay;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import adapter.CouponAdapter;

import api.ApiRequests;

import base.BasePopupWindow;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1Coupons;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import ui.view.CouponDetailView;

import app.divider.DividerItemDecoration;

import java.util.List;

import app.util2.AppConfigStore;
import app.util2.ToastUtil;

public class CouponGetPop extends BasePopupWindow implements CouponDetailView, View.OnClickListener {

	@BindView(R.id.ll_coupon_list)
	LinearLayout ll_coupon_list;
	@BindView(R.id.xrv_coupon_list)
	XRecyclerView xrv_coupon_list;

	private List<CouponData> coupons;
	private CouponAdapter adapter;

	public CouponGetPop(Activity activity, V1Coupons.Data couponData) {
		super(activity);

		setupList(couponData);
	}

	private void setupList(V1Coupons.Data couponData) {

		// Null data, a null list or an empty list leaves coupons and adapter unset, so the popup
		// shows an empty list.
		if (couponData == null || couponData.list == null) {
			return;
		}
		if (couponData.list.isEmpty()) {
			return;
		}
		coupons = couponData.list;
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		xrv_coupon_list.setLayoutManager(linearLayoutManager);
		xrv_coupon_list.addItemDecoration(new DividerItemDecoration(context, 1));
		// The whole list arrives in the constructor, so paging and pull-to-refresh are both turned
		// off.
		xrv_coupon_list.setLoadingMoreEnabled(false);
		xrv_coupon_list.setPullRefreshEnabled(false);
		adapter = new CouponAdapter(context, coupons);
		adapter.setListener(this);
		xrv_coupon_list.setAdapter(adapter);
	}

	@Override
	public void initView() {
		View view=  LayoutInflater.from(context).inflate(R.layout.activity_coupon_get, null);
		setContentView(view);
		setAnimationStyle(R.style.PopAnimStyle);

		ll_coupon_list = view.findViewById(R.id.ll_coupon_list);
		xrv_coupon_list = view.findViewById(R.id.xrv_coupon_list);

		view.findViewById(R.id.v_coupon_close).setOnClickListener(this);
		view.findViewById(R.id.iv_coupon_close).setOnClickListener(this);
	}

	@Override
	public void showCoupon(CouponData couponData) {

		String couponId = couponData.couponId;
		// A coupon without an id is ignored: no loading state and no request.
		if (TextUtils.isEmpty(couponId)) {
			return;
		}
		setLoading(true);
		AppConfigStore configStore = AppConfigStore.getInstance(context);
		// The request uses the stored user token and the API version string "v1".
		ApiRequests.receiveCoupon(configStore.getToken(), "v1", couponId)
				.subscribe(new BaseHttpResultSubscriber<RespCommon>(context) {
					@Override
					public void onError(String code, String message, Throwable throwable) {
						// The base subscriber handles the error first; then loading is closed and
						// the server message is shown as an error toast.
						super.onError(code, message, throwable);
						CouponGetPop.this.hideLoading();
						ToastUtil.showIconToast(message, R.mipmap.ic_toast_error);
					}

					@Override
					public void onNext(RespCommon respCommon) {

						CouponGetPop.this.hideLoading();
						// Sets status 3 on the same CouponData object the adapter showed and
						// redraws the whole list, so that row changes in place.
						couponData.status = 3;
						adapter.notifyDataSetChanged();
						ToastUtil.showIconToast(CouponGetPop.this.context.getString(R.string.tv_coupon15), R.mipmap.ic_toast_success);
					}
				});
	}

	@Override
	public void dismissCoupon() {

	}

	/**
	 * Only the two close views register this listener, so any click here closes the popup.
	 */
	@Override
	public void onClick(View v) {

		dismiss();
	}

	public void show(View rootView) {

		// Anchored to the bottom of the given root view with zero offsets.
		super.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}
}
