/*
 * Shows the user's orders as a swipeable set of tabs. initData builds five title strings, one
 * OrderListFragment per title and the tab indicator, then attaches a FragmentPagerAdapter to the
 * ViewPager and links the indicator to it. onDataReady sets the screen title, shows the search
 * button and reads the "orderType" intent extra. setupViewPager uses orderType to pick the
 * starting page, so the value the field holds when setupViewPager runs decides which tab opens.
 * Back and search clicks arrive through the generated ButterKnife binding.
 */
package com.bj.developer.lexueying.ui.model.order;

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

import app.util2.Navigator;
import app.util2.AnalyticsUtils;

/**
 * 我的订单
 */
public class MyOrderActivity extends AppBaseSlideFragmentActivity {
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.indicatorOrderMy)
    ViewPagerIndicator indicatorOrderMy;
    @BindView(R.id.vpOrderMy)
    ViewPager vpOrderMy;
    /**
     * tabTitles and fragments are parallel lists: fragment i is built from title i, and both the
     * adapter and the indicator rely on that pairing.
     */
    public List<String> tabTitles;
    public List<OrderListFragment> fragments;
    public static final int MAX_TABS = 3;
    public static final int DEFAULT_TAB = 1;
    public static final int VISIBLE_TAB_COUNT = 3;
    public FragmentPagerAdapter pagerAdapter;
    @BindView(R.id.ll_comment_right)
    LinearLayout ll_comment_right;
    @BindView(R.id.ivMainSearch)
    ImageView ivMainSearch;
    /**
     * Page index to open on; 0 means the first tab and takes the plain setup path.
     */
    public int orderType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_my;
    }

    @Override
    public void initData() {
        // Tabs must be built before the pager, because the adapter and the offscreen limit read
        // the fragments list.
        super.initData();
        initTabs();
        setupViewPager();
    }


    @Override
    public void onDataReady() {
        super.onDataReady();
        AnalyticsUtils.trackEvent(this,"120");

        // The current field value is the default, so a missing extra keeps whatever orderType
        // already holds (0 for a fresh activity).
        orderType = getIntent().getIntExtra("orderType", orderType);

        tvCommonTitle.setText(getString(R.string.order_my));
        ll_comment_right.setVisibility(View.VISIBLE);
        ivMainSearch.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view){
        finish();
    }

    @OnClick(R.id.ivMainSearch)
    public void btnIvMainSearch(View view) {
        Navigator.openSearchOrderList(this);
    }

    private void initTabs() {
        if (tabTitles != null) {
            tabTitles.clear();
        }

        // Five titles in tab order; each one is also passed to its fragment through newInstance.
        tabTitles = Arrays.asList(getString(R.string.order_all),//全部
                getString(R.string.order_unpayed),//未支付
                getString(R.string.order_state2),
                getString(R.string.order_state3),
                getString(R.string.order_state4));
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        // One fragment per title, so fragments.size() equals the tab count (5 here).
        for (int i = 0; i < tabTitles.size(); i++) {
            fragments.add(OrderListFragment.newInstance(tabTitles.get(i)));
        }



        indicatorOrderMy.setShowLine(true);
        // A count of 5 matches the five titles, so every tab fits in the indicator at once.
        indicatorOrderMy.setVisibleTabCount(5);
        indicatorOrderMy.setTabItemTitles(tabTitles);
    }

    private void setupViewPager() {
        // getCount and getItem read the fragments list at call time, so valid positions run from 0
        // to fragments.size() - 1.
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
        // The limit equals the page count, so once created every page stays alive and switching
        // tabs does not rebuild them.
        vpOrderMy.setOffscreenPageLimit(fragments.size());
        vpOrderMy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reports event "121" on every page change, with no page index attached.
                AnalyticsUtils.trackEvent(MyOrderActivity.this,"121");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A non-zero orderType moves both pager and indicator to that index. For example,
        // orderType 2 opens the third tab, order_state2. Otherwise the indicator starts at 0,
        // which is already the pager's position.
        if (orderType != 0) {
            vpOrderMy.setCurrentItem(orderType);
            indicatorOrderMy.setupWithViewPager(vpOrderMy, orderType);
        } else {
            indicatorOrderMy.setupWithViewPager(vpOrderMy, 0);
        }
    }

}
