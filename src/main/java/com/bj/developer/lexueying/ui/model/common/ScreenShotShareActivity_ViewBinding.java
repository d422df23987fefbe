/*
 * Binds ScreenShotShareActivity's view fields from a root view and wires the two share buttons to
 * btnIvShare2 and btnIvShare; unbind reverses all of it. The one-argument constructor uses the
 * activity's decor view as that root.
 */
package com.bj.developer.lexueying.ui.model.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ScreenShotShareActivity_ViewBinding implements Unbinder {
  public ScreenShotShareActivity target;

  /**
   * These two views are kept so unbind can remove the click listeners set on them.
   */
  public View viewShareFriend;

  public View viewShareWechat;

  @UiThread
  public ScreenShotShareActivity_ViewBinding(ScreenShotShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenShotShareActivity_ViewBinding(final ScreenShotShareActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing or has the wrong type, and the quoted
    // text names the field or method in that error message.
    target.iv_share_icon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'iv_share_icon'", SimpleDraweeView.class);
    target.v_share = Utils.findRequiredView(source, R.id.v_share, "field 'v_share'");
    target.ll_share_item = Utils.findRequiredViewAsType(source, R.id.ll_share_item, "field 'll_share_item'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share_friend, "field 'iv_share_friend' and method 'btnIvShare2'");
    target.iv_share_friend = Utils.castView(view, R.id.iv_share_friend, "field 'iv_share_friend'", TextView.class);
    viewShareFriend = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvShare2(p0);
      }
    });
    target.ivShareClose = Utils.findRequiredViewAsType(source, R.id.ivShareClose, "field 'ivShareClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'btnIvShare'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenShotShareActivity target = this.target;
    // A second unbind fails fast; target is cleared right after this check so the check holds next
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_share_icon = null;
    target.v_share = null;
    target.ll_share_item = null;
    target.iv_share_friend = null;
    target.ivShareClose = null;

    // Detaching the listeners stops them holding the activity through their captured target after
    // unbind.
    viewShareFriend.setOnClickListener(null);
    viewShareFriend = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
  }
}
