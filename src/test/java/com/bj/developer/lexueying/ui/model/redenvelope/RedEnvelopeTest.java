/*
 * Opens a red envelope by its code and checks three things: the envelope is fetched from the
 * server with that code, the amount from the reply is shown, and tapping 分享红包 asks WeChat to send
 * it.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.config2.ServerUrls;
import app.util2.Navigator;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest extends AppTestBase {

    @Test
    public void openedEnvelopeShowsItsAmountAndSharesItToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        answer("v1/share-bonus/get", "{\"code\":\"0\",\"data\":{\"status\":1,\"showPrice\":\"8.88\","
                + "\"userShareBonusSn\":\"USB20240601\",\"shareInfo\":{\"shareText\":\"我抢到了亲子游红包，快来一起领\","
                + "\"shareImage\":\"" + ServerUrls.getServerBase() + "img/bonus.jpg\"}}}");

        // Navigator only starts an intent from the application. The test takes that intent from
        // the shadow and builds the activity from it, so the bonusSn the request must carry comes
        // from the extras Navigator wrote.
        Navigator.openRedEnvelopeIn(app, "RB001");
        final Activity envelope = Robolectric.buildActivity(RedEnvelopeInActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        final TextView amount = envelope.findViewById(R.id.tv_red_title2);
        // The amount is polled rather than asserted at once because it appears only after the
        // reply is handled. The expected 8.88 is the showPrice in the canned reply above.
        waitFor(() -> amount.isShown() && "你已获得8.88元红包".contentEquals(amount.getText()));
        assertTrue(sent("v1/share-bonus/get", "bonusSn=RB001"));

        clickText(envelope.getWindow().getDecorView(), "分享红包");
        // Sharing is checked through the base class's WeChat hook, not through a started activity.
        waitFor(AppTestBase::weChatAskedToSend);
    }
}
