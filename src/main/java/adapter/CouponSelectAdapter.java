/*
 * Registers four item-type delegates with BaseRecyclerAdapter, each matching one styleType value
 * and giving its layout and binder; none of the four matches any other styleType. Both coupon row
 * kinds share bindCouponText and then differ. On usable rows isSelect is a selection kept across
 * the whole list, while on unusable rows the same flag is a per-row fold switch. Taps change the
 * model first, then the views, and pass the result on to the optional CouponDetailView or
 * UnreadView given through the setters.
 */
package adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;

import java.util.List;

import app.recycler.base.BaseRecyclerAdapter;
import app.recycler.base.ItemTypeDelegate;
import app.util2.HighlightUtil;
import app.util2.StringUtils;
import holder.AdapterViewHolder;
import ui.view.CouponDetailView;
import ui.view.UnreadView;

/**
 * Order coupon picker rows by styleType: 11 and 12 are the usable / unusable section titles, 0 is
 * a usable coupon (tapping selects it and reports it to the detail view), 1 an unusable coupon
 * whose reasons fold open on tap.
 */
public class CouponSelectAdapter extends BaseRecyclerAdapter<CouponData> {

    /**
     * Optional; when set, every tap on a usable row passes the tapped coupon to showCoupon after
     * the selection is redrawn.
     */
    public CouponDetailView detailView;
    /**
     * Optional; it is only called when an unusable row at position items.size() is folded open.
     */
    public UnreadView unreadView;

    public CouponSelectAdapter(Context context, List<CouponData> items) {
        super(context, items);
        // styleType 0, a usable coupon that can be picked.
        addDefaultType(new ItemTypeDelegate<CouponData>() {
            @Override
            public boolean matches(CouponData item, int position) {
                return item.styleType == 0;
            }

            @Override
            public void bind(AdapterViewHolder holder, CouponData item, int position) {
                bindUsableCoupon(holder, item);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_usable;
            }
        });
        // The usable (11) and unusable (12) section titles use the same item_coupon_select_title
        // layout and differ only in the string put into tv_coupon_title.
        addDefaultType(new ItemTypeDelegate<CouponData>() {
            @Override
            public boolean matches(CouponData item, int position) {
                return item.styleType == 11;
            }

            @Override
            public void bind(AdapterViewHolder holder, CouponData item, int position) {
                holder.setText(R.id.tv_coupon_title, CouponSelectAdapter.this.context.getString(R.string.coupon_select_usable));
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_select_title;
            }
        });
        // styleType 1, an unusable coupon with foldable reasons.
        addDefaultType(new ItemTypeDelegate<CouponData>() {
            @Override
            public boolean matches(CouponData item, int position) {
                return item.styleType == 1;
            }

            @Override
            public void bind(AdapterViewHolder holder, CouponData item, int position) {
                bindCauseItem(holder, item);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_no;
            }
        });
        addDefaultType(new ItemTypeDelegate<CouponData>() {
            @Override
            public boolean matches(CouponData item, int position) {
                return item.styleType == 12;
            }

            @Override
            public void bind(AdapterViewHolder holder, CouponData item, int position) {
                holder.setText(R.id.tv_coupon_title, CouponSelectAdapter.this.context.getString(R.string.coupon_select_unusable));
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_coupon_select_title;
            }
        });
    }

    public void setDetailView(CouponDetailView detailView) {
        this.detailView = detailView;
    }

    public void setUnreadView(UnreadView unreadView) {
        this.unreadView = unreadView;
    }

    /**
     * Shared by both coupon row kinds. The time line is left to the callers because usable rows
     * may colour part of it.
     */
    public final void bindCouponText(AdapterViewHolder holder, CouponData item) {
        holder.setText(R.id.tv_coupon_money, item.showPrice);
        holder.setText(R.id.tv_coupon_money_hint, item.desc);
        holder.setText(R.id.tv_coupon_title, item.couponName);
    }

