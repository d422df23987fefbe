/*
 * Forwards the move, insert, remove and change events reported by ListDiff to a RecyclerView
 * adapter as the matching notify calls. The class is abstract, so subclasses complete the
 * callback.
 */
package app.recycler.diff;

import android.support.v7.widget.RecyclerView;

import app.recycler.list.ListDiff;

/**
 * 将列表数据变更通知给 RecyclerView 适配器
 */
public abstract class RecyclerListUpdater<T> extends ListDiff.Callback<T> {

    public final RecyclerView.Adapter adapter;

    public RecyclerListUpdater(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemMoved(int fromIndex, int toIndex) {
        adapter.notifyItemMoved(fromIndex, toIndex);
    }

    @Override
    public void onItemInserted(int startIndex, int count) {
        // Indexes and counts pass through unchanged, so they must already be adapter positions.
        adapter.notifyItemRangeInserted(startIndex, count);
    }

    @Override
    public void onItemRemoved(int startIndex, int count) {
        adapter.notifyItemRangeRemoved(startIndex, count);
    }

    @Override
    public void onItemChanged(int startIndex, int count) {
        adapter.notifyItemRangeChanged(startIndex, count);
    }
}
