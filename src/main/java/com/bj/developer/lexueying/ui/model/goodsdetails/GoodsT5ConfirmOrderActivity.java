/*
 * Runs the order confirmation screen for one selected ticket or product. It reads the product,
 * ticket and price from the launching intent and lets the user change the quantity and fill remark
 * fields plus a person list or a shipping address. The user picks WeChat or Alipay, and the screen
 * then creates the order and starts payment. onAllReady checks the login, then onLoginSucceeded
 * calls loadIntentData, which resets the count to the ticket's step, builds the remark list, loads
 * coupons and renders the ticket notes before the address or the user info is fetched. Submitting
 * goes through onOrderHook, which validates input, verifies ID numbers one request at a time
 * through validateIdentity and verifyIdentity, re-enters itself once all pass, and hands a map of
 * merged remark values to createOrder. Much shared state, such as productData, payablePrice,
 * coupon and traveler fields and the progress dialog, lives in ConfirmOrderBaseActivity.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.PersonBean;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1Consignee;
import com.bj.developer.lexueying.bean.response.V1Consignee2;
import com.bj.developer.lexueying.bean.response.V1Payment;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.bean.response.V1Users;
import com.bj.developer.lexueying.ui.model.yczl2chidpark.ConfirmOrderBaseActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;
import com.bj.developer.lexueying.view.MyListView;
import com.bj.developer.lexueying.view.MyRecycleListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.henry.calendarview.order.DayPickerView;
import com.henry.calendarview.order.SimpleMonthAdapter;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiRequests;
import log.Logger;
import app.util2.ToastUtil;
import app.goods.GoodsDetailFragment;
import app.ticket.TicketPersonAdapter;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.BigDecimalUtils;
import app.util2.DeviceUtils;
import app.util2.MaxLengthWatcher;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;

/**
 * 商品订单确认页
 */
