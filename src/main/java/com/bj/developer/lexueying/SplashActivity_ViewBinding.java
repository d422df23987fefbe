/*
 * Binder for SplashActivity: the constructor looks up tv_splash in the root view (the window's
 * decor view when none is given) and stores it in the activity, and unbind nulls it again.
 */
package com.bj.developer.lexueying;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tv_splash = Utils.findRequiredViewAsType(source, R.id.tv_splash, "field 'tv_splash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind twice throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_splash = null;
  }
}
