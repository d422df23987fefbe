/*
 * Lets a signed-in user request account cancellation. The cancel button opens a confirm dialog
 * whose confirm action calls cancelAccount, which sends the logout request with the stored token.
 * A successful response stores the request time, clears the local user, broadcasts a logout event,
 * opens the main screen and finishes this one. A failed response shows the server message in a
 * dialog or, if there is none, a toast. The back arrow just finishes the screen.
 */
package com.bj.developer.lexueying.ui.model.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.utils.DialogTextShowFragment;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import android.support.v4.content.ContextCompat;

import common.PrefsHelper;

import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ToastUtil;

import bus.EventBus;

/**
 * 用户注销
 */
public class UserCancelActivity extends AppBaseActivity {

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    @OnClick(R.id.btn_user_cancel)
    public void btnCancelLogout(View view) {
        // The dialog's cancel action is empty, so dismissing it leaves the account untouched; only
        // confirm reaches cancelAccount.
        DialogTextViewFragment.createSimple(getString(R.string.ok_usercancel), getString(R.string.confirm), ContextCompat.getColor(this, R.color.c_EF3824), new OnDialogFragmentClickListener() {
            @Override
            public void onConfirmClick() {
                cancelAccount();
            }

            @Override
            public void onCancelClick() {

            }
        }).show(getFragmentManager(), "ConsigneeUAdapter");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_cancel;
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.user_cancel));

    }

    public final void cancelAccount() {
        String token = AppConfigStore.getInstance(this)
                .getToken();
        // With no stored token the method returns without sending a request or giving the user any
        // feedback.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ApiRequests.logout(token, "v1")
                .subscribe(new BaseHttpResultSubscriber<RespCommon>() {
                    @Override
                    public void onFailure(String codeNumber, String message, Throwable cause) {
                        // The base failure handling runs first. A non-empty server message is then
                        // shown in a dialog whose buttons only close it, and an empty one falls
                        // back to a fixed retry toast.
                        super.onFailure(codeNumber, message, cause);
                        if (!TextUtils.isEmpty(message)) {
                            DialogTextShowFragment
                                    .newSimpleInstance(message, getString(R.string.donecancel), ContextCompat.getColor(UserCancelActivity.this, R.color.c_EF3824), new OnDialogFragmentClickListener() {
                                        @Override
                                        public void onConfirmClick() {

                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    }).show(getFragmentManager(), "Tripper");
                        } else {
                            ToastUtil.showShortToast("提交失败，请重试");
                        }
                    }

                    @Override
                    public void onNext(RespCommon respLoginResult) {
                        // Skips all follow-up work once the screen is closing, so a late response
                        // neither clears the user nor navigates.
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtil.showShortToast("注销申请提交成功");
                        // The request time is stored under USER_CANCEL_TIME as a decimal string of
                        // epoch milliseconds, before the local user is cleared.
                        PrefsHelper.getInstance(AppApplication.getInstance()).putString("USER_CANCEL_TIME", String.valueOf(System.currentTimeMillis()));
                        AppConfigStore.getInstance(UserCancelActivity.this).clearUser();
                        EventBus.getInstance().post("user_logout", "");
                        // The main screen is opened with this activity's own intent, so its extras
                        // carry over, and finish then removes this screen.
                        Navigator.openMainWithExtras(UserCancelActivity.this, getIntent());
                        finish();

                    }
                });
    }
}
