/*
 * Lists orders, with an optional footer row after them when hasFoot is true. getItemCount adds the
 * footer to the order count. getItemViewType marks the position just past the last order as the
 * footer, and onCreateViewHolder and onBindViewHolder both branch on that type. Order rows
 * alternate background colours and show an action button only for certain statuses. The button and
 * the whole row both open the order detail.
 */
package app.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.base.BaseRecyclerAdapter;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Orders;
import com.facebook.drawee.view.SimpleDraweeView;
import holder.AdapterViewHolder;
import android.support.v4.content.ContextCompat;
import log.Logger;
import app.util2.AnalyticsUtils;
import app.util2.Navigator;
import app.util2.PushRedirect;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<AdapterViewHolder> {
    public Context context;
    /**
     * May be null; getOrderCount then reports 0. The adapter keeps the caller's list reference, so
     * changes the caller makes to that list show up in later binds.
     */
    public List<V1Orders.Data.Order> orders;
    /**
     * View-type value for order rows; TYPE_FOOT below marks the footer.
     */
    public static final int TYPE_ORDER = 1;//order 内容项目
    public static final int TYPE_FOOT = 2;//底部项目
    public static final String TAG = "g";

    public BaseRecyclerAdapter.ItemClickListener clickListener;
    public LayoutInflater inflater;
    /**
     * Setting this to true adds one row after the orders, which getItemViewType reports as
     * TYPE_FOOT.
     */
    public boolean hasFoot = false;

    public OrderListAdapter(Context context, List<V1Orders.Data.Order> orders) {
        this.orders = orders;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Example: 3 orders with hasFoot true give 4 rows; positions 0–2 are orders and position 3
        // is the footer.
        int foot1 = hasFoot ? 1 : 0;
        return getOrderCount() + foot1;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the order count is the footer. With hasFoot false, getItemCount
        // never reaches that position.
        if (getOrderCount() == position) {
            return TYPE_FOOT;
        }
        return TYPE_ORDER;
    }

    public int getOrderCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        // The footer shows HTML text with a coloured span; a click redirects through PushRedirect
        // with type 60 and a page path carrying type=2.
        if (getItemViewType(position) == TYPE_FOOT) {
            LinearLayout footView = (LinearLayout) holder.getView(R.id.ll_order_foot);
            TextView tv_comment_score = (TextView) footView.findViewById(R.id.tv_comment_score);
            String text2 = "查看更多历史订单，请<font color=\"#4BD3CA\">添加客服</font>微信～";
            tv_comment_score.setText(Html.fromHtml(text2));
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context1 = context;
                    PushRedirect.jumpByType(context1, 60, "pages/other/talks/index?type=2", null);
                }
            });
        } else {//order content
            Logger.log(TAG, "position " + position);
            // The separator line is shown only on the last order row; every other row hides it, so
            // recycled rows don't keep it.
            if (orders.size()-1==position){
                holder.setVisible(R.id.v_order_line, true);
            } else {
                holder.setVisible(R.id.v_order_line, false);
            }
            V1Orders.Data.Order order = orders.get(position);
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.llItemOrderO);
            // Even positions get c_F6F5F4 and odd positions get c_bg_FBFBFA, giving alternating
            // stripes.
            if (position%2==0){
                linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_F6F5F4));
            }else {
                linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.c_bg_FBFBFA));
            }
            SimpleDraweeView sdvOrderImg = (SimpleDraweeView) holder.getView(R.id.sdvOrderImg);
            sdvOrderImg.setImageURI(order.image);
            // The order id and the price are put into the order_id and lost format strings from
            // resources.
            holder.setText(R.id.tvOrderID, String.format(context.getString(R.string.order_id), order.orderId));
            holder.setText(R.id.tvOrderLost, String.format(context.getString(R.string.lost), order.showPrice));
            holder.setText(R.id.tvOrderTtile, order.productName);
            holder.setText(R.id.tvOrderStatus, order.statusText);
            holder.setText(R.id.tvOrderTime, order.dateStr);
            // Only statuses 1, 11, 13 and 18 show the action button, and the switch picks its
            // label. Example: status 13 shows order_cell_yuDetails; status 2 hides the button.
            if (order.status == 1 || order.status == 11 || order.status == 13 || order.status == 18) {
                holder.setVisible(R.id.tvOrderPay, true);
                switch (order.status) {
                    case 1: {//立即支付
                        holder.setText(R.id.tvOrderPay, context.getString(R.string.pay_now));
                    }
                    break;
                    case 11: {//预约
                        holder.setText(R.id.tvOrderPay, context.getString(R.string.order_cell_yuyue));
                    }
                    break;
                    case 13: {//查看预约详情
                        holder.setText(R.id.tvOrderPay, context.getString(R.string.order_cell_yuDetails));
                    }
                    break;
                    case 18: {//立即分享
                        holder.setText(R.id.tvOrderPay, context.getString(R.string.order_cell_share));
                    }
                    break;
                }
                // The button and the row both log event "122" and open the detail for orderId and
                // thirduid, so either tap leads to the same screen.
                holder.getView(R.id.tvOrderPay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtils.trackEvent(context, "122");
                        Navigator.openOrderDetailThirdUid(context, order.orderId, order.thirduid);
                    }
                });
            } else {
                holder.setVisible(R.id.tvOrderPay, false);
            }
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtils.trackEvent(context, "122");
                    Navigator.openOrderDetailThirdUid(context, order.orderId, order.thirduid);
                }
            });
        }
    }

    /**
     * Footer rows inflate item_order_foot into a FootViewHolder; every other type inflates
     * item_order_0_btn into a plain AdapterViewHolder.
     */
    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterViewHolder baseViewHolder = null;
        if (TYPE_FOOT == viewType) {
            View view = inflater.inflate(R.layout.item_order_foot, parent, false);
            baseViewHolder = new FootViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_order_0_btn, parent, false);
            baseViewHolder = new AdapterViewHolder(context, view);
        }
        return baseViewHolder;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.ItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    /**
     * Inner, non-static class so it can pass the outer adapter's context to the base holder; it
     * adds no behaviour of its own.
     */
    public class FootViewHolder extends AdapterViewHolder {
        public FootViewHolder(View itemView) {
            super(context, itemView);
        }
    }

}
