/*
 * Lets a user confirm a ticket order, or a consignee-delivered product order when the product's
 * form is "4", and then pay for it. onAllReady sets up the payment views and, for a logged-in
 * user, calls onLoginSucceeded. That reads the product, ticket and price from the Intent, then
 * either loads a consignee address or builds the ticket-holder list and prefills it from the
 * user's profile. On submit, onOrderHook validates the input and verifies each unverified holder's
 * ID card one request at a time. createOrder then posts the order and passes the returned payment
 * string to startPay. The province, city, area and detail fields are written only by showConsignee
 * and read only by createOrder.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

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
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;
import com.bj.developer.lexueying.view.MyRecycleListView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ticket.TicketPersonAdapter;

import log.Logger;
import app.util2.ToastUtil;

import app.util2.BigDecimalUtils;
import app.util2.DateUtil;
import app.util2.DeviceUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.MaxLengthWatcher;
import app.util2.StringUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.util2.AnalyticsUtils;

/**
 * productData, orderPrice, payablePrice, wxApi, orderId, pendingPayInfo and the coupon ids are not
 * declared here and are used as inherited from ConfirmOrderBaseActivity, which also drives the
 * onViewsReady, onAllReady and releaseResources callbacks.
 */
public class Yczl2ParkConfirmOrderActivity extends ConfirmOrderBaseActivity implements View.OnClickListener {

    private static final String logTag = Yczl2ParkConfirmOrderActivity.class.getSimpleName();


    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    @BindView(R.id.tvConfirmTitle)
    TextView tvConfirmTitle;
    @BindView(R.id.tvConfirmDate)
    TextView tvConfirmDate;
    @BindView(R.id.tvConfirmTicketNum)
    TextView tvConfirmTicketNum;
    @BindView(R.id.tvConfirmType)
    TextView tvConfirmType;

    @BindView(R.id.llConfirmDate)
    LinearLayout llConfirmDate;
    @BindView(R.id.llConfirmType)
    LinearLayout llConfirmType;

    @BindView(R.id.rl_order_consignee)
    RelativeLayout rl_order_consignee;
    @BindView(R.id.tvConsigneeName)
    TextView tvConsigneeName;
    @BindView(R.id.tvConsigneePhone)
    TextView tvConsigneePhone;
    @BindView(R.id.tvConsigneeAddress)
    TextView tvConsigneeAddress;
    /**
     * Stays null until showConsignee receives a consignee with a non-empty expDetail; createOrder
     * sends it whether or not it was set.
     */
    private String province;
    private String city;
    private String area;
    private String detail;

    @BindView(R.id.tvOrderCloseTime)
    TextView tvOrderCloseTime;
    @BindView(R.id.etHONote)
    EditText etHONote;
    /**
     * Kept as a field so releaseResources removes the same watcher instance that onViewsReady
     * added.
     */
    private MaxLengthWatcher noteWatcher;

    @BindView(R.id.ll_order_consignee)
    LinearLayout ll_order_consignee;
    @BindView(R.id.ll_order_user)
    LinearLayout ll_order_user;

    // 支付选择 ui 变量
    @BindView(R.id.crlWebChat)
    CheckableRelativeLayout crlWebChat;
    @BindView(R.id.crlAlipay)
    CheckableRelativeLayout crlAlipay;
    @BindView(R.id.crlUnion)
    CheckableRelativeLayout crlUnion;

    // -----------------------------------------------------------------------
    //门票用户界面变量

    @BindView(R.id.rl_ticket_user)
    MyRecycleListView rl_ticket_user;
    /**
     * Stays null on the form "4" path, because initTicketUsers runs only on the other branch of
     * onLoginSucceeded; every use below checks for null.
     */
    private TicketPersonAdapter ticketUserAdapter;
    /**
     * Copied from the ticket's needIDcard in initFromIntent; it picks the row layout in
     * initTicketUsers and the second-row prefill in loadUsers.
     */
    private int needIdCard;
    /**
     * Taken from the "ticket_number" extra, defaulting to 0 when it is absent.
     */
    private int ticketNum;
    /**
     * Read from the "ticket_type_data" extra; createOrder dereferences it without a null check.
     */
    private V1ProductTickets.Data.Ticket ticket;


