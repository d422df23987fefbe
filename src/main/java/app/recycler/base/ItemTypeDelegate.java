package app.recycler.base;

import holder.AdapterViewHolder;

/**
 * One row type of a multi-type adapter: which items it takes, its layout and how it binds them.
 */
public interface ItemTypeDelegate<T> {

    boolean matches(T item, int position);

    void bind(AdapterViewHolder holder, T item, int position);

    int getLayoutId();
}
