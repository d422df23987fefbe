/*
 * Binds each bed to a tag TextView whose selected look follows the bed's isSelect flag. A tap
 * rewrites isSelect across items2 so only the tapped bed stays true, redraws every row, then
 * reports that bed to the listener set through setOnItemClickListener. Selection is held in the
 * bed objects, so the host reads it back from them.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;

import java.util.List;

import app.recycler.base.SimpleAdapter;
import holder.AdapterViewHolder;

/**
 * Bed choices of a hotel room, one selectable tag each; exactly one bed is selected after a tap.
 */
public class BedTypeAdapter extends SimpleAdapter<V1ProductHotel.Data.Package.RoomList.Bed> {

    /**
     * Public and optional; while it is null a tap still moves the selection but reports nothing.
     */
    public OnBedSelectListener bedListener;

    public interface OnBedSelectListener {
        void onBedSelected(V1ProductHotel.Data.Package.RoomList.Bed bed);
    }

    public BedTypeAdapter(Context context, List<V1ProductHotel.Data.Package.RoomList.Bed> beds) {
        super(context, R.layout.item_main_hotel_type, beds);
    }

    public void setOnItemClickListener(OnBedSelectListener listener) {
        this.bedListener = listener;
    }

    @Override
    public void convert(AdapterViewHolder holder, final V1ProductHotel.Data.Package.RoomList.Bed bed, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_hotel_bed);
        // For example "大床 1.8m"; a bed without a size shows its name only.
        String text = bed.bedName == null ? "" : bed.bedName;
        if (!TextUtils.isEmpty(bed.bedSize)) {
            text = text + " " + bed.bedSize;
        }
        textView.setText(text);
        // Taken from the model on every bind, so a recycled view never keeps the highlight of the
        // bed it showed before.
        textView.setSelected(bed.isSelect);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (V1ProductHotel.Data.Package.RoomList.Bed item : items2) {
                    // Compares by reference, so two beds with equal fields still end with only the
                    // tapped one selected.
                    item.isSelect = item == bed;
                }
                // Every row is redrawn because the bed selected before this tap must lose its
                // highlight too.
                notifyDataSetChanged();
                if (bedListener != null) {
                    bedListener.onBedSelected(bed);
                }
            }
        });
    }
}
