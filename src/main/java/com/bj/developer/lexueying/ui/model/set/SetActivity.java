/*
 * Runs the settings screen. It shows the installed version and cache size, asks the server whether
 * a newer version exists, and shows or hides the account rows depending on the stored user.
 * initContent starts a silent version check and a user-info load, then subscribes to the bus
 * topics user_bind, user_login and user_logout, so events raised elsewhere refresh the same rows;
 * onDestroy removes those listeners. The user's phone lives in AppConfigStore and is re-fetched
 * from the server unless a phone is already stored and a timestamp in PrefsHelper marks the last
 * fetch as recent. Row clicks open follow-up screens, clear the cache, log out or run a version
 * check that can show an update dialog.
 */
package com.bj.developer.lexueying.ui.model.set;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.UserBean;
import com.bj.developer.lexueying.bean.response.V1Users;
import com.bj.developer.lexueying.bean.response.V1Version;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.model.user.BindPhoneActivity;
import com.bj.developer.lexueying.ui.model.user.ChangeBindPhoneActivity;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.DialogUpdateVersionFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.utils.update.DownloadUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;

import rx.functions.Action1;
import bus.EventBus;
import update.UpdateHelper;
import log.Logger;
import common.PrefsHelper;

import api.ApiRequests;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.CacheUtils;
import app.util2.DateUtil;
import app.util2.DeviceUtils;
import app.util2.Navigator;
import app.util2.StringUtils;
import app.util2.ToastUtil;

