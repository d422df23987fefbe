/*
 * Shows one lottery order fetched by order id, and lets the user pay for it while it waits for
 * payment. onAllReady reads the intent extras and calls loadOrderDetail. Right after a payment,
 * that method may poll again for missing group info before bindOrderDetail hands the order to the
 * status, customer-service and status-icon binders, which inflate their ViewStubs the first time
 * they are needed. Paying goes showPayChooser → submitPayment → the payOrder request →
 * dispatchPayment, which hands off to the WeChat SDK, an Alipay PayTask thread or the hidden pay
 * webView. Results return through payHandler, the "wx_pay_notification" event or onResume, all
 * sharing waitingPayResult and orderData, and releaseResources unregisters the subscriptions and
 * removes pending callbacks.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import payment.PayResult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.adapter.LotteryMultiTypeAdapter;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import app.action.ChatLauncher;

import com.alipay.sdk.app.PayTask;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1LotteryOrderDetail;
import com.bj.developer.lexueying.bean.response.V1OrderPayment;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.model.user.MyCouponActivity;
import com.bj.developer.lexueying.ui.model.web.CommonWebView;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import bus.EventBus;
import bus.EventMessage;

import rx.functions.Action1;
import rx.functions.Func1;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import log.Logger;

import callback.PayCallback;

import rx.Subscriber;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

import app.ui.adapter.LotteryUserBorderAdapter;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.DateUtil;
import app.util2.Navigator;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.util2.WeChatPayUtils;

public class LotteryOrderDetailActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Starts as the "order_id" extra and is replaced by the server's orderId in bindOrderDetail;
     * both the detail request and the pay request send it.
     */
    private String orderId;
    /**
     * Set only from the pay response; the local groupId declared in onClick shadows it and does
     * not read it.
     */
    private String groupId;
    private static final String TAG = "LotteryOrderDetailActivity";
    /**
     * Delay before each group-info poll; with MAX_GROUP_LOAD_COUNT at 5, polling spans about five
     * seconds, as the Javadoc on scheduleDelayedGroupQuery says.
     */
    private static final int RETRY_DELAY_MS = 1000;
    /**
     * Upper bound for groupLoadCount; once the count reaches it, loadOrderDetail stops scheduling
     * polls.
     */
    private static final int MAX_GROUP_LOAD_COUNT = 5;

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.llOrderId)
    LinearLayout llOrderId;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;

    @BindView(R.id.tv_lottery_pay_price)
    TextView tv_lottery_pay_price;
    @BindView(R.id.llOrderCreateTime)
    LinearLayout llOrderCreateTime;
    @BindView(R.id.tvOrderCreateTime)
    TextView tvOrderCreateTime;
    @BindView(R.id.tvOrderContact)
    TextView tvOrderContact;
    @BindView(R.id.tvOrderContactPhone)
    TextView tvOrderContactPhone;
    @BindView(R.id.llOrderPay)
    LinearLayout llOrderPay;
    @BindView(R.id.tvOrderPayPrice)
    TextView tvOrderPayPrice;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvOrderStatusContext)
    TextView tvOrderStatusContext;
    @BindView(R.id.tvOrderPayNow)
    TextView tvOrderPayNow;
    @BindView(R.id.tvOrderLostTime)
    TextView tvOrderLostTime;
    @BindView(R.id.ll_order_kefu_item)
    LinearLayout ll_order_kefu_item;

    @BindView(R.id.v_lottery_line)
    View v_lottery_line;
    @BindView(R.id.ll_lottery_o_status)
    LinearLayout ll_lottery_o_status;
    @BindView(R.id.v_lottery_o_status)
    View v_lottery_o_status;
    @BindView(R.id.tv_lottery_o_title)
    TextView tv_lottery_o_title;
    @BindView(R.id.ll_lottery_o_winning2)
    LinearLayout ll_lottery_o_winning2;
    @BindView(R.id.v_lottery_o_winning)
    View v_lottery_o_winning;
    @BindView(R.id.tv_lottery_coupon)
    TextView tv_lottery_coupon;

    @BindView(R.id.payweb)
    RelativeLayout payweb;

    /**
     * Step-indicator stub, inflated at most once by inflateStepViews, which then fills
     * statusLayout and the three status icons below.
     */
    @BindView(R.id.vs_lottery_order_step)
    ViewStub vs_lottery_order_step;
    private RelativeLayout statusLayout;
    private ImageView statusIcon1, statusIcon2;
    private View statusIcon3;
    /**
     * Stub for the status-2 group block (avatars, countdown, share row); inflateGroupViews
     * inflates it and caches its child views in the fields further down.
     */
    @BindView(R.id.vs_lottery_step)
    ViewStub vs_lottery_step;
    /**
     * Stub for the status-3 group block; bindSuccessGroupInfo inflates it at most once.
     */
    @BindView(R.id.vs_lottery_step3)
    ViewStub vs_lottery_step3;
    @BindView(R.id.ll_user_splendid)
    LinearLayout ll_user_splendid;

    @BindView(R.id.xrv_user_recommend)
    RecyclerView xrv_user_recommend;

    private RxPermissions rxPermissions;
    private LayoutInflater inflater;

    /**
     * Latest order from a detail response; it stays null until the first one arrives, and the
     * click handlers, the pay chooser and openOrderAndFinish all read it.
     */
    private V1LotteryOrderDetail.Data orderData;

    /**
     * Customer-service phone taken from kefutel on every bind; callKefu does nothing while it is
     * null or empty.
     */
    private String kefuTel;
    /**
     * These views exist only once vs_lottery_step has been inflated; the group countdown writes to
     * the hour, minute, second and hint views on every tick.
     */
    private TextView hintText, hourText, minuteText, secondText, userNumText;
    private RecyclerView imageRecyclerView;
    private LinearLayout shareLayout;
    private LotteryUserBorderAdapter userAdapter;
    /**
     * Group end-time timer; startCountdown cancels the previous one before making a new one, and
     * releaseResources cancels the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Main-thread handler that defers the first load and posts paySuccessRunnable;
     * releaseResources removes that runnable from it.
     */
    private Handler handler = new Handler();
    /**
     * From the "flag" extra. It chooses the title and the share analytics id, opens the share
     * dialog automatically, and allows the jump to the order list when polling runs out.
     */
    private boolean paySuccessFlag;
    /**
     * From the "payFlag" extra; a pending order with empty group info triggers polling only when
     * this is true.
     */
    private boolean payFlag;
    /**
     * Passed through unchanged with every detail request.
     */
    private String thirdUid;
    /**
     * Built once on the first share click and reused, so it keeps the share fields of the
     * orderData present at that moment.
     */
    private LotteryShareActivity shareDialog;
    /**
     * Built once with the price from the first call and reused afterwards.
     */
    private LotteryInputSelePayActivity payDialog;
    /**
     * Created lazily in submitPayment for WeChat payments and detached in releaseResources.
     */
    private IWXAPI wxApi;
    /**
     * True from the WeChat or H5 hand-off until a result is handled. The Alipay SDK path does not
     * set it, because payHandler receives that result directly.
     */
    private boolean waitingPayResult;
    /**
     * Kept so releaseResources can unregister the "user_login" subscription.
     */
    private Observable<String> userLoginSubscription;
    /**
     * Kept so releaseResources can unregister the pay-notification subscription; it is assigned
     * only when the intent was present at startup.
     */
    private Observable<String> wxPayNotificationSubscription;
    /**
     * Created on the first poll in scheduleDelayedGroupQuery, so it stays null when no poll ever
     * happens.
     */
    private Handler retryHandler;
    /**
     * Number of delayed polls issued so far; only delayedGroupQueryRunnable increments it, and
     * nothing here resets it.
     */
    private int groupLoadCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        configureBeforeCreate(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_o_detail;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        rxPermissions = new RxPermissions(this);
        inflater = LayoutInflater.from(this);
        // Posting to the decor view and then again to handler pushes the first load to a later
        // turn of the main loop, after the decor view's queued work has run.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getIntent() != null) {
                            orderId = getIntent().getStringExtra("order_id");
                            thirdUid = getIntent().getStringExtra("thirdUid");
                            // The first load shows the progress dialog. The pay-notification
                            // subscription is registered only on this path, so it depends on a
                            // non-null intent.
                            loadOrderDetail(true);
                            doSubscribePayNotification();
                        }
                    }
                });
            }
        });
        // Any "user_login" event re-fetches the order with a dialog, and loadOrderDetail reads the
        // token fresh on each call.
        userLoginSubscription = EventBus.getInstance().register("user_login");
        EventBus.getInstance().subscribe(userLoginSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (isFinishing()) return;
                if (getIntent() != null) {
                    loadOrderDetail(true);
                }
            }
        });
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        // Both extras default to false, so a plain launch shows the order-detail title and never
        // polls.
        if (getIntent() != null) {
            paySuccessFlag = getIntent().getBooleanExtra("flag", false);
            payFlag = getIntent().getBooleanExtra("payFlag", false);
        }
        if (paySuccessFlag) {
            tvCommonTitle.setText(getString(R.string.pay_success));
        } else {
            tvCommonTitle.setText(getString(R.string.order_detail));
        }

        findViewById(R.id.tv_order_copy).setOnClickListener(this);
        findViewById(R.id.ll_lottery_o_title).setOnClickListener(this);
        findViewById(R.id.ll_lottery_o_winning).setOnClickListener(this);
        findViewById(R.id.ll_lottery_o_retry).setOnClickListener(this);
        tv_lottery_coupon.setOnClickListener(this);
        // Two-column grid for the recommendation list, with nested scrolling turned off so it
        // scrolls with the enclosing page instead of by itself.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        xrv_user_recommend.setLayoutManager(linearLayoutManager);
        xrv_user_recommend.setNestedScrollingEnabled(false);
        //初始化webview
        webView = new CommonWebView(this, false);
        payweb.addView(webView.rootView, RelativeLayout.LayoutParams.MATCH_PARENT, 0);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @OnClick(R.id.ll_order_kefu_item)
    public void btnOrderKefu(View view) {
        ChatLauncher.openChat(this);
    }

    @OnClick(R.id.tvOrderPayNow)
    public void btnTvOrderPayNow(View view) {
        showPayChooser();
    }

    @OnClick(R.id.tvOrderCall)
    public void btnOrderCall(View view) {
        callKefu(kefuTel);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so a missing phone number makes the tap do
     * nothing.
     */
    private void callKefu(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Navigator.callPhone(this, phone);
    }

    /**
     * Receives the Alipay result map that payWithSdk's worker thread posts with what set to 1, so
     * it is handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared first so a later onResume does not reopen the order a second time.
            waitingPayResult = false;
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only a resultStatus equal to "9000" takes the success path; any other status,
                // including null, shows pay_error and reopens the order.
                if (TextUtils.equals(resultStatus, "9000")) {
                    onPayCallbackSuccess();
                } else {
                    ToastUtil.showShortToast(getString(R.string.pay_error));
                    openOrderAndFinish();
                }
            }
        }
    };

    /**
     * Reopens the order-detail screen for this order and closes this one; it reads
     * orderData.orderId, so an order must already be loaded.
     */
    private void openOrderAndFinish() {
        Navigator.openOrderDetailWithFlags(this, orderData.orderId, false,false);
        finish();
    }

    /**
     * PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread and
     * the result map returns through payHandler.
     */
    public void payWithSdk(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(LotteryOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
     * Handles the views wired in onViewsReady and the share row from inflateGroupViews; most
     * branches return silently until orderData has been loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_copy:
                if (orderData == null) return;
                UiTools.copyToClipboard(this, orderData.orderId);
                ToastUtil.showShortToast("复制成功");
                break;
            case R.id.ll_lottery_o_title:
            case R.id.ll_lottery_o_retry:
                if (orderData == null) return;
                // A group id is passed only for status 2 orders; every other status opens the
                // lottery detail with a null group.
                String groupId = null;
                if (orderData.status == 2) {
                    groupId = orderData.goupId;
                }
                Navigator.openLotteryDetailGroup(this, orderData.actSn, groupId, orderData.phaseId);
                break;
            case R.id.ll_lottery_o_winning:
                if (orderData == null) return;
                Navigator.openLotteryWinning(this, orderData.orderId);
                break;
            case R.id.ll_lottery_share:
                // The analytics id depends on whether the screen was opened after a successful
                // payment.
                if (paySuccessFlag) {
                    AnalyticsUtils.trackEvent(this, "305");
                } else {
                    AnalyticsUtils.trackEvent(this, "307");
                }
                if (orderData != null) {
                    // The dialog is created once, so later taps reuse the share data captured on
                    // the first tap.
                    if (shareDialog == null) {
                        shareDialog = LotteryShareActivity
                                .newInstance(orderData.actSn, orderData.phaseId, orderData.goupId, orderData.shareText,
                                        orderData.shareImage, paySuccessFlag);
                    }
                    shareDialog.showDialog(getFragmentManager(), "lotteryShare");
                }
                break;
            case R.id.tv_lottery_coupon:
                Intent intent = new Intent(this, MyCouponActivity.class);
                startActivity(intent);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail(boolean showLoading) {
        String token = AppConfigStore.getInstance(this).getToken();
        if (showLoading) {
            showProgressDialog(true);
        }
        ApiRequests.getLotteryOrderDetail(token, "v1", orderId, thirdUid).subscribe(new BaseHttpResultSubscriber<V1LotteryOrderDetail>(this) {
            @Override
            public void onNext(V1LotteryOrderDetail v1LotteryOrderDetail) {
                if (isFinishing()) return;
                if (v1LotteryOrderDetail != null && v1LotteryOrderDetail.data != null) {
                    Logger.log(TAG, "groupInfo加载团信息 没有数据-重新请求详情接口 groupLoadCount=" + groupLoadCount + ",inFlag=" + payFlag + "，paySuccessFlag=" + paySuccessFlag );
                    orderData = v1LotteryOrderDetail.data;
                    // Polls only after a payment (payFlag) while the order is still status 1 and
                    // group info or its actSn is missing. Responses at counts 0 to 4 each schedule
                    // a query 1000 ms later, so six requests go out in all. The sixth response, at
                    // count 5, stops polling: with paySuccessFlag it jumps to the order list,
                    // otherwise it falls through and binds the pending order.
                    if (payFlag && orderData.status == 1
                            && (orderData.groupInfo == null || TextUtils.isEmpty(orderData.groupInfo.actSn))) {//成团信息为空,重新请求
                        Logger.log(TAG, "groupInfo---------查询数据groupLoadCount=" + groupLoadCount);
                        if (groupLoadCount < MAX_GROUP_LOAD_COUNT) {
                            scheduleDelayedGroupQuery();
                            // Returns without dismissing, so the progress dialog stays up across
                            // the whole poll sequence.
                            return;
                        } else if (paySuccessFlag) {//成团信息还为空，跳订单列表重新请求
                            dismissProgressDialog();
                            ToastUtil.showShortToast(getString(R.string.tv_lottery49));
                            Navigator.openLotteryOrderList(LotteryOrderDetailActivity.this);
                            finish();
                            return;
                        }
                    }
                    dismissProgressDialog();
                    bindOrderDetail(v1LotteryOrderDetail);
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(String code, String msg, Throwable e) {
                // On failure the server message is toasted and nothing is bound, and any polling
                // sequence ends here because no further poll is scheduled.
                if (isFinishing()) return;
                ToastUtil.showShortToast(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 延迟查询，轮训5秒
     */
    private void scheduleDelayedGroupQuery() {
        // Created on first use; delayedGroupQueryRunnable is a single instance, so
        // releaseResources can remove it by reference.
        if (retryHandler == null)
            retryHandler = new Handler();
        retryHandler.postDelayed(delayedGroupQueryRunnable, RETRY_DELAY_MS);
    }

    private Runnable delayedGroupQueryRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.log(TAG, "groupInfo---------延迟查询start");
            // Incremented before the request, so the response compares against the number of polls
            // already issued.
            groupLoadCount++;
            loadOrderDetail(false);
        }
    };

    /**
     * Binds in a fixed order: status views first, because they inflate the stubs, then customer
     * service and the status icon, then the text rows. Rows for an empty order id or create time
     * are hidden and never shown again on a later bind.
     */
    private void bindOrderDetail(V1LotteryOrderDetail v1LotteryOrderDetail) {
        V1LotteryOrderDetail.Data data = v1LotteryOrderDetail.data;
        if (data == null) return;
        orderData = data;
        orderId = orderData.orderId;
        bindStatusViews(data);
        bindKefuInfo(data);
        bindOrderStatus(data);
        if (!TextUtils.isEmpty(data.orderId)) {
            tvOrderId.setText(data.orderId);
        } else {
            llOrderId.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.createTime)) {
            tvOrderCreateTime.setText(data.createTime);
        } else {
            llOrderCreateTime.setVisibility(View.GONE);
        }
        tvOrderContact.setText(StringUtils.safeString(data.customer));
        tvOrderContactPhone.setText(StringUtils.safeString(data.phone));
        tv_lottery_o_title.setText(StringUtils.safeString(data.actName));
        // The header price gets the yuan string as a prefix, while the pay row shows showPrice as
        // it is; a null showPrice prints as "null" in the header.
        tv_lottery_pay_price.setText(getString(R.string.yuan) + data.showPrice);
        tvOrderPayPrice.setText(data.showPrice);
    }

    /**
     * Keeps the phone number for every status, but the customer-service row stays visible only for
     * status 1; once hidden, later binds do not show it again.
     */
    private void bindKefuInfo(V1LotteryOrderDetail.Data data) {
        this.kefuTel = data.kefutel;
        if (data.status == 1) {
            return;
        }
        ll_order_kefu_item.setVisibility(View.GONE);
    }

    /**
     * Status 1 shows the pending-pay state and status 2 the in-progress group. Status 3 shows the
     * completed group plus recommendations. Any other status loads recommendations; the winning
     * row appears for 101 and 104, and the coupon link only for 104.
     */
    private void bindStatusViews(V1LotteryOrderDetail.Data data) {
        if (data.status == 1) {
            showPendingPayState();
        } else if (data.status == 2) {
            bindGroupInfo(data);
        } else if (data.status == 3) {
            bindSuccessGroupInfo(data);
            loadRecommendList();
        } else {
            if (data.status == 104) {
                tv_lottery_coupon.setVisibility(View.VISIBLE);
            }
            if (data.status == 101 || data.status == 104) {
                ll_lottery_o_winning2.setVisibility(View.VISIBLE);
                v_lottery_o_winning.setVisibility(View.VISIBLE);
            }
            loadRecommendList();
        }
    }


    /**
     * Returns early when groupInfo is missing, leaving the group block uninflated and its
     * countdown unstarted.
     */
    private void bindGroupInfo(V1LotteryOrderDetail.Data data) {
        if (data.groupInfo == null) return;
        v_lottery_line.setVisibility(View.VISIBLE);
        ll_lottery_o_status.setVisibility(View.GONE);
        v_lottery_o_status.setVisibility(View.GONE);
        bindOrderSteps(data, 1);
        inflateGroupViews();
        List<LotteryUserBean> userBeanList = data.groupInfo.users;
        if (userBeanList != null && !userBeanList.isEmpty()) {
            // Adds remainUserNum placeholder beans with flag true to groupInfo.users itself, so
            // the adapter shows one slot per missing member; 2 users with remainUserNum 3 gives 5
            // items. Padding happens only when at least one real user exists.
            if (data.groupInfo.remainUserNum > 0) {
                for (int i = 0; i < data.groupInfo.remainUserNum; i++) {
                    LotteryUserBean bean = new LotteryUserBean();
                    bean.flag = true;
                    userBeanList.add(bean);
                }
            }
            userAdapter = new LotteryUserBorderAdapter(this, userBeanList);
            imageRecyclerView.setAdapter(userAdapter);
        }
        userNumText.setText(String.valueOf(data.groupInfo.remainUserNum));
        // endTime goes to startCountdown, which does nothing if that time has already passed.
        startCountdown(data.groupInfo.endTime);
        // After 500 ms the share row is animated, and when arriving from a successful payment its
        // click is fired first, which opens the share dialog.
        if (shareLayout != null) {
            shareLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    if (paySuccessFlag) shareLayout.performClick();
                    Animation anim = AnimationUtils.loadAnimation(LotteryOrderDetailActivity.this, R.anim.anim_lottery_share);
                    shareLayout.startAnimation(anim);
                }
            }, 500);
        }
    }


    /**
     * Returns early without groupInfo; otherwise shows step 2 of the indicator and the completed
     * group's avatars without padding.
     */
    private void bindSuccessGroupInfo(V1LotteryOrderDetail.Data data) {
        if (data.groupInfo == null) return;
        v_lottery_line.setVisibility(View.VISIBLE);

        bindOrderSteps(data, 2);
        // getParent() becomes null once a ViewStub has inflated, so this block runs once and later
        // binds reuse the RecyclerView found here.
        if (vs_lottery_step3.getParent() != null) {
            vs_lottery_step3.inflate();
            imageRecyclerView = findViewById(R.id.rv_lottery_img);
            LinearLayoutManager ms = new LinearLayoutManager(this);
            ms.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageRecyclerView.setLayoutManager(ms);
        }
        List<LotteryUserBean> userBeanList = data.groupInfo.users;
        if (userBeanList != null && !userBeanList.isEmpty()) {

            userAdapter = new LotteryUserBorderAdapter(this, userBeanList);
            imageRecyclerView.setAdapter(userAdapter);
        }
    }

    /**
     * 精彩推荐
     */
    private void loadRecommendList() {
        // Loads the lottery home list for the recommendation grid; the section stays hidden unless
        // the filled list is non-empty, and a failed request is left to the base subscriber.
        Logger.log(TAG, "加载精彩推荐数据啦~~~");
        ApiRequests.getLotteryHome("v1", "").subscribe(new BaseHttpResultSubscriber<V1LotteryList>() {

            @Override
            public void onNext(V1LotteryList v1LotteryList) {
                if (isFinishing()) return;

                if (v1LotteryList != null && v1LotteryList.data != null) {
                    List<V1LotteryList.LotteryBean> all = UiTools.fillLotteryList(v1LotteryList.data.list);
                    if (all != null && !all.isEmpty()) {
                        ll_user_splendid.setVisibility(View.VISIBLE);
                        xrv_user_recommend.setVisibility(View.VISIBLE);
                        LotteryMultiTypeAdapter multiTypeAdapter = new LotteryMultiTypeAdapter(LotteryOrderDetailActivity.this, all);
                        xrv_user_recommend.setAdapter(multiTypeAdapter);
                    }
                }
            }
        });
    }

    /**
     * DateUtil.secondsUntilTimestamp turns endTime into remaining seconds, and the timer runs that
     * many seconds times 1000 with one tick per second. For 90 seconds left, it runs 90000 ms and
     * ticks about every 1000 ms.
     */
    private void startCountdown(long endTime) {
        Logger.print("OkHttpUtils", "millisInFuture=" + endTime);
        // Cancels any earlier timer first, so a re-bind never leaves two timers writing to the
        // same views.
        if (countDownTimer != null) countDownTimer.cancel();
        long millisInFuture = DateUtil.secondsUntilTimestamp(endTime);
        if (millisInFuture <= 0) return;
        countDownTimer = new CountDownTimer(millisInFuture * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The formatted duration is split on ':', and only the first three parts go to the
                // hour, minute and second views; further parts are ignored.
                String str = DateUtil.formatDurationDhms(millisUntilFinished / 1000);
                String[] times = str.split(":");
                for (int i = 0; i < times.length; i++) {
                    if (i == 0)
                        hourText.setText(times[0]);
                    if (i == 1)
                        minuteText.setText(times[1]);
                    if (i == 2)
                        secondText.setText(times[2]);
                }
            }


            // When the timer ends, the display reads 00:00:00 and the hint switches from
            // tv_lottery43 to tv_lottery44.
            public void onFinish() {
                hourText.setText("00");
                minuteText.setText("00");
                secondText.setText("00");
                hintText.setText(getString(R.string.tv_lottery44));
            }

        };
        countDownTimer.start();
    }

    /**
     * Only the first call inflates and looks up views; later calls keep the earlier references.
     * imageRecyclerView shares the rv_lottery_img id with the status-3 stub, so the last stub
     * inflated decides which list it points to.
     */
    private void inflateGroupViews() {
        if (vs_lottery_step.getParent() != null) {
            vs_lottery_step.inflate();
            imageRecyclerView = findViewById(R.id.rv_lottery_img);
            LinearLayoutManager ms = new LinearLayoutManager(this);
            ms.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageRecyclerView.setLayoutManager(ms);

            userNumText = findViewById(R.id.tv_lottery_user_num);
            hourText = findViewById(R.id.tv_lottery_hour);
            minuteText = findViewById(R.id.tv_lottery_minute);
            secondText = findViewById(R.id.tv_lottery_second);

            shareLayout = findViewById(R.id.ll_lottery_share);

            hintText = findViewById(R.id.tv_lottery_hint);
            hintText.setText(getString(R.string.tv_lottery43));
            // The share row is wired here rather than in onViewsReady because it exists only after
            // inflation.
            shareLayout.setOnClickListener(this);
        }
    }

    /**
     * Hides the pay row and replaces the status text, tip and icon. It is used when the close time
     * has passed, either at bind time or when the close countdown reaches zero.
     */
    private void showCancelledStatus() {
        llOrderPay.setVisibility(View.GONE);
        tvOrderStatusContext.setText("");
        tvOrderStatus.setText(getString(R.string.tv_order_cancel4));
        //设置图片
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_order_guanbi);
        tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void inflateStepViews(V1LotteryOrderDetail.Data data) {
        if (vs_lottery_order_step.getParent() != null) {
            vs_lottery_order_step.inflate();
            statusLayout = (RelativeLayout) findViewById(R.id.rl_lottery_status);
            statusIcon1 = (ImageView) findViewById(R.id.iv_lottery_status1);
            statusIcon2 = (ImageView) findViewById(R.id.iv_lottery_status2);
            statusIcon3 = findViewById(R.id.iv_lottery_status3);
        }
    }

    /**
     * Inflates the step indicator if needed, then lets UiTools.layoutBanners arrange it for the
     * given step: 1 from bindGroupInfo, 2 from bindSuccessGroupInfo.
     */
    private void bindOrderSteps(V1LotteryOrderDetail.Data data, int step) {
        inflateStepViews(data);
        UiTools.layoutBanners(step, statusIcon1, statusIcon2, statusIcon3, statusLayout, this);
    }

    private void bindOrderStatus(V1LotteryOrderDetail.Data data) {
        tvOrderStatus.setText(data.statusText);
        tvOrderStatusContext.setText(data.statusTips);
        //设置图片
        int iconId;
        // Statuses 1, 3, 101 and 104 get their own icons; status 2 and every unlisted status fall
        // back to ic_order_guanbi.
        switch (data.status) {
            case 1:
                iconId = R.mipmap.ic_oder_daizhifu;
                break;
            case 3:
                iconId = R.mipmap.ic_oder_wancheng;
                break;
            case 101:
                iconId = R.mipmap.ic_lottery_zjiang;
                break;
            case 104:
                iconId = R.mipmap.ic_lottery_erdengj;
                break;
            default:
                iconId = R.mipmap.ic_order_guanbi;
                break;
        }
        Drawable drawable = getResources().getDrawable(iconId);
        tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * With two or more entries in AppApplication.pendingIds, a chooser dialog returns "2" or
     * another type. Otherwise type 2 is used if pendingIds contains it, else type 1. The callback
     * is set again on every tap, replacing the earlier one.
     */
    private void showPayChooser() {
        if (AppApplication.pendingIds.size() >= 2) {
            if (payDialog == null) {
                payDialog = LotteryInputSelePayActivity.newInstance(orderData.showPrice);
            }
            payDialog.showDialog(getFragmentManager(), "lotteryInputSelePayActivity");
            payDialog.setPayCallback(new PayCallback() {
                @Override
                public void onSelected(String payType) {
                    if ("2".equals(payType)) {
                        submitPayment(Integer.valueOf(2));
                    } else {
                        submitPayment(Integer.valueOf(1));
                    }
                }
            });
        } else {
            if (AppApplication.pendingIds.contains(2)) {
                submitPayment(Integer.valueOf(2));
            } else {
                submitPayment(Integer.valueOf(1));
            }

        }

    }

    private void submitPayment(final Integer payType) {
        if (payType == 2) {
            Uri uri = Uri.parse("alipays://");
            Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
            if (launchIntent.resolveActivity(getPackageManager()) == null) {
                ToastUtil.showShortToast(getString(R.string.app_alipay));
                return;
            }
        }
        // Type 1 reuses one WeChat API instance and stops with a toast when the WeChat app is not
        // installed.
        if (payType == 1) {
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            }
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showShortToast(getString(R.string.app_weixin));
                return;
            }
        }
        String token = AppConfigStore.getInstance(this).getToken();
        showProgressDialog(true);
        // The progress dialog opened just above is closed only on the error paths; dispatchPayment
        // leaves it up while the external payment runs.
        ApiRequests.payOrder(token, "v1", orderId, payType)
                .subscribe(new BaseHttpResultSubscriber<V1OrderPayment>(this) {
                    @Override
                    public void onNext(V1OrderPayment v1OrderPayment) {
                        if (isFinishing()) return;
                        if (v1OrderPayment.data != null) {
                            // Only a non-empty payment string continues to dispatchPayment; an
                            // empty one closes the dialog and shows order_error.
                            if (!TextUtils.isEmpty(v1OrderPayment.data.payment)) {
                                groupId = v1OrderPayment.data.groupId;
                                dispatchPayment(v1OrderPayment.data.payment, v1OrderPayment.data.tradeType, payType);
                            } else {
                                dismissProgressDialog();
                                ToastUtil.showShortToast(getString(R.string.order_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, Throwable e) {
                        // The base handler runs first. The one code compared here shows the server
                        // message and hides the pay row; every other code shows a message dialog
                        // with order_error2 as the fallback text.
                        super.onFailure(code, msg, e);
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        if ("0210051005".equals(code)) {
                            ToastUtil.showShortToast(msg);
                            llOrderPay.setVisibility(View.GONE);
                        } else {
                            UiTools.showMessage(LotteryOrderDetailActivity.this, msg, R.string.order_error2);
                        }
                    }
                });
    }

    /**
     * Routes on payType and tradeType: WeChat APP to the WeChat SDK, Alipay APP to the PayTask
     * thread, and Alipay H5 to the hidden webView. Any other pairing posts code 10014 on the event
     * bus with no payload. waitingPayResult is set only for the WeChat and H5 routes, whose
     * results come back through the notification event or onResume.
     */
    private void dispatchPayment(String payment, String tradeType, Integer payType) {
        if (payType == 1 && "APP".equals(tradeType)) {
            waitingPayResult = true;
            WeChatPayUtils.startWeChatPay(wxApi, payment);
        } else if (payType == 2 && "APP".equals(tradeType)) {
            payWithSdk(payment);
        } else if (payType == 2 && "H5".equals(tradeType)) {
            waitingPayResult = true;
            webView.loadUrlOnUiThread(payment);
        } else {
            EventBus.getInstance().postCode(null, 10014);
        }
    }

    /**
     * Created in onViewsReady and reused for every H5 payment page.
     */
    private CommonWebView webView;

    /**
     * Called from bindStatusViews and from every onResume, and does nothing until a status 1 order
     * has loaded. It starts the close countdown while time remains, otherwise it shows the
     * cancelled state.
     */
    private void showPendingPayState() {
        if (orderData == null) return;
        if (orderData.status == 1) {
            llOrderPay.setVisibility(View.VISIBLE);
            if (DateUtil.getRemainingSeconds(orderData.orderCloseTime, orderData.createTime) > 0) {
                startCloseCountdown(orderData);
            } else {
                showCancelledStatus();
            }
        }
    }

    /**
     * Emits at once and then every second. Each tick recomputes the remaining seconds from the
     * order's close and create times instead of counting down, so the display follows the clock
     * even after a pause.
     */
    private void startCloseCountdown(final V1LotteryOrderDetail.Data order) {
        // Drops the previous subscription first, so a call from onResume does not leave two
        // tickers running.
        if (subscription != null) subscription.unsubscribe();
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return DateUtil.getRemainingSeconds(order.orderCloseTime, order.createTime);
                    }
                }).filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        if (aLong > 0) {
                            // Shows the pay row again on each positive tick, in case an earlier
                            // path had hidden it.
                            if (llOrderPay.getVisibility() == View.GONE) {
                                llOrderPay.setVisibility(View.VISIBLE);
                            }
                            return true;
                        } else {
                            Logger.log(TAG, "时间结束");
                            // At zero or below, the ticker unsubscribes itself and the cancel path
                            // runs once; the filter rejects the value, so onNext never sees it.
                            if (subscription != null) subscription.unsubscribe();
                            notifyOrderCancelled();
                        }
                        return false;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        Logger.log(TAG, "倒计时结束 onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log(TAG, "onError");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Logger.log(TAG, "onNext" + aLong);
                        // Only positive values reach onNext, so the "00:00:00" fallback is never
                        // actually used.
                        String day = aLong > 0 ? DateUtil.formatDurationDhms(aLong) : "00:00:00";

                        tvOrderLostTime.setText(String.format(getString(R.string.s_order_close_time), day));
                    }
                });
    }

    /**
     * Shows the cancelled state and posts the order id, orderStatus 102 and the cancelled text on
     * "refresh_lottery_order_list", so the order list can update its row.
     */
    private void notifyOrderCancelled() {
        showCancelledStatus();
        Intent intentMessage = new Intent();
        intentMessage.putExtra("order_id", orderId);
        intentMessage.putExtra("orderStatus", 102);
        intentMessage.putExtra("statusText", getString(R.string.tv_order_cancel4));
        EventMessage message = new EventMessage(intentMessage);
        EventBus.getInstance().post("refresh_lottery_order_list", message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the close countdown while the screen is hidden; onResume starts it again through
        // showPendingPayState.
        if (subscription != null) subscription.unsubscribe();
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void doSubscribePayNotification() {
        // Listens for pay results published on "wx_pay_notification"; releaseResources unregisters
        // it.
        wxPayNotificationSubscription = EventBus.getInstance().register("wx_pay_notification");
        EventBus.getInstance().subscribe(wxPayNotificationSubscription, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (isFinishing()) return;
                Logger.log(TAG, "执行到了支付回调 payFlag=" + waitingPayResult);
                // Notifications are ignored unless a WeChat or H5 payment is pending, and the flag
                // is cleared first so a duplicate notification is dropped.
                if (!waitingPayResult)
                    return;
                waitingPayResult = false;
                dismissProgressDialog();
                // Only Integer payloads act: 0 means success, -1 shows pay_error and -2 shows
                // pay_error2, and both of those reopen the order. Any other value only closes the
                // dialog and clears the flag.
                if (o instanceof Integer) {
                    int result = ((Integer) o).intValue();
                    if (result == 0) {
                        onPayCallbackSuccess();
                    } else if (-1 == result) {
                        ToastUtil.showShortToast(getString(R.string.pay_error));
                        Logger.log(TAG, "支付失败");
                        openOrderAndFinish();
                    } else if (-2 == result) {
                        ToastUtil.showShortToast(getString(R.string.pay_error2));
                        Logger.log(TAG, "用户取消支付");
                        openOrderAndFinish();
                    }
                }
            }
        });
    }

    /**
     * The success toast is shown even if the screen is already finishing. The rest then reopens
     * the order detail, posts "refresh_lottery_order" and closes this screen.
     */
    private Runnable paySuccessRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.log(TAG, "支付成功");
            ToastUtil.showShortToast(getString(R.string.pay_success));
            if (isFinishing()) return;
            if (orderData != null) {
                Navigator.openOrderDetail(LotteryOrderDetailActivity.this, orderData.orderId);
            }
            EventBus.getInstance().post("refresh_lottery_order", "");
            finish();
        }
    };

    /**
     * Both success paths call this. The 500 ms delay goes through handler, so releaseResources can
     * still cancel the jump.
     */
    private void onPayCallbackSuccess() {
        Logger.log(TAG, "支付线程 成功回调线程~~~" + Thread.currentThread());
        if (handler != null)
            handler.postDelayed(paySuccessRunnable, 500);
    }

    /**
     * Unregisters both bus subscriptions and cancels the group timer, the pending success jump and
     * any pending poll, so none of them fires after teardown.
     */
    @Override
    public void releaseResources() {
        super.releaseResources();
        Logger.log(TAG, "回收资源");
        EventBus.getInstance().unregister("user_login", userLoginSubscription);
        EventBus.getInstance().unregister("wx_pay_notification", wxPayNotificationSubscription);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(paySuccessRunnable);
        }
        if (retryHandler != null) {
            retryHandler.removeCallbacks(delayedGroupQueryRunnable);
        }

        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the close countdown that onPause stopped.
        showPendingPayState();
        // If a WeChat or H5 payment is still flagged when the screen returns, the flag is cleared
        // and the order reopened, so a notification that arrives later is ignored.
        if (waitingPayResult) {
            waitingPayResult = false;
            openOrderAndFinish();
        }
    }
}
