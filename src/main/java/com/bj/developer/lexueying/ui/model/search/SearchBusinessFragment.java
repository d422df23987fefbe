/*
 * Shows business search results in a paged XRecyclerView, above a two-column grid of recommended
 * goods and a row of hot keyword tags. initData runs once the views are bound: it builds the
 * result list, attaches the adapter to it and starts the recommendation request. search, onRefresh
 * and onLoadMore all go through loadData. loadData hands each response to a new
 * BusinessSubscriber, which updates pageNum, totalNumber and businessItems here. These public
 * fields are the state shared with that subscriber. Hot tag clicks go up to the host activity
 * through listener.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.BusinessItem;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.business.BusinessListAdapter;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.StringUtils;
import app.divider.DividerItemDecoration;
import base.BaseFragment;
import app.home.adapter.RecommendGoodsBinderAdapter;
import tools.KeyboardUtils;
import log.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchBusinessFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    public static final int PAGE_SIZE = 20;
    public static final String TAG = "SearchBusinessFragment";

    /**
     * Set in onAttach from the host activity; receives keywords tapped in the hot tags.
     */
    public SearchConditionFragment.OnFragmentSearchListener listener;

    @BindView(R.id.xrvSearchResult)
    XRecyclerView xrvSearchResult;

    @BindView(R.id.elSearchResult)
    EmptyLayout elSearchResult;

    @BindView(R.id.tagFlowLayoutHot)
    TagFlowLayout tagFlowLayoutHot;


    public String keyword;
    public List<String> keywords;
    /**
     * Next page to request, counting from 1; search and onRefresh reset it to 1, and
     * BusinessSubscriber advances it on each non-empty page.
     */
    public int pageNum = 1;
    /**
     * Result count reported by the server, or the list size once a load-more page came back empty;
     * onLoadMore stops when it equals businessItems.size().
     */
    public int totalNumber;

    public List<BusinessItem> businessItems;
    public BusinessListAdapter businessAdapter;
    /**
     * True while the pending request is a load-more, false for a new search or refresh;
     * BusinessSubscriber uses it to choose which spinner to stop.
     */
    public boolean loadingMore = false;


    @BindView(R.id.xrv_product_recommend)
    RecyclerView xrv_product_recommend;

    @BindView(R.id.ll_user_splendid)
    LinearLayout ll_user_splendid;

    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement OnFragmentSearchListener; attaching to any other
        // context fails at once with a RuntimeException.
        if (context instanceof SearchConditionFragment.OnFragmentSearchListener) {
            listener = (SearchConditionFragment.OnFragmentSearchListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentSearchListener");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        keywords = new ArrayList<>();
        // The list must exist before initAdapter, because the adapter is created over it and
        // BusinessSubscriber later fills it.
        businessItems = new ArrayList<>();
        initRecyclerView();
        initAdapter(businessItems);
        loadRecommend();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug(TAG, "hidden " + hidden);
        if (!hidden) {
            Logger.debug(TAG, "content " + keyword);
        }
    }

    /**
     * 初始化Recommend
     */
    private void loadRecommend() {
        String cityId = AppConfigStore.getInstance(activity).getCityId();
        Double latitude = 0.0;
        Double longitude = 0.0;
        ApiRequests.getIndexSelected("v1", "indexselected", 1, 10, cityId, "1", latitude, longitude).subscribe(new BaseHttpResultSubscriber<V1IndexSelected>() {
            @Override
            public void onNext(V1IndexSelected homeRecommendItem) {
                // Returns quietly if the activity is gone, or if the response, its data or its
                // list is null or empty; the recommendation views are then left untouched.
                if (isActivityGone(SearchBusinessFragment.this.activity) || homeRecommendItem == null) {
                    return;
                }
                if (homeRecommendItem.data == null) {
                    return;
                }

                List<GoodsItem> list = homeRecommendItem.data.list;
                if (list == null || list.isEmpty()) {
                    return;
                }
                // 两列网格，去掉多出的一项
                if (list.size() % 2 == 1) {
                    list.remove(list.size() - 1);
                }
                // Two columns to suit the even item count, for example 7 items trimmed to 6 fill 3
                // rows; nested scrolling is off so the grid moves with its scrolling parent.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchBusinessFragment.this.activity, 2);
                xrv_product_recommend.setLayoutManager(gridLayoutManager);
                xrv_product_recommend.setNestedScrollingEnabled(false);
                ll_user_splendid.setVisibility(View.VISIBLE);
                xrv_product_recommend.setVisibility(View.VISIBLE);
                RecommendGoodsBinderAdapter recommendAdapterBinder = new RecommendGoodsBinderAdapter(SearchBusinessFragment.this.activity, list);
                xrv_product_recommend.setAdapter(recommendAdapterBinder);
                tv_recommend_title.setText(getString(R.string.tv_1));
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrvSearchResult.setLayoutManager(layoutManager);
        xrvSearchResult.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        xrvSearchResult.setRefreshProgressStyle(22);
        xrvSearchResult.setLoadingMoreProgressStyle(7);
        // Pulling down on the result list calls onRefresh here, and reaching its end calls
        // onLoadMore.
        xrvSearchResult.setLoadingListener(this);
    }

    /**
     * 初始化Adapter
     */
    public final void initAdapter(List<BusinessItem> businessList) {
        businessAdapter = new BusinessListAdapter(getActivity(), businessList);
        xrvSearchResult.setAdapter(businessAdapter);
    }

    /**
     * 搜索
     *
     * @param keyword   标题关键字
     */
    public void search(String keyword, List<String> keywords) {
        this.keyword = keyword;
        // Resetting loadingMore and pageNum makes BusinessSubscriber treat the response as a first
        // page and clear the previous results.
        loadingMore = false;
        pageNum = 1;
        loadData(keyword);
        AnalyticsUtils.reportPath("pages/other/search/index??keyword=" + keyword);
        AnalyticsUtils.trackSearch(activity, "41", keyword);
    }

    /**
     * 加载分页数据
     *
     * @param keyword 标题关键字
     */
    public final void loadData(String keyword) {
        // BusinessSubscriber hides this progress indicator again in onCompleted or onError.
        showProgress();
        BDLocation location=AppConfigStore.getInstance(getActivity()).getLocation();
        // When AppApplication.defaultCount is 2 and the stored home position has a positive
        // longitude, that position replaces the stored location for this query.
        if(AppApplication.defaultCount==2&&AppApplication.homePosData.longitude>0){
             location=new BDLocation();
            location.setLatitude(AppApplication.homePosData.latitude);
            location.setLongitude(AppApplication.homePosData.longitude);
        }

        // Asks for page pageNum with 10 items; the subscriber keeps this keyword, so a retry
        // repeats the same query.
        ApiRequests.searchBusinesses("v1", pageNum, 10, location.getLatitude(),location.getLongitude(), keyword).subscribe(new BusinessSubscriber(this, activity, keyword));
    }

    /**
     * 初始化热门搜索
     *
     * @param hotTags 热门关键字
     */
    public final void initHotTags(final List<String> hotTags) {
        tagFlowLayoutHot.setAdapter(new TagAdapter<String>(hotTags) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                View view = inflater.inflate(R.layout.text_search, tagFlowLayoutHot, false);
                ((TextView) view.findViewById(R.id.textBoutique)).setText(StringUtils.formatText(keyword));
                ImageView hotIV = (ImageView) view.findViewById(R.id.iv_search_hot);
                // Only the first three tags, at positions 0, 1 and 2, show the hot icon.
                if (position <= 2) {
                    hotIV.setVisibility(View.VISIBLE);
                } else {
                    hotIV.setVisibility(View.GONE);
                }
                return view;
            }
        });
        tagFlowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (listener != null) {
                    // Hands the tapped keyword to the host activity instead of searching here,
                    // then hides the soft keyboard.
                    listener.onKeywordSelected(hotTags.get(position));
                }
                KeyboardUtils.hideKeyboard(getActivity());
                return true;
            }
        });
    }

    @Override
    public void onRefresh() {
        Logger.debug(TAG, "onRefresh");
        // Same reset as search, reusing the last keyword and skipping the analytics calls.
        loadingMore = false;
        pageNum = 1;
        loadData(keyword);
    }

    @Override
    public void onLoadMore() {
        Logger.debug(TAG, "onLoadMore");
        loadingMore = true;
        // For example, if the server reported 25 results and pages of 10, 10 and 5 are loaded, the
        // size is 25, so no-more is shown and no request is sent.
        if (totalNumber == businessItems.size()) {
            xrvSearchResult.setNoMore(true);
            return;
        }
        loadData(keyword);
    }

    /**
     * 供同包的回调读取宿主Activity
     */
    Activity getHostActivity() {
        return activity;
    }

}
