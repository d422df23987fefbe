/*
 * Pages goods matching a keyword into goodsList and reports to a CommentView. refresh() restarts
 * at page 1, loadMore() requests the next page, and loadData logs the page and asks for ten items.
 * onNext clears the list on refresh, appends a non-empty page, advances pageIndex, and tells the
 * view to finish or that no more data exists. onCompleted shows the empty state or hides it, then
 * signals completion. The keyword must be set before refresh for the first page to match it.
 */
package app.presenter;

import android.app.Activity;

import api.ApiRequests;

import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;

import contract.CommentView;

import log.Logger;

import app.util2.ToastUtil;

public class GoodsListPresenter extends BasePresenter<CommentView> {

    public static final String TAG = "a";

    public int pageIndex = 1;
    public boolean refreshing = false;
    /**
     * Every page loaded so far; getGoodsList returns this same list, not a copy.
     */
    public List<GoodsItem> goodsList = new ArrayList<>();
    public Activity activity;
    public int totalCount;
    /**
     * Sent as given with each request; a change reaches only later requests, and old items stay
     * until a refresh response clears them.
     */
    public String keyword;
    public int categoryId;

    public GoodsListPresenter(Activity activity, CommentView v) {
        super(v);
        this.activity = activity;
    }

    private void loadData() {
        Logger.log(TAG, "加载到第几页=" + pageIndex);
        ApiRequests.getCouponProducts("v1", keyword, pageIndex, 10)
                .subscribe(new BaseHttpResultSubscriber<V1IndexSelected>(activity) {

                    @Override
                    public void onNext(V1IndexSelected v1IndexSelected) {
                        Logger.log(TAG, "加载到这里");
                        // With no view the response is dropped whole: goodsList, pageIndex and
                        // refreshing stay unchanged.
                        if (view == null) {
                            return;
                        }
                        if (v1IndexSelected != null && v1IndexSelected.data != null) {
                            if (v1IndexSelected.data.pageInfo != null) {
                                // The previous total is kept when pageInfo is absent.
                                totalCount = v1IndexSelected.data.pageInfo.totalNumber;
                            }
                            List<GoodsItem> goodsItemList = v1IndexSelected.data.list;
                            if (refreshing) {
                                //重置列表
                                goodsList.clear();
                            }
                            // For example, refreshing with 10 items empties the list, adds them
                            // and moves pageIndex from 1 to 2; an empty page keeps pageIndex, so
                            // loadMore asks for it again.
                            if (goodsItemList != null && goodsItemList.size() > 0) {
                                pageIndex++;
                                goodsList.addAll(goodsItemList);
                                view.finishLoad(refreshing);
                            } else {
                                //已经没有更多数据-空数据
                                if (refreshing) {
                                    //首页
                                    view.finishLoad(refreshing);
                                } else {
                                    // No more data is reported only for an empty follow-up page;
                                    // an empty first page is left to onCompleted's empty state.
                                    view.showNoMoreData(refreshing);
                                }

                            }
                            refreshing = false;
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, Throwable e) {
                        super.onFailure(code, msg, e);
                        Logger.log(TAG, "加载失败=" + msg);
                        ToastUtil.showShortToast(msg);
                        if (view != null) {
                            view.hide();
                            view.showLoadError(code, msg);
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Logger.log(TAG, "加载完毕");
                        if (view != null) {
                            // Empty or not is judged from the whole accumulated list, not from the
                            // last page.
                            if (goodsList == null || goodsList.isEmpty()) {
                                view.showEmpty();
                            } else {
                                view.hide();
                            }
                        }
                        if (view != null) {
                            view.onLoadComplete();
                        }
                    }
                });
    }

    public List<GoodsItem> getGoodsList() {
        return goodsList;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void loadMore() {
        refreshing = false;
        loadData();
    }

    public void refresh() {
        //刷新则强制从第一页开始加载
        //重置页码
        refreshing = true;
        // Resetting the page before loadData makes the request ask for page 1.
        pageIndex = 1;
        loadData();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }


}
