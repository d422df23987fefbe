/*
 * Shows the detail page for one lottery item: an image banner with a page counter, the title and
 * prices, a draw countdown, rules and detail HTML in web views, a winners list, product comments
 * and a lucky-user marquee. The product arrives through setData, which may run before the views
 * are bound; it then only stores the product, and initData replays it later. Once bound, setData
 * fills the views, passes the product to the presenter and uses the status to choose what to load.
 * The presenter answers through showLuckyUsers, showComments, showWinners and hideWinners.
 * onDestroy releases the web views, the marquee and the banner.
 */
package com.bj.developer.lexueying.ui.model.lottery.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.bj.developer.lexueying.bean.response.V1Comment;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1LotteryProduct;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.FrescoItemImageLoader;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.loading.PullableScrollView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import app.lottery.LotteryPresenter;
import app.ui.adapter.LotteryWinningAdapter;
import app.ui.flipper.LotteryMarqueeView;
import app.util2.AnalyticsUtils;
import app.util2.DateUtil;
import app.util2.DeviceUtils;
import util.FormatUtils;
import app.util2.Navigator;
import app.util2.StringUtils;

import com.youth.banner.listener.OnBannerListener;

import base.BaseFragment2;

import comment.CommentAdapter;

import log.Logger;
import common.PrefsHelper;

import contract.LotteryDetailView;

/**
 * 抽奖详情
 */

public class LotteryDetailFragment extends BaseFragment2<LotteryPresenter> implements LotteryDetailView, View.OnClickListener {
    /**
     * Outer scroll container; setupViews gives it the listener that toggles ivToTop, and setData
     * treats it being null as a sign that the views are not bound yet.
     */
    @BindView(R.id.sv_lottery)
    PullableScrollView sv_lottery;

    @BindView(R.id.bn_lottery_banner)
    Banner bn_lottery_banner;
    /**
     * Shows the current and total page as "index/count"; it is hidden when there is at most one
     * image.
     */
    @BindView(R.id.tv_lottery_banner_count)
    TextView tv_lottery_banner_count;

    @BindView(R.id.tv_lottery_title)
    TextView tv_lottery_title;
    @BindView(R.id.tv_lottery_price)
    TextView tv_lottery_price;
    @BindView(R.id.tv_lottery_price_up)
    TextView tv_lottery_price_up;
    /**
     * Crossed-out price, set only when crossPrice parses above zero.
     */
    @BindView(R.id.tv_lottery_form_price)
    TextView tv_lottery_form_price;

    //开奖倒计时
    @BindView(R.id.ll_lottery_time)
    LinearLayout ll_lottery_time;
    /**
     * Filled by bindCountdown from the first four colon-separated parts of the formatted draw
     * time, in order.
     */
    @BindView(R.id.tv_lottery_monthly)
    TextView tv_lottery_monthly;
    @BindView(R.id.tv_lottery_day)
    TextView tv_lottery_day;
    @BindView(R.id.tv_lottery_hour)
    TextView tv_lottery_hour;
    @BindView(R.id.tv_lottery_minute)
    TextView tv_lottery_minute;
    /**
     * Shown instead of the countdown when the status is 2 or 3.
     */
    @BindView(R.id.tv_lottery_winning)
    TextView tv_lottery_winning;

    //抽奖规则
    @BindView(R.id.ll_lottery_rule)
    LinearLayout ll_lottery_rule;
    @BindView(R.id.wv_lottery_rule)
    WebView wv_lottery_rule;

    @BindView(R.id.ll_lottery_detail)
    LinearLayout ll_lottery_detail;
    @BindView(R.id.wv_lottery_detail)
    WebView wv_lottery_detail;

    //回到顶部
    @BindView(R.id.ivToTop)
    ImageView ivToTop;

    /**
     * Container that LotteryMarqueeView is built into on the first showLuckyUsers call.
     */
    @BindView(R.id.fl_lottery_user)
    FrameLayout fl_lottery_user;

    @BindView(R.id.ll_lottery_winning)
    LinearLayout ll_lottery_winning;
    /**
     * Shown when showWinners gets showMore, hidden by hideWinners; a click asks the presenter to
     * refreshVisibleUsers.
     */
    @BindView(R.id.ll_lottery_all)
    LinearLayout ll_lottery_all;
    @BindView(R.id.rv_lottery_winning)
    RecyclerView rv_lottery_winning;
    /**
     * Created with the first winners list that showWinners receives; later calls only call
     * notifyDataSetChanged on it.
     */
    public LotteryWinningAdapter winningAdapter;//中奖名单

