/*
 * Checks that the usable-goods list for coupon C7, opened through the Navigator, loads that
 * coupon's products, shows a returned product and asks for the first page.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.app.Activity;
import android.content.Intent;

import com.bj.developer.lexueying.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.util2.Navigator;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsUsableListActivityTest extends AppTestBase {
    @Test
    public void listsTheGoodsOfTheCoupon() throws Exception {
        answer("v1/coupon/C7/products", CouponGet2ActivityTest.GOODS);
        Navigator.openUsableGoodsList(RuntimeEnvironment.getApplication(), "C7");
        // The Navigator only starts the screen, so the started intent is taken from the
        // application shadow and used to build the real activity, which then reads the extras the
        // app passes.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final Activity activity = Robolectric.buildActivity(GoodsUsableListActivity.class, intent).setup().get();

        waitFor(() -> showsText(activity, "亲子农场一日游"));
        assertTrue(request("v1/coupon/C7/products").contains("page=1"));
    }
}