    public final void bindUsableCoupon(AdapterViewHolder holder, final CouponData item) {
        bindCouponText(holder, item);
        // Status 102 (expiring) gets the expired suffix in red after the time line.
        if (item.status == 102) {
            String guoqi = context.getString(R.string.tv_coupon_guoqi);
            // The suffix is appended after the formatted time, so the text ends with guoqi and
            // that occurrence is what gets coloured.
            String text = context.getString(R.string.tv_coupon_time, StringUtils.safeText(item.usedateStr)) + guoqi;
            SpannableStringBuilder builder = HighlightUtil.highlightMatches(text, guoqi, context.getResources().getColor(R.color.c_FF3232));
            ((TextView) holder.getView(R.id.tv_coupon_time)).setText(builder);
        } else {
            holder.setText(R.id.tv_coupon_time, context.getString(R.string.tv_coupon_time, StringUtils.safeText(item.usedateStr)));
        }
        // Rows answer the whole-item tap only.
        holder.setVisible(R.id.tv_coupon_use, false);
        // The tick is set from the model on every bind, so a recycled row drops a tick it showed
        // for another coupon.
        holder.setVisible(R.id.iv_coupon_select, item.isSelect);
        holder.getView(R.id.ll_coupon_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is updated first and the whole list is redrawn, so the tick moves off
                // the coupon picked before; only then is the detail view told.
                selectOnlyCoupon(item);
                notifyDataSetChanged();
                if (detailView != null) {
                    detailView.showCoupon(item);
                }
            }
        });
    }

    /**
     * Selects the usable coupons with this userCouponId and clears all other usable ones.
     */
    public final void selectOnlyCoupon(CouponData coupon) {
        for (CouponData c : items) {
            // Title rows and unusable rows are skipped, so an unusable row's isSelect, which there
            // means "reasons open", is left alone.
            if (c.styleType != 0) continue;
            // A coupon whose userCouponId is empty is never selected, not even when it was the one
            // tapped; every usable coupon sharing the tapped id is selected.
            c.isSelect = !TextUtils.isEmpty(c.userCouponId) && c.userCouponId.equals(coupon.userCouponId);
        }
    }

    /**
     * Unusable coupon: isSelect here means its reasons are folded open. Opening the last row asks
     * the unread view to scroll to it.
     */
    public final void bindCauseItem(AdapterViewHolder holder, final CouponData item) {
        bindCouponText(holder, item);
        holder.setText(R.id.tv_coupon_time, context.getString(R.string.tv_coupon_time, StringUtils.safeText(item.usedateStr)));
        holder.setVisible(R.id.ll_coupon_cause_item, true);
        holder.setVisible(R.id.iv_coupon_status, false);
        // Captured by the click listener so a tap can fold this row open or shut without a rebind.
        final ImageView arrowView = (ImageView) holder.getView(R.id.iv_coupon_cause);
        final TextView causeView = (TextView) holder.getView(R.id.tv_coupon_cause);
        // ["A","B"] gives "·A\n·B".
        StringBuilder reasons = new StringBuilder();
        if (item.reason != null) {
            for (int i = 0; i < item.reason.size(); i++) {
                reasons.append(i > 0 ? "\n·" : "·").append(item.reason.get(i));
            }
        }
        causeView.setText(reasons.toString());
        // The row opens only if its flag is set and there is some reason text; a coupon with no
        // reasons stays shut even when flagged.
        showCause(arrowView, causeView, item.isSelect && reasons.length() > 0);
        // Fixed at bind time and used by the click listener below.
        final int position = holder.getLayoutPosition();
        holder.getView(R.id.ll_coupon_cause_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this row's views change; no notify is sent, so the fold state survives
                // simply by living in the model.
                item.isSelect = !item.isSelect;
                // causeView.length() is the length of the reason text set above, so this repeats
                // the empty-reasons check from bind.
                showCause(arrowView, causeView, item.isSelect && causeView.length() > 0);
                // The list has a header row, so the last coupon sits at position items.size().
                if (item.isSelect && position == items.size() && unreadView != null) {
                    unreadView.showUnreadCount(position);
                }
            }
        });
    }

    /**
     * Holds no state. Open shows the reasons with the ic_hotel_nor arrow; shut sets them GONE so
     * the row collapses and shows ic_hotel_down.
     */
    public static void showCause(ImageView arrowView, TextView causeView, boolean open) {
        arrowView.setImageResource(open ? R.mipmap.ic_hotel_nor : R.mipmap.ic_hotel_down);
        causeView.setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
