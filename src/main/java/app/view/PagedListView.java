package app.view;

/**
 * View contract for a paged list: empty state, page position and message.
 */
public interface PagedListView {

    void showEmpty();

    void showPage(int position);

    void showMessage(String message);
}
