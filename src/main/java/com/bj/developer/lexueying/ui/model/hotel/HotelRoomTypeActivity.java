/*
 * Shows the details of one hotel room type passed in through the Intent and lets the user go on to
 * booking. onAllReady reads the room from "room_info" and stops if it is absent. Otherwise it
 * fills the name and the optional rows, hiding each one that is empty, and sets up the image
 * banner, the price and the order button. It then reads ids, package data and hotel data from the
 * remaining extras and fills the tab list and two HTML panels from them. The order button picks
 * between asking for a check-in date and opening the order screen. Every close path goes through
 * finish, which plays a slide-down exit.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.FrescoItemImageLoader;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.MyListView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

import app.home.adapter.HotelTabAdapter;

import app.util2.Navigator;
import app.util2.StringUtils;

import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：酒店房型详情
 */
public class HotelRoomTypeActivity extends AppBaseActivity {

    @BindView(R.id.sliderLayout)
    Banner sliderLayout;
    @BindView(R.id.tv_product_banner_count)
    TextView tv_product_banner_count;
    @BindView(R.id.tvRoomTypeName)
    TextView tvRoomTypeName;
    @BindView(R.id.tvRoomtypeSmoke)
    TextView tvRoomtypeSmoke;
    @BindView(R.id.tvRoomTypePrice)
    TextView tvRoomTypePrice;
    @BindView(R.id.tvRoomTypePriceUp)
    TextView tvRoomTypePriceUp;
    @BindView(R.id.tvRoomTypeOrderNow)
    TextView tvRoomTypeOrderNow;
    @BindView(R.id.llRoomTypeOrderNow)
    LinearLayout llRoomTypeOrderNow;
    @BindView(R.id.v_hotel)
    View v_hotel;
    @BindView(R.id.llRoomtypeBedadd)
    LinearLayout llRoomtypeBedadd;
    @BindView(R.id.llRoomtypeHeight)
    LinearLayout llRoomtypeHeight;
    @BindView(R.id.llRoomtypeArea)
    LinearLayout llRoomtypeArea;
    @BindView(R.id.llRoomtypeBedtype)
    LinearLayout llRoomtypeBedtype;
    @BindView(R.id.llRoomtypeRemark)
    LinearLayout llRoomtypeRemark;
    @BindView(R.id.tvRoomtypeBedadd)
    TextView tvRoomtypeBedadd;
    @BindView(R.id.tvRoomtypeHeight)
    TextView tvRoomtypeHeight;
    @BindView(R.id.tvRoomtypeArea)
    TextView tvRoomtypeArea;
    @BindView(R.id.tvRoomtypeBedtype)
    TextView tvRoomtypeBedtype;
    @BindView(R.id.tvRoomtypeRemark)
    TextView tvRoomtypeRemark;

    @BindView(R.id.lv_hotel_content)
    MyListView lv_hotel_content;

    @BindView(R.id.ll_hotel_content)
    LinearLayout ll_hotel_content;

    @BindView(R.id.llPersonInfo)
    LinearLayout llPersonInfo;
    @BindView(R.id.wvPersonInfo)
    WebView wvPersonInfo;
    @BindView(R.id.wvBuyKnow)
    WebView wvBuyKnow;
    @BindView(R.id.llBuyKnow)
    LinearLayout llBuyKnow;
    /**
     * A copy of the room images, read by the banner tap handler and by the page counter.
     */
    public ArrayList<String> images;

    /**
     * Stays null unless onAllReady finds a RoomList extra; the order handler reads roomId and
     * scheId from it.
     */
    public V1ProductHotel.Data.Package.RoomList roomInfo;

    public String goodsTitle;
    public String goodsId;
    public String packageId;
    public String orderCloseTime;
    public String checkinDate;//当前选中的入住日期
    public String goodsSubTitle;
    public V1ProductHotel.Data.Package packageData;
    public V1ProductHotel.Data hotelData;
    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_room_type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already false for anything the base class does
        // during creation.
        statusBarTint = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        if (getIntent() == null) {
            return;
        }
        Serializable serializableroomInfo = getIntent().getSerializableExtra("room_info");
        // Returns and leaves the layout unfilled when the extra is missing or is not a RoomList.
        if (serializableroomInfo == null || !(serializableroomInfo instanceof V1ProductHotel.Data.Package.RoomList)) {
            return;
        }
        roomInfo = (V1ProductHotel.Data.Package.RoomList) serializableroomInfo;
        tvRoomTypeName.setText(roomInfo.roomName);
        if (TextUtils.isEmpty(roomInfo.smoking)) {
            tvRoomtypeSmoke.setVisibility(View.GONE);
        } else {
            tvRoomtypeSmoke.setVisibility(View.VISIBLE);
            // The smoking value is combined with the label string through buildColoredText, using
            // color c_888888.
            tvRoomtypeSmoke.setText(StringUtils.buildColoredText(this, getString(R.string.roomtype_smoke), roomInfo.smoking,R.color.c_888888));
        }

