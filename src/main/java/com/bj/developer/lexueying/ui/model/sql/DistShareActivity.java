/*
 * Shows a dialog for sharing a distribution item through WeChat, either as a mini program card or
 * through WxShareUtils.shareImageToTimeline. newInstance packs the ids, texts, commission and two
 * image URLs into the fragment arguments. onCreateView inflates or reuses the layout and binds
 * views. onViewCreated copies the arguments into fields and builds the highlighted commission
 * hint, and onStart makes the window transparent and full width. Each share button calls
 * loadAndShare, which downloads the image on an IO thread, hands the bitmap to WxShareUtils on the
 * main thread and closes the dialog; onDestroy releases the download subscription and the WeChat
 * API handle.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import log.Logger;

import rx.Subscriber;
import rx.Subscription;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import app.util2.AnalyticsUtils;
import app.util2.BitmapFileUtils;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.util2.WxShareUtils;

public class DistShareActivity extends BaseDialogFragment {
    @BindView(R.id.tv_dist_share)
    TextView tv_dist_share;
    /**
     * Holds the latest image download. loadAndShare cancels it before starting another, and
     * onDestroy cancels it so no callback runs against a destroyed dialog.
     */
    public Subscription subscription;
    /**
     * Created on the first share, reused for later ones, and detached in onDestroy.
     */
    public IWXAPI wxApi;
    /**
     * These share fields are filled from the arguments in onViewCreated. If no arguments were set
     * they stay null, and string concatenation then puts the text null into the share path.
     */
    public String leId;
    public String sharePath;
    public String distImage;
    public String distImage2;
    public String distText;
    /**
     * Kept across view recreations so onCreateView can reattach the same inflated layout instead
     * of inflating it again.
     */
    public View rootView;

    /**
     * Creates the dialog with the share data passed in its arguments.
     */
    public static DistShareActivity newInstance(String leId, String sharePath, String commission, String shareText, String shareImage, String shareImage2) {
        DistShareActivity fragment = new DistShareActivity();
        // These keys must match the ones read in onViewCreated. The commission is read there only
        // to build the hint and is not kept in a field.
        Bundle args = new Bundle();
        args.putString("leid", leId);
        args.putString("sharePath", sharePath);
        args.putString("distCommission", commission);
        args.putString("distText", shareText);
        args.putString("distImage", shareImage);
        args.putString("distImage2", shareImage2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A public no-argument constructor lets the framework recreate the fragment; all state comes
     * back through the arguments bundle.
     */
    public DistShareActivity() {
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String commission = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            leId = bundle.getString("leid");
            sharePath = bundle.getString("sharePath");
            commission = bundle.getString("distCommission");
            distText = bundle.getString("distText");
            distImage = bundle.getString("distImage");
            distImage2 = bundle.getString("distImage2");
        }
        // Without a commission the hint keeps the layout's own text. The share fields above are
        // already set, so sharing still works.
        if (TextUtils.isEmpty(commission)) {
            return;
        }
        String addContent = getString(R.string.dist_hint7);
        String libi = getString(R.string.red_p_hint2, commission);
        String addConten2 = getString(R.string.dist_hint8);
        // The hint is three resource strings joined together, and the middle one is formatted with
        // the commission.
        String content = addContent + libi + addConten2;
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // The span starts at the last character of the first string and ends after the commission
        // string. For example, a 6-character first part and a 5-character middle part give indexes
        // 5 to 11.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)), addContent.length() - 1, addContent.length() + libi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same range is enlarged to 14sp, converted to pixels for the current display.
        style.setSpan(new AbsoluteSizeSpan(StringUtils.spToPx(getActivity(), 14)), addContent.length() - 1, addContent.length() + libi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_dist_share.setText(style);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so the window changes
        // are skipped in that case.
        if (dialog != null) {
            Window window = dialog.getWindow();
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            // With a transparent window background only the layout's own background is drawn. The
            // dialog fills the width and wraps its content height.
            window.setBackgroundDrawable(colorDrawable);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.v_lottery_close)
    public void btnClose(View view) {
        dismiss();
    }

    @OnClick(R.id.ivShareClose)
    public void btnClose2(View view) {
        dismiss();
    }

    @OnClick(R.id.iv_dist_share)
    public void btnIvShare(View view) {
        AnalyticsUtils.trackEvent(activity, "400");
        // The first button shares distText as both title and description with the first image. Its
        // isTimeline is false, so the mini program share path is taken.
        loadAndShare(distText, distText, distImage, false);
    }

    @OnClick(R.id.iv_dist_share2)
    public void btnIvShare2(View view) {
        // The second button needs a second image. Without one it only shows a hint toast and sends
        // no analytics event.
        if (TextUtils.isEmpty(distImage2)) {
            ToastUtil.showShortToast(getString(R.string.dist_hint10));
            return;
        }
        AnalyticsUtils.trackEvent(activity, "401");
        loadAndShare(distText, distText, distImage2, true);
    }

    // Loads the share image off the calling thread, then shares the mini program page through WeChat.
    public final void loadAndShare(final String title, final String description, final String imageUrl, final boolean isTimeline) {
        // The progress dialog is hidden again in onNext or onError.
        showProgressDialog(true);
        // Cancelling the earlier download means two quick taps produce one share; the older
        // request's callbacks no longer arrive.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap bitmap = BitmapFileUtils.downloadBitmap(imageUrl);
                // Only onNext is emitted, and a null result from downloadBitmap is passed through
                // as is. No onCompleted is sent from this source.
                subscriber.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap iconBitmap) {
                dismissProgressDialog();
                if (iconBitmap == null) {
                    // When the download gives no bitmap, the bundled default icon is used in its
                    // place.
                    iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_def);
                }
                if (iconBitmap == null) {
                    ToastUtil.showShortToast("获取图片失败");
                }
                // The page path carries both ids. For example, sharePath "12" and leId "7" give
                // pages/information/index?id=12&leid=7.
                String path = "pages/information/index?id=" + sharePath + "&leid=" + leId;
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                }
                if (!isTimeline) {
                    WxShareUtils.shareMiniProgram(wxApi, path, title, description, iconBitmap);
                } else {
                    WxShareUtils.shareImageToTimeline(wxApi, path, title, description, iconBitmap);
                }
                // The dialog closes right after the share is handed off, whatever WeChat does with
                // it.
                dismiss();
            }

            @Override
            public void onCompleted() {
                Logger.log("LotteryShareActivity", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.log("LotteryShareActivity", "onError");
                // On error the dialog stays open, so the user can tap a share button again.
                dismissProgressDialog();
                ToastUtil.showShortToast("下载图片失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops a pending download from calling dismiss or touching views after
        // destroy, and detach releases the WeChat API handle.
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is dereferenced directly, so this view creation requires the fragment to be
        // shown as a dialog.
        getDialog().getWindow().setWindowAnimations(R.style.PopAnimStyle);
        if (rootView != null) {
            // A view can have only one parent, so a reused rootView must be removed from its old
            // parent before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.activity_dist_share, container);
        }
        // Binding runs on every creation so the fields and click handlers point at the views
        // inside rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
