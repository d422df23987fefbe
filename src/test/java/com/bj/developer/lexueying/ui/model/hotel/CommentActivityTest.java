/*
 * Tests the product comment list opened through Navigator.openComment. It checks the first page
 * request and its rows, and the back-to-top control, which shows only after scrolling well down a
 * long list.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.util2.Navigator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends AppTestBase {

    @Test
    public void showsTheProductsComments() throws Exception {
        answer("v1/product/5001/comments", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":1},\"list\":["
                + "{\"avatar\":\"\",\"nickname\":\"小雨妈妈\",\"score\":\"5\",\"content\":\"孩子玩得很开心，下次还来\",\"images\":[]}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openComment(host, "5001", 5, false);
        final Activity comments = Robolectric.buildActivity(CommentActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();

        final View list = comments.findViewById(R.id.xrvCommentList);
        waitFor(() -> showsText(list, "小雨妈妈") && showsText(list, "孩子玩得很开心，下次还来"));
        // The first request asks for page 1 with pages of 10.
        assertTrue(sent("v1/product/5001/comments", "page=1", "pageSize=10"));
    }

    @Test
    public void backToTopShowsOnlyFarDownTheCommentsAndTakesThemBackToTheTop() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Sixty rows named by their index, all in one answer with totalNumber 60, so the list is
        // long enough to scroll far.
        for (int i = 1; i <= 60; i++) {
            rows.append(i > 1 ? "," : "").append("{\"avatar\":\"\",\"nickname\":\"游客").append(i)
                    .append("\",\"score\":\"5\",\"content\":\"很好\",\"images\":[]}");
        }
        answer("v1/product/5001/comments", "{\"code\":\"0\",\"data\":{\"pageInfo\":{\"totalNumber\":60},\"list\":[" + rows + "]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openComment(host, "5001", 5, false);
        final Activity comments = Robolectric.buildActivity(CommentActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // The control is looked for in the whole window, while the rows are looked for in the
        // list.
        final View page = comments.getWindow().getDecorView();
        final RecyclerView list = comments.findViewById(R.id.xrvCommentList);
        waitFor(() -> showsText(list, "游客1"));
        // At the top, the back-to-top text must not be visible.
        assertFalse(seesText(page, "回到顶部"));

        // After scrolling down and tapping the control, the list must show the first row again and
        // the control must be hidden.
        scrollDownAndTapToTop(list, page);
        waitFor(() -> showsText(list, "游客1") && !seesText(page, "回到顶部"));
    }
}
