/*
 * Receives a single WHCouponData value for the view to display.
 */
package ui.view;

import com.bj.developer.lexueying.bean.response.WHCouponData;

public interface WhCouponView {

    void showWhCoupon(WHCouponData whCouponData);

}
