/*
 * Builds a two-column grid of goods for one category tab and loads its contents lazily. The first
 * call to select sends a single search request for the city and categories. The response is
 * flattened into the goods list that the adapter shares, and then the grid is redrawn. The loaded
 * flag makes later selections do nothing, unless the request failed, in which case it is cleared
 * so that the next selection requests again.
 */
package tab;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import api.ApiRequests;

import app.home.adapter.LikeRecommendAdapter;
import app.util2.AppConfigStore;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1Products;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.MyRecycleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the special-offer page: the goods of a first category (and optional second category),
 * two to a row. The goods are loaded the first time the tab is selected.
 */
public class TabItem {

    public Context context;
    public String firstCid;
    public String secCid;
    public MyRecycleListView listView;
    /**
     * The adapter is given this same list instance, so filling it and notifying the adapter is all
     * that is needed to redraw.
     */
    public List<GoodsItem> goods = new ArrayList<>();
    public LikeRecommendAdapter adapter;
    /**
     * Set when a request starts, not when it succeeds, so reselecting the tab while a request is
     * in flight sends nothing new.
     */
    public boolean loaded;

    public TabItem(Context context, String firstCid, String secCid) {
        this.context = context;
        this.firstCid = firstCid;
        this.secCid = secCid;
        listView = new MyRecycleListView(context);
        listView.setLayoutManager(new GridLayoutManager(context, 2));
        // With nested scrolling off, the grid does not scroll on its own and the page's outer
        // scroll view moves it instead.
        listView.setNestedScrollingEnabled(false);
        adapter = new LikeRecommendAdapter(context, goods);
        listView.setAdapter(adapter);
    }

    public View getView() {
        return listView;
    }

    public void select() {
        if (loaded) {
            return;
        }
        loaded = true;
        BDLocation location = AppConfigStore.getInstance(context).getLocation();
        // Asks for the first page of 20 products for the current city, the tab's categories and
        // the stored location; no further pages are requested.
        ApiRequests.searchProducts("v2.1", "products",
                AppConfigStore.getInstance(context).getCityId(), firstCid, secCid, "", "", "", "", 1, 20, null, null,
                location.getLatitude(), location.getLongitude())
                .subscribe(new BaseHttpResultSubscriber<V1Products>() {
                    @Override
                    public void onNext(V1Products products) {
                        // Each list entry holds its own products, and these are appended in order.
                        // A response without data leaves the grid empty rather than keeping old
                        // goods.
                        goods.clear();
                        if (products != null && products.data != null && products.data.list != null) {
                            for (V1Products.Data.Item item : products.data.list) {
                                if (item.products != null) {
                                    goods.addAll(item.products);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String code, String message, Throwable e) {
                        // The base class handles the failure first; clearing loaded then lets the
                        // next select retry.
                        super.onFailure(code, message, e);
                        // A later selection tries again.
                        loaded = false;
                    }
                });
    }
}
