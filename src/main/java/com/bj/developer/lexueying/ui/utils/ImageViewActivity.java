/*
 * Full-screen pager that shows image URLs passed in the launching intent, one fragment per URL,
 * starting at the tapped position. onCreate reads the extras, builds the fragments, attaches the
 * adapter and moves to the start page. It then calls setListeners, which wires the page counter
 * and the save button. The counter and the save action both index by pager position, which matches
 * the URL list because initFragments keeps the list order.
 */
package com.bj.developer.lexueying.ui.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.R;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.FragmentStatePagerAdapter;

import app.util2.BitmapFileUtils;

import fragment.ImageFragmentFactory;

/**
 * ImageViewActivity 图片查看器
 */
public class ImageViewActivity extends FragmentActivity {

    /**
     * Intent key for an ArrayList<String> of image URLs; a missing or empty list leaves the pager
     * without an adapter.
     */
    public static final String EXTRA_IMAGE_LIST = "image_load_list";
    public static final String EXTRA_CURRENT_CLICK = "image_current_click";

    public ViewPager viewPager;
    public TextView currentNumText;
    public TextView saveText;
    public FragmentStatePagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    public List<String> imageUrls;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        currentNumText = (TextView) findViewById(R.id.tvCurrentNum);
        saveText = (TextView) findViewById(R.id.tv_img_save);

        if (getIntent() != null) {

            imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_LIST);
            // Zero-based index of the image to open first; it defaults to the first image when
            // absent.
            final int currentClick = getIntent().getIntExtra(EXTRA_CURRENT_CLICK, 0);

            if (imageUrls != null && !imageUrls.isEmpty()) {
                initFragments(imageUrls);
                setupAdapter();
                // Page 0 is already the pager's default, so that case only sets the counter; for
                // example, currentClick 2 with 5 images selects the third page and shows "3/5".
                if (currentClick != 0) {
                    //设置当前显示的图片
                    viewPager.setCurrentItem(currentClick);
                    //UI显示当前图片页数
                    currentNumText.setText(currentClick + 1 + "/" + fragments.size());
                } else {
                    currentNumText.setText(1 + "/" + fragments.size());
                }
            }

            // The save button keeps its layout visibility unless the caller passes isShowSave as
            // true.
            if (getIntent().getBooleanExtra("isShowSave", false)) {
                saveText.setVisibility(View.VISIBLE);
            }
        }

        setListeners();
    }

    /**
     * 显示图片的Fragment
     */
    private void setupAdapter() {
        // The adapter serves the prebuilt fragments list instead of creating pages on demand, so
        // getCount and getItem depend on initFragments having run first.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     *
     * @param imageUrls  图片地址 List<String>
     */
    public final void initFragments(List<String> imageUrls) {
        fragments = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            String imageUrl = imageUrls.get(i);
            Fragment fragment = ImageFragmentFactory.newInstance(imageUrl) ;
            fragments.add(fragment);
        }
    }

    public final void setListeners() {

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 切换图片的监听
             * @param position
             */
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to a one-based counter; for example, position 0
                // of 4 shows "1/4".
                currentNumText.setText(position+ 1 + "/" + fragments.size());
            }
            @Override
            public void onPageScrolled( int i, float v, int i1) {
            }
            @Override
            public void onPageScrollStateChanged( int i) {
            }
        });

        //保存当前图片
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores the click when no URLs were passed; any exception from the index lookup
                // or the save is caught and only printed.
                if (imageUrls != null && imageUrls.size() > 0) {

                    try {
                        //从多图展示控件获取当前显示的图片
                        int currentIndex = viewPager.getCurrentItem();
                        //获取当前图片地址
                        String imageUrl = imageUrls.get(currentIndex);
                        BitmapFileUtils.saveFrescoCachedImage(imageUrl, true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 关闭当前页，去掉系统动画
     */
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the zero resource ids replace the default exit
        // transition with no animation.
        overridePendingTransition(0, 0);
    }


}
