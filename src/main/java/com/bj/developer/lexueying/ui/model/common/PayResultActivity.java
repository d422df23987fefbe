/*
 * Shows the screen reached after a successful payment. It fills its optional sections from network
 * calls that run independently of each other. onAllReady reads the order and distribution values
 * from the launching Intent. If a leid is present, it fetches the share URL and renders the
 * commission text. After queued UI work, it loads a lottery list and checks for a share bonus to
 * show as a dialog. Each response callback checks isFinishing before touching views. The share
 * buttons download an image off the main thread and pass it to WeChat share helpers through one
 * lazily created IWXAPI, which onDestroy detaches.
 */
package com.bj.developer.lexueying.ui.model.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1Config;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1ShareBonus;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.model.redenvelope.RedEnvelopeHintActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.home.adapter.LotteryMultiTypeAdapter;

import app.config2.ServerUrls;

import java.util.List;

import rx.schedulers.Schedulers;

import app.home.adapter.RecommendGoodsAdapter;

import rx.Observable;

import rx.Subscriber;

import log.Logger;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.BitmapFileUtils;
import app.util2.Navigator;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.util2.WxShareUtils;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 支付结果界面
 */

public class PayResultActivity extends AppBaseActivity {

    /**
     * Assigned by PayResultActivity_ViewBinding and set back to null by its unbind, so these are
     * only usable between those two calls.
     */
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tvCommonRight)
    TextView tvCommonRight;
    @BindView(R.id.tvPRPayWay)
    TextView tvPRPayWay;
    @BindView(R.id.tvPayYuan)
    TextView tvPayYuan;
    @BindView(R.id.tvPRPrice)
    TextView tvPRPrice;
    @BindView(R.id.tvPRWarn)
    TextView tvPRWarn;
    @BindView(R.id.ll_user_splendid)
    LinearLayout ll_user_splendid;
    @BindView(R.id.xrv_user_recommend)
    RecyclerView xrv_user_recommend;
    @BindView(R.id.ll_dist_item)
    LinearLayout ll_dist_item;
    @BindView(R.id.tv_dist_content)
    TextView tv_dist_content;
    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @BindView(R.id.tvPRBackFirst)
    TextView tvPRBackFirst;

    /**
     * Read from the "order_id" extra; when empty, both showShareBonus and the look-order click do
     * nothing.
     */
    public String orderId;

    /**
     * Read from extras and used by the first share button: the text becomes both title and
     * description, and distImage is the image URL to download.
     */
    public String distText;
    public String distImage;
    public String productId;
    /**
     * A non-empty value turns on the distribution section, and the value is also written into the
     * mini-program page path when sharing.
     */
    public String leid;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity.
     */
    public Handler handler = new Handler();
    /**
     * Created on the first share, reused by later shares, and detached in onDestroy.
     */
    public IWXAPI wxApi;
    /**
     * Filled asynchronously by loadDistShareUrl; until that response arrives, the second share
     * button shows a toast instead of sharing.
     */
    public String distShareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log("PayResultActivity", "支付-----支付成功界面 创建");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("PayResultActivity", "支付-----支付成功界面 销毁");
        // Stays null if the user never shared, so there is nothing to detach.
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
            productId = getIntent().getStringExtra("productId");
            leid = getIntent().getStringExtra("leid");
            distText = getIntent().getStringExtra("distText");
            distImage = getIntent().getStringExtra("distImage");
            // Defaults to 0 when the extra is absent; only the value 1 changes behaviour.
            need2Remark = getIntent().getIntExtra("need2Remark", 0);
        }
        // A value of 1 relabels the back button, and btnTvPRBackFirst checks the same flag to open
        // a web page instead of the home tab.
        if (need2Remark==1){
            tvPRBackFirst.setText(getString(R.string.order_error6));
        }

        if (!TextUtils.isEmpty(leid)) {
            loadDistShareUrl(leid);
            showDistCommission();
        }

        // View.post runs the outer Runnable on the UI thread after the decor view is attached; the
        // inner handler.post queues it again behind messages already pending, so the lottery and
        // bonus requests start after that earlier UI work.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadLotteryList();
                        showShareBonus();
                    }
                });
            }
        });

    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        AnalyticsUtils.trackEvent(this, "90");
        tvCommonTitle.setText(getString(R.string.pay_success));
        tvCommonRight.setVisibility(View.VISIBLE);
        tvCommonRight.setText(getString(R.string.finish));
        // Starts as a two-column grid; the lottery path keeps this manager, while
        // loadRecommendGoods swaps in a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(PayResultActivity.this, 2);
        xrv_user_recommend.setLayoutManager(layoutManager);
        xrv_user_recommend.setNestedScrollingEnabled(false);
    }

    /**
     * Requests the product config with the stored token, leid and productId, and keeps only
     * distShareUrl. No onFailure override is present, so failures are left to
     * BaseHttpResultSubscriber and the field stays null.
     */
    private void loadDistShareUrl(String leid) {
        String token = AppConfigStore.getInstance(this).getToken();
        ApiRequests.getProductConfig(token, "v1", leid, productId)
                .subscribe(new BaseHttpResultSubscriber<V1Config>() {
                    @Override
                    public void onNext(V1Config v1Config) {
                        // The response can arrive after the user has closed the screen; returning
                        // early avoids updating a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        if (v1Config != null && v1Config.data != null) {
                            distShareUrl = v1Config.data.distShareUrl;
                        }
                    }
                });
    }

    /**
     * Asks for the first page of 20 selected goods. A non-empty list is shown as a vertical list.
     * A failure, a null body or an empty list falls back to loadLotteryList instead, so only one
     * of the two adapters ends up on the RecyclerView.
     */
    private void loadRecommendGoods() {
        int currentPage = 1;
        int pageSize = 20;
        ApiRequests.getIndexSelected("v1", "indexselected", currentPage, pageSize, null, "1", 0.0, 0.0)
                .subscribe(new BaseHttpResultSubscriber<V1IndexSelected>() {
                    @Override
                    public void onFailure(String code, String msg, Throwable t) {
                        super.onFailure(code, msg, t);
                        if (isFinishing()) {
                            return;
                        }
                        loadLotteryList();
                    }

                    @Override
                    public void onNext(V1IndexSelected v1IndexSelected) {
                        if (isFinishing()) {
                            return;
                        }
                        if (v1IndexSelected != null && v1IndexSelected.data != null) {
                            List<GoodsItem> goods = v1IndexSelected.data.list;
                            if (goods != null && !goods.isEmpty()) {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(PayResultActivity.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                xrv_user_recommend.setLayoutManager(layoutManager);
                                xrv_user_recommend.setNestedScrollingEnabled(false);
                                // The cast relies on the RecyclerView's parent being a
                                // LinearLayout; the 10dp top margin is written into the existing
                                // params object.
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) xrv_user_recommend.getLayoutParams();
                                int marginTop = getResources().getDimensionPixelSize(R.dimen.size_10dp);
                                layoutParams.setMargins(0, marginTop, 0, 0);
                                ll_user_splendid.setVisibility(View.VISIBLE);
                                tv_recommend_title.setText(getString(R.string.tv_2));
                                xrv_user_recommend.setVisibility(View.VISIBLE);
                                RecommendGoodsAdapter goodsAdapter = new RecommendGoodsAdapter(PayResultActivity.this, goods);
                                xrv_user_recommend.setAdapter(goodsAdapter);
                                // Returning here skips the lottery fallback below, which runs only
                                // when no goods were shown.
                                return;
                            }
                        }
                        loadLotteryList();
                    }
                });
    }

    /**
     * Fetches the lottery home list and passes it through UiTools.fillLotteryList. Only a
     * non-empty result reveals the section; on failure or an empty list, the section keeps its
     * earlier visibility.
     */
    private void loadLotteryList() {
        ApiRequests.getLotteryHome("v1", "")
                .subscribe(new BaseHttpResultSubscriber<V1LotteryList>() {
                    @Override
                    public void onNext(V1LotteryList v1LotteryList) {
                        if (isFinishing()) {
                            return;
                        }
                        if (v1LotteryList != null && v1LotteryList.data != null) {
                            List<V1LotteryList.LotteryBean> filledList = UiTools.fillLotteryList(v1LotteryList.data.list);
                            if (filledList != null && !filledList.isEmpty()) {
                                ll_user_splendid.setVisibility(View.VISIBLE);
                                LotteryMultiTypeAdapter adapter = new LotteryMultiTypeAdapter(PayResultActivity.this, filledList);
                                adapter.setSourceKey("95");
                                xrv_user_recommend.setAdapter(adapter);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.tvCommonRight)
    public void btnTvCommonRight(View view) {
        finish();
    }

    public int need2Remark=0;

    @OnClick(R.id.tvPRBackFirst)
    public void btnTvPRBackFirst(View v) {
        // The order id and login token travel in the URL, so the page can identify the order
        // without another lookup.
        if (need2Remark==1){//如果该订单需要备注留言信息，则携带参数到h5界面；
            String token = AppConfigStore.getInstance(this).getToken();
            String url=ServerUrls.getMeansUrl(orderId,token);
            Navigator.openWebPage(this,url,getString(R.string.order_error6),true);
            return;
        }
        AnalyticsUtils.trackEvent(this, "92");
        Navigator.openMainHomeTab(this);
    }

    @OnClick(R.id.tvPRLookOrder)
    public void btnTvPRLookOder(View v) {
        // Without an order id there is no detail page to open, so the click is ignored.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        AnalyticsUtils.trackEvent(this, "91");
        Navigator.openOrderDetailWeb(this, orderId);
        // Closing this screen after navigating means Back from the order detail does not return to
        // the payment result.
        finish();
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    /**
     * Asks the server for a share bonus tied to this order. A dialog is shown only when the
     * response carries shareInfo; it is built from the bonus serial number, the displayed price
     * and the share text and image.
     */
    public void showShareBonus() {
        if (TextUtils.isEmpty(orderId)) {
            return;//无订单号，直接忽略
        }
        String token = AppConfigStore.getInstance(this).getToken();
        ApiRequests.getShareBonus(token, "v1", orderId, null)
                .subscribe(new BaseHttpResultSubscriber<V1ShareBonus>(this) {
                    @Override
                    public void onNext(V1ShareBonus v1ShareBonus) {
                        if (isFinishing()) {
                            return;
                        }
                        if (v1ShareBonus != null && v1ShareBonus.data != null) {
                            V1ShareBonus.RedShareBonus data = v1ShareBonus.data;
                            if (data.shareInfo != null) {
                                RedEnvelopeHintActivity shareRedActivity = RedEnvelopeHintActivity.newInstance(
                                        data.userShareBonusSn, data.showPrice, data.shareInfo.shareText, data.shareInfo.shareImage);
                                // Uses the platform fragment manager with tag "redPackets", so the
                                // dialog is found under that tag if it needs to be looked up
                                // later.
                                shareRedActivity.showDialog(getFragmentManager(), "redPackets");
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.tv_dist_share)
    public void btnIvShare(View view) {
        // Sends a mini-program card whose thumbnail is downloaded from distImage.
        shareToWeChat(distText, distText, distImage, false);
    }

    @OnClick(R.id.tv_dist_share2)
    public void btnIvShare2(View view) {
        // distShareUrl comes from an asynchronous request, so a tap before it returns (or after it
        // failed) shows a hint instead.
        if (TextUtils.isEmpty(distShareUrl)) {
            ToastUtil.showShortToast(getString(R.string.dist_hint10));
            return;
        }
        shareToWeChat(distText, distText, distShareUrl, true);
    }

    /**
     * Downloads imageUrl on the io scheduler and delivers the result on the main thread. The
     * progress dialog opened here is closed in either onNext or onError. A null download result is
     * not treated as an error; onNext substitutes the bundled default icon.
     */
    public final void shareToWeChat(final String title, final String desc, final String imageUrl, final boolean isPyq) {
        showProgressDialog(true);
        // Cancels a share still downloading, so only the most recent tap reaches WeChat and its
        // callbacks.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                subscriber.onNext(BitmapFileUtils.downloadBitmap(imageUrl));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                        Logger.log("LotteryShareActivity", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log("LotteryShareActivity", "onError");
                        dismissProgressDialog();
                        ToastUtil.showShortToast("下载图片失败");
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        dismissProgressDialog();
                        if (bitmap == null) {
                            // Falls back to the bundled share icon when the download yielded no
                            // bitmap.
                            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_def);
                        }
                        if (bitmap == null) {
                            ToastUtil.showShortToast("获取图片失败");
                        }
                        // String concatenation writes "null" into the path when productId or leid
                        // is null.
                        String path = "pages/information/index?id=" + productId + "&leid=" + leid;
                        if (wxApi == null) {
                            wxApi = WXAPIFactory.createWXAPI(PayResultActivity.this, "YOUR_WECHAT_APP_ID");
                        }
                        // false sends a mini-program card, true shares to the timeline; both calls
                        // receive the same path, title and description.
                        if (!isPyq) {
                            WxShareUtils.shareMiniProgram(wxApi, path, title, desc, bitmap);
                        } else {
                            WxShareUtils.shareImageToTimeline(wxApi, path, title, desc, bitmap);
                        }
                    }
                })
        ;
    }

    /**
     * Builds the commission text from five string resources and shows the distribution section
     * only when the "distCommission" extra is non-empty. The local distText shadows the field of
     * the same name and is not stored.
     */
    public final void showDistCommission() {
        String distText = null;
        if (getIntent() != null) {
            distText = getIntent().getStringExtra("distCommission");
        }
        if (TextUtils.isEmpty(distText)) {
            return;
        }
        String hint1 = getString(R.string.dist_hint9);
        String hint2 = getString(R.string.dist_hint2, distText);
        String hint3 = getString(R.string.dist_hint3);
        String hint4 = getString(R.string.dist_hint4);
        String hint5 = getString(R.string.dist_hint5);
        ll_dist_item.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(hint1 + hint2 + hint3 + hint4 + hint5);
        // The span covers exactly hint2, the part carrying the commission. For example, if hint1
        // has 4 characters and hint2 has 6, red and 13-size text apply to indices 4 to 10.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)),
                hint1.length(), hint1.length() + hint2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan is created with dip=false, so the size must already be in pixels, hence
        // the conversion of 13.
        int fontSize = StringUtils.toPx(PayResultActivity.this, 13);
        builder.setSpan(new AbsoluteSizeSpan(fontSize, false),
                hint1.length(), hint1.length() + hint2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // hint4 starts after the first three parts; with lengths 4, 6 and 3 it starts at index 13
        // and is coloured red as well.
        int strStart = hint1.length() + hint2.length() + hint3.length();
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)),
                strStart, strStart + hint4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_dist_content.setText(builder);
    }



}
