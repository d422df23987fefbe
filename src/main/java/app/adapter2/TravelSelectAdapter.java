/*
 * Binds each traveller row of item_travel with name, a sex label and a description, and lets the
 * user mark travellers when the adapter is editable. Checking is gated by validateFields against
 * the field names in travelList.data.needfields; a failing traveller gets a toast and is forced
 * unchecked. setTravelData must supply those needfields first, because toggleCheck changes nothing
 * without them. getCheckedPersonIds and validateCheckedTravel then read the isCheck flags that the
 * row listeners keep on each traveller.
 */
package app.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1TravelList;

import java.util.ArrayList;
import java.util.List;

import app.recycler.base.SimpleAdapter;
import holder.AdapterViewHolder;
import app.util2.Navigator;
import app.util2.StringUtils;
import app.util2.ToastUtil;

/**
 * 选择出行人
 */
public class TravelSelectAdapter extends SimpleAdapter<V1TravelList.Travel> {

    /**
     * Supplies the needfields used for validation and is handed to the edit screen with tripKey.
     */
    public V1TravelList travelList;
    public String tripKey;
    /**
     * Decides whether the checkbox is shown and whether tapping a row toggles it.
     */
    public boolean editable;

    public TravelSelectAdapter(Context context, List<V1TravelList.Travel> list) {
        super(context, R.layout.item_travel, list);
    }

    public void setTravelData(V1TravelList travelList, String tripKey) {
        this.travelList = travelList;
        this.tripKey = tripKey;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Rebinds every row so checkbox visibility follows the new flag.
        notifyDataSetChanged();
    }

    /**
     * Returns null when there are no items, and an empty list when items exist but none is
     * checked.
     */
    public List<String> getCheckedPersonIds() {
        if (items2 != null && items2.size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0, size = items2.size(); i < size; i++) {
                V1TravelList.Travel travel = items2.get(i);
                if (travel.isCheck) {
                    list.add(travel.tripPersonId);
                }
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * 验证出行人
     */
    public boolean validateCheckedTravel() {
        // Returns false when there are no items or no non-empty needfields list. Otherwise every
        // checked traveller is validated, and the result is true when all pass or none is checked.
        if (items2 != null && items2.size() > 0) {
            if (travelList != null && travelList.data != null && null != travelList.data.needfields && !travelList.data.needfields.isEmpty()) {
                List<String> needFields = travelList.data.needfields;
                for (int i = 0, size = items2.size(); i < size; i++) {
                    V1TravelList.Travel travel = items2.get(i);
                    if (travel.isCheck && !validateFields(travel, needFields)) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Checks fields in needFields order and stops at the first missing one, showing the same toast
     * for any field; unknown names pass. A sex of 0 counts as unset, and a birthday of
     * "0000-00-00" counts as empty. Example: needFields ["phone","sex"] with an empty phone shows
     * the toast and returns false without checking sex.
     */
    public final boolean validateFields(V1TravelList.Travel travel, List<String> needFields) {
        for (String field : needFields) {
            if ("phone".equals(field) && TextUtils.isEmpty(travel.phone)) {
                ToastUtil.showShortToast(context2.getString(R.string.travel_hint30));
                return false;
            } else if ("sex".equals(field) && travel.sex == 0) {
                ToastUtil.showShortToast(context2.getString(R.string.travel_hint30));
                return false;
            } else if ("birthday".equals(field) && (TextUtils.isEmpty(travel.birthday) || "0000-00-00".equals(travel.birthday))) {
                ToastUtil.showShortToast(context2.getString(R.string.travel_hint30));
                return false;
            } else if ("IDcard".equals(field) && TextUtils.isEmpty(travel.IDcard)) {
                ToastUtil.showShortToast(context2.getString(R.string.travel_hint30));
                return false;
            }
        }
        return true;
    }

    @Override
    public void convert(AdapterViewHolder viewHolder, final V1TravelList.Travel mvp, int position) {
        viewHolder.setText(R.id.tv_travel_name, StringUtils.toSafeString(mvp.name));
        // A sex of 1 shows the male label and 2 the female label; any other value hides the label.
        int sex = mvp.sex;
        if (sex == 1) {
            viewHolder.setVisible(R.id.tv_travel_sex, true);
            viewHolder.setText(R.id.tv_travel_sex, context2.getString(R.string.male));
        } else if (sex == 2) {
            viewHolder.setVisible(R.id.tv_travel_sex, true);
            viewHolder.setText(R.id.tv_travel_sex, context2.getString(R.string.female));
        } else {
            viewHolder.setVisible(R.id.tv_travel_sex, false);
        }
        // An empty desc falls back to the travel_hint27 text.
        if (!TextUtils.isEmpty(mvp.desc)) {
            viewHolder.setText(R.id.tv_travel_date, mvp.desc);
        } else {
            viewHolder.setText(R.id.tv_travel_date, context2.getString(R.string.travel_hint27));
        }
        viewHolder.getView(R.id.ll_travel_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openTravelEdit(context2, travelList, mvp, tripKey, 2004);
            }
        });

        if (editable) {
            viewHolder.setVisible(R.id.cb_travel_use, true);
        } else {
            viewHolder.setVisible(R.id.cb_travel_use, false);
        }

        // Captured so both click listeners update the same checkbox.
        final CheckBox box = (CheckBox) viewHolder.getView(R.id.cb_travel_use);
        // A CheckBox flips its own state before onClick runs; toggleCheck then sets it from
        // travel.isCheck, so the model decides what is shown.
        viewHolder.getView(R.id.cb_travel_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheck(box, mvp);
            }
        });

        // A row tap toggles only in editable mode, matching the checkbox being hidden otherwise.
        viewHolder.getView(R.id.ll_travel_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    toggleCheck(box, mvp);
                }

            }
        });

        // Set last from the model so a recycled view shows this traveller's state.
        viewHolder.setChecked(R.id.cb_travel_use, mvp.isCheck);
    }

    /**
     * With needfields present, a failing traveller ends unchecked even if it was checked;
     * otherwise isCheck flips and the box mirrors it. Example: needfields ["IDcard"] and an empty
     * IDcard shows the toast, sets isCheck false and unchecks the box.
     */
    public final void toggleCheck(CheckBox box, V1TravelList.Travel travel) {
        if (travelList != null && travelList.data != null && null != travelList.data.needfields && !travelList.data.needfields.isEmpty()) {
            List<String> needfields = travelList.data.needfields;
            if (!validateFields(travel, needfields)) {
                box.setChecked(false);
                travel.isCheck = false;
                return;
            }

            if (travel.isCheck) {
                travel.isCheck = false;
            } else {
                travel.isCheck = true;
            }

            box.setChecked(travel.isCheck);
        }
    }
}
