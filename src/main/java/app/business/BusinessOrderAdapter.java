/*
 * Binds order rows whose layout depends on the type given at construction. Type 2 fills a
 * container with one small row per courseInfo entry, and any other type shows the package image,
 * package name, validity end and paid amount. Tapping a row opens order detail with the order
 * number, thirduid and the same type. The adapter keeps its own context field for string
 * resources, while inflation and navigation use context2 from the SimpleAdapter base.
 */
package app.business;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1BusinessOrders;
import com.facebook.drawee.view.SimpleDraweeView;

import app.recycler.base.SimpleAdapter;
import app.util2.Navigator;
import app.util2.StringUtils;
import log.Logger;
import holder.AdapterViewHolder;

import java.util.List;

public class BusinessOrderAdapter extends SimpleAdapter<V1BusinessOrders.Data.Order> {
    public static final String TAG = "b";

    public Context context;
    /**
     * Picks the row layout in bindView and is passed on unchanged to the order detail screen.
     */
    public int type;

    public BusinessOrderAdapter(Context context, List<V1BusinessOrders.Data.Order> notes, int type) {
        super(context, R.layout.item_businness_order, notes);
        this.context = context;
        this.type = type;

    }


    @Override
    public void bindView(AdapterViewHolder holder, final V1BusinessOrders.Data.Order item, int position) {

        Logger.debug(TAG, "position " + position);
        // Status text is shown only together with a business name, and both are cleared otherwise
        // so a recycled row does not keep the previous order's text.
        if (!TextUtils.isEmpty(item.businessName)) {
            holder.setText(R.id.tvOrderID, item.businessName);
            holder.setText(R.id.tvOrderStatus, item.statusText);
        } else {
            holder.setText(R.id.tvOrderID, "");
            holder.setText(R.id.tvOrderStatus, "");
        }

        SimpleDraweeView ivImg = (SimpleDraweeView) holder.getView(R.id.sdvOrderImg);

        if (type == 2) {
            holder.setVisible(R.id.businness1, false);
            holder.setVisible(R.id.businness2, true);

            LinearLayout ll_course = (LinearLayout) holder.getView(R.id.businness2);
            // The row view is recycled, so old course rows are removed first; without this,
            // entries from earlier bindings would pile up.
            ll_course.removeAllViews();
            for (int i = 0; i < item.courseInfo.size(); i++) {
                // Inflated with no parent, so the root's XML layout params are dropped, which is
                // why full-width and wrap-content params are set explicitly on the next line.
                View convertView = LayoutInflater.from(this.context2).inflate(R.layout.item_businness_order_small, null, false);
                convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((TextView) convertView.findViewById(R.id.tvOrderBu1)).setText(item.courseInfo.get(i).title);//tvOrderBu1
                ((TextView) convertView.findViewById(R.id.tvOrderBu2)).setText(item.courseInfo.get(i).content);//tvOrderBu2
                ll_course.addView(convertView);
            }

        } else {
            holder.setVisible(R.id.businness1, true);
            holder.setVisible(R.id.businness2, false);

            //商家背景图
            if (!TextUtils.isEmpty(item.packageImage)) {
                ivImg.setImageURI(item.packageImage);
            } else {
                // A null URI clears the image left on a recycled view by the previous order.
                ivImg.setImageURI((String) null);
            }
//            套餐名称
            if (!TextUtils.isEmpty(item.packageName)) {
                holder.setText(R.id.tvOrderTtile, item.packageName);
            } else {
                holder.setText(R.id.tvOrderTtile, "");
            }
//            有效期
            if (TextUtils.isEmpty(item.useEnd)) {
                holder.setText(R.id.tvOrderTime, "");
            } else {
                // The useEnd string is placed as-is into the order_time format resource.
                holder.setText(R.id.tvOrderTime, String.format(context.getString(R.string.order_time), item.useEnd));
            }

//                    支付金额
            if (StringUtils.parseFloat(item.payPrice) > 0) {
                holder.setVisible(R.id.tvOrderPay, true);
                holder.setText(R.id.tvOrderPay, String.format(context.getString(R.string.lost), item.payPrice));
            } else {
                holder.setVisible(R.id.tvOrderPay, false);
            }

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is sent with the order so the detail screen can tell which kind of order it
                // opens.
                Navigator.openBusinessOrderDetail(BusinessOrderAdapter.this.context2, item.orderSn, item.thirduid, BusinessOrderAdapter.this.type);
            }
        });


    }


}
