/*
 * Untitled dialog that resizes its window whenever content is set and forwards clicks only from
 * views registered with bindClick. Bound views are looked up once and kept in viewCache, which
 * also decides which clicks reach the listener. A back press closes the dialog only when
 * cancelable was set through the two-argument setBackPressedListener, while the back listener is
 * told either way. Window sizing goes to an optional WindowSizer, otherwise the width becomes 80%
 * of the screen width.
 */
package com.base.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class AppDialog extends Dialog implements View.OnClickListener {

    public static final int DEFAULT_WIDTH = 300;
    public final SparseArray<View> viewCache = new SparseArray<View>();
    public DialogClickListener clickListener;
    public BackPressedListener backPressedListener;
    /**
     * False by default, so back does not dismiss unless setBackPressedListener(listener, true) was
     * called.
     */
    public boolean cancelable;
    public WindowSizer windowSizer;

    public AppDialog(Context context) {
        super(context);
        // Called from each constructor; requestWindowFeature must run before any content is set.
        initWindow();
    }

    public AppDialog(Context context, WindowSizer windowSizer) {
        super(context);
        this.windowSizer = windowSizer;
        initWindow();
    }

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    public AppDialog(Context context, int themeResId, WindowSizer windowSizer) {
        super(context, themeResId);
        this.windowSizer = windowSizer;
        initWindow();
    }

    /**
     * 绑定视图到弹窗的点击事件
     *
     * @param viewId 视图id
     */
    public AppDialog bindClick(int viewId) {
        // Duplicate binds are ignored. Content must be set first: an id absent from the layout
        // gives a null view and setOnClickListener then throws.
        if (viewCache.get(viewId) == null) {
            View view = findViewById(viewId);
            view.setOnClickListener(this);
            viewCache.put(viewId, view);
        }
        return this;
    }

    public final void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    public View findCachedView(int viewId) {
        if (viewCache != null && viewCache.size() > 0) {
            // Returns only views registered through bindClick, null for any other id.
            return viewCache.get(viewId, null);
        }
        return null;
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    public void setBackPressedListener(BackPressedListener backPressedListener, boolean cancelable) {
        this.backPressedListener = backPressedListener;
        this.cancelable = cancelable;
    }

    @Override
    public void onBackPressed() {
        if (cancelable) {
            super.onBackPressed();
        }
        // When cancelable the listener runs after the dismissal; otherwise it runs alone and the
        // dialog stays open.
        if (backPressedListener != null) {
            backPressedListener.onBackIntercepted();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent and routed through setContentView(View) so window sizing also
        // applies to layout ids.
        View view = getLayoutInflater().inflate(layoutResID, null);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views not bound through this dialog are dropped.
        if (clickListener != null && viewCache.get(v.getId()) != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * 设置内容后调整窗口大小
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        DisplayMetrics metrics = new DisplayMetrics();
        metrics = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        // Runs after super.setContentView so the window attributes exist and any sizing applies to
        // the final content.
        if (windowSizer != null) {
            windowSizer.adjustWindow(dialogWindow, metrics);
        } else {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Example: a 1080-pixel-wide screen gives an 864-pixel window; height is left
            // unchanged.
            lp.width = (int) (metrics.widthPixels * 0.8);//宽为屏幕宽度80%
            dialogWindow.setAttributes(lp);
        }
    }

    public interface DialogClickListener extends View.OnClickListener {

    }

    public interface BackPressedListener {
        void onBackIntercepted();
    }

    public interface WindowSizer {
        void adjustWindow(Window dialogWindow, DisplayMetrics metrics);
    }
}
