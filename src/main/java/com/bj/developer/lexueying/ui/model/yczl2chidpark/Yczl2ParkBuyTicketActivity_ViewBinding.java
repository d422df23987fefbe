/*
 * Connects an activity's fields and click handlers to the views of its inflated layout, and later
 * undoes those links. The constructor looks up each view by id under a root view, stores it in the
 * activity's field, and for clickable views attaches a listener that calls the matching activity
 * method. References to the clicked views are kept so that unbind can detach every listener and
 * clear every field exactly once.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;

/**
 * Holds the activity while bound; a null target marks the bindings as already cleared.
 */
public class Yczl2ParkBuyTicketActivity_ViewBinding implements Unbinder {
    public Yczl2ParkBuyTicketActivity target;

    /**
     * These click-target references exist only so unbind can remove the listeners later, including
     * the back and buy-now views that have no field in the activity.
     */
    public View viewIvAdd;

    public View viewIvSubtract;

    public View viewIvAdd2;

    public View viewIvSubtract2;

    public View viewLlSeatImg;

    public View viewIvCommonTitleBack;

    public View viewTvBuyNow;

    @UiThread
    public Yczl2ParkBuyTicketActivity_ViewBinding(Yczl2ParkBuyTicketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Yczl2ParkBuyTicketActivity_ViewBinding(final Yczl2ParkBuyTicketActivity target, View source) {
        this.target = target;

        // Shared scratch reference, reused for each view that needs both a field and a listener.
        View view;
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        target.tflTime = Utils.findRequiredViewAsType(source, R.id.tflTime, "field 'tflTime'", TagFlowLayout.class);
        target.tflType = Utils.findRequiredViewAsType(source, R.id.tflType, "field 'tflType'", TagFlowLayout.class);
        // One lookup serves both the ivAdd field and the btnIvAdd handler, so the description
        // string names both.
        view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'btnIvAdd'");
        target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        viewIvAdd = view;
        // ButterKnife's debouncing listener suppresses a second click that arrives before the
        // first one has been released on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvAdd(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSubtract, "field 'ivSubtract' and method 'btnIvSubtract'");
        target.ivSubtract = Utils.castView(view, R.id.ivSubtract, "field 'ivSubtract'", ImageView.class);
        viewIvSubtract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvSubtract(v);
            }
        });
        // The type check accepts any TextView subclass, so an editable text view in the layout
        // binds here.
        target.etTicketNum = Utils.findRequiredViewAsType(source, R.id.etTicketNum, "field 'etTicketNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivAdd2, "field 'ivAdd2' and method 'btnIvAdd2'");
        target.ivAdd2 = Utils.castView(view, R.id.ivAdd2, "field 'ivAdd2'", ImageView.class);
        viewIvAdd2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvAdd2(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSubtract2, "field 'ivSubtract2' and method 'btnIvSubtract2'");
        target.ivSubtract2 = Utils.castView(view, R.id.ivSubtract2, "field 'ivSubtract2'", ImageView.class);
        viewIvSubtract2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvSubtract2(v);
            }
        });
        target.etTicketNum2 = Utils.findRequiredViewAsType(source, R.id.etTicketNum2, "field 'etTicketNum2'", TextView.class);
        target.tvMaxWarn = Utils.findRequiredViewAsType(source, R.id.tvMaxWarn, "field 'tvMaxWarn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSeatImg, "field 'llSeatImg' and method 'btnLlSeatImg'");
        target.llSeatImg = Utils.castView(view, R.id.llSeatImg, "field 'llSeatImg'", LinearLayout.class);
        viewLlSeatImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnLlSeatImg(v);
            }
        });
        target.tvPayNeed = Utils.findRequiredViewAsType(source, R.id.tvPayNeed, "field 'tvPayNeed'", TextView.class);
        target.tvPayTicketNum = Utils.findRequiredViewAsType(source, R.id.tvPayTicketNum, "field 'tvPayTicketNum'", TextView.class);
        target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
        target.rl_test = Utils.findRequiredViewAsType(source, R.id.rl_test, "field 'rl_test'", RelativeLayout.class);
        target.rl_order_num = Utils.findRequiredViewAsType(source, R.id.rl_order_num, "field 'rl_order_num'", RelativeLayout.class);
        // Bound as a plain View, so no cast or type check is made.
        target.v_order_num = Utils.findRequiredView(source, R.id.v_order_num, "field 'v_order_num'");
        target.sc_view = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'sc_view'", ScrollView.class);
        target.ll_order_buy = Utils.findRequiredViewAsType(source, R.id.ll_order_buy, "field 'll_order_buy'", LinearLayout.class);
        target.ll_order_item = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'll_order_item'", LinearLayout.class);
        // The back and buy-now views bind only a click method; the activity gets no field for
        // them, only this object keeps them.
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        viewIvCommonTitleBack = view;
        // The anonymous listener captures the final target, which is why unbind must detach it to
        // release the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvCommonTitleBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBuyNow, "method 'btnTvBuyNow'");
        viewTvBuyNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTvBuyNow(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local and clears the field first, so a second unbind call fails fast
        // with the exception below instead of running again.
        Yczl2ParkBuyTicketActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer points at views after unbind.
        target.tvCommonTitle = null;
        target.tflTime = null;
        target.tflType = null;
        target.ivAdd = null;
        target.ivSubtract = null;
        target.etTicketNum = null;
        target.ivAdd2 = null;
        target.ivSubtract2 = null;
        target.etTicketNum2 = null;
        target.tvMaxWarn = null;
        target.llSeatImg = null;
        target.tvPayNeed = null;
        target.tvPayTicketNum = null;
        target.rlTopCommonTitle = null;
        target.rl_test = null;
        target.rl_order_num = null;
        target.v_order_num = null;
        target.sc_view = null;
        target.ll_order_buy = null;
        target.ll_order_item = null;

        // Removing each listener drops the view's link to the activity through the captured
        // target; doing it after the field nulling is safe because these references are separate.
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewIvSubtract.setOnClickListener(null);
        viewIvSubtract = null;
        viewIvAdd2.setOnClickListener(null);
        viewIvAdd2 = null;
        viewIvSubtract2.setOnClickListener(null);
        viewIvSubtract2 = null;
        viewLlSeatImg.setOnClickListener(null);
        viewLlSeatImg = null;
        viewIvCommonTitleBack.setOnClickListener(null);
        viewIvCommonTitleBack = null;
        viewTvBuyNow.setOnClickListener(null);
        viewTvBuyNow = null;
    }
}
