/*
 * Binds winner rows from user beans: the avatar URI goes to the image view, and the nickname and
 * phone go to two text views.
 */
package app.ui.adapter;

import android.content.Context;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import holder.AdapterViewHolder;
import app.recycler.base.SimpleAdapter;
import app.util2.StringUtils;

public class LotteryWinningAdapter extends SimpleAdapter<LotteryUserBean> {

    public LotteryWinningAdapter(Context context, List<LotteryUserBean> items) {
        super(context, R.layout.item_lottery_winning, items);
    }

    @Override
    public void convert(AdapterViewHolder helper, LotteryUserBean item, int positon) {
        SimpleDraweeView author_icon = helper.getView(R.id.iv_lottery_user_head);
        author_icon.setImageURI(item.avatar);
        // Nickname and phone both pass through nullToEmpty before being set, unlike the avatar
        // URI.
        helper.setText(R.id.tv_lottery_name, StringUtils.nullToEmpty(item.nickname));
        helper.setText(R.id.tv_lottery_phone, StringUtils.nullToEmpty(item.phone));
    }
}
