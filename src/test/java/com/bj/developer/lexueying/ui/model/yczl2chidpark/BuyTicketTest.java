/*
 * Robolectric tests of the two ticket-buying screens, each ending by checking the Intent the
 * screen starts for Yczl2ParkConfirmOrderActivity. The children's package screen is opened right
 * after logIn and needs no ticket reply. The park screen is opened with a V1ProductHotel.Data
 * under the extra "data", and its productId matches the product path given to answer. Each park
 * test waits for the time and type labels, checks the "已售罄" mark inside one type's own item,
 * clicks a choice and "购买", then reads the extras ticket_type_data and ticket_time.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyTicketTest extends AppTestBase {

    @Test
    public void theChildrensPackageTagsItsDatesAndBuyingGoesToTheOrder() throws Exception {
        logIn("tk1");
        // setup() drives the activity through create, start and resume, so its views exist before
        // the text checks.
        Activity buy = Robolectric.buildActivity(ChildpakBuyTicketActivity.class).setup().get();

        assertTrue(showsText(buy, "2017年1月15日-2017年7月15日"));
        assertTrue(showsText(buy, "2大1小"));
        clickText(buy.getWindow().getDecorView(), "购买");
        // getNextStartedActivity returns null when nothing was started, so a missing navigation
        // fails here with a NullPointerException rather than an assertion message.
        assertEquals(Yczl2ParkConfirmOrderActivity.class.getName(),
                Shadows.shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parkTicketsAreTaggedByTimeAndTypeAndTheChoiceGoesToTheOrder() throws Exception {
        // T1 has stock 5 and T2 has stock 0, so the sold-out check below separates the two types
        // within the single time 上午场.
        answer("v1/product/701/tickets", "{\"code\":\"0\",\"data\":{\"monthNum\":2,\"list\":[{\"start\":\"2030-05-01\","
                + "\"showText\":\"上午场\",\"tickets\":[{\"ticketId\":\"T1\",\"stock\":5,\"showPrice\":\"80\","
                + "\"tickInfoModel\":{\"ticketName\":\"成人票\"}},{\"ticketId\":\"T2\",\"stock\":0,\"showPrice\":\"40\","
                + "\"tickInfoModel\":{\"ticketName\":\"儿童票\"}}]}]}}");
        V1ProductHotel.Data park = new V1ProductHotel.Data();
        park.productId = "701";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Yczl2ParkBuyTicketActivity.class).putExtra("data", park);
        final Activity buy = Robolectric.buildActivity(Yczl2ParkBuyTicketActivity.class, open).setup().get();

        // Both the time label and a type label must be on screen before the item-level checks
        // below can find their views.
        waitFor(() -> showsText(buy, "上午场") && showsText(buy, "成人票"));
        // Only the type without stock is marked sold out.
        assertTrue(showsText((View) shownText(buy.getWindow().getDecorView(), "儿童票").getParent(), "已售罄"));
        assertFalse(showsText((View) shownText(buy.getWindow().getDecorView(), "成人票").getParent(), "已售罄"));
        clickText(buy.getWindow().getDecorView(), "成人票");
        // 80 is T1's showPrice from the reply.
        assertTrue(showsText(buy, "80"));
        clickText(buy.getWindow().getDecorView(), "购买");
        Intent order = Shadows.shadowOf(buy).getNextStartedActivity();
        assertEquals(Yczl2ParkConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // ticketId T1 shows that the clicked type, not the sold-out T2, was handed to the order.
        assertEquals("T1", ((V1ProductTickets.Data.Ticket) order.getSerializableExtra("ticket_type_data")).ticketId);
        assertEquals("上午场", order.getStringExtra("ticket_time"));
    }

    @Test
    public void aTimeWithoutTicketsShowsItsTypesSoldOutAndAnotherTimeCanBeBought() throws Exception {
        // The first time 上午场 has no tickets key at all, and only the second time 下午场 holds T1 with
        // stock 5; both times share one date.
        answer("v1/product/702/tickets", "{\"code\":\"0\",\"data\":{\"monthNum\":2,\"list\":[{\"start\":\"2030-05-01\","
                + "\"showText\":\"上午场\"},{\"start\":\"2030-05-01\",\"showText\":\"下午场\",\"tickets\":[{\"ticketId\":\"T1\","
                + "\"stock\":5,\"showPrice\":\"80\",\"tickInfoModel\":{\"ticketName\":\"成人票\"}}]}]}}");
        V1ProductHotel.Data park = new V1ProductHotel.Data();
        park.productId = "702";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Yczl2ParkBuyTicketActivity.class).putExtra("data", park);
        final Activity buy = Robolectric.buildActivity(Yczl2ParkBuyTicketActivity.class, open).setup().get();

        waitFor(() -> showsText(buy, "上午场") && showsText(buy, "成人票"));
        // The first time is chosen by itself; it has no tickets, so its type is sold out and no error shows.
        assertNull(ShadowToast.getTextOfLatestToast());
        // While the first time is chosen, the one type label 成人票 is marked sold out, even though
        // that same type has stock 5 under the other time.
        assertTrue(showsText((View) shownText(buy.getWindow().getDecorView(), "成人票").getParent(), "已售罄"));
        clickText(buy.getWindow().getDecorView(), "下午场");
        // After choosing 下午场, that time's stock of 5 clears the mark on the same label.
        assertFalse(showsText((View) shownText(buy.getWindow().getDecorView(), "成人票").getParent(), "已售罄"));
        clickText(buy.getWindow().getDecorView(), "购买");
        Intent order = Shadows.shadowOf(buy).getNextStartedActivity();
        assertEquals("T1", ((V1ProductTickets.Data.Ticket) order.getSerializableExtra("ticket_type_data")).ticketId);
        assertEquals("下午场", order.getStringExtra("ticket_time"));
    }
}
