/*
 * Shows the result of claiming a coupon in a header card above a paged list of goods tied to that
 * coupon. initData reads the coupon id from the intent, shows the loading state and starts two
 * independent requests: loadGoodsList for the goods pages and loadCouponDetail for the claim
 * result. onDataReady styles the title bar and builds the recycler view, whose header supplies the
 * text and layout fields that the claim callbacks write into. The claim outcome decides the header
 * texts and images: success, one of two recognised error codes, or a default error. couponData
 * then decides where the header's use button navigates.
 */
package com.bj.developer.lexueying.ui.model.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1CouponResult;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.home.adapter.LikeRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.NotchUtils;
import app.util2.ScrollTopListener;

public class CouponGet2Activity extends AppBaseSlideFragmentActivity implements View.OnClickListener {
    @BindView(R.id.v_common_line)
    View v_common_line;
    @BindView(R.id.iv_comment_back)
    ImageView iv_comment_back;
    @BindView(R.id.el_coupon)
    EmptyLayout el_coupon;
    @BindView(R.id.rv_coupon_list)
    XRecyclerView rv_coupon_list;


    @BindView(R.id.rlTopCommonTitle)
    RelativeLayout rlTopCommonTitle;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    /**
     * Same list instance handed to the adapter in initRecyclerView, so loadGoodsList changes it in
     * place and then calls notifyDataSetChanged in onCompleted.
     */
    public List<GoodsItem> goodsList = new ArrayList<>();
    public LikeRecommendAdapter adapter;
    /**
     * Server-reported total of goods, taken from pageInfo.totalNumber; onLoadMore compares it with
     * goodsList.size() to decide whether any page is left.
     */
    public int totalCount;
    /**
     * Next page number to request, starting at 1 with 10 items per page; it only advances when a
     * response holds at least one item, so an empty or failed response repeats the same page on
     * the next load.
     */
    public int page = 1;
    public boolean isRefreshing = false;  //是否是刷新操作，用来区分下一页

    // 头部视图
    public TextView priceText;
    public TextView descText;
    public TextView dateText;
    public TextView shareText;
    public TextView useText;
    public ImageView couponBgView;
    public LinearLayout statusLayout;
    public TextView recommendTitleText;
    public LinearLayout errorLayout;
    public TextView errorText;
    public TextView statusText;
    public LinearLayout priceLayout;
    public TextView errorText2;


    /**
     * Inflated with a null parent, so the layout's root params are dropped and explicit
     * match-parent width with wrap-content height is set instead. Every header field below is
     * assigned here, so they stay null until initRecyclerView calls this method.
     */
    private View createHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_coupon_get_head, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        priceText = (TextView) view.findViewById(R.id.tv_coupon_price);
        descText = (TextView) view.findViewById(R.id.tv_coupon_desc);
        dateText = (TextView) view.findViewById(R.id.tv_coupon_date);
        shareText = (TextView) view.findViewById(R.id.tv_coupon_share);
        useText = (TextView) view.findViewById(R.id.tv_coupon_use);
        couponBgView = (ImageView) view.findViewById(R.id.iv_coupon_bg);
        statusLayout = (LinearLayout) view.findViewById(R.id.ll_coupon_status);
        errorLayout = (LinearLayout) view.findViewById(R.id.ll_coupon_error);
        errorText = (TextView) view.findViewById(R.id.tv_coupon_error);
        errorText2 = view.findViewById(R.id.tv_coupon_error2);
        statusText = (TextView) view.findViewById(R.id.tv_coupon_status);
        priceLayout = (LinearLayout) view.findViewById(R.id.ll_coupon_price);
        recommendTitleText = (TextView) view.findViewById(R.id.tv_recommend_title);
        recommendTitleText.setText(getString(R.string.tv_coupon_hint18));

