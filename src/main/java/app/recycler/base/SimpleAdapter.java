/*
 * Base adapter for lists with one row layout. The constructor registers a default delegate that
 * accepts every item, supplies the given layout id and routes binding to convert, which calls
 * bindView. Subclasses override convert or bindView to fill a row.
 */
package app.recycler.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

import holder.AdapterViewHolder;
import app.recycler.base.ItemTypeDelegate;

/**
 * 一般情况下使用的基类
 */

public abstract class SimpleAdapter <T> extends BaseRecyclerAdapter<T>  {
    public LayoutInflater inflater;
    public Context context2;
    public List<T> items2;
    public int layoutId;

    public SimpleAdapter(final Context context, final int layoutId, List<T> items) {
        super(context, items);
        context2 = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items2 = items;

        // matches returns true for any item and position, so this delegate accepts every row it is
        // asked about.
        addDefaultType(new ItemTypeDelegate<T>() {
            @Override
            public boolean matches(Object item, int position) {
                return true;
            }

            @Override
            public void bind(AdapterViewHolder holder, T item, int position) {
                convert(holder, item, position);
            }

            @Override
            public int getLayoutId() {
                return layoutId;
            }
        });
    }

    /**
     * Override this to replace the bindView step entirely.
     */
    public void convert(AdapterViewHolder holder, T item, int position) {
        bindView(holder, item, position);
    }

    /**
     * Bind step for adapters that fill rows under this name; convert calls it by default.
     */
    public void bindView(AdapterViewHolder holder, T item, int position) {
    }
}
