/*
 * Shows two order lists as tabs, each a BusinessOrderListFragment, in a ViewPager driven by a
 * ViewPagerIndicator. initPage runs first: it reads an intent extra to pick the starting tab, then
 * builds titles and fragments in initTabs. Only after that does initViewPager create the adapter
 * that reads them. onDataReady later fills the title bar and shows the search icon. The search
 * button passes currentPage on to the business search screen.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.support.v4.app.FragmentPagerAdapter;

import log.Logger;

import app.util2.Navigator;
import app.util2.AnalyticsUtils;

/**
 * 试听订单
 */
public class BusinnessOrderListActivity extends AppBaseSlideFragmentActivity {
    /**
     * Starts at 0, or at 1 when the extra is "2", and is used as the first pager index. Scrolling
     * overwrites it with position + 1, and the search button forwards it.
     */
    public int currentPage;
    public FragmentPagerAdapter pagerAdapter;
    public List<String> tabTitles;
    public List<BusinessOrderListFragment> fragments;
    @BindView(R.id.ivMainSearch)
    ImageView ivMainSearch;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.indicatorOrderMy)
    ViewPagerIndicator indicatorOrderMy;
    @BindView(R.id.vpOrderMy)
    ViewPager vpOrderMy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_businness_list;
    }

    @Override
    public void initPage() {
        super.initPage();
        if (getIntent() != null) {
            // Only the exact string "2" selects the second tab; a missing extra gives null and
            // keeps tab 0.
            final String param = getIntent().getStringExtra("useBtnUrlParam");
            if ("2".equals(param)) {
                currentPage = 1;
            }
        }
        // initTabs must run before initViewPager, because the adapter and the offscreen limit both
        // read the fragments list.
        initTabs();
        initViewPager();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        Logger.log("BusinnessOrderListActivity", "试听订单界面创建啦");
        tvCommonTitle.setText(getString(R.string.tv_businessorder));
        ((LinearLayout) findViewById(R.id.ll_comment_right)).setVisibility(View.VISIBLE);
        ivMainSearch.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @OnClick(R.id.ivMainSearch)
    public void btnIvMainSearch(View view) {
        Navigator.openBusinessSearch(this, currentPage);
    }

    private void initViewPager() {
        // The adapter serves the prebuilt fragment list instead of creating a fragment for each
        // position.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        vpOrderMy.setAdapter(pagerAdapter);
        // The offscreen limit equals the fragment count (2 here), so both tabs stay alive when the
        // user switches between them.
        vpOrderMy.setOffscreenPageLimit(fragments.size());
        vpOrderMy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a page is being dragged this stores position plus one; for example,
                // scrolling on the first tab (position 0) stores 1.
                currentPage = position + 1;
            }

            @Override
            public void onPageSelected(int position) {
                AnalyticsUtils.trackEvent(BusinnessOrderListActivity.this, "121");
            }
        });

        // A nonzero currentPage (only 1 is possible here) selects that tab in both the pager and
        // the indicator. Otherwise the indicator starts at tab 0.
        if (currentPage != 0) {
            vpOrderMy.setCurrentItem(currentPage);
            indicatorOrderMy.setupWithViewPager(vpOrderMy, currentPage);
        } else {
            indicatorOrderMy.setupWithViewPager(vpOrderMy, 0);
        }
    }

    private void initTabs() {
        if (tabTitles != null) {
            tabTitles.clear();
        }
        // Two titles come from string resources, and the fragment list built below has one entry
        // per title.
        tabTitles = Arrays.asList(getString(R.string.tv_businness_orderl1), getString(R.string.tv_businness_orderl2));
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        for (int i = 0; i < tabTitles.size(); i++) {
            // Each fragment is a new instance created with its tab title as the argument.
            fragments.add(BusinessOrderListFragment.newInstance(tabTitles.get(i)));
        }
        indicatorOrderMy.setShowLine(true);
        indicatorOrderMy.setVisibleTabCount(2);
        indicatorOrderMy.setTabItemTitles(tabTitles);
    }
}
