/*
 * Edits one traveller's name, phone and ID card for TripperListActivity, either in add mode or,
 * when "tripper_update" is true, in update mode with the fields prefilled from the passed
 * TripperBean. Saving checks the three lengths and returns a new TripperBean that uses
 * TripperListActivity.tripperIdSeed as its id. Going back in update mode returns the original
 * bean, after a confirmation dialog if anything changed. In add mode going back returns no bean,
 * asking first only when every field is filled.
 */
package com.bj.developer.lexueying.ui.model.trip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.TripperBean;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;

import java.io.Serializable;

import android.support.v4.content.ContextCompat;

import log.Logger;
import app.util2.ToastUtil;

/**
 * 添加常用游客
 */

public class UpdateTripperActivity extends AppBaseActivity {
    public static final String TAG = "UpdateTripperActivity";

    @BindView(R.id.etTripperName)
    EditText etTripperName;
    @BindView(R.id.etTripperPhone)
    EditText etTripperPhone;
    @BindView(R.id.etTripperCard)
    EditText etTripperCard;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tvCommonRight)
    TextView tvCommonRight;
    /**
     * The bean received in update mode; stays null in add mode or when the extra is missing or of
     * another type.
     */
    public TripperBean tripper;

    public static final int ACTION_SAVE = 1;
    public static final int ACTION_BACK = 2;
    public boolean isUpdate = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tripper_update;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.triper_info));
        tvCommonRight.setVisibility(View.VISIBLE);
        tvCommonRight.setText(getString(R.string.save));
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        if (getIntent() != null) {
            // False when the extra is absent, which selects add mode.
            isUpdate = getIntent().getBooleanExtra("tripper_update", false);
            if (isUpdate) {
                Serializable tmpData = getIntent().getSerializableExtra("tripper_data");
                if (tmpData != null && tmpData instanceof TripperBean) {
                    tripper = (TripperBean) tmpData;
                    etTripperName.setText(tripper.getName());
                    etTripperPhone.setText(tripper.getPhone());
                    etTripperCard.setText(tripper.getCard());
                }
            }
        }
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        handleAction(ACTION_BACK);
    }

    @OnClick(R.id.tvCommonRight)
    public void btnTvCommonRight(View view) {
        handleAction(ACTION_SAVE);
    }

    /**
     * Both buttons route through here; the three texts are read once at the start for either path.
     */
    public final void handleAction(int action) {
        String name = etTripperName.getText().toString();
        String phone = etTripperPhone.getText().toString();
        String card = etTripperCard.getText().toString();
        if (action == ACTION_SAVE) {
            // The name must be 2 to 6 characters: "Li" passes, while a 7-character name is
            // rejected with a toast and the screen stays open.
            if (TextUtils.isEmpty(name) || name.length() < 2 || name.length() > 6) {
                ToastUtil.show(this, R.string.consignee_name_warn);
                return;
            }
            // The phone must be exactly 11 characters and the card exactly 18; the length alone
            // decides whether the check passes.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.show(this, R.string.consignee_phone_warn);
                return;
            }
            if (TextUtils.isEmpty(card) || card.length() != 18 ) {
                ToastUtil.show(this, R.string.tripper_card_warn);
                return;
            }
            Intent intent = new Intent(this, TripperListActivity.class);
            // In update mode this is also a fresh bean, but the list copies only name, phone and
            // card from it, so the edited entry keeps its id.
            intent.putExtra("tripper_data", new TripperBean(TripperListActivity.tripperIdSeed, name, phone, card));
            setResult(RESULT_OK, intent);
            finish();
        } else if (action == ACTION_BACK) {
            if (isUpdate) {
                if (tripper != null) {
                    // If nothing changed, the original bean is returned at once, so the list
                    // rewrites the same values.
                    if (name.equals(tripper.getName()) &&
                            phone.equals(tripper.getPhone()) && card.equals(tripper.getCard())) {
                        setResult(RESULT_OK, new Intent().putExtra("tripper_data", tripper));
                        finish();
                    } else {
                        // Cancel keeps the screen open; confirm discards the edits and returns the
                        // original bean.
                        DialogTextViewFragment
                                .createSimple(getString(R.string.update_info_warn),
                                        getString(R.string.confirm),
                                        ContextCompat.getColor(this, R.color.c_0076FF),
                                        new OnDialogFragmentClickListener() {
                                            @Override
                                            public void onCancelClick() {
                                            }

                                            @Override
                                            public void onConfirmClick() {
                                                setResult(RESULT_OK, new Intent().putExtra("tripper_data", tripper));
                                                finish();
                                            }

                                        }).show(getFragmentManager(), "TripperBackup");
                    }
                } else {
                    // Update mode without a bean only logs this, and the screen stays open.
                    Logger.e(TAG, "Consignee Data error!");
                }
            } else {
                // Confirming returns RESULT_OK with no data, which the list ignores. If any field
                // is empty, there is nothing to lose, so the screen closes at once.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(card)) {
                    DialogTextViewFragment
                            .createSimple(getString(R.string.update_info_warn),
                                    getString(R.string.confirm),
                                    ContextCompat.getColor(this, R.color.c_0076FF),
                                    new OnDialogFragmentClickListener() {
                                        @Override
                                        public void onCancelClick() {
                                        }

                                        @Override
                                        public void onConfirmClick() {
                                            setResult(RESULT_OK);
                                            finish();
                                        }

                                    }).show(getFragmentManager(), "TripperBackup");
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }
}
