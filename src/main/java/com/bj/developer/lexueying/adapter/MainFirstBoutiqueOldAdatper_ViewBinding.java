/*
 * Points MainFirstBoutiqueOldAdatper's tvSubBoutiqueTitle at the required TextView with that id
 * inside source, and sets it back to null on unbind.
 */
package com.bj.developer.lexueying.adapter;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class MainFirstBoutiqueOldAdatper_ViewBinding implements Unbinder {
  public MainFirstBoutiqueOldAdatper target;

  @UiThread
  public MainFirstBoutiqueOldAdatper_ViewBinding(MainFirstBoutiqueOldAdatper target, View source) {
    this.target = target;

    target.tvSubBoutiqueTitle = Utils.findRequiredViewAsType(source, R.id.tvSubBoutiqueTitle, "field 'tvSubBoutiqueTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFirstBoutiqueOldAdatper target = this.target;
    // target is cleared after the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubBoutiqueTitle = null;
  }
}
