/*
 * Shows detail content as a row of tabs over a pager, with one page per detail entry. Data arrives
 * through setData, which may run before the views exist; in that case the data is stored and
 * initData applies it once they are bound. setData builds one child web fragment per entry, tells
 * each one the next tab's title, and registers this fragment as their callback and as the
 * indicator's page listener before installing a fresh adapter. Children report back through
 * onFragmentInteraction, which moves the pager relative to currentPage, the value kept current by
 * onPageSelected.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.ui.model.sql.SqlDetailWebViewFragment;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import listener.FragmentListener;

import android.support.v4.app.FragmentStatePagerAdapter;

import log.Logger;

public class Yczl2ParkDetailFragment extends BaseFragment implements ViewPagerIndicator.OnPageChangeListener, FragmentListener {
    public static final String TAG = Yczl2ParkDetailFragment.class.getSimpleName();

    /**
     * Both factories store their argument under this one key, as either a serialized object or a
     * JSON string, so a reader must know which of the two was used.
     */
    public static final String ARG_DATA = "bundle_data";
    @BindView(R.id.vpiYczlDetail)
    ViewPagerIndicator vpiYczlDetail;    // 酒店详情滑动标签
    @BindView(R.id.vpYczlDetail)
    ViewPager vpYczlDetail;             // 酒店详情
    /**
     * Last value passed to setData, kept so initData can apply it once the views are bound.
     */
    public V1ProductHotel.Data data;
    /**
     * Pages in tab order. setData refills the list and the adapter reads it, so its size is the
     * page count.
     */
    public List<BaseFragment> fragments;  // 所有需要展示的Fragment页面
    public FragmentStatePagerAdapter pagerAdapter;
    /**
     * Index of the selected page; only onPageSelected updates it, and it starts at 0.
     */
    public int currentPage;        // 当前在哪个分页上
    /**
     * Listener above this fragment, told when a child asks to go back from the first page.
     */
    public FragmentListener callback;

    public Yczl2ParkDetailFragment() {
        // Required empty public constructor
    }

    /**
     * 创建适配器
     */
    private void setupViewPager() {
        // getItem returns the stored instance rather than building one, so the pages are exactly
        // what setData put in the list.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        };

        vpYczlDetail.setAdapter(pagerAdapter);
        // Links the indicator to the pager and selects the first tab, so every setData call
        // returns to page 0.
        vpiYczlDetail.setupWithViewPager(vpYczlDetail, 0);
    }

    /**
     * 用Serializable传递对象
     */
    public static Yczl2ParkDetailFragment newInstance(Serializable dataSerializable) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, dataSerializable);
        Yczl2ParkDetailFragment fragment = new Yczl2ParkDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 用传递JSON字符串的方式传递数据
     */
    public static Yczl2ParkDetailFragment newInstance(String dataJson) {

        Bundle args = new Bundle();
        args.putString(ARG_DATA, dataJson);
        Yczl2ParkDetailFragment fragment = new Yczl2ParkDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_yczl2park_detail;
    }

    @Override
    public void initData() {
        Logger.info(TAG, "数据=执行init");
        // Covers the case where setData ran before the views were bound and returned early; the
        // stored data is applied now.
        if (data != null) {
            Logger.info(TAG, "数据=setData方法执行，数据不为空");
            setData(data);
        }
    }

    /**
     * Fragment 之间的通信
     */
    @Override
    public void onFragmentInteraction(String msg) {
        Logger.debug(TAG, "onFragmentInteraction " + currentPage);
        // 此处要对页面是不是0页进行判断
        if ("1".equals(msg)) {
            // For example, with three pages, "1" on page 2 selects page 1, while "1" on page 0
            // forwards an empty message to the callback and stays put.
            if (currentPage == 0) {
                if (callback != null) {
                    callback.onFragmentInteraction("");
                }
                return;
            }
            if (currentPage > 0) {
                vpiYczlDetail.setupWithViewPager(vpYczlDetail, currentPage - 1);
            }
        } else {
            // Any other message advances one page unless the pager is on the last page. For
            // example, with three pages, page 1 goes to page 2 and page 2 stays put.
            if (currentPage < fragments.size() - 1) {
                vpiYczlDetail.setupWithViewPager(vpYczlDetail, currentPage + 1);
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
        // Keeps currentPage in step with swipes and tab taps, so onFragmentInteraction steps from
        // the page actually shown.
        currentPage = position;
    }

    public void setData(V1ProductHotel.Data data) {
        this.data = data;
        Logger.info(TAG, "数据=数据查询完毕");
        // 界面还没有渲染完毕时vpiYczlDetail为空
        if (vpiYczlDetail == null) {
            Logger.info(TAG, "数据=界面还没有渲染完毕");
            return;
        }
        if (data != null) {
            List<V1ProductHotel.Data.Detail> detail = data.detail;
            // A missing or empty detail list leaves the existing pages and tabs unchanged.
            if (detail != null && detail.size() > 0) {
                List<String> titles = new ArrayList<String>();
                if (fragments == null) {
                    fragments = new ArrayList<>();
                }
                // The reused list is emptied so repeated setData calls do not append duplicate
                // pages.
                fragments.clear();

                for (int i = 0; i < detail.size(); i++) {
                    SqlDetailWebViewFragment sdwfTmp = null;
                    // Each page gets the following tab's title and the last page gets an empty
                    // string. For example, tabs A, B, C give pages whose next titles are B, C and
                    // "".
                    if (i + 1 < detail.size()) {
                        sdwfTmp = SqlDetailWebViewFragment.newInstance(detail.get(i).tabName,
                                detail.get(i).content
                                , detail.get(i + 1).tabName
                        );
                    } else {
                        sdwfTmp = SqlDetailWebViewFragment.newInstance(detail.get(i).tabName,
                                detail.get(i).content
                                , ""
                        );
                    }
                    sdwfTmp.setCallback(this);
                    fragments.add(sdwfTmp);
                    titles.add(detail.get(i).tabName);
                }
                // One visible slot per entry, so all tabs show at once.
                vpiYczlDetail.setVisibleTabCount(detail.size());
                vpiYczlDetail.setTabItemTitles(titles);
                vpiYczlDetail.setOnPageChangeListener(this); // 滑动监听事件
                setupViewPager();
            }

        }
    }

    /**
     * 注册回调接口
     */
    public void setCallback(FragmentListener callback) {
        this.callback = callback;
    }
}
