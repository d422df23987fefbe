/*
 * Drives the confirm-order screen for a hotel package: it reads the chosen package, room and
 * check-in date from the launching Intent, loads stock and bed types, lets the user add nights and
 * change the room count, collects one guest name per room plus a phone number, and submits the
 * order before handing the payment string to startPay. Work starts only after login: onAllReady
 * either asks for login or calls onLoginSucceeded, which builds the guest list and then parses the
 * Intent, and that triggers the first stock request. Stock, price and the booked nights are shared
 * between loadStock, the two adapters and the plus/minus handlers through maxStock, ticketCount,
 * selectedDates and stockByPosition. When no token is stored, submitting first logs in with an SMS
 * code and then submits the order.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import app.action.GoodsActions;

import adapter.BedTypeAdapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import api.ApiRequests;

import com.jakewharton.rxbinding.view.RxView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.PersonBean;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1Login2;
import com.bj.developer.lexueying.bean.response.V1Payment;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1Stock;
import com.bj.developer.lexueying.bean.response.V1Users;
import com.bj.developer.lexueying.ui.model.yczl2chidpark.ConfirmOrderBaseActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;
import com.bj.developer.lexueying.view.MyListView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.functions.Action1;
import rx.functions.Func1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import popup.OrderDetailPopup;

import rx.Subscriber;
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;

import log.Logger;
import app.util2.ToastUtil;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.BigDecimalUtils;
import app.util2.DateUtil;
import app.util2.DeviceUtils;
import app.util2.MaxLengthWatcher;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.ToastUtil;

//酒店旅游产品 确认订单页
public class HotelOrderActivity extends ConfirmOrderBaseActivity {
    public static final String TAG3 = HotelOrderActivity.class.getSimpleName();

    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ivSubtract)
    ImageView ivSubtract;
    @BindView(R.id.tvTicketNum)
    TextView tvTicketNum;
    //产品可订数量 = 场次对应库存(maxStock)
    public int maxStock;
    /**
     * Lower bound for ticketCount; btnIvSubtract refuses to go below it.
     */
    public int minTicketCount = 1;
    //实际选择数量
    public int ticketCount = 1;

    @BindView(R.id.etHOPhone)
    EditText etHOPhone;
    @BindView(R.id.llHOCode)
    LinearLayout llHOCode;
    @BindView(R.id.v_order_code2)
    View v_order_code2;
    @BindView(R.id.tvObtainCode)
    TextView tvObtainCode;
    @BindView(R.id.etHOCode)
    EditText etHOCode;

    /**
     * Holds the throttled click stream from bindObtainCodeButton; the per-second countdown itself
     * is kept in the inherited subscription field.
     */
    public Subscription codeCountdownSubscription;

    /**
     * Created in initPersonList and fed the same persons list the activity edits.
     */
    public CheckInPersonAdapter personAdapter;

    //入驻人 banding数据源
    public List<PersonBean> persons;
    //入驻人姓名集合
    public Map<Integer, String> personNames;

    public String packageId;
    public String roomId;
    /**
     * Schedule id from the scheId extra, -1 when missing; it is only passed on to date selection.
     */
    public int scheduleId;
    /**
     * First night of the stay; unlike stayEndDate it does not move when nights are added.
     */
    public String checkInDate;
    public String checkInDisplayDate;
    /**
     * -1 means no bed type chosen; setupBedTypes replaces it with the first bed's id and
     * onOrderHook blocks submission while it stays negative.
     */
    public int bedId = -1;
    //产品可订 库存
    public int initialStock;
    @BindView(R.id.tvHOTitle)
    TextView tvHOTitle;
    @BindView(R.id.tvHORoomType)
    TextView tvHORoomType;
    @BindView(R.id.tvHOCheckInDate)
    TextView tvHOCheckInDate;
    @BindView(R.id.tvHOTripDate)
    TextView tvHOTripDate;

    @BindView(R.id.mlvCheckInPerson)
    MyListView mlvCheckInPerson;
    @BindView(R.id.mlvCheckInDate)
    MyListView mlvCheckInDate;

    /**
     * Created on the first positive stock response and kept across reloads so the list view keeps
     * one adapter.
     */
    public CheckInDateAdapter checkInDateAdapter;
    /**
     * Set in onLoginSucceeded; both adapters inflate their rows with it, so they must not render
     * before that.
     */
    public LayoutInflater layoutInflater2;

    //所有已选日期
    public List<String> selectedDates;
    //所有已选日期对应 库存/价格
    public Map<Integer, V1Stock.Data> stockByPosition;

    @BindView(R.id.tvOrderCloseTime)
    TextView tvOrderCloseTime;
    public String goodsId;
    /**
     * Date sent as the start of each stock request: set from the Intent's checkin_date, replaced
     * by the endDate of each accepted stock response, and rolled back to the removed night's
     * startDate when the last added night is deleted, so each further query continues from the
     * current end of the stay.
     */
    public String stayEndDate;
    /**
     * 住宿晚数
     */
    public int nightCount;
    @BindView(R.id.tvHORoomTypeContext)
    TextView tvHORoomTypeContext;
    /**
     * Comma-joined schedule ids, rebuilt on every submit.
     */
    public String scheduleIds;
    public String unusedText;
    public String unusedTextTwo;
    @BindView(R.id.etHONote)
    EditText etHONote;

    @BindView(R.id.crlWebChat)
    CheckableRelativeLayout crlWebChat;

    @BindView(R.id.crlAlipay)
    CheckableRelativeLayout crlAlipay;
    @BindView(R.id.crlUnion)
    CheckableRelativeLayout crlUnion;
    @BindView(R.id.sv_hotel_item)
    ScrollView sv_hotel_item;
    @BindView(R.id.iv_order_detail)
    ImageView iv_order_detail;
    @BindView(R.id.ll_order_item)
    LinearLayout ll_order_item;
    /**
     * Built on the first tap of the order detail arrow and reused afterwards.
     */
    public OrderDetailPopup orderDetailPopup;
    @BindView(R.id.rl_hotel_type)
    RecyclerView rl_hotel_type;

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;


    /**
     * Runs the 60-second resend countdown on the code button. interval emits 0, 1, 2 and so on
     * once a second, starting at once; ticks 0 to 60 reach onNext, which shows 60 minus the tick,
     * so the label counts from 60 down to 0.
     */
    private void startCodeCountdown() {
        // Cancels a countdown still running from an earlier tap so only one timer writes the
        // label.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        subscription = rx.Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        Logger.log(TAG3, "aLong = " + aLong);//0~60
                        // Tick 61 and later are dropped; the first of them restores the button,
                        // and the isEnabled check keeps that from repeating on every later tick.
                        if (aLong <= 60) {
                            return Boolean.TRUE;
                        } else {
                            if (!tvObtainCode.isEnabled()) {
                                tvObtainCode.setEnabled(true);
                                tvObtainCode.setText(getString(R.string.obtain_code));
                            }
                            return Boolean.FALSE;
                        }
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        Logger.log(TAG3, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log(TAG3, "onError");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Logger.log(TAG3, "onNext" + aLong);
                        // Example: tick 15 shows 45 seconds left.
                        tvObtainCode.setText(String.format(getString(R.string.again_code_time), (60 - aLong) + ""));

                    }
                });


    }

    /**
     * Asks the server to send an SMS code to the given number. A failure or any response code
     * other than "0" shows a message and calls stopCodeCountdown so the user can ask again at
     * once; success only shows a toast and leaves the countdown started by the caller running.
     */
    private void requestVerifyCode(final String phoneNumber) {
        ApiRequests.sendSmsCode("v1", phoneNumber,
                1,
                3).subscribe(new BaseHttpResultSubscriber<RespCommon>() {
            @Override
            public void onFailure(String errCode, String errMessage, Throwable e) {
                super.onFailure(errCode, errMessage, e);
                // Falls back to a local message when the server gives none.
                errMessage = TextUtils.isEmpty(errMessage) ? getString(R.string.code_error) : errMessage;
                ToastUtil.showShortToast(errMessage);
                stopCodeCountdown();
            }

            @Override
            public void onNext(RespCommon respCommon) {
                if ("0".equals(respCommon.code)) {
                    ToastUtil.showToast(HotelOrderActivity.this, R.string.code_send_success);
                } else {
                    ToastUtil.showToast(HotelOrderActivity.this, respCommon.message);
                    stopCodeCountdown();

                }
            }
        });
    }


    /**
     * A null Intent leaves the current order untouched; otherwise the booking is rebuilt for the
     * new check-in date.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        resetOrderFromIntent(intent);
    }

    /**
     * Clears the per-stay state before reloading: guests are cut back to the first one with its
     * name kept, price rows are hidden, the added nights and their stock are emptied, then
     * applyCheckInDate restarts the stock load. resetTravelPersons is called after
     * applyCheckInDate has set ticketCount back to 1.
     */
    private void resetOrderFromIntent(Intent intent) {
        // Trimming only happens when both collections hold more than one entry; a single guest is
        // kept as it is.
        if (personNames != null && personNames.size() > 1 && persons != null && persons.size() > 1) {
            String tmpName = personNames.get(0);
            personNames.clear();
            personNames.put(0, tmpName);
            PersonBean tmp = persons.get(0);
            persons.clear();
            persons.add(tmp);
            personAdapter.setPersons(persons);
        }
        hidePriceAndCouponRows();
        tvHOCheckInDate
                .setText("");
        // The list is cleared in place because checkInDateAdapter holds the same list object, so
        // notifying it empties the visible rows.
        if (null != selectedDates) {
            selectedDates.clear();
            checkInDateAdapter.notifyDataSetChanged();
        }
        if (null != stockByPosition) {
            stockByPosition.clear();
        }
        applyCheckInDate(intent);
        resetTravelPersons(ticketCount);
    }


    /**
     * Stops the timer and gives the button back its normal label and enabled state, used when
     * sending the code fails.
     */
    private void stopCodeCountdown() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        tvObtainCode.setEnabled(true);
        tvObtainCode.setText(getString(R.string.obtain_code));
    }

    /**
     * Disables the minus button whenever the room count text becomes exactly "1"; re-enabling it
     * is left to btnIvAdd.
     */
    private void bindTicketNumWatcher() {
        tvTicketNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().equals("1")) {
                    ivSubtract.setEnabled(false);
                }

            }
        });
    }

    /**
     * Shows the bed types in the horizontal list and preselects the first one, so bedId is valid
     * as soon as at least one bed exists; later taps replace bedId through the adapter's listener.
     * Null or empty input returns early and leaves bedId unchanged, -1 on the first load.
     */
    public final void setupBedTypes(List<V1ProductHotel.Data.Package.RoomList.Bed> bedList) {
        if (bedList == null || bedList.size() <= 0) {
            return;
        }
        V1ProductHotel.Data.Package.RoomList.Bed bed = bedList.get(0);
        // Setting isSelect on the first bed before the adapter is built keeps the list data in
        // step with bedId.
        bed.isSelect = true;
        bedId = bed.bedId;

        BedTypeAdapter bedTypeAdapter = new BedTypeAdapter(HotelOrderActivity.this, bedList);
        rl_hotel_type.setAdapter(bedTypeAdapter);
        bedTypeAdapter.setOnItemClickListener(new BedTypeAdapter.OnBedSelectListener() {
            @Override
            public void onBedSelected(V1ProductHotel.Data.Package.RoomList.Bed bed) {
                bedId = bed.bedId;
            }
        });
    }

    /**
     * Starts a fresh booking from the Intent's checkin_date extra: the date becomes both the stock
     * query start and the shown trip date, the room count goes back to 1, and maxStock is zeroed
     * so the plus button only warns until the initial stock arrives. loadStock(true, 1) then
     * fetches stock and bed types, and applyStockResponse fills maxStock.
     */
    public final void applyCheckInDate(Intent data) {
        stayEndDate = data.getStringExtra("checkin_date");
        checkInDate = stayEndDate;
        checkInDisplayDate = DateUtil.convertDateToChinese(checkInDate);
        tvHOTripDate.setText(checkInDisplayDate);

        //set ticketCountView & ivSubtract in the first time
        ivSubtract.setEnabled(false);
        ticketCount = 1;
        maxStock = 0;
        tvTicketNum.setText(ticketCount + "");
        loadStock(true, 1);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_order;
    }


    /**
     * Order matters: event subscriptions are set up first, then the screen either redirects to
     * login or, when already logged in, runs onLoginSucceeded, which does all data loading.
     */
    @Override
    public void onAllReady() {
        super.onAllReady();

        subscribeEvents();

        if (!AppConfigStore.getInstance(this).isLoggedIn()) {
            Navigator.requireLogin(this);
        } else {
            onLoginSucceeded();
        }
    }

    /**
     * Prepares what does not depend on login: the WeChat API that onOrderHook checks, the title,
     * WeChat preselected as payment row, and the horizontal layout manager that rl_hotel_type
     * needs before setupBedTypes sets its adapter.
     */
    @Override
    public void onViewsReady() {
        super.onViewsReady();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        tvCommonTitle.setText(getString(R.string.order_confirm));
        crlWebChat.setChecked(true);
        setupPayView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_hotel_type.setLayoutManager(linearLayoutManager);

    }

    /**
     * Adds one room. When ticketCount has reached maxStock it warns and disables plus; otherwise,
     * unless travel persons are in use, it appends an empty guest at index ticketCount before
     * incrementing, so persons and personNames stay indexed 0 to ticketCount-1. Example:
     * ticketCount 1 and maxStock 3 adds guest 1 and gives 2; the next tap gives 3 and disables
     * plus. The total is recomputed with flag 1.
     */
    @OnClick(R.id.ivAdd)
    public void btnIvAdd(View view) {
        // Any increase makes a later decrease possible again.
        if (!ivSubtract.isEnabled()) {
            ivSubtract.setEnabled(true);
        }
        //点击增加数量
        if (ticketCount >= maxStock) {
            ToastUtil.showToast(HotelOrderActivity.this, R.string.add_warn);
            ivAdd.setEnabled(false);
        } else {
            if (!hasTravelPersons) {
                persons.add(new PersonBean(ticketCount));
                personNames.put(ticketCount, "");
                personAdapter.setPersons(persons);
            }
            ticketCount++;
            if (hasTravelPersons) {
                updateTravelHint(ticketCount);
            }
        }

        // Checked again after incrementing so plus greys out on the tap that reaches the limit,
        // not one tap later.
        if (ticketCount >= maxStock) {
            ivAdd.setEnabled(false);
        }
        Logger.log(TAG3, "btnIvAdd tmp..." + ticketCount);
        tvTicketNum.setText(ticketCount + "");
        updateTotalPrice(1);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    /**
     * Removes one room, never going below minTicketCount. The count is decremented first, so the
     * index removed from persons and personNames is the old last one; with 3 guests ticketCount
     * becomes 2 and index 2 is dropped. With travel persons only the hint is updated. The total is
     * recomputed with flag 2.
     */
    @OnClick(R.id.ivSubtract)
    public void btnIvSubtract(View view) {
        //点击减去数量
        if (!ivAdd.isEnabled()) {
            ivAdd.setEnabled(true);
        }
        if (ticketCount <= minTicketCount) {
            ivSubtract.setEnabled(false);
            ToastUtil.showToast(HotelOrderActivity.this, R.string.reduce_warn);
        } else {
            ticketCount--;
            if (!hasTravelPersons) {
                persons.remove(ticketCount);
                personNames.put(ticketCount, "");
                personNames.remove(ticketCount);
                personAdapter.setPersons(persons);
            }
            if (hasTravelPersons) {
                updateTravelHint(ticketCount);
            }

        }
        Logger.log(TAG3, "btnIvSubtract tmp..." + ticketCount);
        tvTicketNum.setText(ticketCount + "");
        updateTotalPrice(2);
    }

    /**
     * Requests stock for one more night after the current stay end; loadStock(false, 0) sends the
     * reply to addStockDate instead of resetting the booking.
     */
    @OnClick(R.id.tvHOCheckInAgain)
    public void btnTvHOCheckInAgain(View view) {
        AnalyticsUtils.trackEvent(HotelOrderActivity.this, "84");
        loadStock(false, 0);
    }

    @OnClick(R.id.tvHOSubmitOrder)
    public void btnTvHOSubmitOrder(View view) {
        onOrderHook();
    }


    @OnClick(R.id.tvObtainCode)
    public void btnTvObtianCode(View view) {
    }


    /**
     * Passes the current package, room, schedule and check-in date to Navigator for choosing
     * another date.
     */
    public void btnHotelSelectDate(View view) {
        Navigator.postHotelSelectDate(packageId, roomId, scheduleId, checkInDate);
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a message: WeChat
     * installed, bed type chosen, every guest name filled, an 11-character phone number. Without a
     * stored token it requires the SMS code and logs in, and requestLogin submits the order on
     * success; with a token it checks travel persons and submits directly.
     */
    @Override
    public void onOrderHook() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showShortToast(getString(R.string.app_weixin));
            return;
        }
        AnalyticsUtils.trackProductClickWithCategory(this, "86",//
                "3", goodsId, tvHOTitle.getText().toString());

        String phoneNumberString = etHOPhone.getText().toString();
        if (bedId < 0) {
            ToastUtil.showToast(HotelOrderActivity.this, getString(R.string.sel_bedtype_warn));
            return;
        }

        //1. 校验入住人是否输入
        if (personNames.size() == 1) {
            // With one guest, travel persons get their own message; otherwise the label built for
            // guest 1 is used in the warning.
            if (TextUtils.isEmpty(personNames.get(0))) {
                String tmpName;
                String s = "1";
                tmpName = String.format(getString(R.string.checkin), s);
                if (hasTravelPersons) {
                    ToastUtil.showShortToast(getString(R.string.travel_hint25));
                    return;
                }
                ToastUtil.showToast(HotelOrderActivity.this, String.format(getString(R.string.s_checkin_person_null), tmpName));
                return;
            }
        } else {
            // personNames keys run 0 to size-1, so key i is reported as guest i+1.
            for (int i = 0; i < personNames.size(); i++) {
                if (TextUtils.isEmpty(personNames.get(i))) {
                    String tmpName = String.format(getString(R.string.checkin), (i + 1) + "");
                    ToastUtil.showToast(HotelOrderActivity.this, String.format(getString(R.string.s_checkin_person_null), tmpName));
                    return;
                }
            }
        }


        //2.验证手机号
        if (TextUtils.isEmpty(phoneNumberString) || phoneNumberString.length() != 11) {
            // Only the length is checked here, so any text of exactly 11 characters passes.
            ToastUtil.showToast(HotelOrderActivity.this, getString(R.string.input_phone_warn));
            return;
        }

        // No token means the user is not logged in yet; the SMS code is then used to log in, and
        // the order is submitted from requestLogin's success callback.
        if (TextUtils.isEmpty(AppConfigStore.getInstance(this).getToken())) {
            String code = etHOCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(HotelOrderActivity.this, getString(R.string.code_number_hint));
                return;
            }
            showProgressDialog(true);
            //登录
            requestLogin(phoneNumberString, code);
            return;
        }

        //检查关联人
        if (!validateTravelPersons()) {
            return;
        }


        showProgressDialog(true);

        submitOrderRequest();
    }


    /**
     * 提交订单
     */
    public final void submitOrderRequest() {
        // Reached both from onOrderHook and straight from requestLogin, so it repeats the
        // guest-name check before building the request.
        String notes = etHONote.getText().toString();
        String phoneNumberString = etHOPhone.getText().toString();

        // Guest names are joined with commas in key order, e.g. keys 0, 1, 2 holding A, B, C give
        // "A,B,C"; a single guest gives just the name.
        StringBuilder builder = new StringBuilder();
        if (personNames.size() == 1) {
            if (TextUtils.isEmpty(personNames.get(0))) {
                String tmpName = String.format(getString(R.string.checkin), "1");
                ToastUtil.showToast(HotelOrderActivity.this, String.format(getString(R.string.s_checkin_person_null), tmpName));
                return;
            }
            builder.append(personNames.get(0));
        } else {
            for (int i = 0; i < personNames.size(); i++) {
                if (TextUtils.isEmpty(personNames.get(i))) {
                    String tmpName = String.format(getString(R.string.checkin), (i + 1) + "");
                    ToastUtil.showToast(HotelOrderActivity.this, String.format(getString(R.string.s_checkin_person_null), tmpName));
                    return;
                }
                if (i != personNames.size() - 1) {
                    builder.append(personNames.get(i));
                    builder.append(",");
                } else {
                    builder.append(personNames.get(i));
                }
            }
        }


        String travelPersonId = joinTripPersonIds();
        String personName = builder.toString();
        int quantity = ticketCount;
        StringBuilder priceBuilder = new StringBuilder();
        // Schedule ids come from stockByPosition keys 0 to size-1, the first night then each added
        // night in order, joined with commas; e.g. ids 11 and 12 give "11,12". An empty or null
        // map sends an empty string.
        if (stockByPosition != null && stockByPosition.size() > 0) {
            if (stockByPosition.size() == 1) {
                priceBuilder.append(stockByPosition.get(0).scheId);
            } else {
                for (int i = 0; i < stockByPosition.size(); i++) {
                    if (i == (stockByPosition.size() - 1)) {
                        priceBuilder.append(stockByPosition.get(i).scheId);
                    } else {
                        priceBuilder.append(stockByPosition.get(i).scheId);
                        priceBuilder.append(",");
                    }
                }
            }
        }
        scheduleIds = priceBuilder.toString();

        String token = AppConfigStore.getInstance(this).getToken();
        String multiply = "";

        // The payable price is multiplied by 100 as a decimal string, so 380.50 gives 38050, and
        // trailing zeros are trimmed before sending; an empty payablePrice sends an empty amount.
        if (!TextUtils.isEmpty(payablePrice)) {
            multiply = BigDecimalUtils.multiplyToString(payablePrice, 100);
        }
        Logger.log(TAG3, "订单来源---=" + productData.app_form);
        rx.Observable<V1Payment> paymentObservable = ApiRequests.createOrder(token,
                "v1", "payment",
                goodsId, StringUtil.trimTrailingZeros(multiply), quantity,
                personName, phoneNumberString, scheduleIds,
                nightCount, packageId, roomId,
                bedId,//bedType
                -1,//tableId
                notes, userCouponId, thirdUid, DeviceUtils.getDeviceId(AppApplication.getContext()), UiTools.getPushFrom(productData.app_form), userWhCouponId, travelPersonId);

        paymentObservable.subscribe(new BaseHttpResultSubscriber<V1Payment>(this) {
            @Override
            public void onFailure(String errCode, String errMessage, Throwable e) {
                super.onFailure(errCode, errMessage, e);
                // Callbacks may arrive after the screen has started closing; returning early keeps
                // them off its dialog and views.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                UiTools.showMessage(HotelOrderActivity.this, errMessage,//
                        R.string.order_error);
                // For these two error codes the coupon list is reloaded in addition to showing the
                // message.
                if ("0210041006".equals(errCode) || "0210041008".equals(errCode)) {
                    reloadCoupons();
                }
            }

            @Override
            public void onNext(V1Payment v1Payment) {
                Logger.log(TAG3, "getV1Payment onNext");
                if (isFinishing()) {
                    return;
                }
                // A response without data or with an empty payment string counts as a failure and
                // its message is shown.
                if (v1Payment.data == null || TextUtils.isEmpty(v1Payment.data.payment)) {
                    dismissProgressDialog();
                    UiTools.showMessage(HotelOrderActivity.this, v1Payment.message,//
                            R.string.order_error);
                    return;
                }
                // The payment string and trade type go to startPay; the order id and leid are then
                // kept in orderId and pendingPayInfo.
                startPay(v1Payment.data.payment, 1,
                        v1Payment.data.tradeType);
                orderId = v1Payment.data.orderId;
                pendingPayInfo = v1Payment.data.leid;
            }

            @Override
            public void onCompleted() {
                Logger.log(TAG3, "getV1Payment onCompleted");
            }
        });

    }


    /**
     * Opens the travel-person list with the ids already chosen and the minTravelers and
     * maxTravelers limits.
     */
    @OnClick(2131297080)
    public void selectTravel(View view) {
        Navigator.openTravelListFull(this, goodsId, packageId, roomId, "", (ArrayList) tripPersonIds,
                minTravelers, maxTravelers);
    }

    /**
     * Shows the price breakdown above the bottom bar. The popup is built once, sized by
     * getPopupHeight, and shown again on each tap with the current nights, coupon values and room
     * count; the arrow points down while it is open and back up on dismiss.
     */
    @OnClick(2131297054)
    public void showOrderDetail(View view) {
        if (orderDetailPopup == null) {
            int popSize = getPopupHeight();
            orderDetailPopup = new OrderDetailPopup(HotelOrderActivity.this, popSize);
            orderDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_order_detail.setImageResource(R.mipmap.iv_order_detail_up);
                }
            });
        }
        orderDetailPopup.show(ll_order_item, stockByPosition, couponPrice, ticketCount, selectedWhCouponPrice);
        iv_order_detail.setImageResource(R.mipmap.iv_order_down);
    }


    /**
     * Reads the launch extras, fills the header, then starts the stock load through
     * applyCheckInDate. productData is read here before refreshLoginUi, which matters because
     * loadUserInfo uses productData.productId. The room name and trip-person rules come from the
     * roomList entry whose roomId matches the room_id extra; with no match the room part of the
     * title stays empty.
     */
    private void parseIntentData() {
        if (null != getIntent()) {
            Serializable obj = getIntent().getSerializableExtra("package_data");
            productData = (V1ProductHotel.Data) getIntent().getSerializableExtra("package_data_m");
            roomId = getIntent().getStringExtra("room_id");
            scheduleId = getIntent().getIntExtra("scheId", -1);
            if (obj instanceof V1ProductHotel.Data.Package) {
                V1ProductHotel.Data.Package v1Package = (V1ProductHotel.Data.Package) obj;
                List<V1ProductHotel.Data.Package.RoomList> roomList = v1Package.roomList;
                packageId = v1Package.packageId;
                String roomName = "";
                for (int i = 0; i < roomList.size(); i++) {
                    if (roomId.equals(roomList.get(i).roomId)) {
                        roomName = roomList.get(i).roomName;
                        applyTripPersonRules(roomList.get(i).tripPersonRules);
                        break;
                    }
                }
                tvHORoomType.setText(v1Package.packageName + "-" + roomName);
                nightCount = v1Package.nightCount;
            }
            String title = getIntent().getStringExtra("goods_title");
            tvHOTitle.setText(title);
            getIntent().getStringExtra("goods_sub_title");
            goodsId = getIntent().getStringExtra("goods_id");

            String orderCloseTime = getIntent().getStringExtra("order_close_time");
            if (!TextUtils.isEmpty(orderCloseTime)) {
                // order_close_time is parsed as a long and formatted by DateUtil.formatDurationDhm
                // for the payment warning; an empty extra leaves the warning unset.
                String dhm = DateUtil.formatDurationDhm(Long.valueOf(orderCloseTime));
                tvOrderCloseTime.setText(String.format(getString(R.string.s_hotel_pay_warn), dhm));
            }

            applyCheckInDate(getIntent());

            bindTicketNumWatcher();
            refreshLoginUi();

            AnalyticsUtils.trackProductClickWithCategory(this, "80",//
                    "3", goodsId, title);
            applyProductData(productData);
        }
    }

    /**
     * Throttles taps on the code button to one per 2 seconds. A phone text of exactly 11
     * characters sends the code, starts the countdown and disables the button; anything else only
     * shows the phone warning.
     */
    public final void bindObtainCodeButton() {
        codeCountdownSubscription = RxView.clicks(tvObtainCode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Logger.log(TAG3, "Button tvVerifyCode");

                        String phoneNumber = etHOPhone.getText().toString();
                        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                            requestVerifyCode(phoneNumber);
                            startCodeCountdown();
                            tvObtainCode.setEnabled(false);
                        } else {
                            ToastUtil.showToast(HotelOrderActivity.this, R.string.input_phone_warn);
                        }
                    }
                });
    }

    /**
     * Logged-in users need no SMS code, so the code row, its divider and button are hidden and the
     * user's stored data is loaded; otherwise they stay visible so submit can log in.
     */
    public final void refreshLoginUi() {
        if (AppConfigStore.getInstance(this).isLoggedIn()) {
            llHOCode.setVisibility(View.GONE);
            v_order_code2.setVisibility(View.GONE);
            tvObtainCode.setVisibility(View.GONE);
            loadUserInfo();
        } else {
            llHOCode.setVisibility(View.VISIBLE);
            v_order_code2.setVisibility(View.VISIBLE);
            tvObtainCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds up showPrice of every booked night, keys 0 to size-1 of stockByPosition, and passes
     * that sum with ticketCount and the caller's flag to updateBasePrice. Callers pass 0 from the
     * initial stock, 1 after adding a room or night, 2 after removing one. Example: nights priced
     * "200" and "180" give 380. Nothing happens before the first stock response creates the map.
     */
    private void updateTotalPrice(int flag) {
        if (stockByPosition == null) {
            return;
        }
        float sum = 0f;
        for (int i = 0; i < stockByPosition.size(); i++) {
            String showPrice = stockByPosition.get(i).showPrice;
            float v = Float.parseFloat(showPrice);
            sum += v;
        }
        updateBasePrice(flag, sum, ticketCount);
    }


    /**
     * 获取按酒店选择入住日期和房间数后，根据频道和场次获取库存，填充数据
     */
    public final void loadStock(final boolean isInitial, final int flag) {
        // isInitial picks the handler: true resets the booking through applyStockResponse and
        // builds the bed list, false appends a night through addStockDate. flag is passed
        // unchanged to the stock API, 1 on the initial load and 0 for an added night. The query
        // uses stayEndDate and nightCount as they are at call time.
        showProgressDialog(true);
        rx.Observable<V1Stock> o = ApiRequests.getStock(AppConfigStore.getInstance(HotelOrderActivity.this)
                        .getToken(), "v1", "stock",
                goodsId, packageId, roomId, stayEndDate, nightCount + "", flag);
        o.subscribe(new BaseHttpResultSubscriber<V1Stock>(this) {

            @Override
            public void onFailure(String errCode, String errMessage, Throwable e) {
                super.onFailure(errCode, errMessage, e);
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                UiTools.showMessage(HotelOrderActivity.this, errMessage,//
                        R.string.order_error4);
            }

            @Override
            public void onNext(V1Stock v1Stock) {
                Logger.log(TAG3, "getV1Stock onNext");
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                if (isInitial) {
                    applyStockResponse(v1Stock);
                    // Bed types are only read from the initial response.
                    if (v1Stock.data != null) {
                        setupBedTypes(v1Stock.data.bedList);
                    }
                } else {
                    addStockDate(v1Stock);
                }

            }

            @Override
            public void onCompleted() {
                Logger.log(TAG3, "getV1Stock onCompleted");
            }
        });
    }

    /**
     * Appends one more night when its stock is positive and can still hold ticketCount rooms. The
     * night is keyed by selectedDates.size() after the add, so the first added night gets key 1,
     * keeping key 0 for the initial night and key i for selectedDates[i-1]. maxStock then drops to
     * the smallest stock over all nights: 5 rooms on the first night and 3 on the added one give
     * 3.
     */
    public final void addStockDate(V1Stock v1Stock) {
        if (v1Stock.data != null) {
            if (v1Stock.data.stock > 0) {
                if (v1Stock.data.stock >= ticketCount && ticketCount <= maxStock) {
                    selectedDates.add(v1Stock.data.dateStr);
                    stayEndDate = v1Stock.data.endDate;
                    stockByPosition.put(selectedDates.size(), v1Stock.data);

                    checkInDateAdapter.setDates(selectedDates);
                    checkInDateAdapter.notifyDataSetChanged();
                    for (int i = 0; i < stockByPosition.size(); i++) {
                        // This loop only lowers maxStock; removing a night in CheckInDateAdapter
                        // recomputes it from scratch.
                        if (stockByPosition.get(i).stock < maxStock) {
                            maxStock = stockByPosition.get(i).stock;
                        }

                    }
                    updateTotalPrice(1);
                } else {
                    ToastUtil.showToast(HotelOrderActivity.this, getString(R.string.add_warn));
                }
            } else {
                // Zero stock names the startDate that cannot be booked and adds nothing.
                ToastUtil.showToast(HotelOrderActivity.this,
                        String.format(getString(R.string.s_continue_checkin_warn), v1Stock.data.startDate));
            }
        }
    }

    /**
     * Creates the guest list and its adapter with one empty entry per room, keys 0 to
     * ticketCount-1 in both persons and personNames. It runs before parseIntentData, so on the
     * first run ticketCount is still 1 and one entry is made.
     */
    public final void initPersonList() {
        personAdapter = new CheckInPersonAdapter();
        mlvCheckInPerson.setAdapter(personAdapter);
        personNames = new HashMap<>();

        persons = new ArrayList<>();
        for (int i = 0; i < ticketCount; i++) {
            persons.add(new PersonBean(i));
            personNames.put(i, "");
        }
        personAdapter.setPersons(persons);

    }

    /**
     * All data work follows login: the inflater used by both adapters is set first, then the guest
     * list, then the Intent is parsed, which loads stock. The input watchers cap the phone at 11
     * characters and the code at 10.
     */
    @Override
    public void onLoginSucceeded() {
        super.onLoginSucceeded();
        layoutInflater2 = LayoutInflater.from(this);
        initPersonList();
        parseIntentData();
        etHOPhone.addTextChangedListener(new MaxLengthWatcher(this, 11,
                etHOPhone, getString(R.string.phone_length_max_limit)));
        etHOCode.addTextChangedListener(new MaxLengthWatcher(this, 10,
                etHOCode, getString(R.string.code_length_max_limit)));

    }


    /**
     * Logs in with phone and SMS code. On a token it stores the login through
     * GoodsActions.onLoginSuccess and calls submitOrderRequest while the progress dialog from
     * onOrderHook stays up; a missing token or missing data ends with a message and the dialog
     * dismissed.
     */
    public final void requestLogin(String phoneNumber, String code) {
        rx.Observable<V1Login2> v1LoginObservable = ApiRequests.loginBySmsCode("v1", phoneNumber, code, 1, "");

        v1LoginObservable.subscribe(new BaseHttpResultSubscriber<V1Login2>() {
            @Override
            public void onFailure(String errCode, String errMessage, Throwable e) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                errMessage = TextUtils.isEmpty(errMessage) ? getString(R.string.login_wx_failure) : errMessage;

                ToastUtil.showShortToast(errMessage);
            }

            @Override
            public void onNext(V1Login2 v1Login) {
                if (isFinishing()) {
                    return;
                }
                if (v1Login.data != null) {
                    if (TextUtils.isEmpty(v1Login.data.token)) {
                        ToastUtil.showToast(HotelOrderActivity.this, R.string.token_error);
                        dismissProgressDialog();
                    } else {
                        GoodsActions.onLoginSuccess(v1Login, HotelOrderActivity.this);
                        submitOrderRequest();
                    }
                } else {
                    ToastUtil.showToast(HotelOrderActivity.this, v1Login.message);
                    dismissProgressDialog();
                }
            }

            @Override
            public void onCompleted() {
                Logger.log(TAG3, "getV1Login getV1PhoneLogin");
            }
        });

    }

    /**
     * 页面初始化时，拿到默认库存，入住日期数据并填充
     */
    public final void applyStockResponse(V1Stock v1Stock) {
        // Resets the booking to a single night from the initial stock response. Positive stock
        // sets initialStock and maxStock, moves stayEndDate to the response's endDate and stores
        // the night as key 0; selectedDates is emptied because it lists only added nights. Zero or
        // negative stock warns and closes the screen, and null data changes nothing.
        if (v1Stock.data != null) {
            if (v1Stock.data.stock > 0) {
                initialStock = v1Stock.data.stock;
                maxStock = initialStock;

                stayEndDate = v1Stock.data.endDate;
                tvHOCheckInDate.setText(v1Stock.data.dateStr);
                // Existing collections are cleared rather than replaced so checkInDateAdapter
                // keeps pointing at the same list.
                if (selectedDates == null) {
                    selectedDates = new ArrayList<String>();
                } else {
                    selectedDates.clear();
                }
                if (stockByPosition == null) {
                    stockByPosition = new HashMap<>();
                } else {
                    stockByPosition.clear();
                }
                stockByPosition.put(0, v1Stock.data);

                if (checkInDateAdapter == null) {
                    checkInDateAdapter = new CheckInDateAdapter();
                    mlvCheckInDate.setAdapter(checkInDateAdapter);
                }

                checkInDateAdapter.setDates(selectedDates);


                updateTotalPrice(0);
                // Coupons are loaded for the first night's schedule id.
                loadCoupons(goodsId, v1Stock.data.scheId, "", 1);
                // Plus becomes usable once maxStock is known; applyCheckInDate had set it to 0.
                ivAdd.setEnabled(true);
            } else {
                ToastUtil.showToast(HotelOrderActivity.this, getString(R.string.add_warn));
                finish();
            }
        }
    }


    /**
     * Prefills the phone field and the first guest's name from the user's data for this product.
     * Both persons[0].name and personNames[0] are written so the row and the submitted name agree;
     * empty values leave the form as it is.
     */
    private void loadUserInfo() {
        showProgressDialog(true);
        ApiRequests.getUsersForProduct(AppConfigStore.getInstance(this).getToken(),
                "v1", productData.productId)
                .subscribe(new BaseHttpResultSubscriber<V1Users>(this) {

                    @Override
                    public void onFailure(String errCode, String errMessage, Throwable e) {
                        super.onFailure(errCode, errMessage, e);
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(V1Users v1Users) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();

                        V1Users.Data data = v1Users.data;
                        if (data != null) {
                            String phone = data.phone;
                            if (!TextUtils.isEmpty(phone)) {
                                etHOPhone.setText(phone);
                            }
                            if (!TextUtils.isEmpty(v1Users.data.customer)) {
                                if (persons != null && persons.size() > 0) {
                                    persons.get(0).name = v1Users.data.customer;
                                }
                                if (personNames != null && personNames.size() > 0) {
                                    personNames.put(0, v1Users.data.customer);
                                }

                                if (personAdapter != null) {
                                    personAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Switches the first guest row to the travel-person label and refreshes the hint for the
     * current room count.
     */
    @Override
    public void onTravelPersonsEnabled() {
        if (persons != null && persons.size() > 0) {
            persons.get(0).isTravel = true;
        }
        if (personAdapter != null) {
            personAdapter.notifyDataSetChanged();
        }
        updateTravelHint(ticketCount);
    }

    /**
     * 获取每个场次预定日期，填充数据
     */
    public class CheckInDateAdapter extends BaseAdapter {
        /**
         * Rows are the added nights only; the initial night is shown in tvHOCheckInDate. The list
         * is the activity's selectedDates object, so changes there appear after
         * notifyDataSetChanged.
         */
        public List<String> dates;

        public void setDates(List<String> dates) {
            this.dates = dates;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dates != null ? dates.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return dates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = layoutInflater2.inflate(R.layout.item_hotel_checkindate, parent, false);
            }
            TextView tvItemCheckInDate = (TextView) convertView.findViewById(R.id.tvItemCheckInDate);
            tvItemCheckInDate.setText(dates.get(position));

            ImageView ivItemCheckInDate = (ImageView) convertView.findViewById(R.id.ivItemCheckInDate);
            // Only the last added night gets a delete icon, so nights are always removed from the
            // end and stockByPosition keys stay contiguous.
            if (position == dates.size() - 1) {
                ivItemCheckInDate.setVisibility(View.VISIBLE);
            } else {
                ivItemCheckInDate.setVisibility(View.GONE);
            }
            ivItemCheckInDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes row position and its stock at key position + 1, since row 0 is key
                    // 1; stayEndDate goes back to that night's startDate so the next request asks
                    // for the same night again.
                    stayEndDate = selectedDates.remove(position);
                    V1Stock.Data remove = stockByPosition.remove(position + 1);
                    stayEndDate = remove.startDate;
                    int tmpStock;
                    // maxStock is recomputed from scratch as the smallest stock over the remaining
                    // nights, so it can rise; e.g. nights with 5 and 3 rooms reduced to the 5-room
                    // night give 5.
                    if (stockByPosition.size() == 1) {
                        tmpStock = stockByPosition.get(0).stock;
                        maxStock = tmpStock;
                    } else {
                        tmpStock = stockByPosition.get(0).stock;
                        maxStock = tmpStock;
                        for (int i = 0; i < stockByPosition.size(); i++) {
                            tmpStock = stockByPosition.get(i).stock;
                            if (tmpStock < maxStock) {
                                maxStock = stockByPosition.get(i).stock;
                            }

                        }
                    }
                    // Plus is enabled only when the new limit leaves room above the current count.
                    if (maxStock > ticketCount) {
                        ivAdd.setEnabled(true);
                    }
                    setDates(dates);
                    updateTotalPrice(2);

                }
            });
            return convertView;
        }
    }


    /**
     * Returns the vertical distance from the top of the scroll view to the top of the bottom bar,
     * both in window coordinates; e.g. 200 and 1700 give 1500 pixels. Both views must already be
     * laid out for the values to mean anything.
     */
    private int getPopupHeight() {
        int[] scrollViewLoc = new int[2];
        sv_hotel_item.getLocationInWindow(scrollViewLoc);
        int maxBottom = scrollViewLoc[1];

        int[] bottomButtonsLoc = new int[2];
        ll_order_item.getLocationInWindow(bottomButtonsLoc);
        int allowableHeight = bottomButtonsLoc[1] - maxBottom;
        Logger.log(TAG3, "弹出框的高度" + allowableHeight);
        return allowableHeight;
    }


    /**
     * One editable name row per room, backed by the activity's persons list; typed text is written
     * back into both persons and personNames.
     */
    public class CheckInPersonAdapter extends BaseAdapter {
        public List<PersonBean> persons;

        public void setPersons(List<PersonBean> persons) {
            this.persons = persons;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return persons != null ? persons.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return persons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckInViewHolder vh;
            // The name watcher is attached once per inflated row and reused; it finds its guest
            // through the EditText tag instead of a fixed position because rows are recycled.
            if (convertView == null) {
                convertView = layoutInflater2.inflate(R.layout.item_hotel_checkinperson, parent, false);
                vh = new CheckInViewHolder(convertView);
                convertView.setTag(vh);
                vh.etPersonName.addTextChangedListener(new PersonNameWatcher(vh));
            } else {
                vh = (CheckInViewHolder) convertView.getTag();
            }

            PersonBean personBean = persons.get(position);
            String tmpName;
            int tmp = position + 1;
            // Travel-person rows get a fixed label; other rows are numbered from 1, with the
            // checkin2 format for 1 to 9 and checkin for 10 and above.
            if (personBean.isTravel) {
                tmpName = HotelOrderActivity.this.getString(R.string.travel_hint24);
                vh.tvPersonLabel.setText(tmpName);
            } else {
                if (tmp <= 9) {
                    vh.tvPersonLabel.setText(String.format(HotelOrderActivity.this.getString(R.string.checkin2), String.valueOf(tmp)));
                } else {
                    vh.tvPersonLabel.setText(String.format(HotelOrderActivity.this.getString(R.string.checkin), String.valueOf(tmp)));
                }
            }

            // The tag must be set before setText below: setText fires the watcher, which writes to
            // the index in the tag, so the text lands on this row's current guest.
            vh.etPersonName.setTag(position);

            if (!TextUtils.isEmpty(personBean.name)) {
                vh.etPersonName.setText(personBean.name);
            } else {
                vh.etPersonName.setText("");
            }

            Logger.log(TAG3, "getView()_position..." + position + "===" + personNames.get(position));

            return convertView;

        }

        /**
         * After each change it reads the row index from the EditText tag and stores the text in
         * persons and personNames at that index, keeping both in step with typing.
         */
        public class PersonNameWatcher implements TextWatcher {
            public CheckInViewHolder vh;

            public PersonNameWatcher(CheckInViewHolder vh) {
                this.vh = vh;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = (int) vh.etPersonName.getTag();

                PersonBean tmpBean = persons.get(position);
                tmpBean.name = s.toString();

                personNames.put(position, s.toString());
                Logger.log(TAG3, "afterTextChanged_position..." + position + "===" + personNames.get(position));
            }
        }
    }

    /**
     * Caches the label and name views of one guest row so getView looks them up only once per
     * inflated row.
     */
    public static class CheckInViewHolder {
        public View itemView;
        public TextView tvPersonLabel;
        public EditText etPersonName;

        public CheckInViewHolder(View itemView) {
            this.itemView = itemView;
            tvPersonLabel = (TextView) itemView.findViewById(R.id.tvItemCheckInPerson);
            etPersonName = (EditText) itemView.findViewById(R.id.etItemCheckInPerson);
        }
    }
}
