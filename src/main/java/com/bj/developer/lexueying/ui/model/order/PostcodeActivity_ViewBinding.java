/*
 * Binds PostcodeActivity's nine text and image views and its timeline list by view id. It also
 * attaches debounced click listeners that call the back and dial handlers. Every lookup is
 * required, so a missing id fails while binding instead of later. unbind clears all ten view
 * fields and both listeners. It can run only once, because target is nulled on the first call.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PostcodeActivity_ViewBinding implements Unbinder {
    private PostcodeActivity target;

    private View backView;
    private View mobilePhoneView;

    @UiThread
    public PostcodeActivity_ViewBinding(PostcodeActivity target) {
        // Uses the window's decor view as the root, so all ids are looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostcodeActivity_ViewBinding(final PostcodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvPostStatus = Utils.findRequiredViewAsType(source, R.id.tvPostStatus, "field 'tvPostStatus'", TextView.class);
        target.tvPostCompany = Utils.findRequiredViewAsType(source, R.id.tvPostCompany, "field 'tvPostCompany'", TextView.class);
        target.tvPostId = Utils.findRequiredViewAsType(source, R.id.tvPostId, "field 'tvPostId'", TextView.class);
        target.tvPostPhone = Utils.findRequiredViewAsType(source, R.id.tvPostPhone, "field 'tvPostPhone'", TextView.class);
        target.ivPostPhoto = Utils.findRequiredViewAsType(source, R.id.ivPostPhoto, "field 'ivPostPhoto'", ImageView.class);
        target.tvPostName1 = Utils.findRequiredViewAsType(source, R.id.tvPostName1, "field 'tvPostName1'", TextView.class);
        target.tvPostName2 = Utils.findRequiredViewAsType(source, R.id.tvPostName2, "field 'tvPostName2'", TextView.class);
        target.tvPostMobilePhone = Utils.findRequiredViewAsType(source, R.id.tvPostMobilePhone, "field 'tvPostMobilePhone'", TextView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        target.xrvPost = Utils.findRequiredViewAsType(source, R.id.xrvPost, "field 'xrvPost'", XRecyclerView.class);
        // The back view is kept in a field so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnIvCommonTitleBack(clicked);
            }
        });
        // The phone row's click opens the dial confirmation through btnLlPostMobilePhone.
        view = Utils.findRequiredView(source, R.id.llPostMobilePhone, "method 'btnLlPostMobilePhone'");
        mobilePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnLlPostMobilePhone(clicked);
            }
        });
    }

    /**
     * Nulls the activity's view fields so it stops holding views after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        PostcodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPostStatus = null;
        target.tvPostCompany = null;
        target.tvPostId = null;
        target.tvPostPhone = null;
        target.ivPostPhoto = null;
        target.tvPostName1 = null;
        target.tvPostName2 = null;
        target.tvPostMobilePhone = null;
        target.tvCommonTitle = null;
        target.xrvPost = null;

        // Both listeners are removed so the views stop calling into the activity.
        backView.setOnClickListener(null);
        backView = null;
        mobilePhoneView.setOnClickListener(null);
        mobilePhoneView = null;
    }
}
