/*
 * Checks that Navigator.openGoodsList passes the comma-separated product ids, the sort flag and
 * the title through to GoodsListActivity. GoodsListActivity must then request v1/item with
 * productIdstr and needSort and show both returned products under that title.
 */
package com.bj.developer.lexueying.ui.model.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.util2.Navigator;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest extends AppTestBase {

    @Test
    public void listsTheGoodsOfTheItemUnderItsTitle() throws Exception {
        answer("v1/item", "{\"code\":\"0\",\"data\":{\"list\":["
                + "{\"productId\":\"101\",\"productName\":\"古北水镇温泉亲子房\",\"showPrice\":\"699\",\"groupActivity\":{},\"image\":\"\",\"buyStatus\":1},"
                + "{\"productId\":\"102\",\"productName\":\"密云南山滑雪亲子票\",\"showPrice\":\"199\",\"groupActivity\":{},\"image\":\"\",\"buyStatus\":1}]}}");
        // A plain Robolectric activity hosts the start, so the intent Navigator builds can be read
        // back from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openGoodsList(host, "101,102", 2, "温泉亲子精选");
        Intent open = Shadows.shadowOf(host).getNextStartedActivity();
        final Activity list = Robolectric.buildActivity(GoodsListActivity.class, open).setup().get();

        final RecyclerView goods = list.findViewById(R.id.xrvGoodsList);
        waitFor(() -> showsText(goods, "古北水镇温泉亲子房"));
        // The second product may be below the visible rows, so the list is scrolled until it
        // appears.
        scrollUntilShown(goods, "密云南山滑雪亲子票");
        assertTrue(showsText(list, "温泉亲子精选"));
        // The ids string and the sort flag 2 must reach the request unchanged.
        assertTrue(sent("v1/item", "productIdstr=101,102", "needSort=2"));
    }
}
