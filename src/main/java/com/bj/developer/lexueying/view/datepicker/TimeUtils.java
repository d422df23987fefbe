/*
 * A horizontal row of four NumberPickers for year, month, day and hour, each set to the current
 * moment when built. One shared listener on the year and month wheels resets the day wheel's
 * maximum to that month's length. The row keeps no value of its own; callers read the public
 * pickers.
 */
package com.bj.developer.lexueying.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A row of wheels for year, month, day and hour, starting at the current time. The setShow*
 * methods choose which wheels are visible.
 */
public class TimeUtils extends LinearLayout {
    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;
    public NumberPicker hourPicker;

    public TimeUtils(Context context) {
        this(context, null);
    }

    public TimeUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // The year wheel covers 100 years back and 10 years ahead of the current year.
        yearPicker = addPicker(year - 100, year + 10, year);
        monthPicker = addPicker(1, 12, now.get(Calendar.MONTH) + 1);
        dayPicker = addPicker(1, 31, now.get(Calendar.DAY_OF_MONTH));
        hourPicker = addPicker(0, 23, now.get(Calendar.HOUR_OF_DAY));
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                // Day 1 is set so no day can roll into the next month before the length is
                // measured.
                c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        yearPicker.setOnValueChangedListener(dayRange);
        monthPicker.setOnValueChangedListener(dayRange);
        // Run once by hand so the starting month's length limits the day wheel before any wheel
        // moves.
        dayRange.onValueChange(monthPicker, monthPicker.getValue(), monthPicker.getValue());
    }

    public NumberPicker addPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Equal weights share the width; wheels hidden with GONE leave the rest to the visible
        // ones.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setShowYear(boolean show) {
        yearPicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowMonth(boolean show) {
        monthPicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowDay(boolean show) {
        dayPicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowHour(boolean show) {
        hourPicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
