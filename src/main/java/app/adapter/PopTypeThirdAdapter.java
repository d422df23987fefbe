/*
 * Backs a popup list of third-level options with recycled item_pop_type_third rows. Each row shows
 * the option's name in its first text, and both texts turn c_4BD3CA for a selected item and
 * c_353535 otherwise, over a c_FAFAFA background. Selection is read from each item's isSelect
 * flag, so callers change the flags and then refresh. getItem and getItemId return placeholders,
 * so items are read directly by position.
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

public class PopTypeThirdAdapter extends BaseAdapter {

    public List<V1Products.Data.Item.TabList.ThrCList> items;
    public boolean showSelection;
    public LayoutInflater inflater;
    public Context context;

    public PopTypeThirdAdapter(Context context,List<V1Products.Data.Item.TabList.ThrCList> items, boolean checkTwoShowSelection) {
        this.items = items;
        showSelection = checkTwoShowSelection;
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
        // A view is inflated only when none is recycled, and the holder travels in the view's tag
        // for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_type_third, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is fetched once and reused for both the name and the selection check.
        V1Products.Data.Item.TabList.ThrCList thrCList = items.get(position);
        holder.firstText.setText(thrCList.name);

        // Both branches set both colors, so a reused row never keeps the previous item's color.
        if (thrCList.isSelect){
            holder.firstText.setTextColor(ContextCompat.getColor(context,R.color.c_4BD3CA));
            holder.secondText.setTextColor(ContextCompat.getColor(context,R.color.c_4BD3CA));
        }else {
            holder.firstText.setTextColor(ContextCompat.getColor(context,R.color.c_353535));
            holder.secondText.setTextColor(ContextCompat.getColor(context,R.color.c_353535));
        }

        // The background color is applied on every bind, whatever the item's state.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.c_FAFAFA));

        return convertView;
    }

    /**
     * Holds the two text views, found once per inflated row.
     */
    public class ViewHolder {

        public TextView firstText;
        public TextView secondText;

        public ViewHolder(View view) {
            firstText = (TextView) view.findViewById(R.id.tvPopTypeThird1);
            secondText = (TextView) view.findViewById(R.id.tvPopTypeThird2);
        }
    }

}
