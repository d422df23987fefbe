/*
 * Loads a banner header and a paged list of nearby businesses for a BusinessView, and accumulates
 * the list in businesses, which the list screen reads through getBusinesses. refresh resets page
 * to 1 and sets refreshing, so the next response clears the list before appending, and
 * loadNextPage is ignored while that refresh is in flight. Each non-empty page moves page forward
 * by one. The location comes from AppConfigStore unless defaultCount is 2 and a home position with
 * positive longitude is set.
 */
package app.business;

import android.app.Activity;

import api.ApiRequests;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.bean.response.BusinessItem;
import com.bj.developer.lexueying.bean.response.V1BusinessHead;
import com.bj.developer.lexueying.bean.response.V1BusinessItem;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import app.util2.AppConfigStore;
import app.util2.ToastUtil;
import log.Logger;
import base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BusinessPresenter extends BasePresenter<BusinessView> {
    public static final String TAG = "c";

    public Activity activity;

    /**
     * 当前页码
     */
    public int page = 1;
    /**
     * 正在刷新
     */
    public boolean refreshing = false;


    /**
     * 精品列表
     */
    public List<BusinessItem> businesses = new ArrayList<>();

    public String keyword;
    /**
     * Set from pageInfo.totalNumber of the latest response that carries pageInfo, and keeps its
     * previous value otherwise.
     */
    public int total;
    public int pageSize;


    public BusinessPresenter(Activity activity, BusinessView platoonView) {
        super(platoonView);
        this.activity = activity;
    }

    public List<BusinessItem> getBusinesses() {
        return businesses;
    }

    public int getPageSize() {
        return pageSize;
    }


    public void loadTopAdverts() {

        // Only the first header entry whose resourceId is 1 supplies banners, and the break skips
        // any later matches.
        ApiRequests.getBusinessHead("v1","1").subscribe(new BaseHttpResultSubscriber<V1BusinessHead>() {

            @Override
            public void onFailure(String errorno, String message, Throwable e) {
                super.onFailure(errorno, message, e);
                if (view == null) {
                    return;
                }
            }

            @Override
            public void onNext(V1BusinessHead t) {

                Logger.debug(TAG, "getV1IndexTop onNext");

                if (view == null) {
                    return;
                }

                List<V1BusinessHead.Data> data = t.data;
                if (data != null && data.size() > 0) {
                    for (V1BusinessHead.Data topModel : t.data
                    ) {
                        if (topModel.resourceId == 1) {

//                            设置banner
                            view.showAdverts(topModel.adverts);

                            break;
                        }
                    }

                }

            }

            @Override
            public void onCompleted() {
                Logger.debug(TAG, "getV1BusinessTop onCompleted");
            }
        });


    }


    public void loadNextPage() {
        // While a refresh is pending, next-page calls are dropped, so a page from the old list
        // cannot be appended after the clear.
        if (refreshing) {
            return;
        }
        loadPage();
    }

    public void refresh() {
        // Both fields are set before loadPage so the response handler sees refreshing as true and
        // clears the list before adding page 1.
        this.refreshing = true;
        this.page = 1;
        loadPage();
    }

    private void loadPage() {

        Logger.debug(TAG, "加载到第几页=" + page);
        BDLocation location = AppConfigStore.getInstance(activity).getLocation();

        // The home position replaces the stored location only when defaultCount is 2 and its
        // longitude is positive; latitude is copied without a check of its own.
        if (AppApplication.defaultCount==2&&AppApplication.homePosData.longitude > 0) {
            location = new BDLocation();
            location.setLatitude(AppApplication.homePosData.latitude);
            location.setLongitude(AppApplication.homePosData.longitude);
        }
        // The page size is fixed at 10 here, and page is read at call time, so whatever value the
        // last success left is the one requested.
        ApiRequests.searchBusinesses("v1", page, 10, location.getLatitude(), location.getLongitude(),"").subscribe(new BaseHttpResultSubscriber<V1BusinessItem>(activity) {
            @Override
            public void onFailure(String errorno, String message, Throwable e) {
                super.onFailure(errorno, message, e);
                Logger.debug(TAG, "加载失败=" + message);
                // Clearing refreshing on failure lets loadNextPage run again, while the list and
                // page stay as they were.
                refreshing = false;
                ToastUtil.showShortToast(message);
                if (view != null) {
                    view.hide();
                    view.showError(errorno, message);
                }
            }

            @Override
            public void onNext(V1BusinessItem v1BusinessItem) {

                Logger.debug(TAG, "加载到这里");
                if (v1BusinessItem != null && v1BusinessItem.data != null) {
                    if (v1BusinessItem.data.pageInfo != null)
                        total = v1BusinessItem.data.pageInfo.totalNumber;

                    List<BusinessItem> businesses = v1BusinessItem.data.list;
                    //更新
                    if (refreshing) {
                        // The clear comes before the empty check, so a refresh that returns no
                        // items empties the list and reports through onDataLoaded rather than
                        // onNoMoreData.
                        BusinessPresenter.this.businesses.clear();
                    }
                    if (businesses != null && businesses.size() > 0) {
                        // page advances only when items arrive, so after an empty page a later
                        // loadNextPage asks for the same page again.
                        page++;
                        BusinessPresenter.this.businesses.addAll(businesses);
                        if (view != null) {
                            view.onDataLoaded(refreshing);
                        }
                    } else  //空数据
                    {
                        if (view == null) {
                            // detached; nothing to show
                        } else if (refreshing) {
                            view.onDataLoaded(refreshing);

                        } else {
                            view.onNoMoreData(refreshing);
                        }
                    }
                }
                // Reset after every onNext, including a null response or null data, so one reply
                // always ends the refresh state.
                refreshing = false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                Logger.debug(TAG, "加载完毕");
                if (view != null) {
                    // This checks the businesses field (the local list belongs to onNext), so the
                    // accumulated list decides between the empty state and the content, and
                    // onLoadFinished follows either way.
                    if (businesses == null || businesses.isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.hide();
                    }
                }
                if (view != null) {
                    view.onLoadFinished();
                }
            }
        });
    }


    public int getTotal() {
        return total;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


}
