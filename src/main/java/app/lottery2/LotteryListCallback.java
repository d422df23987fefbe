/*
 * Callback that receives the list of lottery entries once loaded.
 */
package app.lottery2;

import com.bj.developer.lexueying.bean.response.V1LotteryList;

import java.util.List;

public interface LotteryListCallback {
    void onLotteryListLoaded(List<V1LotteryList.LotteryBean> lotteries);
}
