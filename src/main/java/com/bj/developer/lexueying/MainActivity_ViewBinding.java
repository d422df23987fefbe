/*
 * Binds MainActivity's views for the ButterKnife runtime. The constructor finds each required view
 * in the given root and writes it into the activity's fields, and wires the lottery icon's click
 * to btnGoLottery through a debouncing listener. unbind clears those fields and removes that
 * listener, which is why the view field keeps the lottery icon.
 */
package com.bj.developer.lexueying;

import android.view.View;
import android.widget.LinearLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View view;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.sv_lottery_icon, "field 'sv_lottery_icon' and method 'btnGoLottery'");
    target.sv_lottery_icon = Utils.castView(view, R.id.sv_lottery_icon, "field 'sv_lottery_icon'", SimpleDraweeView.class);
    // The debouncing listener ignores further taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnGoLottery(v);
      }
    });
    target.btn_main_first = Utils.findRequiredViewAsType(source, R.id.btn_main_first, "field 'btn_main_first'", LinearLayout.class);
    target.btn_main_type = Utils.findRequiredViewAsType(source, R.id.btn_main_type, "field 'btn_main_type'", LinearLayout.class);
    target.btn_main_hotel = Utils.findRequiredViewAsType(source, R.id.btn_main_hotel, "field 'btn_main_hotel'", LinearLayout.class);
    target.btn_main_star_hotel = Utils.findRequiredViewAsType(source, R.id.btn_main_star_hotel, "field 'btn_main_star_hotel'", LinearLayout.class);
    target.btn_main_message = Utils.findRequiredViewAsType(source, R.id.btn_main_message, "field 'btn_main_message'", LinearLayout.class);
    target.btn_main_user = Utils.findRequiredViewAsType(source, R.id.btn_main_user, "field 'btn_main_user'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_main_first = null;
    target.btn_main_type = null;
    target.btn_main_hotel = null;
    target.btn_main_star_hotel = null;
    target.btn_main_message = null;
    target.btn_main_user = null;
    target.sv_lottery_icon = null;

    view.setOnClickListener(null);
    view = null;
  }
}
