/*
 * Opens SimpleCalendarActivity with a null selected_date and a productId, against canned
 * v1/hotel/tripdate replies. With one trip date three days ahead, clicking that day must finish
 * the activity with RESULT_OK and return that date. With no trip dates, today itself must be
 * clickable and become the result.
 */
package com.bj.developer.lexueying.ui.model.calendar;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.R;
import com.henry.calendarview.order.SimpleMonthAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SimpleCalendarActivityTest extends AppTestBase {

    @Test
    public void pickingATripDateReturnsItAsSelectedDate() throws Exception {
        Calendar now = Calendar.getInstance();
        Calendar trip = Calendar.getInstance();
        // Three days ahead can fall in the next month or year, which is why the scroll below
        // computes a month offset.
        trip.add(Calendar.DAY_OF_MONTH, 3);
        // The date goes into the reply as yyyy-MM-dd text, formatted with a Chinese locale.
        answer("v1/hotel/tripdate", "{\"code\":\"0\",\"data\":{\"monthNum\":3,\"list\":[{\"date\":\""
                + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(trip.getTime()) + "\",\"stock\":5,\"showPrice\":\"399\"}]}}");
        // as HotelProductFragment.openCalendar starts it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SimpleCalendarActivity.class)
                .putExtra("selected_date", (SimpleMonthAdapter.CalendarDay) null).putExtra("productId", "601");
        final Activity calendar = Robolectric.buildActivity(SimpleCalendarActivity.class, open).setup().get();

        final RecyclerView months = calendar.findViewById(R.id.dpv_calendar);
        // The test waits for the month adapter to be attached before checking that the request
        // carried the product id.
        waitFor(() -> months.getAdapter() != null);
        assertTrue(sent("v1/hotel/tripdate", "productId=601"));
        // The list has one position per month, counted from the current month. Example: today in
        // December and the trip in January of the next year gives 1 * 12 + 0 - 11 = 1, the second
        // month.
        months.scrollToPosition((trip.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + trip.get(Calendar.MONTH) - now.get(Calendar.MONTH));
        idle();
        ArrayList<View> day = new ArrayList<>();
        // Day cells are matched by the day number followed by a newline and a space, and the first
        // match is clicked.
        months.findViewsWithText(day, trip.get(Calendar.DAY_OF_MONTH) + "\n ", View.FIND_VIEWS_WITH_TEXT);
        day.get(0).performClick();

        // Clicking the day must finish the calendar at once with RESULT_OK.
        assertTrue(calendar.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(calendar);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picked month is compared directly with Calendar.MONTH, so both sides use the
        // zero-based month.
        SimpleMonthAdapter.CalendarDay picked = (SimpleMonthAdapter.CalendarDay) shadow.getResultIntent().getSerializableExtra("selected_date");
        assertEquals(trip.get(Calendar.YEAR), picked.year);
        assertEquals(trip.get(Calendar.MONTH), picked.month);
        assertEquals(trip.get(Calendar.DAY_OF_MONTH), picked.day);
    }

    @Test
    public void aProductWithoutTripDatesOffersEveryDayFromToday() throws Exception {
        // An empty trip-date list, still with monthNum 3.
        answer("v1/hotel/tripdate", "{\"code\":\"0\",\"data\":{\"monthNum\":3,\"list\":[]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SimpleCalendarActivity.class)
                .putExtra("selected_date", (SimpleMonthAdapter.CalendarDay) null).putExtra("productId", "602");
        final Activity calendar = Robolectric.buildActivity(SimpleCalendarActivity.class, open).setup().get();

        final RecyclerView months = calendar.findViewById(R.id.dpv_calendar);
        waitFor(() -> months.getAdapter() != null);
        idle();
        Calendar today = Calendar.getInstance();
        // The first child is the top month in the list; today's day number is clicked there.
        clickText(months.getChildAt(0), String.valueOf(today.get(Calendar.DAY_OF_MONTH)));

        assertTrue(calendar.isFinishing());
        SimpleMonthAdapter.CalendarDay picked = (SimpleMonthAdapter.CalendarDay) Shadows.shadowOf(calendar)
                .getResultIntent().getSerializableExtra("selected_date");
        // Only the day of the month is compared here.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picked.day);
    }
}
