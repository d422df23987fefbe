/*
 * Binds recommended goods items to the item_recommend_goods layout, with the field binding split
 * into bindGoodsItem. convert first calls bindGoodsItem for the image, title, price, discount
 * badge and sales count, then sets the row click. The click passes the whole GoodsItem to
 * Navigator.openGoods and logs event "58".
 */
package app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.recycler.base.SimpleAdapter;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.facebook.drawee.view.SimpleDraweeView;
import holder.AdapterViewHolder;
import app.util2.AnalyticsUtils;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;

import java.util.List;

public class RecommendGoodsBinderAdapter extends SimpleAdapter<GoodsItem> {

    public RecommendGoodsBinderAdapter(Context context, List<GoodsItem> data) {
        super(context, R.layout.item_recommend_goods, data);
    }


    /**
     * The order matters only in that bindGoodsItem fills the views before the click handler for
     * this item is attached.
     */
    @Override
    public void convert(AdapterViewHolder holder, final GoodsItem item, final int position) {
        bindGoodsItem(holder, item);
        holder.getView(R.id.ll_recommend_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the whole item rather than only productId, so Navigator.openGoods
                // gets every field of the item.
                Navigator.openGoods(context2, item);
                AnalyticsUtils.trackEvent(context2, "58");
            }
        });

    }

    /**
     * Final, so subclasses can't change the shared binding. The price views are shown only when
     * the parsed showPrice is above zero. Example: "15.0" parses to 15.0f and String.valueOf gives
     * "15.0" before trimTrailingZeros.
     */
    public final void bindGoodsItem(AdapterViewHolder holder, GoodsItem item) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.iv_recommend_icon);
        simpleDraweeView.setImageURI(item.image);
        holder.setText(R.id.tv_recommend_title, StringUtils.formatText(item.productName));
        float price = StringUtils.parseFloat(item.showPrice);
        if (price > 0) {
            holder.setVisible(R.id.tv_recommend_price1, true);
            holder.setVisible(R.id.tv_recommend_price, true);
            holder.setVisible(R.id.tv_recommend_up, true);
            holder.setText(R.id.tv_recommend_price, StringUtil.trimTrailingZeros(String.valueOf(price)));
        } else {
            holder.setVisible(R.id.tv_recommend_price1, false);
            holder.setVisible(R.id.tv_recommend_price, false);
            holder.setVisible(R.id.tv_recommend_up, false);
        }
        // showText is set after the visibility choice and in both cases, so a recycled row always
        // gets the current item's text.
        holder.setText(R.id.tv_recommend_up, item.showText);
        //商品打折
        String discountNum = item.discountNum;
        // The discount badge depends only on discountNum being non-empty; an empty or null value
        // hides rl_product_lose.
        if (!TextUtils.isEmpty(discountNum)) {
            holder.setVisible(R.id.rl_product_lose, true);
            holder.setText(R.id.tv_product_lose, StringUtils.formatText(discountNum));
        } else {
            holder.setVisible(R.id.rl_product_lose, false);
        }
        TextView tv_recommend_bought = (TextView) holder.getView(R.id.tv_recommend_bought);
        // The sales count is formatted by showSaleNum straight into tv_recommend_bought.
        StringUtils.showSaleNum(context2, item.saleNum, tv_recommend_bought);
    }

}
