/*
 * Robolectric tests of the park order confirmation screen, from its opening through to payment.
 * openConfirmOrder builds a product and a ticket and calls Navigator.openParkConfirmOrder from a
 * bare caller Activity, then builds Yczl2ParkConfirmOrderActivity from the Intent that call
 * started, so the screen gets the same extras Navigator puts. The tests answer v1/order/phone,
 * v2/coupons/use and v1/payment, click tvHOSubmitOrder, and then check the recorded payment
 * request and the public fields userCouponId and payFlag. The WeChat test installs a package
 * signed as WeChat and returns a PayResp through WXPayEntryActivity. The Alipay tests check
 * payWay, the toast for the app payment and the H5 branch.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity2;
import com.bj.developer.lexueying.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Yczl2ParkConfirmOrderActivityTest extends AppTestBase {
    @Test
    public void createsTheOrderWithDatePersonsAndCouponAndWeChatPaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // signed as WeChat: the SDK checks the package's signature against the one it carries
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Installing through the shadow package manager makes the signed package visible to later
        // PackageManager queries.
        Shadows.shadowOf(app.getPackageManager()).installPackage(wechat);
        logIn("tk1");
        answer("v1/order/phone", "{\"code\":\"0\",\"data\":{\"customer\":\"王小明\",\"phone\":\"13800000000\"}}");
        answer("v2/coupons/use", "{\"code\":\"0\",\"data\":{\"avaList\":[{\"userCouponId\":\"UC9\",\"thirduid\":\"T9\","
                + "\"couponName\":\"亲子游满减券\",\"showPrice\":\"20\",\"orderPrice\":\"100\"}],\"unavaList\":[]}}");
        answer("v1/payment", "{\"code\":\"0\",\"data\":{\"orderId\":\"20190601009\",\"tradeType\":\"APP\",\"payment\":"
                + "\"{\\\"appid\\\":\\\"wx1\\\",\\\"noncestr\\\":\\\"n1\\\",\\\"package\\\":\\\"Sign=WXPay\\\",\\\"partnerid\\\":\\\"p1\\\","
                + "\\\"prepayid\\\":\\\"wx201906\\\",\\\"sign\\\":\\\"s1\\\",\\\"timestamp\\\":\\\"1559350000\\\"}\"}}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final Yczl2ParkConfirmOrderActivity activity = openConfirmOrder(caller);
        // Waits for both replies to land: the coupon id from v2/coupons/use and the customer name
        // from v1/order/phone.
        waitFor(() -> "UC9".equals(activity.userCouponId) && showsText(activity, "王小明"));
        // Worked number: the ticket's showPrice is 99 for 2 persons, which gives the "198" passed
        // to Navigator, and the coupon's showPrice of 20 brings it to 178.
        assertTrue(showsText(activity, "178"));

        activity.findViewById(R.id.tvHOSubmitOrder).performClick();
        waitFor(() -> activity.payFlag);
        String sent = request("v1/payment");
        // Each parameter traces to its source: productId 7 and scheIds S601 come from
        // openConfirmOrder, buyNum 2 is the count, customer and phone come from v1/order/phone,
        // and the coupon ids come from v2/coupons/use. payPrice 17800 is 178 × 100. The request
        // text is also the assertion message, so a failure prints it.
        assertTrue(sent, sent.startsWith("POST") && sent.contains("productId=7") && sent.contains("scheIds=S601")
                && sent.contains("buyNum=2") && sent.contains("customer=王小明") && sent.contains("phone=13800000000")
                && sent.contains("userCouponId=UC9") && sent.contains("userCouponThirduid=T9") && sent.contains("payPrice=17800"));

        // WeChat answers the payment through the SDK's channel to .wxapi.WXPayEntryActivity
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Matches the prepayid inside the payment string of the v1/payment reply.
        resp.prepayId = "wx201906";
        Intent callback = answerAsWeChat(caller, resp, WXPayEntryActivity.class.getName());
        assertEquals(WXPayEntryActivity.class.getName(), callback.getComponent().getClassName());
        // Setting up WXPayEntryActivity with the callback Intent delivers the response to the
        // app's handler.
        Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup();

        // A paid response ends the confirm screen, which has then started WebDetailActivity2 with
        // a success URL carrying orderId 20190601009 from the payment reply.
        waitFor(activity::isFinishing);
        Intent success = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDetailActivity2.class.getName(), success.getComponent().getClassName());
        assertTrue(success.getStringExtra("url").contains("q/success?orderId=20190601009"));
    }

    @Test
    public void checkedAlipayIsTheWayTheOrderIsCreatedAndPaid() throws Exception {
        // tradeType APP with a plain Alipay payment string selects the app payment path.
        submitWithAlipay("{\"orderId\":\"20190601010\",\"tradeType\":\"APP\",\"payment\":\"alipay_sdk=1\"}");
        // Waits for both the payment request and a toast, because the toast is asserted below.
        waitFor(() -> sent("v1/payment") && ShadowToast.getTextOfLatestToast() != null);
        assertTrue(request("v1/payment"), request("v1/payment").contains("payWay=2"));
        // no Alipay app here: the Alipay app payment asks for it (WeChat's would ask for WeChat)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_alipay), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayH5PaymentOpensItsPageWithoutTheAlipayApp() throws Exception {
        // tradeType H5 with a URL as payment selects the path that needs no Alipay app.
        final Yczl2ParkConfirmOrderActivity activity =
                submitWithAlipay("{\"orderId\":\"20190601011\",\"tradeType\":\"H5\",\"payment\":\"https://pay.example/h5?o=11\"}");
        waitFor(() -> activity.payFlag);
        // No toast shows here, unlike the APP case above, where the missing app is reported.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A logged-in user without WeChat checks 支付宝 and submits; the server answers the order with {@code payment}. */
    private Yczl2ParkConfirmOrderActivity submitWithAlipay(String payment) throws Exception {
        logIn("tk1");
        answer("v1/order/phone", "{\"code\":\"0\",\"data\":{\"customer\":\"王小明\",\"phone\":\"13800000000\"}}");
        answer("v1/payment", "{\"code\":\"0\",\"data\":" + payment + "}");
        // Each call starts from a fresh caller Activity, so getNextStartedActivity sees only this
        // Navigator call.
        final Yczl2ParkConfirmOrderActivity activity = openConfirmOrder(Robolectric.buildActivity(Activity.class).setup().get());
        waitFor(() -> showsText(activity, "王小明"));
        // Checking crlAlipay before submitting is what makes the request carry payWay=2.
        activity.findViewById(R.id.crlAlipay).performClick();
        idle();
        activity.findViewById(R.id.tvHOSubmitOrder).performClick();
        return activity;
    }

    private static Yczl2ParkConfirmOrderActivity openConfirmOrder(Activity caller) {
        V1ProductHotel.Data product = new V1ProductHotel.Data();
        product.productId = "7";
        product.productName = "亲子农场一日游";
        product.form = "1";
        V1ProductTickets.Data.Ticket ticket = new V1ProductTickets.Data.Ticket();
        ticket.scheId = "S601";
        ticket.ticketId = "31";
        ticket.showPrice = "99";
        ticket.tickInfoModel = new V1ProductTickets.Data.TicketsInfoItem();
        ticket.tickInfoModel.ticketName = "亲子套票";
        // "198" equals the ticket's showPrice 99 × 2, and 2 is the person count sent as buyNum.
        Navigator.openParkConfirmOrder(caller, product, "198", ticket, "2019-06-01", 2);
        return Robolectric.buildActivity(Yczl2ParkConfirmOrderActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
    }
}
