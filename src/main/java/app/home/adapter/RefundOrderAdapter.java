/*
 * Lists orders for after-sales screens, with a button whose label and target depend on
 * refundStatus, fixed at construction. Type 1 opens the order detail. Types 2 and 3 open the
 * refund detail by refundId and differ only in their label. A tap on the row itself always opens
 * the order detail. The constructor's context is kept as context9 for colours and format strings,
 * while the base adapter's context2 serves the button labels and navigation.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.recycler.base.SimpleAdapter;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Orders;
import com.facebook.drawee.view.SimpleDraweeView;
import holder.AdapterViewHolder;
import android.support.v4.content.ContextCompat;
import log.Logger;
import app.util2.AnalyticsUtils;
import app.util2.Navigator;

import java.util.List;

/**
 * 申请售后订单适配器
 */
public class RefundOrderAdapter extends SimpleAdapter<V1Orders.Data.Order> {
    /**
     * List type given by the constructor's type argument; the switch in convert has cases for 1, 2
     * and 3.
     */
    public int refundStatus;
    public Context context9;
    public static final String TAG = "h";

    /**
     * layoutResId comes from the caller, so the layout must contain every view id convert looks
     * up.
     */
    public RefundOrderAdapter(Context context, int layoutResId, List<V1Orders.Data.Order> data, int type) {
        super(context, layoutResId, data);
        this.context9 = context;
        this.refundStatus = type;
    }

    @Override
    public void convert(AdapterViewHolder holder, V1Orders.Data.Order order, int position) {
        Logger.log(TAG, "position " + position);
        if (getItems().size() == position) {
            holder.setVisible(R.id.v_order_line, true);
        } else {
            holder.setVisible(R.id.v_order_line, false);
        }
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.llItemOrderO);
        // Even positions get c_F6F5F4 and odd positions c_bg_FBFBFA, the same striping as
        // OrderListAdapter.
        if (position%2==0){
            linearLayout.setBackgroundColor(ContextCompat.getColor(context9, R.color.c_F6F5F4));
        }else {
            linearLayout.setBackgroundColor(ContextCompat.getColor(context9, R.color.c_bg_FBFBFA));
        }
        SimpleDraweeView sdvOrderImg = (SimpleDraweeView) holder.getView(R.id.sdvOrderImg);
        sdvOrderImg.setImageURI(order.image);
        // The order id and price go into the order_id and lost format strings, resolved through
        // context9.
        holder.setText(R.id.tvOrderID, String.format(context9.getString(R.string.order_id), order.orderId));
        holder.setText(R.id.tvOrderLost, String.format(context9.getString(R.string.lost), order.showPrice));
        holder.setText(R.id.tvOrderTtile, order.productName);
        holder.setText(R.id.tvOrderStatus, order.statusText);
        holder.setText(R.id.tvOrderTime, order.dateStr);
        // The button is shown for every row, whatever the order's own status, unlike
        // OrderListAdapter.
        holder.setVisible(R.id.tvOrderPay, true);

        // button text and target depend on the list type
        switch (refundStatus) {
            case 1: {
                holder.setText(R.id.tvOrderPay, context2.getString(R.string.order_refund_a));
                holder.getView(R.id.tvOrderPay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtils.trackEvent(context2, "122");
                        Navigator.openOrderDetailThirdUid(context2, order.orderId, order.thirduid);
                    }
                });
            }
            break;
            // Types 2 and 3 both open the refund detail using refundId and thirduid, not orderId.
            case 2:
                holder.setText(R.id.tvOrderPay, context2.getString(R.string.order_refund_b));
                holder.getView(R.id.tvOrderPay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtils.trackEvent(context2, "122");
                        Navigator.openRefundDetail(context2, order.refundId, order.thirduid);
                    }
                });
                break;
            case 3:
                holder.setText(R.id.tvOrderPay, context2.getString(R.string.order_refund_c));
                holder.getView(R.id.tvOrderPay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtils.trackEvent(context2, "122");
                        Navigator.openRefundDetail(context2, order.refundId, order.thirduid);
                    }
                });
                break;
        }
        // A tap on the row logs "122" and opens the order detail whatever the list type, so in
        // types 2 and 3 the row and the button go to different screens.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.trackEvent(context2, "122");
                Navigator.openOrderDetailThirdUid(context2, order.orderId, order.thirduid);
            }
        });
    }
}
