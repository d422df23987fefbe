/*
 * Shows the result page after a lottery purchase. onAllReady reads the order, group, goods, phase
 * and title extras from the launching intent and fetches the group from the API, while
 * onViewsReady sets the title and a horizontal list for member avatars. When the group arrives,
 * the member list is padded with empty slots for members still missing and the remaining count is
 * shown. A countdown then runs in the hour, minute and second fields, and the share dialog opens
 * itself half a second later. The countdown timer is the one piece of state cancelled in
 * onDestroy.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import app.ui.adapter.LotteryUserBorderAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.bj.developer.lexueying.bean.response.V1LotteryGroup;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import java.util.List;

import log.Logger;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.DateUtil;

/**
 * 抽奖支付结果页
 */
public class LotteryPayResultActivity extends AppBaseActivity implements View.OnClickListener{

    /**
     * Filled from intent extras in onAllReady. groupId and goodsId are the request parameters, and
     * goodsId, phaseId, groupId and goodsTitle are passed on to the share dialog. Any of them is
     * null if its extra is absent.
     */
    public String orderId, groupId, goodsId, phaseId, goodsTitle;

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.rv_lottery_img)
    RecyclerView rv_lottery_img;
    @BindView(R.id.rl_lottery_status)
    RelativeLayout rl_lottery_status;
    @BindView(R.id.iv_lottery_status1)
    ImageView iv_lottery_status1;
    @BindView(R.id.iv_lottery_status2)
    ImageView iv_lottery_status2;
    @BindView(R.id.iv_lottery_status3)
    View iv_lottery_status3;
    @BindView(R.id.tv_lottery_user_num)
    TextView tv_lottery_user_num;
    @BindView(R.id.tv_lottery_hour)
    TextView tv_lottery_hour;
    @BindView(R.id.tv_lottery_minute)
    TextView tv_lottery_minute;
    @BindView(R.id.tv_lottery_second)
    TextView tv_lottery_second;
    @BindView(R.id.ll_lottery_share)
    LinearLayout ll_lottery_share;
    public LotteryUserBorderAdapter userAdapter;
    /**
     * Created on the first share click and reused afterwards, so repeated clicks show the same
     * dialog instance.
     */
    public LotteryShareActivity shareDialog;


    //倒计时
    public CountDownTimer countDownTimer;

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_pay;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        // Extras are read before loadLotteryGroup because the request uses groupId and goodsId.
        if (getIntent() != null){
            orderId = getIntent().getStringExtra("order_id");
            groupId = getIntent().getStringExtra("groupId");
            goodsId = getIntent().getStringExtra("goods_id");
            phaseId = getIntent().getStringExtra("p_phase_id");
            goodsTitle = getIntent().getStringExtra("goods_title");
        }
        loadLotteryGroup();
        UiTools.layoutBanners(1, iv_lottery_status1, iv_lottery_status2, iv_lottery_status3, rl_lottery_status, this);
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.pay_success));

        ll_lottery_share.setOnClickListener(this);

        // Horizontal orientation puts the member slots built in setupUsers in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_lottery_img.setLayoutManager(manager);
    }

    private void loadLotteryGroup() {
        // The progress dialog is dismissed in both onFailure and onNext. onCompleted does nothing.
        showProgressDialog(true);
        ApiRequests.getLotteryGroup(AppConfigStore.getInstance(this).getToken(), "v1", groupId, goodsId)
                .subscribe(new BaseHttpResultSubscriber<V1LotteryGroup>(this) {
                    @Override
                    public void onFailure(String code, String msg, Throwable throwable) {
                        super.onFailure(code, msg, throwable);
                        dismissProgressDialog();
                        UiTools.showMessage(LotteryPayResultActivity.this, msg, R.string.order_error);
                    }

                    @Override
                    public void onNext(V1LotteryGroup v1LotteryGroup) {
                        dismissProgressDialog();
                        // A response without data leaves the list, count and timer untouched and
                        // does not open the share dialog.
                        if (v1LotteryGroup.data != null){
                            V1LotteryGroup.Data data = v1LotteryGroup.data;
                            showUsers(LotteryPayResultActivity.this, data.users, data.remainUserNum);
                            tv_lottery_user_num.setText(String.valueOf(v1LotteryGroup.data.remainUserNum));
                            startCountDown(LotteryPayResultActivity.this, v1LotteryGroup.data.endTime);

                            // The automatic share click waits 500 ms and is skipped if the
                            // activity is finishing, so the dialog is not shown over a closing
                            // screen.
                            ll_lottery_share.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //自动点击分享
                                    if (isFinishing()) return;
                                    ll_lottery_share.performClick();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Appends remainNum placeholder beans with flag set to the caller's list in place, then hands
     * that list to a new adapter. Example: 3 members and remainNum 2 give 5 items, and the last
     * two are flagged. A null or empty list returns before any padding, so no adapter is set. A
     * zero or negative remainNum adds nothing.
     */
    public final void setupUsers(List<LotteryUserBean> users, int remainNum){
        if (users == null || users.isEmpty()) return;
        if (remainNum > 0){
            for (int i = 0; i < remainNum; i++) {
                LotteryUserBean bean = new LotteryUserBean();
                bean.flag = true;
                users.add(bean);
            }
        }
        userAdapter = new LotteryUserBorderAdapter(this, users);
        rv_lottery_img.setAdapter(userAdapter);
    }

    /**
     * endTime is treated as seconds remaining, not a timestamp: 3600 becomes 3,600,000 ms with one
     * tick per second. A zero or negative value starts no timer, and the fields keep their layout
     * text.
     */
    private void initCountDownTimer(long endTime) {
        Logger.debug("initCountDownTimer", "millisInFuture=" + endTime);
        if (endTime <= 0) return;
        countDownTimer = new CountDownTimer(endTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick converts to whole seconds and splits the formatted clock on colons.
                // Only the first three parts are shown; if fewer come back, the remaining fields
                // keep their previous text.
                String time = DateUtil.formatSecondsAsClock(millisUntilFinished / 1000);
                String[] data = time.split(":");
                for (int i = 0; i < data.length; i++) {
                    if (i==0) tv_lottery_hour.setText(data[0]);
                    if (i==1) tv_lottery_minute.setText(data[1]);
                    if (i==2) tv_lottery_second.setText(data[2]);
                }
            }

            @Override
            public void onFinish() {
                // All three fields are set to 00 at the end because the last onTick can arrive
                // with time still left.
                tv_lottery_hour.setText("00");
                tv_lottery_minute.setText("00");
                tv_lottery_second.setText("00");
            }
        };
        countDownTimer.start();
    }

    /**
     * Does nothing when no timer was started, that is, on empty data or a non-positive endTime.
     */
    public void cancelCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reached from a user tap or from the delayed performClick in loadLotteryGroup.
        if (id == R.id.ll_lottery_share){
            //分享
            AnalyticsUtils.trackEvent(this, "305");
            if (shareDialog == null){
                // The icon argument is empty and the pay-success flag is true, which decides the
                // analytics event the dialog records when sharing.
                shareDialog = LotteryShareActivity.newInstance(goodsId, phaseId, groupId, goodsTitle, "", true);
            }
            shareDialog.showDialog(getFragmentManager(),"lottery");

        }
    }

    /**
     * Static forwarders called from the anonymous subscriber. Each one only calls the matching
     * instance method.
     */
    public static void showUsers(LotteryPayResultActivity activity, List<LotteryUserBean> users, int remainNum) {
        activity.setupUsers(users, remainNum);
    }

    public static void startCountDown(LotteryPayResultActivity activity, long endTime) {
        activity.initCountDownTimer(endTime);
    }

    @Override
    public void onDestroy() {
        // Cancelled before the super call so no further ticks write to the views of a destroyed
        // activity.
        cancelCountDown();
        super.onDestroy();
    }
}
