package com.bj.developer.lexueying.view.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps one scrolling content view with a header above it and a footer below it. Pulling down
 * past the top of the content shows the header and, once it is fully out, calls onRefresh;
 * pulling up past the bottom does the same with the footer and onLoadMore. The listener ends the
 * action with refreshFinish / loadMoreFinish, which slides the content back.
 * <p>
 * Children from the layout: one child is the content; two children are content and footer;
 * three are header, content and footer. A missing header or footer is made here as a text line.
 */
public class PullToRefreshLayout extends ViewGroup {

    public static final int DONE = 0;
    public static final int FAIL = 1;

    public interface OnRefreshLoadListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public static final float RESISTANCE = 0.5f;

    public View headerView;
    public View contentView;
    public View footerView;
    public OnRefreshLoadListener listener;
    /**
     * Positive while the content is pulled down, negative while it is pulled up.
     */
    public float offset;
    public float lastY;
    public boolean pulling;
    public boolean busy;
    public ValueAnimator backAnimator;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        View header = count >= 3 ? getChildAt(0) : null;
        View content = count >= 3 ? getChildAt(1) : getChildAt(0);
        View footer = count >= 2 ? getChildAt(count - 1) : null;
        if (header == null) {
            header = createTextLine();
            addView(header, 0);
        }
        if (footer == null) {
            footer = createTextLine();
            addView(footer);
        }
        headerView = header;
        contentView = content;
        footerView = footer;
    }

    public final TextView createTextLine() {
        TextView textView = new TextView(getContext());
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setOnRefreshListener(OnRefreshLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Text of the header shown while pulling down.
     */
    public void setRefreshText(String text) {
        TextView textView = findText(headerView);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Text of the footer shown while pulling up, e.g. the name of the next page.
     */
    public void setDetail(String text) {
        TextView textView = findText(footerView);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void refreshFinish(int result) {
        finishAction();
    }

    public void loadMoreFinish(int result) {
        finishAction();
    }

    /**
     * Stops the slide-back and drops the listener; the layout does nothing more after this.
     */
    public void release() {
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        listener = null;
    }

    public final void finishAction() {
        busy = false;
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        backAnimator = ValueAnimator.ofFloat(offset, 0f);
        backAnimator.setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        backAnimator.start();
    }

    public final void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == contentView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        contentView.layout(0, 0, width, height);
        footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (busy) {
                    break;
                }
                boolean pullDown = offset > 0 || (offset == 0 && dy > 0 && !contentView.canScrollVertically(-1));
                boolean pullUp = offset < 0 || (offset == 0 && dy < 0 && !contentView.canScrollVertically(1));
                if (pullDown || pullUp) {
                    float next = offset + dy * RESISTANCE;
                    setOffset(pullDown ? Math.max(0f, next) : Math.min(0f, next));
                    if (!pulling) {
                        // The content stops handling this gesture once the layout takes it over.
                        pulling = true;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    onPullReleased();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * A pull that showed the whole header or footer starts the action and holds the content
     * there; a shorter pull slides back.
     */
    public final void onPullReleased() {
        if (offset >= headerView.getMeasuredHeight() && offset > 0) {
            busy = true;
            setOffset(headerView.getMeasuredHeight());
            if (listener != null) {
                listener.onRefresh(this);
            } else {
                finishAction();
            }
        } else if (-offset >= footerView.getMeasuredHeight() && offset < 0) {
            busy = true;
            setOffset(-footerView.getMeasuredHeight());
            if (listener != null) {
                listener.onLoadMore(this);
            } else {
                finishAction();
            }
        } else {
            finishAction();
        }
    }
}
