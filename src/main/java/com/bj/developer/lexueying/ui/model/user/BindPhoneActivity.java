/*
 * Lets the signed-in user bind a phone number in two steps. A tap on the obtain button checks the
 * number's length, asks the server to text a code and starts a 60-second countdown on that button;
 * typing a 4-character code into the then-enabled code field sends the bind request at once. A
 * successful reply copies the returned phone into the stored user, posts bind and login events and
 * closes the screen. The countdown, the reset after a failed send and onDestroy all cancel the
 * same subscription field. Leaving through back or the title back button signs the user out first.
 */
package com.bj.developer.lexueying.ui.model.user;

import rx.functions.Func1;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.UserBean;
import com.bj.developer.lexueying.bean.response.V1Users;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import bus.EventBus;

import app.util2.AppConfigStore;
import app.util2.MaxLengthWatcher;
import app.util2.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;

import rx.Subscriber;

import log.Logger;
import common.PrefsHelper;
import app.util2.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

public class BindPhoneActivity extends AppBaseActivity {
    public final static String TAG = BindPhoneActivity.class.getSimpleName();

    @BindView(R.id.rlTopCommonTitle)
    RelativeLayout rlTopCommonTitle;
    @BindView(R.id.iv_comment_back)
    ImageView iv_comment_back;
    @BindView(R.id.v_common_line)
    View v_common_line;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.et_login_code)
    EditText et_login_code;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvBindPhoneStr)
    TextView tvBindPhoneStr;
    @BindView(R.id.tvObtainCode)
    TextView tvObtainCode;

    public boolean isLoading = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        tvCommonTitle.setText(getString(R.string.phone_bind_new));
        tvBindPhoneStr.setVisibility(View.VISIBLE);
        // mutate() gives this view its own copy of the background drawable, so alpha 0 makes only
        // this title bar transparent and leaves other views using the same drawable resource
        // unchanged.
        rlTopCommonTitle.getBackground().mutate().setAlpha(0);
        tvCommonTitle.setTextColor(getResources().getColor(R.color.white));
        iv_comment_back.setImageResource(R.mipmap.icon_p_back);
        v_common_line.setVisibility(View.GONE);
        // Caps the phone field at 11 characters, the same length btnTvObtainCode requires exactly.
        addPhoneLengthLimit();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        addCodeWatcher();
    }

    @Override
    public void onBackPressed() {
        Logger.log(TAG, "点击返回按钮");
        // Backing out before a successful bind signs the user out; a successful bind calls
        // finish() directly in requestBindPhone and keeps the login.
        clearLoginState();
        finish();
    }

    @OnClick({R.id.ivCommonTitleBack})
    public void btnIvCommonTitleBack(View view) {
        // The title back arrow follows the same path as the system back press: clear the login
        // state, then close.
        clearLoginState();
        finish();
    }

    @OnClick({R.id.tvObtainCode})
    public void btnTvObtainCode(View view) {
        Logger.log(TAG, "Button tvVerifyCode");
        String phoneNumber = etPhone.getText().toString();

        // Only the length is checked, not whether every character is a digit; a 10-character
        // entry, for example, gets the warning toast and nothing is sent.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            ToastUtil.showRes(this, R.string.input_phone_warn);
            return;
        }

        // The countdown starts without waiting for the server; if sending fails, resetObtainButton
        // cancels it and re-enables the button.
        sendVerifyCode(phoneNumber);

        startCountdown();

        tvObtainCode.setEnabled(false);
        et_login_code.setEnabled(true);
        et_login_code.requestFocus();
        // Clearing the code field fires the code watcher with length 0, which starts no bind, so a
        // 4-character code left from an earlier attempt is dropped.
        et_login_code.setText("");
    }

    /**
     * 添加验证码输入监听
     */
    public void addCodeWatcher() {
        // The code field stays disabled until btnTvObtainCode enables it, so no code can be typed
        // before one has been requested.
        et_login_code.setEnabled(false);
        et_login_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an edit that leaves exactly 4 characters starts a bind request. Other
                // lengths do nothing.
                if (s != null && s.length() == 4) {
                    validateAndBind();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 判断手机号及验证码不为空，发起绑定请求
     */
    public final void validateAndBind() {
        // Both fields are only checked for emptiness; the watcher only calls this with a
        // 4-character code, and the phone length is not re-checked, so a number edited after the
        // code was requested is sent as it now stands.
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.phone_number_hint));
            return;
        }

        String code = et_login_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(getString(R.string.input_code_warn));
            return;
        }

        requestBindPhone(phone, code);
    }

    /**
     * 发起绑定手机号请求
     *
     * @param phone    手机号
     * @param smsToken 短信验证码
     */
    public final void requestBindPhone(String phone, String smsToken) {
        // The progress dialog is dismissed in both callbacks, except when the activity is already
        // finishing.
        showProgressDialog(true);
        // Sends the stored user token with the phone and code; the final argument is 1 here, while
        // ChangeBindPhoneActivity passes 2 to the same call.
        ApiRequests.loginWithSms(AppConfigStore.getInstance(this).getToken(), "v1", "bind", phone, smsToken, 2, 1)
                .subscribe(new BaseHttpResultSubscriber<V1Users>(this) {

                    @Override
                    public void onFailure(String code, String msg, Throwable t) {
                        super.onFailure(code, msg, t);
                        // super.onFailure runs before this check, so the base subscriber's
                        // handling happens even when the screen is closing.
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        // The server message is shown when present, otherwise the local bind_error
                        // text.
                        ToastUtil.showShortToast(TextUtils.isEmpty(msg) ? getString(R.string.bind_error) : msg);
                    }

                    @Override
                    public void onNext(V1Users response) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        if (response.data != null) {
                            // If no user is stored, nothing more happens: no events are posted and
                            // the screen stays open with the dialog dismissed.
                            UserBean userBean = AppConfigStore.getInstance(BindPhoneActivity.this).getUser();
                            if (userBean != null) {
                                userBean.phone = response.data.phone;
                                AppConfigStore.getInstance(BindPhoneActivity.this).setUser(userBean);
                                String fromId = "";
                                if (getIntent() != null) {
                                    // getStringExtra returns null when no fromId extra was passed,
                                    // so user_bind can carry null as well as the empty default.
                                    fromId = getIntent().getStringExtra("fromId");
                                }
                                EventBus.getDefault().post("user_bind", fromId);
                                // Events go out in this order: user_bind with fromId, the intent
                                // post with 10012, then user_login after the toast; the screen
                                // closes only after all three.
                                EventBus.getDefault().postIntent(getIntent(), 10012);
                                ToastUtil.showShortToast(getString(R.string.bind_success));
                                EventBus.getDefault().post("user_login", "");
                                finish();
                            }
                        } else {
                            // With no data the reply's message is shown and the screen stays open;
                            // editing the code back to 4 characters sends the request again.
                            ToastUtil.showText(BindPhoneActivity.this, response.message);
                        }
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param phone 目标手机号
     */
    public final void sendVerifyCode(String phone) {
        // Unlike the bind request, this subscriber gets no context and no progress dialog is
        // shown.
        ApiRequests.sendSmsCode("v1", phone, 2, 2).subscribe(new BaseHttpResultSubscriber<RespCommon>() {

            @Override
            public void onFailure(String code, String message, Throwable e) {
                super.onFailure(code, message, e);
                ToastUtil.showShortToast(TextUtils.isEmpty(message) ? getString(R.string.code_error) : message);
                // A failed send cancels the running countdown and restores the button label, so
                // the user can ask again at once.
                resetObtainButton();
            }

            @Override
            public void onNext(RespCommon smsResponse) {
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showRes(BindPhoneActivity.this, R.string.code_send_success);
            }
        });
    }

    public final void resetObtainButton() {
        // Shared with startCountdown and onDestroy; unsubscribing an already cancelled RxJava
        // subscription does nothing, so repeated calls are harmless.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        tvObtainCode.setEnabled(true);
        tvObtainCode.setText(getString(R.string.obtain_code));
    }

    /**
     * 给手机号添加长度限制
     */
    private void addPhoneLengthLimit() {
        etPhone.addTextChangedListener(new MaxLengthWatcher(BindPhoneActivity.this, 11, etPhone, getString(R.string.phone_length_max_limit)));
    }

    private void startCountdown() {
        // A tap after the button is re-enabled replaces the old timer, so two countdowns never
        // write to the button at once.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // interval emits 0, 1, 2, ... once a second, starting immediately, and never completes by
        // itself, so only the stored subscription stops it.
        subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long aLong) {
                // Ticks 0 to 60 pass, 61 in all, so the label counts 60 down to 0. From tick 61 on
                // every tick is dropped; the first dropped tick restores the button, and the
                // isEnabled guard keeps later ticks from resetting the text again.
                if (aLong <= 60) {
                    return true;
                } else {
                    if (!tvObtainCode.isEnabled()) {
                        tvObtainCode.setEnabled(true);
                        tvObtainCode.setText(getString(R.string.obtain_code));
                    }
                    return false;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                Logger.log(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.log(TAG, "onError");
            }

            @Override
            public void onNext(Long aBoolean) {
                // The parameter holds the tick count; tick 15, for example, shows 60 - 15 = 45 in
                // the again_code_time text.
                tvObtainCode.setText(String.format(getString(R.string.again_code_time), (60 - aBoolean) + ""));
            }
        });
    }

    /**
     * 清除登录态
     */
    public final void clearLoginState() {
        // Does nothing when no user is logged in, so back and title back together post
        // user_login_close at most once.
        if (AppConfigStore.getInstance(this).isLoggedIn()) {
            AppConfigStore.getInstance(this).clearUser();
            PrefsHelper.getInstance(AppApplication.getContext()).putBoolean("key_new_status", false);
            PrefsHelper.getInstance(AppApplication.getContext()).putString("key_new_red_time", "");
            EventBus.getDefault().post("user_login_close", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer write to views of the destroyed activity; the
        // network callbacks check isFinishing instead.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
