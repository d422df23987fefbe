/*
 * Shows one TypeListFragment2 page inside a ViewPager under a fixed title, and adds search,
 * lottery and share buttons plus analytics reporting. initView builds the page list and then
 * passes it to an adapter in setupViewPager. Later callbacks use the first entry of that list to
 * dismiss its popups or to ask whether it is on top. Each of those callbacks checks the list for
 * null and for emptiness first, so calling them before initView does nothing.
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

public class TabFiveStarHotelFragment extends BaseFragment {
    public static final String TAG = TabFiveStarHotelFragment.class.getSimpleName();

    @BindView(R.id.viewPagerFirstIndicator)
    ViewPagerFirstIndicator viewPagerFirstIndicator;
    @BindView(R.id.vpTypeData)
    ViewPager vpTypeData;
    @BindView(R.id.tvTopTypeTile)
    TextView tvTopTypeTile;
    @BindView(R.id.v_main_t_line)
    View v_main_t_line;

    /**
     * Null until initView fills it with a single page.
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
        tvTopTypeTile.setText(getString(R.string.main_star_hotel));
        viewPagerFirstIndicator.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        // The same localized title that is shown in the header is also passed to the page factory.
        // The other arguments are passed through unchanged.
        fragments.add(TypeListFragment2.newInstanceWithNames(1, "3", "63", getString(R.string.main_star_hotel)));
        setupViewPager();
    }


    private void setupViewPager() {
        // The adapter returns pages from the fragments list by index. It uses the child fragment
        // manager, so the pages belong to this fragment.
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
        // There is one page, so the limit becomes 1.
        vpTypeData.setOffscreenPageLimit(fragments.size());
    }

    @OnClick(R.id.sv_lottery_icon)
    public void btnGoLottery(View view) {
        Navigator.openLotteryChannelList(context);
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // Every resume closes the popups on the first page.
        reloadFirstFragment();
    }


    @OnClick(R.id.ivMainSearch)
    public void btnIvMainSearch(View view) {
        Navigator.openSearch(context);
        // The first page's popups are closed right after the search screen is opened.
        reloadFirstFragment();
    }

    @OnClick(R.id.iv_main_share)
    public void btnShare(View view) {
        String title = getString(R.string.main_type_share);
        String hotelSharePath = "/pages/hotel/index";
        String wxMiniProgramId = "";

        // The same title string is passed as both of the first two arguments. The dialog is shown
        // through the activity's fragment manager under a fixed tag.
        DialogShareFragment.newInstance(title, title, hotelSharePath, wxMiniProgramId,
                DialogShareFragment.ShareType.UMMIN)
                .show(getActivity().getFragmentManager(), "btnIvHotelShareRight");
    }

    @Override
    public void onShowTrack() {
        super.onShowTrack();
        Logger.debug(TAG, "五星酒店界面可见");
        // openMiniProgramPage reports this same path.
        AnalyticsUtils.reportPath("pages/hotel/index?firstCid=3");
    }


    @Override
    public void openMiniProgramPage() {
        AnalyticsUtils.reportPath("pages/hotel/index?firstCid=3");
    }


    private void reloadFirstFragment() {
        // The null check covers calls made before initView; after that, only index 0 is touched.
        if (fragments != null && fragments.size() > 0) {
            fragments.get(0).dismissAllPopups();
        }
    }

    public boolean shouldRaiseLotteryIcon() {
        // Returns false until initView has filled the list. After that, it returns the first
        // page's isOnTop result.
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(0).isOnTop();
        }
        return false;
    }


}
