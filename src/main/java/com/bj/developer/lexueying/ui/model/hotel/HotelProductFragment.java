/*
 * Builds the hotel product detail screen: hotel info, HTML sections shown in WebViews, a
 * horizontal strip of room dates and a list of bookable packages. newInstance stores the goods
 * item and id as arguments, and initView reads them back. initView also replays bindData if
 * product data arrived before the views existed, and it subscribes to the "hotel_select_date" bus
 * event. bindData fills the hotel sections and loads the date strip. When the product is buyable
 * it also shows the calendar and the initial package list. Choosing a date, from the strip or from
 * the calendar activity, sets selectedDay and reloads packages for that day. Booking ends in
 * openPreOrder, and onDestroy unregisters the bus subscription and destroys the WebViews.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductPackageRoom;
import com.bj.developer.lexueying.bean.response.V1ProductPackages;
import com.bj.developer.lexueying.ui.model.calendar.CalendarPreOrderActivity;
import com.bj.developer.lexueying.ui.model.calendar.SimpleCalendarActivity;
import com.bj.developer.lexueying.ui.model.sql.BaseProductFragment;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.henry.calendarview.order.SimpleMonthAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;

import app.home.adapter.HotelPackageAdapter;

import app.util2.AnalyticsUtils;
import app.util2.DateUtil;
import app.util2.Navigator;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import rx.functions.Action1;

import bus.EventBus;
import bus.EventMessage;

import rx.Observable;

import adapter.RoomDateAdapter;

import log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the package adapter's listener, which setPackageList registers, so booking actions in
 * the list come back here through bookRoom.
 */
public class HotelProductFragment extends BaseProductFragment implements HotelPackageAdapter.PackageListener {
    @BindView(R.id.xrvHotelPackage)
    RecyclerView xrvHotelPackage;
    @BindView(R.id.llLightRecommend)
    LinearLayout llLightRecommend;
    @BindView(R.id.wvLightRecommend)
    WebView wvLightRecommend;
    @BindView(R.id.llBuyKnow)
    LinearLayout llBuyKnow;
    @BindView(R.id.wvBuyKnow)
    WebView wvBuyKnow;
    @BindView(R.id.llConsumeTip)
    LinearLayout llConsumeTip;
    @BindView(R.id.wvConsumeTip)
    WebView wvConsumeTip;
    @BindView(R.id.llPersonInfo)
    LinearLayout llPersonInfo;
    @BindView(R.id.wvPersonInfo)
    WebView wvPersonInfo;
    @BindView(R.id.tvAddress2)
    TextView tvAddress2;
    @BindView(R.id.rlAddress2)
    LinearLayout rlAddress2;
    @BindView(R.id.llHotelPhone)
    LinearLayout llHotelPhone;
    @BindView(R.id.rlAddress)
    LinearLayout rlAddress;
    @BindView(R.id.vLineAddressTop)
    View vLineAddressTop;
    @BindView(R.id.ll_hotel_decoration)
    LinearLayout ll_hotel_decoration;
    @BindView(R.id.tv_hotel_decoration)
    TextView tv_hotel_decoration;
    @BindView(R.id.rl_hotel_date)
    RecyclerView rl_hotel_date;
    @BindView(R.id.rlHotelCalendar)
    RelativeLayout rlHotelCalendar;
    @BindView(R.id.v_hotel_calendar)
    View v_hotel_calendar;
    @BindView(R.id.tv_hotel_calendar_hint)
    TextView tv_hotel_calendar_hint;
    /**
     * Created once, on the first setPackageList call; later calls only notify it that the shared
     * packages list changed.
     */
    public HotelPackageAdapter hotelPackageAdapter;

    /**
     * The same list instance is handed to the adapter, so setPackageList clears and refills it in
     * place instead of assigning a new list.
     */
    public List<V1ProductHotel.Data.Package> packages;

    public final static String PRODUCT_DATA_KEY = "product_data";
    public RxPermissions permissions;

