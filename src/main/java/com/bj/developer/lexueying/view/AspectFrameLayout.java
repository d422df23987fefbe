package com.bj.developer.lexueying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Title bar frame that can sit under a transparent status bar: setStatusHeightPadding(true) adds
 * the status bar height to its top padding, so its children stay below the status bar.
 */
public class AspectFrameLayout extends FrameLayout {

    public int basePaddingTop;
    public boolean statusPadding;

    public AspectFrameLayout(Context context) {
        super(context);
        basePaddingTop = getPaddingTop();
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaddingTop = getPaddingTop();
    }

    /**
     * Repeated calls with the same value change nothing; false restores the padding from the
     * layout.
     */
    public void setStatusHeightPadding(boolean enabled) {
        if (statusPadding == enabled) {
            return;
        }
        statusPadding = enabled;
        int top = enabled ? basePaddingTop + getStatusBarHeight() : basePaddingTop;
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
