/*
 * Runs the shared confirm-order screen: it works out the price to pay, picks coupons, checks
 * travellers and starts a payment. The price is built in one order: orderPrice, then the optional
 * reduction, then the discount coupon, then the wh coupon; each step writes payablePrice and shows
 * it through refreshTotalPrice. requestCoupons loads the discount coupons and the reduction, and
 * then onCouponsFinished loads the wh coupons through WhCouponSubscriber, so the wh coupon is
 * taken off a price that already holds the other discounts. startPay sends the payment to the
 * WeChat app, the Alipay app on a worker thread, or the Alipay H5 page in a hidden web view.
 * payFlag marks a payment still waiting; the pay handler, the WeChat notification or onResume
 * clears it and goes on to the result screen.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import payment.PayResult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1UseCoupons;
import com.bj.developer.lexueying.bean.response.V1WHUseCoupons;
import com.bj.developer.lexueying.bean.response.WHCouponData;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.model.web.CommonWebView;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.functions.Action1;

import app.config2.ServerUrls;

import app.util2.AppConfigStore;
import app.util2.BigDecimalUtils;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import bus.EventBus;
import bus.EventMessage;

import log.Logger;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单的基类
 */

public class ConfirmOrderBaseActivity extends AppBaseActivity {

    public static final String TAG = ConfirmOrderBaseActivity.class.getSimpleName();
    /**
     * productId, startDate, endDate and quantity are stored by requestCoupons and reused by
     * reloadCoupons, the wh coupon request and the wh coupon selection screen.
     */
    public String productId;//商品ID
    public String startDate;//当前订单的日期
    public String endDate;
    public int quantity;//当前的份数

    public Handler handler = new Handler();
    public CommonWebView webView;
    /**
     * True while a WeChat app or Alipay H5 payment waits for its result; onResume treats a return
     * to the screen with the flag still set as a failed payment.
     */
    public boolean payFlag;
    public V1UseCoupons couponsResponse;//优惠券
    public List<CouponData> availableCoupons;//可用优惠券列表
    public List<CouponData> unavailableCoupons;//不可用优惠券列表
    //立减
    public V1UseCoupons.Data.ReductionInfoModel reductionInfo;
    /**
     * Set from reductionInfo only while the reduction toggle is selected, otherwise the empty
     * string.
     */
    public String reductionId;
    public V1ProductHotel.Data productData;
    /**
     * Null or empty when no discount coupon is applied; applyWhCoupon and selectWHCoupon subtract
     * it only when it is non-empty.
     */
    public String couponPrice;//当前使用的优惠券
    public String userCouponId;//用户优惠id
    public String thirdUid;//第三方优惠id
    /**
     * Unit price times quantity, set by updateBasePrice; every path that recomputes payablePrice
     * starts again from this value.
     */
    public String orderPrice;//当前订单的价格
    public String payablePrice;//应付价格
    public IWXAPI wxApi;
    public PayReq req;
    public String orderId, pendingPayInfo;
    public rx.Observable<String> wxPayNotifySubscription;
    public rx.Observable<String> commentEventSubscription;
    public rx.Observable<String> loginCloseSubscription;
    public boolean hasTravelPersons;//用户是否需要设置出行人
    public int travelRuleType;//出行人的规则 0:不需要出行人 1:限制最小出行人数和最大出行人数
    /**
     * Per-unit traveller bounds from applyTripPersonRules, raised to at least 1; updateTravelHint
     * multiplies them by the quantity.
     */
    public int minNum;
    public int maxNum;
    public int minTravelers;//按照当前份数换算为最小出行人数
    public int maxTravelers;//按照当前份数换算为最大出行人数
    /**
     * Filled from the traveller picker result and cleared when the quantity changes, since the
     * required count depends on it.
     */
    public List<String> tripPersonIds;
    @BindView(R.id.rl_order_price)
    public RelativeLayout rl_order_price;
    @BindView(R.id.rl_order_coupon)
    public RelativeLayout rl_order_coupon;

    public static String getTag() {
        return TAG;
    }
    @BindView(R.id.v_order_price)
    public View v_order_price;
    @BindView(R.id.v_order_coupon)
    public View v_order_coupon;
    @BindView(R.id.payweb)
    RelativeLayout payweb;
    @BindView(R.id.ll_order_travel)
    public LinearLayout ll_order_travel;
    @BindView(R.id.ll_order_lijianbase)
    LinearLayout ll_order_lijianbase;
    @BindView(R.id.tv_order_lijiantitle)
    TextView tv_order_lijiantitle;
    @BindView(R.id.tv_order_lijianright)
    TextView tv_order_lijianright;
    @BindView(R.id.iv_order_lijian)
    ImageView iv_order_lijian;

    @BindView(R.id.ll_product_order_notify)
    LinearLayout ll_product_order_notify;
    @BindView(R.id.tv_product_order_notify)
    TextView tv_product_order_notify;

    @BindView(R.id.tv_order_travel)
    public TextView tv_order_travel;
    @BindView(R.id.tv_order_travel_content)
    public TextView tv_order_travel_content;
    @BindView(R.id.tvHOPayShould)
    public TextView tvHOPayShould;
    @BindView(R.id.tvConfirmTotalPrice)
    public TextView tvConfirmTotalPrice;
    @BindView(R.id.tv_order_price)
    public TextView tv_order_price;
    @BindView(R.id.tv_order_coupon)
    public TextView tv_order_coupon;

    /***********文慧券相关***********/
    @BindView(R.id.v_order_wh_coupon)
    public View v_order_wh_coupon;
    @BindView(R.id.rl_order_wh_coupon)
    public RelativeLayout rl_order_wh_coupon;
    @BindView(R.id.tv_order_wh_coupon)
    public TextView tv_order_wh_coupon;

