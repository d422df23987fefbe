package contract;

/**
 * View of a paged list. A screen implements the six abstract methods; the default methods are
 * the other names presenters call for the same six events and forward to them.
 */
public interface CommentView {

    /**
     * A page was merged into the list; refreshing tells a refresh from a load-more.
     */
    void finishLoading(boolean refreshing);

    /**
     * A load-more page came back empty.
     */
    void onNoMore(boolean refreshing);

    /**
     * The list is empty after loading.
     */
    void showEmpty();

    /**
     * The list has content: leave the loading/empty state.
     */
    void hide();

    /**
     * The request finished; redraw the list.
     */
    void notifyDataChanged();

    void showError(String code, String message);

    default void showData(boolean refreshing) {
        finishLoading(refreshing);
    }

    default void onLoaded(boolean refreshing) {
        finishLoading(refreshing);
    }

    default void finishLoad(boolean refreshing) {
        finishLoading(refreshing);
    }

    default void onDataLoaded(boolean refreshing) {
        finishLoading(refreshing);
    }

    default void setLoadMoreEnabled(boolean refreshing) {
        finishLoading(refreshing);
    }

    default void showEmpty(boolean refreshing) {
        onNoMore(refreshing);
    }

    default void onNoMoreData(boolean refreshing) {
        onNoMore(refreshing);
    }

    default void showNoMoreData(boolean refreshing) {
        onNoMore(refreshing);
    }

    default void setNoMoreData(boolean refreshing) {
        onNoMore(refreshing);
    }

    default void showNoMore() {
        showEmpty();
    }

    default void hideLoading() {
        notifyDataChanged();
    }

    default void onLoadComplete() {
        notifyDataChanged();
    }

    default void onLoadFinished() {
        notifyDataChanged();
    }

    default void finishRefresh() {
        notifyDataChanged();
    }

    default void showLoadError(String code, String message) {
        showError(code, message);
    }

    default void onLoadError(String code, String message) {
        showError(code, message);
    }
}
