/*
 * Shows a drop-down calendar of twelve months, starting at the current month, in which the user
 * picks one day. The result goes to a DateSelectListener as a chosen date, a clear, or a
 * dismissal, and the clear and dismissal carry the index passed to showDropDown. The constructor
 * must call initViews before initCalendar, because the calendar setup uses the inflated views. The
 * month header text is the shared state: onMonthChanged writes it, and moveToPrevMonth and
 * moveToNextMonth parse it back with monthFormat to step it by one month. selectionState tells
 * dismiss whether a day was chosen during the current showing.
 */
package app.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.henry.calendarview.sql.DatePickerController;
import com.henry.calendarview.sql.DayPickerView;
import com.henry.calendarview.sql.SimpleMonthAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import log.Logger;
import app.util2.DateUtil;

/**
 * Implements both picker callbacks so the DayPickerView can report month changes and day picks
 * back here once initCalendar registers this instance.
 */
public class CalendarPopup extends PopupWindow implements DayPickerView.OnMonthChangeListener, DatePickerController {

	public static final String TAG = "TabCalendarPop";
	public Context context;
	public View contentView;
	public DayPickerView.DataModel dataModel;
	public DayPickerView dayPicker;
	public ImageView leftArrow, rightArrow;
	public TextView monthText;
	public TextView clearButton;
	public Calendar calendar;
	public SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Formats todayDate and the header text, and also parses the header back, so the header must
	 * always hold text in this pattern.
	 */
	public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
	/**
	 * The current month in monthFormat, used as the baseline when onMonthChanged compares the
	 * shown month.
	 */
	public String todayDate;
	/**
	 * Index given to the latest showDropDown call and passed back in onClear and onDismissed.
	 */
	public int position;