public class SetActivity extends AppBaseSlideFragmentActivity {
    public static final String TAG = "SetActivity";
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    /**
     * Update badge; made visible only when the server reports a non-zero updateType.
     */
    @BindView(R.id.tvRedPoiont)
    ImageView tvRedPoiont;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    @BindView(R.id.tvMemSize)
    TextView tvMemSize;
    /**
     * Created in onDataReady; the update dialog hands it to UpdateHelper.startUpdate through
     * getRxPermissions.
     */
    public RxPermissions rxPermissions;
    /**
     * Each bus subscription is kept so onDestroy can pass the same object back to removeListener
     * for its topic.
     */
    public rx.Observable<String> userBindSubscription;
    public rx.Observable<String> userLoginSubscription;
    public rx.Observable<String> userLogoutSubscription;
    @BindView(R.id.rl_user_bind)
    RelativeLayout rl_user_bind;
    @BindView(R.id.tv_user_bind)
    TextView tv_user_bind;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.iv_user_btn)
    ImageView iv_user_btn;
    @BindView(R.id.btn_user_logout)
    Button btn_user_logout;
    @BindView(R.id.v_common_line)
    View v_common_line;
    @BindView(R.id.rlCancel)
    RelativeLayout rlCancel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initContent() {
        super.initContent();
        AnalyticsUtils.trackEvent(this, "130");
        tvVersionName.setText("V" + DeviceUtils.getVersionName(this));
        // Measuring the cache can throw; on failure the size label keeps its layout text and the
        // rest of setup still runs.
        try {
            tvMemSize.setText(CacheUtils.getTotalCacheSize(this.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Silent check: no progress dialog, no "latest version" toast and no update dialog; only
        // the badge and version label can change, though a request error still shows a toast.
        checkVersion(false);
        loadUserInfo();
        // The isFinishing guards in these listeners drop events that arrive while the screen is
        // closing, so no view is touched on a dying activity.
        userBindSubscription = EventBus.getInstance().observe("user_bind");
        EventBus.getInstance().addListener(userBindSubscription, new Action1<Object>() {
            @Override
            public void call(Object value) {
                if (isFinishing()) return;
                // Redraws from the user already in AppConfigStore, with no network call.
                refreshUserInfoView(SetActivity.this);
            }
        });
        userLoginSubscription = EventBus.getInstance().observe("user_login");
        EventBus.getInstance().addListener(userLoginSubscription, new Action1<Object>() {
            @Override
            public void call(Object value) {
                if (isFinishing()) return;
                // Goes through loadUserInfo, which can query the server, rather than only
                // redrawing from stored data.
                loadUserInfoOnLogin(SetActivity.this);
            }
        });
        userLogoutSubscription = EventBus.getInstance().observe("user_logout");
        EventBus.getInstance().addListener(userLogoutSubscription, new Action1<Object>() {
            @Override
            public void call(Object value) {
                if (isFinishing()) return;
                hideUserViewsOnLogout(SetActivity.this);
            }
        });

    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Created here, so any update dialog confirm or cancel that calls getRxPermissions gets a
        // non-null instance only after this step.
        rxPermissions = new RxPermissions(this);
        tvCommonTitle.setText(getString(R.string.set));
        v_common_line.setVisibility(View.GONE);
    }

    @OnClick(R.id.rlbeian)
    public void btnBeianAction(View view) {
        Navigator.openWebPage(SetActivity.this, "https://beian.miit.gov.cn", "", true);
    }

    @OnClick(R.id.tv_user_phone)
    public void btnChangePhone(View view) {
        AnalyticsUtils.trackEvent(this, "103");
        // A stored phone means one is already bound, so the change flow opens; an empty or missing
        // phone opens the bind flow.
        if (!TextUtils.isEmpty(AppConfigStore.getInstance(this).getPhone())) {
            openActivity(ChangeBindPhoneActivity.class);
        } else {
            openActivity(BindPhoneActivity.class);
        }
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View v) {
        finish();
    }

    @OnClick(R.id.btn_user_logout)
    public void btnLogout(View view) {
        // Does nothing when no user is logged in.
        if (AppConfigStore.getInstance(this).isLoggedIn()) {
            //注销用户
            AppConfigStore.getInstance(this).clearUser();

            // This post also reaches this screen's own user_logout listener, which hides the same
            // rows as the direct call below.
            EventBus.getInstance().post("user_logout", "");

            // Clears the stored keys key_new_status and key_new_red_time along with the user.
            PrefsHelper.getInstance(AppApplication.getContext()).putBoolean("key_new_status", false);
            PrefsHelper.getInstance(AppApplication.getContext()).putString("key_new_red_time", "");
            hideUserViews();
        }
    }

    @OnClick(R.id.rlAbout)
    public void btnRlAbout(View view) {
        AnalyticsUtils.trackEvent(SetActivity.this, "133");
        openActivity(AboutActivity.class);
        UiTools.copyToClipboard(SetActivity.this, AppApplication.deviceToken);
    }

    @OnClick(R.id.rlMemSize)
    public void btnRlMemSize(View view) {
        AnalyticsUtils.trackEvent(SetActivity.this, "131");
        // Only onConfirmClick clears anything; the label is then set to "0M" directly instead of
        // re-measuring the cache.
        DialogTextViewFragment.createSimple(getString(R.string.clear_warn),
                getString(R.string.clear), Color.parseColor("#0076FF"), new OnDialogFragmentClickListener() {
                    @Override
                    public void onConfirmClick() {
                        CacheUtils.clearCache(getApplicationContext());
                        tvMemSize.setText("0M");
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).show(getFragmentManager(), "ClearMem");
    }

    @OnClick(R.id.rlPrivate)
    public void btnRlPrivate(View view) {
        openActivity(UserAgreementActivity.class);
    }

    @OnClick(R.id.rlUpdateVersion)
    public void btnRlUpdateVersion(View view) {
        AnalyticsUtils.trackEvent(SetActivity.this, "132");
        // User-started check: shows a progress dialog, then either a "latest version" toast or the
        // update dialog.
        checkVersion(true);
    }

    @OnClick(R.id.rlCancel)
    public void btnRlCancel(View view) {
        //用户注销页面
        openActivity(UserCancelActivity.class);
    }

    @OnClick(R.id.rl_user_bind)
    public void btnTvEditPhone(View view) {
        // Same branch as btnChangePhone, without the analytics event.
        if (!TextUtils.isEmpty(AppConfigStore.getInstance(this).getPhone())) {
            openActivity(ChangeBindPhoneActivity.class);
        } else {
            openActivity(BindPhoneActivity.class);
        }
    }

    public final void updateUserView() {
        // Shows the logout, bind and cancel rows whenever AppConfigStore holds a user. With an
        // empty phone only the "not bound" label is shown; with a phone that label hides and the
        // phone text and its icon appear.
        UserBean user = AppConfigStore.getInstance(this).getUser();
        if (user != null) {
            btn_user_logout.setVisibility(View.VISIBLE);
            rl_user_bind.setVisibility(View.VISIBLE);
            rlCancel.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(user.phone)) {
                //未绑定
                tv_user_bind.setVisibility(View.VISIBLE);
            } else {
                //已经绑定
                tv_user_bind.setVisibility(View.GONE);
                iv_user_btn.setVisibility(View.VISIBLE);
                tv_user_phone.setText(user.phone);
            }

        } else {
            // No stored user, so the account rows are hidden.
            hideUserViews();
        }
    }

    /**
     * These static helpers let the bus listeners and the update dialog reach this instance's
     * members.
     */
    public static void refreshUserInfoView(SetActivity activity) {
        activity.updateUserView();
    }

    public static void loadUserInfoOnLogin(SetActivity activity) {
        activity.loadUserInfo();
    }

    public static void hideUserViewsOnLogout(SetActivity activity) {
        activity.hideUserViews();
    }

    public static RxPermissions getRxPermissions(SetActivity activity) {
        return activity.rxPermissions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swipe-back is turned off before the base class's onCreate runs.
        disableSwipeBack(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Uses the same topic names and observables as initContent; otherwise the listeners, which
        // reference this activity, would stay registered with the bus.
        EventBus.getInstance().removeListener("user_bind", userBindSubscription);
        EventBus.getInstance().removeListener("user_login", userLoginSubscription);
        EventBus.getInstance().removeListener("user_logout", userLogoutSubscription);
        super.onDestroy();
        // Resets the flag that confirming the update dialog sets to true.
        AppApplication.analyticsEnabled = false;
    }

    /**
     * Asks the server for the version record matching the installed version name. showProgress
     * marks a user-started check: it controls the progress dialog and whether the result toast or
     * update dialog appears, while a silent check only updates the badge and label. Example: with
     * showProgress true, updateType 1 shows the badge, dismisses the progress dialog and opens the
     * dialog in mode 2, while updateType 0 only shows the "latest version" toast.
     */
    public final void checkVersion(final boolean showProgress) {
        if (showProgress) {
            showProgressDialog(true);
        }
        ApiRequests
                .checkVersion("v1", "version", DeviceUtils.getVersionName(this))
                .subscribe(new BaseHttpResultSubscriber<V1Version>() {
                    @Override
                    public void onError(String code, String error, Throwable e) {
                        super.onError(code, error, e);
                        // The base handler runs before this guard; the error toast appears for
                        // silent checks too.
                        if (isFinishing()) return;
                        if (showProgress) {
                            dismissProgressDialog();
                        }
                        ToastUtil.showShortToast(error);
                    }

                    @Override
                    public void onNext(V1Version version) {
                        // Responses that arrive after the screen started finishing are dropped.
                        if (isFinishing()) return;
                        if (version != null && version.data != null) {
                            // Any non-zero updateType counts as an available update.
                            if (version.data.updateType != 0) {
                                tvRedPoiont.setVisibility(View.VISIBLE);
                                tvVersionName.setText(SetActivity.this.getString(R.string.find_new_version));
                            }
                            if (showProgress) {
                                dismissProgressDialog();
                                if (version.data.updateType == 0) {
                                    ToastUtil.showShortToast(getString(R.string.v_news));
                                } else {
                                    // update type 2 shows the dialog in mode 3, which closes the app on cancel
                                    int type = version.data.updateType == 2 ? 3 : 2;
                                    ArrayList<String> items = new ArrayList<>();
                                    items.add(version.data.content);
                                    final String downloadUrl = version.data.downloadUrl;
                                    final String versionName = version.data.version;
                                    String btnText2 = getString(R.string.now_update_version);
                                    // When this version's APK is already on the device, confirm
                                    // installs it instead of downloading, and the button uses the
                                    // alternate text.
                                    final boolean apkDownloaded = UpdateHelper.isApkDownloaded(SetActivity.this, versionName);
                                    if (apkDownloaded) {
                                        btnText2 = getString(R.string.now_update_version2);
                                    }
                                    DialogUpdateVersionFragment.newInstance(type,
                                            getString(R.string.update_content), items,
                                            getString(R.string.delay_update_version), btnText2, new OnDialogFragmentClickListener() {
                                                @Override
                                                public void onConfirmClick() {
                                                    AppApplication.analyticsEnabled = true;
                                                    if (apkDownloaded) {
                                                        // Installs by the download id saved in
                                                        // AppConfigStore, not by versionName.
                                                        long id = AppConfigStore.getInstance(SetActivity.this).getDownloadId();
                                                        DownloadUtils.installApkChecked(SetActivity.this, id);
                                                    } else {
                                                        // An empty downloadUrl cannot be fetched, so a toast
                                                        // is shown and nothing starts.
                                                        if (TextUtils.isEmpty(downloadUrl)) {
                                                            ToastUtil.showShortToast(getString(R.string.main_sql3));
                                                        } else {
                                                            UpdateHelper.startUpdate(getRxPermissions(SetActivity.this), true, downloadUrl, versionName);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onCancelClick() {
                                                    if (type == 3) {
                                                        finish();
                                                        EventBus.getInstance().post("app_back", "");
                                                    }
                                                    // Runs for both modes, passing false where confirm
                                                    // passes true.
                                                    UpdateHelper.startUpdate(getRxPermissions(SetActivity.this), false, downloadUrl, versionName);
                                                }
                                            }).show(getFragmentManager(), version.data.version);
                                }
                            }
                        } else if (showProgress) {
                            // A missing record or data block still closes the progress dialog for
                            // a user-started check.
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Asks the push agent to delete the alias stored for this phone under the type in NICK_TYPE;
     * the callback result is ignored.
     */
    public final void removeAlias(String phone) {
        String NICK_TYPE = "自有id";
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.deleteAlias(phone, NICK_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean success, String delRet) {
            }
        });


    }

    /**
     * Fills the account rows for the logged-in user. With no token the rows are hidden and nothing
     * is requested. If a phone is stored and key_user_info holds a fetch time that
     * DateUtil.isOlderThanSeconds does not judge older than 60 seconds, the rows are redrawn from
     * stored data without a request. Otherwise the user is fetched behind a progress dialog.
     */
    public final void loadUserInfo() {
        String token = AppConfigStore.getInstance(this).getToken();
        if (TextUtils.isEmpty(token)) {
            hideUserViews();
            return;
        }
        if (!TextUtils.isEmpty(AppConfigStore.getInstance(this).getPhone())) {
            String str = PrefsHelper.getInstance(this).getString("key_user_info");
            if (!TextUtils.isEmpty(str)) {
                // The stamp is written as String.valueOf(System.currentTimeMillis()), so it is
                // read back as a millisecond count.
                long time = StringUtils.toLong(str);
                int maxTime = 60;
                if (!DateUtil.isOlderThanSeconds(time, maxTime)) {
                    updateUserView();
                    Logger.log(TAG, "在1分钟之内呢----");
                    return;
                }
            }
        }
        showProgressDialog(true);
        Logger.log(TAG, "查询用户信息----");
        ApiRequests.getUserList(token, "v1", "users")
                .subscribe(new BaseHttpResultSubscriber<V1Users>(this) {
                    @Override
                    public void onError(String code, String error, Throwable e) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // An empty server message falls back to a local error string.
                        if (TextUtils.isEmpty(error)) {
                            error = getString(R.string.obtain_user_info_error);
                        }
                        ToastUtil.showShortToast(error);
                    }

                    @Override
                    public void onNext(V1Users usersn) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // A null data block leaves both the stored user and the timestamp
                        // untouched, so the next call queries again.
                        if (usersn.data != null) {
                            UserBean user = AppConfigStore.getInstance(SetActivity.this).getUser();
                            if (user != null) {
                                // Only the phone is taken from the response; the rest of the
                                // stored user stays as it was.
                                user.phone = usersn.data.phone;
                                AppConfigStore.getInstance(SetActivity.this).setUser(user);
                                SetActivity.refreshUserInfoView(SetActivity.this);
                                // The timestamp is written only after a successful update, and it
                                // is this value that lets the 60-second shortcut skip the next
                                // query.
                                PrefsHelper.getInstance(AppApplication.getContext()).putString("key_user_info", String.valueOf(System.currentTimeMillis()));
                            }
                        }
                    }
                });
    }

    /**
     * 退出登录隐藏个人信息栏
     */
    public final void hideUserViews() {
        // Called on logout and whenever no token or stored user is found.
        btn_user_logout.setVisibility(View.GONE);
        rl_user_bind.setVisibility(View.GONE);
        rlCancel.setVisibility(View.GONE);
    }
}