    /**
     * Set from the bound hotel data and used for the per-date package query and the calendar
     * screen, whereas loadRoomDates queries with productId taken from the arguments.
     */
    public String productId2;

    /**
     * Shared by formatDate, so the package query, getCheckinDate and the date strip lookup all see
     * the same day string.
     */
    public String datePattern = "yyyy-MM-dd";
    public static final int REQUEST_CODE_CALENDAR = 100;
    public static final int REQUEST_CODE_PRE_ORDER = 200;
    /**
     * Null means no travel date is chosen; formatDate then yields an empty string.
     */
    public SimpleMonthAdapter.CalendarDay selectedDay;
    public static final String TAG4 = "HotelProductFragment";

    public int calendarTop;

    /**
     * Kept so onDestroy can unregister exactly this subscription from the bus.
     */
    public Observable<String> dateSelectSubscription;
    /**
     * Stays null until the first non-empty room date response arrives; the null check in
     * loadRoomDates relies on this.
     */
    public RoomDateAdapter roomDateAdapter;

    /**
     * The argument keys "good_data" and "goods_id" must match the keys that initView reads back.
     */
    public static HotelProductFragment newInstance(GoodsItem goodsItem,String goodsId) {
        Bundle args = new Bundle();
        args.putSerializable("good_data", goodsItem);
        args.putString("goods_id",goodsId);

        HotelProductFragment fragment = new HotelProductFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A new formatter is built on each call, and a null day returns "" instead of throwing.
     */
    public final String formatDate(SimpleMonthAdapter.CalendarDay day) {
        if (day != null) {
            return new SimpleDateFormat(datePattern).format(day.getDate());
        }
        return "";
    }

    /**
     * 切换包含不同房型的套餐
     *
     * @param dateStr
     */
    public final void loadPackages(String dateStr) {
        // The loading state is shown before the request and hidden on both success and failure,
        // but not when the activity is already invalid.
        showLoading(true);
        ApiRequests.getProductPackages("v1", productId2, dateStr).subscribe(new BaseHttpResultSubscriber<V1ProductPackages>() {
            @Override
            public void onNext(V1ProductPackages packages) {
                if (isActivityInvalid(activity)) return;

                hideLoading(true);

                Logger.debug(TAG4, "getV1ProductPackages onNext");

                // A response without data clears the list, so the adapter shows no packages for
                // that date.
                if (packages.data != null) {
                    setPackageList(packages.data.list);
                } else {
                    setPackageList(null);
                }
            }

            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                if (isActivityInvalid(activity)) return;
                ToastUtil.showShortToast(message);
                hideLoading(true);
            }
        });
    }

    /**
     * Does nothing until the views are bound. The title height is subtracted so the calendar row
     * lands below the title; for example, a top of 800 and a title height of 120 scroll to 680.
     */
    public void scrollToCalendar(){
        if(rlHotelCalendar == null){
            return;
        }
        calendarTop = rlHotelCalendar.getTop();
        Logger.info(TAG4,"出行日期y轴位置="+calendarTop);
        int tabHeight = 0;
        if (scrollHeightListener != null) {
            tabHeight = scrollHeightListener.getTitleHeight();
        }
        ssvYczl2parkProduct.smoothScrollTo(0,calendarTop - tabHeight);
    }

