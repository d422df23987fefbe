/*
 * Tests the type 5 goods detail screen, built from the intent that
 * GoodsDetailAllActivityTest.route returns. Each test therefore goes through the router first, and
 * the router's product answer feeds the detail. The tests cover what the screen shows, which
 * follow-up requests it makes (recommendations, comments, share link, favourite), and one ticket
 * popup. Tests that need a full load also answer the tickets request, and several add fields to
 * the shared product answer by replacing its buyStatus entry. sessionIndex is reset by @After
 * because route sets it.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.sql.DistShareActivity;
import com.bj.developer.lexueying.ui.model.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.config2.ServerUrls;
import app.util2.AppConfigStore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsT5DetailActivityTest extends AppTestBase {

    @After
    public void resetSession() {
        AppApplication.sessionIndex = 0;
    }

    @Test
    public void showsTheServersProductNameAndPrice() throws Exception {
        answer("v1.1/product/5001", GoodsDetailAllActivityTest.PRODUCT);
        final Activity detail = Robolectric.buildActivity(GoodsT5DetailActivity.class,
                GoodsDetailAllActivityTest.route("5001", "")).setup().get();
        waitFor(() -> showsText(detail, "北京野生动物园亲子套票") && showsText(detail, "268"));
    }

    @Test
    public void recommendedProductsAreAskedForAroundTheStoredLocation() throws Exception {
        // A stored location in the app config. The recommendation request is expected to carry
        // these coordinates as latitude and longitude.
        BDLocation fix = new BDLocation();
        fix.setLatitude(39.99);
        fix.setLongitude(116.48);
        AppConfigStore.getInstance(RuntimeEnvironment.getApplication()).setLocation(fix);
        answer("v1.1/product/5001", GoodsDetailAllActivityTest.PRODUCT);
        answer("v2.1/product/5001/tickets", "{\"code\":\"0\",\"data\":{}}");
        Robolectric.buildActivity(GoodsT5DetailActivity.class, GoodsDetailAllActivityTest.route("5001", "")).setup();
        // The recommendations are requested after the load, so the test waits for the request to
        // appear before reading it.
        waitFor(() -> request("v2/product/rand") != null);
        assertTrue(request("v2/product/rand"), sent("v2/product/rand", "latitude=39.99", "longitude=116.48"));
    }

    @Test
    public void aProductWithAnEmptyCommentCountStaysOpenWithoutAskingForComments() throws Exception {
        // An empty string as the comment count, rather than a number, is the case under test.
        answer("v1.1/product/5001", GoodsDetailAllActivityTest.PRODUCT.replace("\"buyStatus\":1", "\"buyStatus\":1,\"commentNum\":\"\""));
        answer("v2.1/product/5001/tickets", "{\"code\":\"0\",\"data\":{\"list\":[{\"showText\":\"今日可订\",\"tickets\":["
                + "{\"ticketId\":\"T1\",\"showPrice\":\"268\",\"realStock\":9}]}],\"ticketsInfo\":[{\"ticketId\":\"T1\","
                + "\"ticketName\":\"双人亲子票\"}]}}");
        final Activity detail = Robolectric.buildActivity(GoodsT5DetailActivity.class,
                GoodsDetailAllActivityTest.route("5001", "")).setup().get();
        // the ticket rows show in the same answer that then reads the comment count
        waitFor(() -> showsText(detail, "双人亲子票"));
        // An extra idle, so work queued after the ticket rows has run before the checks.
        idle();

        assertTrue("the detail closed", !detail.isFinishing());
        // With an empty count, the screen must neither finish nor request the comment list.
        assertTrue("comments were asked for", !sent("v1/product/5001/comments"));
    }

    @Test
    public void aDistributedProductsTimelineShareUsesTheShareImageTheServerGives() throws Exception {
        logIn("tk1");
        answer("v1.1/product/5001", GoodsDetailAllActivityTest.PRODUCT.replace("\"buyStatus\":1",
                "\"buyStatus\":1,\"commentNum\":\"0\",\"isDist\":1,\"leid\":\"L77\",\"distCommission\":\"12\",\"distText\":\"野生动物园亲子游\""));
        answer("v2.1/product/5001/tickets", "{\"code\":\"0\",\"data\":{}}");
        // The share image is under the app's own server base.
        answer("v1/product/5001/dist/shareurl", "{\"code\":\"0\",\"data\":{\"distShareUrl\":\"" + ServerUrls.getServerBase()
                + "img/dist5001.png\"}}");
        final GoodsT5DetailActivity detail = Robolectric.buildActivity(GoodsT5DetailActivity.class,
                GoodsDetailAllActivityTest.route("5001", "")).setup().get();
        waitFor(() -> showsText(detail, "北京野生动物园亲子套票"));
        // the share link arrives after the product shows
        waitFor(() -> detail.distShareUrl != null);
        assertTrue(sent("v1/product/5001/dist/shareurl", "leid=L77"));

        clickText(detail.getWindow().getDecorView(), "分享");
        idle();
        // The share panel is a fragment dialog, found by its tag.
        DistShareActivity dialog = (DistShareActivity) detail.getFragmentManager().findFragmentByTag("DistShareActivity");
        clickText(dialog.getDialog().getWindow().getDecorView(), "朋友圈");
        waitFor(AppTestBase::weChatAskedToSend);
        // Once WeChat has been asked to send, the latest toast must not be the dist_hint10 string.
        assertNotEquals(detail.getString(R.string.dist_hint10), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTicketRowTapOpensItsPopup() throws Exception {
        answer("v1.1/product/5001", GoodsDetailAllActivityTest.PRODUCT.replace("\"buyStatus\":1", "\"buyStatus\":1,\"commentNum\":\"0\""));
        // The ticket info carries a use instruction of type 1, and the popup must show its nested
        // value.
        answer("v2.1/product/5001/tickets", "{\"code\":\"0\",\"data\":{\"list\":[{\"showText\":\"今日可订\",\"tickets\":["
                + "{\"ticketId\":\"T1\",\"showPrice\":\"268\",\"realStock\":9}]}],\"ticketsInfo\":[{\"ticketId\":\"T1\","
                + "\"ticketName\":\"双人亲子票\",\"useInstructionJson\":{\"useInstruction\":[{\"type\":1,\"key\":\"入园方式\","
                + "\"value1\":[{\"key\":\"入园\",\"value\":\"刷身份证入园\"}]}]}}]}}");
        final Activity detail = Robolectric.buildActivity(GoodsT5DetailActivity.class,
                GoodsDetailAllActivityTest.route("5001", "")).setup().get();
        waitFor(() -> showsText(detail, "双人亲子票"));

        clickText(detail.getWindow().getDecorView(), "双人亲子票");
        idle();
        // The popup is a PopupWindow, read from the application shadow after idling.
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(showsText(popup, "刷身份证入园"));
    }

    @Test
    public void aClosedDetailDoesNotAskForItsFavouriteOnALaterLogin() throws Exception {
        answer("v1.1/product/5001", GoodsDetailAllActivityTest.PRODUCT);
        answer("v1/sms/sendcode", "{\"code\":\"0\"}");
        answer("v1/phone/login", "{\"code\":\"0\",\"data\":{\"token\":\"tk-9f2\",\"unique\":\"u1024\"}}");
        ActivityController<GoodsT5DetailActivity> detail = Robolectric.buildActivity(GoodsT5DetailActivity.class,
                GoodsDetailAllActivityTest.route("5001", "")).setup();
        waitFor(() -> showsText(detail.get(), "北京野生动物园亲子套票"));
        // The detail is destroyed before the login, so nothing it set up may still act on the
        // login.
        detail.pause().stop().destroy();

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement is accepted first, then a code is requested and entered. The test expects
        // the login to finish without a further tap.
        clickText(login.getWindow().getDecorView(), "同意");
        idle();
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800138000");
        login.findViewById(R.id.tvObtainCode).performClick();
        waitFor(() -> request("v1/sms/sendcode") != null);
        ((EditText) login.findViewById(R.id.et_login_code)).setText("4821");
        waitFor(login::isFinishing);
        // About half a second of idling (50 rounds of 10 ms) lets any delayed request after login
        // go out before the check.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(10);
        }
        assertFalse(sent("v1/product/5001/is-favorite"));
    }
}