        if (TextUtils.isEmpty(roomInfo.addBed)) {
            llRoomtypeBedadd.setVisibility(View.GONE);
        } else {
            llRoomtypeBedadd.setVisibility(View.VISIBLE);
            tvRoomtypeBedadd.setText(roomInfo.addBed);
        }
        if (TextUtils.isEmpty(roomInfo.floor)) {
            llRoomtypeHeight.setVisibility(View.GONE);
        } else {
            llRoomtypeHeight.setVisibility(View.VISIBLE);
            tvRoomtypeHeight.setText(roomInfo.floor);
        }
        if (TextUtils.isEmpty(roomInfo.area)) {
            llRoomtypeArea.setVisibility(View.GONE);
        } else {
            llRoomtypeArea.setVisibility(View.VISIBLE);
            // The text of R.string.roomtype_area2 is appended directly after the raw area value.
            tvRoomtypeArea.setText(roomInfo.area+getString(R.string.roomtype_area2));
        }
        if (TextUtils.isEmpty(roomInfo.bed)) {
            llRoomtypeBedtype.setVisibility(View.GONE);
        } else {
            llRoomtypeBedtype.setVisibility(View.VISIBLE);
            tvRoomtypeBedtype.setText(roomInfo.bed);
        }
        if (TextUtils.isEmpty(roomInfo.remark)) {
            llRoomtypeRemark.setVisibility(View.GONE);
        } else {
            llRoomtypeRemark.setVisibility(View.VISIBLE);
            tvRoomtypeRemark.setText(roomInfo.remark);
        }

        List<String> banners = roomInfo.images;
        if (banners != null && !banners.isEmpty()) {
            // Copies the images into a new list, so the banner and the viewer use the activity's
            // own list.
            images = new ArrayList<>();
            images.addAll(roomInfo.images);
            setupBanner(images);
        }

        tvRoomTypePrice.setText(roomInfo.showPrice);
        // Status 0 hides both the divider and the order button, and status 1 shows the button. Any
        // other value leaves both as they are in the layout.
        int status = roomInfo.status;
        if (status == 0) {
            v_hotel.setVisibility(View.GONE);
            llRoomTypeOrderNow.setVisibility(View.GONE);
        } else if (status == 1) {
            llRoomTypeOrderNow.setVisibility(View.VISIBLE);
        }
        goodsTitle = getIntent().getStringExtra("goods_title");
        goodsId = getIntent().getStringExtra("goods_id");
        packageId = getIntent().getStringExtra("package_id");
        orderCloseTime = getIntent().getStringExtra("order_close_time");
        checkinDate = getIntent().getStringExtra("checkin_date");
        goodsSubTitle = getIntent().getStringExtra("goods_sub_title");
        Serializable serializablePackageData = getIntent().getSerializableExtra("package_data");
        // packageData is assigned only when the extra really is a Package.
        if (serializablePackageData != null && serializablePackageData instanceof V1ProductHotel.Data.Package) {
             packageData = (V1ProductHotel.Data.Package) serializablePackageData;
        }
        List<V1ProductHotel.Data.Package.Tag> tabs = packageData.tabs;
        if (tabs!=null&&tabs.size()>0){
            ll_hotel_content.setVisibility(View.VISIBLE);
            // The tab list is shown, with an expanded adapter over packageData, only when the
            // package has at least one tab.
            HotelTabAdapter hotelTabAdapter=new HotelTabAdapter(packageData,this);
            hotelTabAdapter.setExpanded(true);
            lv_hotel_content.setAdapter(hotelTabAdapter);
        }else {
            ll_hotel_content.setVisibility(View.GONE);
        }

