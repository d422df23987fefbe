/*
 * Adapter that shows each product tag as a title line and a content line in the
 * goods5_tags_content layout, one row for each item in the list it is given.
 */
package app.goods;

import android.content.Context;

import app.recycler.base.SimpleAdapter;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;

import holder.AdapterViewHolder;

import app.util2.StringUtils;

import java.util.List;

public class TagsContentAdapter extends SimpleAdapter<V1ProductHotel.Data.TagsContent> {
    public TagsContentAdapter(Context mContext, List<V1ProductHotel.Data.TagsContent> loadDataList) {
        super(mContext, R.layout.goods5_tags_content, loadDataList);
    }

    @Override
    public void convert(AdapterViewHolder holder, V1ProductHotel.Data.TagsContent item, int posotion) {
        // Both fields pass through StringUtils.nullToEmpty before they are set on the row's text
        // views.
        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.name));
        holder.setText(R.id.tv_content, StringUtils.nullToEmpty(item.content));
    }
}
