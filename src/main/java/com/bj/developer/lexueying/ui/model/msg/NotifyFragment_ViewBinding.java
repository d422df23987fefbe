/*
 * Finds the fragment's required notify list in the given root view and stores it in xrvNotify,
 * failing at once if the id or the view type does not match. unbind clears the field and the
 * target, and a second call throws IllegalStateException.
 */
package com.bj.developer.lexueying.ui.model.msg;

import android.view.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NotifyFragment_ViewBinding implements Unbinder {
  public NotifyFragment target;

  @UiThread
  public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
    this.target = target;

    target.xrvNotify = Utils.findRequiredViewAsType(source, R.id.xrvNotify, "field 'xrvNotify'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvNotify = null;
  }
}