public class GoodsT5ConfirmOrderActivity extends ConfirmOrderBaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to every Logger.d call in this class.
     */
    public static final String TAG2 = "GoodsT5ConfirmOrderActivity";

    @BindView(R.id.tvCommonTitle) TextView tvCommonTitle;

    @BindView(R.id.ll_order_consignee) LinearLayout ll_order_consignee;
    @BindView(R.id.rl_order_consignee) RelativeLayout rl_order_consignee;
    @BindView(R.id.ll_order_user) LinearLayout ll_order_user;
    @BindView(R.id.tvConsigneeName) TextView tvConsigneeName;
    @BindView(R.id.tvConsigneePhone) TextView tvConsigneePhone;
    @BindView(R.id.tvConsigneeAddress) TextView tvConsigneeAddress;

    @BindView(R.id.tvConfirmTitle) TextView tvConfirmTitle;
    @BindView(R.id.tvConfirmDate) TextView tvConfirmDate;
    @BindView(R.id.tvConfirmType) TextView tvConfirmType;
    @BindView(R.id.tvConfirmTicketNum) TextView tvConfirmTicketNum;
    @BindView(R.id.ivSubtract) ImageView ivSubtract;
    @BindView(R.id.tvTicketNum) TextView tvTicketNum;
    @BindView(R.id.ivAdd) ImageView ivAdd;
    @BindView(R.id.llConfirmDate) LinearLayout llConfirmDate;
    @BindView(R.id.llConfirmType) LinearLayout llConfirmType;
    @BindView(R.id.dpv_calendar) DayPickerView dayPickerView;
    @BindView(R.id.tvOrderCloseTime) TextView tvOrderCloseTime;

    @BindView(R.id.crlWebChat) CheckableRelativeLayout crlWebChat;
    @BindView(R.id.crlAlipay) CheckableRelativeLayout crlAlipay;

    @BindView(R.id.rl_order_list) MyListView rl_order_list;

    @BindView(R.id.etHONote) EditText etHONote;
    @BindView(R.id.rl_order_goodst5top) RelativeLayout rl_order_goodst5top;
    @BindView(R.id.tv_left_title) TextView tv_left_title;
    @BindView(R.id.tv_right_title) TextView tv_right_title;
    @BindView(R.id.ll_order_freegift) LinearLayout ll_order_freegift;
    @BindView(R.id.tv_order_free1) TextView tv_order_free1;
    @BindView(R.id.tv_order_free2) TextView tv_order_free2;
    @BindView(R.id.tv_order_free3) TextView tv_order_free3;
    @BindView(R.id.ll_confirm_orderbg1) LinearLayout ll_confirm_orderbg1;
    @BindView(R.id.ll_confirm_orderbg2) LinearLayout ll_confirm_orderbg2;
    @BindView(R.id.ll_confirm_orderbottom1) LinearLayout ll_confirm_orderbottom1;
    @BindView(R.id.ll_confirm_orderbottom2) LinearLayout ll_confirm_orderbottom2;
    @BindView(R.id.pay_linv) View pay_linv;

    @BindView(R.id.ll_confirm_fp) LinearLayout ll_confirm_fp;
    @BindView(R.id.tv_confirm_fp) TextView tv_confirm_fp;


    /**
     * Caps the order note at 50 characters; it is added to etHONote in onViewsReady and removed
     * again in releaseResources.
     */
    public MaxLengthWatcher noteWatcher;
    public SimpleMonthAdapter.CalendarDay selectedDay;
    public DayPickerView.DataModel selectedDateModel;

    /**
     * Set in onAllReady and used by RemarkRuleAdapter.getView to inflate each remark row.
     */
    public LayoutInflater inflater;
    /**
     * Created only when the selected ticket has remark rules; refreshRemarkItems pushes
     * remarkItems into it.
     */
    public RemarkRuleAdapter remarkAdapter;

    /**
     * Read from the ticket_type_data extra in loadIntentData; its step, stock, price, ids and
     * remark rules drive most methods here.
     */
    public V1ProductTickets.Data.Ticket selectedTicket;

    /**
     * Lower bound for the quantity; loadIntentData overwrites the default 1 with the ticket's
     * stepNum.
     */
    public int minTicketNum = 1;
    /**
     * Copied from the ticket: 2 builds one person row per ticket when more than one is bought, 1
     * builds a single ID row, and any other value a plain contact row (see setupPersonList).
     */
    public int needIdCard;

    /**
     * Current quantity; loadIntentData starts it at stepNum, and the add and subtract buttons move
     * it by stepNum, rebuilding the remark items each time.
     */
    public int ticketNum = 1;
    /**
     * Upper limit checked by btnIvAdd before each increase; loaded from selectedTicket.stock.
     */
    public int ticketStock;// 票券库存量

    /**
     * Shipping address parts filled by applyConsignee and sent by createOrder; they stay null
     * until an address with a detail line is applied.
     */
    public String consigneeProvince, consigneeCity, consigneeArea, consigneeDetail;
    /**
     * Expanded remark inputs, one per rule, or one per ticket for per-ticket rules.
     * setupRemarkList creates the list and refreshRemarkItems refills it in place. The adapter's
     * watchers write typed values into it, and onOrderHook checks and merges them.
     */
    public List<V1ProductTickets.Data.TicketsInfoItem.RemarkRulesM> remarkItems;
    /**
     * Null until setupPersonList runs on the non-'4' path of onLoginSucceeded; quantity changes
     * rebuild it only when it already exists.
     */
    public TicketPersonAdapter personAdapter;

    @BindView(R.id.ll_ticket_all) LinearLayout ll_ticket_all;
    @BindView(R.id.tv_product_moredown) TextView tv_product_moredown;
    @BindView(R.id.ll_product_moredown) RelativeLayout ll_product_moredown;
    @BindView(R.id.rl_ticket_user) MyRecycleListView rl_ticket_user;
    @BindView(R.id.ll_ticket_packageinfobase) LinearLayout ll_ticket_packageinfobase;

    /**
     * Assigned by initFragment.
     */
    public GoodsDetailFragment orderFragment;

    /**
     * Detaches the note watcher after the base cleanup; the null check covers a release before the
     * views were bound.
     */
    @Override
    public void releaseResources() {
        super.releaseResources();

        if (null != etHONote) {
            etHONote.removeTextChangedListener(noteWatcher);
        }
    }

    /**
     * Submit entry point, reached from the submit button and again from verifyIdentity after the
     * last ID check passes, so every check below runs on each pass. Checks run in this order, and
     * the first failure stops the submit: WeChat installed, product loaded, address or contact
     * phone, person list, ID verification, travelers, then each remark value.
     */
    @Override
    public void onOrderHook() {
        // Only blocks WeChat payment; with Alipay selected the installed-app check is skipped.
        if (crlWebChat.isChecked() && !wxApi.isWXAppInstalled()) {
            ToastUtil.showShortToast(getString(R.string.app_weixin));
            return;
        }
        if (null == productData) {
            return;
        }
        // The click event is logged on every attempt, before any validation, including the
        // re-entry after the ID checks.
        AnalyticsUtils.trackProductClickWithCategory(this, "86", productData.firstCid, productData.productId, productData.productName);
        // Form '4' needs a filled address row: an empty name means no address was applied yet.
        if ("4".equals(productData.form)) {// 实物
            // 判断是否填写地址
            String consignee = tvConsigneeName.getText().toString();
            if (TextUtils.isEmpty(consignee)) {
                ToastUtil.showText(this, getString(R.string.tv_input_address));
                return;
            } else {
                String phone = tvConsigneePhone.getText().toString();
                // Only the length is checked, so any 11-character string passes, and a
                // 10-character one such as 1380013800 is rejected.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.showShortToast(getString(R.string.ticket_person_phone2));
                    return;
                }
            }
        }
        // 如果不是实物
        if (!"4".equals(productData.form) && null != personAdapter) {
            // The first person's phone serves as the contact number. With no person list this
            // block is skipped, and only the checks after it apply.
            String phone = personAdapter.getFirstPhone();
            Logger.d(TAG2, "用户名称="+personAdapter.joinFieldValues(0));
            Logger.d(TAG2, "用户身份证="+personAdapter.joinFieldValues(1));
            Logger.d(TAG2, "用户手机="+personAdapter.getFirstPhone());
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.showShortToast(getString(R.string.ticket_person_phone2));
                return;
            }
            if (!personAdapter.isValid()) {
                return;
            }
            // A false result means a verification request is now in flight for the first
            // unverified person; its success callback calls this method again.
            if (!validateIdentity()) {
                showProgressDialog(false);
                return ;
            }
        }
        // Base-class traveler check, applied to every product form.
        if (!validateTravelPersons()) {
            return;
        }
        // Keyed by remark rule id; createOrder later adds reductionId and form to the same map
        // before sending it.
        Map<String, Object> params = new HashMap<>();

        // Items that share an id are merged into one request entry joined by "||". Per-ticket
        // copies from refreshRemarkItems share their template's id. For example, three items with
        // id 7 and values a, b and c become "a||b||c". Any "||" inside a value is turned into
        // "#" so the separator stays unambiguous.
        if (remarkItems.size() > 0) {
            for (int i = 0; i < remarkItems.size(); i ++) {
                V1ProductTickets.Data.TicketsInfoItem.RemarkRulesM remarkRulesM = remarkItems.get(i);
                // Any empty remark stops the order with a message naming the item's key, for
                // example 'Name2' for the second per-ticket copy. Rows the list has displayed hold
                // an empty string rather than null, and isEmpty treats both the same.
                if (TextUtils.isEmpty(remarkRulesM.value)) {
                    ToastUtil.showText(this, String.format(getString(R.string.s_checkin_person_null), remarkRulesM.key));
                    return;
                }
                if (!params.containsKey(remarkRulesM.id)) {
                    params.put(remarkRulesM.id, remarkRulesM.value.replace("||", "#"));
                } else {
                    String str = (String) params.get(remarkRulesM.id);
                    String value = remarkRulesM.value.replace("||", "#");
                    str += "||" + value;

                    params.put(remarkRulesM.id, str);
                }
            }
        }
        Logger.d(TAG2, "正式下单");

        // The dialog shown here is dismissed by createOrder's callbacks on failure or on a reply
        // without a payment string.
        showProgressDialog(true);
        createOrder(params);
    }

    /**
     * The WeChat and Alipay rows behave as a radio pair; createOrder and the WeChat check in
     * onOrderHook read only crlWebChat.
     */
    @OnClick(R.id.crlAlipay)
    public void btnCrlAlipay(View viewt) {
        crlAlipay.setChecked(true);
        crlWebChat.setChecked(false);
    }

    @OnClick(R.id.crlWebChat)
    public void btnCrlWebChat(View view) {
        crlAlipay.setChecked(false);
        crlWebChat.setChecked(true);
    }

    /**
     * Adds one step to the quantity. The stock check uses the count before the step: with stock 6
     * and step 2 the count goes 2, 4, 6. The next tap shows the ticket's tips and disables this
     * button until a subtract tap re-enables it.
     */
    @OnClick(R.id.ivAdd)
    public void btnIvAdd(View view) {
        if (!ivSubtract.isEnabled()) {
            ivSubtract.setEnabled(true);
        }
        int tmp = ticketNum;
        if (tmp >= ticketStock) {
            ToastUtil.showText(this, selectedTicket.tips);
            ivAdd.setEnabled(false);
            return;
        } else {
            tmp += selectedTicket.tickInfoModel.stepNum;
        }
        ticketNum = tmp;
        // Rebuilding creates fresh remark items without values, so remarks typed before the change
        // are cleared.
        refreshRemarkItems();
        // With needIdCard 2 the person rows depend on the count, so a new adapter with fresh rows
        // replaces the old one, and earlier entries are not carried over.
        if (needIdCard == 2 && null != personAdapter) {
            setupPersonList();
        }
        if (hasTravelPersons) {
            updateTravelHint(ticketNum);
        }
        Logger.d(TAG2, "btnIvAdd tmp..."+tmp);
        tvTicketNum.setText(""+tmp);
        // The argument tells updateBasePrice which change caused the repricing: 1 here, and 2 for
        // subtract and for the initial pricing.
        updatePrice(1);
    }

    /**
     * Closes the screen without submitting.
     */
    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        this.finish();
    }

    /**
     * Removes one step. With step 2 the count goes 6, 4, 2; a tap at the minimum disables this
     * button and shows a warning, and any add tap re-enables it.
     */
    @OnClick(R.id.ivSubtract)
    public void btnIvSubtract(View view) {
        if (!ivAdd.isEnabled()) {
            ivAdd.setEnabled(true);
        }
        int tmp = ticketNum;
        if (tmp <= minTicketNum) {
            ivSubtract.setEnabled(false);
            ToastUtil.showRes(this, R.string.reduce_warn);
            return;
        } else {
            tmp -= selectedTicket.tickInfoModel.stepNum;
        }
        ticketNum = tmp;
        refreshRemarkItems();
        if (needIdCard == 2 && null != personAdapter) {
            setupPersonList();
        }
        if (hasTravelPersons) {
            updateTravelHint(ticketNum);
        }
        Logger.d(TAG2, "btnIvSubtract tmp..." + tmp);
        tvTicketNum.setText("" + tmp);
        updatePrice(2);
    }

    /**
     * Main submit button; all validation happens in onOrderHook.
     */
    @OnClick(R.id.tvHOSubmitOrder)
    public void btnTvHOSubmitOrder(View view) {
        onOrderHook();
    }

    @Override
    public int getLayoutId() {
        return R.layout.goodst5_confirm_order;
    }

    /**
     * For form '4' this shows only the empty 'add address' row and hides the person block;
     * applyConsignee later swaps in the filled address row. Both rows route taps to onClick. Other
     * forms hide the address section and leave the person block as laid out.
     */
    public final void setupConsigneeSection(V1ProductHotel.Data productData_) {
        // 如果是实物打开收货地址
        if ("4".equals(productData_.form)) {
            ll_order_consignee.setVisibility(View.VISIBLE);
            ll_order_user.setVisibility(View.GONE);
            rl_order_consignee.setVisibility(View.GONE);
            ll_order_consignee.setOnClickListener(this);
            rl_order_consignee.setOnClickListener(this);
        } else {
            ll_order_consignee.setVisibility(View.GONE);
        }
    }

    /* 确认身份证正确性 */
    public final boolean validateIdentity() {
        // Returns true when there is no person list (closing the progress dialog) or when
        // findFirstUnverified finds nobody left. Otherwise it starts verifyIdentity for that
        // person and returns false. Because each successful check calls this again, three
        // unverified people mean three requests in sequence, never in parallel.
        if (null == personAdapter) {
            dismissProgressDialog();
            return true;
        }

        PersonBean curBean = personAdapter.findFirstUnverified();
        if (curBean != null) {// 还有需要验证的
            Logger.d(TAG2, "检查身份证中。。。");
            verifyIdentity(curBean);
            return false;
        } else {// 验证完毕
            return true;
        }
    }

    // 校验身份证
    public final void verifyIdentity(final PersonBean item) {
        // Checks one ID number with the server. A person with an empty identity is never sent: the
        // dialog is closed, and the chain ends without calling onOrderHook again. Every callback
        // returns early if the screen is finishing, so no view or adapter is touched after close.
        if (isFinishing()) {
            return ;
        }

        if (null != item && !TextUtils.isEmpty(item.identity)) {
            final int personId = item.id;
            ApiRequests.verifyIdCard("v1", item.identity).subscribe(new BaseHttpResultSubscriber<RespCommon>(this) {

                // A failed check marks the person unverified and ends the chain; nothing retries,
                // so the user must submit again.
                @Override
                public void onFailure(String message, String displayTime, Throwable e) {
                    super.onFailure(message, displayTime, e);
                    if (isFinishing()) {
                        return ;
                    }

                    if (null != personAdapter) {
                        personAdapter.updateIdentityFlag(personId, false);
                    }
                    dismissProgressDialog();
                }

                // Any delivered response marks the person verified; the content of respCommon is
                // not inspected.
                @Override
                public void onNext(RespCommon respCommon) {
                    if (isFinishing()) {
                        return ;
                    }
                    if (null != personAdapter) {
                        personAdapter.updateIdentityFlag(personId, true);
                    }

                    // 重新验证身份
                    if (validateIdentity()) {
                        // Reached only when no unverified person remains, so the submission
                        // restarts from the top of onOrderHook and this time passes the ID step.
                        Logger.d(TAG2, "全部验证完毕拉起订单。。。");
                        // 完成了全部验证
                        dismissProgressDialog();
                        onOrderHook();
                    }

                }
            });
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * 创建订单
     */
    public final void createOrder(final Map<String, Object> params) {
        // Sends the order with the collected map plus the note, the contact or address, the
        // amount, quantity, ticket ids, coupon, device and source values. It is called only from
        // onOrderHook after every check has passed.
        if (null == productData) {
            return ;
        }
        final String customerRemark = etHONote.getText().toString();
        final String consigneeName, consigneePhone, consigneeIdentity;

        // Form '4' takes the name and phone from the address row and sends no identity.
        if ("4".equals(productData.form)) {// 实物
            consigneeName = tvConsigneeName.getText().toString();
            consigneePhone = tvConsigneePhone.getText().toString();
            consigneeIdentity = null;
        } else {
            if (null != personAdapter) {
                // 填写人基础联系信息
                consigneeName = personAdapter.joinFieldValues(0);
                // Other forms join field 0 and field 1 of all person rows, the same values
                // onOrderHook logs, and use the first person's phone; with no person list the
                // contact is empty.
                consigneePhone = personAdapter.getFirstPhone();
                consigneeIdentity = personAdapter.joinFieldValues(1);
            } else {
                consigneeName = "";
                consigneePhone = "";
                consigneeIdentity = null;
            }
        }

        // 给后台传递的金额单位为分
        String amountStr = "";
        // For example, a payable price of 12.50 yields 1250 fen; an empty price leaves the amount
        // as an empty string.
        if (!TextUtils.isEmpty(payablePrice)) {
            amountStr = BigDecimalUtils.multiply(payablePrice, 100);
        }

        String token = AppConfigStore.getInstance(this).getToken();

        Logger.d(TAG2, "订单来源---="+productData.app_form);
        // A reduction id is added only when one is set, so the key is absent otherwise.
        if (!TextUtils.isEmpty(reductionId)) {
            params.put("reductionId", reductionId);
        }

        params.put("form", productData.form);
        String uuids = joinTripPersonIds();

        // The payment type is '1' for WeChat and '2' for Alipay, matching payWay in onNext.
        // Integer.valueOf throws NumberFormatException if ticketId is not a decimal integer.
        ApiRequests.createOrderInternal(params,
                crlWebChat.isChecked() ? "1" : "2",
                token,
                "v1", "payment", productData.productId, StringUtil.trimTrailingZeros(amountStr),
                ticketNum, consigneeName, consigneePhone,
                selectedTicket.scheId, -1,  null,null, -1, Integer.valueOf(selectedTicket.ticketId), customerRemark,
                // 地址，实物参数
                consigneeProvince, consigneeCity, consigneeArea, consigneeDetail,
                userCouponId, thirdUid, DeviceUtils.getDeviceId(AppApplication.getContext()), UiTools.getOrderSource(productData.app_form),
                consigneeIdentity,
                userWhCouponId, uuids).subscribe(new BaseHttpResultSubscriber<V1Payment>(this) {

            @Override
            public void onFailure(String message, String displayTime, Throwable e) {
                super.onFailure(message, displayTime, e);
                if (isFinishing()) {
                    return ;
                }
                dismissProgressDialog();
                UiTools.showError(GoodsT5ConfirmOrderActivity.this, displayTime, R.string.order_error);
                // For these two message codes the coupon data is reloaded through the base class
                // after the error is shown.
                if ("0210041006".equals(message)
                        || "0210041008".equals(message)) {
                    reloadCoupons();
                }
            }

            @Override
            public void onNext(V1Payment v1Payment) {
                Logger.d(TAG2, "getV1Payment onNext");

                if (isFinishing()) {
                    return ;
                }

                // Payment starts only when the reply carries a non-empty payment string; orderId
                // and pendingPayInfo are stored before startPay runs.
                if (null != v1Payment.data && !TextUtils.isEmpty(v1Payment.data.payment)) {
                    orderId = v1Payment.data.orderId;

                    pendingPayInfo = v1Payment.data.leid;
                    int payWay = crlWebChat.isChecked() ? 1 : 2;

                    startPay(v1Payment.data.payment, payWay, v1Payment.data.tradeType);

                } else {
                    dismissProgressDialog();
                    UiTools.showError(GoodsT5ConfirmOrderActivity.this, v1Payment.message, R.string.order_error);

                }

            }

            @Override
            public void onCompleted() {
                Logger.d(TAG2, "getV1Payment onCompleted");
            }
        });
    }

    /**
     * Sets the inflater that RemarkRuleAdapter needs and prepares the payment view and event
     * subscriptions. The order is loaded only for a logged-in user; otherwise login opens and
     * nothing is loaded here.
     */
    @Override
    public void onAllReady() {
        super.onAllReady();
        inflater = LayoutInflater.from(this);

        setupPayView();

        subscribeEvents();

        AppConfigStore appConfigStore = AppConfigStore.getInstance(this);
        if (!appConfigStore.isLoggedIn()) {
            Navigator.requireLogin(this);
        } else {
            onLoginSucceeded();
        }

    }

    /**
     * Fetches the stored address for this product; only form '4' reaches it, and productData must
     * already be set by loadIntentData. applyConsignee ignores an address without a detail line,
     * so the empty row stays. The invoice row is set from the same reply.
     */
    public final void loadConsignee() {
        showProgressDialog(true);
        AppConfigStore configStore = AppConfigStore.getInstance(this);
        ApiRequests.getConsigneeForProduct(configStore.getToken(), "v1", productData.productId).subscribe(new BaseHttpResultSubscriber<V1Consignee2>(this) {

            @Override
            public void onFailure(String message, String displayTime, Throwable e) {
                super.onFailure(message, displayTime, e);
                if (isFinishing()) {
                    return ;
                }
                dismissProgressDialog();
            }

            @Override
            public void onNext(final V1Consignee2 data) {
                if (isFinishing()) {
                    return ;
                }
                dismissProgressDialog();
                if (null != data.data) {
                    applyConsignee(data.data);
                    showInvoice(data.data.invoice);
                }

            }
        });
    }

    /**
     * Prefills the contact from the account and shows its invoice; onLoginSucceeded builds
     * personAdapter just before calling this.
     */
    public final void loadUserInfo() {
        showProgressDialog(true);
        AppConfigStore appConfigStore = AppConfigStore.getInstance(this);
        ApiRequests.getUsersForProduct(appConfigStore.getToken(), "v1", productData.productId).subscribe(new BaseHttpResultSubscriber<V1Users>(this) {

            @Override
            public void onFailure(String message, String displayTime, Throwable e) {
                super.onFailure(message, displayTime, e);
                if (isFinishing()) {
                    return ;
                }
                dismissProgressDialog();
            }

            @Override
            public void onNext(V1Users v1Users) {
                if (isFinishing()) {
                    return ;
                }
                dismissProgressDialog();
                if (null != v1Users.data) {
                    showInvoice(v1Users.data.invoice);

                    if (null != personAdapter) {
                        personAdapter.getPerson(0).name = v1Users.data.customer;
                        personAdapter.getPerson(0).phone = v1Users.data.phone;

                        // 实名制联票添加
                        if (needIdCard == 2 && ticketNum > 1) {
                            // In the multi-ticket layout, row 0 is the PersonBean(-1, 3) row, so
                            // the first per-ticket row is index 1. For example, with 3 tickets the
                            // rows are (-1, 3), (0, 2), (1, 2), (2, 2), and (0, 2) gets the
                            // account name.
                            PersonBean bean = personAdapter.getPerson(1);
                            if (null != bean) {
                                bean.name = v1Users.data.customer;
                            }
                        }

                        personAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Sets up views that need no data: the WeChat API handle, the title, the default WeChat
     * choice, the note limit and which payment rows are visible.
     */
    @Override
    public void onViewsReady() {
        super.onViewsReady();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        tvCommonTitle.setText(getString(R.string.order_confirm));

        // 默认选中微信支付
        crlWebChat.setChecked(true);

        // Input beyond 50 characters triggers the note_length_max_limit message.
        noteWatcher = new MaxLengthWatcher(this, 50, etHONote, getString(R.string.note_length_max_limit));
        etHONote.addTextChangedListener(noteWatcher);

        // Moving focus to the title keeps the note field from holding focus when the screen opens.
        tvCommonTitle.setFocusableInTouchMode(true);
        tvCommonTitle.requestFocus();

        // 只有一种支付方式时，显示1个
        if (AppApplication.pendingIds.size() >= 2) {
            // Two or more entries in pendingIds show both payment rows and the divider. With
            // fewer, only Alipay shows if the set contains 2, otherwise only WeChat, and the
            // divider is hidden.
            crlAlipay.setVisibility(View.VISIBLE);
            crlWebChat.setVisibility(View.VISIBLE);
            pay_linv.setVisibility(View.VISIBLE);
        } else {
            if (AppApplication.pendingIds.contains(2)) {
                crlAlipay.setVisibility(View.VISIBLE);
                crlWebChat.setVisibility(View.GONE);
                pay_linv.setVisibility(View.GONE);
            } else {
                crlAlipay.setVisibility(View.GONE);
                crlWebChat.setVisibility(View.VISIBLE);
                pay_linv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the unit-price label and the gift count, then asks the base class to reprice. For
     * example, showPrice '25' with 3 tickets passes 25.0 and 3. Float.parseFloat throws if
     * showPrice is null or not numeric.
     */
    public final void updatePrice(int pos) {
        tvConfirmTicketNum.setText(String.format(getString(R.string.per_price_per_ticket), selectedTicket.showPrice, "" + ticketNum));

        // The gift row's count follows the ticket count.
        tv_order_free2.setText("" + ticketNum);

        updateBasePrice(pos, Float.parseFloat(selectedTicket.showPrice), ticketNum);
    }

    /**
     * Either of the two request codes may return an address under consignee_data; it is applied
     * only if it is a V1Consignee.Consignee.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 2001 || requestCode == 2006) && null != data) {
            Serializable serializable = data.getSerializableExtra("consignee_data");
            if (serializable != null && serializable instanceof V1Consignee.Consignee) {
                applyConsignee((V1Consignee.Consignee) serializable);
            }
        }
    }

    /**
     * Only the two address rows are handled. A logged-out user is sent to login; with no address
     * shown yet the editor opens, otherwise the list picker, whose result arrives in
     * onActivityResult.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {

            case R.id.ll_order_consignee:
            case R.id.rl_order_consignee:
                AppConfigStore configStore = AppConfigStore.getInstance(this);
                if (!configStore.isLoggedIn()) {
                    Navigator.requireLogin(this);
                    return;
                }
                if (TextUtils.isEmpty(tvConsigneeAddress.getText().toString())) {
                    Navigator.openUpdateConsignee(this);
                } else {
                    Navigator.openConsigneeListForResult(this);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Renders the ticket notes from useInstructionJson into three sections inside
     * ll_ticket_packageinfobase: package rows, typed key-value blocks and one HTML block. Each
     * section starts hidden and is shown only when it gets data. With no instruction data the
     * whole block stays hidden.
     */
    public final void showTicketInfo() {
        ll_ticket_packageinfobase.setVisibility(View.GONE);
        if (null == selectedTicket.tickInfoModel.useInstructionJson) {
            return;
        }
        ll_ticket_all.setVisibility(View.VISIBLE);
        tv_product_moredown.setText(getString(R.string.ticket_info_down));
        tv_product_moredown.setSelected(false);
        // The selected state of tv_product_moredown means collapsed. Each tap toggles it, swapping
        // the label and hiding or showing ll_ticket_all. The section starts expanded.
        ll_product_moredown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_product_moredown.isSelected()) {
                    tv_product_moredown.setText(getString(R.string.ticket_info_down));
                    tv_product_moredown.setSelected(false);
                    ll_ticket_all.setVisibility(View.VISIBLE);
                } else {
                    tv_product_moredown.setText(getString(R.string.ticket_info_up));
                    tv_product_moredown.setSelected(true);
                    ll_ticket_all.setVisibility(View.GONE);
                }
            }
        });
        LinearLayout ll_ticket_packageinfo = (LinearLayout)ll_ticket_packageinfobase.findViewById(R.id.ll_ticket_packageinfo);
        //套餐信息
        ll_ticket_packageinfo.setVisibility(View.GONE);
        LinearLayout ll_ticket_contentinfo = (LinearLayout)ll_ticket_packageinfobase.findViewById(R.id.ll_ticket_contentinfo);
        ll_ticket_contentinfo.setVisibility(View.GONE);
        LinearLayout ll_ticket_webinfo = (LinearLayout)ll_ticket_packageinfobase.findViewById(R.id.ll_ticket_webinfo);
        ll_ticket_webinfo.setVisibility(View.GONE);
        // Package rows need a non-empty value1 list; the container is emptied first, then each
        // entry inflates a row with its key, value and image.
        if (null != selectedTicket.tickInfoModel.useInstructionJson.mpackage
                && null != selectedTicket.tickInfoModel.useInstructionJson.mpackage.value1
                && selectedTicket.tickInfoModel.useInstructionJson.mpackage.value1.size() > 0) {
            ll_ticket_packageinfobase.setVisibility(View.VISIBLE);
            ll_ticket_packageinfo.setVisibility(View.VISIBLE);
            LinearLayout ll_ticket_package_content = (LinearLayout)ll_ticket_packageinfobase.findViewById(R.id.ll_ticket_package_content);
            ll_ticket_package_content.removeAllViews();
            int size = selectedTicket.tickInfoModel.useInstructionJson.mpackage.value1.size();
            for (int i = 0; i < size; i ++) {
                V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2 m2 = selectedTicket.tickInfoModel.useInstructionJson.mpackage.value1.get(i);
                View rootView = getLayoutInflater().inflate(R.layout.item_goods5_ticket_package, null);
                TextView tv_p_title = (TextView)rootView.findViewById(R.id.tv_p_title);
                TextView tv_p_content = (TextView)rootView.findViewById(R.id.tv_p_content);
                SimpleDraweeView sd_leftimagev = (SimpleDraweeView)rootView.findViewById(R.id.sd_leftimagev);
                tv_p_title.setText(StringUtils.nullToEmpty(m2.key));
                tv_p_content.setText(StringUtils.nullToEmpty(m2.value));
                sd_leftimagev.setImageURI(StringUtils.nullToEmpty(m2.image));
                ll_ticket_package_content.addView(rootView);
            }

        }
        //根据其他内容显示信息
        List<V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM> listInstruction = selectedTicket.tickInfoModel.useInstructionJson.useInstruction;
        // Type 2 entries are joined into one HTML string, and the last non-empty type 2 key
        // becomes its heading, padded with two spaces on each side like the default. For example,
        // keys 'A' and '' with values '<p>x</p>' and '<p>y</p>' give the heading '  A  ' and the
        // content '<p>x</p><p>y</p>'. Types other than 1 and 2 are ignored.
        if (null != listInstruction && listInstruction.size() > 0) {
            String key = "  其他说明  ";
            String content = "";

            ll_ticket_packageinfobase.setVisibility(View.VISIBLE);
            int size = selectedTicket.tickInfoModel.useInstructionJson.useInstruction.size();
            for (int i = 0; i < size; i ++) {
                V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM m2 = selectedTicket.tickInfoModel.useInstructionJson.useInstruction.get(i);
                if (2 == m2.type) {// html文本
                    content += StringUtils.nullToEmpty(m2.value);
                    if (!TextUtils.isEmpty(StringUtils.nullToEmpty(m2.key))) {
                        key = "  " + StringUtils.nullToEmpty(m2.key) + "  ";
                    }
                } else if (1 == m2.type) {// 指定类型
                    // Each type 1 entry adds a titled block with one row per value1 item.
                    ll_ticket_contentinfo.setVisibility(View.VISIBLE);
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View rootView = layoutInflater.inflate(R.layout.item_goods5_ticket_info, null);
                    TextView tv_ticket_name = (TextView) rootView.findViewById(R.id.tv_ticket_name);
                    LinearLayout tv_ticket_content = (LinearLayout) rootView.findViewById(R.id.tv_ticket_content);
                    tv_ticket_name.setText("  " + StringUtils.nullToEmpty(m2.key) + "  ");
                    int size2 = m2.value1.size();
                    for (int j = 0; j < size2; j++) {
                        V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2 m3 = m2.value1.get(j);
                        View rootView2 = layoutInflater.inflate(R.layout.item_goods5_ticket_info_content, null);
                        TextView tv_ticket_content_name = (TextView) rootView2.findViewById(R.id.tv_ticket_content_name);
                        TextView tv_ticket_content_content = (TextView) rootView2.findViewById(R.id.tv_ticket_content_content);
                        tv_ticket_content_name.setText(StringUtils.nullToEmpty(m3.key));
                        tv_ticket_content_content.setText(StringUtils.nullToEmpty(m3.value));
                        tv_ticket_content.addView(rootView2);
                    }
                    ll_ticket_contentinfo.addView(rootView);
                }
            }
            // The web section appears only when some type 2 value was non-empty.
            if (!TextUtils.isEmpty(content)) {
                ll_ticket_webinfo.setVisibility(View.VISIBLE);
                TextView tv_ticket_lastname = (TextView) ll_ticket_packageinfobase.findViewById(R.id.tv_ticket_lastname);
                tv_ticket_lastname.setText(key);
                WebView wvTicketLast = (WebView) ll_ticket_packageinfobase.findViewById(R.id.wvTicketLast);
                UiTools.loadHtml(this, wvTicketLast, content);
            }

        }
    }

    /**
     * remarkItems is always replaced by a new list, even with no rules, so onOrderHook can call
     * size() on it. The adapter exists only when rules exist, and refreshRemarkItems never touches
     * it otherwise.
     */
    public final void setupRemarkList() {
        remarkItems = new ArrayList<>();
        if (null != selectedTicket.tickInfoModel.remarkRules && selectedTicket.tickInfoModel.remarkRules.size() > 0) {
            rl_order_list.setVisibility(View.VISIBLE);
            remarkAdapter = new RemarkRuleAdapter();
            rl_order_list.setAdapter(remarkAdapter);

            refreshRemarkItems();
        } else {
            rl_order_list.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the person rows for the current needIdCard and count. For needIdCard 2 with 3 tickets
     * the list is (-1, 3) followed by (0, 2), (1, 2), (2, 2), four rows in all. With one ticket,
     * or with needIdCard 1, it is a single (0, 1); any other value gives a single (0, 0).
     */
    public final void setupPersonList() {
        List<PersonBean> addNameList = new ArrayList<>();
        switch (needIdCard) {
            case 2:// 实名制联票添加
                if (ticketNum > 1) {
                    addNameList.add(new PersonBean(-1, 3));
                    for (int i = 0; i < ticketNum; i ++) {
                        PersonBean personBean = new PersonBean(i, 2);
                        addNameList.add(personBean);
                    }
                } else {
                    addNameList.add(new PersonBean(0, 1));
                }
                break;
            // 只添加一个身份证的场景
            case 1:// 实名制
                addNameList.add(new PersonBean(0, 1));
                break;
            default :
                addNameList.add(new PersonBean(0, 0));
                break;
        }

        // The list is built for the count at setup time. For needIdCard 2, add and subtract taps
        // rebuild it.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_ticket_user.setLayoutManager(manager);
        rl_ticket_user.setNestedScrollingEnabled(false);
        // Each call installs a new adapter, so verification flags and entered values from the
        // previous adapter are dropped.
        personAdapter = new TicketPersonAdapter(this, addNameList, 0);
        rl_ticket_user.setAdapter(personAdapter);
    }

    @OnClick(R.id.rlUserCoupon)
    public void selectCoupon(View view) {
        // Does nothing until the base class has loaded couponsResponse; the current coupon and
        // third-party ids are passed along.
        if (null == couponsResponse) {
            return;
        }

        Navigator.openCouponSelect(this, couponsResponse, userCouponId, thirdUid);
    }

    @OnClick(R.id.rlTravelInfo)
    public void selectTravel(View view) {
        // Opens the traveler list with the current selection and the minimum and maximum traveler
        // counts held in the base class.
        Navigator.openTravelListFull(this, productData.productId, "", "", selectedTicket.ticketId, (ArrayList) tripPersonIds, minTravelers, maxTravelers);
    }

    /**
     * Shows the invoice row only when an invoice name exists; the address reply or the user-info
     * reply feeds it, whichever one the product form loads.
     */
    public void showInvoice(V1Users.InvoiceModel invoice) {
        if (null != invoice && !TextUtils.isEmpty(invoice.name)) {
            ll_confirm_fp.setVisibility(View.VISIBLE);
            tv_confirm_fp.setText(String.format(getString(R.string.per_ticket_fp), invoice.name, invoice.text));
        } else {
            ll_confirm_fp.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新留言板子项
     */
    public final void refreshRemarkItems() {
        // Rebuilds remarkItems in place from the ticket's remark rules, so the adapter keeps the
        // same list object. A num 2 rule keyed 'Name' with 3 tickets yields 'Name1', 'Name2' and
        // 'Name3', all sharing the rule's id, which onOrderHook merges back into one value. New
        // items carry no value, so existing input is cleared; with no rules nothing changes.
        if (null != selectedTicket.tickInfoModel.remarkRules && selectedTicket.tickInfoModel.remarkRules.size() > 0) {
            remarkItems.clear();
            for (int i = 0; i < selectedTicket.tickInfoModel.remarkRules.size(); i++) {
                V1ProductTickets.Data.TicketsInfoItem.RemarkRulesM remarkRulesM = selectedTicket.tickInfoModel.remarkRules.get(i);
                if (remarkRulesM.num == 2 && ticketNum > 1) {// 2代表多人/份都有1个留言板, 其他只有一个留言板
                    for (int j = 0; j < ticketNum; j++) {
                        V1ProductTickets.Data.TicketsInfoItem.RemarkRulesM rulesM = new V1ProductTickets.Data.TicketsInfoItem.RemarkRulesM();
                        rulesM.key = remarkRulesM.key + (j + 1);
                        rulesM.id = remarkRulesM.id;
                        rulesM.num = remarkRulesM.num;
                        rulesM.defaultText = remarkRulesM.defaultText;
                        remarkItems.add(rulesM);
                    }
                } else {
                    V1ProductTickets.Data.TicketsInfoItem.RemarkRulesM rulesM = new V1ProductTickets.Data.TicketsInfoItem.RemarkRulesM();
                    rulesM.key = remarkRulesM.key;
                    rulesM.id = remarkRulesM.id;
                    rulesM.num = remarkRulesM.num;
                    rulesM.defaultText = remarkRulesM.defaultText;
                    remarkItems.add(rulesM);
                }
            }
            remarkAdapter.setItems(remarkItems);
        }
    }

    /**
     * loadIntentData must run first, since every later call reads productData or selectedTicket.
     * Form '4' loads the address. Other forms build the person list before loadUserInfo fills it,
     * which happens only when a user is stored.
     */
    @Override
    public void onLoginSucceeded() {
        loadIntentData();

        if (null != productData && "4".equals(productData.form)) {
            loadConsignee();
        } else {
            setupPersonList();

            if (null != AppConfigStore.getInstance(this).getUser()) {
                loadUserInfo();
            }
        }
    }

    /**
     * Shows the traveler hint for the current count.
     */
    @Override
    public void onTravelPersonsEnabled() {
        updateTravelHint(ticketNum);
    }

    /**
     * Reads the extras data, ticket_type_data, ticket_time, ticket_number and total_price, and
     * fills the header, price, gift, remark, coupon and notes views; nothing runs without an
     * intent.
     */
    private void loadIntentData() {
        if (getIntent() != null) {
            productData = (V1ProductHotel.Data)getIntent().getSerializableExtra("data");
            tvConfirmTitle.setText(productData.productName);
            selectedTicket = (V1ProductTickets.Data.Ticket)getIntent().getSerializableExtra("ticket_type_data");
            String ticketTime = getIntent().getStringExtra("ticket_time");
            tvConfirmDate.setText(ticketTime);
            tvConfirmType.setText(selectedTicket.tickInfoModel.ticketName);
            needIdCard = selectedTicket.tickInfoModel.needIDcard;
            // ticket_number affects only the first label; the count is reset to stepNum a few
            // lines below, so an extra of 3 with step 1 ends at 1.
            ticketNum = getIntent().getIntExtra("ticket_number", 1);
            tvConfirmTicketNum.setText(String.format(getString(R.string.per_price_per_ticket), selectedTicket.showPrice, "" + ticketNum));
            payablePrice = getIntent().getStringExtra("total_price");
            orderPrice = payablePrice;
            tvConfirmTotalPrice.setText(StringUtil.trimTrailingZeros(String.valueOf(payablePrice)));

            // 立即下单
            if (productData.isBuyNow == 1) {
                // Buy-now products show the two-tab header, starting on tab 1; tapping the tab
                // already selected is ignored.
                rl_order_goodst5top.setVisibility(View.VISIBLE);
                switchPayTab(1);
                tv_left_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tv_left_title.isSelected()) {
                            return;
                        }
                        switchPayTab(1);
                    }
                });
                tv_right_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tv_right_title.isSelected()) {
                            return;
                        }
                        switchPayTab(2);
                    }
                });
            } else {
                rl_order_goodst5top.setVisibility(View.GONE);
            }
            if (null != productData.freeGiftInfo && !TextUtils.isEmpty(productData.freeGiftInfo.name)) {
                ll_order_freegift.setVisibility(View.VISIBLE);
                tv_order_free1.setText(StringUtils.safeText(productData.freeGiftInfo.name));
                tv_order_free3.setText(StringUtils.safeText(productData.freeGiftInfo.desc));
                // The '1' shown here is replaced by updatePrice below, which writes the current
                // count.
                tv_order_free2.setText("1");
            } else {
                ll_order_freegift.setVisibility(View.GONE);
            }
            tvHOPayShould.setText(StringUtil.trimTrailingZeros(String.valueOf(payablePrice)));
            // 设置增加减少按钮可用性
            ivSubtract.setEnabled(false);
            // The quantity starts at the minimum, which is why subtract starts disabled; with
            // stepNum 2 the first count is 2.
            minTicketNum = selectedTicket.tickInfoModel.stepNum;
            ticketNum = minTicketNum;
            ticketStock = selectedTicket.stock;
            tvTicketNum.setText("" + ticketNum);
            updatePrice(2);
            applyTripPersonRules(selectedTicket.tickInfoModel.tripPersonRules);

            // Must run before any add or subtract tap, since refreshRemarkItems clears remarkItems
            // and uses remarkAdapter.
            setupRemarkList();

            // 更新订单价格
            tv_order_price.setText(getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(payablePrice))));

            AnalyticsUtils.trackProductClickWithCategory(this, "80", productData.firstCid, productData.productId, productData.productName);
            setupConsigneeSection(productData);

            // Coupons are requested for the reset count; later quantity changes do not call
            // loadCoupons in this class.
            loadCoupons(productData.productId, selectedTicket.scheId, selectedTicket.ticketId, ticketNum);

            applyProductData(productData);
            showTicketInfo();
        }
    }

    /**
     * Builds a GoodsDetailFragment from the current product and ticket and keeps it in
     * orderFragment.
     */
    private void initFragment() {
        orderFragment = GoodsDetailFragment.newInstance(productData, selectedTicket);//初始化fragment
        getFragmentManager().beginTransaction().commitAllowingStateLoss();
    }

    /**
     * Index 1 selects the left tab and any other value the right one. The selected title is 16sp
     * bold and the other 14sp normal, and the matching background and bottom layouts are shown
     * while the others are hidden.
     */
    public final void switchPayTab(final int index) {
        if (index == 1) {
            tv_left_title.setSelected(true);
            tv_right_title.setSelected(false);
            tv_left_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_right_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_left_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_right_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ll_confirm_orderbg1.setVisibility(View.VISIBLE);
            ll_confirm_orderbg2.setVisibility(View.GONE);
            ll_confirm_orderbottom1.setVisibility(View.VISIBLE);
            ll_confirm_orderbottom2.setVisibility(View.GONE);
        } else {
            tv_right_title.setSelected(true);
            tv_left_title.setSelected(false);
            tv_left_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_right_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_left_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_right_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ll_confirm_orderbg1.setVisibility(View.GONE);
            ll_confirm_orderbg2.setVisibility(View.VISIBLE);
            ll_confirm_orderbottom1.setVisibility(View.GONE);
            ll_confirm_orderbottom2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvHOSubmitOrder2)
    public void btnTvHOSubmitOrder2(View view) {

    }

    /**
     * An address without a detail line is ignored, and any previous address stays. Otherwise the
     * filled row replaces the empty one and null fields become empty strings. The shown address
     * joins the four parts with single spaces, so 'A', 'B', 'C' and 'D' give 'A B C D'.
     */
    public final void applyConsignee(V1Consignee.Consignee consignee) {
        if (null != consignee && !TextUtils.isEmpty(consignee.expDetail)) {
            ll_order_consignee.setVisibility(View.GONE);
            rl_order_consignee.setVisibility(View.VISIBLE);
            tvConsigneeName.setText(StringUtils.nullToEmpty(consignee.customer));
            tvConsigneePhone.setText(StringUtils.nullToEmpty(consignee.phone));
            consigneeProvince = StringUtils.nullToEmpty(consignee.expProvince);
            consigneeCity = StringUtils.nullToEmpty(consignee.expCity);
            consigneeArea = StringUtils.nullToEmpty(consignee.expArea);
            consigneeDetail = StringUtils.nullToEmpty(consignee.expDetail);
            tvConsigneeAddress.setText(consigneeProvince + " " + consigneeCity + " " + consigneeArea + " " + consigneeDetail);
        }
    }

    /**
     * List adapter over remarkItems. setItems stores the same list the activity holds, so values
     * typed into rows land directly in the items onOrderHook reads.
     */
    public class RemarkRuleAdapter extends BaseAdapter {

        public List<V1ProductTickets.Data.TicketsInfoItem.RemarkRulesM> items;

        public void setItems(List<V1ProductTickets.Data.TicketsInfoItem.RemarkRulesM> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list is blank before setItems.
            return null != items ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        /**
         * Rows are recycled, and each new row gets exactly one watcher, which looks up its item
         * through the position tag at change time rather than holding an item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RemarkViewHolder viewHolder = null;
            if (convertView == null) {
                convertView=inflater.inflate(R.layout.item_confirm_orderre, parent, false);
                viewHolder = new RemarkViewHolder(convertView);
                convertView.setTag(viewHolder);

                viewHolder.etContent.addTextChangedListener(new RemarkTextWatcher(viewHolder));
            } else {
                viewHolder = (RemarkViewHolder)convertView.getTag();
            }

            final V1ProductTickets.Data.TicketsInfoItem.RemarkRulesM item = items.get(position);
            viewHolder.tvName.setText(StringUtils.safeText(item.key));

            // The tag is set before setText because setText fires the watcher, which writes the
            // displayed text back into the item at the new position; a null value therefore
            // becomes an empty string once the row is shown.
            viewHolder.etContent.setTag(position);
            if (!TextUtils.isEmpty(item.value)) {
                viewHolder.etContent.setText(item.value);
            } else {
                viewHolder.etContent.setText("");
                // 设置默认字段
                viewHolder.etContent.setHint(item.defaultText);
            }
            return convertView;
        }

        /**
         * Only afterTextChanged acts; TextWatcher requires the other two callbacks.
         */
        public class RemarkTextWatcher implements TextWatcher {

            public RemarkViewHolder holder;

            public RemarkTextWatcher(RemarkViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the position set by getView, so after recycling the text goes to the item
                // now shown in this row.
                int position = (Integer) holder.etContent.getTag();
                items.get(position).value = editable.toString();
            }

        }

    }

    /**
     * Caches the label and input of one remark row and is kept as that row's tag.
     */
    public static class RemarkViewHolder {

        public View itemView;

        public TextView tvName;
        public EditText etContent;

        public RemarkViewHolder(final View itemView) {
            this.itemView = itemView;
            this.tvName = (TextView) itemView.findViewById(R.id.tvItemCheckInPerson);
            this.etContent = (EditText) itemView.findViewById(R.id.etItemCheckInPerson);
        }
    }
}
