/*
 * Connects RedEnvelopeGetActivity's annotated fields and its back-button handler to views in a
 * layout. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id in source, stores the views into the activity's fields and hooks a
 * debounced click listener onto ivCommonTitleBack. unbind reverses all of this: it nulls the
 * fields and detaches the listener, and it may run only once.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RedEnvelopeGetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public RedEnvelopeGetActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View backView;

  @UiThread
  public RedEnvelopeGetActivity_ViewBinding(RedEnvelopeGetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeGetActivity_ViewBinding(final RedEnvelopeGetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    // The quoted description names the field in that error message.
    target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
    target.iv_comment_back = Utils.findRequiredViewAsType(source, R.id.iv_comment_back, "field 'iv_comment_back'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.iv_red_icon = Utils.findRequiredViewAsType(source, R.id.iv_red_icon, "field 'iv_red_icon'", SimpleDraweeView.class);
    target.ll_red_item = Utils.findRequiredViewAsType(source, R.id.ll_red_item, "field 'll_red_item'", RelativeLayout.class);
    target.rv_red_coupon = Utils.findRequiredViewAsType(source, R.id.rv_red_coupon, "field 'rv_red_coupon'", RecyclerView.class);
    target.iv_red_loot_all = Utils.findRequiredViewAsType(source, R.id.iv_red_loot_all, "field 'iv_red_loot_all'", ImageView.class);
    target.rv_red_user = Utils.findRequiredViewAsType(source, R.id.rv_red_user, "field 'rv_red_user'", RecyclerView.class);
    // Fetched as a plain View, so no type check or cast is applied.
    target.v_red_user_hint = Utils.findRequiredView(source, R.id.v_red_user_hint, "field 'v_red_user_hint'");
    target.tv_red_user_hint = Utils.findRequiredViewAsType(source, R.id.tv_red_user_hint, "field 'tv_red_user_hint'", TextView.class);
    target.tv_red_rule = Utils.findRequiredViewAsType(source, R.id.tv_red_rule, "field 'tv_red_rule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's handler.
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
    RedEnvelopeGetActivity target = this.target;
    // A second unbind call lands here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopCommonTitle = null;
    target.iv_comment_back = null;
    target.tvCommonTitle = null;
    target.iv_red_icon = null;
    target.ll_red_item = null;
    target.rv_red_coupon = null;
    target.iv_red_loot_all = null;
    target.rv_red_user = null;
    target.v_red_user_hint = null;
    target.tv_red_user_hint = null;
    target.tv_red_rule = null;

    // Detaching the listener releases the anonymous class, which holds the activity through its
    // captured target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
