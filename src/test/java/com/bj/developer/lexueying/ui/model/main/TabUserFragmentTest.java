/*
 * Checks the mine tab of the main screen, once with a user stored directly in AppConfigStore and
 * once with none. Logged in, the v2/my reply's counts and texts must appear and each entry opens
 * its own screen. Logged out, the user entries open LoginActivity. tapAndGetStarted clicks by
 * label, idles and consumes the next started intent, so each call sees only the screen its own tap
 * opened.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.app.Activity;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.UserBean;
import com.bj.developer.lexueying.ui.model.consignee.user.ListUConsigneeActivity;
import com.bj.developer.lexueying.ui.model.msg.MessageListAcivity;
import com.bj.developer.lexueying.ui.model.set.SetActivity;
import com.bj.developer.lexueying.ui.model.user.LoginActivity;
import com.bj.developer.lexueying.ui.model.user.MyDistOrderActivity;
import com.bj.developer.lexueying.ui.model.user.UserTravelListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.util2.AppConfigStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabUserFragmentTest extends AppTestBase {
    @Test
    public void loggedInShowsTheUserAndTheServersCountsAndEntriesOpenTheirScreens() throws Exception {
        UserBean user = new UserBean();
        user.token = "tk-9f2";
        user.nickname = "小乐妈妈";
        user.phone = "13800138000";
        // The user is stored before the tab opens, so the tab reads a logged-in state from its
        // first render.
        AppConfigStore.getInstance(RuntimeEnvironment.getApplication()).setUser(user);
        // unpaiedNum 2 is expected to show tv_user_not_pay. avaDesc and orderDesc are expected on
        // screen word for word.
        answer("v2/my", "{\"code\":\"0\",\"data\":{\"order\":{\"unpaiedNum\":2},"
                + "\"coupon\":{\"avaNum\":3,\"avaDesc\":\"3张可用\"},\"lottery\":{\"orderDesc\":\"1个待开奖\"}}}");
        Activity main = openMineTab();

        // The wait is on 3张可用 because only the v2/my reply supplies it. The nickname and lottery
        // text are then checked without waiting.
        waitFor(() -> showsText(main, "3张可用"));
        assertTrue(showsText(main, "小乐妈妈"));
        assertTrue(showsText(main, "1个待开奖"));
        assertTrue(main.findViewById(R.id.tv_user_not_pay).isShown());

        assertEquals(SetActivity.class.getName(), tapAndGetStarted(main, "设置"));
        assertEquals(ListUConsigneeActivity.class.getName(), tapAndGetStarted(main, "收货地址"));
        assertEquals(UserTravelListActivity.class.getName(), tapAndGetStarted(main, "出行人"));
        assertEquals(MessageListAcivity.class.getName(), tapAndGetStarted(main, "我的消息"));
        assertEquals(MyDistOrderActivity.class.getName(), tapAndGetStarted(main, "我的分销"));
    }

    @Test
    public void loggedOutItOffersLoginAndTheUserEntriesOpenLogin() throws Exception {
        Activity main = openMineTab();
        assertTrue(showsText(main, "登录/注册"));
        // Each of these three entries must divert to LoginActivity while no user is stored.
        assertEquals(LoginActivity.class.getName(), tapAndGetStarted(main, "收货地址"));
        assertEquals(LoginActivity.class.getName(), tapAndGetStarted(main, "出行人"));
        assertEquals(LoginActivity.class.getName(), tapAndGetStarted(main, "我的消息"));
    }

    private static String tapAndGetStarted(Activity main, String word) {
        clickText(main.getWindow().getDecorView(), word);
        idle();
        return Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
}
