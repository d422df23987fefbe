/*
 * Hosts a single TypeListFragment2 page in a ViewPager under the hotel title, and handles search,
 * lottery and share clicks plus analytics. initView fills the fragments list and only then builds
 * the adapter, which reads that list each time it needs a count or a page. onPageResume, the
 * search click and isDataLoaded all act on the first page alone, after checking that the list
 * exists and is not empty.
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
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;
import com.bj.developer.lexueying.view.ViewPagerFirstIndicator;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import android.support.v4.app.FragmentPagerAdapter;

import log.Logger;

import app.util2.Navigator;
import app.util2.AnalyticsUtils;

/**
 * 包含一个ViewPager的Fragment。
 */
public class TabHotelFragment extends BaseFragment {
    public static final String TAG = TabHotelFragment.class.getSimpleName();

    @BindView(R.id.viewPagerFirstIndicator)
    ViewPagerFirstIndicator viewPagerFirstIndicator;
    @BindView(R.id.vpTypeData)
    ViewPager vpTypeData;
    @BindView(R.id.tvTopTypeTile)
    TextView tvTopTypeTile;
    @BindView(R.id.v_main_t_line)
    View v_main_t_line;

    /**
     * Null until initView runs; after that it holds exactly one page.
     */
    public List<TypeListFragment2> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_type2;
    }

    @Override
    public void initView() {
        v_main_t_line.setVisibility(View.GONE);
        Logger.info(TAG, "init");
        // The header text uses the same localized string that is passed below as the page's name.
        tvTopTypeTile.setText(getString(R.string.main_hotel2));
        viewPagerFirstIndicator.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        fragments.add(TypeListFragment2.newInstanceWithNames(1, "3", "", getString(R.string.main_hotel2)));
        setupViewPager();
    }


    private void setupViewPager() {
        // getCount and getItem read the field through the enclosing fragment, so the list must
        // exist before the adapter is set.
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
        // fragments.size() is 1, so one page on each side of the current one stays loaded.
        vpTypeData.setOffscreenPageLimit(fragments.size());
    }

    @OnClick(R.id.sv_lottery_icon)
    public void btnGoLottery(View view) {
        Navigator.openLotteryChannelList(context);
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // Every return to this page closes the first page's popups.
        reloadFirstFragment();
    }


    @OnClick(R.id.ivMainSearch)
    public void btnIvMainSearch(View view) {
        Navigator.openSearch(context);
        reloadFirstFragment();
    }

    @OnClick(R.id.iv_main_share)
    public void btnShare(View view) {
        String title = getString(R.string.main_type_share);
        // This is the path handed to the share dialog. The analytics path below drops the leading
        // slash and adds a query.
        String hotelSharePath = "/pages/mhotel/index";
        String wxMiniProgramId = "";

        // The dialog is shown through the activity's fragment manager with a fixed tag, not
        // through this fragment's child manager.
        DialogShareFragment.newInstance(title, title, hotelSharePath, wxMiniProgramId,
                DialogShareFragment.ShareType.UMMIN)
                .show(getActivity().getFragmentManager(), "btnIvHotelShareRight");
    }

    @Override
    public void onShowTrack() {
        super.onShowTrack();
        Logger.debug(TAG, "酒店界面可见");
        // openMiniProgramPage reports the same path.
        AnalyticsUtils.reportPath("pages/mhotel/index?firstCid=3");
    }


    @Override
    public void openMiniProgramPage() {
        AnalyticsUtils.reportPath("pages/mhotel/index?firstCid=3");
    }

    private void reloadFirstFragment() {
        // Only index 0 is touched, after the null and empty checks.
        if (fragments != null && fragments.size() > 0) {
            fragments.get(0).dismissAllPopups();
        }
    }

    /**
     * Returns false before initView or when the list is empty. Otherwise it returns the first
     * page's isOnTop result.
     */
    public boolean isDataLoaded() {
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(0).isOnTop();
        }
        return false;
    }

}