    public final void setPackageList(List<V1ProductHotel.Data.Package> list) {
        // Packages with a null or empty room list are removed from the passed list itself. When
        // productData.packageList is passed, it is pruned as well.
        if (list != null && list.size() > 0) {
            Iterator<V1ProductHotel.Data.Package> iterator = list.iterator();
            while (iterator.hasNext()) {
                V1ProductHotel.Data.Package p = iterator.next();
                if (p.roomList == null || p.roomList.size() == 0) {
                    iterator.remove();
                }
            }
        }

        if (packages == null) {
            packages = new ArrayList<>();
        } else {
            packages.clear();
        }

        if (list != null) {
            packages.addAll(list);
        }

        // The first call needs productData to be non-null, because its fields are copied into the
        // new adapter.
        if (hotelPackageAdapter == null) {
            hotelPackageAdapter = new HotelPackageAdapter(getActivity(), R.layout.item_hotel_package, packages
                    , productData.productId, productData.productName, productData.orderCloseTime
                    , productData, productData.subTitle);
            hotelPackageAdapter.setListener(this);
            xrvHotelPackage.setAdapter(hotelPackageAdapter);
        } else {
            hotelPackageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_product;
    }

    @Override
    public void initView() {
        permissions = new RxPermissions(getActivity());

        //初始化数据源
        GoodsItem goodsItem = null;
        // The arguments are absent only if the fragment was created without newInstance; the goods
        // item and product id then stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsItem = (GoodsItem) bundle.getSerializable("good_data");
            productId = bundle.getString("goods_id");
        }

        Logger.info(TAG4, "数据=执行init");

        // bindData may already have stored data while the views were unbound and returned early;
        // calling it here renders that data now.
        if (productData != null) {
            Logger.info(TAG4, "数据=setData方法执行，数据不为空");
            bindData(productData);
        }

        if (goodsItem != null) {
            initHeadDetail(goodsItem);
        }

        // Another screen can request a booking by posting to "hotel_select_date"; the intent
        // extras are forwarded to openPreOrder.
        dateSelectSubscription = EventBus.getInstance().register("hotel_select_date");
        EventBus.getInstance().subscribe(dateSelectSubscription, new Action1<Object>() {
            @Override
            public void call(Object event) {
                Logger.debug(TAG4, "监听------酒店选择日期");
                if (isActivityInvalid(activity)) return;
                if (event != null && event instanceof EventMessage) {
                    EventMessage message = (EventMessage) event;
                    Intent intent = message.getIntent();
                    if (intent != null) {
                        String packageId =intent.getStringExtra("package_id");
                        String roomId = intent.getStringExtra("room_id");
                        // scheId falls back to 0 when the event carries no value.
                        int scheId = intent.getIntExtra("scheId", 0);
                        String selectDate = intent.getStringExtra("select_date");
                        openPreOrder(packageId,roomId, scheId, selectDate);
                    }
                }
            }
        });
    }

