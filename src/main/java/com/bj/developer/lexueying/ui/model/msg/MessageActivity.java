/*
 * Hosts the message center screen: a title bar with a back button and a two-tab indicator whose
 * clicks swap fragments in a container instead of paging a ViewPager. The base activity calls
 * getFragmentClass, getFragmentContainerId and getDefaultPageId to build and show fragments by
 * page id. initData sets the tab titles and maps each tab click to a page id (tab position plus
 * 2000001), which it passes to switchFragment.
 */
package com.bj.developer.lexueying.ui.model.msg;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseFragmentActivity;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class MessageActivity extends AppBaseFragmentActivity implements ViewPagerIndicator.OnPageChangeListener {

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.vpiMessageIndicator)
    ViewPagerIndicator vpiMessageIndicator;
    @BindView(R.id.vpMessageContains)
    ViewPager vpMessageContains;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Maps a page id to its fragment class. Any id other than the two tab ids returns null, so
     * every id sent to switchFragment, including the one built in the tab click listener, must
     * match a case here.
     */
    @Override
    public Class<? extends Fragment> getFragmentClass(int itemId) {
        switch (itemId) {
            case 2000001:
                return MessageFragment.class;
            case 2000002:
                return NotifyFragment.class;
        }
        return null;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.flMessageContains;
    }

    /**
     * The message tab's page id, which matches tab 0, the tab highlighted at the end of initData.
     */
    @Override
    public int getDefaultPageId() {
        return 2000001;
    }

    @Override
    public void initTitle() {
        tvCommonTitle.setText(getString(R.string.message_center));
    }

    //返回
    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @Override
    public void initData() {
        // The count must match the number of titles and page ids. Adding a third tab needs a third
        // title, a page id 2000003 and a case in getFragmentClass.
        vpiMessageIndicator.setVisibleTabCount(2);
        List<String> titles = Arrays.asList(getString(R.string.message_msg), getString(R.string.message_notify));
        vpiMessageIndicator.setTabItemTitles(titles);
        vpiMessageIndicator.setOnPageChangeListener(this);
        // The pages are fragments in the container, not pager pages: a tab click switches to the
        // fragment of its page id (tab 0 is 2000001, tab 1 is 2000002).
        vpiMessageIndicator.setTabClickListener(new ViewPagerIndicator.TabClickListener() {
            @Override
            public void onTabClick(int position) {
                switchFragment(2000001 + position);
            }
        });
        // No tab has been clicked yet, so this puts the indicator in step with the default page
        // that the base activity shows.
        vpiMessageIndicator.highlightTab(0);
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
