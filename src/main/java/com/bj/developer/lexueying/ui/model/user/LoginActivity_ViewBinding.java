/*
 * Connects LoginActivity's view fields and click handlers to the inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the activity,
 * then wraps four click targets in debouncing listeners that call the matching handler method. The
 * four clickable views are also kept here, so unbind can detach their listeners after clearing the
 * activity's fields, and a second unbind throws.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  public LoginActivity target;

  /**
   * Each of these four views is kept only so unbind can remove its click listener.
   */
  public View viewObtainCode;

  public View viewAgreement;

  public View viewTitleBack;

  public View viewUserAgreement;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or has the wrong type, rather
    // than leaving a null field.
    target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
    target.iv_comment_back = Utils.findRequiredViewAsType(source, R.id.iv_comment_back, "field 'iv_comment_back'", ImageView.class);
    target.v_common_line = Utils.findRequiredView(source, R.id.v_common_line, "field 'v_common_line'");
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.rlWebchat = Utils.findRequiredViewAsType(source, R.id.rlWebchat, "field 'rlWebchat'", RelativeLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // tvObtainCode is looked up once as a plain view to attach the click listener and is then cast
    // to store it in the activity's field.
    view = Utils.findRequiredView(source, R.id.tvObtainCode, "field 'tvObtainCode' and method 'btnTvObtainCode'");
    target.tvObtainCode = Utils.castView(view, R.id.tvObtainCode, "field 'tvObtainCode'", TextView.class);
    viewObtainCode = view;
    // The debouncing listener drops clicks that come too quickly after one another before calling
    // btnTvObtainCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvObtainCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAgreement, "field 'ivAgreement' and method 'btnIvUserAgreement'");
    target.ivAgreement = Utils.castView(view, R.id.ivAgreement, "field 'ivAgreement'", ImageView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvUserAgreement(p0);
      }
    });
    // The back button and tvAgreement get only click handlers; no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'btnTvUserAgreement'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvUserAgreement(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared before anything else, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopCommonTitle = null;
    target.iv_comment_back = null;
    target.v_common_line = null;
    target.tvCommonTitle = null;
    target.rlWebchat = null;
    target.llCode = null;
    target.et_login_code = null;
    target.etPhone = null;
    target.tvObtainCode = null;
    target.ivAgreement = null;

    // Removing the listeners drops the references they hold to the activity.
    viewObtainCode.setOnClickListener(null);
    viewObtainCode = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
  }
}
