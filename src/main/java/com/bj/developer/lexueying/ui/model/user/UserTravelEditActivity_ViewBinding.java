/*
 * Binds the activity's views by id and wires the delete and back buttons, then clears all of this
 * on unbind. The constructor looks up each required view and stores it on the target; the
 * ButterKnife helpers throw if a view is missing or has the wrong type. The two click views are
 * kept so that unbind can detach their listeners. Clicks go through DebouncingOnClickListener,
 * which filters rapid repeated clicks.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class UserTravelEditActivity_ViewBinding implements Unbinder {
    public UserTravelEditActivity target;

    public View viewCommonRight;
    public View viewCommonTitleBack;

    @UiThread
    public UserTravelEditActivity_ViewBinding(UserTravelEditActivity target) {
        // The window's decor view is the search root, so the activity's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserTravelEditActivity_ViewBinding(final UserTravelEditActivity target, View source) {
        this.target = target;

        View view;
        target.ll_travel_item = Utils.findRequiredViewAsType(source, R.id.ll_travel_item, "field 'll_travel_item'", LinearLayout.class);
        target.et_travel_name = Utils.findRequiredViewAsType(source, R.id.et_travel_name, "field 'et_travel_name'", EditText.class);
        target.et_travel_phone = Utils.findRequiredViewAsType(source, R.id.et_travel_phone, "field 'et_travel_phone'", EditText.class);
        target.tv_travel_sex = Utils.findRequiredViewAsType(source, R.id.tv_travel_sex, "field 'tv_travel_sex'", TextView.class);
        target.tv_travel_date = Utils.findRequiredViewAsType(source, R.id.tv_travel_date, "field 'tv_travel_date'", TextView.class);
        target.et_travel_id = Utils.findRequiredViewAsType(source, R.id.et_travel_id, "field 'et_travel_id'", TextView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        // tvCommonRight is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tvCommonRight, "field 'tvCommonRight' and method 'btnTvCommonRight'");
        target.tvCommonRight = Utils.castView(view, R.id.tvCommonRight, "field 'tvCommonRight'", TextView.class);
        viewCommonRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTvCommonRight(v);
            }
        });
        target.tv_travel_save = Utils.findRequiredViewAsType(source, R.id.tv_travel_save, "field 'tv_travel_save'", TextView.class);
        target.ll_travel_phone = Utils.findRequiredViewAsType(source, R.id.ll_travel_phone, "field 'll_travel_phone'", LinearLayout.class);
        target.ll_travel_sex = Utils.findRequiredViewAsType(source, R.id.ll_travel_sex, "field 'll_travel_sex'", LinearLayout.class);
        target.ll_travel_date = Utils.findRequiredViewAsType(source, R.id.ll_travel_date, "field 'll_travel_date'", LinearLayout.class);
        target.ll_travel_id = Utils.findRequiredViewAsType(source, R.id.ll_travel_id, "field 'll_travel_id'", LinearLayout.class);

        // The back button is not stored on the target; only its listener is set.
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        viewCommonTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvCommonTitleBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTravelEditActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_travel_item = null;
        target.et_travel_name = null;
        target.et_travel_phone = null;
        target.tv_travel_sex = null;
        target.tv_travel_date = null;
        target.et_travel_id = null;
        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.tv_travel_save = null;
        target.ll_travel_phone = null;
        target.ll_travel_sex = null;
        target.ll_travel_date = null;
        target.ll_travel_id = null;

        // The listeners are removed so these views no longer reach the activity through them.
        viewCommonRight.setOnClickListener(null);
        viewCommonRight = null;
        viewCommonTitleBack.setOnClickListener(null);
        viewCommonTitleBack = null;
    }
}
