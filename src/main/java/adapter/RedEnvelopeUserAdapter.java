/*
 * Each row is built in code by UserHolder: a 40dp circular avatar, then a weighted column with a
 * bold nickname over a grey remark, then an end-aligned column with amount over time.
 * onBindViewHolder only copies one V1RedEnvelopeUser.RedEnvelopeUser into these views. Apart from
 * the amount colour, each row's look is fixed when the holder is created.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1RedEnvelopeUser;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Who took a share of the red envelope: avatar, nickname and remark, then amount and time. The
 * best share (isBest 1) has its amount in red.
 */
public class RedEnvelopeUserAdapter extends RecyclerView.Adapter<RedEnvelopeUserAdapter.UserHolder> {

    public Context context;
    public List<V1RedEnvelopeUser.RedEnvelopeUser> users;

    public RedEnvelopeUserAdapter(Context context, List<V1RedEnvelopeUser.RedEnvelopeUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return users == null ? 0 : users.size();
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(context);
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        V1RedEnvelopeUser.RedEnvelopeUser user = users.get(position);
        holder.avatarView.setImageURI(user.avatar);
        holder.nameView.setText(user.nickname);
        holder.descView.setText(user.desc);
        // The yuan string always leads; a null getPrice leaves just that prefix instead of
        // printing "null".
        holder.priceView.setText(context.getString(R.string.yuan) + (user.getPrice == null ? "" : user.getPrice));
        // Set on every bind, so a recycled row that showed the best share turns back to dark grey
        // for other users.
        holder.priceView.setTextColor(user.isBest == 1 ? 0xFFFF3232 : 0xFF333333);
        holder.timeView.setText(user.getTime);
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView avatarView;
        public TextView nameView;
        public TextView descView;
        public TextView priceView;
        public TextView timeView;

        public UserHolder(Context context) {
            super(new LinearLayout(context));
            // Sizes below are in dp and multiplied by this; at density 3 the 12dp padding is 36px
            // and the avatar 120px.
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (12 * density);
            LinearLayout row = (LinearLayout) itemView;
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            avatarView = new SimpleDraweeView(context);
            // Draws the avatar clipped to a circle.
            avatarView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            int avatarSize = (int) (40 * density);
            row.addView(avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));

            LinearLayout left = new LinearLayout(context);
            left.setOrientation(LinearLayout.VERTICAL);
            // Width 0 with weight 1 lets this column take all the space the avatar and the right
            // column leave, which pushes the right column to the row's end.
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            // Keeps a 12dp gap between avatar and text.
            leftParams.leftMargin = padding;
            row.addView(left, leftParams);
            nameView = addText(left, 0xFF333333, 14);
            nameView.setTypeface(Typeface.DEFAULT_BOLD);
            descView = addText(left, 0xFF999999, 12);

            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            // Added without its own params, so it is only as wide as its longest line.
            row.addView(right);
            priceView = addText(right, 0xFF333333, 14);
            timeView = addText(right, 0xFF999999, 12);
        }

        /**
         * Adds the text view as the last child of parent; since both columns are vertical, calls
         * stack top to bottom in call order.
         */
        public static TextView addText(LinearLayout parent, int color, int sizeSp) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(color);
            textView.setTextSize(sizeSp);
            parent.addView(textView);
            return textView;
        }
    }
}
