/*
 * Recycler adapter for the order list that registers OrderItem0Adapter as the default item type
 * for order rows.
 */
package app.order;

import android.content.Context;

import app.recycler.base.BaseRecyclerAdapter;

import com.bj.developer.lexueying.adapter.order.OrderItem0Adapter;
import com.bj.developer.lexueying.bean.response.V1Orders;

import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter<V1Orders.Data.Order> {

    public OrderListAdapter(Context context, List<V1Orders.Data.Order> data) {
        super(context, data);
        addDefaultType(new OrderItem0Adapter(context));
    }
}
