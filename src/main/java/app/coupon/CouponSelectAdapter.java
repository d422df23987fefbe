/*
 * Shows a coupon-picking list in which each WHCouponData row picks its layout by styleType: 0 for
 * selectable coupons, 1 for coupons with expandable reason text, 11 and 12 for title rows, and 13
 * for a layout bound with nothing. Tapping a styleType 0 row runs selectOnlyCoupon, rebinds the
 * whole list and then hands the coupon to usableListener. getSelectedCoupon later reads the same
 * isSelect flags. On styleType 1 rows, isSelect instead records whether the reason text is
 * expanded. A tap toggles it in place and may notify lastItemListener through dispatchLastItem.
 */
package app.coupon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.WHCouponData;

import java.util.List;

import log.Logger;
import holder.AdapterViewHolder;
import app.recycler.base.BaseRecyclerAdapter;
import app.recycler.base.ItemTypeDelegate;
import ui.view.UnreadView;
import ui.view.WhCouponView;
import app.util2.HighlightUtil;
import app.util2.StringUtils;

public class CouponSelectAdapter extends BaseRecyclerAdapter<WHCouponData> {

    /**
     * Receives the tapped coupon after a styleType 0 row is chosen; while null, taps only update
     * the selection and rebind the list.
     */
    public WhCouponView usableListener;
    /**
     * Called from dispatchLastItem; while null, expand taps on styleType 1 rows only toggle the
     * row itself.
     */
    public UnreadView lastItemListener;

    public CouponSelectAdapter(Context context, List<WHCouponData> items) {
        super(context, items);


        addDefaultType(new ItemTypeDelegate<WHCouponData>() {

            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_usable;
            }

            @Override
            public boolean matches(WHCouponData item, int position) {
                return item.styleType == 0;
            }

            @Override
            public void bind(AdapterViewHolder holder, WHCouponData item, int position) {
                bindUsableCoupon(holder,item);
            }
        });

        addDefaultType(new ItemTypeDelegate<WHCouponData>() {

            @Override
            public int getLayoutId() {
                // Shares its layout with the styleType 12 title row; only the string resource put
                // into tv_coupon_title differs.
                return R.layout.item_coupon_select_title;
            }

            @Override
            public boolean matches(WHCouponData item, int position) {
                return item.styleType == 11;
            }

            @Override
            public void bind(AdapterViewHolder holder, final WHCouponData item, int position) {
                holder.setText(R.id.tv_coupon_title,context.getString(R.string.wh_hint5));
            }
        });

