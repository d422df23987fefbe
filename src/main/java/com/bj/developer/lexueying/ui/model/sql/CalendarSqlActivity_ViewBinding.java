/*
 * Binds CalendarSqlActivity's calendar, ticket-count and purchase views. It looks up the required
 * views, stores them in the activity's fields, and connects eight clickable views to the
 * activity's handlers. Either constructor does all lookups at once, against the decor view or a
 * given source, and fails immediately with a message naming the field or method if an id is
 * missing or has the wrong type. Each clickable view is also kept here so that unbind(), which may
 * run only once, can detach its listener after nulling the activity's fields.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.henry.calendarview.sql.DayPickerView;

public class CalendarSqlActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind(), and that null is what makes a repeated
   * unbind() throw.
   */
  public CalendarSqlActivity target;

  /**
   * Untyped handles to the clickable views, used only by unbind() to remove their listeners.
   */
  public View viewIvAdd;

  public View viewIvSubtract;

  public View viewIvAdd2;

  public View viewIvSubtract2;

  public View viewTvBuyNow;

  public View viewIvLeft;

  public View viewIvRight;

  public View viewIvCommonTitleBack;

  @UiThread
  public CalendarSqlActivity_ViewBinding(CalendarSqlActivity target) {
    // Uses the window's decor view, so the content view must already be set before binding, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarSqlActivity_ViewBinding(final CalendarSqlActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    // The field dayPickerView is filled from the id dpv_calendar; the names differ here, so
    // renaming one does not rename the other.
    target.dayPickerView = Utils.findRequiredViewAsType(source, R.id.dpv_calendar, "field 'dayPickerView'", DayPickerView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    // Each clickable view is found once, cast to ImageView for the field, and kept uncast so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'btnIvAdd'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    // The debouncing listener suppresses rapid repeat clicks, which keeps a fast double tap on a
    // counter button from calling btnIvAdd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvAdd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSubtract, "field 'ivSubtract' and method 'btnIvSubtract'");
    target.ivSubtract = Utils.castView(view, R.id.ivSubtract, "field 'ivSubtract'", ImageView.class);
    viewIvSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvSubtract(v);
      }
    });
    // The view under etTicketNum must be a TextView or a subclass of it, or the typed lookup
    // throws.
    target.etTicketNum = Utils.findRequiredViewAsType(source, R.id.etTicketNum, "field 'etTicketNum'", TextView.class);
    // The second add/subtract pair is bound exactly like the first, with its own ids and handlers,
    // btnIvAdd2 and btnIvSubtract2.
    view = Utils.findRequiredView(source, R.id.ivAdd2, "field 'ivAdd2' and method 'btnIvAdd2'");
    target.ivAdd2 = Utils.castView(view, R.id.ivAdd2, "field 'ivAdd2'", ImageView.class);
    viewIvAdd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvAdd2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSubtract2, "field 'ivSubtract2' and method 'btnIvSubtract2'");
    target.ivSubtract2 = Utils.castView(view, R.id.ivSubtract2, "field 'ivSubtract2'", ImageView.class);
    viewIvSubtract2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvSubtract2(v);
      }
    });
    target.etTicketNum2 = Utils.findRequiredViewAsType(source, R.id.etTicketNum2, "field 'etTicketNum2'", TextView.class);
    target.tvMaxWarn = Utils.findRequiredViewAsType(source, R.id.tvMaxWarn, "field 'tvMaxWarn'", TextView.class);
    target.elTicketContainer = Utils.findRequiredViewAsType(source, R.id.elTicketContainer, "field 'elTicketContainer'", EmptyLayout.class);
    target.tflTime = Utils.findRequiredViewAsType(source, R.id.tflTime, "field 'tflTime'", TagFlowLayout.class);
    target.tflType = Utils.findRequiredViewAsType(source, R.id.tflType, "field 'tflType'", TagFlowLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.tvPayNeed = Utils.findRequiredViewAsType(source, R.id.tvPayNeed, "field 'tvPayNeed'", TextView.class);
    // tvBuyNow is both a TextView field and a click target, routed to btnTvBuyNow.
    view = Utils.findRequiredView(source, R.id.tvBuyNow, "field 'tvBuyNow' and method 'btnTvBuyNow'");
    target.tvBuyNow = Utils.castView(view, R.id.tvBuyNow, "field 'tvBuyNow'", TextView.class);
    viewTvBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvBuyNow(v);
      }
    });
    target.tvPayTicketNum = Utils.findRequiredViewAsType(source, R.id.tvPayTicketNum, "field 'tvPayTicketNum'", TextView.class);
    // ivLeft and ivRight follow the same pattern as the counter buttons, and each is routed to its
    // own handler.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'btnIvLeft'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvLeft(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'btnIvRight'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvRight(v);
      }
    });
    target.tv_ticket_hint = Utils.findRequiredViewAsType(source, R.id.tv_ticket_hint, "field 'tv_ticket_hint'", TextView.class);
    target.tv_ticket_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_ticket_hint2, "field 'tv_ticket_hint2'", TextView.class);
    target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
    target.rl_test = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rl_test'", RelativeLayout.class);
    target.rl_order_num = Utils.findRequiredViewAsType(source, R.id.rl_order_num, "field 'rl_order_num'", RelativeLayout.class);
    // v_order_num is stored as a plain View, so it gets no type check.
    target.v_order_num = Utils.findRequiredView(source, R.id.v_order_num, "field 'v_order_num'");
    target.sc_view = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'sc_view'", ScrollView.class);
    target.ll_sql_calendar = Utils.findRequiredViewAsType(source, R.id.ll_sql_calendar, "field 'll_sql_calendar'", LinearLayout.class);
    target.ll_order_item = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'll_order_item'", LinearLayout.class);
    // The back icon has only a handler and no activity field, so this handle is its only
    // reference.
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
    CalendarSqlActivity target = this.target;
    // Thrown on a second unbind(), since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the views; any later use of them fails
    // with a NullPointerException.
    target.tvCommonTitle = null;
    target.dayPickerView = null;
    target.tvMonth = null;
    target.ivAdd = null;
    target.ivSubtract = null;
    target.etTicketNum = null;
    target.ivAdd2 = null;
    target.ivSubtract2 = null;
    target.etTicketNum2 = null;
    target.tvMaxWarn = null;
    target.elTicketContainer = null;
    target.tflTime = null;
    target.tflType = null;
    target.llTime = null;
    target.tvPayNeed = null;
    target.tvBuyNow = null;
    target.tvPayTicketNum = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tv_ticket_hint = null;
    target.tv_ticket_hint2 = null;
    target.rlTopCommonTitle = null;
    target.rl_test = null;
    target.rl_order_num = null;
    target.v_order_num = null;
    target.sc_view = null;
    target.ll_sql_calendar = null;
    target.ll_order_item = null;

    // Each anonymous listener holds the activity through its captured target, so all eight
    // listeners are detached and their handles dropped to break that chain.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvSubtract.setOnClickListener(null);
    viewIvSubtract = null;
    viewIvAdd2.setOnClickListener(null);
    viewIvAdd2 = null;
    viewIvSubtract2.setOnClickListener(null);
    viewIvSubtract2 = null;
    viewTvBuyNow.setOnClickListener(null);
    viewTvBuyNow = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
  }
}
