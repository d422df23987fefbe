package com.bj.developer.lexueying.view.swiperemove;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * List row that slides open to the left. The first child is the row content; the last child is
 * the action view (e.g. a delete button), kept at the right edge behind the content and shown as
 * the content is dragged away.
 * The delegate hears when a drag starts opening the row and when the row ends open or closed.
 */
public class SwipeItemLayout extends FrameLayout {

    public interface Delegate {
        void onOpened(SwipeItemLayout swipeItemLayout);

        void onClosed(SwipeItemLayout swipeItemLayout);

        void onStartOpen(SwipeItemLayout swipeItemLayout);
    }

    /**
     * Same callbacks as Delegate, under the name some rows use.
     */
    public interface SwipeDelegate extends Delegate {
    }

    public ViewDragHelper dragHelper;
    public View bottomView;
    public View topView;
    public Delegate delegate;
    public int topLeft;
    public boolean opened;
    public boolean startNotified;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        topView = getChildAt(0);
        bottomView = getChildAt(getChildCount() - 1);
        // Drawn last, so the content covers the action view while the row is closed.
        bringChildToFront(topView);
    }

    /**
     * How far the content slides: the width of the action view.
     */
    public final int getSwipeRange() {
        return bottomView == null || bottomView == topView ? 0 : bottomView.getWidth();
    }

    public void open() {
        slideTo(-getSwipeRange());
    }

    public void close() {
        slideTo(0);
    }

    public final void slideTo(int left) {
        if (topView != null && dragHelper.smoothSlideViewTo(topView, left, topView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        if (bottomView != null && bottomView != topView) {
            bottomView.layout(width - bottomView.getMeasuredWidth(), bottomView.getTop(), width, bottomView.getBottom());
        }
        if (topView != null) {
            topView.layout(topLeft, topView.getTop(), topLeft + topView.getMeasuredWidth(), topView.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            // A drag is no tap: the press is cancelled so no click follows.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == topView && getSwipeRange() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getSwipeRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(0, Math.max(-getSwipeRange(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            topLeft = left;
            if (left < 0 && !opened && !startNotified) {
                startNotified = true;
                if (delegate != null) {
                    delegate.onStartOpen(SwipeItemLayout.this);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int range = getSwipeRange();
            boolean open = xvel < 0 || (xvel == 0 && topLeft < -range / 2);
            dragHelper.settleCapturedViewAt(open ? -range : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeItemLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            startNotified = false;
            if (topLeft == -getSwipeRange() && topLeft != 0 && !opened) {
                opened = true;
                if (delegate != null) {
                    delegate.onOpened(SwipeItemLayout.this);
                }
            } else if (topLeft == 0 && opened) {
                opened = false;
                if (delegate != null) {
                    delegate.onClosed(SwipeItemLayout.this);
                }
            }
        }
    }
}
