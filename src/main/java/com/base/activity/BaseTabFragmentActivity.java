/*
 * Activity that shows one fragment per tab in a single container, switching by tab index. Each
 * tab's fragment is tagged with its class name, added once, then hidden and shown on later
 * switches so its instance survives tab changes. Since the parent drops saved fragment state, only
 * the visible tag is saved and looked up again in onPostCreate, falling back to the default tab
 * when nothing is found. currentTabIndex is set solely by switchTab and is not written to the
 * bundle. Subclasses map tab indices to classes and supply the container id.
 */
package com.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import android.support.v4.app.FragmentTransaction;

public abstract class BaseTabFragmentActivity extends AbstractFragmentActivity {

    /**
     * 下次重新启动的时候使用
     */
    public final static String PRIMARY_FRAGMENT_TAG = "primary_fragment_tag";
    public String currentFragmentTag;
    /**
     * Set by switchTab even when getFragmentClass returns null for that index, so it can name a
     * tab that shows no fragment.
     */
    public int currentTabIndex;

    public FragmentManager fragmentManager;
    public Fragment primaryFragment;

    @Override
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            // Fetched from the framework on first call and cached.
            fragmentManager = super.getSupportFragmentManager();
        }
        return fragmentManager;
    }

    private FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    /**
     * 切换到指定tab对应的fragment
     * 使用复用的方式
     */
    public final void switchTab(int tabIndex) {
        currentTabIndex = tabIndex;
        // A null class leaves the visible fragment unchanged, though the index was already
        // recorded above.
        Class<? extends Fragment> newFragmentClass = getFragmentClass(tabIndex);
        if (newFragmentClass != null) {
            currentFragmentTag = newFragmentClass.getName();
            // A fragment already added under this tag is shown again: moving from tab 2 back to
            // tab 0 reuses tab 0's instance.
            Fragment newFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
            FragmentTransaction transaction = getFragmentTransaction();
            if (primaryFragment != null) {
                transaction.hide(primaryFragment);
            }
            if (newFragment == null) {
                //获取新的fragment
                newFragment = Fragment.instantiate(this, currentFragmentTag);
                //加入fragment到此activity
                transaction.add(getContainerId(), newFragment, currentFragmentTag);
            } else {
                transaction.show(newFragment);
            }
            primaryFragment = newFragment;
            // Committed asynchronously; the added fragment may not be findable by tag until the
            // transaction runs.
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
            switchTab(getDefaultTabIndex());
        }
    }

    /**
     * {@link FragmentActivity#onSaveInstanceState(Bundle)}
     * 保存Fragment转态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored before super so it lands in the bundle the framework keeps.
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
     * 获取主要的fragment标签
     */
    public String getCurrentFragmentTag() {
        // Equal to the fully qualified class name of the visible tab's fragment, or null before
        // any switch.
        return currentFragmentTag;
    }

    @SuppressWarnings("unused")
    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    /**
     * child fragment count
     */
    public int getPrimaryFragmentChildCount() {
        if (primaryFragment != null) {
            // Back-stack entries of the visible fragment's child manager; 0 when none is shown.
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
            // Requires at least two entries, so one can be popped while another child remains.
            if (count >= 2) {
                return true;
            }
        }
        return false;
    }

    //===========================================模板方法(必须实现)===========================
    public abstract void initViews();

    public abstract void initData();

    public abstract void setupFragments(Bundle savedInstanceState);

    public abstract int getContainerId();

    public abstract int getDefaultTabIndex();

    public abstract Class<? extends Fragment> getFragmentClass(int index);
    //===========================================结束===============================

    //===========================================模板方法(不必须实现)===================
    public Bundle getFragmentArgs(String fragmentTag) {
        return null;
    }
    //===========================================结束=================================
}