    public V1WHUseCoupons whCouponsResponse; // 文慧券
    public List<WHCouponData> availableWhCoupons, unavailableWhCoupons;
    /**
     * selectedWhCouponPrice and userWhCouponId are set together in applyWhCoupon and cleared
     * together in resetWhCouponView.
     */
    public String selectedWhCouponPrice; // 当前选中的文慧券价格
    public String userWhCouponId; // 用户选中的优惠券id

    /**
     * Sorts by parsed showPrice in descending order, so a coupon worth 20 comes before one worth 5
     * and the first entry is the largest discount.
     */
    public Comparator<CouponData> couponComparator = new Comparator<CouponData>() {
        @Override
        public int compare(CouponData arg0, CouponData arg1) {
            return Double.compare(StringUtils.parseFloat(arg1.showPrice), StringUtils.parseFloat(arg0.showPrice));
        }
    };
    /**
     * Created lazily by sortWhCoupons from UiTools.couponPriceComparator.
     */
    public Comparator<WHCouponData> whCouponComparator;

    /********** 提交订单公共部分 开始 *********/

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            payFlag = false;
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        navigateToPayResult(0);
                    } else {
                        navigateToPayResult(1);
                    }
                    break;
            }
        }
    };

    /**
     * 重置价格
     *
     * @param mRefreshCoupon 是否重置优惠券
     * @param price          价格
     * @param quantity       份数
     */
    public void updateBasePrice(int mRefreshCoupon, float price, int quantity) {
        // 如果份数有变化, 更改价格
        payablePrice = orderPrice = BigDecimalUtils.multiplyFloatToString(price, quantity);
        tv_order_price.setText(getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(orderPrice)));
        applyReductionToPrice();
        // Mode 1 is used when the price rose, so unavailable coupons may now qualify; mode 2 when
        // it fell, so applied coupons may drop out; any other mode only redraws the total.
        if (mRefreshCoupon == 1) {
            reclassifyCouponsGreater(payablePrice);
        } else if (mRefreshCoupon == 2) {
            reclassifyCouponsLess(payablePrice);
        } else {//默认
            refreshTotalPrice(payablePrice);
        }
    }

    /**
     * 动态设置订单优惠券区域
     *
     * @param price
     */
    public void reclassifyCouponsGreater(String price) {
        // Only coupons with reasonId 1, which depend on the order amount, are moved; with price
        // 120 a coupon whose orderPrice threshold is 100 becomes available and gets styleType 0.
        if (unavailableCoupons != null && !unavailableCoupons.isEmpty()) {
            if (availableCoupons == null) {
                availableCoupons = new ArrayList<>();
            }
            // Matches go into a separate list first because the loop is iterating over
            // unavailableCoupons and cannot remove from it directly.
            List<CouponData> tApp = new ArrayList<>();
            for (CouponData coupon : unavailableCoupons) {
                if (coupon.reasonId == 1 && BigDecimalUtils.isGreaterOrEqual(price, coupon.orderPrice)) {
                    coupon.styleType = 0;
                    tApp.add(coupon);
                }
            }
            if (tApp.size() > 0) {
                // 可用的优惠券
                availableCoupons.addAll(tApp);
                unavailableCoupons.removeAll(tApp);
                //排序下
                sortCoupons();
            }
        }
        // A true result means a coupon was applied and the wh coupon was already refreshed from
        // the new price, so the steps below would repeat that work.
        if (applyFirstCouponOrNone()) {
            //折扣券不为空时，交给折扣券去刷新文慧券
            return;
        }
        refreshTotalPrice(price);
        refreshWhCoupon();
    }

    /**
     * 动态设置订单优惠券区域
     *
     * @param price
     */
    public void reclassifyCouponsLess(String price) {
        // The mirror of reclassifyCouponsGreater: with price 80, a reasonId 1 coupon whose
        // threshold is 100 moves to the unavailable list with styleType 1.
        if (availableCoupons != null && !availableCoupons.isEmpty()) {
            if (unavailableCoupons == null) {
                unavailableCoupons = new ArrayList<>();
            }
            List<CouponData> nApp = new ArrayList<>();
            for (CouponData coupon : availableCoupons) {
                if (coupon.reasonId == 1 && BigDecimalUtils.isLessThan(price, coupon.orderPrice)) {
                    coupon.styleType = 1;
                    nApp.add(coupon);
                }
            }
            if (nApp.size() > 0) {
                unavailableCoupons.addAll(nApp);
                availableCoupons.removeAll(nApp);
                sortCoupons();
            }
        }
        if (applyFirstCouponOrNone()) {
            return;
        }
        refreshTotalPrice(price);
        refreshWhCoupon();
    }

    /**
     * 排序新的优惠券
     */
    public final void sortCoupons() {
        if (availableCoupons != null && availableCoupons.size() > 0) {
            Collections.sort(availableCoupons, couponComparator);
        }
        if (unavailableCoupons != null && unavailableCoupons.size() > 0) {
            Collections.sort(unavailableCoupons, couponComparator);
        }
    }

    /**
     * 应用折扣券
     */
    public void applyCoupon(CouponData coupon) {
        if (coupon == null) return;
        if (TextUtils.isEmpty(orderPrice)) return;
        // couponPrice takes showPrice before the emptiness test, so an empty showPrice returns
        // with couponPrice empty.
        if (TextUtils.isEmpty(couponPrice = coupon.showPrice)) return;
        userCouponId = coupon.userCouponId;
        thirdUid = coupon.thirduid;
        tv_order_coupon.setText(getString(R.string.tv_coupon_price3, StringUtils.formatText(couponPrice)));
        setCouponStyle(true, tv_order_coupon);
        // The price is rebuilt from orderPrice before the coupon comes off: orderPrice 100,
        // reduction 10 selected and coupon 20 give 70. No wh coupon is taken off here, so callers
        // follow with refreshWhCoupon or the wh coupon request.
        applyReductionToPrice();
        payablePrice = BigDecimalUtils.subtractToString(payablePrice, couponPrice);
        refreshTotalPrice(payablePrice);
    }

    //设置优惠券风格
    public final void setCouponStyle(boolean selected, TextView v) {
        // A selected coupon shows red text with the red icon; anything else shows grey, and the
        // icon is placed on the right of the text.
        Drawable img_coupon_r;
        if (selected) {
            v.setTextColor(getResources().getColor(R.color.c_FF3232));
            img_coupon_r = getResources().getDrawable(R.mipmap.ic_coupon_nor_red);
        } else {
            v.setTextColor(getResources().getColor(R.color.c_888888));
            img_coupon_r = getResources().getDrawable(R.mipmap.ic_coupon_nor_gray);
        }
        v.setCompoundDrawablesWithIntrinsicBounds(null, null, img_coupon_r, null);
    }

    //应用第一张折扣券,若没有折扣券则显示未使用
    public final boolean applyFirstCouponOrNone() {
        //选取第一张折扣券
        if (availableCoupons != null && availableCoupons.size() > 0) {
            applyCoupon(availableCoupons.get(0));
            refreshWhCoupon();
            return true;
        } else {
            // 不能用优惠券.
            couponPrice = userCouponId = thirdUid = null;
            tv_order_coupon.setText(getString(R.string.tv_no_coupon));
            setCouponStyle(false, tv_order_coupon);
        }
        return false;
    }

    public final void showPriceAndCouponRows() {
        rl_order_price.setVisibility(View.VISIBLE);
        rl_order_coupon.setVisibility(View.VISIBLE);
        v_order_coupon.setVisibility(View.VISIBLE);
    }

    //重置折扣券
    public final void resetCouponSelection() {
        // payablePrice drops back to orderPrice less the reduction; any wh coupon is not taken off
        // again here, so callers follow with refreshWhCoupon.
        payablePrice = orderPrice;
        applyReductionToPrice();
        refreshTotalPrice(payablePrice);
        couponPrice = null;
        userCouponId = null;
        thirdUid = null;
    }

    /**
     * The selected state of iv_order_lijian is the reduction toggle. Both branches overwrite
     * payablePrice from orderPrice, which drops any coupon already taken off, so coupons must be
     * subtracted after this call. reductionInfo is read only when selected, and
     * updateReductionView selects it only for a reduction with a positive showPrice.
     */
    public void applyReductionToPrice() {
        if (iv_order_lijian.isSelected()) {
            reductionId = reductionInfo.reductionId;
            payablePrice = BigDecimalUtils.subtractToString(orderPrice, reductionInfo.showPrice);
        } else {
            reductionId = "";
            payablePrice = orderPrice;
        }
    }

    /**
     * 1、总付款价格
     * 2、去支付的支付价格
     *
     * @param price
     */
    public final void refreshTotalPrice(String price) {
        tvHOPayShould.setText(StringUtil.trimTrailingZeros(String.valueOf(price)));
        tvConfirmTotalPrice.setText(StringUtil.trimTrailingZeros(String.valueOf(price)));
    }

    public final void showCouponCount(int avaListSize, TextView v) {
        // A count of zero leaves the text and style as they were.
        if (avaListSize > 0) {
            v.setText(getString(R.string.tv_coupon23, String.valueOf(avaListSize)));
            setCouponStyle(true, v);
        }
    }

    public void applyTripPersonIds(Intent data) {
        tripPersonIds = data.getStringArrayListExtra("tripPersonIds");
        // The label changes only when at least one traveller came back, so an empty selection
        // keeps the earlier text.
        if (tripPersonIds.size() > 0) {
            tv_order_travel_content.setText(getString(R.string.travel_hint22, String.valueOf(tripPersonIds.size())));
        }
    }

    /**
     * 更新立减
     */
    public final void updateReductionView() {
        // The toggle starts deselected. A missing, empty or non-positive reduction hides the
        // reduction row and shows the price divider instead.
        iv_order_lijian.setSelected(false);
        if (reductionInfo == null || TextUtils.isEmpty(reductionInfo.showPrice) ||
                StringUtils.parseFloat(reductionInfo.showPrice) <= 0) {
            v_order_price.setVisibility(View.VISIBLE);
            ll_order_lijianbase.setVisibility(View.GONE);
        } else {
            //从默认状态转为立减
            ll_order_lijianbase.setVisibility(View.VISIBLE);
            v_order_price.setVisibility(View.GONE);
            tv_order_lijiantitle.setText(StringUtils.formatText(reductionInfo.text));
            tv_order_lijianright.setText(getString(R.string.tv_coupon_price3, StringUtils.formatText(reductionInfo.showPrice)));
            iv_order_lijian.setSelected(true);
            ll_order_lijianbase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning the reduction on lowers the price, so applied coupons may stop
                    // qualifying; turning it off raises it, so more may qualify.
                    iv_order_lijian.setSelected(!iv_order_lijian.isSelected());
                    applyReductionToPrice();
                    //刷新
                    if (iv_order_lijian.isSelected()) {
                        reclassifyCouponsLess(payablePrice);
                    } else {
                        reclassifyCouponsGreater(payablePrice);
                    }
                }
            });
            // The reduction is selected by default, and the reduced price is applied at once and
            // coupons are reclassified against it.
            applyReductionToPrice();
            reclassifyCouponsLess(payablePrice);
        }
    }

    /**
     * 更新运营通知
     *
     * @param productData
     */
    public void applyProductData(V1ProductHotel.Data productData) {
        // whStatus 1 shows the wh coupon row with no selection. The productData field that
        // refreshWhCoupon reads is not assigned by this method.
        if (productData.whStatus == 1) {
            showWhCouponRows();
            clearWhCouponSelection();
        }
        // The announcement appears only when annShowInPay is 1 and the text is non-empty.
        if (productData.annShowInPay == 1 && !TextUtils.isEmpty(productData.announcement)) {
            ll_product_order_notify.setVisibility(View.VISIBLE);
            tv_product_order_notify.setText(StringUtils.formatText(productData.announcement));
        }
    }

    public final void showWhCouponRows() {
        rl_order_wh_coupon.setVisibility(View.VISIBLE);
        v_order_wh_coupon.setVisibility(View.VISIBLE);
    }

    public final void sortWhCoupons() {
        if (whCouponComparator == null) {
            whCouponComparator = UiTools.couponPriceComparator();
        }

        if (availableWhCoupons != null && availableWhCoupons.size() > 0) {
            Collections.sort(availableWhCoupons, whCouponComparator);
        }
        if (unavailableWhCoupons != null && unavailableWhCoupons.size() > 0) {
            Collections.sort(unavailableWhCoupons, whCouponComparator);
        }
    }

    /**
     * 订单支付成功后的具体跳转
     *
     * @param status - 0支付成功,1支付失败
     */
    public void navigateToPayResult(final int status) {
        // Status 0 opens the success page and any other value opens the order detail page; both
        // post "f_order" and close this screen, so a result is handled once.
        payFlag = false;
        if (status == 0)
            Navigator.openOrderSuccess(this, orderId);
        else
            Navigator.openOrderDetailWeb(this, orderId);
        EventBus.getInstance().post("f_order", "");
        finish();
    }

    /**
     * 校验出行人是否满足要求
     *
     * @return false-不满足-已弹出提示,true-校验通过
     */
    public boolean validateTravelPersons() {
        if (hasTravelPersons) {
            // 如果设置了出行人校验
            int size = tripPersonIds != null ? tripPersonIds.size() : 0;
            if (size >= minTravelers && size <= maxTravelers) {
                // 通过
            } else {
                // A range message is shown only for rule type 1 with different bounds; otherwise
                // the single required number is shown.
                if (travelRuleType == 1 && minTravelers != maxTravelers) {
                    ToastUtil.showShortToast(getString(R.string.travel_hint26, String.valueOf(minTravelers), String.valueOf(maxTravelers)));
                } else {
                    ToastUtil.showShortToast(getString(R.string.travel_hint3, String.valueOf(minTravelers)));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 更新份数时更新出行人提示
     *
     * @param quantity
     */
    public void resetTravelPersons(int quantity) {
        // A change in quantity changes the required count, so earlier traveller picks are dropped
        // and the prompt is reset.
        if (!hasTravelPersons) return;
        updateTravelHint(quantity);
        tv_order_travel_content.setText(getString(R.string.travel_hint21));
        if (tripPersonIds != null) tripPersonIds.clear();
    }

    /**
     * 更新出行人校验提示
     *
     * @param quantity
     */
    public void updateTravelHint(int quantity) {
        String numMsg;
        // With minNum 1, maxNum 2 and quantity 3 the hint reads 3～6; any rule type other than 1
        // fixes both bounds at 1.
        minTravelers = minNum * quantity;
        maxTravelers = maxNum * quantity;
        if (travelRuleType == 1) {
            if (minTravelers != maxTravelers) numMsg = String.valueOf(minTravelers + "～" + maxTravelers);
            else numMsg = String.valueOf(minTravelers);
        } else {
            minTravelers = 1;
            maxTravelers = 1;
            numMsg = String.valueOf(1);
        }
        String msg1 = getString(R.string.travel_hint19);
        String msg2 = getString(R.string.travel_hint20);
        // 显示提示
        SpannableStringBuilder style = new SpannableStringBuilder(msg1 + numMsg + msg2);
        // The colour span covers only the number, starting right after msg1, for example 3～6
        // inside the surrounding hint text.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF7186)),
                msg1.length(), msg1.length() + numMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_order_travel.setText(style);
    }

    public String joinTripPersonIds() {
        // Gives ids joined by commas with no trailing comma, for example "a,b" for two ids, and
        // null when none are chosen.
        if (tripPersonIds == null || tripPersonIds.isEmpty()) return null;
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < tripPersonIds.size(); i++) {
            if (i == tripPersonIds.size() - 1) {
                ids.append(tripPersonIds.get(i));
            } else {
                ids.append(tripPersonIds.get(i));
                ids.append(",");
            }
        }
        return ids.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, "支付线程~~~" + Thread.currentThread());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(TAG, "进入界面啦~~~" + payFlag);
        // 支付后返回界面时按支付失败处理
        if (payFlag) {
            payFlag = false;
            dismissProgressDialog();
            navigateToPayResult(1);
        }
    }

    /**
     * 获取layout的id
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        // Returns 0; a subclass gives the real layout.
        return 0;
    }

    /**
     * 初始化支付视图及微信支付回调
     */
    public void setupPayView() {
        // The web view is added with zero height, so the H5 payment page loads without showing.
        webView = new CommonWebView(this, false);
        payweb.addView(webView.rootView, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // wxApi is created only in startPay, so it must already exist before this runs.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The WeChat notification counts only while payFlag is set and an orderId exists; an
        // Integer 0 opens the success page, any other Integer the failure page, and any other
        // payload only clears the flag.
        wxPayNotifySubscription = EventBus.getInstance().observe("wx_pay_notification");
        EventBus.getInstance().subscribe(wxPayNotifySubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                Logger.log(TAG, "执行到了支付回调 payFlag=" + payFlag);
                if (!payFlag) return;
                payFlag = false;
                if (TextUtils.isEmpty(orderId)) return;
                PrintStream out = System.out;
                out.println("aaaaaaaaaaaaaapay001");
                if (o instanceof Integer) {
                    int intValue = (Integer) o;
                    out.println("aaaaaaaaaaaaaapay002");
                    if (intValue == 0) {
                        out.println("aaaaaaaaaaaaaapay03");
                        navigateToPayResult(0);
                    } else {
                        navigateToPayResult(1);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. 10008 returns travellers, 10004 returns the discount
        // coupon choice and 10003 returns the wh coupon choice.
        if (data == null) return;
        switch (requestCode) {
            case 10008:
                applyTripPersonIds(data);
                break;
            case 10004:
                //折扣券
                if (null != data.getSerializableExtra("Coupon")) {
                    applyCoupon((CouponData) data.getSerializableExtra("Coupon"));
                    refreshWhCoupon();
                } else if (data.getBooleanExtra("couponUse", false) && !TextUtils.isEmpty(userCouponId)) {
                    resetCouponSelection();
                    if (availableCoupons != null) showCouponCount(availableCoupons.size(), tv_order_coupon);
                    refreshWhCoupon();
                }
                break;
            case 10003:
                applyWhCouponFromIntent(data);
                break;
        }
    }

    //应用文慧券
    public final void applyWhCouponFromIntent(Intent data) {
        // A chosen wh coupon is applied, and a "WHCouponUse" result removes the current wh coupon
        // and shows the available count.
        if (data != null && data.getSerializableExtra("WHCouponData") != null) {
            applyWhCoupon((WHCouponData) data.getSerializableExtra("WHCouponData"));//应用选中的文慧券
        }
        if (data.getBooleanExtra("WHCouponUse", false)) { //不用券
            showWhCouponCount();
        }
    }

    /**
     * 应用文慧券
     *
     * @param whCouponData
     */
    public void applyWhCoupon(WHCouponData whCouponData) {
        if (whCouponData == null) return;
        if (TextUtils.isEmpty(orderPrice)) return;
        if (TextUtils.isEmpty(whCouponData.showPrice)) return;
        // The base is orderPrice less the reduction and the discount coupon: 100 less 10 less 20
        // gives 70.
        applyReductionToPrice();
        if (!TextUtils.isEmpty(couponPrice)) {
            //计算应付价格
            payablePrice = BigDecimalUtils.subtractToString(payablePrice, couponPrice);
        }
        // With 70 payable, a wh coupon needing 50 and worth 5 leaves 65; one needing 80 is dropped
        // and the row returns to no selection.
        if (BigDecimalUtils.isGreaterOrEqual(payablePrice, whCouponData.orderPrice)) {
            selectedWhCouponPrice = whCouponData.showPrice;
            userWhCouponId = whCouponData.userWhCouponId;
            tv_order_wh_coupon.setText(getString(R.string.tv_coupon_price3, StringUtils.formatText(selectedWhCouponPrice)));
            setCouponStyle(true, tv_order_wh_coupon);
            payablePrice = BigDecimalUtils.subtractToString(payablePrice, selectedWhCouponPrice);
            refreshTotalPrice(payablePrice);
        } else {
            resetWhCouponView();//不满足条件则重置
            clearWhCouponSelection();
        }
    }

    public final void resetWhCouponView() {
        // Does nothing unless a wh coupon is held. It then takes the wh discount back off by
        // rebuilding the price from the reduction and the discount coupon, but leaves the row text
        // for the caller to set.
        if (!TextUtils.isEmpty(userWhCouponId)) {//有优惠券
            applyReductionToPrice();
            if (!TextUtils.isEmpty(couponPrice)) {
                payablePrice = BigDecimalUtils.subtractToString(payablePrice, couponPrice);
            }
            refreshTotalPrice(payablePrice);
            selectedWhCouponPrice = userWhCouponId = null;
        }
    }

    /**
     * 刷新文慧券-价格影响
     */
    public final void refreshWhCoupon() {
        // This dereferences productData, so the field must be set before any coupon refresh
        // reaches it.
        if (productData.whStatus != 1) {
            Logger.log(TAG, "券：refreshWHCoupon 当前商品不支持文慧券。。。");
            return;
        }
        Logger.log(TAG, "券：价格发生变化 刷新文慧券。。。");
        // Both lists are filtered against the current payablePrice, with the two lists swapped
        // between the calls, before the first available entry is chosen.
        UiTools.filterCoupons(payablePrice, 0, availableWhCoupons, unavailableWhCoupons);
        UiTools.filterCoupons(payablePrice, 1, unavailableWhCoupons, availableWhCoupons);
        sortWhCoupons();
        if (availableWhCoupons != null && availableWhCoupons.size() > 0) {//有可用的文慧券则选择第一张
            applyWhCoupon(availableWhCoupons.get(0));
        } else {
            resetWhCouponView();
            clearWhCouponSelection();//未选择优惠券
        }
    }

    public final void showWhCouponCount() {
        // Only when a wh coupon is held: its discount is removed from the price and the row shows
        // how many are available.
        if (!TextUtils.isEmpty(userWhCouponId)) {
            resetWhCouponView();
            if (availableWhCoupons != null) showCouponCount(availableWhCoupons.size(), tv_order_wh_coupon);
        }
    }

    public final void clearWhCouponSelection() {
        // Changes only the row text and style; the price is left alone.
        tv_order_wh_coupon.setText(getString(R.string.wh_hint15));
        setCouponStyle(false, tv_order_wh_coupon);
    }


    /**
     * 订单提交统一支付入口
     *
     * @param orderSn  - 订单号
     * @param plat     - 支付接口端
     * @param payCodes - 支付接口类型
     */
    public void startPay(String orderSn, int payCodes, String plat) {
        // 检测支付宝 (the H5 payment runs in the web view and needs no app)
        if (payCodes == 2 && "APP".equals(plat)) {
            // The install check for Alipay runs only for app payment; H5 payment runs in the web
            // view.
            Uri uri = Uri.parse("alipays://");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getPackageManager()) == null) {
                ToastUtil.showShortToast(getString(R.string.app_alipay));
                return;
            }
        }
        // WeChat is checked for any plat, and wxApi is created on first use.
        if (payCodes == 1) {
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            }
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showShortToast(getString(R.string.app_weixin));
                return;
            }
        }
        dispatchPay(orderSn, plat, payCodes);
    }

    private void dispatchPay(String orderSn, String plat, Integer payCodes) {
        // orderSn is the payment payload: JSON for WeChat, an order string for the Alipay app and
        // the page to load for H5. Any other pairing of code and plat sends message 10014 instead
        // of paying.
        if (payCodes.intValue() == 1 && "APP".equals(plat)) {// 微信app支付
            payFlag = true;
            payWithWeixin(orderSn);
        } else if (payCodes.intValue() == 2 && "APP".equals(plat)) {// 支付宝app支付
            payWithAlipay(orderSn);
        } else if (payCodes.intValue() == 2 && "H5".equals(plat)) {// 支付宝H5支付
            payFlag = true;
            webView.loadUrlOnUiThread(orderSn);
        } else {//取消支付
            EventBus.getInstance().sendMessage(null, 10014);
        }
    }

    /**
     * 支付宝
     *
     * @param orderSn      - 统一订单号
     */
    public void payWithAlipay(final String orderSn) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result goes
        // back through payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderBaseActivity.this);
                Map<String, String> result = alipay.payV2(orderSn, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信
     *
     * @param orderSn - 统一订单号
     */
    public void payWithWeixin(final String orderSn) {
        payFlag = true;
        // 开始微信支付
        try {
            // Spaces are removed before parsing. If parsing fails, the trace is printed and no
            // request is sent, but the two events below are still posted.
            JSONObject jsonObject = new JSONObject(orderSn.replaceAll(" ", ""));
            String appID = jsonObject.getString("appid");
            String nonceStr = jsonObject.getString("noncestr");
            String packageValue = jsonObject.getString("package");
            String partnerId = jsonObject.getString("partnerid");
            String prepayID = jsonObject.getString("prepayid");
            String sign = jsonObject.getString("sign");
            String timestamp = jsonObject.getString("timestamp");
            req = new PayReq();
            req.appId = appID;
            req.partnerId = partnerId;
            req.prepayId = prepayID;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timestamp;
            req.sign = sign;
            wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getInstance().post("refresh_user_gift", "");
        EventBus.getInstance().sendMessage(null, 10013);
    }


    /**
     * 加载优惠券
     *
     * @param productId - 门票商品ID
     * @param date      - 使用日期
     */
    public void loadCoupons(String productId, String date, String endDate, int quantity) {
        requestCoupons(productId, date, endDate, quantity, false);
    }

    /**获取优惠券接口*/
    public void requestCoupons(final String productId, final String date, final String endDate, final int quantity, final boolean autoSelectCoupon) {
        // The parameters are stored before the empty productId check, so reloadCoupons can reuse
        // them even when no request is made.
        this.productId = productId;
        this.startDate = date;
        this.endDate = endDate;
        this.quantity = quantity;
        if (TextUtils.isEmpty(productId)) return;
        final String token = AppConfigStore.getInstance(this).getToken();
        showProgressDialog(true);
        api.ApiRequests
                .getUsableCoupons(token, "v2", productId, date, endDate, quantity)
                .subscribe(new BaseHttpResultSubscriber<V1UseCoupons>() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg, Throwable throwable) {
                        super.onFailure(errorCode, errorMsg, throwable);
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        Logger.log(TAG, "券：优惠券接口_onError");
                        onCouponsFinished();
                    }

                    @Override
                    public void onNext(V1UseCoupons response) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // Failures and empty data still call onCouponsFinished, so wh coupons are
                        // requested anyway.
                        if (null == response || null == response.data) {
                            Logger.log(TAG, "券：优惠券接口：data=null");
                            onCouponsFinished();
                            return;
                        }
                        couponsResponse = response;
                        //折扣券
                        availableCoupons = response.data.avaList;
                        unavailableCoupons = response.data.unavaList;
                        //立减信息
                        reductionInfo = response.data.reductionInfo;
                        updateReductionOfActivity(ConfirmOrderBaseActivity.this);
                        // The first available coupon is applied as returned, since this path does
                        // not sort the list; onCouponsFinished then asks for the wh coupons to
                        // take off the reduced price.
                        if (getAvailableCoupons(ConfirmOrderBaseActivity.this) != null && getAvailableCoupons(ConfirmOrderBaseActivity.this).size() > 0) {//可用优惠券
                            showPriceAndCouponOfActivity(ConfirmOrderBaseActivity.this);
                            applyCoupon(getAvailableCoupons(ConfirmOrderBaseActivity.this).get(0));
                            Logger.log(TAG, "券：优惠券接口 优惠券id=" + userCouponId);
                            onCouponsFinished();
                            return;
                        }
                        // autoSelectCoupon, set by reloadCoupons, clears the old coupon choice
                        // when none is available any more.
                        if (autoSelectCoupon) {
                            resetCouponOfActivity(ConfirmOrderBaseActivity.this);
                        }
                        Logger.log(TAG, "券：优惠券接口 没有可用优惠券");
                        onCouponsFinished();
                        // The price and coupon rows appear with a "no coupon" label when only
                        // unavailable coupons exist.
                        if (getUnavailableCoupons(ConfirmOrderBaseActivity.this) != null && getUnavailableCoupons(ConfirmOrderBaseActivity.this).size() > 0) {
                            showPriceAndCouponOfActivity(ConfirmOrderBaseActivity.this);
                            tv_order_coupon.setText(getString(R.string.tv_no_coupon));
                            setCouponStyleOfActivity(ConfirmOrderBaseActivity.this, false, tv_order_coupon);
                        }
                    }
                });
    }

    /**
     * 选择文慧券
     */
    @OnClick(2131297347)
    public void selectWHCoupon(View v) {
        // Nothing happens until the wh coupon response has arrived.
        if (whCouponsResponse == null) return;
        // The price passed to the selection screen is the order price minus the selected
        // reduction and the coupon.
        String price = orderPrice;//初始价格
        // With orderPrice 100, the reduction 10 selected and coupon 20, the screen gets 70.
        if (iv_order_lijian.isSelected()) {
            price = BigDecimalUtils.subtractToString(orderPrice, reductionInfo.showPrice);
        }
        if (!TextUtils.isEmpty(couponPrice)) {
            price = BigDecimalUtils.subtractToString(price, couponPrice);
        }
        Navigator.openWhCouponSelect(this, whCouponsResponse, userWhCouponId,//文慧券界面
                this.productId, this.startDate, this.quantity, price);
    }

    /**
     * 优惠券加载完成回调方法
     */
    public void onCouponsFinished() {
        // WH coupons come after the others: applyWhCoupon takes off the coupon applied first.
        if (productData != null && productData.whStatus == 1) {
            api.ApiRequests.getWhUsableCoupons(AppConfigStore.getInstance(this).getToken(), "v1",
                    productId, startDate, quantity).subscribe(new WhCouponSubscriber(this));
        }
    }

    /**
     * 隐藏价格及优惠券区域并清空优惠券数据
     */
    public void hidePriceAndCouponRows() {
        // orderPrice is cleared too, so applyCoupon and applyWhCoupon return early until
        // updateBasePrice sets a new price.
        rl_order_price.setVisibility(View.GONE);
        v_order_price.setVisibility(View.GONE);
        rl_order_coupon.setVisibility(View.GONE);
        v_order_coupon.setVisibility(View.GONE);
        couponPrice = null;
        userCouponId = null;
        thirdUid = null;
        orderPrice = null;
        availableCoupons = null;
        unavailableCoupons = null;
        couponsResponse = null;
        userWhCouponId = null;
        selectedWhCouponPrice = null;
        whCouponsResponse = null;
        availableWhCoupons = null;
        unavailableWhCoupons = null;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        Logger.log(TAG, "回收资源");
        // 取消微信支付回调
        EventBus.getInstance().unsubscribe("wx_pay_notification", wxPayNotifySubscription);
        if (commentEventSubscription != null) {
            EventBus.getInstance().unsubscribe("event_comment", commentEventSubscription);
        }
        if (loginCloseSubscription != null) {
            EventBus.getInstance().unsubscribe("user_login_close", loginCloseSubscription);
        }
        if (subscription != null) subscription.unsubscribe();
        if (wxApi != null) wxApi.detach();
    }

    /**
     * Empty hook for subclasses.
     */
    public void onOrderHook() {
    }

    public void subscribeEvents() {
        // Code 10011 calls onLoginSucceeded; 10016 replaces the wh coupon lists and 10017 applies
        // a chosen wh coupon, both through the data Intent.
        commentEventSubscription = EventBus.getInstance().observe("event_comment");
        EventBus.getInstance().subscribe(commentEventSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (isFinishing()) return;
                if (o != null && o instanceof EventMessage) {
                    EventMessage eventMessage = (EventMessage) o;
                    switch (eventMessage.getCode()) {
                        case 10011:
                            Logger.log(TAG, "登录成功");
                            onLoginSucceeded();
                            break;
                        case 10016: //从文慧券选择界面返回所有文慧券列表
                            Intent data = eventMessage.getData();
                            onWhUseCouponListResult(ConfirmOrderBaseActivity.this, data);
                            break;
                        case 10017: //从文慧券列表选择文慧券返回
                            onWhCouponResult(ConfirmOrderBaseActivity.this, eventMessage.getData());
                            break;
                    }
                }
            }
        });
        loginCloseSubscription = EventBus.getInstance().observe("user_login_close");
        // A user_login_close event closes this screen unless it is already finishing.
        EventBus.getInstance().subscribe(loginCloseSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                Logger.log(TAG, "关闭当前界面");
                if (isFinishing()) return;
                finish();
            }
        });
    }

    /**
     * Empty hook, called when the login-success event arrives.
     */
    public void onLoginSucceeded() {
    }

    /**
     * Empty hook, called once traveller rules are turned on.
     */
    public void onTravelPersonsEnabled() {
    }

    /**
     * 设置出行人规则
     */
    public void applyTripPersonRules(V1ProductHotel.Data.Package.RoomList.TripPersonRules rules) {
        // A null rule or type 0 leaves traveller checks off. Bounds under 1 are raised to 1, so
        // min 0 and max 4 become 1 and 4; the traveller totals are worked out later by
        // updateTravelHint.
        if (rules == null) return;
        int type = rules.type;
        if (type == 0) return;
        int min = minNum = rules.minNum;
        int max = maxNum = rules.maxNum;
        if (min < 1) {
            minNum = 1;
        }
        if (max < 1) {
            maxNum = 1;
        }
        travelRuleType = type;
        ll_order_travel.setVisibility(View.VISIBLE);
        hasTravelPersons = true;
        onTravelPersonsEnabled();
        tv_order_travel_content.setText(getString(R.string.travel_hint21));
    }

    /**
     * 重新拉去优惠券
     */
    public void reloadCoupons() {
        // Passes autoSelectCoupon as true, so a coupon that no longer qualifies is cleared.
        showProgressDialog(true);
        requestCoupons(this.productId, this.startDate, this.endDate, this.quantity, true);
    }

    public final void applyWhUseCouponList(Intent data) {
        // When both responses hold data, the new lists replace the fields and the stored response
        // together, so the next selection screen gets the same lists.
        if (data != null && data.getSerializableExtra("WHUseCouponList") != null) {
            V1WHUseCoupons tWHUseCouponData = (V1WHUseCoupons) data.getSerializableExtra("WHUseCouponList");
            if (whCouponsResponse != null && whCouponsResponse.data != null && tWHUseCouponData != null && tWHUseCouponData.data != null) {
                whCouponsResponse.data.avaList = availableWhCoupons = tWHUseCouponData.data.avaList;
                whCouponsResponse.data.unavaList = unavailableWhCoupons = tWHUseCouponData.data.unavaList;
            }
        }
    }

    /**
     * 展示文慧券说明-H5
     */
    @OnClick(R.id.ll_wh_uselescuss)
    public void goWHCouponWeb(View v) {
        Navigator.openWebPage(this, ServerUrls.getWhGuideUrl(), getString(R.string.wh_hint4), true);
    }

    /**
     * These static helpers let WhCouponSubscriber and the request callbacks reach the members;
     * each setter returns the value it stored.
     */
    public static void onWhUseCouponListResult(ConfirmOrderBaseActivity activity, Intent data) {
        activity.applyWhUseCouponList(data);
    }

    public static void onWhCouponResult(ConfirmOrderBaseActivity activity, Intent data) {
        activity.applyWhCouponFromIntent(data);
    }

    public static void refreshWhCouponOfActivity(ConfirmOrderBaseActivity activity) {
        activity.refreshWhCoupon();
    }

    public static void resetWhCouponViewOfActivity(ConfirmOrderBaseActivity activity) {
        activity.resetWhCouponView();
    }

    public static void clearWhCouponSelectionOf(ConfirmOrderBaseActivity activity) {
        activity.clearWhCouponSelection();
    }

    public static void updateReductionOfActivity(ConfirmOrderBaseActivity activity) {
        activity.updateReductionView();
    }

    public static void showPriceAndCouponOfActivity(ConfirmOrderBaseActivity activity) {
        activity.showPriceAndCouponRows();
    }

    public static void resetCouponOfActivity(ConfirmOrderBaseActivity activity) {
        activity.resetCouponSelection();
    }

    public static void setCouponStyleOfActivity(ConfirmOrderBaseActivity activity, boolean b, TextView a) {
        activity.setCouponStyle(b, a);
    }

    public static Handler getPayHandler(ConfirmOrderBaseActivity activity) {
        return activity.payHandler;
    }

    public static boolean isPayFlag(ConfirmOrderBaseActivity activity) {
        return activity.payFlag;
    }

    public static boolean setPayFlag(ConfirmOrderBaseActivity activity, boolean payFlag) {
        activity.payFlag = payFlag;
        return payFlag;
    }

    public static List<WHCouponData> getAvailableWhCoupons(ConfirmOrderBaseActivity activity) {
        return activity.availableWhCoupons;
    }

    public static List<WHCouponData> setAvailableWhCoupons(ConfirmOrderBaseActivity activity,
                                                           List<WHCouponData> avaList) {
        activity.availableWhCoupons = avaList;
        return avaList;
    }

    public static List<WHCouponData> getUnavailableWhCoupons(ConfirmOrderBaseActivity activity) {
        return activity.unavailableWhCoupons;
    }

    public static List<WHCouponData> setUnavailableWhCoupons(ConfirmOrderBaseActivity activity,
                                                             List<WHCouponData> unavaList) {
        activity.unavailableWhCoupons = unavaList;
        return unavaList;
    }

    public static V1WHUseCoupons setWhCouponsResponse(ConfirmOrderBaseActivity activity,
                                                      V1WHUseCoupons data) {
        activity.whCouponsResponse = data;
        return data;
    }

    public static List<CouponData> getAvailableCoupons(ConfirmOrderBaseActivity activity) {
        return activity.availableCoupons;
    }

    public static List<CouponData> setAvailableCoupons(ConfirmOrderBaseActivity activity,
                                                       List<CouponData> avaList) {
        activity.availableCoupons = avaList;
        return avaList;
    }

    public static List<CouponData> getUnavailableCoupons(ConfirmOrderBaseActivity activity) {
        return activity.unavailableCoupons;
    }

    public static List<CouponData> setUnavailableCoupons(ConfirmOrderBaseActivity activity,
                                                         List<CouponData> unavaList) {
        activity.unavailableCoupons = unavaList;
        return unavaList;
    }

}
