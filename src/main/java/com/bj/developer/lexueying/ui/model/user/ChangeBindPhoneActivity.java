/*
 * Replaces the phone number bound to the signed-in user, using the bind screen's layout and
 * two-step flow. A tap on the obtain button checks for an 11-character number, requests a text
 * code and starts a 60-second countdown; a 4-character code in the then-enabled field sends the
 * update at once. Both update callbacks first pass the result code to
 * GoodsActions.handleTokenError and stop there if it handles it. On success the stored user takes
 * the new phone, the nickname and, when one comes back, a new token, then the screen closes.
 * Leaving this screen does not touch the login state.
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

import app.action.GoodsActions;

import butterknife.BindView;
import butterknife.OnClick;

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
import app.util2.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

public class ChangeBindPhoneActivity extends AppBaseActivity  {
    public final static String TAG = ChangeBindPhoneActivity.class.getSimpleName();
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
    @BindView(R.id.tvUpdatePhoneStr2)
    TextView tvUpdatePhoneStr2;
    @BindView(R.id.tvObtainCode)
    TextView tvObtainCode;

    public boolean isLoading = false;

    @Override
    public int getLayoutId() {
        // Shares the bind screen's layout; onAllReady shows tvUpdatePhoneStr2 and the update
        // title, and leaves tvBindPhoneStr as the layout sets it.
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        tvUpdatePhoneStr2.setVisibility(View.VISIBLE);
        tvCommonTitle.setText(getString(R.string.phone_binded2));
        addPhoneLengthLimit();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        // mutate() keeps the alpha change on this bar's own copy of the drawable, so other users
        // of the same background resource keep their look.
        rlTopCommonTitle.getBackground().mutate().setAlpha(0);
        tvCommonTitle.setTextColor(getResources().getColor(R.color.white));
        iv_comment_back.setImageResource(R.mipmap.icon_p_back);
        v_common_line.setVisibility(View.GONE);
        addCodeWatcher();
    }

    @OnClick({R.id.ivCommonTitleBack})
    public void btnIvCommonTitleBack(View view) {
        // Only closes the screen; unlike BindPhoneActivity, the login state is kept, and the
        // system back press is not overridden.
        finish();
    }


    @OnClick({R.id.tvObtainCode})
    public void btnTvObtainCode(View view) {
        Logger.log(TAG, "Button tvVerifyCode");
        String phoneNumber = etPhone.getText().toString();

        // Only the length is checked; a 10- or 12-character entry gets the warning toast and no
        // request is sent.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            ToastUtil.showRes(this, R.string.input_phone_warn);
            return;
        }

        sendVerifyCode(phoneNumber);

        // The countdown starts before the server answers; a failed send stops it through
        // resetObtainButton.
        startCountdown();

        et_login_code.setEnabled(true);
        et_login_code.requestFocus();
        // Clearing fires the code watcher with length 0, so the emptied field starts no update
        // request.
        et_login_code.setText("");
        tvObtainCode.setEnabled(false);
    }

    /**
     * 添加验证码输入监听
     */
    public void addCodeWatcher() {

        // Stays disabled until a code has been requested through the obtain button.
        et_login_code.setEnabled(false);
        et_login_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an edit that leaves exactly 4 characters starts an update request.
                if (s != null && s.length() == 4) {
                    validateAndUpdate();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void validateAndUpdate() {
        // Only emptiness is checked; the phone is sent as it stands now, even if it was edited
        // after the code was requested.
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

        requestUpdatePhone(phone, code);
    }

    private void requestUpdatePhone(String phone, String code) {
        showProgressDialog(true);
        // Same call and "bind" action as the bind screen, but with 2 as the final argument.
        ApiRequests.loginWithSms(AppConfigStore.getInstance(this).getToken(), "v1", "bind", phone, code, 2, 2)
                .subscribe(new BaseHttpResultSubscriber<V1Users>(this) {

                    @Override
                    public void onFailure(String code, String msg, Throwable t) {
                        super.onFailure(code, msg, t);
                        if (isFinishing()) {
                            return;
                        }
                        // The dialog is dismissed before the token check, so it closes even when
                        // the token handler takes over.
                        dismissProgressDialog();
                        // A refused result (code not "0") comes here, the expired token among them.
                        if (GoodsActions.handleTokenError(ChangeBindPhoneActivity.this, code)) {
                            // When the handler has dealt with the code, no error toast is shown.
                            return;
                        }
                        ToastUtil.showShortToast(TextUtils.isEmpty(msg) ? getString(R.string.update_error) : msg);
                    }

                    @Override
                    public void onNext(V1Users response) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        // A delivered reply can still carry a token error code, so it is checked
                        // here too before any data is used.
                        if (GoodsActions.handleTokenError(ChangeBindPhoneActivity.this, response.code)) {
                            return;
                        }
                        if (response.data != null) {
                            UserBean userBean = AppConfigStore.getInstance(ChangeBindPhoneActivity.this).getUser();
                            // With no stored user the reply is dropped without a message and the
                            // screen stays open.
                            if (userBean != null) {
                                userBean.phone = response.data.phone;
                                // An empty token keeps the old one, so a reply with token ""
                                // leaves userBean.token unchanged; the nickname, by contrast, is
                                // copied even when it is null.
                                if (!TextUtils.isEmpty(response.data.token)) {
                                    userBean.token = response.data.token;
                                }

                                userBean.nickname = response.data.nickname;
                                AppConfigStore.getInstance(ChangeBindPhoneActivity.this).setUser(userBean);
                                // Posts user_bind with an empty id and the intent event 10012, but
                                // not the user_login event the bind screen sends.
                                EventBus.getDefault().post("user_bind", "");
                                EventBus.getDefault().postIntent(getIntent(), 10012);
                                ToastUtil.showShortToast(getString(R.string.bind_success));
                                finish();
                            }
                        } else {
                            // With no data the server message is shown and the code stays as
                            // typed; the next edit that brings it back to 4 characters sends
                            // again.
                            ToastUtil.showText(ChangeBindPhoneActivity.this, response.message);
                        }
                    }
                });
    }

    /**
     * 给手机号添加长度限制
     */
    private void addPhoneLengthLimit() {

        // Caps the phone field at 11 characters, matching the exact-length check in
        // btnTvObtainCode.
        etPhone.addTextChangedListener(new MaxLengthWatcher(ChangeBindPhoneActivity.this, 11, etPhone, getString(R.string.phone_length_max_limit)));
    }
    private void startCountdown() {
        // Cancels a timer left over from an earlier tap so only one countdown updates the button.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // interval ticks 0, 1, 2, ... every second from now without end; the stored subscription
        // is the only way to stop it.
        subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long aLong) {
                // Ticks 0 through 60 show as 60 minus the tick, so 60 down to 0. Tick 61 and later
                // are dropped, and the first dropped tick re-enables the button.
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
                // Tick 20, for example, shows 40 in the again_code_time text.
                tvObtainCode.setText(String.format(getString(R.string.again_code_time), (60 - aBoolean) + ""));
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param phone 目标手机号
     */
    private void sendVerifyCode(String phone) {
        // No context is passed to this subscriber and no progress dialog is shown while the code
        // is sent.
        ApiRequests.sendSmsCode("v1", phone, 2, 2).subscribe(new BaseHttpResultSubscriber<RespCommon>() {
            @Override
            public void onFailure(String code, String message, Throwable e) {
                super.onFailure(code, message, e);
                ToastUtil.showShortToast(TextUtils.isEmpty(message) ? getString(R.string.code_error) : message);
                // Re-enables the obtain button at once, so the user can retry without waiting for
                // the countdown to end.
                resetObtainButton();
            }

            @Override
            public void onNext(RespCommon smsResponse) {
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showRes(ChangeBindPhoneActivity.this, R.string.code_send_success);
            }
        });
    }

    private void resetObtainButton() {
        // Also runs after a failed send; cancelling twice is harmless because unsubscribe on a
        // finished RxJava subscription does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        tvObtainCode.setEnabled(true);
        tvObtainCode.setText(getString(R.string.obtain_code));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick reaches the views after destroy.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
