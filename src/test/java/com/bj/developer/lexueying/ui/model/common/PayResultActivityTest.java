/*
 * Opens PayResultActivity through Navigator.openPayResult with price 99, order id 20190601001 and
 * product id 7, then checks its two buttons and the lottery list below the order. The view-order
 * button finishes the screen, so open() is called again when a fresh screen is needed.
 */
package com.bj.developer.lexueying.ui.model.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest extends AppTestBase {
    /**
     * Each call starts a new PayResultActivity from the application context and builds it from the
     * intent Navigator started.
     */
    private Activity open() {
        Navigator.openPayResult(RuntimeEnvironment.getApplication(), "99", "20190601001", "7", "", "", "", "", 0);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePaidOrderWithItsDetailAndHomeButtons() throws Exception {
        logIn("tk1");
        Activity activity = open();
        assertTrue(showsText(activity, "支付成功"));

        clickText(activity.getWindow().getDecorView(), "查看订单");
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity2.class.getName(), detail.getComponent().getClassName());
        // The detail url must carry the order id passed in open().
        assertTrue(detail.getStringExtra("url").contains("q/orderdetail?orderId=20190601001"));
        // Going to the order detail must close the result screen.
        assertTrue(activity.isFinishing());

        // A second instance is opened, since the first one is finishing.
        activity = open();
        clickText(activity.getWindow().getDecorView(), "返回首页");
        Intent home = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // jumpType must be 1 on the home intent; a missing extra would read as the default 0 and
        // fail.
        assertEquals(1, home.getIntExtra("jumpType", 0));
    }

    @Test
    public void theLotteryListShowsBelowThePaidOrder() throws Exception {
        logIn("tk1");
        // Two lottery activities with a total of 2.
        answer("v1/group-lottery/activities", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":2},\"list\":["
                + "{\"actSn\":\"A1001\",\"actName\":\"亲子草莓采摘双人票\",\"showPrice\":\"1\",\"image\":\"\",\"saleNum\":\"36\"},"
                + "{\"actSn\":\"A1002\",\"actName\":\"海洋馆家庭票\",\"showPrice\":\"1\",\"image\":\"\",\"saleNum\":\"12\"}]}}");
        final Activity activity = open();
        final View lotteries = activity.findViewById(R.id.xrv_user_recommend);
        waitFor(() -> showsText(lotteries, "亲子草莓采摘双人票"));
        // A positive height shows the list is laid out, not only filled with rows.
        assertTrue(lotteries.getHeight() > 0);
    }
}
