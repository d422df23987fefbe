/*
 * Signs a user in either with a phone number plus a 4-digit SMS code or through WeChat
 * authorization, then stores the resulting UserBean in AppConfigStore and posts a user_login event
 * on the bus. The isPhone extra of the launch intent picks the mode: phone mode hides the WeChat
 * button, while WeChat mode creates the API object and subscribes to three bus keys. Requesting a
 * code, submitting a code and launching WeChat each require agreedToTerms, which the agreement
 * icon toggles. Network replies arrive in subscribers that check isFinishing before touching the
 * UI, and onDestroy unregisters the bus listeners, stops the countdown subscription and detaches
 * the WeChat API.
 */
package com.bj.developer.lexueying.ui.model.user;

import rx.functions.Action1;
import rx.functions.Func1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import util.DisplayUtils;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.ClickThrottle;
import app.util2.MaxLengthWatcher;
import app.util2.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.UserBean;
import com.bj.developer.lexueying.bean.response.V1Login;
import com.bj.developer.lexueying.bean.response.V1Login2;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.model.set.UserAgreementActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import bus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;

import rx.Observable;

import log.Logger;
import app.util2.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Session 创建流程：
 * 1. 点击微信图标，唤起微信;
 * 2. 用户同意授权，code 通过事件总线返回;
 * 3. 然后调用登录接口,成功后,Session 被创建成功！;
 */
public class LoginActivity extends AppBaseActivity implements View.OnClickListener {

