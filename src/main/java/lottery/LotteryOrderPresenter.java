/*
 * Presenter over a LotteryListCallback that decides whether an order has lapsed and loads the
 * lottery list for the view. isOrderExpired reads only the order and the clock. loadLotteries
 * subscribes to the API result and forwards a non-empty filled list to mView, checking mView for
 * null at that point.
 */
package lottery;

import android.app.Activity;
import android.text.TextUtils;

import api.ApiRequests;

import app.lottery2.LotteryListCallback;

import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1OrderDetail;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import java.util.List;

import base.BasePresenter;

import app.util2.DateUtil;

public class LotteryOrderPresenter extends BasePresenter<LotteryListCallback> {
    public LotteryOrderPresenter(Activity mActivity, LotteryListCallback mCallback) {
        super(mCallback);
    }

    public boolean isOrderExpired(V1OrderDetail.Data orderData) {
        if (orderData == null) {
            return false;
        }
        try {
            // Only statuses 2, 3 and 4 can expire; any other status, or a null order, counts as
            // not expired.
            if (orderData.status == 2 || orderData.status == 3 || orderData.status == 4) {
                if (TextUtils.isEmpty(orderData.start) && TextUtils.isEmpty(orderData.end)) {
                    return false;
                }
                long currentTime = System.currentTimeMillis();
                // The start date alone decides expiry once it is a day or more away from now, as
                // measured by daysBetween on the value from toTenAmMillis.
                if (DateUtil.daysBetween(currentTime, DateUtil.toTenAmMillis(orderData.start))>=1) {
                    return true;
                } else if (orderData.templateId == 2) {
                    return false;
                } else if (!TextUtils.isEmpty(orderData.end) && DateUtil.daysBetween(currentTime, DateUtil.toTenAmMillis(orderData.end))>=1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void loadLotteries() {
        ApiRequests.getLotteryHome("v1", "").subscribe(new BaseHttpResultSubscriber<V1LotteryList>() {
            @Override
            public void onNext(V1LotteryList bean) {
                if (bean != null && bean.data != null) {
                    List<V1LotteryList.LotteryBean> lotteryBeans = UiTools.fillLotteryList(bean.data.list);
                    // A null or empty filled list is not delivered, so the view keeps whatever it
                    // showed before.
                    if (lotteryBeans != null && !lotteryBeans.isEmpty() && mView != null) {
                        mView.onLotteryListLoaded(lotteryBeans);
                    }
                }
            }
        });
    }
}
