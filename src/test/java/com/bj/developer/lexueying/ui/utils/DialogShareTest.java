/*
 * A Robolectric test that shares a lottery to WeChat. It opens the lottery detail for act A1001
 * through Navigator, with a detail reply given for that act, and clicks "分享". It then finds the
 * DialogShareFragment by its tag and clicks the WeChat icon. It passes once weChatAskedToSend
 * holds, wxApi is set and the sheet has left the activity.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.Activity;
import android.app.Application;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.lottery.LotteryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.config2.ServerUrls;
import app.util2.Navigator;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class DialogShareTest extends AppTestBase {

    @Test
    public void sharingALotteryToWeChatFriendsSendsTheMiniProgramCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        answer("v1/group-lottery/act/A1001", "{\"code\":\"0\",\"data\":{\"actSn\":\"A1001\",\"phaseId\":\"P3\","
                + "\"actName\":\"亲子草莓采摘双人票\",\"showPrice\":\"1\",\"status\":2,\"shareText\":\"1元抢草莓采摘双人票\","
                + "\"shareImage\":\"" + ServerUrls.getServerBase() + "img/a1-share.jpg\"}}");

        Navigator.openLotteryDetail(app, "A1001");
        // Navigator was called with the Application as context, so the started Intent is read from
        // the Application's shadow.
        final Activity detail = Robolectric.buildActivity(LotteryDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(detail, "亲子草莓采摘双人票"));
        clickText(detail.getWindow().getDecorView(), "分享");
        // A committed fragment transaction is applied later on the main thread, so the sheet is
        // looked up only after idle().
        idle();
        final DialogShareFragment sheet = (DialogShareFragment) detail.getFragmentManager()
                .findFragmentByTag("btnIvHotelShareRight");
        assertNotNull(sheet);

        sheet.getDialog().findViewById(R.id.iv_share_wechat).performClick();
        waitFor(AppTestBase::weChatAskedToSend);
        assertNotNull(sheet.wxApi);
        // The sheet removes itself after sending, so the test waits for isAdded() to turn false.
        waitFor(() -> !sheet.isAdded());
    }
}
