/*
 * Binds message-category rows with a title, content and an unread badge. Tapping a row of type 4
 * opens the customer-service chat; taps on other types do nothing.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Msg;
import com.bj.developer.lexueying.utils.UiTools;

import java.util.List;

import holder.AdapterViewHolder;

import app.action.ChatLauncher;
import app.recycler.base.SimpleAdapter;
import app.util2.StringUtils;

/**
 * 消息列表适配器
 */

public class MsgAdapter extends SimpleAdapter<V1Msg.Data.MsgBean> {


    public MsgAdapter(Context context, List<V1Msg.Data.MsgBean> data) {
        super(context, R.layout.item_msg_titile, data);
    }

    @Override
    public void convert(AdapterViewHolder helper, final V1Msg.Data.MsgBean item,
                        final int position) {
        helper.setText(R.id.tv_msg_title, StringUtils.safeText(item.msgTitle));
        helper.setText(R.id.tv_msg_content, StringUtils.safeText(item.msgContent));
        // The raw count is set first. For positive counts UiTools.setCountText then writes the
        // displayed text, and zero or negative counts hide the view.
        helper.setText(R.id.tv_msg_count, String.valueOf(item.msgCount));
        TextView tvTitle = (TextView) helper.getView(R.id.tv_msg_count);
        if (item.msgCount > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            UiTools.setCountText(context2, item.msgCount, tvTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        helper.getView(R.id.rl_msg_item).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 客服消息打开客服聊天
                if (item.msgType == 4) {
                    // Goes through ChatLauncher.openChat, which sends the user to login first if
                    // no user is stored.
                    ChatLauncher.openChat(context2);
                }
            }
        });

    }
}
