/*
 * Binds each coupon's price, description and usage-date text into an item_coupon_goodslist row,
 * and decides for each position whether that row's divider line is shown, counting rows in the
 * same list the base adapter was given.
 */
package app.adapter;

import android.content.Context;

import app.recycler.base.SimpleAdapter;
import app.util2.StringUtils;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import holder.AdapterViewHolder;

import java.util.List;

public class CouponAdapter extends SimpleAdapter<CouponData> {

    /**
     * The same list reference passed to the base adapter; convert reads its size to place the
     * divider.
     */
    public List<CouponData> coupons;

    public CouponAdapter(Context context, List<CouponData> data) {
        super(context, R.layout.item_coupon_goodslist, data);
        coupons =  data;
    }

    @Override
    public void convert(AdapterViewHolder helper, final CouponData item, int position) {
        helper.setText(R.id.tv_coupon_money, item.showPrice);
        helper.setText(R.id.tv_coupon_title, item.desc);
        helper.setText(R.id.tv_coupon_time, StringUtils.safeText(item.usedateStr));
        //判断是否显示线条
        if (coupons.size() <= 2) {
            if (position + 1 >= coupons.size())
                helper.setVisible(R.id.vi_line_cou,false);
            else
                helper.setVisible(R.id.vi_line_cou,true);
        } else {
            helper.setVisible(R.id.vi_line_cou,true);
        }
    }
}
