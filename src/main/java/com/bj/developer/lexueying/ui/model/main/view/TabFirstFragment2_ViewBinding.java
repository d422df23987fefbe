/*
 * Binds the views of the TabFirstFragment2 layout into the fragment's fields and sends four clicks
 * to its handler methods. unbind later undoes both steps. The constructor looks up each required
 * view in source and stores a typed reference on target. For each clickable view it also keeps the
 * raw View in a field here, so unbind can remove that view's listener. The constructor runs on the
 * UI thread, and unbind works only once.
 */
package com.bj.developer.lexueying.ui.model.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.SegmentView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TabFirstFragment2_ViewBinding implements Unbinder {
  public TabFirstFragment2 target;

  /**
   * Each of these fields holds a view that has a click listener. The search and kefu views have no
   * field on target, so this is the only reference that unbind can use.
   */
  public View llMainCityView;

  public View ivToTopView;

  public View ivMainSearchView;

  public View ivUserKefuView;

  @UiThread
  public TabFirstFragment2_ViewBinding(final TabFirstFragment2 target, View source) {
    this.target = target;

    View view;
    // If an id is missing, or the view is of the wrong class, this throws IllegalStateException
    // with the quoted description in its message. The layout and the fields must agree.
    target.elMainFirst = Utils.findRequiredViewAsType(source, R.id.elMainFirst, "field 'elMainFirst'", EmptyLayout.class);
    target.rlTopMainTitle = Utils.findRequiredViewAsType(source, R.id.rlTopMainTitle, "field 'rlTopMainTitle'", RelativeLayout.class);
    target.xrvFirst = Utils.findRequiredViewAsType(source, R.id.xrvFirst, "field 'xrvFirst'", XRecyclerView.class);
    // The view is fetched untyped first because it is used twice: for the typed llMainCity field
    // and for the click listener.
    view = Utils.findRequiredView(source, R.id.ll_main_city, "field 'llMainCity' and method 'btnLlMainCity'");
    target.llMainCity = Utils.castView(view, R.id.ll_main_city, "field 'llMainCity'", LinearLayout.class);
    llMainCityView = view;
    // The anonymous listener captures target and keeps the fragment reachable until unbind removes
    // it. DebouncingOnClickListener also drops extra clicks that arrive before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLlMainCity(p0);
      }
    });
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
    target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvToTop(p0);
      }
    });
    target.rlBoutiquea = Utils.findRequiredViewAsType(source, R.id.rlBoutiquea, "field 'rlBoutiquea'", RelativeLayout.class);
    target.segmentView = Utils.findRequiredViewAsType(source, R.id.segmentView, "field 'segmentView'", SegmentView.class);
    // Only a listener is attached here, because the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.ivMainSearch, "method 'btnIvMainSearch'");
    ivMainSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvMainSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_kefu, "method 'btnGoSobot'");
    ivUserKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGoSobot(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFirstFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails at the check above instead
    // of working on fields that are already null.
    this.target = null;

    target.elMainFirst = null;
    target.rlTopMainTitle = null;
    target.xrvFirst = null;
    target.llMainCity = null;
    target.tvCityName = null;
    target.ivToTop = null;
    target.rlBoutiquea = null;
    target.segmentView = null;

    // Listeners are removed before the references are dropped. This cuts the link from the views,
    // which may still exist, back to the old fragment.
    llMainCityView.setOnClickListener(null);
    llMainCityView = null;
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    ivMainSearchView.setOnClickListener(null);
    ivMainSearchView = null;
    ivUserKefuView.setOnClickListener(null);
    ivUserKefuView = null;
  }
}
