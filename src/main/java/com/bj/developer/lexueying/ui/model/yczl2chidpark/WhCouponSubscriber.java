/*
 * Handles the wh coupon list that onCouponsFinished requests, and ignores it once the activity is
 * finishing. On success it stores the response and both lists on the activity and lets
 * refreshWhCoupon apply the first usable wh coupon. On failure or empty data it removes any
 * applied wh coupon from the price.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import com.bj.developer.lexueying.bean.response.V1WHUseCoupons;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

public  class WhCouponSubscriber extends BaseHttpResultSubscriber<V1WHUseCoupons> {
    public final ConfirmOrderBaseActivity activity;

    public WhCouponSubscriber(ConfirmOrderBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorCode,String errorMsg, Throwable throwable) {
        super.onFailure(errorCode,errorMsg, throwable);
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgressDialog();
        // Unlike the empty-list path below, failure leaves the row label as it was.
        ConfirmOrderBaseActivity.resetWhCouponViewOfActivity(activity);
    }

    @Override
    public void onNext(V1WHUseCoupons response) {
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgressDialog();
        if (null == response || null == response.data) {
            ConfirmOrderBaseActivity.resetWhCouponViewOfActivity(activity);
            return;
        }
        // Storing the response lets selectWHCoupon open the selection screen, which returns early
        // while it is null.
        ConfirmOrderBaseActivity.setWhCouponsResponse(activity,response);
        ConfirmOrderBaseActivity.setAvailableWhCoupons(activity,response.data.avaList);
        ConfirmOrderBaseActivity.setUnavailableWhCoupons(activity,response.data.unavaList);
        if (ConfirmOrderBaseActivity.getAvailableWhCoupons(activity) != null && ConfirmOrderBaseActivity.getAvailableWhCoupons(activity).size() > 0) {
            ConfirmOrderBaseActivity.refreshWhCouponOfActivity(activity);
        } else {
            // With no available wh coupon, the row shows no selection and any previously applied
            // wh coupon is removed from the price.
            ConfirmOrderBaseActivity.clearWhCouponSelectionOf(activity);
            ConfirmOrderBaseActivity.resetWhCouponViewOfActivity(activity);
        }
    }
}
