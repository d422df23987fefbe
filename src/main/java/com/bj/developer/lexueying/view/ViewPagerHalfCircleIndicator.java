/*
 * A two-option switch inflated from a layout with two TextViews. The active option gets the accent
 * text colour and a background drawable, and the other gets white text and no background. Clicks
 * and ViewPager page selections both go through onTabSelected and updateTabStyles.
 * setupWithViewPager forwards every pager callback to an optional PageChangeListener.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.bj.developer.lexueying.R;

/**
 * resetTabStyles calls View.setBackground, which needs API level 16.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ViewPagerHalfCircleIndicator extends LinearLayout {

    public TextView tv1,tv2;
    public ViewPager viewPager ;


    public ViewPagerHalfCircleIndicator(Context context) {
        this(context,null);
    }

    public ViewPagerHalfCircleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view, so the findViewById lookups must come after it.
        View.inflate(context, R.layout.view_two_choice,this);



        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

        // The first option starts out styled as active, before any pager is bound.
        tv1.setTextColor(getResources().getColor(R.color.c_4BD3CA));
        tv1.setBackgroundResource(R.drawable.two_choice_item_bg);
        tv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click restyles the tabs and moves the bound ViewPager, if any.
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                // The restyling still happens when no pager is bound, so the switch also works on
                // its own.
                onTabSelected(ViewPagerHalfCircleIndicator.this,0);
            }
        });
        tv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                onTabSelected(ViewPagerHalfCircleIndicator.this,1);
            }
        });
    }

    public static void onTabSelected(ViewPagerHalfCircleIndicator indicator, int position) {
        indicator.updateTabStyles(position);

    }

    public final void updateTabStyles(int position) {
        resetTabStyles();
        // Only 0 selects tv1. Any other position, for example 2, styles tv2.
        if (position == 0) {
            tv1.setTextColor(getResources().getColor(R.color.c_4BD3CA));
            tv1.setBackgroundResource(R.drawable.two_choice_item_bg);
        } else {
            tv2.setTextColor(getResources().getColor(R.color.c_4BD3CA));
            tv2.setBackgroundResource(R.drawable.two_choice_item_bg);
        }
    }

    public final void resetTabStyles() {
        tv1.setTextColor(getResources().getColor(R.color.c_FFFFFF));
        tv1.setBackground(null);
        tv2.setTextColor(getResources().getColor(R.color.c_FFFFFF));
        tv2.setBackground(null);
    }


    public void setupWithViewPager(ViewPager viewPager ,int current) {
        this.viewPager = viewPager;
        // Replaces whatever single page listener the pager already had.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //滚动状态的改变
            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null){
                    listener.onPageScrollStateChanged(state);
                }
            }

            //在当前位置滚动
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null){
                    listener.onPageScrolled(position,positionOffset,positionOffsetPixels);
                }
            }

            //页面选中的状态改变
            @Override
            public void onPageSelected(int position) {
                //设置指示器的颜色
                if (listener != null){
                    listener.onPageSelected(position);
                }
                // The external listener is notified first, then the options are restyled.
                onTabSelected(ViewPagerHalfCircleIndicator.this, position);
            }
        });


       // The explicit updateTabStyles call matters because setCurrentItem may not fire
       // onPageSelected when the page is already current.
       this.viewPager.setCurrentItem(current);
       updateTabStyles(current);
    }

    public PageChangeListener listener;

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
