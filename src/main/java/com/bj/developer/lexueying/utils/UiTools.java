/*
 * Gathers static Android UI helpers that size and animate a three-step banner, format colored
 * order counts, show update, install, privacy and message dialogs, load images through Fresco,
 * filter and sort coupons, and read time-limited flags from preferences. Most entry points are
 * thin aliases that forward to one worker method: the image loaders end in loadImageScaled or
 * loadImageNoResize, and getFromId and getOrderSource end in getPushFrom. layoutBanners sizes the
 * views and then calls animateSteps, which calls addStepMarker for each step not yet reached. The
 * only mutable shared state is lastClickTime, which isFastClick reads and overwrites on every
 * call. Several checks read a stored time string and pass it through StringUtils.parseTime and
 * DateUtil.isExpired, each with its own limit.
 */
package com.bj.developer.lexueying.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import bus.EventBus;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1OrderDetail;
import com.bj.developer.lexueying.bean.response.V1Version;
import com.bj.developer.lexueying.bean.response.WHCouponData;
import com.bj.developer.lexueying.ui.model.set.UserAgreementActivity;
import com.bj.developer.lexueying.ui.utils.DialogFristPrivateFragment;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.DialogUpdateVersionFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.update.DownloadUtils;
import com.bj.developer.lexueying.view.datepicker.TimeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import log.Logger;
import common.PrefsHelper;

import dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import span.UrlClickSpan;

import android.support.v4.content.ContextCompat;

import update.UpdateHelper;

import app.util2.AppConfigStore;
import app.util2.BigDecimalUtils;
import app.util2.DateUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import app.view.WebClient;

/**
 * Has no instance state, so every helper is called statically; callers must pass views and
 * contexts that are still attached, because nothing here checks for a destroyed activity.
 */
public class UiTools {

    /**
     * Time in epoch milliseconds of the most recent isFastClick call. It starts at 0, so the first
     * call always counts as a slow click. It is public and static, so any caller that writes it
     * changes the result of the next isFastClick.
     */
    public static long lastClickTime;

    /**
     * 布局三张横幅图片
     * @param context
     */
    public static void layoutBanners(int from,ImageView imageView,ImageView imageView2,View view3
            ,RelativeLayout rlAllView,Context context) {
        // The banner height is one twentieth of the screen width, for example 1080 px wide gives
        // 54 px tall, and all three views get that same size.
        int screenWidth = StringUtils.getScreenWidth(context);
        int bannerHeight = screenWidth/20;
        Logger.debug("屏幕","图片的高度="+bannerHeight);
        // The cast needs imageView to sit directly inside a RelativeLayout; under any other parent
        // this throws ClassCastException. The same holds for imageView2 and view3 below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                imageView.getLayoutParams();
        layoutParams.height = bannerHeight;
        layoutParams.width = screenWidth;
        imageView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                imageView2.getLayoutParams();
        layoutParams2.height = bannerHeight;
        layoutParams2.width = screenWidth;
        imageView2.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 =
                (RelativeLayout.LayoutParams) view3.getLayoutParams();
        layoutParams3.height = bannerHeight;
        layoutParams3.width = screenWidth;
        view3.setLayoutParams(layoutParams3);

        // Passes the screen width as the track length and 1131 as the total used by animateSteps'
        // fixed step offsets, so each step position scales to the screen width.
        animateSteps(from,view3,layoutParams.width,1131,rlAllView,context);
    }

