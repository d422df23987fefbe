/*
 * Connects AccountActivity to its layout through ButterKnife. The constructor stores six views in
 * the activity's fields. It also gives each of eight views a debouncing click listener that calls
 * the matching activity handler. The binding keeps those eight clickable views itself so that
 * unbind can remove their listeners. unbind clears the activity's fields and the listeners, and it
 * may run only once.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already released.
   */
  public AccountActivity target;

  /**
   * Each view field here keeps a clickable view so unbind can detach its listener. Only
   * sdvUserPhoto is also stored on the activity.
   */
  public View viewSdvUserPhoto;

  public View viewLlUserSex;

  public View viewTvEditPhone;

  public View viewLlUserNike;

  public View viewLlUserName;

  public View viewIvCommonTitleBack;

  public View viewTvLogout;

  public View viewLlUserBirthday;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's window, or
    // the lookup fails with its description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    // The avatar is both a field and a click source, so a single lookup feeds castView, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.sdvUserPhoto, "field 'sdvUserPhoto' and method 'btnSdvUserPhoto'");
    target.sdvUserPhoto = Utils.castView(view, R.id.sdvUserPhoto, "field 'sdvUserPhoto'", SimpleDraweeView.class);
    viewSdvUserPhoto = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not call btnSdvUserPhoto twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSdvUserPhoto(v);
      }
    });
    target.tvUserNike = Utils.findRequiredViewAsType(source, R.id.tvUserNike, "field 'tvUserNike'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tvUserSex, "field 'tvUserSex'", TextView.class);
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tvUserBirthday, "field 'tvUserBirthday'", TextView.class);
    // The remaining rows are bound only for clicks, so they have no field on the activity, and
    // this binding holds the only reference.
    view = Utils.findRequiredView(source, R.id.llUserSex, "method 'btnLlUserSex'");
    viewLlUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLlUserSex(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEditPhone, "method 'btnTvEditPhone'");
    viewTvEditPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvEditPhone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserNike, "method 'btnLlUserNike'");
    viewLlUserNike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLlUserNike(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserName, "method 'btnLlUserName'");
    viewLlUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLlUserName(v);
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
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'btnTvLogout'");
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTvLogout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserBirthday, "method 'btnLlUserBirthday'");
    viewLlUserBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLlUserBirthday(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second call fails here, because the first call already set the view references below to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null stops the activity from keeping layout views after it is unbound.
    target.tvCommonTitle = null;
    target.sdvUserPhoto = null;
    target.tvUserNike = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserBirthday = null;

    // Removing each listener drops the anonymous listener that refers to the activity, and only
    // then is the stored view reference cleared.
    viewSdvUserPhoto.setOnClickListener(null);
    viewSdvUserPhoto = null;
    viewLlUserSex.setOnClickListener(null);
    viewLlUserSex = null;
    viewTvEditPhone.setOnClickListener(null);
    viewTvEditPhone = null;
    viewLlUserNike.setOnClickListener(null);
    viewLlUserNike = null;
    viewLlUserName.setOnClickListener(null);
    viewLlUserName = null;
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewLlUserBirthday.setOnClickListener(null);
    viewLlUserBirthday = null;
  }
}
