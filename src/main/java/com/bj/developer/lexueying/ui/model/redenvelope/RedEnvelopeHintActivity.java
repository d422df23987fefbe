/*
 * Dialog fragment that tells the user a red envelope is available and lets them share it to WeChat
 * as a mini program card. newInstance packs the share id, display price, title and icon URL into
 * the arguments. onCreateDialog inflates and binds the view, reads those arguments back and
 * colours the price part of the title. Tapping share downloads the icon on an IO thread, then on
 * the main thread builds a mini program path from the share id and passes it, the title and a
 * thumbnail to WxShareUtils. onStart stretches the window to the screen size, and onDestroy
 * cancels any pending download and detaches the WeChat API.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.util2.BitmapFileUtils;
import app.util2.ToastUtil;
import app.util2.WxShareUtils;

public class RedEnvelopeHintActivity extends BaseDialogFragment {
    public View dialogView;
    @BindView(R.id.tv_red_title)
    TextView tv_red_title;

    public String shareBonusId;//用户分享编号
    public String shareTitle;//分享的标题
    public String shareIcon;//分享的图片
    /**
     * Created on the first share that reaches onNext, reused by later shares and detached in
     * onDestroy.
     */
    public IWXAPI wxApi;
    /**
     * Holds the current download; a new share cancels the previous one, so at most one is active.
     */
    public Subscription shareSubscription;


    /**
     * The keys written here must match the ones onCreateDialog reads. Note that the share id is
     * stored under "userShareBonusId".
     */
    public static RedEnvelopeHintActivity newInstance(String shareBonusId,String showPrice, String shareTitle, String shareIcon) {
        RedEnvelopeHintActivity fragment = new RedEnvelopeHintActivity();
        Bundle args = new Bundle();
        args.putString("userShareBonusId", shareBonusId);
        args.putString("showPrice", showPrice);
        args.putString("shareTitle", shareTitle);
        args.putString("shareIcon", shareIcon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog. Otherwise the window takes
        // the full display size in pixels, for example 1080 by 1920, over a transparent
        // background.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            getDialog().getWindow().setLayout(width, height);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stores the host in the inherited activity field, which the share callback later uses to
        // create the WeChat API.
        activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialog = inflater.inflate(R.layout.dialog_red_envelope, null);

        ButterKnife.bind(this, dialog);
        Bundle bundle = getArguments();
        // When there are no arguments or the price is empty, the title keeps whatever the layout
        // gives it.
        String showPrice = null;
        if (bundle != null) {
            shareBonusId = bundle.getString("userShareBonusId");
            shareTitle = bundle.getString("shareTitle");
            shareIcon = bundle.getString("shareIcon");
            showPrice = bundle.getString("showPrice");
        }
        if (!TextUtils.isEmpty(showPrice)) {
            String text1 = getString(R.string.red_p_hint1);
            String text2 = getString(R.string.red_p_hint2, showPrice);
            String text3 = getString(R.string.red_p_hint12);
            SpannableStringBuilder spaned = new SpannableStringBuilder(text1 + text2 + text3);

            Resources res = getResources();
            // The red span covers only the text2 range. For example, if text1 is 5 characters and
            // text2 is 4, characters 5 to 8 of the combined string are coloured.
            int color2 = res.getColor(R.color.c_FF3232);
            // 价格部分标红
            spaned.setSpan(new ForegroundColorSpan(color2), text1.length(), text1.length() + text2.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_red_title.setText(spaned);
        }
        builder.setView(dialog);
        return builder.create();
    }


    @OnClick(R.id.iv_red_close)
    public void btnClose2(View view1) {
        dismiss();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.tv_red_share)
    public void btnRedSend(View view1) {
        // Without an icon URL the tap does nothing and gives no feedback.
        if (TextUtils.isEmpty(shareIcon)) return;
        shareToWeChat(shareTitle, shareTitle, shareIcon);
    }

    /**
     * The caller passes shareTitle as both orderName and shareDesc, so the card's title and
     * description are the same.
     */
    private void shareToWeChat(final String orderName, final String shareDesc, final String imageUrl) {
        // The progress dialog shown here is dismissed in either onError or onNext.
        showProgressDialog(true);
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        shareSubscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // Emits one bitmap, which may be null; a null bitmap is handled in onNext rather
                // than as an error.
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
                        Bitmap thumbBmp = bitmap;
                        // A null download falls back to the bundled default image. If that decode
                        // also yields null, a toast is shown and the share call below still runs.
                        if (thumbBmp == null) {
                            // 没有图标时用默认图片替代
                            thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_def2);
                        }
                        if (thumbBmp == null) {
                            ToastUtil.showShortToast("获取图片失败");
                        }

                        // With shareBonusId "A1" the path becomes
                        // "/pages/widget/hongbao/index?userShareBonusSn=A1".
                        String path = "/pages/widget/hongbao/index?userShareBonusSn=" + shareBonusId;
                        if (wxApi == null) {
                            wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
                        }
                        WxShareUtils.shareMiniProgram(wxApi, path, orderName, shareDesc, thumbBmp);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending download from delivering into onNext after the fragment is
        // destroyed.
        if (shareSubscription != null) shareSubscription.unsubscribe();
        if (wxApi != null) wxApi.detach();
    }
}
