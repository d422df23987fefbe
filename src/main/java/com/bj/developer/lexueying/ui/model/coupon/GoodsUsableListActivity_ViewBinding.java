/*
 * Fills the view fields of a GoodsUsableListActivity from its layout and sends clicks on three
 * views to the activity's handler methods, using ButterKnife's Utils lookups. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches any
 * root passed in. unbind undoes both kinds of wiring and works only once, because a second call
 * finds target already null and throws.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoodsUsableListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value here means the binding has
     * already been released.
     */
    public GoodsUsableListActivity target;

    /**
     * Each view that gets a click listener is kept in a field like this one so unbind can detach
     * the listener later.
     */
    public View viewIvToTop;

    public View viewIvCommonTitleBack;

    public View viewIvShareRight;

    @UiThread
    public GoodsUsableListActivity_ViewBinding(GoodsUsableListActivity target) {
        // The decor view is used as the search root, so the activity's content view must already
        // be set when this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsUsableListActivity_ViewBinding(final GoodsUsableListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted string names the field in that error.
        target.elGoodsListContains = Utils.findRequiredViewAsType(source, R.id.elGoodsListContains, "field 'elGoodsListContains'", EmptyLayout.class);
        target.xrvGoodsList = Utils.findRequiredViewAsType(source, R.id.xrvGoodsList, "field 'xrvGoodsList'", XRecyclerView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        // Looked up as a plain View because it is both a field and a click target, and the
        // castView below reuses this one lookup for the typed field.
        view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
        target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
        viewIvToTop = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnIvToTop(p0);
            }
        });
        // This view has no field on the activity, so it is held only in viewIvCommonTitleBack for
        // its click handler.
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        viewIvCommonTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no arguments, so the clicked view p0 is not passed on.
                target.btnIvCommonTitleBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShareRight, "method 'btnIvShareRight'");
        viewIvShareRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnIvShareRight(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsUsableListActivity target = this.target;
        // A repeated unbind stops here instead of clearing fields on an activity the binding no
        // longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elGoodsListContains = null;
        target.xrvGoodsList = null;
        target.tvCommonTitle = null;
        target.ivToTop = null;

        // Removing each listener drops the anonymous class that holds target, after the activity's
        // own fields were nulled above.
        viewIvToTop.setOnClickListener(null);
        viewIvToTop = null;
        viewIvCommonTitleBack.setOnClickListener(null);
        viewIvCommonTitleBack = null;
        viewIvShareRight.setOnClickListener(null);
        viewIvShareRight = null;
    }
}
