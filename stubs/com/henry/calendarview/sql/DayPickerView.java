package com.henry.calendarview.sql;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the henry calendar's "sql" variant of the month list (working replacement): the same
 * calendar as com.henry.calendarview.DayPickerView, taking and reporting this package's types, laid
 * out one month a page side by side (the month title is the caller's); the month listener hears each
 * newly shown month as "yyyy年MM月".
 */
public class DayPickerView extends com.henry.calendarview.DayPickerView {

    public interface OnMonthChangeListener {
        void onMonthChanged(String month);
    }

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

    private DataModel dataModel;
    private DatePickerController controller;
    private OnMonthChangeListener monthListener;
    private int shownMonth = RecyclerView.NO_POSITION;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        monthTitles = false;
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (position != RecyclerView.NO_POSITION && position != shownMonth && dataModel != null) {
                    shownMonth = position;
                    if (monthListener != null) {
                        monthListener.onMonthChanged(monthText(position));
                    }
                }
            }
        });
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    public void setMonth2YearListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void scrollToMonth(int position) {
        smoothScrollToPosition(position);
    }

    public void showMonth(int position) {
        scrollToPosition(position);
    }

    /** Lays the months out again from the data model last set, e.g. after its selection was changed. */
    public void refresh() {
        if (dataModel != null) {
            setCalendarData(dataModel, controller);
        }
    }

    public void setCalendarData(DataModel dataModel, final DatePickerController controller) {
        this.dataModel = dataModel;
        this.controller = controller;
        shownMonth = RecyclerView.NO_POSITION;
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
                controller.onSelectFailed(DatePickerController.FailEven.valueOf(even.name()));
            }
        });
    }

    private static SimpleMonthAdapter.CalendarDay copy(com.henry.calendarview.SimpleMonthAdapter.CalendarDay day) {
        SimpleMonthAdapter.CalendarDay copy = new SimpleMonthAdapter.CalendarDay();
        copy.set(day);
        return copy;
    }
}
