/*
 * Robolectric test that the message list, opened from the mine tab, loads the server's messages
 * page by page. Page 1 brings 10 of 12, scrolling to the end asks for page 2 with the remaining
 * two, and a further scroll asks for nothing. page builds the canned answers and scrollToEnd plays
 * the user's scroll.
 */
package com.bj.developer.lexueying.ui.model.msg;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageListAcivityTest extends AppTestBase {
    @Test
    public void pagesThroughTheServersMessagesAndStopsAtTheLast() throws Exception {
        logIn("tk-9f2");
        answer("v1/get-app-message", page(1, 10));
        Activity main = openMineTab();
        main.findViewById(R.id.rl_user_message).performClick();
        idle();
        // Tapping the row must start MessageListAcivity, which is then built from that same
        // intent.
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListAcivity.class.getName(), intent.getComponent().getClassName());
        MessageListAcivity messages = Robolectric.buildActivity(MessageListAcivity.class, intent).setup().get();
        RecyclerView list = messages.findViewById(R.id.xrvMessage);
        waitFor(() -> showsText(list, "订单出行提醒 1"));
        assertTrue(request("v1/get-app-message").contains("page=1"));

        answer("v1/get-app-message", page(11, 12));
        scrollToEnd(list);
        waitFor(() -> requests.size() > 0 && last().contains("page=2"));
        waitFor(() -> {
            // The scroll is repeated on each poll because the two new rows are appended after the
            // wait has begun.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return showsText(list, "订单出行提醒 12");
        });

        // Request count before the last scroll; with all 12 loaded it must not grow.
        int sent = requests.size();
        scrollToEnd(list);
        idle();
        assertEquals("all 12 loaded: no further page is asked for", sent, requests.size());
    }

    /** Messages from..to (of 12 in all) as the server sends a page. */
    private static String page(int from, int to) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i <= to; i++) {
            // Each item's day digit is i % 9 + 1, so it stays between 1 and 9: message 9 gets 1
            // and message 11 gets 3.
            list.append(i > from ? "," : "").append("{\"title\":\"订单出行提醒 ").append(i)
                    .append("\",\"text\":\"您预订的亲子农场一日游将于明天出行，请准时到达集合地点。\",")
                    .append("\"createTime\":\"2024-05-0").append(i % 9 + 1).append(" 09:30\",\"image\":\"\",\"redirectType\":0}");
        }
        // totalNumber 12 and pageSize 10 are fixed for every page, which is what lets the list
        // stop after page 2.
        return "{\"code\":\"0\",\"data\":{\"list\":[" + list + "],\"pageInfo\":{\"totalNumber\":12,\"pageSize\":10}}}";
    }

    /** The user scrolls to the end of the list and lets it come to rest. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // scrollToPosition jumps without a drag, so the idle scroll state that ends a user's
        // scroll is delivered by hand after the layout has run.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Returns the newest recorded request and fails on an empty list, which is why the wait checks
     * the size first.
     */
    private String last() {
        return requests.get(requests.size() - 1);
    }
}
