/*
 * Binds user avatar cells. Each cell gets a creator badge when isCreator is 1, and either the
 * user's avatar with a 1 dp rounded border or, when flag is set, a fixed add image with no border.
 */
package app.ui.adapter;

import android.content.Context;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import holder.AdapterViewHolder;
import app.recycler.base.SimpleAdapter;
import app.util2.StringUtils;

public class LotteryUserBorderAdapter extends SimpleAdapter<LotteryUserBean> {

    public LotteryUserBorderAdapter(Context context, List<LotteryUserBean> items) {
        super(context, R.layout.item_lottery_user_img, items);
    }

    @Override
    public void convert(AdapterViewHolder helper, LotteryUserBean item, int positon) {
        SimpleDraweeView author_icon = helper.getView(R.id.iv_lottery_user_head);
        // The badge is shown when isCreator equals 1 and hidden for any other value, so reuse
        // never leaves a stale badge.
        if (item.isCreator == 1) {
            helper.setVisible(R.id.tv_lottery_user_head, true);
        }else{
            helper.setVisible(R.id.tv_lottery_user_head, false);
        }
        // This edits the rounding params already on the view's hierarchy, so the view must have
        // rounding set up. The border width is written in both branches, so a recycled cell does
        // not keep the other branch's border.
        if (!item.flag) {
            author_icon.setImageURI(item.avatar);
            GenericDraweeHierarchy mGenericDraweeHierarchy = author_icon.getHierarchy();
            RoundingParams mRoundingParams = mGenericDraweeHierarchy.getRoundingParams();
            mRoundingParams.setBorderWidth(StringUtils.dp2px(context, 1));
            mGenericDraweeHierarchy.setRoundingParams(mRoundingParams);
            author_icon.setHierarchy(mGenericDraweeHierarchy);
        } else {
            author_icon.setActualImageResource(R.mipmap.ic_lottery_img_add);
            GenericDraweeHierarchy mGenericDraweeHierarchy = author_icon.getHierarchy();
            RoundingParams mRoundingParams = mGenericDraweeHierarchy.getRoundingParams();
            mRoundingParams.setBorderWidth(0);
            mGenericDraweeHierarchy.setRoundingParams(mRoundingParams);
            author_icon.setHierarchy(mGenericDraweeHierarchy);
        }

    }
}
