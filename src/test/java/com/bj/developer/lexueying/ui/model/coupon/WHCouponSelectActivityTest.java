/*
 * Drives the WH coupon selection screen as the confirm-order screen opens it, binds a coupon code,
 * and checks the server requests and how the returned coupons are split into usable and unusable
 * groups. open builds a plain caller activity, lets the Navigator start the selection from it, and
 * builds the selection from that intent, so each test reads the extras as the app sends them. Both
 * tests start with no coupons, so every row they check comes from the use-list answer that follows
 * the code exchange.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1WHUseCoupons;
import com.bj.developer.lexueying.bean.response.WHCouponData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;


import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WHCouponSelectActivityTest extends AppTestBase {
    /**
     * Template for one coupon: id, name, face value, order threshold, and the threshold again
     * inside desc. With an order of 100, a threshold of 50 is met and a threshold of 200 is not.
     */
    private static final String COUPON = "{\"userWhCouponId\":\"%s\",\"whCouponName\":\"%s\",\"showPrice\":\"%s\","
            + "\"orderPrice\":\"%s\",\"desc\":\"满%s可用\",\"usedateStr\":\"2019.06.01-2019.06.30\",\"status\":101}";

    /**
     * Set by each open call, and the selection is started from this activity.
     */
    private Activity caller;

    /** The confirm-order screen opens the selection for an order of 100 with the coupons it holds. */
    private WHCouponSelectActivity open(V1WHUseCoupons coupons) {
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openWhCouponSelect(caller, coupons, "", "7", "S1", 2, "100");
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WHCouponSelectActivity.class, intent).setup().get();
    }

    @Test
    public void redeemsACodeAndReturnsTheChosenCoupon() throws Exception {
        logIn("tk1");
        answer("v1/whcoupon/exchange", "{\"code\":\"0\"}");
        answer("v1/whcoupon/use-list", "{\"code\":\"0\",\"data\":{\"avaList\":["
                + String.format(COUPON, "UW1", "亲子乐园文慧券", "30", "50", "50") + "],\"unavaList\":[]}}");
        // An empty data object, so the screen opens with no coupons and shows its empty-list text.
        V1WHUseCoupons none = new V1WHUseCoupons();
        none.data = new V1WHUseCoupons.Data();
        final WHCouponSelectActivity activity = open(none);
        assertTrue(showsText(activity, "暂无可用文慧券"));

        ((EditText) activity.findViewById(R.id.et_coupon_code)).setText("WH2019ABC");
        activity.findViewById(R.id.tv_coupon_bind).performClick();
        final RecyclerView list = activity.findViewById(R.id.xrvGoodsList);
        scrollUntilShown(list, "亲子乐园文慧券");
        // The entered code must go out as a POST. The refresh must carry the product, schedule and
        // count that open passes (7, S1, 2).
        String sent = request("v1/whcoupon/exchange");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("whCouponSn=WH2019ABC"));
        String asked = request("v1/whcoupon/use-list");
        assertTrue(asked, asked.contains("productId=7") && asked.contains("scheId=S1") && asked.contains("buyNum=2"));

        clickText(list, "亲子乐园文慧券");
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        // The screen reports its pick with REQUEST_CODE_COUPON as the result code, not a standard
        // result constant.
        assertEquals(WHCouponSelectActivity.REQUEST_CODE_COUPON, shadow.getResultCode());
        WHCouponData chosen = (WHCouponData) shadow.getResultIntent().getSerializableExtra(WHCouponSelectActivity.EXTRA_COUPON_DATA);
        assertEquals("UW1", chosen.userWhCouponId);
    }

    @Test
    public void aCouponAboveTheOrderTotalIsListedAsNotUsable() throws Exception {
        logIn("tk1");
        answer("v1/whcoupon/exchange", "{\"code\":\"0\"}");
        answer("v1/whcoupon/use-list", "{\"code\":\"0\",\"data\":{\"avaList\":["
                + String.format(COUPON, "UW1", "亲子乐园文慧券", "30", "50", "50") + ","
                + String.format(COUPON, "UW2", "温泉酒店文慧券", "80", "200", "200") + "],\"unavaList\":[]}}");
        V1WHUseCoupons none = new V1WHUseCoupons();
        none.data = new V1WHUseCoupons.Data();
        final WHCouponSelectActivity activity = open(none);
        ((EditText) activity.findViewById(R.id.et_coupon_code)).setText("WH2019ABC");
        activity.findViewById(R.id.tv_coupon_bind).performClick();
        // Four rows: two section titles plus one coupon in each section.
        waitFor(() -> activity.couponList.size() == 4);

        // usable title, the 50 coupon, unusable title, the 200 coupon with its reason
        assertEquals(11, activity.couponList.get(0).styleType);
        assertEquals("UW1", activity.couponList.get(1).userWhCouponId);
        assertEquals(12, activity.couponList.get(2).styleType);
        WHCouponData tooBig = activity.couponList.get(3);
        assertEquals("UW2", tooBig.userWhCouponId);
        // UW2 needs 200 but the order is 100. It moves to the second section with a reason, even
        // though the server listed it as usable.
        assertEquals("不满足使用条件", tooBig.reason.get(0));
        // The one coupon left usable is preselected.
        assertEquals("UW1", activity.selectedCouponId);
    }
}
