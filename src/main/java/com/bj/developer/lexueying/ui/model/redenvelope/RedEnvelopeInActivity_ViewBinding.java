/*
 * Connects RedEnvelopeInActivity's view fields to views looked up by id in a source view, and
 * wires the title-bar back view so taps pass through a debouncing listener to
 * btnIvCommonTitleBack. The one-argument constructor uses the activity window's decor view as the
 * source. unbind undoes this once: it clears the target reference, nulls each view field and
 * removes the click listener, so a second call throws.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;

public class RedEnvelopeInActivity_ViewBinding implements Unbinder {
  public RedEnvelopeInActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  public View backView;

  @UiThread
  public RedEnvelopeInActivity_ViewBinding(RedEnvelopeInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeInActivity_ViewBinding(final RedEnvelopeInActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id makes Utils throw with the quoted description naming
    // the field, and the typed lookups also check the view's class.
    target.v_common_line = Utils.findRequiredView(source, R.id.v_common_line, "field 'v_common_line'");
    target.el_red = Utils.findRequiredViewAsType(source, R.id.el_red, "field 'el_red'", EmptyLayout.class);
    target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
    target.iv_comment_back = Utils.findRequiredViewAsType(source, R.id.iv_comment_back, "field 'iv_comment_back'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.tv_red_title1 = Utils.findRequiredViewAsType(source, R.id.tv_red_title1, "field 'tv_red_title1'", TextView.class);
    target.tv_red_title2 = Utils.findRequiredViewAsType(source, R.id.tv_red_title2, "field 'tv_red_title2'", TextView.class);
    target.rl_red_no = Utils.findRequiredViewAsType(source, R.id.rl_red_no, "field 'rl_red_no'", RelativeLayout.class);
    target.ll_red_yes = Utils.findRequiredViewAsType(source, R.id.ll_red_yes, "field 'll_red_yes'", LinearLayout.class);
    target.tv_red_share = Utils.findRequiredViewAsType(source, R.id.tv_red_share, "field 'tv_red_share'", TextView.class);
    // The back view is found under the ivCommonTitleBack id, not iv_comment_back, and is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    backView = view;
    // The debouncing listener filters rapid repeated taps so finish is not triggered once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvCommonTitleBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeInActivity target = this.target;
    // A null target marks a binding already cleared, making a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_common_line = null;
    target.el_red = null;
    target.rlTopCommonTitle = null;
    target.iv_comment_back = null;
    target.tvCommonTitle = null;
    target.tv_red_title1 = null;
    target.tv_red_title2 = null;
    target.rl_red_no = null;
    target.ll_red_yes = null;
    target.tv_red_share = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
