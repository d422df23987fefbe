/*
 * Draws dividers between RecyclerView rows or columns, using either a drawable or a solid
 * rectangle painted in a given color. The base constructor checks the orientation and loads the
 * theme's listDivider, and the other two constructors build on it. getItemOffsets reserves space
 * after each item, then onDraw picks the vertical or horizontal routine, which paints from each
 * child's bottom or right edge for size pixels.
 */
package app.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.support.v4.content.ContextCompat;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Attribute list for obtainStyledAttributes; index 0 of the resulting TypedArray is
     * listDivider.
     */
    public static final int[] DIVIDER_ATTRS = new int[] { android.R.attr.listDivider };

    /**
     * Drawn for each child when not null; set from the theme by the base constructor and replaced
     * by the drawable-id constructor.
     */
    public Drawable divider;

    /**
     * Created only by the line-and-color constructor; when present it is drawn in addition to the
     * drawable.
     */
    public Paint dividerPaint;

    /** recycleView的方向 */
    public int orientation;

    /** 分割线的大小 */
    public int size = 1;

    public DividerItemDecoration(Context context, int orientation) {
        // Any value other than the two LinearLayoutManager constants throws before a field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled as soon as the drawable has been read from it.
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // Replaces the theme drawable, and the size then follows the new drawable's height.
        divider = ContextCompat.getDrawable(context, drawableId);
        // A drawable with no intrinsic height reports -1; the default size is kept in that case.
        int intrinsicHeight = divider.getIntrinsicHeight();
        if (intrinsicHeight >= 0) {
            size = intrinsicHeight;
        }
    }

    public DividerItemDecoration(Context context, int orientation, int lineSize, int lineColor) {
        // The theme drawable stays set here, so each divider is drawn twice into the same
        // rectangle: once from the drawable and once with the lineColor paint.
        this(context, orientation);
        this.size = lineSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(lineColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves size pixels below every item in both orientations; no right offset is set for
        // horizontal lists.
        outRect.set(0, 0, 0, this.size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //这里注意笔误啊
        if (orientation == LinearLayoutManager.VERTICAL){
            drawVertical(c, parent);
        }else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 画横向的分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingLeft();
        final int bottom = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For each visible child the band runs across from the parent's left padding to its
            // width minus right padding, and down from the child's bottom plus bottom margin for
            // size pixels. Bottom 200, margin 8 and size 2 give y from 208 to 210.
            final int left = child.getBottom() + params.bottomMargin;
            final int right = left + size;
            if (divider != null) {
                divider.setBounds(top, left, bottom, right);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(top, left, bottom, right, dividerPaint);
            }
        }
    }

    /**
     * 画竖着的分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Draws a strip to the right of each child: right edge 100, margin 4 and size 2 give x
            // from 104 to 106, spanning the parent's height inside its top and bottom padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

}
