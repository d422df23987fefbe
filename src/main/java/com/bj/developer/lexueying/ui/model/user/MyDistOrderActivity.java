/*
 * Shows a DistProductListFragment tab and a DistOrderListFragment tab in a pager, reusing the
 * coupon screen's layout and its view ids. initData builds the pager from these two fixed
 * fragments. onDataReady sets the title text and turns on the indicator line, and the back button
 * finishes the screen.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.model.user.fragment.DistOrderListFragment;
import com.bj.developer.lexueying.ui.model.user.fragment.DistProductListFragment;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import app.adapter2.TabPagerAdapter;
import base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDistOrderActivity extends AppBaseSlideFragmentActivity {
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.indicatorOrderMy)
    ViewPagerIndicator indicatorOrderMy;
    @BindView(R.id.vp_coupon)
    ViewPager vp_coupon;
    public List<String> tabTitles;
    public List<BaseFragment> fragments;
    public TabPagerAdapter pagerAdapter;
    @BindView(R.id.rl_coupon_bind)
    RelativeLayout rl_coupon_bind;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    private void initViewPager() {
        // Titles and fragments are passed side by side to the adapter, so their orders must match:
        // dist_tv2 labels DistProductListFragment at index 0, and dist_tv1 labels
        // DistOrderListFragment at index 1.
        tabTitles = Arrays.asList(getString(R.string.dist_tv2), getString(R.string.dist_tv1 ));
        fragments = new ArrayList<>();
        fragments.add(DistProductListFragment.newInstance());
        fragments.add(DistOrderListFragment.newInstance());
        indicatorOrderMy.setVisibleTabCount(2);
        indicatorOrderMy.setTabItemTitles(tabTitles);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vp_coupon.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so neither list is rebuilt when switching tabs.
        vp_coupon.setOffscreenPageLimit(tabTitles.size());
        indicatorOrderMy.setupWithViewPager(vp_coupon, 0);
    }

    @Override
    public void initData() {
        super.initData();
        initViewPager();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        tvCommonTitle.setText(getString(R.string.dist_tv13));
        indicatorOrderMy.setShowLine(true);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the flag is already set while the base class's onCreate
        // runs.
        disableSwipeBack(true);
        super.onCreate(savedInstanceState);
    }

}
