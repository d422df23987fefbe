/*
 * Wires UpdateConsigneeActivity to its layout: it finds each view by id under a root view, assigns
 * it to the activity's fields, and attaches click handlers that forward to the activity's button
 * methods. The four clickable views are also kept here so unbind can detach their listeners. The
 * one-argument constructor uses the window's decor view as the root. unbind clears every assigned
 * field and listener, and it may run only once.
 */
package com.bj.developer.lexueying.ui.model.consignee;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class UpdateConsigneeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks that the bindings have already
     * been cleared.
     */
    public UpdateConsigneeActivity target;

    /**
     * References to the clicked views, kept only so unbind can remove their listeners.
     */
    public View viewTvCommonRight;
    public View viewIvCommonTitleBack;
    public View viewConsigneeSave;
    public View viewRlConsigneeCity;

    @UiThread
    public UpdateConsigneeActivity_ViewBinding(UpdateConsigneeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateConsigneeActivity_ViewBinding(final UpdateConsigneeActivity target, View source) {
        this.target = target;

        View view;
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        // tvCommonRight is both a field and a click target, so it is found once, cast for the
        // field, and also given the listener.
        view = Utils.findRequiredView(source, R.id.tvCommonRight, "field 'tvCommonRight' and method 'btnTvCommonRight'");
        target.tvCommonRight = Utils.castView(view, R.id.tvCommonRight, "field 'tvCommonRight'", TextView.class);
        viewTvCommonRight = view;
        // Butter Knife's DebouncingOnClickListener drops a click that follows another one too
        // closely, so a double tap cannot, for example, send save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTvCommonRight(v);
            }
        });
        target.etConsigneeName = Utils.findRequiredViewAsType(source, R.id.etConsigneeName, "field 'etConsigneeName'", EditText.class);
        target.etConsigneePhone = Utils.findRequiredViewAsType(source, R.id.etConsigneePhone, "field 'etConsigneePhone'", EditText.class);
        target.etConsigneePostcode = Utils.findRequiredViewAsType(source, R.id.etConsigneePostcode, "field 'etConsigneePostcode'", EditText.class);
        target.etConsigneeAddressDetail = Utils.findRequiredViewAsType(source, R.id.etConsigneeAddressDetail, "field 'etConsigneeAddressDetail'", EditText.class);
        target.tvConsigneeCity = Utils.findRequiredViewAsType(source, R.id.tvConsigneeCity, "field 'tvConsigneeCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        viewIvCommonTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvCommonTitleBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consignee_save, "method 'btnConsigneeSave'");
        viewConsigneeSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnConsigneeSave(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlConsigneeCity, "method 'btnRlConsigneeCity'");
        viewRlConsigneeCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRlConsigneeCity(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateConsigneeActivity target = this.target;
        // A second unbind fails here, before it can touch any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.etConsigneeName = null;
        target.etConsigneePhone = null;
        target.etConsigneePostcode = null;
        target.etConsigneeAddressDetail = null;
        target.tvConsigneeCity = null;

        // The listeners are removed so the views no longer hold the anonymous classes, which point
        // back to the activity.
        viewTvCommonRight.setOnClickListener(null);
        viewTvCommonRight = null;
        viewIvCommonTitleBack.setOnClickListener(null);
        viewIvCommonTitleBack = null;
        viewConsigneeSave.setOnClickListener(null);
        viewConsigneeSave = null;
        viewRlConsigneeCity.setOnClickListener(null);
        viewRlConsigneeCity = null;
    }
}
