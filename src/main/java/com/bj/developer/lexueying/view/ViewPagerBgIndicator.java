/*
 * Shows a row of text labels over a background drawable and paints a white rounded rectangle, one
 * tab wide, beneath the selected label, moving it as a bound ViewPager scrolls. setDatas builds a
 * TextView per label and routes clicks to the ItemClickListener. bindViewPager installs a page
 * change listener whose callbacks share the scrolling, selectedPosition and lastOffset fields. In
 * ordinary drags the rectangle tracks position plus offset, and lastOffset records each offset.
 * While the pager settles onto the first or last page, piecewise formulas based on that saved
 * offset move it instead. With more labels than visible slots, scrollTo shifts the row to keep the
 * target in view.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.R;

import util.DisplayUtils;

import java.util.List;

import log.Logger;

public class ViewPagerBgIndicator extends LinearLayout {

    public static final String TAG = ViewPagerBgIndicator.class.getSimpleName();
    //可见的页面数
    public int visibleTabCount = 3;
    //页面总数
    public int tabCount = 3;
    /**
     * White anti-aliased fill created in initView; onDraw paints the indicator rectangle with it.
     */
    public Paint paint;
    //宽度
    public int measuredWidth;
    //高度
    public int measuredHeight;
    //页签的宽度
    public float tabWidth = 0;
    //页签的高度
    public float tabHeight = 0;
    //指示图标的x坐标
    public float indicatorX = 0;
    //指示图标的y坐标
    public float indicatorY = 0;
    //圆角
    public float cornerRadiusX = 10;
    /**
     * Both corner radii are overwritten with 16dp converted to pixels at the start of every
     * onDraw, so these initial values are never the ones drawn.
     */
    public float cornerRadiusY = 10;
    //是否在滚动中
    public boolean scrolling = false;
    //最后的滚动偏移量
    public float lastOffset;
    //当前选中页面
    public int selectedPosition;
    //绑定的ViewPager
    public ViewPager boundPager;
    /**
     * setOnItemClick's handlers call this directly, so it must be set before a label is tapped.
     */
    public ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Callback for label taps; postion is the child index, which matches the label's index in the
     * list given to setDatas.
     */
    public interface ItemClickListener {
        void onItemClick(int postion);
    }

    /**
     * Every constructor stores the context before initView, because generateTextView2 and onDraw
     * read mContext for resources and dp conversion.
     */
    public ViewPagerBgIndicator(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Static accessors that read or write an instance's fields for the page change listener; each
     * setter returns the value it was given.
     */
    public static boolean isScrolling(ViewPagerBgIndicator viewPagerBgIndicator) {
        return viewPagerBgIndicator.scrolling;
    }

    public static ItemClickListener getItemClickListener(ViewPagerBgIndicator viewPagerBgIndicator) {
        return viewPagerBgIndicator.itemClickListener;
    }

    public static boolean setScrolling(ViewPagerBgIndicator viewPagerBgIndicator, boolean scrolling) {
        viewPagerBgIndicator.scrolling = scrolling;
        return scrolling;
    }

    public static int getSelectedPosition(ViewPagerBgIndicator viewPagerBgIndicator) {
        return viewPagerBgIndicator.selectedPosition;
    }

    public static int setSelectedPosition(ViewPagerBgIndicator viewPagerBgIndicator, int selectedPosition) {
        viewPagerBgIndicator.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static float getLastOffset(ViewPagerBgIndicator viewPagerBgIndicator) {
        return viewPagerBgIndicator.lastOffset;
    }

    public static float setLastOffset(ViewPagerBgIndicator viewPagerBgIndicator, float lastOffset) {
        viewPagerBgIndicator.lastOffset = lastOffset;
        return lastOffset;
    }

    public static float getIndicatorX(ViewPagerBgIndicator viewPagerBgIndicator) {
        return viewPagerBgIndicator.indicatorX;
    }

    public static float setIndicatorX(ViewPagerBgIndicator viewPagerBgIndicator, float indicatorX) {
        viewPagerBgIndicator.indicatorX = indicatorX;
        return indicatorX;
    }

    public static float getTabWidth(ViewPagerBgIndicator viewPagerBgIndicator) {
        return viewPagerBgIndicator.tabWidth;
    }

    public static int getTabCount(ViewPagerBgIndicator viewPagerBgIndicator) {
        return viewPagerBgIndicator.tabCount;
    }

    public static int getVisibleTabCount(ViewPagerBgIndicator viewPagerBgIndicator) {
        return viewPagerBgIndicator.visibleTabCount;
    }

    /**
     * Forwards to updateIndicatorPosition; only the listener's ordinary-scroll branch reaches it.
     */
    public static void handleScroll(ViewPagerBgIndicator viewPagerBgIndicator, int position, float positionOffset) {
        viewPagerBgIndicator.updateIndicatorPosition(position, positionOffset);
    }

    /**
     * Forwards to updateTextColors; the listener runs it at the end of every onPageScrolled
     * callback.
     */
    public static void refreshTextColors(ViewPagerBgIndicator viewPagerBgIndicator) {
        viewPagerBgIndicator.updateTextColors();
    }

    /**
     * Only logs. Children are drawn here, after onDraw has already painted the rectangle beneath
     * them.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Logger.log(TAG, "dispatchDraw()");
    }

    public Context mContext;

    public ViewPagerBgIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ViewPagerBgIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        //页签宽度 = 总宽度 / 可见页签数
        tabWidth = measuredWidth / this.visibleTabCount;
        // The rectangle spans the full measured height starting at indicatorY, which nothing in
        // this class assigns, so it starts at the top.
        tabHeight = measuredHeight;
        Logger.log(TAG, "width " + measuredWidth + "  height " + measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger.log(TAG, "onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 根据文本生成一个TextView
     */
    public final View generateTextView2(String text) {
        // Builds one label: centred 14sp text, 32dp high, in the accent color until
        // updateTextColors runs. Its width is a fixed 169dp split across the visible slots,
        // independent of tabWidth, which comes from the measured width.
        Logger.log(TAG, "generateTextView()");
        TextView textView = new TextView(mContext);
        textView.setText(text);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        layoutParams.width = DisplayUtils.dip2px(169, mContext) / this.visibleTabCount;
        layoutParams.height = DisplayUtils.dip2px(32, mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.c_4BD3CA));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Called from every constructor; sets the background drawable and prepares the white fill
     * paint used by onDraw.
     */
    public final void initView() {
        setBackgroundDrawable(getResources().getDrawable(R.drawable.two_choice_bg));
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setAntiAlias(true);

    }

    /**
     * Moves the rectangle to (position + offset) * tabWidth. With more tabs than visible slots and
     * the pager partway past slot visibleTabCount - 2, the row scrolls so the moving target stays
     * at the right end. Example: 3 visible, tabWidth 100, position 3, offset 0.5 gives scrollX =
     * 50 + (3 - 3 + 1) * 100 = 150 and indicatorX = 350.
     */
    public final void updateIndicatorPosition(int position, float offset) {
        if (this.visibleTabCount < this.tabCount) {
            if (offset > 0.0F && position > this.visibleTabCount - 2) {
                this.scrollTo((int) (tabWidth * offset + (position - visibleTabCount + 1) * tabWidth), 0);
            }
        }
        this.indicatorX = (position + offset) * tabWidth;
        this.invalidate();
    }

    /**
     * 刷新标签颜色
     */
    public final void updateTextColors() {
        // Paints the selectedPosition label in the accent color and every other one in c_FFFFFF.
        // Each child is cast to TextView, so the children must be the views setDatas created.
        // Because this runs from onPageScrolled, colors follow onPageSelected only on the next
        // scroll callback.
        if (getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (i == selectedPosition) {
                ((TextView) getChildAt(selectedPosition)).setTextColor(getResources().getColor(R.color.c_4BD3CA));
            } else {
                ((TextView) getChildAt(i)).setTextColor(getResources().getColor(R.color.c_FFFFFF));
            }
        }
    }

    /**
     * Runs before the children are drawn, so the rectangle sits beneath the labels. Drawing
     * happens in the view's scrolled content space, so indicatorX counts from the first tab even
     * after scrollTo shifts the row.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Logger.log(TAG, "onDraw()");
        cornerRadiusX = DisplayUtils.dip2px(16, mContext);
        cornerRadiusY = DisplayUtils.dip2px(16, mContext);

        // API 21及以上可直接传入坐标绘制圆角矩形
        if (Build.VERSION.SDK_INT >= 21) {
            canvas.drawRoundRect(indicatorX, indicatorY, indicatorX + tabWidth, indicatorY + tabHeight, cornerRadiusX, cornerRadiusY, paint);
        } else {
            // Older versions need a RectF; both radii hold the same value, so passing
            // cornerRadiusX twice gives the same corners.
            canvas.drawRoundRect(new RectF(indicatorX, indicatorY, indicatorX + tabWidth, indicatorY + tabHeight), cornerRadiusX, cornerRadiusX, paint);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置标签数据
     */
    public void setDatas(List<String> labels) {
        // Rebuilds the labels. visibleTabCount only ever shrinks to fit a shorter list: 2 labels
        // with 3 visible leaves 2 visible, and a later list of 5 keeps it at 2. An empty list
        // removes every label and sets tabCount to 0.
        Logger.log(TAG, "setDatas()");
        this.tabCount = labels.size();
        if (this.tabCount > 0 && this.tabCount < this.visibleTabCount) {
            this.visibleTabCount = this.tabCount;
        }
        removeAllViews();
        for (String label : labels) {
            View view = generateTextView2(label);
            addView(view);
        }

        setOnItemClick(labels);
    }

    /**
     * Attaches a click handler to each current child. position is copied into a final local so
     * that each anonymous handler keeps its own index.
     */
    public void setOnItemClick(List<String> labels) {
        final int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            final int position = i;
            View child = getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.log(TAG, "VIEW POSTION " + position);
                    getItemClickListener(ViewPagerBgIndicator.this).onItemClick(position);

                }
            });

        }
    }

    /**
     * 设置ViewPager，同时绑定ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // Binds with page 0 as the initial selection.
        bindViewPager(viewPager, 0);
    }

    public ViewPager pager;

    /**
     * 绑定ViewPager，并设置初始的选中页面
     */
    public void bindViewPager(ViewPager viewPager, int selected) {
        // Stores the pager and initial selection, then installs a listener through
        // setOnPageChangeListener, which takes the pager's single listener slot. A null pager only
        // updates the stored fields.
        Logger.log(TAG, "setViewPager");
        this.pager = viewPager;
        this.selectedPosition = selected;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // The parameter holds the scroll state despite its name. scrolling becomes true on
                // SETTLING and false on IDLE. DRAGGING leaves it unchanged, so the flag marks the
                // stretch from SETTLING to IDLE.
                @Override
                public void onPageScrollStateChanged(int position) {

                    Logger.log(TAG, "state " + position);
                    if (position == ViewPager.SCROLL_STATE_SETTLING) {
                        scrolling = true;
                    }

                    if (position == ViewPager.SCROLL_STATE_IDLE) {
                        setScrolling(ViewPagerBgIndicator.this, false);
                    }

                }

                // There are three cases. While settling with selectedPosition at 0 or at the last
                // tab, custom formulas place indicatorX using L = lastOffset, the offset saved at
                // the last ordinary callback. Otherwise the rectangle follows the pager through
                // updateIndicatorPosition and lastOffset is updated. Because of this, L stays
                // frozen throughout a settle.
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Logger.log(TAG, "onPageScrolled");
                    if (ViewPagerBgIndicator.isScrolling(ViewPagerBgIndicator.this) && ViewPagerBgIndicator.getSelectedPosition(ViewPagerBgIndicator.this) == 0) {
                        // Settling to page 0: above L/2 the rectangle moves at double rate from
                        // L/2. Example: L 0.6 and offset 0.5 give (0 + 0.2 * 2) * tabWidth = 0.4
                        // tabWidth.
                        if (positionOffset > ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this) / 2) {
                            ViewPagerBgIndicator.setIndicatorX(ViewPagerBgIndicator.this, (position + (positionOffset - ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this) / 2) * 2) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this));
                        } else if (positionOffset > ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this) / 3 && positionOffset < ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this) / 2) {
                            ViewPagerBgIndicator.setIndicatorX(ViewPagerBgIndicator.this, (position + ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this) / 2 - positionOffset) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this) * 6 / 12);
                        } else {
                            ViewPagerBgIndicator.setIndicatorX(ViewPagerBgIndicator.this, (position + positionOffset) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this) * 6 / 12);
                        }
                        invalidate();
                    } else if (ViewPagerBgIndicator.isScrolling(ViewPagerBgIndicator.this) && ViewPagerBgIndicator.getSelectedPosition(ViewPagerBgIndicator.this) == ViewPagerBgIndicator.getTabCount(ViewPagerBgIndicator.this) - 1) {
                        // Settling to the last page with M = 1 - (1 - L) / 2, halfway between L
                        // and 1. From L up to M, the rectangle advances through the current tab by
                        // offset / M. Example: L 0.6 gives M 0.8, and position 3 with offset 0.7
                        // gives 3.875 tabWidth. When tabs overflow, the row scrolls by the same
                        // fraction.
                        if (positionOffset >= ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this) && positionOffset < 1 - (1 - ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this)) / 2) {
                            ViewPagerBgIndicator.setIndicatorX(ViewPagerBgIndicator.this, (position + positionOffset / (1 - (1 - ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this)) / 2)) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this));
                            if (ViewPagerBgIndicator.getVisibleTabCount(ViewPagerBgIndicator.this) < ViewPagerBgIndicator.getTabCount(ViewPagerBgIndicator.this)) {
                                ViewPagerBgIndicator.this.scrollTo((int) (ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this) * positionOffset / (1 - (1 - ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this)) / 2) + (position - ViewPagerBgIndicator.getVisibleTabCount(ViewPagerBgIndicator.this) + 1) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this)), 0);
                            }
                            // Clamps to the last tab if the rectangle's right edge would pass the
                            // end of the children.
                            if (ViewPagerBgIndicator.getIndicatorX(ViewPagerBgIndicator.this) + ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this) > getChildCount() * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this)) {
                                ViewPagerBgIndicator.setIndicatorX(ViewPagerBgIndicator.this, (ViewPagerBgIndicator.getTabCount(ViewPagerBgIndicator.this) - 1) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this));
                            }
                        } else if (positionOffset > 1 - (1 - ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this)) / 2 && positionOffset < 1 - (1 - ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this)) / 4) {
                            // Between M and 1 - (1 - L) / 4 (0.9 for L 0.6), the row is pinned at
                            // its fully scrolled position. The rectangle sits left of position +
                            // 1, backing off by 7/12 of the offset past M. Example: position 3 and
                            // offset 0.85 give 4 - 0.05 * 7/12, about 3.97 tabWidth.
                            if (ViewPagerBgIndicator.getVisibleTabCount(ViewPagerBgIndicator.this) < ViewPagerBgIndicator.getTabCount(ViewPagerBgIndicator.this) && ViewPagerBgIndicator.this.getScrollX() != (ViewPagerBgIndicator.getTabCount(ViewPagerBgIndicator.this) - ViewPagerBgIndicator.getVisibleTabCount(ViewPagerBgIndicator.this)) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this)) {
                                ViewPagerBgIndicator.this.scrollTo((int) ((ViewPagerBgIndicator.getTabCount(ViewPagerBgIndicator.this) - ViewPagerBgIndicator.getVisibleTabCount(ViewPagerBgIndicator.this)) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this)), 0);
                            }
                            ViewPagerBgIndicator.setIndicatorX(ViewPagerBgIndicator.this, (position + 1) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this) - (positionOffset - (1 - (1 - ViewPagerBgIndicator.getLastOffset(ViewPagerBgIndicator.this)) / 2)) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this) * 7 / 12);

                        } else if (positionOffset != 0) {
                            // Other non-zero offsets, including those below L or exactly at M,
                            // place the rectangle (1 - offset) * 7/12 of a tab left of position +
                            // 1, capped at the last tab.
                            ViewPagerBgIndicator.setIndicatorX(ViewPagerBgIndicator.this, (position + 1) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this) - (1 - positionOffset) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this) * 7 / 12);
                            if (ViewPagerBgIndicator.getIndicatorX(ViewPagerBgIndicator.this) > (ViewPagerBgIndicator.getTabCount(ViewPagerBgIndicator.this) - 1) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this)) {
                                ViewPagerBgIndicator.setIndicatorX(ViewPagerBgIndicator.this, (ViewPagerBgIndicator.getTabCount(ViewPagerBgIndicator.this) - 1) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this));
                            }
                        } else {
                            // At offset 0 the rectangle snaps to the last tab.
                            ViewPagerBgIndicator.setIndicatorX(ViewPagerBgIndicator.this, (ViewPagerBgIndicator.getTabCount(ViewPagerBgIndicator.this) - 1) * ViewPagerBgIndicator.getTabWidth(ViewPagerBgIndicator.this));
                        }

                        ViewPagerBgIndicator.this.invalidate();

                    } else {
                        ViewPagerBgIndicator.handleScroll(ViewPagerBgIndicator.this, position, positionOffset);
                        // Recording the offset only here keeps the last ordinary offset available
                        // to the settle branches above.
                        ViewPagerBgIndicator.setLastOffset(ViewPagerBgIndicator.this, positionOffset);
                    }

                    ViewPagerBgIndicator.refreshTextColors(ViewPagerBgIndicator.this);
                }

                @Override
                public void onPageSelected(int position) {
                    Logger.log(TAG, "onPageSelected position " + position);
                    // The first- and last-page branches of onPageScrolled compare against this
                    // value; label colors change on the next onPageScrolled.
                    ViewPagerBgIndicator.setSelectedPosition(ViewPagerBgIndicator.this, position);
                }

            });
        }
    }
}
