/*
 * Shows one category's products as a paged, pull-to-refresh list and keeps the goods list, page
 * counter and total count in step with each server reply. initData reads the category id and name
 * from the arguments, then sets up the list view and an adapter built over that same goodsList.
 * onRefresh, onLoadMore, loadIfEmpty, reloadWithArgs and the error retry all go through
 * requestProducts. Its ProductSubscriber merges the matching category's products into goodsList in
 * onNext, then settles the loading indicator and the empty or content view in onCompleted. Query
 * arguments must be stored through setQueryArgs first, because onRefresh and onLoadMore read the
 * fields.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.adapter.MainFirstBoutiqueAdatper;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1Products;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import api.ApiRequests;

import app.divider.DividerItemDecoration;

import app.util2.DeviceUtils;

import base.BaseFragment;

import log.Logger;

import rx.Subscriber;

/**
 * The fragment is itself the list's loading listener, so pull-down and reaching the end arrive
 * here as onRefresh and onLoadMore.
 */
public class TypeListFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Page size sent with every request; onLoadMore decides when to stop from the server's total,
     * not from this size.
     */
    public static final int PAGE_SIZE = 10;
    public static final String ARG_FIRST_CID = "argument_firstCid";
    public static final String ARG_FIRST_CNAME = "argument_firstCName";
    public static final String TAG = TypeListFragment.class.getSimpleName();
    @BindView(R.id.elTypeListContains)
    EmptyLayout elTypeListContains;

    @BindView(R.id.xrvTypeList)
    XRecyclerView xrvTypeList;
    @BindView(R.id.ivToTop)
    ImageView ivToTop;
    /**
     * One-based page index read by requestProducts at call time; refresh, reload and loadIfEmpty
     * reset it to 1, and only onLoadMore increments it, just before its request.
     */
    public int pageNo = 1;
    /**
     * Tells ProductSubscriber whether a reply answers a load-more or a refresh, which picks
     * loadMoreComplete versus refreshComplete and whether an empty page ends paging.
     */
    public boolean isLoadingMore = false;
    /**
     * Total item count from the server; onLoadMore stops paging once goodsList reaches exactly
     * this size.
     */
    public int totalCount;
    /**
     * Backing list handed to the adapter; a page-1 reply replaces its contents and later pages
     * append to it.
     */
    public List<GoodsItem> goodsList;
    public MainFirstBoutiqueAdatper adapter;
    /**
     * Category id sent with each request and also compared in onNext to pick the matching entry
     * from the reply.
     */
    public String firstCid;
    // first category name passed in the arguments
    public String extraParam;
    /**
     * Query arguments held for onRefresh and onLoadMore, which pass them unchanged to
     * requestProducts; setQueryArgs is their only writer.
     */
    public String queryParam3;
    public String queryParam4;

    public String queryParam5;
    public String queryParam6;
    public String queryParam7;
    public String queryParam1;

    /**
     * Holds only what setProductsData was last given; replies to this fragment's own requests
     * don't update it.
     */
    public V1Products.Data productsData;

    public TypeListFragment() {
    }

    /**
     * Puts both values in the arguments bundle so initData can read them back, including after the
     * fragment is recreated.
     */
    public static TypeListFragment newInstance2(String firstCid, String firstCName) {
        Logger.d(TAG, "newInstance()");
        Bundle args = new Bundle();
        args.putString(ARG_FIRST_CID, firstCid);
        args.putString(ARG_FIRST_CNAME, firstCName);
        TypeListFragment fragment = new TypeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_type_list;
    }

    /**
     * goodsList is created before setupAdapter, which builds the adapter over this list; without
     * arguments, firstCid and extraParam stay null.
     */
    @Override
    public void initData() {
        Logger.d(TAG, "init()");
        Bundle args = getArguments();
        goodsList = new ArrayList<>();
        if (args != null) {
            firstCid = args.getString(ARG_FIRST_CID);
            extraParam = args.getString(ARG_FIRST_CNAME);
            Logger.d(TAG, "init()...mFirstCid" + firstCid + ",mDatas..." + goodsList);
        }
        setupRecyclerView();
        setupAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(TAG, "onAttach()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(TAG, "onDetach()");
    }

    /**
     * Tapping the button scrolls to the top and may also ask a parent tab fragment to reload.
     */
    @OnClick({R.id.ivToTop})
    public void btnIvToTop(View view) {
        scrollToTop();
    }

    /**
     * Stops the adapter's countdowns; the null check covers the case where no adapter was ever
     * created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) adapter.cancelCountDowns();
    }

    private void setupAdapter() {
        adapter = new MainFirstBoutiqueAdatper(getActivity(), goodsList, "37");
        xrvTypeList.setAdapter(adapter);
    }

    private void setupRecyclerView() {
        // 0.为这个RecyclerView设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xrvTypeList.setLayoutManager(layoutManager);
        xrvTypeList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        xrvTypeList.setLoadingListener(this);
        xrvTypeList.setRefreshProgressStyle(22);
        xrvTypeList.setLoadingMoreProgressStyle(7);
        xrvTypeList.setLoadingMoreEnabled(true);
        xrvTypeList.setPullRefreshEnabled(true);
        // On every scroll event the to-top button is shown or hidden from the estimated offset
        // given by getScrollOffset.
        xrvTypeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int scrollY = getScrollOffset();
                // show the "to top" button once scrolled past four screens
                if (scrollY > DeviceUtils.getScreenHeight(getActivity()) * 4) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
                Logger.d(getLogTag(), "OnScrollListener scollY..." + scrollY);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fresco's image pipeline is paused while the list is dragged or flung and resumed
                // once it comes to rest, so image work waits until scrolling stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }
        });
    }

    /**
     * Besides the smooth scroll, a parent that is a TabTypeFragment is asked to reload; with any
     * other parent only the scroll happens.
     */
    private void scrollToTop() {
        xrvTypeList.smoothScrollToPosition(0);
        if (getParentFragment() instanceof TabTypeFragment) {
            ((TabTypeFragment) getParentFragment()).onReloadRequested();
        }
    }

    private void notifyAdapterChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Estimates the offset as first visible position times that row's height minus its top, which
     * assumes every row has the same height; position 3, height 200 and top -50 give 3*200+50 =
     * 650.
     */
    public int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) xrvTypeList.getLayoutManager();
        int lastPosition = layoutManager.findFirstVisibleItemPosition();
        View v = layoutManager.findViewByPosition(lastPosition);
        return lastPosition * v.getHeight() - v.getTop();
    }

    /**
     * With totalCount 23 and 20 items loaded, pageNo goes from 2 to 3 and a request follows; with
     * all 23 loaded, no-more is set instead and no request is made.
     */
    @Override
    public void onLoadMore() {
        Logger.d(TAG, "onLoadMore");
        isLoadingMore = true;
        if (totalCount == goodsList.size()) {
            xrvTypeList.setNoMore(true);
        } else {
            pageNo++;
            requestProducts(queryParam1, firstCid, queryParam3, queryParam4, queryParam5, queryParam6, queryParam7);
        }
    }

    /**
     * Starting again from page 1 makes onNext clear goodsList before adding, and clearing no-more
     * lets load-more work again after an earlier end.
     */
    @Override
    public void onRefresh() {
        Logger.d(TAG, "onRefresh");
        isLoadingMore = false;
        pageNo = 1;
        requestProducts(queryParam1, firstCid, queryParam3, queryParam4, queryParam5, queryParam6, queryParam7);
        xrvTypeList.setNoMore(false);
    }

    // requests the current page; the result is handled by ProductSubscriber
    public final void requestProducts(String queryParam1,
                                      String firstCid,
                                      String queryParam3,
                                      String queryParam4,
                                      String queryParam5,
                                      String queryParam6,
                                      String queryParam7
    ) {
        // pageNo is read here, so callers set it first; the same arguments are kept in the
        // subscriber so a retry can repeat this exact query.
        ApiRequests.searchProducts("v1", "products"
                , queryParam1
                , firstCid
                , queryParam3
                , queryParam4
                , queryParam5
                , queryParam6
                , queryParam7,
                pageNo, PAGE_SIZE, null, null, 0D, 0D)
                .subscribe(new ProductSubscriber(TypeListFragment.this,
                        queryParam1, firstCid, queryParam3,
                        queryParam4,
                        queryParam5,
                        queryParam6,
                        queryParam7));
    }

    public String getFirstCName() {
        return extraParam;
    }

    public V1Products.Data getProductsData() {
        return productsData;
    }

    /**
     * Must run before any onRefresh or onLoadMore that should use new arguments, since those read
     * only these fields.
     */
    public final void setQueryArgs(String queryParam1,
                                   String firstCid,
                                   String queryParam3,
                                   String queryParam4,
                                   String queryParam5,
                                   String queryParam6,
                                   String queryParam7
    ) {
        this.queryParam1 = queryParam1;
        this.firstCid = firstCid;
        this.queryParam3 = queryParam3;
        this.queryParam4 = queryParam4;
        this.queryParam5 = queryParam5;
        this.queryParam6 = queryParam6;
        this.queryParam7 = queryParam7;
    }

    /**
     * Does nothing once goodsList holds items, so only the first call on an empty list fetches;
     * that call shows the loading view, starts at page 1 and stores the arguments for later
     * paging.
     */
    public void loadIfEmpty(String queryParam1,
                            String firstCid,
                            String queryParam3,
                            String queryParam4,
                            String queryParam5,
                            String queryParam6,
                            String queryParam7
    ) {
        if (goodsList == null || goodsList.size() == 0) {
            pageNo = 1;
            showLoading();
            setQueryArgs(queryParam1,
                    firstCid,
                    queryParam3,
                    queryParam4,
                    queryParam5,
                    queryParam6,
                    queryParam7
            );
            requestProducts(queryParam1,
                    firstCid,
                    queryParam3,
                    queryParam4,
                    queryParam5,
                    queryParam6,
                    queryParam7
            );
        }
    }

    /**
     * Replaces goodsList with the products of the entry at firstCidSelectedPos, which must be a
     * valid index whenever data.list is non-empty; a null data or empty list leaves goodsList
     * empty, and totalCount changes only when pageInfo is present.
     */
    public void setProductsData(V1Products.Data data, int firstCidSelectedPos) {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        goodsList.clear();
        productsData = data;
        if (productsData != null) {
            if (productsData.list != null
                    && productsData.list.size() > 0) {
                goodsList.addAll(productsData.list.get(firstCidSelectedPos).products);
            }
            if (productsData.pageInfo != null) {
                totalCount = productsData.pageInfo.totalNumber;
            }
        }
        notifyAdapterChanged();
        Logger.d(TAG, "setV1ProductsData()_mGoodsListAdatper..." + adapter);
    }

    /**
     * The arguments and pageNo are set before the list's refresh is called, because onRefresh
     * reads the stored fields rather than these parameters.
     */
    public void reloadWithArgs(String queryParam1,
                               String firstCid,
                               String queryParam3,
                               String queryParam4,
                               String queryParam5,
                               String queryParam6,
                               String queryParam7
    ) {
        scrollToTop();
        pageNo = 1;
        setQueryArgs(queryParam1,
                firstCid,
                queryParam3,
                queryParam4,
                queryParam5,
                queryParam6,
                queryParam7
        );
        xrvTypeList.refresh();
    }

    public String getFirstCid() {
        return firstCid;
    }

    /**
     * Handles one request's reply and keeps the query arguments it was created with, so
     * RetryListener can resend the same query after an error; as a static class it reaches the
     * fragment only through its held reference and the static accessors below.
     */
    private static class ProductSubscriber extends Subscriber<V1Products> {

        private final TypeListFragment fragment;

        private final String queryParam1;
        private final String firstCid;
        private final String queryParam3;
        private final String queryParam4;
        private final String queryParam5;
        private final String queryParam6;
        private final String queryParam7;

        ProductSubscriber(TypeListFragment fragment,
                          String queryParam1,
                          String firstCid,
                          String queryParam3,
                          String queryParam4,
                          String queryParam5,
                          String queryParam6,
                          String queryParam7) {
            this.fragment = fragment;
            this.firstCid = firstCid;
            this.queryParam3 = queryParam3;
            this.queryParam4 = queryParam4;
            this.queryParam5 = queryParam5;
            this.queryParam6 = queryParam6;
            this.queryParam7 = queryParam7;

            this.queryParam1 = queryParam1;
        }

        /**
         * Only entries whose firstCid equals the fragment's current firstCid are used, and page 1
         * clears goodsList first. Example: a load-more for page 3 that returns no products first
         * sets totalCount from pageInfo, then lowers it to the current size, say 20, so the next
         * onLoadMore sees 20 == 20 and sets no-more.
         */
        @Override
        public void onNext(final V1Products productsResp) {
            Logger.d(getLogTag(), "getV1-1IndexSelected onNext");
            if (productsResp.data != null && productsResp.data.list != null) {
                for (int i = 0; i < productsResp.data.list.size(); i++) {
                    if (productsResp.data.list.get(i).firstCid.equals(getFirstCidFrom(fragment))){
                        if (TypeListFragment.getPageNo(fragment) == 1) {
                            if (getGoodsList(fragment) == null) {
                                setGoodsList(fragment, new ArrayList<GoodsItem>());
                            }
                            getGoodsList(fragment).clear();
                        }
                        List<GoodsItem> goodsItems = productsResp.data.list.get(i).products;
                        getGoodsList(fragment).addAll(goodsItems);
                        setTotalCount(fragment, productsResp.data.pageInfo.totalNumber);
                        // an empty page while loading more ends paging at the current size
                        if (isLoadingMore(fragment) && (goodsItems == null || goodsItems.size() <= 0))
                            setTotalCount(fragment, getGoodsList(fragment).size());
                    }
                }

            }
        }

        /**
         * Runs after onNext and stops whichever indicator isLoadingMore names, then shows the
         * empty view when no goods are held, otherwise the content, and redraws the adapter.
         */
        @Override
        public void onCompleted() {
            Logger.d(getLogTag(), "getV1-1Products onCompleted");
            fragment.hideLoading();
            if (isLoadingMore(fragment)) {
                fragment.xrvTypeList.loadMoreComplete();
            } else {
                fragment.xrvTypeList.refreshComplete();
            }
            if (getGoodsList(fragment).isEmpty()) {
                fragment.elTypeListContains.showEmpty(R.string.no_product_list, R.mipmap.icon_img_null_new, true);
            } else {
                fragment.elTypeListContains.showContent();
            }
            Logger.d(getLogTag(), "mGoodsListAdatper..." + getAdapter(fragment));
            if (getAdapter(fragment) != null) getAdapter(fragment).notifyDataSetChanged();
        }

        /**
         * goodsList is left as it was, and the error view's retry is tied to this subscriber's
         * arguments; pageNo keeps any increment made by onLoadMore, so a retry asks for that same
         * page.
         */
        @Override
        public void onError(Throwable e) {
            fragment.hideLoading();
            if (isLoadingMore(this.fragment)) {
                fragment.xrvTypeList.loadMoreComplete();
            } else {
                fragment.xrvTypeList.refreshComplete();
            }
            fragment.elTypeListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new RetryListener(this));
        }
    }

    /**
     * Shows the loading view and resends the failed subscriber's query with the fragment's current
     * pageNo, which creates a new subscriber.
     */
    private static class RetryListener implements EmptyLayout.OnRetryListener {
        private final ProductSubscriber subscriber;

        RetryListener(ProductSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onRetry() {
            subscriber.fragment.elTypeListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
            requestProductsFor(subscriber.fragment, subscriber.queryParam1, subscriber.firstCid, subscriber.queryParam3, subscriber.queryParam4,
                    subscriber.queryParam5, subscriber.queryParam6, subscriber.queryParam7
            );
        }
    }

    /**
     * The static helpers from here on give the nested static classes access to the fragment; most
     * of them read or write a single field.
     */
    public static String getLogTag() {
        return TAG;
    }

    public static boolean isLoadingMore(TypeListFragment fragment) {
        return fragment.isLoadingMore;
    }

    public static List<GoodsItem> getGoodsList(TypeListFragment fragment) {
        return fragment.goodsList;
    }

    public static List<GoodsItem> setGoodsList(TypeListFragment fragment, List<GoodsItem> goodsItems) {
        return fragment.goodsList = goodsItems;
    }

    public static MainFirstBoutiqueAdatper getAdapter(TypeListFragment fragment) {
        return fragment.adapter;
    }

    public static void requestProductsFor(TypeListFragment fragment, String queryParam1, String firstCid,
                                          String queryParam3, String queryParam4, String queryParam5,
                                          String queryParam6, String queryParam7
    ) {
        fragment.requestProducts(queryParam1, firstCid, queryParam3, queryParam4, queryParam5, queryParam6, queryParam7);
    }

    public static String getFirstCidFrom(TypeListFragment fragment) {
        return fragment.firstCid;
    }

    public static int getPageNo(TypeListFragment fragment) {
        return fragment.pageNo;
    }

    public static int setTotalCount(TypeListFragment fragment, int totalCount) {
        return fragment.totalCount = totalCount;
    }
}
