/*
 * Connects the poster activity's two text views, its single image view and its image grid to the
 * activity's fields by id, and clears all four in unbind.
 */
package com.bj.developer.lexueying.ui.model.user.fragment;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.MultiImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public class DiskPosterActivity_ViewBinding implements Unbinder {
    public DiskPosterActivity target;

    /**
     * Uses the window's decor view as the root to search, so every view in the activity's layout
     * can be found.
     */
    @UiThread
    public DiskPosterActivity_ViewBinding(DiskPosterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiskPosterActivity_ViewBinding(DiskPosterActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or the view is of another type; the
        // quoted field name goes into the message.
        target.tv_dist_share = Utils.findRequiredViewAsType(source, R.id.tv_dist_share, "field 'tv_dist_share'", TextView.class);
        target.tv_dist_text = Utils.findRequiredViewAsType(source, R.id.tv_dist_text, "field 'tv_dist_text'", TextView.class);
        target.iv_dist_p_img = Utils.findRequiredViewAsType(source, R.id.iv_dist_p_img, "field 'iv_dist_p_img'", SimpleDraweeView.class);
        target.mil_dist_img = Utils.findRequiredViewAsType(source, R.id.mil_dist_img, "field 'mil_dist_img'", MultiImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiskPosterActivity target = this.target;
        // Calling unbind a second time throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_dist_share = null;
        target.tv_dist_text = null;
        target.iv_dist_p_img = null;
        target.mil_dist_img = null;
    }
}
