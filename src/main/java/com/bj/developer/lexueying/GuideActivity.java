/*
 * Onboarding screen with four swipeable pages and a dot indicator: four fixed dots sit in
 * dotContainer, and the lightDots view slides over them by changing its left margin as the pager
 * scrolls. onViewsReady binds the views and, on newer devices, draws under a transparent status
 * bar. onAllReady then builds the pages, adds the dots and attaches listeners, in that order
 * because the listeners read the dots. The gap between dots is measured once after layout and
 * drives every indicator offset. The start button appears only on the last page; tapping it opens
 * the main home tab, stores key_guide_first as false and closes this screen.
 */
package com.bj.developer.lexueying;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;

import util.DisplayUtils;

import app.home.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import common.PrefsHelper;

import app.util2.Navigator;

public class GuideActivity extends AppBaseActivity {
    public ViewPager viewPager;
    public LinearLayout dotContainer;
    public TextView lightDots;
    public TextView startButton;

    public List<View> pages;
    public TextView dotFirst;
    public TextView dotSecond;
    public TextView dotThird;
    public TextView dotFourth;
    //两个点之间的间距
    public int dotSpacing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            // Only devices on API 24 or later get the transparent status bar; older ones keep the
            // theme's default.
            if (sdkInt >= Build.VERSION_CODES.N) {
                //透明状态栏
                Window window = getWindow();
                // The translucent flag is cleared and system-bar background drawing is enabled
                // because setStatusBarColor has no effect otherwise.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
        //绑定
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        dotContainer = (LinearLayout) findViewById(R.id.in_ll);
        lightDots = (TextView) findViewById(R.id.iv_light_dots);
        startButton = (TextView) findViewById(R.id.tvStart);
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        pages = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the root layout attributes in each page XML are not applied
        // at this point.
        View view1 = inflater.inflate(R.layout.guide_indicator1, null);
        View view2 = inflater.inflate(R.layout.guide_indicator2, null);
        View view3 = inflater.inflate(R.layout.guide_indicator3, null);
        View view4 = inflater.inflate(R.layout.guide_indicator4, null);

        pages.add(view1);
        pages.add(view2);
        pages.add(view3);
        pages.add(view4);

        // 设置viewpager的适配器
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        //动态添加四个点
        addDots();
        //监听Viewpager的 页面变化
        initPageListeners();
    }

    public final void addDots() {
        // All four dots share these params: an 8dp square with a 12dp right margin, so
        // neighbouring dots start 20dp apart. That is the gap dotSpacing later measures, about
        // 60px at a density of 3.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(8, this), DisplayUtils.dp2px(8, this));
        params.setMargins(0, 0, DisplayUtils.dp2px(12, this), 0);

        dotFirst = new TextView(this);
        dotFirst.setBackgroundResource(R.drawable.dot_translucent_white);
        dotContainer.addView(dotFirst, params);

        dotSecond = new TextView(this);
        dotSecond.setBackgroundResource(R.drawable.dot_translucent_white);
        dotContainer.addView(dotSecond, params);

        dotThird = new TextView(this);
        dotThird.setBackgroundResource(R.drawable.dot_translucent_white);
        dotContainer.addView(dotThird, params);

        dotFourth = new TextView(this);
        dotFourth.setBackgroundResource(R.drawable.dot_translucent_white);
        dotContainer.addView(dotFourth, params);

        //设置点的点击事件
        bindDotClicks();
    }

    public final void initPageListeners() { //在布局完成后触发来获取两个点之间的间距
        lightDots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {    //(dot2.getLeft()-dot1.getLeft())  获取得到距离第二点的距离位置
                // Measured from the laid-out children rather than computed, and the listener
                // removes itself so this runs once; until then dotSpacing is 0 and the indicator
                // stays at the first dot.
                dotSpacing = dotContainer.getChildAt(1).getLeft() - dotContainer.getChildAt(0).getLeft();
                lightDots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        //设置Viewpager页面切换监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //移动的处理
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge and positionOffset the fraction scrolled
                // toward the next page. With a 60px spacing, position 1 and offset 0.5 give a 90px
                // margin, halfway between the second and third dots; the cast truncates.
                float offset = dotSpacing * (position + positionOffset);
                //获取lightDots的布局参数
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lightDots.getLayoutParams();
                //赋值
                layoutParams.leftMargin = (int) offset;
                //设置lightDots布局参数
                lightDots.setLayoutParams(layoutParams);

                // Index 3 is the last of the four pages. Because position is the left page while
                // dragging, the button hides as soon as a drag back from the last page begins.
                if (position == 3) {
                    //显示立即体验
                    startButton.setVisibility(View.VISIBLE);
                }
                if (position != 3) {
                    if (startButton.getVisibility() == View.VISIBLE) {
                        //隐藏立即体验
                        startButton.setVisibility(View.GONE);
                    }
                }
            }

            //选中的回调
            @Override
            public void onPageSelected(int position) {
                // Snaps the indicator to the selected dot, for example position 2 with a 60px
                // spacing gives 120px, and repeats the start-button rule.
                float offset = dotSpacing * position;
                //获取lightDots的布局参数
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lightDots.getLayoutParams();
                //赋值
                layoutParams.leftMargin = (int) offset;
                //设置lightDots布局参数
                lightDots.setLayoutParams(layoutParams);
                if (position == 3) {
                    // 显示立即体验
                    startButton.setVisibility(View.VISIBLE);
                }
                if (position != 3) {
                    if (startButton.getVisibility() == View.VISIBLE) {
                        // 隐藏立即体验
                        startButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //点击点切换页面
    public final void bindDotClicks() {
        // Each dot jumps the pager to its page; the page-change listener then moves the indicator
        // and updates the start button.
        dotFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });
        dotSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        dotThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
            }
        });
        dotFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(3);
            }
        });
        //跳转界面
        startButton.setOnClickListener(new View.OnClickListener() { //false保存，进入主页不再展示引导页
            @Override
            public void onClick(View view) {
                // The flag is written after the navigation call but before finish; it uses
                // key_guide_first, not the key_guide_first_private key read by
                // AppApplication.shouldShowGuide.
                Navigator.openMainHomeTab(GuideActivity.this);
                PrefsHelper.getInstance(GuideActivity.this)
                        .putBoolean("key_guide_first", false);
                finish();
            }
        });
    }
}
