/*
 * Lays out one vertical icon-and-caption view per TypeData in a horizontal row and draws a red
 * filled path along the bottom edge beneath them. setTabItemTitles builds the tab views and their
 * click handlers. A click resets the tabs, gives the tapped one its pressed icon and accent
 * caption, and passes that tab's types list and index to the TabClickListener. updateIndicator
 * moves the indicator by a page position and offset, scrolling the row when the selection nears
 * the right end. Tab widths are the screen width divided by visibleTabCount, read from a styled
 * attribute with a default of four.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.TypeData;

import util.DisplayUtils;

import java.util.List;

import log.Logger;

/**
 * 带图标和文字的页签指示器
 */

public class ViewPagerFirst1Indicator extends LinearLayout {
    public static final String TAG = ViewPagerFirst1Indicator.class.getSimpleName();

    public static final float TAB_WIDTH_RATIO = 1.0f / 6;

    /**
     * Used when the styled attribute is missing or negative.
     */
    public static final int DEFAULT_VISIBLE_COUNT = 4;

    public static final String SELECTED_COLOR = "#4BD3CA";

    public static final String UNSELECTED_COLOR = "#B0B0B0";

    public static final String ACCENT_COLOR = "#4BD3CA";

    public Paint indicatorPaint;

    /**
     * Rebuilt by buildIndicatorPath on every size change; dispatchDraw draws it at indicatorX
     * along the bottom edge.
     */
    public Path indicatorPath;

    /**
     * onSizeChanged sets this to w / visibleTabCount, but buildIndicatorPath immediately replaces
     * it with 50dp in pixels, which becomes the indicator's drawn width. updateIndicator uses its
     * own local width instead.
     */
    public int tabWidth;

    public int indicatorHeight;

    /**
     * Set to w / visibleTabCount in onSizeChanged.
     */
    public int tabOffset;

    /**
     * Left edge of the indicator in pixels, in the row's scrolled content space; set by
     * updateIndicator.
     */
    public int indicatorX;

    public int visibleTabCount;

    public TabClickListener tabClickListener;

    public ViewPager pager;

    /**
     * Last non-empty list given to setTabItemTitles; click handlers index into it by child
     * position.
     */
    public List<TypeData> tabData;

    /**
     * 带参构造器
     */
    public ViewPagerFirst1Indicator(Context context) {
        // Delegates to the AttributeSet constructor so indicatorPaint and visibleTabCount are set.
        this(context, null);
    }

    /**
     * 转发点击指示图标
     */
    public static void selectTab(ViewPagerFirst1Indicator viewPagerFirstIndicator, int i, List<TypeData> mrList) {
        // Forwards to highlightTab on behalf of the click handlers.
        viewPagerFirstIndicator.highlightTab(i, mrList);
    }

    /**
     * 获取标签的点击监听器
     */
    public static TabClickListener getTabClickListener(ViewPagerFirst1Indicator viewPagerFirstIndicator) {
        return viewPagerFirstIndicator.tabClickListener;
    }

