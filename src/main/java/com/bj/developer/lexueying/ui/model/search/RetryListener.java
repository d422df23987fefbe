/*
 * Retry action for the no-network panel: shows the loading state on the fragment's empty layout,
 * then reruns loadData with the keyword of the subscriber whose request failed.
 */
package com.bj.developer.lexueying.ui.model.search;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;

class RetryListener implements EmptyLayout.OnRetryListener {

    private final BusinessSubscriber subscriber;

    RetryListener(final BusinessSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onRetry() {
        subscriber.owner.elSearchResult.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        subscriber.owner.loadData(subscriber.keyword);
    }
}
