/*
 * Shows one coupon's details in a window of full width and content height, filled from a
 * CouponData passed in the Intent extra "couponData". onAllReady reads the extras and sets texts
 * and visibilities. An int extra "type" equal to 1 hides the use, scope and return actions.
 * Returning a coupon first asks for confirmation in a dialog, then calls removeWhCoupon with the
 * stored token and the coupon's userWhCouponId. On success it shows a toast, finishes and posts
 * "refresh_wh_coupon" on the EventBus. Every close plays a slide-to-bottom exit animation.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import bus.EventBus;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.StringUtils;
import app.util2.ToastUtil;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends AppBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_coupon_money)
    TextView tv_coupon_money;
    @BindView(R.id.tv_coupon_number)
    TextView tv_coupon_number;
    @BindView(R.id.tv_coupon_scope)
    TextView tv_coupon_scope;
    @BindView(R.id.tv_coupon_goods_limited)
    TextView tv_coupon_goods_limited;
    @BindView(R.id.tv_coupon_order_limited)
    TextView tv_coupon_order_limited;
    @BindView(R.id.tv_coupon_period)
    TextView tv_coupon_period;
    @BindView(R.id.tv_coupon_rule)
    TextView tv_coupon_rule;
    @BindView(R.id.tv_coupon_use)
    TextView tv_coupon_use;
    @BindView(R.id.tv_coupon_scope1)
    TextView tv_coupon_scope1;

    @BindView(R.id.tv_coupon_retreat)
    TextView tv_coupon_retreat;
    /**
     * Coupon read from the Intent. requestRetreat and btnCouponUse both check it for null before
     * use.
     */
    public CouponData couponData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        statusBarTint = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();

        if (getIntent() != null) {
            couponData = (CouponData) getIntent().getSerializableExtra("couponData");
            // type defaults to 0 when the extra is absent. Only the value 1 changes the layout
            // below.
            int type = getIntent().getIntExtra("type", 0);
            tv_coupon_money.setText(getString(R.string.tv_coupon_price2, StringUtils.safeString(couponData.showPrice)));

            // use picks the scope text. A value of 1 hides the secondary scope button and 2 shows
            // it; any other value leaves both as laid out.
            if (couponData.use == 1) {
                tv_coupon_scope.setText(getString(R.string.tv_coupon24));
                tv_coupon_scope1.setVisibility(View.GONE);
            } else if (couponData.use == 2) {
                tv_coupon_scope.setText(getString(R.string.tv_coupon25));
                tv_coupon_scope1.setVisibility(View.VISIBLE);
            }
            // Runs after the use branch, so type 1 hides tv_coupon_scope1 even when use is 2.
            if (type == 1)
            {
                tv_coupon_use.setVisibility(View.GONE);
                tv_coupon_scope1.setVisibility(View.GONE);
            }


            tv_coupon_number.setText(StringUtils.safeString(couponData.couponId));
            tv_coupon_order_limited.setText(StringUtils.safeString(couponData.desc));
            tv_coupon_period.setText(StringUtils.safeString(couponData.usedateStr));
            tv_coupon_rule.setText(StringUtils.safeString(couponData.useRule));
            // discountType 2 hides tv_coupon_scope1 whatever use is and recolours the use button.
            // Unless type is 1, it also shows the return action, wired to onClick. Example: use 2,
            // type 0, discountType 2 leaves scope1 hidden and retreat visible.
            if (couponData.discountType == 2) {
                tv_coupon_scope1.setVisibility(View.GONE);
                tv_coupon_use.setBackgroundColor(getResources().getColor(R.color.c_F2B05C));
                if (type != 1) {
                    tv_coupon_retreat.setVisibility(View.VISIBLE);
                    tv_coupon_retreat.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        // Resizes the window to full width and to the height of its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick(R.id.v_coupon_close)
    public void btnClose(View view) {
        finish();
    }

    @OnClick(R.id.iv_coupon_close)
    public void btnIvClose(View view) {
        finish();
    }

    /**
     * Logs an analytics event for whichever of the two buttons was pressed. When useBtnurl is 2 it
     * opens the usable-goods list for this couponId and closes the screen. Otherwise it opens the
     * main home tab and leaves the screen open.
     */
    public void btnCouponUse(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon_use:
                AnalyticsUtils.trackEvent(this, "159");
                break;
            case R.id.tv_coupon_scope1:
                AnalyticsUtils.trackEvent(this, "160");
                break;
        }
        if (couponData != null && couponData.useBtnurl == 2) {
            Navigator.openUsableGoodsList(this, couponData.couponId);
            finish();
        } else {
            Navigator.openMainHomeTab(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon_retreat:
                // Confirmation dialog for returning the coupon. Cancelling does nothing, and
                // confirming starts the return request.
                DialogTextViewFragment dialogTextViewFragment = DialogTextViewFragment.createWithLeftTextStyle(getString(R.string.wh_hint22), getString(R.string.confirm),
                        getResources().getColor(R.color.c_0076FF), getString(R.string.tv_order_cancel2), true, new OnDialogFragmentClickListener() {
                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onConfirmClick() {
                                retreatCoupon(CouponDetailActivity.this);
                            }
                        });
                dialogTextViewFragment.show(getFragmentManager(), "couponRetreat");
                break;
        }
    }

    /**
     * Static route into requestRetreat on the given instance, used from the dialog callback.
     */
    public static void retreatCoupon(CouponDetailActivity mCouponDetailActivity) {
        mCouponDetailActivity.requestRetreat();
    }

    /**
     * Returns without a request when there is no coupon data. Both result callbacks check
     * isFinishing first, so they do not touch a screen that is already closing.
     */
    public final void requestRetreat() {
        if (couponData == null)
            return;
        ApiRequests.removeWhCoupon(AppConfigStore.getInstance(this).getToken(), "v1", couponData.userWhCouponId)
                .subscribe(new BaseHttpResultSubscriber<RespCommon>() {
                    @Override
                    public void onErrorMessage(String errorCode, String errorMessage, Throwable e) {
                        super.onErrorMessage(errorCode, errorMessage, e);
                        if (isFinishing())
                            return;
                        ToastUtil.showShortToast(errorMessage);
                    }

                    @Override
                    public void onNext(RespCommon respCommon) {
                        if (isFinishing())
                            return;
                        ToastUtil.showShortToast(getString(R.string.wh_hint23));
                        // finish comes before the event post, so the refresh event is still sent
                        // while this screen closes.
                        finish();
                        EventBus.getInstance().post("refresh_wh_coupon", "");
                    }
                });

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish on every close, including after a successful return. The 0 means
        // no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }
}
