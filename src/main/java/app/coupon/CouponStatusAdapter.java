/*
 * Lists a user's coupons in one of two fixed presentations, chosen by the style passed to the
 * constructor. Style 0 binds every row with the usable layout and a use button, and style 1 binds
 * every row with the other layout and a status stamp. Both paths call bindCouponViews for the
 * price, name and date text. Its row tap converts the item with convertToCouponData and opens the
 * detail screen with the same style. The item's own fields never decide which layout is used.
 */
package app.coupon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.WHCouponData;

import java.util.List;

import holder.AdapterViewHolder;
import app.recycler.base.BaseRecyclerAdapter;
import app.recycler.base.ItemTypeDelegate;
import app.util2.HighlightUtil;
import app.util2.Navigator;
import app.util2.StringUtils;

public class CouponStatusAdapter extends BaseRecyclerAdapter<WHCouponData> {

    /**
     * Read by both matches methods and passed to openCouponDetail; because it is public, changing
     * it later changes which delegate matches on the next bind.
     */
    public int style; //0可使用，1不可使用


    public CouponStatusAdapter(Context context, List<WHCouponData> items, int style) {
        super(context, items);
        this.style = style;


        addDefaultType(new ItemTypeDelegate<WHCouponData>() {


            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_usable;
            }

            @Override
            public boolean matches(WHCouponData item, int position) {
                // The item is ignored, so with style 0 every row uses this layout.
                return CouponStatusAdapter.this.style == 0;
            }

            @Override
            public void bind(AdapterViewHolder holder, final WHCouponData item, int position) {
                bindCouponViews(holder,item);

                TextView tv_coupon_use = holder.findView(R.id.tv_coupon_use);

                // Button text, colour and backgrounds are set on every bind so recycled holders
                // always show this styling.
                tv_coupon_use.setText(context.getString(R.string.tv_coupon31));
                holder.setImageRes(R.id.iv_coupon_l_bg, R.mipmap.ic_wh_coupon_usable_l);
                holder.setBackgroundRes(R.id.rl_coupon_r_bg, R.mipmap.ic_wh_coupon_usable);
                holder.setBackgroundRes(R.id.tv_coupon_use, R.drawable.btn_wh_coupon);
                holder.setTextColorRes(R.id.tv_coupon_use,R.color.c_F2B05C);

                TextView view = holder.findView(R.id.tv_coupon_use);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // useBtnurl 2 opens the goods list for this coupon's whCouponSn; any other
                        // value, or a null item, sends the user to the main home tab.
                        if (item != null && item.useBtnurl == 2){
                            //打开可使用的商品列表
                            Navigator.openUsableGoodsList(context, item.whCouponSn);
                        }else {
                            Navigator.openMainHomeTab(context);
                        }

                    }
                });
            }
        });

        addDefaultType(new ItemTypeDelegate<WHCouponData>() {

            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_no;
            }

            @Override
            public boolean matches(WHCouponData item, int position) {
                return CouponStatusAdapter.this.style == 1;
            }

            @Override
            public void bind(AdapterViewHolder holder, final WHCouponData item, int position) {

                bindCouponViews(holder,item);


                int status = item.status;
                // Statuses 103 to 107 show a stamp, with 103 and 106 sharing one image. Any other
                // status hides the stamp so a recycled holder does not keep one from another row.
                if (status == 103) { //使用后
                    holder.setVisible(R.id.iv_coupon_status,true);
                    holder.setImageRes(R.id.iv_coupon_status, R.mipmap.ic_coupon_shiyong);
                } else if (status == 104) { //活动作废
                    holder.setVisible(R.id.iv_coupon_status,true);
                    holder.setImageRes(R.id.iv_coupon_status, R.mipmap.ic_coupon_zuofei);
                } else if (status == 105) {//过期
                    holder.setVisible(R.id.iv_coupon_status,true);
                    holder.setImageRes(R.id.iv_coupon_status, R.mipmap.ic_coupon_guoqi);
                } else if (status == 106) {
                    holder.setVisible(R.id.iv_coupon_status,true);
                    holder.setImageRes(R.id.iv_coupon_status, R.mipmap.ic_coupon_shiyong);
                }else if (status == 107) {
                    holder.setVisible(R.id.iv_coupon_status,true);
                    holder.setImageRes(R.id.iv_coupon_status, R.mipmap.ic_coupon_jiebang);
                }else {
                    holder.setVisible(R.id.iv_coupon_status,false);
                }

            }
        });

    }

    /**
     * 把接口数据的优惠券实体类转成统一实体类
     */
    public final CouponData convertToCouponData(WHCouponData itemCoupon){
        // couponId is filled from whCouponSn rather than from userWhCouponId, which is copied
        // separately; discountType is always 2 whatever the source item holds.
        CouponData data = new CouponData();
        data.couponId = itemCoupon.whCouponSn;
        data.couponName = itemCoupon.whCouponName;
        data.desc = itemCoupon.desc;
        data.usedateStr = itemCoupon.usedateStr;
        data.useRule = itemCoupon.useRule;
        data.use = itemCoupon.use;
        data.showPrice = itemCoupon.showPrice;
        data.useBtnurl = itemCoupon.useBtnurl;
        data.userWhCouponId = itemCoupon.userWhCouponId;
        data.discountType = 2;

        return data;
    }

    public final void bindCouponViews(AdapterViewHolder holder, final WHCouponData item2) {

        holder.setText(R.id.tv_coupon_money,item2.showPrice);
        holder.setText(R.id.tv_coupon_money_hint,item2.desc);
        holder.setText(R.id.tv_coupon_title,item2.whCouponName);

        // Status 102 appends tv_coupon_guoqi to the date text and colours that suffix c_FF3232;
        // any other status gets the plain date line.
        if (item2.status == 102) { //过期
            String guoQi = context.getString(R.string.tv_coupon_guoqi);
            String total = context.getString(R.string.tv_coupon_time, StringUtils.format(item2.usedateStr)) + guoQi;
            SpannableStringBuilder builder = HighlightUtil.highlightMatches(total, guoQi, context.getResources().getColor(R.color.c_FF3232));
            TextView tv_coupon_time = holder.findView(R.id.tv_coupon_time);
            tv_coupon_time.setText(builder);
        } else {
            holder.setText(R.id.tv_coupon_time,context.getString(R.string.tv_coupon_time, StringUtils.format(item2.usedateStr)));
        }

        holder.findView(R.id.ll_coupon_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // convertToCouponData runs on each tap, so the detail screen gets the item's field
                // values as they are at that moment.
                Navigator.openCouponDetail(context, convertToCouponData(item2),style);
            }
        });

    }

}
