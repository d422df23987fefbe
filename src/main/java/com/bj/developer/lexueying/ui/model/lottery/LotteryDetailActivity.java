/*
 * Drives a lottery detail screen. After the first layout pass it reads goods and group ids from
 * the launching Intent, then asks the server for the product and, for logged-in users, for the
 * group. The results fill a one-page pager, the price and status footer and a row of member
 * avatars. Joining opens a LotteryInputActivity dialog whose pay callback starts an Alipay payment
 * on a worker thread. Alipay results come back through payHandler, and WeChat results come back
 * through an EventBus subscription. Both routes end in openOrderDetail, which needs the order id
 * held by that dialog.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.bj.developer.lexueying.bean.response.V1LotteryGroup;
import com.bj.developer.lexueying.bean.response.V1LotteryProduct;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.model.lottery.fragment.LotteryDetailFragment;
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;

import app.ui.adapter.LotteryUserImgAdapter;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import payment.PayResult;
import rx.functions.Action1;
import bus.EventBus;
import base.BaseFragment;
import rx.Observable;
import android.support.v4.app.FragmentPagerAdapter;
import log.Logger;
import callback.PayCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 抽奖模块-抽奖详情
 */
public class LotteryDetailActivity extends AppBaseSlideFragmentActivity {
    public static final String TAG = LotteryDetailActivity.class.getSimpleName();

    @BindView(R.id.tvCommonTitle) TextView tvCommonTitle;
    @BindView(R.id.vp_lottery) ViewPager vp_lottery;
    @BindView(R.id.tv_lottery_hint) TextView tv_lottery_hint;
    @BindView(R.id.tv_lottery_price) TextView tv_lottery_price;
    @BindView(R.id.ll_lottery_product) LinearLayout ll_lottery_product;
    @BindView(R.id.tv_lottery_status) TextView tv_lottery_status;
    @BindView(R.id.rl_lottery_start) RelativeLayout rl_lottery_start;
    @BindView(R.id.ll_lottery_spell) LinearLayout ll_lottery_spell;
    @BindView(R.id.rv_lottery_img) RecyclerView rv_lottery_img;
    @BindView(R.id.ll_lottery_product2) LinearLayout ll_lottery_product2;
    @BindView(R.id.tv_lottery_price2) TextView tv_lottery_price2;
    @BindView(R.id.tv_lottery_d_price2) TextView tv_lottery_d_price2;
    @BindView(R.id.elContainer) EmptyLayout elContainer;
    @BindView(R.id.incFooterBuy) LinearLayout incFooterBuy;
    @BindView(R.id.ivShareRight) ImageView ivShareRight;
    @BindView(R.id.fl_lottery_hint) FrameLayout fl_lottery_hint;
    @BindView(R.id.ll_lottery_group_item) LinearLayout ll_lottery_group_item;
    @BindView(R.id.tv_lottery_group_status) TextView tv_lottery_group_status;

    /**
     * Single-page adapter built in initPager; its count and items come from the fragments list.
     */
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Index 0 is always a LotteryDetailFragment, which bindProduct casts to before passing it the
     * product data.
     */
    public List<BaseFragment> fragments;

    public String goodsId;
    /**
     * Starts as the Intent extra, is overwritten by the group response and is appended to the
     * share path in btnIvShareRight.
     */
    public String groupId;
    public String phaseId;
    /**
     * Stays null until a product response with a non-empty actSn arrives; the click handlers and
     * onCompleted test for null to tell whether the product loaded.
     */
    public V1LotteryProduct.Data productData;
    public V1LotteryGroup.Data groupData;
    /**
     * Group members from the server plus placeholder entries for open seats; once non-empty,
     * showLuckyHint does nothing.
     */
    public List<LotteryUserBean> luckyUsers;
    /**
     * Created on the first successful join click and then reused; it holds the paying flag and the
     * order id that the payment callbacks and onResume rely on.
     */
    public LotteryInputActivity inputActivity;
    public Observable<String> weChatSubscription;

