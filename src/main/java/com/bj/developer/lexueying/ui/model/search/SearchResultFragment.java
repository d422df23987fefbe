/*
 * Shows paged search results for a keyword, along with hot-keyword tags and a two-column grid of
 * recommended goods. startSearch resets the paging state and calls search, which requests one page
 * for the keyword and the selected tab. Its onNext callback fills goodsList and advances page, and
 * onCompleted redraws the list and stops its spinner. Pull-to-refresh, load-more and tab clicks
 * from the header view all re-enter search through the shared page, loadingMore and
 * selectedTabIndex fields. Hot keywords and recommendations load once in initData, and a tapped
 * hot tag is passed to the host activity, which must implement OnFragmentSearchListener.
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

import app.home.adapter.RecommendGoodsBinderAdapter;

import api.ApiRequests;

import base.BaseFragment;

import butterknife.BindView;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.adapter.MainFirstBoutiqueAdatper;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1HotKeywords;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.bean.response.V1Search;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerSearchHeadView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.divider.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

import tools.KeyboardUtils;
import log.Logger;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.StringUtils;
import app.util2.ToastUtil;

/**
 * 搜索结果页面
 */
public class SearchResultFragment extends BaseFragment implements XRecyclerView.LoadingListener, ViewPagerSearchHeadView.OnSecondItemClickListener {
    private static final String TAG = SearchResultFragment.class.getSimpleName();
    /**
     * Number of items requested per page; load-more stops once the list length equals the server's
     * total count.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.elSearchResult)
    EmptyLayout elSearchResult;
    @BindView(R.id.xrvSearchResult)
    XRecyclerView xrvSearchResult;
    @BindView(R.id.tagFlowLayoutHot)
    TagFlowLayout tagFlowLayoutHot;
    @BindView(R.id.xrv_product_recommend)
    RecyclerView xrv_product_recommend;
    @BindView(R.id.viewPagerSecondIndicator)
    ViewPagerSearchHeadView viewPagerSecondIndicator;
    @BindView(R.id.ll_user_splendid)
    LinearLayout ll_user_splendid;
    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;


    /**
     * The last keyword passed to startSearch; refresh, load-more and the retry view all search it
     * again.
     */
    private String keyword;
    private List<String> hotKeywords;
    private List<GoodsItem> goodsList;
    /**
     * Tabs from the latest first-page response on tab 0; their ids choose the tab filter sent with
     * each search, and "0" is sent while there are none.
     */
    private List<V1Search.TabModel> tabs;
    private MainFirstBoutiqueAdatper adapter;
    private SearchConditionFragment.OnFragmentSearchListener listener;
    /**
     * The next page to request, starting at 1. It only advances when a response carries items, so
     * an empty page is requested again next time.
     */
    private int page = 1;
    /**
     * The server's total result count from the last pageInfo, compared with goodsList size in
     * onLoadMore.
     */
    private int totalCount;
    /**
     * True while the current request is a load-more, so the callbacks end the footer spinner
     * instead of the pull-refresh header.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    /**
     * Builds the list and its adapter over goodsList before any request, so responses change that
     * shared list in place; hot keywords and recommendations are fetched independently of any
     * search.
     */
    @Override
    protected void initData() {
        hotKeywords = new ArrayList<>();
        goodsList = new ArrayList<>();
        initRecyclerView();
        initAdapter(goodsList);
        loadHotKeywords();
        loadRecommendations();
    }

    /**
     * Index into tabs of the chosen tab; only at 0 may a first-page response replace tabs.
     */
    public int selectedTabIndex = 0;

    /**
     * Records the clicked tab, scrolls to the top and asks the list to refresh, which reloads page
     * 1 for that tab through onRefresh.
     */
    @Override
    public void onSecondItemClick(int position) {
        selectedTabIndex = position;
        xrvSearchResult.smoothScrollToPosition(0);
        xrvSearchResult.refresh();
    }

    /**
     * Requests page `page` for the keyword, sending the selected tab's id, or "0" when no tabs are
     * known. Results build up in goodsList through onNext, and onCompleted redraws the list; both
     * onError and onCompleted stop whichever spinner loadingMore points to.
     */
    private void search(final String keyword) {
        showLoading();
        ApiRequests.searchKeyword("v1", "search",
                keyword, tabs != null && tabs.size() > 0 ? tabs.get(selectedTabIndex).id : "0", page, PAGE_SIZE)
                .subscribe(new BaseHttpResultSubscriber<V1Search>() {
                    @Override
                    public void onError(String code, String message, Throwable e) {
                        super.onError(code, message, e);
                        if (isActivityUnavailable(activity)) {
                            return;
                        }
                        hideLoading();
                        if (loadingMore) {
                            xrvSearchResult.loadMoreComplete();
                        } else {
                            xrvSearchResult.refreshComplete();
                        }
                        // Code "-1" shows the no-network view, whose retry shows the loading state
                        // and repeats the same search with the current page; any other code only
                        // shows the message in a toast.
                        if ("-1".equals(code)) {
                            elSearchResult.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    elSearchResult.showLoading(R.string.listview_loading,
                                            R.drawable.progressbar, false);
                                    search(keyword);
                                }
                            });
                        } else {
                            ToastUtil.showShortToast(message);
                        }
                    }

