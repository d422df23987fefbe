/*
 * Connects SearchActivity's annotated view fields and click handlers to the views in its layout,
 * and undoes that in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each required id, casts it and stores it in the activity. For
 * clickable ids it also attaches a DebouncingOnClickListener that calls the matching activity
 * method. This object keeps its own references to the clickable views, so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.bj.developer.lexueying.ui.model.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind refuses a second call.
   */
  public SearchActivity target;

  /**
   * Held so unbind can remove the listener. The cancel, share and picker views have no activity
   * field, so their fields below are the only references to them here.
   */
  public View ivSearchCloseView;

  public View tvSleftS1View;

  public View tvSleftS2View;

  public View tvSearchCancleView;

  public View ivMainShareView;

  public View llSearchLeftsView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type. A
    // layout change therefore fails at bind time instead of leaving a null field.
    target.llTopSearchTitle = Utils.findRequiredViewAsType(source, R.id.llTopSearchTitle, "field 'llTopSearchTitle'", LinearLayout.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    // The description names both the field and the click method, so an error message points to
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.ivSearchClose, "field 'ivSearchClose' and method 'btnIvSearchClose'");
    target.ivSearchClose = Utils.castView(view, R.id.ivSearchClose, "field 'ivSearchClose'", LinearLayout.class);
    ivSearchCloseView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not run btnIvSearchClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvSearchClose(v);
      }
    });
    target.tv_left_search = Utils.findRequiredViewAsType(source, R.id.tv_left_search, "field 'tv_left_search'", TextView.class);
    target.iv_left_search = Utils.findRequiredViewAsType(source, R.id.iv_left_search, "field 'iv_left_search'", ImageView.class);
    target.ll_sele_search = Utils.findRequiredViewAsType(source, R.id.ll_sele_search, "field 'll_sele_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sleft_s1, "field 'tv_sleft_s1' and method 'tvSlefts1Action1'");
    target.tv_sleft_s1 = Utils.castView(view, R.id.tv_sleft_s1, "field 'tv_sleft_s1'", TextView.class);
    tvSleftS1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSlefts1Action1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sleft_s2, "field 'tv_sleft_s2' and method 'tvSlefts1Action2'");
    target.tv_sleft_s2 = Utils.castView(view, R.id.tv_sleft_s2, "field 'tv_sleft_s2'", TextView.class);
    tvSleftS2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSlefts1Action2(v);
      }
    });
    // Cancel, share and the mode picker are only clicked and never stored in the activity, so
    // there is no cast step for them.
    view = Utils.findRequiredView(source, R.id.tvSearchCancle, "method 'btnTvSearchCancle'");
    tvSearchCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvSearchCancle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_share, "method 'btnShare'");
    ivMainShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_lefts, "method 'llSearchLeftSelect'");
    llSearchLeftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llSearchLeftSelect(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling this.target first means a second unbind sees null and
    // throws.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopSearchTitle = null;
    target.etSearchContent = null;
    target.ivSearchClose = null;
    target.tv_left_search = null;
    target.iv_left_search = null;
    target.ll_sele_search = null;
    target.tv_sleft_s1 = null;
    target.tv_sleft_s2 = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    tvSleftS1View.setOnClickListener(null);
    tvSleftS1View = null;
    tvSleftS2View.setOnClickListener(null);
    tvSleftS2View = null;
    tvSearchCancleView.setOnClickListener(null);
    tvSearchCancleView = null;
    ivMainShareView.setOnClickListener(null);
    ivMainShareView = null;
    llSearchLeftsView.setOnClickListener(null);
    llSearchLeftsView = null;
  }
}
