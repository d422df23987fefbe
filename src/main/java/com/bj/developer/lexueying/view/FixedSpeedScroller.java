/*
 * A Scroller that discards any duration passed to startScroll and uses its own duration field
 * instead. Every scroll started through startScroll therefore lasts the same time: 500 ms unless
 * setDuration changes it.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定滚动时长的Scroller
 */
public class FixedSpeedScroller extends Scroller {
        /**
         * Duration in milliseconds, applied to scrolls started after it is set.
         */
        public int duration = 500;
        public FixedSpeedScroller(Context context) {
            super(context);
        }
        /**
         * 设置滚动时长
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration argument is ignored in favour of the field.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }
    }
