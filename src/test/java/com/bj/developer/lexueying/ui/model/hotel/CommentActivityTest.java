package com.bj.developer.lexueying.ui.model.hotel;

import android.app.Activity;
import android.view.View;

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
        assertTrue(sent("v1/product/5001/comments", "page=1", "pageSize=10"));
    }
}
