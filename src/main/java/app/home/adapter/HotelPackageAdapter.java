/*
 * Binds one hotel package per row. Each row has a collapsible section, holding a room price list
 * built by RoomAdapter and a tab list built by HotelTabAdapter, plus a summary showing the first
 * bookable room's price when collapsed. The expand state lives in map, keyed by row position and
 * flipped by toggle. convert calls toggle once at bind time, and the arrow, the header and any tab
 * item call it again on click. A room row either opens HotelRoomTypeActivity or books through
 * clickPrice, which goes to Navigator when the PackageListener returns a checkin date and to
 * listener9.bookRoom otherwise. setListener must run before any room is tapped, because those
 * clicks read listener9 directly.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.ui.model.hotel.HotelRoomTypeActivity;
import com.bj.developer.lexueying.view.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.recycler.base.SimpleAdapter;
import holder.AdapterViewHolder;
import app.util2.Navigator;
import app.util2.StringUtils;

/**
 * 描述：酒店套餐适配器
 */

public class HotelPackageAdapter extends SimpleAdapter<V1ProductHotel.Data.Package> {

   /**
    * Supplies the checkin date and the booking callback, and is set only through setListener.
    */
   public PackageListener  listener9;
   public String goodsId;
   public String goodsTitle;
   public Context context;
   /**
    * A true value means the next toggle will expand that row, and false means it will collapse it.
    * convert writes the entry before toggle unboxes it, so a lookup always finds a value.
    */
   public Map<Integer, Boolean> map ;
    /**
     * Its packageOpen field picks the initial expand state. The whole object is also passed to
     * HotelRoomTypeActivity and Navigator.openHotelOrder.
     */
    public V1ProductHotel.Data  product;
    public String orderCloseTime;

    public String goodsSubTitle;
    public HotelPackageAdapter(Context context, int layoutId, List<V1ProductHotel.Data.Package> packageInfos,String goodsId,String goodsTitle,String orderCloseTime, V1ProductHotel.Data  product,String  goodsSubTitle) {
        super(context, layoutId, packageInfos);
        this.context  = context;
        map = new HashMap<>();
        this.goodsId = goodsId;
        this.goodsTitle = goodsTitle;
        this.goodsSubTitle = goodsSubTitle;
        this.orderCloseTime = orderCloseTime;
        this.product = product;
    }

