/*
 * Opens the special topic screen from Navigator with no extra argument and checks its two
 * sections. The topic coupons come from v1/index/config and the hotel goods from v2.1/products.
 * Claiming the single coupon must call v1/coupon/get with its couponSn and relabel the button.
 */
package com.bj.developer.lexueying.ui.model.special;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.util2.Navigator;

@RunWith(RobolectricTestRunner.class)
public class SpecialSpringActivityTest extends AppTestBase {

    @Test
    public void showsTopicCouponsAndHotelGoodsAndClaimsACoupon() throws Exception {
        logIn("token-7");
        // The coupon's status of 0 is what the screen is expected to show as 领取.
        answer("v1/index/config", "{\"code\":\"0\",\"data\":{\"topics\":{\"coupons\":[{\"couponSn\":\"C618A\",\"couponName\":\"亲子酒店满减券\","
                + "\"showPrice\":\"50\",\"desc\":\"满500可用\",\"usedateStr\":\"2026.06.01-2026.06.30\",\"status\":0}],\"shareBonus\":[]}}}");
        answer("v2.1/products", "{\"code\":\"0\",\"data\":{\"list\":[{\"firstCid\":\"3\",\"firstCname\":\"酒店\",\"products\":["
                + "{\"productId\":\"401\",\"productName\":\"千岛湖亲子酒店\",\"showPrice\":\"699\",\"groupActivity\":{},\"image\":\"\",\"buyStatus\":1}]}]}}");
        answer("v1/coupon/get", "{\"code\":\"0\",\"data\":{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openSpecialSpring(host, null);
        final Activity special = Robolectric.buildActivity(SpecialSpringActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();

        final ViewGroup coupons = special.findViewById(R.id.rv_special_coupon);
        // Both sections are polled separately because each fills from its own reply.
        waitFor(() -> showsText(coupons, "亲子酒店满减券") && showsText(coupons, "领取"));
        final View goods = special.findViewById(R.id.ll_special_list);
        waitFor(() -> showsText(goods, "千岛湖亲子酒店"));

        // The claim button sits in the first coupon row under tv_coupon_use.
        coupons.getChildAt(0).findViewById(R.id.tv_coupon_use).performClick();
        // Success needs both the request carrying couponId=C618A and the button now reading 去使用.
        waitFor(() -> sent("v1/coupon/get", "couponId=C618A") && showsText(coupons, "去使用"));
    }
}
