/*
 * Robolectric tests of how the app turns a push, a deep link, a clipboard text or a vendor channel
 * click into the screen to open. Pushes go through PushRedirect.jumpToPushActivity to
 * PushJumpActivity, which picks the target by redirect type. Deep links and vendor clicks go to
 * SplashActivity with the type and redirect as extras, and the splash passes them on to
 * MainActivity, which also reads links from the clipboard. routed and nextStartedOf read started
 * activities from the shadow application's queue, and the @After method resets a static flag
 * between tests.
 */
package com.bj.developer.lexueying.ui.model.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.SplashActivity;
import com.bj.developer.lexueying.ui.model.link.UriSchemeProcessActivity;
import com.bj.developer.lexueying.ui.model.lottery.LotteryDetailActivity;
import com.bj.developer.lexueying.ui.model.lottery.LotteryOrderDetailActivity;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

import app.util2.PushRedirect;
import common.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    @After
    public void resetRegistration() {
        // The flag is static on AppApplication, so without this reset a value set during one test
        // would still hold in the next.
        AppApplication.wxRegistered = false;
    }

    @Test
    public void pushOfARunningAppOpensTheScreenOfItsType() {
        Application app = RuntimeEnvironment.getApplication();
        // One running task whose base is MainActivity makes the app count as running for the push
        // hand-off.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        task.baseActivity = new ComponentName(app, MainActivity.class);
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));

        Intent lottery = routed("5", "A1001");
        assertEquals(LotteryDetailActivity.class.getName(), lottery.getComponent().getClassName());
        assertEquals("A1001", lottery.getStringExtra("goods_id"));

        // "source&type": the part before '&' is the source, kept as from_id
        Intent order = routed("push0601&7", "LO2024060101");
        assertEquals(LotteryOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("LO2024060101", order.getStringExtra("order_id"));
        // The source part is stored in the shared preferences under from_id.
        assertEquals("push0601", PrefsHelper.getInstance(app).getString("from_id"));

        // Type 3 opens the redirect itself as a web page url.
        Intent page = routed("3", "http://h5.example/topic/summer");
        assertEquals(WebDetailActivity2.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.example/topic/summer", page.getStringExtra("url"));
    }

    @Test
    public void unknownPushTypeAsksTheServerForANewVersion() throws Exception {
        answer("v3/indextop", "{\"code\":\"0\"}");
        answer("v2/indexselected", "{\"code\":\"0\",\"data\":{\"list\":[],\"top10\":[]}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        // the home screen checks the version once at start; the push must ask again
        waitFor(() -> request("v1/app/version") != null);
        // Cleared so the next wait only passes on a version request sent for the push.
        requests.clear();

        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushJumpActivity.class)
                .putExtra(PushRedirect.redirectType, "99").putExtra(PushRedirect.redirect, "x");
        Activity jump = Robolectric.buildActivity(PushJumpActivity.class, push).setup().get();
        waitFor(() -> request("v1/app/version") != null);
        // An unknown type starts no screen.
        assertNull(Shadows.shadowOf(jump).getNextStartedActivity());
    }

    @Test
    public void deepLinkStartsTheSplashWithItsRedirect() {
        Application app = RuntimeEnvironment.getApplication();
        // The query's one key is the redirect type and its value is the redirect, so 5=A1001 gives
        // type 5 and redirect A1001.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lexueying://open/a?5=A1001"));
        // Resolving the bare link checks that the manifest sends this scheme to
        // UriSchemeProcessActivity.
        assertEquals(UriSchemeProcessActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setComponent(new ComponentName(app, UriSchemeProcessActivity.class));

        Activity handler = Robolectric.buildActivity(UriSchemeProcessActivity.class, link).setup().get();
        Intent splash = Shadows.shadowOf(handler).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("5", splash.getStringExtra(PushRedirect.redirectType));
        assertEquals("A1001", splash.getStringExtra(PushRedirect.redirect));
        // A deep link is not a push, so the push extra is false; the default of true makes the
        // check fail if the extra is missing.
        assertFalse(splash.getBooleanExtra(PushRedirect.push, true));

        // the splash hands the redirect on to the home screen, which routes it
        Activity started = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent main = Shadows.shadowOf(started).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("5", main.getStringExtra(PushRedirect.redirectType));
        assertEquals("A1001", main.getStringExtra(PushRedirect.redirect));
    }

    @Test
    public void deepLinkKeepsTheEqualsSignsOfItsValue() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lexueying://open/a?3=http://h5.example/topic?id=7"))
                .setComponent(new ComponentName(app, UriSchemeProcessActivity.class));

        Activity handler = Robolectric.buildActivity(UriSchemeProcessActivity.class, link).setup().get();
        Intent splash = Shadows.shadowOf(handler).getNextStartedActivity();
        assertEquals("3", splash.getStringExtra(PushRedirect.redirectType));
        assertEquals("http://h5.example/topic?id=7", splash.getStringExtra(PushRedirect.redirect));
    }

    @Test
    public void clipboardLinkOfTheLastDayRoutesOnResumeAnOlderOneIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.getInstance(app).putBoolean("key_guide_first_private", false);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        long hourAgo = System.currentTimeMillis() - 3600 * 1000L;
        // The clip text is the copy time in milliseconds, then the marker $le$, then
        // type=redirect.
        clipboard.setPrimaryClip(ClipData.newPlainText("", hourAgo + "$le$5=A1001"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Intent routed = nextStartedOf(main, PushRedirect.redirectType);
        assertEquals("5", routed.getStringExtra(PushRedirect.redirectType));
        assertEquals("A1001", routed.getStringExtra(PushRedirect.redirect));
        // A routed clipboard link is cleared from the clipboard.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Forty-eight hours back, 48 * 3600 * 1000 = 172800000 ms, the link must route nothing,
        // yet it is cleared too.
        long twoDaysAgo = System.currentTimeMillis() - 48 * 3600 * 1000L;
        clipboard.setPrimaryClip(ClipData.newPlainText("", twoDaysAgo + "$le$5=A1002"));
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // nextStartedOf reads the application's queue, so the main passed in does not limit which
        // activity started the intent.
        assertNull(nextStartedOf(main, PushRedirect.redirectType));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void vendorChannelClickHandsItsMessageToTheSplash() {
        // The body extra nests the message under body and the routing fields under extra:
        // redirectType, redirect and from.
        Intent click = new Intent(RuntimeEnvironment.getApplication(), MipushTestActivity.class)
                .putExtra("body", "{\"body\":{\"title\":\"暑期亲子游特惠\",\"text\":\"草莓采摘双人票1元抢\"},"
                        + "\"extra\":{\"redirectType\":\"5\",\"redirect\":\"A1001\",\"from\":\"mipush\"}}");
        Activity vendor = Robolectric.buildActivity(MipushTestActivity.class, click).setup().get();
        idle();
        Intent splash = Shadows.shadowOf(vendor).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("5", splash.getStringExtra(PushRedirect.redirectType));
        assertEquals("A1001", splash.getStringExtra(PushRedirect.redirect));
        assertEquals("mipush", splash.getStringExtra(PushRedirect.fromKey));
        // Unlike the deep link, a vendor click counts as a push; the default of false makes a
        // missing extra fail.
        assertTrue(splash.getBooleanExtra(PushRedirect.push, false));
        assertTrue(vendor.isFinishing());
    }

    /** What the push hand-off activity opens for a push of this type, in a running app. */
    private static Intent routed(String type, String redirect) {
        Application app = RuntimeEnvironment.getApplication();
        // With null as the last argument, the call must start PushJumpActivity from the
        // application.
        PushRedirect.jumpToPushActivity(app, type, redirect, null);
        Intent push = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PushJumpActivity.class.getName(), push.getComponent().getClassName());
        Activity jump = Robolectric.buildActivity(PushJumpActivity.class, push).setup().get();
        // The hand-off activity finishes itself once it has started the target.
        assertTrue(jump.isFinishing());
        return Shadows.shadowOf(jump).getNextStartedActivity();
    }

    /** The next activity the app started (from any activity) that carries the extra, or null. */
    private static Intent nextStartedOf(Activity any, String extra) {
        // Each pass takes the next intent off the application's started-activity queue, so intents
        // without the extra are consumed and dropped; the loop ends with null once the queue is
        // empty.
        for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.hasExtra(extra)) {
                return next;
            }
        }
        return null;
    }
}