    /**
     * Nested scrolling is turned off so the package list scrolls with the outer scroll view
     * instead of on its own.
     */
    private void initPackageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvHotelPackage.setLayoutManager(layoutManager);
        xrvHotelPackage.setNestedScrollingEnabled(false);
    }

    /**
     * May run before the view exists. It always stores the data first, then leaves rendering to
     * initView when the scroll view is still null or the fragment is not added.
     */
    public void bindData(V1ProductHotel.Data data) {
        this.productData = data;
        Logger.info(TAG4, "数据=数据查询完毕");
        if (ssvYczl2parkProduct == null || !isAdded()) {
            Logger.info(TAG4, "数据=界面还没有渲染完毕");
            return;
        }

        if (data != null) {
            initGoodsInfoHead(data);

            bindHotelInfo(data);

            registerRxEvents();

            loadRoomDates();

            // Both conditions are required: a showPrice that parses to 0, or any buyStatus other
            // than 1, hides the calendar, shows the hint and never loads the package list.
            if (StringUtils.toFloat(data.showPrice) > 0 && data.buyStatus == 1) {
                rlHotelCalendar.setVisibility(View.VISIBLE);
                tv_hotel_calendar_hint.setVisibility(View.GONE);
                initPackageList();
                setPackageList(data.packageList);
            } else {
                rlHotelCalendar.setVisibility(View.GONE);
                tv_hotel_calendar_hint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化房型信息
     */
    public final void loadRoomDates() {
        // The date strip scrolls horizontally and gets its layout manager before the request, so
        // it is ready when the adapter is attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_hotel_date.setLayoutManager(layoutManager);
        ApiRequests.getRoomInfo("v1",productId).subscribe(new BaseHttpResultSubscriber<V1ProductPackageRoom>() {

            @Override
            public void onNext(V1ProductPackageRoom data) {
                if (isActivityInvalid(activity)) return;
                if(data.data !=null){
                    List<V1ProductPackageRoom.Data.Item> dates = data.data.list;
                    // Only the first non-empty response builds the adapter. A dateless default
                    // item is inserted at position 0 and preselected; it stands for the no-date
                    // state.
                    if(dates!=null && dates.size() > 0 && roomDateAdapter == null){
                        V1ProductPackageRoom.Data.Item defItem = new V1ProductPackageRoom.Data.Item();
                        defItem.isDef = true;
                        defItem.isSelect = true;
                        dates.add(0,defItem);
                        roomDateAdapter = new RoomDateAdapter(activity,dates);
                        rl_hotel_date.setAdapter(roomDateAdapter);
                        roomDateAdapter.setOnRoomDateClickListener(new RoomDateAdapter.OnRoomDateClickListener() {
                            @Override
                            public void onRoomDateClick(V1ProductPackageRoom.Data.Item item) {
                                // A dated item reloads packages for that day. The dateless default
                                // clears selectedDay and restores the product's initial package
                                // list.
                                if(!TextUtils.isEmpty(item.date)){
                                    Calendar calendar = DateUtil.parseDateToCalendar(item.date);
                                    selectedDay = new SimpleMonthAdapter.CalendarDay(calendar," ");
                                    loadPackages(item.date);
                                }else {
                                    selectedDay = null;
                                    if(productData!=null){
                                        setPackageList(productData.packageList);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 设置门店信息
     */
    private void bindHotelInfo(V1ProductHotel.Data hotel) {
        // Stored for later per-date queries and for the calendar screen.
        productId2 = hotel.productId;

        if (!TextUtils.isEmpty(hotel.address)) {
            tvAddress2.setText(hotel.address);
        } else {
            rlAddress.setVisibility(View.GONE);
        }

        // The arrow is shown and the row enabled only when both coordinates are positive and a
        // phone number exists. Positive coordinates with no phone number leave the row's current
        // state unchanged.
        if (hotel.latitude > 0 && hotel.longitude > 0) {
            if (!TextUtils.isEmpty(hotel.tel)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.img_arrow_right_gray);
                tvAddress2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                rlAddress2.setEnabled(true);
            }
        } else {
            tvAddress2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            rlAddress2.setEnabled(false);
        }

        if (TextUtils.isEmpty(hotel.highlight)) {
            llLightRecommend.setVisibility(View.GONE);
        } else {
            llLightRecommend.setVisibility(View.VISIBLE);
            UiTools.loadHtml(activity, wvLightRecommend, hotel.highlight);
            // Only the highlight section gets automatic WebView height; the other HTML sections
            // load without it.
            setupWebAutoHeight(llLightRecommend, wvLightRecommend);
        }

        if (TextUtils.isEmpty(hotel.tips)) {
            llBuyKnow.setVisibility(View.GONE);
        } else {
            llBuyKnow.setVisibility(View.VISIBLE);
            UiTools.loadHtml(activity, wvBuyKnow, hotel.tips);
        }

        if (TextUtils.isEmpty(hotel.notice)) {
            llConsumeTip.setVisibility(View.GONE);
        } else {
            llConsumeTip.setVisibility(View.VISIBLE);
            UiTools.loadHtml(activity, wvConsumeTip, hotel.notice);
        }

        if (TextUtils.isEmpty(hotel.addPersonInfo)) {
            llPersonInfo.setVisibility(View.GONE);
        } else {
            llPersonInfo.setVisibility(View.VISIBLE);
            UiTools.loadHtml(activity, wvPersonInfo, hotel.addPersonInfo);
        }

        if(TextUtils.isEmpty(hotel.decoration)){
            ll_hotel_decoration.setVisibility(View.GONE);
        }else {
            ll_hotel_decoration.setVisibility(View.VISIBLE);
            tv_hotel_decoration.setText(StringUtils.formatText(hotel.decoration));
        }
        // The phone row is visible only when a number exists, which matches the empty check in
        // dialHotelPhone.
        if (TextUtils.isEmpty(hotel.tel)) {
            llHotelPhone.setVisibility(View.GONE);
        } else {
            llHotelPhone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择出行日期
     */
    public void openCalendar() {
        // The current selectedDay is passed so the calendar can preselect it. The result returns
        // under request code 5000, which onActivityResult checks.
        Intent intent = new Intent(getActivity(), SimpleCalendarActivity.class);
        intent.putExtra("selected_date", selectedDay);
        intent.putExtra("productId", productId2);
        startActivityForResult(intent, 5000);
    }

    @Override
    public String getCheckinDate() {
        // Returns "" when no date is chosen, for example after the default strip item is tapped.
        return formatDate(selectedDay);
    }

    /**
     * The product data travels with the pre-order intent. selectDate is null when the booking
     * comes from bookRoom, and set when it comes from the bus event.
     */
    public void openPreOrder(String packageId,String roomId, int scheId, String selectDate) {
        Intent intent = new Intent(getActivity(), CalendarPreOrderActivity.class);
        intent.putExtra("data", productData);
        intent.putExtra("package_id", packageId);
        intent.putExtra("scheId", scheId);
        intent.putExtra("room_id", roomId);
        intent.putExtra("select_date", selectDate);
        startActivity(intent);
    }

    @Override
    public void bookRoom(String packageId,String roomId, int scheId) {
        openPreOrder(packageId,roomId,  scheId, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5000 is handled, and only when a result intent is present; resultCode
        // is not inspected.
        if (requestCode == 5000 && data != null) {
            selectedDay = (SimpleMonthAdapter.CalendarDay) data.getSerializableExtra("selected_date");
            //查询这一天的价格库存
            String dateStr = formatDate(selectedDay);

            if(roomDateAdapter!=null){
                //滚动到选择的那个日期
                    int position = roomDateAdapter.indexOfDate(dateStr);
                    Logger.debug(TAG4,"当前选中的位置="+position);
                    rl_hotel_date.smoothScrollToPosition(position - 1);
            }
            // Packages are reloaded for the chosen day even when the date strip adapter does not
            // exist yet.
            loadPackages(dateStr);
        }
    }

    @OnClick(R.id.rlAddress)
    public void btnRlAddress(View view){
        AnalyticsUtils.trackEvent(activity,"53");
        if (productData != null) {
            Navigator.openHotelMap(getActivity(), productData);
        }
    }

    @OnClick(R.id.rlHotelCalendar)
    public void btnRlHotelCalendar(View view){
        AnalyticsUtils.trackEvent(activity,"54");
        openCalendar();
    }

    @OnClick(R.id.llHotelPhone)
    public void btnRlHotelPhone(View view){
        AnalyticsUtils.trackEvent(activity,"52");
        dialHotelPhone();
    }
    /**
     * 拨打电话
     */
    private void dialHotelPhone() {
        if (productData != null) {
            String phone = productData.tel;
            if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL opens the dialer with the number filled in, without placing the call
                // itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }


    @Override
    public void onDestroy() {
        // The bus subscription is removed first so a late "hotel_select_date" event cannot reach
        // this fragment after it is destroyed. Each bound WebView is then destroyed before the
        // base class tears down.
        EventBus.getInstance().unregister("hotel_select_date", dateSelectSubscription);
        if (wvLightRecommend != null) {
            StringUtils.destroyWebView(wvLightRecommend);
        }
        if (wvBuyKnow != null) {
            StringUtils.destroyWebView(wvBuyKnow);
        }

        if (wvConsumeTip != null) {
            StringUtils.destroyWebView(wvConsumeTip);
        }
        if (wvPersonInfo != null) {
            StringUtils.destroyWebView(wvPersonInfo);
        }
        super.onDestroy();
    }


}
