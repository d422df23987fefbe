/*
 * Binds MessageListAcivity's list, empty layout and title views by resource id, and sends
 * back-button clicks to btnIvCommonTitleBack. That method takes no view, so the clicked view is
 * dropped. The one-argument constructor searches the window's decor view. unbind clears the fields
 * and the target and removes the click listener; calling it a second time throws.
 */
package com.bj.developer.lexueying.ui.model.msg;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MessageListAcivity_ViewBinding implements Unbinder {
  public MessageListAcivity target;

  /**
   * Kept so that unbind can remove the back button's click listener.
   */
  public View view7f0901a1;

  @UiThread
  public MessageListAcivity_ViewBinding(MessageListAcivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListAcivity_ViewBinding(final MessageListAcivity target, View source) {
    this.target = target;

    View view;
    target.xrvMessage = Utils.findRequiredViewAsType(source, R.id.xrvMessage, "field 'xrvMessage'", XRecyclerView.class);
    target.elTypeListContains = Utils.findRequiredViewAsType(source, R.id.elTypeListContains, "field 'elTypeListContains'", EmptyLayout.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    view7f0901a1 = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAcivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvMessage = null;
    target.elTypeListContains = null;
    target.tvCommonTitle = null;

    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
  }
}
