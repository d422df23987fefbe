package contract;

import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.bj.developer.lexueying.bean.response.V1Comment;
import com.bj.developer.lexueying.bean.response.V1LotteryList;

import java.util.List;

/**
 * View of a lottery's detail page. The default methods are the names the presenter calls and
 * forward to the screen's methods.
 */
public interface LotteryDetailView {

    void showLuckyUsers(List<LotteryUserBean> users);

    /**
     * showMore: more users than shown, so the "all" entry is offered.
     */
    void showWinners(List<LotteryUserBean> users, boolean showMore);

    /**
     * All users are now shown; the "all" entry goes away.
     */
    void hideWinners();

    void showComments(List<V1Comment.CommentBean> comments, boolean showMore);

    void showProductList(List<V1LotteryList.LotteryBean> lotteryList);

    default void showUsers(List<LotteryUserBean> users) {
        showLuckyUsers(users);
    }

    default void showVisibleUsers(List<LotteryUserBean> users, boolean showMore) {
        showWinners(users, showMore);
    }

    default void notifyUsersChanged() {
        hideWinners();
    }

    default void showLotteryList(List<V1LotteryList.LotteryBean> lotteryList) {
        showProductList(lotteryList);
    }
}
