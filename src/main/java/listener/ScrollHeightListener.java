package listener;

import android.view.View;

/**
 * The detail activity's title bar, driven by the product fragment's scrolling.
 */
public interface ScrollHeightListener {

    int getTitleHeight();

    /**
     * scrollY: the content's scroll offset; view: the scroll view; tabStuck: the tab bar has
     * reached the title bar.
     */
    void onScrollChanged(int scrollX, int scrollY, View view, boolean tabStuck);

    /**
     * The section scrolled into view; the activity highlights its tab.
     */
    void onSectionChanged(int position);

    default void updateTitleBar(int scrollX, int scrollY, View view, boolean tabStuck) {
        onScrollChanged(scrollX, scrollY, view, tabStuck);
    }

    default void onScrollHeightChanged(int scrollX, int scrollY, View view, boolean tabStuck) {
        onScrollChanged(scrollX, scrollY, view, tabStuck);
    }

    default void setSelectedTab(int position) {
        onSectionChanged(position);
    }
}
