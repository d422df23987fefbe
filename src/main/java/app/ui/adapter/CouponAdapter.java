/*
 * Shows a list of coupons with two row layouts: items with status 101 or 102 get the usable layout
 * with a use button, and every other status gets the other layout with a status stamp image. Both
 * delegates fill their shared fields through bindCoupon, which writes the time line last through
 * bindUsedTime. The two matches tests are exact complements, so each item fits exactly one
 * delegate.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;

import java.util.List;

import app.recycler.base.ItemTypeDelegate;
import holder.AdapterViewHolder;
import app.recycler.base.BaseRecyclerAdapter;
import app.util2.AnalyticsUtils;
import app.util2.HighlightUtil;
import app.util2.Navigator;
import app.util2.StringUtils;

public class CouponAdapter extends BaseRecyclerAdapter<CouponData> {

    public CouponAdapter(Context context, List<CouponData> items) {
        super(context, items);
        // Type 0 rows carry the use button; its label is set again on every bind, so a recycled
        // row always shows the same text.
        addItemType(0, new ItemTypeDelegate<CouponData>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_usable;
            }

            @Override
            public void bind(AdapterViewHolder helper, final CouponData coupon, int positon) {
                ((TextView)helper.getView(R.id.tv_coupon_use)).setText(CouponAdapter.this.context.getString(R.string.tv_coupon31));
                bindCoupon(helper, coupon);
                // The listener is replaced on each bind, so it acts on the coupon bound now and
                // not on one from an earlier position.
                helper.getView(R.id.tv_coupon_use).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event is logged before navigating. A useBtnurl of 2 opens
                        // the goods list for this couponSn, while any other value, or a null
                        // coupon, opens the home tab.
                        AnalyticsUtils.trackEvent(CouponAdapter.this.context, "158");
                        if (coupon != null && coupon.useBtnurl == 2){
                            Navigator.openUsableGoodsList(CouponAdapter.this.context, coupon.couponSn);
                        }else {
                            Navigator.openMainHomeTab(CouponAdapter.this.context);

                        }
                    }
                });

            }

            @Override
            public boolean matches(CouponData item, int position) {
                return item.status == 101 || item.status == 102;
            }
        });
        addItemType(1, new ItemTypeDelegate<CouponData>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_no;
            }

            @Override
            public void bind(AdapterViewHolder helper, final CouponData coupon, int positon) {
                bindCoupon(helper, coupon);
                // Statuses 103 and 106 share one stamp image, and 104 and 105 each have their own.
                // Any other status hides the stamp, so a recycled row does not keep an old one.
                if (coupon.status == 103) {
                    helper.setVisible(R.id.iv_coupon_status,true);
                    helper.setImageResource(R.id.iv_coupon_status, R.mipmap.ic_coupon_shiyong);
                }else if(coupon.status == 104){
                    helper.setVisible(R.id.iv_coupon_status,true);
                    helper.setImageResource(R.id.iv_coupon_status, R.mipmap.ic_coupon_zuofei);
                }else if(coupon.status == 105){
                    helper.setVisible(R.id.iv_coupon_status,true);
                    helper.setImageResource(R.id.iv_coupon_status, R.mipmap.ic_coupon_guoqi);
                } else if (coupon.status == 106){
                    helper.setVisible(R.id.iv_coupon_status,true);
                    helper.setImageResource(R.id.iv_coupon_status, R.mipmap.ic_coupon_shiyong);
                }else {
                    helper.setVisible(R.id.iv_coupon_status,false);
                }

            }

            @Override
            public boolean matches(CouponData item, int position) {
                return item.status != 101 && item.status != 102;
            }
        });
    }

    /**
     * Status 102 appends the tv_coupon_guoqi text after the formatted time and colors only that
     * appended part with c_FF3232. Other statuses get the formatted time alone. usedateStr passes
     * through nullToEmpty first. Only type 0 rows reach the 102 branch, because type 1 excludes
     * that status.
     */
    private void bindUsedTime(AdapterViewHolder helper, CouponData coupon) {
        if (coupon.status == 102) {
            String subString = context.getString(R.string.tv_coupon_guoqi);
            String text = context.getString(R.string.tv_coupon_time, StringUtils.nullToEmpty(coupon.usedateStr));
            SpannableStringBuilder spannableStringBuilder = HighlightUtil.highlightMatches(text + subString, subString, context.getResources().getColor(R.color.c_FF3232));
            ((TextView) helper.getView(R.id.tv_coupon_time)).setText(spannableStringBuilder);
        } else {
            helper.setText(R.id.tv_coupon_time, context.getString(R.string.tv_coupon_time, StringUtils.nullToEmpty(coupon.usedateStr)));
        }
    }

    /**
     * Fills the money, hint and title fields straight from the coupon, then the time line through
     * bindUsedTime.
     */
    public void bindCoupon(AdapterViewHolder helper, CouponData coupon) {
        helper.setText(R.id.tv_coupon_money,coupon.showPrice);
        helper.setText(R.id.tv_coupon_money_hint,coupon.desc);
        helper.setText(R.id.tv_coupon_title,coupon.couponName);
        bindUsedTime(helper, coupon);
    }

}
