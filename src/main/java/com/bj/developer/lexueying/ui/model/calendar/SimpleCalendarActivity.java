/*
 * Lets the user pick one day and returns it to the caller as the "selected_date" extra with
 * RESULT_OK. With no "productId" extra it shows twelve months from the current month and
 * preselects any day passed in. With a productId it loads the product's trip dates, marks each
 * date that parses, and shows as many months as the response gives. initDataModel rebuilds the
 * model and setupDatePicker hands it to the view.
 */
package com.bj.developer.lexueying.ui.model.calendar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductPackageRoom;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.henry.calendarview.order.DatePickerController;
import com.henry.calendarview.order.DayPickerView;
import com.henry.calendarview.order.SimpleMonthAdapter;

import app.util2.DateUtil;
import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import log.Logger;

public class SimpleCalendarActivity extends AppBaseActivity {

    public static final String TAG = SimpleCalendarActivity.class.getSimpleName();

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.dpv_calendar)
    DayPickerView dayPickerView;

    /**
     * Months shown when no trip dates are loaded. A response's monthNum replaces it.
     */
    public int monthCount = 12;

    public DayPickerView.DataModel dataModel;

    /**
     * Set when a day is tapped, then returned to the caller.
     */
    public SimpleMonthAdapter.CalendarDay selectedDay;

    @OnClick({R.id.ivCommonTitleBack})
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_simple;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        // Without a productId, the "selected_date" extra is preselected. It uses the same key as
        // the result, so a caller can pass back an earlier pick. With a productId the picker is
        // set up when the trip dates arrive (loadTripDate).
        if (getIntent() != null) {
            String productId = getIntent().getStringExtra("productId");
            if (TextUtils.isEmpty(productId)) {
                initDataModel(monthCount);
                // Null when the extra is absent, and then nothing is preselected.
                selectedDay = (SimpleMonthAdapter.CalendarDay) getIntent().getSerializableExtra("selected_date");
                if (selectedDay != null) {
                    SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay>
                            selectedDays = new SimpleMonthAdapter.SelectedDays<>();
                    selectedDays.setFirst(selectedDay);
                    dataModel.selectedDays = selectedDays;
                }
            } else {
                loadTripDate(productId);
                // Returning skips the setupDatePicker below, so this path sets up the calendar
                // only in onNext. If the request fails, the calendar is not set up from here.
                return;
            }

        } else {
            // With no intent, the default twelve-month calendar is shown with nothing preselected.
            initDataModel(monthCount);
        }
        setupDatePicker();
    }

    /**
     * Shows a progress dialog, requests the product's room info, and builds the tagged model from
     * the returned dates.
     */
    public void loadTripDate(String productId) {
        showProgressDialog(true);
        ApiRequests.getRoomInfo("v1", productId).subscribe(
                new BaseHttpResultSubscriber<V1ProductPackageRoom>() {
            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                super.onFailure(code, message, throwable);
                ToastUtil.showShortToast(message);
                dismissProgressDialog();
            }

            @Override
            public void onNext(V1ProductPackageRoom v1ProductTripDate) {
                Logger.log(getTAG(), "getV1ProductTripDate onNext");
                dismissProgressDialog();
                if (v1ProductTripDate.data != null) {
                    if (v1ProductTripDate.data.list != null && v1ProductTripDate.data.list.size() > 0) {
                        // Example: a monthNum of 6 gives six months starting at the current month.
                        monthCount = v1ProductTripDate.data.monthNum;

                        initDataModel(monthCount);

                        List<SimpleMonthAdapter.CalendarDay> calendarDayList = new ArrayList<>();
                        for (int i = 0; i < v1ProductTripDate.data.list.size(); i++) {
                            String dateTimeStr = v1ProductTripDate.data.list.get(i).date;
                            // Dates that do not parse give a null Calendar and are left out of the
                            // tags.
                            Calendar calendar = DateUtil.parseDateToCalendar(dateTimeStr);
                            if (calendar != null) {
                                Logger.log(getTAG(), calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                                SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter
                                        .CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                                // Each trip day gets a single-space tag instead of a price.
                                calendarDay.setTag(" ");
                                calendarDayList.add(calendarDay);
                            }
                        }
                        // Only the parsed dates are tagged, and no day is preselected on this
                        // path.
                        dataModel.tags = calendarDayList;
                    } else {
                        // An empty list keeps the current monthCount and shows an untagged
                        // calendar.
                        initDataModel(monthCount);
                    }
                } else {
                    // Null data is handled the same way as an empty list.
                    initDataModel(monthCount);
                }
                // Runs for every successful response, whatever the data held.
                setupDatePicker();
            }
        });
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.trip_date));
    }

    public static SimpleMonthAdapter.CalendarDay getSelectedDay(SimpleCalendarActivity activity) {
        return activity.selectedDay;
    }

    public static SimpleMonthAdapter.CalendarDay setSelectedDay(SimpleCalendarActivity activity, SimpleMonthAdapter.CalendarDay day) {
        activity.selectedDay = day;
        return activity.selectedDay;
    }


    public static String getTAG() {
        return TAG;
    }

    public static int getMonthCount(SimpleCalendarActivity activity) {
        return activity.monthCount;
    }

    public static int setMonthCount(SimpleCalendarActivity activity, int count) {
        activity.monthCount = count;
        return activity.monthCount;
    }

    public static void initDataModel(SimpleCalendarActivity activity, int count) {
        activity.initDataModel(count);
    }

    public static DayPickerView.DataModel getDataModel(SimpleCalendarActivity activity) {
        return activity.dataModel;
    }

    public static void setupDatePicker(SimpleCalendarActivity activity) {
        activity.setupDatePicker();
    }


    /**
     * Same rule as in CalendarPreOrderActivity: it starts at today's year and zero-based month,
     * and both day limits are 1.
     */
    private void initDataModel(int count) {
        dataModel = new DayPickerView.DataModel();

        Calendar localCalendar = Calendar.getInstance();
        int month = localCalendar.get(Calendar.MONTH);
        dataModel.yearStart = localCalendar.get(Calendar.YEAR);
        Logger.log(TAG, "month " + month);
        dataModel.monthStart = month;
        dataModel.monthCount = count;
        dataModel.leastDaysNum = 1;
        dataModel.mostDaysNum = 1;
    }

    /**
     * A tap stores the day, puts it under "selected_date", sets RESULT_OK and finishes. That is
     * the same key onAllReady reads, so the caller can pass it back later.
     */
    private void setupDatePicker() {
        dayPickerView.setCalendarData(dataModel, new DatePickerController() {
            @Override
            public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day) {
                setSelectedDay(SimpleCalendarActivity.this, day);
                Intent intent = new Intent();
                // Uses the Serializable form of putExtra, which matches how onAllReady reads the
                // extra.
                intent.putExtra("selected_date", getSelectedDay(SimpleCalendarActivity.this));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void alertSelectedFail(FailEven failEven) {
            }

            @Override
            public void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> regiestList) {
            }
        });
    }
}
