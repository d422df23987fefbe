/*
 * A horizontal tab strip that keeps its tabs in step with a ViewPager and draws a sliding bar
 * under the current tab. Tabs come either from XML children, which onFinishInflate sizes, or from
 * setTabItemTitles, which builds a title plus an optional divider per tab and then calls
 * buildLinePath and bindTabClicks. Pager scrolls, tab clicks and setSelectTab all pass through
 * scrollIndicator, which moves the bar by updating scrollOffset and may scroll the strip;
 * dispatchDraw then paints linePath at translationX plus scrollOffset. highlightTab resets every
 * title and then styles the chosen one. visibleTabCount sets every tab width, so set it before
 * building tabs.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.R;

import util.DisplayUtils;

import java.util.List;

import log.Logger;

/**
 * ClassName:  ViewPagerIndicator
 * Function: ViewPager的标签指示器
 */
public class ViewPagerIndicator extends LinearLayout {

    public static final float defaultWidthRatio = 0.16666667f;
    public static final int defaultVisibleCount = 3;
    /**
     * Fill paint for the bar. initPaint creates it from indicatorColor, so a later change to
     * indicatorColor does not reach it; fadeTabs changes its alpha.
     */
    public Paint linePaint;
    /**
     * Bar shape in local coordinates. It is null until the first buildLinePath and an empty closed
     * path when showLine was false at build time.
     */
    public Path linePath;
    // 导标线是否显示
    public boolean showLine;
    // 导标线的颜色
    public int indicatorColor;
    // 导标线的宽度
    public int indicatorWidth;
    // 导标间隔的宽度
    public int indicatorGap;

    /**
     * Left inset of the bar inside a tab, set by buildLinePath; a 360px tab gives a 180px bar
     * inset by 90px.
     */
    public int translationX;
    public ViewPager viewPager;
    public List<String> titles;
    // 个数
    public int visibleTabCount;
    // 是否用DP表示控件宽度
    public boolean dpWidthEnabled;
    /**
     * Bar position in pixels: (position + positionOffset) * tab width. scrollIndicator writes it
     * and dispatchDraw adds it to translationX.
     */
    public int scrollOffset;
    // 用户可见屏幕宽度
    public int cachedScreenWidth;
    public int normalTextColor;
    public int selectedTextColor;
    /**
     * A value of 0 or less makes highlightTab keep the normal size for the selected title.
     */
    public int selectedTextSize = 0;//选中的标题字体大小
    public int normalTextSize;
    public boolean showDivider = true;
    public int dividerColor;//分割线颜色
    /**
     * Last selected tab. Clicks without a pager, onPageSelected, setupWithViewPager and
     * setSelectTab write it; only setSelectTab reads it, to skip repeats.
     */
    public int selectedIndex;

    /**
     * Receives each callback forwarded by the pager listener that setupWithViewPager installs;
     * null means none are forwarded.
     */
    public OnPageChangeListener pageChangeListener;
    public TabClickListener tabClickListener;

    //标签点击监听
    public interface TabClickListener {
        /**
         * Receives the tapped tab's child index; with a pager bound it runs before the pager is
         * moved.
         */
        void onTabClick(int position);
    }

