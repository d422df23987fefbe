/*
 * Opens CouponGet2Activity for coupon C7 through Navigator.openCouponGet2 after logging in. A
 * fresh claim must POST the coupon id to v1/coupon/get, show the coupon and a success line, and
 * list the coupon's goods from v1/coupon/C7/products. A claim the server answers with an
 * already-claimed code must still show the coupon from the reply's data. In both cases the use
 * button must open GoodsUsableListActivity with the coupon id.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponGet2ActivityTest extends AppTestBase {
    /**
     * One page holding one product with templateId 5. The field is package-private, so other tests
     * in this package can reach it.
     */
    static final String GOODS = "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"page\":1,\"pageSize\":10,\"totalNumber\":1,"
            + "\"totalPage\":1},\"list\":[{\"productId\":\"7\",\"productName\":\"亲子农场一日游\",\"showPrice\":\"99\","
            + "\"groupActivity\":{},\"image\":\"\",\"templateId\":5}]}}";

    @Test
    public void openingClaimsTheCouponAndUseShowsItsGoods() throws Exception {
        logIn("tk1");
        // The claim reply carries the coupon's price, description, validity range and useBtnurl 2.
        answer("v1/coupon/get", "{\"code\":\"0\",\"data\":{\"couponId\":\"C7\",\"showPrice\":\"20\",\"desc\":\"满200可用\","
                + "\"usedateStr\":\"2019.06.01-2019.06.30\",\"useBtnurl\":2}}");
        answer("v1/coupon/C7/products", GOODS);
        // A plain Robolectric activity hosts the start, so the intent Navigator builds can be read
        // back from its shadow.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openCouponGet2(main, "C7");
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        final Activity activity = Robolectric.buildActivity(CouponGet2Activity.class, intent).setup().get();

        waitFor(() -> showsText(activity, "满200可用"));
        String sent = request("v1/coupon/get");
        // The claim must go out as a POST that carries the coupon id; the request text is the
        // failure message.
        assertTrue(sent, sent.startsWith("POST") && sent.contains("couponId=C7"));
        assertTrue(showsText(activity, "领取成功"));
        final RecyclerView list = activity.findViewById(R.id.rv_coupon_list);
        // The goods follow the coupon card in the same list, so the list is scrolled until the
        // product appears.
        scrollUntilShown(list, "亲子农场一日游");

        // The list goes back to the top, where the use button must be showing, before the button
        // is clicked.
        list.scrollToPosition(0);
        waitFor(() -> showsText(list, "去使用"));
        activity.findViewById(R.id.tv_coupon_use).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsUsableListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C7", next.getStringExtra("couponId"));
    }

    @Test
    public void aCouponClaimedBeforeIsShownFromTheAnswerAndGoesToItsGoods() throws Exception {
        logIn("tk1");
        // A non-zero code with a message, yet the same coupon data. The screen must still take the
        // coupon from that data.
        answer("v1/coupon/get", "{\"code\":\"0210041002\",\"message\":\"已领取过\",\"data\":{\"couponId\":\"C7\","
                + "\"showPrice\":\"20\",\"desc\":\"满200可用\",\"usedateStr\":\"2019.06.01-2019.06.30\",\"useBtnurl\":2}}");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openCouponGet2(main, "C7");
        final Activity activity = Robolectric.buildActivity(CouponGet2Activity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();

        waitFor(() -> showsText(activity, "满200可用"));
        // The already-claimed note must show in place of the success line.
        assertTrue(showsText(activity, "您已领取过该券"));
        // No goods reply is given in this test; only the use button's navigation is checked.
        activity.findViewById(R.id.tv_coupon_use).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsUsableListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C7", next.getStringExtra("couponId"));
    }
}
