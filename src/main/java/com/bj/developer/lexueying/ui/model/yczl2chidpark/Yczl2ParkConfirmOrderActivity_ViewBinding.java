/*
 * Binds the order-confirmation activity's views and click handlers to its fields and methods,
 * adding to what the base binding already wires. The two-argument constructor runs the base
 * binding first. It then looks up each view by id under the given root and stores it on the
 * activity. For clickable views it installs a listener that calls the matching activity method.
 * The listener views are also kept here so that unbind can detach them later. Unbind clears the
 * activity's fields, removes the listeners and calls the base unbind last.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;
import com.bj.developer.lexueying.view.MyRecycleListView;

public class Yczl2ParkConfirmOrderActivity_ViewBinding extends ConfirmOrderBaseActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, and a second unbind detects that.
     */
    public Yczl2ParkConfirmOrderActivity target;

    /**
     * The clickable views are held so unbind can remove their listeners. The back and submit views
     * have no field on the activity, so these fields are their only references here.
     */
    public View alipayView;
    public View unionView;
    public View webChatView;
    public View commonTitleBackView;
    public View submitOrderView;

    @UiThread
    public Yczl2ParkConfirmOrderActivity_ViewBinding(Yczl2ParkConfirmOrderActivity target) {
        // Uses the window's decor view as the lookup root, so every id must be in the activity's
        // current window. Call it only after the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Yczl2ParkConfirmOrderActivity_ViewBinding(final Yczl2ParkConfirmOrderActivity target,
                                                     View source) {
        // The base class's fields are bound before this class's own fields.
        super(target, source);

        this.target = target;

        View view;
        // A required lookup throws an exception naming the quoted field when the id is absent or
        // the view has another type, so the layout and the field types must agree.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
        target.tvConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tvConfirmTitle, "field 'tvConfirmTitle'", TextView.class);
        // One lookup serves both the field cast and the click listener; the quoted text names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.crlAlipay, "field 'crlAlipay' and method 'btnCrlAlipay'");
        target.crlAlipay = Utils.castView(view, R.id.crlAlipay, "field 'crlAlipay'", CheckableRelativeLayout.class);
        this.alipayView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // click has been handled, so a quick double tap on a payment option calls the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCrlAlipay(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.crlUnion, "field 'crlUnion' and method 'btnCrlUnion'");
        target.crlUnion = Utils.castView(view, R.id.crlUnion, "field 'crlUnion'", CheckableRelativeLayout.class);
        this.unionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCrlUnion(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.crlWebChat, "field 'crlWebChat' and method 'btnCrlWebChat'");
        target.crlWebChat = Utils.castView(view, R.id.crlWebChat, "field 'crlWebChat'", CheckableRelativeLayout.class);
        this.webChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnCrlWebChat(v);
            }
        });
        target.tvConfirmTicketNum = Utils.findRequiredViewAsType(source, R.id.tvConfirmTicketNum, "field 'tvConfirmTicketNum'", TextView.class);
        target.tvConfirmType = Utils.findRequiredViewAsType(source, R.id.tvConfirmType, "field 'tvConfirmType'", TextView.class);
        target.llConfirmType = Utils.findRequiredViewAsType(source, R.id.llConfirmType, "field 'llConfirmType'", LinearLayout.class);
        target.tvConfirmDate = Utils.findRequiredViewAsType(source, R.id.tvConfirmDate, "field 'tvConfirmDate'", TextView.class);
        target.llConfirmDate = Utils.findRequiredViewAsType(source, R.id.llConfirmDate, "field 'llConfirmDate'", LinearLayout.class);
        target.etHONote = Utils.findRequiredViewAsType(source, R.id.etHONote, "field 'etHONote'", EditText.class);
        target.tvOrderCloseTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCloseTime, "field 'tvOrderCloseTime'", TextView.class);
        target.ll_order_user = Utils.findRequiredViewAsType(source, R.id.ll_order_user, "field 'll_order_user'", LinearLayout.class);
        target.ll_order_consignee = Utils.findRequiredViewAsType(source, R.id.ll_order_consignee, "field 'll_order_consignee'", LinearLayout.class);
        target.rl_order_consignee = Utils.findRequiredViewAsType(source, R.id.rl_order_consignee, "field 'rl_order_consignee'", RelativeLayout.class);
        target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tvConsigneeName, "field 'tvConsigneeName'", TextView.class);
        target.tvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tvConsigneePhone, "field 'tvConsigneePhone'", TextView.class);
        target.tvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tvConsigneeAddress, "field 'tvConsigneeAddress'", TextView.class);
        target.rl_ticket_user = Utils.findRequiredViewAsType(source, R.id.rl_ticket_user, "field 'rl_ticket_user'", MyRecycleListView.class);
        // The back and submit buttons only need click handling, so they are found without a cast
        // and not stored on the activity.
        view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
        this.commonTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvCommonTitleBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHOSubmitOrder, "method 'btnTvHOSubmitOrder'");
        this.submitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTvHOSubmitOrder(v);
            }
        });
    }

    @Override
    public void unbind() {
        Yczl2ParkConfirmOrderActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCommonTitle = null;
        target.tvConfirmTitle = null;
        target.crlAlipay = null;
        target.crlUnion = null;
        target.crlWebChat = null;
        target.tvConfirmTicketNum = null;
        target.tvConfirmType = null;
        target.llConfirmType = null;
        target.tvConfirmDate = null;
        target.llConfirmDate = null;
        target.etHONote = null;
        target.tvOrderCloseTime = null;
        target.ll_order_user = null;
        target.ll_order_consignee = null;
        target.rl_order_consignee = null;
        target.tvConsigneeName = null;
        target.tvConsigneePhone = null;
        target.tvConsigneeAddress = null;
        target.rl_ticket_user = null;

        // The listeners are removed before the references are dropped, so the views no longer
        // point back at the activity through the anonymous listeners.
        this.alipayView.setOnClickListener(null);
        this.alipayView = null;
        this.unionView.setOnClickListener(null);
        this.unionView = null;
        this.webChatView.setOnClickListener(null);
        this.webChatView = null;
        this.commonTitleBackView.setOnClickListener(null);
        this.commonTitleBackView = null;
        this.submitOrderView.setOnClickListener(null);
        this.submitOrderView = null;

        // The base unbind runs last, the reverse of the constructor's order.
        super.unbind();
    }
}
