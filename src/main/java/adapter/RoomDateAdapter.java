/*
 * Selection and sold-out state live in the item models. onBindViewHolder derives text, colour,
 * enabled and selected state from isDef, stock and isSelect on each bind. A tap makes the tapped
 * item the only selected one, redraws the strip and reports the item. indexOfDate maps a date back
 * to its position in the strip. Each cell is built in code by DateHolder.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductPackageRoom;

import java.util.List;

/**
 * Horizontal strip of stay dates with their price. The default item (isDef) stands for all dates;
 * a date without stock shows as sold out and cannot be picked. One item is selected at a time.
 */
public class RoomDateAdapter extends RecyclerView.Adapter<RoomDateAdapter.DateHolder> {

    public interface OnRoomDateClickListener {
        void onRoomDateClick(V1ProductPackageRoom.Data.Item item);
    }

    public Context context;
    public List<V1ProductPackageRoom.Data.Item> dates;
    /**
     * Optional; without it a tap only moves the selection.
     */
    public OnRoomDateClickListener listener;

    public RoomDateAdapter(Context context, List<V1ProductPackageRoom.Data.Item> dates) {
        this.context = context;
        this.dates = dates;
    }

    public void setOnRoomDateClickListener(OnRoomDateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Position of the item with this date ("yyyy-MM-dd"), or -1 when the strip has no such date.
     */
    public int indexOfDate(String date) {
        // Expects dates to be non-null. The first match wins if a date appears twice, and a null
        // or empty date always gives -1.
        for (int i = 0; i < dates.size(); i++) {
            if (!TextUtils.isEmpty(date) && date.equals(dates.get(i).date)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateHolder(context);
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        final V1ProductPackageRoom.Data.Item item = dates.get(position);
        // The default item is never sold out whatever its stock; any other item with stock 0 or
        // below is.
        boolean soldOut = !item.isDef && item.stock <= 0;
        if (item.isDef) {
            holder.dateView.setText(context.getString(R.string.all));
            holder.priceView.setText("");
        } else {
            // "2019-05-01" shows as "05-01".
            holder.dateView.setText(item.date != null && item.date.length() >= 10 ? item.date.substring(5, 10) : item.date);
            holder.priceView.setText(soldOut ? context.getString(R.string.sellout)
                    : context.getString(R.string.yuan) + (item.showPrice == null ? "" : item.showPrice));
        }
        // Sold-out grey wins over selected red, which wins over the normal dark grey.
        int color = soldOut ? 0xFFCCCCCC : item.isSelect ? 0xFFFF3232 : 0xFF333333;
        holder.dateView.setTextColor(color);
        holder.priceView.setTextColor(color);
        holder.itemView.setSelected(item.isSelect);
        // Disabling the cell is what keeps a sold-out date from being tapped; the click listener
        // below does no stock check of its own.
        holder.itemView.setEnabled(!soldOut);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (V1ProductPackageRoom.Data.Item other : dates) {
                    // Compares by reference, so exactly the tapped item ends up selected.
                    other.isSelect = other == item;
                }
                // The whole strip is redrawn so the item selected before loses its red text and
                // selected state.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onRoomDateClick(item);
                }
            }
        });
    }

    public static class DateHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView priceView;

        public DateHolder(Context context) {
            super(new LinearLayout(context));
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            LinearLayout cell = (LinearLayout) itemView;
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(padding, padding, padding, padding);
            // Wrap-content width lets each date cell be only as wide as its text in the horizontal
            // strip.
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dateView = new TextView(context);
            dateView.setTextSize(14);
            priceView = new TextView(context);
            priceView.setTextSize(12);
            cell.addView(dateView);
            cell.addView(priceView);
        }
    }
}
