/*
 * Connects UserCancelActivity's title text and two click targets. The constructor finds each
 * required view under the source root and stores the title in the activity. It wraps the back
 * arrow and the cancel button in debouncing listeners that call btnIvCommonTitleBack and
 * btnCancelLogout. The clickable views are kept in fields so unbind can detach their listeners,
 * and unbind succeeds only once.
 */
package com.bj.developer.lexueying.ui.model.set;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class UserCancelActivity_ViewBinding implements Unbinder {
    public UserCancelActivity target;

    public View ivCommonTitleBackView;

    public View btnUserCancelView;

    @UiThread
    public UserCancelActivity_ViewBinding(UserCancelActivity target) {
        // Searches from the decor view, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCancelActivity_ViewBinding(final UserCancelActivity target, View source) {
        this.target = target;

        View view;
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        ivCommonTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnIvCommonTitleBack(p0);
            }
        });
        // The same local variable is reused for the second click target; btnUserCancelView keeps
        // its own reference for unbind.
        view = Utils.findRequiredView(source, R.id.btn_user_cancel, "method 'btnCancelLogout'");
        btnUserCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCancelLogout(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCancelActivity target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;

        ivCommonTitleBackView.setOnClickListener(null);
        ivCommonTitleBackView = null;
        btnUserCancelView.setOnClickListener(null);
        btnUserCancelView = null;
    }
}
