package com.bj.developer.lexueying.ui.model.sql;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.view.CheckableLinearLayout;

import functions.LongToBoolean;

import java.util.concurrent.TimeUnit;

import logging.Logger;

import reactive.Subscriber;

import rx.Observable;

import schedulers.IoScheduler;

import reactive.Subscription;

public class SqlConfirmOrderActivity extends AppBaseActivity {
    public static final String TAG = SqlConfirmOrderActivity.class.getSimpleName();
    @BindView(R.ViewIds.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.ViewIds.tvConfirmDate)
    TextView tvConfirmDate;
    @BindView(R.ViewIds.tvConfirmTicketNum)
    TextView tvConfirmTicketNum;
    @BindView(R.ViewIds.tvConfirmType)
    TextView tvConfirmType;
    @BindView(R.ViewIds.tvConfirmTitle)
    TextView tvConfirmTitle;
    @BindView(R.ViewIds.tvConfirmTotalPrice)
    TextView tvConfirmTotalPrice;
    @BindView(R.ViewIds.llConfirmType)
    LinearLayout llConfirmType;
    @BindView(R.ViewIds.llConfirmDate)
    LinearLayout llConfirmDate;
    @BindView(R.ViewIds.tvHOPayShould)
    TextView tvHOPayShould;
    @BindView(R.ViewIds.llCode)
    LinearLayout llCode;
    @BindView(R.ViewIds.etCode)
    EditText etCode;
    @BindView(R.ViewIds.tvObtainCode)
    TextView tvObtainCode;
    @BindView(R.ViewIds.cetConsigneePhone)
    EditText cetConsigneePhone;
    @BindView(R.ViewIds.cetConsigneeName)
    EditText cetConsigneeName;
    @BindView(R.ViewIds.llConsigneeAdd)
    LinearLayout llConsigneeAdd;
    @BindView(R.ViewIds.llPostWay)
    LinearLayout llPostWay;
    @BindView(R.ViewIds.llPostPick)
    CheckableLinearLayout llPostPick;
    @BindView(R.ViewIds.tvTicketPickAddress)
    TextView tvTicketPickAddress;

    public Subscription subscription2;


    public String consigneeName, totalPrice, ticketNum, confirmType, confirmDate, consigneePhone, orderCode, pickAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sql_confirm_order;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.order_confirm));
    }

    @Override
    public void onAllReady() {
        super.onAllReady();

        // By default the pickup option is shown and checked and the consignee address section is
        // visible. This happens before initData and initViews2 run.
        llPostWay.setVisibility(View.VISIBLE);
        llPostPick.setChecked(true);
        llConsigneeAdd.setVisibility(View.VISIBLE);
        initData();
        initViews2();
    }

    private void initData() {
    }

    private void initViews2() {
    }


    public final void showOrderInfo(String totalPrice, String name, String phone, String address) {
    }

    @OnClick(R.ViewIds.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @OnClick(R.ViewIds.tvSubmitOrder)
    public void btnTvSubmitOrder(View view) {
    }

    @OnClick(R.ViewIds.tvObtianCode)
    public void btnTvObtianCode(View view) {
    }

    // Counts down 60 seconds on the code button, re-enabling it once the time is up.
    public final void startCountdown() {
        // Restarting cancels any earlier countdown so that two timers never write the button text.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable.H2(0, 1, TimeUnit.SECONDS).J3(IoScheduler.io()).X1(new LongToBoolean<Long, Boolean>() {
            @Override
            public Boolean call(Long aLong) {
                Logger.log(TAG, "aLong = " + aLong);
                // Ticks 0 through 60 pass and are shown. From tick 61 on they are filtered out and
                // the button is re-enabled.
                if (aLong <= 60) {
                    return true;
                } else {
                    // This check makes the re-enable and text reset happen only once, not on every
                    // later tick.
                    if (!tvObtainCode.isEnabled()) {
                        tvObtainCode.setEnabled(true);
                        tvObtainCode.setText(getString(R.string.obtain_code));
                    }
                    return false;
                }
            }
        }).J3(IoScheduler.io()).v5(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                Logger.log(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.log(TAG, "onError");
            }

            @Override
            public void onNext(Long aLong) {
                Logger.log(TAG, "onNext" + aLong);
                // Shows the remaining seconds as 60 minus the tick. Example: tick 0 shows 60, tick
                // 15 shows 45, and tick 60 shows 0.
                tvObtainCode.setText(String.format(getString(R.string.again_code_time), (60 - aLong) + ""));
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels subscription2 if it is still active once the screen is destroyed.
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            subscription2.unsubscribe();
        }
    }

}
