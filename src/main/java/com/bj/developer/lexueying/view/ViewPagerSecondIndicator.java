/*
 * Draws a row of equal-width second-level tabs with a small filled triangle along the bottom edge,
 * and recolours tab text and swaps arrow icons on request. setTabItemTitles builds each tab as a
 * RelativeLayout that wraps an inflated LinearLayout (title TextView first, arrow ImageView
 * second) plus a divider. The lookup helpers depend on that nesting and quietly skip children that
 * do not match it. visibleTabCount sets tab width, the triangle's starting x and the per-tab step
 * used by setTranslationX, and translationX shifts where dispatchDraw paints the triangle.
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
import android.view.ViewGroup;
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

/**
 * @className: com.bj.developer.lexueying.view
 * @description:二级下拉滑动选择指示器。
 */
public class ViewPagerSecondIndicator extends LinearLayout {
    /**
     * Colour strings are parsed with Color.parseColor each time one is applied.
     */
    public static final String COLOR_INDICATOR = "#FBFBFA";//三角形背景颜色
    public static final String COLOR_TEXT_NORMAL = "#5C5C5C";//item默认状态下字体颜色
    public static final String COLOR_TEXT_SELECTED = "#4BD3CA";//item选中状态下字体颜色
    public static final String COLOR_DIVIDER ="#EFEEED";//item之间的分割线颜色
    //可见的tab的数量的默认值
    public static final int DEFAULT_VISIBLE_TAB_COUNT = 4;
    //可见的tab的数量
    public int visibleTabCount;
    //tab的宽高比例
    public static final float TAB_RATIO = 0.16666667F;
    //三角形在view中x轴开始的位置
    public int indicatorStartX;
    //view沿X轴移动的距离
    public int translationX;
    //item点击事件
    public OnSecondTabSelectedListener onItemClickListener;
    //三角形的宽高
    public int arrowWidth, arrowHeight;
    /**
     * Triangle outline in local coordinates, rebuilt by updateTrianglePath; dispatchDraw
     * translates the canvas before drawing it.
     */
    public Path trianglePath;
    public Paint indicatorPaint;
    public LayoutInflater inflater;
    //二级菜单的数据
    public List<String> mDatas;

    public ViewPagerSecondIndicator(Context context) {
        this(context, null);
    }

