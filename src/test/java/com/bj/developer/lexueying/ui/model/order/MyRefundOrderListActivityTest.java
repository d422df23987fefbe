/*
 * Robolectric test of the refund list screen. Its first tab asks v1/refunds with status=1 and its
 * second tab with status=2. The second tab's refund row opens the refund detail web page with the
 * refundId from the canned answer, and that one canned answer serves both tabs.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyRefundOrderListActivityTest extends AppTestBase {
    @Test
    public void refundedTabListsRefundsAndOpensTheRefundDetail() throws Exception {
        logIn("tk1");
        answer("v1/refunds", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"page\":1,\"pageSize\":10,\"totalNumber\":1,"
                + "\"totalPage\":1},\"list\":[{\"orderId\":\"20190601001\",\"refundId\":\"R88\",\"status\":7,"
                + "\"statusText\":\"已退款\",\"productName\":\"亲子农场一日游\",\"showPrice\":\"99\",\"image\":\"\","
                + "\"dateStr\":\"2019-06-01\"}]}}");
        final MyRefundOrderListActivity activity = Robolectric.buildActivity(MyRefundOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRefundOrderListActivity.class)).setup().get();
        waitFor(() -> request("v1/refunds") != null);
        assertTrue(request("v1/refunds").contains("status=1"));

        // Requests are cleared so request() returns the second tab's call and not the first's, and
        // child 1 of the indicator is that second tab.
        requests.clear();
        ((ViewGroup) activity.findViewById(R.id.indicatorOrderMy)).getChildAt(1).performClick();
        waitFor(() -> request("v1/refunds") != null);
        assertTrue(request("v1/refunds").contains("status=2"));
        final View refunded = activity.fragments.get(1).getView();
        waitFor(() -> showsText(refunded, "退款详情"));
        // Once 退款详情 shows, the row's tvOrderPay button is tapped and must open WebDetailActivity2.
        refunded.findViewById(R.id.tvOrderPay).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity2.class.getName(), next.getComponent().getClassName());
        // The url carries refundId R88, taken from the canned refund.
        assertTrue(next.getStringExtra("url").contains("q/refundetail?refundId=R88"));
    }
}