	/**
	 * -1 means no day has been chosen in the current showing, and 0 means a day was chosen;
	 * dismiss reports onDismissed only for -1.
	 */
	public int selectionState = -1;
	public DateSelectListener listener;

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				// The outer container fills the popup, so a tap outside the calendar content
				// closes it as a dismissal.
				case R.id.ll_pop:     //点击空白区域取消选择
					dismiss();
					break;
				case R.id.tvClearDate:   //清空
					// Stays -1, so after onClear the dismiss call below also sends onDismissed for
					// the same position.
					selectionState = -1;
					if (listener != null) {
						listener.onClear(position);
					}
					dismiss();
					break;
				case R.id.ivLeft:       //向上一个月
					// The first visible item is the month index counted from the start month, so
					// index 0 is the current month and there is no earlier month to show.
					int prevIndex = dayPicker.getLinearLayoutManager().findFirstVisibleItemPosition();
					if (prevIndex > 0) {
						dayPicker.showMonth(prevIndex - 1);
						moveToPrevMonth();
					} else {
						leftArrow.setImageResource(R.mipmap.calendar_up_unpress);
						rightArrow.setImageResource(R.mipmap.calendar_next_press2);
					}
					break;
				case R.id.ivRight:      //向下一个月
					int nextIndex = dayPicker.getLinearLayoutManager().findFirstVisibleItemPosition();
					// The last index is getItemCount() - 1, which is 11 for the twelve months set
					// in initCalendar.
					if (nextIndex < dayPicker.getLinearLayoutManager().getItemCount() - 1) {
						dayPicker.scrollToMonth(nextIndex + 1);
						moveToNextMonth();
					} else {
						leftArrow.setImageResource(R.mipmap.calendar_up_press2);
						rightArrow.setImageResource(R.mipmap.calendar_next_unpress);
					}
					break;
			}
		}
	};

	/**
	 * 日期选择接口事件
	 */
	public interface DateSelectListener {
		/**
		 * 选中了哪一天的日期
		 */
		void onDateChosen(String iosDate, String displayDate);

		/**
		 * 清除
		 */
		void onClear(int index);

		/**
		 * 日历被取消
		 */
		void onDismissed(int index);
	}

	/**
	 * 接收需要显示的内容
	 */
	public CalendarPopup(Context context, int height, DateSelectListener listener) {
		this.context = context;
		this.listener = listener;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(height);
		// A transparent drawable is set as the popup background.
		setBackgroundDrawable(new ColorDrawable(0x00ffffff));
		setFocusable(false);
		setOutsideTouchable(false); //不响应外部事件
		// Must come before initCalendar, which uses dayPicker, the arrows and monthText.
		initViews();
		initCalendar();
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.pop_calendar, null);
		this.setContentView(contentView);
		LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_pop);
		contentLayout.setOnClickListener(clickListener);
		clearButton = (TextView) contentView.findViewById(R.id.tvClearDate);
		clearButton.setOnClickListener(clickListener);
		leftArrow = (ImageView) contentView.findViewById(R.id.ivLeft);
		leftArrow.setOnClickListener(clickListener);
		rightArrow = (ImageView) contentView.findViewById(R.id.ivRight);
		rightArrow.setOnClickListener(clickListener);
		monthText = (TextView) contentView.findViewById(R.id.tvMonth);
		dayPicker = (DayPickerView) contentView.findViewById(R.id.dpv_calendar);
	}

	/**
	 * 日期选择回调
	 */
	@Override
	public void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> selectedDays) {

	}

	/**
	 * 业务回调
	 */
	@Override
	public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay selectedDay) {
		// Set before dismiss so that a real pick does not also send onDismissed.
		selectionState = 0;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		String dateString = simpleDateFormat.format(selectedDay.getDate());
		String iosDate = isoDateFormat.format(selectedDay.getDate());
		// Dropping the first 5 characters removes the four-digit year and its slash from
		// "yyyy/MM/dd", which leaves "MM/dd" for display. The first value passed to the listener
		// uses "yyyy-MM-dd".
		String displayDate = dateString.substring(5, dateString.length());
		if (listener != null) {
			listener.onDateChosen(iosDate, displayDate);
		}
		dismiss();
	}

	/**
	 * 月份显示变化
	 */
	@Override
	public void onMonthChanged(String text) {
		// Both strings go through DateUtil.parseYearMonthChineseToMillis. The current month shows
		// the left arrow as unpressed, since nothing comes before it, and a later month shows it
		// as pressed. An earlier month leaves the image unchanged.
		if (DateUtil.parseYearMonthChineseToMillis(text) == DateUtil.parseYearMonthChineseToMillis(todayDate)) {
			leftArrow.setImageResource(R.mipmap.calendar_up_unpress);
		} else if (DateUtil.parseYearMonthChineseToMillis(text) > DateUtil.parseYearMonthChineseToMillis(todayDate)) {
			leftArrow.setImageResource(R.mipmap.calendar_up_press2);
		}
		rightArrow.setImageResource(R.mipmap.calendar_next_press2);
		monthText.setText(text);
	}

	@Override
	public void onSelectFailed(DatePickerController.FailEven failEven) {

	}

	@Override
	public void dismiss() {
		// The popup is closed first, and the listener is called afterward only if no day was
		// picked in this showing.
		super.dismiss();
		if (selectionState == -1 && listener != null) {
			listener.onDismissed(position);
		}
	}

	/**
	 * 滑动到前一个月
	 */
	public void moveToPrevMonth() {
		// Steps the header from its own text rather than from the picker. If parsing fails, the
		// header keeps its text but the arrow images are still updated.
		String monthStr = monthText.getText().toString();
		Date formatDate;
		try {
			formatDate = monthFormat.parse(monthStr);
			calendar.setTime(formatDate);
			calendar.add(Calendar.MONTH, -1);
			String prevMonth = monthFormat.format(calendar.getTime());
			monthText.setText(prevMonth);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (dayPicker.getLinearLayoutManager().findFirstVisibleItemPosition() == 1) {
			leftArrow.setImageResource(R.mipmap.calendar_up_unpress);
		}
		rightArrow.setImageResource(R.mipmap.calendar_next_press2);
	}

	/**
	 * 滑动到后一个月
	 */
	public void moveToNextMonth() {
		String monthStr = monthText.getText().toString();
		Date formatDate;
		try {
			formatDate = monthFormat.parse(monthStr);
			calendar.setTime(formatDate);
			calendar.add(Calendar.MONTH, 1);
			String nextMonth = monthFormat.format(calendar.getTime());
			monthText.setText(nextMonth);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// After a step forward there is always an earlier month, so the left arrow shows as
		// pressed.
		leftArrow.setImageResource(R.mipmap.calendar_up_press2);
	}

	/**
	 * 初始化日历
	 */
	public final void initCalendar() {
		// The model starts at today's year and month, spans 12 months, limits a selection to
		// exactly one day, and preselects today.
		dataModel = new DayPickerView.DataModel();
		calendar = Calendar.getInstance();
		todayDate = monthFormat.format(calendar.getTime());
		int curMonth = calendar.get(Calendar.MONTH);
		dataModel.yearStart = calendar.get(Calendar.YEAR);
		Logger.log(TAG, "month " + curMonth);
		// Calendar.MONTH counts January as 0, and the model takes that value unchanged.
		dataModel.monthStart = curMonth; //月份从0开始
		dataModel.monthCount = 12;
		dataModel.defTag = "  ";
		dataModel.leastDaysNum = 1;
		dataModel.mostDaysNum = 1;
		SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days = new SimpleMonthAdapter.SelectedDays<>();
		SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay();
		day.year = calendar.get(Calendar.YEAR);
		day.month = calendar.get(Calendar.MONTH);
		day.day = calendar.get(Calendar.DAY_OF_MONTH);
		day.tag = " ";
		days.setFirst(day);
		dataModel.selectedDays = days;
		dataModel.isTag = true;
		// Registers this popup for month changes and date callbacks; dayPicker must already be
		// found by initViews.
		dayPicker.setMonth2YearListener(this);
		dayPicker.setCalendarData(dataModel, this);
		leftArrow.setImageResource(R.mipmap.calendar_up_unpress);
		rightArrow.setImageResource(R.mipmap.calendar_next_press2);
		monthText.setText(todayDate);
	}

	/**
	 * Replaces the preselected day with today and redraws the picker. Does nothing if the model or
	 * its selection is null.
	 */
	public void resetToToday() {
		if (dataModel != null && dataModel.selectedDays != null) {
			calendar = Calendar.getInstance();
			SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay();
			day.year = calendar.get(Calendar.YEAR);
			day.month = calendar.get(Calendar.MONTH);
			day.day = calendar.get(Calendar.DAY_OF_MONTH);
			day.tag = " ";
			dataModel.selectedDays.setFirst(day);
			dayPicker.refresh();
		}
	}

	/**
	 * Sets a new height and clears selectionState for each showing, so a pick from an earlier
	 * showing does not suppress onDismissed.
	 */
	public void showDropDown(View anchor, int index, int height) {
		setHeight(height);
		selectionState = -1;
		super.showAsDropDown(anchor);
		position = index;
	}
}
