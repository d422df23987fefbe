/*
 * Shows paged order search results for a keyword in a pull-to-refresh list, with a hot-keyword tag
 * panel and a two-column grid of recommended goods. The host calls search(), which resets paging
 * and calls requestOrders; the list's refresh and load-more callbacks reuse that same request, and
 * all of them share the page, loadingMore, orders and totalNumber fields. onNext gathers each page
 * into orders, and onCompleted ends the list's refresh or load animation and redraws the adapter.
 * initData has to run before any request, because onCompleted calls orderAdapter and onLoadMore
 * reads orders. onAttach requires the host context to implement the search listener.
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

import butterknife.BindView;

import app.divider.DividerItemDecoration;
import app.home.adapter.OrderListAdapter;
import app.home.adapter.RecommendGoodsBinderAdapter;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import base.BaseFragment;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.bean.response.V1Orders;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import tools.KeyboardUtils;
import log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果界面
 */

public class SearchOrderResultFrament extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Number of orders asked for per request, sent along with the current page.
     */
    public static final int PAGE_SIZE = 20;

    public static final String TAG = "SearchOrderResultFrament";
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

    /**
     * Host context, set in onAttach; a click on a hot tag hands the tag text to it.
     */
    public SearchOrderConditionFragment.OnFragmentSearchListener searchListener;

    public OrderListAdapter orderAdapter;
    /**
     * Results gathered across pages; a page-1 response clears it before new rows are added.
     */
    public List<V1Orders.Data.Order> orders;
    /**
     * Total reported by the server's pageInfo; onLoadMore stops asking once orders.size() equals
     * it.
     */
    public int totalNumber;
    /**
     * Next page to fetch, starting at 1 and raised only when a response has rows; after pages 1
     * and 2 load, it is 3.
     */
    public int page = 1;
    /**
     * True for a load-more request and false for a refresh or new search; it picks
     * loadMoreComplete or refreshComplete to end the list animation.
     */
    public boolean loadingMore = false;
    /**
     * Last searched keyword, reused by onRefresh and onLoadMore.
     */
    public String keyword;
    public List<String> hotKeywords;

    /**
     * 请求订单列表
     */
    private void requestOrders(final String keyword) {
        // The dialog is hidden again in onError or in onCompleted.
        showLoadingDialog();
        // The page field is read when this call is built, so callers set page and loadingMore
        // before calling.
        ApiRequests.queryOrders(AppConfigStore.getInstance(getActivity()).getToken(),
                "v2",
                "orders",
                0,
                page,
                PAGE_SIZE,
                keyword,
                "1")
                .subscribe(new BaseHttpResultSubscriber<V1Orders>(activity) {
                    @Override
                    public void onError(String retCode, String retMsg, Throwable throwable) {
                        super.onError(retCode, retMsg, throwable);
                        // Once the activity is invalid, every view update for this error is
                        // skipped.
                        if (isActivityInvalid(activity)) {
                            return;
                        }
                        hideLoadingDialog();

                        if (loadingMore)
                            xrvSearchResult.loadMoreComplete();
                        else
                            xrvSearchResult.refreshComplete();

                        //确保没有WIFI时显示的View是正确的
                        if ("-1".equals(retCode)) {
                            // The retry repeats the request with the same keyword and the
                            // unchanged page, and the return skips the toast so only the error
                            // view is shown.
                            elSearchResult.showError(R.string.no_wifi
                                    , R.mipmap.img_null_wifi
                                    , true
                                    , new EmptyLayout.OnRetryListener() {
                                        @Override
                                        public void onRetry() {
                                            elSearchResult.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                                            // If the retried request completes, showContent in
                                            // onCompleted replaces this loading view.
                                            requestOrders(keyword);
                                        }
                                    });
                            return;
                        }

                        // Other errors leave the current list in place and only show the server
                        // message.
                        ToastUtil.showShortToast(retMsg);
                    }

                    @Override
                    public void onNext(V1Orders v1Orders) {
                        if (isActivityInvalid(getActivity())) {
                            return;
                        }

                        if (v1Orders.data != null) {
                            // A first-page response replaces earlier results instead of adding to
                            // them, so a refresh or new keyword starts from an empty list.
                            if (page == 1) {
                                if (orders == null)
                                    orders = new ArrayList<>();
                                else
                                    orders.clear();
                            }

                            V1Orders.Data.PageInfo pageInfo = v1Orders.data.pageInfo;
                            // If pageInfo is missing, totalNumber keeps its earlier value.
                            if (pageInfo != null)
                                totalNumber = pageInfo.totalNumber;

                            List<V1Orders.Data.Order> list = v1Orders.data.list;
                            // An empty later page lowers totalNumber to the loaded count, so the
                            // next onLoadMore finds them equal and calls setNoMore; for example, a
                            // reported total of 45 with page 3 empty after 40 rows sets
                            // totalNumber to 40.
                            if (list != null && list.size() > 0) {
                                // An empty response leaves page unchanged, so the next request
                                // asks for the same page again.
                                page++;
                                orders.addAll(list);
                            } else {
                                /*
                                处理非第一页没有数据的情况
                                 */
                                if (loadingMore)
                                    totalNumber = orders.size();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Logger.log(TAG, "onCompleted");
                        if (isActivityInvalid(activity)) {
                            return;
                        }

                        hideLoadingDialog();

                        if (loadingMore)
                            xrvSearchResult.loadMoreComplete();
                        else
                            xrvSearchResult.refreshComplete();

                        Logger.log(TAG, "mOrderAdapter..." + orders);
                        // Redraws the rows after onNext has changed orders.
                        orderAdapter.notifyDataSetChanged();
                        // Leaves the no-network or retry-loading state, if one is shown.
                        elSearchResult.showContent();

                        // With no results the list is hidden rather than shown empty; the
                        // recommendation panel is not affected.
                        if (orders == null || orders.isEmpty()) {
                            xrvSearchResult.setVisibility(View.GONE);
                        } else {
                            xrvSearchResult.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 初始化订单列表
     */
    private void initOrderAdapter(List<V1Orders.Data.Order> list) {
        // The adapter is built once, over the list created in initData.
        orderAdapter = new OrderListAdapter(getActivity(), list);
        xrvSearchResult.setAdapter(orderAdapter);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Vertical list with dividers; the two progress styles set the refresh and load-more
        // indicators.
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        xrvSearchResult.setLayoutManager(lm);
        xrvSearchResult.addItemDecoration(new DividerItemDecoration(getActivity()
                , LinearLayoutManager.VERTICAL));
        xrvSearchResult.setRefreshProgressStyle(22);
        xrvSearchResult.setLoadingMoreProgressStyle(7);
        // Pulling down calls onRefresh and reaching the end calls onLoadMore on this fragment.
        xrvSearchResult.setLoadingListener(this);
    }

    /**
     * Fetches recommended goods for the stored city id, sending latitude and longitude as 0, and
     * shows them in a two-column grid with a title only when at least one item arrives; with none,
     * the panel keeps its layout visibility.
     */
    private void loadRecommendations() {
        String cityId = AppConfigStore.getInstance(activity).getCityId();
        Double latitude = 0D;
        Double longitude = 0D;
        ApiRequests.getIndexSelected("v1", "indexselected", 1, 10, cityId, "1", latitude, longitude)
                .subscribe(new BaseHttpResultSubscriber<V1IndexSelected>() {
                    @Override
                    public void onNext(V1IndexSelected v1IndexSelected) {
                        if (isActivityInvalid(activity)) {
                            return;
                        }

                        if (v1IndexSelected != null) {
                            V1IndexSelected.Data data = v1IndexSelected.data;
                            if (data != null) {
                                //保证数量为偶数，为了用2列网格布局
                                List<GoodsItem> list = data.list;
                                if (list != null && !list.isEmpty()) {
                                    // With 7 items the last is dropped, leaving 6 for three full
                                    // rows of two.
                                    if (list.size() % 2 == 1)
                                        list.remove(list.size() - 1);

                                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                                    xrv_product_recommend.setLayoutManager(layoutManager);
                                    xrv_product_recommend.setNestedScrollingEnabled(false);

                                    // The panel and grid are made visible only on this non-empty
                                    // path.
                                    ll_user_splendid.setVisibility(View.VISIBLE);
                                    xrv_product_recommend.setVisibility(View.VISIBLE);

                                    RecommendGoodsBinderAdapter adapter = new RecommendGoodsBinderAdapter(activity, list);
                                    xrv_product_recommend.setAdapter(adapter);
                                    tv_recommend_title.setText(getString(R.string.tv_1));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 初始化热词标签
     ***/
    private void initHotTags(final List<String> tags) {
        // Builds one view per tag; positions 0 to 2 show the hot icon and later ones hide it, so
        // the fourth tag, at position 3, has none.
        tagFlowLayoutHot.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                View layout = inflater.inflate(R.layout.text_search, tagFlowLayoutHot, false);
                TextView textBoutiqueView = layout.findViewById(R.id.textBoutique);
                textBoutiqueView.setText(StringUtils.safeText(tag));
                ImageView imageView = layout.findViewById(R.id.iv_search_hot);
                if (position <= 2) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                return layout;
            }
        });
        // A click hands the tag text to the host listener, when one is set, and always hides the
        // keyboard.
        tagFlowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (searchListener != null)
                    searchListener.onSearchSelected(tags.get(position));
                KeyboardUtils.hideKeyboard(getActivity()); //将键盘隐藏.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initData() {
        // orders must exist before initOrderAdapter, which builds the adapter over it; the
        // recommendation request starts at once, without waiting for a search.
        hotKeywords = new ArrayList<>();
        orders = new ArrayList<>();
        initRecyclerView();
        initOrderAdapter(orders);
        loadRecommendations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attachment fail with a
        // RuntimeException.
        if (!(context instanceof SearchOrderConditionFragment.OnFragmentSearchListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentSearchListener");
        }

        searchListener = (SearchOrderConditionFragment.OnFragmentSearchListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log(TAG, "hidden " + hidden);
        // Only logs the keyword when the fragment is shown again; nothing is reloaded.
        if (!hidden) {
            Logger.log(TAG, "content " + keyword);
        }
    }

    @Override
    public void onRefresh() {
        Logger.log(TAG, "onRefresh");
        // Starting again at page 1 makes onNext clear orders before adding the new rows.
        loadingMore = false;
        page = 1;
        requestOrders(keyword);
    }

    @Override
    public void onLoadMore() {
        Logger.log(TAG, "onLoadMore");
        loadingMore = true;

        // Sends no request once every reported result is loaded; with totalNumber 40 and 40 orders
        // it just marks no more. Before any search both values are 0, so this branch is taken too.
        if (totalNumber == orders.size())
            xrvSearchResult.setNoMore(true);
        else
            requestOrders(keyword);
    }

    /**
     * Stores the keyword and hot keywords, restarts paging at page 1 and requests the orders, then
     * reports the search to analytics.
     */
    public void search(String keyword, List<String> hotKeywords) {
        this.keyword = keyword;
        this.hotKeywords = hotKeywords;

        loadingMore = false;
        page = 1;
        requestOrders(keyword);

        AnalyticsUtils.reportPath("pages/other/search/index??keyword=" + keyword);
        AnalyticsUtils.trackSearch(activity, "41", keyword);
    }
}
