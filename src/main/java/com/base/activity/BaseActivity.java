/*
 * Template activity that runs a fixed setup sequence in onCreate: an optional swipe-to-finish
 * layout, then the subclass layout, then subclass hooks in a set order. Swipe-back has to be
 * turned on through setSwipeBackEnabled or configureBeforeCreate before onCreate runs, because the
 * flag is read only there. Helper methods wrap startActivity so a screen can be opened by class or
 * by action, with optional extras and transition animations.
 */
package com.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.bj.developer.lexueying.R;
import com.base.view.finishclose.SwipeBackLayout;

/**
 * android初始化模板流程
 */
public abstract class BaseActivity extends Activity {

    /**
     * 保存实例数据
     */
    public Bundle savedInstanceState;
    public LayoutInflater layoutInflater;
    public SwipeBackLayout swipeBackLayout;
    /**
     * Read only in onCreate; changing it after creation has no effect on the current screen.
     */
    public boolean swipeBackEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so later hooks can reach it through getSavedState; it is null on a first launch.
        this.savedInstanceState = savedInstanceState;
        if (swipeBackEnabled) {
            // Inflated and attached before the subclass layout is set.
            initSwipeBack();
        }
        setContentView(getLayoutId());
        // Hook order is initViews, initData(bundle), onViewsReady, initView, onAllReady, then
        // initData(); subclasses relying on views being ready should use the later hooks.
        initViews();
        initData(savedInstanceState);
        onViewsReady();
        initView();
        onAllReady();
        initData();
    }

    private void initSwipeBack() {
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base_swipe_finish, null);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) {
            // Looked up on first call and cached, so every later call returns the same inflater.
            layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return layoutInflater;
    }

    /**
     * 获取保存的实例数据
     *
     * @return Bundle实例
     */
    public Bundle getSavedState() {
        return savedInstanceState;
    }

    /**
     * 控件初始化完成后调用
     */
    public void onViewsReady() {

    }

    /**
     * 所有准备工作已经完成
     */
    public void onAllReady() {

    }

    /**
     * Hooks for subclasses that use these names: initView runs after onViewsReady, initData after
     * onAllReady.
     */
    public void initView() {
    }

    public void initData() {
    }

    //==================================模板方法(默认)=======================

    /**
     * 获取layout资源id
     */
    public abstract int getLayoutId();

    /**
     * 子类去实现
     */
    public abstract void initViews();

    /**
     * 子类去实现
     */
    public abstract void initData(Bundle savedInstanceState);

    //=========================================结束=========================

    //==================================模板方法(非默认)==================

    /**
     * 设置是否启用滑动关闭
     */
    public void setSwipeBackEnabled(boolean swipeBackEnabled) {
        this.swipeBackEnabled = swipeBackEnabled;
    }

    /**
     * Same before-onCreate setting as setSwipeBackEnabled, under the name some screens call.
     */
    public void configureBeforeCreate(boolean swipeBackEnabled) {
        setSwipeBackEnabled(swipeBackEnabled);
    }

    //===========================================结束=========================

    //=============================系统副方法======================
    public void openActivity(Class<? extends Activity> toWhichClass) {
        // Opens the activity with no extras.
        openActivity(toWhichClass, null);
    }

    public void openActivity(Class<? extends Activity> toWhichClass, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, toWhichClass);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openAction(String action) {
        openAction(action, null);
    }

    public void openAction(String action, Bundle bundle) {
        Intent intent = new Intent();
        // Implicit intent: the system resolves the action, and startActivity throws
        // ActivityNotFoundException if nothing handles it.
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 启动activity有动画
     */
    public void startActivityWithAnim(Intent intent, int in, int out) {
        this.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that transition.
        overridePendingTransition(in, out);
    }

    public void openActivityWithAnim(Class<? extends Activity> toWhichClass, int in, int out) {
        // Same as startActivityWithAnim but builds an explicit intent with no extras.
        startActivity(new Intent(this, toWhichClass));
        overridePendingTransition(in, out);
    }
//===========================================结束=========================
}
