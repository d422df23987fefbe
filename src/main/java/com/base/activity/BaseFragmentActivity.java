/*
 * Activity that shows one fragment at a time in a single container, chosen by index. Fragments are
 * tagged with their class name, created once, then hidden and shown rather than replaced. Because
 * the parent drops saved fragment state, the tag of the visible fragment is written in
 * onSaveInstanceState and looked up again in onPostCreate; when no fragment is found the default
 * index is shown. Subclasses map indices to fragment classes and supply the container id.
 */
package com.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import android.support.v4.app.FragmentTransaction;

/**
 * 适用于只有单层fragment
 */
public abstract class BaseFragmentActivity extends AbstractFragmentActivity {

    /**
     * 下次重新启动的时候使用
     */
    public final static String PRIMARY_FRAGMENT_TAG = "primary_fragment_tag";

    /**
     * Class name of the visible fragment; it is also its FragmentManager tag and the value saved
     * across recreation.
     */
    public String currentFragmentTag;

    public FragmentManager fragmentManager;
    public Fragment primaryFragment;

    @Override
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            // Fetched once and reused for every later call.
            fragmentManager = super.getSupportFragmentManager();
        }
        return fragmentManager;
    }

    public final FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * 切换到指定索引对应的fragment
     */
    public final void switchFragment(int defaultFragmentIndex) {
        Class<? extends Fragment> newFragmentClass = getFragmentClass(defaultFragmentIndex);
        // A null class for the index makes this a no-op, leaving the current fragment visible.
        if (newFragmentClass != null) {
            currentFragmentTag = newFragmentClass.getName();
            // Reusing a fragment found by tag keeps its instance: switching 0, then 1, then 0
            // shows the first fragment again instead of building a new one.
            Fragment newFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
            FragmentTransaction transaction = getFragmentTransaction();
            if (primaryFragment != null) {
                transaction.hide(primaryFragment);
            }
            if (newFragment == null) {
                // Created by class name, which needs a public no-argument constructor.
                newFragment = Fragment.instantiate(this, currentFragmentTag);
                transaction.add(getContainerId(), newFragment, currentFragmentTag);
            } else {
                transaction.show(newFragment);
            }
            primaryFragment = newFragment;
            // commit is asynchronous, so a findFragmentByTag right after it may not see the new
            // fragment yet.
            transaction.commit();
        }
    }

    /**
     * {@link FragmentActivity#onPostCreate(Bundle)}
     * 恢复状态
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //恢复最后一次离开的fragment
        if (savedInstanceState != null && !TextUtils.isEmpty(currentFragmentTag = savedInstanceState.getString(PRIMARY_FRAGMENT_TAG))) {
            primaryFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
        }
        //没有之前的数据那么使用默认的第一个Fragment
        if (primaryFragment == null) {
            switchFragment(getDefaultFragmentIndex());
        }
    }

    /**
     * {@link FragmentActivity#onSaveInstanceState(Bundle)}
     * 保存Fragment转态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so the tag is part of the bundle the framework keeps.
        outState.putString(PRIMARY_FRAGMENT_TAG, currentFragmentTag);
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取主要的fragment
     */
    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    /**
     * child fragment count
     */
    public int getPrimaryFragmentChildCount() {
        if (primaryFragment != null) {
            // Counts back-stack entries of the child manager, not attached child fragments; 0 when
            // no fragment is shown.
            return primaryFragment.getChildFragmentManager().getBackStackEntryCount();
        }
        return 0;
    }

    /**
     * fragment弹出栈支持
     */
    public boolean hasMultipleChildFragments() {
        if (primaryFragment != null) {
            int count = primaryFragment.getChildFragmentManager().getBackStackEntryCount();
            // True only with two or more entries, so popping one still leaves a child entry.
            if (count >= 2) {
                return true;
            }
        }
        return false;
    }

    //===========================================模板方法(必须实现)=========================
    public abstract void initViews();

    public abstract void initData();

    public abstract void setupFragments(Bundle savedInstanceState);

    public abstract int getContainerId();

    public abstract int getDefaultFragmentIndex();

    public abstract Class<? extends Fragment> getFragmentClass(int index);
    //===========================================结束=========================

    //===========================================模板方法(不必须实现)====================
    public Bundle getFragmentArgs(String fragmentTag) {
        return null;
    }
    //===========================================结束============================
}
