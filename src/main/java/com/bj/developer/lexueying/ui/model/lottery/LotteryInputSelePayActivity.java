/*
 * Shows a dialog that lets the user pick one of two payment options and reports the choice as a
 * string. Clicking an option row checks it, unchecks the other and stores 1 or 2 in payType. The
 * submit view then passes "1" or "2" to the registered PayCallback and closes the dialog. The
 * price shown comes from the arguments set by newInstance. LotteryInputActivity treats "2" as
 * channel 2 and any other result as channel 1.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;

import log.Logger;

import callback.PayCallback;

/**
 * 选择支付方式的弹窗
 */

public class LotteryInputSelePayActivity extends BaseDialogFragment {

    public static final String logTag = LotteryInputSelePayActivity.class.getSimpleName();

    public View rootView;

    /**
     * Read from the arguments in onViewCreated and displayed unchanged.
     */
    public String showPrice;
    @BindView(R.id.tvHOPayShould)
    public TextView tvHOPayShould;


    /**
     * 1 stands for the WeChat row and 2 for the Alipay row; onViewCreated sets 1 before the user
     * can click.
     */
    public Integer payType;
    @BindView(R.id.crlAlipay)
    CheckableRelativeLayout crlAlipay;
    @BindView(R.id.crlWebChat)
    CheckableRelativeLayout crlWebChat;
    @BindView(R.id.tvHOSubmitOrder)
    TextView tvHOSubmitOrder;
    @BindView(R.id.rl_lottery_pay)
    RelativeLayout rl_lottery_pay;

    public PayCallback payCallback = null;

    public static LotteryInputSelePayActivity newInstance(String showPrice) {
        LotteryInputSelePayActivity fragment = new LotteryInputSelePayActivity();
        Bundle args = new Bundle();
        args.putString("showPrice", showPrice);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDialog(FragmentManager manager, String tag) {
        super.showDialog(manager, tag);

    }

    /**
     * Replaces any earlier callback; LotteryInputActivity registers a new one on each submit while
     * reusing this dialog.
     */
    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @OnClick(R.id.v_lottery_close)
    public void btnClose(View v) {
        dismiss();
    }

    @OnClick(R.id.crlAlipay)
    public void btnCrlAlipay(View v) {
        crlAlipay.setChecked(true);
        crlWebChat.setChecked(false);
        payType = 2;
    }

    @OnClick(R.id.crlWebChat)
    public void btnCrlWebChat(View v){
        crlAlipay.setChecked(false);
        crlWebChat.setChecked(true);
        payType = 1;
    }

    @OnClick(R.id.tvHOSubmitOrder)
    public void btnTvHOSubmitOrder(View v) {
        notifyAndDismiss();
    }

    private void notifyAndDismiss() {
        if(payCallback != null) {
            // Any payType other than 1 is reported as "2".
            payCallback.onResult("" + (payType == 1 ? "1" : "2"));
        }
        // The dialog closes even when no callback is set, in which case the choice goes nowhere.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setWindowAnimations(R.style.PopAnimStyle);
        // A root view kept from an earlier creation is detached from its old parent first, since a
        // view with a parent cannot be added to another; onViewCreated then resets the selection.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.activity_lottery_paytype, container);
        }

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(logTag, "离开这个界面啦~~");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(logTag, "进入界面啦~~~");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info(logTag, "onStart方法被执行");

        // Runs after super.onStart, when the dialog exists, making the window transparent, full
        // width and as tall as its content; the null check covers use without a dialog.
        if (getDialog() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            showPrice = bundle.getString("showPrice");
        }

            // Each time the view is created, the selection resets to the WeChat row, matching
            // payType 1.
            crlWebChat.setChecked(true);
            crlAlipay.setChecked(false);
            payType = 1;

        tvHOPayShould.setText(showPrice);

    }

}
