/*
 * Collects a buyer's name and phone number in a dialog, creates a lottery payment order on the
 * server, and hands the returned payment data to WeChat, to a callback or to an embedded web view.
 * onViewCreated reads the product and price from the arguments and, when the name field is empty,
 * prefills name and phone from the user profile. submitOrder validates both fields, then asks
 * LotteryInputSelePayActivity for a channel or picks one from AppApplication.pendingIds, and calls
 * payWithChannel. That method checks the chosen client, posts the order, stores orderId and
 * groupId and passes the payment to launchPayment.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.PayCallback;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1LotteryGroup;
import com.bj.developer.lexueying.bean.response.V1Payment;
import com.bj.developer.lexueying.bean.response.V1Users;
import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;
import com.bj.developer.lexueying.ui.model.web.CommonWebView;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import bus.EventBus;

import log.Logger;

import app.util2.AppConfigStore;
import app.util2.BigDecimalUtils;
import app.util2.StringUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.util2.WeChatPayUtils;
import app.util2.MaxLengthWatcher;
import app.util2.AnalyticsUtils;

public class LotteryInputActivity extends BaseDialogFragment {
    public static final String logTag = LotteryInputActivity.class.getSimpleName();
    public View rootView;

    /**
     * productId, phaseId, showPrice and fromSource come from the arguments set by newInstance and
     * are read back in onViewCreated.
     */
    public String productId;
    public String phaseId;
    public String showPrice;
    public String fromSource;
    @BindView(R.id.cetElcName)
    EditText cetElcName;
    @BindView(R.id.cetElcPhone)
    EditText cetElcPhone;
    /**
     * orderId and groupId are filled only from a successful payment response and stay null before
     * that.
     */
    public String orderId;
    public String groupId;
    @BindView(R.id.tvHOSubmitOrder)
    TextView tvHOSubmitOrder;
    @BindView(R.id.tvHOPayShould)
    public TextView tvHOPayShould;

    /**
     * Container holding the web view used by the H5 payment route; both are created once, together
     * with the root view.
     */
    public RelativeLayout payWebContainer;
    public CommonWebView payWebView;
    /**
     * Set true only in the WeChat and H5 branches of launchPayment; setPaying lets other code
     * reset it.
     */
    public boolean paying;//是否正在支付
    /**
     * Created lazily on the first channel 1 payment and then reused; detachWxApi clears it so the
     * next such payment creates a new instance.
     */
    public IWXAPI wxApi;//微信api


    /**
     * Created on the first submit that needs a choice and reused for later submits.
     */
    public LotteryInputSelePayActivity payTypeDialog;
    @BindView(R.id.rl_lottery_pay)
    RelativeLayout rl_lottery_pay;

    /**
     * Sent with the order; showDialogForGroup clears it unless the group data has status 2.
     */
    public String groupKey;
    /**
     * Receives the payment string on the channel 2 APP route of launchPayment.
     */
    public PayCallback payCallback = null;

    /**
     * Stores the parameters as fragment arguments, which are kept when the fragment is recreated,
     * and onViewCreated reads them back.
     */
    public static LotteryInputActivity newInstance(String productId, String phaseId, String showPrice, String from, String actName) {
        LotteryInputActivity fragment = new LotteryInputActivity();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("phaseId", phaseId);
        args.putString("showPrice", showPrice);
        args.putString("from", from);
        args.putString("actName", actName);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.v_lottery_close)
    public void btnClose(View v) {
        dismiss();
    }

    @OnClick(R.id.tvHOSubmitOrder)
    public void btnTvHOSubmitOrder(View v) {
        submitOrder();
    }

    /**
     * Does nothing when no callback has been set.
     */
    public void notifyPayCallback(String result) {

        if (payCallback != null) {
            payCallback.onResult(result);
        }
    }

    /**
     * Channel 2 is the Alipay route and 1 the WeChat route, as the client checks and toast strings
     * show; any other value skips both checks and goes straight to the order request.
     */
    public final void payWithChannel(final int channel) {
        if (channel == 2) {
            //判断是否安装了安卓客户端
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://"));
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                ToastUtil.showShortToast(getString(R.string.app_alipay));
                return;
            }
        }

        if (channel == 1)
        {
            // Both the install check below and the WeChat branch of launchPayment need wxApi, so
            // it is created here before either.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            }

            boolean installClient = wxApi.isWXAppInstalled();
            if (!installClient) {
                ToastUtil.showShortToast(getString(R.string.app_weixin));
                return;
            }
        }

        // The fields are read at call time, so edits made while the chooser dialog was open are
        // used.
        final String elcPhone = cetElcPhone.getText().toString();
        final String elcName = cetElcName.getText().toString();
        showProgressDialog(true);
        final String showPriceTimes100;
        // The price is sent multiplied by 100, so 12.5 becomes 1250; an empty or null price sends
        // an empty string instead.
        if (!TextUtils.isEmpty(showPrice)) {
            showPriceTimes100 = BigDecimalUtils.multiplyToString(showPrice, 100);
        } else {
            showPriceTimes100 = "";
        }


        ApiRequests.payActivity(AppConfigStore.getInstance(getActivity()).getToken(), "v1", productId, channel,
                StringUtil.trimTrailingZeros(showPriceTimes100), elcName, elcPhone, fromSource, null, groupKey)
                .subscribe(new BaseHttpResultSubscriber<V1Payment>(getActivity()) {
                    @Override
                    public void onError(String code, String message, Throwable exception) {
                        // The base handler runs first; this code adds the progress cleanup and the
                        // user message.
                        super.onError(code, message, exception);
                        dismissProgressDialog();
                        // For this one server code the submit view is disabled and its area greyed
                        // out, so the order cannot be retried from this dialog; other codes only
                        // show a message.
                        if ("0210051005".equals(code)) {
                            ToastUtil.showShortToast(message);
                            tvHOSubmitOrder.setEnabled(false);
                            rl_lottery_pay.setBackgroundColor(getResources().getColor(R.color.c_C9C9C9));
                        } else {
                            UiTools.showMessage(LotteryInputActivity.this.activity, message, R.string.order_error);
                        }
                    }

                    @Override
                    public void onNext(V1Payment v1Payment) {
                        // A response without payment data is treated as a failed order.
                        if (v1Payment.data == null || TextUtils.isEmpty(v1Payment.data.payment)) {
                            dismissProgressDialog();
                            ToastUtil.showShortToast(getString(R.string.order_error));
                            return;
                        }

                        orderId = v1Payment.data.orderId;
                        groupId = v1Payment.data.groupId;
                        // The channel is passed on as launchPayment's loginType, which selects the
                        // payment route.
                        launchPayment(v1Payment.data.payment, v1Payment.data.tradeType, channel);
                        // The input dialog closes right after the payment is started.
                        dismiss();
                    }

                    // Left empty, so completion adds nothing after onNext or onError.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setWindowAnimations(R.style.PopAnimStyle);
        // The root view is kept across view re-creations, so the entered name and phone remain. It
        // is detached from its previous parent first because a view cannot be added to a second
        // parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.activity_lottery_input, container);
            payWebContainer = (RelativeLayout) rootView.findViewById(R.id.payweb);
            // The pay web view is added with width MATCH_PARENT (-1) and height 0, so it takes no
            // visible height in the layout.
            payWebView = new CommonWebView(getActivity(), false);
            payWebContainer.addView(payWebView.rootView, -1, 0);
        }

        // Binding runs on every creation so the annotated fields point at the reused views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(logTag, "离开这个界面啦~~");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(logTag, "进入界面啦~~~" + isPaying());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info(logTag, "onStart方法被执行");

        // The null check covers the fragment being used without a dialog. After super.onStart the
        // window is made transparent, full width and as tall as its content.
        if (getDialog() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString("productId");
            phaseId = bundle.getString("phaseId");
            showPrice = bundle.getString("showPrice");
            fromSource = bundle.getString("from");
        }

        // MaxLengthWatcher is given a limit of 11 for the phone field and the warning text to
        // show.
        cetElcPhone.addTextChangedListener(new MaxLengthWatcher(getActivity(), 11, cetElcPhone,getString(R.string.phone_length_max_limit)));
        tvHOPayShould.setText(showPrice);

        // User info is fetched only when the name is empty, so a name kept in a reused root view
        // is not overwritten.
        if (TextUtils.isEmpty(cetElcName.getText().toString())) {
            queryUserInfo();
        }

    }

    /**
     * When data is present, the name is set only from a non-empty customer value, but the phone
     * text is set from the profile in every case.
     */
    public final void queryUserInfo() {
        showProgressDialog(true);
        ApiRequests.getUserInfo(AppConfigStore.getInstance(getActivity()).getToken(), "v1").
                subscribe(new BaseHttpResultSubscriber<V1Users>(getActivity()) {
                    @Override
                    public void onError(String code, String message, Throwable exception) {
                        super.onError(code, message, exception);
                        dismissProgressDialog();
                        ToastUtil.showShortToast(message);
                    }

                    @Override
                    public void onNext(V1Users v1Users) {
                        dismissProgressDialog();
                        if (v1Users.data != null) {
                            if (!TextUtils.isEmpty(v1Users.data.customer)) {
                                cetElcName.setText(StringUtils.safeText(v1Users.data.customer));
                                //名字不超过10个字时，光标移动到末尾
                                if (v1Users.data.customer.length() <= 10) {
                                    cetElcName.setSelection(v1Users.data.customer.length());
                                }
                            }

                            cetElcPhone.setText(StringUtils.safeText(v1Users.data.phone));
                        }

                    }
                });
    }


    /**
     * loginType carries the channel. For example, channel 2 with "H5" sets paying and loads
     * payment as a URL in the web view, while channel 2 with "APP" hands payment to payCallback
     * without setting paying. Channel 1 with "APP" uses the wxApi created in payWithChannel. Any
     * other pair posts a null event with 10014 on EventBus.
     */
    public final void launchPayment(String payment, String tradeType, Integer loginType) {

        if (loginType == 1 && "APP".equals(tradeType)) {
            //微信支付
            paying = true;
            WeChatPayUtils.startWeChatPay(wxApi, payment);
        } else if (loginType == 2 && "APP".equals(tradeType)) {
            notifyPayCallback(payment);
        } else if (loginType == 2 && "H5".equals(tradeType)) {
            paying = true;
            payWebView.loadUrlOnUiThread(payment);
        } else {
            EventBus.getDefault().post(null, 10014);
        }
    }

    /**
     * 是否正在支付
     */
    public boolean isPaying() {
        return paying;
    }

    /**
     * The name must be non-empty, then the phone must be non-empty and pass isPhoneValid; the
     * first failure shows its warning and stops.
     */
    public final void submitOrder() {
        AnalyticsUtils.trackEvent(activity, "303");

        String elcPhone = cetElcPhone.getText().toString();
        if (TextUtils.isEmpty(cetElcName.getText().toString())) {
            ToastUtil.showShortToast(getString(R.string.input_name_warn));
            return;
        }
        if (TextUtils.isEmpty(elcPhone) || !StringUtils.isPhoneValid(elcPhone)) {
            ToastUtil.showShortToast(getString(R.string.input_phone_warn));
            return;
        } else {
            // With two or more entries in pendingIds the user chooses. Otherwise channel 2 is used
            // when pendingIds contains 2, and channel 1 in every other case, including an empty
            // set.
            if (AppApplication.pendingIds.size() >= 2) {
                if (payTypeDialog == null) {
                    payTypeDialog = LotteryInputSelePayActivity.newInstance(showPrice);
                }
                payTypeDialog.showDialog(getFragmentManager(), "lotteryInputSelePayActivity");
                // The callback is set again on every submit and maps "2" to channel 2 and any
                // other result to channel 1.
                payTypeDialog.setPayCallback(new PayCallback() {
                    @Override
                    public void onResult(String type) {
                        if ("2".equals(type)) {
                            payWithChannel(2);
                        } else {
                            payWithChannel(1);
                        }
                    }
                });

            } else {
                //只有一种支付方式，不用选择了
                if (AppApplication.pendingIds.contains(2)) {
                    //支付宝
                    payWithChannel(2);
                } else {
                    payWithChannel(1);
                }
            }
        }
    }


    public String getOrderId() {
        return orderId;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    /**
     * Does nothing when no api exists; after it, the next channel 1 payment creates a new one.
     */
    public void detachWxApi() {
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * The dialog is shown first, then groupKey is cleared unless data is present with status 2, so
     * a later order is sent without a group key.
     */
    public void showDialogForGroup(V1LotteryGroup.Data data, FragmentManager manager, String tag) {
        super.showDialog(manager, tag);
        if (data == null || data.status != 2) {
            groupKey = null;
        }
    }
}
