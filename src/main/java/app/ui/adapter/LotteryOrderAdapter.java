/*
 * Binds lottery order rows. Each row gets an alternating background, the order image and texts, a
 * click that opens the order detail, a winning icon, and a pay button whose presence and label
 * depend on the order status. Every visibility is set in both directions because holders are
 * reused.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1LotteryOrders;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import android.support.v4.content.ContextCompat;
import holder.AdapterViewHolder;
import log.Logger;
import app.recycler.base.SimpleAdapter;
import app.util2.Navigator;
import app.util2.StringUtils;

public class LotteryOrderAdapter extends SimpleAdapter<V1LotteryOrders.Data.Order> {
    public static final String TAG = "c";
    public Context mContext;

    public LotteryOrderAdapter(Context context, List<V1LotteryOrders.Data.Order> items) {
        super(context, R.layout.item_lottery_order, items);
        mContext = context;

    }

    @Override
    public void convert(AdapterViewHolder helper, final V1LotteryOrders.Data.Order item, int positon) {
        Logger.debug(TAG,"position "+positon);
        // The divider shows only when the position equals the item count; every other position
        // hides it.
        if (getItems().size() == positon) {
            helper.setVisible(R.id.v_order_line,true);
        } else {
            helper.setVisible(R.id.v_order_line,false);
        }
        LinearLayout llItemOrderO = helper.getView(R.id.llItemOrderO);
        // Even positions get c_F6F5F4 and odd ones get c_bg_FBFBFA, so positions 0, 1 and 2 get
        // the first, second and first color.
        if (positon % 2 == 0) {
            llItemOrderO.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_F6F5F4));
        } else {
            llItemOrderO.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_bg_FBFBFA));
        }
        SimpleDraweeView sdvOrderImg = helper.getView(R.id.sdvOrderImg);
        sdvOrderImg.setImageURI(item.image);
        // The order id and the price, after nullToEmpty, are placed into the order_id and lost
        // format strings.
        helper.setText(R.id.tvOrderID, String.format(mContext.getString(R.string.order_id), item.orderId));
        helper.setText(R.id.tvOrderLost, String.format(mContext.getString(R.string.lost), StringUtils.nullToEmpty(item.showPrice)));
        helper.setText(R.id.tvOrderTtile, item.actName);
        helper.setText(R.id.tvOrderStatus, item.statusText);
        helper.setText(R.id.tvOrderTime, item.dateStr);
        // The whole row and the pay button both open the same order detail, using orderId and
        // thirduid.
        llItemOrderO.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Navigator.openOrderDetail(context, item.orderId, item.thirduid);
            }
        });

        // Only status 101 shows the winning icon.
        if (item.status == 101) {
            helper.setVisible(R.id.iv_order_winning,true);
        }else {
            helper.setVisible(R.id.iv_order_winning,false);
        }
        // Statuses 1 and 2 show the pay button, labelled pay_now for 1 and tv_lottery36 for 2. Any
        // other status hides it. The switch needs no other cases because the outer test admits
        // only these two.
        if(item.status == 1 || item.status == 2){
            helper.setVisible(R.id.tvOrderPay,true);
            helper.getView(R.id.tvOrderPay).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    Navigator.openOrderDetail(context, item.orderId, item.thirduid);
                }
            });
            switch (item.status) {
                case 1:
                    helper.setText(R.id.tvOrderPay,context.getString(R.string.pay_now));
                    break;
                case 2:
                    helper.setText(R.id.tvOrderPay,context.getString(R.string.tv_lottery36));
                    break;
            }
        }else{
            helper.setVisible(R.id.tvOrderPay,false);
        }
    }
}
