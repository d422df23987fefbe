/*
 * Binder for TestActivity: looks up iv_icon as a SimpleDraweeView in the given root, or in the
 * window's decor view when none is given, and stores it in the activity. unbind nulls it and
 * throws if called again.
 */
package com.bj.developer.lexueying;

import android.view.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class TestActivity_ViewBinding implements Unbinder {
    public TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_icon = null;
    }
}
