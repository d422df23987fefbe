/*
 * Extends XRecyclerView to report its own scroll offset and the direction of the last finger
 * movement to an optional ScrollListener. onScrollChanged forwards the new vertical offset, and
 * onTouchEvent records the y change between consecutive move events so that lifting the finger
 * reports a direction.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XXRecyclerView extends XRecyclerView {
    public static final String TAG = "XXRecyclerView";
    public XXRecyclerView(Context context) {
        super(context);
    }

    public XXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public interface ScrollListener {
        void onScrolled(int distanceY);
        void onScrollUp();
        void onScrollDown();
    }
    public ScrollListener scrollListener;
    public int lastTouchY;
    public int dY;//移动的相对距离

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null){
            scrollListener.onScrolled(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super runs first so the list still scrolls, and its result is returned unchanged.
        boolean handled = super.onTouchEvent(event);
        if(scrollListener != null){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) event.getY();
                    // Only the last move's delta is kept: a finger going from y 300 to 280 leaves
                    // dY = -20.
                    dY = moveY - lastTouchY;
                    lastTouchY = moveY;
                    break;
                case MotionEvent.ACTION_UP:
                    // Negative dY (finger moved up) reports onScrollDown; zero or positive reports
                    // onScrollUp.
                    if(dY < 0) {
                        scrollListener.onScrollDown();
                    }else {
                        scrollListener.onScrollUp();
                    }
                    break;
                default:
                    break;
            }
        }
        return handled;
    }
}
