/*
 * Shows image URLs as equal square cells and opens a viewer on tap, starting at the tapped image.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;

import com.bj.developer.lexueying.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import holder.AdapterViewHolder;

import log.Logger;

import app.recycler.base.SimpleAdapter;
import app.util2.Navigator;
import app.util2.StringUtils;

public class DiskImgAdapter extends SimpleAdapter<String> {

    public int imageWidth;
    public DiskImgAdapter(Context context, List<String> images) {
        super(context, R.layout.item_dist_img, images);
        // Computed once per adapter with integer division; e.g. a 1080-pixel screen gives 360, and
        // so does a 1081-pixel one.
        imageWidth = StringUtils.getScreenWidth(context) / 3;
        Logger.log("DiskImgAdapter","屏幕宽度的1/3=3");

    }

    @Override
    public void convert(AdapterViewHolder helper, final String img, final int position) {
        SimpleDraweeView draweeView = (SimpleDraweeView) helper.getView(R.id.iv_dist_img);
        draweeView.setImageURI(img);
        // Width and height both use imageWidth, so every cell is square whatever size the layout
        // sets.
        draweeView.getLayoutParams().width = imageWidth;
        draweeView.getLayoutParams().height = imageWidth;
        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter's current list, so the viewer can page through all images
                // starting from this position.
                Navigator.openImageViewer(context2, getItems(), position);
            }
        });
    }
}
