package com.bj.developer.lexueying.ui.model.sql;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.ui.model.hotel.HotelMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoodDetailMapTest extends AppTestBase {

    @Test
    public void theTrafficTabOfAPlaceWithCoordinatesOpensItsMap() throws Exception {
        answer("v1/product/603", "{\"code\":\"0\",\"data\":{\"productId\":\"603\",\"templateId\":\"2\",\"productName\":\"湖畔亲子酒店\","
                + "\"showPrice\":\"399\",\"buyStatus\":1,\"commentNum\":\"0\",\"latitude\":40.35,\"longitude\":116.02,"
                + "\"detail\":[{\"tabName\":\"交通信息\",\"content\":\"<p>自驾约一小时</p>\"}]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtra("goods_id", "603").putExtra("template_id", 2);
        final Activity detail = Robolectric.buildActivity(GoodDetailActivity.class, open).setup().get();

        waitFor(() -> showsText(detail, "交通信息") && showsText(detail, "查看地图"));
        clickText(detail.getWindow().getDecorView(), "查看地图");
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelMapActivity.class.getName(), next.getComponent().getClassName());
    }
}
