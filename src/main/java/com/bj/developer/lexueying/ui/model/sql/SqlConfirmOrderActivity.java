/*
 * Confirms an order screen. getLayoutId supplies the layout to the base activity. onViewsReady
 * sets the title, and onAllReady shows the post-way and consignee sections, checks the pickup
 * option, then calls initData and then initViews2. startCountdown drives the verification code
 * button's label from an RxJava interval so it counts down from 60, and onDestroy releases
 * subscription2.
 */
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

import rx.functions.Func1;

import java.util.concurrent.TimeUnit;

import log.Logger;

import rx.Subscriber;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscription;

public class SqlConfirmOrderActivity extends AppBaseActivity {
    /**
     * The simple class name serves as the log tag for the countdown messages.
     */
    public static final String TAG = SqlConfirmOrderActivity.class.getSimpleName();
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tvConfirmDate)
    TextView tvConfirmDate;
    @BindView(R.id.tvConfirmTicketNum)
    TextView tvConfirmTicketNum;
    @BindView(R.id.tvConfirmType)
    TextView tvConfirmType;
    @BindView(R.id.tvConfirmTitle)
    TextView tvConfirmTitle;
    @BindView(R.id.tvConfirmTotalPrice)
    TextView tvConfirmTotalPrice;
    @BindView(R.id.llConfirmType)
    LinearLayout llConfirmType;
    @BindView(R.id.llConfirmDate)
    LinearLayout llConfirmDate;
    @BindView(R.id.tvHOPayShould)
    TextView tvHOPayShould;
    @BindView(R.id.llCode)
    LinearLayout llCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvObtainCode)
    TextView tvObtainCode;
    @BindView(R.id.cetConsigneePhone)
    EditText cetConsigneePhone;
    @BindView(R.id.cetConsigneeName)
    EditText cetConsigneeName;
    @BindView(R.id.llConsigneeAdd)
    LinearLayout llConsigneeAdd;
    @BindView(R.id.llPostWay)
    LinearLayout llPostWay;
    @BindView(R.id.llPostPick)
    CheckableLinearLayout llPostPick;
    @BindView(R.id.tvTicketPickAddress)
    TextView tvTicketPickAddress;

    /**
     * Unsubscribed in onDestroy if it is still active.
     */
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

        llPostWay.setVisibility(View.VISIBLE);
        // The pickup option starts out checked whenever the screen becomes ready.
        llPostPick.setChecked(true);
        llConsigneeAdd.setVisibility(View.VISIBLE);
        initData();
        initViews2();
    }

    public void initData() {
    }

    private void initViews2() {
    }


    public final void showOrderInfo(String totalPrice, String name, String phone, String address) {
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        // The back arrow in the title bar closes the screen.
        finish();
    }

    @OnClick(R.id.tvSubmitOrder)
    public void btnTvSubmitOrder(View view) {
    }

    @OnClick(R.id.tvObtianCode)
    public void btnTvObtianCode(View view) {
    }

    // Counts down 60 seconds on the code button, re-enabling it once the time is up.
    public final void startCountdown() {
        // A running countdown is cancelled first, so a restart begins again from 60 and two timers
        // never write the label at the same time.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // interval(0, 1, SECONDS) emits 0 at once and then 1, 2, ... once per second on a
        // background scheduler. observeOn moves the ticks to the main thread because the filter
        // below changes the button.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long aLong) {
                Logger.log(TAG, "aLong = " + aLong);
                // Ticks 0 to 60 pass, so the label shows 61 values from 60 down to 0. At tick 61
                // and later the filter drops the tick; the enabled check means the button is
                // re-enabled and its label reset only once.
                if (aLong <= 60) {
                    return true;
                } else {
                    if (!tvObtainCode.isEnabled()) {
                        tvObtainCode.setEnabled(true);
                        tvObtainCode.setText(getString(R.string.obtain_code));
                    }
                    return false;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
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
                // The remaining seconds are 60 minus the tick. For example, tick 15 gives 45,
                // inserted into the again_code_time format.
                tvObtainCode.setText(String.format(getString(R.string.again_code_time), (60 - aLong) + ""));
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            subscription2.unsubscribe();
        }
    }

}
