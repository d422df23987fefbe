/*
 * Backs a list of filter options with recycled item_fifter_type rows. Each row shows the option
 * name, with its text size chosen by the name's length, and marks the row selected from the item's
 * isSelect flag. The icon comes from the single type code given to the constructor, so all rows of
 * one adapter share it. getItem and getItemId return placeholders, so callers must read items
 * directly by position.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Products;
import app.util2.StringUtils;

import java.util.List;

public class FilterTypeAdapter extends BaseAdapter {

    public List<V1Products.Data.Item.TabList.ThrCList> items;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Filter category code shared by every row and compared as a string in getView.
     */
    public String type;

    public FilterTypeAdapter(Context context,List<V1Products.Data.Item.TabList.ThrCList> items, String type) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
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
        // A row is inflated and tagged with a holder only when no view is recycled; otherwise the
        // tagged holder is reused, so every property set below must be set on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fifter_type, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        V1Products.Data.Item.TabList.ThrCList bean = items.get(position);

        //字体大小自适应
        if (StringUtils.safeText(bean.name).length() > 8) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        holder.title.setText(bean.name);
        // Selection is set on the container rather than the text, and both branches run so a
        // recycled row never keeps an earlier item's state.
        if (bean.isSelect) {
            holder.layout.setSelected(true);
        } else {
            holder.layout.setSelected(false);
        }

        // An empty type, or any code other than 1, 2, 4, 5 and 6, sets no image, so the icon stays
        // as the layout or a recycled row left it.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1"://班级
                    holder.icon.setImageResource(R.drawable.btn_type_class);
                    break;
                case "2"://地点
                    holder.icon.setImageResource(R.drawable.btn_type_address);
                    break;
                case "4"://排序
                    holder.icon.setImageResource(R.drawable.btn_type_order);
                    break;
                case "5"://年龄
                    holder.icon.setImageResource(R.drawable.btn_type_age);
                    break;
                case "6"://特色
                    holder.icon.setImageResource(R.drawable.btn_type_tese);
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * Caches the three child views, looked up once per inflated row.
     */
    public class ViewHolder {
        public LinearLayout layout;
        public ImageView icon;
        public TextView title;

        public ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.ll_type_item);
            icon = (ImageView) view.findViewById(R.id.iv_type_icon);
            title = (TextView) view.findViewById(R.id.iv_type_title);
        }
    }

}
