package listener;

import com.bj.developer.lexueying.bean.response.CouponData;

import callback.CouponCallback;

/**
 * A product page that redraws a coupon whose state changed in the coupon popup.
 */
public interface CouponStatusListener extends CouponCallback {

    void updateCoupon(CouponData coupon);

    @Override
    default void onCouponUpdated(CouponData coupon) {
        updateCoupon(coupon);
    }
}
