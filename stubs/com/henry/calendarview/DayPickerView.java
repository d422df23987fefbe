package com.henry.calendarview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the henry calendar's month list (working replacement): a RecyclerView with one month a
 * row, monthCount months from yearStart/monthStart (monthStart counts from 0 like Calendar.MONTH).
 * Days before today can't be picked; when tags are given only the tagged days can. A tap selects a
 * day (mostDaysNum 1) or, with mostDaysNum above 1, the first and then the last day of a range; the
 * controller hears the day, the range or why a range was refused.
 */
public class DayPickerView extends RecyclerView {

    public static class DataModel implements Serializable {
        public int yearStart;
        public int monthStart;
        public int monthCount;
        public int leastDaysNum;
        public int mostDaysNum;
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;
        /** The pickable days with the text shown under each; null: every day from today on. */
        public List<SimpleMonthAdapter.CalendarDay> tags;
        /** Shown under the days without a tag of their own when isTag is set. */
        public String defTag;
        public boolean isTag;
    }

    protected final LinearLayoutManager layoutManager;
    private DataModel dataModel;
    protected boolean monthTitles = true;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
    }

    public void setCalendarData(DataModel dataModel, DatePickerController controller) {
        this.dataModel = dataModel;
        setAdapter(new SimpleMonthAdapter(this, dataModel, controller));
    }

    /** The month shown at a list position, as "yyyy年MM月". */
    protected String monthText(int position) {
        Calendar month = monthAt(dataModel, position);
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.getTime());
    }

    static Calendar monthAt(DataModel dataModel, int position) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(dataModel.yearStart, dataModel.monthStart, 1);
        month.add(Calendar.MONTH, position);
        return month;
    }
}
