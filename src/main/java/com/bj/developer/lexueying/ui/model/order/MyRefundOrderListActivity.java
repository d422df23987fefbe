/*
 * Shows the user's refund orders with the same layout and pager pattern as the order list. It
 * builds three titles and one OrderListRefundFragment per title. The indicator is sized to the tab
 * count and always starts on the first tab. Only the screen title and the back button are wired;
 * no intent extra or analytics is read or sent here.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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

/**
 * 我的退款订单
 */
public class MyRefundOrderListActivity extends AppBaseSlideFragmentActivity {
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.indicatorOrderMy)
    ViewPagerIndicator indicatorOrderMy;
    @BindView(R.id.vpOrderMy)
    ViewPager vpOrderMy;
    /**
     * Parallel lists: fragment i is created from title i, and the adapter and indicator depend on
     * that pairing.
     */
    public List<String> tabTitles;
    public List<OrderListRefundFragment> fragments;
    public FragmentPagerAdapter pagerAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_my;
    }

    @Override
    public void initData() {
        super.initData();
        // Tabs come before the pager because the adapter and the offscreen limit read the
        // fragments list.
        initTabs();
        setupViewPager();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        tvCommonTitle.setText(getString(R.string.order_my_refund));
    }


    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    private void initTabs() {
        if (tabTitles != null) {
            tabTitles.clear();
        }

        // Three titles, in tab order; each is also handed to its fragment.
        tabTitles = Arrays.asList(getString(R.string.order_rebate_a),
                getString(R.string.order_rebate_b),
                getString(R.string.order_rebate_c));
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        for (int i = 0; i < tabTitles.size(); i++) {
            fragments.add(OrderListRefundFragment.newInstance(tabTitles.get(i)));
        }
        indicatorOrderMy.setShowLine(true);
        // The visible count follows the list size (3), so every tab fits on screen.
        indicatorOrderMy.setVisibleTabCount(tabTitles.size());
        indicatorOrderMy.setTabItemTitles(tabTitles);
    }

    private void setupViewPager() {
        // getCount and getItem read the fragments list at call time, giving positions 0 to 2 here.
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
        // The limit equals the page count, so all three pages stay alive after first creation.
        vpOrderMy.setOffscreenPageLimit(fragments.size());
        // The listener's callbacks are all empty, so page changes trigger nothing here.
        vpOrderMy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The screen always opens on the first tab; no intent value changes the start page.
        indicatorOrderMy.setupWithViewPager(vpOrderMy, 0);


    }
}
