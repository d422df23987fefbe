/*
 * Binds RedEnvelopeHintActivity's title text and its close and share buttons within the inflated
 * dialog view passed as source. Each lookup is required and fails on a missing id, and clicks pass
 * through debounced listeners to btnClose2 and btnRedSend. unbind clears the title field and both
 * listeners, and a second call throws.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class RedEnvelopeHintActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  public RedEnvelopeHintActivity target;

  public View closeView;

  public View shareView;

  @UiThread
  public RedEnvelopeHintActivity_ViewBinding(final RedEnvelopeHintActivity target, View source) {
    this.target = target;

    View view;
    target.tv_red_title = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'tv_red_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_red_close, "method 'btnClose2'");
    // Both button views are kept so that unbind can detach their listeners, which capture the
    // fragment.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClose2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_share, "method 'btnRedSend'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRedSend(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeHintActivity target = this.target;
    // Reached on a repeated unbind, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_red_title = null;

    closeView.setOnClickListener(null);
    closeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
