/*
 * Lists the travelers on an order, hiding each field row that has no value, and can switch between
 * showing all travelers and only the first. fullList keeps every traveler, while the shown list
 * items2 is rewritten by expandAll and collapseToFirst, and expanded records which of the two ran
 * last.
 */
package app.adapter2;

import android.content.Context;
import android.text.TextUtils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1TravelList;

import java.util.ArrayList;
import java.util.List;

import holder.AdapterViewHolder;

import app.recycler.base.SimpleAdapter;
import app.util2.StringUtils;

public class TravelAdapter extends SimpleAdapter<V1TravelList.Travel> {
    /**
     * A copy taken in the constructor, so later changes to the list passed in are not seen here;
     * data must be non-null.
     */
    public List<V1TravelList.Travel> fullList; // store the full travel list
    /**
     * Stays false until expandAll runs; only the two toggle methods set it.
     */
    public boolean expanded;                   // track current expand state
    public TravelAdapter(Context context, List<V1TravelList.Travel> data) {
        super(context, R.layout.item_order_travel_list, data);
        this.fullList = new ArrayList<>();
        this.fullList.addAll(data);
    }

    @Override
    public void convert(AdapterViewHolder helper, V1TravelList.Travel item, int position) {
        //姓名、性别、手机号、出生日期、证件号
        if (!TextUtils.isEmpty(item.name)) {
            helper.setText(R.id.tv_order_t_name, StringUtils.safeText(item.name));
            helper.setVisible(R.id.ll_order_t_name, true);
        } else {
            helper.setVisible(R.id.ll_order_t_name, false);
        }
        int sex = item.sex; // 1 : 男 ; 2:女;

        // Any sex value other than 1 or 2 hides the row.
        if (sex == 1) {
            helper.setText(R.id.tv_order_t_sex, context2.getString(R.string.male));
            helper.setVisible(R.id.ll_order_t_sex, true);
        } else if (sex == 2) {
            helper.setVisible(R.id.ll_order_t_sex, true);
            helper.setText(R.id.tv_order_t_sex, context2.getString(R.string.female));
        } else {
            helper.setVisible(R.id.ll_order_t_sex, false);
        }
        if (!TextUtils.isEmpty(item.phone)) {
            helper.setText(R.id.tv_order_t_phone, StringUtils.safeText(item.phone));
            helper.setVisible(R.id.ll_order_t_phone, true);
        } else {
            helper.setVisible(R.id.ll_order_t_phone, false);
        }
        if (!TextUtils.isEmpty(item.birthday)) {
            helper.setText(R.id.tv_order_t_date, StringUtils.safeText(item.birthday));
            helper.setVisible(R.id.ll_order_t_date, true);
        } else {
            helper.setVisible(R.id.ll_order_t_date, false);
        }
        if (!TextUtils.isEmpty(item.IDcard)) {
            helper.setText(R.id.tv_order_t_id, StringUtils.safeText(item.IDcard));
            helper.setVisible(R.id.ll_order_t_id, true);
        } else {
            helper.setVisible(R.id.ll_order_t_id, false);
        }
        // Hides the divider on the last row. With three travelers, positions 0 and 1 show it and 2
        // hides it; after collapseToFirst the single row hides it.
        if (position == (items2.size() -1 )) {
            helper.setVisible(R.id.v_order_travel, false);
        } else {
            helper.setVisible(R.id.v_order_travel, true);
        }
    }
    public boolean isExpanded() {
        return expanded;
    }

    public void expandAll() {
        // A null or empty fullList makes this a no-op and leaves expanded unchanged.
        if (fullList != null && fullList.size() > 0) {
            items2.clear();
            items2.addAll(fullList);
            expanded = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps only the first traveler of fullList; on rebind that row also hides its divider,
     * because it is now the last row.
     */
    public void collapseToFirst() {
        if (fullList != null && fullList.size() > 0) {
            items2.clear();
            items2.add(fullList.get(0)); // keep only first
            expanded = false;
            notifyDataSetChanged();
        }
    }
}
