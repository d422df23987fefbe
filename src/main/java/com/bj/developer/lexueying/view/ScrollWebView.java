/*
 * Forwards each scroll change of a WebView from Tencent's com.tencent.smtt.sdk library to one
 * optional ScrollListener, after logging the new position.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import log.Logger;

/**
 * 说明：自定义WebView，监听滑动并提供监听接口
 */

public class ScrollWebView extends WebView {

    public interface ScrollListener {
        public void onScrolled(int curx, int cury, int oldx, int oldy);
    }

    public static final String TAG = "ScrollWebView";

    /**
     * Only one listener is held, so setting a new one replaces the old one and null turns
     * callbacks off.
     */
    public ScrollListener scrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }


    public ScrollWebView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
    }

    public ScrollWebView(Context context, AttributeSet attributeSet,int defStyle){
        super(context,attributeSet,defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, then the listener receives the new x and y followed by the
        // old x and y, in the order this override got them.
        super.onScrollChanged(l, t, oldl, oldt);

        Logger.log(TAG, "onScrollChanged l..." + l + "," + t);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }


    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
