/*
 * Lets the user pick a date, a session time, a ticket type and a quantity for one product, then
 * passes that choice to the order-confirmation screen. initData reads the product from the intent
 * and calls loadTickets. loadTickets fetches the sessions, builds the calendar and triggers the
 * first day selection. That selection fills the time tags, and the time tags fill the type tags.
 * Tapping a type sets selectedTicket, which the quantity, price and buy handlers all read, so a
 * type must be chosen before they do anything. Month arrows, the calendar's month callback and the
 * month label share tvMonth's "yyyy年MM月" text.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.base.view.tag.TagView;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.model.yczl2chidpark.Yczl2ParkConfirmOrderActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.henry.calendarview.sql.DatePickerController;
import com.henry.calendarview.sql.DayPickerView;
import com.henry.calendarview.sql.SimpleMonthAdapter;

import rx.functions.Action1;

import app.action.GoodsActions;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.DateUtil;
import app.util2.StringUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import bus.EventBus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;

import log.Logger;
import app.util2.ToastUtil;

public class CalendarSqlActivity extends AppBaseActivity implements DayPickerView.OnMonthChangeListener {
	public static final String TAG = "CalendarSqlActivity";

	@BindView(R.id.ivLeft)
	ImageView ivLeft;
	@BindView(R.id.tvMonth)
	TextView tvMonth;
	@BindView(R.id.ivRight)
	ImageView ivRight;
	@BindView(R.id.dpv_calendar)
	DayPickerView dayPickerView;
	@BindView(R.id.elTicketContainer)
	EmptyLayout elTicketContainer;
	@BindView(R.id.tflTime)
	TagFlowLayout tflTime;
	@BindView(R.id.tflType)
	TagFlowLayout tflType;
	@BindView(R.id.ivAdd)
	ImageView ivAdd;
	@BindView(R.id.ivSubtract)
	ImageView ivSubtract;
	@BindView(R.id.tvMaxWarn)
	TextView tvMaxWarn;
	@BindView(R.id.etTicketNum)
	TextView etTicketNum;
	@BindView(R.id.llTime)
	LinearLayout llTime;
	@BindView(R.id.tvPayNeed)
	TextView tvPayNeed;
	@BindView(R.id.tvPayTicketNum)
	TextView tvPayTicketNum;
	@BindView(R.id.tvBuyNow)
	TextView tvBuyNow;
	@BindView(R.id.rlTopCommonTitle)
	RelativeLayout rlTopCommonTitle;
	@BindView(R.id.ivAdd2)
	ImageView ivAdd2;
	@BindView(R.id.ivSubtract2)
	ImageView ivSubtract2;
	@BindView(R.id.etTicketNum2)
	TextView etTicketNum2;
	@BindView(R.id.tv_ticket_hint)
	TextView tv_ticket_hint;
	@BindView(R.id.tv_ticket_hint2)
	TextView tv_ticket_hint2;
	@BindView(R.id.tvCommonTitle)
	TextView tvCommonTitle;
	@BindView(R.id.ll_order_item)
	LinearLayout ll_order_item;
	@BindView(R.id.rl_order_num)
	RelativeLayout rl_order_num;
	@BindView(R.id.rl_test)
	RelativeLayout rl_test;
	@BindView(R.id.v_order_num)
	View v_order_num;
	@BindView(R.id.ll_sql_calendar)
	LinearLayout ll_sql_calendar;
	@BindView(R.id.sc_view)
	ScrollView sc_view;


	/**
	 * Null until a type tag is tapped and found in the current session. setupTicketTypeTags clears
	 * it whenever the session changes.
	 */
	public V1ProductTickets.Data.Ticket selectedTicket;

	/**
	 * Not read or written by this class.
	 */
	public String ticketId;


	// 选择票的数量
	public int ticketNum = 1;
	// 最小选择数量
	public int minTicketNum = 1;
	// 区间值
	public int monthNum = 1;


    /**
     * Rebuilt on every setupTicketTypeTags call so that it captures that session's ticket list;
     * selectTicketType invokes it directly.
     */
    public TagFlowLayout.OnTagClickListener typeTagListener;



    /**
     * All ticket types across every session, keeping the first of each ticketId. The type tag
     * adapter is built once over this same list instance, so collectTickets refills it in place
     * rather than replacing it.
     */
    public List<V1ProductTickets.Data.Ticket> allTickets;





	// 日历区间数据
	public DayPickerView.DataModel calendarDataModel;


	/**
	 * Pattern "yyyy年MM月". Both selectPreviousMonth and selectNextMonth parse tvMonth with it, so
	 * any text written to tvMonth must follow this pattern.
	 */
	public SimpleDateFormat monthFormat;
   // 当前月份
	public Calendar todayCalendar;
	/**
	 * Compared as plain text with DateUtil.formatYearMonth output in loadTickets, and as millis in
	 * onMonthChanged.
	 */
	public String currentMonth;


	// 服务器返回的所有数据
	public List<V1ProductTickets.Data.Item> ticketItems;
	// 最后的一个日期
	public String lastTicketDate;



	//控制日历
	public DatePickerController datePickerController;
	/**
	 * Scratch calendar that the month arrows reset from the label each time, so its earlier value
	 * does not matter.
	 */
	public Calendar monthCalendar;




	// 产品数据
	public V1ProductHotel.Data productData;
	/**
	 * 监听时间选择的值
	 */
	public V1ProductTickets.Data.Item selectedItem;
	// 总价格
	public String totalPrice;
	// 最大选择数量
	public int maxTicketNum;


	/**
	 * Adds one ticket up to maxTicketNum. For example, with max 3 and a count of 2, the count
	 * becomes 3 and the add buttons are marked selected. The next tap then takes the early branch
	 * and shows the stock warning.
	 */
	private void increaseTicketNum() {
		AnalyticsUtils.trackEvent(CalendarSqlActivity.this, "73");
		if (selectedTicket == null) {

			ToastUtil.showShortToast(getString(R.string.ticket_hint));
			return;
		}
		if (ticketNum >= maxTicketNum) {

			// Reaching the limit still calls updateAddButtons, but with warnings on, so the user
			// learns why the count did not rise.
			updateAddButtons(true);

			return;
		}
		// Re-enables minus, which the text watcher disables when the count shows "1".
		if (!ivSubtract.isEnabled()) {
			ivSubtract.setEnabled(true);
		}
		if (!ivSubtract2.isEnabled()) {
			ivSubtract2.setEnabled(true);
		}


		if (ticketNum < maxTicketNum) {
			ticketNum += 1;
		}


		updateAddButtons(false);

		etTicketNum.setText("" + ticketNum);
		etTicketNum2.setText("" + ticketNum);

		updateTicketSummary();

	}


	/**
	 * Shared by both count fields. It only ever disables the minus buttons, once the text becomes
	 * exactly "1"; increaseTicketNum turns them back on.
	 */
	public TextWatcher ticketNumWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start,
								  int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null) {
				if(s.toString().equals("1")){
					ivSubtract.setEnabled(false);
					ivSubtract2.setEnabled(false);
				}
			}

		}
	};

	/**
	 * Requires productData to be set, because both the failure and empty-result paths post its
	 * productId. Every path except a successful load with stock closes the screen.
	 */
	private void loadTickets(String productId) {

		showLoading(true);
		ApiRequests.getProductTickets(AppConfigStore.getInstance(this).getToken(), "v1", productId)
				.subscribe(new BaseHttpResultSubscriber<V1ProductTickets>(this) {
					@Override
					public void onFailure(String errorCode, String errorMessage, Throwable throwable) {
						if (!isFinishing()) {

							CalendarSqlActivity.this.dismissLoading();
							// This error code is reported through postGoodsComment with the server
							// message. Any other failure shows the message, or a generic error
							// text when it is empty. Both paths finish the screen.
							if ("0210031002".equals(errorCode)) {
								GoodsActions.postGoodsComment(errorMessage, productData.productId);
								finish();
							} else {
								ToastUtil.showShortToast(TextUtils.isEmpty(errorMessage) ? getString(R.string.tv_error) : errorMessage);
								finish();
							}
						}
					}


					@Override
					public void onNext(V1ProductTickets response) {

						CalendarSqlActivity.this.dismissLoading();


						if (response.data == null || response.data.list == null || response.data.list.isEmpty()) {

							ToastUtil.showShortToast((getString(R.string.ticket_hint11)));
							GoodsActions.postGoodsCommentAlt(getString(R.string.ticket_hint11), productData.productId);
							finish();
						} else {
							ticketItems = response.data.list;

							// Stays true unless some ticket in some session has a non-zero stock.
							// A negative stock also counts as available here, although
							// setSelectedTicket later clamps it to 0.
							boolean needFinish = true;
							for (int i = 0; i < ticketItems.size(); i++) {
								V1ProductTickets.Data.Item timeItem = ticketItems.get(i);

								if (timeItem.tickets != null && !timeItem.tickets.isEmpty()) {
									for (V1ProductTickets.Data.Ticket ticket : timeItem.tickets) {
										if (ticket.stock != 0) {
											needFinish = false;
											break;
										}
									}
								}
							}
							if (needFinish) {

								ToastUtil.showShortToast((getString(R.string.ticket_hint22)));
								GoodsActions.postGoodsComment(getString(R.string.ticket_hint22), productData.productId);
								finish();
								return;
							}
							if (response.data != null) {


								monthNum = response.data.monthNum;
								initCalendar(monthNum);


								ticketItems = response.data.list;
								// Must run before the day selection below, because the type tag
								// adapter displays allTickets.
								collectTickets(ticketItems);

								//显示有票的时间
								List<SimpleMonthAdapter.CalendarDay> list = new ArrayList<SimpleMonthAdapter.CalendarDay>();

								for (int i = 0; i < response.data.list.size(); i++) {
									Calendar time3 = DateUtil.parseDateToCalendar(response.data.list.get(i).start);
									if (time3 != null) {
										SimpleMonthAdapter.CalendarDay time = new SimpleMonthAdapter.CalendarDay(time3.get(Calendar.YEAR), time3.get(Calendar.MONTH), time3.get(Calendar.DAY_OF_MONTH));
										// A single-space tag marks the day as having sessions.
										// Starts that fail to parse get no mark.
										time.setTag(" ");
										list.add(time);


									}
								}


								// Takes the first item whose start is earlier than the first
								// item's. If none is earlier, index 0 is used. Starts that cannot
								// be parsed are skipped; if the first item's does not parse, the
								// first item that parses is used.
								Calendar selectedDate = DateUtil.parseDateToCalendar(ticketItems.get(0).start);
								// Example: with starts on day 5, day 3 and day 1, index 1 is
								// chosen, because it is the first one earlier than index 0.
								int selectedSection = 0;
								// 查找早于第一个日期的场次，没有则取第一个
								for (int i = 0; i < ticketItems.size(); i++) {
									Calendar calendarItem = DateUtil.parseDateToCalendar(ticketItems.get(i).start);
									if (calendarItem != null && (selectedDate == null || calendarItem.getTimeInMillis() < selectedDate.getTimeInMillis())) {
										selectedSection = i;
										break;
									}
								}

								SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays = new SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay>();
								//获取选择池中有票的第一个值时间
								SimpleMonthAdapter.CalendarDay first = new SimpleMonthAdapter.CalendarDay();
								Calendar calendar = DateUtil.parseDateToCalendar(ticketItems.get(selectedSection).start);
								first.year = (calendar.get(Calendar.YEAR));
								first.month = (calendar.get(Calendar.MONTH));
								first.day = (calendar.get(Calendar.DAY_OF_MONTH));
								first.tag = " ";


								String greate = DateUtil.formatYearMonth(calendar);
								// With a single month, both arrows are disabled. With more months,
								// the arrows are only set when the chosen month's text equals
								// currentMonth; otherwise they keep their layout state.
								if (monthNum == 1) {
									ivLeft.setEnabled(false);
									ivRight.setEnabled(false);

								} else if (monthNum > 1&& currentMonth.equals(greate)) {

									ivLeft.setEnabled(false);
									ivRight.setEnabled(true);
								}
								tvMonth.setText(greate);

								Logger.info(TAG, "初始化日期="+greate);
								selectedDays.setFirst(first);
								calendarDataModel.tags = list;
								calendarDataModel.selectedDays = selectedDays;
								// Calling the controller directly fills the time and type tags for
								// the initial day before the calendar view is bound.
								datePickerController.onDayOfMonthSelected(first);
								dayPickerView.setCalendarData(calendarDataModel, datePickerController);

                                if (ticketItems != null && !ticketItems.isEmpty()){
                                    // Taken from the last list entry, so it is the latest date
                                    // only when the server returns sessions in start order.
                                    // onMonthChanged reads it to lock the right arrow.
                                    lastTicketDate =  ticketItems.get(ticketItems.size() - 1).start;
                                }
							}
						}
					}
				});
	}

	/**
	 * Shows monthNum months starting from today's month and year. Least and most days are both 1,
	 * so exactly one day can be selected.
	 */
	private void initCalendar(int monthNum) {
		calendarDataModel = new DayPickerView.DataModel();
        final Calendar today = Calendar.getInstance();
        final int monthStartIndex = today.get(Calendar.MONTH);
        final int yearStart = today.get(Calendar.YEAR);
        calendarDataModel.yearStart = yearStart;
		calendarDataModel.monthStart = monthStartIndex;
		calendarDataModel.monthCount = monthNum;
		calendarDataModel.leastDaysNum = 1;
		calendarDataModel.mostDaysNum = 1;
		dayPickerView.setMonth2YearListener(this);
		datePickerController = new DatePickerController() {
			@Override
			public void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> daysFail) {

			}

			// 点击选定日期
			@Override
			public void onDayOfMonthSelected(final SimpleMonthAdapter.CalendarDay selectedDate) {
				// Sessions are matched by exact string equality, so item.start must use the same
				// text form as formatDateOnly. If no session matches, setupTimeTags returns early
				// and the previous time and type tags stay on screen.
				String time2 = DateUtil.formatDateOnly(selectedDate.getDate());
				if (ticketItems != null && ticketItems.size() > 0) {
					//得到了一天所有的时间
					List<V1ProductTickets.Data.Item> items = new ArrayList<>();
					for (int i = 0; i < ticketItems.size(); i++) {
						if (ticketItems.get(i).start.equals(time2)) {
							items.add(ticketItems.get(i));
						}
					}

					setupTimeTags(items);

					layoutOrderViews();

				}
			}

			@Override
			public void onSelectFailed(DatePickerController.FailEven failEven) {
			}
		};
	}

	/**
	 * Called after the tags are rebuilt for a newly chosen day.
	 */
	public final void layoutOrderViews() {
		UiTools.checkScrollHeight(this, sc_view, ll_order_item, ll_sql_calendar, rl_order_num, rl_test, v_order_num);
	}

	/**
	 * 判断是否已经存在
	 */
	public final boolean isUniqueTicket(String id1, List<V1ProductTickets.Data.Ticket> mUniqueTalks) {
		// Returns false only when id1 is non-empty and already present. Tickets with an empty or
		// null ticketId are therefore always treated as unique, and every one of them is kept.
		if (mUniqueTalks.size() > 0) {
			for (V1ProductTickets.Data.Ticket talk : mUniqueTalks) {
				String id = talk.ticketId;
				if (!TextUtils.isEmpty(id1) && id1.equals(id)) {
					return false;
				}
			}
		}

		return true;

	}

	/**
	 * At the limit, the add buttons stay enabled but marked selected, so further taps still reach
	 * increaseTicketNum and can warn. The warning depends on how stock compares with realStock. If
	 * they are equal, one hint is shown; if stock is lower, a different hint is shown; if stock is
	 * higher, nothing is shown.
	 */
	public final void updateAddButtons( boolean showWarns) {

		if (ticketNum >= maxTicketNum) {

			ivAdd.setSelected(true);
			ivAdd2.setSelected(true);
			ivAdd.setEnabled(true);
			ivAdd2.setEnabled(true);
			if (showWarns) {


				if (selectedTicket.stock ==selectedTicket.realStock) {

					ToastUtil.showShortToast(getString(R.string.ticket_hint44));
				}



				if (selectedTicket.stock <selectedTicket.realStock) {

					ToastUtil.showShortToast(getString(R.string.ticket_hint55));
				}

			}
		}
	}

	@OnClick(R.id.ivAdd)
	public void btnIvAdd(View v) {
		increaseTicketNum();
	}

	@OnClick(R.id.ivAdd2)
	public void btnIvAdd2(View v) {
		increaseTicketNum();
	}

	@OnClick(R.id.ivCommonTitleBack)
	public void btnIvCommonTitleBack(View v) {
		CalendarSqlActivity.this.finish();
	}

	@OnClick(R.id.ivLeft)
	public void btnIvLeft(View v) {
		// 根据当前选中位置，索引。
		if (dayPickerView.getLinearLayoutManager() == null) return;
		// The first visible item is the month currently shown. Position 0 is the earliest month,
		// so there is nothing to step back to.
		int position = dayPickerView.getLinearLayoutManager().findFirstVisibleItemPosition();
		if (position > 0) {

			dayPickerView.showMonth(position - 1);

			// 设置选择月份数据
			selectPreviousMonth();


		} else {

			ivLeft.setEnabled(false);
		}

		if (position > dayPickerView.getLinearLayoutManager().getItemCount() - 1) {
			ivRight.setEnabled(true);
		}
	}

	@OnClick(R.id.ivRight)
	public void btnIvRight(View v) {


		if (dayPickerView.getLinearLayoutManager() == null) return;
		// Example with three months: count is 2, so from position 1 the view scrolls to 2. The
		// incremented position then reaches count and disables the right arrow.
		int position = dayPickerView.getLinearLayoutManager().findFirstVisibleItemPosition();

		int count = dayPickerView.getLinearLayoutManager().getItemCount() - 1;
		if (position < count) {
			dayPickerView.scrollToMonth(position + 1);
			selectNextMonth();
		}
		if (++position >= count) {
			ivRight.setEnabled(false);
		}
	}


	// 减号
	@OnClick(R.id.ivSubtract)
	public void btnIvSubtract(View v) {
		decreaseTicketNum();
	}

	@OnClick(R.id.ivSubtract2)
	public void btnIvSubtract2(View v) {
		decreaseTicketNum();
	}
	/**
	 * Lowers the count down to minTicketNum. At the minimum it disables minus and shows a warning,
	 * leaving the count unchanged. Any tap also clears the limit hint and the add-button marking,
	 * because the count is no longer known to be at the limit.
	 */
	public final void decreaseTicketNum(){
		AnalyticsUtils.trackEvent(CalendarSqlActivity.this, "73");
		if (selectedTicket == null) {

			ToastUtil.showShortToast(getString(R.string.ticket_hint));
			return;
		}

		if (!ivAdd.isEnabled()) {
			ivAdd.setEnabled(true);
		}
		if (!ivAdd2.isEnabled()) {
			ivAdd2.setEnabled(true);
		}

		ivAdd.setSelected(false);
		ivAdd2.setSelected(false);

		tv_ticket_hint.setText("");
		tv_ticket_hint2.setText("");

		if (ticketNum <= minTicketNum) {
			ivSubtract.setEnabled(false);
			ivSubtract2.setEnabled(false);
			ToastUtil.show(this, R.string.reduce_warn);

		} else {
			ticketNum--;
		}

		etTicketNum.setText("" + ticketNum);
		etTicketNum2.setText("" + ticketNum);
		updateTicketSummary();
	}

	@OnClick(R.id.tvBuyNow)
	public void btnTvBuyNow(View v) {


		// The count can be 0 when the chosen type has no stock, because setSelectedTicket starts
		// the count at the stock.
		if (ticketNum <= 0) {

			ToastUtil.showShortToast(getString(R.string.ticket_hint22));
			return;
		}

		if (selectedTicket == null) {

			ToastUtil.showShortToast((getString(R.string.ticket_hint)));

			return;
		}
		AnalyticsUtils.trackEvent(CalendarSqlActivity.this, "75");
		Intent intent = new Intent(this, Yczl2ParkConfirmOrderActivity.class);
		intent.putExtra("data", productData);
		intent.putExtra("total_price", totalPrice);
		intent.putExtra("ticket_type_data", selectedTicket);
		// The session time sent on is start plus a space plus showText, or start alone when
		// showText is empty. For example, start "A" and showText "B" give "A B".
		String time = selectedItem.start + " " + selectedItem.showText;
		intent.putExtra("ticket_time", TextUtils.isEmpty(selectedItem.showText) ? selectedItem.start : time);
		intent.putExtra("ticket_number", ticketNum);
		startActivity(intent);
	}

	@Override
	public int getLayoutId() {

		return R.layout.activity_calendar_month;
	}


	@Override
	public void initData() {
		super.initData();
		monthFormat = new SimpleDateFormat("yyyy年MM月");
		todayCalendar = Calendar.getInstance();
		// Today's month in monthFormat text, the baseline that disables the left arrow.
		currentMonth = monthFormat.format(todayCalendar.getTime());
		allTickets = new ArrayList<>();

		//日历数据传送过来
		if (getIntent() != null) {
			Serializable serializable = getIntent().getSerializableExtra("data");
			if (serializable != null && serializable instanceof V1ProductHotel.Data) {
				productData = (V1ProductHotel.Data) serializable;
				String productId = productData.productId;
				// Without a product in the "data" extra, or with an empty productId, nothing is
				// loaded and the screen stays empty.
				if (!TextUtils.isEmpty(productId)) {
					// The count starts at minTicketNum, so minus starts disabled.
					ivSubtract.setEnabled(false);
					ivSubtract2.setEnabled(false);
					bindTicketNumWatchers();

					loadTickets(productId);
				}
			}
		}


		// Any event posted on "f_order" closes this screen. The registration happens even when no
		// product was loaded and is released in onDestroy.
		orderEventSubscription = EventBus.getInstance().register("f_order");
		EventBus.getInstance().subscribe(orderEventSubscription, new Action1<Object>() {
			@Override
			public void call(Object arg) {
				if (isFinishing()) {
					return;
				}


				finish();
			}
		});

	}

	@Override
	public void initView() {
		super.initView();
		AnalyticsUtils.trackEvent(CalendarSqlActivity.this, "70");

		tvCommonTitle.setText(getString(R.string.buy_ticket));

		monthCalendar = Calendar.getInstance();
	}

	/**
	 * 左边 区间
	 */
	public void selectPreviousMonth() {
		// Steps the label back one month by parsing its text. If the text does not match
		// monthFormat, the label and arrows are left unchanged.
		String text = tvMonth.getText().toString();
		try {
			Date parse = monthFormat.parse(text);
			monthCalendar.setTime(parse);
			monthCalendar.add(Calendar.MONTH, -1);
			String result = monthFormat.format(monthCalendar.getTime());
			tvMonth.setText(result);
			if (dayPickerView.getLinearLayoutManager().findFirstVisibleItemPosition() == 1) {
				ivLeft.setEnabled(false);
			}
			ivRight.setEnabled(true);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 右边 区间
	 */
	public void selectNextMonth() {
		// Steps the label forward one month; leaving the first month always makes the left arrow
		// usable again.
		String text = tvMonth.getText().toString();
		try {
			Date parse = monthFormat.parse(text);
			monthCalendar.setTime(parse);
			monthCalendar.add(Calendar.MONTH, 1);
			String result = monthFormat.format(monthCalendar.getTime());
			tvMonth.setText(result);
			ivLeft.setEnabled(true);

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public Observable<String> orderEventSubscription;




	/**
	 * Shows every known ticket type (allTickets), not only this session's, and resets any prior
	 * choice. Type -1 means no type is preselected, so selectTicketType returns at once and the
	 * user must tap a type.
	 */
	public final void setupTicketTypeTags(final List<V1ProductTickets.Data.Ticket> tickets) {

		selectedTicket = null;
		if (tickets == null || tickets.isEmpty()) {
			return;
		}
		// 票种信息
		if (tflType.getAdapter() == null) {

			tflType.setAdapter(new TagAdapter<V1ProductTickets.Data.Ticket>(allTickets) {

				@Override
				public View getView(FlowLayout parent, int position,V1ProductTickets.Data.Ticket s) {
					View flType = LayoutInflater.from(CalendarSqlActivity.this)
							.inflate(R.layout.item_tag_buy_ticket1, tflType, false);
					TextView tvPerIn = (TextView) flType.findViewById(R.id.tvPerLost);

					tvPerIn.setText(s.tickInfoModel.ticketName);

					FrameLayout flTicket = (FrameLayout) flType.findViewById(R.id.fl_ticket_select);



					return flType;
				}
			});
		}
		// The adapter is created only once, so later sessions rely on this refresh to redraw the
		// refilled list.
		if (tflType.getAdapter() != null) {
			tflType.getAdapter().notifyDataChanged();
		}

		typeTagListener = new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				// position indexes allTickets, the adapter's list, and is checked against this
				// session's tickets.
				warnTicketSelection(position, tickets);

				return true;
			}
		};
		tflType.setOnTagClickListener(typeTagListener);
		int type = -1;
		Logger.debug(TAG, "有效票种为..." + type);
		selectTicketType(type);
	}


	/**
	 * 设置时间
	 */
	public final void setupTimeTags(final List<V1ProductTickets.Data.Item> timeItems) {

		if (timeItems == null || timeItems.isEmpty()) {
			return;
		}

		// 如果时间为空，设置tilme时间是空.
		// 则跳过该步骤。
		if (timeItems.size() == 1 && TextUtils.isEmpty(timeItems.get(0).showText)) {
			selectedItem = timeItems.get(0);
			setupTicketTypeTags(selectedItem.tickets);
			return;
		}
		// 时间信息
		tflTime.setAdapter(new TagAdapter<V1ProductTickets.Data.Item>(timeItems) {
			@Override
			public View getView(FlowLayout parent, int position, V1ProductTickets.Data.Item s) {
				View flTime = LayoutInflater.from(CalendarSqlActivity.this)
						.inflate(R.layout.item_tag_buy_ticket1, tflTime, false);
				TextView tvPerIn = (TextView) flTime.findViewById(R.id.tvPerLost);
				// Reads the text from timeItems by position rather than from s, which is the same
				// list's element here.
				tvPerIn.setText(StringUtils.toDisplayText(timeItems.get(position).showText));
				return flTime;
			}
		});
		TagFlowLayout.OnTagClickListener timeListener = new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				Logger.debug(TAG, "TFLtime position " + position + ",check status " + view.isSelected());
				AnalyticsUtils.trackEvent(CalendarSqlActivity.this, "72");
				setupTicketTypeTags(timeItems.get(position).tickets);
				selectedItem = timeItems.get(position);
				return true;
			}
		};
		tflTime.setOnTagClickListener(timeListener);
		tflTime.selectTag((TagView) tflTime.getChildAt(0), 0);
		timeListener.onTagClick((TagView) tflTime.getChildAt(0), 0, tflTime);
	}

	/**
	 * Any exception raised while invoking the stored type listener is swallowed.
	 */
	public final void selectTicketType(int ticketPos) {
		if (ticketPos == -1) {
			return;
		}
		try {
			typeTagListener.onTagClick(tflType.getChildAt(ticketPos), ticketPos, tflType);
		} catch (Exception e) {
		}
	}

	// 票种信息提示语
	public final void warnTicketSelection(int position, List<V1ProductTickets.Data.Ticket> tickets) {

        // A tapped type with an empty ticketId is ignored silently.
        if(TextUtils.isEmpty(allTickets.get(position).ticketId)){
            return;
        }
		// The tapped type is selected as the selected time holds it; a type that time doesn't hold is warned.
		for (V1ProductTickets.Data.Ticket ticket : tickets) {
			if (allTickets.get(position).ticketId.equals(ticket.ticketId)) {
				setSelectedTicket(ticket);
				return;
			}
		}
		ToastUtil.showShortToast(getString(R.string.ticket_hint77));

	}

	// 设置票种和时间为如下变量


	public final void setSelectedTicket(V1ProductTickets.Data.Ticket ticket) {
		this.selectedTicket = ticket;
		maxTicketNum = ticket.stock;
		maxTicketNum = 	maxTicketNum<0?0:ticket.stock;


		ticketNum =maxTicketNum;

		ivAdd.setEnabled(false);
		ivAdd2.setEnabled(false);
		ivSubtract.setEnabled(false);
		ivSubtract2.setEnabled(false);
		tv_ticket_hint.setText(getString(R.string.ticket_hint66));
		tv_ticket_hint2.setText(getString(R.string.ticket_hint66));
		if (tflType.getAdapter() != null) {
			tflType.getAdapter().notifyDataChanged();
		}
		updateTicketSummary();
	}

	/**
	 * Needs selectedTicket to be set. The price is showPrice multiplied by the count as a
	 * BigDecimal, avoiding float rounding; for example, 12.50 × 3 gives 37.50 before
	 * StringUtil.trimTrailingZeros. totalPrice is the value sent on by the buy handler.
	 */
	public final void updateTicketSummary() {

		etTicketNum.setText(ticketNum + "");
		etTicketNum2.setText(ticketNum + "");
		tvMaxWarn.setText(String.format(getString(R.string.num_max), maxTicketNum + ""));
		// 实际费用
		BigDecimal bigDecimal = new BigDecimal(selectedTicket.showPrice);
		BigDecimal multiply = bigDecimal.multiply(new BigDecimal(ticketNum));
		totalPrice = StringUtil.trimTrailingZeros(multiply.toString() + "");
		tvPayNeed.setText(totalPrice);
		tvPayTicketNum.setText(String.format(getString(R.string.pay_ticket_num), ticketNum + ""));

	}
	/**
	 * Flattens every session's tickets, then keeps the first of each ticketId. For example,
	 * sessions [t1, t2] and [t2, t3] give [t1, t2, t3]. The list is cleared and refilled rather
	 * than replaced, because the type adapter holds this instance.
	 */
	public final void collectTickets(List<V1ProductTickets.Data.Item> mTicketItems) {
		allTickets.clear();
		for (int i = 0; i < mTicketItems.size(); i++) {
			V1ProductTickets.Data.Item timeItem = mTicketItems.get(i);
			List<V1ProductTickets.Data.Ticket> tickets = timeItem.tickets;
			if (tickets != null && tickets.size() > 0) {
				for (int j = 0; j < tickets.size(); j++) {
					allTickets.add(tickets.get(j));
				}
			}
		}

		List<V1ProductTickets.Data.Ticket> mUniqueTalks = new ArrayList<>();

		for (V1ProductTickets.Data.Ticket talk1 : allTickets) {
			String deId = talk1.ticketId;
			boolean isOke = isUniqueTicket(deId, mUniqueTalks);
			if (isOke) {
				mUniqueTalks.add(talk1);
			}
		}
		allTickets.clear();
		allTickets.addAll(mUniqueTalks);
	}
	/**
	 * Called by the calendar when the shown month changes. Reaching today's month disables left,
	 * and a later month enables it. The right arrow is locked from the month of lastTicketDate
	 * onward. Both parsers return millis, so earlier and later compare correctly across years.
	 */
	@Override
	public void onMonthChanged(String month) {


		//update right button view and also the tvMonth text
		if (DateUtil.parseYearMonthChineseToMillis(month)
				== DateUtil.parseYearMonthChineseToMillis(currentMonth)) {
			ivLeft.setEnabled(false);
		} else if (DateUtil.parseYearMonthChineseToMillis(month)
				> DateUtil.parseYearMonthChineseToMillis(currentMonth)) {
			ivLeft.setEnabled(true);
		}
		Logger.info(TAG, "选中的="+month);
		if (DateUtil.parseYearMonthChineseToMillis(month)
				>= DateUtil.parseYearMonthToMillis(lastTicketDate)) {
			ivRight.setEnabled(false);
		} else {
			ivRight.setEnabled(true);
		}
		tvMonth.setText(month);
	}
	/**
	 * Both count fields share one watcher, so either one showing "1" disables both minus buttons.
	 */
	public final void bindTicketNumWatchers() {
		etTicketNum.addTextChangedListener(ticketNumWatcher);
		etTicketNum2.addTextChangedListener(ticketNumWatcher);
	}



	@Override
	public void onDestroy() {
		// Unregistered before the superclass teardown so that a late "f_order" event no longer
		// reaches this finishing screen.
		EventBus.getInstance().unregister("f_order", orderEventSubscription);
		super.onDestroy();
	}
}