    @BindView(R.id.ll_product_comment)
    LinearLayout ll_product_comment;
    @BindView(R.id.tv_product_comment_num)
    TextView tv_product_comment_num;

    @BindView(R.id.xrv_product_comment)
    RecyclerView xrv_product_comment;
    /**
     * Becomes visible, and gets this fragment as its click listener, only when showComments is
     * told there are more comments.
     */
    @BindView(R.id.tv_product_comment_more)
    TextView tv_product_comment_more;

    //幸运用户滚动提示
    public LotteryMarqueeView luckyUserView;

    /**
     * Read from the "goods_id" argument that newInstance stores.
     */
    public String goodsId;//商品id
    /**
     * Last product passed to setData, kept even when the views were not ready, so initData can
     * bind it again.
     */
    public V1LotteryProduct.Data product;
    /**
     * Source list for both the banner and the full-screen image viewer; bindProductData clears and
     * refills it, and it is the same list passed to setupBanner.
     */
    public ArrayList<String> images = new ArrayList<>();

    public final static String TAG = "LotteryDetailFragment";

    /**
     * Does nothing for a null or empty list. The page listener is added only when there are two or
     * more images.
     */
    private void setupBanner(List<String> list) {
        if (list != null && !list.isEmpty()) {
            bn_lottery_banner.setBannerStyle(0);
            bn_lottery_banner.setImageLoader(new FrescoItemImageLoader());
            bn_lottery_banner.setImages(list);
            bn_lottery_banner.isAutoPlay(true);//是否自动播放
            bn_lottery_banner.setDelayTime(3000);//轮播间隔
            bn_lottery_banner.setIndicatorGravity(6);
            bn_lottery_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click position indexes the same images list that the banner shows, so
                    // the viewer opens at the tapped picture.
                    if (images != null && images.size() > 0) {
                        Navigator.openImageViewer(getActivity(), images, position);
                    }
                }
            });
            bn_lottery_banner.start();
            if (list.size() <= 1) {
                tv_lottery_banner_count.setVisibility(View.GONE);
            } else {
                tv_lottery_banner_count.setVisibility(View.VISIBLE);
                // Starts the counter at the first page; with 5 images it is built from "1" and
                // "5".
                tv_lottery_banner_count.setText(getString(R.string.tv_banner_count, String.valueOf(1), String.valueOf(list.size())));
                bn_lottery_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page callbacks can still arrive after the activity is finishing or the
                        // fragment is detached, and getString needs an attached fragment. For
                        // position 2 of 5 the counter is built from "3" and "5".
                        if (isActivityFinished(activity)) {
                            return;
                        }
                        if (images != null && images.size() > 0) {
                            if (isAdded()) {
                                tv_lottery_banner_count.setText(getString(R.string.tv_banner_count, String.valueOf(position + 1), String.valueOf(images.size())));
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    /**
     * Installs the winners layout manager and the scroll listener.
     */
    private void setupViews() {
        rv_lottery_winning.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is turned off so the list moves with the outer scroll view instead of
        // scrolling by itself.
        rv_lottery_winning.setNestedScrollingEnabled(false);
        sv_lottery.setScrollListener(new PullableScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                Logger.i(TAG, "ScrollListener lt..." + l + "," + t);
                //滚动超过三屏高度时显示回到顶部按钮
                if (t > (DeviceUtils.getScreenHeight(getActivity()) * 3)) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化fragment方法
     *
     * @param goodsId 商品id
     * @return 构建好的fragment
     */
    public static LotteryDetailFragment newInstance(String goodsId) {
        // The id goes under "goods_id", the key initData reads back.
        LotteryDetailFragment f = new LotteryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public LotteryPresenter createPresenter() {
        return new LotteryPresenter(getActivity(), this);
    }

    public void setData(V1LotteryProduct.Data product) {
        this.product = product;
        Logger.d(TAG, "数据=数据查询完毕");
        // The early return leaves the product stored for initData to replay once the views exist.
        if (sv_lottery == null || !isAdded()) {
            Logger.d(TAG, "数据=界面还没有渲染完毕");
            return;
        }
        if (product != null) {
            this.product = product;
            bindProductData(product);
            // Without a presenter the views are filled, but no comments, users or countdown are
            // loaded.
            if (presenter == null) {
                return;
            }
            presenter.setProduct(this.product);
            // Comments are requested only when bindInfo is present and its productId is not 0.
            if (this.product.bindInfo != null && this.product.bindInfo.productId != 0) {
                presenter.loadComments(String.valueOf(this.product.bindInfo.productId));
            }
            int status = this.product.status;
            // Status 1 loads users and starts the countdown, 2 and 3 swap the countdown for the
            // winning text, 4 only shows the countdown, and any other value changes nothing more.
            switch (status) {
                case 1:
                    presenter.loadUsers();
                    bindCountdown(this.product.drawTime);
                    break;
                case 2:
                case 3:
                    ll_lottery_time.setVisibility(View.GONE);
                    tv_lottery_winning.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    bindCountdown(this.product.drawTime);
                    break;
            }

        }
    }

    /**
     * Fills the banner, title, prices and HTML sections. A null images array leaves the banner and
     * the images list as they were.
     */
    public final void bindProductData(V1LotteryProduct.Data product) {
        String[] images_array = product.images;
        if (images_array != null) {
            images.clear();
            for (int i = 0; i < images_array.length; i++) {
                images.add(images_array[i]);
            }

            setupBanner(images);
        }

        tv_lottery_title.setText(StringUtils.nullToEmpty(product.actName));
        float showPrice = StringUtils.parseFloat(product.showPrice);
        // A price of zero or less leaves the view's existing text in place.
        if (showPrice > 0) {
            tv_lottery_price.setText(FormatUtils.formatPrice(String.valueOf(showPrice)));
        }
        //显示划线费用
        float formPriceF = StringUtils.parseFloat(product.crossPrice);
        if (formPriceF > 0) {
            String formPrice = getString(R.string.tv_coupon_price2, FormatUtils.formatPrice(String.valueOf(formPriceF)));
            Spannable spannable = new SpannableString(formPrice);
            // The strike spans the whole string, from index 0 to its length, including the
            // currency text added by tv_coupon_price2.
            spannable.setSpan(new StrikethroughSpan(), 0, formPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_lottery_form_price.setText(spannable);
        }

        //商品规则
        if (TextUtils.isEmpty(product.rules)) {
            ll_lottery_rule.setVisibility(View.GONE);
        } else {
            ll_lottery_rule.setVisibility(View.VISIBLE);
            UiTools.loadHtmlContent(activity, wv_lottery_rule, product.rules);
        }

        //商品详情
        if (TextUtils.isEmpty(product.detail)) {
            ll_lottery_detail.setVisibility(View.GONE);
        } else {
            ll_lottery_detail.setVisibility(View.VISIBLE);
            UiTools.loadHtmlContent(activity, wv_lottery_detail, product.detail);
        }
    }

    /**
     * Parses drawTime to seconds, formats it with formatTimestampMdHms and splits on ':'. A string
     * with three colons gives four parts for month, day, hour and minute. With fewer parts the
     * remaining views keep their old text, and parts beyond the fourth are ignored.
     */
    public final void bindCountdown(String drawTime) {
        String cd = DateUtil.formatTimestampMdHms(DateUtil.parseDateTimeToSeconds(drawTime));
        String[] countdown = cd.split(":");
        for (int i = 0; i < countdown.length; i++) {
            if (i == 0) {
                tv_lottery_monthly.setText(countdown[0]);
            }
            if (i == 1) {
                tv_lottery_day.setText(countdown[1]);
            }
            if (i == 2) {
                tv_lottery_hour.setText(countdown[2]);
            }
            if (i == 3) {
                tv_lottery_minute.setText(countdown[3]);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lottery_detail;
    }

    @Override
    public void initData() {
        // Runs on every initData; without arguments, goodsId stays as it was.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsId = bundle.getString("goods_id");
        }
        Logger.d(TAG, "数据=执行init sv_lottery");
        // Replays a product that setData received before the views were bound.
        if (product != null) {
            Logger.d(TAG, "数据=setData方法执行，数据不为空");
            setData(product);
        }
        // Runs after the replay, so the scroll listener and the winners layout manager are set up
        // after the product data has been bound.
        setupViews();
    }

    @Override
    public void showLuckyUsers(List<LotteryUserBean> allLucky) {
        if (isActivityFinished(activity)) {
            return;
        }
        // The marquee is built only once and reused, so later calls just replace its users.
        if (luckyUserView == null) {
            luckyUserView = new LotteryMarqueeView(activity, fl_lottery_user);
        }
        luckyUserView.setUsers(allLucky);
    }

    @Override
    public void showComments(List<V1Comment.CommentBean> commentBeans, boolean showMore) {
        if (isActivityFinished(activity)) {
            return;
        }
        // When showMore is false the link is not hidden here; it keeps its current visibility.
        if (showMore) {
            tv_product_comment_more.setVisibility(View.VISIBLE);
            tv_product_comment_more.setOnClickListener(this);
        }
        ll_product_comment.setVisibility(View.VISIBLE);
        // Each call makes a new layout manager and a new adapter with the given list, replacing
        // the previous one.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv_product_comment.setNestedScrollingEnabled(false);
        xrv_product_comment.setLayoutManager(mLinearLayoutManager);
        CommentAdapter commentAdapter = new CommentAdapter(activity, commentBeans);
        xrv_product_comment.setAdapter(commentAdapter);
    }

    @Override
    public void showWinners(List<LotteryUserBean> winners, boolean showMore) {
        if (isActivityFinished(activity)) {
            return;
        }
        ll_lottery_winning.setVisibility(View.VISIBLE);//显示中奖列表
        ll_lottery_time.setVisibility(View.GONE);//隐藏倒计时
        if (showMore) {
            ll_lottery_all.setVisibility(View.VISIBLE);
        }
        // The winners list only becomes the adapter's data on the first call.
        if (winningAdapter == null) {
            winningAdapter = new LotteryWinningAdapter(activity, winners);
            rv_lottery_winning.setAdapter(winningAdapter);
        } else {
            winningAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideWinners() {
        if (isActivityFinished(activity)) {
            return;
        }
        // Keeps the winners section visible and only removes the "all" button.
        ll_lottery_all.setVisibility(View.GONE);
        if (winningAdapter != null) {
            winningAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProductList(List<V1LotteryList.LotteryBean> lotteryList) {
        if (isActivityFinished(activity)) {
            return;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the comment "more" link is routed here; it is registered in showComments.
        switch (view.getId()) {
            case R.id.tv_product_comment_more:
                if (product != null) {
                    Navigator.openLotteryComment(activity, product);
                }
                break;
        }

    }

    /**
     * Web views and the marquee are cleared before super.onDestroy. The banner is released after
     * it, and only when the field is still set.
     */
    @Override
    public void onDestroy() {
        Logger.i(TAG, "创建2onDestroy");
        if (wv_lottery_rule != null) {
            StringUtils.clearWebView(wv_lottery_rule);
        }
        if (wv_lottery_detail != null) {
            StringUtils.clearWebView(wv_lottery_detail);
        }
        if (luckyUserView != null) {
            luckyUserView.release();
        }
        super.onDestroy();
        if (bn_lottery_banner != null) {
            bn_lottery_banner.releaseBanner();
        }
    }

    @OnClick(R.id.tv_lottery_more)
    public void btnLotteryMore(View view) {
        Navigator.openLotteryChannelList(activity);
    }

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View view) {
        AnalyticsUtils.trackEvent(activity, "63");
        // Scrolls the outer scroll view back to the top, which hides this button again through the
        // scroll listener.
        sv_lottery.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.ll_lottery_all)
    public void btnLotteryAll(View view) {
        presenter.refreshVisibleUsers();
    }

    /**
     * Shows the end-reminder dialog at most once every 24 hours, using a millisecond timestamp
     * stored under "key_lottery_hint". The timestamp is written before the dialog is shown, so the
     * wait starts even if the dialog is closed right away.
     */
    public final void showHintDialog() {
        //显示结束提醒dialog
        String lotteryHintTime = PrefsHelper.getInstance(activity).getString("key_lottery_hint");
        if (!TextUtils.isEmpty(lotteryHintTime)) {
            if (!DateUtil.isOlderThan24Hours(StringUtils.parseLongOrZero(lotteryHintTime))) {
                return;
            }
        }
        PrefsHelper.getInstance(activity).putString("key_lottery_hint", String.valueOf(System.currentTimeMillis()));
        // Cancel does nothing; confirm opens the lottery channel list.
        DialogTextViewFragment endHint = DialogTextViewFragment.createWithLeftColor(
                getString(R.string.tv_lottery33),
                getString(R.string.tv_lottery35),
                getResources().getColor(R.color.c_FF7186),
                getString(R.string.tv_lottery34),
                getResources().getColor(R.color.c_888888), new OnDialogFragmentClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onConfirmClick() {
                        Navigator.openLotteryChannelList(activity);
                    }
                });
        // Uses the activity's platform fragment manager, not a support fragment manager.
        endHint.show(activity.getFragmentManager(), "showEndHint");
    }
}
