package com.bj.developer.lexueying.ui.base.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.base.activity.BaseFragmentActivity;

/**
 * App base for activities that show one fragment at a time in a container. onCreate sets the
 * layout, binds the views, then calls setupFragments, initViews and initData; the default
 * fragment is shown in onPostCreate.
 * <p>
 * Subclasses name some hooks differently; each group below is one hook, and a subclass
 * overrides one name of it: the container id (getContainerId, getFragmentContainerId,
 * getViewPagerId), the default fragment id (getDefaultFragment, getDefaultFragmentId,
 * getDefaultFragmentKey, getDefaultTab, getDefaultPageId) and the view setup (initViews,
 * initTitle, prefillSearchFromIntent).
 */
public abstract class AppBaseFragmentActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupFragments(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void setupFragments(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        initTitle();
        prefillSearchFromIntent();
    }

    public void initTitle() {
    }

    public void prefillSearchFromIntent() {
    }

    @Override
    public int getContainerId() {
        return getFragmentContainerId();
    }

    public int getFragmentContainerId() {
        return getViewPagerId();
    }

    public int getViewPagerId() {
        return View.NO_ID;
    }

    @Override
    public int getDefaultFragmentIndex() {
        return getDefaultFragment();
    }

    public int getDefaultFragment() {
        return getDefaultFragmentId();
    }

    public int getDefaultFragmentId() {
        return getDefaultFragmentKey();
    }

    public int getDefaultFragmentKey() {
        return getDefaultTab();
    }

    public int getDefaultTab() {
        return getDefaultPageId();
    }

    /**
     * 0 matches no fragment id, so no default fragment is shown.
     */
    public int getDefaultPageId() {
        return 0;
    }

    public Fragment getCurrentFragment() {
        return getPrimaryFragment();
    }

    public void switchToFragment(int fragmentId) {
        switchFragment(fragmentId);
    }

    public void showFragment(int fragmentId) {
        switchFragment(fragmentId);
    }

    public void switchTab(int fragmentId) {
        switchFragment(fragmentId);
    }
}
