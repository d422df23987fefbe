package app.recycler.item;

import android.support.v4.util.SparseArrayCompat;

import app.recycler.base.ItemTypeDelegate;
import holder.AdapterViewHolder;

/**
 * The row types of an adapter by view type id. An item's view type is the first registered
 * delegate (in id order) whose matches() accepts it.
 */
public class ItemTypeManager<T> {
    private final SparseArrayCompat<ItemTypeDelegate<T>> delegates = new SparseArrayCompat<>();

    public ItemTypeManager<T> putDelegate(int viewType, ItemTypeDelegate<T> delegate) {
        delegates.put(viewType, delegate);
        return this;
    }

    /**
     * Registers under the next free view type id.
     */
    public ItemTypeManager<T> addDelegate(ItemTypeDelegate<T> delegate) {
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        return putDelegate(viewType, delegate);
    }

    public int getDelegateCount() {
        return delegates.size();
    }

    public ItemTypeDelegate<T> getDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).matches(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemTypeDelegate matches the item at position " + position);
    }

    /**
     * Binds with the delegate of the holder's view type, the one its view was created for.
     */
    public void bind(AdapterViewHolder holder, T item, int position) {
        ItemTypeDelegate<T> delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            throw new IllegalArgumentException("No ItemTypeDelegate for view type " + holder.getItemViewType());
        }
        delegate.bind(holder, item, position);
    }
}
