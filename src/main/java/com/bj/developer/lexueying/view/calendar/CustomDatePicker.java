/*
 * Lets the user pick a moment between a begin and end time with NumberPicker wheels in a bottom
 * dialog. The constructor fixes the range; show parses and clamps the start value, builds the
 * dialog and its five wheels on first use, then fills them. Every wheel change runs readPickers,
 * which rebuilds selectedTime from all wheels, clamps it and calls updatePickers to narrow each
 * wheel's range. OK formats selectedTime and passes it to the listener. showTime, loop and
 * canShowAnim take effect on the next show or wheel update.
 */
package com.bj.developer.lexueying.view.calendar;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with year, month, day and (unless turned off) hour and minute wheels, limited to
 * the begin and end times given as "yyyy-MM-dd HH:mm". The picked time is reported in the same
 * format.
 */
public class CustomDatePicker {

    /**
     * Used for parsing the range and start value and for formatting the result; parse also accepts
     * the date alone.
     */
    public static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface OnDatePickedListener {
        void onDatePicked(String result);
    }

    public Context context;
    public OnDatePickedListener listener;
    public Calendar beginTime;
    public Calendar endTime;
    public Calendar selectedTime;
    public boolean showTime = true;
    public boolean loop = true;
    public boolean canShowAnim = true;

    public Dialog dialog;
    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;

