/*
 * Shows the user's orders as five status tabs, or a login panel when no user is logged in.
 * initViews checks the login state: if logged in, initTabs builds one OrderListFragment per title
 * and setupViewPager links them to the pager and indicator; otherwise only the login panel is
 * shown. A "user_login" event from the shared EventBus calls refreshOrderTabs. That call builds
 * the tabs on the first login, or else resets the pager to tab 0 and scrolls every list to its
 * top. Both event subscriptions are released in onDestroyView.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.order.OrderListFragment;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import bus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseFragment;

import rx.Observable;

import android.support.v4.app.FragmentStatePagerAdapter;

import app.util2.AppConfigStore;
import app.util2.Navigator;

import rx.functions.Action1;

/**
 * 我的订单
 */
public class TabOrderFragment extends BaseFragment {

    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;
    public static final int TAB_INDEX_3 = 3;

    @BindView(R.id.tvCommonTitle)
    TextView            tvCommonTitle;
    @BindView(R.id.indicatorOrderMy)
    ViewPagerIndicator  indicatorOrderMy;
    @BindView(R.id.vpOrderMy)   ViewPager vpOrderMy;
    @BindView(R.id.ivCommonTitleBack)
    RelativeLayout         ivCommonTitleBack;
    @BindView(R.id.ll_order_login)
    LinearLayout           ll_order_login;
    @BindView(R.id.ll_comment_right)
    LinearLayout ll_comment_right;
    @BindView(R.id.ivMainSearch)
    ImageView      ivMainSearch;


    /**
     * Null until the first load while logged in; refreshOrderTabs uses null to tell whether the
     * pager has been built yet.
     */
    public List<OrderListFragment> tabFragments;
    public List<String>            tabTitles;
    public FragmentStatePagerAdapter pagerAdapter;

    /**
     * Both subscriptions are created in subscribeLoginEvents and passed back to unregister in
     * onDestroyView under the same event names.
     */
    public Observable<String> loginSubscription;
    public Observable<String> logoutSubscription;

    @OnClick(R.id.ivMainSearch)
    public void btnIvMainSearch(View v){
        // Searching orders needs a logged-in user; otherwise the login flow is opened instead.
        if (AppConfigStore.getInstance(context).isLoggedIn()) {
            Navigator.openSearchOrderList(context);
        } else {
            Navigator.requireLogin(getActivity());
        }

    }
    @OnClick(R.id.ll_order_loginaction)
    public void btnLoginaction(View v){

        Navigator.requireLogin(getActivity());
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_my;
    }



    @Override
    public void initViews() {
        tvCommonTitle.setText(getString(R.string.order_my));
        ivCommonTitleBack.setVisibility(View.GONE);
        ll_comment_right.setVisibility(View.VISIBLE);
        ivMainSearch.setVisibility(View.VISIBLE);
        loadOrderTabs();
        subscribeLoginEvents();
    }

    private void setupViewPager() {
        // getCount and getItem read tabFragments each time they are called, so the adapter always
        // reflects the current list.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {

                return tabFragments.size();
            }

            @Override
            public Fragment getItem(int i) {

                return tabFragments.get(i);
            }
        };
        vpOrderMy.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count of five, so once they are created all order
        // lists stay alive instead of being destroyed when scrolled away.
        vpOrderMy.setOffscreenPageLimit(tabFragments.size());
        vpOrderMy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Linked only after the adapter is set, starting on tab 0.
        indicatorOrderMy.setupWithViewPager(vpOrderMy, 0);

    }

    private void initTabs() {
        tabTitles = Arrays.asList(
                new String[]{getString(R.string.order_all),
                        getString(R.string.order_unpayed),
                        getString(R.string.order_state2),
                        getString(R.string.order_state3),
                        getString(R.string.order_state4)
                }
        );
        // Reuses the list object if it exists and clears it, so repeated calls leave exactly five
        // fragments, not duplicates.
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        }
        tabFragments.clear();
        for (int i = 0; i < tabTitles.size(); i++) {
            // Each list fragment gets its tab title; for example index 1 receives the unpaid
            // title.
            OrderListFragment fragment = OrderListFragment.newInstance(tabTitles.get(i));
            tabFragments.add(fragment);
        }

        indicatorOrderMy.setShowLine(true);
        indicatorOrderMy.setVisibleTabCount(tabTitles.size());
        indicatorOrderMy.setTabItemTitles(tabTitles);


    }


    private void subscribeLoginEvents() {
        // register returns an Observable for the event name, and subscribe attaches the handler to
        // it.
        loginSubscription = EventBus.getInstance().register("user_login");
        EventBus.getInstance().subscribe(loginSubscription, new Action1<Object>() {
            @Override
            public void call(Object event) {
                TabOrderFragment.this.refreshOrderTabs();
            }
        });
        logoutSubscription = EventBus.getInstance().register("user_logout");
        EventBus.getInstance().subscribe(logoutSubscription, new Action1<Object>() {
            @Override
            public void call(Object event) {

            }
        });
    }


    private void loadOrderTabs() {
        // Tabs are built only when logged in; when logged out, tabFragments stays null, which
        // later lets refreshOrderTabs build them after a login.
        if (AppConfigStore.getInstance(context).isLoggedIn()) {
            ll_order_login.setVisibility(View.GONE);
            initTabs();
            setupViewPager();
        } else {
            ll_order_login.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Each time the fragment becomes visible, the login panel is matched to the current login
        // state; the tabs themselves are not rebuilt here.
        boolean isLoggedIn = AppConfigStore.getInstance(context).isLoggedIn();
        if (isLoggedIn) {
            ll_order_login.setVisibility(View.GONE);
        } else {
            ll_order_login.setVisibility(View.VISIBLE);
        }

    }

    public final void refreshOrderTabs() {
        // No tabs yet (the fragment started while logged out), so the full load runs.
        if (tabFragments == null) {
            loadOrderTabs();
        } else {

            ll_order_login.setVisibility(View.GONE);

            // The tabs are kept; the pager returns to tab 0, the indicator is linked again at 0
            // and each list scrolls to its top.
            vpOrderMy.setCurrentItem(0);
            indicatorOrderMy.setupWithViewPager(vpOrderMy, 0);
            for (OrderListFragment list : tabFragments) {
                list.scrollToTop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered under the same names used to register them, before the view is torn down.
        EventBus.getInstance().unregister("user_login", loginSubscription);
        EventBus.getInstance().unregister("user_logout", logoutSubscription);
        super.onDestroyView();
    }
}
