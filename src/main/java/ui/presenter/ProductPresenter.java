/*
 * Supplies a sample product list without contacting a server. refresh and loadMore both rebuild
 * products with ten generated entries, each with an image address from UiTools.randomImageUrl.
 * They differ only in the refreshing flag, which is passed to the view as its load-more setting,
 * and page is reset but never moved forward.
 */
package ui.presenter;

import android.app.Activity;

import com.bj.developer.lexueying.bean.response.V1DistProductList;
import com.bj.developer.lexueying.utils.UiTools;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import contract.CommentView;

public class ProductPresenter extends BasePresenter<CommentView> {

    public int page = 1;
    public int type;
    public boolean refreshing = false;
    public List<V1DistProductList.DistProductBean> products = new ArrayList<>();
    public Activity activity;

    public ProductPresenter(Activity activity, CommentView commentView) {
        super(commentView);
        this.activity = activity;
    }

    public List<V1DistProductList.DistProductBean> getProducts() {
        return products;
    }

    public int getType() {
        return type;
    }

    public void loadMore() {
        refreshing = false;
        loadMockProducts();
    }

    public void refresh() {
        refreshing = true;
        page = 1;
        loadMockProducts();
    }

    private void loadMockProducts() {
        // Works on products directly, so each call replaces the previous ten items rather than
        // adding to them.
        List<V1DistProductList.DistProductBean> dataList = products;
        dataList.clear();
        for (int i = 0; i < 10; i++) {
            V1DistProductList.DistProductBean rcommendData = new V1DistProductList.DistProductBean();
            rcommendData.image = UiTools.randomImageUrl();
            rcommendData.productName = "产品名称" + i;
            dataList.add(rcommendData);
        }
        // These calls need an attached view, as there is no null check; the load-more setting is
        // true after refresh and false after loadMore.
        view.hide();
        view.setLoadMoreEnabled(refreshing);
    }


    public static final String TAG = "c";
}
