/*
 * Shows a calendar of one package room's bookable days with prices, and on a tap opens the hotel
 * order screen for that day and closes. onAllReady builds a default model, reads the hotel data,
 * package, room and schedule ids from the intent, and shows the calendar at once. When all three
 * ids are present it also requests the room's dates and shows the calendar again with those dates
 * tagged and the "select_date" day preselected. The tap handler reads the stored hotel data, ids
 * and tapped day through the static accessors to build the order call.
 */
package com.bj.developer.lexueying.ui.model.calendar;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductPackageRoom;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.henry.calendarview.order.DatePickerController;
import com.henry.calendarview.order.DayPickerView;
import com.henry.calendarview.order.SimpleMonthAdapter;

import app.util2.DateUtil;
import app.util2.Navigator;
import app.util2.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import log.Logger;

public class CalendarPreOrderActivity extends AppBaseActivity {

    public static final String TAG = CalendarPreOrderActivity.class.getSimpleName();
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.dpv_calendar)
    DayPickerView dayPickerView;


    /**
     * Twelve months are shown until a room response supplies monthNum, which then replaces this
     * value.
     */
    public int monthCount = 12;

    /**
     * initDataModel replaces this object rather than changing it, so tags or selected days set
     * before a rebuild are lost. The response handler therefore sets them only after its own
     * rebuild.
     */
    public DayPickerView.DataModel dataModel;

    /**
     * Set only by the tap handler, just before it is read to format the order date.
     */
    public SimpleMonthAdapter.CalendarDay selectedDay;

    public String packageId;
    public String roomId;
    public String productId;

    public V1ProductHotel.Data hotelData;

    /**
     * -1 when the "scheId" extra is absent; it is passed on to the order screen as it is.
     */
    public int scheduleId;

    @OnClick({R.id.ivCommonTitleBack})
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_preorder;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        // Builds the default model first so the setupDatePicker call at the end always has a
        // model, even when no request is made.
        initDataModel(monthCount);
        if (getIntent() != null) {
            // productId is taken only from this hotel data, so without the "data" extra no room
            // request is made.
            Serializable serializable = getIntent().getSerializableExtra("data");
            if (serializable != null) {
                hotelData = (V1ProductHotel.Data) serializable;
                productId = hotelData.productId; //酒店：productId
            }
            packageId = getIntent().getStringExtra("package_id");
            roomId = getIntent().getStringExtra("room_id");
            scheduleId = getIntent().getIntExtra("scheId", -1);

            // All three ids must be non-empty. Otherwise the calendar keeps the default model,
            // with no prices and no preselected day.
            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(roomId)) {
                showProgressDialog(true);
                ApiRequests.getPackageRoom("v1", productId, packageId, roomId).subscribe(
                        new BaseHttpResultSubscriber<V1ProductPackageRoom>() {
                    @Override
                    public void onFailure(String code, String message, Throwable throwable) {
                        // On failure the dialog is closed and the calendar keeps the default model
                        // already set up below.
                        super.onFailure(code, message, throwable);
                        ToastUtil.showShortToast(message);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(V1ProductPackageRoom v1ProductPackageRoom) {
                        Logger.log(getTAG(), "getV1ProductPackageRoom onNext");
                        dismissProgressDialog();
                        // A null data or an empty list changes nothing, and the default, untagged
                        // calendar stays.
                        if (v1ProductPackageRoom.data != null) {
                            if (v1ProductPackageRoom.data.list != null &&
                                    v1ProductPackageRoom.data.list.size() > 0) {
                                // Example: a monthNum of 3 builds a model of three months starting
                                // at the current month.
                                monthCount = v1ProductPackageRoom.data.monthNum;

                                initDataModel(monthCount);

                                List<SimpleMonthAdapter.CalendarDay> calendarDayList = new ArrayList<>();
                                SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay>
                                        calendarDaySelectedDays = new SimpleMonthAdapter.SelectedDays<>();
                                // Matched by exact string equality with each entry's raw date, so
                                // the caller must pass the date in the same text form the response
                                // uses.
                                String selectDate = getIntent().getStringExtra("select_date");
                                for (int i = 0; i < v1ProductPackageRoom.data.list.size(); i++) {
                                    String dateTimeStr = v1ProductPackageRoom.data.list.get(i).date;
                                    // Entries whose date does not parse give a null Calendar and
                                    // are skipped, so they get no price tag and cannot be
                                    // preselected.
                                    Calendar calendar = DateUtil.parseDateToCalendar(dateTimeStr);
                                    if (calendar != null) {
                                        Logger.log(getTAG(), calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                                        SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter
                                                .CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                                        // The tag is the yuan string resource followed by the
                                        // entry's showPrice.
                                        calendarDay.setTag(getString(R.string.yuan) + v1ProductPackageRoom.data.list.get(i).showPrice);
                                        calendarDayList.add(calendarDay);
                                        if (!TextUtils.isEmpty(selectDate)) {
                                            if (selectDate.equals(dateTimeStr)) {
                                                calendarDaySelectedDays.setFirst(calendarDay);
                                            }
                                        }
                                    }
                                }
                                dataModel.tags = calendarDayList;
                                dataModel.selectedDays = calendarDaySelectedDays;
                                // Hands the priced model to the view, replacing the default one
                                // set up earlier.
                                setupDatePicker();
                            }
                        }
                    }
                });
            }
        }
        // Runs right after the request is started, so the default calendar shows while the
        // response is pending.
        setupDatePicker();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.trip_date));
    }


    public static String getTAG() {
        return TAG;
    }

    public static int getMonthCount(CalendarPreOrderActivity activity) {
        return activity.monthCount;
    }

    public static int setMonthCount(CalendarPreOrderActivity activity, int count) {
        activity.monthCount = count;
        return activity.monthCount;
    }

    public static void initDataModel(CalendarPreOrderActivity activity, int count) {
        activity.initDataModel(count);
    }

    public static DayPickerView.DataModel getDataModel(CalendarPreOrderActivity activity) {
        return activity.dataModel;
    }

    public static void setupDatePicker(CalendarPreOrderActivity activity) {
        activity.setupDatePicker();
    }

    public static SimpleMonthAdapter.CalendarDay getSelectedDay(CalendarPreOrderActivity activity) {
        return activity.selectedDay;
    }

    public static SimpleMonthAdapter.CalendarDay setSelectedDay(CalendarPreOrderActivity activity, SimpleMonthAdapter.CalendarDay day) {
        activity.selectedDay = day;
        return activity.selectedDay;
    }

    public static V1ProductHotel.Data getHotelData(CalendarPreOrderActivity activity) {
        return activity.hotelData;
    }

    /**
     * Delegates to findPackage and so can return null.
     */
    public static V1ProductHotel.Data.Package getPackage(CalendarPreOrderActivity activity) {
        return activity.findPackage();
    }

    public static String getRoomId(CalendarPreOrderActivity activity) {
        return activity.roomId;
    }

    public static int getScheduleId(CalendarPreOrderActivity activity) {
        return activity.scheduleId;
    }

    /**
     * Walks hotelData.packageList and returns the first package whose packageId equals the field.
     * It returns null when none match or when packageId is null, and needs hotelData to be set.
     */
    public final V1ProductHotel.Data.Package findPackage() {
        List<V1ProductHotel.Data.Package> packages = hotelData.packageList;
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageId.equals(packageId)) {
                return packages.get(i);
            }
        }
        return null;
    }

    /**
     * The model starts at today's year and month. Example: in June, Calendar.MONTH is 5, so
     * monthStart is 5 and count months follow from there. Both day limits are 1, which suits a
     * handler that acts on one tapped day.
     */
    public final void initDataModel(int count) {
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
     * Each call gives the view the current dataModel and a new controller. A tap stores the day,
     * sends the hotel data, its package, name, id and texts, the room and schedule ids and the
     * formatted date to the order screen, then finishes. hotelData must be set by the time of a
     * tap.
     */
    public final void setupDatePicker() {
        dayPickerView.setCalendarData(dataModel, new DatePickerController() {
            @Override
            public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day) {
                setSelectedDay(CalendarPreOrderActivity.this, day);
                Navigator.openHotelOrder(CalendarPreOrderActivity.this,
                        getHotelData(CalendarPreOrderActivity.this),
                        getPackage(CalendarPreOrderActivity.this),
                        getHotelData(CalendarPreOrderActivity.this).productName,
                        getHotelData(CalendarPreOrderActivity.this).productId,
                        getRoomId(CalendarPreOrderActivity.this),
                        CalendarPreOrderActivity.getScheduleId(CalendarPreOrderActivity.this),
                        DateUtil.formatDateOnly(getSelectedDay(CalendarPreOrderActivity.this).getDate()),
                        getHotelData(CalendarPreOrderActivity.this).orderCloseTime,
                        getHotelData(CalendarPreOrderActivity.this).subTitle);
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
