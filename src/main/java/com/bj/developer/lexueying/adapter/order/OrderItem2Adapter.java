/*
 * Renders one order row for OrderListData items whose status string is exactly "2", using the
 * item_order_2_btn layout. bind fills the image, id, lost text, title, status and time views, and
 * this layout also holds two button views, tvOrderBtn1 and tvOrderBtn2. The Context passed to the
 * constructor supplies the colors and format strings.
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

public class OrderItem2Adapter implements ItemTypeDelegate<OrderListData> {

    public static final String TAG = "OrderItem2Adapter";

    public Context context;

    public OrderItem2Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_2_btn;
    }

    @Override
    public boolean matches(OrderListData item, int position) {
        // A null status throws NullPointerException, since equals is called on it; "2" is compared
        // as text, not parsed as a number.
        return item.getOrderStatus().equals("2");
    }

    @Override
    public void bind(AdapterViewHolder viewHolder, OrderListData data, int position) {
        Logger.log(TAG, "position " + position);
        LinearLayout ll = (LinearLayout) viewHolder.getView(R.id.llItemOrder2);
        // Striping follows parity: position 0 gets c_F6F5F4, position 1 gets c_bg_FBFBFA, and so
        // on.
        if (position % 2 == 0) {
            ll.setBackgroundColor(ContextCompat.getColor(context, R.color.c_F6F5F4));
        } else {
            ll.setBackgroundColor(ContextCompat.getColor(context, R.color.c_bg_FBFBFA));
        }
        ((SimpleDraweeView) viewHolder.getView(R.id.sdvOrderImg)).setImageURI(data.getOrderImg());
        viewHolder.setText(R.id.tvOrderID, String.format(context.getString(R.string.order_id), data.getOrderId()));
        // The lost string resource is a format pattern filled with getOrderLost().
        viewHolder.setText(R.id.tvOrderLost, String.format(context.getString(R.string.lost), data.getOrderLost()));
        viewHolder.setText(R.id.tvOrderTtile, data.getOrderTitle());
        // The status string is shown as it is, with no mapping to a label.
        viewHolder.setText(R.id.tvOrderStatus, data.getOrderStatus());
        viewHolder.setText(R.id.tvOrderTime, data.getOrderTime());
        ((TextView) viewHolder.getView(R.id.tvOrderBtn1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ((TextView) viewHolder.getView(R.id.tvOrderBtn2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
