/*
 * Lists goods fetched by GoodsListPresenter, with the intent's couponId passed in as the
 * presenter's keyword. The screen gives itself to the presenter in createPresenter and implements
 * the CommentView callbacks that switch between the loading, content, empty and error states and
 * end the refresh or load-more spinners. The adapter and the item click handler both read
 * presenter.getGoodsList() directly, so that list is shared state between presenter and screen.
 * Pull-to-refresh and load-more both call into the presenter.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.ui.base.app.BaseMvpActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.home.adapter.LikeRecommendAdapter;
import app.divider.DividerItemDecoration;
import app.presenter.GoodsListPresenter;
import app.recycler.base.BaseRecyclerAdapter;
import app.util2.Navigator;
import app.util2.ScrollTopListener;
import app.util2.ToastUtil;

import contract.CommentView;

import log.Logger;

public class GoodsUsableListActivity extends BaseMvpActivity<GoodsListPresenter> implements BaseRecyclerAdapter.ItemClickListener, CommentView {
    public static final String TAG = "GoodsUsableListActivity";

    @BindView(R.id.elGoodsListContains)
    EmptyLayout elGoodsListContains;
    @BindView(R.id.xrvGoodsList)
    XRecyclerView xrvGoodsList;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.ivToTop)
    ImageView ivToTop;

    public LikeRecommendAdapter adapter;

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @OnClick(R.id.ivShareRight)
    public void btnIvShareRight(View view) {
        Navigator.openSearch(this);
    }

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View view) {
        // Smooth-scrolls to position 0 of the presenter's list.
        UiTools.smoothScrollTo(xrvGoodsList, presenter.getGoodsList(), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
        // The loading state stays until hide, showEmpty or showError replaces it.
        elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        if (getIntent() != null) {
            String couponId = getIntent().getStringExtra("couponId");
            // A missing extra passes null as the keyword. refresh runs even when there is no
            // intent.
            presenter.setKeyword(couponId);
        }
        presenter.refresh();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        tvCommonTitle.setText(getString(R.string.goods_usable_list));
        findViewById(R.id.ll_comment_right).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.ivShareRight)).setImageResource(R.mipmap.btn_search_nor);

        initRecyclerView();
        initAdapter();
    }

    @Override
    public void onNoMore(boolean error) {
        // The error flag is ignored, and paging is marked as finished either way.
        xrvGoodsList.setNoMore(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvGoodsList.setLayoutManager(layoutManager);
        xrvGoodsList.addItemDecoration(new DividerItemDecoration(this, 1));
        xrvGoodsList.setRefreshProgressStyle(22);
        xrvGoodsList.setLoadingMoreProgressStyle(7);
        xrvGoodsList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                Logger.debug(TAG, "加载更多");
                // When the loaded count equals the presenter's total, paging stops without a
                // request. For example, a total of 20 with 20 items loaded shows no more.
                if (presenter.getTotalCount() == presenter.getGoodsList().size()) {
                    xrvGoodsList.setNoMore(true);
                    return;
                }
                presenter.loadMore();
            }
        });
        xrvGoodsList.addOnScrollListener(new ScrollTopListener(ivToTop, this));
    }

    private void initAdapter() {
        adapter = new LikeRecommendAdapter(this, presenter.getGoodsList());
        adapter.setItemClickListener(this);
        xrvGoodsList.setAdapter(adapter);
    }

    @Override
    public void showEmpty() {
        // These isFinishing guards skip UI updates when a result arrives after the screen has
        // started closing.
        if (isFinishing()) {
            return;
        }
        // An empty result shows the empty state and a toast, then closes the screen.
        elGoodsListContains.showEmpty(R.string.tv_no_goods, R.mipmap.icon_img_null_nodata, true);
        ToastUtil.showShortToast(getString(R.string.tv_no_goods));
        finish();
    }

    @Override
    public void showError(String code, String message) {
        if (isFinishing()) {
            return;
        }
        // Code "-1" shows the network error page with a retry that shows loading and calls refresh
        // again. Any other code only shows a toast and leaves the current state on screen.
        if ("-1".equals(code)) {
            elGoodsListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                    presenter.refresh();
                }
            });
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        Logger.debug(TAG, "onItemLongClick" + position);
        return false;
    }

    @Override
    public void onItemClick2(View view, RecyclerView.ViewHolder vh, int position) {
        Logger.debug(TAG, "onItemClick" + position);
        // position is reduced by one before indexing the presenter's list. For example, position 1
        // reads index 0.
        final GoodsItem item = presenter.getGoodsList().get(position - 1);
        Navigator.openGoodsInfo(this, item.templateId, item.productId);
    }

    @Override
    public void finishLoading(boolean isRefresh) {
        Logger.debug(TAG, "执行到这里=" + isRefresh);
        // Ends whichever indicator matches the request that just finished: refresh or load-more.
        if (isRefresh) {
            xrvGoodsList.refreshComplete();
        } else {
            xrvGoodsList.loadMoreComplete();
        }
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hide() {
        if (isFinishing()) {
            return;
        }
        elGoodsListContains.showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableSwipeBack(true);//不启用滑动返回
        super.onCreate(savedInstanceState);
    }

    @Override
    public GoodsListPresenter createPresenter() {
        return new GoodsListPresenter(this, this);
    }
}
