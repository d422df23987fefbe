/*
 * Checks the merchant and merchant-order screens against canned server replies. The nearby list is
 * queried around the saved home position and can switch to the device location. The order list and
 * its search send a keyword with page 1, and a percent sign in a package name must show unchanged.
 * The merchant search sends a keyword plus the device location, and an empty result must close the
 * list with a toast. The tests share static home-position fields on AppApplication, so the @After
 * step resets them.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1HomePosModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.util2.AppConfigStore;
import app.util2.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every test runs on a 411 by 891 dp screen configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BusinessTest extends AppTestBase {
    /**
     * One merchant with a distance, tags, an area and a single package; totalNumber 1 matches the
     * single list entry.
     */
    private static final String MERCHANTS = "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1},\"list\":[{"
            + "\"businessId\":\"B7\",\"businessName\":\"小蜜蜂亲子陶艺馆\",\"address\":\"朝阳区望京街9号\",\"dis\":1.2,"
            + "\"tags\":[\"陶艺\",\"亲子\"],\"areas\":[\"望京\"],\"image\":\"http://img.example/b7.jpg\",\"branchNums\":1,"
            + "\"packages\":[{\"name\":\"陶艺体验课\",\"desc\":\"双人99元\"}]}]}}";
    /**
     * One order with an empty courseInfo list. Its package name is the text the order tests wait
     * for, and the percent test swaps it by plain string replace.
     */
    private static final String ORDERS = "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1},\"list\":[{"
            + "\"orderSn\":\"BO20240601\",\"businessName\":\"小蜜蜂亲子陶艺馆\",\"packageName\":\"陶艺体验课（亲子双人）\","
            + "\"statusText\":\"待使用\",\"payPrice\":\"99\",\"useEnd\":\"2024-12-31\",\"courseInfo\":[]}]}}";

    /**
     * homePosData and defaultCount are static on AppApplication, so values set by one test could
     * carry over and change which position a later test's list queries around.
     */
    @After
    public void resetHomePosition() {
        AppApplication.homePosData = new V1HomePosModel.Data();
        AppApplication.defaultCount = 0;
    }

    @Test
    public void merchantsAroundTheHomePositionThenAroundMyLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        BDLocation fix = new BDLocation();
        fix.setLatitude(39.99);
        fix.setLongitude(116.48);
        // The device fix (39.99, 116.48) differs from the home position in the reply (40.01,
        // 116.47), so the coordinates in each query show which of the two was used.
        AppConfigStore.getInstance(app).setLocation(fix);
        answer("v1/user/home-pos", "{\"code\":\"0\",\"data\":{\"homeId\":\"H1\",\"name\":\"望京花园\","
                + "\"latitude\":40.01,\"longitude\":116.47}}");
        answer("v1/business", MERCHANTS);

        // Navigator starts the list from the application context, so the started intent is taken
        // from the application's shadow and built into a real activity.
        Navigator.openBusinessDetail(app, "", "周边亲子商家");
        final Activity list = Robolectric.buildActivity(BusinessListActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(list, "小蜜蜂亲子陶艺馆"));
        assertTrue(showsText(list, "周边亲子商家"));
        // The first query must use the home position, not the device fix.
        assertTrue(sent("v1/business", "latitude=40.01", "longitude=116.47"));

        // Switching to the home map must show the home's name; choosing my location afterwards
        // must send a second query with the device coordinates.
        clickText(list.getWindow().getDecorView(), list.getString(R.string.business_nav_homemap1));
        idle();
        assertTrue(showsText(list, "望京花园"));
        clickText(list.getWindow().getDecorView(), "我的位置");
        waitFor(() -> sent("v1/business", "latitude=39.99", "longitude=116.48"));
        // After the switch, defaultCount must read 1; the @After step sets it back to 0.
        assertEquals(Integer.valueOf(1), AppApplication.defaultCount);
    }

    @Test
    public void ordersListThenSearchByKeyword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        answer("v1/business/order/lists", ORDERS);
        // The reservation list gets an empty reply, so only the order list supplies rows.
        answer("v1/business/reservation/lists", "{\"code\":\"0\",\"data\":{\"list\":[]}}");

        Navigator.openBusinessOrderList(app, null);
        final Activity orders = Robolectric.buildActivity(BusinnessOrderListActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(orders, "陶艺体验课（亲子双人）"));

        // The search entry opens BusinnessSearchActivity. The keyword is submitted through the IME
        // search action on the field, not through a button.
        clickText(orders.getWindow().getDecorView(), "搜索");
        Intent intent = Shadows.shadowOf(orders).getNextStartedActivity();
        final Activity search = Robolectric.buildActivity(BusinnessSearchActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.etSearchContent);
        field.setText("陶艺");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> showsText(search, "陶艺体验课（亲子双人）"));
        // A search is a fresh query, so the keyword and page 1 must both be in the request.
        assertTrue(sent("v1/business/order/lists", "keyword=陶艺", "page=1"));
    }

    @Test
    public void anOrdersPackageNameWithAPercentSignShowsAsWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("tk-1");
        // Only the package name changes. The wait passes only once the text appears exactly as the
        // server sent it, percent sign included.
        answer("v1/business/order/lists", ORDERS.replace("陶艺体验课（亲子双人）", "亲子套餐享8折%"));
        answer("v1/business/reservation/lists", "{\"code\":\"0\",\"data\":{\"list\":[]}}");

        Navigator.openBusinessOrderList(app, null);
        final Activity orders = Robolectric.buildActivity(BusinnessOrderListActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> showsText(orders, "亲子套餐享8折%"));
    }

    @Test
    public void merchantSearchFindsByKeywordAroundMyLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No login here; only the device fix is set, and the request must carry it next to the
        // keyword.
        BDLocation fix = new BDLocation();
        fix.setLatitude(39.99);
        fix.setLongitude(116.48);
        AppConfigStore.getInstance(app).setLocation(fix);
        answer("v1/business", MERCHANTS);

        Navigator.openBusinessGoodsList(app);
        final Activity search = Robolectric.buildActivity(BusinessListGoodsActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.etSearchContent);
        field.setText("陶艺");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> showsText(search, "小蜜蜂亲子陶艺馆"));
        assertTrue(sent("v1/business", "keyword=陶艺", "latitude=39.99", "longitude=116.48"));
    }

    @Test
    public void noMerchantsNearbyTellsSoAndClosesTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The reply has a total of zero and an empty list.
        answer("v1/business", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":0},\"list\":[]}}");
        // A null id is passed here, where the first test passes an empty string.
        Navigator.openBusinessDetail(app, null, "周边亲子商家");
        final Activity list = Robolectric.buildActivity(BusinessListActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        // The list must finish itself, and the latest toast must be the no-goods string.
        waitFor(list::isFinishing);
        assertEquals(list.getString(R.string.tv_no_goods), ShadowToast.getTextOfLatestToast());
    }
}
