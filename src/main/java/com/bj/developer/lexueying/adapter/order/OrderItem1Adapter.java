/*
 * Renders one order row for OrderListData items whose status string is exactly "1", using the
 * item_order_1_btn layout. It follows the same steps as the status-0 delegate but reads every
 * value through OrderListData getters and shows the status string unchanged. The constructor's
 * Context is used in bind for colors and format strings.
 */
package com.bj.developer.lexueying.adapter.order;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.base.ItemTypeDelegate;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.OrderListData;
import com.facebook.drawee.view.SimpleDraweeView;

import holder.AdapterViewHolder;

import android.support.v4.content.ContextCompat;

import log.Logger;

public class OrderItem1Adapter implements ItemTypeDelegate<OrderListData> {

    public static final String TAG = "OrderItem1Adapter";

    public Context context;

    public OrderItem1Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_1_btn;
    }

    @Override
    public boolean matches(OrderListData item, int position) {
        // equals is called on the status, so a null status throws NullPointerException; the match
        // is on exact text, so "1" matches but " 1" or "01" do not.
        return item.getOrderStatus().equals("1");
    }

    @Override
    public void bind(AdapterViewHolder viewHolder, OrderListData data, int position) {
        Logger.log(TAG, "position " + position);
        LinearLayout ll = (LinearLayout) viewHolder.getView(R.id.llItemOrder1);
        // Even positions (0, 2, 4) get c_F6F5F4 and odd positions (1, 3, 5) get c_bg_FBFBFA, so
        // neighbouring rows alternate.
        if (position % 2 == 0) {
            ll.setBackgroundColor(ContextCompat.getColor(context, R.color.c_F6F5F4));
        } else {
            ll.setBackgroundColor(ContextCompat.getColor(context, R.color.c_bg_FBFBFA));
        }
        ((SimpleDraweeView) viewHolder.getView(R.id.sdvOrderImg)).setImageURI(data.getOrderImg());
        // The order_id and lost string resources serve as format patterns filled with the item's
        // id and lost values.
        viewHolder.setText(R.id.tvOrderID, String.format(context.getString(R.string.order_id), data.getOrderId()));
        viewHolder.setText(R.id.tvOrderLost, String.format(context.getString(R.string.lost), data.getOrderLost()));
        viewHolder.setText(R.id.tvOrderTtile, data.getOrderTitle());
        viewHolder.setText(R.id.tvOrderStatus, data.getOrderStatus());
        viewHolder.setText(R.id.tvOrderTime, data.getOrderTime());
        ((TextView) viewHolder.getView(R.id.tvOrderBtn1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
