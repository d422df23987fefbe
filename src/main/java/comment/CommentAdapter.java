/*
 * Binds comment beans into rows whose views are built in code, without a layout file. Each holder
 * builds its view tree once, and onBindViewHolder only fills in values and sets visibility. The
 * adapter reads the list it was given on every bind, so callers change that list and then call
 * reset() to redraw it.
 */
package comment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.bean.response.V1Comment;
import com.bj.developer.lexueying.view.MultiImageView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import app.util2.Navigator;

/**
 * Comment rows: avatar, nickname and score on one line, then the text and the comment's images
 * (three to a row, a tap opens the image viewer). The list is the caller's own list.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    public Context context;
    public List<V1Comment.CommentBean> comments;

    public CommentAdapter(Context context, List<V1Comment.CommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * Called after a refresh replaced the rows of the list.
     */
    public void reset() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called against it.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row has the same layout, built from the adapter's
        // context.
        return new CommentHolder(context);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        final V1Comment.CommentBean comment = comments.get(position);
        holder.avatarView.setImageURI(comment.avatar);
        holder.nameView.setText(comment.nickname);
        holder.scoreView.setText(comment.score);
        holder.contentView.setText(comment.content);
        // Null or empty content hides the text view, so its top margin leaves no blank gap.
        holder.contentView.setVisibility(TextUtils.isEmpty(comment.content) ? View.GONE : View.VISIBLE);
        // A null image list becomes an empty one, so the grid is hidden and the click listener
        // never holds null. Holders are reused, so visibility is set on every bind and not only
        // when hiding.
        final List<String> images = comment.images != null ? comment.images : new ArrayList<String>();
        holder.imagesView.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        holder.imagesView.setStringList(images);
        // The listener is replaced on every bind and captures this row's images; index is the
        // position of the tapped image within that list.
        holder.imagesView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                Navigator.openImageViewer(context, images, index);
            }
        });
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView avatarView;
        public TextView nameView;
        public TextView scoreView;
        public TextView contentView;
        public MultiImageView imagesView;

        public CommentHolder(Context context) {
            super(new LinearLayout(context));
            // density turns dp into pixels, and the int cast truncates: at 2.0, padding is 30 px
            // and the gap 16 px; at 1.5, padding is 22 px (22.5 truncated).
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (15 * density);
            int gap = (int) (8 * density);
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            // The root gets RecyclerView.LayoutParams because the holder is built without a
            // parent; the full width makes each row span the list.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout head = new LinearLayout(context);
            head.setGravity(android.view.Gravity.CENTER_VERTICAL);
            avatarView = new SimpleDraweeView(context);
            avatarView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            int avatarSize = (int) (36 * density);
            head.addView(avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            nameView = new TextView(context);
            nameView.setTypeface(Typeface.DEFAULT_BOLD);
            nameView.setTextColor(0xFF333333);
            // A width of 0 with weight 1 gives the name all the space left after the avatar, which
            // pushes the score to the right edge.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            nameParams.leftMargin = gap;
            head.addView(nameView, nameParams);
            scoreView = new TextView(context);
            scoreView.setTextColor(0xFFFF3232);
            head.addView(scoreView);
            root.addView(head);

            contentView = new TextView(context);
            contentView.setTextColor(0xFF353535);
            contentView.setLineSpacing(0, 1.2f);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.topMargin = gap;
            root.addView(contentView, contentParams);

            imagesView = new MultiImageView(context);
            imagesView.setMAX_PER_ROW_COUNT(3);
            imagesView.setPxImagePadding((int) (5 * density));
            LinearLayout.LayoutParams imagesParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imagesParams.topMargin = gap;
            root.addView(imagesView, imagesParams);
        }
    }
}
