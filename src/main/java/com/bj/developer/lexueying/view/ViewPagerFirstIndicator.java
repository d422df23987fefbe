/*
 * Builds a horizontally scrolling tab strip with one tab per product item, colours the selected
 * tab's text, and draws a filled underline bar under the current tab. setTabItemTitles fills the
 * inner LinearLayout, attaches click handlers and sizes the underline through updateIndicator.
 * setupWithViewPager hooks a ViewPager so that scroll callbacks move the underline and the strip,
 * and page selections recolour the tabs. Tab creation, underline sizing and the scroll math all
 * use one tab width: screen width divided by visibleTabCount. Tab clicks read the stored viewPager
 * without a null check, so setupWithViewPager must run before a tab can be clicked.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Products;

import java.util.List;

import log.Logger;

import util.DisplayUtils;

public class ViewPagerFirstIndicator extends HorizontalScrollView {
    public static final String TAG = ViewPagerFirstIndicator.class.getSimpleName();


    //下划线画笔
    public Paint paint;
    //下划线的宽度
    public int deliverWidth;
    //ViewPager中indicator初始时候的偏移量
    public int initTranslationX;
    //每移动一个tab的偏移量
    public int translationX;
    //下划线的高度
    public int indicatorHeight = 4;
    //下划线的path
    public Path path;
    //一个tab的宽度为屏幕的宽度的1/visibleTabCount
    public static final int DEFAULT_VISIBLE_TAB_COUNT = 4;  //可见的tab数目
    public static final float WIDTH_RATIO = 0.16666667F;
    public static final String SELECTED_COLOR = "#4BD3CA";  //被选中时的颜色
    public static final String NORMAL_COLOR = "#353535";   //未被选中时的颜色
    public static final String INDICATOR_COLOR = "#4BD3CA"; //下划线颜色

    /**
     * Every tab-width calculation divides by this value. The constructor replaces only negative
     * attribute values, so a 0 from XML is kept, while setVisibleTabCount also replaces 0 with the
     * default.
     */
    public int visibleTabCount; //可见的tab数目
    public ViewPager viewPager;
    public LinearLayout tabContainer;
    public int scrollOffset;
    public List<V1Products.Data.Item> tabItems;

    /**
     * The page callbacks installed by setupWithViewPager forward to this listener after doing
     * their own work. A null listener just turns the forwarding off.
     */
    public void setOnPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public PageChangeListener pageChangeListener;

    /**
     * Any non-positive count falls back to DEFAULT_VISIBLE_TAB_COUNT. Existing tab widths and the
     * underline are not recomputed here; they change only when tabs are rebuilt or updateIndicator
     * runs.
     */
    public void setVisibleTabCount(int visibleTabCount) {
        this.visibleTabCount = visibleTabCount > 0 ? visibleTabCount : DEFAULT_VISIBLE_TAB_COUNT;
    }

    public ViewPagerFirstIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerFirstIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setHorizontalScrollBarEnabled(false);

        // A HorizontalScrollView may hold only one direct child, so all tabs go into this single
        // horizontal LinearLayout.
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabContainer.setLayoutParams(params);
        addView(tabContainer); //添加layout中的内容到滚动容器中去


        // Index 0 is the first attribute of the ViewPagerFirstIndicator styleable and is read as
        // the visible tab count.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerFirstIndicator);
        //设置可见tab的数目
        visibleTabCount = a.getInt(0, DEFAULT_VISIBLE_TAB_COUNT);
        if (visibleTabCount < 0) {
            visibleTabCount = DEFAULT_VISIBLE_TAB_COUNT;
        }
        // Returns the TypedArray to its pool, so it must not be read after this point.
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(INDICATOR_COLOR));
        paint.setStyle(Paint.Style.FILL);
        // The corner effect rounds the underline rectangle's corners with a 3-pixel radius.
        paint.setPathEffect(new CornerPathEffect(3));
    }

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }


    /**
     * This is the shared entry point that both the page-selected callback and the tab click
     * handlers use to restyle tabs.
     */
    public static void onTabSelected(ViewPagerFirstIndicator indicator, int position, List<V1Products.Data.Item> tabItems) {
        indicator.highlightTab(position,tabItems);
    }

    public static ViewPager getViewPager(ViewPagerFirstIndicator viewPagerFirstIndicator) {
        return viewPagerFirstIndicator.viewPager;
    }

    //<editor-fold prefix="绑定数据" desc="用于绑定标题文字">

    /**
     * 动态创建水平滚动的tab
     */
    public final View createTabView(V1Products.Data.Item item) {
        // Each tab is a vertical LinearLayout holding one centred TextView that starts at 13sp in
        // the normal colour. The outer layout fills the strip's height and gets a fixed width.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout1 = new LinearLayout(getContext());
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); //文字与indicator
        TextView tabView = new TextView(getContext());
        tabView.setText(item.firstCname);
        tabView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tabView.setTextColor(Color.parseColor(NORMAL_COLOR));
        tabView.setLayoutParams(layoutParams);
        // The width comes from the screen, not from this view. For example, 1080 px with 4 visible
        // tabs gives 270 px per tab.
        layoutParams1.width = getScreenWidth() / visibleTabCount;
        linearLayout1.setGravity(Gravity.CENTER);


        linearLayout1.addView(tabView);
        linearLayout1.setLayoutParams(layoutParams1);
        return linearLayout1;
    }

    /**
     * 高亮显示某个position处的tab
     *
     * @param position
     */
    public final void highlightTab(int position, List<V1Products.Data.Item> items) {
        // All tabs are reset first, then the TextViews of the tab at position become 15sp in the
        // selected colour. An out-of-range position makes getChildAt return null, so only the
        // reset takes effect.
        resetTabColors(items); //重置其他的TextView
        View tabView = tabContainer.getChildAt(position);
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
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Logger.log(TAG, "height " + getHeight());
        // save and restore keep the translation from leaking into the children that
        // super.dispatchDraw draws next.
        canvas.save();
        // 画笔平移到正确的位置
        canvas.translate(initTranslationX + translationX, getHeight());
        // Before updateIndicator runs there is no path, so an empty one is created and nothing is
        // drawn.
        if (path == null) {
            path = new Path();
        }
        canvas.drawPath(path, paint);
        canvas.restore();
        // Children are drawn after the underline, so tab content paints over the bar where they
        // overlap.
        super.dispatchDraw(canvas);
    }

    /**
     * 为下划线进行初始化定位
     */
    public final void updateIndicator() {
        // The underline is the tab width minus 40dp, centred inside the tab. For example, with
        // 270-pixel tabs and dpToPx(40) returning 120, deliverWidth is 150 and initTranslationX is
        // (270 - 150) / 2 = 60.
        int width = getScreenWidth() / visibleTabCount;
        deliverWidth = width - DisplayUtils.dpToPx(40,getContext()) ;//下划线的实际宽度
        initTranslationX = (width -deliverWidth)/2; //初始化时候指示条所偏移的距离
        Logger.log("mInitTranslationX = ","mDeliverWidth=" + deliverWidth
                + "mInitTranslationX=" + initTranslationX);
        indicatorHeight = DisplayUtils.dpToPx(2, getContext()); //设置指示线条的高度
        // Rebuilds a closed rectangle deliverWidth wide and indicatorHeight tall that extends
        // upward from y = 0. It replaces any earlier path, so a change in tab width takes effect.
        path = new Path();
        path.moveTo(0, 0);
        path.lineTo(deliverWidth, 0);
        path.lineTo(deliverWidth, -indicatorHeight);
        path.lineTo(0, -indicatorHeight);
        path.close();
        invalidate();
    }

    /**
     * 重置其余的TextView颜色
     */
    public final void resetTabColors(List<V1Products.Data.Item> items) {
        // Every tab's TextViews go back to 13sp in the normal colour. If any tab layout has no
        // children, the method returns there and later tabs keep their old style.
        int childCount = tabContainer.getChildCount();
        if (childCount == 0) {
            return;
        }

        // This local shadows the field, which is why the loop reads tabs through
        // this.tabContainer.
        LinearLayout tabContainer;
        int tabContainerCount;
        View view;
        TextView tv;
        for (int i = 0; i < childCount; i++) {
            view = this.tabContainer.getChildAt(i);
            if (view instanceof LinearLayout) {
                tabContainer = (LinearLayout) view;
                tabContainerCount = tabContainer.getChildCount();
                if (tabContainerCount == 0) {
                    return;
                }
                for (int j = 0; j < tabContainerCount; j++) {
                    view = tabContainer.getChildAt(j);
                    if (view instanceof TextView) {
                        tv = (TextView) view;
                        tv.setTextColor(Color.parseColor(NORMAL_COLOR));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    }
                }
            }
        }
    }
    //</editor-fold>


    /**
     * 改变indicator的水平位置
     *
     * @param position
     * @param positionOffset 范围[0~1]
     */
    public void updateScrollPosition(int position, float positionOffset) {
        // translationX is the absolute underline shift. For example, position 1 at offset 0.5 with
        // 270-pixel tabs gives 270 * 1.5 = 405.
        int tabWidth = getScreenWidth() / visibleTabCount;
        //计算出translationX的绝对距离。
        translationX = (int) (tabWidth * (position + positionOffset));
        //如果当前tab已经在现实的最后一个可见tab位置，超过则在容器增加一个tab的距离
        if (position >= (visibleTabCount - 2) && positionOffset > 0) {
            //右边有m-1个tab(m现实的可见数目，1为当前tab)
            if (tabContainer.getChildCount() > visibleTabCount) {
                if (visibleTabCount != 1) {
                    this.scrollTo((position - (visibleTabCount - 2)) * tabWidth + (int) (tabWidth * positionOffset), 0);
                } else {
                    this.scrollTo(position * tabWidth + (int) (tabWidth * positionOffset), 0);
                }
            }
        }
        invalidate();
    }


    //获取屏幕的宽度
    public int getScreenWidth() {
        // Uses the default display's pixel width rather than this view's width, so tabs assume the
        // strip spans the full screen.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }


    public void setupWithViewPager(ViewPager viewPager, int current,List<V1Products.Data.Item> tabItems, boolean setCurrentItem) {
        this.viewPager = viewPager;
        // setOnPageChangeListener keeps a single listener, so this replaces any listener set
        // earlier on the same pager.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //滚动状态的改变
            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }

            //在当前位置滚动
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //容器移动
                updateScrollPosition(position, positionOffset);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            //页面选中的状态改变
            @Override
            public void onPageSelected(int position) {
                //设置指示器的颜色
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
                // The external listener is notified before the tabs are recoloured.
                onTabSelected(ViewPagerFirstIndicator.this,position,tabItems);
            }
        });
        // highlightTab below runs whether or not the pager is moved, so the strip always shows
        // current as selected.
        if (setCurrentItem) {
            this.viewPager.setCurrentItem(current);
        }
        highlightTab(current,tabItems);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Gives any tabs already in the container a fixed width and clears their weight, which
        // would otherwise redistribute width. The cast relies on children of a LinearLayout
        // carrying LinearLayout.LayoutParams.
        int childCount = tabContainer.getChildCount();
        if (childCount == 0){
            return;
        }
        View child;
        LinearLayout.LayoutParams lp;
        for (int i = 0;i < childCount;i++){
            child = tabContainer.getChildAt(i);
            lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            lp.weight = 0;
            lp.width = getScreenWidth() / visibleTabCount;
            child.setLayoutParams(lp);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.log("mInitTranslationX = ",initTranslationX + "");
    }

    public void setOnItemClick(final List<V1Products.Data.Item> items) {
        if (items == null) {
            return;
        }
        // Listeners are attached only to tabs that exist now, so tabs added later have none until
        // this runs again.
        int childCount = tabContainer.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            // Each listener captures its own copy of the index. A click highlights that tab and
            // then moves the pager stored by setupWithViewPager.
            final int position = i;
            tabContainer.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabSelected(ViewPagerFirstIndicator.this,position,items);
                    getViewPager(ViewPagerFirstIndicator.this).setCurrentItem(position);

                }
            });
        }

    }


    public void setTabItemTitles(List<V1Products.Data.Item> items) {
        // A null or empty list keeps the current tabs. The click wiring and underline are still
        // refreshed, and the click wiring returns at once for null.
        if (items != null && items.size() > 0) {
            tabContainer.removeAllViews();
            this.tabItems = items;
            for (V1Products.Data.Item item : items) {
                tabContainer.addView(createTabView(item));
            }
        }
        setOnItemClick(items);
        // Must run after the tabs exist so that the underline is sized from the current
        // visibleTabCount.
        updateIndicator();
    }
}
