/*
 * Binds BusinnessSearchActivity's search-bar views to its fields with ButterKnife. It connects the
 * cancel text to btnTvSearchCancle through a debounced listener. unbind clears the fields and
 * detaches that listener, and it throws if called a second time.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class BusinnessSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public BusinnessSearchActivity target;

    public View tvSearchCancleView;

    @UiThread
    public BusinnessSearchActivity_ViewBinding(BusinnessSearchActivity target) {
        // Looks up views under the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinnessSearchActivity_ViewBinding(final BusinnessSearchActivity target, View source) {
        this.target = target;

        View view;
        target.llTopSearchTitle = Utils.findRequiredViewAsType(source, R.id.llTopSearchTitle, "field 'llTopSearchTitle'", LinearLayout.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
        target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.ivSearchClose, "field 'ivSearchClose'", LinearLayout.class);
        target.iv_main_share = Utils.findRequiredViewAsType(source, R.id.iv_main_share, "field 'iv_main_share'", ImageView.class);
        // The cancel view has no field on the activity, so this class keeps the reference in order
        // to remove its listener later.
        view = Utils.findRequiredView(source, R.id.tvSearchCancle, "method 'btnTvSearchCancle'");
        tvSearchCancleView = view;
        // The debounced listener ignores taps that follow one another too quickly, so a fast
        // double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnTvSearchCancle(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinnessSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTopSearchTitle = null;
        target.etSearchContent = null;
        target.ivSearchClose = null;
        target.iv_main_share = null;

        tvSearchCancleView.setOnClickListener(null);
        tvSearchCancleView = null;
    }
}
