/*
 * Connects UpdateTripperActivity to its layout through ButterKnife. The constructor finds each
 * view by id and stores it in the activity's fields. It also sends clicks on two views to the
 * activity's handlers through debouncing listeners. The binding keeps its own references to those
 * clickable views so that unbind can detach their listeners, and unbind may run only once.
 */
package com.bj.developer.lexueying.ui.model.trip;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class UpdateTripperActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already released.
   */
  public UpdateTripperActivity target;

  public View viewIvCommonTitleBack;

  public View viewTvCommonRight;

  @UiThread
  public UpdateTripperActivity_ViewBinding(UpdateTripperActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTripperActivity_ViewBinding(final UpdateTripperActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    // One lookup serves both the field and the click source, so the stored text view and its
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tvCommonRight, "field 'tvCommonRight' and method 'btnTvCommonRight'");
    target.tvCommonRight = Utils.castView(view, R.id.tvCommonRight, "field 'tvCommonRight'", TextView.class);
    viewTvCommonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvCommonRight(v);
      }
    });
    target.etTripperName = Utils.findRequiredViewAsType(source, R.id.etTripperName, "field 'etTripperName'", EditText.class);
    target.etTripperPhone = Utils.findRequiredViewAsType(source, R.id.etTripperPhone, "field 'etTripperPhone'", EditText.class);
    target.etTripperCard = Utils.findRequiredViewAsType(source, R.id.etTripperCard, "field 'etTripperCard'", EditText.class);
    // The back button has no field on the activity, so this binding holds the only reference,
    // which unbind uses.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewIvCommonTitleBack = view;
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
    UpdateTripperActivity target = this.target;
    // A second unbind fails here, before it reaches the view references that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.etTripperName = null;
    target.etTripperPhone = null;
    target.etTripperCard = null;

    viewTvCommonRight.setOnClickListener(null);
    viewTvCommonRight = null;
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
  }
}