    @Override
    public void convert(AdapterViewHolder holder, final V1ProductHotel.Data.Package packageInfo, final int position) {
        // Seeds the map so that the toggle at the end of convert produces the starting state. With
        // packageOpen 2, only position 0 starts expanded; with any other value, every package
        // starts expanded. For example, with packageOpen 2 and position 3, the map gets false, so
        // toggle collapses the row and stores true.
        if(product.packageOpen == 2){
            if(position == 0){
                map.put(position, true);
            }else{
                map.put(position, false);
            }
        }else{
            map.put(position, true);
        }
        holder.setText(R.id.tvHotelPackageName, packageInfo.packageName);
        final MyListView mlvHotelPackagePrice =  (MyListView) holder.findView(R.id.mlvHotelPackagePrice);
        // New inner adapters are built on every bind, so the two inner lists always show this
        // packageInfo's rooms and tabs.
        final RoomAdapter roomAdapter = new RoomAdapter(packageInfo,context);
        mlvHotelPackagePrice.setAdapter(roomAdapter);

        final MyListView mlvHotelPackageTab =  (MyListView) holder.findView(R.id.lv_hotel_content);
        final HotelTabAdapter hotelTabAdapter = new HotelTabAdapter(packageInfo,context);
        mlvHotelPackageTab.setAdapter(hotelTabAdapter);
        final ImageView ivHotelPackageArrow = (ImageView) holder.findView(R.id.ivHotelPackageArrow);
        final LinearLayout llHotelRoomPrice = (LinearLayout) holder.findView(R.id.ll_hotel_room_price);
        // Puts the tab list and arrow in the expanded look. The toggle call below then sets the
        // final state from the map.
        mlvHotelPackageTab.setVisibility(View.VISIBLE);
        ivHotelPackageArrow.setImageResource(R.mipmap.btn_hotel_moreup_nor);
        // The arrow, the header and each tab item call toggle with the same captured views, so all
        // three flip the same map entry.
        ivHotelPackageArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position,mlvHotelPackageTab,ivHotelPackageArrow,mlvHotelPackagePrice,llHotelRoomPrice);
            }
        });
        View llHotelPackage = holder.findView(R.id.llHotelPackage);
        llHotelPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position,mlvHotelPackageTab,ivHotelPackageArrow,mlvHotelPackagePrice,llHotelRoomPrice);
            }
        });

        mlvHotelPackageTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                toggle(position,mlvHotelPackageTab,ivHotelPackageArrow,mlvHotelPackagePrice,llHotelRoomPrice);
            }
        });

        // Applies the seeded state. Without this call, every row would look expanded regardless of
        // packageOpen, while the map would already point at "expand next".
        toggle(position,mlvHotelPackageTab,ivHotelPackageArrow,mlvHotelPackagePrice,llHotelRoomPrice);
        TextView  tv_hotel_room_p =   (TextView) holder.findView(R.id.tv_hotel_room_p);
        TextView tv_hotel_room_price =   (TextView) holder.findView(R.id.tv_hotel_room_price);

        TextView tv_hotel_room_price_up =   (TextView) holder.findView(R.id.tv_hotel_room_price_up);
        // The summary is filled on every bind, but toggle controls whether its container is
        // visible.
        bindLowestPrice( packageInfo.roomList, tv_hotel_room_p, tv_hotel_room_price, tv_hotel_room_price_up);
        // Hides the divider under the last package in the base list items.
        if(position == items.size()-1){
            holder.setVisible(R.id.v_hotel_room_price,false);
        }else {
            holder.setVisible(R.id.v_hotel_room_price,true);
        }


    }

    /**
     * When the map holds true, shows both inner lists and the up arrow, hides the summary, and
     * stores false. Otherwise it does the reverse and stores true. The stored value is always the
     * action for the next call.
     */
    public final void toggle(int position,MyListView mlvHotelPackageTab,ImageView ivHotelPackageArrow,MyListView mlvHotelPackagePrice,LinearLayout llHotelRoomPrice){
        if(map.get(position)){
            mlvHotelPackageTab.setVisibility(View.VISIBLE);
            mlvHotelPackagePrice.setVisibility(View.VISIBLE);
            map.put(position,false);
            ivHotelPackageArrow.setImageResource(R.mipmap.btn_hotel_moreup_nor);
            llHotelRoomPrice.setVisibility(View.GONE);
        }else{
            mlvHotelPackageTab.setVisibility(View.GONE);
            mlvHotelPackagePrice.setVisibility(View.GONE);
            map.put(position,true);
            ivHotelPackageArrow.setImageResource(R.mipmap.btn_hotel_moredown_nor);
            llHotelRoomPrice.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Clears the three fields first, so a package with no bookable room shows nothing left over
     * from an earlier bind. It then takes the first room whose status is not 0. For example,
     * statuses [0, 1, 1] use the second room's showPrice and showText. tv_hotel_room_p is only
     * ever cleared here.
     */
    public final void  bindLowestPrice(List<V1ProductHotel.Data.Package.RoomList> rooms,TextView tv_hotel_room_p,TextView tv_hotel_room_price,TextView tv_hotel_room_price_up){
        tv_hotel_room_p.setText("");
        tv_hotel_room_price.setText("");
        tv_hotel_room_price_up.setText("");
        if(rooms != null && !rooms.isEmpty()){
            for(V1ProductHotel.Data.Package.RoomList room:rooms){
                if(room.status != 0){
                    tv_hotel_room_price.setText( StringUtils.nullToEmpty(room.showPrice));
                    tv_hotel_room_price_up.setText( StringUtils.nullToEmpty(room.showText));
                    break;
                }

            }
        }

    }
    /**
     * A non-static inner class, so its rows read the outer adapter's listener9, goodsId,
     * goodsTitle, goodsSubTitle, orderCloseTime and product.
     */
    public class  RoomAdapter extends  BaseAdapter {
        public List<V1ProductHotel.Data.Package.RoomList>   rooms;
        public LayoutInflater inflater;
        public Context  context;
        public   V1ProductHotel.Data.Package  hotelPackage;
        public  RoomAdapter(V1ProductHotel.Data.Package  hotelPackage,Context  context){
            this.hotelPackage = hotelPackage;
            this.rooms = hotelPackage.roomList;
            this.inflater = LayoutInflater.from(context);
            this.context = context;

        }
        @Override
        public int getCount() {
            // A null roomList gives zero rows, so getView and getItem are never reached for it.
            return rooms == null ? 0 : rooms.size();
        }

        @Override
        public Object getItem(int position) {
            return rooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // Reuses convertView when one is passed in. This is why the divider, name, buttons and
            // price are all set again on every call.
            if(convertView == null)  {
                view = inflater.inflate(R.layout.item_hotel_package_price, parent, false);
            }else{
                view = convertView;
            }
            final  View v_hotel_line = view.findViewById(R.id.v_hotel_line);
            // Hides the divider under the last room of this package.
            if(position == rooms.size()-1){
                v_hotel_line.setVisibility(View.GONE);
            }else {
                v_hotel_line.setVisibility(View.VISIBLE);
            }
            final TextView tvHotelRoomName =  view.findViewById(R.id.tvHotelRoomName);
            tvHotelRoomName.setText(rooms.get(position).roomName);
            final TextView tvHotelRoomPrice =  view.findViewById(R.id.tvHotelRoomPrice);
            final TextView  tvHoteRoomPreOrder =   view.findViewById(R.id.tvHoteRoomPreOrder);
            TextView  tvUp =   view.findViewById(R.id.tvUp);
            TextView  tvYuan =   view.findViewById(R.id.tvYuan);
            final int  status= rooms.get(position).status;
            // Status 0 shows a grey sold-out button with the price, the description and the yuan
            // label cleared. Status 1 shows a red book button with the room's showPrice and
            // showText.
            if(status == 0){
                tvHoteRoomPreOrder.setBackgroundResource(R.drawable.btn_gray_half_circle_selector);
                tvHoteRoomPreOrder.setText(context.getString(R.string.sellout2));
                tvHotelRoomPrice.setText("");
                tvUp.setText("");
                tvYuan.setVisibility(View.GONE);
            }else {
                if(status == 1){
                    tvHoteRoomPreOrder.setBackgroundResource(R.drawable.btn_red_half_circle_selector);
                    tvHoteRoomPreOrder.setText(context.getString(R.string.book));
                    tvHotelRoomPrice.setText( rooms.get(position).showPrice);
                    tvUp.setText(rooms.get(position).showText);
                    tvYuan.setVisibility(View.VISIBLE);
                }
            }
            final LinearLayout llHotelRoomPrice =  view.findViewById(R.id.llHotelRoomPrice);
            // The price block and the button both route to clickPrice, with the status and
            // position captured when the row was bound.
            llHotelRoomPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   clickPrice(status,position);

                }
            });

            tvHoteRoomPreOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPrice(status,position);
                }
            });
            final LinearLayout llHotelRoomName =  view.findViewById(R.id.llHotelRoomName);
            llHotelRoomName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the room detail screen with the package, the room, the product and the
                    // outer adapter's ids and titles. The checkin date is read from listener9 at
                    // click time, not at bind time.
                    Intent  intent = new Intent(context, HotelRoomTypeActivity.class);
                    intent.putExtra("package_data",hotelPackage);
                    intent.putExtra("room_info",rooms.get(position));
                    intent.putExtra("goods_title",goodsTitle);
                    intent.putExtra("goods_sub_title",goodsSubTitle);
                    intent.putExtra("goods_id",goodsId);
                    intent.putExtra("room_id", hotelPackage.roomList.get(position).roomId);
                    intent.putExtra("scheId",hotelPackage.roomList.get(position).scheId);
                    intent.putExtra("checkin_date",listener9.getCheckinDate());
                    intent.putExtra("order_close_time",orderCloseTime);
                    intent.putExtra("package_id",hotelPackage.packageId);
                    intent.putExtra("V1ProductHotel",product);
                    context.startActivity(intent);
                }
            });

            return view;
        }

        /**
         * Status 0 does nothing. Status 1 opens the order page through Navigator when listener9
         * returns a non-empty checkin date, and otherwise passes packageId, roomId and scheId to
         * listener9.bookRoom. Any other status is ignored.
         */
        public final void clickPrice(int status,int position){
            switch (status){
                case 0:
                    break;
                case 1:
                    if(!TextUtils.isEmpty(listener9.getCheckinDate())){
                        Navigator.openHotelOrder(context,product,hotelPackage,goodsTitle,goodsId, hotelPackage.roomList.get(position).roomId,
                                hotelPackage.roomList.get(position).scheId,listener9.getCheckinDate(),orderCloseTime,goodsSubTitle);
                    }else{
                        listener9.bookRoom(hotelPackage.packageId,rooms.get(position).roomId,rooms.get(position).scheId);
                    }
                    break;
            }
        }
    }


    public   void setListener(PackageListener  listener9){
        this.listener9=listener9;
    }
    /**
     * getCheckinDate is checked with TextUtils.isEmpty, so both null and "" count as no date.
     */
    public  interface  PackageListener{
        void  bookRoom( String packageId,String roomId,int scheId);
        String  getCheckinDate();
    }
}
