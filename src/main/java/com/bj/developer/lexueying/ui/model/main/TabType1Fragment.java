/*
 * Builds the category screen: a first indicator row of six categories, each with normal and
 * selected icons and its own filter titles, and a second row that shows filters.
 * onSecondTabsChanged receives a category's filter titles and position, closes any popup, shows
 * those titles and resets each filter's choice to 0 in tabSelectionMap. Tapping a filter opens a
 * popup under the second row: a calendar for filter 0 and a list layout for the others. Tapping
 * the same filter while its popup is showing closes it. The day chosen in the calendar is kept in
 * selectedDay and marked as selected the next time the calendar opens.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.TypeData;
import com.bj.developer.lexueying.ui.model.search.SearchActivity;
import com.bj.developer.lexueying.view.ViewPagerFirst1Indicator;
import com.bj.developer.lexueying.view.ViewPagerSecondIndicator;
import com.henry.calendarview.DatePickerController;
import com.henry.calendarview.DayPickerView;
import com.henry.calendarview.SimpleMonthAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.recycler.base.BaseRecyclerAdapter;
import util.DisplayUtils;

import base.BaseFragment;

import log.Logger;

public class TabType1Fragment extends BaseFragment implements ViewPagerFirst1Indicator.TabClickListener,
        ViewPagerSecondIndicator.OnSecondTabSelectedListener, BaseRecyclerAdapter.ItemClickListener {
    @BindView(R.id.llTypeContainer)
    LinearLayout           llTypeContainer;
    @BindView(R.id.rlTopTypeTitle)
    RelativeLayout         rlTopTypeTitle;

    public PopupWindow popupWindow;
    public static final String TAG = TabType1Fragment.class.getSimpleName();
    @BindView(R.id.viewPagerFirst1Indicator)
    ViewPagerFirst1Indicator viewPagerFirst1Indicator;
    @BindView(R.id.viewPagerSecondIndicator)
    ViewPagerSecondIndicator viewPagerSecondIndicator;
    @BindView(R.id.vpTypeData)
    ViewPager                vpTypeData;

    /**
     * -1 means nothing has been chosen yet; secondSelectedPosition lets onItemSelected detect a
     * repeat tap on the same filter.
     */
    public int firstSelectedPosition = -1;
    public int secondSelectedPosition = -1;

    /**
     * Maps a filter index to the chosen row in that filter's popup list; onSecondTabsChanged
     * resets the entries for the new filter titles to 0.
     */
    public Map<Integer, Integer> tabSelectionMap = new HashMap<>();
    /**
     * Null until a day is picked; it outlives the popup so a reopened calendar can show it as
     * selected.
     */
    public SimpleMonthAdapter.CalendarDay selectedDay;

    @OnClick(R.id.ivMainSearch)
    public void btnIvMainSearch(View v) {

        startActivity(new Intent(getActivity(), SearchActivity.class));
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main_type1;
    }

    @Override
    public void initViews() {

        List<TypeData> mDatas = new ArrayList<>();
        // Each entry holds a title, an unselected icon, a selected icon and the filter titles for
        // the second row; for example the farm category has a single filter.
        TypeData baseInfo = new TypeData("全部", R.mipmap.icon_class_all_nor, R.mipmap.icon_class_all_sel, Arrays.asList("分类", "地区", "适合年龄"));
        mDatas.add(baseInfo);
        baseInfo = new TypeData("演出展览", R.mipmap.icon_class_exhibition_nor, R.mipmap.icon_class_exhibition_sel, Arrays.asList("分类", "地区", "适合年龄", "适合年龄1"));
        mDatas.add(baseInfo);
        baseInfo = new TypeData("酒店套餐", R.mipmap.icon_class_hotel_nor, R.mipmap.icon_class_hotel_sel, Arrays.asList("分类", "地区", "适合年龄"));
        mDatas.add(baseInfo);
        baseInfo = new TypeData("亲子假期", R.mipmap.icon_class_holiday_nor, R.mipmap.icon_class_holiday_sel, Arrays.asList("分类", "适合年龄"));
        mDatas.add(baseInfo);
        baseInfo = new TypeData("学本领", R.mipmap.icon_class_ability_nor, R.mipmap.icon_class_ability_sel, Arrays.asList("分类", "地区", "适合年龄"));
        mDatas.add(baseInfo);
        baseInfo = new TypeData("农场采摘", R.mipmap.icon_class_farm_nor, R.mipmap.icon_class_farm_sel, Arrays.asList("分类"));
        mDatas.add(baseInfo);
        viewPagerFirst1Indicator.setVisibleTabCount(5);
        viewPagerFirst1Indicator.setTabItemTitles(mDatas);
        viewPagerFirst1Indicator.setOnItemClickListener(this);
        // Selects category 0 at start, using the same list that was passed to setTabItemTitles.
        viewPagerFirst1Indicator.selectTabAndNotify(0,mDatas);
        viewPagerSecondIndicator.setOnSecondItemClickListener(this);


    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        return false;
    }

    @Override
    public void onItemSelected(int position) {
        // A repeat tap on the filter whose popup is showing closes it; any other tap, or a tap
        // after the popup has closed, opens the popup for that position.
        if (secondSelectedPosition == position && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPopup(position);
            viewPagerSecondIndicator.setTranslationX(position);
            secondSelectedPosition = position;
        }

    }

    private void showPopup(int position) {
        // Sample entries per filter: position 0 gets one, 1 two, 2 four, 3 three, any other none.
        // Only their count is read below, to size the list popup.
        List<String> mDatas = new ArrayList<>();
        if (position == 0) {
            mDatas.add("哈哈");
        } else if (position == 1) {
            mDatas.add("哈哈1");
            mDatas.add("哈哈11");
        } else if (position == 2) {
            mDatas.add("哈哈2");
            mDatas.add("哈哈22");
            mDatas.add("哈哈2");
            mDatas.add("哈哈22");
        } else if (position == 3) {
            mDatas.add("哈哈e");
            mDatas.add("哈哈ee");
            mDatas.add("哈哈e1e");
        }
        // Any popup that is showing is closed before a new one replaces popupWindow.
        dismissPopup();
        if (position == 0) {
            View view = inflater.inflate(R.layout.pop_calendar, null);
            // The calendar popup is full width with a fixed height of 300dp.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(300, getActivity()));
            setupCalendar(view);
        } else {
            View view = inflater.inflate(R.layout.pop_type_third, null);
            // More than four entries give a fixed 200dp height; four or fewer use width -1
            // (MATCH_PARENT) and height -2 (WRAP_CONTENT).
            if (mDatas.size() > 4) {
                popupWindow = new PopupWindow(view, -1, DisplayUtils.dp2px(200, getActivity()));
            } else {
                popupWindow = new PopupWindow(view, -1, -2);
            }
        }
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With focusable and outside touch both false, taps outside do not close the popup; it
        // closes through dismissPopup, a repeat tap or a day pick.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        //popupWindow的位置
        popupWindow.showAsDropDown(viewPagerSecondIndicator);
        //需要更新
        popupWindow.update();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log(TAG, "Hidden " + hidden);
        // Hiding the fragment closes any open popup so it is not left showing afterwards.
        dismissPopup();
    }

    @Override
    public void onSecondTabsChanged(List<String> tabs, int firstPosition) {
        // Stores the category position, closes the old filter's popup, then rebuilds the row; for
        // example the holiday category has two filters, so keys 0 and 1 are set to 0.
        firstSelectedPosition = firstPosition;
        dismissPopup();
         viewPagerSecondIndicator.setVisibleTabCount(tabs.size());
        viewPagerSecondIndicator.setTabItemTitles(tabs);
        for (int i = 0; i < tabs.size(); i++) {
            tabSelectionMap.put(i, 0);
        }
    }

    /**
     * popupWindow is set to null only when this method dismisses it; after the calendar callback
     * closes a popup the reference stays, and isShowing then returns false.
     */
    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public final void setupCalendar(View view) {
        DayPickerView.DataModel dataModel = new DayPickerView.DataModel();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0) and is passed as monthStart unchanged; ten
        // months are shown from the current one.
        int currentMonth = cal.get(Calendar.MONTH);
        dataModel.yearStart = cal.get(Calendar.YEAR);
        Logger.log(TAG, "month " + currentMonth);
        dataModel.monthStart = currentMonth;
        dataModel.monthCount = 10;
        dataModel.defTag = "";
        dataModel.leastDaysNum = 1;
        dataModel.mostDaysNum = 1;

        if (selectedDay != null) {
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays = new SimpleMonthAdapter.SelectedDays<>();
            // A new CalendarDay is filled from selectedDay with set and used as the first selected
            // day, so the picker gets its own object.
            SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay();
            day.set(selectedDay);
            selectedDays.setFirst(day);
            dataModel.selectedDays = selectedDays;
        }


        DayPickerView pickerView = (DayPickerView) view.findViewById(R.id.dpv_calendar);
        pickerView.setCalendarData(dataModel, new DatePickerController() {
            @Override
            public void alertSelectedFail(DatePickerController.FailEven even) {
                Toast.makeText(TabType1Fragment.this.getActivity(), "alertSelectedFail", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> selectedDays) {
                Toast.makeText(TabType1Fragment.this.getActivity(), "onDateRangeSelected", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay dayOfMonth) {
                Toast.makeText(TabType1Fragment.this.getActivity(), "onDayOfMonthSelected", Toast.LENGTH_SHORT).show();

                // Picking a day closes the popup and keeps the day for the next time the calendar
                // opens.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                selectedDay = dayOfMonth;
            }

        });
    }

    /**
     * List adapter for a filter popup: each row shows one given string, and the row whose index
     * equals tabSelectionMap's value for tabIndex is highlighted.
     */
    public class TypeItemAdapter extends BaseAdapter {

        public List<String> items;
        public int          tabIndex;

        public TypeItemAdapter(List<String> mDatas, int index) {
            items = mDatas;
            tabIndex = index;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.item_pop_type_third, viewGroup, false);
                ((TextView) view).setText(items.get(i));
            }
            // For example, right after a filter change every value is 0, so row 0 is drawn in the
            // highlight color and the other rows in the plain color.
            if (i == tabSelectionMap.get(tabIndex)) {
                ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), R.color.c_4BD3CA));
            } else {
                ((TextView) view).setTextColor(ContextCompat.getColor(getActivity(), R.color.c_5C5C5C));
            }
            return view;
        }


    }


}
