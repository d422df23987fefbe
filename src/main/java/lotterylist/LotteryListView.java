package lotterylist;

import com.bj.developer.lexueying.bean.response.LotteryUserBean;

import java.util.List;

/**
 * View of the lottery channel list. The default methods are the names the presenter calls and
 * forward to the screen's methods.
 */
public interface LotteryListView {

    void notifyDataChanged();

    /**
     * A page was merged; refreshing tells a refresh from a load-more.
     */
    void finishRefresh(boolean refreshing);

    void showNoMoreData(boolean refreshing);

    void showEmptyView();

    void showDataView();

    void showError(String code, String message);

    void hide();

    void showUserList(List<LotteryUserBean> users);

    default void showData(boolean refreshing) {
        finishRefresh(refreshing);
    }

    default void showEmpty(boolean refreshing) {
        showNoMoreData(refreshing);
    }

    default void hideLoading() {
        notifyDataChanged();
    }

    default void showNoMore() {
        showEmptyView();
    }

    default void showLoadingMore() {
        showDataView();
    }

    default void showLotteryUsers(List<LotteryUserBean> users) {
        showUserList(users);
    }
}
