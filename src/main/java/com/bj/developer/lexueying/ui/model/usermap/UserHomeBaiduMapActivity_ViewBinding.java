/*
 * Connects the activity's fields and click handlers to views in its layout, in ButterKnife's
 * binding style. The constructor looks up each view by id and stores it in the target's field. It
 * also attaches debounced click listeners that call the target's handler methods. Views that only
 * carry a listener are kept in this object's own fields so that unbind can detach them later.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.bj.developer.lexueying.ui.model.usermap;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UserHomeBaiduMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public UserHomeBaiduMapActivity target;

  public View tvSearchCancleView;

  public View ivCommonTitleBackView;

  public View btnMapCenterView;

  public View tvConsigneeSaveView;

  @UiThread
  public UserHomeBaiduMapActivity_ViewBinding(UserHomeBaiduMapActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeBaiduMapActivity_ViewBinding(final UserHomeBaiduMapActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout mismatch shows up at bind time rather than as a null later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_recycle_container, "field 'mRecyclerView'", XRecyclerView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.ivSearchClose, "field 'ivSearchClose'", LinearLayout.class);
    View view;
    // tvSearchCancle is both a field and a click source, so the view is found once, cast into the
    // field, and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tvSearchCancle, "field 'tvSearchCancle' and method 'btnTvSearchCancle'");
    target.tvSearchCancle = Utils.castView(view, R.id.tvSearchCancle, "field 'tvSearchCancle'", TextView.class);
    tvSearchCancleView = view;
    // The debouncing listener drops a click that follows another too closely, and forwards the
    // rest to btnTvSearchCancle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvSearchCancle(p0);
      }
    });
    target.ll_search_head = Utils.findRequiredViewAsType(source, R.id.ll_search_head, "field 'll_search_head'", LinearLayout.class);
    target.rl_bmapView = Utils.findRequiredViewAsType(source, R.id.rl_bmapView, "field 'rl_bmapView'", RelativeLayout.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    // The back, center and save views are only click sources; no field on the target keeps them.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvHotelTitleBack'");
    ivCommonTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvHotelTitleBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_center, "method 'btnMyLocation'");
    btnMapCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMyLocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consignee_save, "method 'btnConsigneeSave'");
    tvConsigneeSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnConsigneeSave(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeBaiduMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind fails at the check above even if
    // this one throws part way.
    this.target = null;

    target.mRecyclerView = null;
    target.etSearchContent = null;
    target.ivSearchClose = null;
    target.tvSearchCancle = null;
    target.ll_search_head = null;
    target.rl_bmapView = null;
    target.tvCommonTitle = null;

    // Removing the listeners stops the views from holding anonymous classes that refer back to the
    // target activity.
    tvSearchCancleView.setOnClickListener(null);
    tvSearchCancleView = null;
    ivCommonTitleBackView.setOnClickListener(null);
    ivCommonTitleBackView = null;
    btnMapCenterView.setOnClickListener(null);
    btnMapCenterView = null;
    tvConsigneeSaveView.setOnClickListener(null);
    tvConsigneeSaveView = null;
  }
}
