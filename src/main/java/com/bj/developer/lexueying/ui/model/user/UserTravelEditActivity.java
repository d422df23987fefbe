/*
 * Screen for creating, editing or deleting one travel companion record, which comes in through
 * intent extras and goes back to the caller as a result. initData fills the form from an existing
 * record and reveals the optional rows named in the list's needfields. onClick routes taps on
 * save, sex and birthday, and saveTravel validates the form, copies it into the record and then
 * calls add or update depending on whether tripPersonId is set. Each network call shows a progress
 * dialog and ignores its callback once the activity is finishing. On success it returns the record
 * under "consignee_data" with RESULT_OK.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1TravelList;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.calendar.CustomDatePicker;

import app.util2.AppConfigStore;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import picker.OnPickerItemSelectedListener;
import picker.PickerDialog;
import picker.PickerItem;

import android.support.v4.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserTravelEditActivity extends AppBaseSlideFragmentActivity implements View.OnClickListener {

    public static final String TAG = "UserTravelEditActivity";

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle; // 标题
    @BindView(R.id.tvCommonRight)
    TextView tvCommonRight; // 删除出游人

    @BindView(R.id.ll_travel_item)
    LinearLayout ll_travel_item; // 出游人
    @BindView(R.id.et_travel_name)
    EditText et_travel_name; // 姓名
    @BindView(R.id.et_travel_phone)
    EditText et_travel_phone; // 电话
    @BindView(R.id.tv_travel_sex)
    TextView tv_travel_sex; // 性别
    @BindView(R.id.tv_travel_date)
    TextView tv_travel_date; // 出生日期
    @BindView(R.id.et_travel_id)
    TextView et_travel_id; // 身份证
    @BindView(R.id.tv_travel_save)
    TextView tv_travel_save; // 保存
    @BindView(R.id.ll_travel_phone)
    LinearLayout ll_travel_phone;
    @BindView(R.id.ll_travel_sex)
    LinearLayout ll_travel_sex;
    @BindView(R.id.ll_travel_date)
    LinearLayout ll_travel_date;
    @BindView(R.id.ll_travel_id)
    LinearLayout ll_travel_id;

    /**
     * When this is non-empty, validation also enforces the visible required rows, and the delete
     * button is hidden for an existing record.
     */
    public String productId; // 产品ID
    /**
     * Only showRequiredFields reads this, to get needfields.
     */
    public V1TravelList travelList;
    /**
     * A null record, or one with no tripPersonId, means a new companion; saveTravel creates the
     * record if needed and fills it from the form.
     */
    public V1TravelList.Travel travel; // 出游人

    /**
     * 0 means nothing has been chosen yet, which fails validation when the sex row is visible.
     */
    public int sex; // 1 为男，2 为女
    /**
     * An empty value fails validation when the date row is visible.
     */
    public String birthday;

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_edit;
    }

    @Override
    public void initData() {
        super.initData();
        // The extras are read under the keys travel, v1TravelList and productId, and any of them
        // may be absent.
        if (getIntent() != null) {
            travel = (V1TravelList.Travel) getIntent().getSerializableExtra("travel");
            travelList = (V1TravelList) getIntent().getSerializableExtra("v1TravelList");
            productId = getIntent().getStringExtra("productId");
            // Only a record that has a server id is treated as an edit, and only here is the
            // delete button made visible.
            if (travel != null && !TextUtils.isEmpty(travel.tripPersonId)) {
                if (!TextUtils.isEmpty(travel.name)){
                    et_travel_name.setText(StringUtils.nullToEmpty(travel.name));
                    // This puts the cursor after the name; the isEmpty guard keeps length() off a
                    // null name.
                    et_travel_name.setSelection(travel.name.length());
                }
                et_travel_phone.setText(StringUtils.nullToEmpty(travel.phone));

                // These are copied into fields so that saving without touching the pickers keeps
                // the old values.
                sex = travel.sex;
                birthday = travel.birthday;
                if (sex == 1) {
                    tv_travel_sex.setText(getString(R.string.male));
                } else if (sex == 2) {
                    tv_travel_sex.setText(getString(R.string.female));
                } else {
                    tv_travel_sex.setText("");
                }
                // The all-zero date is left off the label only; the birthday field keeps the value
                // as it was read.
                if (!"0000-00-00".equals(travel.birthday)) {
                    tv_travel_date.setText(StringUtils.nullToEmpty(travel.birthday));
                }
                et_travel_id.setText(StringUtils.nullToEmpty(travel.IDcard));
                tvCommonTitle.setText(getString(R.string.travel_hint17));
                tvCommonRight.setVisibility(View.VISIBLE);
                tvCommonRight.setBackgroundResource(R.mipmap.ic_search_del);
                if (!TextUtils.isEmpty(productId)) { // 有产品ID时隐藏删除按钮
                    tvCommonRight.setVisibility(View.GONE);
                }
            }
            // This runs for both new and existing records, so required rows appear in both cases.
            showRequiredFields();
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        tvCommonTitle.setText(getString(R.string.travel_hint1));

        // Save, sex and date go through this activity's onClick, while delete and back are bound
        // through annotations.
        tv_travel_save.setOnClickListener(this);
        ll_travel_sex.setOnClickListener(this);
        ll_travel_date.setOnClickListener(this);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @OnClick(R.id.tvCommonRight)
    public void btnTvCommonRight(View view) {
        // The dialog asks for confirmation first; only confirm calls deleteTravel, and cancel does
        // nothing.
        DialogTextViewFragment.createSimple(getString(R.string.travel_hint18), getString(R.string.delete),
                ContextCompat.getColor(this, R.color.c_EF3824), new OnDialogFragmentClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        deleteTravel();
                    }
                }).show(getFragmentManager(), "dialogTextViewFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_travel_save:
                saveTravel();
                break;
            case R.id.ll_travel_sex: //  性别
                List<PickerItem> sexItems = new ArrayList<>();
                // The 1 and 2 here match the sex field's coding, which onItemSelected copies from
                // selectedItem.value.
                sexItems.add(new PickerItem(getString(R.string.male), 0, 1, true));
                sexItems.add(new PickerItem(getString(R.string.female), 0, 2, true));
                PickerDialog sexPicker = new PickerDialog(this, sexItems, new OnPickerItemSelectedListener() {
                    @Override
                    public void onItemSelected(final PickerItem selectedItem) {
                        if (selectedItem == null) {
                            return;
                        }
                        sex = selectedItem.value;
                        tv_travel_sex.setText(selectedItem.label);
                    }
                });
                sexPicker.show();
                break;
            case R.id.ll_travel_date: // 出生日期
                showDatePicker();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the setting is in place when the base class's
        // onCreate runs.
        disableSwipeBack(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * The checks run in order and stop at the first failure, showing a toast. A name is required,
     * and a phone number, if given, must be 11 characters, so 1380013800 (10 characters) fails.
     * With a productId, each visible row must be filled, sex must not be 0, and a visible ID
     * number must also pass StringUtils.isValidIdCard.
     */
    public final boolean isInputValid() {
        if (TextUtils.isEmpty(et_travel_name.getText().toString())) {
            ToastUtil.showShortToast(getString(R.string.travel_hint12));
            return false;
        }
        String phone = et_travel_phone.getText().toString();
        if (!TextUtils.isEmpty(phone) && (phone.length() != 11)) {
            ToastUtil.showShortToast(getString(R.string.ticket_person_phone2));
            return false;
        }
        // Without a product, only the name and the phone format are checked.
        if (TextUtils.isEmpty(productId))
            return true;
        if (ll_travel_phone.getVisibility() == View.VISIBLE && TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.travel_hint13));
            return false;
        }
        if (ll_travel_sex.getVisibility() == View.VISIBLE && sex == 0) {
            ToastUtil.showShortToast(getString(R.string.travel_hint11));
            return false;
        }

        if (ll_travel_date.getVisibility() == View.VISIBLE && TextUtils.isEmpty(birthday)) {
            ToastUtil.showShortToast(getString(R.string.travel_hint10));
            return false;
        }
        if (ll_travel_id.getVisibility() == View.VISIBLE) {
            String idNo = et_travel_id.getText().toString();
            if (TextUtils.isEmpty(idNo)) {
                ToastUtil.showShortToast(getString(R.string.travel_hint14));
                return false;
            }
            if (!StringUtils.isValidIdCard(idNo)) {
                ToastUtil.showShortToast(getString(R.string.ticket_person_no5));
                return false;
            }
        }
        return true;
    }


    /**
     * This deletes by tripPersonId, and on success it returns the record with isDel set to true,
     * which sets this result apart from add and update results.
     */
    public final void deleteTravel() {
        if (travel == null) {
            return;
        }
        showProgressDialog(true);
        ApiRequests.deleteTripPerson(AppConfigStore.getInstance(this).getToken(),
                "v1", travel.tripPersonId).subscribe(new BaseHttpResultSubscriber<RespCommon>(this) {
            @Override
            public void onError(String errCode, String message, Throwable e) {
                super.onError(errCode, message, e);
                // The response can arrive after the user has left the screen, so the UI work is
                // skipped in that case.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                // The server message is shown when there is one; the local string is used only
                // when it is empty.
                ToastUtil.showShortToast(TextUtils.isEmpty(message) ? getString(R.string.tv_consignee_error3) : message);
            }

            @Override
            public void onNext(RespCommon respCommon) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                Intent intent = new Intent();
                intent.putExtra("consignee_data", travel);
                intent.putExtra("isDel", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
                ToastUtil.showShortToast(getString(R.string.tv_consignee_success3));
            }
        });

    }

    /**
     * This sends the edited record and, on success, returns it through finishWithResult.
     */
    public final void updateTravel(final V1TravelList.Travel travel) {
        if (travel == null) {
            return;
        }
        showProgressDialog(true);
        ApiRequests.updateTravelPerson(AppConfigStore.getInstance(this).getToken(),
                "v1", travel).subscribe(new BaseHttpResultSubscriber<RespCommon>(this) {
            @Override
            public void onError(String errCode, String message, Throwable e) {
                super.onError(errCode, message, e);
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                ToastUtil.showShortToast(TextUtils.isEmpty(message) ? getString(R.string.tv_consignee_error2) : message);
            }

            @Override
            public void onNext(RespCommon respCommon) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                finishWithResult(travel);
                ToastUtil.showShortToast(getString(R.string.tv_consignee_success2));
            }
        });

    }

    /**
     * The allowed range runs from 1900-01-01 00:00 to now. The picker starts on the date shown in
     * the label, or on now when the label is empty.
     */
    public final void showDatePicker() {
        String nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA).format(new Date());
        CustomDatePicker dateChoose = new CustomDatePicker(this, new CustomDatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                if (date != null) { // 只要前面的日期部分，不要时分
                    String[] dateTime = date.split(" ");
                    // For a pick of 1990-05-01 08:30, index 0 of the split is 1990-05-01.
                    birthday = dateTime[0];
                }
                // With a null date, the label is set back to the current birthday.
                tv_travel_date.setText(birthday);
            }
        }, "1900-01-01 00:00", nowDate);
        dateChoose.setCanShowAnim(false);
        dateChoose.setScrollLoop(false);
        dateChoose.setSelectedDate(TextUtils.isEmpty(tv_travel_date.getText().toString()) ?
                nowDate : tv_travel_date.getText().toString());
    }

    /**
     * This fills an existing record in place, or a new one when none was passed in, and
     * tripPersonId then decides between add and update.
     */
    public final void saveTravel() {
        if (!isInputValid()) {
            return;
        }
        String name = et_travel_name.getText().toString();
        String phone = et_travel_phone.getText().toString();
        String idNo = et_travel_id.getText().toString();
        if (travel == null) {
            travel = new V1TravelList.Travel();
        }
        travel.name = name;
        travel.phone = phone;
        travel.sex = sex;
        travel.birthday = birthday;
        travel.IDcard = idNo;
        if (TextUtils.isEmpty(travel.tripPersonId)) { // 新增出游人
            addTravel(travel);
        } else { // 更新出游人
            updateTravel(travel);
        }
    }

    /**
     * This posts a new record; the reply carries the server id, which is stored on the record
     * before it is returned.
     */
    public final void addTravel(final V1TravelList.Travel travel) {
        if (travel == null) {
            return;
        }
        showProgressDialog(true);

        ApiRequests.addTravelPerson(AppConfigStore.getInstance(this).getToken(),
                "v1", travel).subscribe(new BaseHttpResultSubscriber<V1TravelList>(this) {
            @Override
            public void onError(String errCode, String message, Throwable e) {
                super.onError(errCode, message, e);
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                ToastUtil.showShortToast(TextUtils.isEmpty(message) ? getString(R.string.tv_consignee_error) : message);
            }

            @Override
            public void onNext(V1TravelList v1TravelList) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                // When there is no data, the dialog closes but the screen stays open and no toast
                // is shown.
                if (v1TravelList.data != null) {
                    travel.tripPersonId = v1TravelList.data.tripPersonId;
                    finishWithResult(travel);
                    ToastUtil.showShortToast(getString(R.string.tv_consignee_success));
                }
            }
        });
    }

    /**
     * This only reveals rows and never hides one. Names must match exactly, so IDcard matches but
     * idcard does not, and unknown names are ignored.
     */
    public final void showRequiredFields() {
        if (travelList != null && travelList.data != null) {
            List<String> fields = travelList.data.needfields;
            if (fields != null && !fields.isEmpty()) {
                for (String field : travelList.data.needfields) {
                    if ("phone".equals(field)) {
                        ll_travel_phone.setVisibility(View.VISIBLE);
                    }
                    if ("sex".equals(field)) {
                        ll_travel_sex.setVisibility(View.VISIBLE);
                    }
                    if ("birthday".equals(field)) {
                        ll_travel_date.setVisibility(View.VISIBLE);
                    }
                    if ("IDcard".equals(field)) {
                        ll_travel_id.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * This is the shared success path for add and update, and the caller reads the record under
     * consignee_data.
     */
    public final void finishWithResult(V1TravelList.Travel travel) {
        Intent intent = new Intent();
        intent.putExtra("consignee_data", travel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
