/*
 * Binds a TabUserFragment to its layout in two groups: twenty-one view fields filled by id
 * lookups, and ten clickable views whose clicks go to matching btn handlers on the fragment. The
 * constructor must run on the UI thread before any handler fires or unbind is called; unbind then
 * nulls the same twenty-one fields and detaches the ten listeners, in the order they were set. The
 * ten view fields exist so unbind can reach the clicked views again, and target doubles as the
 * once-only guard, since unbind throws when it is already null.
 */
package com.bj.developer.lexueying.ui.model.main;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TabUserFragment_ViewBinding implements Unbinder {
    public TabUserFragment target;

    /**
     * Holds the coupon view so unbind can remove its listener; the nine fields below serve the
     * same purpose for the other clickable views.
     */
    public View viewRlUserCoupon;

    public View viewRlMyOrder;

    public View viewRlConsigneeAddress;

    public View viewRlUserFavoite;

    public View viewRlAttention;

    public View viewRlFeedback;

    public View viewRlUserBusiness;

    public View viewRlUserMessage;

    public View viewRlUserHomemap;

    public View viewRlUserLottery;

    @UiThread
    public TabUserFragment_ViewBinding(final TabUserFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found, saved in its own field, then given
        // its listener before the variable moves on to the next id.
        View view;
        // If any lookup throws because an id is missing or of the wrong class, the fields assigned
        // before it stay set and no Unbinder exists to clear them.
        target.sdvUseHeader = Utils.findRequiredViewAsType(source, R.id.sdvUseHeader, "field 'sdvUseHeader'", SimpleDraweeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.fl_user_icon = Utils.findRequiredViewAsType(source, R.id.fl_user_icon, "field 'fl_user_icon'", FrameLayout.class);
        target.xrv_user_recommend = Utils.findRequiredViewAsType(source, R.id.xrv_user_recommend, "field 'xrv_user_recommend'", RecyclerView.class);
        target.rlTopCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlTopCommonTitle, "field 'rlTopCommonTitle'", RelativeLayout.class);
        // The field is filled with RelativeLayout.class as the expected type, so the layout must
        // declare this id on a RelativeLayout or the lookup throws.
        target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.ivCommonTitleBack, "field 'ivCommonTitleBack'", RelativeLayout.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        target.ll_advert_head = Utils.findRequiredViewAsType(source, R.id.ll_advert_head, "field 'll_advert_head'", LinearLayout.class);
        target.ll_user_splendid = Utils.findRequiredViewAsType(source, R.id.ll_user_splendid, "field 'll_user_splendid'", LinearLayout.class);
        target.sc_user_item = Utils.findRequiredViewAsType(source, R.id.sc_user_item, "field 'sc_user_item'", NestedScrollView.class);
        target.rl_user_head = Utils.findRequiredViewAsType(source, R.id.rl_user_head, "field 'rl_user_head'", RelativeLayout.class);

        target.tv_user_not_pay = Utils.findRequiredViewAsType(source, R.id.tv_user_not_pay, "field 'tv_user_not_pay'", TextView.class);

        target.tv_user_coupon_num = Utils.findRequiredViewAsType(source, R.id.tv_user_coupon_num, "field 'tv_user_coupon_num'", TextView.class);
        target.tv_user_lottery_num = Utils.findRequiredViewAsType(source, R.id.tv_user_lottery_num, "field 'tv_user_lottery_num'", TextView.class);
        target.tv_user_homemap_num = Utils.findRequiredViewAsType(source, R.id.tv_user_homemap_num, "field 'tv_user_homemap_num'", TextView.class);


        target.sv_user_red = Utils.findRequiredViewAsType(source, R.id.sv_user_red, "field 'sv_user_red'", SimpleDraweeView.class);
        target.rl_user_dist = Utils.findRequiredViewAsType(source, R.id.rl_user_dist, "field 'rl_user_dist'", RelativeLayout.class);
        // These three use plain findRequiredView with no class check, so a view of any type
        // carrying the id is accepted.
        target.iv_user_dist = Utils.findRequiredView(source, R.id.iv_user_dist, "field 'iv_user_dist'");
        target.v_common_line = Utils.findRequiredView(source, R.id.v_common_line, "field 'v_common_line'");
        target.ll_user_bind_phone = Utils.findRequiredViewAsType(source, R.id.ll_user_bind_phone, "field 'll_user_bind_phone'", LinearLayout.class);
        target.v_user_bind_phone = Utils.findRequiredView(source, R.id.v_user_bind_phone, "field 'v_user_bind_phone'");
        // The quoted method name only feeds the error message; the call actually made is the one
        // inside doClick below.
        view = Utils.findRequiredView(source, R.id.rl_user_coupon, "method 'btnUserCoupon'");
        viewRlUserCoupon = view;
        // Each view gets a debouncing listener, so a tap arriving while the previous one is still
        // being handled is dropped instead of calling a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured target parameter, so the fragment stays reachable
                // from this view until unbind removes the listener.
                target.btnUserCoupon(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMyOrder, "method 'btnRlMyOrder'");
        viewRlMyOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRlMyOrder(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlConsigneeAddress, "method 'btnRlConsigneeAddress'");
        viewRlConsigneeAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRlConsigneeAddress(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_favoite, "method 'btnRlFavoite'");
        viewRlUserFavoite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRlFavoite(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAttention, "method 'btnRlAttention'");
        viewRlAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRlAttention(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFeedback, "method 'btnRlFeedback'");
        viewRlFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRlFeedback(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_business, "method 'btnUserBusiness'");
        viewRlUserBusiness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnUserBusiness(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_message, "method 'btnUserMessage'");
        viewRlUserMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnUserMessage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_homemap, "method 'btnUserHomemap'");
        viewRlUserHomemap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnUserHomemap(v);
            }
        });
        // Last of the ten clickable views; adding one means adding a field above, a block here and
        // a matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.rl_user_lottery, "method 'btnUserLottery'");
        viewRlUserLottery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnUserLottery(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the twenty-one fields assigned in the constructor; a field added there but
        // not here would keep its view after unbind.
        target.sdvUseHeader = null;
        target.tvUserName = null;
        target.fl_user_icon = null;
        target.xrv_user_recommend = null;
        target.rlTopCommonTitle = null;
        target.ivCommonTitleBack = null;
        target.tvCommonTitle = null;
        target.ll_advert_head = null;
        target.ll_user_splendid = null;
        target.sc_user_item = null;
        target.rl_user_head = null;
        target.tv_user_not_pay = null;
        target.tv_user_coupon_num = null;
        target.tv_user_lottery_num = null;
        target.tv_user_homemap_num = null;
        target.sv_user_red = null;
        target.rl_user_dist = null;
        target.iv_user_dist = null;
        target.v_common_line = null;
        target.ll_user_bind_phone = null;
        target.v_user_bind_phone = null;

        // Each listener is removed before its field is nulled, since the field is the only route
        // back to that view.
        viewRlUserCoupon.setOnClickListener(null);
        viewRlUserCoupon = null;
        viewRlMyOrder.setOnClickListener(null);
        viewRlMyOrder = null;
        viewRlConsigneeAddress.setOnClickListener(null);
        viewRlConsigneeAddress = null;
        viewRlUserFavoite.setOnClickListener(null);
        viewRlUserFavoite = null;
        viewRlAttention.setOnClickListener(null);
        viewRlAttention = null;
        viewRlFeedback.setOnClickListener(null);
        viewRlFeedback = null;
        viewRlUserBusiness.setOnClickListener(null);
        viewRlUserBusiness = null;
        viewRlUserMessage.setOnClickListener(null);
        viewRlUserMessage = null;
        viewRlUserHomemap.setOnClickListener(null);
        viewRlUserHomemap = null;
        viewRlUserLottery.setOnClickListener(null);
        viewRlUserLottery = null;
    }
}
