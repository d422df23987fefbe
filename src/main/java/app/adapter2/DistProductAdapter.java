/*
 * Binds shareable product rows with a title, an optional price, label text and an image. The two
 * share buttons report to an outside listener, and a row tap opens the product page. The listener
 * is a public field read at click time, so it can be set after binding.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1DistProductList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import holder.AdapterViewHolder;

import app.recycler.base.SimpleAdapter;
import app.util2.Navigator;
import app.util2.StringUtil;

/**
 * 分销产品列表适配器
 */

public class DistProductAdapter extends SimpleAdapter<V1DistProductList.DistProductBean> {

    public DistProductAdapter(Context context, List<V1DistProductList.DistProductBean> data) {
        super(context, R.layout.item_dist_product, data);
    }

    @Override
    public void convert(AdapterViewHolder helper, final V1DistProductList.DistProductBean item, final int position) {
        // Only index 1, the second item, shows v_good; every other position hides it, which also
        // resets recycled rows.
        if (position == 1) {
            helper.setVisible(R.id.v_good,true);
        } else {
            helper.setVisible(R.id.v_good,false);
        }
        helper.setText(R.id.iv_dist_p_title, item.productName);
        // A price of zero or below hides the price view; a positive value is turned into text with
        // String.valueOf and passed through trimTrailingZeros.
        if (item.showPrice > 0) {
            helper.setVisible(R.id.iv_dist_p_price, true);
            helper.setText(R.id.iv_dist_p_price, StringUtil.trimTrailingZeros(String.valueOf(item.showPrice)));
        } else {
            helper.setVisible(R.id.iv_dist_p_price, false);
        }
        helper.setText(R.id.tvUp, item.showText);
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.iv_dist_p_img);
        draweeView.setImageURI(item.image);
        helper.getView(R.id.tv_dist_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while no listener is set.
                if (listener != null) listener.onShareFriend(item);
            }
        });
        helper.getView(R.id.tv_dist_share2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onShareTimeline(item);
            }
        });
        helper.getView(R.id.rlWeekDiscount)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the product by productId with null as the third argument; this
                        // does not depend on the share listener.
                        Navigator.openGoodsFrom(context2,item.productId,null);
                    }
                });
    }

    /**
     * Set through setListener or assigned directly; while it is null, share taps are ignored.
     */
    public OnDistShareListener listener;

    public interface OnDistShareListener {
        void onShareFriend(V1DistProductList.DistProductBean product);

        void onShareTimeline(V1DistProductList.DistProductBean product);
    }

    public void setListener(OnDistShareListener listener) {
        this.listener = listener;
    }
}
