/*
 * Shows the result of opening a shared red envelope: the bonus serial number is read from the
 * launching Intent, sent with the user token to the share-bonus request, and the response decides
 * between the amount panel and the no-envelope panel. The response is kept in shareBonus so that a
 * later share tap can take its share text, image and user serial number from it. Sharing loads the
 * image on a background thread, falls back to a bundled picture when the load yields null, and
 * sends a mini-program share whose path carries that serial number. The image subscription and the
 * WeChat API handle are released in onDestroy.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ShareBonus;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import log.Logger;

import rx.Subscriber;

import app.util2.AppConfigStore;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.util2.WxShareUtils;
import app.util2.BitmapFileUtils;

/**
 * 拆红包页面
 */
public class RedEnvelopeInActivity extends AppBaseActivity {

    /**
     * Views filled in by RedEnvelopeInActivity_ViewBinding from the layout; they are null again
     * after that binding is unbound.
     */
    @BindView(R.id.v_common_line)
    View v_common_line;
    @BindView(R.id.el_red)
    EmptyLayout el_red;
    @BindView(R.id.rlTopCommonTitle)
    RelativeLayout rlTopCommonTitle;
    @BindView(R.id.iv_comment_back)
    ImageView iv_comment_back;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tv_red_title1)
    TextView tv_red_title1;
    @BindView(R.id.tv_red_title2)
    TextView tv_red_title2;

    /**
     * rl_red_no and ll_red_yes are the two result panels; setNoRedEnvelopeView shows the first and
     * hides the second, while showShareBonus only ever turns the second on.
     */
    @BindView(R.id.rl_red_no)
    RelativeLayout rl_red_no;
    @BindView(R.id.ll_red_yes)
    LinearLayout ll_red_yes;
    @BindView(R.id.tv_red_share)
    TextView tv_red_share;

    /**
     * Taken from the Intent extra "bonusSn"; null when the extra is absent, and passed to the
     * request unchanged.
     */
    public String bonusSn;
    /**
     * Last value given to showShareBonus, even one later shown as no envelope; btnRedShare reads
     * its share data from here, so a tap before any response arrives does nothing.
     */
    public V1ShareBonus shareBonus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope_in;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        // The shared title bar is restyled to sit over a transparent status bar: dark bold title,
        // a red-page back icon, a transparent background and no divider line.
        UiTools.setTransparentStatusBar(getWindow());
        tvCommonTitle.setText(getString(R.string.app_name));
        tvCommonTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvCommonTitle.setTextColor(getResources().getColor(R.color.c_353535));
        iv_comment_back.setImageResource(R.mipmap.ic_red_back);
        rlTopCommonTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        v_common_line.setVisibility(View.GONE);

    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        // Loading starts only when an Intent is present, so bonusSn is always read before the
        // request is built.
        if (getIntent() != null) {
            bonusSn = getIntent().getStringExtra("bonusSn");
            loadShareBonus();
        }
    }

    /**
     * 获取分享的红包
     */
    public void loadShareBonus() {
        // The loading state covers the page until one of the two callbacks calls showContent.
        el_red.showLoading(R.string.listview_loading, R.drawable.progressbar,false);
        String userToken = AppConfigStore.getInstance(RedEnvelopeInActivity.this).getToken();
        ApiRequests.getShareBonus(userToken, "v1", null ,bonusSn)
                .subscribe(new BaseHttpResultSubscriber<V1ShareBonus>(RedEnvelopeInActivity.this) {
                    @Override
                    public void onFailure(String code, String message, Throwable e) {
                        // A response may arrive after the activity has begun finishing; touching
                        // its views is skipped then.
                        if(isFinishing()) {
                            return;
                        }
                        el_red.showContent();
                        // Every failure, whatever its code or message, is shown as the no-envelope
                        // panel.
                        setNoRedEnvelopeView();
                    }

                    @Override
                    public void onNext(V1ShareBonus bonus) {
                        if(isFinishing()) {
                            return;
                        }
                        el_red.showContent();
                        showShareBonus(bonus);
                    }
                });
    }

    /**
     * 显示没有红包的视图
     */
    public final void setNoRedEnvelopeView() {
        rl_red_no.setVisibility(View.VISIBLE);
        ll_red_yes.setVisibility(View.GONE);
    }

    /**
     * 显示领取的红包金额
     * @param bonus 分享的红包数据
     */
    public final void showShareBonus(V1ShareBonus bonus) {
        // Stored before any check so that a share tap uses exactly what was last received.
        this.shareBonus = bonus;
        if(bonus != null && bonus.data != null){
            //如果状态不对 也是没有红包了
            V1ShareBonus.RedShareBonus data = bonus.data;
            int status = data.status;
            // Only statuses 1, 101 and 102 count as an envelope; any other status, a null response
            // or null data leads to the no-envelope panel, and 101 and 102 differ from 1 only in
            // the first title text.
            if(status ==1 || status == 101 || status ==102){
                if(status == 101 || status ==102){
                    tv_red_title1.setText(getString(R.string.red_p_hint13));
                }
                String showPrice = bonus.data.showPrice;
                // With an empty price neither panel's visibility is changed here, so the layout's
                // defaults stay.
                if(!TextUtils.isEmpty(showPrice)){
                    ll_red_yes.setVisibility(View.VISIBLE);
                    String str1 = getString(R.string.red_p_hint8);
                    String str2 = getString(R.string.red_p_hint9);
                    SpannableStringBuilder spannableSb = new SpannableStringBuilder(str1 + showPrice + str2);
                    // Both spans cover only the price: with a 4-character str1 and showPrice
                    // "8.88" they run from index 4 to 8, leaving the text around it in the view's
                    // own style.
                    spannableSb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)), str1.length(), str1.length() + showPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // AbsoluteSizeSpan with one argument takes pixels, so 20dp is converted first.
                    spannableSb.setSpan(new AbsoluteSizeSpan(StringUtils.dip2px(this, 20)), str1.length(), str1.length() + showPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_red_title2.setText(spannableSb);
                    // The share button is animated only when an amount is shown.
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_lottery_share);
                    tv_red_share.startAnimation(animation);
                }
            }else{
                setNoRedEnvelopeView();
            }
        }else{
            setNoRedEnvelopeView();
        }
    }

    /**
     * Bound through the ivCommonTitleBack id by the view binding, which debounces the tap.
     */
    @OnClick({R.id.ivCommonTitleBack})
    public void btnIvCommonTitleBack(View view){
        finish();
    }

    /**
     * Closes the page just like the back button.
     */
    public void btnMoreActivity(View view){
        finish();
    }

    /**
     * Each level of the nested data must be non-null, otherwise the tap is ignored without
     * feedback; the share text is passed as both title and description.
     */
    public void btnRedShare(View view){
        if(shareBonus != null){
            V1ShareBonus.RedShareBonus red = shareBonus.data;
            if(red != null){
                V1ShareBonus.ShareInfo shareInfo = red.shareInfo;
                if(shareInfo != null){
                    shareRedEnvelope(shareInfo.shareText,shareInfo.shareText,shareInfo.shareImage,red.userShareBonusSn);
                }
            }
        }
    }

    /**
     * Created on the first share and reused afterwards; detached in onDestroy.
     */
    public IWXAPI wxApi;

    public final void shareRedEnvelope(final String title, final String description, final String imageUrl, final String userShareBonusSn) {
        showProgressDialog(true);
        // An image load still pending from an earlier tap is cancelled, so only the latest tap
        // leads to a share.
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = rx.Observable.create(new rx.Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        // Runs on the io scheduler; an exception thrown by loadBitmap reaches
                        // onError instead of onNext.
                        subscriber.onNext(BitmapFileUtils.loadBitmap(imageUrl));
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {
                        Logger.debug("LotteryShareActivity", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("LotteryShareActivity", "onError");
                        // A failed load closes the progress dialog and shows a toast, and no share
                        // is sent.
                        dismissProgressDialog();
                        ToastUtil.showShortToast("下载图片失败");
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        dismissProgressDialog();
                        if(bitmap == null) {
                            // A null bitmap from the loader is replaced by the bundled default
                            // share picture.
                            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_def2);
                        }
                        if(bitmap ==null){
                            ToastUtil.showShortToast("获取图片失败");
                        }

                        // For userShareBonusSn "abc" the mini-program path becomes
                        // /pages/widget/hongbao/index?userShareBonusSn=abc.
                        String path = "/pages/widget/hongbao/index?userShareBonusSn="+userShareBonusSn;
                        if(wxApi == null) {
                            wxApi = WXAPIFactory.createWXAPI(RedEnvelopeInActivity.this, "YOUR_WECHAT_APP_ID");
                        }
                        WxShareUtils.shareMiniProgram(wxApi,path, title, description, bitmap);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelling the subscription stops a pending image callback from reaching a destroyed
        // activity; wxApi is only non-null if a share was attempted.
        super.onDestroy();
        if(subscription != null) {
            subscription.unsubscribe();
        }
        if(wxApi!=null){
            wxApi.detach();
        }
    }


}
