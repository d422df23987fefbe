/*
 * Backs a popup list of sub-options with recycled item_pop_type_four rows. The first text shows
 * the option name, and both texts take c_4BD3CA when the item's isSelect is true and c_353535
 * otherwise, on a fixed c_FAFAFA background. getItem returns null and getItemId returns 0, so
 * callers read items by position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Products;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class PopTypeFourAdapter extends BaseAdapter {

    public List<V1Products.Data.Item.TabList.ThrCList.Sub> items;
    public LayoutInflater inflater;
    public Context context;

    public PopTypeFourAdapter(Context context,List<V1Products.Data.Item.TabList.ThrCList.Sub> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is built once per inflated row and taken from the tag on reuse, which is why
        // both colors are set on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_type_four, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first text gets content; the second keeps what the layout defines and only has
        // its color changed.
        holder.firstText.setText(items.get(position).name);
        if (items.get(position).isSelect){
            holder.firstText.setTextColor(ContextCompat.getColor(context,R.color.c_4BD3CA));
            holder.secondText.setTextColor(ContextCompat.getColor(context,R.color.c_4BD3CA));
        }else {
            holder.firstText.setTextColor(ContextCompat.getColor(context,R.color.c_353535));
            holder.secondText.setTextColor(ContextCompat.getColor(context,R.color.c_353535));
        }
        // The background is reset on each bind, through Resources.getColor directly, while the
        // text colors go through ContextCompat.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.c_FAFAFA));
        return convertView;
    }

    public class ViewHolder {

        public TextView firstText;
        public TextView secondText;

        public ViewHolder(View view) {
            firstText = (TextView) view.findViewById(R.id.tvPopTypeFour1);
            secondText = (TextView) view.findViewById(R.id.tvPopTypeFour2);
        }
    }

}
