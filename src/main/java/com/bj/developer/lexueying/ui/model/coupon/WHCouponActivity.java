/*
 * Shows two tabs of coupon lists in a ViewPager that a ViewPagerIndicator follows. initData builds
 * the pages, with one WHCouponListFragment for each title, made from its tab index. onDataReady
 * sets the screen title and turns on the indicator line. The title-bar back button finishes the
 * activity.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.model.coupon.fragment.WHCouponListFragment;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseFragment;
import app.adapter2.TabPagerAdapter;

public class WHCouponActivity extends AppBaseSlideFragmentActivity{
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    @BindView(R.id.indicatorOrderMy)
    ViewPagerIndicator indicatorOrderMy;
    @BindView(R.id.vp_coupon)
    ViewPager vp_coupon;
    @BindView(R.id.rl_coupon_bind)
    RelativeLayout rl_coupon_bind;

    /**
     * titles and fragments are parallel lists: the fragment at index i was made with
     * newInstance(i) and shows under titles.get(i).
     */
    public List<String> titles;
    public List<BaseFragment> fragments;
    public TabPagerAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initData() {
        super.initData();
        setupViewPager();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        tvCommonTitle.setText(getString(R.string.wh_hint));
        indicatorOrderMy.setShowLine(true);
    }
    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View v){
        finish();
    }
    private void setupViewPager() {
        // Arrays.asList returns a fixed-size list, so titles cannot grow later. Its size of 2 sets
        // the number of fragments, the offscreen limit and the pages.
        titles = Arrays.asList(getString(R.string.wh_hint5),getString(R.string.wh_hint6));
        fragments = new ArrayList<>();
        for (int i = 0;i < titles.size();i++){
            fragments.add(WHCouponListFragment.newInstance(i));
        }
        // The literal 2 matches the two titles above, so adding a tab means changing both.
        indicatorOrderMy.setVisibleTabCount(2);
        indicatorOrderMy.setTabItemTitles(titles);
        adapter = new TabPagerAdapter(getSupportFragmentManager(),fragments,titles);
        vp_coupon.setAdapter(adapter);
        // A limit equal to the page count (2) keeps the other page alive, so switching tabs does
        // not rebuild its fragment.
        vp_coupon.setOffscreenPageLimit(titles.size());
        // Runs after setAdapter, so the pager already holds both pages when the indicator attaches
        // to it.
        indicatorOrderMy.setupWithViewPager(vp_coupon, 0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swipe-back flag is set before super.onCreate, so it is in place before the base
        // class creates the activity.
        disableSwipeBack(true);
        super.onCreate(savedInstanceState);
    }
}
