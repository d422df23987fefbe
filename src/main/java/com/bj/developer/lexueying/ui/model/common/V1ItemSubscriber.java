/*
 * Handles the product-list response for one GoodsListActivity request and keeps its id and type so
 * a retry can repeat it. onNext stores the products, mixes in business items, rebinds the adapter
 * and refreshes the coupons. onCompleted ends the refresh and shows either content or the empty
 * view, while onFailure shows an error page or a toast. Each callback does nothing once the
 * activity is finishing.
 */
package com.bj.developer.lexueying.ui.model.common;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1Item;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import java.util.List;

import app.util2.ToastUtil;

import log.Logger;

public class V1ItemSubscriber extends BaseHttpResultSubscriber<V1Item> {
    public final GoodsListActivity activity;
    public final String itemId;
    public final int type;

    public V1ItemSubscriber(GoodsListActivity activity, String itemId, int type) {
        this.activity = activity;
        this.itemId = itemId;
        this.type = type;
    }

    @Override
    public void onFailure(String code, String message, Throwable throwable) {
        super.onFailure(code, message, throwable);
        if (activity.isFinishing()) {
            return;
        }

        activity.xrvGoodsList.refreshComplete();
        // Ends the pull-to-refresh and loading states before either failure display.
        activity.elGoodsListContains.showContent();

        // Code "-1" gets a full error page with a retry button; any other code gets only a short
        // toast with the message.
        if ("-1".equals(code)) {
            activity.elGoodsListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true,
                    new RetryListener(this));
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void onNext(V1Item item) {
        if (activity.isFinishing()) {
            return;
        }

        Logger.log(GoodsListActivity.getTag(), "getV1Item onNext");

        V1Item.Data data = item.data;
        if (data != null) {
            List<GoodsItem> list = item.data.list;
            // An empty or missing list leaves the previous goodsList untouched, so onCompleted
            // still shows content from the last load if it had items.
            if (list != null && list.size() > 0) {
                GoodsListActivity.setGoodsList(activity, item.data.list);

                GoodsListActivity.insertBusinessItems(activity);
                GoodsListActivity.setGoodsAdapter(activity, GoodsListActivity.getGoodsList(activity));

                List<CouponData> coupon = item.data.coupons;
                if (coupon != null && coupon.size() > 0) {
                    GoodsListActivity.setCoupons(activity, item.data.coupons);
                    // Resets the toggle so a new coupon list starts collapsed to two.
                    activity.couponButton.setSelected(false);
                    activity.couponButton.setText("");

                    GoodsListActivity.refreshCouponView(activity);
                }
            }
        }
    }

    @Override
    public void onCompleted() {
        if (activity.isFinishing()) {
            return;
        }

        Logger.log(GoodsListActivity.getTag(), "getV1Item onCompleted");

        activity.xrvGoodsList.refreshComplete();
        if (GoodsListActivity.getGoodsList(activity) != null &&
                GoodsListActivity.getGoodsList(activity).size() > 0) {
            activity.elGoodsListContains.showContent();
        } else {
            activity.elGoodsListContains.showEmpty(R.string.no_product_list, R.mipmap.img_null_search, true);
        }
    }
}