        addDefaultType(new ItemTypeDelegate<WHCouponData>() {

            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_no;
            }

            @Override
            public boolean matches(WHCouponData item, int position) {
                return item.styleType == 1;
            }

            @Override
            public void bind(AdapterViewHolder holder, final WHCouponData item, int position) {
                bindCauseItem(holder,item);
            }
        });

        addDefaultType(new ItemTypeDelegate<WHCouponData>() {

            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_select_title;
            }

            @Override
            public boolean matches(WHCouponData item, int position) {
                return item.styleType == 12;
            }

            @Override
            public void bind(AdapterViewHolder holder, final WHCouponData item, int position) {
                holder.setText(R.id.tv_coupon_title,context.getString(R.string.wh_hint6));
            }
        });

        addDefaultType(new ItemTypeDelegate<WHCouponData>() {

            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_select2;
            }

            @Override
            public boolean matches(WHCouponData item, int position) {
                return item.styleType == 13;
            }

            // Nothing is bound here, so the views keep whatever the layout inflates with.
            @Override
            public void bind(AdapterViewHolder holder, final WHCouponData item, int position) {

            }
        });
    }

    public void setUsableListener(WhCouponView usableListener) {
        this.usableListener = usableListener;
    }

    /**
     * 可使用的优惠券显示
     */
    public final void bindUsableCoupon(AdapterViewHolder holder, final WHCouponData item) {

        // Images are set on every bind because a recycled holder would otherwise keep another
        // row's resources.
        holder.setImageRes(R.id.iv_coupon_l_bg, R.mipmap.ic_wh_coupon_usable_l);
        holder.setBackgroundRes(R.id.rl_coupon_r_bg, R.mipmap.ic_wh_coupon_usable);
        holder.setImageRes(R.id.iv_coupon_select, R.mipmap.ic_wh_coupon_select);

        holder.setText(R.id.tv_coupon_money,item.showPrice);
        holder.setText(R.id.tv_coupon_money_hint,item.desc);
        holder.setText(R.id.tv_coupon_title,item.whCouponName);

        // For status 102 the date line gets the tv_coupon_guoqi string appended, and HighlightUtil
        // colours that suffix c_F2B05C; any other status gets the plain date line.
        if (item.status == 102) { //过期
            String guoQi = context.getString(R.string.tv_coupon_guoqi);
            String total = context.getString(R.string.tv_coupon_time, StringUtils.format(item.usedateStr)) + guoQi;
            SpannableStringBuilder builder = HighlightUtil.highlightMatches(total, guoQi, context.getResources().getColor(R.color.c_F2B05C));
            TextView tv_coupon_time = holder.findView(R.id.tv_coupon_time);
            tv_coupon_time.setText(builder);
        } else {
            holder.setText(R.id.tv_coupon_time,context.getString(R.string.tv_coupon_time, StringUtils.format(item.usedateStr)));
        }

        holder.setVisible(R.id.tv_coupon_use,false);
        // This replaces the raw showPrice set above, so the row ends up showing the
        // StringUtils.format result.
        holder.setText(R.id.tv_coupon_money, StringUtils.format(item.showPrice));

        //如果选中的优惠券只能有一张
        holder.findView(R.id.ll_coupon_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flags must change before notifyDataSetChanged so every row rebinds with its new
                // checkmark, and before the listener runs so getSelectedCoupon called inside it
                // already returns this coupon.
                selectOnlyCoupon(item);//选中当前的优惠券


                notifyDataSetChanged();

                if (usableListener != null){
                    usableListener.showWhCoupon(item);
                }
            }
        });

        // Both branches set visibility so a recycled holder cannot keep a checkmark shown for
        // another row.
        if (item.isSelect){
            holder.setVisible(R.id.iv_coupon_select,true);

        }else {
            holder.setVisible(R.id.iv_coupon_select,false);

        }

    }

    /**
     * 可使用优惠券，只能选中每次的一个
     */
    public final void selectOnlyCoupon(WHCouponData couponData){
        // Only styleType 0 rows are touched, so the expand flags of styleType 1 rows survive. A
        // row ends up selected only if its userWhCouponId is non-empty and equals the tapped
        // one's. For example, ids A, B, A with A tapped mark the first and third rows, and tapping
        // a coupon whose id is null or empty clears them all.
        for (WHCouponData c  :  items) {
            if (c.styleType != 0) continue;

            if (!TextUtils.isEmpty(c.userWhCouponId) && c.userWhCouponId.equals(couponData.userWhCouponId)){
                c.isSelect = true;
            }else {
                c.isSelect = false;
            }
        }


    }

    /**
     * 返回用户选中的优惠券
     */
    public WHCouponData getSelectedCoupon(){

        WHCouponData selectCoupon = null;

        // Returns the first styleType 0 row with isSelect set, or null when there is none.
        // styleType 1 rows are skipped because their isSelect only means the reason text is
        // expanded.
        for (WHCouponData couponData :  items) {
            if (couponData.isSelect && couponData.styleType == 0){
                selectCoupon = couponData;

                return selectCoupon;
            }
        }

        return null;
    }

    /**
     * 不可使用的优惠券显示
     */
    public final void bindCauseItem(AdapterViewHolder holder, final WHCouponData item) {
        holder.setText(R.id.tv_coupon_money,item.showPrice);
        holder.setText(R.id.tv_coupon_money_hint,item.desc);

        holder.setText(R.id.tv_coupon_title,item.whCouponName);
        holder.setText(R.id.tv_coupon_time, context.getString(R.string.tv_coupon_time, StringUtils.format(item.usedateStr) ));


        // On each bind of this layout the cause area is forced visible and the status stamp
        // hidden.
        holder.setVisible(R.id.ll_coupon_cause_item,true);


        holder.setVisible(R.id.iv_coupon_status,false);

        final ImageView iv = holder.findView(R.id.iv_coupon_cause);
        final TextView tv_coupon_cause = holder.findView(R.id.tv_coupon_cause);
        if (item.reason != null && !item.reason.isEmpty()){


            // Each reason becomes a line prefixed with a dot, separated by newlines with no
            // trailing one, so [x, y] gives "·x\n·y".
            StringBuffer sb = new StringBuffer();
            int size = item.reason.size();
            for(int i = 0; i < size; i++){

                String s = item.reason.get(i);
                sb.append("·");
                sb.append(s);

                if (i<size-1){
                    sb.append("\n");
                }

            }

            tv_coupon_cause.setText(sb.toString());
            holder.setVisible(R.id.tv_coupon_cause,true);
        }else {
            holder.setVisible(R.id.tv_coupon_cause,false);
        }

        // This overrides the visibility chosen above. A collapsed row hides the reasons even when
        // some exist, and an expanded row shows the view even when the reason list is empty.
        if (item.isSelect){
            iv.setImageResource(R.mipmap.ic_hotel_nor);
            tv_coupon_cause.setVisibility(View.VISIBLE);
        }else {
            iv.setImageResource(R.mipmap.ic_hotel_down);
            tv_coupon_cause.setVisibility(View.GONE);
        }

        final WHCouponData couponData = item;

        // Captured at bind time, so a later click reports the position the row had when it was
        // last bound.
        final  int position = holder.getLayoutPosition();
        holder.findView(R.id.ll_coupon_cause_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap updates the views directly instead of notifying the adapter; the stored
                // flag lets a later bind restore the same expanded or collapsed state.
                if (couponData.isSelect){
                    couponData.isSelect = false;
                    iv.setImageResource(R.mipmap.ic_hotel_down);
                    tv_coupon_cause.setVisibility(View.GONE);
                }else {
                    couponData.isSelect = true;
                    iv.setImageResource(R.mipmap.ic_hotel_nor);
                    tv_coupon_cause.setVisibility(View.VISIBLE);
                }

                dispatchLastItem(position, couponData.isSelect);
            }
        });
    }

    public void setLastItemListener(UnreadView lastItemListener) {
        this.lastItemListener = lastItemListener;
    }

    /**
     * 位置等于列表长度时通知监听
     */
    private void dispatchLastItem(int position, boolean isSelect){
        // position comes from bind time while the count is read from getItems() at click time;
        // showUnreadCount receives the position only when the two are equal.
        if (position == getItems().size()){

            Logger.log("CouponSelectAdapter","当前item位置="+position +",列表长度="+getItems().size());

            if (lastItemListener != null){
                lastItemListener.showUnreadCount(position);
            }
        }
    }
}
