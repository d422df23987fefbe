/*
 * Lists the comments for one lottery product with paging, and drives a bottom bar whose buttons
 * and prices depend on the product's status. The product arrives as a serializable intent extra.
 * Its bound product id goes to the CommentPresenter before the first refresh, and updateStatusView
 * then sets up the bar. The presenter owns the comment list that CommentAdapter shows, and it
 * calls back through CommentView to redraw, end loading, stop paging, or show empty and error
 * states. updatePriceView reads product without checking for null and is reached only through
 * updateStatusView, which returns early when product is null.
 */
package com.bj.developer.lexueying.ui.model.lottery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1LotteryGroup;
import com.bj.developer.lexueying.bean.response.V1LotteryProduct;
import com.bj.developer.lexueying.ui.base.app.BaseMvpActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.lottery.CommentPresenter;

import contract.CommentView;

import comment.CommentAdapter;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.ScrollTopListener;
import app.util2.StringUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;

public class LotteryCommentActivity extends BaseMvpActivity<CommentPresenter> implements CommentView {
    public static final String TAG = "LotteryCommentActivity";

    @BindView(R.id.elGoodsListContains)
    EmptyLayout elGoodsListContains;

    @BindView(R.id.xrvCommentList)
    XRecyclerView xrvCommentList;

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.ivToTop)
    ImageView ivToTop;

    @BindView(R.id.ll_lottery_spell)
    LinearLayout ll_lottery_spell;//拼团按钮评论页面
    @BindView(R.id.tv_lottery_status)
    TextView tv_lottery_status;

    @BindView(R.id.tv_lottery_price)
    TextView tv_lottery_price;//拼团按钮的价格
    @BindView(R.id.ll_lottery_product2)
    LinearLayout ll_lottery_product2;
    @BindView(R.id.tv_lottery_hint)
    TextView tv_lottery_hint;//抽奖提示
    @BindView(R.id.tv_lottery_price2)
    TextView tv_lottery_price2;//抽奖商品价格
    @BindView(R.id.tv_lottery_d_price2)
    TextView tv_lottery_d_price2;//快团商品价格
    @BindView(R.id.rl_lottery_start)
    RelativeLayout rl_lottery_start;//开团
    @BindView(R.id.ll_lottery_product)
    LinearLayout ll_lottery_product;

    public CommentAdapter commentAdapter;
    //抽奖活动bean类
    public V1LotteryGroup.Data group;
    //抽奖活动信息bean类
    public V1LotteryProduct.Data product;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_comment;
    }

    @Override
    public void initData() {
        super.initData();
        elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        // The extra may be missing. product is then null, the presenter gets a null id, and
        // updateStatusView leaves the bar as the layout defines it.
        if (getIntent() != null) {
            product = (V1LotteryProduct.Data) getIntent().getSerializableExtra("V1LotteryProduct");
            // The id is taken only when both product and bindInfo exist. For example, productId
            // 123 becomes "123".
            presenter.setProductId(product != null && product.bindInfo != null ? String.valueOf(product.bindInfo.productId) : null);
        }
        // The refresh starts before the status bar is set up. The two do not depend on each other.
        presenter.refresh();
        tvCommonTitle.setText(getString(R.string.lottery_comment));
        updateStatusView();
    }

    @Override
    public void initViews() {
        super.initViews();
        initListView();
        initAdapter();

    }

    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvCommentList.setLayoutManager(layoutManager);
        xrvCommentList.setRefreshProgressStyle(22);
        xrvCommentList.setLoadingMoreProgressStyle(7);
        xrvCommentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                // When the number of loaded comments equals the presenter's total, the footer
                // shows "no more" and no page is requested.
                if (presenter.getTotalNumber() == presenter.getCommentList().size()) {
                    xrvCommentList.setNoMore(true);
                    return;
                }
                presenter.loadNextPage();
            }
        });
        xrvCommentList.addOnScrollListener(new ScrollTopListener(ivToTop, this));
    }

    private void initAdapter() {
        // The adapter shares the presenter's comment list, so a change the presenter makes shows
        // up after notifyDataChanged.
        commentAdapter = new CommentAdapter(LotteryCommentActivity.this, presenter.getCommentList());
        xrvCommentList.setAdapter(commentAdapter);
    }

    @Override
    public void notifyDataChanged() {
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoading(boolean refreshSuccess) {
        if (refreshSuccess) {
            // After a refresh the adapter is reset before the refresh indicator is stopped. A
            // load-more only stops the footer.
            commentAdapter.reset();
            xrvCommentList.refreshComplete();
        } else {
            xrvCommentList.loadMoreComplete();
        }
    }

    @Override
    public void onNoMore(boolean noMoreData) {
        // The argument is ignored. Every call ends paging.
        xrvCommentList.setNoMore(true);
    }

    @Override
    public void showEmpty() {
        if (isFinishing()) return;
        elGoodsListContains.showEmpty(R.string.tv_comment2, R.mipmap.icon_img_null_goods, true);
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        if (isFinishing()) return;
        if ("-1".equals(errorCode)) {     // no wifi
            // Retry shows the loading overlay again and repeats the first refresh.
            elGoodsListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                    presenter.refresh();
                }
            });
        } else {
            // Any other error code only shows a toast and leaves the overlay as it is.
            ToastUtil.showShortToast(errorMessage);
        }
    }

    @Override
    public void hide() {
        if (isFinishing()) return;
        elGoodsListContains.showContent();
    }


    public void btnHotelBed(View view) {
        finish();
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View view) {
        UiTools.smoothScrollTo(xrvCommentList, presenter.getCommentList(), 0);
    }

    public void btnLotteryMore(View view) {
        Navigator.openLotteryChannelList(this);
    }

    public void btnLotterySpell(View view) {
        // Login is required before any group action. Without it the user is sent to login and
        // nothing else happens.
        if (!AppConfigStore.getInstance(this).isLoggedIn()) {
            Navigator.requireLogin(this);
            return;
        }
        // If product is null, the click does nothing.
        if (product != null) {
            if (product.status == 1) {     //开团按钮
                AnalyticsUtils.trackEvent(this, "302");
                // Opens the input dialog with the lottery's serial, phase, display price and name,
                // and passes the group field along.
                LotteryInputActivity.newInstance(product.actSn, product.phaseId, String.valueOf(product.showPrice), null, product.actName).showDialogForGroup(group, getFragmentManager(), "lotteryInput");
            } else {        //跳转普通拼团或单品
                // A bound product counts as usable when it has a nonzero id and
                // StringUtils.toFloat does not give -1 for its price. The same test appears in
                // updateStatusView and updatePriceView.
                if (product.bindInfo != null && product.bindInfo.productId != 0 && StringUtils.toFloat(product.bindInfo.showPrice) != -1) {
                    Navigator.openGoodsFrom(this, String.valueOf(product.bindInfo.productId), "1701000001");
                    AnalyticsUtils.trackActivityClick(this, "308", product.actSn, product.actName);
                } else {            //回到抽奖频道页
                    Navigator.openLotteryChannelList(this);
                }
            }
        }
    }


    public void btnProductDetail(View view) {
        // Without a bound product id there is no goods page to open, so the click is ignored.
        if (product == null || product.bindInfo == null || product.bindInfo.productId == 0) {
            return;
        }
        Navigator.openGoodsFrom(this, String.valueOf(product.bindInfo.productId), "1701000001");
        AnalyticsUtils.trackActivityClick(this, "308", product.actSn, product.actName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setSwipeBackEnable(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(this, this);
    }

    // 设置按钮和拼团页面状态
    public final void updateStatusView() {
        // A null product leaves every bar view in its layout state.
        if (product == null) return;

        // status: 1 open, 2 and 3 group buying, 4 ended
        switch (product.status) {
            case 1:       //开团
                ll_lottery_spell.setEnabled(true);
                updatePriceView(true);
                break;
            // Statuses 2 and 3 take the same path, passing open as false.
            case 2:
            case 3:       //普通拼团
                updatePriceView(false);
                break;
            // For an ended lottery with a usable bound product, the button stays enabled and shows
            // that product's price. Otherwise the button is disabled and a status text takes its
            // place. Any status outside 1 to 4 changes nothing.
            case 4:
                if (product.bindInfo != null && product.bindInfo.productId != 0
                        && StringUtils.toFloat(product.bindInfo.showPrice) != -1) {
                    ll_lottery_spell.setEnabled(true);
                    tv_lottery_status.setVisibility(View.GONE);
                    ll_lottery_product2.setVisibility(View.VISIBLE);
                    tv_lottery_hint.setText(getString(R.string.lottery_hint11));
                    String showPrice2 = getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(product.bindInfo.showPrice)));
                    tv_lottery_price2.setText(showPrice2);
                } else {
                    // 不显示拼团
                    ll_lottery_spell.setEnabled(false);
                    rl_lottery_start.setVisibility(View.GONE);
                    tv_lottery_status.setVisibility(View.VISIBLE);
                    tv_lottery_status.setText(getString(R.string.tv_lottery30));
                }
                break;
        }
    }

    public final void updatePriceView(boolean open) {
        // -1 marks "no price", whether bindInfo is missing or toFloat returns -1, so the single
        // check below covers both cases.
        float bindPrice = product.bindInfo != null ? StringUtils.toFloat(product.bindInfo.showPrice) : -1.0F;

        if (product.bindInfo == null || product.bindInfo.productId == 0
                || bindPrice == -1) {
            // 不显示拼团
            if (!open) {
                ll_lottery_spell.setEnabled(false);
                ll_lottery_spell.setBackgroundColor(getResources().getColor(R.color.c_F0F0F0));
                rl_lottery_start.setVisibility(View.GONE);
                tv_lottery_status.setVisibility(View.VISIBLE);
                tv_lottery_status.setText(getString(R.string.tv_lottery31));
                tv_lottery_status.setTextColor(getResources().getColor(R.color.c_B2B2B2));
            }
        } else {
            // 显示拼团
            String showPrice2 = getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(bindPrice)));
            ll_lottery_product2.setVisibility(View.VISIBLE);

            // In the open state, the bound product's formatted price goes on the group button, and
            // the lottery's own showPrice goes, unformatted, on tv_lottery_price2.
            if (open) {     // 团未开，显示开团
                ll_lottery_product.setVisibility(View.VISIBLE);
                tv_lottery_price.setText(showPrice2);
                tv_lottery_hint.setText(getString(R.string.lottery_hint8));
                tv_lottery_price2.setText(String.valueOf(product.showPrice));
            } else {        // 团已开，显示拼团
                // In the started state, the status text is hidden and the formatted bound price
                // goes on tv_lottery_price2.
                ll_lottery_spell.setEnabled(true);
                ll_lottery_product.setVisibility(View.GONE);
                tv_lottery_status.setVisibility(View.GONE);
                tv_lottery_hint.setText(getString(R.string.lottery_hint7));
                tv_lottery_price2.setText(showPrice2);
            }
        }
    }
}
