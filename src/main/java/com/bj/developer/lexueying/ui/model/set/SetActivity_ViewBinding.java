/*
 * Connects SetActivity to its layout. The constructor finds each view under the given root, writes
 * the eleven annotated fields and installs click listeners that forward to the activity's handler
 * methods. A view that is both a field and a click target is looked up once and cast, so the field
 * and the listener share one instance. Each of the ten clickable views is also kept in a field
 * here so unbind can detach its listener. unbind clears the activity's fields before the listeners
 * and can run only once.
 */
package com.bj.developer.lexueying.ui.model.set;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    public SetActivity target;

    /**
     * Clickable views are held so their listeners can be removed on unbind, including rows the
     * activity keeps no field for.
     */
    public View rlUserBindView;
    public View tvUserPhoneView;
    public View btnUserLogoutView;
    public View rlCancelView;
    public View rlMemSizeView;
    public View rlUpdateVersionView;
    public View rlPrivateView;
    public View rlAboutView;
    public View rlbeianView;
    public View ivCommonTitleBackView;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target) {
        // Searches from the decor view, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        target.tvRedPoiont = Utils.findRequiredViewAsType(source, R.id.tvRedPoiont, "field 'tvRedPoiont'", ImageView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
        target.tvMemSize = Utils.findRequiredViewAsType(source, R.id.tvMemSize, "field 'tvMemSize'", TextView.class);
        // Looked up once as a View and then cast to RelativeLayout, so the field and the click
        // listener use the same instance; the description string names both uses in any failure
        // message.
        view = Utils.findRequiredView(source, R.id.rl_user_bind, "field 'rl_user_bind' and method 'btnTvEditPhone'");
        target.rl_user_bind = Utils.castView(view, R.id.rl_user_bind, "field 'rl_user_bind'", RelativeLayout.class);
        rlUserBindView = view;
        // A DebouncingOnClickListener lets one click through and ignores the rest until it
        // re-enables on a later main-thread message, so a quick double tap reaches btnTvEditPhone
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnTvEditPhone(clicked);
            }
        });
        target.tv_user_bind = Utils.findRequiredViewAsType(source, R.id.tv_user_bind, "field 'tv_user_bind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tv_user_phone' and method 'btnChangePhone'");
        target.tv_user_phone = Utils.castView(view, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
        tvUserPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnChangePhone(clicked);
            }
        });
        target.iv_user_btn = Utils.findRequiredViewAsType(source, R.id.iv_user_btn, "field 'iv_user_btn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_user_logout, "field 'btn_user_logout' and method 'btnLogout'");
        target.btn_user_logout = Utils.castView(view, R.id.btn_user_logout, "field 'btn_user_logout'", Button.class);
        btnUserLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnLogout(clicked);
            }
        });
        // Kept as a plain View, so no cast is needed.
        target.v_common_line = Utils.findRequiredView(source, R.id.v_common_line, "field 'v_common_line'");
        view = Utils.findRequiredView(source, R.id.rlCancel, "field 'rlCancel' and method 'btnRlCancel'");
        target.rlCancel = Utils.castView(view, R.id.rlCancel, "field 'rlCancel'", RelativeLayout.class);
        rlCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnRlCancel(clicked);
            }
        });
        // From here on the rows have handlers but no field in the activity, so only the view for
        // unbinding is stored.
        view = Utils.findRequiredView(source, R.id.rlMemSize, "method 'btnRlMemSize'");
        rlMemSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnRlMemSize(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlUpdateVersion, "method 'btnRlUpdateVersion'");
        rlUpdateVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnRlUpdateVersion(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPrivate, "method 'btnRlPrivate'");
        rlPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnRlPrivate(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAbout, "method 'btnRlAbout'");
        rlAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnRlAbout(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlbeian, "method 'btnBeianAction'");
        rlbeianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnBeianAction(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        ivCommonTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnIvCommonTitleBack(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActivity target = this.target;
        // Nulling target first means a repeated call throws here before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds the views.
        target.tvCommonTitle = null;
        target.tvRedPoiont = null;
        target.tvVersionName = null;
        target.tvMemSize = null;
        target.rl_user_bind = null;
        target.tv_user_bind = null;
        target.tv_user_phone = null;
        target.iv_user_btn = null;
        target.btn_user_logout = null;
        target.v_common_line = null;
        target.rlCancel = null;

        // Each stored view loses its listener, which captured the target activity, and then this
        // object drops the view.
        rlUserBindView.setOnClickListener(null);
        rlUserBindView = null;
        tvUserPhoneView.setOnClickListener(null);
        tvUserPhoneView = null;
        btnUserLogoutView.setOnClickListener(null);
        btnUserLogoutView = null;
        rlCancelView.setOnClickListener(null);
        rlCancelView = null;
        rlMemSizeView.setOnClickListener(null);
        rlMemSizeView = null;
        rlUpdateVersionView.setOnClickListener(null);
        rlUpdateVersionView = null;
        rlPrivateView.setOnClickListener(null);
        rlPrivateView = null;
        rlAboutView.setOnClickListener(null);
        rlAboutView = null;
        rlbeianView.setOnClickListener(null);
        rlbeianView = null;
        ivCommonTitleBackView.setOnClickListener(null);
        ivCommonTitleBackView = null;
    }
}
