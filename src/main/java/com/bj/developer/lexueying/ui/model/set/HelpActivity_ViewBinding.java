/*
 * Binds the Help screen's title text view into HelpActivity, searching the decor view unless a
 * root is passed, and clears that field again on unbind.
 */
package com.bj.developer.lexueying.ui.model.set;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;

public class HelpActivity_ViewBinding implements Unbinder {
    public HelpActivity target;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView makes this lookup throw.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpActivity target = this.target;
        // Nulling target first makes unbind single-use; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
    }
}
