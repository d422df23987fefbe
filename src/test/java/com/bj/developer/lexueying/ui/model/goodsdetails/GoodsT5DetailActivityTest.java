package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.app.Activity;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsT5DetailActivityTest extends AppTestBase {

    @After
    public void resetSession() {
        AppApplication.sessionIndex = 0;
    }

    @Test
    public void showsTheServersProductNameAndPrice() throws Exception {
        answer("v1.1/product/5001", GoodsDetailAllActivityTest.PRODUCT);
        final Activity detail = Robolectric.buildActivity(GoodsT5DetailActivity.class,
                GoodsDetailAllActivityTest.route("5001", "")).setup().get();
        waitFor(() -> showsText(detail, "北京野生动物园亲子套票") && showsText(detail, "268"));
    }
}
