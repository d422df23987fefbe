/*
 * Shows a received red envelope screen filled with fixed sample data rather than loaded data.
 * onViewsReady sets the title and gives both lists vertical layout managers. onAllReady then calls
 * fillDemoData, which sets a random icon, the rules text, two coupons for the coupon list and ten
 * claimant rows for the user list. The @BindView fields are filled by
 * RedEnvelopeGetActivity_ViewBinding, and the title-bar back arrow closes the activity.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.V1RedEnvelopeUser;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import adapter.CouponAdapter;
import adapter.RedEnvelopeUserAdapter;

public class RedEnvelopeGetActivity extends AppBaseActivity {
    @BindView(R.id.iv_comment_back)
    ImageView iv_comment_back;

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.iv_red_icon)
    SimpleDraweeView iv_red_icon;
    @BindView(R.id.ll_red_item)
    RelativeLayout ll_red_item;
    @BindView(R.id.rv_red_coupon)
    RecyclerView rv_red_coupon;
    @BindView(R.id.iv_red_loot_all)
    ImageView iv_red_loot_all;
    @BindView(R.id.rv_red_user)
    RecyclerView rv_red_user;
    @BindView(R.id.v_red_user_hint)
    View v_red_user_hint;
    @BindView(R.id.tv_red_user_hint)
    TextView tv_red_user_hint;
    @BindView(R.id.tv_red_rule)
    TextView tv_red_rule;
    @BindView(R.id.rlTopCommonTitle)
    RelativeLayout rlTopCommonTitle;
    public RedEnvelopeUserAdapter userAdapter;
    public CouponAdapter couponAdapter;

    /**
     * The layout must contain every id bound below, because each lookup in the binding is required
     * and fails when an id is absent.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope_get;
    }

    /**
     * Layout managers are attached here so the adapters assigned later in fillDemoData have one to
     * lay out with. Nested scrolling is turned off on both lists so they do not consume nested
     * scroll events themselves.
     */
    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.app_name));
        rv_red_coupon.setLayoutManager(new LinearLayoutManager(this));
        rv_red_coupon.setNestedScrollingEnabled(false);
        rv_red_user.setLayoutManager(new LinearLayoutManager(this));
        rv_red_user.setNestedScrollingEnabled(false);
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        getIntent();

        fillDemoData();
    }

    /**
     * Each call builds fresh lists and new adapters, replacing whatever the two RecyclerViews
     * showed before.
     */
    public final void fillDemoData() {
        iv_red_icon.setImageURI(UiTools.randomImageUrl());
        String dot = "1.优惠券仅限在星光平台使用； \n" +
                "2.优惠券只能在有效期内使用，过期作废； \n" +
                "3.优惠券活动最终解释权归星光公司所有。";

        tv_red_rule.setText(dot);
        // Two coupons are built here. The description is concatenated to "满199可用", and the prices
        // become the strings "100" and "10.12" through string concatenation.
        List<CouponData> couponList = new ArrayList<>();
        CouponData itemCoupon = new CouponData();
        itemCoupon.couponName = "优惠券名称优惠券名称优惠券名称";
        itemCoupon.desc = "满" + (199) + "可用";
        itemCoupon.orderPrice = 100 + "";
        itemCoupon.usedateStr = "2018.10.1-2018.10.31";
        couponList.add(itemCoupon);
        CouponData itemCoupon1 = new CouponData();
        itemCoupon1.couponName = "优惠券名称优惠";
        itemCoupon1.desc = "满" + (99) + "可用";
        itemCoupon1.orderPrice = 10.12 + "";
        itemCoupon1.usedateStr = "2018.10.1-2018.10.31";
        couponList.add(itemCoupon1);
        couponAdapter = new CouponAdapter(this, couponList);
        rv_red_coupon.setAdapter(couponAdapter);

        // Ten rows are built for i = 0 to 9. The nickname gets i as a suffix, and getPrice is the
        // string "1" followed by i, so the values run from "10" to "19". Only row 5 (price "15")
        // is flagged with isBest = 1.
        List<V1RedEnvelopeUser.RedEnvelopeUser> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            V1RedEnvelopeUser.RedEnvelopeUser item = new V1RedEnvelopeUser.RedEnvelopeUser();
            item.avatar = UiTools.randomImageUrl();
            item.nickname = "哈哈哈" + i;
            item.desc = "手气好不好哈哈哈";
            item.getTime = "2018-10-20 11:22";
            item.getPrice = "1" + i;
            if (i == 5) {
                item.isBest = 1;
            }
            list.add(item);
        }
        userAdapter = new RedEnvelopeUserAdapter(this, list);
        rv_red_user.setAdapter(userAdapter);

    }

    /**
     * Bound to ivCommonTitleBack, not to the iv_comment_back field; the binding attaches the
     * listener to that id.
     */
    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    public void btnRedUse(View v) {

    }

    public void btnRedShare(View v) {

    }
}
