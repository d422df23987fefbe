/*
 * Binds MessageActivity's views by resource id and sends back-button clicks to
 * btnIvCommonTitleBack, then undoes it all in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one works against any root view. Each lookup fails at
 * once if the id is missing or the view has the wrong type. unbind works only once: a second call
 * throws, because target has already been cleared.
 */
package com.bj.developer.lexueying.ui.model.msg;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  public View view7f0901a1;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.vpiMessageIndicator = Utils.findRequiredViewAsType(source, R.id.vpiMessageIndicator, "field 'vpiMessageIndicator'", ViewPagerIndicator.class);
    target.vpMessageContains = Utils.findRequiredViewAsType(source, R.id.vpMessageContains, "field 'vpMessageContains'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    view7f0901a1 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // is handled, so a quick double tap reaches finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.vpiMessageIndicator = null;
    target.vpMessageContains = null;

    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
  }
}
