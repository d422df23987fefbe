/*
 * Robolectric test of the order detail screen for an unpaid order. It loads v1/order/{id} and
 * checks the name, status, number, customer and pay bar. It then cancels through the confirm
 * dialog, which must send a POST to the cancel endpoint and leave the order shown as cancelled
 * with no pay bar. Finally it opens the product page from the product name.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.app.DialogFragment;
import android.content.Intent;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends AppTestBase {
    @Test
    public void showsTheUnpaidOrderAndCancelSendsTheCancelRequest() throws Exception {
        logIn("tk1");
        // createTime is the current time, so the unpaid order's countdown starts from when the
        // test runs and not from a fixed moment.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        answer("v1/order/20190601001", "{\"code\":\"0\",\"data\":{\"orderId\":\"20190601001\",\"productId\":\"7\","
                + "\"productName\":\"亲子农场一日游\",\"ticketName\":\"亲子套票\",\"unitPrice\":\"99\",\"buyNum\":1,"
                + "\"dateStr\":\"2019-06-01\",\"status\":1,\"statusText\":\"待付款\",\"statusTips\":\"请尽快支付\","
                + "\"templateId\":5,\"showPrice\":\"99\",\"totalPrice\":\"99\",\"customer\":[\"王小明\"],"
                + "\"phone\":\"13800000000\",\"createTime\":\"" + now + "\",\"orderCloseTime\":1800}}");
        answer("v1/order/20190601001/cancel", "{\"code\":\"0\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("order_id", "20190601001");
        intent.putExtra("thirdUid", "");
        final OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        waitFor(() -> showsText(activity, "亲子农场一日游"));
        assertTrue(showsText(activity, "待付款"));
        assertTrue(showsText(activity, "20190601001"));
        assertTrue(showsText(activity, "王小明"));
        // the unpaid order's pay bar: price and pay button
        assertTrue(showsText(activity, "99") && showsText(activity, "支付"));

        clickText(activity.getWindow().getDecorView(), "取消订单");
        // idle lets the confirm DialogFragment be added before it is looked up by its tag
        // ClearMem.
        idle();
        DialogFragment confirm = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ClearMem");
        // tvDialogRight is the dialog button that confirms the cancel.
        confirm.getDialog().findViewById(R.id.tvDialogRight).performClick();
        // Waiting for 已取消 means the cancel request has been made before it is looked up below.
        waitFor(() -> showsText(activity, "已取消"));
        String sent = request("v1/order/20190601001/cancel");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("orderId=20190601001"));
        // the cancelled order keeps no countdown, price or pay button
        assertFalse(showsText(activity, "支付"));
        assertFalse(showsText(activity, "99"));

        clickText(activity.getWindow().getDecorView(), "亲子农场一日游");
        Intent goods = Shadows.shadowOf(activity).getNextStartedActivity();
        // The product page url carries productId 7 from the order answer.
        assertTrue(goods.getStringExtra("url"), goods.getStringExtra("url").contains("info?id=7"));
    }
}
