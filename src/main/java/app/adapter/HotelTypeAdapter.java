/*
 * Shows tag chips whose selected state lives in each item's isSelect flag and is kept
 * single-choice. A click toggles the tapped tag, clears the others, redraws the list and then
 * notifies the optional listener. selectTag and clearSelection let callers set or reset that state
 * from outside, each followed by a refresh.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.recycler.base.SimpleAdapter;
import app.util2.StringUtils;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Products;
import holder.AdapterViewHolder;

import java.util.List;

public class HotelTypeAdapter extends SimpleAdapter<V1Products.TagList> {

    public OnTypeSelectListener listener7;

    public HotelTypeAdapter(Context context, List<V1Products.TagList> datas) {
        super(context, R.layout.item_main_hotel_type, datas);
    }

    /**
     * Marks the tags whose tagId equals id as selected and all others as unselected; id must not
     * be null because equals is called on it.
     */
    public void selectTag(String id) {
        for (V1Products.TagList tagList : items2) {
            if (id.equals(tagList.tagId)){
                tagList.isSelect = true;
            }else {
                tagList.isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unselects every tag and redraws, so afterwards no chip shows as selected.
     */
    public void clearSelection(){
        for (V1Products.TagList tagList : items2){
            tagList.isSelect = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(AdapterViewHolder helper, final V1Products.TagList item, int position) {
        TextView textView = (TextView) helper.getView(R.id.tv_hotel_bed);
        textView.setText(StringUtils.safeText(item.tagName));
        if (item.isSelect){
            textView.setSelected(true);
        }else {
            textView.setSelected(false);
        }
        // The click handler is attached on every bind and captures this row's item, so a click
        // acts on the item shown at bind time.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags are updated before the refresh and the callback, so the listener already
                // sees the new isSelect value.
                toggleSelection(item);
                notifyDataSetChanged();
                if (listener7!=null){
                    listener7.onTagClick(item);
                }
            }
        });
    }

    /**
     * Flips the matching tag's flag based on the passed tag's current state and clears all the
     * rest, so tapping a tag that is already selected leaves none selected.
     */
    public final void toggleSelection(V1Products.TagList tagList){
        for (V1Products.TagList tag : items2){
            if (tag.tagId == tagList.tagId){
                if (tagList.isSelect){
                    tag.isSelect = false;
                }else {
                    tag.isSelect = true;
                }
            }else {
                tag.isSelect = false;
            }
        }
    }

    public void setListener(OnTypeSelectListener listener2) {
        this.listener7 = listener2;
    }

    public interface OnTypeSelectListener{
        void onTagClick(V1Products.TagList tagList);
    }
}
