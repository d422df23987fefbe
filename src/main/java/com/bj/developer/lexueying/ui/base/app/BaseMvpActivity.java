/*
 * Base MVP screen. createPresenter runs in onCreate before the superclass performs its setup
 * hooks, so those hooks can use the presenter. onDestroy detaches the presenter and cancels the
 * subscription if one is still active.
 */
package com.bj.developer.lexueying.ui.base.app;

import android.os.Bundle;

import base.BasePresenter;

import rx.Subscription;

import log.Logger;

public abstract class BaseMvpActivity<P extends BasePresenter> extends AppBaseSlideFragmentActivity {
    public P presenter;
    public Subscription subscription;

    public abstract P createPresenter();

    public void initBeforeCreate() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initBeforeCreate runs before the presenter exists.
        initBeforeCreate();
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            Logger.debug("BaseMvpActivity", "取消订阅");
            subscription.unsubscribe();
        }
    }
}
