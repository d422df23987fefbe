/*
 * Binds coupon rows in a list whose mode picks the trailing part of each row. Mode 0 shows a use
 * button that goes to the coupon's usable goods list or to the home tab; any other mode shows a
 * status stamp. Both modes share the validity line, which gets a highlighted suffix for one
 * status.
 */
package app.adapter2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;

import java.util.List;

import holder.AdapterViewHolder;

import app.recycler.base.SimpleAdapter;
import app.util2.AnalyticsUtils;
import app.util2.HighlightUtil;
import app.util2.Navigator;
import app.util2.StringUtils;

/**
 * 优惠券适配器
 */
public class CouponAdapter extends SimpleAdapter<CouponData> {
    /**
     * Set once in the constructor; changing it later affects only rows bound after the change.
     */
    public int mode; //0:显示使用按钮 其他:显示状态
    public CouponAdapter(Context context, int layoutResId, List<CouponData> data, int mode) {
        super(context, layoutResId, data);
        this.mode = mode;
    }

    @Override
    public void convert(AdapterViewHolder helper, CouponData coupon, int position) {
        helper.setText(R.id.tv_coupon_money,coupon.showPrice);
        helper.setText(R.id.tv_coupon_money_hint,coupon.desc);
        helper.setText(R.id.tv_coupon_title,coupon.couponName);
        // Runs before the mode branch so that both modes get the time line.
        bindUseTime(helper, coupon);
        if (mode == 0){
            ((TextView)helper.getView(R.id.tv_coupon_use)).setText(context2.getString(R.string.tv_coupon31));
            helper.getView(R.id.tv_coupon_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtils.trackEvent(context2, "158");
                    //2:跳转可用产品列表 其他:首页
                    int couponModes = 0;
                    // useBtnurl picks the target: 2 opens the usable goods list for this couponId,
                    // and any other value opens the home tab, e.g. 1 lands on home.
                    if (coupon!=null)couponModes=coupon.useBtnurl;
                    if (couponModes == 2) {
                        Navigator.openUsableGoodsList(context2,coupon.couponId);
                    }else{
                        Navigator.openMainHomeTab(context2);
                    }
                }
            });
        }else {
            // 按使用状态显示状态图标
            int status = coupon.status;
            if (status == 103){
                helper.setVisible(R.id.iv_coupon_status,true);
                helper.setImageResource(R.id.iv_coupon_status,R.mipmap.ic_coupon_shiyong);
            }else if (status == 104){
                helper.setVisible(R.id.iv_coupon_status,true);
                helper.setImageResource(R.id.iv_coupon_status,R.mipmap.ic_coupon_zuofei);
            }else if (status == 105){
                helper.setVisible(R.id.iv_coupon_status,true);
                helper.setImageResource(R.id.iv_coupon_status,R.mipmap.ic_coupon_guoqi);
            }else if (status == 106){
                helper.setVisible(R.id.iv_coupon_status,true);
                helper.setImageResource(R.id.iv_coupon_status,R.mipmap.ic_coupon_shiyong);
            }else {
                helper.setVisible(R.id.iv_coupon_status,false);
            }
        }
    }
    public final void bindUseTime(AdapterViewHolder helper, CouponData couponData) {
        // status: 102 表示已过期
        if (couponData.status==102) {
            // For this status the formatted time string gets the suffix appended, and
            // HighlightUtil colors the matches of that suffix in fullText with the color resource.
            // A null usedateStr passes through safeText before formatting.
            String guoqiText = context2.getString(R.string.tv_coupon_guoqi);
            String fullText = context2.getString(R.string.tv_coupon_time,
                    StringUtils.safeText(couponData.usedateStr)) + guoqiText;
            int color = context2.getResources().getColor(R.color.c_FF3232);
            SpannableStringBuilder style = HighlightUtil.highlightMatches(fullText,guoqiText,color);
            TextView timeTextView = (TextView) helper.getView(R.id.tv_coupon_time);
            timeTextView.setText(style);
        } else {
            // Other statuses get the same formatted string as plain text, which also replaces any
            // spanned text left on a recycled row.
            helper.setText(R.id.tv_coupon_time,context2.getString(R.string.tv_coupon_time,StringUtils.safeText(couponData.usedateStr)));
        }
    }

}
