/*
 * Binds SqlProductFragment's own views after the base binding has handled the inherited ones, and
 * wires the address row's click to btnRlAddress. Each lookup uses an id from R and fails with the
 * quoted field name if the layout lacks that view. unbind reverses this: it nulls every field set
 * here, removes the click listener from the kept view, and then lets the base binding clear its
 * part.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.tencent.smtt.sdk.WebView;

public class SqlProductFragment_ViewBinding extends BaseProductFragment_ViewBinding {
    /**
     * The bound fragment; becomes null in unbind, which is how a second unbind is detected.
     */
    public SqlProductFragment target5;

    /**
     * Kept so that unbind can remove the click listener from this same view.
     */
    public View rlAddress2View;

    @UiThread
    public SqlProductFragment_ViewBinding(final SqlProductFragment target, View source) {
        // The base binding binds the fields declared in BaseProductFragment.
        super(target, source);

        this.target5 = target;

        target.llYczlAge = Utils.findRequiredViewAsType(source, R.id.llYczlAge, "field 'llYczlAge'", LinearLayout.class);
        target.tvYczlAge = Utils.findRequiredViewAsType(source, R.id.tvYczlAge, "field 'tvYczlAge'", TextView.class);
        target.tvSqlCalendar = Utils.findRequiredViewAsType(source, R.id.tvSqlCalendar, "field 'tvSqlCalendar'", TextView.class);
        target.rl_ycz_calendar = Utils.findRequiredViewAsType(source, R.id.rl_ycz_calendar, "field 'rl_ycz_calendar'", LinearLayout.class);
        target.vLineAddressTop = Utils.findRequiredView(source, R.id.vLineAddressTop, "field 'vLineAddressTop'");
        target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click handler. DebouncingOnClickListener drops
        // a tap that follows too soon after the previous one, so a double tap does not run
        // btnRlAddress twice.
        view = Utils.findRequiredView(source, R.id.rlAddress2, "field 'rlAddress2' and method 'btnRlAddress'");
        target.rlAddress2 = Utils.castView(view, R.id.rlAddress2, "field 'rlAddress2'", LinearLayout.class);
        rlAddress2View= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRlAddress(v);
            }
        });
        target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
        target.iv_yczl_age_arrow = Utils.findRequiredViewAsType(source, R.id.iv_yczl_age_arrow, "field 'iv_yczl_age_arrow'", ImageView.class);
        target.wvLightRecommend = Utils.findRequiredViewAsType(source, R.id.wvLightRecommend, "field 'wvLightRecommend'", WebView.class);
        target.wvBuyKnow = Utils.findRequiredViewAsType(source, R.id.wvBuyKnow, "field 'wvBuyKnow'", WebView.class);
        target.wvConsumeTip = Utils.findRequiredViewAsType(source, R.id.wvConsumeTip, "field 'wvConsumeTip'", WebView.class);
        target.llBuyKnow = Utils.findRequiredViewAsType(source, R.id.llBuyKnow, "field 'llBuyKnow'", LinearLayout.class);
        target.llConsumeTip = Utils.findRequiredViewAsType(source, R.id.llConsumeTip, "field 'llConsumeTip'", LinearLayout.class);
        target.llLightRecommend = Utils.findRequiredViewAsType(source, R.id.llLightRecommend, "field 'llLightRecommend'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SqlProductFragment target = this.target5;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target5 = null;

        target.llYczlAge = null;
        target.tvYczlAge = null;
        target.tvSqlCalendar = null;
        target.rl_ycz_calendar = null;
        target.vLineAddressTop = null;
        target.rlAddress = null;
        target.rlAddress2 = null;
        target.tvAddress2 = null;
        target.iv_yczl_age_arrow = null;
        target.wvLightRecommend = null;
        target.wvBuyKnow = null;
        target.wvConsumeTip = null;
        target.llBuyKnow = null;
        target.llConsumeTip = null;
        target.llLightRecommend = null;

        rlAddress2View.setOnClickListener(null);
        rlAddress2View = null;

        // Base fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
