/*
 * Shows a list of coupons in a popup window anchored to the bottom of the host activity, and lets
 * a logged-in user claim them. The constructor sets activity, then initView inflates and binds the
 * layout, then setupList attaches an adapter over the shared coupons list, then bindCoupons fills
 * that list. This object is registered as the adapter's CouponDetailView. Claiming goes through
 * ApiRequests.receiveCoupon: both its success and its error path change the tapped CouponData in
 * place and refresh the adapter, and success also notifies an optional CouponCallback. showPopup
 * dims the screen and dismiss restores it.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.V1CouponResult;
import com.bj.developer.lexueying.bean.response.V1Coupons;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import base.BasePopupWindow;

import callback.CouponCallback;

import adapter.CouponAdapter;
import app.divider.DividerItemDecoration;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.StringUtils;

import ui.view.CouponDetailView;

import log.Logger;
import common.PrefsHelper;

public class CouponGetActivity extends BasePopupWindow implements CouponDetailView {
    public final static int REQUEST_CODE = 10001;

    @BindView(R.id.ll_coupon_list)
    LinearLayout ll_coupon_list;
    @BindView(R.id.xrv_coupon_list)
    XRecyclerView xrv_coupon_list;

    /**
     * Last coupon payload given to this popup. onCouponShared searches this list, not the coupons
     * copy.
     */
    public V1Coupons.Data couponData;
    public CouponCallback callback;
    public CouponAdapter adapter;
    /**
     * Backing list owned here and handed to the adapter in setupList. bindCoupons refills it in
     * place, so the adapter keeps the same reference.
     */
    public List<CouponData> coupons = new ArrayList<>();
    public V1ProductHotel.Data hotelData;

    /**
     * The order is required: activity must be set before initView inflates from it, initView must
     * bind xrv_coupon_list before setupList uses it, and setupList must create the adapter before
     * bindCoupons notifies it.
     */
    public CouponGetActivity(Activity activity, V1Coupons.Data data, V1ProductHotel.Data hotelData, int status) {
        this.couponData = data;
        this.hotelData = hotelData;
        this.activity = activity;
        initView();
        setupList();
        bindCoupons(data);
    }

    @OnClick(R.id.v_coupon_close)
    public void btnClose(View view) {
        dismiss();
    }

    @OnClick(R.id.iv_coupon_close)
    public void btnIvClose(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Resets the background alpha from the 0.5 set in showPopup back to full. The close
        // buttons, the back key and a tap on an already-claimed coupon all go through here.
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.activity_coupon_get3, null);
        
        ButterKnife.bind(this, view);
        
        setAnimationStyle(R.style.PopAnimStyle);

        setupContentView(view);
        // The back key closes the popup and is consumed here. Other keys return false and pass on.
        ll_coupon_list.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    dismiss();

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void showCoupon(final CouponData coupon) {
        // isClick is cleared on each exit path below, whether the user is not logged in, the
        // coupon is already claimed, or the request succeeds or fails.
        AnalyticsUtils.trackEvent(activity, "150");
        // 没有登录的时候, 直接登录
        if (!AppConfigStore.getInstance(getContext()).isLoggedIn()) {
            coupon.isClick = false;
            Navigator.requireLogin(getContext());
            return;
        }
        if (coupon.status == 3) { //领取过优惠券，不能再次点击
            coupon.isClick = false;
            dismiss();
            return;
        } else {
            //领取优惠券
            Logger.info("couponGet","领取优惠券按钮");
            showLoading(AppApplication.getContext().getString(R.string.loading_hint));
            String token = AppConfigStore.getInstance(activity).getToken();
            // The tapped coupon is captured as final and updated in place when the request
            // completes. notifyDataSetChanged then redraws its row.
            ApiRequests.receiveCoupon(token,"v1",coupon.couponId).subscribe(new BaseHttpResultSubscriber<V1CouponResult>(activity) {
                @Override
                public void onError(String code, String message, Throwable e) {
                    super.onError(code, message, e);
                    showToast(message, R.mipmap.ic_toast_error);
                    coupon.isClick = false;
                    // Two specific error codes map to the local status values 4 and 3 so the row
                    // redraws in that state. Any other code only shows the toast.
                    if ("0210041003".equals(code)) {
                        coupon.status = 4;
                        getAdapter(CouponGetActivity.this).notifyDataSetChanged();
                    }else if ("0210041002".equals(code)) {
                        coupon.status = 3;
                        getAdapter(CouponGetActivity.this).notifyDataSetChanged();
                    }
                }

                @Override
                public void onNext(V1CouponResult result) {
                    showToast(AppApplication.getContext().getString(R.string.tv_coupon15), R.mipmap.ic_toast_success);
                    // Success sets status 3, the same value the check above treats as already
                    // claimed. A second tap on this coupon then dismisses instead of sending a new
                    // request.
                    coupon.status = 3;
                    coupon.isClick = false;
                    if (result != null && result.data != null) {
                        // Only a non-empty usedateStr from the response replaces the one already
                        // on the coupon.
                        if (!TextUtils.isEmpty(result.data.usedateStr)) {
                            coupon.usedateStr = result.data.usedateStr;
                        }
                        // The callback is optional, and it is only told about the update when the
                        // response carries data.
                        if (getCallback(CouponGetActivity.this) != null){
                            getCallback(CouponGetActivity.this).onCouponUpdated(coupon);
                        }
                    }
                    getAdapter(CouponGetActivity.this).notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void dismissCoupon() {
        // Opens a share dialog built from hotelData rather than closing the popup. Nothing happens
        // when hotelData or activity is null.
        if (hotelData != null && activity!=null) {
            String title = hotelData.productName;
            String summary = hotelData.subTitle;
            String content = "";
            String imagePath = hotelData.shareImage;
            String targetUrl = hotelData.circleShareUrl;
            DialogShareFragment catalogShareFragment = DialogShareFragment.newInstanceWithCircleUrl(title, summary, content, imagePath, targetUrl, DialogShareFragment.ShareType.UMMIN);
            // Query-style suffixes are appended to the product id. For example, productId 88 with
            // isDist 1 and leid "x" gives "88&fromid=1400000000&leid=x". With isDist 0, the leid
            // part is left off.
            String infoId = hotelData.productId + "&fromid=1400000000";
            //判断DIST, 如果存在LEID
            if (hotelData.isDist == 1 && !TextUtils.isEmpty(hotelData.leid)) {
                infoId = infoId + "&leid=" + hotelData.leid;
            }
            catalogShareFragment.setInfoId(infoId);
            catalogShareFragment.show(activity.getFragmentManager(), "btnIvHotelShareRight");
            AnalyticsUtils.trackEvent(activity, "402");
        }
    }

    public final void handleCoupons(List<CouponData> list) {

    }

    public final Context getContext() {
        return activity;
    }

    public final void bindCoupons(final V1Coupons.Data data) {
        // Null or empty input leaves the current list and adapter as they are instead of clearing
        // them.
        if (data == null || data.list == null || data.list.isEmpty()) {
            return;
        }
        coupons.clear();
        coupons.addAll(data.list);
        adapter.notifyDataSetChanged();
        // Caps the list height once the new rows have been laid out.
        adjustListHeight();
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv_coupon_list.setLayoutManager(layoutManager);
        xrv_coupon_list.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        xrv_coupon_list.setLoadingMoreEnabled(false);// 不加载更多
        xrv_coupon_list.setPullRefreshEnabled(false);// 不显示下拉刷新的view
        // 2. adapter处理
        adapter = new CouponAdapter(getContext(), coupons);
        adapter.setDetailView(this);
        xrv_coupon_list.setAdapter(adapter);
    }

    /**
     * These static accessors are used from the anonymous subscriber in showCoupon. They read the
     * field at call time, so a callback set after the request started is still used.
     */
    public static CouponAdapter getAdapter(CouponGetActivity couponGetActivity) {
        return couponGetActivity.adapter;
    }

    public void clearAdapter() {
        // Only removes the adapter's reference back to this popup. The adapter stays attached to
        // the list.
        if (adapter != null) {
            adapter.setDetailView(null);
        }
    }

    public void updateCoupons(V1Coupons.Data couponData) {
        // couponData is replaced even when the new data is empty, but bindCoupons then keeps the
        // old rows on screen.
        this.couponData = couponData;
        bindCoupons(couponData);
    }

    public static CouponCallback getCallback(CouponGetActivity couponGetActivity) {
        return couponGetActivity.callback;
    }

    public void setCallback(CouponCallback callback) {
        this.callback = callback;
    }

    //列表高度超出屏幕可用高度时限制列表的高度
    public final void adjustListHeight() {
        // Posted so the check runs after layout, when getHeight returns the laid-out height.
        xrv_coupon_list.post(new Runnable() {
            @Override
            public void run() {
                int h = xrv_coupon_list.getHeight();
                Logger.info("CouponGetActivity", "列表的高度=" + h);
                // The limit is the screen height minus 250dp. For example, a 1920px screen at
                // density 3 gives 1920 - 750 = 1170px. Only a list at or over that limit has its
                // container shrunk; a shorter list keeps its own height.
                int max = StringUtils.getScreenHeight(activity) - StringUtils.dp2px(activity, 250);
                if (h >= max) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_coupon_list.getLayoutParams();
                    params.height = max;
                    ll_coupon_list.setLayoutParams(params);
                }
            }
        });
    }

    public void setHotelData(V1ProductHotel.Data data) {
        this.hotelData = data;
    }

    public void onCouponShared() {
        // The share time is saved first, even when there is no coupon to update afterwards.
        PrefsHelper.getInstance(AppApplication.getContext()).putString("coupon_share_time", System.currentTimeMillis() + "");
        if (couponData == null || couponData.list == null || couponData.list.isEmpty()) {
            return;
        }
        // UiTools.pickValidCoupon chooses one coupon, whose shareStatus becomes 0. The coupons
        // list holds the same object references after bindCoupons, so refreshing the adapter shows
        // the change.
        CouponData pickCoupon = UiTools.pickValidCoupon(couponData.list);
        if (pickCoupon == null) {
            return;
        }
        pickCoupon.shareStatus = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showPopup(View view) {
        // Anchors to the activity's decor view when an activity exists, and to the given view
        // otherwise.
        View view2 = activity != null ? activity.getWindow().getDecorView() : view;
        showAtLocation(view2, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);//设置屏幕透明度
    }

    public final void showAtLocationCompat(View view, int y) {
        // From API 24 on, the popup height is set to the space below the anchor's visible bounds
        // before showing. For example, heightPixels 1920 and rect.bottom 400 give a height of
        // 1520. Both branches then show at the bottom with offset y.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            setHeight(view.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            super.showAtLocation(view, Gravity.BOTTOM, 0, y);
        } else {
            super.showAtLocation(view, Gravity.BOTTOM, 0, y);
        }
    }
}
