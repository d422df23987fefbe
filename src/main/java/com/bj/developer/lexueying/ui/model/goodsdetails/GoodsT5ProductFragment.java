/*
 * Builds and runs a product detail screen inside one vertical scroll view: an image banner, one of
 * three price blocks, a title, announcements, opening hours, tags, an address block, reservation
 * notices, collapsible HTML detail sections, a ticket list, coupons, a favorite button, comments,
 * a ranking entry and a recommendation grid. The host passes data in two steps. setProductData
 * binds the static views and posts the detail-section build. setTickets then sets up the ticket
 * list and calls loadAllData, which starts the network requests whose callbacks fill the remaining
 * sections. Both setTickets and loadAllData read productData, so setProductData must come first.
 * Scrolling and tab selection stay in sync through the host's ScrollHeightListener (tabBar): three
 * tab positions map to the ticket section, the collapsible detail block and the last detail
 * section. The handler, timers, WebViews and the event subscription are all released in onDestroy.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.RespCommon;
import com.bj.developer.lexueying.bean.response.V1Billboard;
import com.bj.developer.lexueying.bean.response.V1Comment;
import com.bj.developer.lexueying.bean.response.V1Coupons;
import com.bj.developer.lexueying.bean.response.V1Favorite;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.bean.response.V2RandProudct;
import com.bj.developer.lexueying.ui.model.coupon.CouponGetActivity;
import com.bj.developer.lexueying.ui.model.hotel.HotelMapActivity;
import com.bj.developer.lexueying.ui.utils.DiaogBottomTagsView;
import com.bj.developer.lexueying.ui.utils.DiaogBottomTextView;
import com.bj.developer.lexueying.utils.FrescoItemImageLoader;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.ViewPagerGoodsT5Indicator;
import com.bj.developer.lexueying.view.loading.PullableScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;

import app.action.GoodsActions;
import app.config2.ServerUrls;
import app.home.adapter.RecommendGoodsBinderAdapter;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.BigDecimalUtils;
import app.util2.DateUtil;
import app.util2.DeviceUtils;
import app.util2.Navigator;
import app.util2.PushRedirect;
import app.util2.StringUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import app.view.OnWantChangeListener;
import app.view.WebClient;

import api.ApiRequests;

import com.google.gson.Gson;

import com.youth.banner.listener.OnBannerListener;

import rx.functions.Action1;

import bus.EventBus;

import base.BaseFragment;

import listener.CouponStatusListener;
import listener.ScrollHeightListener;

import rx.Observable;

import comment.CommentAdapter;

import log.Logger;
import common.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :商品详情产品
 * PackageName :com.bj.developer.lexueying.ui.model.goodsdetails
 */

