/*
 * Builds the refund form in code from the arguments that newInstance stores: the serialized order
 * and a third-party uid. onCreateView reads both, then lays out the order text, a RadioGroup of
 * reasons from R.array.refund_reasons, a remark field and a submit button inside a ScrollView.
 * submit sends the checked reason id, the remark, the order id and the uid through
 * ApiRequests.applyRefund with the stored token. The button stays disabled while the request runs.
 * On failure the button is enabled again and the server message is shown as a toast.
 */
package com.bj.developer.lexueying.ui.model.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import api.ApiRequests;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1OrderDetail;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import java.util.List;

import app.util2.AppConfigStore;
import app.util2.ToastUtil;

/**
 * Refund request for one order: the order and the amount, the refund rules, a reason to choose
 * and an optional remark. A sent request closes the screen with a result, so the order page can
 * show the refund as in progress.
 */
public class OrderRefundFragment extends Fragment {
    /**
     * newInstance writes and onCreateView reads the arguments under these keys, so the two must
     * match.
     */
    public static final String ORDER_KEY = "orderData";
    public static final String THIRD_UID_KEY = "thirduid";

    public V1OrderDetail.Data order;
    public String thirdUid;
    public RadioGroup reasonGroup;
    public EditText remarkText;
    public Button submitButton;

    public static OrderRefundFragment newInstance(V1OrderDetail.Data order, String thirdUid) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_KEY, order);
        bundle.putString(THIRD_UID_KEY, thirdUid);
        OrderRefundFragment fragment = new OrderRefundFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment has no arguments, order stays null, so only the reason, remark and
        // button are built, and submit returns without sending anything.
        if (getArguments() != null) {
            order = (V1OrderDetail.Data) getArguments().getSerializable(ORDER_KEY);
            thirdUid = getArguments().getString(THIRD_UID_KEY);
        }
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 15dp to pixels with the screen density; for example, density 2.0 gives 30 px of
        // padding on each side.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        if (order != null) {
            addText(content, order.productName, 16, 0xFF333333);
            // A non-empty refundPrice wins over showPrice. For example, refundPrice "" and
            // showPrice "99" shows the amount label, the yuan text and then "99". A null amount is
            // replaced by "" so the word "null" never appears.
            String amount = !TextUtils.isEmpty(order.refundPrice) ? order.refundPrice : order.showPrice;
            addText(content, getString(R.string.refund_amount) + getString(R.string.yuan) + (amount == null ? "" : amount), 14, 0xFFFF3232);
            // Rules numbered from 1, e.g. "1、..." as in the refund rule dialog.
            List<String> rules = order.refundRules;
            // A null rule list adds no rule lines.
            if (rules != null) {
                for (int i = 0; i < rules.size(); i++) {
                    addText(content, (i + 1) + "、" + rules.get(i), 12, 0xFF999999);
                }
            }
        }

        addText(content, getString(R.string.refund_reason), 14, 0xFF333333);
        reasonGroup = new RadioGroup(getActivity());
        String[] reasons = getResources().getStringArray(R.array.refund_reasons);
        for (int i = 0; i < reasons.length; i++) {
            RadioButton button = new RadioButton(getActivity());
            // Ids start at 1, so the checked id equals the reason's position counted from 1; for
            // example, the third reason has id 3. submit sends that id as the reason.
            button.setId(i + 1);
            button.setText(reasons[i]);
            reasonGroup.addView(button);
        }
        // The first reason is checked in advance, so the user has a reason chosen even without
        // tapping one.
        reasonGroup.check(1);
        content.addView(reasonGroup);

        remarkText = new EditText(getActivity());
        remarkText.setHint(R.string.refund_remark_hint);
        remarkText.setMinLines(3);
        content.addView(remarkText);

        submitButton = new Button(getActivity());
        submitButton.setText(R.string.refund_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        content.addView(submitButton);

        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(content);
        return scrollView;
    }

    /**
     * Text size is in sp. Each line gets 8dp of padding above and below, converted with the screen
     * density the same way as the page padding.
     */
    public final TextView addText(LinearLayout parent, String text, int sizeSp, int color) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, gap, 0, gap);
        parent.addView(textView);
        return textView;
    }

    /**
     * The reason goes as its number in the list (1 for the first one).
     */
    public final void submit() {
        if (order == null) {
            return;
        }
        // The button is disabled to block a second submit while the request runs. Only onFailure
        // enables it again, since success closes the screen.
        submitButton.setEnabled(false);
        String reason = String.valueOf(reasonGroup.getCheckedRadioButtonId());
        String remark = remarkText.getText().toString();
        ApiRequests.applyRefund(AppConfigStore.getInstance(getActivity()).getToken(), "v1",
                order.orderId, thirdUid, reason, remark)
                .subscribe(new BaseHttpResultSubscriber<RespCommon>(getActivity()) {
                    @Override
                    public void onNext(RespCommon respCommon) {
                        // The response can arrive after the fragment has left its activity or
                        // while the activity is closing; in those cases nothing is shown and no
                        // result is set.
                        Activity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        ToastUtil.showShortToast(getString(R.string.refund_success));
                        activity.setResult(Activity.RESULT_OK, new Intent());
                        activity.finish();
                    }

                    @Override
                    public void onFailure(String code, String message, Throwable e) {
                        // The base onFailure is empty, so this call only keeps the chain intact.
                        super.onFailure(code, message, e);
                        // A detached fragment has no activity, so the button and the toast are
                        // left alone.
                        if (getActivity() == null) {
                            return;
                        }
                        submitButton.setEnabled(true);
                        ToastUtil.showShortToast(message);
                    }
                });
    }
}