                    @Override
                    public void onNext(V1Search v1Search) {
                        if (isActivityUnavailable(activity)) {
                            return;
                        }
                        Logger.log(TAG, "onNext " + v1Search);

                        if (v1Search.data != null) {
                            // A first page replaces earlier results; later pages are appended.
                            if (page == 1) {
                                if (goodsList == null) {
                                    goodsList = new ArrayList<>();
                                } else {
                                    goodsList.clear();
                                }
                                // 只第一个Tab
                                if (selectedTabIndex == 0) {
                                    if (tabs != null) {
                                        tabs.clear();
                                    }
                                    // Tabs are taken only from responses while tab 0 is selected,
                                    // so switching tabs keeps the tab row from that search.
                                    tabs = v1Search.data.tab;
                                    if (tabs != null && tabs.size() > 0) {
                                        showSearchTabs();
                                    }
                                }
                            }

                            List<GoodsItem> items = v1Search.data.list;
                            V1Search.Data.PageInfo pageInfo = v1Search.data.pageInfo;
                            if (pageInfo != null) {
                                totalCount = pageInfo.totalNumber;
                            }
                            // Example: 20 items on page 1 make page 2 and leave 20 items in the
                            // list; an empty or missing list leaves page unchanged.
                            if (items != null && items.size() > 0) {
                                page++;
                                goodsList.addAll(items);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Logger.log(TAG, "onCompleted");
                        if (isActivityUnavailable(activity)) {
                            return;
                        }
                        hideLoading();
                        if (loadingMore) {
                            xrvSearchResult.loadMoreComplete();
                        } else {
                            xrvSearchResult.refreshComplete();
                        }

                        Logger.log(TAG, "mMainFirstBoutiqueAdatper..." + goodsList);
                        // The adapter was built over goodsList, which onNext clears and fills in
                        // place, so one notify shows every change.
                        adapter.notifyDataSetChanged();
                        // Leaves the no-network or retry-loading state, if one is shown.
                        elSearchResult.showContent();
                        // The list is hidden when there are no results and shown again otherwise.
                        if (goodsList==null||goodsList.isEmpty()){
                            xrvSearchResult.setVisibility(View.GONE);
                        }else {
                            xrvSearchResult.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Binds the adapter to this list instance; search later fills that same list, so the field
     * must keep pointing to it.
     */
    private void initAdapter(List<GoodsItem> goodsList) {
        adapter = new MainFirstBoutiqueAdatper(getActivity(), goodsList, "44");
        xrvSearchResult.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        xrvSearchResult.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL);
        xrvSearchResult.addItemDecoration(decoration);
        xrvSearchResult.setRefreshProgressStyle(22);
        xrvSearchResult.setLoadingMoreProgressStyle(7);
        // Routes pull-to-refresh and load-more gestures to onRefresh and onLoadMore.
        xrvSearchResult.setLoadingListener(this);
    }

    /**
     * Restarts from page 1 and keeps the current tab; onNext clears the old results when that page
     * arrives.
     */
    @Override
    public void onRefresh() {
        Logger.log(TAG, "onRefresh");
        loadingMore = false;
        page = 1;
        search(keyword);
    }

    @Override
    public void onLoadMore() {
        Logger.log(TAG, "onLoadMore");
        loadingMore = true;
        // Once every result is loaded no request is made: for example, totalCount 40 with 40 items
        // shows the no-more footer, while 20 of 40 requests the next page.
        if (totalCount == goodsList.size()) {
            xrvSearchResult.setNoMore(true);
        } else {
            search(keyword);
        }
    }

    /**
     * Errors are ignored, so the hot-tag area stays empty if this request fails.
     */
    private void loadHotKeywords() {
        ApiRequests.getHotKeywords("v1", "hotkeywords")
                .subscribe(new Subscriber<V1HotKeywords>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(V1HotKeywords v1HotKeywords) {
                        if (v1HotKeywords.data != null) {
                            String[] keywords = v1HotKeywords.data.hotkeywords;
                            if (keywords != null && keywords.length > 0) {
                                // Replaces any list set by startSearch with a fixed-size list
                                // backed by the response array.
                                hotKeywords = Arrays.asList(keywords);
                                initHotTags(hotKeywords);
                            }
                        }
                    }
                });
    }

    /**
     * Each tag inflates text_search with its keyword, and positions 0 to 2 also show the hot icon.
     */
    private void initHotTags(final List<String> hotKeywords) {
        tagFlowLayoutHot.setAdapter(new TagAdapter<String>(hotKeywords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = inflater.inflate(R.layout.text_search,
                        tagFlowLayoutHot, false);
                ((TextView) view.findViewById(R.id.textBoutique)).setText(StringUtils.nullToEmpty(s));
                // 显示热
                ImageView iv_show_hot = (ImageView) view.findViewById(R.id.iv_search_hot);
                // 只显示前三的
                if (position <= 2) {
                    iv_show_hot.setVisibility(View.VISIBLE);
                } else {
                    iv_show_hot.setVisibility(View.GONE);
                }
                return view;
            }
        });
        // Returning true consumes the tap after the keyword is passed on and the keyboard is
        // hidden.
        tagFlowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (listener != null) {
                    // 热门搜索，传数据给到搜索页
                    listener.onKeywordSelected(hotKeywords.get(position));
                }
                KeyboardUtils.hideKeyboard(getActivity());
                return true;
            }
        });
    }

    /**
     * Shows the tab row with one title per tab, in order, so click positions match indexes into
     * tabs; this fragment receives the clicks.
     */
    private void showSearchTabs() {
        viewPagerSecondIndicator.setVisibility(View.VISIBLE);
        List<String> secondTitles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            secondTitles.add(tabs.get(i).name);
        }
        viewPagerSecondIndicator.setOnSecondItemClickListener(this);
        viewPagerSecondIndicator.setVisibleTabCount(secondTitles.size());
        viewPagerSecondIndicator.setTabItemTitles(secondTitles);
    }

    /**
     * Fetches page 1 of 10 recommended goods for the configured city id, with both coordinates
     * sent as 0.0. The section is shown only when the list is non-empty.
     */
    private void loadRecommendations() {
        ApiRequests.getIndexSelected("v1",
                "indexselected", 1, 10, AppConfigStore.getInstance(activity).getCityId(),
                "1", 0.0, 0.0)
                .subscribe(new BaseHttpResultSubscriber<V1IndexSelected>() {
                    @Override
                    public void onNext(V1IndexSelected v1IndexSelected) {
                        if (isActivityUnavailable(activity)) {
                            return;
                        }
                        if (v1IndexSelected == null || v1IndexSelected.data == null) {
                            return;
                        }
                        List<GoodsItem> data = v1IndexSelected.data.list;
                        if (data != null && !data.isEmpty()) {
                            // 两列网格，去掉落单的最后一项
                            if (data.size() % 2 == 1) {
                                // For example, 7 items become 6, which fill three full rows.
                                data.remove(data.size() - 1);
                            }
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);//网格
                            xrv_product_recommend.setLayoutManager(gridLayoutManager);
                            xrv_product_recommend.setNestedScrollingEnabled(false);
                            ll_user_splendid.setVisibility(View.VISIBLE);
                            xrv_product_recommend.setVisibility(View.VISIBLE);
                            RecommendGoodsBinderAdapter adapter = new RecommendGoodsBinderAdapter(activity, data);
                            xrv_product_recommend.setAdapter(adapter);
                            tv_recommend_title.setText(getString(R.string.tv_1));
                        }
                    }

                });
    }

    /**
     * The host must implement OnFragmentSearchListener; any other context fails at attach time
     * with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchConditionFragment.OnFragmentSearchListener) {
            this.listener = (SearchConditionFragment.OnFragmentSearchListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentSearchListener");
        }
    }

    /**
     * Only logs the visibility change and the current keyword; showing the fragment does not start
     * a search.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log(TAG, "hidden " + hidden);

        if (!hidden) {
            Logger.log(TAG, "content " + keyword);
        }
    }

    /**
     * 开始搜索指定的内容
     *
     * @param keyword     搜索的内容
     * @param hotKeywords 热词
     */
    public void startSearch(String keyword, List<String> hotKeywords) {
        this.keyword = keyword;
        this.hotKeywords = hotKeywords;
        // A new keyword always restarts paging from page 1 on the first tab.
        loadingMore = false;
        selectedTabIndex = 0;
        page = 1;
        search(keyword);
        // Reports a page path and a search event with the keyword as soon as the request starts,
        // not when results arrive.
        AnalyticsUtils.reportPath("pages/other/search/index??keyword=" + keyword);
        AnalyticsUtils.trackSearch(activity, "41", keyword);
    }

    /**
     * Stops the adapter's countdowns when the fragment is destroyed; adapter is null only if
     * initData never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelCountDowns();
        }
    }
}
