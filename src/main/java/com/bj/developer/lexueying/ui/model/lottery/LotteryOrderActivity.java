/*
 * Shows the lottery orders screen as a tabbed pager: five tab titles each get their own
 * LotteryOrderListFragment, and a ViewPagerIndicator above the ViewPager shows the titles and
 * follows page changes. initView builds the tabs before wiring the pager, because setupViewPager's
 * adapter and offscreen limit read the fragments list that initTabs fills. onDataReady reads the
 * requested start page from the intent into orderType and sets the title and header icons.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.model.lottery.fragment.LotteryOrderListFragment;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.AnalyticsUtils;
import app.util2.Navigator;

import android.support.v4.app.FragmentPagerAdapter;

import log.Logger;

/**
 * 抽奖我的
 */
public class LotteryOrderActivity extends AppBaseSlideFragmentActivity {

  @BindView(R.id.iv_lottery_channel)
  ImageView iv_lottery_channel;
  @BindView(R.id.iv_lottery_order)
  ImageView iv_lottery_order;

  @BindView(R.id.tvCommonTitle)
  TextView tvCommonTitle;
  @BindView(R.id.indicatorOrderMy)
  ViewPagerIndicator indicatorOrderMy;
  @BindView(R.id.vpOrderMy)
  ViewPager vpOrderMy;
  /**
   * 需要显示的页ID
   */
  public int orderType;

  public List<String> tabTitles;
  public List<LotteryOrderListFragment> fragments;
  public FragmentPagerAdapter pagerAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_lottery_order;
  }

  @Override
  public void initView() {
    super.initView();
    initTabs();
    setupViewPager();
  }

  @Override
  public void onDataReady() {
    super.onDataReady();
    Logger.log("LotteryOrderActivity","1分钱订单界面创建啦");
    // Passing the current field value as the default leaves orderType unchanged when the intent
    // has no orderType extra.
    orderType = getIntent().getIntExtra("orderType", orderType);
    this.tvCommonTitle.setText(getString(R.string.tv_lottery));

    iv_lottery_order.setImageResource(R.mipmap.ic_lottery_user);
    iv_lottery_channel.setImageResource(R.mipmap.ic_lottery_jiangpin);
  }

  private void initTabs() {
    if (tabTitles != null) {
      tabTitles.clear();
    }
    // The indicator's visible tab count below is fixed at 5 to match these five titles, so adding
    // or removing a title means changing that count too.
    tabTitles = Arrays.asList(getString(R.string.tv_lottery18),getString(R.string.order_unpayed),
        getString(R.string.tv_lottery20),
        getString(R.string.tv_lottery21), getString(R.string.tv_lottery22));
    if (fragments == null) {
      fragments = new ArrayList<>();
    }
    fragments.clear();
    // Each fragment is created from its tab title, so fragment i pairs with tabTitles[i].
    for (int i = 0; i < tabTitles.size(); i++) {
      fragments.add(LotteryOrderListFragment.newInstance(tabTitles.get(i)));
    }
    indicatorOrderMy.setShowLine(true);
    indicatorOrderMy.setVisibleTabCount(5);
    indicatorOrderMy.setTabItemTitles(tabTitles);
  }

  public void btnGoMyLottery(View view) {
  }

  public void btnGoLotteryChannel(View view) {
    Navigator.openLotteryChannelList(this);
  }

  @OnClick(R.id.ivCommonTitleBack)
  public void btnIvCommonTitleBack(View view) {
    finish();
  }

  private void setupViewPager() {
    // The adapter reads the fragments field on every call, so its count and items follow whatever
    // list that field holds.
    pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        return fragments.size();
      }

      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }
    };
    vpOrderMy.setAdapter(pagerAdapter);
    // A limit equal to the page count (5 here) keeps every other page alive once created, so
    // switching tabs does not recreate the list fragments.
    vpOrderMy.setOffscreenPageLimit(fragments.size());
    vpOrderMy.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageSelected(int position) {
        // Fires the same analytics event for every page selection, whatever the position.
        AnalyticsUtils.trackEvent(LotteryOrderActivity.this,"121");
      }
    });
    // orderType is used directly as a page index: 2 opens the third tab, while 0 leaves the pager
    // on the first tab and starts the indicator at position 0.
    if (orderType!=0){
      vpOrderMy.setCurrentItem(orderType);
      indicatorOrderMy.setupWithViewPager(vpOrderMy,orderType);
    }else {
      indicatorOrderMy.setupWithViewPager(vpOrderMy,0);
    }
  }

}
