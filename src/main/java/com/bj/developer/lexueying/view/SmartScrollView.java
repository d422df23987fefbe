/*
 * Tracks whether a ScrollView sits at its top or bottom edge from overscroll callbacks, and on
 * each such callback tells one optional listener which edge it is at.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import log.Logger;

public class SmartScrollView extends ScrollView {

    public static final String TAG = "SmartScrollView";

    /**
     * Starts as true because a new ScrollView is not yet scrolled.
     */
    public boolean atTop = true;
    public boolean atBottom = false;



    public SmartScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    public ScanScrollListener scanListener;


    public interface ScanScrollListener {
        public void onTopReached();
        public void onBottomReached();
    }


    public boolean isAtBottom() {
        return atBottom;
    }

    public boolean isAtTop() {
        return atTop;
    }

    /**
     * The top takes precedence, and nothing is reported when neither flag is set.
     */
    public final void notifyScrollEdge() {
        if (atTop) {
            if(scanListener!=null){
                scanListener.onTopReached();
            }
        } else if (atBottom) {
            if(scanListener!=null){
                scanListener.onBottomReached();
            }
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX,scrollY,clampedX,clampedY);

        Logger.log(TAG, "onOverScrolled() " + scrollY+",clampedY = "+clampedY);

        // A scrollY of 0 or less is treated as the top side, and any positive value as the bottom
        // side. The flag becomes clampedY, so scrollY 0 with clampedY true gives atTop true and
        // atBottom false.
        if (scrollY<=0) {
            atTop = clampedY;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = clampedY;
        }
        notifyScrollEdge();

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setScanScrollChangedListener(ScanScrollListener listener){
        this.scanListener = listener;
    }


}
