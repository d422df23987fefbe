/*
 * Wires GoodsListActivity's views and click handlers from a root view and undoes that on unbind.
 * The constructor fills the three bound fields and attaches the back and search handlers, keeping
 * those two buttons so unbind can detach their listeners. unbind clears everything and works only
 * once.
 */
package com.bj.developer.lexueying.ui.model.common;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoodsListActivity_ViewBinding implements Unbinder {
    public GoodsListActivity activity;

    public View backButton;

    public View shareButton;

    @UiThread
    public GoodsListActivity_ViewBinding(final GoodsListActivity activity) {
        // Uses the window's decor view as root, so the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListActivity_ViewBinding(final GoodsListActivity activity, final View view) {
        this.activity = activity;

        // Each lookup throws if the id is missing or has the wrong type, naming the field in the
        // message.
        activity.elGoodsListContains = Utils.findRequiredViewAsType(view, R.id.elGoodsListContains, "field 'elGoodsListContains'", EmptyLayout.class);
        activity.xrvGoodsList = Utils.findRequiredViewAsType(view, R.id.xrvGoodsList, "field 'xrvGoodsList'", XRecyclerView.class);
        activity.tvCommonTitle = Utils.findRequiredViewAsType(view, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);

        View view2 = Utils.findRequiredView(view, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        backButton = view2;
        // Debounced listeners drop a repeat click that arrives before the main thread has moved on
        // from the previous one.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.btnIvCommonTitleBack();
            }
        });

        View ivShareRight = Utils.findRequiredView(view, R.id.ivShareRight, "method 'btnIvShareRight'");
        shareButton = ivShareRight;
        ivShareRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.btnIvShareRight(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListActivity activity = this.activity;
        // A second unbind throws, because the first one cleared the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.elGoodsListContains = null;
        activity.xrvGoodsList = null;
        activity.tvCommonTitle = null;

        backButton.setOnClickListener(null);
        backButton = null;

        shareButton.setOnClickListener(null);
        shareButton = null;
    }
}
