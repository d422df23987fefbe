/*
 * Drives CouponDetailActivity the way the app opens it: open() sends a CouponData through
 * Navigator.openCouponDetail, takes the intent the application was asked to start, and builds the
 * activity from that intent under Robolectric. One test taps 去使用 and checks that the coupon id
 * reaches GoodsUsableListActivity. The other logs in, queues a success reply for the unlock
 * endpoint, taps 解绑, confirms in the couponRetreat dialog, and checks that a POST carried the
 * userWhCouponId.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.app.DialogFragment;
import android.content.Intent;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.ui.model.coupon.GoodsUsableListActivity;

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
public class CouponDetailActivityTest extends AppTestBase {
    private CouponDetailActivity open(CouponData coupon) {
        Navigator.openCouponDetail(RuntimeEnvironment.getApplication(), coupon, 0);
        // Reading the started intent, rather than building one by hand, means the extras and their
        // keys are exactly the ones Navigator writes.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
    }

    @Test
    public void useOpensTheGoodsTheCouponIsGoodFor() {
        CouponData coupon = new CouponData();
        coupon.couponId = "C7";
        coupon.showPrice = "20";
        coupon.use = 2;
        coupon.useBtnurl = 2;
        CouponDetailActivity activity = open(coupon);
        assertTrue(showsText(activity, "C7"));

        clickText(activity.getWindow().getDecorView(), "去使用");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsUsableListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C7", next.getStringExtra("couponId"));
    }

    @Test
    public void removingAWhCouponSendsItsId() throws Exception {
        logIn("tk1");
        answer("v1/whcoupon/unlock", "{\"code\":\"0\"}");
        CouponData coupon = new CouponData();
        coupon.couponId = "W3";
        coupon.showPrice = "50";
        // The coupon has discountType 2 and a userWhCouponId; that id is the value the unlock
        // request below must carry.
        coupon.discountType = 2;
        coupon.userWhCouponId = "UW31";
        final CouponDetailActivity activity = open(coupon);

        clickText(activity.getWindow().getDecorView(), "解绑");
        // Lets the click's queued work run, so the dialog fragment is added before it is looked up
        // by its tag.
        idle();
        DialogFragment confirm = (DialogFragment) activity.getFragmentManager().findFragmentByTag("couponRetreat");
        confirm.getDialog().findViewById(R.id.tvDialogRight).performClick();
        // The screen finishing shows that the unlock reply was handled, so the recorded request is
        // read only after that.
        waitFor(() -> activity.isFinishing());
        String sent = request("v1/whcoupon/unlock");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("userWhCouponId=UW31"));
    }
}
