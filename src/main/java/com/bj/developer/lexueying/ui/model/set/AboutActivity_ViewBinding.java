/*
 * Connects AboutActivity to its layout. The constructor finds the two text views and the back
 * arrow under the given root view and writes them into the activity's fields. It routes back-arrow
 * clicks to btnIvCommonTitleBack. unbind reverses each of these steps and may run only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public View ivCommonTitleBackView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // when this runs, or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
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
        AboutActivity target = this.target;
        // target doubles as the "still bound" flag, so a second unbind call fails here instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.tvVersion = null;

        ivCommonTitleBackView.setOnClickListener(null);
        ivCommonTitleBackView = null;
    }
}
