/*
 * Shows the lottery share dialog. newInstance packs the product, phase, group, title, icon and
 * pay-success flag into arguments, and onViewCreated copies them back into fields, loads recent
 * sharers into a flipping list and builds a highlighted hint. Tapping the share image records an
 * analytics event and downloads the share icon off the main thread. It then shares a mini-program
 * page built from productId and groupId through the WeChat API and dismisses the dialog. The root
 * view and user list are kept when the view is recreated. onDestroy stops flipping, cancels both
 * pending requests and detaches the API.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import api.ApiRequests;

import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.bj.developer.lexueying.bean.response.V1LotteryUser;
import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import log.Logger;

import rx.Subscriber;
import rx.Subscription;

import app.util2.AnalyticsUtils;
import app.util2.BitmapFileUtils;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.util2.WxShareUtils;

/**
 * 抽奖分享弹框
 */
public class LotteryShareActivity extends BaseDialogFragment {
    @BindView(R.id.iv_lottery_share)
    ImageView iv_lottery_share;
    @BindView(R.id.vf_lottery_user)
    ViewFlipper vf_lottery_user;
    @BindView(R.id.tv_lottery_hint1)
    TextView tv_lottery_hint1;
    /**
     * Set only when the user request returns a non-empty list. Once set, loadUsers skips the
     * request and only restarts flipping.
     */
    public List<LotteryUserBean> users;

    public String productId;
    public String phaseId;
    public String groupId;

    public String shareTitle;
    public String shareIcon;
    /**
     * Decides which analytics event a share tap records.
     */
    public boolean paySuccessFlag;

    /**
     * Created on the first image result that reaches onNext, then reused; detached in onDestroy.
     */
    public IWXAPI wxApi;
    /**
     * The pending image download. On each share tap it is unsubscribed and then replaced.
     */
    public Subscription subscription;
    /**
     * The pending user request. It is unsubscribed in onDestroy.
     */
    private Subscription userSubscription;
    /**
     * Kept across onCreateView calls so the inflated user rows survive when the dialog's view is
     * recreated.
     */
    public View rootView;


    public LotteryShareActivity() {
        // Required empty public constructor
    }

    @OnClick(R.id.v_lottery_close)
    public void btnClose(View view) {
        dismiss();
    }


    @OnClick(R.id.iv_lottery_share)
    public void btnIvShare(View view) {
        if (paySuccessFlag) {
            //支付成功弹框
            AnalyticsUtils.trackEvent(activity, "304");
        } else {
            AnalyticsUtils.trackEvent(activity, "306");
        }
        // The share title is used as both the title and the description.
        shareWithImage(shareTitle, shareTitle, shareIcon);
    }