    @Override
    public int getLayoutId() {
        return R.layout.activity_yczl2park_confirm_order;
    }


    @Override
    public void onAllReady() {
        super.onAllReady();

        setupPayView();

        subscribeEvents();

        // Without a login the screen stops after the payment views are set up: no Intent data is
        // read and nothing is loaded.
        if (!AppConfigStore.getInstance(this).isLoggedIn()) {
            Navigator.requireLogin(this);

            return;
        }

        onLoginSucceeded();
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (etHONote != null) {
            etHONote.removeTextChangedListener(noteWatcher);
        }
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        // Kept so onOrderHook can refuse a WeChat payment when WeChat is not installed.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        tvCommonTitle.setText(getString(R.string.order_confirm));

        // 微信支付为默认
        crlWebChat.setChecked(true);

        // Limits the order note to 50 characters, showing the given message when the limit is hit.
        noteWatcher = new MaxLengthWatcher(this, 50, etHONote, getString(R.string.note_length_max_limit));
        etHONote.addTextChangedListener(noteWatcher);

        // Giving focus to the title keeps the note field from holding focus when the screen opens.
        tvCommonTitle.setFocusableInTouchMode(true);
        tvCommonTitle.requestFocus();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes return a consignee in the "consignee_data" extra; a missing extra or
        // an object of another type leaves the shown address unchanged.
        if (requestCode == 2001 || requestCode == 2006) {
            if (data != null) {
                Serializable serializable = data.getSerializableExtra("consignee_data");
                if (serializable != null && serializable instanceof V1Consignee.Consignee) {
                    V1Consignee.Consignee consignee = (V1Consignee.Consignee) serializable;
                    showConsignee(consignee);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_consignee:
            case R.id.rl_order_consignee:
                if (!AppConfigStore.getInstance(this).isLoggedIn()) {
                    Navigator.requireLogin(this);
                    return;
                }

                // An empty address text means showConsignee has not filled it yet, so the user is
                // sent to create one instead of choosing from the list.
                String address = tvConsigneeAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    Navigator.openUpdateConsignee(this);
                } else {
                    Navigator.openConsigneeListForResult(this);
                }
                break;
        }
    }

    @Override
    public void onLoginSucceeded() {
        initFromIntent();
        // A form "4" product needs a delivery address; every other product, including a null
        // productData, gets the ticket-holder list.
        if (productData != null && "4".equals(productData.form)) {
            loadConsignee();
        } else {
            initTicketUsers();
            // The holder prefill needs a stored user, so the request is skipped without one.
            if (AppConfigStore.getInstance(this).getUser() != null) {
                loadUsers();
            }
        }
    }

    private void configureConsigneeView(V1ProductHotel.Data productHotel) {
        // The filled address row rl_order_consignee stays hidden here and is shown only by
        // showConsignee once an address exists.
        if ("4".equals(productHotel.form)) {
            ll_order_consignee.setVisibility(View.VISIBLE);
            ll_order_user.setVisibility(View.GONE);
            rl_order_consignee.setVisibility(View.GONE);
            ll_order_consignee.setOnClickListener(this);
            rl_order_consignee.setOnClickListener(this);
        } else {
            ll_order_consignee.setVisibility(View.GONE);
        }
    }

    // 门票验证证件，依次进行
    private boolean checkPersonIdentity() {
        // Returns true when nothing is left to verify. Returns false when a verification request
        // has started; createOrder is then called from that request's success callback instead of
        // by the caller.
        if (ticketUserAdapter == null) {
            dismissProgressDialog();
            return true;
        }

        PersonBean personBean = ticketUserAdapter.findFirstUnverified();
        if (personBean != null) {
            Logger.log(logTag, "检查身份证中。。。");
            verifyPersonIdentity(personBean);
            return false;
        }
        return true;
    }

    /**
     * Failure marks the person unverified and closes the dialog, which ends the chain without an
     * order. Success marks the person verified and calls checkPersonIdentity again, so holders are
     * checked in sequence: with three unverified holders, three requests run one after another and
     * createOrder follows the third success.
     */
    private void verifyPersonIdentity(final PersonBean person) {
        if (isFinishing()) {
            return;
        }

        // A holder with no ID number ends the chain quietly, with no order created.
        if (person == null || TextUtils.isEmpty(person.identity)) {
            dismissProgressDialog();
            return;
        }

        // The id is captured before the request so the callbacks update the same adapter row after
        // the response arrives.
        final int personId = person.id;
        ApiRequests.verifyIdCard("v1", person.identity).subscribe(new BaseHttpResultSubscriber<RespCommon>(this) {
            @Override
            public void onFailure(String code, String message, Throwable e) {
                super.onFailure(code, message, e);
                if (Yczl2ParkConfirmOrderActivity.this.isFinishing()) {
                    return;
                }

                if (ticketUserAdapter != null) {
                    ticketUserAdapter.updateIdentityFlag(personId, false);
                }
                dismissProgressDialog();

            }

            @Override
            public void onNext(RespCommon respCommon) {
                if (Yczl2ParkConfirmOrderActivity.this.isFinishing()) {
                    return;
                }

                if (ticketUserAdapter != null) {
                    ticketUserAdapter.updateIdentityFlag(personId, true);
                }
                if (checkPersonIdentity()) {
                    Logger.log(logTag, "全部验证完毕拉起订单。。。");
                    createOrder();
                }

            }
        });

    }


    /**
     * Checks run in this order: WeChat installed when chosen, product present, then contact data
     * for the form. Form "4" needs a consignee name and an 11-character phone. Other forms need an
     * 11-character phone on the first holder, a valid adapter and verified identities. Any failed
     * check returns before an order is created; a 10-digit phone, for example, is rejected.
     */
    @Override
    public void onOrderHook() {
        // WeChat must be installed before an order to be paid with WeChat is placed.
        if (crlWebChat.isChecked() && !wxApi.isWXAppInstalled()) {
            ToastUtil.showShortToast(getString(R.string.app_weixin));
            return;
        }

        if (productData == null) {
            return;
        }
        AnalyticsUtils.trackProductClickWithCategory(Yczl2ParkConfirmOrderActivity.this, "86", productData.firstCid, productData.productId, productData.productName);

        if ("4".equals(productData.form)) {
            String name = tvConsigneeName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(Yczl2ParkConfirmOrderActivity.this, getString(R.string.tv_input_address));
                return;
            }

            String phone = tvConsigneePhone.getText().toString();
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.showShortToast(getString(R.string.ticket_person_phone2));
                return;
            }
        }

