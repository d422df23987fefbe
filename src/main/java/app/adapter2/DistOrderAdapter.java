/*
 * Fills each commission-detail row with an order's id, product name, creation time and earnings.
 */
package app.adapter2;

import android.content.Context;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1DistOrderList;

import java.util.List;

import holder.AdapterViewHolder;

import app.recycler.base.SimpleAdapter;
import app.util2.StringUtils;

/**
 * 订单佣金明细列表
 */

public class DistOrderAdapter extends SimpleAdapter<V1DistOrderList.DistOrderList> {

    public DistOrderAdapter(Context context, List<V1DistOrderList.DistOrderList> data) {
        super(context, R.layout.item_dist_detail, data);
    }

    @Override
    public void convert(AdapterViewHolder helper, V1DistOrderList.DistOrderList item, int position) {
        // All four fields pass through StringUtils.safeText before display, so each one handles a
        // missing value the same way.
        helper.setText(R.id.tv_dist_no,StringUtils.safeText(item.orderId));
        helper.setText(R.id.tv_dist_p_tile,StringUtils.safeText(item.productName));
        helper.setText(R.id.tv_dist_time,StringUtils.safeText(item.createTime));
        helper.setText(R.id.tv_dist_price,StringUtils.safeText(item.earnings));

    }
}
