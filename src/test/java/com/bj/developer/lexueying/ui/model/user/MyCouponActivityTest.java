/*
 * Covers the My Coupons screen, which is opened through Navigator from a plain Activity and built
 * from the intent it started. The first test logs in, serves one coupon, and checks three things:
 * the usable tab asks with use=1, the second tab asks with use=2, and tapping a row opens
 * CouponDetailActivity carrying the CouponData. The second test stores a WeChat-login user whose
 * profile reply has an empty phone, and expects a 绑定手机号 prompt that leads to BindPhoneActivity.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.util2.AppConfigStore;
import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest extends AppTestBase {
    @Test
    public void usableAndUsedTabsListTheUsersCouponsAndOpenTheDetail() throws Exception {
        logIn("tk1");
        // One page holding one coupon; its name is the text the usable tab is waited on and later
        // tapped by.
        answer("v2/user/coupons", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"page\":1,\"pageSize\":10,\"totalNumber\":1,"
                + "\"totalPage\":1},\"list\":[{\"couponId\":\"C7\",\"couponName\":\"亲子游满减券\",\"showPrice\":\"20\","
                + "\"desc\":\"满200可用\",\"usedateStr\":\"2019.06.01-2019.06.30\",\"status\":101,\"use\":1,\"useBtnurl\":2}]}}");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openMyCoupons(mine);
        Intent intent = Shadows.shadowOf(mine).getNextStartedActivity();
        final MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();

        // fragments is read straight from the activity; index 0 is the tab shown first, and its
        // view is kept for the later tap.
        final View usable = activity.fragments.get(0).getView();
        waitFor(() -> showsText(usable, "亲子游满减券"));
        assertTrue(request("v2/user/coupons").contains("use=1"));

        // Clearing the requests makes request() below return the second tab's request, not the
        // first one, which uses the same path.
        requests.clear();
        ((ViewGroup) activity.findViewById(R.id.indicatorOrderMy)).getChildAt(1).performClick();
        waitFor(() -> request("v2/user/coupons") != null);
        assertTrue(request("v2/user/coupons").contains("use=2"));

        // The tap goes to the first tab's view, which still holds the coupon row.
        clickText(usable, "亲子游满减券");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the whole CouponData as a serializable extra under couponData.
        assertEquals("C7", ((CouponData) next.getSerializableExtra("couponData")).couponId);
    }

    @Test
    public void aWeChatUserWithoutAPhoneIsAskedToBindOne() throws Exception {
        // The user is stored directly instead of through logIn, so that loginType can be set to
        // WeChat.
        UserBean user = new UserBean();
        user.token = "tk1";
        user.loginType = UserBean.LOGIN_TYPE_WEIXIN;
        AppConfigStore.getInstance(RuntimeEnvironment.getApplication()).setUser(user);
        // The profile reply has an empty phone; together with the WeChat login type, this is what
        // the test expects to bring up the bind prompt.
        answer("v1/users", "{\"code\":\"0\",\"data\":{\"phone\":\"\"}}");
        answer("v2/user/coupons", "{\"code\":\"0\",\"data\":{\"list\":[]}}");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openMyCoupons(mine);
        final MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class,
                Shadows.shadowOf(mine).getNextStartedActivity()).setup().get();

        waitFor(() -> showsText(activity, "绑定手机号"));
        clickText(activity.getWindow().getDecorView(), "绑定手机号");
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
    }
}
