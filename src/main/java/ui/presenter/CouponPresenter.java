/*
 * Loads a paged coupon list from the server and keeps the growing result in coupons for the view
 * to read. refresh restarts at page 1 and marks the next response as a replacement, while loadMore
 * adds the next page to the list. Both share loadCoupons, whose subscriber updates total, page and
 * the list before telling the view whether more pages can be loaded. The refreshing flag carries
 * the caller's choice into the asynchronous callbacks.
 */
package ui.presenter;

import android.app.Activity;

import api.ApiRequests;

import app.util2.AppConfigStore;
import app.util2.ToastUtil;

import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.PageInfoBase;
import com.bj.developer.lexueying.bean.response.V1Coupons;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import contract.CommentView;

public class CouponPresenter extends BasePresenter<CommentView> {

    /**
     * Next page to request; it starts at 1 and moves forward only when a response brings at least
     * one coupon.
     */
    public int page = 1;
    /**
     * Selects the coupon category sent to the server: a type of 1 is sent as 2, and any other
     * value is sent as 1.
     */
    public int type;
    /**
     * Total count from the last page info; it keeps its old value when a response has no page
     * info.
     */
    public int total;
    public boolean refreshing = false;
    public List<CouponData> coupons = new ArrayList<>();
    public Activity activity;


    public CouponPresenter(Activity activity, CommentView commentView) {
        super(commentView);
        this.activity = activity;
    }

    public List<CouponData> getCoupons() {
        return coupons;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }

    public void loadMore() {
        refreshing = false;
        loadCoupons();
    }

    public void refresh() {
        refreshing = true;
        page = 1;
        loadCoupons();
    }

    private void loadCoupons() {
        String token = AppConfigStore.getInstance(activity).getToken();
        // Requests ten coupons per page. Example: type 1 with page 3 asks for category 2, page 3,
        // size 10.
        ApiRequests.getCouponList(token, "v2", this.type == 1 ? 2 : 1, page, 10)
                .subscribe(new BaseHttpResultSubscriber<V1Coupons>(activity) {
                    @Override
                    public void onError(String errorCode, String message, Throwable e) {
                        super.onError(errorCode, message, e);
                        ToastUtil.showShortToast(message);
                        // The view may be gone by the time the request fails, so each view call
                        // here first checks for null.
                        if (view != null) {
                            view.hide();
                            view.showError(errorCode, message);
                        }
                    }

                    @Override
                    public void onNext(V1Coupons data) {
                        //获取优惠券列表成功
                        if (data != null && data.data != null) {
                            if (data.data.pageInfo != null) {
                                total = data.data.pageInfo.totalNumber;
                            }
                            List<CouponData> dataList = data.data.list;
                            // A refresh replaces the list, so old coupons are dropped only once
                            // the new page has arrived; a refresh that returns no coupons still
                            // leaves the list empty.
                            if (refreshing) {
                                coupons.clear();
                            }
                            if (dataList != null && dataList.size() > 0) {
                                page++;
                                coupons.addAll(dataList);
                                if (view != null) {
                                    view.setLoadMoreEnabled(refreshing);
                                }
                            } else if (refreshing) {
                                if (view != null) {
                                    view.setLoadMoreEnabled(refreshing);
                                }
                            } else {
                                // An empty page during load-more tells the view there is no more
                                // data, passing the flag, which is false in this branch.
                                if (view != null) {
                                    view.setNoMoreData(refreshing);
                                }
                            }
                            // Cleared so that a later load-more response is appended; it stays set
                            // if the response or its data was null.
                            refreshing = false;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (view != null) {
                            view.finishRefresh();
                            // Runs after onNext, so the empty check sees the list as this response
                            // left it.
                            if (coupons == null || coupons.isEmpty()) {
                                view.showEmpty();
                            } else {
                                view.hide();
                            }
                        }
                    }
                });
    }

    public static final String TAG = "a";
}
