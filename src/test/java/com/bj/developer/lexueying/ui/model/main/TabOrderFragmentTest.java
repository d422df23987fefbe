/*
 * Checks the orders tab that MainActivity shows after a tap on btn_main_hotel. Logged in, the tab
 * loads v2/orders for each sub-tab and opens an order's web detail. Logged out, it offers a login
 * entry and sends no order request. Once its activity is destroyed, a later user_login event must
 * leave nothing logged under the EventBus tag. openOrdersTab builds the activity, idles, taps and
 * idles again, so the tab's fragments exist before any check.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.user.LoginActivity;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import bus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabOrderFragmentTest extends AppTestBase {
    /**
     * One page (totalPage 1) with one order, 20190601001, in status 1. The same reply serves the
     * all-orders tab and the status 1 tab.
     */
    public static final String ORDERS = "{\"code\":\"0\",\"data\":{\"history\":0,\"pageInfo\":{\"page\":1,\"pageSize\":10,"
            + "\"totalNumber\":1,\"totalPage\":1},\"list\":[{\"orderId\":\"20190601001\",\"status\":1,"
            + "\"statusText\":\"待付款\",\"productName\":\"亲子农场一日游\",\"showPrice\":\"99\",\"image\":\"\","
            + "\"dateStr\":\"2019-06-01\",\"templateId\":5}]}}";

    private Activity openOrdersTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        main.findViewById(R.id.btn_main_hotel).performClick();
        idle();
        return main;
    }

    @Test
    public void loggedInShowsOrdersPerTabAndOpensTheH5Detail() throws Exception {
        logIn("tk1");
        answer("v2/orders", ORDERS);
        final Activity main = openOrdersTab();

        final View page = main.findViewById(R.id.vpOrderMy);
        waitFor(() -> showsText(page, "亲子农场一日游"));
        // The first tab asks for every order with isAll=2 and no status filter.
        assertTrue(request("v2/orders").contains("isAll=2"));
        assertTrue(!request("v2/orders").contains("status="));

        // requests is cleared, so request("v2/orders") below can only match the call the second
        // tab makes.
        requests.clear();
        ViewGroup tabs = main.findViewById(R.id.indicatorOrderMy);
        // The indicator's second child is the status 1 tab, and its request must carry status=1.
        tabs.getChildAt(1).performClick();
        waitFor(() -> request("v2/orders") != null);
        assertTrue(request("v2/orders").contains("status=1"));

        TabOrderFragment tab = null;
        // The last TabOrderFragment among the support fragments is kept.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof TabOrderFragment) {
                tab = (TabOrderFragment) f;
            }
        }
        // tabFragments index 1 is the fragment behind the second tab, whose view holds the unpaid
        // list.
        final View unpaid = tab.tabFragments.get(1).getView();
        waitFor(() -> showsText(unpaid, "待付款"));
        clickText(unpaid, "亲子农场一日游");
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity2.class.getName(), next.getComponent().getClassName());
        // An order opens WebDetailActivity2 with an H5 url that names its orderId.
        assertTrue(next.getStringExtra("url").contains("q/orderdetail?orderId=20190601001"));
    }

    @Test
    public void loggedOutOffersTheLoginRoute() throws Exception {
        Activity main = openOrdersTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_order_login).getVisibility());
        clickText(main.getWindow().getDecorView(), "登录");
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // No v2/orders request may go out while logged out. The recorded requests are the failure
        // message.
        assertTrue(requests.toString(), request("v2/orders") == null);
    }

    /**
     * The activity is paused, stopped and destroyed before the login and the user_login post.
     * After idling, ShadowLog must hold nothing for the EventBus tag, and those logs are the
     * failure message.
     */
    @Test
    public void aClosedOrdersTabSitsOutALaterLogin() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        main.get().findViewById(R.id.btn_main_hotel).performClick();
        idle();
        main.pause().stop().destroy();

        logIn("tk1");
        EventBus.getInstance().post("user_login", "");
        idle();
        assertTrue(ShadowLog.getLogsForTag("EventBus").toString(), ShadowLog.getLogsForTag("EventBus").isEmpty());
    }
}
