/*
 * Runs a category screen: a top tab indicator over a ViewPager that holds one TypeListFragment2
 * per first-level category. requestProducts fetches the category list, and ProductsSubscriber
 * stores it in productsData and typeItems. On the first successful load, showSelectedTabs builds
 * the child fragments, the pager adapter and the indicator, and onCompleted then binds the current
 * page to the data. selectedFirstCid and currentPosition are shared state, kept in step by
 * setupTypeFragments, selectTypeFragment and onPageSelected. They drive the title text, the share
 * path and the analytics events.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.support.v4.app.FragmentPagerAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiRequests;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cache.BusinessCache;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsBusinessItem;
import com.bj.developer.lexueying.bean.response.V1HomeBusiness;
import com.bj.developer.lexueying.bean.response.V1Products;
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerFirstIndicator;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

public class TabTypeFragment2 extends BaseFragment implements
        ViewPagerFirstIndicator.PageChangeListener{
    public final static String TAG = TabTypeFragment2.class.getSimpleName();

    /**
     * Page size sent with every product search; requestProducts always asks for page 0.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.tvTopTypeTile)
    TextView tvTopTypeTile;

    @BindView(R.id.elMainType)
    EmptyLayout elMainType;

    @BindView(R.id.vpTypeData)
    ViewPager vpTypeData;

    @BindView(R.id.viewPagerFirstIndicator)
    ViewPagerFirstIndicator viewPagerFirstIndicator;

    // 展示分类列表数据的Fragment
    public FragmentPagerAdapter pagerAdapter;

    /**
     * One child per entry of typeItems, in the same order, so an index means the same category in
     * this list, in the pager and in typeItems.
     */
    public List<TypeListFragment2> typeFragments;

    /**
     * Set by ProductsSubscriber.onNext on every successful response, and handed to the current
     * page in onCompleted.
     */
    public V1Products.Data productsData;
    public List<V1Products.Data.Item> typeItems;

    // 用户选中的分类
    public String selectedFirstCid;
    /**
     * Read once in init and passed both to the product search and to every child fragment.
     */
    public String cityCode;
    /**
     * Index of the shown page in typeFragments and typeItems; it stays 0 until tabs are built or a
     * category is chosen.
     */
    public int currentPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_type2;
    }

    @Override
    public void init() {
        Logger.debug(TAG, "init");
        cityCode = AppConfigStore.getInstance(getActivity()).getCityId();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Closes any popups of the current page, so none stays open while this screen is hidden.
        refreshCurrentFragment();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        Logger.info(TAG, "分类界面可见");
        //统计分类页面客流
        AnalyticsUtils.trackEvent(context, "30");

        // No children exist before the first load finishes; only the current page is told it
        // became visible.
        if (typeFragments == null || typeFragments.isEmpty())
            return;
        typeFragments.get(currentPosition).onVisible();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug(TAG, "onPageSelected()_position..." + position);
        // Title, position and selected category id are all taken from typeItems at the new index,
        // and then the matching child and analytics are updated.
        tvTopTypeTile.setText(typeItems.get(position).firstCname);
        currentPosition = position;
        selectedFirstCid = typeItems.get(currentPosition).firstCid;
        TypeListFragment2 fragment = typeFragments.get(currentPosition);
        if (null != fragment)
            fragment.setSortType(currentPosition);
        reportTabEvent();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.ivMainSearch})
    public void btnIvMainSearch(View v) {
        Navigator.openSearch(context);
        // Popups of the current page are closed when search opens.
        refreshCurrentFragment();
    }

    @OnClick({R.id.iv_main_share})
    public void btnShare(View v) {
        String title = getString(R.string.main_type_share);
        // With no category selected the query value stays empty; with selectedFirstCid "2" the
        // path is "/pages/category/index?firstCid=2".
        DialogShareFragment.newInstance(title, title, TextUtils.isEmpty(selectedFirstCid) ?
                        "/pages/category/index?firstCid=" : "/pages/category/index?firstCid=" + selectedFirstCid, "",
                DialogShareFragment.ShareType.UMMIN)
                .show(getActivity().getFragmentManager(), "btnIvHotelShareRight");
    }

    /**
     * 获取全部商品标签
     */
    public final void requestProducts(String firstCid) {
        // Every call also refreshes the merchant cache through requestHomeBusiness. The argument
        // is sent as the search keyword, except when selectedFirstCid is "3", where it goes out as
        // aoiName and the keyword is null. Latitude and longitude come from the location stored in
        // AppConfigStore.
        showLoadingDialog();
        requestHomeBusiness();

        String aoiName = null;
        String gid = null;
        String keyword = firstCid;
        if ("3".equals(selectedFirstCid)) {
            aoiName = firstCid;
            keyword = null;
        }
        BDLocation bdLocation = AppConfigStore.getInstance(context).getLocation();
        int page = 0;
        ApiRequests.searchProducts("v2.1", "products",
                cityCode, selectedFirstCid, keyword, "", "", "", "", page, PAGE_SIZE, aoiName, gid,
                bdLocation.getLatitude(), bdLocation.getLongitude())
                .subscribe(new ProductsSubscriber(this, firstCid));
    }

    /**
     * Records the id first, so both branches see it. Once the child list exists, the matching page
     * is selected; otherwise the category list is requested, with aoiName as the request argument.
     */
    public void selectCategory(String firstCid, String aoiName, boolean bUpdata) {
        Logger.debug(TAG, "loadSelectedOneTypeData()_mFirstCid..." + firstCid);
        selectedFirstCid = firstCid;
        if (typeFragments != null && (typeFragments.size() >= 0)) {
            selectTypeFragment(selectedFirstCid, aoiName, bUpdata);
        } else {
            requestProducts(aoiName);
        }
    }

    /**
     * Only dismisses the current page's popups; it reloads nothing.
     */
    private void refreshCurrentFragment() {
        TypeListFragment2 fragment = getCurrentFragment();
        if (null != fragment) {
            fragment.dismissAllPopups();
        }
    }

    /**
     * True only when the current page reports isOnTop; false before any pages exist.
     */
    public boolean shouldRaiseLotteryIcon() {
        TypeListFragment2 fragment = getCurrentFragment();
        if (null != fragment) {
            return fragment.isOnTop();
        }
        return false;
    }


    /**
     * Returns null until setupTypeFragments has filled typeFragments.
     */
    public final TypeListFragment2 getCurrentFragment() {
        TypeListFragment2 currentFragment = null;
        if (typeFragments != null && typeFragments.size() > 0) {
            currentFragment = typeFragments.get(currentPosition);
        }
        return currentFragment;
    }


    public String getCategoryId() {
        return selectedFirstCid;
    }

    public void refresh() {
    }

    /**
     * A static nested class that reaches the fragment only through owner. keyword is the value the
     * request was made with, and it is reused both for a retry and as the selected child's filter.
     */
    public static class ProductsSubscriber extends BaseHttpResultSubscriber<V1Products> {

        private final TabTypeFragment2 owner;

        private final String keyword;

        public ProductsSubscriber(
                final TabTypeFragment2 fragment,
                final String keyword) {
            this.owner = fragment;
            this.keyword = keyword;
        }

        @Override
        public void onFailed(String errorCode, String errorMsg, Throwable e) {
            super.onFailed(errorCode, errorMsg, e);
            owner.dismissLoadingDialog();
            // Before any tabs exist, the whole screen shows an error with a retry. After that the
            // error goes only to the current page, so the built tabs stay.
            if (null == owner.typeFragments || owner.typeFragments.size() <= 0) {
                owner.showErrorState(errorCode, errorMsg, true, owner.elMainType,
                        new RetryListener(this));
            } else {
                TypeListFragment2 fragment = owner.typeFragments.get(owner.currentPosition);
                fragment.showError(errorCode, errorMsg);
            }
        }

        @Override
        public void onNext(V1Products v1IndexSelected) {
            Logger.debug(TAG, "getV1IndexSelected onNext");
            // Data is replaced on every response, but tabs are built only when none exist yet.
            // Later loads only refresh productsData for onCompleted.
            if (null != v1IndexSelected.data) {
                owner.productsData = v1IndexSelected.data;
                owner.typeItems = v1IndexSelected.data.list;
                if (null == owner.typeFragments
                        || owner.typeFragments.size() <= 0) {
                    owner.showSelectedTabs(keyword);
                }
            }

        }

        @Override
        public void onCompleted() {
            Logger.debug(TAG, "getV1Products onCompleted");
            // Shows the content, then hands the current page the latest data, its position and the
            // pager. Nothing is bound when no pages were built.
            owner.elMainType.showContent();
            owner.dismissLoadingDialog();
            if (null == owner.typeFragments || owner.typeFragments.isEmpty()) {
                return;
            }
            TypeListFragment2 fragment = owner.typeFragments.get(owner.currentPosition);
            fragment.bindViewPager(owner.productsData, owner.currentPosition,
                    owner.vpTypeData);
        }

    }

    /**
     * Puts the empty layout back into its loading state and repeats the request with the keyword
     * of the request that failed.
     */
    public static class RetryListener implements EmptyLayout.OnRetryListener {

        private final ProductsSubscriber subscriber;

        public RetryListener(final ProductsSubscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onRetry() {
            subscriber.owner.elMainType.showLoading(
                    R.string.listview_loading, R.drawable.progressbar, false);
            subscriber.owner.requestProducts(subscriber.keyword);
        }

    }

    /**
     * Does nothing until typeItems has been set. The page listener is removed while the indicator
     * is configured and attached again at the end, so no page change raised during setup reaches
     * onPageSelected.
     */
    public final void showSelectedTabs(String keyword) {
        Logger.debug(TAG, "displayLoadSelectedData()_viewPagerFirstIndicator..."
                + viewPagerFirstIndicator);
        if (null == typeItems) {
            return;
        }
        setupTypeFragments(keyword);

        viewPagerFirstIndicator.setOnPageChangeListener(null);
        // At most five tabs are visible at once: eight categories show 5, three show 3.
        if (typeItems.size() > 5) {
            viewPagerFirstIndicator.setVisibleTabCount(5);
        } else {
            viewPagerFirstIndicator.setVisibleTabCount(typeItems.size());
        }
        viewPagerFirstIndicator.setTabItemTitles(typeItems);
        viewPagerFirstIndicator.setupWithViewPager(vpTypeData, currentPosition, typeItems, false);
        viewPagerFirstIndicator.setOnPageChangeListener(this);

    }

    /**
     * The adapter reads typeFragments on each call. destroyItem is left empty and the offscreen
     * limit equals the page count, so every page is created once and kept.
     */
    private void setupPagerAdapter() {
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return typeFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return typeFragments.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 不销毁Fragment，保留其状态
            }
        };

        vpTypeData.setAdapter(pagerAdapter);
        vpTypeData.setOffscreenPageLimit(typeFragments.size());
    }


    private void reportTabEvent() {
        // Ids "1" to "5" each send their own event; an empty id or any other id sends nothing.
        if (TextUtils.isEmpty(selectedFirstCid)) {
            return;
        }
        switch (selectedFirstCid) {
            case "1":
                AnalyticsUtils.trackEvent(context, "33");
                break;
            case "2":
                AnalyticsUtils.trackEvent(context, "32");
                break;
            case "3":
                AnalyticsUtils.trackEvent(context, "34");
                break;
            case "4":
                AnalyticsUtils.trackEvent(context, "35");
                break;
            case "5":
                AnalyticsUtils.trackEvent(context, "31");
                break;

            default:
                break;
        }
    }

    /**
     * Creates one child per category item. The item whose firstCid equals selectedFirstCid is
     * marked selected, becomes currentPosition, sets the title and alone gets keyword as its
     * filter. Index 0 sets position and title first as a default, and a later match overrides it.
     * Example: with selectedFirstCid "3" at index 2, position is 2. With an empty id, position is
     * 0 and child 0 is selected. With an id that matches nothing, position is 0 and no child is
     * selected.
     */
    public void setupTypeFragments(String keyword) {
        if (null == typeFragments) {
            typeFragments = new ArrayList<>();
        }
        for (int i = 0; i < typeItems.size(); i++) {
            boolean isSelected = false;
            String filter = null;
            if (!TextUtils.isEmpty(selectedFirstCid) && selectedFirstCid.equals(typeItems.get(i).firstCid)) {
                isSelected = true;
                currentPosition = i;
                tvTopTypeTile.setText(typeItems.get(i).firstCname);
                filter = keyword;
            } else if (i == 0) {
                currentPosition = i;
                tvTopTypeTile.setText(typeItems.get(i).firstCname);
                if (TextUtils.isEmpty(selectedFirstCid)) {
                    isSelected = true;
                }
            }

            typeFragments.add(TypeListFragment2
                    .newInstanceWithItem(typeItems.get(i).firstCid, typeItems.get(i).firstCname,
                            typeItems.get(i), cityCode, filter, isSelected));
        }
        // The adapter is built only the first time, then the pager moves to the chosen page.
        if (null == pagerAdapter) {
            setupPagerAdapter();
        }
        vpTypeData.setCurrentItem(currentPosition);

        Logger.debug(TAG, "setFragmentTypes()_curFirstPosition..." + currentPosition);
    }

    /**
     * Finds the first child with this firstCid, makes it current, sets the title and passes key to
     * it as the sub-category. updateSubCategory runs only when bUpdata is true and the child
     * already holds a non-empty list. If nothing matches, the pager just goes back to the
     * unchanged currentPosition.
     */
    public final void selectTypeFragment(String firstCid, String key, boolean bUpdata) {
        if (null == typeFragments) {
            return;
        }
        for (int pos = 0; pos < typeFragments.size(); pos++) {
            TypeListFragment2 fragmentItem = typeFragments.get(pos);

            if (!TextUtils.isEmpty(firstCid) && firstCid.equals(fragmentItem.getFirstCid())) {
                currentPosition = pos;
                // typeItems is indexed with the fragment position, which relies on both lists
                // having the same order.
                String name = typeItems.get(pos).firstCname;
                tvTopTypeTile.setText(name);
                fragmentItem.setSortTypeWithSubCategory(currentPosition, key);
                V1Products.Data data = fragmentItem.getListData();
                Logger.debug(TAG, "onPageSelected()_data..." + data);
                if (null != data) {
                    if (null != data.list && !data.list.isEmpty() && bUpdata) {
                        fragmentItem.updateSubCategory(key, true);
                    }
                }
                break;
            }
        }
        vpTypeData.setCurrentItem(currentPosition);
    }

    /**
     * Fetches the first 20 merchants near the stored location. The cache is replaced only by a
     * non-empty list, so an empty or failed response keeps the previous cached items.
     */
    public final void requestHomeBusiness() {
        BDLocation bdLocation = AppConfigStore.getInstance(context).getLocation();
        ApiRequests.getHomeBusiness("v1", 1, 20, bdLocation.getLatitude(), bdLocation.getLongitude())
                .subscribe(new BaseHttpResultSubscriber<V1HomeBusiness>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(V1HomeBusiness v1HomeBusiness) {
                        if (v1HomeBusiness != null) {
                            if (v1HomeBusiness.data != null) {
                                List<GoodsBusinessItem> list = v1HomeBusiness.data.list;
                                if (list != null && list.size() > 0) {
                                    // 缓存商家列表
                                    BusinessCache.getInstance().items = v1HomeBusiness.data.list;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg, Throwable e) {
                        super.onFailed(errorCode, errorMsg, e);
                    }
                });
    }
}
