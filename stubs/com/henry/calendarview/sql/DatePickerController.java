package com.henry.calendarview.sql;

import java.util.List;

/** Stand-in for the henry calendar's "sql" variant of the selection callbacks. */
public interface DatePickerController {

    enum FailEven {
        CONTAIN_INVALID,
        NO_REACH_LEAST_DAYS,
        NO_REACH_MOST_DAYS
    }

    void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay calendarDay);

    void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> selectedDays);

    void onSelectFailed(FailEven even);
}
