/*
 * Shows the details of one coupon and closes them when asked.
 */
package ui.view;

import com.bj.developer.lexueying.bean.response.CouponData;

public interface CouponDetailView {

    void showCoupon(CouponData couponData);

    void dismissCoupon();
}
