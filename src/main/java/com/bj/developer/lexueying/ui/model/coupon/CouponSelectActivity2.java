/*
 * Lets the user pick one coupon to apply, or none, and returns the choice to the caller as an
 * activity result. initData reads the current selection ids and a serialized V1UseCoupons from the
 * intent, and loadCoupons turns them into couponList as a usable and an unusable section. initList
 * hands that same list to the adapter. A pick arrives in showCoupon, which returns the coupon
 * under the extra "Coupon", while btnUnCoupon returns "couponUse" set to true. Both results use
 * RESULT_CODE.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.V1UseCoupons;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.view.CouponDetailView;
import ui.view.UnreadView;

import adapter.CouponSelectAdapter;
import app.divider.DividerItemDecoration;
import app.util2.AnalyticsUtils;

/**
 * 优惠券列表页面(选择)
 */
public class CouponSelectActivity2 extends AppBaseSlideFragmentActivity implements CouponDetailView, UnreadView {
    public static final int RESULT_CODE = 10004;

    @BindView(R.id.elGoodsListContains)
    EmptyLayout elGoodsListContains;
    @BindView(R.id.xrvGoodsList)
    XRecyclerView xrvGoodsList;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    public List<CouponData> couponList = new ArrayList<>();
    public CouponSelectAdapter adapter;
    /**
     * Id of the coupon already chosen, used with thirdUid to pre-select a matching row.
     */
    public String userCouponId;
    public String thirdUid;

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupon_list;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            userCouponId = getIntent().getStringExtra("userCouponId");
            thirdUid= getIntent().getStringExtra("thirduid");
            if (getIntent().getSerializableExtra("v1Coupons") != null) {
                loadCoupons((V1UseCoupons) getIntent().getSerializableExtra("v1Coupons"));
            }
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        tvCommonTitle.setText(getString(R.string.tv_coupon19));
        initList();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvGoodsList.setLayoutManager(layoutManager);
        xrvGoodsList.addItemDecoration(new DividerItemDecoration(this, 1));
        xrvGoodsList.setLoadingMoreEnabled(false);
        xrvGoodsList.setPullRefreshEnabled(false);
        // 2. adapter处理
        adapter = new CouponSelectAdapter(this, couponList);
        adapter.setDetailView(this);
        adapter.setUnreadView(this);
        xrvGoodsList.setAdapter(adapter);
    }

    public void btnUnCoupon(View view) {
        AnalyticsUtils.trackEvent(this,"154");
        Intent data = new Intent();
        data.putExtra("couponUse", true);
        setResult(RESULT_CODE, data);
        finish();
    }

    @Override
    public void dismissCoupon() {
    }

    @Override
    public void showCoupon(CouponData coupon) {
        AnalyticsUtils.trackEvent(this,"153");
        Intent data = new Intent();
        data.putExtra("Coupon", coupon);
        setResult(RESULT_CODE, data);
        finish();
    }

    public final void loadCoupons(V1UseCoupons v1Coupons) {
        // A missing payload or missing data leaves couponList as it was.
        if (v1Coupons == null) return;
        V1UseCoupons.Data data = v1Coupons.data;
        if (data == null) {
            return;
        }
        List<CouponData> usable = data.avaList;
        List<CouponData> unuseable = data.unavaList;
        // From here on couponList is rebuilt. It ends up empty when both sections are empty.
        couponList.clear();
        if (usable != null && usable.size() > 0) {
            // An entry built from 11 goes ahead of the usable coupons, and one built from 12 goes
            // ahead of the unusable ones. A section with no coupons gets no such entry.
            couponList.add(new CouponData(11));
            if (!TextUtils.isEmpty(userCouponId)) {
                // Only the first usable coupon whose userCouponId matches is checked. It is
                // selected when thirdUid is empty or also matches, and the loop stops either way.
                // For example, a matching id with a different thirduid selects nothing.
                for (CouponData coupon : usable) {
                    if (userCouponId.equals(coupon.userCouponId)) {
                        if (TextUtils.isEmpty(thirdUid) || thirdUid.equals(coupon.thirduid)) {
                            coupon.isSelect = true;// 如果存在优惠券选中状态则默认选中
                        }
                        break;
                    }
                }
            }
            couponList.addAll(usable);
        }
        if (unuseable != null && unuseable.size() > 0) {
            couponList.add(new CouponData(12));
            // Every unusable coupon gets styleType 1 before it is added.
            for (CouponData item : unuseable) {
                item.styleType = 1;
            }
            couponList.addAll(unuseable);
        }
        xrvGoodsList.refreshComplete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableSwipeBack(true);//不启用滑动返回
        super.onCreate(savedInstanceState);
        AnalyticsUtils.trackEvent(this,"152");
    }

    @Override
    public void showUnreadCount(final int position) {
        // The scroll is posted so it runs after the list's pending layout.
        xrvGoodsList.post(new Runnable() {
            @Override
            public void run() {
                xrvGoodsList.scrollToPosition(position);
            }
        });
    }
}
