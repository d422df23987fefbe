/*
 * Fills one list of rows for a lottery page: first it pages lottery items from the server, and
 * once the list has reached the server's total it switches to random recommended products. refresh
 * restarts in list mode, and load continues in whichever mode is current, both sharing pageIndex
 * and refreshing. After each list page, onCompleted fetches the winners once and calls
 * loadMoreIfNeeded, which can switch modes. Random batches become style-4 rows, with a type-3 row
 * before the first batch and a type-5 row after every batch.
 */
package app.lottery;

import android.app.Activity;

import api.ApiRequests;

import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.bj.developer.lexueying.bean.response.PageInfoBase;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1LotteryUser;
import com.bj.developer.lexueying.bean.response.V1RandProduct;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;

import log.Logger;

import lotterylist.LotteryListView;

public class LotteryListPresenter extends BasePresenter<LotteryListView> {

    private int pageIndex = 1;
    private boolean refreshing = false;
    /**
     * Rows of every kind live in this one list, so its size counts the header, product and
     * trailing rows as well as lottery items.
     */
    private List<V1LotteryList.LotteryBean> lotteryItems = new ArrayList<>();
    /**
     * Only set by setTotalNumber; responses write limit instead.
     */
    private int totalNumber;
    private Activity activity;
    /**
     * The server's totalNumber from the latest list page. It stays 0 until a page carries
     * pageInfo, and with 0 the mode switches after the first completed page.
     */
    private int limit;
    /**
     * Chooses what load fetches; refresh clears it and loadMoreIfNeeded sets it.
     */
    private boolean randomMode;

    public LotteryListPresenter(Activity activity, LotteryListView view) {
        super(view);
        this.activity = activity;

    }


    /**
     * Set before the request and never cleared here, so the winners are requested at most once per
     * presenter.
     */
    private boolean loadingUsers;

    /**
     * 加载中奖用户数据
     */
    public void loadLotteryUsers() {
        if (loadingUsers) {
            return;
        }
        loadingUsers = true;
        ApiRequests.getLotteryUser("v1", null, null, 1).subscribe(new BaseHttpResultSubscriber<V1LotteryUser>() {
            @Override
            public void onFailure(String errCode, String errMsg, Throwable throwable) {
                super.onFailure(errCode, errMsg, throwable);
            }

            @Override
            public void onNext(V1LotteryUser data) {
                // Only a non-empty list reaches the view; an empty or missing list leaves it
                // unchanged.
                List<LotteryUserBean> users = data.data;
                if (users != null && !users.isEmpty() && view != null) {
                    view.showLotteryUsers(data.data);
                }
            }
        });
    }

