/*
 * Reads the order's product id, schedule id, quantity, total price and current coupon id from the
 * launching Intent, plus an optional coupon list fetched earlier, and shows the coupons as a
 * sectioned list in couponList for CouponSelectAdapter. Redeeming a code calls the redeem API and
 * then refetches the usable coupons. That refetch filters the coupons against totalPrice, sorts
 * them, preselects the first usable one, then rebuilds the list and posts EventBus results 10017
 * and 10016 in that order. showWhCoupon returns the chosen coupon through setResult and finishes.
 * refreshCouponPrices must run before populateCoupons, because it sets the selectedCouponId that
 * populateCoupons uses to mark isSelect.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.coupon.CouponSelectAdapter;

import api.ApiRequests;

import bus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import ui.view.UnreadView;
import ui.view.WhCouponView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1WHUseCoupons;
import com.bj.developer.lexueying.bean.response.WHCouponData;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.MyEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ToastUtil;

import app.config2.ServerUrls;

import app.divider.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tools.KeyboardUtils;
import log.Logger;

/**
 * Lets the user pick or redeem a coupon for one order. The choice goes back through setResult and
 * EventBus.
 */
public class WHCouponSelectActivity extends AppBaseSlideFragmentActivity implements WhCouponView, UnreadView, View.OnClickListener {
    public static final String TAG = WHCouponSelectActivity.class.getSimpleName();

    /**
     * Used as the resultCode in both setResult calls below, not only as a request code.
     */
    public static final int REQUEST_CODE_COUPON = 10003;
    public static final String EXTRA_COUPON_USE = "WHCouponUse";

    /**
     * Holds a serialized V1WHUseCoupons. initData reads it, and openCouponList writes it.
     */
    public static final String EXTRA_USE_COUPON_LIST = "WHUseCouponList";//使用文慧券列表
    public static final String EXTRA_COUPON_DATA = "WHCouponData";

    public CouponSelectAdapter adapter;

    /**
     * populateCoupons clears and refills this same instance, which is the list the adapter was
     * built with, then calls notifyDataSetChanged.
     */
    public List<WHCouponData> couponList = new ArrayList<>();

    @BindView(R.id.elGoodsListContains)
    EmptyLayout elGoodsListContains;
    @BindView(R.id.xrvGoodsList)
    XRecyclerView xrvGoodsList;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    @BindView(R.id.et_coupon_code)
    MyEditText et_coupon_code;

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    /**
     * The userWhCouponId of the chosen coupon. It starts from the Intent, refreshCouponPrices
     * replaces it with the first usable coupon, and populateCoupons compares against it to set
     * isSelect.
     */
    public String selectedCouponId;

    public V1WHUseCoupons useCoupons;

    /**
     * productId, scheduleId and buyNum are passed unchanged to the usable-coupon request.
     */
    public String productId;
    public String scheduleId;
    public int buyNum;
    /**
     * Kept as a String and passed straight to UiTools.filterCoupons.
     */
    public String totalPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wh_select_coupon;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            // These Intent keys are literals, not the EXTRA_ constants declared above.
            selectedCouponId = getIntent().getStringExtra("userWhCouponId");
            productId = getIntent().getStringExtra("productId");
            scheduleId = getIntent().getStringExtra("scheId");
            // Defaults to 0 when the caller gives no quantity.
            buyNum = getIntent().getIntExtra("buyNum", 0);
            totalPrice = getIntent().getStringExtra("mTotalPrice");
            Serializable serializable = getIntent().getSerializableExtra(EXTRA_USE_COUPON_LIST);
            if (serializable != null){
                useCoupons = (V1WHUseCoupons) serializable;
                // Can run before the adapter exists. populateCoupons then skips
                // notifyDataSetChanged, but couponList is still filled, and initRecyclerView later
                // builds the adapter over that same list.
                showCoupons(useCoupons);
            }
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        tvCommonTitle.setText(getString(R.string.wh_hint8));

        initRecyclerView();

