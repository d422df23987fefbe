/*
 * Robolectric tests of the category tab on the main screen, each driven through MainActivity and
 * canned answers for the products endpoint. Each test registers its answers, clicks the tab button
 * and lets the main looper run 200 ms so the tab applies its category. It then polls with waitFor
 * until the tab strip, the pager or the EmptyLayout reaches the expected state. The cases cover
 * switching tabs, the back-to-top control on a long list, the error state with retry, an empty
 * category list, and a location fix that arrives after the screen is destroyed.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerFirstIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import common.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TabTypeFragment2Test extends AppTestBase {

    /**
     * Builds one category's JSON: the given cid and name, a single tab named 全部分类 with an empty
     * list, and one product priced 199 whose id is the cid followed by 01, so category("2", ...)
     * yields productId 201.
     */
    private static String category(String cid, String name, String product) {
        return "{\"firstCid\":\"" + cid + "\",\"firstCname\":\"" + name + "\",\"tabList\":[{\"tabId\":\"1\",\"tabName\":\"全部分类\",\"list\":[]}],\"products\":[{\"productId\":\"" + cid
                + "01\",\"productName\":\"" + product + "\",\"showPrice\":\"199\",\"groupActivity\":{},\"image\":\"\",\"buyStatus\":1}]}";
    }

    @Test
    public void categoriesFromServerShowAndChosenCategoryLoadsItsProducts() throws Exception {
        answer("v3/indextop", "{\"code\":\"0\"}");
        // Both categories arrive in one answer, and the same canned answer also serves the later
        // request for category 2.
        answer("v2.1/products", "{\"code\":\"0\",\"data\":{\"list\":[" + category("1", "周边游", "怀柔亲子农庄")
                + "," + category("2", "亲子酒店", "密云温泉亲子房") + "],\"pageInfo\":{\"totalNumber\":1}}}");
        final MainActivity main = TabFirstFragment2Test.startMain();
        main.findViewById(R.id.btn_main_type).performClick();
        // the tab applies the chosen category 200 ms after the switch
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        final ViewPagerFirstIndicator tabs = main.findViewById(R.id.viewPagerFirstIndicator);
        waitFor(() -> showsText(tabs, "周边游") && showsText(tabs, "亲子酒店"));
        final View pager = main.findViewById(R.id.vpTypeData);
        // The first category is the one on show, so its product appears before any tab is touched.
        waitFor(() -> showsText(pager, "怀柔亲子农庄"));

        // Child 1 of the tab container is the second category, 亲子酒店 with cid 2.
        tabs.tabContainer.getChildAt(1).performClick();
        waitFor(() -> sent("v2.1/products", "firstCid=2", "page=1"));
        waitFor(() -> showsText(pager, "密云温泉亲子房"));
    }

    @Test
    public void backToTopShowsOnlyFarDownTheListAndTakesItBackToTheTop() throws Exception {
        StringBuilder goods = new StringBuilder();
        // Sixty products named 亲子农庄1 to 亲子农庄60, with a comma before every item but the first, make
        // the list long enough for the back-to-top control to come into play.
        for (int i = 1; i <= 60; i++) {
            goods.append(i > 1 ? "," : "").append("{\"productId\":\"").append(i).append("\",\"productName\":\"亲子农庄")
                    .append(i).append("\",\"showPrice\":\"199\",\"groupActivity\":{},\"image\":\"\",\"buyStatus\":1}");
        }
        answer("v3/indextop", "{\"code\":\"0\"}");
        answer("v2.1/products", "{\"code\":\"0\",\"data\":{\"list\":[{\"firstCid\":\"1\",\"firstCname\":\"周边游\",\"tabList\":"
                + "[{\"tabId\":\"1\",\"tabName\":\"全部分类\",\"list\":[]}],\"products\":[" + goods + "]}],\"pageInfo\":{\"totalNumber\":1}}}");
        final MainActivity main = TabFirstFragment2Test.startMain();
        main.findViewById(R.id.btn_main_type).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        final View pager = main.findViewById(R.id.vpTypeData);
        waitFor(() -> showsText(pager, "亲子农庄1"));
        // Right after the first load the list sits at its top, where the back-to-top text must not
        // be seen.
        assertFalse(seesText(pager, "回到顶部"));

        final RecyclerView list = pager.findViewById(R.id.xrvTypeList);
        scrollDownAndTapToTop(list, pager);
        // After the tap the first product is back in view and the control has gone again.
        waitFor(() -> showsText(pager, "亲子农庄1") && !seesText(pager, "回到顶部"));
    }

    @Test
    public void failedCategoriesShowTheErrorStateAndRetryLoadsThem() throws Exception {
        // No products answer is registered before the first load, and the test expects that load
        // to end in the EmptyLayout's error view.
        answer("v3/indextop", "{\"code\":\"0\"}");
        final MainActivity main = TabFirstFragment2Test.startMain();
        main.findViewById(R.id.btn_main_type).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        final EmptyLayout state = main.findViewById(R.id.elMainType);
        waitFor(() -> state.errorView != null && state.errorView.isShown());

        // The categories answer is registered only now, before the retry tap, and it carries no
        // pageInfo.
        answer("v2.1/products", "{\"code\":\"0\",\"data\":{\"list\":[" + category("1", "周边游", "怀柔亲子农庄") + "]}}");
        state.errorView.findViewById(R.id.btnError).performClick();
        final ViewPagerFirstIndicator tabs = main.findViewById(R.id.viewPagerFirstIndicator);
        // Retry counts as working only when the category tab is shown and the error view is hidden
        // again.
        waitFor(() -> showsText(tabs, "周边游") && !state.errorView.isShown());
    }

    @Test
    public void noCategoriesShowTheScreenWithNoTabs() throws Exception {
        answer("v3/indextop", "{\"code\":\"0\"}");
        // An empty category list must count as a load that worked: no error view and no tabs.
        answer("v2.1/products", "{\"code\":\"0\",\"data\":{\"list\":[]}}");
        final MainActivity main = TabFirstFragment2Test.startMain();
        main.findViewById(R.id.btn_main_type).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // the loading dialog closes once the answer is handled
        waitFor(() -> sent("v2.1/products") && !ShadowDialog.getLatestDialog().isShowing());
        final EmptyLayout state = main.findViewById(R.id.elMainType);
        assertFalse("the error state shows instead of the screen", state.errorView != null && state.errorView.isShown());
        final ViewPagerFirstIndicator tabs = main.findViewById(R.id.viewPagerFirstIndicator);
        assertEquals(0, tabs.tabContainer.getChildCount());
    }
    @Test
    public void aLocationFixAfterTheScreenIsGoneSortsNothing() throws Exception {
        answer("v3/indextop", "{\"code\":\"0\"}");
        // The one category carries a sort tab named 排序 whose second entry, 离我最近, sits at position
        // 1, and the category has no products.
        answer("v2.1/products", "{\"code\":\"0\",\"data\":{\"list\":[{\"firstCid\":\"1\",\"firstCname\":\"周边游\",\"tabList\":"
                + "[{\"tabId\":\"4\",\"tabName\":\"排序\",\"list\":[{\"id\":\"1\",\"name\":\"智能排序\"},{\"id\":\"5\",\"name\":\"离我最近\"}]}],"
                + "\"products\":[]}],\"pageInfo\":{\"totalNumber\":1}}}");
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled("gps", true);
        PrefsHelper.getInstance(app).putBoolean("key_guide_first_private", false);
        // The ActivityController is kept, not just the activity, so the test can later pause, stop
        // and destroy it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("jumpType", 1)).setup();
        main.get().findViewById(R.id.btn_main_type).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // the filter row is on the category's page, made once the categories are in
        waitFor(() -> main.get().findViewById(R.id.viewPagerSecondIndicator) != null
                && showsText(main.get().findViewById(R.id.viewPagerSecondIndicator), "排序"));
        clickText(main.get().findViewById(R.id.viewPagerSecondIndicator), "排序");
        // The sort options sit in the GridView of the latest popup window, which the tap on 排序
        // opens.
        GridView sorts = Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lvPopTypeCommon);
        BDLocation fix = new BDLocation();
        fix.setLatitude(39.99);
        fix.setLongitude(116.48);
        // The fix is set on LocationClient only around the item click and is cleared with null
        // right after it.
        LocationClient.setStandInLocation(fix);
        // Position 1 picks 离我最近 from the sort list.
        sorts.performItemClick(null, 1, 1);
        LocationClient.setStandInLocation(null);
        // the user leaves before the fix comes
        main.pause().stop().destroy();
        // Requests recorded up to the destroy are dropped, so only those sent afterwards count.
        requests.clear();
        idle();
        // the list's request would go out on another thread
        Thread.sleep(500);
        // No products request may go out for the late fix; the assertion message lists whatever
        // was sent.
        assertFalse(requests.toString(), sent("v2.1/products"));
    }
}
