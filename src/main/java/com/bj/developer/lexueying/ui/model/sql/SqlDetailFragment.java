/*
 * Shows product detail content as swipeable tabs, with one SqlDetailWebViewFragment page per entry
 * of data.detail and a ViewPagerIndicator showing the tab titles. Data arrives through setData,
 * which may run before the views are bound; in that case it only stores the data, and initView
 * replays setData later. Each page gets this fragment as its callback. onFragmentInteraction moves
 * to the previous or next tab, or passes the request up to callback when already on the first tab.
 * onPageSelected keeps currentPage in step with the indicator.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import listener.FragmentListener;

import android.support.v4.app.FragmentPagerAdapter;

import log.Logger;

public class SqlDetailFragment extends BaseFragment implements ViewPagerIndicator.OnPageChangeListener, FragmentListener {
    public static final String TAG = SqlDetailFragment.class.getSimpleName();
    @BindView(R.id.vpiYczlDetail)
    ViewPagerIndicator vpiYczlDetail;
    @BindView(R.id.vpYczlDetail)
    ViewPager vpYczlDetail;
    public FragmentPagerAdapter pagerAdapter;

    public static final String BUNDLE_DATA = "bundle_data";
    /**
     * 详情数据
     */
    public V1ProductHotel.Data data;
    /**
     * Pages for the pager; null until setData first runs with a non-empty detail list, then
     * cleared and refilled on each such call.
     */
    public List<BaseFragment> fragments;

    /**
     * Receives the request when the first page asks to go back further; may be null, in which case
     * that request is dropped.
     */
    public FragmentListener callback;
    /**
     * 当前的fragment的页码
     */
    public int currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yczl2park_detail;
    }

    @Override
    public void initView() {
        Logger.debug(TAG, "数据=执行init");
        // data is set here only if setData ran before the views were bound and returned early, so
        // this applies it now.
        if (data != null) {
            Logger.debug(TAG, "数据=setData方法执行，数据不为空");
            setData(data);
        }
    }

    private void setupViewPager() {
        // A new adapter is made on every call, and getCount and getItem read fragments live, so
        // fragments must match what the pager shows.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        vpYczlDetail.setAdapter(pagerAdapter);
        // onFragmentInteraction calls this same method with another index to switch tabs; 0 here
        // opens on the first tab.
        vpiYczlDetail.setupWithViewPager(vpYczlDetail, 0);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.info(TAG, "onPageSelected " + position);
        // currentPage is the only position record onFragmentInteraction uses to decide where
        // previous and next lead.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onFragmentInteraction(String data) {
        Logger.info(TAG, "onFragmentInteraction " + currentPage);
        // "1" comes from a page's pull-down and means previous; any other string, including the
        // empty one from pull-up, means next. With three pages: "1" on page 0 goes to callback,
        // and next on page 2 does nothing.
        if ("1".equals(data)) {//切换到上一页
            if (currentPage == 0) {
                if (callback != null) {
                    // An empty string is forwarded to the parent listener, which decides what
                    // leaving the first tab means.
                    callback.onFragmentInteraction("");
                }
            } else if (currentPage > 0) {
                vpiYczlDetail.setupWithViewPager(vpYczlDetail, currentPage - 1);
            }
        } else {//切换到下一页
            // Only pages built by setData call back here, so fragments is non-null by the time
            // this runs.
            if (currentPage < fragments.size() - 1) {
                vpiYczlDetail.setupWithViewPager(vpYczlDetail, currentPage + 1);
            }
        }
    }

    /**
     * Stores data in the arguments under BUNDLE_DATA; it does not call setData, so setData must
     * still be called for tabs to appear.
     */
    public static SqlDetailFragment newInstance(Serializable data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_DATA, data);
        SqlDetailFragment fragment = new SqlDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setData(V1ProductHotel.Data data) {
        this.data = data;
        Logger.debug(TAG, "数据=数据查询完毕");
        if (vpiYczlDetail == null) {
            Logger.debug(TAG, "数据=界面还没有渲染完毕");
            return;
        }

        // Null data or an empty detail list leaves the existing pages and indicator untouched.
        if (data != null && data.detail != null && data.detail.size() > 0) {
            List<String> tabTitles = new ArrayList<>();
            // The list is created once and refilled on every call.
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            fragments.clear();

            SqlDetailWebViewFragment fragment;
            for (int i = 0; i < data.detail.size(); i++) {
                // Each page gets the next entry's tabName for its pull-up hint, and the last page
                // gets an empty string; tabs A, B, C get B, C and "".
                if (i + 1 < data.detail.size()) {//有下一项的
                    fragment = SqlDetailWebViewFragment.newInstance(data.detail.get(i).tabName, data.detail.get(i).content, data.detail.get(i + 1).tabName);
                } else {
                    fragment = SqlDetailWebViewFragment.newInstance(data.detail.get(i).tabName, data.detail.get(i).content, "");
                }
                fragment.setCallback(this);
                fragments.add(fragment);
                tabTitles.add(data.detail.get(i).tabName);
            }
            // The visible tab count equals the number of entries, so all tabs show at once.
            vpiYczlDetail.setVisibleTabCount(data.detail.size());
            vpiYczlDetail.setTabItemTitles(tabTitles);
            vpiYczlDetail.setOnPageChangeListener(this);
            setupViewPager();
        }
    }


    public void setCallback(FragmentListener callback) {
        this.callback = callback;
    }
}
