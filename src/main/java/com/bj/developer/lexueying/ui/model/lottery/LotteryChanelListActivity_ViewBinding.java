/*
 * Wires the activity's annotated views and click handlers. The constructor looks up each required
 * view in the source, by default the window's decor view, and stores it in the target's fields. It
 * attaches debounced click listeners that call btnIvToTop and btnIvCommonTitleBack. unbind undoes
 * this only once: it clears the fields and detaches both listeners.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LotteryChanelListActivity_ViewBinding implements Unbinder {
    public LotteryChanelListActivity target;

    public View ivToTopView;
    public View backView;

    @UiThread
    public LotteryChanelListActivity_ViewBinding(LotteryChanelListActivity target) {
        // Uses the decor view as the search root, so every view in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LotteryChanelListActivity_ViewBinding(final LotteryChanelListActivity target, View source) {
        this.target = target;

        target.el_lottery = Utils.findRequiredViewAsType(source, R.id.el_lottery, "field 'el_lottery'", EmptyLayout.class
        );
        target.rv_lottery_list = Utils.findRequiredViewAsType(source, R.id.rv_lottery_list, "field 'rv_lottery_list'", XRecyclerView.class
        );
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class
        );
        // The same view acts as both a field and a click target, so it is cast after lookup and
        // kept so that unbind can detach its listener.
        View ivToTopView = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
        target.ivToTop = Utils.castView(ivToTopView, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
        this.ivToTopView = ivToTopView;
        ivToTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvToTop(v);
            }
        });
        target.fl_lottery_user = Utils.findRequiredViewAsType(source, R.id.fl_lottery_user, "field 'fl_lottery_user'", FrameLayout.class);

        // The back button is only a click target with no field, so it is kept here just for
        // unbind.
        View backView = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvCommonTitleBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LotteryChanelListActivity target = this.target;
        // A cleared target means unbind has already run. A second call throws instead of touching
        // null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.el_lottery = null;
            target.rv_lottery_list = null;
            target.tvCommonTitle = null;
            target.ivToTop = null;
            target.fl_lottery_user = null;

            ivToTopView.setOnClickListener(null);
            ivToTopView = null;

            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
