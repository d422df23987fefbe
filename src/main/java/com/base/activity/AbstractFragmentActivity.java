/*
 * Base activity for support-library fragment screens; when recreated from saved state it blanks
 * the saved fragment entry, so fragments are not restored by the framework, and subclasses supply
 * only a layout id.
 */
package com.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import log.Logger;

/**
 * support-v4的FragmentActivity的子类不保存fragment状态
 */
public abstract class AbstractFragmentActivity extends FragmentActivity {

    public static final String SAVED_FRAGMENTS_KEY = "android:support:fragments";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log("AbstractFragmentActivity", "onCreate");
        if (savedInstanceState != null) {
            //这里传null是为了防止fragment的android:support：fragments传递过去让fragment保存状态。
            Logger.log("AbstractFragmentActivity", "重新创建 不保存fragment状态");
            // This must happen before super.onCreate, which is where the framework reads this key
            // from the bundle.
            savedInstanceState.putParcelable(SAVED_FRAGMENTS_KEY, null);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * 获取布局Id
     */
    public abstract int getLayoutId();
}