    public void setTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // Zero or negative counts fall back to the default of 3; every width below is divided by
        // this count.
        visibleTabCount = a.getInt(R.styleable.ViewPagerIndicator_item_count, defaultVisibleCount);
        if (visibleTabCount <= 0) {
            visibleTabCount = defaultVisibleCount;
        }
        showLine = a.getBoolean(R.styleable.ViewPagerIndicator_show_line, false);
        dpWidthEnabled = a.getBoolean(R.styleable.ViewPagerIndicator_dp_width_enabled, false);
        indicatorColor = a.getColor(R.styleable.ViewPagerIndicator_indicator_color, getResources().getColor(R.color.c_4BD3CA));
        normalTextColor = a.getColor(R.styleable.ViewPagerIndicator_normal_text_color, getResources().getColor(R.color.c_5C5C5C));
        selectedTextColor = a.getColor(R.styleable.ViewPagerIndicator_selected_text_color, getResources().getColor(R.color.c_4BD3CA));
        showDivider = a.getBoolean(R.styleable.ViewPagerIndicator_show_divider, true);
        dividerColor = a.getColor(R.styleable.ViewPagerIndicator_divider_color, getResources().getColor(R.color.c_EFEEED));
        normalTextSize = a.getDimensionPixelSize(R.styleable.ViewPagerIndicator_normal_text_size, getResources().getDimensionPixelSize(R.dimen.font_14sp));
        // The selected size falls back to the field's initial 0, so without the attribute the
        // highlighted tab keeps the normal size.
        selectedTextSize = a.getDimensionPixelSize(R.styleable.ViewPagerIndicator_selected_text_sieze, selectedTextSize);
        a.recycle();
        // Initial bar width of 10dp; buildLinePath replaces it with half the tab width when the
        // line is shown.
        indicatorWidth = DisplayUtils.dip2px(10, context);
        indicatorGap = DisplayUtils.dip2px(4, context);
        // Must run after the attributes are read, because the paint takes indicatorColor when it
        // is created.
        initPaint();
    }

    /***
     * 创建一个tab栏view
     * 横向排列  textView   分割线
     * @param title
     * @return
     */
    public final View createTabView(String title) {
        LinearLayout tabLayout = new LinearLayout(getContext());
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams txtParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        txtParams.gravity = Gravity.CENTER;
        // The title is one tab width minus the 1dp divider; 1080px over 3 tabs at density 3 gives
        // 360 - 3 = 357px.
        txtParams.width = getScreenWidth() / visibleTabCount - DisplayUtils.dip2px(1, getContext());
        // The indicator must already have layout params, from inflation or addView, or this
        // dereference throws; each title copies the indicator's height.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        txtParams.height = layoutParams.height;
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                normalTextSize);
        textView.setTextColor(normalTextColor);
        textView.setLayoutParams(txtParams);

        tabLayout.addView(textView);

        // The divider is 1dp wide, 30dp tall and 10dp down from the top, and it sits to the right
        // of the title inside the horizontal tab layout.
        if (showDivider) {
            ImageView divderImageView = new ImageView(getContext());
            divderImageView.setBackgroundColor(dividerColor);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imageParams.width = DisplayUtils.dip2px(1, getContext());
            imageParams.height = DisplayUtils.dip2px(30, getContext());
            imageParams.topMargin = DisplayUtils.dip2px(10, getContext());
            divderImageView.setLayoutParams(imageParams);
            tabLayout.addView(divderImageView);

        }

        return tabLayout;
    }

    //初始化画笔
    public final void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(indicatorColor);
        linePaint.setStyle(Paint.Style.FILL);
        // Rounds the bar's corners with a 3px radius.
        linePaint.setPathEffect(new CornerPathEffect(3));
    }


    /***
     * 创建指示线
     */
    public final void buildLinePath() {
        // When the line is hidden, an empty path is still stored so linePath is non-null;
        // dispatchDraw also checks showLine and draws nothing.
        if (!showLine) {
            linePath = new Path();
            linePath.close();
            return;
        }
        // Example: 1080px over 3 tabs gives tabWidth 360, indicatorWidth 360 - 180 = 180 and
        // translationX (360 - 180) / 2 = 90, which centres the bar.
        int tabWidth = getScreenWidth() / visibleTabCount;
        indicatorWidth = tabWidth - tabWidth / 2;
        translationX = (tabWidth - indicatorWidth) / 2;
        Logger.debug("mInitTranslationX = ", "mDeliverWidth=" + indicatorWidth + "mInitTranslationX=" + translationX);
        linePath = new Path();
        linePath.moveTo(0, 0);
        linePath.lineTo(indicatorWidth, 0);
        // The bar is a 2dp-tall rectangle drawn upward from y=0; dispatchDraw moves y to the
        // view's height, so the bar rests on the bottom edge.
        int triangleHeight = DisplayUtils.dip2px(2, getContext());
        linePath.lineTo(indicatorWidth, -triangleHeight);
        linePath.lineTo(0, -triangleHeight);
        linePath.close();
        invalidate();

    }
    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public int getScreenWidth() {
        // With dpWidthEnabled the width is fixed at 50dp per tab for up to 3 tabs and 45dp per tab
        // beyond that; 3 tabs at density 2 give 300px, which is cached.
        if (cachedScreenWidth == 0) {
            if (dpWidthEnabled) {
                cachedScreenWidth = visibleTabCount <= 3 ? DisplayUtils.dip2px(50, getContext()) * visibleTabCount : DisplayUtils.dip2px(45, getContext()) * visibleTabCount;
            }
        }
        Logger.debug("ViewPagerIndicator", "宽度=" + cachedScreenWidth);
        int screenWidth = cachedScreenWidth;
        // Otherwise the display width is read on every call and never stored, so cachedScreenWidth
        // stays 0.
        if (screenWidth <= 0) {
            WindowManager wm = (WindowManager) getContext().getSystemService(
                    Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;

        }
        return screenWidth;
    }

    /***
     * 还原默认的颜色
     */
    public final void resetTabStyles() {
        // Restores the normal color and size on the TextViews directly inside each tab
        // LinearLayout; dividers are untouched.
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout tabLayout = (LinearLayout) view;
                int layoutCount = tabLayout.getChildCount();
                if (layoutCount == 0) {
                    return;
                }
                for (int j = 0; j < layoutCount; j++) {
                    View child = tabLayout.getChildAt(j);
                    if (child instanceof TextView) {
                        final TextView textView = (TextView) child;
                        textView.setTextColor(normalTextColor);
                        //设置普通时文字大小
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                normalTextSize);

                    }
                }
            }
        }
    }

    /**
     * 动画处理当前索引指示线的滚动进度
     *
     * @param position       当前索引
     * @param positionOffset 当前滚动的进度
     */
    public void scrollIndicator(int position, float positionOffset) {
        // Uses the measured width rather than getScreenWidth, so it needs a laid-out view. Width
        // 1080 with 3 visible tabs, position 1 and offset 0.5 give scrollOffset 540.
        final int tabWidth = getWidth() / visibleTabCount;
        scrollOffset = (int) ((position + positionOffset) * tabWidth);
        // 标签数多于可见数时滚动标签栏
        if (position >= (visibleTabCount - 2) && positionOffset > 0 && getChildCount() > visibleTabCount) {
            if (visibleTabCount != 1) {
                // Same example: 360 * 0.5 + (1 - 1) * 360 = 180, so the content shifts 180px left.
                scrollTo((int) (tabWidth * positionOffset) + (position - (visibleTabCount - 2)) * tabWidth, 0);
            } else {
                // With one visible tab the general formula would run a whole tab ahead, because
                // visibleTabCount-2 is -1, so the strip scrolls by exactly the bar position.
                scrollTo(position * tabWidth + (int) (tabWidth * positionOffset), 0);
            }
        }
        invalidate();
    }

    /***
     * 为每个标签设置点击事件
     */
    public void bindTabClicks() {
        // Listeners are set on the tab containers present now; tabs added later need another call,
        // which setTabItemTitles makes.
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            View childAt = getChildAt(i);//LinearLayout布局内容
            childAt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a pager bound, the move and the highlight also arrive through the page
                    // listener, which also updates selectedIndex.
                    if (viewPager != null) {
                        if (tabClickListener != null) {
                            tabClickListener.onTabClick(index);
                        }
                        viewPager.setCurrentItem(index);
                    } else {
                        //根据当前点击位置移动指示线
                        scrollIndicator(index, 0);
                        //记录选中位置
                        selectedIndex = index;
                        //切换监听
                        if (tabClickListener != null) {
                            tabClickListener.onTabClick(index);
                        }
                    }
                    //当前选择位置高亮显示
                    highlightTab(index);
                }
            });
        }
    }

    /**
     * 当前选择位置高亮显示
     */
    public void highlightTab(int position) {
        // Resets all tabs first, so only one stays highlighted. An out-of-range position gets a
        // null child, and every tab is left in normal style.
        resetTabStyles();
        View childAt = getChildAt(position);
        if (childAt instanceof LinearLayout) {
            LinearLayout tabLayout = (LinearLayout) childAt;
            int childCount = tabLayout.getChildCount();
            if (childCount == 0) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View child = tabLayout.getChildAt(i);
                if (child instanceof TextView) {
                    final TextView textView = (TextView) child;
                    textView.setTextColor(selectedTextColor);
                    if (selectedTextSize > 0) {
                        //设置选中时文字大小
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                    } else {
                        //设置普通时文字大小
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                normalTextSize);
                    }
                }
            }
        }
    }

    /**
     * 为所有指示器上的标签设置Alpha渐变
     *
     * @param tabAlpha
     * @param indicatorAlpha
     */
    public void fadeTabs(float tabAlpha, int indicatorAlpha) {
        // tabAlpha is a View alpha from 0 to 1 applied to the titles; indicatorAlpha uses the
        // Paint scale of 0 to 255. Dividers keep full opacity.
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof LinearLayout) {
                LinearLayout tabLayout = (LinearLayout) childAt;
                int childCount = tabLayout.getChildCount();
                if (childCount == 0) {
                    return;
                }
                for (int j = 0; j < childCount; j++) {
                    View child = tabLayout.getChildAt(j);
                    if (child instanceof TextView) {
                        final TextView textView = (TextView) child;
                        textView.setAlpha(tabAlpha);
                    }
                }
            }
        }
        linePaint.setAlpha(indicatorAlpha);
        invalidate();
    }


    /***
     * 与ViewPager进行绑定
     *
     * @param viewPager         ViewPager
     * @param initPagePosition2 创建完成后当前页
     */
    public void setupWithViewPager(ViewPager viewPager, final int initPagePosition2) {
        // Each call adds another listener to the pager, so binding twice forwards and handles
        // every event twice.
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the bar and scrolls the strip continuously while the user swipes.
                scrollIndicator(position, positionOffset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }

                //当前选择标签的高亮记录
                selectedIndex = position;
                highlightTab(position);

            }
        });
        //滚动到初始页面
        this.viewPager.setCurrentItem(initPagePosition2);

        // ViewPager does not report onPageSelected when the item is unchanged, so the selection
        // and highlight are also applied here directly.
        selectedIndex = initPagePosition2;
        highlightTab(initPagePosition2);
    }


    /***
     * 布局加载完成后设置每个标签的宽度并绑定点击事件
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Each XML child must carry LinearLayout.LayoutParams. Its weight is cleared and its
            // width fixed to one tab, for example 1080 / 3 = 360px.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view
                    .getLayoutParams();
            lp.weight = 0;
            lp.width = getScreenWidth() / visibleTabCount;
            view.setLayoutParams(lp);
        }
        bindTabClicks();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /***
     * 绘制指示线
     * @param canvas
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // The bar is drawn before the children, so tab content paints over it where they overlap.
        if (showLine && linePath != null) {
            canvas.save();
            canvas.translate(translationX + scrollOffset, getHeight());
            canvas.drawPath(linePath, linePaint);
            canvas.restore();
            super.dispatchDraw(canvas);
        } else {
            super.dispatchDraw(canvas);
        }

    }

    /**
     * 储存滚动监听
     *
     * @param pageChangeListener 滚动监听
     */
    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 设置被选中的Tab
     */
    public void setSelectTab(int position) {
        // A repeat of the current index is ignored. The loop matches only a position from 0 to
        // count-1, so other values change selectedIndex without moving the bar. The pager is never
        // moved here.
        if (selectedIndex == position) {
            return;
        }
        selectedIndex = position;
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (i == position) {
                scrollIndicator(position, 0);
                highlightTab(i);
                return;
            }
        }
    }

    /**
     * 是否显示指示线
     *
     * @param showLine 显示属性
     */
    public void setShowLine(boolean showLine) {
        // Does not rebuild or redraw; the change appears after the next buildLinePath, which
        // setTabItemTitles calls.
        this.showLine = showLine;
    }

    /**
     * 设置显示的标题
     *
     * @param datas 显示的集合
     */
    public void setTabItemTitles(List<String> datas) {
        // 如果传入的list有值，则移除布局文件中设置的view
        if (datas != null && datas.size() > 0) {
            removeAllViews();
            // The caller's list is kept by reference.
            this.titles = datas;
            for (String title : titles) {
                addView(createTabView(title));
            }
        }
        // Runs even for a null or empty list, so tabs declared in XML still get a line and click
        // handlers.
        buildLinePath();
        bindTabClicks();
    }

    public void setVisibleTabCount(int visibleTabCount) {
        // Zero or negative counts fall back to the default; causes no relayout. Set it before
        // setTabItemTitles so that the widths and the line use it.
        this.visibleTabCount = visibleTabCount > 0 ? visibleTabCount : defaultVisibleCount;

    }

    /**
     * Mirror of ViewPager's page callbacks; setupWithViewPager forwards each event here after the
     * indicator has processed scrolls, and before it processes selections.
     */
    public interface OnPageChangeListener {
        /**
         * @param position             滚动到页面
         * @param positionOffset       偏移量
         * @param positionOffsetPixels 偏移像素
         */
        void onPageScrolled(int position, float positionOffset,
                            int positionOffsetPixels);

        /***
         * 页面选择过后
         * @param position 页面
         */
        void onPageSelected(int position);

        /***
         * 页面滚动过程中的状态：{ "SCROLL_STATE_IDLE" , "SCROLL_STATE_DRAGGING" , "SCROLL_STATE_SETTLING"  }
         * @param state 滚动状态
         */

        void onPageScrollStateChanged(int state);

    }
}
