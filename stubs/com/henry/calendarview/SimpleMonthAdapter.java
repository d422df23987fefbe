package com.henry.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the henry calendar's month adapter (working replacement): each item is one month, a
 * title, the weekday names and the day cells (day number, and its tag under it); see DayPickerView
 * for what can be picked and what the controller hears.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {

    private static final int SELECTED_COLOR = 0xFF3F51B5;

    public static class CalendarDay implements Serializable {

        public int year;
        public int month;
        public int day;
        public String tag;

        public CalendarDay() {
        }

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public CalendarDay(Calendar calendar, String tag) {
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            this.tag = tag;
        }

        public void set(CalendarDay other) {
            year = other.year;
            month = other.month;
            day = other.day;
            tag = other.tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        int key() {
            return year * 10000 + month * 100 + day;
        }
    }

    public static class SelectedDays<K> implements Serializable {

        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        MonthHolder(View itemView) {
            super(itemView);
        }
    }

    private final DayPickerView view;
    private final DayPickerView.DataModel model;
    private final DatePickerController controller;
    private final Map<Integer, String> tags = new HashMap<>();
    private final int today;

    SimpleMonthAdapter(DayPickerView view, DayPickerView.DataModel model, DatePickerController controller) {
        this.view = view;
        this.model = model;
        this.controller = controller;
        if (model.tags != null) {
            for (CalendarDay day : model.tags) {
                tags.put(day.key(), day.tag);
            }
        }
        today = new CalendarDay(Calendar.getInstance(), null).key();
    }

    @Override
    public int getItemCount() {
        return Math.max(0, model.monthCount);
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout month = new LinearLayout(parent.getContext());
        month.setOrientation(LinearLayout.VERTICAL);
        month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(month);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        LinearLayout month = (LinearLayout) holder.itemView;
        Context context = month.getContext();
        month.removeAllViews();
        if (view.monthTitles) {
            TextView title = cell(context, view.monthText(position));
            title.setPadding(0, 24, 0, 8);
            month.addView(title);
        }
        LinearLayout row = row(context, month);
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            row.addView(cell(context, weekdays[i]), weight());
        }
        Calendar calendar = DayPickerView.monthAt(model, position);
        int year = calendar.get(Calendar.YEAR);
        int monthIndex = calendar.get(Calendar.MONTH);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        row = null;
        for (int i = 0; i < offset + days; i++) {
            if (i % 7 == 0) {
                row = row(context, month);
            }
            if (i < offset) {
                row.addView(cell(context, ""), weight());
            } else {
                row.addView(dayCell(context, new CalendarDay(year, monthIndex, i - offset + 1)), weight());
            }
        }
        while (row != null && row.getChildCount() < 7) {
            row.addView(cell(context, ""), weight());
        }
    }

    private View dayCell(Context context, final CalendarDay day) {
        day.tag = tags.containsKey(day.key()) ? tags.get(day.key()) : (model.isTag ? model.defTag : null);
        TextView cell = cell(context, day.tag == null ? String.valueOf(day.day) : day.day + "\n" + day.tag);
        if (!pickable(day)) {
            cell.setTextColor(Color.LTGRAY);
            return cell;
        }
        if (isSelected(day)) {
            cell.setBackgroundColor(SELECTED_COLOR);
            cell.setTextColor(Color.WHITE);
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClick(day);
            }
        });
        return cell;
    }

    private boolean pickable(CalendarDay day) {
        return day.key() >= today && (model.tags == null || tags.containsKey(day.key()));
    }

    private boolean isSelected(CalendarDay day) {
        SelectedDays<CalendarDay> selected = model.selectedDays;
        if (selected == null || selected.getFirst() == null) {
            return false;
        }
        int first = selected.getFirst().key();
        int last = selected.getLast() == null ? first : selected.getLast().key();
        return day.key() >= first && day.key() <= last;
    }

    private void onDayClick(CalendarDay day) {
        if (model.selectedDays == null) {
            model.selectedDays = new SelectedDays<>();
        }
        SelectedDays<CalendarDay> selected = model.selectedDays;
        CalendarDay first = selected.getFirst();
        if (model.mostDaysNum <= 1 || first == null || selected.getLast() != null || day.key() < first.key()) {
            selected.setFirst(day);
            selected.setLast(null);
            notifyDataSetChanged();
            if (controller != null) {
                controller.onDayOfMonthSelected(day);
            }
            return;
        }
        List<CalendarDay> range = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(first.getDate());
        while (true) {
            CalendarDay next = new CalendarDay(calendar, tags.get(new CalendarDay(calendar, null).key()));
            if (!pickable(next)) {
                fail(DatePickerController.FailEven.CONTAIN_INVALID);
                return;
            }
            range.add(next);
            if (next.key() == day.key()) {
                break;
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (range.size() < model.leastDaysNum) {
            fail(DatePickerController.FailEven.NO_REACH_LEAST_DAYS);
        } else if (range.size() > model.mostDaysNum) {
            fail(DatePickerController.FailEven.NO_REACH_MOST_DAYS);
        } else {
            selected.setLast(day);
            notifyDataSetChanged();
            if (controller != null) {
                controller.onDateRangeSelected(range);
            }
        }
    }

    private void fail(DatePickerController.FailEven even) {
        if (controller != null) {
            controller.alertSelectedFail(even);
        }
    }

    private static LinearLayout row(Context context, LinearLayout month) {
        LinearLayout row = new LinearLayout(context);
        month.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static TextView cell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        cell.setText(text);
        return cell;
    }

    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }
}
