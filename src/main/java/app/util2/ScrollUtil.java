/*
 * Turns a scroll offset, or a ViewPager swipe offset, into alpha values for a title bar: the
 * toolbar background, a title TextView or ViewPagerIndicator, and three icon buttons whose
 * ImageView is the first child of each container. Offsets of 10 or less reset the bar to
 * transparent, offsets up to the header height fade it in linearly, and larger offsets make it
 * opaque. The updateTitleBarAlpha methods set the toolbar and the title or indicator, then call
 * updateScrollIcons for button backgrounds, icon alpha and icon images, and return the toolbar
 * alpha. There are no fields; all state lives in the views passed in.
 */
package app.util2;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import log.Logger;

public class ScrollUtil {
    /**
     * Returns the toolbar background alpha, 0 to 255: 0 at offsets of 10 or less, a linear share
     * of the header height after that, and 255 past it. With a null headerView and an offset past
     * 10, the toolbar and title are left alone and the result stays 0.
     */
    public static int updateTitleBarAlpha(android.view.Window window, boolean isIqiYi, int

            onScrollAlpha,
                                   View headerView,
                                   View toolbar,
                                   RelativeLayout rootLayout,
                                   FrameLayout iconMiddleLayout,
                                   FrameLayout iconRightLayout,
                                   TextView tvTitle
    ) {
        // Each container's first child is cast to ImageView, so every layout must hold its icon as
        // child 0.
        ImageView icon = (ImageView) rootLayout.getChildAt(0);// back icon
        ImageView icon2 = (ImageView) iconMiddleLayout.getChildAt(0);
        ImageView icon3 = (ImageView) iconRightLayout.getChildAt(0);
        int result = 0;
        // scrolled past the threshold
        if (onScrollAlpha > 10) {
            if (headerView != null) {
                tvTitle.setVisibility(View.VISIBLE);
                int headerHeight = headerView.getHeight();
                if (onScrollAlpha <= headerHeight) {
                    // scroll ratio within the header
                    float scale = (float) onScrollAlpha / headerHeight;
                    result = (int) (255 * scale);

                    Logger.log("ScrollUtil", "滑动的scrollY=" + onScrollAlpha + ",headerHeight=" + headerHeight + ",f=" + scale);
                    toolbar.getBackground().mutate().setAlpha(result);
                    tvTitle.setAlpha(scale);
                } else {// fully opaque
                    result = 255;

                    toolbar.getBackground().mutate().setAlpha(result);
                    tvTitle.setAlpha(1.0f);
                    // The NotchUtils calls run only when the boolean second argument is false, and
                    // the mode call only below API 23 (M).
                    if (!isIqiYi) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            NotchUtils.setStatusBarMode(window, false, AppApplication.getContext().getResources().getColor(R.color.c_DCDCDC));
                        }
                        NotchUtils.setDarkStatusBarText(window, true);
                    }
                }
            }
        } else {// back at the top, reset everything
            result = 0;
            toolbar.getBackground().mutate().setAlpha(result);
            tvTitle.setAlpha(0.0f);
            tvTitle.setVisibility(View.INVISIBLE);
            int icon_alpha = 200; //title_background Color Alpha 200
            rootLayout.getBackground().mutate().setAlpha(icon_alpha);
            iconMiddleLayout.getBackground().mutate().setAlpha(icon_alpha);
            iconRightLayout.getBackground().mutate().setAlpha(icon_alpha);
            // the three title icons
            icon.setAlpha(255);
            icon2.setAlpha(255);
            icon3.setAlpha(255);
            if (!isIqiYi) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !isIqiYi) {
                    NotchUtils.setStatusBarMode(window, true, 0);
                }
                NotchUtils.setDarkStatusBarText(window, false);
            }
        }
        // The toolbar, not headerView, is passed as updateScrollIcons' header, so the icon switch
        // follows the toolbar's height. This runs after both branches and overwrites the icon and
        // background alphas set above; with a laid-out toolbar at offset 0 they end at 200, not
        // 255.
        updateScrollIcons(onScrollAlpha, toolbar, rootLayout, iconMiddleLayout, iconRightLayout, icon, icon2, icon3, result, 200);
        return result;
    }

    /**
     * Same flow and return value as updateTitleBarAlpha, with a ViewPagerIndicator in place of the
     * title: the indicator receives the toolbar alpha, and fadeTabs receives the scale and alpha.
     */
    public static int updateTitleBarAlphaWithIndicator(android.view.Window window,
                                                       boolean isIqiYi,
                                                       int onScrollAlpha,
                                                       View headerView,
                                                       View toolbar,
                                                       RelativeLayout rootLayout,
                                                       FrameLayout iconMiddleLayout,
                                                       FrameLayout iconRightLayout,
                                                       ViewPagerIndicator indicator
    ) {
        ImageView icon = (ImageView) rootLayout.getChildAt(0);// back icon
        ImageView icon2 = (ImageView) iconMiddleLayout.getChildAt(0);
        ImageView icon3 = (ImageView) iconRightLayout.getChildAt(0);
        int result = 0;
        // scrolled past the threshold
        if (onScrollAlpha > 10) {
            if (headerView != null) {
                indicator.setVisibility(View.VISIBLE);
                int headerHeight = headerView.getHeight();
                if (onScrollAlpha <= headerHeight) {
                    // scroll ratio within the header
                    float scale = (float) onScrollAlpha / headerHeight;
                    result = (int) (255 * scale);

                    Logger.log("ScrollUtil", "滑动的scrollY=" + onScrollAlpha + ",headerHeight=" + headerHeight + ",f=" + scale);
                    toolbar.getBackground().mutate().setAlpha(result);
                    indicator.setAlpha(result);
                    indicator.fadeTabs(scale, result);
                } else {// fully opaque
                    result = 255;

                    toolbar.getBackground().mutate().setAlpha(result);
                    indicator.setAlpha(result);
                    indicator.fadeTabs(1.0f, result);
                    if (!isIqiYi) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            NotchUtils.setStatusBarMode(window, false, AppApplication.getContext().getResources().getColor(R.color.c_DCDCDC));
                        }
                        NotchUtils.setDarkStatusBarText(window, true);
                    }
                }
            }
        } else {// back at the top, reset everything
            result = 0;
            toolbar.getBackground().mutate().setAlpha(result);
            indicator.setAlpha(0.0f);
            indicator.setVisibility(View.INVISIBLE);
            int icon_alpha = 200; //title_background Color Alpha 200
            rootLayout.getBackground().mutate().setAlpha(icon_alpha);
            iconMiddleLayout.getBackground().mutate().setAlpha(icon_alpha);
            iconRightLayout.getBackground().mutate().setAlpha(icon_alpha);
            // the three title icons
            icon.setAlpha(255);
            icon2.setAlpha(255);
            icon3.setAlpha(255);
            if (!isIqiYi) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !isIqiYi) {
                    NotchUtils.setStatusBarMode(window, true, 0);
                }
                NotchUtils.setDarkStatusBarText(window, false);
            }
        }
        updateScrollIcons(onScrollAlpha, toolbar, rootLayout, iconMiddleLayout, iconRightLayout, icon, icon2, icon3, result, 200);
        return result;
    }

    /**
     * Lighter variant that changes only the toolbar background and the title's visibility. At the
     * top the title is GONE, so it also leaves the layout, unlike the INVISIBLE used by the
     * methods above; a null headerView past the threshold changes nothing.
     */
    public static void updateTitleBar(
            int onScrollAlpha,
            View headerView,
            View toolbar,
            TextView tvTitle
    ) {
        // scrolled past the threshold
        if (onScrollAlpha > 10) {
            if (headerView != null) {
                int headerHeight = headerView.getHeight();
                if (onScrollAlpha <= headerHeight) {
                    // Example: offset 50 on a header of 200 gives 63.75, cast to 63.
                    float scale = (float) onScrollAlpha / headerHeight;
                    float buttonAlpha = scale * 255;
                    toolbar.getBackground().mutate().setAlpha((int) buttonAlpha);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {// fully opaque
                    tvTitle.setVisibility(View.VISIBLE);
                    toolbar.getBackground().mutate().setAlpha(255);
                }
            }
        } else {// back at the top, reset everything
            tvTitle.setVisibility(View.GONE);
            toolbar.getBackground().mutate().setAlpha(0);
        }
    }

    /**
     * Up to headerView's height, button backgrounds and icons fall from circleColorAlphaValue by
     * up to 200 and use the icon_p_ images. Past it, backgrounds go to 0, icons take alphaValue
     * and switch to icon_title_back and the btn_ images.
     */
    public static void updateScrollIcons(
            int onScrollAlpha,
            View headerView, RelativeLayout rootLayout,
            FrameLayout iconMiddleLayout,
            FrameLayout iconRightLayout,
            ImageView icon, ImageView icon2, ImageView icon3,
            int alphaValue, int circleColorAlphaValue) {
        Logger.log("ScrollUtil", "滑动的result=" + alphaValue);
        int headerHeight = headerView.getHeight();
        // switch the back, share and search icons
        if (onScrollAlpha <= headerHeight) {
            float scale = (float) onScrollAlpha / headerHeight;
            // Example: height 150 and offset 100 give scale 0.667, value2 133 and iconAlpha 200 -
            // 133 = 67 when circleColorAlphaValue is 200.
            int value2 = (int) (scale * 200);
            int iconAlpha = circleColorAlphaValue - value2;
            Logger.log("ScrollUtil", "滑动的icon=" + iconAlpha);
            rootLayout.getBackground().mutate().setAlpha(iconAlpha);
            iconMiddleLayout.getBackground().mutate().setAlpha(iconAlpha);
            iconRightLayout.getBackground().mutate().setAlpha(iconAlpha);
            icon.setAlpha(iconAlpha);
            icon2.setAlpha(iconAlpha);
            icon3.setAlpha(iconAlpha);
            icon.setImageResource(R.mipmap.icon_p_back);
            icon2.setImageResource(R.mipmap.icon_p_share);
            icon3.setImageResource(R.mipmap.icon_p_search);
        } else {
            rootLayout.getBackground().mutate().setAlpha(0);
            iconMiddleLayout.getBackground().mutate().setAlpha(0);
            iconRightLayout.getBackground().mutate().setAlpha(0);
            icon.setAlpha(alphaValue);
            icon2.setAlpha(alphaValue);
            icon3.setAlpha(alphaValue);
            icon.setImageResource(R.mipmap.icon_title_back);
            icon2.setImageResource(R.mipmap.btn_share_nor);
            icon3.setImageResource(R.mipmap.btn_search_nor);
        }
    }

    /**
     * Fades the title bar while the ViewPager scrolls.
     *
     * @param position
     * @param positionOffset
     */
    public static void onViewPagerScrolled(View toolbar, ViewPagerIndicator indicator,
                                           RelativeLayout rootLayout,
                                           FrameLayout iconMiddleLayout,
                                           FrameLayout iconRightLayout,
                                           int position, float positionOffset, int
                                                   tabsAlphaValue1) {
        // Acts only on the first two pages and while tabsAlphaValue1 is below 255; otherwise
        // nothing changes.
        if (position <= 1 && tabsAlphaValue1 < 255) {
            ImageView icon = (ImageView) rootLayout.getChildAt(0);
            ImageView icon2 = (ImageView) iconMiddleLayout.getChildAt(0);
            ImageView icon3 = (ImageView) iconRightLayout.getChildAt(0);
            // An offset of exactly 0 leaves every view as it was.
            if (positionOffset > 0) {
                int value1 = 255;
                // Example: offset 0.3 gives the toolbar and indicator alpha round(76.5) = 77.
                int value2 = Math.round(value1 * positionOffset);
                int alphaValue = value2;
                Logger.log("ScrollUtil", "viewpage滑动=" + value2);
                toolbar.getBackground().mutate().setAlpha(alphaValue);
                indicator.setAlpha(alphaValue);
                // icon backgrounds fade out opposite to the title
                if (positionOffset >= 0.5) {
                    rootLayout.getBackground().mutate().setAlpha(0);
                    iconMiddleLayout.getBackground().mutate().setAlpha(0);
                    iconRightLayout.getBackground().mutate().setAlpha(0);
                    icon.setAlpha(value2);
                    icon2.setAlpha(value2);
                    icon3.setAlpha(value2);
                } else {
                    // Before halfway, backgrounds and icons fall from 200: offset 0.3 gives 200 -
                    // 60 = 140.
                    int value3 = 200;
                    int value4 = Math.round(value3 * positionOffset);
                    int alphaValue1 = value3 - value4;
                    rootLayout.getBackground().mutate().setAlpha(alphaValue1);
                    iconMiddleLayout.getBackground().mutate().setAlpha(alphaValue1);
                    iconRightLayout.getBackground().mutate().setAlpha(alphaValue1);
                    icon.setAlpha(alphaValue1);
                    icon2.setAlpha(alphaValue1);
                    icon3.setAlpha(alphaValue1);
                }
            }
        }
    }
}
