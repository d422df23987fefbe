/*
 * Tests the browse history list opened through the Navigator: rows from the want/products answer,
 * the category tab that reloads from page 1, row taps opening the web detail, and rebinding a
 * recycled row. The last test checks that a destroyed list does not reload when a login event is
 * posted on the EventBus. openHistory returns the controller so a test can drive the lifecycle
 * itself.
 */
package com.bj.developer.lexueying.ui.model.history;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.util2.Navigator;
import bus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HistoryListActivityTest extends AppTestBase {

    @Test
    public void showsBrowsedGoodsAndATabFiltersThem() throws Exception {
        answer("v1/want/products", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1},\"wantedIds\":[],\"list\":["
                + "{\"productId\":\"301\",\"productName\":\"延庆世园公园亲子游\",\"showPrice\":\"88\",\"crossPrice\":\"120\",\"image\":\"\",\"address\":\"延庆区\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openHistoryList(host);
        final Activity history = Robolectric.buildActivity(HistoryListActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();

        final View list = history.findViewById(R.id.xrvHistoryList);
        waitFor(() -> showsText(list, "延庆世园公园亲子游"));
        // The tab reloads with firstCid 46 and starts again at page 1.
        clickText(list, "分类46");
        waitFor(() -> sent("v1/want/products", "firstCid=46", "page=1"));

        waitFor(() -> showsText(list, "延庆世园公园亲子游"));
        clickText(list, "延庆世园公园亲子游");
        Intent detail = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(WebDetailActivity2.class.getName(), detail.getComponent().getClassName());
        // A row tap opens the product's web page, keyed by productId 301.
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").contains("info?id=301"));
    }

    /** Opens the browse history through the Navigator, as the app opens it. */
    private ActivityController<HistoryListActivity> openHistory() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openHistoryList(host);
        return Robolectric.buildActivity(HistoryListActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup();
    }

    @Test
    public void aRowWithoutSalesShowsNoPriceOfTheRowBefore() throws Exception {
        answer("v1/want/products", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1},\"wantedIds\":[],\"list\":["
                + "{\"productId\":\"301\",\"productName\":\"延庆世园公园亲子游\",\"saleNum\":\"5\",\"showPrice\":\"88\",\"image\":\"\"}]}}");
        final View list = openHistory().get().findViewById(R.id.xrvHistoryList);
        waitFor(() -> showsText(list, "88"));

        // This answer replaces the first, so the tab reload returns only a row with no saleNum or
        // showPrice.
        answer("v1/want/products", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1},\"wantedIds\":[],\"list\":["
                + "{\"productId\":\"302\",\"productName\":\"怀柔农家院\",\"image\":\"\"}]}}");
        clickText(list, "分类46");
        waitFor(() -> showsText(list, "怀柔农家院"));
        // The new row must not keep the 88 shown by the previous row.
        assertTrue(!showsText(list, "88"));
    }

    @Test
    public void aClosedListDoesNotReloadOnALaterLogin() throws Exception {
        answer("v1/want/products", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1},\"wantedIds\":[],\"list\":["
                + "{\"productId\":\"301\",\"productName\":\"延庆世园公园亲子游\",\"image\":\"\"}]}}");
        ActivityController<HistoryListActivity> history = openHistory();
        final View list = history.get().findViewById(R.id.xrvHistoryList);
        waitFor(() -> showsText(list, "延庆世园公园亲子游"));
        // Finished and then destroyed, so the activity has gone through its full teardown before
        // the login.
        history.get().finish();
        history.pause().stop().destroy();

        // Cleared so that only requests made after the login count.
        requests.clear();
        logIn("tk1");
        // The login is announced with the user_login event. Idling plus half a second of sleep
        // gives any reload time to go out.
        EventBus.getInstance().post("user_login", "");
        idle();
        Thread.sleep(500);
        assertTrue(requests.toString(), request("v1/want/products") == null);
    }
}
