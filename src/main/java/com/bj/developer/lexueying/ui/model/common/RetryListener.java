/*
 * Retry action for the product list's error page: it shows the loading view, then sends the
 * request again with the subscriber's stored id and type.
 */
package com.bj.developer.lexueying.ui.model.common;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;

public class RetryListener implements EmptyLayout.OnRetryListener {
    public final V1ItemSubscriber subscriber;

    public RetryListener(final V1ItemSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onRetry() {
        subscriber.activity.elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        GoodsListActivity.loadGoodsList(subscriber.activity, subscriber.itemId, subscriber.type);
    }
}
