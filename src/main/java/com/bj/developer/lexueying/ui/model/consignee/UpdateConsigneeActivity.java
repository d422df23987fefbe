/*
 * Lets the user add a new recipient address, or edit or delete an existing one, with the mode
 * chosen in onAllReady from the Intent extras. Name, phone and detail live in bound text fields.
 * Province, city and district live in expProvince, expCity and expArea, which fillForm or the city
 * picker set and tvConsigneeCity shows as one label. Save validates the form, then posts a new
 * record or updates the edited one, and results go back to the caller through setResult(RESULT_OK)
 * and finish. The system back key and the title back arrow both run handleBackAction, which asks
 * before throwing away unsaved input.
 */
package com.bj.developer.lexueying.ui.model.consignee;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1Consignee;
import com.bj.developer.lexueying.bean.response.V1Consignee.Consignee;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import app.util2.AppConfigStore;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import android.support.v4.content.ContextCompat;

import app.util2.ToastUtil;

public class UpdateConsigneeActivity extends AppBaseActivity {
    public static final String TAG = "UpdateConsigneeActivity";

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tvCommonRight)
    TextView tvCommonRight;
    @BindView(R.id.etConsigneeName)
    EditText etConsigneeName;
    @BindView(R.id.etConsigneePhone)
    EditText etConsigneePhone;
    @BindView(R.id.etConsigneePostcode)
    EditText etConsigneePostcode;
    @BindView(R.id.etConsigneeAddressDetail)
    EditText etConsigneeAddressDetail;
    @BindView(R.id.tvConsigneeCity)
    TextView tvConsigneeCity;

    /**
     * Only the value 201 turns on the add/edit setup in onAllReady, and 201 is also the default
     * when the extra is missing.
     */
    public int consigneeFrom = 0;      // 收件人地址页面来源
    /**
     * Picks update versus add in saveConsignee, and change comparison versus emptiness check in
     * handleBackAction.
     */
    public boolean isUpdate = false;   // 是否为更新收件人信息
    /**
     * The record as received. The form never modifies it, so it stays the baseline for change
     * detection and supplies expId for update and delete. It is null in add mode.
     */
    public Consignee consignee;
    /**
     * Region defaults preselect the picker wheels. They also go into a new record if the picker is
     * never used, because save checks only the label text, not these fields.
     */
    public String expCity = "北京市";
    public String expProvince = "北京";
    public String expArea = "朝阳区";

    @Override
    public int getLayoutId() {
        return R.layout.activity_consignee_update;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();

        // 通过Intent获取传递的参数
        Intent intent = getIntent();
        if (intent != null) {
            // 获取地址来源的界面值
            consigneeFrom = intent.getIntExtra("consignee_from", 201);
            // Any other source leaves the title unset and isUpdate false, so save will add a new
            // record.
            if (consigneeFrom == 201) {
                // 获取是否为更新操作
                isUpdate = intent.getBooleanExtra("consignee_update", false);
                if (isUpdate) {
                    tvCommonTitle.setText(getString(R.string.consignee_address_update));
                    // 收集传递过来的收件人信息
                    consignee = (Consignee) intent.getSerializableExtra("consignee_data");
                    // If the extra is missing in edit mode, the form stays empty, save does
                    // nothing after validation, and back finishes at once.
                    if (null != consignee) {
                        fillForm(consignee);    // 填充
                    }
                    // The delete control is shown only in edit mode, so btnTvCommonRight is
                    // reachable only here.
                    tvCommonRight.setVisibility(View.VISIBLE);
                    tvCommonRight.setBackgroundResource(R.mipmap.ic_search_del);
                } else {
                    tvCommonTitle.setText(getString(R.string.consignee_address_add));
                }
            }
        }
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
    }

    @Override
    public void onBackPressed() {
        handleBackAction();
    }

    // 对返回操作进行处理
    private void handleBackAction() {
        // 判断是否有内容发生了变化
        String consigneeName = etConsigneeName.getText().toString();
        String consigneePhone = etConsigneePhone.getText().toString();
        String consigneeCity = tvConsigneeCity.getText().toString();
        String consigneeDetail = etConsigneeAddressDetail.getText().toString();

        // In edit mode the current field text and region fields are compared with the original
        // record. For example, changing only the phone brings up the discard dialog, while
        // changing nothing just closes. The region is compared through the exp fields, not the
        // label.
        if (isUpdate) {
            if (null != consignee && (!consigneeName.equals(consignee.customer) ||
                    !consigneePhone.equals(consignee.phone) ||
                    !expCity.equals(consignee.expCity) ||
                    !expProvince.equals(consignee.expProvince) ||
                    !expArea.equals(consignee.expArea) ||
                    !consigneeDetail.equals(consignee.expDetail))) {
                showDiscardDialog();
            } else {
                finish();
            }
        } else {
            // In add mode, any non-empty field counts as unsaved input, including a region label
            // set by the picker.
            if (!TextUtils.isEmpty(consigneeName) ||
                    !TextUtils.isEmpty(consigneePhone) ||
                    !TextUtils.isEmpty(consigneeCity) ||
                    !TextUtils.isEmpty(consigneeDetail)) {
                showDiscardDialog();
            } else {
                finish();
            }
        }
    }


    /*
     * 对保存操作进行处理，进行参数的校验
     */
    public final void saveConsignee() {
        String consigneeName = etConsigneeName.getText().toString();
        String consigneePhone = etConsigneePhone.getText().toString();
        String consigneeCity = tvConsigneeCity.getText().toString();
        String consigneeDetail = etConsigneeAddressDetail.getText().toString();

        // Checks run in order, and the first failure shows its toast and returns without touching
        // the server.
        if (TextUtils.isEmpty(consigneeName)) {
            // 请输入收件人的姓名
            ToastUtil.show(this, R.string.tv_user_hint);
            return;
        }
        // The phone must be exactly 11 characters long: "13800138000" passes, while a 10-character
        // number stops here.
        if (TextUtils.isEmpty(consigneePhone) || consigneePhone.length() != 11) {
            // 请输入收件人的手机号
            ToastUtil.show(this, R.string.consignee_phone_warn);
            return;
        }
        // The label is filled only by fillForm or by a picker selection, so an empty label means
        // no region was ever chosen.
        if (TextUtils.isEmpty(consigneeCity)) {
            // 请输入收件人所在地区（省市区）
            ToastUtil.show(this, R.string.consignee_province_city_district_warn);
            return;
        }
        // The detail needs at least 5 characters: "Room" (4) fails, "Room 5" (6) passes.
        if (TextUtils.isEmpty(consigneeDetail) || consigneeDetail.length() < 5) {
            // 请输入收件人详细地址（不少于5个字）
            ToastUtil.show(this, R.string.consignee_address_detail_warn);
            return;
        }


        if (isUpdate) {
            if (null != consignee) {
                // Builds a fresh record that keeps the original expId, so the original stays
                // intact for the comparison that follows.
                Consignee _consignee = new Consignee(consignee.expId,
                        expProvince, expCity, expArea, consigneeDetail, consigneePhone, consigneeName);
                // If nothing changed, the screen closes without a request and without setting a
                // result.
                if (!consigneeName.equals(consignee.customer) ||
                        !consigneePhone.equals(consignee.phone) ||
                        !expCity.equals(consignee.expCity) ||
                        !expProvince.equals(consignee.expProvince) ||
                        !expArea.equals(consignee.expArea) ||
                        !consigneeDetail.equals(consignee.expDetail)) {
                    // 更新收件人信息
                    updateConsignee(_consignee);
                } else {
                    finish();
                }
            }
        } else {
            // The new record has no id yet. addConsignee copies in the one the server returns.
            Consignee _consignee = new Consignee(
                    expProvince, expCity, expArea, consigneeDetail, consigneePhone, consigneeName);
            // 添加收件人地址
            addConsignee(_consignee);
        }
    }

    /*
     * 删除收件人
     */
    public final void deleteConsignee(String consigneeId) {
        // An empty id returns silently, with no progress dialog and no request.
        if (TextUtils.isEmpty(consigneeId))
            return;

        showProgressDialog(true);

        // Each request sends the stored login token and the version string "v1".
        ApiRequests.deleteExpress(AppConfigStore.getInstance(this).getToken(),
                "v1", consigneeId)
                .subscribe(new BaseHttpResultSubscriber<RespCommon>(this) {
                    @Override
                    public void onError(String statusCode, String msg, Throwable e) {
                        super.onError(statusCode, msg, e);
                        // Callbacks can arrive after the user has already left, so the dialog and
                        // toast are skipped once the activity is finishing.
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        ToastUtil.showShortToast(TextUtils.isEmpty(msg) ?
                                getString(R.string.tv_consignee_error3) : msg);
                    }

                    @Override
                    public void onNext(RespCommon result) {
                        if (isFinishing()) return;
                        dismissProgressDialog();

                        // 返回删除结果给调用者
                        Intent intent = new Intent();
                        // The original record goes back with isDel set, so the caller can tell a
                        // delete from an update that uses the same key.
                        intent.putExtra("consignee_data", consignee);
                        intent.putExtra("isDel", true);
                        setResult(RESULT_OK, intent);

                        finish();
                        ToastUtil.showShortToast(getString(R.string.tv_consignee_success3));
                    }
                });
    }


    /*
     * 更新收件人信息
     */
    public final void updateConsignee(final Consignee consignee) {
        // The parameter shadows the field, so the callbacks below return the edited record, not
        // the original.
        if (null == consignee)
            return;

        showProgressDialog(true);
        ApiRequests.updateConsignee(AppConfigStore.getInstance(this).getToken(),
                "v1", consignee)
                .subscribe(new BaseHttpResultSubscriber<RespCommon>(this) {
                    @Override
                    public void onError(String statusCode, String msg, Throwable e) {
                        super.onError(statusCode, msg, e);
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        ToastUtil.showShortToast(TextUtils.isEmpty(msg) ?
                                getString(R.string.tv_consignee_error2) : msg);
                    }

                    @Override
                    public void onNext(RespCommon result) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // returnResult finishes the activity, and the toast is shown afterwards.
                        returnResult(consignee);
                        ToastUtil.showShortToast(getString(R.string.tv_consignee_success2));
                    }
                });
    }

    /*
     * 添加收件人信息
     */
    public final void addConsignee(final Consignee consignee) {
        if (null == consignee)
            return;

        showProgressDialog(true);
        ApiRequests.submitConsignee(AppConfigStore.getInstance(this).getToken(),
                "v1", consignee)
                .subscribe(new BaseHttpResultSubscriber<V1Consignee>(this) {
                    @Override
                    public void onError(String statusCode, String msg, Throwable e) {
                        super.onError(statusCode, msg, e);
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        ToastUtil.showShortToast(TextUtils.isEmpty(msg) ?
                                getString(R.string.tv_consignee_error) : msg);
                    }

                    @Override
                    public void onNext(V1Consignee result) {
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // With no data in the reply, the dialog closes but the screen stays open,
                        // with no result and no toast.
                        if (null != result.data) {
                            // Copies the server-assigned id onto the new record before returning
                            // it.
                            consignee.expId = result.data.expId;
                            returnResult(consignee);
                            ToastUtil.showShortToast(getString(R.string.tv_consignee_success));
                        }
                    }
                });
    }


    // 向当前界面的View填充收件人地址的各种值
    public final void fillForm(Consignee consignee) {
        // The name is set only when non-empty, and the cursor is moved to the end of it.
        if (!TextUtils.isEmpty(consignee.customer)) {
            etConsigneeName.setText(consignee.customer);
            etConsigneeName.setSelection(consignee.customer.length());
        }
        etConsigneePhone.setText(StringUtils.nullToEmpty(consignee.phone));
        etConsigneeAddressDetail.setText(StringUtils.nullToEmpty(consignee.expDetail));
        // Overwrites the region defaults with the saved values, so the picker and the change
        // checks start from the record.
        expProvince = StringUtils.nullToEmpty(consignee.expProvince);
        expArea = StringUtils.nullToEmpty(consignee.expArea);
        expCity = StringUtils.nullToEmpty(consignee.expCity);
        // The label joins the three parts with spaces, for example "北京 北京市 朝阳区".
        tvConsigneeCity.setText(expProvince + " " + expCity + " " + expArea);
    }


    // 返回结果数据到调用者
    public final void returnResult(Consignee consignee) {
        Intent intent = new Intent();
        // Uses the same "consignee_data" key that onAllReady reads the input record from.
        intent.putExtra("consignee_data", consignee);
        setResult(RESULT_OK, intent);
        finish();
    }


    // 显示确定放弃的对话框
    public final void showDiscardDialog() {

        // Confirm finishes with no result. Cancel leaves the screen and its input as they were.
        DialogTextViewFragment dialogTextViewFragment = DialogTextViewFragment.createSimple(
                getString(R.string.update_info_warn),
                getString(R.string.confirm),
                ContextCompat.getColor(this, R.color.c_0076FF),
                new OnDialogFragmentClickListener() {
                    @Override
                    public void onConfirmClick() {
                        finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
        dialogTextViewFragment.show(getFragmentManager(), "ConsigneeBackup");
    }


    // 显示城市地区选择器
    public final void showCityPicker() {
        // A three-level province/city/district picker, preselected on the current region fields.
        CityConfig cityConfig = new CityConfig.Builder(this)
                .title("")
                .titleTextSize(18)
                .titleTextColor("#333333")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#0076FF")
                .confirmText(getString(R.string.confirm))
                .confirmTextSize(16)
                .cancelTextColor("#0076FF")
                .cancelText(getString(R.string.cancle))
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(5)
                .province(expProvince)
                .city(expCity)
                .district(expArea)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();
        //在展示城市选择器之前调用下面代码配置数据
        com.lljjcoder.style.citypickerview.CityPickerView.getInstance().setConfig(cityConfig);

        //设置回调
        com.lljjcoder.style.citypickerview.CityPickerView.getInstance().setOnCityItemClickListener(new com.lljjcoder.Interface.OnCityItemClickListener() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            // Cancel changes nothing; only a selection updates the region.
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // A selection overwrites the three region fields and the label, and both save and
                // back-change detection read these.
                expProvince = province.getName();
                expCity = city.getName();
                expArea = district.getName();

                tvConsigneeCity.setText(expProvince + " " + expCity + " " + expArea);
            }
        });

        // The config and listener are set on the shared picker instance just before showing it, so
        // this screen's settings are the ones in use.
        com.lljjcoder.style.citypickerview.CityPickerView.getInstance().showCityPicker(this);
    }



    @OnClick(R.id.tv_consignee_save)
    public void btnConsigneeSave(View view) {
        saveConsignee();
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        handleBackAction();
    }

    @OnClick(R.id.rlConsigneeCity)
    public void btnRlConsigneeCity(View view) {
        // peekDecorView returns null if the window decor has not been created yet, and in that
        // case the keyboard step is skipped.
        View v = getWindow().peekDecorView();
        if (null != v) {// 显示地区选择器之前先隐藏键盘
            InputMethodManager inputmethodmanager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmethodmanager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        showCityPicker();
    }

    @OnClick(R.id.tvCommonRight)
    public void btnTvCommonRight(View view) {
        // 显示删除收件人地址的对话框
        DialogTextViewFragment dialogTextViewFragment = DialogTextViewFragment.createSimple(
                getString(R.string.delete_consignee_warn),
                getString(R.string.delete),
                ContextCompat.getColor(this, R.color.c_EF3824),
                new OnDialogFragmentClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirm deletes using the original record's id; deleteConsignee ignores an empty
                // id.
                if (null != consignee) {
                    deleteConsignee(consignee.expId);
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialogTextViewFragment.show(getFragmentManager(), "ConsigneeUAdapter");
    }
}
