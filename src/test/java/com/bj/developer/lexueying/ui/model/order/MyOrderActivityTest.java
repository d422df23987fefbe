/*
 * Robolectric tests of the order list screen. One checks that the orderType extra picks the tab
 * that opens and that its request carries the matching status. The other pages through eleven
 * orders by scrolling and checks that no request follows the last page. Both set
 * AppApplication.advertData first, and page builds the canned order pages.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Advert;
import com.bj.developer.lexueying.ui.model.main.TabOrderFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends AppTestBase {
    @Test
    public void opensOnTheRequestedStatusTab() throws Exception {
        logIn("tk1");
        answer("v2/orders", TabOrderFragmentTest.ORDERS);
        // MainActivity, below every other screen, has set the adverts (none here).
        AppApplication.advertData = new V1Advert.Data();
        // TabUserFragment.openOrderList(1): the unpaid orders.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        intent.putExtra("orderType", 1);
        final MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();

        // With orderType 1, the fragment at index 1 holds the list that must show the order.
        final View unpaid = activity.fragments.get(1).getView();
        waitFor(() -> showsText(unpaid, "亲子农场一日游"));
        assertTrue(request("v2/orders").contains("status=1"));
    }

    /**
     * Builds page number page with orders from to from + count - 1, always claiming 11 orders over
     * 2 pages: page(1, 1, 10) gives orders 1 to 10, and page(2, 11, 1) gives order 11.
     */
    private static String page(int page, int from, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            list.append(i > from ? "," : "").append("{\"orderId\":\"2019060100").append(i).append("\",\"status\":4,")
                    .append("\"statusText\":\"待使用\",\"productName\":\"亲子农场一日游").append(i)
                    .append("\",\"showPrice\":\"99\",\"image\":\"\",\"dateStr\":\"2019-06-01\"}");
        }
        return "{\"code\":\"0\",\"data\":{\"history\":0,\"pageInfo\":{\"page\":" + page + ",\"pageSize\":10,"
                + "\"totalNumber\":11,\"totalPage\":2},\"list\":[" + list + "]}}";
    }

    /**
     * Scrolls to the last item and lets layout run, then delivers the idle scroll state by hand,
     * since scrollToPosition makes no drag.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void scrollingLoadsTheNextPageAndStopsAfterTheLast() throws Exception {
        logIn("tk1");
        AppApplication.advertData = new V1Advert.Data();
        answer("v2/orders", page(1, 1, 10));
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
        final RecyclerView list = activity.fragments.get(0).getView().findViewById(R.id.xrvOrderList);
        waitFor(() -> showsText(list, "亲子农场一日游1"));

        // Page 2 is registered and older requests cleared before the scroll, so request() finds
        // the page-2 call.
        answer("v2/orders", page(2, 11, 1));
        requests.clear();
        scrollToEnd(list);
        // The adapter must pass 11 + 1 = 12 items before the request is checked.
        waitFor(() -> list.getAdapter().getItemCount() > 11 + 1);
        assertTrue(request("v2/orders").contains("page=2"));
        scrollToEnd(list);
        waitFor(() -> showsText(list, "亲子农场一日游11"));

        requests.clear();
        scrollToEnd(list);
        // The pause gives a request sent from another thread time to be recorded before idle and
        // the check.
        Thread.sleep(300);
        idle();
        assertTrue(requests.toString(), request("v2/orders") == null);
    }
}
