/*
 * Lays out one checkable holder per adapter item and keeps a single-choice selection over them.
 * setAdapter makes this layout the adapter's change listener and builds the tags at once, and each
 * later onChanged rebuilds them all, so the child views and selectedPositions are recreated
 * together from the adapter. A tap on a holder runs selectTag first, which updates the checked
 * states and selectedPositions and reports the new set, and only then calls the tag-click
 * listener. Stored positions double as child indexes because buildTags adds exactly one child per
 * position, in order.
 */
package com.base.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout whose tags come from a TagAdapter. Every tag view is wrapped in a TagView, so
 * getChildAt(i) is the TagView of position i. Tags are single-choice: selecting one clears the
 * others, and tapping the selected tag keeps it selected.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagAdapter adapter;
    /**
     * Positions that are checked right now. They are only valid until the next buildTags, which
     * clears and refills this set.
     */
    public Set<Integer> selectedPositions = new HashSet<>();
    public OnTagClickListener onTagClickListener;
    public OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tag views exist as soon as this returns.
     */
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setChangeListener(this);
        buildTags();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    public void onChanged() {
        buildTags();
    }

    /**
     * Drops the listeners; used when the screen goes away.
     */
    public void release() {
        onTagClickListener = null;
        onSelectListener = null;
    }

    @SuppressWarnings("unchecked")
    public final void buildTags() {
        // Starts from an empty layout and an empty selection, so a rebuild after onChanged leaves
        // no stale holders or positions behind.
        removeAllViews();
        selectedPositions.clear();
        // Positions the adapter wants selected at the start; the per-item isSelected check below
        // is added to these.
        Set<Integer> preset = adapter.getSelectedPositions();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View view = adapter.getView(this, i, item);
            final TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The holder, not the adapter's view, becomes this layout's child, so it gets a copy
            // of the view's own margins or size. A view with no params makes the holder wrap its
            // content.
            MarginLayoutParams tagParams = lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : lp != null ? new MarginLayoutParams(lp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Lets the inner view draw the holder's selected and checked states, so its selectors
            // react to a tap on the holder.
            view.setDuplicateParentStateEnabled(true);
            tagView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tagView, tagParams);
            if (preset.contains(i) || adapter.isSelected(i, item)) {
                tagView.setChecked(true);
                selectedPositions.add(i);
            }
            // Copied into a final local because the click listener captures it, so each holder
            // reports its own position.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection runs before the tag-click listener, so that listener already sees
                    // the new checked state and selectedPositions.
                    selectTag(tagView, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    /**
     * Selects the tag at position and clears the others; tells the select listener when the
     * selection changed.
     */
    public void selectTag(TagView tagView, int position) {
        // Tapping the tag that is already checked changes nothing and fires no select callback.
        if (tagView.isChecked()) {
            return;
        }
        for (Integer selected : selectedPositions) {
            // This lookup works because a position equals its child index. A missing child gives
            // null, and the instanceof check skips it along with any view that is not a holder.
            View other = getChildAt(selected);
            if (other instanceof TagView) {
                ((TagView) other).setChecked(false);
            }
        }
        selectedPositions.clear();
        tagView.setChecked(true);
        selectedPositions.add(position);
        if (onSelectListener != null) {
            // The listener gets a copy of the set, so changing it does not alter
            // selectedPositions.
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }
}
