/*
 * Shows the lottery result for one order, whose number comes from the "orderSn" intent extra. The
 * winning request fills the activity header, a prize banner chosen by wonStatus, any won coupons,
 * and a winner list that shows at most five rows until it is expanded. A second, independent
 * request fills a two-column recommendation grid. onViewsReady configures the lists, and
 * onAllReady starts both requests, whose callbacks write into the shared fields allWinners,
 * visibleWinners, winningAdapter and actSn that the click handlers later read. Each callback
 * returns early once the activity is finishing, so no view is touched while it is closing.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1LotteryWinningUser;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import app.home.adapter.LotteryMultiTypeAdapter;

import app.ui.adapter.CouponAdapter;
import app.ui.adapter.LotteryWinningAdapter;

import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ToastUtil;

import log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LotteryWinningActivity extends AppBaseActivity {

    public static final String TAG = "LotteryWinningActivity";
    /**
     * Number dialed by the service button; both btnOrderCall and callService skip dialing when it
     * is empty.
     */
    public String servicePhone = "4000000000";
    /**
     * 渲染数据
     */
    public List<LotteryUserBean> allWinners; //中奖名单
    public List<LotteryUserBean> visibleWinners; //默认显示5个
    /**
     * Created on the first non-empty winner list and then kept; it renders the same visibleWinners
     * list object that btnLotteryAll later refills in place.
     */
    public LotteryWinningAdapter winningAdapter;

    @BindView(R.id.elGoodsListContains)
    EmptyLayout elGoodsListContains;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.rv_lottery_winning)
    RecyclerView rv_lottery_winning;
    @BindView(R.id.iv_lottery_p_icon)
    SimpleDraweeView iv_lottery_p_icon;
    @BindView(R.id.tv_lottery_p_title)
    TextView tv_lottery_p_title;
    @BindView(R.id.tv_lottery_prize)
    TextView tv_lottery_prize;
    @BindView(R.id.iv_lottery_prize)
    ImageView iv_lottery_prize;
    @BindView(R.id.tv_lottery_hint)
    TextView tv_lottery_hint;
    @BindView(R.id.tv_lottery_servers)
    TextView tv_lottery_servers;
    @BindView(R.id.ll_lottery_all)
    LinearLayout ll_lottery_all;
    @BindView(R.id.ll_user_splendid)
    LinearLayout ll_user_splendid;
    @BindView(R.id.xrv_user_recommend)
    RecyclerView xrv_user_recommend;
    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @BindView(R.id.rv_lottery_coupon)
    RecyclerView rv_lottery_coupon;
    @BindView(R.id.ll_lottery_winning)
    LinearLayout ll_lottery_winning;
    @BindView(R.id.v_user_splendid1)
    View v_user_splendid1;

    public String actSn;//活动编号

    public String orderSn; //订单编号

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_winning;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.tv_lottery46));

        // Nested scrolling is turned off on each list so it scrolls with the enclosing layout
        // instead of on its own; winners and coupons use vertical lists, and recommendations use a
        // two-column grid.
        rv_lottery_winning.setLayoutManager(new LinearLayoutManager(this));
        rv_lottery_winning.setNestedScrollingEnabled(false);

        xrv_user_recommend.setLayoutManager(new GridLayoutManager(this, 2));
        xrv_user_recommend.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_lottery_coupon.setLayoutManager(linearLayoutManager);
        rv_lottery_coupon.setNestedScrollingEnabled(false);
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        // The order number is required: with no extra or an empty value, neither the winning
        // request nor the recommendation request is sent, and the page keeps its initial layout.
        if (getIntent() != null) {
            orderSn = getIntent().getStringExtra("orderSn");
        }
        if (TextUtils.isEmpty(orderSn)) return;
        loadWinning();

        loadRecommend();
    }

    /**
     * Requests the lottery home list (version "v1", empty second argument) and passes it through
     * UiTools.fillLotteryList; the title, section and grid are made visible only when that result
     * is non-empty, otherwise the section keeps its layout visibility.
     */
    private void loadRecommend() {
        Logger.log(TAG, "加载精彩推荐数据啦~~~");
        ApiRequests.getLotteryHome("v1", "")
                .subscribe(new BaseHttpResultSubscriber<V1LotteryList>() {
                    @Override
                    public void onNext(V1LotteryList result) {
                        if (isFinishing()) return;
                        if (result != null) {
                            V1LotteryList.Data resultData = result.data;
                            if (resultData != null) {
                                List<V1LotteryList.LotteryBean> data3 = resultData.list;
                                List<V1LotteryList.LotteryBean> lotteryBeans = UiTools.fillLotteryList(data3);
                                if (lotteryBeans != null && !lotteryBeans.isEmpty()) {
                                    tv_recommend_title.setText(getString(R.string.lottery_hint6));
                                    ll_user_splendid.setVisibility(View.VISIBLE);
                                    xrv_user_recommend.setVisibility(View.VISIBLE);
                                    LotteryMultiTypeAdapter lotteryListMultiTypeAdapter = new LotteryMultiTypeAdapter(LotteryWinningActivity.this, lotteryBeans);
                                    xrv_user_recommend.setAdapter(lotteryListMultiTypeAdapter);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 加载抽奖中奖 中奖信息
     */
    public final void loadWinning() {
        // The dialog is dismissed in both onFailure and onNext, but only when the activity is not
        // finishing.
        showProgressDialog(true);
        ApiRequests.getWinningUsers(AppConfigStore.getInstance(this).getToken(), "v2", orderSn)
                .subscribe(new BaseHttpResultSubscriber<V1LotteryWinningUser>(LotteryWinningActivity.this) {
                    @Override
                    public void onFailure(String status, String msg, Throwable e) {
                        super.onFailure(status, msg, e);
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // showContent runs before the status check, so a failure that only toasts
                        // leaves the page content visible.
                        elGoodsListContains.showContent();
                        // Status "-1" replaces the page with an error view and a retry button;
                        // retry shows the loading state and calls loadWinning again through
                        // reloadWinning, which repeats the whole request including the progress
                        // dialog.
                        if ("-1".equals(status)) {
                            elGoodsListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                                    reloadWinning(LotteryWinningActivity.this);
                                }
                            });
                        } else
                            ToastUtil.showShortToast(msg);
                    }

                    @Override
                    public void onNext(V1LotteryWinningUser v1LotteryWinning) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        elGoodsListContains.showContent();
                        // A null data block shows the empty state. bindWinningInfo reads data
                        // again without its own null check, so this check guards both setWinners
                        // and bindWinningInfo.
                        V1LotteryWinningUser.Result result = v1LotteryWinning.data;
                        if (result != null) {
                            setWinners(result.wonUsers);
                            bindWinningUser(LotteryWinningActivity.this, v1LotteryWinning);
                        } else {
                            elGoodsListContains.showEmpty(R.string.tv_lottery45, R.mipmap.icon_img_null_goods, true);
                        }

                    }
                });
    }

    /**
     * Forwards to loadWinning on the given activity; the retry listener above uses it.
     */
    public static void reloadWinning(LotteryWinningActivity lotteryWinningActivity) {
        lotteryWinningActivity.loadWinning();
    }

    /**
     * Forwards to bindWinningInfo on the given activity; the caller must already have checked that
     * data is not null.
     */
    public static void bindWinningUser(LotteryWinningActivity lotteryWinningActivity, V1LotteryWinningUser v1LotteryWinning) {
        lotteryWinningActivity.bindWinningInfo(v1LotteryWinning);
    }

    public final void bindWinningInfo(V1LotteryWinningUser v1LotteryWinning) {
        V1LotteryWinningUser.ActInfo actInfo = v1LotteryWinning.data.actInfo;
        // actSn is stored only when actInfo is present, so without it btnGoLotteryDetail does
        // nothing.
        if (actInfo != null) {
            //活动小图
            iv_lottery_p_icon.setImageURI(actInfo.image);
            //活动名称
            tv_lottery_p_title.setText(v1LotteryWinning.data.actInfo.name);
            actSn = v1LotteryWinning.data.actInfo.actSn;
        }
        int wonStatus = v1LotteryWinning.data.wonStatus;
        // Status 0 shows the lottery_hint5 text with ic_lottery_dos plus any coupons; status 1
        // shows lottery_hint4 with ic_lottery_uno and the lottery_hint1 hint; any other value
        // hides the image, hint and service button and blanks the prize text.
        switch (wonStatus) {
            case 0:
                iv_lottery_prize.setVisibility(View.VISIBLE);
                tv_lottery_prize.setText(getString(R.string.lottery_hint5));
                iv_lottery_prize.setImageResource(R.mipmap.ic_lottery_dos);

                // The coupon wrapper may itself be null. With no coupons, both the hint and the
                // service button are hidden, so under status 0 dialing is only reachable when
                // coupons exist.
                List<CouponData> wonCoupons = v1LotteryWinning.data.wonCoupons != null ? v1LotteryWinning.data.wonCoupons.list : null;
                if (wonCoupons != null && wonCoupons.size() > 0) {
                    CouponAdapter couponAdapter = new CouponAdapter(LotteryWinningActivity.this, wonCoupons);
                    rv_lottery_coupon.setAdapter(couponAdapter);
                    tv_lottery_hint.setText(getString(R.string.lottery_hint3));
                } else {
                    tv_lottery_hint.setVisibility(View.GONE);
                    tv_lottery_servers.setVisibility(View.GONE);
                }
                break;
            case 1:
                iv_lottery_prize.setVisibility(View.VISIBLE);
                tv_lottery_prize.setText(getString(R.string.lottery_hint4));
                iv_lottery_prize.setImageResource(R.mipmap.ic_lottery_uno);
                tv_lottery_hint.setText(getString(R.string.lottery_hint1));
                break;
            default:
                iv_lottery_prize.setVisibility(View.GONE);
                tv_lottery_prize.setText("");
                tv_lottery_hint.setVisibility(View.GONE);
                tv_lottery_servers.setVisibility(View.GONE);
                break;
        }
    }

    public void setWinners(List<LotteryUserBean> winningUsers) {
        // Example: 8 users give allWinners 8 entries and visibleWinners the first 5, and the "all"
        // row is shown; 3 users put all 3 in both lists and leave the row as laid out. A null or
        // empty list hides the winners block and its divider instead.
        if (winningUsers != null && !winningUsers.isEmpty()) {
            allWinners = new ArrayList<>();
            visibleWinners = new ArrayList<>();
            allWinners.addAll(winningUsers);
            if (winningUsers.size() > 5) {
                visibleWinners.addAll(winningUsers.subList(0, 5));
                ll_lottery_all.setVisibility(View.VISIBLE);
            } else {
                visibleWinners.addAll(winningUsers);
            }
            // The adapter is built only on the first non-empty call; later calls just ask the
            // existing adapter to redraw.
            if (winningAdapter == null) {
                winningAdapter = new LotteryWinningAdapter(LotteryWinningActivity.this, visibleWinners);
                rv_lottery_winning.setAdapter(winningAdapter);
            } else {
                winningAdapter.notifyDataSetChanged();
            }
        } else {
            v_user_splendid1.setVisibility(View.GONE);
            ll_lottery_winning.setVisibility(View.GONE);
        }
    }

    /**
     * 拨号
     */
    private void callService(String servicePhone) {
        // An empty number is ignored, so Navigator.dialPhone is never called with it.
        if (TextUtils.isEmpty(servicePhone)) {
            return;
        }
        Navigator.dialPhone(LotteryWinningActivity.this, servicePhone);
    }


    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @OnClick(R.id.ll_lottery_all)
    public void btnLotteryAll(View view) {
        // Nothing to expand until setWinners has stored a non-empty list.
        if (allWinners == null || allWinners.isEmpty()) return;
        // visibleWinners is refilled in place because the adapter holds that very list;
        // notifyDataSetChanged then redraws every row. Hiding the "all" row prevents expanding a
        // second time.
        visibleWinners.clear();
        visibleWinners.addAll(allWinners);
        ll_lottery_all.setVisibility(View.GONE);
        if (winningAdapter != null) {
            winningAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_lottery_servers)
    public void btnOrderCall(View view) {
        if (!TextUtils.isEmpty(servicePhone)) {
            callService(servicePhone);
        }
    }

    public void btnWinning(View view) {
        Navigator.openWinningList(this);
    }

    @OnClick(R.id.rl_lottery_detail)
    public void btnGoLotteryDetail(View view) {
        // Only possible after bindWinningInfo stored an actSn; the two trailing arguments are
        // passed as null.
        if (!TextUtils.isEmpty(actSn)) {
            Navigator.openLotteryDetailGroup(LotteryWinningActivity.this, actSn, null, null);
        }
    }
}
