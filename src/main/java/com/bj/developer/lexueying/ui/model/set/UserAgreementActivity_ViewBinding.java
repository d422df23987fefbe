/*
 * Wires UserAgreementActivity's views in the ButterKnife way. The constructor looks up the title
 * text, the WebView and the back arrow under the given root view and assigns the first two to the
 * activity's fields. It hooks the arrow to btnIvCommonTitleBack through a debouncing listener,
 * which drops rapid repeat taps. unbind reverses this and can succeed only once, clearing the
 * activity fields and the click listener.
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
import com.tencent.smtt.sdk.WebView;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    public UserAgreementActivity target;

    public View ivCommonTitleBackView;

    @UiThread
    public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
        // The one-argument form searches from the window's decor view, so it must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        ivCommonTitleBackView = view;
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
        UserAgreementActivity target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.wv = null;

        ivCommonTitleBackView.setOnClickListener(null);
        ivCommonTitleBackView = null;
    }
}