        hotelData= (V1ProductHotel.Data) getIntent().getSerializableExtra("V1ProductHotel");
        //加入人信息
        if (TextUtils.isEmpty(hotelData.addPersonInfo)){
            llPersonInfo.setVisibility(View.GONE);
        }else {
            llPersonInfo.setVisibility(View.VISIBLE);
            UiTools.loadHtmlContent(this, wvPersonInfo, hotelData.addPersonInfo);
        }
        //购买须知
        if (TextUtils.isEmpty(hotelData.tips)) {
            llBuyKnow.setVisibility(View.GONE);
        } else {
            llBuyKnow.setVisibility(View.VISIBLE);
            UiTools.loadHtmlContent(this, wvBuyKnow, hotelData.tips);
        }
        // The text above the price comes from showText, passed through StringUtils.formatText.
        tvRoomTypePriceUp.setText(StringUtils.formatText(roomInfo.showText));
    }

    private void setupBanner(List<String> banners) {
        // Guards direct calls, since onAllReady already checks for a non-empty list.
        if (banners == null || banners.isEmpty()) return;
        //设置banner样式
        sliderLayout.setBannerStyle(0);
        sliderLayout.setImageLoader(new FrescoItemImageLoader());
        sliderLayout.setImages(banners);
        sliderLayout.isAutoPlay(true);
        // Auto-play advances the banner every 3000 ms.
        sliderLayout.setDelayTime(3000);
        sliderLayout.setIndicatorGravity(6);
        sliderLayout.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A tap opens the image viewer on the full list, starting at the tapped position.
                if (images != null && images.size() > 0)
                    Navigator.openImageViewer(HotelRoomTypeActivity.this, images, position);
            }
        });
        sliderLayout.start();

        // With one image the counter is hidden. Otherwise it starts at 1 of the total, and
        // onPageSelected adds 1 to the zero-based position: with 4 images, position 2 shows 3 of
        // 4.
        if (banners.size() <= 1) tv_product_banner_count.setVisibility(View.GONE);
        else {
            tv_product_banner_count.setVisibility(View.VISIBLE);
            tv_product_banner_count.setText(getString(R.string.tv_banner_count, String.valueOf(1), String.valueOf(banners.size())));
            sliderLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Skips the counter update once the activity is finishing.
                    if (isFinishing())  return;
                    if (images != null && images.size() > 0)
                        tv_product_banner_count.setText(getString(R.string.tv_banner_count, String.valueOf(position + 1), String.valueOf(images.size())));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }



    @OnClick(R.id.btnClose)
    public void btnClose(View view){
        finish();
    }
    @OnClick(R.id.btnClose2)
    public void btnClose2(View view){
        finish();
    }

    @OnClick(R.id.ivRoomTypeClose)
    public void btnIvRoomTypeClose(View view){//点击关闭按钮
        finish();
    }


    @Override
    public void finish() {
        // Because every close button and both order paths call finish, each of them exits with
        // slide_bottom_out and no entry animation.
        super.finish();
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }
    @OnClick(R.id.tvRoomTypeOrderNow)
    public void btnTvRoomTypeOrderNow(View view){
        // Without a chosen date, the package, room and schedule ids are posted with a null last
        // argument, and this screen closes instead of opening an order.
        if (TextUtils.isEmpty(checkinDate)) {
            Navigator.postHotelSelectDate(packageId, roomInfo.roomId, roomInfo.scheId, null);
            finish();
            return;
        }

        // With a date chosen, the order screen receives the hotel and package data and the ids,
        // date and close time read in onAllReady.
        Navigator.openHotelOrder(this, hotelData, packageData, goodsTitle, goodsId, roomInfo.roomId, roomInfo.scheId, checkinDate, orderCloseTime, goodsSubTitle);
        finish();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window fills the width and takes
        // only the height its content needs.
        getWindow().setLayout(-1, -2);
    }


    @Override
    public void onDestroy() {
        // Both WebViews are destroyed before super.onDestroy and the banner is released after it.
        // The null checks cover cases where binding never took place.
        if (wvBuyKnow != null) {
            StringUtils.destroyWebView(wvBuyKnow);
        }

        if (wvPersonInfo != null) {
            StringUtils.destroyWebView(wvPersonInfo);
        }
        super.onDestroy();
        if (sliderLayout != null)
            sliderLayout.releaseBanner();
    }




}
