/*
 * Tests the product detail screen, opened directly with goods_id and template_id extras. For a
 * hotel (template 2) it lists packages and rooms, and 预订 leads through CalendarPreOrderActivity to
 * HotelOrderActivity with the room and check-in date. For a line product (template 3), 立即购买 opens
 * the CalendarSqlActivity ticket calendar, where ticket types belong to one date's time slot and
 * 购买 opens Yczl2ParkConfirmOrderActivity. All trip dates are computed from today, so they always
 * fall inside the months the calendar shows.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.ui.model.calendar.CalendarPreOrderActivity;
import com.bj.developer.lexueying.ui.model.hotel.HotelMapActivity;
import com.bj.developer.lexueying.ui.model.hotel.HotelOrderActivity;
import com.bj.developer.lexueying.ui.model.yczl2chidpark.Yczl2ParkConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodDetailActivityTest extends AppTestBase {

    @Test
    public void aHotelListsItsPackagesAndBookingPicksADateForTheOrder() throws Exception {
        Calendar trip = Calendar.getInstance();
        trip.add(Calendar.DAY_OF_MONTH, 2);
        // The date is formatted the way the server list writes it, so the calendar can match the
        // priced day.
        String tripDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(trip.getTime());
        answer("v1/product/601", "{\"code\":\"0\",\"data\":{\"productId\":\"601\",\"templateId\":\"2\",\"productName\":\"湖畔亲子酒店\","
                + "\"showPrice\":\"399\",\"buyStatus\":1,\"commentNum\":\"0\",\"packageList\":[{\"packageId\":\"P1\",\"packageName\":\"亲子两日套餐\","
                + "\"roomList\":[{\"roomId\":\"R1\",\"roomName\":\"家庭房\",\"status\":1,\"showPrice\":\"399\",\"showText\":\"起\",\"scheId\":5}]}]}}");
        // monthNum 3 gives the calendar three months, enough to hold a date two days ahead.
        answer("v1/product/601/package/P1/room/R1", "{\"code\":\"0\",\"data\":{\"monthNum\":3,\"list\":[{\"date\":\"" + tripDate
                + "\",\"showPrice\":\"399\"}]}}");
        final Activity detail = open("601", 2);

        waitFor(() -> showsText(detail, "亲子两日套餐") && showsText(detail, "家庭房"));
        clickText(detail.getWindow().getDecorView(), "预订");
        Intent preOrder = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(CalendarPreOrderActivity.class.getName(), preOrder.getComponent().getClassName());

        final Activity calendar = Robolectric.buildActivity(CalendarPreOrderActivity.class, preOrder).setup().get();
        final ArrayList<View> day = new ArrayList<>();
        final RecyclerView months = calendar.findViewById(R.id.dpv_calendar);
        Calendar now = Calendar.getInstance();
        // Month offset from today to the trip, used as the calendar adapter position; the code
        // treats position 0 as the current month. For example, if today is the 30th of December
        // and the trip falls on the 1st of January, the offset is 1*12 + 0 − 11 = 1.
        final int tripMonth = (trip.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + trip.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        // Each poll scrolls and idles because the RecyclerView binds a month only once it is
        // scrolled into view. The day cell's text is the day number, a newline, then ¥399.
        waitFor(() -> {
            months.scrollToPosition(tripMonth);
            idle();
            months.findViewsWithText(day, trip.get(Calendar.DAY_OF_MONTH) + "\n¥399", View.FIND_VIEWS_WITH_TEXT);
            return !day.isEmpty();
        });
        day.get(0).performClick();

        Intent order = Shadows.shadowOf(calendar).getNextStartedActivity();
        assertEquals(HotelOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order intent must carry the room picked on the detail screen and the clicked date as
        // the check-in date.
        assertEquals("R1", order.getStringExtra("room_id"));
        assertEquals(tripDate, order.getStringExtra("checkin_date"));
    }

    @Test
    public void aLineProductsTicketTypeOfTheSelectedTimeIsBought() throws Exception {
        Calendar trip = Calendar.getInstance();
        trip.add(Calendar.DAY_OF_MONTH, 1);
        String tripDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(trip.getTime());
        // trip is moved on in place, so from here on it is the day after tripDate, and laterDate
        // is formatted from it.
        trip.add(Calendar.DAY_OF_MONTH, 1);
        String laterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(trip.getTime());
        // Tomorrow's 上午场 holds T1 亲子套票 and T2 儿童票; the next day's 下午场 holds only T3 家庭票.
        answer("v1/product/702/tickets", "{\"code\":\"0\",\"data\":{\"monthNum\":2,\"list\":[{\"start\":\"" + tripDate
                + "\",\"showText\":\"上午场\",\"tickets\":[{\"ticketId\":\"T1\",\"stock\":5,\"showPrice\":\"80\","
                + "\"tickInfoModel\":{\"ticketName\":\"亲子套票\"}},{\"ticketId\":\"T2\",\"stock\":3,\"showPrice\":\"40\","
                + "\"tickInfoModel\":{\"ticketName\":\"儿童票\"}}]},{\"start\":\"" + laterDate
                + "\",\"showText\":\"下午场\",\"tickets\":[{\"ticketId\":\"T3\",\"stock\":2,\"showPrice\":\"120\","
                + "\"tickInfoModel\":{\"ticketName\":\"家庭票\"}}]}]}}");
        final Activity calendar = openTicketCalendar("702");
        waitFor(() -> showsText(calendar, "上午场") && showsText(calendar, "儿童票"));
        assertTrue(sent("v1/product/702/tickets"));

        // 家庭票 is sold on the later date only: the first date's time doesn't hold it.
        clickText(calendar.getWindow().getDecorView(), "家庭票");
        // The toast is checked right after the tap, with no wait.
        assertEquals("请选择场次", ShadowToast.getTextOfLatestToast());
        clickText(calendar.getWindow().getDecorView(), "儿童票");
        clickText(calendar.getWindow().getDecorView(), "购买");
        Intent order = Shadows.shadowOf(calendar).getNextStartedActivity();
        assertEquals(Yczl2ParkConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The picked ticket travels to the order screen as a serialized Ticket under
        // ticket_type_data; T2 is 儿童票.
        assertEquals("T2", ((V1ProductTickets.Data.Ticket) order.getSerializableExtra("ticket_type_data")).ticketId);
    }

    @Test
    public void aLineProductsTicketCalendarOpensOnTheFirstDateItCanRead() throws Exception {
        Calendar trip = Calendar.getInstance();
        trip.add(Calendar.DAY_OF_MONTH, 1);
        String tripDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(trip.getTime());
        answer("v1/product/704/tickets", "{\"code\":\"0\",\"data\":{\"monthNum\":2,\"list\":[{\"start\":\"待定\","
                + "\"showText\":\"待定场\",\"tickets\":[{\"ticketId\":\"T1\",\"stock\":5,\"showPrice\":\"80\","
                + "\"tickInfoModel\":{\"ticketName\":\"亲子套票\"}}]},{\"start\":\"" + tripDate
                + "\",\"showText\":\"上午场\",\"tickets\":[{\"ticketId\":\"T2\",\"stock\":5,\"showPrice\":\"40\","
                + "\"tickInfoModel\":{\"ticketName\":\"儿童票\"}}]}]}}");
        final Activity calendar = openTicketCalendar("704");
        // Stopping the wait on isFinishing as well turns a closed calendar into the assertion
        // failure below rather than a timeout.
        waitFor(() -> showsText(calendar, "上午场") || calendar.isFinishing());
        assertTrue("the calendar closed", !calendar.isFinishing());
    }

    @Test
    public void anotherDateDropsTheTicketTypePickedOnTheFirst() throws Exception {
        Calendar trip = Calendar.getInstance();
        trip.add(Calendar.DAY_OF_MONTH, 1);
        String tripDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(trip.getTime());
        // later is a clone, so trip and tripDate stay on tomorrow.
        final Calendar later = (Calendar) trip.clone();
        later.add(Calendar.DAY_OF_MONTH, 1);
        String laterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(later.getTime());
        answer("v1/product/705/tickets", "{\"code\":\"0\",\"data\":{\"monthNum\":2,\"list\":[{\"start\":\"" + tripDate
                + "\",\"showText\":\"上午场\",\"tickets\":[{\"ticketId\":\"T1\",\"stock\":5,\"showPrice\":\"80\","
                + "\"tickInfoModel\":{\"ticketName\":\"亲子套票\"}}]},{\"start\":\"" + laterDate
                + "\",\"showText\":\"下午场\",\"tickets\":[{\"ticketId\":\"T3\",\"stock\":5,\"showPrice\":\"120\","
                + "\"tickInfoModel\":{\"ticketName\":\"家庭票\"}}]}]}}");
        final Activity calendar = openTicketCalendar("705");
        waitFor(() -> showsText(calendar, "上午场"));
        clickText(calendar.getWindow().getDecorView(), "亲子套票");

        final RecyclerView months = calendar.findViewById(R.id.dpv_calendar);
        Calendar now = Calendar.getInstance();
        final int laterMonth = (later.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + later.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        waitFor(() -> {
            months.scrollToPosition(laterMonth);
            idle();
            // The later day's cell is matched by its day number followed by a newline and a space,
            // the text the test expects for that cell.
            return showsText(months, later.get(Calendar.DAY_OF_MONTH) + "\n ");
        });
        clickText(months, later.get(Calendar.DAY_OF_MONTH) + "\n ");
        waitFor(() -> showsText(calendar, "下午场"));
        clickText(calendar.getWindow().getDecorView(), "购买");
        // A null next activity means 购买 started nothing.
        assertNull("the order opened with the first date's ticket", Shadows.shadowOf(calendar).getNextStartedActivity());
        assertEquals("请选择门票", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTrafficTabOfAPlaceWithCoordinatesOpensItsMap() throws Exception {
        answer("v1/product/603", "{\"code\":\"0\",\"data\":{\"productId\":\"603\",\"templateId\":\"2\",\"productName\":\"湖畔亲子酒店\","
                + "\"showPrice\":\"399\",\"buyStatus\":1,\"commentNum\":\"0\",\"latitude\":40.35,\"longitude\":116.02,"
                + "\"detail\":[{\"tabName\":\"交通信息\",\"content\":\"<p>自驾约一小时</p>\"}]}}");
        final Activity detail = open("603", 2);

        waitFor(() -> showsText(detail, "交通信息") && showsText(detail, "查看地图"));
        clickText(detail.getWindow().getDecorView(), "查看地图");
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(HotelMapActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The detail as a goods row opens it (template 2: hotel, 3: line). */
    /**
     * Opens line product goodsId (template 3) and taps 立即购买, which opens its ticket calendar.
     */
    private Activity openTicketCalendar(String goodsId) throws Exception {
        // The detail reply for a line product has templateId 3 and only the fields needed to show
        // 立即购买.
        answer("v1/product/" + goodsId, "{\"code\":\"0\",\"data\":{\"productId\":\"" + goodsId + "\",\"templateId\":\"3\",\"productName\":\"森林亲子线路\","
                + "\"showPrice\":\"80\",\"buyStatus\":1,\"commentNum\":\"0\"}}");
        final Activity detail = open(goodsId, 3);
        waitFor(() -> showsText(detail, "立即购买"));
        clickText(detail.getWindow().getDecorView(), "立即购买");
        Intent pick = Shadows.shadowOf(detail).getNextStartedActivity();
        // The buy tap must have started CalendarSqlActivity before the calendar is built from that
        // intent.
        assertEquals(CalendarSqlActivity.class.getName(), pick.getComponent().getClassName());
        return Robolectric.buildActivity(CalendarSqlActivity.class, pick).setup().get();
    }

    /**
     * Builds the detail screen straight from an intent carrying goods_id and an int template_id,
     * without going through a list.
     */
    private static Activity open(String goodsId, int templateId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtra("goods_id", goodsId).putExtra("template_id", templateId);
        return Robolectric.buildActivity(GoodDetailActivity.class, open).setup().get();
    }
}
