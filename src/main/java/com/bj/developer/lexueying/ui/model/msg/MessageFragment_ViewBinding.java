/*
 * Finds the fragment's required list view in the given root view and stores it in xrvMessage. The
 * lookup fails at once if the id is missing or the view is not an XRecyclerView. unbind clears the
 * field and the target, and a second unbind throws IllegalStateException.
 */
package com.bj.developer.lexueying.ui.model.msg;

import android.view.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  public MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.xrvMessage = Utils.findRequiredViewAsType(source, R.id.xrvMessage, "field 'xrvMessage'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvMessage = null;
  }
}
