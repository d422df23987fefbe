/*
 * Binds one limited-time discount item into a list row: price block, title, cover image, a row of
 * tag chips, a coupon note and a discount badge. The base SimpleAdapter calls convert once per row
 * with the holder and the item. Each branch sets its views both ways, visible or hidden, so
 * nothing from an earlier bind of the same holder is left showing. Tag chips come from an
 * anonymous TagAdapter that inflates text_boutique2 with the inflater kept in inflater5.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.RequiresApi;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1IndexTop;
import com.bj.developer.lexueying.ui.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.List;

import app.recycler.base.SimpleAdapter;
import holder.AdapterViewHolder;
import app.util2.StringUtil;
import app.util2.StringUtils;

/**
 * 描述：限时折扣适配
 */

public class DiscountAdapter extends SimpleAdapter<V1IndexTop.Data.Discount> {

    /**
     * Created once from the constructor's context and shared by both anonymous tag adapters below.
     */
    public LayoutInflater inflater5;
    public DiscountAdapter(Context context,int layoutId, List<V1IndexTop.Data.Discount> discounts) {
        super(context, layoutId, discounts);
        inflater5 = LayoutInflater.from(context);
    }

    @Override
    public void convert(AdapterViewHolder holder, V1IndexTop.Data.Discount discount, int position) {
        // parsePrice turns the showPrice string into a float, and any result not above 0 counts as
        // having no price. For example, "0.00" gives 0, which hides the price block.
        float price = StringUtils.parsePrice(discount.showPrice);
        // 展示购买价,为0就不显示
        if (price > 0) {
            holder.findView(R.id.llPrice).setVisibility(View.VISIBLE);
            // String.valueOf on a float always has a decimal part, so 12 becomes "12.0". That is
            // why the value goes through StringUtil.trimTrailingZeros before display.
            holder.setText(R.id.tvWeekDiscountPrice, StringUtil.trimTrailingZeros(String.valueOf(price)));
            holder.setVisible(R.id.v_product_coupon_line, false);
        } else {
            // INVISIBLE rather than GONE keeps the price block's space, so the neighbouring views
            // keep their positions. The separator line takes its place visually.
            holder.findView(R.id.llPrice).setVisibility(View.INVISIBLE);
            // 如果价格是0,则显示分隔线
            holder.setVisible(R.id.v_product_coupon_line, true);
        }
        holder.setText(R.id.tvWeekDiscountTitle, discount.productName);
        holder.setText(R.id.tvUp, discount.showText);

        // There are two load paths. A URL ending in "f" is loaded as is, and any other URL gets
        // CenterCrop followed by GlideCircleTransform(context2, 6) for rounded corners. endsWith
        // is called directly, so discount.image must not be null here.
        ImageView imageView = (ImageView) holder.findView(R.id.sdvWeekDiscountImg);
        if (discount.image.endsWith("f")){
            Glide.with(context2)
                    .load(discount.image).placeholder(R.mipmap.bg_img_ver).error(R.mipmap.bg_img_ver)
                    .into(imageView);
        }else {
            // CenterCrop is listed first, so the rounded-corner transform works on the already
            // cropped bitmap.
            Glide.with(context2)
                    .load(discount.image)
                    .placeholder(R.mipmap.bg_img_ver)
                    .error(R.mipmap.bg_img_ver)
                    // 设置图片圆角属性
                    .transform(new CenterCrop(context2), new GlideCircleTransform(context2,6))
                    .into(imageView);
        }
        final TagFlowLayout tagLayout = (TagFlowLayout) holder.findView(R.id.tagWeekDiscount);
        // Copies the strings from discount.tags.list. A null tags object, a null array or an empty
        // array all leave the list empty and lead to the placeholder branch.
        List<String> tagList = new ArrayList<>();
        GoodsItem.Tag tag = discount.tags;
        if (tag != null) {
            String[] tags = tag.list;
            if (tags != null && tags.length > 0) {
                for (int i =0;i < tags.length;i++) {
                    tagList.add(tags[i]);
                }
            }
        }
        if (tagList.size() > 0) {
            // Each chip gets a white fill, a 1dp stroke in c_FF7186 and text in that same colour.
            tagLayout.setAdapter(new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = inflater5.inflate(R.layout.text_boutique2, tagLayout, false);
                    TextView tvTag;
                    tvTag = view.findViewById(R.id.textBoutique);

                    // mutate() gives this chip its own drawable state, so changing fill and stroke
                    // does not alter other views built from the same background resource. The cast
                    // requires that background to be a GradientDrawable.
                    GradientDrawable bgDrawable = (GradientDrawable) tvTag.getBackground().mutate();
                    bgDrawable.setColor(context2.getResources().getColor(R.color.white));

                    int chipTextColor = context2.getResources().getColor(R.color.c_FF7186);
                    bgDrawable.setStroke(context2.getResources().getDimensionPixelSize(R.dimen.size_1dp), chipTextColor);
                    tvTag.setTextColor(chipTextColor);

                    tvTag.setText(StringUtils.nullToEmpty(s));
                    return view;
                }
            });
        } else {
            // 没有标签时添加一个空白占位标签
            tagList.add(" ");
            // With no tags, a single " " entry is shown with its background removed. The tag row
            // therefore still holds one chip, with no border or fill.
            tagLayout.setAdapter(new TagAdapter<String>(tagList) {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = inflater5.inflate(R.layout.text_boutique2, tagLayout, false);
                    TextView tvTag;
                    tvTag = view.findViewById(R.id.textBoutique);
                    tvTag.setText(s);
                    tvTag.setBackground(null);
                    return view;
                }
            });
        }

        // The coupon row is shown only when couponDesc is non-empty, and it is hidden otherwise.
        if (!TextUtils.isEmpty(discount.couponDesc)) {
            holder.setVisible(R.id.ll_product_coupon, true);
            holder.setText(R.id.tv_product_coupon, discount.couponDesc);
        } else {
            holder.setVisible(R.id.ll_product_coupon, false);
        }
        String discountNum = discount.discountNum;
        // The discount badge needs both a non-empty discountNum and an isShowDiscountTags of
        // exactly "1". A value of "0", null or anything else hides it.
        if (TextUtils.isEmpty(discountNum) ||
                !"1".equals(discount.isShowDiscountTags)) {
            holder.setVisible(R.id.rl_product_lose, false);
        } else {
            holder.setVisible(R.id.rl_product_lose, true);
            holder.setText(R.id.tv_product_lose, StringUtils.nullToEmpty(discountNum));
            holder.setText(R.id.tv_product_lose_text, discount.discountText);
        }

    }
}
