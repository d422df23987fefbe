/*
 * Abstract adapter for a FlowLayout: it holds the items and a set of selected positions, and
 * subclasses build each item's view in getView. Both selection setters replace the whole set and
 * then call notifyDataChanged. notifyDataChanged calls the listener given to setChangeListener, so
 * that listener has to be set before any selection change.
 */
package com.base.view.tag;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    public List<T> items;
    public HashSet<Integer> selected;
    public OnDataChangedListener changeListener;

    public interface OnDataChangedListener{void onChanged();}

    /**
     * Keeps the caller's list itself, which may be null; getCount then reports 0. The array
     * constructor instead copies the array into a new ArrayList.
     */
    public TagAdapter(List<T> data){
        selected = new HashSet<>();
        this.items = data;
    }

    public TagAdapter(T[] data) {
        selected = new HashSet<>();
        this.items = new ArrayList<>(Arrays.asList(data));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public boolean isSelected(int position, T t){
        return false;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public HashSet<Integer> getSelectedPositions() {
        return selected;
    }

    public void setSelectedList(Set<Integer>selected) {
        this.selected.clear();
        if(selected != null){
            this.selected.addAll(selected);
        }
        notifyDataChanged();
    }
    public void setSelectedPositions(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int pos : positions) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void notifyDataChanged(){
        changeListener.onChanged();
    }

    public void setChangeListener(OnDataChangedListener changeListener) {
        this.changeListener = changeListener;
    }
}