        ((TextView) findViewById(R.id.tv_coupon_manner)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_coupon_bind)).setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableSwipeBack(true);
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    /**
     * Returns EXTRA_COUPON_USE=true with no coupon data, the same flag refreshCouponPrices sends
     * when no coupon is usable.
     */
    public void btnUnCoupon(View view) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_COUPON_USE, true);
        setResult(REQUEST_CODE_COUPON, intent);
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_coupon_bind:
                bindCoupon();
                break;
            case R.id.tv_coupon_manner:
                Navigator.openWebPage(this, ServerUrls.getWhGuideUrl(), getString(R.string.wh_hint4), true);
                break;
        }
    }

    private void showMessage(String msg) {
        // The progress dialog from bindCoupon is closed first so it does not stay over the
        // message.
        dismissProgressDialog();
        UiTools.showMessageDialog(this,
                TextUtils.isEmpty(msg) ? getString(R.string.wh_hint17) : msg);
    }

    private void bindCoupon() {
        String code = et_coupon_code.getText().toString();
        // Empty input is rejected here with a toast, so no request is made and no progress dialog
        // opens.
        if(TextUtils.isEmpty(code)){
            ToastUtil.showShortToast(getString(R.string.wh_hint2));
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        // On failure showMessage closes this dialog. On success it stays open until a
        // requestUseCoupons callback closes it.
        showProgressDialog(true);
        requestBindCoupon(code);
    }

    public final void requestBindCoupon(String code){
        ApiRequests.redeemWhCoupon(AppConfigStore.getInstance(this).getToken(), "v1", code)
                .subscribe(new BaseHttpResultSubscriber<RespCommon>() {
                    @Override
                    public void onFailure(String errorCode,
                                                String errorMessage,
                                                Throwable e) {
                        super.onFailure(errorCode, errorMessage, e);
                        // Network callbacks can arrive after finish(), so both callbacks return
                        // early instead of touching a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        showMessage(errorMessage);
                    }

                    @Override
                    public void onNext(RespCommon resp) {
                        if (isFinishing()) {
                            return;
                        }
                        onBindSuccess();
                    }
                });
    }

    private void onBindSuccess() {
        UiTools.showMessageDialog(this, getString(R.string.wh_hint16));
        // Clears the field so the redeemed code is not submitted again.
        et_coupon_code.setText("");
        // Refetches so the newly redeemed coupon can appear among the usable ones.
        requestUseCoupons();
    }
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvGoodsList.setLayoutManager(layoutManager);
        xrvGoodsList.addItemDecoration(new DividerItemDecoration(this, 1));
        // Both pull-to-refresh and load-more are off, so the list changes only through
        // populateCoupons.
        xrvGoodsList.setLoadingMoreEnabled(false);
        xrvGoodsList.setPullRefreshEnabled(false);
        adapter = new CouponSelectAdapter(this, couponList);
        adapter.setUsableListener(this);
        adapter.setLastItemListener(this);
        xrvGoodsList.setAdapter(adapter);
    }

    /**
     * Created on the first call to sortCoupons and reused after that.
     */
    public Comparator<WHCouponData> comparator;

    public void requestUseCoupons(){
        Logger.log(TAG,"券：请求文慧券接口中。。。");
        ApiRequests.getWhUsableCoupons(AppConfigStore.getInstance(this).getToken(), "v1",productId,scheduleId,buyNum)
                .subscribe(new BaseHttpResultSubscriber<V1WHUseCoupons>() {
                    @Override
                    public void onFailure(String errorCode,
                                                String errorMessage,
                                                Throwable e) {
                        super.onFailure(errorCode, errorMessage, e);
                        if (isFinishing()) {
                            return;
                        }
                        // A failed fetch only closes the dialog and leaves the current list and
                        // selection unchanged.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(V1WHUseCoupons resp) {
                        if (isFinishing()) {
                            return;
                        }

                        dismissProgressDialog();

                        if (resp != null && resp.data != null) {
                            useCoupons = resp;
                            useCoupons.data.avaList = resp.data.avaList;
                            useCoupons.data.unavaList = resp.data.unavaList;
                            // Filtering, sorting and the new selectedCouponId must be in place
                            // before populateCoupons builds the rows and marks isSelect.
                            refreshCouponPrices(useCoupons.data.avaList, useCoupons.data.unavaList);
                            populateCoupons(useCoupons);
                            openCouponList();
                        }
                    }
                });
    }

    public final void openCouponList(){
        Intent intent = new Intent();
        if (useCoupons != null && useCoupons.data != null){
            intent.putExtra(EXTRA_USE_COUPON_LIST,useCoupons);
        }
        // Posts result 10016 every time. The Intent has no extra when useCoupons or its data is
        // null.
        EventBus.getInstance().startForResult(intent,10016);
    }
    public final void refreshCouponPrices(List<WHCouponData> avaList, List<WHCouponData> unAvaList){
        Logger.log(TAG,"券：价格发生变化 刷新文慧券。。。");
        // Both lists go through filterCoupons twice, in swapped order with flags 0 and 1, and both
        // calls finish before sortCoupons sees the lists.
        UiTools.filterCoupons(totalPrice, 0, avaList,unAvaList);
        UiTools.filterCoupons(totalPrice, 1,unAvaList,avaList);
        sortCoupons(avaList,unAvaList);
        Intent intent = new Intent();
        // After sorting, if avaList is [A, B], then A's id becomes selectedCouponId and A is sent.
        // If avaList is null or empty, EXTRA_COUPON_USE=true is sent and selectedCouponId keeps
        // its old value.
        if(avaList != null && avaList.size() > 0){
            WHCouponData whCouponData = avaList.get(0);
            selectedCouponId = whCouponData.userWhCouponId;
            intent.putExtra(EXTRA_COUPON_DATA,whCouponData);
        }else{
            intent.putExtra(EXTRA_COUPON_USE, true);
        }
        // Posts result 10017 on every call, with either the first coupon or the no-coupon flag.
        EventBus.getInstance().startForResult(intent, 10017);
    }

    public final void populateCoupons(V1WHUseCoupons data) {
        // Rows are rebuilt from scratch on each call. For example, 2 usable and 1 unusable coupon
        // give [header 11, A, B, header 12, C], or 5 rows. Callers must pass non-null data and
        // data.data.
        couponList.clear();
        List<WHCouponData> availableCoupons = data.data.avaList;
        if (availableCoupons != null && availableCoupons.size() > 0) {

            // section header for the usable coupons
            WHCouponData typeUsable = new WHCouponData(11);
            couponList.add(typeUsable);

            for (WHCouponData couponData : availableCoupons) {
                // Resets every usable coupon, so an isSelect left from an earlier pass does not
                // survive. If selectedCouponId is empty, no coupon is selected.
                if (!TextUtils.isEmpty(selectedCouponId) && selectedCouponId.equals(couponData.userWhCouponId)) {
                    couponData.isSelect = true;
                } else {
                    couponData.isSelect = false;
                }
            }

            couponList.addAll(availableCoupons);

        }

        List<WHCouponData> unAvailableCoupons = data.data.unavaList;
        if (unAvailableCoupons != null && unAvailableCoupons.size() > 0) {
            // section header for the unusable coupons
            WHCouponData typeUnusable = new WHCouponData(12);
            couponList.add(typeUnusable);
            for(WHCouponData unCoupon:unAvailableCoupons){
                // Marks each unusable coupon with styleType 1 before its row is added.
                unCoupon.styleType = 1;
            }
            couponList.addAll(unAvailableCoupons);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The list is empty only when both lists are null or empty, because each non-empty list
        // also adds its header row.
        if (couponList.isEmpty()) {
            showEmptyState();
        } else {
            showCouponList();
        }
    }

    @Override
    public void showWhCoupon(WHCouponData data) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_COUPON_DATA,data);
        // The result carries EXTRA_COUPON_DATA and no EXTRA_COUPON_USE, which tells a chosen
        // coupon apart from btnUnCoupon's result.
        setResult(REQUEST_CODE_COUPON, intent);
        finish();
    }

    public final void sortCoupons(List<WHCouponData> avaList,List<WHCouponData> unavaList){
        if (comparator == null){
            comparator = UiTools.couponPriceComparator();
        }
        if (avaList != null && avaList.size() > 0){
            // Collections.sort reorders the lists in place, so the caller's lists change. Null or
            // empty lists are skipped.
            Collections.sort(avaList,comparator);
        }
        if(unavaList != null && unavaList.size() > 0){
            Collections.sort(unavaList,comparator);
        }
    }

    @Override
    public void showUnreadCount(final int count) {
        // post defers the scroll to a later pass on the UI thread. count is used as a row
        // position, and header rows count as rows.
        xrvGoodsList.post(new Runnable() {
            @Override
            public void run() {
                xrvGoodsList.scrollToPosition(count);
            }
        });
    }

    public final void showEmptyState() {
        elGoodsListContains.showEmpty(R.string.wh_hint11, R.mipmap.ic_coupon_null, true);
        // tv_coupon is hidden while the list is empty, and showCouponList shows it again.
        tv_coupon.setVisibility(View.GONE);
    }

    public final void showCouponList() {
        elGoodsListContains.showContent();
        tv_coupon.setVisibility(View.VISIBLE);
    }

    public final void showCoupons(V1WHUseCoupons data) {
        // Null data shows the empty state here, because populateCoupons reads data.data without
        // checking.
        if (data == null || data.data == null) {
            showEmptyState();
            return;
        }
        populateCoupons(data);
    }
}
