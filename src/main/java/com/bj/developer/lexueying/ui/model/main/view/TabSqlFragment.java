/*
 * Shows a single TypeListFragment2 page, created by newInstanceByCid, inside a ViewPager with a
 * fixed title and a search button. initView hides the indicator, builds the one-entry list and
 * then the adapter, which reads that list for its count and its pages. There is no share, lottery
 * or popup handling here.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerFirstIndicator;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import android.support.v4.app.FragmentPagerAdapter;

import log.Logger;

import app.util2.Navigator;

/**
 * 包含一个ViewPager的Fragment。
 */
public class TabSqlFragment extends BaseFragment {
    public static final String TAG = TabSqlFragment.class.getSimpleName();

    @BindView(R.id.viewPagerFirstIndicator)
    ViewPagerFirstIndicator viewPagerFirstIndicator;
    @BindView(R.id.vpTypeData)
    ViewPager vpTypeData;
    @BindView(R.id.tvTopTypeTile)
    TextView tvTopTypeTile;

    /**
     * Null until initView runs.
     */
    public List<TypeListFragment2> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_type2;
    }

    @Override
    public void initView() {
        Logger.info(TAG, "init");
        tvTopTypeTile.setText(getString(R.string.main_sql2));
        viewPagerFirstIndicator.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        // The arguments are passed through unchanged to the factory.
        fragments.add(TypeListFragment2.newInstanceByCid(2, "5"));
        setupViewPager();
    }


    private void setupViewPager() {
        // Pages are looked up by index in fragments, and the child fragment manager holds them.
        FragmentPagerAdapter imagePager = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Pages are never destroyed.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };

        vpTypeData.setAdapter(imagePager);
        // With one page, this sets a limit of 1.
        vpTypeData.setOffscreenPageLimit(fragments.size());
    }


    @OnClick(R.id.ivMainSearch)
    public void btnIvMainSearch(View view) {
        // Opens search and does nothing else.
        Navigator.openSearch(context);
    }

    @Override
    public void onShowTrack() {
        super.onShowTrack();
        // Only logs; no analytics path is reported.
        Logger.debug(TAG, "宋庆龄馆界面可见");
    }

}
