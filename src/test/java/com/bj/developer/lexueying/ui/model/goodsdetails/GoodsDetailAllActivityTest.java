/*
 * Exercises GoodsDetailAllActivity as a router: given a goods id, it fetches the product, starts
 * the detail screen that matches the product's template, and finishes itself. route is shared with
 * GoodsT5DetailActivityTest, which builds GoodsT5DetailActivity from the intent route returns.
 * PRODUCT is the product answer those tests edit by string replacement.
 * AppApplication.sessionIndex is a static shared by every test in the run, so the @After hook puts
 * it back to 0 after tests that set it.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailAllActivityTest extends AppTestBase {

    /**
     * Template 5 product 5001. Callers swap the id or the template, or add fields after buyStatus,
     * through replace, so those exact substrings must stay as written.
     */
    static final String PRODUCT = "{\"code\":\"0\",\"data\":{\"productId\":\"5001\",\"templateId\":\"5\",\"firstCid\":\"1\","
            + "\"productName\":\"北京野生动物园亲子套票\",\"subTitle\":\"含观光车\",\"showPrice\":\"268\",\"buyStatus\":1,"
            + "\"images\":[\"https://img.example.com/p1.jpg\"],\"tags\":{\"list\":[\"随时退\"]},"
            + "\"remindInfo\":{\"reservation\":{\"tag\":\"预约\",\"text\":\"需提前1天预约\"},\"confirmation\":{\"tag\":\"确认\",\"text\":\"\"}}}}";

    @After
    public void resetSession() {
        AppApplication.sessionIndex = 0;
    }

    /** Opens the goods the way a list row does (the server config chose the native detail) and returns the router's next screen. */
    static Intent route(String goodsId, String from) throws Exception {
        AppApplication.sessionIndex = 1;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openGoodsFrom(host, goodsId, from);
        Intent open = Shadows.shadowOf(host).getNextStartedActivity();
        // The Navigator must open the router, not a detail screen directly.
        assertEquals(GoodsDetailAllActivity.class.getName(), open.getComponent().getClassName());
        Activity router = Robolectric.buildActivity(GoodsDetailAllActivity.class, open).setup().get();
        final ShadowActivity shadow = Shadows.shadowOf(router);
        // The product answer arrives asynchronously, so the test waits until the router has
        // started something before checking that it finished.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertTrue(router.isFinishing());
        return shadow.getNextStartedActivity();
    }

    @Test
    public void template5OpensNativeDetailOthersTheH5Page() throws Exception {
        answer("v1.1/product/5001", PRODUCT);
        // The same product with id 5002 and template 2, which must route to the web page instead.
        answer("v1.1/product/5002", PRODUCT.replace("5001", "5002").replace("\"templateId\":\"5\"", "\"templateId\":\"2\""));

        Intent t5 = route("5001", "1600000001");
        assertEquals(GoodsT5DetailActivity.class.getName(), t5.getComponent().getClassName());
        assertEquals("5001", t5.getStringExtra("goods_id"));
        // A non-empty from value is passed on to the detail unchanged.
        assertEquals("1600000001", t5.getStringExtra("from"));

        Intent h5 = route("5002", "");
        assertEquals(WebDetailActivity2.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("url"), h5.getStringExtra("url").contains("info?id=5002"));
    }

    @Test
    public void aRefusedProductShowsTheServersMessageAndOpensNoDetail() throws Exception {
        answer("v1.1/product/5003", "{\"code\":\"1002\",\"message\":\"商品已下架\"}");
        AppApplication.sessionIndex = 1;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openGoodsFrom(host, "5003", "");
        final Activity router = Robolectric.buildActivity(GoodsDetailAllActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();

        // A non-zero code makes the router finish, show the server's message as a toast, and start
        // nothing.
        waitFor(router::isFinishing);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(router).getNextStartedActivity());
    }

    @Test
    public void theCouponRowsClaimIsSentAndItsAnswerShown() throws Exception {
        logIn("tk1");
        answer("v1.1/product/5001", PRODUCT.replace("\"buyStatus\":1", "\"buyStatus\":1,\"commentNum\":\"0\""));
        // The tickets answer is empty and only the coupon list carries data, so the coupon row is
        // the one thing to tap.
        answer("v2.1/product/5001/tickets", "{\"code\":\"0\",\"data\":{}}");
        answer("v2/product/5001/coupons", "{\"code\":\"0\",\"data\":{\"list\":[{\"couponId\":\"C9\",\"couponName\":\"亲子券\","
                + "\"showPrice\":\"20\",\"desc\":\"满200减20\",\"status\":1}]}}");
        answer("v1/coupon/get", "{\"code\":\"0\",\"data\":{\"couponId\":\"C9\",\"usedateStr\":\"2019.06.01-2019.06.30\"}}");
        final Activity detail = Robolectric.buildActivity(GoodsT5DetailActivity.class, route("5001", "")).setup().get();
        waitFor(() -> showsText(detail, "满200减20"));

        // Tapping the coupon row opens a popup window rather than a dialog. Its content view is
        // read from the application shadow after idling.
        clickText(detail.getWindow().getDecorView(), "优惠券");
        idle();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickText(popup, "领取");
        waitFor(() -> sent("v1/coupon/get", "couponId=C9"));
        // The claim's result is shown in a dialog, found through the latest dialog's window.
        waitFor(() -> showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "领取成功"));
    }
}