    /**
     * 格式化数量，已验证，已取消，冻结中的
     * @param orderItem
     * @param context
     * @param tvCount19
     */
    public static void formatVerifyCount(V1OrderDetail.Data orderItem, Context context
            , TextView tvCount19) {
        try {
            // Builds text of the form buyNum followed by an optional bracketed list of positive
            // counts, each written as label, number, unit. The span offsets worked out below must
            // follow the same order and separators, or the color lands on the wrong characters.
            StringBuffer sbLevel2 = new StringBuffer();
            String yuan16 = context.getString(R.string.tv_verify16);
            String shaohen = context.getString(R.string.tv_verify_yy);
            String quxiao = context.getString(R.string.tv_verify_quxiao);
            String dongjie2 = context.getString(R.string.tv_verify_dj);
            String keyongyanquan2 = context.getString(R.string.tv_verify_keyong);
            int buyNum4 = orderItem.buyNum;
            int verifiedNum5 = orderItem.verifiedNum;
            int canceledNum6 = orderItem.canceledNum;
            int frozenNum7 = orderItem.frozenNum;
            int availableNum8 = orderItem.availableNum;
            boolean isSubGreater = false;
            // str1 holds the prefix before the first label (the buy count, plus the opening
            // bracket when one is added), so its length is where span positioning starts.
            String str1 = String.valueOf(buyNum4);
            sbLevel2.append(str1);
            // When every sub-count is zero or negative, no bracket is added and the text is only
            // the buy count, with no spans.
            if (verifiedNum5 <= 0 && canceledNum6 <= 0 && frozenNum7 <= 0 && availableNum8 <= 0) {
            } else {
                sbLevel2.append("（");
                str1 = str1 + "（";
            }

            // isCat tracks whether an earlier segment was colored, so the next segment skips the
            // one-character "，" separator that the text pass put between them.
            boolean isCat = false;
            if (verifiedNum5 > 0) {
                sbLevel2.append(shaohen).append(verifiedNum5).append(yuan16);
                isSubGreater = true;
            }
            if (canceledNum6 > 0) {
                if (isSubGreater) {
                    sbLevel2.append("，");
                }
                sbLevel2.append(quxiao).append(canceledNum6).append(yuan16);
                isSubGreater = true;
            }
            if (frozenNum7 > 0) {
                if (isSubGreater) {
                    sbLevel2.append("，");
                }
                sbLevel2.append(dongjie2).append(frozenNum7).append(yuan16);
                isSubGreater = true;
            }
            if (availableNum8 > 0) {
                if (isSubGreater) {
                    sbLevel2.append("，");
                }
                sbLevel2.append(keyongyanquan2).append(availableNum8).append(yuan16);
            }
            if (verifiedNum5 > 0 || canceledNum6 > 0 || frozenNum7 > 0 || availableNum8 > 0) {
                sbLevel2.append("）");
            }
            SpannableStringBuilder style = new SpannableStringBuilder(sbLevel2.toString());
            // Worked example: buyNum 5, verifiedNum 2, frozenNum 1, labels of length 2 and a unit
            // of length 1. The text is "5（", label, "2", unit, "，", label, "1", unit, "）". start
            // begins at 2, the first span covers 4 to 5, start then becomes 6, skips the comma to
            // 7, adds the label to 9, and the second span covers 9 to 10.
            int start = str1.length();
            if (verifiedNum5 > 0) {
                start = start + shaohen.length();
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_FF3232)),
                        start, start + String.valueOf(verifiedNum5).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = start + String.valueOf(verifiedNum5).length();
                start = start + yuan16.length();
                isCat = true;
            }
            if (canceledNum6 > 0) {
                if (isCat) {
                    start = start+1;
                }
                start = start + quxiao.length();
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_FF3232)),
                        start, start + String.valueOf(canceledNum6).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = start + String.valueOf(canceledNum6).length();
                start = start + yuan16.length();
                isCat = true;
            }
            if (frozenNum7 > 0) {
                if (isCat) {
                    start = start+1;
                }
                start = start + dongjie2.length();
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_FF3232)),
                        start, start + String.valueOf(frozenNum7).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = start + String.valueOf(frozenNum7).length();
                start = start + yuan16.length();
                isCat = true;
            }
            if (availableNum8 > 0) {
                if (isCat) {
                    start = start+1;
                }
                start = start + keyongyanquan2.length();
                style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_FF3232)),
                        start, start + String.valueOf(availableNum8).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvCount19.setText(style);
        } catch (Exception e) {
            e.printStackTrace();
            tvCount19.setText(String.valueOf(orderItem.buyNum));
        }
    }

    /**
     * 配置透明状态栏，仅在 Android 7.0 及以上系统生效
     * @param window
     */
    public static void setTransparentStatusBar(Window window) {
        // Only API 24 and above change anything; the LOLLIPOP check around it is always true when
        // the inner check passes, so below 24 the window stays as it is.
        int Version_N = 24;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Version_N) {
                //去除半透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the status bar
                // while insets stay fixed. The translucent flag is cleared first and
                // DRAWS_SYSTEM_BAR_BACKGROUNDS added, because Android applies setStatusBarColor
                // only when the window draws the bar background itself.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

    }




    /**
     * Hides the TextView with GONE for null or empty text, so it takes no layout space; otherwise
     * it shows the text. The context is not used.
     */
    public static void showText(Context context, String bulId, TextView expressExplain) {
        if (!TextUtils.isEmpty(bulId)) {
            expressExplain.setVisibility(View.VISIBLE);
            expressExplain.setText(bulId);
        }else{
            expressExplain.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ResourceAsColor")
    public static void loadHtmlContent(Context context, WebView wv, String content) {
        TextUtils.isEmpty(content);
        // A fresh WebClient is set on each call, replacing any client set on this WebView before.
        wv.setWebViewClient(new
                WebClient());
        wv.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSetting = wv.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //以Html方式加载
        wv.loadDataWithBaseURL(null, "<html>" +
                        "<head>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                        "<style>" +
                        "img{max-width: 100%; width:auto; height:auto;} " +
                        "body{font-size:13px; color:#353535; line-height:20px;} img{max-width: 100%; width:auto; height:auto;}  p{margin:2px 0;}" +
                        "</style>" +
                        "</head>" +
                        "<body style='margin:0;padding:10px'>"+content+"</body>" +
                        "</html>"
                , "text/html", "utf-8", null);
    }

    /**
     * Plain alias of loadHtmlContent with the same arguments.
     */
    public static void loadHtml(Context context, WebView wv, String content) {
        loadHtmlContent(context, wv, content);
    }

    /**
     * 弹出一般对话框
     * @param context
     * @param content
     */
    public static void showMessageDialog(Activity context, String content) {
        new MessageDialog(context, content).show();
    }

    /**
     * 显示安装提示
     * @param context
     */
    public static void showInstallHintDialog(Activity context){
        // Shows a single-button dialog with the install hint and a confirm label colored with
        // c_0076FF, tagged "updateHintFragment".
        String contentStr = context.getString(R.string.install_hint);
        String cancel2 = context.getString(R.string.confirm);
        int leftColor2 = ContextCompat.getColor(context, R.color.c_0076FF);
        // onCancelClick does nothing, so closing the dialog leaves the install permission
        // unrequested.
        OnDialogFragmentClickListener clickListener = new OnDialogFragmentClickListener() {
            @Override
            public void onCancelClick() {
            }

            // Confirm opens the screen where the user allows installs from unknown sources;
            // showInstallResult then handles what comes back.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onConfirmClick() {
                //先转到安装未知来源应用界面
                DownloadUtils.openInstallPermission(context);
            }
        };
        DialogTextViewFragment dialogTextViewFragment = DialogTextViewFragment.createSimple(contentStr
                , cancel2,  leftColor2, clickListener);
        dialogTextViewFragment.show(context.getFragmentManager(), "updateHintFragment");
    }

    /**
     * 显示安装未知应用result结果
     * @param resultCode
     * @param requestCode
     */
    public static void showInstallResult(Activity context,int resultCode, int requestCode) {
        // Both the result code and the request code come from the caller's onActivityResult.
        int requestCode2 = 10086;
        // Only results with request code 10086 are handled here; other request codes are ignored
        // without logging.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCode2) {
            Log.e("showInstallResult", "未知来源应用权限已开启");
            //然后进行安装
            long downloadId = AppConfigStore.getInstance(context).getDownloadId();
            DownloadUtils.installApk(context,
                    downloadId);

        }else if (requestCode == requestCode2) {
            Log.e("showInstallResult", "未知来源应用权限拒绝");
        }
    }


    /**
     * 显示消息
     */
    public static void showMessage(Activity context,String message,int labelText) {
        // Example: an empty message with labelText pointing at a string resource toasts that
        // string. A 15-character message is toasted as is. A 40-character message opens a
        // MessageDialog instead, because only lengths up to 20 go to a toast.
        String show_msg;
        if (TextUtils.isEmpty(message)) {
            // The label is resolved through the application context, not the activity, so it works
            // without the activity's resources.
            show_msg = AppApplication.getInstance().getString(labelText);
            ToastUtil.show(show_msg);
        }else{
            if(message.length()<=20){
                ToastUtil.show(message);
            }else{
                showMessageDialog(context,message);
            }
        }
    }

    /**
     * Alias of showMessage; the error variants share its length rule exactly.
     */
    public static void showErrorToast(Activity context, String message, int labelText) {
        showMessage(context, message, labelText);
    }

    public static void showError(Activity context, String message, int labelText) {
        showMessage(context, message, labelText);
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    /**
     * 显示版本更新对话框
     * @param activity
     */
    public static void showUpdateDialog(final Activity activity,
                                        final boolean only_is, final int mode, V1Version dataStr) {
        // With no response or no data object, nothing is shown and the method returns quietly.
        if (dataStr!=null && dataStr.data!=null) {

            final V1Version.Data data = dataStr.data;
            final String serviceVersion = data.version;
            String contentSb = data.content;//更新内容
            final String url = data.downloadUrl;//下载地址

            // The dialog takes a list of content lines; a normal update shows one line with the
            // server's change notes.
            final ArrayList<String> contentArray = new ArrayList<>();
            contentArray.add(contentSb);//更新内容
            String updateLabelPath = activity.getString(R.string.now_update_version);
            String hindeVersionText = activity.getString(R.string.delay_update_version);
            String contentLabel = activity.getString(R.string.update_content);

            boolean visibleCancelButton = true;
            // A forced update (only_is true) replaces the notes with a fixed hint, uses other
            // button labels, and hides the cancel button so the dialog cannot be declined.
            if (only_is) {
                updateLabelPath = activity.getString(R.string.version_hint2);
                contentArray.clear();
                    contentArray.add(activity.getString(R.string.version_hint1));
                hindeVersionText = activity.getString(R.string.version_hint3);
                visibleCancelButton = false;
            }
            // If the APK for this version is already downloaded, the confirm label changes and
            // confirm installs at once instead of downloading again.
            final boolean isNew = UpdateHelper.isApkDownloaded(activity,
                    serviceVersion);
            if (isNew) {
                updateLabelPath = activity.getString(R.string.now_update_version2);
            }
            final RxPermissions finalRxPermissions = new RxPermissions(activity);
            final String finalUpdateLabelPath = updateLabelPath;
            OnDialogFragmentClickListener
                    onDialogFragmentClickListener = new OnDialogFragmentClickListener() {
                @Override
                public void onCancelClick() {
                    // In mode 3 cancelling posts the "app_back" event on EventBus; any other mode
                    // records a delayed update for this URL and version.
                    if(mode==3){
                        EventBus.getDefault().post("app_back", "");
                    }else{
                        //稍后更新
                        UpdateHelper.delayUpdate(finalRxPermissions, false
                                , url, serviceVersion);
                    }
                }

                @Override
                public void onConfirmClick() {
                    if (isNew) {
                        long downloadId = AppConfigStore.getInstance(activity).getDownloadId();
                        DownloadUtils.installApk(activity, downloadId);
                        UpdateHelper.afterInstall(activity, mode, true);
                    } else {
                        // An empty download URL only shows the main_sql3 toast; no download
                        // starts.
                        if (TextUtils.isEmpty(url)){
                            ToastUtil.show(activity.getString(R.string.main_sql3));
                        }else{
                            UpdateHelper.startDownload(finalRxPermissions, true
                                    , url, serviceVersion, activity, mode, isNew);
                        }
                    }
                }

            };

            DialogUpdateVersionFragment dialogTextViewFragment = DialogUpdateVersionFragment
                    .newInstance(mode, contentLabel, contentArray
                            , hindeVersionText, finalUpdateLabelPath, onDialogFragmentClickListener
                            , visibleCancelButton);
            // The server version string is the fragment tag, so dialogs for different versions get
            // different tags.
            dialogTextViewFragment.show(activity.getFragmentManager(), serviceVersion);
        }


    }

    public static void showPrivacyDialog(final Activity activity) {
        // The private_rightbtn label goes to the left button (gallery_blue), and private_leftbtn
        // goes to the right button (c_detail_bg).
        String cancel2 = activity.getString(R.string.private_rightbtn);
        int leftColor2 = ContextCompat.getColor(activity, R.color.gallery_blue);
        String confirm = activity.getString(R.string.private_leftbtn);
        int rightColor = ContextCompat.getColor(activity, R.color.c_detail_bg);
        OnDialogFragmentClickListener clickListener = new OnDialogFragmentClickListener() {
            @Override
            public void onShareClick() {
                // The third button opens the user agreement screen while the dialog stays in
                // place.
                Intent intent = new Intent();
                intent.setClass(activity, UserAgreementActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onCancelClick() {
                //不同意
                EventBus.getDefault().post("app_back", "");
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onConfirmClick() {
                //同意
                PrefsHelper.getInstance(activity)
                        .putBoolean("key_guide_first_private", false);
            }
        };
        String remindContent = activity.getString(R.string.private_content);

        DialogFristPrivateFragment dialogTextViewFragment = DialogFristPrivateFragment
                .newInstanceWithLeftColor(remindContent, cancel2,  leftColor2, confirm, rightColor, clickListener);
        dialogTextViewFragment.show(activity.getFragmentManager(), "privateFragment");
    }

    /**
     * 是否显示撤单提醒
     * @return
     */
    public static boolean isCancelHintDue(Context context) {
        // Returns true when no cancel time is stored, or when DateUtil.isExpired says the stored
        // time is past a limit of 1. It returns false only for a stored time that has not yet
        // expired.
        boolean isShow = true;
        String cancelTime = PrefsHelper.getInstance(context).getString("USER_CANCEL_TIME");
        if (TextUtils.isEmpty(cancelTime) ) {
            isShow = true;
        }else {
            if(DateUtil.isExpired(StringUtils.parseTime(cancelTime)
                    ,1)) {
                isShow = true;
            }else{
                isShow = false;
            }
        }
        return isShow;
    }

    /**
     * 添加一个步骤标记
     *
     * @param width
     */
    public static void addStepMarker(int width,RelativeLayout rlAllView,Context context) {
        // Each call adds a new ImageView to rlAllView and never removes any, so calling it again
        // for the same layout stacks duplicate markers.
        ImageView imageView3 = new ImageView(context);
        imageView3.setImageResource(R.mipmap.ic_lottery_step_test3);
        RelativeLayout.LayoutParams params4 =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The marker's left edge sits width pixels from the parent's left edge, and it is centered
        // vertically in the RelativeLayout.
        params4.leftMargin = width;
        params4.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView3.setLayoutParams(params4);
        rlAllView.addView(imageView3);
    }

    /**
     * 设置红颜色
     * @param context
     * @param style
     * @param orignal
     * @param label
     * @param labelAdvance
     * @param isDougle
     * @param orignal2
     * @param number
     */
    public static void setRedSpan(Context context, SpannableStringBuilder style
            , int orignal, String label, String labelAdvance, boolean isDougle, String orignal2, int number) {
        // The span starts after orignal plus both labels, and also after orignal2 when isDougle is
        // true. Example: orignal 3, label length 2, labelAdvance length 1 gives 6; with isDougle
        // and orignal2 length 2 it gives 8; number 15 then colors characters 8 to 10.
        orignal = orignal+(label.length()+labelAdvance.length());
        if (isDougle) {
            orignal = orignal+orignal2.length();
        }
        // The end is worked out from how many digits number has, so it must be the same number
        // written into the text at that place.
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_FF3232)),
                orignal, orignal+ String.valueOf(number).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * 内容高度超过可见高度时，隐藏 linearLayout 和 view18，显示 rlDefault
     */
    public static void checkScrollHeight(Context context,
                                          final ScrollView scrollView, final LinearLayout rlContainer
            , final LinearLayout llBottom, final RelativeLayout linearLayout
            , final RelativeLayout rlDefault, final View view18) {

        // Runs after the next layout pass, when getHeight and getLocationInWindow return measured
        // values instead of 0.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int top = 0;
                int[] location = new int[2];
                scrollView.getLocationInWindow(location);

                top = location[1];
                int heightTrue = rlContainer.getHeight();
                int bottomHeight = llBottom.getHeight();
                int screenHeight = StringUtils.getScreenHeight(context);
                // The visible space is the screen height minus the scroll view's top and the
                // bottom bar. Example: screen 1920, top 200, bottom 150 gives 1570, and content
                // 1600 high is more than that, so the swap happens.
                int splitHeight = screenHeight - top - bottomHeight;
                // Only hides and shows in one direction; if the content fits, visibility is left
                // as it was before, not reset.
                if(heightTrue>splitHeight){
                    linearLayout.setVisibility(View.GONE);
                    view18.setVisibility(View.GONE);
                    rlDefault.setVisibility(View.VISIBLE);
                }
                Log.e("TestActivity", "滚动栏的高度"+heightTrue+"可见高度="+splitHeight);
                Log.e("TestActivity", "top位置="+top+",bottomHeight="+bottomHeight);
            }
        });

    }

    /**
     * 判断新红点是否过期，过期重新显示
     * @param context
     * @return
     */
    public static boolean shouldQueryGift(Context context) {
        // Once key_new_status is true the result is always false, whatever time is stored.
        boolean archive = PrefsHelper.getInstance(context)
                .getBoolean("key_new_status", false);
        if (archive) {
            return false;
        }
        String saveOromotionTime = PrefsHelper.getInstance(context)
                .getString("key_new_red_time");
        // With no stored red-dot time, the gift query should run; otherwise it runs only when
        // DateUtil.isExpired says the time is past a limit of 60.
        if (TextUtils.isEmpty(saveOromotionTime) ) {
            return  true;
        }
        boolean cancelFlag = DateUtil.isExpired(StringUtils.parseTime(saveOromotionTime), 60);
        return cancelFlag;

    }

    /**
     * 从 Fresco 缓存中清除该图片
     * @param imageUrl
     */
    public static void evictImageCache(String imageUrl) {
        // Eviction is by the parsed URI, so imageUrl must match the string the image was loaded
        // with to hit the same cache entries.
        Uri imageUri = Uri.parse(imageUrl);
        Fresco.getImagePipeline().evictFromCache(imageUri);
    }

    /**
     * Alias of evictImageCache.
     */
    public static void evictImage(String imageUrl) {
        evictImageCache(imageUrl);
    }

    public static void setCountText(Context context, int postionTotal, TextView textView) {
        // Counts above 99 show "99+"; 99 and below, including zero and negatives, show the number
        // itself. The context is not used.
        if (postionTotal > 99) {
            textView.setText("99+");
        }else{
            textView.setText(String.valueOf(postionTotal));
        }
    }

    /**
     * Alias of setCountText.
     */
    public static void showBadge(Context context, int postionTotal, TextView textView) {
        setCountText(context, postionTotal, textView);
    }

    /**
     * 复制到粘贴版
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context
                .CLIPBOARD_SERVICE);
        // The clip is plain text with the fixed label "Label"; it replaces whatever the primary
        // clip was before.
        ClipData clipData = ClipData.newPlainText("Label", content);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * 根据金额过滤可用优惠券
     */
    public static void filterCoupons(String totalAmount, int position, List<WHCouponData> couponDataList, List<WHCouponData> availableCouponList) {
        // A null or empty source list leaves both lists unchanged.
        if (couponDataList!=null && !couponDataList.isEmpty()) {
            if(availableCouponList==null){
                availableCouponList = new ArrayList<>();
            }
            // Matches are collected first and removed after the loop, because removing from
            // couponDataList during the for-each would throw ConcurrentModificationException.
            List<WHCouponData> removeUnuse = new ArrayList<>();
            for (WHCouponData couponsItem : couponDataList) {
                // With position 0, every coupon is first forced to reasonId 1 with the wh_hint19
                // reason, overwriting whatever it had, so all of them are checked against
                // BigDecimalUtils.isLessThan (amount below the threshold).
                if (position==0) {
                    couponsItem.reasonId = 1;
                    List<String> reason = new ArrayList<>();
                    reason.add(AppApplication.getInstance().getString(R.string.wh_hint19));
                    couponsItem.reason = reason;
                }
                // Only reasonId 1 coupons can move. Position 0 moves coupons that pass
                // isLessThan and gives them styleType 1. Position 1 moves coupons that pass
                // isGreaterOrEqual and gives them styleType 0. Any other position moves nothing.
                if (couponsItem.reasonId==1) {
                    if (position==0 && BigDecimalUtils.isLessThan(totalAmount,couponsItem.orderPrice)) {
                        couponsItem.styleType = 1;
                        removeUnuse.add(couponsItem);
                    }else if (position==1 && BigDecimalUtils.isGreaterOrEqual(totalAmount,couponsItem.orderPrice)) {
                        couponsItem.styleType = 0;
                        removeUnuse.add(couponsItem);
                    }
                }
            }
            // Moved coupons are appended to availableCouponList in source order, and removeAll
            // drops every element equal to a moved one from couponDataList.
            if(removeUnuse.size()>0){
                availableCouponList.addAll(removeUnuse);
                couponDataList.removeAll(removeUnuse);
            }
        }
    }

    /**
     * 获取来源数据
     */
    public static String getPushFrom(String from) {
        Logger.info("UiTools", "推送值from=" + from);
        // Returns from whenever it is non-empty. Otherwise it returns the stored from_id only if
        // the from_time in PrefsHelper exists and DateUtil.isExpired with a limit of 24 says it
        // has not yet expired; in every other case it returns null.
        String pushFrom = null;
        if (!TextUtils.isEmpty(from)) {
            pushFrom = from;
        } else {
            String fromTime = PrefsHelper.getInstance(AppApplication.getInstance())
                    .getString("from_time");
            boolean result = TextUtils.isEmpty(fromTime);
            if (!result) {
                boolean flag = DateUtil.isExpired(StringUtils.parseTime(fromTime)
                        , 24);
                if (!flag) {
                    // The time is read from PrefsHelper but the id from AppConfigStore, so both
                    // stores must have been written for the stored id to be found.
                    pushFrom = AppConfigStore.getInstance(AppApplication.getInstance())
                            .getString("from_id");
                    Logger.info("UiTools", "推送值pushFrom=" + pushFrom);
                }
            }
        }
        return pushFrom;
    }

    /**
     * Alias of getPushFrom; getOrderSource below is another.
     */
    public static String getFromId(String from) {
        return getPushFrom(from);
    }

    public static String getOrderSource(String from) {
        return getPushFrom(from);
    }

    /**
     * 优惠券，金额排序
     * <p>
     * 根据金额由大到小排序
     */
    public static Comparator<WHCouponData> couponPriceComparator() {
        // Orders by showPrice from highest to lowest. Example: 10 against 5 returns -1, so 10
        // sorts first; equal prices return 0, and a stable sort such as Collections.sort keeps
        // their input order.
        return new Comparator<WHCouponData>() {
            @Override
            public int compare(WHCouponData o1, WHCouponData o2) {
                //按照金额排序，由大到小
                if (StringUtils.parseNumber(o1.showPrice)
                        > StringUtils.parseNumber(o2.showPrice)) {
                    return -1;
                } else if (StringUtils.parseNumber(o1.showPrice)
                        < StringUtils.parseNumber(o2.showPrice)) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
    }

    /**
     * 用中文逗号拼接数组
     */
    public static String joinNames(String[] versionIntroductions) {
        // A null or empty array gives an empty string.
        String introduction = "";
        if (versionIntroductions!=null && versionIntroductions.length>0) {

            StringBuffer introductionBuffer = new StringBuffer();
            int size = versionIntroductions.length;
            int index = 0;
            // index counts elements already appended, so the full-width comma goes between
            // elements and never after the last. Example: {"a","b","c"} gives "a，b，c".
            for (String temp : versionIntroductions) {
                index++;
                introductionBuffer.append(temp);
                if (index < size) {
                    introductionBuffer.append("，");
                }
            }
            introduction = introductionBuffer.toString();
        }
        return introduction;
    }

    /**
     * 获取图片请求
     * @param imgUrl
     * @return
     */
    public static ImageRequest buildImageRequest(String imgUrl) {
        // FULL_FETCH as the lowest permitted level lets Fresco use memory, disk or the network for
        // this image.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imgUrl))
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();
        return request;
    }


    /**
     * 返回第一张折扣类型为0或1的优惠券
     * @param couponList
     */
    public static CouponData pickValidCoupon(List<CouponData> couponList) {
        CouponData tempCoupon = null;
        // Returns the first coupon whose discountType is 0 or 1 in list order, or null when none
        // matches or the list is empty.
        for (CouponData couponData : couponList) {
            if(couponData.discountType==0 || couponData.discountType==1){
                tempCoupon = couponData;
                break;
            }
        }
        return tempCoupon;
    }

    /**
     * Alias of pickValidCoupon.
     */
    public static CouponData getFirstCoupon(List<CouponData> couponList) {
        return pickValidCoupon(couponList);
    }

    /**
     * 随机获取随机一张图片访问网络地址
     * @return
     */
    public static String randomImageUrl() {
        //随机数据
        List<String> mImageUrlList = new ArrayList<>();
        mImageUrlList.add("http://p0.so.qhmsg.com/bdr/_240_/t019b76db6b10af2f55.jpg");
        mImageUrlList.add("http://p3.so.qhmsg.com/sdr/288__/t016b086a2d4f31dd38.jpg");
        mImageUrlList.add("http://p1.so.qhimgs1.com/sdr/288__/t01aa704a6a17cec61d.jpg");
        mImageUrlList.add("http://p2.so.qhimgs1.com/sdr/288__/t019cd859698956305e.jpg");
        mImageUrlList.add("http://p0.so.qhimgs1.com/t018c9b2e0b557a0ee0.jpg");
        mImageUrlList.add("http://p0.so.qhmsg.com/t01d7f4343cf88a917f.jpg");
        mImageUrlList.add("http://p3.so.qhimgs1.com/t01acf93be5d101b883.jpg");
        mImageUrlList.add("http://p0.so.qhimgs1.com/t0185eb7aba1d90f9ba.jpg");
        mImageUrlList.add("http://p1.so.qhimgs1.com/t01aa704a6a17cec61d.jpg");
        mImageUrlList.add("http://p4.so.qhmsg.com/t01d506c93a30cc19c9.jpg");
        mImageUrlList.add("http://img.pconline.com.cn/images/upload/upc/tx/photoblog/1508/21/c11/11531302_11531302_1440149166072.jpg");
        mImageUrlList.add("http://hubei.sinaimg.cn/2012/0411/U6539P1190DT20120411141141.jpg");
        mImageUrlList.add("http://img5.cache.netease.com/travel/2014/8/11/201408111457598297d_550.jpg");
        mImageUrlList.add("http://img1.3lian.com/img013/v3/32/d/87.jpg");
        mImageUrlList.add("http://img.pconline.com.cn/images/photoblog/8/7/8/5/8785922/20102/25/1267097728427_mthumb.jpg");
        mImageUrlList.add("http://p1.so.qhimgs1.com/bdr/200_200_/t01129b55f35268af0d.jpg");
        mImageUrlList.add("http://p2.so.qhimgs1.com/bdr/200_200_/t010ee7a4dd5f49a752.jpg");
        mImageUrlList.add("http://p2.so.qhimgs1.com/bdr/200_200_/t01f873d2cb0dc4588e.jpg");
        mImageUrlList.add("http://p0.so.qhimgs1.com/bdr/200_200_/t0165429e4dec52d19a.jpg");
        mImageUrlList.add("http://p1.so.qhimgs1.com/t011aa00f30f162cefd.jpg");
        String url = "http://p2.so.qhimgs1.com/bdr/_240_/t0121ca8dfa755a8fa2.jpg";
        mImageUrlList.add(url);
        // nextInt(size) gives an index from 0 to size minus 1, so each of the 21 entries has the
        // same chance; a new list and Random are built on every call.
        int rand = new Random().nextInt(mImageUrlList.size());
        return mImageUrlList.get(rand);
    }


    public static List<V1LotteryList.LotteryBean> fillLotteryList(List<V1LotteryList.LotteryBean> lotteryList) {
        // Changes and returns the same list. A size of 5 gets a LotteryBean(1) appended to make 6;
        // any other odd size loses its last element, for example 7 becomes 6 and 1 becomes 0; even
        // sizes are left as they are.
        if(lotteryList!=null && !lotteryList.isEmpty()) {
            if (lotteryList.size()==5) {
                lotteryList.add(new V1LotteryList.LotteryBean(1));
            } else if (lotteryList.size() % 2 == 1) {
                lotteryList.remove(lotteryList.size() - 1);
            }
        }
        return lotteryList;
    }

    /**
     * Alias of fillLotteryList.
     */
    public static List<V1LotteryList.LotteryBean> toLotteryList(List<V1LotteryList.LotteryBean> lotteryList) {
        return fillLotteryList(lotteryList);
    }

    /**
     * 配置日期选择器的显示选项
     * @param startPickerView
     */
    public static void configureDatePicker(TimeUtils startPickerView) {
        // Turns on the year, month, day and hour columns; other options of the picker are not
        // changed.
        startPickerView.setShowYear(true);
        startPickerView.setShowMonth(true);
        startPickerView.setShowDay(true);
        startPickerView.setShowHour(true);
    }

    /**
     * 初始化XRecyclerView设置
     * @param context
     * @param recyclerView
     */
    public static void setupRecyclerView(Activity context, XRecyclerView recyclerView) {
        // Sets a vertical linear layout and passes style numbers 22 and 7 to XRecyclerView for the
        // refresh and load-more indicators.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
    }

    /**
     * 设定TextView被转化为链接显示，然后用自定义的click事件与之相连接
     * 首先设置TextView的MovementMethod为LinkMovement。之后，TextView中的URLSpan才能响应点击事件。
     * @param context
     * @param tv2
     */
    public static void applyLinkStyle(final Context context, TextView tv2) {
        // The movement method is set before the early returns, so links respond to taps even when
        // no spans are replaced.
        tv2.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv2.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable)tv2.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // Without URLSpans, the original text is kept and setText is not called.
            if ( urls.length == 0 ){
                return;
            }
            // Copies the text with its spans and lays a UrlClickSpan over the range of each http
            // or https URLSpan; spans with other schemes, such as mailto, get nothing new.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for(URLSpan url : urls){
                String urlStr = url.getURL();
                if (urlStr.indexOf("http://")==0 || urlStr.indexOf("https://")==0) {
                    UrlClickSpan myURLSpan = new UrlClickSpan(context,urlStr,text.toString());
                    style.setSpan(myURLSpan, sp.getSpanStart(url),sp.getSpanEnd(url),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tv2.setText(style);
        }
    }


    /**
     * 是否快速点击，限制1秒间隔，不能连续点击
     * @return
     */
    public static boolean isFastClick() {
        // lastClickTime is updated even when the click counts as fast, so steady taps under a
        // second apart stay fast. Example: taps at t, t+500 and t+1200 give false, true, true,
        // because each gap is measured from the previous tap.
        long time = System.currentTimeMillis();
        boolean isFast = time - lastClickTime < CLICK_INTERVAL_MS;
        lastClickTime = time;
        return isFast;
    }

    /**
     * Minimum gap in milliseconds used by isFastClick.
     */
    public static final int CLICK_INTERVAL_MS = 1000;

    /**
     * 列表不少于9项时先直接跳到第8项，再平滑滚动到目标位置
     */
    public static void smoothScrollTo(XRecyclerView mRecyclerView, List data, int targetPosition) {
        // More than 8 items means at least 9: the list first jumps to position 8, so the smooth
        // scroll starts from there instead of from the current position. Shorter or null lists
        // scroll smoothly from where they are.
        if(data!=null && data.size()>8){
            mRecyclerView.scrollToPosition(8);
            mRecyclerView.smoothScrollToPosition(targetPosition);
        }else{
            mRecyclerView.smoothScrollToPosition(targetPosition);
        }
    }

    /**
     * 按照固定宽度加载图片
     * @param draweeView 显示图片的drawee view
     * @param imgUrl 用于显示的图片的url
     * @param targetWidth 指定显示图片的宽度（单位为像素px）
     */
    public static void loadImageByWidth(final SimpleDraweeView draweeView, String imgUrl
            , final int targetWidth) {
        // A height of 0 selects the width-based branch in loadImageScaled, with animations
        // autoplaying.
        loadImageScaled(draweeView, imgUrl, targetWidth, 0, true);
    }

    public static void loadImageScaled(final SimpleDraweeView draweeView, String imgUrl
            , final int targetWidth,final int targetHeight, boolean autoPlay) {
		// The view is resized only after the final image arrives; intermediate images and failures
		// are only logged.
		BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {

			@Override
			public void onFinalImageSet(String id, @Nullable ImageInfo info, @Nullable Animatable animatable) {
				if (info == null) {
					return;
				}
				ViewGroup.LayoutParams vp = draweeView.getLayoutParams();
				// imgWidth holds the reported height and imgHeight the reported width, so both
				// branches below keep the image's aspect ratio. Example: a 600x400 image with
				// targetWidth 300 gives height 300*400/600 = 200.
				int imgWidth = info.getHeight();//宽度和高度相反了
				int imgHeight = info.getWidth();//宽度和高度相反了
				//改变设置view的宽高
				if(targetWidth!=0){
					vp.width = targetWidth;
					vp.height=(int) ((float) (targetWidth * imgWidth) / imgHeight);
				}else{
					// With targetWidth 0 the height is fixed instead. Example: a 600x400 image
					// with targetHeight 200 gives width 600*200/400 = 300.
					vp.width=(int) ((float) (imgHeight * targetHeight) / imgWidth);
					vp.height = targetHeight;

				}
				draweeView.setLayoutParams(vp);
			}

			@Override
			public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
				Log.d("TAG", "Intermediate image received");
			}

			@Override
			public void onFailure(String id, Throwable throwable) {
				throwable.printStackTrace();
			}
		};

		// Passing the old controller lets Fresco reuse it for this view instead of building
		// everything again.
		DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(imgUrl)
                .setOldController(draweeView.getController())
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(autoPlay)
                .build();
		draweeView.setController(controller);
	}


	/**
	 * 按照固定宽度加载图片
	 * @param draweeView  显示图片的drawee view
	 * @param imgUrl  用于显示的图片的url
	 * @param targetWidth  指定显示图片的宽度（单位为像素px）
	 */
	public static void loadImageWithWidth(final SimpleDraweeView draweeView, String imgUrl
	        , int targetWidth, boolean autoPlay) {
		// Same as loadImageByWidth but the caller chooses autoplay.
		loadImageScaled(draweeView, imgUrl,targetWidth,0,autoPlay);
	}

	/**
	 * 直接加载图片
	 * @param draweeView
	 * @param src
	 */
	public static void loadImage(SimpleDraweeView draweeView, String src) {
		// Loads without resizing the view and with animations autoplaying.
		UiTools.loadImageNoResize(draweeView, src, true);
	}

	public static void loadImage(SimpleDraweeView draweeView, String src, boolean autoPlay) {
		loadImageNoResize(draweeView, src, autoPlay);
	}

	/**
	 * Unlike the other overloads, this one resizes the view to targetWidth through
	 * loadImageByWidth.
	 */
	public static void loadImage(SimpleDraweeView draweeView, String src, int targetWidth) {
		loadImageByWidth(draweeView, src, targetWidth);
	}

	/**
	 * Alias of loadImage(draweeView, src), which already autoplays animations.
	 */
	public static void loadAnimatedImage(SimpleDraweeView draweeView, String src) {
		loadImage(draweeView, src);
	}
	/**
	 * 只加载图片，不控制设定layout
	 * @param draweeView
	 * @param src
	 */
	public static void loadImageNoResize(SimpleDraweeView draweeView, String src
            , boolean autoPlay) {
		// No controller listener is attached, so the view's layout size is never changed here.
		DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(src)
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(autoPlay)
                .build();
		draweeView.setController(controller);
	}


    /**
     * 根据当前步骤添加未到达步骤的标记，并把进度视图平移到当前步骤
     * @param from
     * @param imageView3
     * @param width
     * @param totalNum
     * @param rlAllView
     * @param context
     */
    public static void animateSteps(int from, View imageView3, int width
            , int totalNum, RelativeLayout rlAllView, Context context) {
        int endX = 0;
        int stepX = 0;
        int stemX2 = 0;
        int stemX3 = 0;
        // Positions are width times a fixed offset divided by totalNum, with the multiplication
        // first so integer division loses less. Example: width 1080 and totalNum 1131, step 1
        // gives 474120/1131 = 419, with markers at 661 and 933.
        switch (from) {
            case 1:
                stepX = width*439/totalNum;
                stemX2 = width*693/totalNum;
                addStepMarker(stemX2,rlAllView,context);
                stemX3 = width*978/totalNum;
                addStepMarker(stemX3,rlAllView,context);
                Logger.debug("屏幕","步骤1 在屏幕中的位置="+stepX+"，未达到的步骤 1="+stemX2+" 2="+stemX3);
                endX = stepX;
                break;
            // Step 2 moves to 1080*723/1131 = 690 and adds one marker at 933, the last step not
            // yet reached.
            case 2:
                stepX = width*723/totalNum;
                stemX2 = width*978/totalNum;
                addStepMarker(stemX2,rlAllView,context);
                endX = stepX;
                break;
            // Step 3 adds no markers, since every step is reached.
            case 3:
                //最后一步平移整个宽度
                endX = width;
                break;
            // Any other value leaves endX at 0, so the animation runs from 0 to 0 and the view
            // does not move.
            default:
                break;
        }
            // The animation always starts from translation 0, so a view that was already moved
            // jumps back before sliding over the 1000 ms.
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(imageView3,"translationX",new float[]{0,endX});
            objectAnimator2.setDuration(1000);
            objectAnimator2.start();
    }
}
