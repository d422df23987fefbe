package com.henry.calendarview.order;

import android.content.Context;
import android.util.AttributeSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the henry calendar's "order" variant of the month list (working replacement): the
 * same calendar as com.henry.calendarview.DayPickerView, taking and reporting this package's types.
 */
public class DayPickerView extends com.henry.calendarview.DayPickerView {

    public static class DataModel implements Serializable {
        public int yearStart;
        public int monthStart;
        public int monthCount;
        public int leastDaysNum;
        public int mostDaysNum;
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;
        public List<SimpleMonthAdapter.CalendarDay> tags;
        public String defTag;
        public boolean isTag;
    }

    public DayPickerView(Context context) {
        super(context);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCalendarData(DataModel dataModel, final DatePickerController controller) {
        com.henry.calendarview.DayPickerView.DataModel model = new com.henry.calendarview.DayPickerView.DataModel();
        model.yearStart = dataModel.yearStart;
        model.monthStart = dataModel.monthStart;
        model.monthCount = dataModel.monthCount;
        model.leastDaysNum = dataModel.leastDaysNum;
        model.mostDaysNum = dataModel.mostDaysNum;
        model.defTag = dataModel.defTag;
        model.isTag = dataModel.isTag;
        model.tags = dataModel.tags == null ? null : new ArrayList<com.henry.calendarview.SimpleMonthAdapter.CalendarDay>(dataModel.tags);
        if (dataModel.selectedDays != null) {
            model.selectedDays = new com.henry.calendarview.SimpleMonthAdapter.SelectedDays<>();
            model.selectedDays.setFirst(dataModel.selectedDays.getFirst());
            model.selectedDays.setLast(dataModel.selectedDays.getLast());
        }
        setCalendarData(model, new com.henry.calendarview.DatePickerController() {
            @Override
            public void onDayOfMonthSelected(com.henry.calendarview.SimpleMonthAdapter.CalendarDay day) {
                controller.onDayOfMonthSelected(copy(day));
            }

            @Override
            public void onDateRangeSelected(List<com.henry.calendarview.SimpleMonthAdapter.CalendarDay> days) {
                List<SimpleMonthAdapter.CalendarDay> copies = new ArrayList<>();
                for (com.henry.calendarview.SimpleMonthAdapter.CalendarDay day : days) {
                    copies.add(copy(day));
                }
                controller.onDateRangeSelected(copies);
            }

            @Override
            public void alertSelectedFail(FailEven even) {
                controller.alertSelectedFail(DatePickerController.FailEven.valueOf(even.name()));
            }
        });
    }

    private static SimpleMonthAdapter.CalendarDay copy(com.henry.calendarview.SimpleMonthAdapter.CalendarDay day) {
        SimpleMonthAdapter.CalendarDay copy = new SimpleMonthAdapter.CalendarDay();
        copy.set(day);
        return copy;
    }
}