public class GoodsT5ProductFragment extends BaseFragment implements CouponStatusListener, PullableScrollView.ScrollListener, View.OnClickListener,
        TicketListAdapter.TicketClickListener, ViewPagerGoodsT5Indicator.TabSelectedListener {
    public static final String TAG = "GoodsT5ProductFragment";

    @BindView(R.id.sliderLayout)
    Banner sliderLayout;
    @BindView(R.id.tv_product_banner_count)
    TextView tv_product_banner_count;
    @BindView(R.id.tvProductTitle)
    TextView tvProductTitle;
    @BindView(R.id.ivtagRight)
    ImageView ivtagRight;
    @BindView(R.id.tflProduct)
    TagFlowLayout tflProduct;
    @BindView(R.id.tvProductSubTitle)
    TextView tvProductSubTitle;
    @BindView(R.id.topSellOutImgV)
    ImageView topSellOutImgV;
    /**
     * Container for the plain price variant, shown only when neither the platform-coupon block nor
     * the countdown block is used.
     */
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.tv_product_form_price)
    TextView tv_product_form_price;
    @BindView(R.id.tv_product_zk)
    TextView tv_product_zk;
    @BindView(R.id.tv_product_sale_num)
    TextView tv_product_sale_num;

    /**
     * Container for the countdown price variant, shown when the sale end is no more than 96 hours
     * away; its four time views are filled by startEndCountdown.
     */
    @BindView(R.id.ll_p_end_time)
    LinearLayout ll_p_end_time;
    @BindView(R.id.tvProductPrice1)
    TextView tvProductPrice1;
    @BindView(R.id.tvUp1)
    TextView tvUp1;
    @BindView(R.id.tv_product_form_price1)
    TextView tv_product_form_price1;
    @BindView(R.id.tv_product_zk1)
    TextView tv_product_zk1;
    @BindView(R.id.tv_product_sale_num1)
    TextView tv_product_sale_num1;
    @BindView(R.id.tv_time_t1)
    TextView tv_time_t1;
    @BindView(R.id.tv_time_t2)
    TextView tv_time_t2;
    @BindView(R.id.tv_time_t3)
    TextView tv_time_t3;
    @BindView(R.id.tv_time_t4)
    TextView tv_time_t4;
    /**
     * The top of this indicator marks the ticket section, and its height plus the title bar height
     * is the sticky offset subtracted in every scroll-position calculation.
     */
    @BindView(R.id.viewPagerGoodsT5Indicator)
    ViewPagerGoodsT5Indicator viewPagerGoodsT5Indicator;
    @BindView(R.id.iv_detail_banner)
    SimpleDraweeView iv_detail_banner;

    /**
     * Holds every detail section except the last. While collapsed it has a fixed 1300dp height,
     * and the expand toggle switches it to wrap_content.
     */
    @BindView(R.id.ll_product_detail_img)
    LinearLayout ll_product_detail_img;
    /**
     * Holds only the last detail section; its top is the boundary for the third tab.
     */
    @BindView(R.id.ll_product_detail)
    LinearLayout ll_product_detail;
    @BindView(R.id.ll_detail_top)
    RelativeLayout ll_detail_top;

    //活动助手标签
    @BindView(R.id.good5_tagbgv)
    LinearLayout good5_tagbgv;
    //多商家 地址查看全部
    @BindView(R.id.goods_t5_adandphone)
    LinearLayout goods_t5_adandphone;
    @BindView(R.id.tv_goods5_addressname)
    TextView tv_goods5_addressname;
    @BindView(R.id.tv_goods5_addressdeta)
    TextView tv_goods5_addressdeta;
    @BindView(R.id.rl_right_adimgv)
    LinearLayout rl_right_adimgv;
    @BindView(R.id.rl_right_phoneimgv)
    LinearLayout rl_right_phoneimgv;
    @BindView(R.id.ll_goods5_otherad)
    LinearLayout ll_goods5_otherad;
    //预定表单
    @BindView(R.id.goods_t5_reserved)
    LinearLayout goods_t5_reserved;
    @BindView(R.id.rl_reserved1)
    LinearLayout rl_reserved1;
    @BindView(R.id.tv_goods5_rename1)
    TextView tv_goods5_rename1;
    @BindView(R.id.tv_goods5_redeta1)
    TextView tv_goods5_redeta1;
    @BindView(R.id.ll_re_other)
    LinearLayout ll_re_other;
    @BindView(R.id.rl_reserved2)
    LinearLayout rl_reserved2;
    @BindView(R.id.tv_goods5_rename2)
    TextView tv_goods5_rename2;
    @BindView(R.id.tv_goods5_redeta2)
    TextView tv_goods5_redeta2;
    @BindView(R.id.v_lin_reserved)
    View v_lin_reserved;
    //公告
    @BindView(R.id.ll_p_announ)
    LinearLayout ll_p_announ;
    @BindView(R.id.ll_detail_ann1)
    LinearLayout ll_detail_ann1;
    @BindView(R.id.ll_detail_ann2)
    LinearLayout ll_detail_ann2;
    @BindView(R.id.ll_detail_ann3)
    LinearLayout ll_detail_ann3;
    @BindView(R.id.tv_ann_h1)
    TextView tv_ann_h1;
    @BindView(R.id.tv_ann_h2)
    TextView tv_ann_h2;
    @BindView(R.id.tv_ann_h3)
    TextView tv_ann_h3;
    //营业时间
    @BindView(R.id.llProductDate)
    LinearLayout llProductDate;
    @BindView(R.id.tvProductDate1)
    TextView tvProductDate1;
    @BindView(R.id.tvProductDate2)
    TextView tvProductDate2;
    @BindView(R.id.ivProuctRight)
    ImageView ivProuctRight;
    //用户评论
    @BindView(R.id.ll_product_comment)
    LinearLayout ll_product_comment;
    @BindView(R.id.tv_product_comment_num)
    TextView tv_product_comment_num;
    @BindView(R.id.xrv_product_comment)
    RecyclerView xrv_product_comment;
    @BindView(R.id.llProductRanking)
    LinearLayout llProductRanking;
    @BindView(R.id.tvRankingTitle)
    TextView tvRankingTitle;
    //平台券
    @BindView(R.id.ll_detail_ptq)
    RelativeLayout ll_detail_ptq;
    @BindView(R.id.tv_ptq_Up1)
    TextView tv_ptq_Up1;
    @BindView(R.id.tv_ptq_ProductPrice1)
    TextView tv_ptq_ProductPrice1;
    @BindView(R.id.tv_ptq_cosprice)
    TextView tv_ptq_cosprice;
    @BindView(R.id.tv_ptq_cotxt)
    TextView tv_ptq_cotxt;
    @BindView(R.id.tv_ptq_sale)
    TextView tv_ptq_sale;
    /**
     * The expand and collapse toggle for the detail block. Its current label text decides which
     * way a tap goes.
     */
    @BindView(R.id.ll_product_moredown)
    RelativeLayout ll_product_moredown;
    /**
     * Wrapper around the collapsible detail block; it is hidden when there are fewer than two
     * sections. Its top is the boundary for the second tab.
     */
    @BindView(R.id.rl_product_detail_img)
    RelativeLayout rl_product_detail_img;
    @BindView(R.id.tv_product_moredown)
    TextView tv_product_moredown;
    //猜你喜欢
    @BindView(R.id.ll_product_recommend)
    LinearLayout ll_product_recommend;
    @BindView(R.id.xrv_product_recommend)
    RecyclerView xrv_product_recommend;
    //回到顶部
    @BindView(R.id.ivToTop)
    ImageView ivToTop;
    @BindView(R.id.ll_comment_headbtn)
    LinearLayout ll_comment_headbtn;
    @BindView(R.id.ll_comment_bottombtn)
    LinearLayout ll_comment_bottombtn;
    @BindView(R.id.btnfavort)
    Button btnfavort;
    //套餐提示语
    @BindView(R.id.rl_ticket_Bgbottom)
    View rl_ticket_Bgbottom;
    @BindView(R.id.rl_ticket_rl)
    RecyclerView rl_ticket_rl;
    //住宿表单信息
    @BindView(R.id.llConsumeReservation)
    LinearLayout llConsumeReservation;
    /**
     * Like wvConsumeTip, this WebView is destroyed explicitly in onDestroy, because the detail
     * WebViews are released separately through releaseWebViews.
     */
    @BindView(R.id.wvConsumeReservation)
    WebView wvConsumeReservation;
    //用户须知
    @BindView(R.id.llConsumeTip)
    LinearLayout llConsumeTip;
    @BindView(R.id.wvConsumeTip)
    WebView wvConsumeTip;
    //活动优惠券
    @BindView(R.id.rlProductCoupon)
    RelativeLayout rlProductCoupon;
    @BindView(R.id.tl_product_coupon)
    TagFlowLayout tl_product_coupon;
    //商品整体ScrollView
    @BindView(R.id.ssvYczl2parkProduct)
    public PullableScrollView ssvYczl2parkProduct;

    /**
     * Host controller for the title bar and tabs. It is null until setTabController runs and is
     * cleared at the start of onDestroy, so the scroll sync code checks it before use.
     */
    public ScrollHeightListener tabBar;

    /**
     * Scroll offset captured when the detail block is expanded, so collapsing it can bring the
     * user back to where they were.
     */
    public int savedScrollY;

    /**
     * Posted after collapsing the detail block so the scroll runs on a later loop pass, once the
     * shorter layout has been applied. It does nothing after the activity is gone or once tabBar
     * is cleared.
     */
    public Runnable scrollRestoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActivityGone(activity))
                return;
            if (null != tabBar) {
                ssvYczl2parkProduct.smoothScrollTo(0, savedScrollY);
            }
        }
    };

    /**
     * Receives the isWant flag and the product id every time the favorite UI refreshes.
     */
    public OnWantChangeListener favoriteListener = null;

    /**
     * The fragment's own copy of the banner URLs. Besides feeding the banner, the click handler
     * opens the image viewer with it and the page listener reads its size for the counter.
     */
    public ArrayList<String> bannerImages = new ArrayList<>();

    public String productId;
    /**
     * Backing list of couponAdapter. It is created together with the adapter and then only cleared
     * and refilled, so the adapter always sees the same list instance.
     */
    public List<CouponData> coupons;

    public V1ProductHotel.Data productData;

    public TagAdapter<CouponData> couponAdapter;
    public TicketListAdapter ticketAdapter;
    /**
     * The latest coupon response. It is handed to the coupon dialog when the dialog is created and
     * pushed to it again on later fetches.
     */
    public V1Coupons.Data couponsData;
    public RxPermissions rxPermissions;
    public boolean couponFlag;
    /**
     * Created on the first coupon-row tap and reused afterwards. Its callback is this fragment, so
     * status changes come back through updateCoupon.
     */
    public CouponGetActivity couponDialog;
    public List<V1ProductTickets.Data.Ticket> tickets;


    /**
     * Handler on the thread that creates the fragment. It carries the delayed and posted
     * runnables, and onDestroy removes all of its pending callbacks and messages.
     */
    public Handler handler = new Handler();

    /**
     * Countdown to the sale end time, created in startEndCountdown and cancelled in onDestroy.
     */
    public CountDownTimer endTimer;
    /**
     * Current subscription to the user_login event. subscribeLoginEvent replaces it and onDestroy
     * unregisters it.
     */
    public Observable<String> loginEvent;

    /**
     * Posted by setProductData so the detail sections are built on a later loop pass, after
     * bindProductData has finished binding the rest of the screen.
     */
    public Runnable detailRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActivityGone(activity))
                return;
            resolveShowDetail(productData);
        }
    };

    /**
     * Number of collapsible-section pages that have finished loading. When it reaches
     * webDetailSize, the height check is scheduled.
     */
    public int webDetailIndex = 0;
    /**
     * Number of WebViews added to the collapsible container by resolveShowDetail. It is only ever
     * incremented, never reset.
     */
    public int webDetailSize;

    /**
     * After all collapsible sections have loaded, adds up their heights. If the total is below the
     * 1300dp collapsed height, there is nothing to expand, so the container is set to wrap_content
     * and the toggle is hidden. Example: sections of 400, 300 and 500 px against 1300 px give
     * 1200, so the block unfolds. When the fragment is no longer added, the standard height is 0,
     * the comparison can never pass, and the layout is left alone.
     */
    public Runnable checkDetailHeightRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActivityGone(activity))
                return;
            int totalHeight = 0;
            for (int i = 0; i < ll_product_detail_img.getChildCount(); i++) {
                View item = ll_product_detail_img.getChildAt(i);
                totalHeight += item.getHeight();
                Logger.debug(TAG, "item高度=" + item.getHeight());
            }
            int standardHeight = isAdded() ? getResources().getDimensionPixelSize(R.dimen.size_1300dp) : 0;

            if (totalHeight < standardHeight) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_product_detail_img.setLayoutParams(layoutParams);
                ll_product_moredown.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Page number sent with the recommendation request; the shown code never changes it from 1.
     */
    public int pageNum = 1;
    /**
     * Total count reported by the recommendation paging info, stored when present.
     */
    public int totalNumber;
    /**
     * Favorite state from the server, null until fetchFavoriteStatus succeeds. isFavorite == 1
     * means the product is currently favorited.
     */
    public V1Favorite.Data favoriteData;
    /**
     * Rebuilt on each qualifying ticket click; updateFavoriteUi keeps its favorite button in step
     * with favoriteData.
     */
    public TicketDialog ticketDialog;
    public TicketAdapter defaultTicketAdapter;

    /**
     * Shows the given text in a bottom dialog. It uses getActivity(), so it must only be called
     * while the fragment is attached.
     */
    public final void showTipDialog(String str) {
        DiaogBottomTextView.newInstance("", str, "").show(getActivity().getFragmentManager(), "DiaogBottomTextView");
    }

    public final void onInitDone() {
    }

    /**
     * Runs on every scroll of the outer view. It records scrollY and shows the back-to-top button
     * once the offset passes three screen heights (for example, with a 1920 px screen the button
     * appears above 5760). It then tells tabBar which tab should be highlighted.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        Logger.debug(TAG, "ScrollListener lt..." + t);
        scrollY = t;
        boolean isShowGoTop = false;
        if (t > DeviceUtils.getScreenHeight(getActivity()) * 3) {
            ivToTop.setVisibility(View.VISIBLE);
            isShowGoTop = true;
        } else {
            ivToTop.setVisibility(View.GONE);
            isShowGoTop = false;
        }

        if (null != tabBar) {
            tabBar.updateTitleBar(0, t, ll_detail_top, isShowGoTop);
        }
        if (null != tabBar) {
            // tabH is the sticky header height, so each section boundary is moved up by it to
            // match the point where the section meets the bottom of the header.
            int tabH = viewPagerGoodsT5Indicator.getHeight() + tabBar.getTitleHeight();
            int top = rl_product_detail_img.getTop() - tabH;
            int buttom = ll_product_detail.getTop() - tabH;
            int tag = 0;
            // One branch covers both outer ranges and the ternary separates them. Example: tabH
            // 200, wrapper top 2000, last section top 5000 gives top 1800 and bottom 4800. Then t
            // 1000 selects tab 0, t 3000 selects tab 1, and t 5000 selects tab 2.
            if (t < top || t >= buttom) { // 包含t >= buttom
                tag = t < buttom ? 0 : 2;
            } else {
                tag = 1;
            }
            tabBar.setSelectedTab(tag);
        }
    }

    /**
     * Reverse of the mapping in onScrollChanged. Tab 0 scrolls so the indicator sits directly
     * under the title bar. Tabs 1 and 2 also subtract the indicator height, so the target section
     * lands below the whole sticky header. Any other position, or a missing tabBar, does nothing.
     */
    public void scrollToTab(int position) {
        if (null == tabBar) {
            return;
        }

        if (position == 0) {
            int toPoint = viewPagerGoodsT5Indicator.getTop() - tabBar.getTitleHeight();

            ssvYczl2parkProduct.smoothScrollTo(0, toPoint);
        } else if (position == 1) {
            int tabH = viewPagerGoodsT5Indicator.getHeight() + tabBar.getTitleHeight();
            int toPoint = rl_product_detail_img.getTop() - tabH;
            ssvYczl2parkProduct.smoothScrollTo(0, toPoint);

        } else if (position == 2) {
            int tabH = viewPagerGoodsT5Indicator.getHeight() + tabBar.getTitleHeight();
            int toPoint = ll_product_detail.getTop() - tabH;
            ssvYczl2parkProduct.smoothScrollTo(0, toPoint);
        }
    }

    /**
     * Callback from the coupon dialog. It finds the first local coupon with the same non-empty
     * couponId, copies its status, refreshes the tag list and stops. A null argument or no
     * matching id changes nothing.
     */
    @Override
    public void updateCoupon(CouponData couponData) {
        if (isActivityGone(activity))
            return;
        if (couponData == null) {
            return;
        }
        if (coupons != null && coupons.size() > 0) {
            for (CouponData couponItem : coupons) {
                if (!TextUtils.isEmpty(couponItem.couponId) && couponItem.couponId.equals(couponData.couponId)) {
                    couponItem.status = couponData.status;
                    couponAdapter.notifyDataChanged();
                    return;
                }
            }
        }
    }

    /**
     * Opens the ticket detail popup only when the ticket carries usage content: either package
     * value1 entries or useInstruction entries. A ticket with neither, or with no
     * useInstructionJson at all, is ignored. It reads productData, so product data must already be
     * set.
     */
    @Override
    public void onItemClick(V1ProductTickets.Data.Ticket ticket) {
        if (ticket.tickInfoModel.useInstructionJson == null) {
            return;
        }
        boolean isUse = false;
        if (ticket.tickInfoModel.useInstructionJson.mpackage != null && ticket.tickInfoModel.useInstructionJson.mpackage.value1 != null && ticket.tickInfoModel.useInstructionJson.mpackage.value1.size() > 0) {
            isUse = true;
        } else if (ticket.tickInfoModel.useInstructionJson.useInstruction != null && ticket.tickInfoModel.useInstructionJson.useInstruction.size() > 0) {
            isUse = true;
        }
        if (!isUse) {
            return;
        }

        // Until the favorite status has been fetched, the popup is given 2, the same value the
        // toggle uses for "not favorited".
        int favoriteStatus = favoriteData != null ? favoriteData.isFavorite : 2;
        ticketDialog = null;
        ticketDialog = new TicketDialog(activity, ticket, favoriteStatus, productData.buyStatus, productData.tags, productData.firstCid);
        ticketDialog.showAsPopup(ssvYczl2parkProduct);
        ticketDialog.setListener(new TicketDialog.ActionListener() {
            @Override
            public void onFavorClick(int position) {
                resolveToggleFavorite();
            }

            @Override
            public void onBuyClick(V1ProductTickets.Data.Ticket ticket) {
                GoodsT5ProductFragment.this.onBuyClick(ticket);
            }
        });
    }


    /**
     * Requires login, otherwise it redirects to the login flow. It collects order fields from the
     * ticket and the product into a map, serializes the map to JSON, URL-encodes it and opens the
     * order page with it as the value of the "a" query parameter. buyNum and isBuyNow are always
     * sent as 1.
     */
    @Override
    public void onBuyClick(V1ProductTickets.Data.Ticket ticket) {

        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            Navigator.requireLogin(activity);
            return;
        }

        Map<String, Object> logGoodsDetailBody = new HashMap<>();
        logGoodsDetailBody.put("buyNum", 1);// 购买数量
        logGoodsDetailBody.put("crossPrice", StringUtils.nullToEmpty(ticket.crossPrice));// 划线价
        logGoodsDetailBody.put("showPrice", StringUtils.nullToEmpty(ticket.showPrice));// 售卖价
        logGoodsDetailBody.put("showCross", StringUtils.nullToEmpty(ticket.crossPrice));// 划线价
        logGoodsDetailBody.put("showPay", StringUtils.nullToEmpty(ticket.showPrice));// 售卖价

        logGoodsDetailBody.put("distCommission", StringUtils.nullToEmpty(productData.distCommission));//当前商品代理提成金额
        logGoodsDetailBody.put("firstCid", StringUtils.nullToEmpty(productData.firstCid));
        logGoodsDetailBody.put("form", StringUtils.nullToEmpty(productData.form));
        logGoodsDetailBody.put("isBuyNow", 1);
        logGoodsDetailBody.put("isDynamicSche", StringUtils.nullToEmpty(productData.isDynamicSche));
        logGoodsDetailBody.put("leid", StringUtils.nullToEmpty(productData.leid));
        logGoodsDetailBody.put("name", StringUtils.nullToEmpty(productData.productName));
        logGoodsDetailBody.put("need2Remark", productData.need2Remark);

        logGoodsDetailBody.put("needIDcard", ticket.tickInfoModel.needIDcard);
        logGoodsDetailBody.put("productId", StringUtils.nullToEmpty(productData.productId));
        logGoodsDetailBody.put("realStock", ticket.realStock);
        logGoodsDetailBody.put("refundRuleDesc", StringUtils.nullToEmpty(productData.refundRuleDesc));
        logGoodsDetailBody.put("scheIds", StringUtils.nullToEmpty(ticket.scheId));
        logGoodsDetailBody.put("step", ticket.tickInfoModel.stepNum);
        logGoodsDetailBody.put("stock", ticket.stock);
        logGoodsDetailBody.put("templateId", StringUtils.nullToEmpty(productData.templateId));
        logGoodsDetailBody.put("ticketId", StringUtils.nullToEmpty(ticket.ticketId));
        logGoodsDetailBody.put("ticketName", StringUtils.nullToEmpty(ticket.tickInfoModel.ticketName));
        logGoodsDetailBody.put("times", StringUtils.nullToEmpty(ticket.showText));
        logGoodsDetailBody.put("tips", StringUtils.nullToEmpty(ticket.tips));
        logGoodsDetailBody.put("whStatus", productData.whStatus);
        logGoodsDetailBody.put("isShowExpress", productData.isShowExpress);
        logGoodsDetailBody.put("start", StringUtils.nullToEmpty(ticket.start));

        logGoodsDetailBody.put("tripPersonStatus", ticket.tickInfoModel.tripPersonStatus);
        logGoodsDetailBody.put("fromid", StringUtils.nullToEmpty(UiTools.getFromId(productData.app_form)));

        // Only one of the two forms is sent: the structured usage object when the ticket has it,
        // otherwise the plain usage text.
        if (ticket.tickInfoModel.useInstructionJson != null) {
            // Gson serializes the nested object and fastjson parses it back, so it is embedded in
            // the outer JSON as an object rather than as an escaped string.
            logGoodsDetailBody.put("useInstructionJson", JSON.parse(new Gson().toJson(ticket.tickInfoModel.useInstructionJson)));
        } else {
            logGoodsDetailBody.put("useInstruction", StringUtils.nullToEmpty(ticket.tickInfoModel.useInstruction));
        }

        logGoodsDetailBody.put("remindInfo", JSON.parse(new Gson().toJson(productData.remindInfo)));
        logGoodsDetailBody.put("tripPersonRules", JSON.parse(new Gson().toJson(ticket.tickInfoModel.tripPersonRules)));
        // remarkRules is a list, so it goes through parseArray to become a JSON array instead of
        // an object.
        logGoodsDetailBody.put("remarkRules", JSON.parseArray(new Gson().toJson(ticket.tickInfoModel.remarkRules)));
        // Encoding makes the whole JSON payload travel as a single query value, even though it
        // contains characters such as &, = and quotes.
        String params2 = Uri.encode(new Gson().toJson(logGoodsDetailBody));
        String h5PathHead = ServerUrls.getOrderTicketUrl() + "a=" + params2;

        Navigator.openWebDetailWithLocation(getContext(), h5PathHead, "", true, null);
    }

    /**
     * Shows the buy hint toast and scrolls to the ticket section using the same offset as tab 0.
     * It reads tabBar without a null check, so it must only be called after setTabController.
     */
    public void scrollToBuyTip() {
        ToastUtil.showShortToast(getString(R.string.goods5_buytip));
        int toPoint = viewPagerGoodsT5Indicator.getTop() - tabBar.getTitleHeight();

        ssvYczl2parkProduct.smoothScrollTo(0, toPoint);
    }

    /**
     * Opens the dialer with the product's phone number already filled in; the user still has to
     * place the call. Nothing happens when there is no product data or the number is empty.
     */
    public final void callPhone() {
        if (null != productData) {
            String phone = productData.tel;
            if (!TextUtils.isEmpty(phone)) {
                Intent intent = new Intent(
                        Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.rl_right_adimgv)
    public void btnRlAddress(View view) {
        if (null != productData) {
            AnalyticsUtils.trackEvent(activity, "53");
            Intent intent = new Intent(getActivity(), HotelMapActivity.class);
            intent.putExtra("data", productData);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_right_phoneimgv)
    public void btnRlPhone(View view) {
        if (null != productData) {
            AnalyticsUtils.trackEvent(activity, "52");
            callPhone();
        }
    }

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View view) {
        AnalyticsUtils.trackEvent(activity, "63");
        ssvYczl2parkProduct.smoothScrollTo(0, 0);
    }

    /**
     * Toggles the detail block, with the current label deciding the direction. Expanding saves
     * scrollY, lets the container wrap its content, and moves the 60dp toggle below it. Collapsing
     * restores the fixed 1300dp height, pins the 100dp toggle to the container's bottom edge so it
     * overlays the content, and posts the scroll back to the saved offset.
     */
    @OnClick(R.id.ll_product_moredown)
    public void btnProductExpand(View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_product_moredown.getLayoutParams();
        if (getString(R.string.product_down).equals(tv_product_moredown.getText().toString())) {
            savedScrollY = scrollY;
            tv_product_moredown.setText(getString(R.string.product_up));
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_product_detail_img.setLayoutParams(layoutParams2);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_product_detail_img);
            // Adding a rule with anchor 0 clears it; the two placement rules must not both apply.
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.size_60dp);
            AnalyticsUtils.trackEvent(activity, "56");
        } else {
            tv_product_moredown.setText(getString(R.string.product_down));
            int height = getResources().getDimensionPixelSize(R.dimen.size_1300dp);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            ll_product_detail_img.setLayoutParams(layoutParams2);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_product_detail_img);
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.size_100dp);
            handler.post(scrollRestoreRunnable);
            AnalyticsUtils.trackEvent(activity, "57");
        }
    }

    /**
     * Opens the coupon popup anchored to the scroll view. The first tap creates it with the coupon
     * data available at that moment; later fetches update it through updateCouponViews.
     */
    @OnClick(R.id.rlProductCoupon)
    public void btnRlProductCoupon(View v) {
        AnalyticsUtils.trackEvent(activity, "150");
        //活动券
        if (null == couponDialog) {
            couponDialog = new CouponGetActivity(activity, couponsData, productData, 0);
            couponDialog.setCallback(this);
        }
        couponDialog.showPopup(ssvYczl2parkProduct);

    }

    /**
     * Tab taps only scroll the page. The indicator's own highlight is set to index 0 here, while
     * the title-bar tab selection follows from onScrollChanged once the scroll moves.
     */
    @Override
    public void onTabSelected(int position) {
        scrollToTab(position);
        viewPagerGoodsT5Indicator.highlightTab(0);
    }

    /**
     * Runs a chain of gates: the list must be non-empty, the user logged in, and the first coupon
     * chosen by UiTools at status 1. DateUtil.isCacheStale must report both coupon_show_time (24)
     * and coupon_share_time (72) as stale. When every gate passes, the current time is stored as
     * coupon_show_time, which resets the first gate's clock.
     */
    public final void showCouponDialog(List<CouponData> couponList) {
        if (null == couponList || couponList.isEmpty()) {
            return;
        }

        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            return;
        }

        CouponData firstCoupon = UiTools.getFirstCoupon(couponList);
        if (null == firstCoupon) {
            return;
        }

        if (firstCoupon.status != 1) {
            return;
        }

        if (!DateUtil.isCacheStale("coupon_show_time", 24)) {
            return;
        }

        if (!DateUtil.isCacheStale("coupon_share_time", 72)) {
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isActivityGone(activity);
            }
        }, 600L);

        PrefsHelper
                .getInstance(AppApplication.getContext())
                .putString("coupon_show_time", "" + System.currentTimeMillis());
    }


    /**
     * Destroys the WebView inside each inflated detail item of the container, finding it by
     * wv_product_content. A null container is skipped.
     */
    public final void releaseWebViews(LinearLayout container) {
        if (null != container) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View item = container.getChildAt(i);
                WebView webView = item.findViewById(R.id.wv_product_content);
                StringUtils.destroyWebView(webView);
            }
            Logger.debug(TAG, "item数量=" + container.getChildCount());
        }
    }

    /**
     * Latest vertical offset reported by onScrollChanged. btnProductExpand copies it into
     * savedScrollY.
     */
    public int scrollY;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goodst5_product;
    }

    /**
     * Does nothing when logged out. On success it stores the favorite data and refreshes the
     * button, listener and popup; a response with null data is ignored, and failures go to the
     * base subscriber's handling.
     */
    public final void fetchFavoriteStatus() {
        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            return;
        }
        ApiRequests.getFavoriteStatus(AppConfigStore.getInstance(activity).getToken(), "v1", productId)
                .subscribe(new BaseHttpResultSubscriber<V1Favorite>(activity) {
                    @Override
                    public void onFailure(String code, String message, Throwable throwable) {
                        super.onFailure(code, message, throwable);
                    }

                    @Override
                    public void onNext(V1Favorite v1Favorite) {
                        if (v1Favorite.data != null) {
                            favoriteData = v1Favorite.data;
                            updateFavoriteUi();
                        }
                    }
                });
    }


    /**
     * Requests the product's coupons. A non-null response goes to updateCouponViews, and the full
     * response object is also kept in couponsData for the dialog.
     */
    public void fetchCoupons() {
        ApiRequests.getProductCoupons(AppConfigStore.getInstance(activity).getToken(), "v2", productId)
                .subscribe(new BaseHttpResultSubscriber<V1Coupons>(activity) {
                    @Override
                    public void onFailure(String code, String message, Throwable throwable) {
                        super.onFailure(code, message, throwable);
                    }

                    @Override
                    public void onNext(V1Coupons v1Coupons) {
                        if (v1Coupons.data != null) {
                            couponsData = v1Coupons.data;
                            List<CouponData> validLis = couponsData.list;
                            updateCouponViews(validLis);
                        }
                    }
                });
    }

    @Override
    public void initRxPermissions() {
        rxPermissions = new RxPermissions(getActivity());
    }

    /**
     * Hides the coupon row when the list is null or empty. Otherwise it creates the tag adapter
     * once, bound to the coupons list, and replaces that list's contents in place. Coupons with
     * status 3 get the second label; any other status gets the first. An existing dialog is also
     * given the new data.
     */
    public final void updateCouponViews(List<CouponData> couponDataList) {
        if (null != couponDataList && couponDataList.size() > 0) {
            rlProductCoupon.setVisibility(View.VISIBLE);
            if (couponAdapter == null) {
                coupons = new ArrayList<>();
                couponAdapter = new TagAdapter<CouponData>(coupons) {
                    @Override
                    public View getView(FlowLayout parent, int position, CouponData couponData) {
                        final View tv = layoutInflater.inflate(R.layout.text_coupon2, tl_product_coupon, false);

                        TextView tvProductCoupon = (TextView) tv.findViewById(R.id.tvProductCoupon);
                        tvProductCoupon.setText(StringUtils.nullToEmpty(couponData.desc));
                        TextView tvProductCouponStatus = (TextView) tv.findViewById(R.id.tv_product_coupon_status);
                        if (couponData.status != 3) {
                            tvProductCouponStatus.setText("领券");
                        } else {
                            tvProductCouponStatus.setText("去使用");
                        }
                        return tv;
                    }
                };
                tl_product_coupon.setAdapter(couponAdapter);
            }
            coupons.clear();
            coupons.addAll(couponDataList);
            couponAdapter.notifyDataChanged();

            if (null != couponDialog) {
                couponDialog.updateCoupons(couponsData);
            }
        } else {
            rlProductCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every static part of the page from one product response and sets this fragment as the
     * scroll listener. Exactly one of three price blocks can show, tracked by couponthan: the
     * platform-coupon block, then the countdown block, then the plain block. Each branch that
     * takes the slot sets couponthan to false, so later variants stay hidden.
     */
    public final void bindProductData(V1ProductHotel.Data data) {
        ssvYczl2parkProduct.setScrollListener(this);

        //banner
        String images[] = data.images;

        if (null != images) {
            bannerImages.clear();
            for (int i = 0; i < images.length; i++) {
                bannerImages.add(images[i]);
            }
            setupBanner(bannerImages);
        }
        //平台券显示
        boolean couponthan = true;
        // StringUtils.parseFloatSafe turns the price strings into floats, and the three variants
        // below compare those values.
        float reductionePrice = StringUtils.parseFloatSafe(data.reductionedPrice);
        float oiPrice = StringUtils.parseFloatSafe(data.showPrice);
        float proPrice = StringUtils.parseFloatSafe(data.crossPrice);
        // Platform-coupon variant: used only when a reduced price exists and is below the selling
        // price. Example: cross 120, show 100, reduced 80. The big price is 80, priceDiff becomes
        // "20元" followed by showText and "+", and coupValue is 20, which is show minus reduced.
        if (reductionePrice > 0 && reductionePrice < oiPrice) {
            // 平台券价格
            ll_detail_ptq.setVisibility(View.VISIBLE);
            // String.valueOf of a float yields forms such as "80.0", so the value goes through
            // trimTrailingZeros before display.
            tv_ptq_ProductPrice1.setText(StringUtil.trimTrailingZeros(String.valueOf(reductionePrice)));
            if (TextUtils.isEmpty(StringUtils.nullToEmpty(data.showText))) {
                tv_ptq_Up1.setText("");
            } else {
                tv_ptq_Up1.setText("/起");
            }

            String priceDiff = "";
            String discountHint = "";
            if (proPrice > 0) {
                tv_ptq_cosprice.setVisibility(View.VISIBLE);
                String originalPriceText = getString(R.string.tv__cosprice_price, StringUtil.trimTrailingZeros(String.valueOf(proPrice)));
                Spannable tagPriceSpannable = new SpannableString(originalPriceText);
                tagPriceSpannable.setSpan(new StrikethroughSpan(), 0, originalPriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tv_ptq_cosprice.setText(tagPriceSpannable);
                priceDiff = String.format("%s元%s+", StringUtil.trimTrailingZeros(BigDecimalUtils.subtractToString(data.crossPrice, data.showPrice)),
                        data.showText);
                // Seeding the hint with a separator means later discount or sales text follows the
                // struck-through price part.
                discountHint = " | ";

            } else {
                tv_ptq_cosprice.setVisibility(View.GONE);
            }
            String coupValue = StringUtil.trimTrailingZeros(BigDecimalUtils.subtractToString(data.showPrice, data.reductionedPrice));
            if (TextUtils.isEmpty(priceDiff)) {
                tv_ptq_cotxt.setText(String.format("  平台券 减%s元  ", coupValue));
            } else {
                tv_ptq_cotxt.setText(String.format("  已优惠%s券%s元  ", priceDiff, coupValue));
            }


            String discountRateNum = data.discountNum;
            // Show discount only when that content is provided
            if (!TextUtils.isEmpty(discountRateNum) && "1".equals(data.isShowDiscountTags)) {
                String discountText = data.discountText;
                discountHint = String.format("%s%s%s", discountHint, discountRateNum, discountText);
            }
            // The sales count is appended without an extra separator when the hint is still empty
            // or only the seed separator. Otherwise it is joined with " | ".
            if (StringUtils.parseIntSafe(data.saleNum) > 0) {
                if (discountHint.equals("") || discountHint.equals(" | "))
                    discountHint = String.format("%s%s", discountHint, activity.getString(R.string.tv_bug_hint, data.saleNum));
                else
                    discountHint = String.format("%s | %s", discountHint, activity.getString(R.string.tv_bug_hint, data.saleNum));
            }

            // A hint that is only the seed separator counts as empty, so a bare " | " is never
            // shown.
            if (discountHint.equals("") || discountHint.equals(" | ")) {
                tv_ptq_sale.setText("");
            } else {
                tv_ptq_sale.setText(discountHint);
            }
            couponthan = false;
        } else {
            ll_detail_ptq.setVisibility(View.GONE);
        }


        // Countdown variant: only when the coupon variant was not used, the product is buyable
        // (buyStatus 1) and an end time exists. It reads productData, which setProductData has
        // already set to this same data.
        if (couponthan && data.buyStatus == 1 && !TextUtils.isEmpty(productData.end)) {
            // end is in seconds. Multiplying by 1000L gives milliseconds in long arithmetic, and
            // the block appears only when at most 96 hours remain.
            boolean moreThan96HoursLeft = DateUtil.hasMoreThanHoursLeft(StringUtils.parseSeconds(productData.end) * 1000L, 96);
            if (!moreThan96HoursLeft) {
                ll_p_end_time.setVisibility(View.VISIBLE);
                startEndCountdown();
                tvProductPrice1.setText(StringUtil.trimTrailingZeros(String.valueOf(oiPrice)));
                tvUp1.setText(StringUtils.nullToEmpty(data.showText));
                if (proPrice > 0) {
                    tv_product_form_price1.setVisibility(View.VISIBLE);
                    String originalPriceText = getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(proPrice)));
                    Spannable tagPriceSpannable = new SpannableString(originalPriceText);
                    tagPriceSpannable.setSpan(new StrikethroughSpan(), 0, originalPriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    tv_product_form_price1.setText(tagPriceSpannable);
                } else {
                    tv_product_form_price1.setVisibility(View.GONE);
                }

                String discountRate = data.discountNum;
                // Show discount only when that content is provided
                if (!TextUtils.isEmpty(discountRate) && "1".equals(data.isShowDiscountTags)) {
                    tv_product_zk1.setVisibility(View.VISIBLE);
                    String discountText = data.discountText;
                    tv_product_zk1.setText(String.format("%s%s", discountRate, discountText));
                } else {
                    tv_product_zk1.setVisibility(View.GONE);
                }

                if (StringUtils.parseIntSafe(data.saleNum) <= 0) {
                    tv_product_sale_num1.setVisibility(View.GONE);
                } else {
                    tv_product_sale_num1.setVisibility(View.VISIBLE);
                    tv_product_sale_num1.setText(activity.getString(R.string.tv_bug_hint, data.saleNum));
                }
                couponthan = false;
            } else {
                ll_p_end_time.setVisibility(View.GONE);
            }
        } else {
            ll_p_end_time.setVisibility(View.GONE);
        }
        // Plain price variant: used when neither earlier variant claimed the slot, and only if the
        // selling price is positive. Otherwise no price block is shown.
        if (couponthan) {
            if (oiPrice > 0) {
                llPrice.setVisibility(View.VISIBLE);
                tvProductPrice.setText(StringUtil.trimTrailingZeros(String.valueOf(oiPrice)));
                tvUp.setText(StringUtils.nullToEmpty(data.showText));
                if (proPrice > 0) {
                    tv_product_form_price.setVisibility(View.VISIBLE);
                    String originalPriceText = getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(proPrice)));
                    Spannable tagPriceSpannable = new SpannableString(originalPriceText);
                    tagPriceSpannable.setSpan(new StrikethroughSpan(), 0, originalPriceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    tv_product_form_price.setText(tagPriceSpannable);
                } else {
                    tv_product_form_price.setVisibility(View.GONE);
                }

                String discountRate = data.discountNum;
                // Show discount only when that content is provided
                if (!TextUtils.isEmpty(discountRate) && "1".equals(data.isShowDiscountTags)) {
                    tv_product_zk.setVisibility(View.VISIBLE);
                    String discountText = data.discountText;
                    tv_product_zk.setText(String.format("%s%s", discountRate, discountText));
                } else {
                    tv_product_zk.setVisibility(View.GONE);
                }

                if (StringUtils.parseIntSafe(data.saleNum) <= 0) {
                    tv_product_sale_num.setVisibility(View.GONE);
                } else {
                    tv_product_sale_num.setVisibility(View.VISIBLE);
                    tv_product_sale_num.setText(activity.getString(R.string.tv_bug_hint, data.saleNum));
                }
            } else {
                llPrice.setVisibility(View.GONE);
            }
        } else {
            llPrice.setVisibility(View.GONE);
        }
        tvProductTitle.setText(StringUtils.nullToEmpty(data.productName));
        tvProductSubTitle.setText(StringUtils.nullToEmpty(data.subTitle));
        // 公告
        String[] pannouncement = data.announcementNew;
        // Fills at most three announcement rows in array order; any further entries are ignored.
        // Rows two and three are hidden first so that a shorter array leaves no stale rows from an
        // earlier bind, and tapping a row shows its full text.
        if (pannouncement != null && pannouncement.length > 0) {
            ll_p_announ.setVisibility(View.VISIBLE);
            ll_detail_ann2.setVisibility(View.GONE);
            ll_detail_ann3.setVisibility(View.GONE);
            for (int i = 0; i < data.announcementNew.length; i++) {
                String text = StringUtils.nullToEmpty(data.announcementNew[i]);
                // A final copy is needed so each click listener captures its own row's text.
                final String announcement = text;
                if (i == 0) {
                    ll_detail_ann1.setVisibility(View.VISIBLE);
                    tv_ann_h1.setText(text);
                    ll_detail_ann1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTipDialog(announcement);
                        }
                    });
                } else if (i == 1) {
                    ll_detail_ann2.setVisibility(View.VISIBLE);
                    tv_ann_h2.setText(text);
                    ll_detail_ann2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTipDialog(announcement);
                        }
                    });
                } else if (i == 2) {
                    ll_detail_ann3.setVisibility(View.VISIBLE);
                    tv_ann_h3.setText(text);
                    ll_detail_ann3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showTipDialog(announcement);
                        }
                    });
                }
            }
        } else {
            ll_p_announ.setVisibility(View.GONE);
        }

        // 营业时间
        if (null != data.closeAnnouncementNew && !TextUtils.isEmpty(data.closeAnnouncementNew.content)) {
            llProductDate.setVisibility(View.VISIBLE);
            ivProuctRight.setVisibility(View.VISIBLE);
            tvProductDate1.setText(StringUtils.nullToEmpty(data.closeAnnouncementNew.tag));
            tvProductDate2.setText(StringUtils.nullToEmpty(data.closeAnnouncementNew.content));
            tvProductDate1.setTextColor(activity.getResources().getColor(R.color.c_FF475F));
            llProductDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTipDialog(data.closeAnnouncementNew.content);
                }
            });
        } else {
            if (data.businessHours != null
                    && data.businessHours.size() > 0
                    && !TextUtils.isEmpty(data.businessHours.get(0))) {
                llProductDate.setVisibility(View.VISIBLE);
                ivProuctRight.setVisibility(View.VISIBLE);
                tvProductDate1.setText("营业时间");
                String businessHours = StringUtil.joinStrings(data.businessHours, "  |  ");
                tvProductDate2.setText(StringUtils.nullToEmpty(businessHours));
                tvProductDate1.setTextColor(activity.getResources().getColor(R.color.c_26BFAC));
                llProductDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String businessHours = StringUtil.joinStrings(data.businessHours, "\n\n");
                        showTipDialog(businessHours);
                    }
                });
            } else {
                llProductDate.setVisibility(View.GONE);
                ivProuctRight.setVisibility(View.GONE);
            }
        }

        // Assumes tags and tags.list are non-null. The arrow and the tap-to-open dialog appear
        // only when there is tag detail content as well as tag names.
        if (data.tags.list.length > 0) {
            good5_tagbgv.setVisibility(View.VISIBLE);
            if (null != data.tags.content && data.tags.content.size() > 0) {
                ivtagRight.setVisibility(View.VISIBLE);
                good5_tagbgv.setOnClickListener(this);
            } else {
                ivtagRight.setVisibility(View.GONE);
            }
            tflProduct.setAdapter(new TagAdapter<String>(data.tags.list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    final View tv = layoutInflater.inflate(R.layout.text_boutique3, tflProduct, false);

                    TextView tvTag = (TextView) tv.findViewById(R.id.textBoutique);
                    tvTag.setText(StringUtils.nullToEmpty(s));

                    return tv;
                }
            });
        } else {
            good5_tagbgv.setVisibility(View.GONE);
        }

        // 底部  地址 电话
        if (TextUtils.isEmpty(data.address)) {
            goods_t5_adandphone.setVisibility(View.GONE);
        } else {
            goods_t5_adandphone.setVisibility(View.VISIBLE);
            tv_goods5_addressname.setText(data.productName);
            tv_goods5_addressdeta.setText(data.address);
            rl_right_adimgv.setVisibility(View.GONE);
            rl_right_phoneimgv.setVisibility(View.GONE);
            ll_goods5_otherad.setVisibility(View.GONE);
            if (data.merchantNum > 1) {
                tv_goods5_addressname.setText(data.merchant);
                ll_goods5_otherad.setVisibility(View.VISIBLE);
                TextView tv_goods5_otherad = (TextView) ll_goods5_otherad.findViewById(R.id.tv_goods5_otherad);
                tv_goods5_otherad.setText(getString(R.string.goods5_otherad, data.merchantNum));
                ll_goods5_otherad.setOnClickListener(this);
            } else {
                if (!TextUtils.isEmpty(data.tel)) {
                    rl_right_phoneimgv.setVisibility(View.VISIBLE);
                } else if (data.latitude > 0 && data.longitude > 0) {
                    rl_right_adimgv.setVisibility(View.VISIBLE);
                }
            }
        }

        //预定表单
        if ((TextUtils.isEmpty(data.remindInfo.confirmation.text)
                && TextUtils.isEmpty(data.remindInfo.reservation.text))
                || !("6".equals(data.form) || "7".equals(data.form))) {
            goods_t5_reserved.setVisibility(View.GONE);
        } else {
            goods_t5_reserved.setVisibility(View.VISIBLE);
            int linebl = 0;
            if (!TextUtils.isEmpty(data.remindInfo.reservation.text)) {
                rl_reserved1.setVisibility(View.VISIBLE);
                tv_goods5_rename1.setText(data.remindInfo.reservation.tag);
                tv_goods5_redeta1.setText(data.remindInfo.reservation.text);
                ll_re_other.setOnClickListener(this);
                linebl++;
            } else {
                rl_reserved1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.remindInfo.confirmation.text)) {
                rl_reserved2.setVisibility(View.VISIBLE);
                tv_goods5_rename2.setText(data.remindInfo.confirmation.tag);
                tv_goods5_redeta2.setText(data.remindInfo.confirmation.text);
                linebl++;
            } else {
                rl_reserved2.setVisibility(View.GONE);
            }
            if (linebl > 1) {
                v_lin_reserved.setVisibility(View.VISIBLE);
            } else {
                v_lin_reserved.setVisibility(View.GONE);
            }
        }
        setupTabs();

        // The reservation intro and tips are HTML strings, loaded into their own WebViews or
        // hidden when empty.
        if (TextUtils.isEmpty(data.reservationIntro)) {
            llConsumeReservation.setVisibility(View.GONE);
        } else {
            llConsumeReservation.setVisibility(View.VISIBLE);
            UiTools.loadHtml(activity, wvConsumeReservation, data.reservationIntro);
        }

        if (TextUtils.isEmpty(data.tips)) {
            llConsumeTip.setVisibility(View.GONE);
        } else {
            llConsumeTip.setVisibility(View.VISIBLE);
            UiTools.loadHtml(activity, wvConsumeTip, data.tips);
        }
        // buyStatus 0 shows the sold-out badge; any other value hides it.
        if (data.buyStatus == 0) {
            topSellOutImgV.setVisibility(View.VISIBLE);
        } else {
            topSellOutImgV.setVisibility(View.GONE);
        }
    }

    /**
     * The three titles must stay in this order, because scrollToTab and onScrollChanged treat
     * positions 0, 1 and 2 as the tickets, the collapsible detail block and the last section.
     */
    public final void setupTabs() {
        viewPagerGoodsT5Indicator.setVisibleTabCount(3);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("套餐选择");
        tabTitles.add("图文介绍");
        tabTitles.add("其他说明");
        viewPagerGoodsT5Indicator.setTabItemTitles(tabTitles);
    }

    /**
     * Builds the detail sections. It starts from the server's detail list, which is modified
     * directly when present, inserts the notice section and appends the price description. Every
     * section but the last goes into the collapsible container; the last goes into
     * ll_product_detail. Example with four sections: indices 0 to 2 have copyu 4, 3 and 2 and go
     * to the collapsible part, and index 3 has copyu 1 and goes to the last-section container.
     */
    public final void resolveShowDetail(V1ProductHotel.Data data) {
        if (null == data) {
            return;
        }
        List<V1ProductHotel.Data.Detail> detailList = data.detail != null ? data.detail : new ArrayList<V1ProductHotel.Data.Detail>();

        // The notice section goes directly before the first entry whose tabName is the transport
        // tab's name; if there is none, it goes at the end.
        if (!TextUtils.isEmpty(data.notice)) {
            V1ProductHotel.Data.Detail g = new V1ProductHotel.Data.Detail();
            g.tabName = ("领票方式");
            g.content = (data.notice);
            // insert before the "交通信息" tab, or append when there is none
            int addsite = 0;
            while (true) {
                if (addsite >= detailList.size()) {
                    detailList.add(g);
                    break;
                }
                if ("交通信息".equals(detailList.get(addsite).tabName)) {
                    detailList.add(addsite, g);
                    break;
                }
                addsite++;
            }
        }

        // Appended last, so when present the price description is always the section placed in
        // ll_product_detail.
        if (!TextUtils.isEmpty(data.priceDesc)) {
            V1ProductHotel.Data.Detail g = new V1ProductHotel.Data.Detail();
            g.tabName = ("其他说明");
            g.content = (data.priceDesc);
            detailList.add(g);
        }


        LayoutInflater inflater = LayoutInflater.from(activity);

        if (detailList != null && detailList.size() > 0) {
            // Both containers are emptied first so a rebuild does not stack duplicate sections.
            ll_product_detail.removeAllViews();
            ll_product_detail_img.removeAllViews();
            int sizeDeup = detailList.size();
            // With a single section there is nothing collapsible, so the wrapper and its toggle
            // are hidden.
            if (sizeDeup < 2) {
                rl_product_detail_img.setVisibility(View.GONE);
            } else {
                rl_product_detail_img.setVisibility(View.VISIBLE);
            }
            for (int u = 0; u < sizeDeup; u++) {
                String tabName = detailList.get(u).tabName;
                String content = detailList.get(u).content;
                View item = inflater.inflate(R.layout.item_product_goods5_detail, null);

                TextView textViewTitle = item.findViewById(R.id.iv_product_title);
                TextView tv_product_map = item.findViewById(R.id.tv_product_map);
                // Only the transport section gets the map link, and only when both coordinates are
                // positive. Its tap is handled in onClick.
                if ("交通信息".equals(tabName) && data.latitude > 0 && data.longitude > 0) {
                    tv_product_map.setVisibility(View.VISIBLE);
                    LinearLayout ll_product_map = (LinearLayout) item.findViewById(R.id.ll_product_map);
                    ll_product_map.setOnClickListener(this);
                }
                WebView webView = item.findViewById(R.id.wv_product_content);

                textViewTitle.setText(tabName);
                UiTools.loadHtml(activity, webView, content);

                int copyu = sizeDeup - u;
                if (copyu > 1) {
                    ll_product_detail_img.addView(item);
                    // Only collapsible sections are counted and given the counting client; the
                    // last section's page load does not take part in the height check.
                    webDetailSize++;
                    setupWebViewClient(webView);
                } else {
                    ll_product_detail.addView(item);
                }

            }
        }
    }

    /**
     * Syncs the favorite button, the host listener and any open ticket popup with favoriteData.
     * Both favoriteData and productData must be non-null.
     */
    public final void updateFavoriteUi() {

        btnfavort.setSelected(favoriteData.isFavorite == 1);
        if (null != favoriteListener) {
            favoriteListener.onWantChanged(favoriteData.isWant, productData.productId);
        }
        if (null != ticketDialog) {
            ticketDialog.setFavorSelected(favoriteData.isFavorite);
        }
    }

    /**
     * Requests one page of 10 recommendations near the stored location. The location object from
     * AppConfigStore is used without a null check.
     */
    public final void fetchRecommendProducts() {
        //经纬度
        BDLocation loc = AppConfigStore.getInstance(getActivity()).getLocation();
        ApiRequests.getRandomProducts("v2", productId, pageNum, 10, loc.getLatitude(), loc.getLongitude()).subscribe(new BaseHttpResultSubscriber<V2RandProudct>() {

            @Override
            public void onNext(V2RandProudct randProudct) {
                if (isActivityGone(activity))
                    return;
                if (randProudct == null || randProudct.data == null || randProudct.data.list == null) return;

                List<GoodsItem> listNew = randProudct.data.list;
                if (randProudct.data.pageInfo != null) {
                    totalNumber = randProudct.data.pageInfo.totalNumber;
                }

                // With an empty list the recommendation section stays hidden.
                if (listNew.isEmpty()) {
                    return;
                }
                // An odd item is dropped so the two-column grid has no half-empty last row; for
                // example, 7 items become 6.
                if (listNew.size() % 2 == 1) {
                    listNew.remove(listNew.size() - 1);
                }
                GridLayoutManager manager = new GridLayoutManager(activity, 2);
                xrv_product_recommend.setLayoutManager(manager);
                // Nested scrolling is turned off so the grid scrolls as part of the outer scroll
                // view instead of on its own.
                xrv_product_recommend.setNestedScrollingEnabled(false);
                ll_product_recommend.setVisibility(View.VISIBLE);
                xrv_product_recommend.setVisibility(View.VISIBLE);
                RecommendGoodsBinderAdapter recommendGoodsAdapter = new RecommendGoodsBinderAdapter(activity, listNew);
                xrv_product_recommend.setAdapter(recommendGoodsAdapter);
            }

        });
    }

    /**
     * Unregisters any previous subscription before subscribing again, so repeated calls keep a
     * single listener. After each login, the favorite status is refetched if a product id is set.
     */
    public void subscribeLoginEvent() {
        if (null != loginEvent) {
            EventBus.getInstance().unregister("user_login", loginEvent);
        }
        loginEvent = EventBus.getInstance().observe("user_login");
        EventBus.getInstance().subscribe(loginEvent, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (!TextUtils.isEmpty(productId))
                    fetchFavoriteStatus();
            }
        });
    }

    /**
     * Shared click handler for views registered with setOnClickListener(this). Some cases
     * dereference productData directly, so those views are only wired once it is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_product_map:
                AnalyticsUtils.trackEvent(activity, "53");
                if (productData != null) {
                    Navigator.openHotelMap(getActivity(), productData);
                }
                break;
            case R.id.ll_goods5_otherad:
                // 门店
                String s_ll_goods5_otherad = ServerUrls.getQUrl() + "addr?id=" + productData.productId;
                Navigator.openWebDetailWithLocation(getContext(), s_ll_goods5_otherad, "", true, null);
                break;
            case R.id.ll_comment_headbtn:
            case R.id.ll_comment_bottombtn:
                if (null != productData) {
                    // The comment page gets enable = true unless the product has a positive price
                    // and is buyable.
                    boolean enable = !(StringUtils.parseFloatSafe(productData.showPrice) > 0 && productData.buyStatus == 1);
                    Navigator.openComment(activity, productId, 1, enable);
                }
                break;
            case R.id.ll_re_other:
                // 预定表单
                String ll_re_other = ServerUrls.getQUrl() + "book?id=" + productData.productId;
                Navigator.openWebDetailWithLocation(getContext(), ll_re_other, "", true, null);
                break;
            case R.id.good5_tagbgv:
                DiaogBottomTagsView.newInstance(productData.tags).show(getActivity().getFragmentManager(), "DiaogBottomTagsView");

                break;
            case R.id.btnfavort:
                resolveToggleFavorite();
                break;
        }

    }


    /**
     * Clears tabBar first, so any callback still running during teardown skips scroll syncing. It
     * then releases the detail WebViews, the coupon dialog and its callback, the tag layout, the
     * banner, all pending handler work, the two content WebViews, every countdown and the login
     * subscription, and finally calls super.
     */
    @Override
    public void onDestroy() {
        tabBar = null;
        releaseWebViews(ll_product_detail_img);
        releaseWebViews(ll_product_detail);
        if (null != couponDialog) {
            couponDialog.dismiss();
            couponDialog.setCallback(null);
        }
        if (null != tflProduct) {
            tflProduct.release();
        }
        if (null != sliderLayout) {
            sliderLayout.releaseBanner();
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != wvConsumeReservation) {
            StringUtils.destroyWebView(wvConsumeReservation);
        }
        if (null != wvConsumeTip) {
            StringUtils.destroyWebView(wvConsumeTip);
        }
        if (null != endTimer) {
            endTimer.cancel();
        }
        if (null != ticketAdapter) {
            ticketAdapter.cancelCountdowns();
        }
        if (null != defaultTicketAdapter) {
            defaultTicketAdapter.cancelTimers();
        }
        if (null != loginEvent) {
            EventBus.getInstance().unregister("user_login", loginEvent);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "当前界面可见onResume couponFlag=" + couponFlag);
        if (couponFlag) {
            couponFlag = false;
        }
    }

    /**
     * Requests page 1 with 3 comments but shows at most 2. Getting a third back means more exist,
     * so the "more" buttons are revealed; for example, 3 returned means 2 shown plus the buttons.
     * With no comments the section stays hidden.
     */
    public final void fetchComments() {
        ApiRequests.getComments("v1", productId, 1, 3).subscribe(new BaseHttpResultSubscriber<V1Comment>() {

            @Override
            public void onNext(V1Comment v1Comment) {
                if (isActivityGone(activity))
                    return;
                if (null == v1Comment || null == v1Comment.data)
                    return;
                List comments = v1Comment.data.list;
                if (comments != null && comments.size() > 0) {
                    if (comments.size() > 2) {
                        comments = comments.subList(0, 2);
                        ll_comment_headbtn.setVisibility(View.VISIBLE);
                        ll_comment_bottombtn.setVisibility(View.VISIBLE);
                    }
                    ll_product_comment.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    manager.setOrientation(OrientationHelper.VERTICAL);
                    xrv_product_comment.setNestedScrollingEnabled(false);
                    xrv_product_comment.setLayoutManager(manager);
                    CommentAdapter commentAdapter = new CommentAdapter(activity, comments);
                    xrv_product_comment.setAdapter(commentAdapter);
                }
            }

        });
    }

    /**
     * Only the first billboard entry is used. Its name and sort value form the title, and tapping
     * the row opens that billboard's rank page through PushRedirect.
     */
    public final void fetchBillboard() {
        ApiRequests.getBillboard("v1", productId).subscribe(new BaseHttpResultSubscriber<V1Billboard>(activity) {
            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                super.onFailure(code, message, throwable);

            }

            @Override
            public void onNext(V1Billboard billboard) {
                if (billboard.data != null && billboard.data.size() > 0) {
                    V1Billboard.BillboardData data = billboard.data.get(0);
                    llProductRanking.setVisibility(View.VISIBLE);

                    llProductRanking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = ServerUrls.getQUrl() + "rank?id=" + data.billboardId;
                            PushRedirect.jumpByType(activity, 17, url, null);
                        }
                    });
                    tvRankingTitle.setText(data.billboardName + "No." + data.sort);
                }

            }
        });
    }

    /**
     * Entry point for the network-driven sections, called from setTickets. It reads
     * productData.commentNum directly, so product data must be set; comments are fetched only when
     * that count is positive.
     */
    public void loadAllData() {
        fetchCoupons();
        fetchFavoriteStatus();
        fetchBillboard();
        onInitDone();
        fetchRecommendProducts();
        if (StringUtils.parseIntSafe(productData.commentNum) > 0) {
            tv_product_comment_num.setText(getString(R.string.product_comment, productData.commentNum));
            fetchComments();
        }
        bindClickListeners();
    }

    /**
     * Requires login. If the favorite status is not known yet, this tap only fetches it and the
     * user must tap again. The button is disabled during the request and re-enabled on success or
     * failure. Action 2 is sent when the product is currently favorited, action 1 otherwise, and
     * on success isFavorite is set to the action sent.
     */
    public final void resolveToggleFavorite() {

        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            Navigator.requireLogin(activity);
            return;
        }

        if (null == favoriteData) {
            fetchFavoriteStatus();
            return;
        }
        btnfavort.setClickable(false);
        int action = favoriteData.isFavorite == 1 ? 2 : 1;
        // An effectively final copy of the action so the anonymous subscriber can read it.
        int actionFinal = action;
        ApiRequests.setProductFlag(AppConfigStore.getInstance(activity).getToken(), "v1", productId, action).subscribe(new BaseHttpResultSubscriber<RespCommon>(activity) {
            @Override
            public void onFailure(String code, String message, Throwable throwable) {
                super.onFailure(code, message, throwable);
                btnfavort.setClickable(true);
                ToastUtil.showShortToast(message);
            }

            @Override
            public void onNext(RespCommon respCommon) {
                btnfavort.setClickable(true);
                favoriteData.isFavorite = actionFinal;
                String text = "";
                if (favoriteData.isFavorite == 1) {
                    text = "收藏成功,可在我的→“我的收藏” 中查看和管理~";
                } else {
                    text = "取消收藏成功";
                }
                ToastUtil.showShortToast(text);
                updateFavoriteUi();
            }
        });
    }

    /**
     * Registers the comment buttons and the favorite button with onClick. It runs last in
     * loadAllData, so these taps are handled only after data loading has started.
     */
    public void bindClickListeners() {
        ll_comment_headbtn.setOnClickListener(this);
        ll_comment_bottombtn.setOnClickListener(this);
        btnfavort.setOnClickListener(this);
    }

    /**
     * Stores the product and its id. If the scroll view is not bound yet or the fragment is not
     * added, it returns after storing, and the views are not bound by this call. Otherwise it
     * binds the views, posts the detail build and subscribes to login events.
     */
    public void setProductData(V1ProductHotel.Data productData) {
        this.productData = productData;
        this.productId = productData.productId;
        Logger.info(TAG, "数据=数据查询完毕");
        if (null == ssvYczl2parkProduct || !isAdded()) {
            Logger.info(TAG, "数据=界面还没有渲染完毕");
            return;
        }
        bindProductData(productData);

        handler.post(detailRefreshRunnable);
        subscribeLoginEvent();
    }

    /**
     * Each finished page load counts toward webDetailSize. When the last one finishes (for
     * example, the third of three), the height check runs 500 ms later to give the WebViews time
     * to reach their final height.
     */
    public final void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                WebClient.applyContentSettings(view);
                super.onPageFinished(view, url);
                webDetailIndex++;
                Logger.debug(TAG, "webDetailIndex=" + webDetailIndex + "webDetailSize=" + webDetailSize);
                if (webDetailIndex == webDetailSize) {
                    handler.postDelayed(checkDetailHeightRunnable, 500);
                }
            }
        });

    }

    /**
     * Does nothing for an empty list. Otherwise it hides the placeholder image, autoplays the
     * banner every 3 seconds and opens the image viewer at the tapped position. The
     * "current/total" counter shows only for more than one image; it starts at 1 and becomes
     * position + 1 on each page change.
     */
    private void setupBanner(List<String> urls) {
        if (null == urls || urls.isEmpty())
            return;
        iv_detail_banner.setVisibility(View.GONE);
        sliderLayout.setBannerStyle(0);
        sliderLayout.setImageLoader(new FrescoItemImageLoader());
        sliderLayout.setImages(urls);
        sliderLayout.isAutoPlay(true);
        sliderLayout.setDelayTime(3000);
        sliderLayout.setIndicatorGravity(6);
        sliderLayout.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (null != bannerImages && bannerImages.size() > 0) {
                    Navigator.openImageViewer(GoodsT5ProductFragment.this.getActivity(), bannerImages, position);
                }
            }
        });
        sliderLayout.start();

        if (urls.size() <= 1) {
            tv_product_banner_count.setVisibility(View.GONE);
        } else {
            tv_product_banner_count.setVisibility(View.VISIBLE);
            tv_product_banner_count.setText(getString(R.string.tv_banner_count, String.valueOf(1), String.valueOf(urls.size())));

            sliderLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (isActivityGone(activity))
                        return;
                    if (null != bannerImages && bannerImages.size() > 0) {
                        if (isAdded())
                            tv_product_banner_count.setText(getString(R.string.tv_banner_count, String.valueOf(position + 1), String.valueOf(bannerImages.size())));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    /**
     * Counts down to the sale end once per second. It is posted to the countdown row so it runs
     * after that row has been laid out. The remaining time is computed in whole seconds; for
     * example, an end 1000 s from now gives a 1,000,000 ms timer. Each tick splits the seconds
     * left into four parts for the four time views. On finish it posts a goods action with the
     * product id and a string-resource title.
     */
    public final void startEndCountdown() {
        if (null == productData || TextUtils.isEmpty(productData.end))
            return;
        final long us = StringUtils.parseSeconds(productData.end) * 1000L;

        ll_p_end_time.post(new Runnable() {
            @Override
            public void run() {
                long y = us / 1000L - System.currentTimeMillis() / 1000L;
                endTimer = new CountDownTimer(y * 1000L, 1000L) {
                    @Override
                    public void onTick(long milli) {
                        if (isActivityGone(activity))
                            return;
                        List<String> us = DateUtil.splitDurationParts(milli / 1000L);
                        tv_time_t1.setText(us.get(0));
                        tv_time_t2.setText(us.get(1));
                        tv_time_t3.setText(us.get(2));
                        tv_time_t4.setText(us.get(3));
                    }

                    @Override
                    public void onFinish() {
                        if (isActivityGone(activity))
                            return;
                        if (null != productData) {
                            String title = getString(R.string.ticket_hint11);
                            GoodsActions.postGoodsCommentAlt(title, productData.productId);
                        }
                    }
                };
                endTimer.start();
            }
        });
    }

    /**
     * Standard fragment factory; the item and id go into the arguments bundle under "good_data"
     * and "goods_id".
     */
    public static GoodsT5ProductFragment newInstance(GoodsItem productData, String goodsId) {
        GoodsT5ProductFragment fragment = new GoodsT5ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("good_data", productData);
        bundle.putString("goods_id", goodsId);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void setFavoriteListener(OnWantChangeListener listener) {
        favoriteListener = listener;
    }

    /**
     * Must be called before any tab or scroll sync is expected; until then the scroll code skips
     * tab updates.
     */
    public void setTabController(ScrollHeightListener tabController) {
        tabBar = tabController;
    }


    /**
     * With null tickets the tab indicator is hidden. Otherwise it stores the tickets, wires tab
     * taps, shows the indicator and builds the ticket list. loadAllData runs in both cases, so
     * this call is what starts the network fetches; productData must already be set.
     */
    public void setTickets(List<V1ProductTickets.Data.Ticket> tickets) {
        if (null == tickets) {
            viewPagerGoodsT5Indicator.setVisibility(View.GONE);
        } else {
            this.tickets = tickets;
            viewPagerGoodsT5Indicator.setOnItemClickListener(this);

            viewPagerGoodsT5Indicator.setVisibility(View.VISIBLE);
            rl_ticket_Bgbottom.setVisibility(View.VISIBLE);
            setupTicketList();
        }
        loadAllData();
    }

    /**
     * Products with firstCid "3" use TicketListAdapter, and any other category uses TicketAdapter.
     * Both get the buy status and report back to this fragment, and onDestroy stops whichever
     * adapter's countdowns were created.
     */
    private void setupTicketList() {
        rl_ticket_rl.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        rl_ticket_rl.setLayoutManager(manager);
        rl_ticket_rl.setNestedScrollingEnabled(false);

        if ("3".equals(productData.firstCid)) {
            ticketAdapter = new TicketListAdapter(getContext(), tickets, productData.buyStatus);
            rl_ticket_rl.setAdapter(ticketAdapter);
            ticketAdapter.setClickListener(this);
        } else {
            defaultTicketAdapter = new TicketAdapter(getContext(), tickets, productData.buyStatus);
            rl_ticket_rl.setAdapter(defaultTicketAdapter);
            defaultTicketAdapter.setActionListener(this);
        }
    }

}
