package com.henry.calendarview.sql;

import java.util.Calendar;

/**
 * Stand-in for the henry calendar's "sql" variant of the month adapter types (working replacement;
 * the months themselves are laid out by com.henry.calendarview.SimpleMonthAdapter).
 */
public class SimpleMonthAdapter {

    public static class CalendarDay extends com.henry.calendarview.SimpleMonthAdapter.CalendarDay {

        public CalendarDay() {
        }

        public CalendarDay(int year, int month, int day) {
            super(year, month, day);
        }

        public CalendarDay(Calendar calendar, String tag) {
            super(calendar, tag);
        }
    }

    public static class SelectedDays<K> extends com.henry.calendarview.SimpleMonthAdapter.SelectedDays<K> {
    }
}
