package contract;

import com.bj.developer.lexueying.bean.response.V1Products;

import java.util.List;

/**
 * View of a category's product list. The default methods are the names the presenter calls and
 * forward to the screen's methods.
 */
public interface TypeListView {

    /**
     * A page was merged; refreshing tells a refresh from a load-more.
     */
    void onLoadComplete(boolean refreshing);

    void onNoMoreData(boolean refreshing);

    void onLoadingChanged(boolean loading);

    void notifyListChanged();

    void showEmpty();

    void hide();

    void showError(String code, String message);

    void onTabListLoaded(List<V1Products.Data.Item.TabList> tabList);

    void onTagListLoaded(List<V1Products.TagList> tagList);

    /**
     * Selects the tab for id (a tab id or sub-category id); resetTab also scrolls the list back.
     */
    void updateSubCategory(String id, boolean resetTab);

    default void finishLoading(boolean refreshing) {
        onLoadComplete(refreshing);
    }

    default void showNoMore(boolean refreshing) {
        onNoMoreData(refreshing);
    }

    default void stopRefresh() {
        onLoadingChanged(false);
    }

    default void updateList() {
        notifyListChanged();
    }

    default void showTabs(List<V1Products.Data.Item.TabList> tabList) {
        onTabListLoaded(tabList);
    }

    default void showTags(List<V1Products.TagList> tagList) {
        onTagListLoaded(tagList);
    }

    default void selectTab(String id, boolean resetTab) {
        updateSubCategory(id, resetTab);
    }
}