    public CustomDatePicker(Context context, OnDatePickedListener listener, String beginTime, String endTime) {
        this.context = context;
        this.listener = listener;
        // The end is read first because the begin falls back to it; an unreadable end means the
        // current moment.
        this.endTime = parse(endTime);
        if (this.endTime == null) {
            this.endTime = Calendar.getInstance();
        }
        this.beginTime = parse(beginTime);
        if (this.beginTime == null || this.beginTime.after(this.endTime)) {
            // A missing begin, or one after the end, becomes a copy of the end, so begin is never
            // after end and the range can shrink to one moment.
            this.beginTime = (Calendar) this.endTime.clone();
        }
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Same as setLoop; the setting is applied in setWheel on the next update.
     */
    public void setScrollLoop(boolean loop) {
        setLoop(loop);
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * Opens the dialog at the given time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"). An empty or
     * unreadable text opens it at the end time; a time outside the range is moved into it.
     */
    public void show(String date) {
        selectedTime = parse(date);
        if (selectedTime == null) {
            // A date without time parses as midnight; empty or unreadable text starts at the end
            // of the range.
            selectedTime = (Calendar) endTime.clone();
        }
        clampSelection();
        // The dialog is built once and reused; createDialog also creates the pickers, so it must
        // run before the picker calls below.
        if (dialog == null) {
            dialog = createDialog();
        }
        int visibility = showTime ? View.VISIBLE : View.GONE;
        hourPicker.setVisibility(visibility);
        minutePicker.setVisibility(visibility);
        // 0 turns the window animation off.
        dialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
        // Ranges and values are set from selectedTime before the dialog appears.
        updatePickers();
        dialog.show();
    }

    public void setSelectedDate(String date) {
        // Also opens the dialog, not just storing the value.
        show(date);
    }

    public static Calendar parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The full pattern is tried first, so text with a time keeps it; date-only text falls
        // through to the second pattern.
        String[] patterns = {FORMAT, "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                Calendar calendar = Calendar.getInstance();
                // DateFormat.parse(String) may stop before the end of the text, and
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
                // of failing.
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()));
                return calendar;
            } catch (ParseException e) {
                // tries the next pattern
            }
        }
        return null;
    }

    public final Dialog createDialog() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);

        LinearLayout buttons = new LinearLayout(context);
        // Buttons sit in one row above the wheels, each taking half the width.
        Button cancel = new Button(context, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(android.R.string.cancel);
        Button confirm = new Button(context, null, android.R.attr.borderlessButtonStyle);
        confirm.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        yearPicker = addWheel(wheels);
        monthPicker = addWheel(wheels);
        dayPicker = addWheel(wheels);
        hourPicker = addWheel(wheels);
        minutePicker = addWheel(wheels);
        content.addView(wheels);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The result always has the full pattern; with the time wheels hidden, hour
                    // and minute still come from the selection.
                    listener.onDatePicked(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selectedTime.getTime()));
                }
            }
        });
        return dialog;
    }

    public final NumberPicker addWheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Blocks focus to the picker's inner text field, so values are changed by scrolling rather
        // than typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits, for example 5 shows as "05"; four-digit years are unchanged.
                return String.format(Locale.US, "%02d", value);
            }
        });
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Every wheel reports here, so one change re-reads all five wheels.
                readPickers();
            }
        });
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * Takes the wheel values, keeps the day within the month (31 in a 30-day month becomes 30)
     * and the time within the range, then narrows the wheels again.
     */
    public final void readPickers() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes seconds and milliseconds, so the selection is always a whole minute.
        calendar.clear();
        // The month is 0-based in Calendar, hence the minus one; day 1 is set first so
        // getActualMaximum measures the chosen month.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1,
                hourPicker.getValue(), minutePicker.getValue());
        // Example: February 2020 with the day wheel at 31 has maximum 29, so day 29 is used.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selectedTime = calendar;
        clampSelection();
        updatePickers();
    }

    public final void clampSelection() {
        // Only one bound can be crossed because the constructor keeps begin not after end; a copy
        // is stored so the bounds are never shared.
        if (selectedTime.before(beginTime)) {
            selectedTime = (Calendar) beginTime.clone();
        } else if (selectedTime.after(endTime)) {
            selectedTime = (Calendar) endTime.clone();
        }
    }

    /**
     * Each wheel offers only the values that stay inside the range for the wheels before it.
     */
    public final void updatePickers() {
        // atBegin and atEnd stay true only while every earlier wheel sits on the begin or end
        // value; only then does that bound limit the next wheel. Example: begin 2020-03-15 10:30
        // and selection 2020-03-20: months run 3 to 12, days 15 to the month end, then day 20
        // differs from 15, so hours run 0 to 23.
        Calendar s = selectedTime;
        boolean atBegin = s.get(Calendar.YEAR) == beginTime.get(Calendar.YEAR);
        boolean atEnd = s.get(Calendar.YEAR) == endTime.get(Calendar.YEAR);
        setWheel(yearPicker, beginTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR), s.get(Calendar.YEAR));

        setWheel(monthPicker, atBegin ? beginTime.get(Calendar.MONTH) + 1 : 1,
                atEnd ? endTime.get(Calendar.MONTH) + 1 : 12, s.get(Calendar.MONTH) + 1);
        atBegin = atBegin && s.get(Calendar.MONTH) == beginTime.get(Calendar.MONTH);
        atEnd = atEnd && s.get(Calendar.MONTH) == endTime.get(Calendar.MONTH);

        // Away from the end, the day limit is the selected month's own length.
        setWheel(dayPicker, atBegin ? beginTime.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? endTime.get(Calendar.DAY_OF_MONTH) : s.getActualMaximum(Calendar.DAY_OF_MONTH),
                s.get(Calendar.DAY_OF_MONTH));
        atBegin = atBegin && s.get(Calendar.DAY_OF_MONTH) == beginTime.get(Calendar.DAY_OF_MONTH);
        atEnd = atEnd && s.get(Calendar.DAY_OF_MONTH) == endTime.get(Calendar.DAY_OF_MONTH);

        setWheel(hourPicker, atBegin ? beginTime.get(Calendar.HOUR_OF_DAY) : 0,
                atEnd ? endTime.get(Calendar.HOUR_OF_DAY) : 23, s.get(Calendar.HOUR_OF_DAY));
        atBegin = atBegin && s.get(Calendar.HOUR_OF_DAY) == beginTime.get(Calendar.HOUR_OF_DAY);
        atEnd = atEnd && s.get(Calendar.HOUR_OF_DAY) == endTime.get(Calendar.HOUR_OF_DAY);

        setWheel(minutePicker, atBegin ? beginTime.get(Calendar.MINUTE) : 0,
                atEnd ? endTime.get(Calendar.MINUTE) : 59, s.get(Calendar.MINUTE));
    }

    public final void setWheel(NumberPicker picker, int min, int max, int value) {
        // The bound that moves away from the other one is set first, so min never passes max.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        // The value is set after the bounds, and the selection is already clamped, so it lies
        // inside the new range.
        picker.setValue(value);
        picker.setWrapSelectorWheel(loop);
    }
}
