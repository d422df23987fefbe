/*
 * Connects the activity's title and calendar fields to views in its layout, and sends back-icon
 * clicks to btnIvCommonTitleBack. unbind undoes this once.
 */
package com.bj.developer.lexueying.ui.model.calendar;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.henry.calendarview.order.DayPickerView;

public class CalendarPreOrderActivity_ViewBinding implements Unbinder {
    public CalendarPreOrderActivity target;

    public View backView;

    @UiThread
    public CalendarPreOrderActivity_ViewBinding(CalendarPreOrderActivity target) {
        // Looks up the views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalendarPreOrderActivity_ViewBinding(final CalendarPreOrderActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once if the layout has no view with this id or it is of another type.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id
                .tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        target.dayPickerView = Utils.findRequiredViewAsType(source, R.id
                .dpv_calendar, "field 'dayPickerView'", DayPickerView.class);
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack,
                "method 'btnIvCommonTitleBack'");
        // The back view is kept so unbind can remove its listener.
        backView = view;
        // The debouncing listener drops taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source ) {
                target.btnIvCommonTitleBack(source );
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarPreOrderActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.dayPickerView = null;

        // Removes the listener so the back view no longer calls into the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
