/*
 * Connects BusinessListActivity's view fields and click handlers to its layout, and undoes that in
 * unbind. The constructor looks up each required view by id and assigns it to the matching
 * activity field. A missing view or one of the wrong type raises an error naming the field or
 * method it was meant for. Eight clickable views get debouncing listeners that call the matching
 * activity methods, and those views are kept in fields so unbind can detach them. unbind clears
 * the activity's fields and listeners, and may run only once.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BusinessListActivity_ViewBinding implements Unbinder {
  private BusinessListActivity target;

  /**
   * Each of these fields holds one clickable view, kept only so unbind can remove its listener.
   */
  private View view2131296673;

  private View view2131296778;

  private View view2131297121;

  private View view2131297001;

  private View view2131298503;

  private View view2131297358;

  private View view2131296959;

  private View view2131296960;

  @UiThread
  public BusinessListActivity_ViewBinding(BusinessListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessListActivity_ViewBinding(final BusinessListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that message.
    target.elGoodsListContains = Utils.findRequiredViewAsType(source, R.id.elGoodsListContains, "field 'elGoodsListContains'", EmptyLayout.class);
    target.xrvGoodsList = Utils.findRequiredViewAsType(source, R.id.xrvGoodsList, "field 'xrvGoodsList'", XRecyclerView.class);
    target.tvTopTypeTile = Utils.findRequiredViewAsType(source, R.id.tvTopTypeTile, "field 'tvTopTypeTile'", TextView.class);
    target.ivMainSearch = Utils.findRequiredViewAsType(source, R.id.ivMainSearch, "field 'ivMainSearch'", ImageView.class);
    target.homemapname_tv = Utils.findRequiredViewAsType(source, R.id.homemapname_tv, "field 'homemapname_tv'", TextView.class);
    target.ll_push_locatsele = Utils.findRequiredViewAsType(source, R.id.ll_push_locatsele, "field 'll_push_locatsele'", LinearLayout.class);
    target.iv_bpush_l1 = Utils.findRequiredViewAsType(source, R.id.iv_bpush_l1, "field 'iv_bpush_l1'", ImageView.class);
    target.tv_business_homemapname = Utils.findRequiredViewAsType(source, R.id.tv_business_homemapname, "field 'tv_business_homemapname'", TextView.class);
    target.iv_bpush_l2 = Utils.findRequiredViewAsType(source, R.id.iv_bpush_l2, "field 'iv_bpush_l2'", ImageView.class);
    // For click bindings, the quoted text names the handler method in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    view2131296673 = view;
    // The debouncing listener drops a click that follows another one too quickly, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_share, "method 'btnShare'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_head, "method 'btnllHeadSearch'");
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnllHeadSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_homemap_head, "method 'btnllHeadMap'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnllHeadMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_bpush_v, "method 'btnHidehomemappushv'");
    view2131298503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnHidehomemappushv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_top, "method 'btnRlsethomemap'");
    view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRlsethomemap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bpush_l1, "method 'btnllbpushl1'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnllbpushl1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bpush_l2, "method 'btnllbpushl2'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnllbpushl2(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    BusinessListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its bound views.
    target.elGoodsListContains = null;
    target.xrvGoodsList = null;
    target.tvTopTypeTile = null;
    target.ivMainSearch = null;
    target.homemapname_tv = null;
    target.ll_push_locatsele = null;
    target.iv_bpush_l1 = null;
    target.tv_business_homemapname = null;
    target.iv_bpush_l2 = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131298503.setOnClickListener(null);
    view2131298503 = null;
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
  }
}