    public static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.etPhone)
    EditText etPhone;//登陆手机号
    @BindView(R.id.tvObtainCode)
    TextView tvObtainCode;//获取验证码
    @BindView(R.id.ivAgreement)
    ImageView ivAgreement;//手机登录同意用户协议
    @BindView(R.id.et_login_code)
    EditText et_login_code;//手机登录填写验证码
    @BindView(R.id.rlTopCommonTitle)
    RelativeLayout rlTopCommonTitle;
    @BindView(R.id.iv_comment_back)
    ImageView iv_comment_back;
    @BindView(R.id.v_common_line)
    View v_common_line;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    //底部微信登录按钮
    @BindView(R.id.rlWebchat)
    RelativeLayout rlWebchat;
    @BindView(R.id.llCode)
    LinearLayout llCode;

    public boolean agreedToTerms = false;//手机登录是否同意用户协议与隐私条款
    public IWXAPI wxApi;    //微信对象
    /**
     * Each of these three observables is created only in initWeChat, and each is kept so onDestroy
     * can unregister it under the same key it was observed with.
     */
    public Observable<String> wxCodeNotification;//微信授权通知
    public Observable<String> wxCodeLoginNotification;//微信授权通知c
    public Observable<String> userLoginNotification;
    /**
     * Incremented for every code event; only the event that brings it to exactly 1 starts a WeChat
     * login, and the failure paths plus the wx_code_login_c event reset it to 0 so the next code
     * is handled.
     */
    public int wxCodeCount = 0;//判断是否是重复唤起微信sdk 只允许唤起一次
    /**
     * Read from the isPhone intent extra in onAllReady and defaulting to false; it also decides
     * which fromId is posted in saveUserAndFinish.
     */
    public boolean isPhoneLogin = false;//判断是否是是否是其他页面跳转过来 false：微信登录按钮 true：其余页面跳转登录

    @OnClick(R.id.tvAgreement)
    public void btnTvUserAgreement(View view) {
        AnalyticsUtils.trackEvent(this, "112");
        openActivity(UserAgreementActivity.class);//跳转到用户协议
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        // Posts user_login_close with an empty payload before finishing, the same pair of steps as
        // onBackPressed, so both ways of leaving send the event.
        EventBus.getInstance().post("user_login_close", "");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override//初始化数据与监听
    public void onAllReady() {
        super.onAllReady();
        // With no intent the mode stays false, so the WeChat path is set up.
        if (null != getIntent()) {
            isPhoneLogin = getIntent().getBooleanExtra("isPhone", false);
        }
        if (isPhoneLogin) {
            //手机号登录时隐藏微信登录按钮
            rlWebchat.setVisibility(View.GONE);
        } else {
            //初始化微信api
            initWeChat();
        }
        // The code field stays disabled until btnTvObtainCode enables it, so no text can reach the
        // auto-login watcher before a code has been requested.
        et_login_code.setEnabled(false);
        addLoginCodeWatcher();
        addPhoneLengthLimit();
        // The listener is attached in both modes; in phone mode the view is GONE and takes no
        // clicks, which keeps wxApi from being used while it is null.
        rlWebchat.setOnClickListener(this);//执行请求微信代码
    }

    @Override//所有页面UI View 初始化
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.login));
        // mutate() gives this view its own drawable state, so setting alpha 0 here leaves other
        // views that share the same background resource opaque.
        rlTopCommonTitle.getBackground().mutate().setAlpha(0);
        tvCommonTitle.setTextColor(getResources().getColor(R.color.white));
        iv_comment_back.setImageResource(R.mipmap.icon_p_back);
        v_common_line.setVisibility(View.GONE);
    }

    private void addPhoneLengthLimit() {
        // 11 is the same length btnTvObtainCode demands before it requests a code.
        etPhone.addTextChangedListener(new MaxLengthWatcher(this, 11, etPhone, getString(R.string.phone_length_max_limit)));
    }

    //注销事件监听并释放资源
    @Override
    public void onDestroy() {
        // These checks matter because phone mode never calls initWeChat, which leaves the three
        // observables and wxApi null.
        if (null != wxCodeNotification) {
            EventBus.getInstance().unregister("wx_code_notification", wxCodeNotification);
        }
        if (null != wxCodeLoginNotification) {
            EventBus.getInstance().unregister("wx_code_login_c", wxCodeLoginNotification);
        }
        if (null != userLoginNotification) {
            EventBus.getInstance().unregister("user_login", userLoginNotification);
        }
        super.onDestroy();
        // The countdown interval would otherwise keep ticking and writing to tvObtainCode after
        // the activity is gone.
        if (null != subscription) {
            subscription.unsubscribe();
        }
        if (null != wxApi) {
            wxApi.detach();
        }
    }

    //监听 微信登录
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlWebchat) {
            // Returns early when ClickThrottle refuses the tap, so a quick double tap does not
            // launch authorization twice.
            if (!ClickThrottle.allowClick()) return;
            Logger.log(TAG, "执行点击事件");
            if (!agreedToTerms) {
                ToastUtil.showToast(this, R.string.please_agree_useragreement);
                return;
            }
            // Checked before sendReq so a device without the WeChat app gets a toast instead of a
            // request that has nowhere to go.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showShortToast(getString(R.string.app_weixin));
                return;
            }
            launchWxAuth();//拉起微信授权
            AnalyticsUtils.trackEvent(this, "111");
        }
    }

    //验证码输入满4位自动登录
    public void addLoginCodeWatcher() {
        et_login_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an edit that leaves exactly 4 characters calls validateAndLogin, so a
                // fifth digit sends no further request.
                if (s == null || s.length() != 4) return;
                validateAndLogin();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Checks run in a fixed order (phone, code, terms), and the first failure shows its own toast
     * and stops; the phone is not length-checked here, only for emptiness.
     */
    public final void validateAndLogin() {//验证并触发登陆事件
        String phone = etPhone.getText().toString();//获取手机号码
        if (TextUtils.isEmpty(phone)) {//验证
            ToastUtil.showShortToast(getString(R.string.phone_number_hint));
            return;
        }
        String code = et_login_code.getText().toString();//验证码
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(getString(R.string.login_code_hint));
            return;
        }//同意协议
        if (!agreedToTerms) {
            ToastUtil.showShortToast(getString(R.string.please_agree_useragreement));
            return;
        }
        //手机号码登陆
        loginByPhone(phone, code, "");
    }

    //手机号码登陆
    public final void loginByPhone(String phone, String code, String refererId) {

        // Each reply path below dismisses this dialog unless the activity is already finishing.
        showProgressDialog(true);
        // An empty refererId is passed by validateAndLogin, the only caller shown.
        ApiRequests.loginBySmsCode("v1",
                phone, code, 1, refererId)
                .subscribe(new BaseHttpResultSubscriber<V1Login2>() {
                    @Override
                    public void onFailure(String retCode, String retMsg, Throwable throwable) {
                        super.onFailure(retCode, retMsg, throwable);
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        ToastUtil.showShortToast(TextUtils.isEmpty(retMsg) ?
                                getString(R.string.login_wx_failure) : retMsg);
                        // Resets the WeChat code counter here too, so a later WeChat code is not
                        // ignored.
                        wxCodeCount = 0;
                    }

                    @Override
                    public void onNext(V1Login2 resp) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // A reply without data shows the server message and keeps the user on this
                        // screen.
                        if (resp.data != null) {
                            if (TextUtils.isEmpty(resp.data.token)) {
                                ToastUtil.showToast(LoginActivity.this, R.string.token_error);
                                return;
                            }
                            //保存用户到本地已到登录状态
                            UserBean user = new UserBean();
                            user.token = resp.data.token;
                            user.loginType = 0;//0 表示手机登录  1 表示微信登录
                            user.nickname = resp.data.nickname;
                            user.phone = resp.data.phone;
                            user.head_img = resp.data.avatar;
                            user.unique = resp.data.unique;
                            // Phone logins set no sessionKey, unlike the WeChat path.
                            saveUserAndFinish(user);

                        } else {
                            ToastUtil.showMessage(LoginActivity.this, resp.message);
                        }
                    }
                });
    }

    //绑定推送别名
    public final void addPushAlias(String uniqueId) {
        // Registers uniqueId as an alias of the given alias type; the callback ignores the result.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.addAlias(uniqueId, "自有id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
    }

    //拉起微信登录
    public final void launchWxAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";   //申请scope权限
        // The state string is the current time in milliseconds, so each request carries a
        // different value.
        req.state = System.currentTimeMillis() + ""; //请求key
        // The authorization code comes back through the wx_code_notification subscription set up
        // in initWeChat.
        wxApi.sendReq(req);
        Logger.log(TAG, "执行打开微信");
    }

    @OnClick(R.id.tvObtainCode)
    public void btnTvObtainCode(View view) {
        Logger.log(TAG, "Button tvVerifyCode");

        //判断用户是否同意协议
        if (!agreedToTerms) {
            ToastUtil.showToast(this, R.string.please_agree_useragreement);
            return;
        }
        String phone = etPhone.getText().toString();
        // Only an 11-character number passes; for example a 10-digit entry shows input_phone_warn
        // and sends nothing.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showToast(this, R.string.input_phone_warn);
            return;
        }
        //发起请求验证码
        requestLoginCode(phone);
        //开始倒计时
        startCountdown();
        // Enabled only after a code was requested; clearing the text leaves length 0, so the
        // watcher does not trigger a login with an old code.
        et_login_code.setEnabled(true);
        et_login_code.requestFocus();
        et_login_code.setText("");
        // Stays disabled until the countdown passes 60 or the send request fails.
        tvObtainCode.setEnabled(false);
    }

    /**
     * 开启60秒倒计时再次获取验证码
     */
    private void startCountdown() {
        // Any earlier countdown is cancelled first, so two intervals never write the label at
        // once.
        if (null != subscription) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        // The first tick, value 0, fires at once, then one value per second.
        subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        Logger.log(TAG, "aLong = " + aLong);

                        // Ticks 0 to 60 pass through, so the label counts 60 down to 0; from tick
                        // 61 on every value is dropped and the interval runs on until
                        // unsubscribed.
                        if (aLong <= 60) {
                            return true;
                        } else {
                            // The isEnabled guard restores the button and its text only once, on
                            // tick 61, instead of on every later tick.
                            if (!tvObtainCode.isEnabled()) {
                                tvObtainCode.setEnabled(true);
                                tvObtainCode.setText(getString(R.string.obtain_code));
                            }
                            return false;
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        Logger.log(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.log(TAG, "onError");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Logger.log(TAG, "onNext" + aLong);
                        // For example tick 0 shows 60, tick 45 shows 15 and tick 60 shows 0.
                        long temp = 60 - aLong;
                        tvObtainCode.setText(String.format(getString(R.string.again_code_time), "" + temp));
                    }
                });
    }

    //向服务器请求验证码
    private void requestLoginCode(String phone) {
        AnalyticsUtils.trackEvent(this, "110");
        ApiRequests.sendSmsCode("v1", phone, 1, 1)
                .subscribe(new BaseHttpResultSubscriber<RespCommon>() {
                    @Override
                    public void onFailure(String newFlowRtn, String newFlowMsg, Throwable throwable) {
                        super.onFailure(newFlowRtn, newFlowMsg, throwable);
                        // On failure the countdown is stopped and the button reset, so the user
                        // can ask again at once instead of waiting 60 seconds.
                        ToastUtil.showShortToast(TextUtils.isEmpty(newFlowMsg) ? getString(R.string.code_error) : newFlowMsg);
                        resetObtainCodeButton();
                    }

                    @Override
                    public void onNext(RespCommon respCommon) {
                        if (isFinishing()) return;
                        // Success only confirms with a toast; the countdown already started when
                        // the button was tapped.
                        ToastUtil.showToast(LoginActivity.this, R.string.code_send_success);
                    }
                });
    }

    /**
     * 重置发送验证码按钮
     */
    private void resetObtainCodeButton() {
        // Stops the countdown first so a pending tick cannot overwrite the restored text.
        if (null != subscription) {
            subscription.unsubscribe();
        }
        tvObtainCode.setEnabled(true);
        tvObtainCode.setText(getString(R.string.obtain_code));
    }

    @OnClick(R.id.ivAgreement)
    public void btnIvUserAgreement(View view) {
        // Each tap flips the flag and swaps the icon to match; the state starts unchecked.
        if (agreedToTerms) {
            ivAgreement.setImageResource(R.mipmap.btn_agreement_no);
            agreedToTerms = false;
        } else {
            ivAgreement.setImageResource(R.mipmap.btn_agreement_ok);
            agreedToTerms = true;
        }

    }

    public final void initWeChat() {
        //初始化微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The observable is stored as a field so onDestroy can unregister it.
        wxCodeNotification = EventBus.getInstance().observe("wx_code_notification");//关联监听---发射器
        EventBus.getInstance().subscribe(wxCodeNotification, new Action1<Object>() {
            @Override
            public void call(Object value) {
                if (isFinishing()) return;
                Logger.log(TAG, "initWeChat");
                wxCodeCount++;
                // Later codes, for example a second callback while the first login is still
                // running, only raise the counter and are ignored.
                if (wxCodeCount == 1) {//只处理第一次回调
                    loginByWxCode((String) value);//拉取授权数据
                }
            }
        });

        // This event sets the counter back to 0 and closes the progress dialog, so the next code
        // event starts a fresh login.
        wxCodeLoginNotification = EventBus.getInstance().observe("wx_code_login_c");//重置微信回调计数
        EventBus.getInstance().subscribe(wxCodeLoginNotification, new Action1<Object>() {
            @Override
            public void call(Object value) {
                if (isFinishing()) return;
                wxCodeCount = 0;
                dismissProgressDialog();
            }
        });

        userLoginNotification = EventBus.getInstance().observe("user_login");
        EventBus.getInstance().subscribe(userLoginNotification, new Action1<Object>() {
            @Override
            public void call(Object value) {
                // Any user_login event closes this screen, including the one saveUserAndFinish
                // posts and any posted after the phone-binding screen opened below.
                finish();
            }
        });
    }

    /**
     * 微信授权登录后第一步请求token
     */
    public final void loginByWxCode(String userCode) {
        // Every reply path dismisses this dialog unless the activity is finishing.
        showProgressDialog(true);
        ApiRequests.loginWithCode("v1", "login", userCode)
                .subscribe(new BaseHttpResultSubscriber<V1Login>() {
                    @Override
                    public void onFailure(String retCode, String retMsg, Throwable throwable) {
                        super.onFailure(retCode, retMsg, throwable);
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        ToastUtil.showShortToast(TextUtils.isEmpty(retMsg) ? getString(R.string.login_wx_failure) : retMsg);
                        wxCodeCount = 0;
                    }

                    @Override
                    public void onNext(V1Login resp) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        if (resp.data != null) {
                            if (TextUtils.isEmpty(resp.data.token)) {
                                ToastUtil.showToast(LoginActivity.this, R.string.token_error);
                                return;
                            }
                            //注册用户基本信息
                            UserBean user = new UserBean();
                            // Only the WeChat login stores a sessionKey.
                            user.sessionKey = resp.data.sessionKey;
                            user.token = resp.data.token;
                            user.loginType = 1;
                            user.nickname = resp.data.nickname;
                            user.phone = resp.data.phone;
                            user.head_img = resp.data.avatar;
                            user.unique = resp.data.unique;
                            // A WeChat account without a phone number is saved first and sent to
                            // BindPhoneActivity instead of being finished here.
                            if (!TextUtils.isEmpty(user.phone)) {
                                //保存用户到本地已到登录状态
                                saveUserAndFinish(user);
                            } else {
                                //第一次登陆没有手机号码  先绑定手机号
                                AppConfigStore.getInstance(LoginActivity.this).setUser(user);
                                // This activity stays open here; it closes when a user_login event
                                // reaches the subscriber in initWeChat.
                                openActivity(BindPhoneActivity.class);
                            }
                        } else {
                            ToastUtil.showMessage(LoginActivity.this, resp.message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Logger.log(TAG, "getV1Login onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Handles errors delivered straight to onError the same way as onFailure:
                        // dismiss, toast, reset the counter.
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        ToastUtil.showToast(LoginActivity.this, R.string.login_wx_failure);
                        wxCodeCount = 0;
                    }
                });
    }


    /**
     * A null user does nothing, leaving the screen open and posting no event.
     */
    public final void saveUserAndFinish(UserBean user) {
        if (user != null) {
            AppConfigStore.getInstance(this).setUser(user);
            //保存用户到本地已到登录状态
            ToastUtil.showShortToast(getString(R.string.login_success));
            // Phone mode forwards the intent's fromId with user_login so the screen that asked for
            // login can tell it was its own request; WeChat mode posts an empty payload.
            if (isPhoneLogin) {
                //其他页面跳转登录
                if (null != getIntent()) {
                    String fromId = getIntent().getStringExtra("fromId");
                    //向其他页面派发用户已登录
                    EventBus.getInstance().post("user_login", fromId);
                } else {
                    EventBus.getInstance().post("user_login", "");
                }
            } else {
                //微信登录按钮登录
                EventBus.getInstance().post("user_login", "");
            }
            // Gives the launch intent and 10011 to the bus before finish, so it happens while this
            // activity is still finishing.
            EventBus.getInstance().setResultIntent(getIntent(), 10011);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        Logger.log(TAG, "点击返回按钮");
        // Same steps as the title-bar back button, so both routes post user_login_close.
        EventBus.getInstance().post("user_login_close", "");
        finish();
    }


    public final void animateCodeLayout() {//动画
        // Slides llCode from 110 dp above its place back to rest over one second, speeding up as
        // it goes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llCode, "translationY", -DisplayUtils.dpToPx(110.0F, this), 0);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    public final void animateWebchatButton() {
        // The button is disabled for the 1.5 second slide down from one screen height above, so
        // taps during the motion are ignored.
        rlWebchat.setEnabled(false);

        ObjectAnimator animator = ObjectAnimator.ofFloat(rlWebchat, "translationY",
                -DisplayUtils.getScreenHeight(this), 0);
        animator.setDuration(1500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Skips re-enabling if the activity is finishing when the animation ends.
                if (isFinishing()) return;
                rlWebchat.setEnabled(true);
            }
        });
    }
}
