/*
 * Shows a list of place results, each row with a name, a detail line and a checkable row that
 * marks the one selected entry. A click on a row runs selectItem, which clears every other item's
 * flag before it sets this one. The click then redraws the whole list and tells the listener.
 * Selection lives in each data item's isSelected flag, so it survives rebinding for as long as the
 * same item objects are kept.
 */
package com.bj.developer.lexueying.ui.model.usermap;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import android.support.annotation.RequiresApi;

import holder.AdapterViewHolder;
import app.recycler.base.SimpleAdapter;
import app.util2.StringUtils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1HomePosModel;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;

import java.util.Iterator;
import java.util.List;

public class MapSearchAdapter extends SimpleAdapter<V1HomePosModel.Data> {

    /**
     * Optional; clicks still change the selection while it is null.
     */
    public OnPositionSelectListener listener;

    public void setListener(OnPositionSelectListener listener) {
        this.listener = listener;
    }

    public MapSearchAdapter(Context context, List<V1HomePosModel.Data> items) {
        super(context, R.layout.map_search_item, items);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void convert(AdapterViewHolder helper, final V1HomePosModel.Data data, final int position) {
        TextView tvName = helper.findView(R.id.poiResultName);
        tvName.setText(StringUtils.toText(data.name));

        TextView tvDetail = helper.findView(R.id.poiResultDetail);
        tvDetail.setText(StringUtils.toText(data.detail));

        CheckableRelativeLayout checkableRelativeLayout = helper.findView(R.id.cr_mapitem);

        if (data.isSelected) {
            checkableRelativeLayout.setChecked(true);
        } else {
            checkableRelativeLayout.setChecked(false);
        }

        helper.findView(R.id.cr_mapitem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem(data);
                notifyDataSetChanged();
                if (MapSearchAdapter.this.listener != null) {
                    // Reports the bound position minus one: a click on position 3 sends 2, and
                    // position 0 sends -1.
                    MapSearchAdapter.this.listener.onPositionSelected(position -1);
                }
            }
        });
    }

    /**
     * Does nothing when the item is already selected, so a repeated click leaves the list as is;
     * otherwise the other flags are cleared first, leaving at most one item flagged.
     */
    public final void selectItem(V1HomePosModel.Data data) {
        if (!data.isSelected) {
            this.clearSelection();
            data.isSelected = true;
        }
    }

    public void clearSelection() {
        // Resets the flag on every item in items2, not only on the rows on screen.
        Iterator<V1HomePosModel.Data> items = this.items2.iterator();

        while (items.hasNext()) {
            items.next().isSelected = false;
        }
    }

    public interface OnPositionSelectListener {
        void onPositionSelected(int position);
    }

}
