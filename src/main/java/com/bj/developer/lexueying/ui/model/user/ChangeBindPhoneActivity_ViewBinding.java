/*
 * Connects a ChangeBindPhoneActivity's views to its fields and sends two clicks to its handlers,
 * then undoes both on unbind. The constructor finds each view by id under the source view and
 * fails at once if an id is missing or the view has the wrong class. The two clickable views are
 * also kept in this object's own fields so unbind can detach their listeners. Clicks go through
 * ButterKnife's DebouncingOnClickListener before reaching btnTvObtainCode or btnIvCommonTitleBack.
 * unbind may run only once; a second call throws.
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

public class ChangeBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public ChangeBindPhoneActivity target;

  /**
   * Kept only so unbind can remove the back button's listener, because the activity has no field
   * for this view.
   */
  public View viewIvCommonTitleBack;

  /**
   * Kept apart from target.tvObtainCode because unbind clears the activity's fields before it
   * detaches listeners.
   */
  public View viewTvObtainCode;

  @UiThread
  public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBindPhoneActivity_ViewBinding(final ChangeBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The quoted text names the field in that message.
    target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
    target.iv_comment_back = Utils.findRequiredViewAsType(source, R.id.iv_comment_back, "field 'iv_comment_back'", ImageView.class);
    target.v_common_line = Utils.findRequiredView(source, R.id.v_common_line, "field 'v_common_line'");
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvUpdatePhoneStr2 = Utils.findRequiredViewAsType(source, R.id.tvUpdatePhoneStr2, "field 'tvUpdatePhoneStr2'", TextView.class);
    // tvObtainCode is both a field and a click target, so it is looked up once as a plain View.
    // That view is then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvObtainCode, "field 'tvObtainCode' and method 'btnTvObtainCode'");
    target.tvObtainCode = Utils.castView(view, R.id.tvObtainCode, "field 'tvObtainCode'", TextView.class);
    viewTvObtainCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvObtainCode(v);
      }
    });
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
    ChangeBindPhoneActivity target = this.target;
    // The first unbind nulled target, so reaching here with null means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopCommonTitle = null;
    target.iv_comment_back = null;
    target.v_common_line = null;
    target.tvCommonTitle = null;
    target.et_login_code = null;
    target.etPhone = null;
    target.tvUpdatePhoneStr2 = null;
    target.tvObtainCode = null;

    // Listeners are removed through the stored views, because the activity's fields were cleared
    // just above.
    viewTvObtainCode.setOnClickListener(null);
    viewTvObtainCode = null;
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
  }
}
