/*
 * Robolectric check that the home screen's star-hotel button opens a list fed by the products
 * endpoint. The canned answer holds one category with firstCid 3 and a single product. The test
 * waits first for the tab's request and then for that product's name in the list.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.view.View;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabFiveStarHotelFragmentTest extends AppTestBase {

    @Test
    public void starHotelTabLoadsAndShowsItsHotels() throws Exception {
        answer("v3/indextop", "{\"code\":\"0\"}");
        answer("v2.1/products", "{\"code\":\"0\",\"data\":{\"list\":[{\"firstCid\":\"3\",\"firstCname\":\"超值房券\",\"tabList\":[],"
                + "\"products\":[{\"productId\":\"3101\",\"productName\":\"三亚五星亲子酒店房券\",\"showPrice\":\"899\","
                + "\"groupActivity\":{},\"image\":\"\",\"buyStatus\":1}]}],\"pageInfo\":{\"totalNumber\":1}}}");
        final MainActivity main = TabFirstFragment2Test.startMain();
        main.findViewById(R.id.btn_main_star_hotel).performClick();

        // The tab asks for a fixed pair of category ids and page 1; firstCid 3 matches the canned
        // category.
        waitFor(() -> sent("v2.1/products", "firstCid=3", "secCid=63", "page=1"));
        final View list = main.findViewById(R.id.xrvTypeList);
        waitFor(() -> showsText(list, "三亚五星亲子酒店房券"));
    }
}
