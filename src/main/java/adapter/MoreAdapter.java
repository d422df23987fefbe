/*
 * Serves two view types keyed on styleType. Placeholders are bare Views and cards are
 * SimpleDraweeViews made in code, both with 5dp margins on every side. Binding tells them apart by
 * the view class, loads the card image through Fresco, and once the image arrives resizes the card
 * to that image's width-to-height ratio. A tap passes card.redirect to Navigator.openMainCategory.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bj.developer.lexueying.bean.response.V1IndexTop;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.List;

import app.util2.Navigator;

/**
 * Category cards: an image each, a tap opens that category (redirect is the first category id).
 * An item with styleType 1 is an empty cell that fills the last grid row.
 */
public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_CARD = 0;
    public static final int TYPE_PLACEHOLDER = 1;

    public Context context;
    public List<V1IndexTop.Data.Recommend> cards;

    public MoreAdapter(Context context, List<V1IndexTop.Data.Recommend> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cards.get(position).styleType == 1 ? TYPE_PLACEHOLDER : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A placeholder is an empty View with no image and no click, so it only takes up a grid
        // cell.
        View view = viewType == TYPE_PLACEHOLDER ? new View(context) : new SimpleDraweeView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (5 * context.getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder views are plain Views, so they get no image and no click.
        if (!(holder.itemView instanceof SimpleDraweeView)) {
            return;
        }
        final V1IndexTop.Data.Recommend card = cards.get(position);
        final SimpleDraweeView imageView = (SimpleDraweeView) holder.itemView;
        // Square until the picture is loaded, then the picture's own proportions.
        imageView.setAspectRatio(1f);
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(card.image)
                .setOldController(imageView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // The height check avoids dividing by zero; a 600x300 image gives ratio 2,
                        // so the card becomes half as tall as it is wide.
                        if (imageInfo != null && imageInfo.getHeight() > 0) {
                            imageView.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    }
                })
                .build());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openMainCategory(context, card.redirect);
            }
        });
    }
}
