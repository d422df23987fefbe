/*
 * Fills each view_type menu cell with an image, a name and an optional keyword badge. Taps on the
 * cell are forwarded, with the item and its position, to a listener supplied at construction.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.recycler.base.SimpleAdapter;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1IndexTop;
import com.bj.developer.lexueying.utils.UiTools;
import com.facebook.drawee.view.SimpleDraweeView;
import holder.AdapterViewHolder;

import java.util.List;

public class MenuBallAdapter extends SimpleAdapter<V1IndexTop.Data.MenuBalls> {

    public OnMenuBallClickListener listener8;

    public MenuBallAdapter(Context context, List<V1IndexTop.Data.MenuBalls> data,OnMenuBallClickListener listener8) {
        super(context, R.layout.view_type, data);
        this.listener8 = listener8;
    }

    @Override
    public void convert(AdapterViewHolder helper, final V1IndexTop.Data.MenuBalls item, final int position) {
        SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.ivViewType);
        UiTools.loadImage(imageView, item.image);
        ((TextView) helper.getView(R.id.tvViewType)).setText(item.resourceName);
        // The badge shows only for a non-empty keyword; both branches set visibility, so the badge
        // state depends on the current item alone.
        if (!TextUtils.isEmpty(item.resourceKeyword)) {
            helper.setVisible(R.id.tv_main_type_tag,true);
            helper.setText(R.id.tv_main_type_tag,item.resourceKeyword);
        } else {
            helper.setVisible(R.id.tv_main_type_tag,false);
        }
        // The position is the one passed at bind time; if the listener is null, taps do nothing.
        helper.getView(R.id.llViewType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener8!=null){
                    listener8.onItemClick(item, position);
                }
            }
        });
    }

    public interface OnMenuBallClickListener{
        void onItemClick(V1IndexTop.Data.MenuBalls menuBalls, int position);
    }
}
