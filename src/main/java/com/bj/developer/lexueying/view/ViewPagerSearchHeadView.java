/*
 * A row of tabs, each a title with an arrow icon and a left divider, with a small triangle drawn
 * at the bottom edge under one tab. setTabItemTitles rebuilds the tabs, binds clicks, places the
 * triangle under the first tab and highlights it. A click clears every title colour, gives the
 * tapped tab the selected colour and up arrow, then reports the index to
 * onSecondItemClickListener. The triangle moves only through setTranslationX, which sets
 * scrollOffset for dispatchDraw, and onSizeChanged re-centres its start. Title and arrow lookups
 * expect each tab to hold a LinearLayout with the title at index 0 and the arrow at index 1.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.R;

import util.DisplayUtils;

import java.util.List;

public class ViewPagerSearchHeadView extends LinearLayout {

    public static final float defaultWidthRatio = 0.16666667f;
    /**
     * Tab count used when the attribute is missing or negative.
     */
    public static final int defaultVisibleCount = 4;

    /**
     * Parsed with Color.parseColor at each use: background fills the triangle, text and selected
     * colour the titles, and divider colours the separators.
     */
    public static final String colorBackground = "#FBFBFA";
    public static final String colorText = "#5C5C5C";
    public static final String colorSelected = "#4BD3CA";
    public static final String colorDivider = "#EFEEED";
    // 三角形指示器的宽高
    public int indicatorWidth;
    public int indicatorHeight;
    public List<String> titles;
    // 个数
    public int visibleTabCount;
    // 导标元素的起始横坐标
    public int indicatorStartX;
    /**
     * Added to indicatorStartX in dispatchDraw; setTranslationX sets it to a whole number of tab
     * widths, and setTabItemTitles resets it to 0.
     */
    public int scrollOffset;

    public LayoutInflater inflater ;
    public Path trianglePath;
    public Paint trianglePaint;

    /**
     * Replaces the title text and switches the arrow to the down icon; a position with no
     * RelativeLayout child does nothing.
     */
    public void setTabTitle(String title, int postion) {
        View view = getChildAt(postion);
        if (view instanceof RelativeLayout) {
            RelativeLayout rRelativeLayout = (RelativeLayout) view;
            int layoutCount = rRelativeLayout.getChildCount();
            if (layoutCount == 0) {
                return;
            }
            for (int j = 0; j < layoutCount; j++) {
                View linearChild = rRelativeLayout.getChildAt(j);
                if (linearChild instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) linearChild;
                    // Index 0 is treated as the title and index 1 as the arrow, matching the order
                    // inside the inflated item.
                    View title2 = linearLayout.getChildAt(0);
                    View image2 = linearLayout.getChildAt(1);
                    if (title2 instanceof TextView) {
                        final TextView textView = (TextView) title2;
                        textView.setText(title);
                    }
                    if (image2 instanceof ImageView) {
                        final ImageView imageView = (ImageView) image2;
                        setArrowImage(imageView, true);
                    }
                }
            }
        }

    }



    public interface OnSecondItemClickListener {
        void onSecondItemClick(int index);
    }

    /**
     * Called on every tab click without a null check, so it must be set before any tab can be
     * clicked.
     */
    public OnSecondItemClickListener onSecondItemClickListener;

    /**
     * The attribute constructor sets visibleTabCount, inflater, trianglePath and
     * trianglePaint, and the single-argument constructor delegates to it. createTabView and
     * dispatchDraw rely on these.
     */
    public ViewPagerSearchHeadView(Context context) {
        this(context, null);
    }

    public ViewPagerSearchHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerSecondIndicator);
        visibleTabCount = a.getInt(R.styleable.ViewPagerSecondIndicator_s_item_count, defaultVisibleCount);
        // Only negative values fall back; 0 is kept as given.
        if (visibleTabCount < 0) {
            visibleTabCount = defaultVisibleCount;
        }
        a.recycle();
        indicatorWidth = DisplayUtils.dip2px(10, context);
        indicatorHeight = DisplayUtils.dip2px(4, context);

        inflater = LayoutInflater.from(context);
        trianglePath = new Path();
        trianglePaint = new Paint();
        trianglePaint.setAntiAlias(true);
        // The triangle is filled with the background colour; CornerPathEffect(3) rounds its
        // corners by 3px.
        trianglePaint.setColor(Color.parseColor(colorBackground));
        trianglePaint.setStyle(Paint.Style.FILL);
        trianglePaint.setPathEffect(new CornerPathEffect(3));
    }

    /***
     * 创建一个标签view: 标题布局 + 分割线
     * @param title
     * @return
     */
    public final View createTabView(String title) {
        RelativeLayout rootView = new RelativeLayout(getContext());
        // Each tab is one share of the display width and 36dp tall, for example 1080 / 4 = 270px.
        LayoutParams rootLayoutParams = new LayoutParams(getScreenWidth() / visibleTabCount, DisplayUtils.dip2px(36, getContext()));
        rootView.setLayoutParams(rootLayoutParams);

        RelativeLayout.LayoutParams centerLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The item leaves 1dp of the tab for the divider.
        centerLp.width = getScreenWidth() / visibleTabCount - DisplayUtils.dip2px(1, getContext());
        centerLp.height = LayoutParams.MATCH_PARENT;
        // Inflated without a parent, so the item's root layout attributes are dropped and centerLp
        // supplies its size.
        View view = inflater.inflate(R.layout.view_item_second_indicator, null);
        centerLp.addRule(RelativeLayout.END_OF);
        TextView titleText = (TextView) view.findViewById(R.id.tvSecondTitle);
        titleText.setText(title);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivSecondImageV);
        // The arrow starts hidden; setArrowImage changes only its icon, not its visibility.
        imageView.setVisibility(GONE);
        view.setLayoutParams(centerLp);

        ImageView lineImageView = new ImageView(getContext());
        lineImageView.setBackgroundColor(Color.parseColor(colorDivider));
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(1, getContext()), DisplayUtils.dip2px(25, getContext()));
        // With no horizontal rule the divider sits at the tab's left edge, vertically centred; it
        // is added last, so it draws over the item.
        lineParams.addRule(RelativeLayout.CENTER_VERTICAL);
        lineImageView.setLayoutParams(lineParams);

        rootView.addView(view);
        rootView.addView(lineImageView);
        return rootView;
    }


    /**
     * isClose true shows the down icon and false shows the up icon.
     */
    public void setArrowImage(ImageView imageView, boolean isClose) {
        if (isClose) {
            imageView.setImageResource(R.mipmap.icon_arraw_down);
        } else {
            imageView.setImageResource(R.mipmap.icon_arraw_up);
        }
    }

    /**
     * Marks one tab without clearing the others, so callers clear first (bindTabClicks calls
     * resetAllTabColors); it sets the selected colour and the up arrow.
     */
    public final void highlightTab(int position) {
        View view = getChildAt(position);
        if (view instanceof RelativeLayout) {
            RelativeLayout rRelativeLayout = (RelativeLayout) view;
            int layoutCount = rRelativeLayout.getChildCount();
            if (layoutCount == 0) {
                return;
            }
            for (int j = 0; j < layoutCount; j++) {
                View linearChild = rRelativeLayout.getChildAt(j);
                if (linearChild instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) linearChild;
                    View title2 = linearLayout.getChildAt(0);
                    View image2 = linearLayout.getChildAt(1);
                    if (title2 instanceof TextView) {
                        final TextView textView = (TextView) title2;
                        textView.setTextColor(Color.parseColor(colorSelected));
                    }
                    if (image2 instanceof ImageView) {
                        final ImageView imageView = (ImageView) image2;
                        setArrowImage(imageView, false);
                    }
                }
            }
        }
    }

    /**
     * 创建三角形
     */
    public final void buildTrianglePath() {
        // Base from (0,0) to (width,0), apex at (width/2, -height), so it points up from the
        // bottom edge; at density 3 that is 30px wide and 12px tall.
        trianglePath = new Path();
        trianglePath.moveTo(0, 0);// 此点为多边形的起点
        trianglePath.lineTo(indicatorWidth, 0);
        trianglePath.lineTo(indicatorWidth / 2, -indicatorHeight);
        trianglePath.close(); // 使这些点构成封闭的多边形
    }

    /**
     * 绘制三角形指示器
     *
     * @param canvas canvas
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn before the children at the bottom edge, offset by indicatorStartX plus
        // scrollOffset; the path is empty until buildTrianglePath first runs.
        canvas.save();
        int offset = (int) (indicatorStartX + scrollOffset);
        canvas.translate(offset, getHeight());
        canvas.drawPath(trianglePath, trianglePaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    /**
     * 重置动画
     */
    public void resetArrowAnimation(ImageView imageView) {
        // Resets whatever animation is attached to the arrow, such as the one rotateArrowUp
        // starts; a view with none is left alone.
        final Animation animation = imageView.getAnimation();
        if (animation != null) {
            animation.reset();
        }
    }


    /***
     * 还原默认的颜色
     */
    public void resetAllTabColors() {
        // Resets only the title colours; arrows keep their current icons.
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof RelativeLayout) {
                RelativeLayout rRelativeLayout = (RelativeLayout) view;
                int layoutCount = rRelativeLayout.getChildCount();
                if (layoutCount == 0) {
                    return;
                }
                for (int j = 0; j < layoutCount; j++) {
                    View linearChild = rRelativeLayout.getChildAt(j);
                    if (linearChild instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) linearChild;
                        View title2 = linearLayout.getChildAt(0);
                        if (title2 instanceof TextView) {
                            final TextView textView = (TextView) title2;
                            textView.setTextColor(Color.parseColor(colorText));
                        }
                    }
                }
            }
        }
    }


    /***
     * 重置选中
     * @param position
     */
    public void unhighlightTab(int position) {
        // Restores the normal title colour for that one tab; the loop acts as a bounds check, so
        // an out-of-range position does nothing.
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (i == position) {
                View view = getChildAt(i);
                if (view instanceof RelativeLayout) {
                    RelativeLayout rRelativeLayout = (RelativeLayout) view;
                    int layoutCount = rRelativeLayout.getChildCount();
                    if (layoutCount == 0) {
                        return;
                    }
                    for (int j = 0; j < layoutCount; j++) {
                        View linearChild = rRelativeLayout.getChildAt(j);
                        if (linearChild instanceof LinearLayout) {
                            LinearLayout linearLayout = (LinearLayout) linearChild;
                            View title2 = linearLayout.getChildAt(0);
                            if (title2 instanceof TextView) {
                                final TextView textView = (TextView) title2;
                                textView.setTextColor(Color.parseColor(colorText));
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    public int getScreenWidth() {
        // Reads the display width on every call, not the view width. Tab widths use this value
        // while the triangle uses getWidth, so they line up only when the view spans the display.
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }



    /**
     * Returns the list last passed to setTabItemTitles, or null before any call.
     */
    public List<String> getmDatas() {
        return titles;
    }
    /***
     * 点击后进行IV的旋转动画
     * @param imageView
     */
    public void rotateArrowUp(ImageView imageView) {
        // setFillAfter keeps the final rotated state after the animation ends, until
        // resetArrowAnimation clears it.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.arraw_rotate);
        animation.setFillAfter(true);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        imageView.startAnimation(animation);
    }


    /***
     * 为每个标签设置点击事件
     */
    public void bindTabClicks() {
        // Binds only the tabs present now; setTabItemTitles calls this after rebuilding.
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            View childAt = getChildAt(i);
            childAt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //重置颜色
                    resetAllTabColors();
                    //当前选择标签的高亮记录
                    highlightTab(index);
                    onSecondItemClickListener.onSecondItemClick(index);
                }
            });
        }
    }

    /***
     * 布局加载完成后设置每个标签的宽度
     */
    @Override
    public void onFinishInflate() {
        // Sizes XML children like built tabs but binds no clicks; bindTabClicks must be called for
        // them.
        super.onFinishInflate();
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            LayoutParams lp = (LayoutParams) view
                    .getLayoutParams();
            lp.weight = 0;
            lp.width = getScreenWidth() / visibleTabCount;
            view.setLayoutParams(lp);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: w 1080 with 4 tabs and a 30px triangle gives 1080 / 4 / 2 - 15 = 120.
        super.onSizeChanged(w, h, oldw, oldh);
        // 三角形位于第一个标签的中间
        indicatorStartX = w / visibleTabCount / 2 - indicatorWidth / 2;
        buildTrianglePath();
    }


    public void setOnSecondItemClickListener(OnSecondItemClickListener onSecondItemClickListener) {
        this.onSecondItemClickListener = onSecondItemClickListener;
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
            this.titles = datas;
            for (String title : titles) {
                addView(createTabView(title));
            }
            bindTabClicks();
            // Before layout getWidth is 0, so this yields -indicatorWidth/2 until onSizeChanged
            // recomputes it from the real width.
            indicatorStartX = getWidth() / visibleTabCount / 2 - indicatorWidth / 2;
            // Returns the triangle to the first tab.
            scrollOffset = 0;
            buildTrianglePath();
            // The tabs are new and all in normal style, so no reset is needed first.
            highlightTab(0);
        }
    }


    /**
     * 设置文本为选中颜色
     */
    public void setTextSelected(int postion) {
        // Sets the selected colour on the title only, leaving the arrow as it is, unlike
        // highlightTab.
        View view = getChildAt(postion);
        if (view instanceof RelativeLayout) {
            RelativeLayout rRelativeLayout = (RelativeLayout) view;
            int layoutCount = rRelativeLayout.getChildCount();
            if (layoutCount == 0) {
                return;
            }
            for (int j = 0; j < layoutCount; j++) {
                View linearChild = rRelativeLayout.getChildAt(j);
                if (linearChild instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) linearChild;
                    View title2 = linearLayout.getChildAt(0);
                    if (title2 instanceof TextView) {
                        final TextView textView = (TextView) title2;
                        textView.setTextColor(Color.parseColor(colorSelected));
                    }
                }
            }
        }
    }


    /***
     * 根据位置移动三角形指示器
     * @param postion 移动的点
     */
    public void setTranslationX(int postion) {
        // An int argument picks this overload, while a float argument reaches View.setTranslationX
        // and moves the whole view. Example: 1080 / 4 * 2 = 540.
        scrollOffset = getWidth() / visibleTabCount * postion;
        invalidate();
    }



    /**
     * 将指定位置的箭头设置为向下
     *
     * @param position
     */
    public void setArrawImageState(int position) {
        // Shows the down icon for that tab's arrow; an out-of-range position does nothing.
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (i == position) {
                View view = getChildAt(i);
                if (view instanceof RelativeLayout) {
                    RelativeLayout rRelativeLayout = (RelativeLayout) view;
                    int layoutCount = rRelativeLayout.getChildCount();
                    if (layoutCount == 0) {
                        return;
                    }
                    for (int j = 0; j < layoutCount; j++) {
                        View linearChild = rRelativeLayout.getChildAt(j);
                        if (linearChild instanceof LinearLayout) {
                            LinearLayout linearLayout = (LinearLayout) linearChild;
                            View title2 = linearLayout.getChildAt(1);
                            if (title2 instanceof ImageView) {
                                final ImageView imageView = (ImageView) title2;
                                setArrowImage(imageView, true);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * 设置可见标签数量
     *
     * @param visibleTabCount 可见数量
     */
    public void setVisibleTabCount(int visibleTabCount) {
        // Must be positive, because tab widths and triangle positions divide by it. It is stored
        // as given and affects only widths and positions computed afterwards.
        this.visibleTabCount = visibleTabCount;
    }
}
