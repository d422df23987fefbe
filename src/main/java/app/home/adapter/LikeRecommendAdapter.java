/*
 * Binds one recommended goods item into item_like_recommend: image, title, price, description,
 * sold count and a struck-through original price. Tapping the row opens that item's goods page
 * through Navigator.openGoodsInfo with its templateId and productId.
 */
package app.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import app.recycler.base.SimpleAdapter;
import holder.AdapterViewHolder;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;

/**
 * 描述：猜你喜欢子项适配器类
 */
public class LikeRecommendAdapter extends SimpleAdapter<GoodsItem> {


    public LikeRecommendAdapter(Context context,List<GoodsItem> recommendLists) {
        super(context, R.layout.item_like_recommend, recommendLists);


    }

    @Override
    public void convert(AdapterViewHolder holder, final GoodsItem goods,int position) {
        final String productName;
        final  String showPrice;
        final  String showtext;
        final  String crossPrice;
        final   String   saleNum;

        ((SimpleDraweeView)holder.findView(R.id.iv_product_icon)).setImageURI(goods.image);
        productName = StringUtils.nullToEmpty(goods.productName);
        holder.setText(R.id.tv_product_title, productName);
        // 展示购买价
        showPrice = goods.showPrice;
        // A price not above 0 hides the price, its label and the description view together. The
        // description text is still set below, but it stays hidden.
        float price = StringUtils.parsePrice(showPrice);
        if (price > 0) {
            holder.setVisible(R.id.tv_recommend_price1, true);
            holder.setVisible(R.id.tv_recommend_price, true);
            holder.setVisible(R.id.tv_recommend_up, true);
            // The float is formatted the same way as in the discount list: String.valueOf gives a
            // decimal part, and trimTrailingZeros is applied to it.
            holder.setText(R.id.tv_recommend_price, StringUtil.trimTrailingZeros(String.valueOf(price)));
        } else {
            holder.setVisible(R.id.tv_recommend_price1, false);
            holder.setVisible(R.id.tv_recommend_price, false);
            holder.setVisible(R.id.tv_recommend_up, false);
        }
        // 展示描述
        showtext = StringUtils.nullToEmpty(goods.showText);
        holder.setText(R.id.tv_recommend_up, showtext);
        // 已抢购数量
        TextView tvBoughtNum = (TextView) holder.findView(R.id.tv_recommend_bought);
        saleNum  = goods.saleNum;
        // The sold count goes through StringUtils.setTextOrEmpty with context2 and the TextView,
        // and that helper decides what a missing value shows.
        StringUtils.setTextOrEmpty(context2, saleNum, tvBoughtNum);

        // goods is captured as final, so each row's listener opens the item that row was bound
        // with.
        holder.findView(R.id.ll_recommend_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openGoodsInfo(context2, goods.templateId,goods.productId);
            }
        });
        // 对比原价
        crossPrice = goods.crossPrice;
        TextView tvFormPrice = (TextView) holder.findView(R.id.tv_recommend_form_price);
        // The original price is shown only when crossPrice is non-empty. It is inserted into the
        // tv_coupon_price2 format string, and the whole formatted string is struck through.
        if (!TextUtils.isEmpty(crossPrice)) {
            String price1 = goods.crossPrice;
            price1 = context2.getString(R.string.tv_coupon_price2,StringUtil.trimTrailingZeros(String.valueOf(price1)));
            Spannable word = new SpannableString(price1);
            // The span runs from 0 to the full length, so the strike covers the currency text from
            // the format string as well as the number.
            word.setSpan(new StrikethroughSpan(), 0, price1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvFormPrice.setText(word);
        } else {
            // Clearing the field keeps an earlier bind's original price from staying on screen.
            tvFormPrice.setText("");
        }
    }
}
