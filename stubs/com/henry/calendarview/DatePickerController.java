package com.henry.calendarview;

import java.util.List;

/** Stand-in for the henry calendar's selection callbacks: a picked day, a finished range, a refused range. */
public interface DatePickerController {

    enum FailEven {
        /** The range holds a day that can't be picked. */
        CONTAIN_INVALID,
        /** The range is shorter than leastDaysNum. */
        NO_REACH_LEAST_DAYS,
        /** The range is longer than mostDaysNum. */
        NO_REACH_MOST_DAYS
    }

    void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay calendarDay);

    void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> selectedDays);

    void alertSelectedFail(FailEven even);
}
