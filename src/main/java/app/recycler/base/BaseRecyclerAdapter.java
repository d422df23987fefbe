/*
 * RecyclerView adapter over a list whose rows are drawn by delegates held in an ItemTypeManager.
 * Callers register delegates with addItemType or addDefaultType. getItemViewType asks the manager
 * for a type, onCreateViewHolder inflates that delegate's layout, and onBindViewHolder hands the
 * row item to the manager to bind. Click and long-click listeners are attached once per holder
 * when it is created. They forward to the listener set by setItemClickListener, along with the
 * holder's position at the time of the click.
 */
package app.recycler.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import holder.AdapterViewHolder;
import app.recycler.base.ItemTypeDelegate;
import app.recycler.item.ItemTypeManager;

/**
 * 和RecylerView适配的基础类
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<AdapterViewHolder> {

    public List<T> items;
    public ItemClickListener listener;
    public Context context;
    public ItemTypeManager typeManager;

    public BaseRecyclerAdapter(Context ctx, List<T> items) {
        this.context = ctx;
        this.items = items;
        this.typeManager = new ItemTypeManager<>();
    }

    public BaseRecyclerAdapter addItemType(int typeId, ItemTypeDelegate<T> typeDelegate) {
        this.typeManager.putDelegate(typeId, typeDelegate);
        return this;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates this falls back to RecyclerView's default type. Otherwise the manager
        // chooses a type from the item and its position.
        return !this.hasMultipleTypes() ? super.getItemViewType(position) : this.typeManager.getItemViewType(this.items.get(position), position);
    }

    public BaseRecyclerAdapter addDefaultType(ItemTypeDelegate<T> typeDelegate) {
        this.typeManager.addDelegate(typeDelegate);
        return this;
    }

    public void bindItem(AdapterViewHolder viewHolder, T item) {
        // Uses the holder's current adapter position rather than the position onBindViewHolder
        // received.
        this.typeManager.bind(viewHolder, item, viewHolder.getAdapterPosition());
    }

    public List<T> getItems() {
        return this.items;
    }

    public int getItemViewTypeAt(int position, int headerCount) {
        // Positions inside the header give 111111, and positions past the items give 11111. Other
        // positions are shifted by headerCount: with headerCount 2, position 5 looks up item 3.
        return position < headerCount?111111:(position - headerCount < this.items.size()? this.typeManager.getItemViewType(this.items.get(position - headerCount), position - headerCount):11111);
    }

    /**
     * Returns true for every type. Subclasses can override it to skip click wiring for a view
     * type.
     */
    public boolean isClickEnabled(int viewType) {
        return true;
    }


    @Override
    public void onBindViewHolder(AdapterViewHolder viewHolder, int position) {
        this.bindItem(viewHolder, this.items.get(position));
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Requires a delegate registered for viewType; that delegate supplies the layout.
        int layoutId = this.typeManager.getDelegate(viewType).getLayoutId();
        AdapterViewHolder vh = AdapterViewHolder.create(this.context, parent, layoutId);
        this.setupClicks(parent, vh, viewType);
        return vh;
    }

    public void setupClicks(final ViewGroup parent, final AdapterViewHolder holder, int viewType) {
        if (this.isClickEnabled(viewType)) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseRecyclerAdapter.this.listener != null) {
                        // The position is read at click time, so it reflects moves since binding.
                        // It may be -1 (NO_POSITION) if the row has been removed.
                        int holderPosition = holder.getAdapterPosition();
                        BaseRecyclerAdapter.this.listener.onItemClick2(v, holder, holderPosition);
                    }

                }
            });
            holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (BaseRecyclerAdapter.this.listener != null) {
                        int holderPosition = holder.getAdapterPosition();
                        return BaseRecyclerAdapter.this.listener.onItemLongClick(v, holder, holderPosition);
                    }
                    // Without a listener, the long click is not consumed.
                    return false;
                }
            });
        }

    }
    public void setItemClickListener(ItemClickListener l){
        this.listener=l;
    }

    public boolean hasMultipleTypes() {
        // True as soon as a single delegate is registered.
        return this.typeManager.getDelegateCount() > 0;
    }

    public interface ItemClickListener {
        /**
         * Listeners implement either this or onItemClick; by default this forwards to onItemClick.
         */
        default void onItemClick2(View view, RecyclerView.ViewHolder holder, int position) {
            onItemClick(view, holder, position);
        }

        default void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        }

        /**
         * The result goes back to the view; true consumes the long click.
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
