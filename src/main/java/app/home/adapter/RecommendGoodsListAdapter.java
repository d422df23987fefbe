/*
 * Binds GoodsItem rows to the item_recommend_goods layout through SimpleAdapter. convert sets the
 * image, title, price, discount badge and sales count, then attaches a click that opens goods info
 * by productId and logs event "309". Binding and click work the same way as in
 * RecommendGoodsAdapter.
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

public class RecommendGoodsListAdapter extends SimpleAdapter<GoodsItem> {

    public RecommendGoodsListAdapter(Context context, List<GoodsItem> data) {
        super(context, R.layout.item_recommend_goods, data);
    }


    /**
     * Each call rewrites every view in the row, which matters because SimpleAdapter holders are
     * reused across items.
     */
    @Override
    public void convert(AdapterViewHolder holder, final GoodsItem item, final int position) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.iv_recommend_icon);
        simpleDraweeView.setImageURI(item.image);
        holder.setText(R.id.tv_recommend_title, StringUtils.formatText(item.productName));
        float price = StringUtils.parseFloat(item.showPrice);
        // The price views appear only when the parsed price is above zero. Example: showPrice "-1"
        // or "0" hides all three.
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
        // Written in both price cases, so a recycled row keeps no earlier item's text.
        holder.setText(R.id.tv_recommend_up, item.showText);
        //商品打折
        String discountNum = item.discountNum;
        // The badge is shown for any non-empty discountNum and hidden for null or empty.
        if (!TextUtils.isEmpty(discountNum)) {
            holder.setVisible(R.id.rl_product_lose, true);
            holder.setText(R.id.tv_product_lose, StringUtils.formatText(discountNum));
        } else {
            holder.setVisible(R.id.rl_product_lose, false);
        }
        TextView tv_recommend_bought = (TextView) holder.getView(R.id.tv_recommend_bought);
        StringUtils.showSaleNum(context2, item.saleNum, tv_recommend_bought);

        // Opens goods info with 0 and this item's productId, then logs event "309".
        holder.getView(R.id.ll_recommend_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openGoodsInfo(context2, 0, item.productId);
                AnalyticsUtils.trackEvent(context2, "309");
            }
        });
    }

}
