/*
 * Binds each ticket room entry to a row, writing its name and branch name into two text views, and
 * forwards taps on the row's background view to the listener stored by setListener, passing the
 * row's position.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.content.Context;
import android.view.View;

import app.recycler.base.SimpleAdapter;
import app.util2.StringUtils;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import holder.AdapterViewHolder;

import java.util.List;

public class TicketRoomAdapter extends SimpleAdapter<V1ProductTickets.Data.TicketsInfoItem.TicketRoomList>{

    public OnRoomClickListener listener;

    public TicketRoomAdapter(Context context, List<V1ProductTickets.Data.TicketsInfoItem.TicketRoomList> data) {
        super(context, R.layout.goods5_ticketroom_item, data);
    }

    @Override
    public void convert(AdapterViewHolder helper, final V1ProductTickets.Data.TicketsInfoItem.TicketRoomList item, final int position) {
        helper.setText(R.id.tv_room_text2, StringUtils.nullToEmpty(item.name));
        helper.setText(R.id.tv_room_text1, StringUtils.nullToEmpty(item.branchName));
        helper.getView(R.id.tv_room_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRoomClick(position);
            }
        });
    }

    public void setListener(OnRoomClickListener listener) {
        this.listener = listener;
    }
    public interface OnRoomClickListener{
        void onRoomClick(int postion);
    }
}
