/*
 * Shows each recommend entry as a single image in sdvMemberWelfare, loaded through
 * UiTools.loadImage. The caller supplies the row layout id, which must contain that view.
 */
package app.home.adapter;

import android.content.Context;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1IndexTop;
import com.bj.developer.lexueying.utils.UiTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import app.recycler.base.SimpleAdapter;
import holder.AdapterViewHolder;

public class RecommendAdapter extends SimpleAdapter<V1IndexTop.Data.Recommend> {


    public RecommendAdapter(Context context, int layoutId,List<V1IndexTop.Data.Recommend> recommends) {
        super(context, layoutId, recommends);
    }

    @Override
    public void convert(AdapterViewHolder holder, V1IndexTop.Data.Recommend recommend,int position) {
        // The row only loads the image, and no click handling is attached here.
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.findView(R.id.sdvMemberWelfare);
        UiTools.loadImage(simpleDraweeView, recommend.image);

    }
}