        if (!"4".equals(productData.form)) {
            if (ticketUserAdapter != null) {
                String userPhone = ticketUserAdapter.getFirstPhone();

                Logger.log(logTag, "用户名称=" + ticketUserAdapter.joinFieldValues(0));
                Logger.log(logTag, "用户身份证=" + ticketUserAdapter.joinFieldValues(1));
                Logger.log(logTag, "用户手机=" + ticketUserAdapter.getFirstPhone());

                if (TextUtils.isEmpty(userPhone) || userPhone.length() != 11) {
                    ToastUtil.showShortToast(getString(R.string.ticket_person_phone2));
                    return;
                }

                if (!ticketUserAdapter.isValid()) {
                    return;
                }

                // A false result means an ID check is running; the order is created from its
                // callback, so it must not be created here as well.
                if (!checkPersonIdentity()) {
                    showProgressDialog(false);
                    return;
                }
            }
        }

        Logger.log(logTag, "正式下单");
        // Reached only when no verification is pending, so the order is placed straight away.
        showProgressDialog(true);
        createOrder();
    }


    /**
     * Closes the screen without placing an order.
     */
    @OnClick(2131296673)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    /**
     * The submit button only delegates to onOrderHook, so all checks run there.
     */
    @OnClick(2131297977)
    public void btnTvHOSubmitOrder(View view) {
        onOrderHook();
    }


    /**
     * The three payment rows act as one radio group: each handler checks its own row and clears
     * the other two. createOrder sends "1" when WeChat is checked and "2" for either of the
     * others.
     */
    @OnClick(R.id.crlWebChat)
    public void btnCrlWebChat(View view) {
        crlAlipay.setChecked(false);
        crlUnion.setChecked(false);
        crlWebChat.setChecked(true);
    }

    @OnClick(R.id.crlAlipay)
    public void btnCrlAlipay(View view) {
        crlAlipay.setChecked(true);
        crlUnion.setChecked(false);
        crlWebChat.setChecked(false);
    }

    @OnClick(R.id.crlUnion)
    public void btnCrlUnion(View view) {
        crlAlipay.setChecked(false);
        crlUnion.setChecked(true);
        crlWebChat.setChecked(false);
    }


    /**
     * Name and phone come from the consignee views for form "4", or from the holder adapter
     * otherwise, where names and ID numbers are joined across all rows. Without an adapter they
     * are empty strings. The amount is payablePrice scaled by 100 through BigDecimalUtils; an
     * empty payablePrice leaves it as an empty string.
     */
    private void createOrder() {
        if (productData == null) {
            return;
        }

        String note = etHONote.getText().toString();

        String payment = "", phone, name;

        String mCardNo = null;
        if ("4".equals(productData.form)) {
            name = tvConsigneeName.getText().toString();
            phone = tvConsigneePhone.getText().toString();
            mCardNo = null;
        } else if (ticketUserAdapter != null) {
            name = ticketUserAdapter.joinFieldValues(0);
            phone = ticketUserAdapter.getFirstPhone();
            mCardNo = ticketUserAdapter.joinFieldValues(1);
        } else {
            name = "";
            phone = "";
        }
        if (!TextUtils.isEmpty(payablePrice)) {
            payment = BigDecimalUtils.multiplyToString(payablePrice, 100);
        }
        // Despite its name, this holds the login token from AppConfigStore.
        String ticket_id = AppConfigStore.getInstance(this).getToken();

        Logger.log(logTag, "订单来源---=" + productData.app_form);
        HashMap<String, Object> params = new HashMap<>();
        // The province, city, area and detail fields go out as showConsignee left them, or as null
        // on the ticket path.
        ApiRequests.createOrderInternal(
                params,
                crlWebChat.isChecked() ? "1" : "2",
                ticket_id,
                "v1",
                "payment",
                productData.productId,
                StringUtil.trimTrailingZeros(payment),
                ticketNum,
                name,
                phone,
                ticket.scheId,
                -1,
                null,
                null,
                -1,
                Integer.valueOf(ticket.ticketId),
                note,
                province,
                city,
                area,
                detail,
                userCouponId,
                thirdUid,
                DeviceUtils.getDeviceId(AppApplication.getContext()),
                UiTools.getPushFrom(productData.app_form),
                mCardNo,
                userWhCouponId,
                null).subscribe(new BaseHttpResultSubscriber<V1Payment>(this) {
            @Override
            public void onFailure(String code, String message, Throwable e) {
                super.onFailure(code, message, e);
                if (Yczl2ParkConfirmOrderActivity.this.isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                UiTools.showMessage(Yczl2ParkConfirmOrderActivity.this, message, R.string.order_error);
                // For these two response codes the coupon list is reloaded after the error message
                // is shown.
                if ("0210041006".equals(code) || "0210041008".equals(code)) {
                    reloadCoupons();
                }
            }

            @Override
            public void onNext(V1Payment v1Payment) {
                Logger.log(logTag, "getV1Payment onNext");
                if (Yczl2ParkConfirmOrderActivity.this.isFinishing()) {
                    return;
                }

                // A response with no payment string counts as a failed order, even when the
                // request itself succeeded.
                if (v1Payment.data == null || TextUtils.isEmpty(v1Payment.data.payment)) {
                    dismissProgressDialog();
                    UiTools.showMessage(Yczl2ParkConfirmOrderActivity.this, v1Payment.message, R.string.order_error);
                } else {
                    // The channel code matches the one sent with the order: 1 for WeChat, 2
                    // otherwise. orderId and pendingPayInfo are stored only after startPay has
                    // been called.
                    startPay(v1Payment.data.payment, crlWebChat.isChecked() ? 1 : 2, v1Payment.data.tradeType);

                    orderId = v1Payment.data.orderId;
                    pendingPayInfo = v1Payment.data.leid;
                }
            }

            @Override
            public void onCompleted() {
                Logger.log(logTag, "getV1Payment onCompleted");
            }
        });
    }

    /**
     * Fetches the user's consignee with the login token; when data is null, the empty entry row
     * from configureConsigneeView stays visible.
     */
    private void loadConsignee() {
        showProgressDialog(true);
        ApiRequests.getConsignee(
                AppConfigStore.getInstance(this).getToken(),
                "v1").subscribe(new BaseHttpResultSubscriber<V1Consignee2>(this) {
            @Override
            public void onFailure(String code, String message, Throwable e) {
                super.onFailure(code, message, e);
                if (Yczl2ParkConfirmOrderActivity.this.isFinishing()) {
                    return;
                }

                dismissProgressDialog();
            }

            @Override
            public void onNext(V1Consignee2 consignee) {
                if (Yczl2ParkConfirmOrderActivity.this.isFinishing()) {
                    return;
                }

                dismissProgressDialog();
                if (consignee.data != null) {
                    showConsignee(consignee.data);
                }
            }
        });
    }

    /**
     * Fills the first holder row with the profile's name and phone. For example, with needIdCard 2
     * and ticketNum 3, row 0 is the (-1, 3) entry and row 1 is the first per-ticket row; row 0
     * gets the name and phone, and row 1 gets only the name.
     */
    private void loadUsers() {
        showProgressDialog(true);
        ApiRequests.getUsersForProduct(
                AppConfigStore.getInstance(this).getToken(),
                "v1",
                productData.productId).subscribe(new BaseHttpResultSubscriber<V1Users>(this) {
            @Override
            public void onFailure(String code, String message, Throwable e) {
                super.onFailure(code, message, e);
                if (Yczl2ParkConfirmOrderActivity.this.isFinishing()) {
                    return;
                }

                dismissProgressDialog();
            }

            @Override
            public void onNext(V1Users users) {
                if (Yczl2ParkConfirmOrderActivity.this.isFinishing()) {
                    return;
                }

                dismissProgressDialog();
                if (users.data == null || ticketUserAdapter == null) {
                    return;
                }
                PersonBean person = ticketUserAdapter.getPerson(0);
                person.name = users.data.customer;
                person.phone = users.data.phone;
                if (needIdCard == 2 && ticketNum > 1) {
                    PersonBean person2 = ticketUserAdapter.getPerson(1);
                    if (person2 != null) {
                        person2.name = users.data.customer;
                    }
                }

                ticketUserAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 从 Intent 初始化数据
     */
    private void initFromIntent() {
        // Expects the "data" and "ticket_type_data" extras to be present, because both are
        // dereferenced right after being read.
        if (getIntent() == null) {
            return;
        }

        productData = (V1ProductHotel.Data) getIntent().getSerializableExtra("data");
        tvConfirmTitle.setText(productData.productName);

        ticket = (V1ProductTickets.Data.Ticket) getIntent().getSerializableExtra("ticket_type_data");
        String current_date = getIntent().getStringExtra("ticket_time");
        tvConfirmDate.setText(current_date);
        tvConfirmType.setText(ticket.tickInfoModel.ticketName);
        needIdCard = ticket.tickInfoModel.needIDcard;

        ticketNum = getIntent().getIntExtra("ticket_number", 0);
        tvConfirmTicketNum.setText(String.format(getString(R.string.per_price_per_ticket), ticket.showPrice, "" + ticketNum));
        orderPrice = getIntent().getStringExtra("total_price");
        // payablePrice starts as a copy of the total, so both price views show the same value
        // here.
        payablePrice = orderPrice;

        tvConfirmTotalPrice.setText(StringUtil.trimTrailingZeros(String.valueOf(orderPrice)));

        tvHOPayShould.setText(StringUtil.trimTrailingZeros(String.valueOf(payablePrice)));

        String timeCountdown = productData.orderCloseTime;
        if (!TextUtils.isEmpty(timeCountdown)) {
            // orderCloseTime must be a numeric string; Long.valueOf throws NumberFormatException
            // otherwise.
            String time = DateUtil.formatDurationDhm(Long.valueOf(timeCountdown));
            tvOrderCloseTime.setText(String.format(getString(R.string.s_hotel_pay_warn), time));
        }
        tv_order_price.setText(getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(payablePrice))));

        AnalyticsUtils.trackProductClickWithCategory(Yczl2ParkConfirmOrderActivity.this, "80", productData.firstCid, productData.productId, productData.productName);

        configureConsigneeView(productData);

        // Coupons are requested for this exact schedule, ticket and count, so this call needs the
        // ticket read above.
        loadCoupons(productData.productId, ticket.scheId, ticket.ticketId, ticketNum);
        applyProductData(productData);
    }

    /**
     * 将选择的门票用户信息添加进adapter中
     */
    private void initTicketUsers() {
        // needIdCard 1 gives one row of type 1. needIdCard 2 with more than one ticket gives a
        // (-1, 3) row followed by one type 2 row per ticket, indexed from 0; ticketNum 2 yields
        // three rows. needIdCard 2 with one ticket or fewer gives a single type 1 row, and any
        // other value gives a single type 0 row.
        List<PersonBean> users = new ArrayList<>();
        switch (needIdCard) {
            case 1:
                users.add(new PersonBean(0, 1));
                break;
            case 2:
                if (ticketNum > 1) {
                    users.add(new PersonBean(-1, 3));
                    for (int i = 0; i < ticketNum; i++) {
                        users.add(new PersonBean(i, 2));
                    }
                } else {
                    users.add(new PersonBean(0, 1));
                }
                break;
            default:
                users.add(new PersonBean(0, 0));
                break;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_ticket_user.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list does not run its own nested scrolling.
        rl_ticket_user.setNestedScrollingEnabled(false);

        ticketUserAdapter = new TicketPersonAdapter(this, users, 0);
        rl_ticket_user.setAdapter(ticketUserAdapter);
    }

    /**
     * Only a consignee with a non-empty expDetail is shown; it replaces the entry row with the
     * filled row and stores the address parts for createOrder. The parts are joined with single
     * spaces, so "P", "C", "A", "D" displays as "P C A D". The non-empty address text then makes
     * onClick open the consignee list.
     */
    private void showConsignee(V1Consignee.Consignee consignee) {
        if (consignee == null) {
            return;
        }
        if (!TextUtils.isEmpty(consignee.expDetail)) {
            ll_order_consignee.setVisibility(View.GONE);
            rl_order_consignee.setVisibility(View.VISIBLE);
            tvConsigneeName.setText(StringUtils.safeString(consignee.customer));
            tvConsigneePhone.setText(StringUtils.safeString(consignee.phone));
            province = StringUtils.safeString(consignee.expProvince);
            city = StringUtils.safeString(consignee.expCity);
            area = StringUtils.safeString(consignee.expArea);
            detail = StringUtils.safeString(consignee.expDetail);
            tvConsigneeAddress.setText(province + " " + city + " " + area + " " + detail);
        }
    }


}
