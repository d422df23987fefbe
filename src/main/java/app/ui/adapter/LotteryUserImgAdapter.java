/*
 * Binds user avatar cells with the item_lottery_user_img2 layout. Each cell gets a creator badge
 * when isCreator is 1, and either the avatar URI or, when flag is true, a fixed add image. Unlike
 * the bordered variant, it leaves the image's rounding untouched.
 */
package app.ui.adapter;

import android.content.Context;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import holder.AdapterViewHolder;
import app.recycler.base.SimpleAdapter;

public class LotteryUserImgAdapter extends SimpleAdapter<LotteryUserBean> {

    public LotteryUserImgAdapter(Context context, List<LotteryUserBean> items) {
        super(context, R.layout.item_lottery_user_img2, items);
    }

    @Override
    public void convert(AdapterViewHolder helper, LotteryUserBean item, int positon) {
        SimpleDraweeView author_icon = helper.getView(R.id.iv_lottery_user_head);
        if (item.isCreator == 1) {
            helper.setVisible(R.id.tv_lottery_user_head, true);
        }else{
            helper.setVisible(R.id.tv_lottery_user_head, false);
        }
        // flag picks the add image over the avatar, and then the avatar URI is not loaded.
        if (!item.flag) {
            author_icon.setImageURI(item.avatar);

        } else {
            author_icon.setActualImageResource(R.mipmap.ic_lottery_img_add);
        }

    }
}
