/*
 * Shows paged search results for business orders, plus a two-column grid of recommended goods that
 * is loaded once when the view is built. The host calls search(), which stores the query, maps the
 * caller's order type, rebuilds the list adapter and requests page 1. Pull-to-refresh and
 * scroll-to-end come back in through onRefresh and onLoadMore. loadPage shares page, loadingMore,
 * totalCount and the orders list with those callbacks, so each response either replaces the list
 * (page 1) or is appended to it. The host activity must implement the search listener, or
 * attaching fails.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiRequests;

import base.BaseFragment;
import app.business.BusinessOrderAdapter;
import app.divider.DividerItemDecoration;
import app.home.adapter.RecommendGoodsBinderAdapter;
import tools.KeyboardUtils;
import log.Logger;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import butterknife.BindView;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.PageInfoBase;
import com.bj.developer.lexueying.bean.response.V1BusinessOrders;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchBusinessOrderFragment extends BaseFragment implements
        XRecyclerView.LoadingListener {

    public static final String TAG = "SearchBusinessOrderFragment";
    /**
     * Number of orders requested per page in each loadPage call.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.elSearchResult)
    EmptyLayout elSearchResult;
    @BindView(R.id.xrvSearchResult)
    XRecyclerView xrvSearchResult;
    @BindView(R.id.tagFlowLayoutHot)
    TagFlowLayout tagFlowLayoutHot;
    @BindView(R.id.xrv_product_recommend)
    RecyclerView xrv_product_recommend;
    @BindView(R.id.ll_user_splendid)
    LinearLayout ll_user_splendid;
    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    public BusinessOrderAdapter orderAdapter;
    /**
     * Backing list shared with orderAdapter; loadPage clears it on page 1 and appends later pages
     * in place, so notifyDataSetChanged is enough to refresh the list.
     */
    public List<V1BusinessOrders.Data.Order> orders;
    public String keyword;
    /**
     * Next page to request; search and onRefresh reset it to 1, and it advances only when a
     * response carries at least one order.
     */
    public int page = 1;
    public List<String> hotKeywords;
    public SearchOrderConditionFragment.OnFragmentSearchListener fragmentListener;
    /**
     * Tells the response callbacks whether to end the load-more spinner or the refresh spinner,
     * and lets an empty load-more response cap totalCount.
     */
    public boolean loadingMore = false;
    /**
     * Server-reported total; onLoadMore stops paging once orders.size() equals it.
     */
    public int totalCount;
    /**
     * Value sent to the orders API. It starts at 1, search() sets it to -1 or 0, and setupAdapter
     * derives the adapter's business type from it.
     */
    public int orderType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView() {
        // Lists are created before setupAdapter so the adapter receives a non-null backing list.
        hotKeywords = new ArrayList<>();
        orders = new ArrayList<>();
        setupList();
        setupAdapter(orders);
        loadRecommend();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity receives hot-tag taps through onSearchSelected; attaching to any other
        // host throws at once instead of failing on the first tap.
        if (context instanceof SearchOrderConditionFragment.OnFragmentSearchListener) {
            fragmentListener = (SearchOrderConditionFragment.OnFragmentSearchListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentSearchListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log(TAG, "hidden " + hidden);
        // Logging only; becoming visible does not reload results.
        if (!hidden) {
            Logger.log(TAG, "content " + keyword);
        }
    }

    /**
     * query is captured so the retry button can repeat the same search; page and orderType are
     * read from the fields at call time.
     */
    private void loadPage(final String query) {
        showProgress();
        ApiRequests.getBusinessOrders(AppConfigStore.getInstance(getActivity()).getToken(), "v1", orderType, page, PAGE_SIZE, query)
               .subscribe(new BaseHttpResultSubscriber<V1BusinessOrders>(activity) {
                   @Override
                   public void onFailure(String code, String message, Throwable th) {
                       super.onFailure(code, message, th);
                       // Stops here when the activity is no longer valid, so no views are touched.
                       if (isActivityInvalid(activity)) {
                           return;
                       }
                       hideProgress();
                       // Ends whichever spinner the failed request started.
                       if (loadingMore) {
                           xrvSearchResult.loadMoreComplete();
                       } else {
                           xrvSearchResult.refreshComplete();
                       }
                       // Code "-1" shows the no-network screen with a retry button; any other
                       // failure only toasts the server message and leaves the current list as it
                       // is.
                       if ("-1".equals(code)) {
                           elSearchResult.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                               @Override
                               public void onRetry() {
                                   // 点击重试
                                   elSearchResult.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                                   // Retry requests the same page again, since page only advances
                                   // on a successful non-empty response.
                                   loadPage(query);
                               }
                           });
                       } else {
                           ToastUtil.showShortToast(message);
                       }
                   }

                   @Override
                   public void onNext(V1BusinessOrders data) {
                       if (isActivityInvalid(getActivity())) {
                           return;
                       }
                       if (data.data != null) {
                           // Page 1 means a new search or a refresh, so earlier results are
                           // dropped before the new ones are added.
                           if (page == 1) {
                               if (orders == null) {
                                   orders = new ArrayList<>();
                               } else {
                                   orders.clear();
                               }
                           }
                           PageInfoBase pageInfo = data.data.pageInfo;
                           if (pageInfo != null) {
                               totalCount = pageInfo.totalNumber;
                           }
                           List<V1BusinessOrders.Data.Order> list = data.data.list;
                           // Example: with totalCount 45 and PAGE_SIZE 20, pages 1, 2 and 3 bring
                           // 20, 20 and 5 orders, leaving page at 4 and orders.size() at 45, so
                           // the next onLoadMore sets no-more instead of requesting.
                           if (list != null && list.size() > 0) {
                               page++;
                               orders.addAll(list);
                           } else {
                               // An empty page while loading more means the server has nothing
                               // further, so totalCount is lowered to the current count and the
                               // next onLoadMore stops.
                               if (loadingMore) {
                                   totalCount = orders.size();
                               }
                           }
                       }
                   }

                   @Override
                   public void onCompleted() {
                       Logger.log(TAG, "onCompleted");
                       if (isActivityInvalid(activity)) {
                           return;
                       }
                       hideProgress();
                       if (loadingMore) {
                           xrvSearchResult.loadMoreComplete();
                       } else {
                           xrvSearchResult.refreshComplete();
                       }
                       Logger.log(TAG, "mOrderAdapter..." + orders);
                       // Notifying is enough because orders is the same list instance the adapter
                       // was given.
                       orderAdapter.notifyDataSetChanged();
                       // Leaves the no-network or retry-loading state, if one is shown.
                       elSearchResult.showContent();
                       // With no results the list view is hidden entirely rather than shown empty.
                       if (orders == null || orders.isEmpty()) {
                           // 没有搜索结果
                           xrvSearchResult.setVisibility(View.GONE);
                       } else {
                           xrvSearchResult.setVisibility(View.VISIBLE);
                       }
                   }
               });
    }

    private void setupAdapter(List<V1BusinessOrders.Data.Order> orders) {
        int businessType = 1;
        // businessType follows orderType at the moment the adapter is built. setupAdapter runs
        // from initView, where orderType is still 1, and again from each search().
        if (orderType == -1) {
            businessType = 2;
        }
        orderAdapter = new BusinessOrderAdapter(getActivity(), orders, businessType);
        xrvSearchResult.setAdapter(orderAdapter);
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvSearchResult.setLayoutManager(layoutManager);
        xrvSearchResult
                .addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        xrvSearchResult.setRefreshProgressStyle(22);
        xrvSearchResult.setLoadingMoreProgressStyle(7);
        // Pull-to-refresh and scroll-to-end then call onRefresh and onLoadMore on this fragment.
        xrvSearchResult.setLoadingListener(this);
    }

    private void loadRecommend() {
        // Recommendations depend only on the stored city id, not on the search query, so they are
        // loaded once from initView.
        String cityId = AppConfigStore.getInstance(activity).getCityId();
        ApiRequests.getIndexSelected("v1",
                "indexselected",
                1,
                10,
                cityId,
                "1",
                0.0, 0.0)
                .subscribe(new BaseHttpResultSubscriber<V1IndexSelected>() {
                    @Override
                    public void onNext(V1IndexSelected data) {
                        if (isActivityInvalid(activity)) {
                            return;
                        }
                        if (data != null && data.data != null) {
                            List<GoodsItem> goodsItems = data.data.list;
                            if (goodsItems != null && !goodsItems.isEmpty()) {
                                // keep an even number of items for the two-column grid
                                int size = goodsItems.size() % 2;
                                // Example: 9 items become 8, filling four full rows of two.
                                if (size == 1) {
                                    goodsItems.remove(goodsItems.size() - 1);
                                }
                                GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                                xrv_product_recommend.setLayoutManager(layoutManager);

                                xrv_product_recommend.setNestedScrollingEnabled(false);
                                // The recommendation section stays in its layout's default state
                                // unless the response has at least one item.
                                ll_user_splendid.setVisibility(View.VISIBLE);
                                xrv_product_recommend.setVisibility(View.VISIBLE);
                                RecommendGoodsBinderAdapter mGoodsAdapter = new RecommendGoodsBinderAdapter(activity, goodsItems);
                                xrv_product_recommend.setAdapter(mGoodsAdapter);
                                tv_recommend_title.setText(getString(R.string.tv_1));
                            }
                        }
                    }
                });
    }

    private void setupHotTags(final List<String> tags) {
        tagFlowLayoutHot.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = inflater.inflate(R.layout.text_search,
                        tagFlowLayoutHot, false);
                TextView tv = (TextView) view.findViewById(R.id.textBoutique);
                tv.setText(StringUtils.toDisplayText(s));
                ImageView iv_search_hot =
                        (ImageView) view.findViewById(R.id.iv_search_hot);
                // Positions 0, 1 and 2 show the hot icon, so only the first three tags are marked.
                if (position <= 2) {
                    iv_search_hot.setVisibility(View.VISIBLE);
                } else {
                    iv_search_hot.setVisibility(View.GONE);
                }
                return view;
            }
        });
        tagFlowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position,
                                      FlowLayout parent) {
                // Tapping a tag hands its text to the host as a new search and hides the soft
                // keyboard; returning true marks the tap as handled.
                if (fragmentListener != null) {
                    fragmentListener.onSearchSelected(tags.get(position));
                }
                KeyboardUtils.hideSoftInput(getActivity());
                return true;
            }
        });
    }

    @Override
    public void onRefresh() {
        Logger.log(TAG, "onRefresh");
        loadingMore = false;
        // Refresh restarts from page 1, so the response replaces the list rather than being
        // appended.
        page = 1;
        loadPage(keyword);
    }

    @Override
    public void onLoadMore() {
        Logger.log(TAG, "onLoadMore");
        loadingMore = true;
        // Compares against totalCount from the last response; while orders holds fewer, the next
        // page is requested with the current keyword.
        if (totalCount == orders.size()) {
            xrvSearchResult.setNoMore(true);
        } else {
            loadPage(keyword);
        }
    }

    public void search(String query, List<String> hotKeywords, int orderType) {
        this.keyword = query;
        this.hotKeywords = hotKeywords;
        loadingMore = false;
        page = 1;

        // The caller's type 2 maps to -1, which gives adapter business type 2; any other value
        // maps to 0, which gives business type 1.
        if (orderType == 2) {
            this.orderType = -1;
        } else {
            this.orderType = 0;
        }
        // The adapter is rebuilt only once views are bound, so its business type follows the new
        // orderType; it keeps the same orders list.
        if (xrvSearchResult != null) {
            setupAdapter(orders);
        }
        loadPage(query);

        // Each search reports the page path with the raw keyword appended and records a search
        // event.
        AnalyticsUtils.reportPath("pages/other/search/index??keyword=" + query);
        AnalyticsUtils.trackSearch(activity, "41", query);
    }
}
