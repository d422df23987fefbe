/*
 * Tests the type 5 confirm-order screen, from the ticket it is opened with to the payment request
 * and the WH coupon discount. openConfirmOrder builds the intent the ticket popup would send, with
 * one ticket S601 at 99, so every price checked starts from 99. The payment test sets up the
 * package manager so that an Alipay activity handling the alipays scheme exists, then follows the
 * order to its detail page. The coupon test follows the discount through the coupon picker and
 * back. pendingIds is static, so @After clears it for other tests.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.ui.model.coupon.WHCouponSelectActivity;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsT5ConfirmOrderActivityTest extends AppTestBase {
    @After
    public void resetPayWays() {
        AppApplication.pendingIds = null;
    }

    @Test
    public void alipayAnsweringUnpaidOpensTheOrderToPayLater() throws Exception {
        logIn("tk1");
        // the config offers WeChat and Alipay; Alipay is installed
        AppApplication.pendingIds = Arrays.asList(1, 2);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.SchemeLauncherActivity");
        Shadows.shadowOf(pm).addActivityIfNotPresent(alipay);
        // The filter needs the DEFAULT category as well as the scheme, because implicit VIEW
        // intents resolve only against filters that carry it.
        IntentFilter scheme = new IntentFilter(Intent.ACTION_VIEW);
        scheme.addCategory(Intent.CATEGORY_DEFAULT);
        scheme.addDataScheme("alipays");
        Shadows.shadowOf(pm).addIntentFilterForActivity(alipay, scheme);
        // The screen fills in the contact from this answer, so seeing the name shows the screen
        // has loaded.
        answer("v1/order/phone", "{\"code\":\"0\",\"data\":{\"customer\":\"王小明\",\"phone\":\"13800000000\"}}");
        // The order id in this answer is the one the web order detail is expected to open.
        answer("v1/payment", "{\"code\":\"0\",\"data\":{\"orderId\":\"20190601010\",\"tradeType\":\"APP\","
                + "\"payment\":\"app_id=2019&biz_content=%7B%22out_trade_no%22%3A%2220190601010%22%7D&sign=abc\"}}");

        V1ProductHotel.Data product = new V1ProductHotel.Data();
        product.productId = "7";
        product.productName = "亲子农场一日游";
        product.form = "1";
        final GoodsT5ConfirmOrderActivity activity = openConfirmOrder(product);
        waitFor(() -> showsText(activity, "王小明"));

        clickText(activity.getWindow().getDecorView(), "支付宝");
        idle();
        // The screen finishes after the payment request, so the test checks what was sent only
        // then.
        activity.findViewById(R.id.tvHOSubmitOrder).performClick();
        waitFor(activity::isFinishing);
        String sent = request("v1/payment");
        // payWay 2 matches the Alipay option tapped above. The schedule comes from the ticket and
        // the customer from the phone answer.
        assertTrue(sent, sent.contains("payWay=2") && sent.contains("scheIds=S601") && sent.contains("customer=王小明"));
        Intent unpaid = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity2.class.getName(), unpaid.getComponent().getClassName());
        // The order is left to be paid through its web detail page, keyed by the order id from the
        // payment answer.
        assertTrue(unpaid.getStringExtra("url").contains("q/orderdetail?orderId=20190601010"));
    }

    @Test
    public void whCouponsOfTheProductComeOffThePriceAndTheRowPicksAnother() throws Exception {
        logIn("tk1");
        AppApplication.pendingIds = Arrays.asList(1, 2);
        // An empty answer for the other coupon list, so only the WH coupons change the price.
        answer("v2/coupons/use", "{\"code\":\"0\",\"data\":{}}");
        answer("v1/whcoupon/use-list", "{\"code\":\"0\",\"data\":{\"avaList\":["
                + "{\"userWhCouponId\":\"UW1\",\"whCouponName\":\"亲子乐园文慧券\",\"showPrice\":\"30\",\"orderPrice\":\"50\",\"desc\":\"满50可用\",\"usedateStr\":\"2019.06.01-2019.06.30\"},"
                + "{\"userWhCouponId\":\"UW2\",\"whCouponName\":\"温泉酒店文慧券\",\"showPrice\":\"10\",\"orderPrice\":\"50\",\"desc\":\"满50可用\",\"usedateStr\":\"2019.06.01-2019.06.30\"}],"
                + "\"unavaList\":[]}}");
        V1ProductHotel.Data product = new V1ProductHotel.Data();
        product.productId = "7";
        product.productName = "亲子农场一日游";
        product.form = "1";
        // whStatus 1 is what the test relies on for the screen to request the WH coupon list
        // checked below.
        product.whStatus = 1;
        final GoodsT5ConfirmOrderActivity activity = openConfirmOrder(product);

        // the biggest usable WH coupon is taken off: 99 - 30
        waitFor(() -> showsText(activity, "-¥30"));
        // The request carries the product, the ticket's schedule S601, and the count of 1 from
        // openConfirmOrder.
        assertTrue(sent("v1/whcoupon/use-list", "productId=7", "scheId=S601", "buyNum=1"));
        assertEquals("69", ((TextView) activity.findViewById(R.id.tvConfirmTotalPrice)).getText().toString());

        clickText(activity.getWindow().getDecorView(), "-¥30");
        // The discount row is opened for a result, so the picker's intent is taken from the
        // started-for-result queue.
        ShadowActivity.IntentForResult select = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WHCouponSelectActivity.class.getName(), select.intent.getComponent().getClassName());
        WHCouponSelectActivity picker = Robolectric.buildActivity(WHCouponSelectActivity.class, select.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.xrvGoodsList);
        scrollUntilShown(list, "温泉酒店文慧券");
        clickText(list, "温泉酒店文慧券");
        assertTrue(picker.isFinishing());

        // The picker and the screen are built separately, so the picker's result code and intent
        // are delivered back by hand.
        Shadows.shadowOf(activity).receiveResult(select.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        assertTrue(showsText(activity, "-¥10"));
        // UW2 replaces UW1: 99 - 10 = 89.
        assertEquals("89", ((TextView) activity.findViewById(R.id.tvConfirmTotalPrice)).getText().toString());
    }

    /** The confirm screen for one ticket of the product on 2019-06-01, as the ticket popup opens it. */
    private static GoodsT5ConfirmOrderActivity openConfirmOrder(V1ProductHotel.Data product) {
        V1ProductTickets.Data.Ticket ticket = new V1ProductTickets.Data.Ticket();
        ticket.scheId = "S601";
        ticket.ticketId = "31";
        ticket.showPrice = "99";
        ticket.stock = 10;
        ticket.tickInfoModel = new V1ProductTickets.Data.TicketsInfoItem();
        ticket.tickInfoModel.ticketName = "亲子套票";
        ticket.tickInfoModel.stepNum = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsT5ConfirmOrderActivity.class);
        intent.putExtra("data", product);
        intent.putExtra("ticket_type_data", ticket);
        intent.putExtra("ticket_time", "2019-06-01");
        intent.putExtra("ticket_number", 1);
        // total_price 99 is the count of 1 times the show price of 99, the base that discounts
        // come off.
        intent.putExtra("total_price", "99");
        return Robolectric.buildActivity(GoodsT5ConfirmOrderActivity.class, intent).setup().get();
    }
}
