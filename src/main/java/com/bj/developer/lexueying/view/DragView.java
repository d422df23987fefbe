/*
 * An image view the user can drag by touch. A press records where the finger grabbed the view.
 * Each move more than 10 pixels from that point lays the view out again by the finger's offset,
 * clamped to bounds fixed in the constructor. Clicks are switched off during a drag until the
 * finger lifts or the gesture is cancelled. Sizes cached in onMeasure and the constructor's bounds
 * both feed the clamping in onTouchEvent.
 */
package com.bj.developer.lexueying.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

import app.util2.StringUtils;

/**
 * 悬浮可拖动view
 *
 */
@SuppressLint("AppCompatCustomView")
public class DragView extends SimpleDraweeView {
    
    /**
     * Measured size cached by onMeasure. Clamping uses it to keep right = left + width and bottom
     * = top + height, so it is 0 until the first measure pass.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Touch point at ACTION_DOWN in the view's own coordinates. The view moves with the finger, so
     * getX() minus downX on each move is how far the finger has drifted from the grab point.
     */
    public float downX;
    public float downY;

    
    /**
     * Clamp limits, fixed once at construction. The right edge comes from
     * StringUtils.getScreenWidth, the bottom from the screen height minus the status bar, and the
     * top floor is 50 dp converted to pixels. The left limit of 0 is written directly in
     * onTouchEvent.
     */
    public int maxRight;
    public int maxBottom;
    public int minTop;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxRight = StringUtils.getScreenWidth(context);
        this.maxBottom = StringUtils.getScreenHeight(context) - getStatusBarHeight();
        this.minTop = StringUtils.dp2px(context, 50);
    }

    
    /**
     * Set false on every ACTION_DOWN and true once a move passes the threshold. ACTION_UP does not
     * reset it, so after a drag it reads true until the next press.
     */
    public boolean dragging = false;
    /**
     * 否拖动状态
     *
     * @return true->是
     */
    public boolean isDragging() {
        return dragging;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name and returns its size in
        // pixels.
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        int sizeOne = getResources().getDimensionPixelSize(resourceId);
        return result + sizeOne;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = ev.getX();
                downY = ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("kid","ACTION_MOVE");
                float moveX = ev.getX() - downX;
                float moveY = ev.getY() - downY;

                // Threshold example: a 6-pixel jitter leaves the view in place and clickable,
                // while a 12-pixel move on either axis starts the drag.
                if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) { // Handle drag
                    Log.e("kid","Drag");
                    dragging = true;

                    int l, r, t, b;

                    // Worked case: width 100, left 950, maxRight 1080, moveX 50 gives l=1000 and
                    // r=1100. r is clamped to 1080 and l becomes 980, so the view keeps its width
                    // against the edge.
                    l = (int) (getLeft() + moveX);
                    r = l + viewWidth;

                    t = (int) (getTop() + moveY);
                    b = t + viewHeight;

                    // Check against screen bounds
                    if (l < 0) {
                        l = 0;
                        r = viewWidth;
                    } else if (r > maxRight) {
                        r = maxRight;
                        l = r - viewWidth;
                    }

                    if (t < minTop) {
                        t = minTop;
                        b = minTop + viewHeight;
                        Log.e("kid","t小于0="+minTop);
                    } else if (b > maxBottom) {
                        b = maxBottom;
                        t = b - viewHeight;
                        Log.e("kid","t大于0="+t);
                    }


                    layout(l, t, r, b);
                    // Turning off clickability keeps a drag from also counting as a click.
                    // ACTION_UP or ACTION_CANCEL turns it back on.
                    setClickable(false);

                }

                break;
            case MotionEvent.ACTION_UP:
                    setPressed(false);
                    setClickable(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                setClickable(true);
                break;
            default:
                break;
        }

        // Returns true for every event while enabled, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }


}
