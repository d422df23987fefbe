/*
 * Wraps one inflated row and finds its child views by id, caching each lookup so that later binds
 * skip findViewById. The typed setters all go through getView, and each returns the holder so that
 * calls can be chained. Adapters also keep per-row countdown timers in the two public fields.
 */
package holder;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView holder that caches the views looked up by id and offers setters for them.
 */
public class AdapterViewHolder extends RecyclerView.ViewHolder {
    private final Context context;
    /**
     * Maps a view id to the view found for it; ids absent from the row are stored as null and are
     * looked up again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Timers that adapters attach to a row so they can cancel them when the row is rebound.
     */
    public CountDownTimer countDownTimer;
    /**
     * Adapters can use this second field in the same way as countDownTimer; the holder itself
     * never reads either field.
     */
    public CountDownTimer countdownTimer;

    public AdapterViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * The row is inflated with parent as the source of its layout params but is not attached;
     * RecyclerView attaches it itself.
     */
    public static AdapterViewHolder create(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new AdapterViewHolder(context, itemView);
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
     * caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T findView(int viewId) {
        return getView(viewId);
    }

    public AdapterViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public AdapterViewHolder setViewText(int viewId, CharSequence text) {
        return setText(viewId, text);
    }

    /**
     * Hidden views are GONE.
     */
    public AdapterViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // A GONE view also gives up its space, so the rest of the row closes up.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public AdapterViewHolder setViewVisible(int viewId, boolean visible) {
        return setVisible(viewId, visible);
    }

    public AdapterViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public AdapterViewHolder setImageRes(int viewId, int imageResId) {
        return setImageResource(viewId, imageResId);
    }

    public AdapterViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public AdapterViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        // colorRes is a resource id, resolved through the holder's context; a raw ARGB value would
        // be looked up as an id.
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public AdapterViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, for example a CheckBox; any other view fails the
        // cast.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }
}
