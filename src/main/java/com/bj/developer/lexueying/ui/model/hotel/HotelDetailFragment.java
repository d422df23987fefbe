/*
 * Shows hotel detail sections as tabs, with one web-view page per entry in the data's detail list
 * and a ViewPagerIndicator driving a ViewPager. bindData stores the data and, once the views are
 * bound, builds the pages and tab titles and then calls initPager. If the views are not bound yet,
 * init later replays bindData with the stored data. Each page reports back through
 * onFragmentInteraction, which moves one tab back or forward using the position tracked by
 * onPageSelected. A back request on the first tab goes to the outer listener.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.ui.model.hotel.detail.HotelDetailWebViewFragment;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import listener.FragmentListener;

import android.support.v4.app.FragmentPagerAdapter;

import log.Logger;

import app.util2.StringUtils;

public class HotelDetailFragment extends BaseFragment
        implements ViewPagerIndicator.OnPageChangeListener, FragmentListener {

    public static final String TAG = HotelDetailFragment.class.getSimpleName();
    public static final String ARG_BUNDLE_DATA = "bundle_data";

    /**
     * Index of the selected tab, changed only in onPageSelected and read when moving between tabs.
     */
    public int currentPosition = 0;

    @BindView(R.id.vpiYczlDetail)
    ViewPagerIndicator vpiYczlDetail;
    @BindView(R.id.vpYczlDetail)
    ViewPager vpYczlDetail;

    public FragmentPagerAdapter pagerAdapter;
    /**
     * Filled by bindData and cleared rather than replaced on later calls; the pager adapter reads
     * it on every call for its count and items.
     */
    public List<BaseFragment> fragments;

    /**
     * The outer listener receives "" when a page asks to go back from the first tab.
     */
    public FragmentListener listener;

    public V1ProductHotel.Data data;


    /**
     * Stores the given data in the arguments under ARG_BUNDLE_DATA.
     */
    public static HotelDetailFragment newInstance(Serializable data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_BUNDLE_DATA, data);
        HotelDetailFragment fragment = new HotelDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yczl2park_detail;
    }

    @Override
    public void init() {
        Logger.info(TAG, "数据=执行init");
        // Replays data that arrived through bindData before the views were bound.
        if (data != null) {
            Logger.info(TAG, "数据=setData方法执行，数据不为空");
            bindData(data);
        }


    }

    @Override
    public void onFragmentInteraction(String params) {
        Logger.debug(TAG, "onFragmentInteraction " + currentPosition);
        Logger.debug(TAG, "onFragmentInteraction " + currentPosition);
        // Example: "1" at position 2 selects tab 1, and "1" at position 0 notifies the outer
        // listener. Any other string at position 1 of 3 pages selects tab 2, and on the last page
        // it does nothing.
        if ("1".equals(params)) {
            if (currentPosition == 0) {
                if (listener != null) {
                    listener.onFragmentInteraction("");
                }
                return;
            }

            if (currentPosition > 0) {
                vpiYczlDetail.setupWithViewPager(vpYczlDetail, currentPosition - 1);
            }

        } else {
            if (currentPosition < fragments.size() - 1) {
                vpiYczlDetail.setupWithViewPager(vpYczlDetail, currentPosition + 1);
            }
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug(TAG, "onPageSelected " + position);
        currentPosition = position;
    }

    public final void initPager() {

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

        // The indicator starts on the first tab.
        vpiYczlDetail.setupWithViewPager(vpYczlDetail, 0);
    }

    /**
     * 绑定数据，如果在界面还没有渲染完毕之前，就绑定数据总是错的
     */
    public void bindData(V1ProductHotel.Data data) {
        this.data = data;
        Logger.info(TAG, "数据=数据查询完毕");

        // A null indicator means the views are not bound yet; the data is kept for init to bind
        // later.
        if (vpiYczlDetail == null) {
            Logger.info(TAG, "数据=界面还没有渲染完毕");
            return;
        }

        if (data != null) {

            List<V1ProductHotel.Data.Detail> details = data.detail;
            // A null or empty detail list builds nothing and leaves any earlier pages in place.
            if (details != null && details.size() > 0) {

                List<String> tabItemTitles = new ArrayList<>();

                // 各View
                if (fragments == null) {
                    fragments = new ArrayList<>();
                } else {
                    fragments.clear();
                }

                HotelDetailWebViewFragment yczlDetailWebViewFragment = null;
                for (int i = 0 ; i < details.size() ; i ++) {
                    // Each page gets its own tab name and content plus the next tab's name; the
                    // last page gets "". Example: details A, B, C give pages (A, B), (B, C) and
                    // (C, ""). firstCid is converted to an int with StringUtils.toInt.
                    if (i + 1 < details.size()) {
                        yczlDetailWebViewFragment = HotelDetailWebViewFragment.newInstanceWithType(
                                details.get(i).tabName,
                                details.get(i).content,
                                details.get(i + 1).tabName, StringUtils.toInt(this.data.firstCid));

                    } else {
                        yczlDetailWebViewFragment = HotelDetailWebViewFragment.newInstanceWithType(
                                details.get(i).tabName,
                                details.get(i).content,
                                "", StringUtils.toInt(this.data.firstCid));
                    }

                    // This fragment is the listener for each page, so a page can ask for a tab
                    // switch through onFragmentInteraction.
                    yczlDetailWebViewFragment.setListener(this);
                    fragments.add(yczlDetailWebViewFragment);
                    tabItemTitles.add(details.get(i).tabName);
                }

                // Every tab is visible at once, because the visible count equals the number of
                // details.
                vpiYczlDetail.setVisibleTabCount(details.size());
                vpiYczlDetail.setTabItemTitles(tabItemTitles);

                vpiYczlDetail.setOnPageChangeListener(this);
                // Each successful bindData creates a new adapter over the rebuilt list.
                initPager();


            }

        }
    }


    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }
}
