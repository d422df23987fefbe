/*
 * Tests the home tab of MainActivity: the top section from v3/indextop with its banner and menu
 * balls, the goods list from v2/indexselected with paging and distance sorting, a back-to-top
 * control, and an error state with retry. goods builds paged list replies, and startMain sets
 * key_guide_first_private to false and starts MainActivity with jumpType 1. The location set on
 * LocationClient is static, so clearLocation resets it after each test.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.SegmentView;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import common.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TabFirstFragment2Test extends AppTestBase {

    /**
     * Two topFocus banners and two menu balls with an empty template list. The banner count of 2
     * and the menu text 乐园门票 are checked against it.
     */
    private static final String TOP = "{\"code\":\"0\",\"data\":{\"topFocus\":[{\"image\":\"https://img.example.com/b1.jpg\",\"redirect\":\"\",\"redirectType\":0},"
            + "{\"image\":\"https://img.example.com/b2.jpg\",\"redirect\":\"\",\"redirectType\":0}],"
            + "\"menuBalls\":[{\"resourceName\":\"亲子酒店\",\"image\":\"\",\"redirect\":\"3\",\"redirectType\":2},"
            + "{\"resourceName\":\"乐园门票\",\"image\":\"\",\"redirect\":\"4\",\"redirectType\":2}],\"template\":{\"list\":[]}}}";

    @After
    public void clearLocation() {
        LocationClient.setStandInLocation(null);
    }

    /** A page of goods named "<prefix>1".."<prefix>n" out of total. */
    static String goods(String prefix, int n, int total) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // A comma goes before every item but the first. productId is the prefix's hash masked
            // to 16 bits with the index appended, so items under one prefix differ, and two
            // prefixes differ unless their masked hashes match.
            list.append(i > 1 ? "," : "").append("{\"productId\":\"").append(prefix.hashCode() & 0xffff).append(i)
                    .append("\",\"productName\":\"").append(prefix).append(i)
                    .append("\",\"showPrice\":\"99\",\"groupActivity\":{},\"image\":\"\",\"buyStatus\":1}");
        }
        // total becomes pageInfo.totalNumber. The tests pair 10 of 20 with a page=2 request and 10
        // of 10 with a list that stops.
        return "{\"code\":\"0\",\"data\":{\"list\":[" + list + "],\"top10\":[],\"pageInfo\":{\"totalNumber\":" + total + "}}}";
    }

    static MainActivity startMain() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("key_guide_first_private", false);
        // Static and package-visible, so other tests in this package can start the home screen the
        // same way.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("jumpType", 1)).setup().get();
    }

    @Test
    public void topSectionShowsDistanceFiltersByLocationAndEndLoadsNextPage() throws Exception {
        answer("v3/indextop", TOP);
        answer("v2/indexselected", goods("亲子农场", 10, 20));
        final Activity main = startMain();
        final RecyclerView list = main.findViewById(R.id.xrvFirst);
        // More than 10 adapter items with only 10 goods shows that the top section shares the
        // goods list's adapter.
        waitFor(() -> showsText(list, "乐园门票") && list.getAdapter().getItemCount() > 10);
        Banner banner = main.findViewById(R.id.sliderLayout);
        // The banner's first child is its ViewPager, and its count of 2 matches the two topFocus
        // entries.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // Scrolling to the last item and reporting an idle scroll state asks for more. With 10 of
        // 20 loaded, page=2 must be requested.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> sent("v2/indexselected", "page=2"));

        // Permission and an enabled GPS provider let the distance filter obtain the location set
        // on LocationClient below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf((LocationManager) main.getSystemService(Activity.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BDLocation here = new BDLocation();
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        LocationClient.setStandInLocation(here);
        // This reply's names differ from the first page's, so 近郊营地10 can appear only from the
        // distance-sorted request.
        answer("v2/indexselected", goods("近郊营地", 10, 10));
        ((SegmentView) main.findViewById(R.id.segmentView)).distanceView.performClick();
        // Distance sorting restarts at page 1 with sortId=2 and the 39.9 and 116.4 set above.
        waitFor(() -> sent("v2/indexselected", "page=1", "sortId=2", "lat=39.9", "lng=116.4"));
        scrollUntilShown(list, "近郊营地10");
    }

    /**
     * With 60 goods, scrollDownAndTapToTop can go far enough for the control to appear. After the
     * tap, the top section must show again and the control must be gone.
     */
    @Test
    public void backToTopShowsOnlyFarDownTheHomeListAndTakesItBackToTheTop() throws Exception {
        answer("v3/indextop", TOP);
        answer("v2/indexselected", goods("亲子农场", 60, 60));
        final Activity main = startMain();
        final View home = main.getWindow().getDecorView();
        final RecyclerView list = main.findViewById(R.id.xrvFirst);
        waitFor(() -> showsText(list, "亲子农场1"));
        // seesText is the check here, so the control must not be seen while the list is at the
        // top.
        assertFalse(seesText(home, "回到顶部"));

        scrollDownAndTapToTop(list, home);
        waitFor(() -> showsText(list, "乐园门票") && !seesText(home, "回到顶部"));
    }

    @Test
    public void failingTopSectionShowsErrorStateAndRetryReloads() throws Exception {
        // No reply is registered before start, so the top section fails and the error view must
        // show.
        final Activity main = startMain();
        final EmptyLayout empty = main.findViewById(R.id.elMainFirst);
        waitFor(() -> empty.errorView != null && empty.errorView.isShown());

        answer("v3/indextop", TOP);
        answer("v2/indexselected", goods("亲子农场", 10, 20));
        // Retry is tapped only after both replies are registered, so the reload can fill the list
        // and hide the error view.
        empty.errorView.findViewById(R.id.btnError).performClick();
        final RecyclerView list = main.findViewById(R.id.xrvFirst);
        waitFor(() -> showsText(list, "乐园门票") && !empty.errorView.isShown());
        // The spaces around /v3/indextop keep longer paths from matching. Exactly two requests
        // means the failed load and one retry, with no other refetch.
        assertEquals(2, requests.stream().filter(r -> r.contains(" /v3/indextop ")).count());
    }
}