    /**
     * 获取自定义属性的值并初始化画笔
     */
    public ViewPagerSecondIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerSecondIndicator);
        // Index 0 is the first attribute of the ViewPagerSecondIndicator styleable; a missing
        // value gives 4, and a negative one is replaced by 4 below.
        visibleTabCount = typedArray.getInt(0, DEFAULT_VISIBLE_TAB_COUNT);
        if (visibleTabCount < 0) {
            visibleTabCount = DEFAULT_VISIBLE_TAB_COUNT;
        }
        typedArray.recycle();
        //初始化三角形的宽高
        arrowWidth = DisplayUtils.dpToPx(10.0F, context);
        arrowHeight = DisplayUtils.dpToPx(4.0F, context);
        //在添加子view时候使用
        inflater = LayoutInflater.from(context);
        trianglePath = new Path();
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(Color.parseColor(COLOR_INDICATOR));
        indicatorPaint.setStyle(Paint.Style.FILL);
        // Rounds the triangle's corners with a 3 px radius.
        indicatorPaint.setPathEffect(new CornerPathEffect(3));
    }

    /**
     * 按可见tab数量均分每个子view的宽度
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int cCount = getChildCount();
        if (cCount == 0) {
            return;
        }
        for (int i = 0; i < cCount; i++) {
            View view = getChildAt(i);
            // The cast expects each child to carry LinearLayout params, which children declared
            // inside this layout in XML receive.
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            // Weight is cleared so the fixed width is used as is; with a 1080 px screen and 4
            // visible tabs each child gets 270 px, whatever this view's own width is.
            layoutParams.weight = 0;
            layoutParams.width = getScreenWidth() / visibleTabCount;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * @param w view的宽度
     * @param h view的高度
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);//将三角形居中tab
        // Centres the triangle under the first tab: w = 1080, 4 tabs and a 30 px arrow give 1080 /
        // 4 / 2 - 30 / 2 = 135 - 15 = 120.
        indicatorStartX = w / visibleTabCount / 2 - arrowWidth / 2;
        updateTrianglePath();
    }

    /**
     * @param canvas 画布
     * @return void
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Moving the origin to the bottom edge lets the path, whose apex has negative y, rise from
        // the bottom; translationX shifts it by whole tabs.
        canvas.translate(indicatorStartX + translationX, getHeight());
        canvas.drawPath(trianglePath, indicatorPaint);
        canvas.restore();
        // Children are drawn after the triangle, so anything they paint over the bottom edge
        // covers it.
        super.dispatchDraw(canvas);
    }

    public int getScreenWidth() {
        // Uses the default display's width rather than the parent's; onFinishInflate and
        // createTabView size tabs from it.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * 更新三角箭头
     */
    public final void updateTrianglePath() {
        // Base runs along y = 0 and the apex sits above its middle: a 30 px by 12 px arrow gives
        // (0,0), (30,0), (15,-12). No invalidate is issued, so the new shape appears on the next
        // draw.
        trianglePath = new Path();
        trianglePath.moveTo(0, 0);
        trianglePath.lineTo(arrowWidth, 0);
        trianglePath.lineTo(arrowWidth / 2, -arrowHeight);
        trianglePath.close();
    }

    /**
     * @return void
     * @description 将选中的tab的文字变为高亮
     */
    public final void highlightTab(int pos) {
        // getChildAt returns null for an out-of-range index, and the instanceof checks then make
        // the call do nothing.
        View firstView = getChildAt(pos);
        if (firstView instanceof RelativeLayout) {
            RelativeLayout relativeLayout = (RelativeLayout) firstView;
            int relativeLayoutChildCount = relativeLayout.getChildCount();
            if (relativeLayoutChildCount == 0) return;
            for (int childIndex = 0; childIndex < relativeLayoutChildCount; childIndex++) {
                View viewLinear = relativeLayout.getChildAt(childIndex);
                if (viewLinear instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) viewLinear;
                    View firstChild = layout.getChildAt(0);//第一个子view
                    View secondChild = layout.getChildAt(1);//第二个子view
                    if (firstChild instanceof TextView) {
                        TextView tv = (TextView) firstChild;
                        tv.setTextColor(Color.parseColor(COLOR_TEXT_SELECTED));
                    }
                    if (secondChild instanceof ImageView) {
                        ImageView iv = (ImageView) secondChild;
                        // The selected tab shows the up arrow; setTabTitle and setArrawImageState
                        // put the down arrow back.
                        setArrowIcon(iv, false);
                    }
                }
            }
        }
    }

    /**
     * @description 重置箭头上的动画
     */
    public void resetArrowAnimation(ImageView iv) {
        Animation arrawAnim = iv.getAnimation();
        // Does nothing when no animation is attached to the view.
        if (null != arrawAnim) {
            arrawAnim.reset();
        }
    }

    /**
     * @description 将每个tab的文本颜色恢复为默认颜色
     */
    public void resetTabTextColors() {
        int childCount = getChildCount();
        if (childCount == 0) return;
        // Only title colours are reset; arrow icons keep whatever state they had.
        for (int tabIndex = 0; tabIndex < childCount; tabIndex++) {
            View firstView = getChildAt(tabIndex);
            if (firstView instanceof RelativeLayout) {
                RelativeLayout rl = (RelativeLayout) firstView;
                int rChildCount = rl.getChildCount();
                if (rChildCount == 0) return;
                for (int rlIndex = 0; rlIndex < rChildCount; rlIndex++) {
                    View view = rl.getChildAt(rlIndex);
                    if (view instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) view;
                        View firstChild = linearLayout.getChildAt(0);//第一个子view
                        if (firstChild instanceof TextView) {
                            TextView tv = (TextView) firstChild;
                            tv.setTextColor(Color.parseColor(COLOR_TEXT_NORMAL));
                        }
                    }
                }
            }
        }
    }

    /**
     * @param pos 第几个top
     * @description 将指定tab的文本颜色设置为默认值
     */
    public void resetTabTextColor(int pos) {
        int childCount = getChildCount();
        if (childCount == 0) return;
        // The loop only locates pos; an index outside the children matches nothing and the method
        // returns without change.
        for (int tabIndex = 0; tabIndex < childCount; tabIndex++) {
            if (tabIndex == pos) {
                View firstView = getChildAt(tabIndex);
                if (firstView instanceof RelativeLayout) {
                    RelativeLayout rl = (RelativeLayout) firstView;
                    int rChildCount = rl.getChildCount();
                    if (rChildCount == 0) return;
                    for (int rlIndex = 0; rlIndex < rChildCount; rlIndex++) {
                        View view = rl.getChildAt(rlIndex);
                        if (view instanceof LinearLayout) {
                            LinearLayout linearLayout = (LinearLayout) view;
                            View firstChild = linearLayout.getChildAt(0);//第一个子view
                            if (firstChild instanceof TextView) {
                                TextView tv = (TextView) firstChild;
                                tv.setTextColor(Color.parseColor(COLOR_TEXT_NORMAL));
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * @param index    将点击的tab高亮
     * @return void
     * @description: 点击后需要改变箭头的方向
     */
    private void selectTab(int index) {
        // Recolours the tab and sets its up arrow only; other tabs keep their colours until a
        // reset method is called.
        highlightTab(index);
    }

    /**
     * @param iv
     * @return void
     * @description 旋转中添加动画
     */
    public void rotateArrow(ImageView iv) {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.arraw_rotate);
        // Fill-after keeps the rotated end state when the animation finishes, and the linear
        // interpolator gives constant speed.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        iv.startAnimation(rotateAnimation);
    }

    public void setArrowIcon(ImageView iv, boolean isDown) {
        // true shows the down arrow, false the up arrow.
        if (isDown) {
            iv.setImageResource(R.mipmap.icon_arraw_down);
        } else {
            iv.setImageResource(R.mipmap.icon_arraw_up);
        }
    }

    /**
     * @return void
     * @description 设置点击回调
     */
    public void bindClickListeners() {
        final int tabC = getChildCount();
        if (tabC == 0) return;
        for (int i = 0; i < tabC; i++) {
            // A final copy of i is captured so each listener reports its own tab index.
            final int k = i;
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(k);
                    // Highlighting happens first; the listener is called without a null check, so
                    // one must be set through setOnSecondItemClickListener before any tab is
                    // tapped.
                    onItemClickListener.onItemSelected(k);
                }
            });
        }
    }

    /**
     * @param title 标题
     * @param pos   位置
     * @return void
     * @description 本质是修改rl里面的tv
     */
    public void setTabTitle(String title, int pos) {
        // An out-of-range pos yields null here, and the method then changes nothing.
        View rlView = getChildAt(pos);

        if (rlView instanceof RelativeLayout) {
            RelativeLayout rl = (RelativeLayout) rlView;
            int llChildCount = rl.getChildCount();
            if (llChildCount == 0) return;
            for (int lli = 0; lli < llChildCount; lli++) {
                View llView = rl.getChildAt(lli);

                if (llView instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) llView;
                    View tvView = ll.getChildAt(0);
                    View imgView = ll.getChildAt(1);

                    if (tvView instanceof TextView) {
                        ((TextView) tvView).setText(title);
                    }

                    if (imgView instanceof ImageView) {
                        // Changing the title also returns the arrow to its down state but leaves
                        // the text colour alone.
                        setArrowIcon((ImageView) imgView, true);
                    }
                }
            }
        }
    }

    /**
     * 二级tab点击回调
     */
    public interface OnSecondTabSelectedListener {
        /**
         * bindClickListeners calls this; unless overridden it forwards to onSecondItemClick, whose
         * default does nothing.
         */
        default void onItemSelected(int pos) {
            onSecondItemClick(pos);
        }

        /**
         * Listeners implement either this or onItemSelected; by default onItemSelected forwards here.
         */
        default void onSecondItemClick(int pos) {
        }
    }

    /**
     * @param pos 第几个tab
     * @return void
     */
    public void setTranslationX(int pos) {
        // Overloads View.setTranslationX(float) with an int tab index and moves only the drawn
        // triangle, not the view: width 1080, 4 tabs and pos 2 give 1080 / 4 * 2 = 540 px.
        translationX = getWidth() / visibleTabCount * pos;
        // Forces a redraw so dispatchDraw applies the new offset.
        invalidate();
    }

    public void setOnSecondItemClickListener(OnSecondTabSelectedListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * @param en
     * @return void
     * @description 在数据员原始值的基础上重新绘制，重新绑定tab事件、
     */
    public void setTabItemTitles(List<String> en) {
        // A null or empty list is ignored and the current tabs stay.
        if (null != en && en.size() > 0) {
            removeAllViews();
            // The caller's list is stored as given, and getmDatas returns that same reference.
            mDatas = en;
            for (String title : mDatas) {
                addView(createTabView(title));
            }
            // Listeners are bound only after all tabs exist, because bindClickListeners walks the
            // current children.
            bindClickListeners();
            // Before the first layout getWidth is 0, giving 0 / 4 / 2 - 15 = -15 for a 30 px
            // arrow; onSizeChanged recomputes it once the view gets its size.
            indicatorStartX = getWidth() / visibleTabCount / 2 - arrowWidth / 2;
            // Moves the triangle back under the first tab.
            translationX = 0;
            updateTrianglePath();
        }
    }

    /**
     * @param title 标题
     * @return RelativeLayout
     */
    public final View createTabView(String title) {
        RelativeLayout rl = new RelativeLayout(getContext());
        // Each tab is screen width / visibleTabCount wide and 36 dp high, the same width
        // onFinishInflate gives XML children.
        rl.setLayoutParams(new LinearLayout.LayoutParams(getScreenWidth() / visibleTabCount, DisplayUtils.dpToPx(36.0F, getContext())));
        // Content is 1 dp narrower than the tab, leaving room for the 1 dp divider.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getScreenWidth() / visibleTabCount - DisplayUtils.dpToPx(1.0F, getContext()), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.END_OF);
        // Inflated with no parent, so the item root's layout attributes are not applied; the
        // params built above are set explicitly instead.
        View view = inflater.inflate(R.layout.view_item_second_indicator, null);
        // Needs a TextView with id tvSecondTitle in the item layout; the helper methods act only
        // if the item root is a LinearLayout with that title first and the arrow ImageView second.
        TextView tv = (TextView) view.findViewById(R.id.tvSecondTitle);
        tv.setText(title);
        view.setLayoutParams(layoutParams);

        ImageView lineView = new ImageView(getContext());
        lineView.setBackgroundColor(Color.parseColor(COLOR_DIVIDER));
        RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(1.0F, getContext()), DisplayUtils.dpToPx(25.0F, getContext()));
        // The 1 dp by 25 dp divider is centred vertically; with no horizontal rule it sits at the
        // tab's start edge, and since it is added last it draws above the content.
        lineLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        lineView.setLayoutParams(lineLayoutParams);
        rl.addView(view);
        rl.addView(lineView);
        return rl;
    }

    public void setVisibleTabCount(int count) {
        // Zero or negative falls back to 4; existing tabs and the triangle position are not
        // recomputed until setTabItemTitles or the next size change.
        this.visibleTabCount = count > 0 ? count : DEFAULT_VISIBLE_TAB_COUNT;
    }

    public List<String> getmDatas() {
        return mDatas;
    }
    /**
     * Puts the down arrow back on the tab at adPosition and leaves text colours and other tabs as
     * they are.
     */
    public void setArrawImageState(int adPosition) {
        int childCount = getChildCount();
        if (childCount == 0) return;
        for (int tabIndex = 0; tabIndex < childCount; tabIndex++) {
            if (tabIndex == adPosition) {
                View firstView = getChildAt(tabIndex);
                if (firstView instanceof RelativeLayout) {
                    RelativeLayout rl = (RelativeLayout) firstView;
                    int rChildCount = rl.getChildCount();
                    if (rChildCount == 0) return;
                    for (int rlIndex = 0; rlIndex < rChildCount; rlIndex++) {
                        View view = rl.getChildAt(rlIndex);
                        if (view instanceof LinearLayout) {
                            LinearLayout linearLayout = (LinearLayout) view;
                            View secondChild = linearLayout.getChildAt(1);//第二个子view
                            if (secondChild instanceof ImageView) {
                                ImageView iv = (ImageView) secondChild;
                                setArrowIcon(iv, true);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
    /**
     * Sets only the selected text colour, unlike highlightTab, which also switches the arrow to
     * up.
     */
    public void setTextSelected(int position) {
        View tabView = getChildAt(position);
        if (tabView instanceof RelativeLayout) {
            RelativeLayout rl = (RelativeLayout) tabView;
            int rChildCount = rl.getChildCount();
            if (rChildCount == 0) return;
            for (int rlIndex = 0; rlIndex < rChildCount; rlIndex++) {
                View view = rl.getChildAt(rlIndex);
                if (view instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    View firstChild = linearLayout.getChildAt(0);//第一个子view
                    if (firstChild instanceof TextView) {
                        TextView tv = (TextView) firstChild;
                        tv.setTextColor(Color.parseColor(COLOR_TEXT_SELECTED));
                    }
                }
            }
        }
    }
}
