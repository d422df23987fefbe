/*
 * Callbacks a paged list view gets for refresh, paging and empty states.
 */
package ui.view;

public interface CouponPageView {

    void finishRefresh();

    void setNoMoreData(boolean noMoreData);

    void setLoadMoreEnabled(boolean enable);

    void showEmpty();

    void hide();
}
