/*
 * Dialog with a DatePicker, a 24-hour TimePicker and cancel/OK buttons, wrapped in a ScrollView.
 * Begin and end are turned into milliseconds once in the constructor; the date picker is limited
 * to them, but the time picker is not, so getSelectedTime clamps its result. showWithDate
 * positions both pickers before showing, and OK reports getSelectedTime to the listener.
 */
package com.bj.developer.lexueying.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker dialog limited to a begin and end time ("yyyy-MM-dd HH:mm:ss"). OK reports
 * the picked moment in milliseconds.
 */
public class CalendarPickerDialog extends Dialog {

    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public interface OnDateSelectListener {
        void onDateSelected(long time);
    }

    public OnDateSelectListener listener;
    public long minTime;
    public long maxTime;
    public DatePicker datePicker;
    public TimePicker timePicker;

    public CalendarPickerDialog(Context context, OnDateSelectListener listener, String beginTime, String endTime) {
        super(context);
        this.listener = listener;
        minTime = parse(beginTime, System.currentTimeMillis());
        // Missing begin means now; missing end means begin. An end before begin is raised to it,
        // so the range may be a single moment.
        maxTime = Math.max(minTime, parse(endTime, minTime));

        datePicker = new DatePicker(context);
        datePicker.setMinDate(minTime);
        datePicker.setMaxDate(maxTime);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(android.R.string.cancel);
        Button confirm = new Button(context, null, android.R.attr.borderlessButtonStyle);
        confirm.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(timePicker);
        content.addView(buttons);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);

        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(scrollView);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (CalendarPickerDialog.this.listener != null) {
                    CalendarPickerDialog.this.listener.onDateSelected(getSelectedTime());
                }
            }
        });
    }

    /**
     * Moves the pickers to the given time (kept inside the range) and shows the dialog.
     */
    public void showWithDate(String dateTime) {
        // Unreadable or null text starts at the begin time.
        long time = Math.min(maxTime, Math.max(minTime, parse(dateTime, minTime)));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        show();
    }

    public final long getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes seconds and milliseconds, so the result is a whole minute.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        // Needed because the time picker is unbounded: on the first day, picking 09:00 when the
        // range starts at 10:30 yields the begin time.
        return Math.min(maxTime, Math.max(minTime, calendar.getTimeInMillis()));
    }

    public static long parse(String text, long fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            // Only the full pattern with seconds is accepted; "2020-01-01 10:00" fails and gives
            // the fallback.
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }
}
