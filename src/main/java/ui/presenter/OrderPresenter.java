/*
 * Supplies a sample order list without contacting a server. refresh and loadMore both rebuild
 * orders with ten generated entries. They differ only in the refreshing flag, which is passed to
 * the view as its load-more setting. refresh resets page but nothing here moves it forward, and
 * total is never assigned.
 */
package ui.presenter;

import android.app.Activity;

import com.bj.developer.lexueying.bean.response.V1DistOrderList;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import contract.CommentView;

public class OrderPresenter extends BasePresenter<CommentView> {

    public int page = 1;
    public int type;
    public int total;
    public boolean refreshing = false;
    public List<V1DistOrderList.DistOrderList> orders = new ArrayList<>();
    public Activity activity;


    public OrderPresenter(Activity activity, CommentView commentView) {
        super(commentView);
        this.activity = activity;
    }

    public List<V1DistOrderList.DistOrderList> getOrders() {
        return orders;
    }

    public int getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }

    public void loadMore() {
        refreshing = false;
        loadMockOrders();
    }

    public void refresh() {
        refreshing = true;
        page = 1;
        loadMockOrders();
    }

    private void loadMockOrders() {
        // Works on orders directly, so each call throws away the previous items, and load-more
        // never grows the list past ten.
        List<V1DistOrderList.DistOrderList> dataList = orders;
        dataList.clear();
        for (int i = 0; i < 10; i++) {
            V1DistOrderList.DistOrderList rcommendData = new V1DistOrderList.DistOrderList();
            rcommendData.earnings = "10\n已结算";
            rcommendData.productName = "产品名称" + i;
            rcommendData.createTime = "2019-03-04 19:56:47";
            rcommendData.orderId = "123456789098765432";
            dataList.add(rcommendData);
        }
        // These calls need an attached view, as there is no null check; refreshing is true after
        // refresh and false after loadMore.
        view.hide();
        view.setLoadMoreEnabled(refreshing);
    }


    public static final String TAG = "b";
}