    /**
     * Runs the deferred loadDetail call and the delayed pay-success runnable; releaseResources
     * removes that runnable from it.
     */
    public Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears the support library's saved fragment state before super.onCreate, so a recreated
        // activity builds new fragments instead of restoring old ones that initPager would
        // otherwise duplicate.
        if (null != savedInstanceState) {
            Logger.warn("AbstractFragmentActivity", "重新创建 不保存fragment状态");
            savedInstanceState.putParcelable("android:support:fragments", null);
        }

        disableSwipeBack(false);

        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "创建onCreate");
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "创建onResume");
        // When the screen returns from a payment flow that is still flagged as paying, the flag is
        // cleared and the order detail opens as unpaid, without refresh.
        if (inputActivity != null) {
            Logger.debug(TAG, "进入界面啦~~~" + inputActivity.isPaying());
            inputActivity.dismissProgressDialog();
            if (inputActivity.isPaying()) {
                inputActivity.setPaying(false);
                openOrderDetail(false, false);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_detaill;
    }


    @Override
    public void onDataReady() {
        super.onDataReady();

        // Disabled until bindProduct or showProductState decides the product can be joined or
        // bought.
        ll_lottery_spell.setEnabled(false);

        tvCommonTitle.setText(getString(R.string.tv_lottery2));

        // Posting to the decor view and then again to the handler defers loading until after
        // layout, so widths read later, such as the spell button width in showLuckyHint, are
        // measured values.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadDetail();
                    }
                });
            }
        });
        initWeChatPay();
    }


    @Override
    public void releaseResources() {
        super.releaseResources();
        Logger.debug(TAG, "监听 销毁");
        // Unregisters the WeChat result listener and drops any pending pay-success runnable, so no
        // order screen is opened after teardown.
        EventBus.getDefault().unregister("wx_pay_notification", weChatSubscription);
        if (handler != null) {
            handler.removeCallbacks(paySuccessRunnable);
        }
        if (inputActivity != null) {
            inputActivity.detachWxApi();
        }
    }


    /**
     * 展示产品信息
     */
    private void showProductState(boolean isJoin) {
        // A missing bindInfo is turned into -1, the same value the checks below treat as having no
        // usable price.
        float originalPrice = productData.bindInfo != null
                ? StringUtils.parsePrice(productData.bindInfo.showPrice) : -1;
        // The bound product is shown only when it has a non-zero id and a usable price; otherwise
        // only the not-joined case changes the footer.
        if (productData.bindInfo != null
                && productData.bindInfo.productId != 0
                && originalPrice != -1) {

            String originalPrice2 = getString(R.string.tv_coupon_price2,
                    StringUtil.trimTrailingZeros(String.valueOf(originalPrice)));
            ll_lottery_product2.setVisibility(View.VISIBLE);

            if (isJoin) {//参与购买
                ll_lottery_product.setVisibility(View.VISIBLE);
                tv_lottery_price.setText(originalPrice2);
                tv_lottery_hint.setText(getString(R.string.lottery_hint8));
                tv_lottery_price2.setText(String.valueOf(productData.showPrice));
                showLuckyHint(getResources().getDimensionPixelSize(R.dimen.size_100dp));
                // Returns early so the final showLuckyHint(0) call only runs for joinable products
                // without a usable bound product, which get no 100dp offset.
                return;
            } else {//发起拼团--未参与
                ll_lottery_spell.setEnabled(true);
                ll_lottery_product.setVisibility(View.GONE);
                tv_lottery_status.setVisibility(View.GONE);
                tv_lottery_hint.setText(getString(R.string.lottery_hint7));
                tv_lottery_price2.setText(originalPrice2);
            }
        } else if (!isJoin) {//发起拼团--未参与
            // No bound product to offer and not joinable: the button is greyed out and disabled,
            // and a status text replaces the start area.
            ll_lottery_spell.setEnabled(false);
            ll_lottery_spell.setBackgroundColor(getResources().getColor(R.color.c_F0F0F0));
            rl_lottery_start.setVisibility(View.GONE);
            tv_lottery_status.setVisibility(View.VISIBLE);
            tv_lottery_status.setText(getString(R.string.tv_lottery31));
            tv_lottery_status.setTextColor(getResources().getColor(R.color.c_B2B2B2));
        }

        if (isJoin) {//闪动提示
            showLuckyHint(0);
        }
    }


    /**
     * 绑定组团信息
     */
    public final void bindGroupStatus(V1LotteryGroup.Data data) {
        groupData = data;
        // Status 2 shows text with the remaining seat count coloured; for example, a 5-character
        // prefix and 12 remaining seats colour characters 5 to 6, span end 7 exclusive. Every
        // other status shows the server description.
        if (data.status == 2) {
            String conn1 = getString(R.string.tv_lottery38);
            String conn2 = String.valueOf(data.remainUserNum);
            String conn3 = getString(R.string.tv_lottery39);
            SpannableStringBuilder statusTxt = new SpannableStringBuilder(conn1 + conn2 + conn3);
            //给剩余人数设置颜色
            statusTxt.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF7186)),
                    conn1.length(), conn1.length() + conn2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_lottery_group_status.setText(statusTxt);
        } else {
            tv_lottery_group_status.setText(StringUtils.formatDesc(data.desc));
        }
    }


    /**
     * 绑定产品信息
     */
    public final void bindProduct(V1LotteryProduct v1Product) {
        // Without data or an actSn nothing is stored, so productData stays null and onCompleted
        // then shows the load error.
        if (v1Product.data == null || TextUtils.isEmpty(v1Product.data.actSn)) {
            return;
        }

        //上报数据
        AnalyticsUtils.trackActivityClick(this, "301", v1Product.data.actSn, v1Product.data.actName);

        productData = v1Product.data;
        tv_lottery_d_price2.setText(String.valueOf(productData.showPrice));

        ((LotteryDetailFragment) fragments.get(0)).setData(v1Product.data);

        // Status 1 enables joining, statuses 2 and 3 take the not-joined path, and status 4 either
        // shows a status text or offers the bound product; any other status leaves the footer as
        // it is.
        switch (v1Product.data.status) {
            case 1:
                ll_lottery_spell.setEnabled(true);
                showProductState(true);
                break;
            case 2:
            case 3:
                //发起拼团--未参与
                showProductState(false);
                break;
            case 4:
                // Uses the same three checks as showProductState and btnLotterySpell to decide
                // whether a bound product can be offered.
                if (productData.bindInfo == null
                        || productData.bindInfo.productId == 0
                        || StringUtils.parsePrice(productData.bindInfo.showPrice) == -1) {

                    ll_lottery_spell.setEnabled(false);
                    rl_lottery_start.setVisibility(View.GONE);
                    tv_lottery_status.setVisibility(View.VISIBLE);
                    tv_lottery_status.setText(getString(R.string.tv_lottery30));

                } else {
                    ll_lottery_spell.setEnabled(true);
                    tv_lottery_status.setVisibility(View.GONE);
                    ll_lottery_product2.setVisibility(View.VISIBLE);
                    tv_lottery_hint.setText(getString(R.string.lottery_hint11));
                    String originalPrice = getString(R.string.tv_coupon_price2, StringUtil
                            .trimTrailingZeros(String.valueOf(productData.bindInfo.showPrice)));
                    tv_lottery_price2.setText(originalPrice);
                }
                break;
        }
    }


    /**
     * 请求产品的相关信息
     */
    private void loadProduct() {
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        // Called from loadDetail and from both retry listeners; each call starts a new request and
        // progress dialog.
        showProgressDialog(true, true);
        ApiRequests.getLotteryProduct("v1", goodsId)
                .subscribe(new BaseHttpResultSubscriber<V1LotteryProduct>() {
                    @Override
                    public void onError(String code, String message, Throwable e) {
                        super.onError(code, message, e);
                        // Every callback returns early once the activity is finishing, so no views
                        // are touched after close.
                        if (isFinishing()) return;

                        dismissProgressDialog();
                        // Error code "-1" gets a no-network screen with a retry that reloads the
                        // product; other errors go to showLoadError with the server message.
                        if ("-1".equals(code)) {
                            elContainer.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true,
                                    new EmptyLayout.OnRetryListener() {
                                        @Override
                                        public void onRetry() {
                                            loadProduct();
                                        }
                                    });
                        } else {
                            showLoadError(message);
                        }
                    }


                    @Override
                    public void onNext(V1LotteryProduct v1Product) {
                        if (isFinishing()) return;
                        if (v1Product != null) {
                            bindProduct(v1Product);
                        }
                    }


                    @Override
                    public void onCompleted() {
                        if (isFinishing()) return;
                        Logger.debug(TAG, "getV1Product onCompleted");
                        dismissProgressDialog();
                        elContainer.showContent();
                        // Completion with no bound product, meaning a null or actSn-less response,
                        // is reported as a load failure.
                        if (productData == null) {
                            showLoadError(null);
                        }
                    }
                });
    }


    private void loadDetail() {
        // The pager is built before the Intent extras are read, so the fragment gets the goodsId
        // value the field holds at that moment.
        initPager();
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("goods_id");
            groupId = getIntent().getStringExtra("p_group_id");
            phaseId = getIntent().getStringExtra("p_phase_id");

            if (!TextUtils.isEmpty(goodsId)) {
                // Product and group requests run at the same time, so their callbacks can arrive
                // in either order.
                loadProduct();
                loadGroupInfo();
                //reportPath:上报path数据
                String path = "pages/details/groups/index?actsn=" + goodsId;
                AnalyticsUtils.reportPath(path);
            } else {
                elContainer.showEmpty(R.string.no_product_detail,
                        R.mipmap.icon_img_null_goods, true);
                // With no goods id an empty page is shown, and making it non-clickable blocks any
                // retry.
                elContainer.setClickable(false);
            }
        }
    }


    public final void loadGroupInfo() {
        // Anonymous users never load group data, so luckyUsers and groupData stay null for them.
        if (!AppConfigStore.getInstance(this).isLoggedIn()) return;
        String token = AppConfigStore.getInstance(this).getToken();
        ApiRequests.getLotteryGroup(token, "v1", groupId, goodsId)
                .subscribe(new BaseHttpResultSubscriber<V1LotteryGroup>() {
                    @Override
                    public void onNext(V1LotteryGroup v1Group) {
                        if (isFinishing()) return;

                        // The group response replaces groupId and luckyUsers; with no members the
                        // method returns before touching the views.
                        if (v1Group.data != null) {
                            luckyUsers = v1Group.data.users;
                            groupId = v1Group.data.groupId;
                            if (luckyUsers == null || luckyUsers.isEmpty()) return;

                            // Hides and stops the lucky hint in case showLuckyHint ran first
                            // because the product response arrived earlier.
                            fl_lottery_hint.setVisibility(View.GONE);
                            fl_lottery_hint.clearAnimation();
                            ll_lottery_group_item.setVisibility(View.VISIBLE);

                            // Appends one flagged placeholder per open seat to the response list,
                            // so the adapter can draw empty slots; for example, 2 members and 3
                            // open seats give 5 entries.
                            if (v1Group.data.remainUserNum > 0) {
                                for (int i = 0; i < v1Group.data.remainUserNum; i++) {
                                    LotteryUserBean to = new LotteryUserBean();
                                    to.flag = true;
                                    luckyUsers.add(to);
                                }
                            }
                            LotteryUserImgAdapter adapter = new LotteryUserImgAdapter(
                                    LotteryDetailActivity.this, luckyUsers);
                            rv_lottery_img.setAdapter(adapter);
                            // With more than 4 entries the list is narrowed to 3 full 35dp avatars
                            // plus 17dp of the fourth, 122dp in total, so the row scrolls
                            // horizontally.
                            if (luckyUsers.size() > 4) {
                                LinearLayout.LayoutParams params =
                                        (LinearLayout.LayoutParams) rv_lottery_img.getLayoutParams();
                                //35为头像宽度。 3为能显示的完全头像个数。 17为第四个头像的出现的部分宽度
                                int imgWidth = StringUtils.dpToPx(LotteryDetailActivity.this, 35) * 3 +
                                        StringUtils.dpToPx(LotteryDetailActivity.this, 17);
                                params.width = imgWidth;
                                rv_lottery_img.setLayoutParams(params);
                            }
                            bindGroupStatus(v1Group.data);
                        }
                    }
                });
    }


    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(LotteryDetailFragment.newInstance(goodsId));

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }


            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        vp_lottery.setAdapter(pagerAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal so the member avatars form one scrollable row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_lottery_img.setLayoutManager(manager);
    }


    /**
     * [微信支付-回调]
     */
    private void initWeChatPay() {
        Logger.debug(TAG, "initWeChatPay");
        // The observable is kept in a field so releaseResources can unregister the same instance.
        weChatSubscription = EventBus.getDefault().observe("wx_pay_notification");
        EventBus.getDefault().register(weChatSubscription, new Action1<Object>() {
            @Override
            public void call(Object msg) {
                if (isFinishing()) return;

                Logger.debug(TAG, "支付回调~~~");

                if (inputActivity != null) {
                    Logger.debug(TAG, "支付回调~~~" + inputActivity.isPaying());
                    // Results are ignored unless the input dialog still flags a payment as in
                    // progress, so one payment is not handled twice; when no dialog exists the
                    // check is skipped.
                    if (!inputActivity.isPaying()) return;

                    inputActivity.setPaying(false);
                    inputActivity.dismissProgressDialog();
                }
                //更新订单列表
                EventBus.getDefault().post("refresh_lottery_order", "");

                // Only Integer messages are acted on: 0 schedules the success screen, -1 and -2
                // show different toasts and open the unpaid order, and any other value does
                // nothing more.
                if (msg instanceof Integer) {
                    int errCode = (Integer) msg;
                    if (errCode == 0) {
                        notifyPaySuccess();
                    } else if (-1 == errCode) {
                        ToastUtil.showShortToast(getString(R.string.pay_error));
                        Logger.debug(TAG, "支付失败");

                        //打开未支付订单界面
                        openOrderDetail(false,false);

                    } else if (-2 == errCode) {
                        ToastUtil.showShortToast(getString(R.string.pay_error2));
                        Logger.debug(TAG, "用户取消支付");

                        //打开未支付订单界面
                        openOrderDetail(false,false);
                    }
                }
            }
        });
    }


    /**
     * 展示抽奖提示信息
     */
    public final void showLuckyHint(int btnWidth) {
        // Skipped once the group has members, so the hint only appears for users not yet shown in
        // a group.
        if (luckyUsers != null && luckyUsers.size() > 0) return;
        // Centres the hint over the part of the button left after btnWidth; for example, a 600px
        // button and a 300px offset give a right margin of 150px.
        int width = ll_lottery_spell.getWidth() - btnWidth;
        //按按钮剩余宽度设置提示信息的右边距
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                fl_lottery_hint.getLayoutParams();
        params.setMargins(0, 0, width / 2, 0);
        fl_lottery_hint.setLayoutParams(params);

        fl_lottery_hint.setVisibility(View.VISIBLE);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.anim_lottery_share2);
        fl_lottery_hint.startAnimation(animation2);
    }


    private void showLoadError(String errorMsg) {
        // Falls back to the no-detail string when no message is given, as when onCompleted finds
        // no product.
        ToastUtil.showShortToast(TextUtils.isEmpty(errorMsg)? getString(R.string
                .no_product_detail) : errorMsg);
        // Sharing is turned off because btnIvShareRight needs the product data.
        ivShareRight.setClickable(false);
        elContainer.showError(R.string.no_product_detail, R.mipmap.img_null_search, true,
                new EmptyLayout.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        loadProduct();
                    }
                });
    }


    /**
     * <支付宝支付结果处理>
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            inputActivity.setPaying(false);

            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is the only one that leads to the success screen; any other
                    // status opens the order as unpaid.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        notifyPaySuccess();
                    } else {
                        Logger.debug(TAG, "支付失败");
                        openOrderDetail(false,false);
                    }
                    break;
            }
        }
    };


    /**
     * <延迟500毫秒自动打开支付成功详情>
     */
    private void notifyPaySuccess() {
        Logger.debug(TAG, "支付线程 成功回调线程~~~" + Thread.currentThread());
        if (handler != null) {
            // The 500ms delay uses the main handler, so releaseResources can still cancel it
            // before it runs.
            handler.postDelayed(paySuccessRunnable, 500);
        }
    }


    public Runnable paySuccessRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "支付成功");
            ToastUtil.showShortToast(getString(R.string.pay_success));
            //打开已支付订单界面
            openOrderDetail(true,true);
        }
    };


    /**
     * 调用支付宝支付
     */
    public void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(LotteryDetailActivity.this);
                // payV2 blocks until the payment UI returns, which is why it runs on its own
                // thread and sends its result map back as message 1.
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
     * 打开订单详情界面
     */
    public final void openOrderDetail(boolean isPaySuccess, boolean isRefresh) {
        Logger.debug(TAG, "支付 startOrderDetail");
        // Does nothing without an input dialog, once finishing, or when the dialog has no order id
        // yet.
        if (inputActivity == null) return;
        if (isFinishing()) return;
        String orderId = inputActivity.getOrderId();
        if (TextUtils.isEmpty(orderId)) return;
        Logger.debug(TAG, "支付 打开支付成功界面");
        Navigator.openOrderDetailWithFlags(this, orderId, isPaySuccess, isRefresh);
    }


    /**
     * 分享产品
     */
    public void btnIvShareRight(View view) {
        if (productData == null) return;
        String thumbnailUrl = productData.shareImage;
        String title = productData.shareText;
        String pagePath = "pages/details/groups/index?actsn=" + productData.actSn;
        // The group id is appended only for group status 2, or for status 6 with a known id; for
        // example, actsn "A1" and group "G9" give
        // "pages/details/groups/index?actsn=A1&groupid=G9".
        if (groupData != null && (groupData.status == 2 ||
                (groupData.status == 6 && !TextUtils.isEmpty(this.groupId)))) {
            pagePath += "&groupid=" + this.groupId;
        }
        DialogShareFragment groupDialog = DialogShareFragment.newInstance(
                title, title, pagePath,
                thumbnailUrl, DialogShareFragment.ShareType.UMMIN);
        groupDialog.setInfoId(productData.actSn);
        groupDialog.show(getFragmentManager(), "btnIvHotelShareRight");
    }


    /**
     * 抽奖详情页-返回
     */
    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }


    /**
     * 抽奖提示下边的查看更多
     */
    public void btnLotteryMore(View view) {
        Navigator.openLotteryChannelList(this);
    }


    /**
     * 底部加入拼团
     */
    public void btnLotterySpell(View view) {
        // Logged-out users are sent to login before the product is checked.
        if (!AppConfigStore.getInstance(this).isLoggedIn()) {
            Navigator.requireLogin(this);
            return;
        }
        if (null == productData) {
            return;
        }
        //其它状态展示隐形产品
        if (productData.status != 1) {
            //隐形产品 没有无法跳转
            if (productData.bindInfo != null
                    && productData.bindInfo.productId != 0
                    && StringUtils.parsePrice(productData.bindInfo.showPrice) != -1) {

                Navigator.openGoodsFrom(this,
                        String.valueOf(productData.bindInfo.productId),
                        "1701000001");

                //上报数据
                AnalyticsUtils.trackActivityClick(this, "308", productData.actSn, productData.actName);
            } else {
                Navigator.openLotteryChannelList(this);
            }
            return;
        }

        AnalyticsUtils.trackEvent(this, "302");
        // The dialog instance is reused, so later taps keep the first phase id and price it was
        // created with.
        if (inputActivity == null) {
            inputActivity = LotteryInputActivity.newInstance(goodsId, productData.phaseId,
                    String.valueOf(productData.showPrice), null, productData.actName);
        }
        inputActivity.showDialogForGroup(groupData, getFragmentManager(), "lotteryInput");
        // Setting the callback on every tap replaces the previous one; the pay info it receives
        // goes straight to payWithAlipay.
        inputActivity.setPayCallback(new PayCallback() {
            @Override
            public void onPayResult(String payInfo) {
                payWithAlipay(payInfo);
            }
        });
    }


    /**
     * 点击隐形产品，跳转到产品详情
     */
    public void btnProductDetail(View view) {
        if (productData == null || productData.bindInfo == null) return;
        // Only a non-zero bound product id opens the goods page; the price is not checked here.
        if (productData.bindInfo.productId != 0) {
            Navigator.openGoodsFrom(this, String.valueOf(productData.bindInfo.productId), "1701000001");
            //上报数据
            AnalyticsUtils.trackActivityClick(this, "308", productData.actSn, productData.actName);
        }
    }
}