    /**
     * 自定义View替代TextView
     */
    public final View createTabView(TypeData data) {
        // The outer view is as wide as the screen divided by visibleTabCount (1080 px with 4
        // visible gives 270) and has an 11dp top margin. The caption gets its own wrap-content
        // params with a 6dp top margin, while the icon is added without params.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(getContext());
        image.setImageResource(data.getImgDefalt());
        LayoutParams im = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView text = new TextView(getContext());
        text.setText(data.getText());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        text.setTextColor(Color.parseColor(UNSELECTED_COLOR));
        im.topMargin = DisplayUtils.dip2px(6, getContext());
        text.setLayoutParams(im);
        layoutParams.width = this.getScreenWidth() / this.visibleTabCount;
        layoutParams.topMargin = DisplayUtils.dip2px(11, getContext());
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(image);
        linearLayout.addView(text);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    /**
     * Resets the tabs first, then gives the tab at index its pressed icon and accent caption.
     * mrList must line up with the children by index. An index with no child gets null from
     * getChildAt, fails the instanceof check, and is only reset.
     */
    public final void highlightTab(int index, List<TypeData> mrList) {
        resetTabColors(mrList);

        View child = getChildAt(index);

        if (child instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) child;
            int linearChildCount = linearLayout.getChildCount();
            if (linearChildCount == 0) {
                return;
            }
            for (int j = 0; j < linearChildCount; j++) {
                View childAt = linearLayout.getChildAt(j);

                if (childAt instanceof TextView) {
                    ((TextView) childAt).setTextColor(Color.parseColor(SELECTED_COLOR));
                }

                if (childAt instanceof ImageView) {
                    ((ImageView) childAt).setImageResource(mrList.get(index).getImgPress());
                }
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Logger.log(TAG, "height " + getHeight());
        // 保存当前画布的状态
        canvas.save();
        // Drawing before super.dispatchDraw puts the indicator under the tab views. The path
        // extends upward from y 0, so translating by getHeight() anchors it to the bottom edge.
        // indicatorX places it at the selected tab's left edge.
        canvas.translate(indicatorX, getHeight());
        canvas.drawPath(indicatorPath, indicatorPaint);
        // 恢复画布
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    /**
     * Draws a rectangle from (0, 0) right to tabWidth and up to -indicatorHeight; the paint's
     * CornerPathEffect rounds its corners by 3 px.
     */
    public final void buildIndicatorPath() {
        tabWidth = DisplayUtils.dip2px(50, getContext());
        indicatorPath = new Path();
        indicatorPath.moveTo(0, 0);
        float offsetX = tabWidth;
        indicatorPath.lineTo(offsetX, 0);
        indicatorPath.lineTo(offsetX, -indicatorHeight);
        indicatorPath.lineTo(0, -indicatorHeight);
        indicatorPath.close();
    }

    /**
     * Returns each tab to its default icon, taken from mrList at the same index, and to the grey
     * caption.
     */
    public final void resetTabColors(List<TypeData> mrList) {
        int childCount = getChildCount();

        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                int linearChildCount = linearLayout.getChildCount();
                if (linearChildCount == 0) {
                    return;
                }
                for (int j = 0; j < linearChildCount; j++) {
                    View childAt = linearLayout.getChildAt(j);

                    if (childAt instanceof TextView) {
                        ((TextView) childAt).setTextColor(Color.parseColor(UNSELECTED_COLOR));
                    }

                    if (childAt instanceof ImageView) {
                        ((ImageView) childAt).setImageResource(mrList.get(i).getImgDefalt());
                    }
                }
            }
        }
    }

    /**
     * The local tabWidth is the current width split across the visible slots, not the field, and
     * indicatorX is (position + offset) tabs. Once position reaches visibleTabCount - 2 with a
     * non-zero offset and there are more children than slots, the row scrolls. Example: width 400,
     * 4 visible, position 3, offset 0.5 give a tab of 100, indicatorX 350 and scrollX (3 - 2) *
     * 100 + 50 = 150. With one visible slot, the scroll equals indicatorX.
     */
    public void updateIndicator(int position, float positionOffset) {
        int tabWidth = getWidth() / visibleTabCount;
        indicatorX = (int) ((position + positionOffset) * tabWidth);

        if (position >= visibleTabCount - 2 && positionOffset > 0) {
            if (getChildCount() > visibleTabCount) {
                if (this.visibleTabCount != 1) {
                    scrollTo((position - (this.visibleTabCount - 2)) * tabWidth + (int) (tabWidth * positionOffset), 0);
                } else {
                    scrollTo(position * tabWidth + (int) (tabWidth * positionOffset), 0);
                }
            }
        }
        invalidate();
    }

    /**
     * Full display width in pixels; tab widths use this rather than the view's own width.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Same effect as tapping that tab; tabClickListener must already be set.
     */
    public void selectTabAndNotify(final int position, List<TypeData> mrList) {
        highlightTab(position, mrList);
        tabClickListener.onSecondTabsChanged(mrList.get(position).getTypes(), position);
    }

    /**
     * Applies to children declared in XML: each gets zero weight and a fixed width of screen width
     * / visibleTabCount. The cast requires LinearLayout.LayoutParams.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        int childCount = this.getChildCount();
        if (childCount == 0) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.weight = 0f;
            lp.width = getScreenWidth() / visibleTabCount;
            child.setLayoutParams(lp);
        }
    }

    /**
     * Recomputes tabOffset from the new width and rebuilds the indicator path. indicatorHeight is
     * read only during that rebuild, so a later change to it shows after the next size change.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        tabWidth = w / visibleTabCount;
        tabOffset = w / visibleTabCount;
        buildIndicatorPath();
    }

    /**
     * Each child's handler highlights its tab and passes the tab's types list and index to the
     * TabClickListener, which must be set first. index is copied to a final local so each handler
     * keeps its own position.
     */
    public void setOnItemClick(List<TypeData> mrList) {
        final int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            final int index = i;
            View child = getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(ViewPagerFirst1Indicator.this, index, mrList);
                    getTabClickListener(ViewPagerFirst1Indicator.this).onSecondTabsChanged(mrList.get(index).getTypes(), index);
                }
            });
        }
    }

    public void setOnItemClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setTabItemTitles(List<TypeData> labelList) {
        // A null or empty list keeps the current tabs, and listeners are rebound with the stored
        // tab data either way.
        if (labelList != null && labelList.size() > 0) {
            this.removeAllViews();
            this.tabData = labelList;
            for (TypeData data : tabData) {
                addView(createTabView(data));
            }
        }
        setOnItemClick(tabData);
    }

    /**
     * Sets the number of visible tabs.
     *
     * @param count the desired number of visible tabs
     */
    public void setVisibleTabCount(int count) {
        // Tab views already built keep the widths computed from the old count.
        visibleTabCount = count;
    }

    /**
     * Reads the visible count from the first ViewPagerFirstIndicator attribute, defaulting to 4
     * and replacing negatives, then prepares the red fill paint with rounded corners.
     */
    public ViewPagerFirst1Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerFirstIndicator);
        visibleTabCount = a.getInt(0, DEFAULT_VISIBLE_COUNT);

        if (visibleTabCount < 0) {
            visibleTabCount = DEFAULT_VISIBLE_COUNT;
        }
        a.recycle();
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(Color.RED);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setPathEffect(new CornerPathEffect(3));
    }

    /**
     * Notified both by tab clicks and by selectTabAndNotify.
     */
    public interface TabClickListener {
        /**
         * Called when a tab is selected
         *
         * @param label    the types of the selected tab
         * @param position the position of the selected tab
         */
        void onSecondTabsChanged(List<String> label, int position);
    }
}
