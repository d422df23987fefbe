/*
 * Drives a cold start from the launcher to a product page. The launcher intent opens
 * SplashActivity, which must start MainActivity. The privacy dialog is accepted, and the home list
 * is scrolled until the product from the canned v2/indexselected reply appears. Tapping that
 * product must start a page whose url carries its id.
 */
package com.bj.developer.lexueying;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
    @Test
    public void launcherOpensHomeTabWithTheServersGoods() throws Exception {
        // v3/indextop gets a bare success body with no data, so only the selected list supplies
        // rows to the home tab.
        answer("v3/indextop", "{\"code\":\"0\"}");
        answer("v2/indexselected", "{\"code\":\"0\",\"data\":{\"list\":[{\"productId\":\"7\","
                + "\"productName\":\"亲子农场一日游\",\"showPrice\":\"99\",\"groupActivity\":{},\"image\":\"\",\"buyStatus\":1}],\"top10\":[]}}");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the exact intent the splash screen started, so any extras the
        // splash set are kept.
        final Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        DialogFragment privacy = (DialogFragment) main.getFragmentManager().findFragmentByTag("privateFragment");
        assertNotNull(privacy);
        // The privacy dialog is found by its tag and accepted with its right button before the
        // list is used.
        privacy.getDialog().findViewById(R.id.tvDialogRight).performClick();

        final RecyclerView list = main.findViewById(R.id.xrvFirst);
        scrollUntilShown(list, "亲子农场一日游");
        // The first load of the selected list must ask for page 1.
        assertTrue(request("v2/indexselected").contains("page=1"));

        clickText(list, "亲子农场一日游");
        Intent goods = Shadows.shadowOf(main).getNextStartedActivity();
        // Id 7 from the canned reply must show up in the started intent's url; the url is also the
        // failure message.
        assertTrue(goods.getStringExtra("url"), goods.getStringExtra("url").contains("info?id=7"));
    }
}