    private void loadLotteryList() {
        // Pages hold 10 items, the same paging as the comment list.
        ApiRequests.getLotteryList("v1", pageIndex, 10).subscribe(new BaseHttpResultSubscriber<V1LotteryList>(activity) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (view == null) {
                    return;
                }

                // The order matters: the list is checked, winners are requested, and only then
                // loadMoreIfNeeded may reset pageIndex and start the random product request.
                view.hideLoading();
                if (lotteryItems == null || lotteryItems.isEmpty()) {
                    view.showNoMore();
                } else {
                    view.showLoadingMore();
                    view.hide();
                    loadLotteryUsers();
                }
                // Runs even when the list is empty, so with limit at 0 an empty first page still
                // moves into random mode.
                loadMoreIfNeeded();
            }


            @Override
            public void onFailure(String errCode, String errMsg, Throwable throwable) {
                super.onFailure(errCode, errMsg, throwable);
                ToastUtil.showShortToast(errMsg);
                if (view != null) {
                    view.hide();
                    view.showError(errCode, errMsg);
                }
            }

            @Override
            public void onNext(V1LotteryList data) {
                // Merged like the comment list: a refresh clears first, pageIndex advances only on
                // a non-empty page, and refreshing is cleared only when data.data is present.
                if (data != null && data.data != null) {
                    PageInfoBase pageInfo = data.data.pageInfo;
                    if (pageInfo != null) {
                        limit = pageInfo.totalNumber;
                        Logger.debug("LotteryChanelListPresenter", "1分钱商品，条数=" + limit);
                    }
                    List<V1LotteryList.LotteryBean> serverData = data.data.list;
                    if (refreshing) {
                        lotteryItems.clear();
                    }
                    if (serverData != null && serverData.size() > 0) {
                        pageIndex++;
                        lotteryItems.addAll(serverData);
                        if (view != null) {
                            view.showData(refreshing);
                        }
                    } else {
                        if (refreshing) {
                            if (view != null) {
                                view.showData(refreshing);
                            }
                        } else {
                            if (view != null) {
                                view.showEmpty(refreshing);
                            }
                        }
                    }
                    refreshing = false;
                }
            }
        });
    }

    // Once every lottery item is loaded, switch to random recommended products.
    private void loadMoreIfNeeded() {
        // Example: limit 25 with 10 per page gives sizes 10, 20 and then 25 after the third page,
        // and only then does 25 >= 25 switch modes.
        if (lotteryItems.size() >= limit) {
            // Reset to 1 so appendGoods adds the type 3 header row; loadRandomProducts advances
            // it after the first batch.
            pageIndex = 1;
            randomMode = true;
            loadRandomProducts();
        }
    }

    private void loadRandomProducts() {
        // The request carries no page number; this presenter's pageIndex only decides whether
        // appendGoods adds the type-3 row.
        ApiRequests.getRandomProduct("v1", null).subscribe(new BaseHttpResultSubscriber<V1RandProduct>() {
            @Override
            public void onFailure(String errCode, String errMsg, Throwable throwable) {
                super.onFailure(errCode, errMsg, throwable);
                if (view != null) {
                    // On failure the view is redrawn with the rows it already has and nothing is
                    // appended.
                    view.showData(refreshing);
                }
            }

            @Override
            public void onNext(V1RandProduct data) {
                if (view == null) {
                    return;
                }
                List<GoodsItem> list = data.data;
                if (list != null && list.size() > 0) {
                    // The field is passed before it is incremented, so the first batch after a
                    // switch sees 1 and later batches see 2, 3 and so on.
                    appendGoods(pageIndex, list);
                    pageIndex++;
                }
                refreshing = false;
            }

            @Override
            public void onCompleted() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }


    /**
     * 根据当前页、在第一页的位置，添加推荐商品
     *
     * @param pageIndex
     * @param goodsItems
     */
    private void appendGoods(int pageIndex, List<GoodsItem> goodsItems) {
        // Taken before the trimming below and used only for its parity.
        int size = goodsItems.size();

        if (pageIndex == 1) {
            lotteryItems.add(new V1LotteryList.LotteryBean(3));
        }

        // Drop the last item so the count is even.
        if (size % 2 == 1) {
            // Removes from the caller's list itself; for example, 7 goods leave 6, and with the
            // header and trailing rows 8 rows are added on the first batch.
            goodsItems.remove(goodsItems.size() - 1);
        }
        for (GoodsItem item : goodsItems) {
            V1LotteryList.LotteryBean lotteryBean = new V1LotteryList.LotteryBean();
            lotteryBean.image = item.image;
            lotteryBean.actName = item.productName;
            lotteryBean.productId = item.productId;
            lotteryBean.showPrice = item.showPrice;
            lotteryBean.showText = item.showText;
            lotteryBean.discountNum = item.discountNum;
            lotteryBean.saleNum = item.saleNum;
            lotteryBean.styleType = 4;
            lotteryItems.add(lotteryBean);
        }

        // Added after every batch, so each batch ends with its own type-5 row.
        lotteryItems.add(new V1LotteryList.LotteryBean(5));

        if (view != null) {
            // Both showData and showEmpty are called with the same refreshing value after every
            // batch.
            view.showData(refreshing);
            view.showEmpty(refreshing);
        }
    }


    /**
     * Leaves random mode so the next fetch restarts lottery paging at page 1 and replaces the
     * list. The winner request still stays blocked.
     */
    public void refresh() {
        refreshing = true;
        pageIndex = 1;
        randomMode = false;
        loadLotteryList();
    }

    /**
     * Has no effect on pageIndex, so list mode fetches the next list page and random mode appends
     * another batch.
     */
    public void load() {
        refreshing = false;
        if (!randomMode) {
            loadLotteryList();
        } else {
            loadRandomProducts();
        }
    }

    /**
     * The live list shared with the view, including header, product and trailing rows.
     */
    public List<V1LotteryList.LotteryBean> getLotteryItems() {
        return lotteryItems;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public int getLimit() {
        return limit;
    }
}
