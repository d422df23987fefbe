/*
 * Follows the distribution centre from the Mine tab's 我的分销 entry into MyDistOrderActivity. The
 * test waits for page 0 of its ViewPager to list products, taps 分享 on the product list, and checks
 * that DiskPosterActivity receives the product bean and shows its image. It then switches to page
 * 1 and checks that the orders appear there.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1DistProductList;
import com.bj.developer.lexueying.ui.model.user.fragment.DiskPosterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyDistOrderTest extends AppTestBase {

    @Test
    public void distributionCentreListsProductsAndOrdersAndSharingOpensThePoster() throws Exception {
        logIn("tk-1");
        Activity main = openMineTab();
        clickText(main.getWindow().getDecorView(), "我的分销");
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        final Activity centre = Robolectric.buildActivity(MyDistOrderActivity.class, intent).setup().get();
        // Runs pending work so the pager and its first page exist before they are looked up.
        idle();
        final ViewPager pager = centre.findViewById(R.id.vp_coupon);
        // Page 0 is the product list, and it is waited on until the first product's name appears.
        waitFor(() -> showsText(pager.getChildAt(0), "产品名称0"));

        RecyclerView products = pager.getChildAt(0).findViewById(R.id.xrvOrderList);
        clickText(products, "分享");
        Intent poster = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(DiskPosterActivity.class.getName(), poster.getComponent().getClassName());
        // The whole product bean travels to the poster screen as a serializable extra under
        // distProductBean.
        V1DistProductList.DistProductBean bean =
                (V1DistProductList.DistProductBean) poster.getSerializableExtra("distProductBean");
        assertEquals("产品名称0", bean.productName);
        Activity posterScreen = Robolectric.buildActivity(DiskPosterActivity.class, poster).setup().get();
        assertTrue(posterScreen.findViewById(R.id.iv_dist_p_img).isShown());

        // Page 1 holds the orders; setCurrentItem plus idle lay it out before its text is checked.
        pager.setCurrentItem(1);
        idle();
        assertTrue(showsText(pager, "123456789098765432"));
    }
}
