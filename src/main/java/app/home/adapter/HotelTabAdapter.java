/*
 * Lists a hotel package's tabs, with each row showing a tabName and its content. The two divider
 * lines in a row are shown only while expanded is true. expanded starts false and changes only
 * through setExpanded. getView reads it each time a row is drawn, so a change applies to rows
 * drawn after it.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;

import java.util.List;

import app.util2.StringUtils;

/**
 *描述：酒店tab适配器
 */

public class HotelTabAdapter extends BaseAdapter {

    public Context context;
    public  LayoutInflater  inflater;
    public  List<V1ProductHotel.Data.Package.Tag>  tabs;
    public  V1ProductHotel.Data.Package   hotelPackage;
    public boolean expanded;
    public HotelTabAdapter(V1ProductHotel.Data.Package hotelPackageInfo,Context context){
        this.hotelPackage = hotelPackageInfo;
        // Taken straight from the package. A null list makes getCount return 0.
        tabs = hotelPackageInfo.tabs;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }
    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses convertView when one is passed in. Both dividers and both texts are set on every
        // call, so a reused row shows only this tab's data.
        if(convertView == null)  {
            view = inflater.inflate(R.layout.item_hotel_room_type, parent, false);
        }else{
            view = convertView;
        }
        View  line1 = view.findViewById(R.id.v_hotel_room1);
        View  line2 = view.findViewById(R.id.v_hotel_room2);
        if(expanded){
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }else{
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        TextView tvHotelScore =  view.findViewById(R.id.tv_hotel_room1);
        TextView tvHotelCount =  view.findViewById(R.id.tv_hotel_room2);
        // nullToEmpty makes a null tabName or content show as blank text.
        tvHotelScore.setText(StringUtils.nullToEmpty(tabs.get(position).tabName));
        tvHotelCount.setText(StringUtils.nullToEmpty(tabs.get(position).content));

        return view;
    }
}
