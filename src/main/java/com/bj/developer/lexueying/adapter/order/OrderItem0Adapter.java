/*
 * Renders one order row for orders whose int status is 0, as one ItemTypeDelegate among several
 * row types. matches decides whether an order belongs here, getLayoutId names the item_order_0_btn
 * layout, and bind fills that layout's views from the order. The Context given to the constructor
 * supplies colors and format strings during bind, so it must be set before any row is bound.
 */
package com.bj.developer.lexueying.adapter.order;

import android.content.Context;
import android.widget.LinearLayout;

import app.recycler.base.ItemTypeDelegate;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Orders;
import com.facebook.drawee.view.SimpleDraweeView;

import holder.AdapterViewHolder;

import android.support.v4.content.ContextCompat;

import log.Logger;

public class OrderItem0Adapter implements ItemTypeDelegate<V1Orders.Data.Order> {

    public static final String TAG = "OrderItem0Adapter";

    public Context context;

    public OrderItem0Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_0_btn;
    }

    @Override
    public boolean matches(V1Orders.Data.Order item, int position) {
        // Only the int status is checked; the position argument plays no part.
        return item.status == 0;
    }

    @Override
    public void bind(AdapterViewHolder viewHolder, V1Orders.Data.Order order, int position) {
        Logger.log(TAG, "position " + position);
        LinearLayout ll = (LinearLayout) viewHolder.getView(R.id.llItemOrderO);
        // Rows are striped by parity: position 4 gets c_F6F5F4 and position 7 gets c_bg_FBFBFA.
        if (position % 2 == 0) {
            ll.setBackgroundColor(ContextCompat.getColor(context, R.color.c_F6F5F4));
        } else {
            ll.setBackgroundColor(ContextCompat.getColor(context, R.color.c_bg_FBFBFA));
        }
        ((SimpleDraweeView) viewHolder.getView(R.id.sdvOrderImg)).setImageURI(order.image);
        // The order_id string resource is used as a format pattern, with the order id as its one
        // argument.
        viewHolder.setText(R.id.tvOrderID, String.format(context.getString(R.string.order_id), order.orderId));
        viewHolder.setText(R.id.tvOrderLost, String.format(context.getString(R.string.lost), order.showPrice));
        viewHolder.setText(R.id.tvOrderTtile, order.productName);
        // Concatenation with an empty string turns the int into text, so status 0 shows as "0".
        viewHolder.setText(R.id.tvOrderStatus, order.status + "");
        viewHolder.setText(R.id.tvOrderTime, order.dateStr);
    }

}
