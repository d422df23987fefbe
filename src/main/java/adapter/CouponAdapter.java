package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;

import java.util.ArrayList;
import java.util.List;

import app.util2.Navigator;
import app.util2.StringUtils;
import holder.AdapterViewHolder;
import listener.CloseListener;
import ui.view.CouponDetailView;

/**
 * Coupons to claim. A coupon not yet claimed shows the claim button; a claimed one (status 3 or
 * 100100, or a usable user coupon 101/102) shows the use button; status 4 means none are left.
 * An item with styleType 1 is the "claim all" cell.
 * <p>
 * With a detail view every tap goes to it (it claims, or closes on a claimed coupon); otherwise
 * a claim goes to the coupon click listener and a use opens the goods or home page and closes the
 * host through the close listener.
 */
public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_COUPON = 0;
    public static final int TYPE_CLAIM_ALL = 1;

    public interface OnCouponClickListener {
        void onCouponClick(CouponData coupon);

        void receiveAllCoupons();
    }

    public Context context;
    public List<CouponData> coupons;
    public CouponDetailView detailView;
    public CloseListener closeListener;
    public OnCouponClickListener couponClickListener;

    public CouponAdapter(Context context, List<CouponData> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public void setDetailView(CouponDetailView detailView) {
        this.detailView = detailView;
    }

    public void setListener(CouponDetailView detailView) {
        setDetailView(detailView);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.couponClickListener = listener;
    }

    /**
     * Gives every coupon with this couponSn the new status and redraws the list.
     */
    public void setCouponState(String couponSn, int state) {
        for (CouponData coupon : coupons) {
            if (couponSn != null && couponSn.equals(coupon.couponSn)) {
                coupon.status = state;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The coupons of the list, without the "claim all" cell.
     */
    public List<CouponData> getCoupons() {
        List<CouponData> list = new ArrayList<>();
        for (CouponData coupon : coupons) {
            if (coupon.styleType != 1) {
                list.add(coupon);
            }
        }
        return list;
    }

    public static boolean isClaimed(CouponData coupon) {
        return coupon.status == 3 || coupon.status == 100100 || coupon.status == 101 || coupon.status == 102;
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public int getItemViewType(int position) {
        return coupons.get(position).styleType == 1 ? TYPE_CLAIM_ALL : TYPE_COUPON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COUPON) {
            return AdapterViewHolder.create(context, parent, R.layout.item_coupon_usable);
        }
        TextView claimAll = new TextView(context);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        claimAll.setPadding(padding, padding, padding, padding);
        claimAll.setGravity(Gravity.CENTER);
        claimAll.setTextColor(0xFFFF3232);
        claimAll.setText(R.string.coupon_get_all);
        claimAll.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        claimAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponClickListener != null) {
                    couponClickListener.receiveAllCoupons();
                }
            }
        });
        return new RecyclerView.ViewHolder(claimAll) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof AdapterViewHolder)) {
            return;
        }
        AdapterViewHolder holder = (AdapterViewHolder) viewHolder;
        final CouponData coupon = coupons.get(position);
        holder.setText(R.id.tv_coupon_money, coupon.showPrice);
        holder.setText(R.id.tv_coupon_money_hint, coupon.desc);
        holder.setText(R.id.tv_coupon_title, coupon.couponName);
        holder.setText(R.id.tv_coupon_time, context.getString(R.string.tv_coupon_time, StringUtils.safeText(coupon.usedateStr)));
        TextView button = (TextView) holder.getView(R.id.tv_coupon_use);
        button.setVisibility(View.VISIBLE);
        if (coupon.status == 4) {
            button.setText(R.string.coupon_gone);
        } else if (isClaimed(coupon)) {
            button.setText(R.string.tv_coupon31);
        } else {
            button.setText(R.string.coupon_get);
        }
        button.setEnabled(coupon.status != 4);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponTap(coupon);
            }
        });
    }

    public final void onCouponTap(CouponData coupon) {
        if (detailView != null) {
            // isClick blocks a second claim until the detail view has handled the first one.
            if (coupon.isClick) {
                return;
            }
            coupon.isClick = true;
            detailView.showCoupon(coupon);
        } else if (isClaimed(coupon)) {
            if (coupon.useBtnurl == 2) {
                Navigator.openUsableGoodsList(context, coupon.couponSn);
            } else {
                Navigator.openMainHomeTab(context);
            }
            if (closeListener != null) {
                closeListener.close();
            }
        } else if (couponClickListener != null) {
            couponClickListener.onCouponClick(coupon);
        }
    }
}