        // The activity itself handles the use button; onClick matches it by its view id.
        useText.setOnClickListener(this);

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_get2;
    }

    @Override
    public void initData() {
        super.initData();
        // The loading overlay stays until a loadCouponDetail callback calls showContent; the goods
        // request does not clear it.
        if (getIntent() != null) {
            couponId = getIntent().getStringExtra("couponId");
            el_coupon.showLoading(R.string.listview_loading, R.drawable.progressbar, false);
            refreshGoods();
            loadCouponDetail();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_coupon_list.setLayoutManager(layoutManager);
        rv_coupon_list.setRefreshProgressStyle(22);
        rv_coupon_list.setLoadingMoreProgressStyle(7);
        rv_coupon_list.addHeaderView(createHeadView()); // 添加头部

        rv_coupon_list.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so refreshGoods only runs from initData and onRefresh below
        // stays empty.
        rv_coupon_list.setPullRefreshEnabled(false);

        adapter = new LikeRecommendAdapter(this, goodsList);
        rv_coupon_list.setAdapter(adapter);
        rv_coupon_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Example: with totalCount 23 and pages of 10, after three loads the list holds 23
                // items, so the footer switches to no-more instead of requesting page 4.
                if (totalCount == goodsList.size()) {
                    rv_coupon_list.setNoMore(true);
                } else {
                    loadNextPage();
                }
            }
        });
        rv_coupon_list.addOnScrollListener(new ScrollTopListener());
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        NotchUtils.setDarkStatusBarText(getWindow(), false);
        tvCommonTitle.setText("");
        rlTopCommonTitle.setBackgroundColor(getResources().getColor(R.color.c_FE5E76));
        v_common_line.setVisibility(View.GONE);
        iv_comment_back.setImageResource(R.mipmap.icon_p_back);
        tvCommonTitle.setTextColor(getResources().getColor(R.color.white));
        // The recycler view, and with it the header views, are only created here.
        initRecyclerView();
    }

    public final void loadGoodsList() {
        ApiRequests.getCouponProducts("v1", couponId, page, 10)
                .subscribe(new BaseHttpResultSubscriber<V1IndexSelected>() {

                    @Override
                    public void onNext(V1IndexSelected rsp) {
                        // A null response or body skips the list update and only ends the current
                        // refresh or load-more indicator, leaving isRefreshing unchanged.
                        if (rsp != null && rsp.data != null) {
                            if (rsp.data.pageInfo != null) {
                                totalCount = rsp.data.pageInfo.totalNumber;
                            }
                            List<GoodsItem> datas = rsp.data.list;
                            // Clearing happens only once a response arrives, so old items stay
                            // visible while a refresh is in flight.
                            if (isRefreshing) {
                                goodsList.clear();
                            }
                            if (datas != null && datas.size() > 0) {
                                // Example: a refresh receives 10 items, so the list is replaced,
                                // page becomes 2 and the next load-more asks for page 2.
                                page++;
                                goodsList.addAll(datas);
                                onDataLoaded(isRefreshing);
                            } else {
                                // An empty first page still ends the refresh indicator, while an
                                // empty later page marks the list as finished.
                                if (isRefreshing) {
                                    onDataLoaded(isRefreshing);
                                } else {
                                    showNoMoreData(isRefreshing);
                                }
                            }
                            isRefreshing = false;
                        } else {
                            onDataLoaded(isRefreshing);
                        }
                    }

                    @Override
                    public void onFailure(String cd, String msg, Throwable e) {
                        super.onFailure(cd, msg, e);
                        // On failure page is not advanced, so the next load-more retries the same
                        // page.
                        onDataLoaded(isRefreshing);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Skips the adapter refresh once the activity is closing.
                        if (isFinishing()) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Resets to page 1 and flags the next response to replace the list rather than append to it.
     */
    public void refreshGoods() {
        isRefreshing = true;
        page = 1;
        loadGoodsList();
    }

    public void loadNextPage() {
        isRefreshing = false;
        loadGoodsList();
    }

    /**
     * Stops whichever XRecyclerView indicator matches the request type: the refresh header for a
     * refresh, the load-more footer otherwise.
     */
    public void onDataLoaded(boolean isRefresh) {
        if (isRefresh) {
            rv_coupon_list.refreshComplete();
        } else {
            rv_coupon_list.loadMoreComplete();
        }
    }

    public void showNoMoreData(boolean isRefresh) {
        // Sets the no-more footer regardless of the isRefresh argument.
        rv_coupon_list.setNoMore(true);
    }


    /**
     * Read from the "couponId" intent extra in initData and sent with both the goods and the claim
     * requests.
     */
    public String couponId;
    /**
     * Filled by a successful claim or by the JSON body of the second recognised error code;
     * onClick reads it to choose the navigation target.
     */
    public CouponData couponData;

    public void loadCouponDetail() {
        AnalyticsUtils.trackEvent(this, "151");
        // Sends the stored user token with the coupon id; each callback below first returns if the
        // activity is finishing, then replaces the loading overlay with the content.
        ApiRequests.receiveCoupon(AppConfigStore.getInstance(this).getToken(), "v1", couponId)
                .subscribe(new BaseHttpResultSubscriber<V1CouponResult>(this) {

                    @Override
                    public void onError(String cd, String msg, String json, Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        el_coupon.showContent();
                        // The raw JSON body is passed on because one error code carries coupon
                        // data that handleResultCode parses itself.
                        handleResultCode(cd, json);
                    }

                    @Override
                    public void onFailure(String cd, String msg, Throwable e) {
                        super.onFailure(cd, msg, e);
                        if (isFinishing()) {
                            return;
                        }
                        el_coupon.showContent();
                        // Only a failure with code "-1" switches the header to the default error
                        // state; other failure codes leave the header as inflated.
                        if ("-1".equals(cd)) {
                            showDefaultError();
                        }
                    }

                    @Override
                    public void onNext(V1CouponResult couponResult) {
                        if (isFinishing()) {
                            return;
                        }

                        el_coupon.showContent();
                        // A null result or body leaves the header views as inflated, with only the
                        // loading overlay removed.
                        if (couponResult == null) {
                            return;
                        }

                        CouponData data = couponResult.data;
                        if (data == null) {
                            return;
                        }
                        couponData = data;

                        priceText.setText(couponData.showPrice);
                        descText.setText(couponData.desc);
                        priceLayout.setVisibility(View.VISIBLE);
                        priceText.setVisibility(View.VISIBLE);
                        descText.setVisibility(View.VISIBLE);
                        dateText.setVisibility(View.VISIBLE);
                        dateText.setText(couponData.usedateStr);

                        tvCommonTitle.setText(getString(R.string.tv_coupon_hint13));

                        statusText.setText(getString(R.string.tv_coupon_hint20));
                    }
                });

    }


    /**
     * Two specific result codes get their own header states, and any other code falls through to
     * showDefaultError. The first greys out the card and shows the error block. The second keeps
     * the price block visible and refills it from the JSON body if one was sent.
     */
    public final void handleResultCode(String code, String json) {
        if ("0210041003".equals(code)) {
            statusText.setText(getString(R.string.tv_coupon_hint9));
            errorText.setText(getString(R.string.tv_coupon_hint7));
            errorText2.setText(getString(R.string.tv_coupon_hint8));
            errorLayout.setVisibility(View.VISIBLE);
            couponBgView.setImageResource(R.mipmap.ic_coupon_huise);
            statusLayout.setBackgroundResource(R.mipmap.ic_coupon_linguo2);

            tvCommonTitle.setText(getString(R.string.tv_coupon_hint10));
            useText.setText(getString(R.string.tv_coupon_hint17));

        } else if ("0210041002".equals(code)) {
            useText.setText(getString(R.string.tv_coupon_hint19));

            statusText.setText(getString(R.string.tv_coupon_hint6));
            tvCommonTitle.setText(getString(R.string.tv_coupon_hint12));
            priceLayout.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            descText.setVisibility(View.VISIBLE);
            dateText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(json)) {
                // Parses with fastjson into the same type the success path receives, so price,
                // description and date come from the body's data object.
                V1CouponResult result = JSON.parseObject(json, V1CouponResult.class);
                if (result == null) {
                    return;
                }
                CouponData data = result.data;
                couponData = data;
                if (data != null) {
                    priceText.setText(couponData.showPrice);
                    descText.setText(couponData.desc);
                    dateText.setText(couponData.usedateStr);
                }
            }

        } else {
            showDefaultError();
        }
    }

    /**
     * Shows the error block, swaps in the grey card background and status image, and relabels the
     * title and the use button.
     */
    public final void showDefaultError() {
        errorLayout.setVisibility(View.VISIBLE);
        statusText.setText(getString(R.string.tv_coupon_hint16));
        errorText.setText(getString(R.string.tv_coupon_hint14));
        errorText2.setText(getString(R.string.tv_coupon_hint15));
        couponBgView.setImageResource(R.mipmap.ic_coupon_huise);
        statusLayout.setBackgroundResource(R.mipmap.ic_coupon_linguo2);

        tvCommonTitle.setText(getString(R.string.tv_coupon_hint11));
        useText.setText(getString(R.string.tv_coupon_hint17));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_coupon_use) {
            // A useBtnurl of 2 opens the goods usable with this coupon; any other value, or no
            // coupon data yet, opens the home tab.
            if (couponData != null && couponData.useBtnurl == 2) {
                Navigator.openUsableGoodsList(this, couponData.couponId);
            } else {
                Navigator.openMainHomeTab(this);
            }
        }
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's creation
        // code runs.
        disableSwipeBack(true);
        super.onCreate(savedInstanceState);
    }
}
