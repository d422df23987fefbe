package callback;

import com.bj.developer.lexueying.bean.response.CouponData;

/**
 * Told when a coupon was claimed, with its updated data.
 */
public interface CouponCallback {

    void onCouponUpdated(CouponData coupon);
}
