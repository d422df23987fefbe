package app.view;

/**
 * View contract for a paged list: empty state, page position and message.
 */
public interface PagedListView {

    void showEmpty();

    void showPage(int position);

    void showMessage(String message);

    /**
     * Page callbacks under the names the web view calls: finish, progress and title go to the
     * methods above.
     */
    default void onPageFinished() {
        showEmpty();
    }

    default void onProgress(int progress) {
        showPage(progress);
    }

    default void onTitleReceived(String title) {
        showMessage(title);
    }
}
