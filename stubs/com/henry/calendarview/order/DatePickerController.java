package com.henry.calendarview.order;

import java.util.List;

/** Stand-in for the henry calendar's "order" variant of the selection callbacks. */
public interface DatePickerController {

    enum FailEven {
        CONTAIN_INVALID,
        NO_REACH_LEAST_DAYS,
        NO_REACH_MOST_DAYS
    }

    void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay calendarDay);

    void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> selectedDays);

    void alertSelectedFail(FailEven even);
}
