/*
 * Loads coupons page by page for an activity and reports the outcome to an ErrorView. refresh()
 * sets refreshing and page 1, while loadMore() keeps the current page; both go through loadData,
 * which requests ten items with the stored login token. Each response appends to couponList,
 * advances pageIndex and tells the view whether more data exists. onCompleted then shows the empty
 * state or hides it, judged on the whole list. deleteCoupon redeems one coupon and asks the view
 * to retry on success.
 */
package app.presenter;

import android.app.Activity;

import api.ApiRequests;

import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1WHCoupons;
import com.bj.developer.lexueying.bean.response.WHCouponData;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;

import ui.view.ErrorView;

import app.util2.AppConfigStore;

import app.util2.ToastUtil;

public class CouponListPresenter extends BasePresenter<ErrorView> {

    public static final String TAG = "b";

    /**
     * Next page to request, starting at 1; it moves on only after a non-empty page arrives.
     */
    public int pageIndex = 1;
    /**
     * Tells onNext to clear couponList first; it is cleared after a handled response or by
     * loadMore.
     */
    public boolean refreshing = false;
    /**
     * All pages loaded so far; getCouponList hands out this same list, not a copy.
     */
    public List<WHCouponData> couponList = new ArrayList<>();
    public Activity activity;
    public int totalCount;

    public int couponType;

    public CouponListPresenter(Activity activity, ErrorView v) {
        super(v);
        this.activity = activity;
    }

    private void loadData() {
        // couponType 1 requests type 2; any other value, including the default 0, requests type 1.
        ApiRequests.getWhCouponList(AppConfigStore.getInstance(activity).getToken(), "v1",
                couponType == 1 ? 2 : 1, pageIndex, 10).subscribe(new BaseHttpResultSubscriber<V1WHCoupons>(activity) {

            // Leaves refreshing and pageIndex as they were, so finishLoad still learns whether
            // this was a refresh.
            @Override
            public void onFailure(String code, String msg, Throwable e) {
                super.onFailure(code, msg, e);
                ToastUtil.showShortToast(msg);
                if (view != null) {
                    view.hide();
                    view.showLoadError(code, msg);
                    view.finishLoad(refreshing);
                }
            }

            @Override
            public void onNext(V1WHCoupons v1WHCoupons) {
                // A null response or null data changes nothing, not even refreshing.
                if (v1WHCoupons != null && v1WHCoupons.data != null) {
                    if (v1WHCoupons.data.pageInfo != null) {
                        totalCount = v1WHCoupons.data.pageInfo.totalNumber;
                    }
                    List<WHCouponData> migrationList = v1WHCoupons.data.list;
                    if (refreshing) {
                        //重置列表
                        couponList.clear();
                    }
                    // For example, page 3 with 10 items sets pageIndex to 4; an empty page keeps
                    // it, so a later loadMore asks for the same page again.
                    if (migrationList != null && migrationList.size() > 0) {
                        pageIndex++;
                        couponList.addAll(migrationList);
                        view.finishLoad(refreshing);
                    } else {
                        //已经没有更多数据-空数据
                        if (refreshing) {
                            //首页
                            view.finishLoad(refreshing);
                        } else {
                            // Only an empty follow-up page means no more data; an empty first page
                            // just finishes, and onCompleted then shows the empty state.
                            view.showNoMoreData(refreshing);
                        }

                    }
                    refreshing = false;
                }
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                if (view != null) {
                    view.onLoadComplete();
                    if (couponList == null || couponList.isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.hide();
                    }
                }
            }
        });
    }

    public List<WHCouponData> getCouponList() {
        return couponList;
    }

    public int getCouponType() {
        return couponType;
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
        // Old items stay in couponList until the first page's response clears them.
        pageIndex = 1;
        loadData();
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void deleteCoupon(String id) {
        ApiRequests.redeemWhCoupon(AppConfigStore.getInstance(activity).getToken(), "v1",
                id).subscribe(new BaseHttpResultSubscriber<RespCommon>() {
            @Override
            public void onNext(RespCommon respCommon) {
                if (view != null) {
                    view.onRetry();
                }
            }

            @Override
            public void onFailure(String code, String msg, Throwable e) {
                super.onFailure(code, msg, e);
                if (view != null) {
                    view.showError(msg);
                }
            }
        });

    }
}
