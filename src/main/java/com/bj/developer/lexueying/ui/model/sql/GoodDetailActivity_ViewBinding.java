/*
 * Connects GoodDetailActivity's fields and click handlers to views in its layout. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * root it is given. Views that are both fields and click targets are looked up once, cast to the
 * field type, and stored here as backView, buyView, roomTypeView and serversView. The go-home view
 * is stored only as a click target and has no field. unbind nulls the fifteen view fields, removes
 * the five listeners, and throws if it is called a second time.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.AspectFrameLayout;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.bj.developer.lexueying.view.ViewPagerIndicator;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    public GoodDetailActivity target;

    public View backView;
    public View buyView;
    public View roomTypeView;
    public View serversView;
    public View goHomeView;

    @UiThread
    public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
        // The decor view is the root of the whole window. This constructor must therefore run
        // after the content view is set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast happen in two steps so one view can serve both as the field and
        // as the click target. castView throws, naming the field, if the view is not a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_detail_back, "field 'rl_detail_back' and method 'btnIvHotelTitleBack'");
        target.rl_detail_back = Utils.castView(view, R.id.rl_detail_back, "field 'rl_detail_back'", RelativeLayout.class);
        backView = view;
        // The listener calls the final target captured here. It keeps reaching the activity until
        // unbind removes it, even after this.target is cleared.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvHotelTitleBack(v);
            }
        });
        // The following views are fields only, with no click handler, so nothing is stored here
        // for them.
        target.rl_detail_share = Utils.findRequiredViewAsType(source, R.id.rl_detail_share, "field 'rl_detail_share'", FrameLayout.class);
        target.rl_detail_search = Utils.findRequiredViewAsType(source, R.id.rl_detail_search, "field 'rl_detail_search'", FrameLayout.class);
        target.rlTopHotelTitle = Utils.findRequiredViewAsType(source, R.id.rlTopHotelTitle, "field 'rlTopHotelTitle'", AspectFrameLayout.class);
        target.elYczl2parkContainer = Utils.findRequiredViewAsType(source, R.id.elYczl2parkContainer, "field 'elYczl2parkContainer'", EmptyLayout.class);
        target.rl_product_item = Utils.findRequiredViewAsType(source, R.id.rl_product_item, "field 'rl_product_item'", RelativeLayout.class);
        target.tab_detail_page = Utils.findRequiredViewAsType(source, R.id.tab_detail_page, "field 'tab_detail_page'", ViewPagerIndicator.class);
        target.ivHotelShareRight = Utils.findRequiredViewAsType(source, R.id.ivHotelShareRight, "field 'ivHotelShareRight'", ImageView.class);
        target.incFooterBuy = Utils.findRequiredViewAsType(source, R.id.incFooterBuy, "field 'incFooterBuy'", LinearLayout.class);
        // The buy button follows the same pattern: one lookup feeds both the TextView field and
        // the click handler.
        view = Utils.findRequiredView(source, R.id.tvProductBuy, "field 'tvProductBuy' and method 'btnTvProductBuy'");
        target.tvProductBuy = Utils.castView(view, R.id.tvProductBuy, "field 'tvProductBuy'", TextView.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnTvProductBuy(v);
            }
        });
        // The room type row is both a LinearLayout field and a click target.
        view = Utils.findRequiredView(source, R.id.ll_hotel_room_type, "field 'll_hotel_room_type' and method 'btnIvProductGoRoomType'");
        target.ll_hotel_room_type = Utils.castView(view, R.id.ll_hotel_room_type, "field 'll_hotel_room_type'", LinearLayout.class);
        roomTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvProductGoRoomType(v);
            }
        });
        target.tv_hotel_sellout = Utils.findRequiredViewAsType(source, R.id.tv_hotel_sellout, "field 'tv_hotel_sellout'", TextView.class);
        target.iv_share_dist = Utils.findRequiredViewAsType(source, R.id.iv_share_dist, "field 'iv_share_dist'", ImageView.class);
        target.sv_user_red = Utils.findRequiredViewAsType(source, R.id.sv_user_red, "field 'sv_user_red'", SimpleDraweeView.class);
        // The servers row is bound the same way as the room type row.
        view = Utils.findRequiredView(source, R.id.ll_product_servers, "field 'll_product_servers' and method 'btnIvProductGoServer'");
        target.ll_product_servers = Utils.castView(view, R.id.ll_product_servers, "field 'll_product_servers'", LinearLayout.class);
        serversView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvProductGoServer(v);
            }
        });
        // The go-home view has a click method but no field, so it is kept here only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.ll_product_go_home, "method 'btnIvProductGoHome'");
        goHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnIvProductGoHome(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target and then clearing it makes a second call throw before anything else
        // runs.
        GoodDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind.
        target.rl_detail_back = null;
        target.rl_detail_share = null;
        target.rl_detail_search = null;
        target.rlTopHotelTitle = null;
        target.elYczl2parkContainer = null;
        target.rl_product_item = null;
        target.tab_detail_page = null;
        target.ivHotelShareRight = null;
        target.incFooterBuy = null;
        target.tvProductBuy = null;
        target.ll_hotel_room_type = null;
        target.tv_hotel_sellout = null;
        target.iv_share_dist = null;
        target.sv_user_red = null;
        target.ll_product_servers = null;

        // Every stored view drops its listener, because each listener still refers to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        roomTypeView.setOnClickListener(null);
        roomTypeView = null;
        serversView.setOnClickListener(null);
        serversView = null;
        goHomeView.setOnClickListener(null);
        goHomeView = null;
    }
}
