/*
 * Connects PayResultActivity's annotated fields and click handlers to views in its layout, then
 * undoes that in unbind. The constructor looks up each view by id and assigns it to the target's
 * field. For six clickable views, it installs a debouncing listener that forwards to the matching
 * handler and keeps the view so unbind can later remove that listener. unbind clears the target's
 * fields and listeners, and a second call throws.
 */
package com.bj.developer.lexueying.ui.model.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  public PayResultActivity target;

  /**
   * The clickable views are kept here, including ones with no field on the activity, so unbind can
   * still reach them to remove their listeners.
   */
  public View tvCommonRightView;

  public View tvPRBackFirstView;

  public View ivCommonTitleBackView;

  public View tvPRLookOrderView;

  public View tvDistShareView;

  public View tvDistShare2View;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type; the quoted description names the field in that error.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    View view;
    // This view is both a field and a click source, so it is looked up once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.tvCommonRight, "field 'tvCommonRight' and method 'btnTvCommonRight'");
    target.tvCommonRight = Utils.castView(view, R.id.tvCommonRight, "field 'tvCommonRight'", TextView.class);
    tvCommonRightView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // processes its re-enable post, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvCommonRight(p0);
      }
    });
    target.tvPRPayWay = Utils.findRequiredViewAsType(source, R.id.tvPRPayWay, "field 'tvPRPayWay'", TextView.class);
    target.tvPayYuan = Utils.findRequiredViewAsType(source, R.id.tvPayYuan, "field 'tvPayYuan'", TextView.class);
    target.tvPRPrice = Utils.findRequiredViewAsType(source, R.id.tvPRPrice, "field 'tvPRPrice'", TextView.class);
    target.tvPRWarn = Utils.findRequiredViewAsType(source, R.id.tvPRWarn, "field 'tvPRWarn'", TextView.class);
    target.ll_user_splendid = Utils.findRequiredViewAsType(source, R.id.ll_user_splendid, "field 'll_user_splendid'", LinearLayout.class);
    target.xrv_user_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_user_recommend, "field 'xrv_user_recommend'", RecyclerView.class);
    target.ll_dist_item = Utils.findRequiredViewAsType(source, R.id.ll_dist_item, "field 'll_dist_item'", LinearLayout.class);
    target.tv_dist_content = Utils.findRequiredViewAsType(source, R.id.tv_dist_content, "field 'tv_dist_content'", TextView.class);
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPRBackFirst, "field 'tvPRBackFirst' and method 'btnTvPRBackFirst'");
    target.tvPRBackFirst = Utils.castView(view, R.id.tvPRBackFirst, "field 'tvPRBackFirst'", TextView.class);
    tvPRBackFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvPRBackFirst(p0);
      }
    });
    // The back icon has no field on the activity; only its listener is wired, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    ivCommonTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPRLookOrder, "method 'btnTvPRLookOder'");
    tvPRLookOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvPRLookOder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dist_share, "method 'btnIvShare'");
    tvDistShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dist_share2, "method 'btnIvShare2'");
    tvDistShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvShare2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Makes a second unbind fail loudly instead of touching fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the state reads as unbound even if a later step throws.
    this.target = null;

    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.tvPRPayWay = null;
    target.tvPayYuan = null;
    target.tvPRPrice = null;
    target.tvPRWarn = null;
    target.ll_user_splendid = null;
    target.xrv_user_recommend = null;
    target.ll_dist_item = null;
    target.tv_dist_content = null;
    target.tv_recommend_title = null;
    target.tvPRBackFirst = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by that
    // view.
    tvCommonRightView.setOnClickListener(null);
    tvCommonRightView = null;
    tvPRBackFirstView.setOnClickListener(null);
    tvPRBackFirstView = null;
    ivCommonTitleBackView.setOnClickListener(null);
    ivCommonTitleBackView = null;
    tvPRLookOrderView.setOnClickListener(null);
    tvPRLookOrderView = null;
    tvDistShareView.setOnClickListener(null);
    tvDistShareView = null;
    tvDistShare2View.setOnClickListener(null);
    tvDistShare2View = null;
  }
}
