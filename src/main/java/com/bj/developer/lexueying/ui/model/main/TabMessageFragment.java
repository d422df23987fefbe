/*
 * Shows the message center tab: initViews sets the shared title bar text, hides its back button,
 * then connects a two-tab indicator to the message ViewPager. setupIndicator gives the indicator
 * its tab titles, registers this fragment as its page-change listener and links it to the pager at
 * the default index. The four view fields are set by the matching binding class, and initViews
 * reads all of them.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import java.util.Arrays;
import java.util.List;

import base.BaseFragment;

/**
 * 消息
 */
public class TabMessageFragment extends BaseFragment implements ViewPagerIndicator.OnPageChangeListener{

    /**
     * Passed to setVisibleTabCount; it matches the two titles built in setupIndicator, message and
     * notification.
     */
    public static final int MESSAGE_TAB_COUNT = 2;
    /**
     * Page that the indicator and pager start on when they are linked.
     */
    public static final int DEFAULT_TAB_INDEX = 0;


    @BindView(R.id.tvCommonTitle)
    TextView                    tvCommonTitle;
    @BindView(R.id.ivCommonTitleBack)
    ImageView                   ivCommonTitleBack;
    @BindView(R.id.vpiMessageIndicator)
    ViewPagerIndicator          vpiMessageIndicator;
    @BindView(R.id.vpMessageContains)
    ViewPager                   vpMessageContains;


    public List<Fragment> fragments;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main_message;
    }

    @Override
    public void initViews() {
        tvCommonTitle.setText(getString(R.string.message_center));
        ivCommonTitleBack.setVisibility(View.GONE);

        setupIndicator();
        setupTitleBar();

    }

    public final void setupTitleBar() {


    }

    public final void setupIndicator() {

        vpiMessageIndicator.setVisibleTabCount(MESSAGE_TAB_COUNT);

        // The order of this list fixes the tab order: index 0 is the message title and index 1 is
        // the notification title.
        List<String> tabTitles = Arrays.asList(
                new String[]{getString(R.string.message_msg),
                        getString(R.string.message_notify)
                }
        );
        vpiMessageIndicator.setTabItemTitles(tabTitles);
        vpiMessageIndicator.setOnPageChangeListener(this);
        // Called last, so the titles and listener are already set when the indicator is linked to
        // the pager.
        vpiMessageIndicator.setupWithViewPager(vpMessageContains, DEFAULT_TAB_INDEX);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
