/*
 * Shows lottery items in a two-column grid under a header that holds a banner and an empty-state
 * block, with a scrolling list of users above it, all driven by a LotteryListPresenter. initData
 * sets the banner on lotteryIcon, which only exists after initRecyclerView has built the header,
 * so it depends on initViews having run first. The presenter owns the item list that the adapter
 * reads. It calls back through the LotteryListView methods to redraw, end a refresh or load-more,
 * switch between empty and data states, or report errors. The user marquee is created on the first
 * showUserList call and then follows the activity's resume, pause and destroy.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.bj.developer.lexueying.ui.base.app.BaseMvpActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.lottery.LotteryListPresenter;

import app.ui.flipper.LotteryMarqueeView;

import app.home.adapter.LotteryMultiTypeAdapter;

import app.config2.ServerUrls;

import log.Logger;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ScrollTopListener;
import app.util2.ToastUtil;

import lotterylist.LotteryListView;

import java.util.List;

/**
 * 抽奖频道列表页面
 */
public class LotteryChanelListActivity extends BaseMvpActivity<LotteryListPresenter> implements LotteryListView {


    public static final String TAG = "LotteryChanelListActivity";

    @BindView(R.id.el_lottery)
    EmptyLayout el_lottery;

    @BindView(R.id.rv_lottery_list)
    XRecyclerView rv_lottery_list;

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    @BindView(R.id.ivToTop)
    ImageView ivToTop;

    @BindView(R.id.fl_lottery_user)
    FrameLayout fl_lottery_user;

    /**
     * Built on presenter.getLotteryItems(), so the presenter's list is the adapter's data and
     * notifyDataChanged only has to redraw.
     */
    public LotteryMultiTypeAdapter adapter;
    public LotteryMarqueeView lotteryUserView;

    /**
     * 头布局用来显示上方的banner图像
     */
    public SimpleDraweeView lotteryIcon;
    public LinearLayout llLotteryEmpty;


    /**
     * 设置RecyclerView
     */
    private void initRecyclerView() {
        // Two columns; the span lookup below decides whether an item fills one column or both.
        GridLayoutManager customLayoutManager = new GridLayoutManager(this, 2);
        rv_lottery_list.setLayoutManager(customLayoutManager);
        rv_lottery_list.setRefreshProgressStyle(22);
        rv_lottery_list.setLoadingMoreProgressStyle(7);
        // The header is added before the adapter is set. That also fills lotteryIcon and
        // llLotteryEmpty, which later methods use without null checks.
        rv_lottery_list.addHeaderView(createHeaderView());

        rv_lottery_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                // When the loaded count equals the presenter's limit, the footer switches to "no
                // more" and no request is sent. Otherwise the next page is loaded.
                if (presenter.getLimit() == presenter.getLotteryItems().size()) {
                    rv_lottery_list.setNoMore(true);
                    return;
                }
                presenter.load();
            }
        });
        rv_lottery_list.addOnScrollListener(new ScrollTopListener(ivToTop, this));

        adapter = new LotteryMultiTypeAdapter(this, presenter.getLotteryItems());
        rv_lottery_list.setAdapter(adapter);
        customLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // View types 0 and 4 take one column, all others the full row.
            @Override
            public int getSpanSize(int position) {
                // Example: an item of type 0 at position 3 gets span 1, so two of them share a
                // row. A type-2 item gets span 2 and fills the row.
                int itemViewType = adapter.getItemViewTypeAt(position, 2);
                Logger.d(TAG, "当前position=" + position + ",itemViewType=" + itemViewType);
                return itemViewType == 0 || itemViewType == 4 ? 1 : 2;
            }
        });
    }

    /**
     * 创建头布局
     */
    private View createHeaderView() {
        // The header is inflated with a null parent, so the root's layout params from the XML are
        // not applied.
        View view_head = LayoutInflater.from(this).inflate(R.layout.item_lottery_head, null, false);
        lotteryIcon = view_head.findViewById(R.id.iv_lottery_icon);
        llLotteryEmpty = view_head.findViewById(R.id.ll_lottery_empty);
        return view_head;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_channel;
    }

    @Override
    public void initData() {
        super.initData();

        AnalyticsUtils.trackEvent(this, "300");
        // The loading overlay stays up until hide, showEmptyView or showDataView calls
        // showContent, or until showError replaces it.
        el_lottery.showLoading(R.string.listview_loading, R.drawable.progressbar, false);

        // The banner URL is set before the first refresh, so it loads while the list request runs.
        lotteryIcon.setImageURI(ServerUrls.getGroupLotteryBannerUrl());
        presenter.refresh();
    }

    @Override
    public void initViews() {
        super.initViews();
        tvCommonTitle.setText(getString(R.string.tv_lottery17));
        initRecyclerView();
    }

    @Override
    public LotteryListPresenter createPresenter() {
        return new LotteryListPresenter(this, this);
    }

    @Override
    public void notifyDataChanged() {
        // Presenter callbacks can arrive after the activity has started finishing, so each UI
        // update returns early in that case.
        if (isFinishing()) return;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh(boolean refreshSuccess) {
        // The flag chooses which indicator to stop: true ends the pull-to-refresh, false ends the
        // load-more footer.
        if (refreshSuccess) {
            rv_lottery_list.refreshComplete();
        } else {
            rv_lottery_list.loadMoreComplete();
        }
    }

    @Override
    public void showNoMoreData(boolean refreshing) {
        // The argument is ignored. Every call marks the list as having no more data.
        rv_lottery_list.setNoMore(true);
    }

    @Override
    public void showEmptyView() {
        if (isFinishing()) return;
        el_lottery.showContent();
        // An empty result hides the banner and shows the empty block inside the header, while the
        // list itself stays shown.
        lotteryIcon.setVisibility(View.GONE);
        llLotteryEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDataView() {
        if (isFinishing()) return;
        el_lottery.showContent();
        lotteryIcon.setVisibility(View.VISIBLE);
        llLotteryEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        if (isFinishing()) return;
        if ("-1".equals(errorCode)) {     // no wifi
            el_lottery.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    // Retry puts the loading overlay back and starts a fresh refresh, the same way
                    // initData begins.
                    el_lottery.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                    presenter.refresh();
                }
            });
        } else {
            // Any other code only shows a toast, and the overlay is left as it was.
            ToastUtil.showShortToast(errorMessage);
        }
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    public void btnGoLotteryChannel(View view) {
    }

    public void btnGoMyLottery(View view) {
        // Users who are not logged in are sent to login instead of the lottery order list.
        if (!AppConfigStore.getInstance(this).isLoggedIn()) {
            Navigator.requireLogin(this);
        } else {
            Navigator.openLotteryOrderList(this);
        }
    }

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View view) {
        // Scrolls back to position 0 of the presenter's item list.
        UiTools.smoothScrollTo(rv_lottery_list, presenter.getLotteryItems(), 0);
    }

    @Override
    public void hide() {
        if (isFinishing()) return;
        el_lottery.showContent();
    }

    @Override
    public void showUserList(List<LotteryUserBean> users) {
        if (isFinishing()) return;
        // The marquee is created once and reused, so later calls only replace its users.
        if (lotteryUserView == null) {
            lotteryUserView = new LotteryMarqueeView(this, fl_lottery_user);
        }
        lotteryUserView.setUsers(users);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is in place when the base class's onCreate runs.
        setSwipeBackEnable(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lotteryUserView != null) {
            lotteryUserView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lotteryUserView != null) {
            lotteryUserView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The marquee is released before the base teardown runs.
        if (lotteryUserView != null) {
            lotteryUserView.release();
        }
        super.onDestroy();
    }
}
