/*
 * Binds the confirm-order screen's views to fields on a SqlConfirmOrderActivity, wires three click
 * handlers, and undoes both in unbind. The constructor looks up each view by id under the given
 * root view. It throws if a view is missing or has another type. It keeps the three clickable
 * views in its own fields so that unbind can detach their listeners. Clicks pass through Butter
 * Knife's DebouncingOnClickListener, which ignores repeat clicks in quick succession. unbind works
 * once; a second call throws.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.CheckableLinearLayout;

public class SqlConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  public SqlConfirmOrderActivity target;

  /**
   * Each of these three view fields is kept only so that unbind can remove the click listener set
   * on that view.
   */
  public View viewTvObtainCode;

  public View viewIvCommonTitleBack;

  public View viewTvSubmitOrder;

  @UiThread
  public SqlConfirmOrderActivity_ViewBinding(SqlConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // activity must already have its content view set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SqlConfirmOrderActivity_ViewBinding(final SqlConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class; the quoted text names the field in that error message.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.llPostPick = Utils.findRequiredViewAsType(source, R.id.llPostPick, "field 'llPostPick'", CheckableLinearLayout.class);
    target.tvConfirmTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvConfirmTotalPrice, "field 'tvConfirmTotalPrice'", TextView.class);
    target.tvConfirmTicketNum = Utils.findRequiredViewAsType(source, R.id.tvConfirmTicketNum, "field 'tvConfirmTicketNum'", TextView.class);
    target.tvConfirmType = Utils.findRequiredViewAsType(source, R.id.tvConfirmType, "field 'tvConfirmType'", TextView.class);
    target.tvConfirmDate = Utils.findRequiredViewAsType(source, R.id.tvConfirmDate, "field 'tvConfirmDate'", TextView.class);
    target.llConfirmType = Utils.findRequiredViewAsType(source, R.id.llConfirmType, "field 'llConfirmType'", LinearLayout.class);
    target.llConfirmDate = Utils.findRequiredViewAsType(source, R.id.llConfirmDate, "field 'llConfirmDate'", LinearLayout.class);
    target.tvConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tvConfirmTitle, "field 'tvConfirmTitle'", TextView.class);
    target.tvHOPayShould = Utils.findRequiredViewAsType(source, R.id.tvHOPayShould, "field 'tvHOPayShould'", TextView.class);
    target.llPostWay = Utils.findRequiredViewAsType(source, R.id.llPostWay, "field 'llPostWay'", LinearLayout.class);
    target.llConsigneeAdd = Utils.findRequiredViewAsType(source, R.id.llConsigneeAdd, "field 'llConsigneeAdd'", LinearLayout.class);
    target.cetConsigneeName = Utils.findRequiredViewAsType(source, R.id.cetConsigneeName, "field 'cetConsigneeName'", EditText.class);
    target.cetConsigneePhone = Utils.findRequiredViewAsType(source, R.id.cetConsigneePhone, "field 'cetConsigneePhone'", EditText.class);
    target.tvTicketPickAddress = Utils.findRequiredViewAsType(source, R.id.tvTicketPickAddress, "field 'tvTicketPickAddress'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
    // tvObtainCode is both a field and a click source, so it is found once and then cast
    // separately; the description string covers both uses.
    view = Utils.findRequiredView(source, R.id.tvObtainCode, "field 'tvObtainCode' and method 'btnTvObtianCode'");
    target.tvObtainCode = Utils.castView(view, R.id.tvObtainCode, "field 'tvObtainCode'", TextView.class);
    viewTvObtainCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvObtianCode(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // The back button and submit button only get click handlers; no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewIvCommonTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvCommonTitleBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmitOrder, "method 'btnTvSubmitOrder'");
    viewTvSubmitOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvSubmitOrder(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SqlConfirmOrderActivity target = this.target;
    // Because target is cleared on the first call, any later call stops here instead of nulling
    // everything a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree it no longer
    // owns.
    target.tvCommonTitle = null;
    target.llPostPick = null;
    target.tvConfirmTotalPrice = null;
    target.tvConfirmTicketNum = null;
    target.tvConfirmType = null;
    target.tvConfirmDate = null;
    target.llConfirmType = null;
    target.llConfirmDate = null;
    target.tvConfirmTitle = null;
    target.tvHOPayShould = null;
    target.llPostWay = null;
    target.llConsigneeAdd = null;
    target.cetConsigneeName = null;
    target.cetConsigneePhone = null;
    target.tvTicketPickAddress = null;
    target.llCode = null;
    target.tvObtainCode = null;
    target.etCode = null;

    // Each anonymous listener holds the activity, so the listeners are removed before the stored
    // views are released.
    viewTvObtainCode.setOnClickListener(null);
    viewTvObtainCode = null;
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
    viewTvSubmitOrder.setOnClickListener(null);
    viewTvSubmitOrder = null;
  }
}
