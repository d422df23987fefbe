/*
 * Shows a paged list of comments for one goods item, backed by a CommentPresenter that owns the
 * comment list, its total count and its paging. initData reads the goods id, template id and
 * sell-out flag from the launching intent, sets up the bottom bar and the title, and asks the
 * presenter to refresh. onDataReady builds the recycler view and an adapter over the presenter's
 * list. The presenter reports back through the CommentView callbacks, which end the refresh or
 * load-more animation, redraw the adapter, and switch the EmptyLayout between loading, empty,
 * error and content. Pull-to-refresh and load-more go to the presenter, and load-more stops once
 * the list holds the total count.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.BaseMvpActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.comment.CommentPresenter;
import app.util2.ScrollTopListener;
import app.util2.ToastUtil;

import contract.CommentView;

import comment.CommentAdapter;

/**
 * 评价
 */
public class CommentActivity extends BaseMvpActivity<CommentPresenter> implements CommentView {
    public static final String TAG = CommentActivity.class.getSimpleName();

    /**
     * Created in initAdapter during onDataReady; finishLoading and notifyDataChanged dereference
     * it, so they depend on onDataReady having run first.
     */
    public CommentAdapter commentAdapter;

    @BindView(R.id.ll_hotel_room_type)
    LinearLayout ll_hotel_room_type;


    @BindView(R.id.tv_comment_hotel_bed)
    TextView tv_comment_hotel_bed;

    @BindView(R.id.elGoodsListContains)
    EmptyLayout elGoodsListContains;
    @BindView(R.id.xrvCommentList)
    XRecyclerView xrvCommentList;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.ivToTop)
    ImageView ivToTop;

    /**
     * Passed to setResult as the result code by btnHotelBed, so the launching screen can check for
     * this value when it gets the result.
     */
    public static final int REQUEST_CODE = 12324;

    /**
     * Read from the intent extra "isSellOut", which defaults to false; when true, the bed button
     * shows the sold-out text and is disabled.
     */
    public boolean sellOut;

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View view) {
        // Scrolls the list back to its first item, passing the presenter's comment list and target
        // index 0.
        UiTools.smoothScrollTo(xrvCommentList, presenter.getComments(), 0);
    }

    /**
     * Sends back REQUEST_CODE without a data Intent and closes the screen.
     */
    public void btnHotelBed(View view) {
        setResult(REQUEST_CODE);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(this, this);
    }

    @Override
    public void initData() {
        super.initData();
        // Loading is shown before any request, so the EmptyLayout covers the list until hide,
        // showEmpty or showError replaces it.
        elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
        // Without an intent, these defaults stay in place and setTargetId is not called.
        String goodsId = "";
        int templateId = 0;
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra("goods_id");
            templateId = getIntent().getIntExtra("template_id", 0);
            sellOut = getIntent().getBooleanExtra("isSellOut", false);
            presenter.setTargetId(goodsId);
        }

        // Sold-out wins: with templateId 2 and sellOut true, the bed button turns into a disabled
        // sold-out label, and the room-type row keeps whatever visibility the layout gives it.
        if (sellOut) {
            tv_comment_hotel_bed.setText(getString(R.string.sellout));
            tv_comment_hotel_bed.setEnabled(false);
        } else {
            // Only template 2, when not sold out, shows the room-type row and hides the bed
            // button; other templates keep the layout's defaults.
            if (2 == templateId) {
                ll_hotel_room_type.setVisibility(View.VISIBLE);
                tv_comment_hotel_bed.setVisibility(View.GONE);
            }
        }
        // Runs after setTargetId, so the first request can use the goods id read above.
        presenter.refresh();


        // The title does not depend on sellOut: template 2 gets tv_comment, and every other value,
        // including the default 0, gets tv_comment5.
        if (2 == templateId) {
            tvCommonTitle.setText(getString(R.string.tv_comment));
        } else {
            tvCommonTitle.setText(getString(R.string.tv_comment5));
        }

    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // The layout manager and listeners are set before the adapter is attached.
        initRecyclerView();
        initAdapter();


    }

    private void initAdapter() {
        //适配器
        commentAdapter = new CommentAdapter(this, presenter.getComments());
        xrvCommentList.setAdapter(commentAdapter);
    }

    private void initRecyclerView() {

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvCommentList.setLayoutManager(layoutManager);

        //设置刷新样式
        xrvCommentList.setRefreshProgressStyle(22);
        xrvCommentList.setLoadingMoreProgressStyle(7);

        //设置刷新动作监听器
        xrvCommentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                // Example: with a total of 25 and 25 loaded, the footer is marked as having no
                // more items and no request is sent; with 20 loaded, loadMore fetches the next
                // page.
                if (presenter.getTotalCount() == presenter.getComments().size()) {
                    xrvCommentList.setNoMore(true);
                    return;
                }
                presenter.loadMore();
            }
        });


        // Gives the scroll-to-top button to ScrollTopListener, which then receives every scroll of
        // the list.
        xrvCommentList.addOnScrollListener(new ScrollTopListener(ivToTop, this));
    }

    @Override
    public void finishLoading(boolean isRefresh) {
        // A refresh resets the adapter before ending the header animation, while load-more only
        // ends the footer animation.
        if (isRefresh) {
            commentAdapter.reset();
            xrvCommentList.refreshComplete();
        } else {
            xrvCommentList.loadMoreComplete();
        }
    }

    @Override
    public void notifyDataChanged() {
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMore(boolean isCurrent) {
        // isCurrent is ignored; any call marks the list as having no more pages.
        xrvCommentList.setNoMore(true);
    }

    @Override
    public void showEmpty() {
        // Skips view updates while the activity is closing.
        if (isFinishing()) {
            return;
        }
        elGoodsListContains.showEmpty(R.string.tv_comment2, R.mipmap.icon_img_null_goods, true);
    }

    @Override
    public void showError(String errorCode, String msg) {
        if (isFinishing()) {
            return;
        }
        // Error code "-1" shows a retry screen that returns to loading and refreshes. Any other
        // code only shows a toast and leaves the EmptyLayout in its current state, for example
        // still loading.
        if ("-1".equals(errorCode)) {
            elGoodsListContains.showError(R.string.no_wifi, R.mipmap.img_null_wifi, true, new EmptyLayout.OnRetryListener() {
                @Override
                public void onRetry() {
                    elGoodsListContains.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
                    presenter.refresh();
                }
            });
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void hide() {
        if (isFinishing()) {
            return;
        }
        elGoodsListContains.showContent();
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the setting is in place before the base class's
        // creation steps run.
        disableSwipeBack(true);
        super.onCreate(savedInstanceState);
    }
}