    public final void shareWithImage(String title, String content, String imgUrl) {
        // The progress dialog is dismissed in onError and onNext. onCompleted only logs.
        showProgressDialog(true);

        // Cancelling the earlier download stops two quick taps from producing two shares.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // 下载分享图片后分享到微信小程序
        subscription = rx.Observable.create(new rx.Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // Runs on an io thread and emits the downloaded bitmap, which may be null.
                Bitmap bitmap = BitmapFileUtils.downloadBitmap(imgUrl);
                subscriber.onNext(bitmap);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                        Logger.info("LotteryShareActivity", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("LotteryShareActivity", "onError");
                        dismissProgressDialog();
                        ToastUtil.show("下载图片失败");
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        dismissProgressDialog();
                        // A null download falls back to the bundled default share image. The toast
                        // appears only if that decode also yields null, and sharing goes ahead
                        // either way.
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_def);
                        }
                        if (bitmap == null) {
                            ToastUtil.show("获取图片失败");
                        }

                        // The page path carries productId as actsn and groupId as groupid.
                        // Example: productId 12 and groupId 34 give
                        // pages/details/groups/index?actsn=12&groupid=34.
                        String path = "pages/details/groups/index?actsn=" + getProductId(LotteryShareActivity.this) + "&groupid=" + getGroupId(LotteryShareActivity.this);
                        if (getWxApi(LotteryShareActivity.this) == null){
                            setWxApi(LotteryShareActivity.this, WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID"));
                        }
                        WxShareUtils.shareMiniProgram(getWxApi(LotteryShareActivity.this), path, title, content, bitmap);
                        // The dialog closes right after handing the share to WxShareUtils.
                        dismiss();
                    }
                });
    }

    /**
     * Arguments survive fragment recreation, unlike fields. These keys must match the ones read in
     * onViewCreated.
     */
    public static LotteryShareActivity newInstance(String productId, String phaseId, String groupId, String shareTitle, String shareIcon, boolean paySuccessFlag) {
        LotteryShareActivity fragment = new LotteryShareActivity();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("phaseId", phaseId);
        args.putString("groupId", groupId);
        args.putString("shareTitle", shareTitle);
        args.putString("shareIcon", shareIcon);
        args.putBoolean("paySuccessFlag", paySuccessFlag);
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadUsers() {
        // A reused fragment that already holds users still has its rows in the retained rootView,
        // so only flipping is resumed.
        if (users != null && !users.isEmpty()) {
            if (!vf_lottery_user.isFlipping()) {
                vf_lottery_user.startFlipping();
            }
            return;
        }
        // The subscription is kept so onDestroy can cancel a request that is still pending.
        userSubscription = ApiRequests.getLotteryUser("v1", productId, phaseId, 2)
                .subscribe(new BaseHttpResultSubscriber<V1LotteryUser>() {
                    @Override
                    public void onFailure(String code, String msg, Throwable throwable) {
                        super.onFailure(code, msg, throwable);
                    }

                    @Override
                    public void onNext(V1LotteryUser v1LotteryUser) {
                        // A missing or empty list hides the flipper. A failure leaves the flipper
                        // as it is, since onFailure only calls the base handler.
                        if (v1LotteryUser.data != null && !v1LotteryUser.data.isEmpty()) {
                            users = v1LotteryUser.data;
                            for (LotteryUserBean user : users) {
                                View v = LayoutInflater.from(activity).inflate(R.layout.item_lottery_spell_user2, null);
                                TextView tv_lottery_hint2 = (TextView) v.findViewById(R.id.tv_lottery_hint2);
                                String hint1 = getString(R.string.tv_lottery26, user.nickname);
                                String hint2 = String.valueOf(user.shareNum);
                                String hint3 = getString(R.string.tv_lottery27);
                                // Example: a hint1 of length 6 and a shareNum of 12 give a first
                                // red span from index 5 to 8, covering the last character of hint1
                                // plus the number. The second red span runs from the end of hint3
                                // to the end of the string, covering desc.
                                String stringHint = hint1 + hint2 + hint3 + user.desc;
                                SpannableStringBuilder builder = new SpannableStringBuilder(stringHint);
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)), hint1.length() - 1, hint1.length() + hint2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)), hint1.length() + hint2.length() + hint3.length(), stringHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_lottery_hint2.setText(builder);
                                vf_lottery_user.addView(v);
                            }
                        } else {
                            vf_lottery_user.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window animation is set each time the view is created, before the view exists.
        getDialog().getWindow().setWindowAnimations(R.style.PopAnimStyle);
        // A retained root view is first removed from its old parent, since a view can have only
        // one parent. It is inflated only once.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.activity_lottery_share, container);
        }
        // Binding runs on every view creation so the fields point at the current root's views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (vf_lottery_user != null) vf_lottery_user.stopFlipping();
        super.onDestroy();
        // Both requests are cancelled so their callbacks do not touch views or dismiss a destroyed
        // dialog.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (userSubscription != null) {
            userSubscription.unsubscribe();
        }
        if (wxApi != null) wxApi.detach();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // Transparent window background with a 0.9 dim. Width -1 and height -2 are
            // MATCH_PARENT and WRAP_CONTENT.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setDimAmount(0.9f);
            window.setLayout(-1, -2);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read before loadUsers because the request uses productId and phaseId.
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
            phaseId = getArguments().getString("phaseId");
            groupId = getArguments().getString("groupId");
            shareTitle = getArguments().getString("shareTitle");
            shareIcon = getArguments().getString("shareIcon");
            paySuccessFlag = getArguments().getBoolean("paySuccessFlag");
        }

        loadUsers();
        String content1 = getString(R.string.tv_lottery24);
        // The count is the fixed value 1. The color and size spans start one character before it,
        // so the last character of content1 and the 1 are styled together. Example: a content1 of
        // length 4 spans indices 3 to 5.
        String content2 = String.valueOf(1);
        String content3 = getString(R.string.tv_lottery25);
        String stringHint = content1 + content2 + content3;
        SpannableStringBuilder builder = new SpannableStringBuilder(stringHint);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF7186)), content1.length() - 1, content1.length() + content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(StringUtils.toPx(getActivity(), 20)), content1.length() - 1, content1.length() + content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_lottery_hint1.setText(builder);
    }

    /**
     * Static accessors used from the anonymous subscriber in shareWithImage. The setters return
     * the value just stored.
     */
    public static List<LotteryUserBean> getUsers(LotteryShareActivity shareActivity) {
        return shareActivity.users;
    }

    public static List<LotteryUserBean> setUsers(LotteryShareActivity shareActivity, List<LotteryUserBean> users) {
        shareActivity.users = users;
        return shareActivity.users;
    }

    public static String getProductId(LotteryShareActivity shareActivity) {
        return shareActivity.productId;
    }

    public static String getGroupId(LotteryShareActivity shareActivity) {
        return shareActivity.groupId;
    }

    public static IWXAPI getWxApi(LotteryShareActivity shareActivity){
        return shareActivity.wxApi;
    }

    public static IWXAPI setWxApi(LotteryShareActivity shareActivity, IWXAPI iwxapi){
        shareActivity.wxApi = iwxapi;
        return shareActivity.wxApi;
    }
}
