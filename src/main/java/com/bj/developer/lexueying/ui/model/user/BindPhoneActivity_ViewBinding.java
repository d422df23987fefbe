/*
 * Connects BindPhoneActivity to its layout. The constructor looks up each annotated view by id,
 * casts it and stores it in the matching activity field, then hooks the obtain-code and title-back
 * views to their click methods through ButterKnife's debouncing listeners. The target and both
 * clickable views are kept so unbind can null every field and remove both listeners, which it
 * allows only once.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  public View obtainCodeView;

  public View backButtonView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // With only an activity given, the views are looked up in its whole window through the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type, so a layout mismatch fails at bind time.
    target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
    target.iv_comment_back = Utils.findRequiredViewAsType(source, R.id.iv_comment_back, "field 'iv_comment_back'", ImageView.class);
    target.v_common_line = Utils.findRequiredView(source, R.id.v_common_line, "field 'v_common_line'");
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvBindPhoneStr = Utils.findRequiredViewAsType(source, R.id.tvBindPhoneStr, "field 'tvBindPhoneStr'", TextView.class);
    View view;
    // One lookup serves both the tvObtainCode field and its click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tvObtainCode, "field 'tvObtainCode' and method 'btnTvObtainCode'");
    target.tvObtainCode = Utils.castView(view, R.id.tvObtainCode, "field 'tvObtainCode'", TextView.class);
    obtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTvObtainCode(p0);
      }
    });
    // ivCommonTitleBack is only a click target and no field stores it, unlike iv_comment_back
    // above.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIvCommonTitleBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopCommonTitle = null;
    target.iv_comment_back = null;
    target.v_common_line = null;
    target.tvCommonTitle = null;
    target.et_login_code = null;
    target.etPhone = null;
    target.tvBindPhoneStr = null;
    target.tvObtainCode = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click classes.
    obtainCodeView.setOnClickListener(null);
    obtainCodeView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
