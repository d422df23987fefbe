/*
 * Serves a config whose open-screen ad has type 8 and starts MainActivity without storing any
 * user. It then waits for the dialog fragment tagged with MainActivity's simple name and taps the
 * first child of the dialog's content. The test expects LoginActivity to be the next activity
 * started.
 */
package com.bj.developer.lexueying;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.ViewGroup;

import com.bj.developer.lexueying.ui.model.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import common.PrefsHelper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OpenScreenCouponTest extends AppTestBase {

    @Test
    public void tappingTheOpenScreenCouponAsksAGuestToLogInForTheirCoupons() throws Exception {
        // Written before MainActivity is built, so any read during startup sees false.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("key_guide_first_private", false);
        answer("v1/index/config", "{\"code\":\"0\",\"data\":{\"openScreenAd\":{\"type\":8,\"id\":\"3\",\"t\":3600,"
                + "\"image\":\"http://img.example/618.jpg\"}}}");
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The config answer arrives on a network thread; waitFor idles the main looper until the
        // fragment appears and fails after 10 s.
        waitFor(() -> main.getFragmentManager().findFragmentByTag(MainActivity.class.getSimpleName()) != null);
        DialogFragment coupon = (DialogFragment) main.getFragmentManager().findFragmentByTag(MainActivity.class.getSimpleName());
        // The first child of android.R.id.content is the dialog's own root, and the first child of
        // that root is the view tapped below.
        ViewGroup content = (ViewGroup) ((ViewGroup) coupon.getDialog().getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(0).performClick();

        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
