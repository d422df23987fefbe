/*
 * A fixed tab row in which each tab is a vertical pair of a TextView and an image marker.
 * Selecting a tab makes its text 14sp bold in the selected colour and shows its marker, while
 * every other tab returns to 12sp normal text with its marker hidden. setTabItemTitles rebuilds
 * the children from a list of titles, attaches click handlers and selects tab 0. A click restyles
 * the row and then notifies the TabSelectedListener, if one is set. updateScrollPosition shifts
 * translationX and scrolls the contents, and dispatchDraw paints the path at that offset behind
 * the children.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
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

import java.util.List;

import log.Logger;

public class ViewPagerGoodsT5Indicator extends LinearLayout {

    public static final String TAG = ViewPagerGoodsT5Indicator.class.getSimpleName();
    public static final int DEFAULT_VISIBLE_TAB_COUNT = 4;  //可见的tab数目
    public static final float WIDTH_RATIO = 0.16666667F;
    public static final String ACCENT_COLOR = "#4BD3CA";
    public static final String NORMAL_COLOR = "#555555";   //未被选中时的颜色
    public static final String SELECTED_COLOR = "#333333";  //被选中时的颜色

    public Paint paint;
    public Path path;
    public int scrollOffset;
    public int initTranslationX;  //indicator初始偏移量
    public int translationX;  //每移动一个tab的偏移量
    /**
     * Tab widths divide by this value. setVisibleTabCount stores it unchecked, so callers must
     * pass a positive count.
     */
    public int visibleTabCount; //可见的tab数目
    public List<String> tabTitles;  //标题
    public int tabCount = DEFAULT_VISIBLE_TAB_COUNT;
    public ViewPager viewPager;


    public ViewPagerGoodsT5Indicator(Context context) {
        this(context, null);
    }

    public ViewPagerGoodsT5Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Reads its visible count from index 0 of the ViewPagerFirstIndicator styleable. It shares
        // that attribute set with the other indicator.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerFirstIndicator);

        //设置可见tab的数目
        visibleTabCount = a.getInt(0, DEFAULT_VISIBLE_TAB_COUNT);
        if (visibleTabCount < 0) {
            visibleTabCount = DEFAULT_VISIBLE_TAB_COUNT;
        }
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(new CornerPathEffect(3));
    }

    //<editor-fold prefix="绑定数据" desc="用于绑定标题文字">

    /**
     * 动态创建水平滚动的tab
     */
    public final View createTabView(String title) {


        // Each tab is a vertical layout with the title text on top and the marker image below it.
        // The tab's width is the screen width divided by visibleTabCount.
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout1 = new LinearLayout(getContext());
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.goods5_sele_linv);
        // Shifts the marker downward from where layout places it.
        imageView.setY(10);
        // Every marker starts visible. setTabItemTitles calls selectTab(0) afterwards, which hides
        // all markers except the first tab's.
        imageView.setVisibility(View.VISIBLE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); //文字与indicator
        TextView tabView = new TextView(getContext());
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tabView.setTextColor(Color.parseColor(NORMAL_COLOR));
        tabView.setLayoutParams(layoutParams);
        layoutParams1.width = getScreenWidth() / visibleTabCount;
        linearLayout1.setGravity(Gravity.CENTER);


        linearLayout1.addView(tabView);
        linearLayout1.addView(imageView);
        linearLayout1.setLayoutParams(layoutParams1);
        return linearLayout1;
    }

    /**
     * 高亮显示某个position处的tab
     *
     * @param position
     */
    public void selectTab(int position) {
        // Resets all tabs, then styles the tab at position as selected. An out-of-range index
        // makes getChildAt return null, so the row is left fully reset.
        resetTabs(); //重置其他的TextView
        View tabView = getChildAt(position);
        if (tabView instanceof LinearLayout) {
            LinearLayout tabLayout = (LinearLayout) tabView;
            int childCount = tabLayout.getChildCount();
            if (childCount == 0) {
                return;
            }
            View view;
            for (int i = 0; i < childCount; i++) {
                view = tabLayout.getChildAt(i);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTextColor(Color.parseColor(SELECTED_COLOR));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                }
                if (view instanceof ImageView) {
                    ((ImageView) view).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * setSelectedTab and highlightTab both delegate to selectTab and add no behaviour of their
     * own.
     */
    public void setSelectedTab(int position) {
        selectTab(position);
    }

    public void highlightTab(int position) {
        selectTab(position);
    }

    /**
     * 重置其余的TextView颜色
     */
    public final void resetTabs() {
        // Restores normal text and hides markers in every tab. If any tab layout is empty, the
        // method returns there and the tabs after it are left as they were.
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        View view;
        LinearLayout tabLayout;
        int childCount2;
        for (int i = 0; i < childCount; i++) {
            view = getChildAt(i);
            if (view instanceof LinearLayout) {
                tabLayout = (LinearLayout) view;
                childCount2 = tabLayout.getChildCount();
                if (childCount2 == 0) {
                    return;
                }
                for (int j = 0; j < childCount2; j++) {
                    view = tabLayout.getChildAt(j);
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        tv.setTextColor(Color.parseColor(NORMAL_COLOR));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        tv.setTypeface(Typeface.DEFAULT);
                    }
                    if (view instanceof ImageView) {
                        ((ImageView) view).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
    //</editor-fold>

    @Override
    public void dispatchDraw(Canvas canvas) {
        Logger.log(TAG, "height " + getHeight());
        canvas.save();
        // 画笔平移到正确的位置
        canvas.translate(initTranslationX + translationX, getHeight());
        if (path == null) {
            path = new Path();
        }
        canvas.drawPath(path, paint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    /**
     * 改变indicator的水平位置
     *
     * @param position,范围[0~tabCount-1]
     * @param offset
     */
    public void updateScrollPosition(int position, float offset) {
        // Unlike createTabView, this uses the view's own width, which is 0 before layout. At that
        // point translationX stays 0 and any scroll is by the fractional part only.
        int tabWidth = getWidth() / visibleTabCount;
        translationX = (int) (tabWidth * (position + offset));
        //如果当前tab已经在现实的最后一个可见tab位置，超出则在现实位置增加一个tab的距离
        if (position >= (visibleTabCount - 2) && offset > 0) {
            //右边有m-1个tab(m现实的可见数目，1为当前tab)
            if (getChildCount() > visibleTabCount) {
                if (visibleTabCount != 1) {
                    this.scrollTo((position - (visibleTabCount - 2)) * tabWidth + (int) (tabWidth * offset), 0);
                } else {
                    this.scrollTo(position * tabWidth + (int) (tabWidth * offset), 0);
                }
            }
        }

        invalidate();
    }


    /**
     * 为每个tab添加点击事件
     */
    public void setupClickListeners() {
        // Each handler captures its own index and looks up the listener at click time, so a
        // listener set after this call is still notified.
        int childCount = getChildCount();
        if (childCount == 0){
            return;
        }

        for (int i = 0; i < childCount; i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                    if (getOnTabSelectedListener(ViewPagerGoodsT5Indicator.this) != null){
                        getOnTabSelectedListener(ViewPagerGoodsT5Indicator.this).onTabSelected(position);
                    }
                }
            });
        }

    }

    //获取屏幕的宽度
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Applies to children declared in XML, replacing any weight with a fixed screen-based
        // width so the tabs stay equal.
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        View child;
        LayoutParams lp;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            lp = (LayoutParams) child.getLayoutParams();
            lp.weight = 0;
            lp.width = getScreenWidth() / visibleTabCount;
            child.setLayoutParams(lp);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    public TabSelectedListener onTabSelectedListener;

    public static TabSelectedListener getOnTabSelectedListener(ViewPagerGoodsT5Indicator viewPagerGoodsT5Indicator) {
        return viewPagerGoodsT5Indicator.onTabSelectedListener;
    }

    /**
     * Stores the listener that the tab click handlers notify after restyling.
     */
    public void setOnItemClickListener(TabSelectedListener listener){
        this.onTabSelectedListener = listener;
    }

    /**
     * A null or empty list keeps the existing children, but the click handlers are still
     * reattached and tab 0 is selected. With no children, selectTab(0) does nothing.
     */
    public void setTabItemTitles(List<String> titles) {
        if (titles != null && titles.size() > 0) {
            removeAllViews();
            this.tabTitles = titles;
            for (String title : titles) {
                addView(createTabView(title));
            }
        }
        setupClickListeners();
        selectTab(0);
    }

    /**
     * No range check is done here, unlike the constructor's guard against negative values.
     */
    public void setVisibleTabCount(int visibleTabCount) {
        this.visibleTabCount = visibleTabCount;
    }

    public interface TabSelectedListener{
        void onTabSelected(int position);
    }
}
