/*
 * Builds the shared upper part of a product detail screen: banner or single image, title, price,
 * tags, struck-through price, comment entry, purchase notice, expandable detail sections and
 * recommendation lists. initGoodsInfoHead or initHeadDetail fills the header. initGoodsInfoHead
 * then posts detailRenderTask, so renderProductDetail inflates one row per detail entry on a later
 * handler turn and finally requests random recommendations. All detail rows except the last two go
 * into a collapsible container; a WebViewClient counts finished pages against detailImageCount
 * and, once they match, schedules a height check that drops the collapse when the content is
 * short. Scroll callbacks drive the back-to-top button and feed an optional ScrollHeightListener.
 * onDestroy releases web views, bus subscriptions, banner, timer and pending handler work.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.functions.Action1;

import api.ApiRequests;

import app.config2.ServerUrls;
import app.home.adapter.RecommendGoodsAdapter;
import app.home.adapter.RecommendGoodsBinderAdapter;
import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.DateUtil;
import app.util2.DeviceUtils;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1Coupons;
import com.bj.developer.lexueying.bean.response.V1IndexSelected;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1RandProduct;
import com.bj.developer.lexueying.ui.model.coupon.CouponGetActivity;
import com.bj.developer.lexueying.utils.FrescoItemImageLoader;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.loading.PullableScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;

import com.youth.banner.listener.OnBannerListener;

import bus.EventBus;

import base.BaseFragment;

import listener.CouponStatusListener;
import listener.ScrollHeightListener;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import log.Logger;
import common.PrefsHelper;

import app.view.WebClient;

/**
 * 详情、基地、酒店、线路公共内容部分
 *
 */
public class BaseProductFragment extends BaseFragment implements CouponStatusListener, PullableScrollView.ScrollListener, View.OnClickListener {
    /**
     * Log tag for the debug output written by this class.
     */
    public static final String TAG = "BaseProductFragment";
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.sliderLayout)
    Banner sliderLayout;
    @BindView(R.id.tvProductSubTitle)
    TextView tvProductSubTitle;
    @BindView(R.id.tvProductTitle)
    TextView tvProductTitle;
    @BindView(R.id.tflProduct)
    TagFlowLayout tflProduct;
    @BindView(R.id.ssvYczl2parkProduct)
    public PullableScrollView ssvYczl2parkProduct;
    @BindView(R.id.ll_product_detail_img)
    LinearLayout ll_product_detail_img;
    @BindView(R.id.ll_detail_top)
    RelativeLayout ll_detail_top;
    @BindView(R.id.ll_product_detail)
    LinearLayout ll_product_detail;
    @BindView(R.id.ivToTop)
    public ImageView ivToTop;
    @BindView(R.id.tv_hotel_comment)
    TextView tv_hotel_comment;
    @BindView(R.id.ll_hotel_comment)
    LinearLayout ll_hotel_comment;
    @BindView(R.id.iv_product_moredown)
    ImageView iv_product_moredown;
    @BindView(R.id.ll_product_moredown)
    RelativeLayout ll_product_moredown;
    @BindView(R.id.ll_product_buy_notify)
    LinearLayout ll_product_buy_notify;
    @BindView(R.id.tv_product_share)
    TextView tv_product_share;

    @BindView(R.id.tv_product_comment_more)
    TextView tv_product_comment_more;
    @BindView(R.id.rl_product_detail_img)
    RelativeLayout rl_product_detail_img;
    @BindView(R.id.ll_product_recommend)
    LinearLayout ll_product_recommend;

    @BindView(R.id.tv_product_buy_notify)
    TextView tv_product_buy_notify;
    @BindView(R.id.tv_product_sale_num)
    TextView tv_product_sale_num;
    @BindView(R.id.xrv_product_recommend)
    RecyclerView xrv_product_recommend;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.v_product_buy_notify)
    View v_product_buy_notify;
    @BindView(R.id.tv_product_notify_dist)
    TextView tv_product_notify_dist;
    @BindView(R.id.ll_product_notify_dist)
    LinearLayout ll_product_notify_dist;
    @BindView(R.id.tv_product_form_price)
    TextView tv_product_form_price;
    @BindView(R.id.ll_p_end_time)
    LinearLayout ll_p_end_time;
    @BindView(R.id.tv_product_moredown)
    TextView tv_product_moredown;
    @BindView(R.id.iv_detail_banner)
    SimpleDraweeView iv_detail_banner;
    @BindView(R.id.tv_product_banner_count)
    TextView tv_product_banner_count;

    /**
     * detailRenderTask renders this field, not the argument passed to initGoodsInfoHead, so it
     * must be assigned before that task runs; click handlers also null-check it before navigating.
     */
    public V1ProductHotel.Data productData;
    /**
     * Sent with the random-recommendation request and the comment screen; the login event only
     * sets couponFlag when this is non-empty.
     */
    public String productId;
    public V1Coupons.Data couponsData;
    public CouponGetActivity couponActivity;
    /**
     * updateCoupon changes statuses inside couponList and then notifies this adapter, so both must
     * refer to the data the tag view currently shows.
     */
    public TagAdapter<CouponData> couponAdapter;
    public List<CouponData> couponList;
    /**
     * Set to true by the login event when a product id is known, and cleared again in onResume.
     */
    public boolean couponFlag;
    public CountDownTimer countDownTimer;
    public ScrollHeightListener scrollHeightListener;
    /**
     * Loaded only when there are more than two detail entries; btnProductExpand restarts it when
     * the section is collapsed again, and skips that when it was never loaded.
     */
    public Animation moreDownAnimation;
    public Observable<String> loginSubscription;
    public Observable<String> shareSubscription;
    /**
     * Copy of the product image URLs, refilled on every initGoodsInfoHead call. Banner clicks and
     * the page counter read this list, so it must match the images handed to the banner.
     */
    public ArrayList<String> bannerImages = new ArrayList<String>();

    public void clearPendingState() {
    }

    /**
     * 折叠区域中WebView的数量
     */
    public int detailImageCount;
    /**
     * 折叠区域中已加载完成的WebView数量
     */
    public int webDetailIndex = 0;

    /**
     * Shared by every deferred task in this class; onDestroy removes all of its pending callbacks
     * so none of them touch views after teardown.
     */
    public Handler handler = new Handler();

    /**
     * render proudct infomation to layout
     */
    public Runnable detailRenderTask = new Runnable() {
        // Returns early when the hosting activity is no longer usable, because the detail
        // containers would belong to a dead screen.
        @Override
        public void run() {
            // Check whether the activity is running
            if (isActivityUnavailable(activity)) {
                return;
            }
            // render
            renderProductDetail(productData);
        }
    };
    /**
     * Latest vertical offset reported by onScrollChanged; btnProductExpand copies it into
     * savedScrollY when the section is expanded.
     */
    public int scrollY;
    /**
     * Restored by restoreScrollTask after collapsing, so the user lands back where they were
     * before expanding.
     */
    public int savedScrollY;

    private void afterInitGoodsInfo() {

    }

    /**
     * Fills the header from full product data: banner, tags, name, price, struck-through price,
     * comments, purchase notice and coupon dialog data. It then queues the detail rendering for a
     * later handler turn.
     */
    public void initGoodsInfoHead(V1ProductHotel.Data productHotel) {
        Logger.info("BaseProductFragment", "执行到这里initGoodsInfoHead");
//        可滑动scrollview，监听滑动的内容
        ssvYczl2parkProduct.setScrollListener(this);
//        banner初始化
        String[] banners = productHotel.images;
        // With a null image array the banner is not set up, and iv_detail_banner keeps whatever
        // visibility it already had.
        if (banners != null) {
            bannerImages.clear();
            for (int i = 0; i < banners.length; i++) {
                bannerImages.add(banners[i]);
            }
            initBanner(bannerImages);
        }
//        标签
        List<String> tagList = new ArrayList<String>();
        if ("1".equals(productHotel.isShowDiscountTags) && productHotel.discountTags != null) {
            // The inner list is read without its own check, so it has to be non-null whenever
            // discountTags or tags is non-null.
            for (int i = 0; i < productHotel.discountTags.list.length; i++) {
                tagList.add(productHotel.discountTags.list[i]);
            }
        }

        if (productHotel.tags != null) {
            for (int i = 0; i < productHotel.tags.list.length; i++) {
                tagList.add(productHotel.tags.list[i]);
            }
        }

//        基本的信息插入
        bindProductInfo(productHotel.productName, productHotel.subTitle, StringUtils.parsePrice(productHotel.showPrice), productHotel.showText,
                productHotel.saleNum, tagList, productHotel.discountNum);


        // Only a positive parsed value shows the struck-through price. With zero or less,
        // tv_product_form_price keeps its previous text.
        float crossPrice = StringUtils.parsePrice(productHotel.crossPrice);
//        划线价格
        if (crossPrice > 0) {
            // String.valueOf on a float yields text such as "99.0", which is trimmed before being
            // inserted into the formatted price string.
            String price = getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(crossPrice)));
            Spannable showStr = new SpannableString(price);
            StrikethroughSpan line = new StrikethroughSpan();
            // The strike covers the whole formatted string, including any currency text the
            // resource adds.
            showStr.setSpan(line, 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_product_form_price.setText(showStr);
        }
//        评论部分的信息
        if (!"0".equals(productHotel.commentNum)) {
            tv_hotel_comment.setText(getString(R.string.tv_comment3, productHotel.commentNum));
            ll_hotel_comment.setVisibility(View.VISIBLE);
            ll_hotel_comment.setOnClickListener(this);

            tv_product_comment_more.setOnClickListener(this);
            refreshComments();

        } else {
//            没有评论内容
            ll_hotel_comment.setVisibility(View.GONE);
        }
//        购买提醒
        if ((productHotel.topicAnn != null && "1".equals(productHotel.topicAnn.topicId) && !TextUtils.isEmpty(productHotel.topicAnn.topicDesc)) || !TextUtils.isEmpty(productHotel.actAnn)) {
            bindBuyNotify(productHotel);
        }

        // Posting rather than calling directly delays the detail inflation until the current
        // message has finished, so the header is bound first.
        handler.post(detailRenderTask);

        // The coupon dialog, if already created, receives the same product data so its contents
        // match the page.
        if (couponActivity != null) {
            couponActivity.setHotelData(productHotel);
        }

        afterInitGoodsInfo();
    }

    /**
     * 用商品列表项的信息初始化头部
     *
     * @param productHotel
     */
    public void initHeadDetail(GoodsItem productHotel) {
        Logger.info("BaseProductFragment", "执行到这里initHeadDetail");
        List<String> tagList = new ArrayList<String>();
        if ("1".equals(productHotel.isShowDiscountTags) && productHotel.discountTags != null) {
            for (int i = 0; i < productHotel.discountTags.list.length; i++) {
                tagList.add(productHotel.discountTags.list[i]);
            }
        }

        if (productHotel.tags != null) {
            for (int i = 0; i < productHotel.tags.list.length; i++) {
                tagList.add(productHotel.tags.list[i]);
            }
        }

        // List items carry one image, so the single image view is shown instead of the banner.
        // Detail sections and comments are not rendered on this path.
        iv_detail_banner.setVisibility(View.VISIBLE);
        iv_detail_banner.setImageURI(productHotel.image);

        bindProductInfo(productHotel.productName, productHotel.subTitle, StringUtils.parsePrice(productHotel.showPrice), productHotel.showText,
                productHotel.saleNum, tagList, productHotel.discountNum);
        //活动地点与活动时间
        bindAddressTime(productHotel.address, productHotel.timeStr);

    }

    /**
     * 填充productinfo信息
     */
    public void bindProductInfo(String productName, String subTitle, float showPrice,
                                String showTitle, String saleNum, List<String> tags, String discountNum) {
        // safeText is applied to every free-text field before it is shown.
        tvProductTitle.setText(StringUtils.safeText(productName));
        tvProductSubTitle.setText(StringUtils.safeText(subTitle));
        // A price of zero or less hides the whole price row instead of showing "0"; positive
        // values are trimmed of trailing zeros, as in the struck-through price.
        if (showPrice > 0) {
            tvProductPrice.setText(StringUtil.trimTrailingZeros(String.valueOf(showPrice)));
        } else {
            llPrice.setVisibility(View.GONE);
        }
        tvUp.setText(StringUtils.safeText(showTitle));
        StringUtils.setSaleNum(activity, saleNum, tv_product_sale_num);
        setupTags(discountNum, tags);
    }

    /**
     * 活动地点与活动时间
     *
     * @param address
     * @param timeStr
     */
    public void bindAddressTime(String address, String timeStr) {

    }

    /**
     * 标签列表
     */
    public final void setupTags(String discountNum, List<String> tags) {
        // Replaces any earlier adapter, so calling this again fully redraws the tag list.
        tflProduct.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                View view = inflater.inflate(R.layout.text_boutique, tflProduct, false);
                TextView textBoutique = (TextView) view.findViewById(R.id.textBoutique);
                // mutate() gives this tag its own drawable state, so changing the stroke does not
                // alter other views that share the same background resource.
                GradientDrawable background = (GradientDrawable) textBoutique.getBackground().mutate();
                int color = activity.getResources().getColor(R.color.c_4BD3CA);
                textBoutique.setTextColor(color);
                // Border and text share one color; the stroke is 1 pixel wide.
                background.setStroke(1, color);
                textBoutique.setText(tag);
                return view;
            }
        });
    }

    /**
     * 折叠区域内容高度不足时取消折叠
     */
    public Runnable detailHeightCheckTask = new Runnable() {
        // Adds up the heights of all rows in the collapsible container and compares the sum with
        // the collapsed height. If the content is shorter, the container becomes wrap_content and
        // the expand bar is hidden. For example, if the dimension resolves to 3900px and the rows
        // are 1000, 1200 and 900px, the sum is 3100, so the collapse is removed.
        @Override
        public void run() {
            // Check whether the activity is running
            if (isActivityUnavailable(activity)) {
                return;
            }
            int maxHeight = 0;
            for (int i = 0; i < ll_product_detail_img.getChildCount(); i++) {
                View childView = ll_product_detail_img.getChildAt(i);
                maxHeight = maxHeight + childView.getHeight();
                Logger.debug(TAG, "item高度=" + childView.getHeight());
            }

            // getResources would throw once the fragment is detached, so a detached fragment uses
            // 0 as the limit. Since a sum can never be below 0, the layout is then left unchanged.
            int contentHeight = isAdded() ?
                    getResources().getDimensionPixelSize(R.dimen.size_1300dp) : 0;
            if (maxHeight < contentHeight) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                ll_product_detail_img.setLayoutParams(params);
                ll_product_moredown.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 满足条件时记录优惠券弹窗时间
     *
     * @param couponData
     */
    private void showCouponDialog(List<CouponData> couponData) {
        if (couponData == null || couponData.isEmpty()) {
            return;
        }
        //未登录不弹出
        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            return;
        }

        CouponData couponData1 = UiTools.pickValidCoupon(couponData);
        if (couponData1 == null) {
            return;
        }

        //优惠券状态未领 不弹出
        if (couponData1.status != 1) {
            return;
        }

        //弹窗策略
        if (!DateUtil.isCacheStale("coupon_show_time", 24)) {
            return;
        }

        if (!DateUtil.isCacheStale("coupon_share_time", 72)) {
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 判断页面是否存在
                isActivityUnavailable(activity);
            }
        }, 600);

        // Saves the current time in milliseconds as a string under the same key the 24-hour gate
        // reads, starting a new window.
        PrefsHelper.getInstance(AppApplication.getContext()).put("coupon_show_time", System.currentTimeMillis() + "");
    }

    /**
     * 释放详情中的webview
     *
     * @param ll_product_detail_img
     */
    private void releaseWebViews(LinearLayout ll_product_detail_img) {
        if (ll_product_detail_img != null) {
            for (int i = 0; i < ll_product_detail_img.getChildCount(); i++) {
                View childView = ll_product_detail_img.getChildAt(i);
                WebView wv_detail = (WebView) childView.findViewById(R.id.wv_product_content);
                StringUtils.destroyWebView(wv_detail);
            }

            Logger.debug(TAG, "item数量=" + ll_product_detail_img.getChildCount());
        }
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(List<String> banners) {
        // An empty or null list leaves the banner untouched and the single image view visible.
        if (banners == null || banners.isEmpty()) {
            return;
        }
        // The banner replaces the single image set by initHeadDetail, so that view is hidden.
        iv_detail_banner.setVisibility(View.GONE);
        sliderLayout.setBannerStyle(0);
        sliderLayout.setImageLoader(new FrescoItemImageLoader());
        sliderLayout.setImages(banners);
        sliderLayout.isAutoPlay(true);
        // Auto-play advances every 3000 ms.
        sliderLayout.setDelayTime(3000);
        sliderLayout.setIndicatorGravity(6);
        sliderLayout.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the image viewer at the tapped position over the full bannerImages list.
                if (!(bannerImages == null || bannerImages.size() <= 0)) {
                    Navigator.openImageViewer(getActivity(), bannerImages, position);
                }
            }

        });
        sliderLayout.start();
        // The "current / total" counter only makes sense with two or more images. It starts at 1,
        // and a page listener keeps it updated.
        if (banners.size() <= 1) {
            tv_product_banner_count.setVisibility(View.GONE);

        } else {
            tv_product_banner_count.setVisibility(View.VISIBLE);
            tv_product_banner_count.setText(getString(R.string.tv_banner_count, String.valueOf(1), String.valueOf(banners.size())));

            sliderLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    // Check whether the activity is running
                    if (isActivityUnavailable(activity)) {
                        return;
                    }
                    if (!(bannerImages == null || bannerImages.size() <= 0) && isAdded()) {
                        // The selected index is zero-based, so it is shifted by one. On the second
                        // of five images, arg0 is 1 and the label gets "2" and "5".
                        tv_product_banner_count.setText(getString(R.string.tv_banner_count, String.valueOf(arg0 + 1), String.valueOf(bannerImages.size())));
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        }
    }

    /**
     * 填充productinfo详情
     *
     * @param product
     */
    private void renderProductDetail(V1ProductHotel.Data product) {
        // A null product skips the detail rows, but loadRandomProducts still runs.
        if (product != null) {
            List<V1ProductHotel.Data.Detail> details = product.detail;
            LayoutInflater layoutInflater = LayoutInflater.from(activity);

            if (details != null && details.size() > 0) {
                // Both containers are emptied first, so rendering again replaces rows instead of
                // adding duplicates.
                ll_product_detail.removeAllViews();
                ll_product_detail_img.removeAllViews();
                int length = details.size();
                // With two or fewer entries, all of them land in the always-visible container, so
                // the collapsible block and its expand bar are hidden. Otherwise the bar is shown
                // and its arrow animates.
                if (length <= 2) {
                    // 2条以内的数据展示
                    rl_product_detail_img.setVisibility(View.GONE);
                } else {
                    rl_product_detail_img.setVisibility(View.VISIBLE);
                    moreDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_lottery_share2);
                    iv_product_moredown.startAnimation(moreDownAnimation);
                }

                for (int i = 0; i < length; i++) {
                    String tabName = details.get(i).tabName;
                    String content = details.get(i).content;
                    View inflate = layoutInflater.inflate(R.layout.item_product_detail, null);

                    ImageView iv_product_icon = inflate.findViewById(R.id.iv_product_icon);
                    TextView iv_product_title = inflate.findViewById(R.id.iv_product_title);
                    TextView tv_product_map = inflate.findViewById(R.id.tv_product_map);
                    // The map link appears only on the tab titled 交通信息, and only when both
                    // coordinates are positive; the click goes to onClick under ll_product_map.
                    if ("交通信息".equals(tabName) && product.latitude > 0 && product.longitude > 0) {
                        tv_product_map.setVisibility(View.VISIBLE);
                        LinearLayout ll_product_map = inflate.findViewById(R.id.ll_product_map);
                        ll_product_map.setOnClickListener(this);

                    }

                    WebView wv_detail = (WebView) inflate.findViewById(R.id.wv_product_content);
                    iv_product_title.setText(tabName);
                    UiTools.loadHtmlContent(activity, wv_detail, content);
                    // Icons are picked by position, not by tab name, so reordered tabs get
                    // different icons.
                    setDetailIcon(iv_product_icon, i);
                    // All entries except the last two go into the collapsible container. With five
                    // entries, indices 0, 1 and 2 are collapsible and 3 and 4 stay always visible.
                    // Only collapsible rows are counted and get the load-counting client.
                    if (length - 2 > i) {
                        ll_product_detail_img.addView(inflate);
                        detailImageCount = detailImageCount + 1;
                        // webview render event
                        setupDetailWebView(wv_detail);
                    } else {
                        ll_product_detail.addView(inflate);
                    }
                }
            }
        }
        loadRandomProducts();
    }

    /**
     * Fetches random related products for productId and shows them in a two-column grid. Nothing
     * is shown when the list is null or empty.
     */
    private void loadRandomProducts() {
        ApiRequests.getRandomProduct("v2", productId).subscribe(new BaseHttpResultSubscriber<V1RandProduct>() {

            @Override
            public void onNext(V1RandProduct responseData) {
                //判断页面是否存在
                if (isActivityUnavailable(activity)) {
                    return;
                }

                if (responseData != null && responseData != null) {
                    List<GoodsItem> dataList = responseData.data;
                    if (dataList != null && !dataList.isEmpty()) {
                        // An odd count drops the last item so the two-column grid has no
                        // half-filled row; 7 items become 6.
                        if (dataList.size() % 2 == 1) {
                            dataList.remove(dataList.size() - 1);
                        }
                        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                        xrv_product_recommend.setLayoutManager(layoutManager);
                        // Nested scrolling is disabled so the grid scrolls along with the outer
                        // scroll view instead of on its own.
                        xrv_product_recommend.setNestedScrollingEnabled(false);
                        ll_product_recommend.setVisibility(View.VISIBLE);
                        xrv_product_recommend.setVisibility(View.VISIBLE);
                        RecommendGoodsBinderAdapter searchGoodsAdapter = new RecommendGoodsBinderAdapter(activity, dataList);
                        xrv_product_recommend.setAdapter(searchGoodsAdapter);
                    }
                }

            }
        });

    }

    /**
     * 统计折叠区域WebView的加载，全部完成后检查高度
     */
    private void setupDetailWebView(WebView wv_detail) {
        // The counter is shared by every collapsible row. The height check runs only when the last
        // page finishes, and 500 ms later so the web views have time to measure their content.
        WebViewClient webClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Page fixes are applied before the base callback and the counter update.
                WebClient.applyPageFixes(webView);
                super.onPageFinished(webView, s);
                webDetailIndex = webDetailIndex + 1;
                Logger.debug(TAG, "webDetailIndex=" + webDetailIndex + "webDetailSize=" + detailImageCount);
                if (webDetailIndex == detailImageCount) {
                    handler.postDelayed(detailHeightCheckTask, 500);
                }
            }
        };
        wv_detail.setWebViewClient(webClient);
    }


    @Override
    public int getLayoutId() {
        return 0;
    }


    /**
     * 更新coupon
     *
     * @param coupon
     */
    @Override
    public void updateCoupon(CouponData coupon) {
        if (isActivityUnavailable(activity)) {
            return;
        }

        if (coupon == null) {
            return;
        }

        if (couponList != null && couponList.size() > 0) {
            for (CouponData couponData : couponList) {
                if (!TextUtils.isEmpty(couponData.couponId) && couponData.couponId.equals(coupon.couponId)) {
                    couponData.status = coupon.status;
                    couponAdapter.notifyDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * 精选推荐
     */
    public final void loadIndexSelected() {
        // Both coordinates are sent as 0.0, so the request carries no real location.
        Double lng = 0.0, lat = 0.0;
        ApiRequests.getIndexSelected("v1", "indexselected",
                1, 6, null, "1", lat, lng).subscribe(new BaseHttpResultSubscriber<V1IndexSelected>() {
            @Override
            public void onNext(V1IndexSelected product) {
                //判断页面是否存在
                if (isActivityUnavailable(activity)) {
                    return;
                }
                // 没有推荐的商品列表
                if (product == null || product.data == null || product.data.list == null || product.data.list.isEmpty()) {
                    return;
                }
                // These views are found by id under rootView and declared locally, so they shadow
                // the grid fields of the same name; the random-product grid is not affected.
                RecyclerView xrv_product_recommend = rootView.findViewById(R.id.xrv_product_recommend2);
                LinearLayout ll_product_recommend = rootView.findViewById(R.id.ll_product_recommend2);

                // Unlike the grid, this block uses a vertical single-column list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                xrv_product_recommend.setLayoutManager(layoutManager);
                xrv_product_recommend.setNestedScrollingEnabled(false);
                ll_product_recommend.setVisibility(View.VISIBLE);
                xrv_product_recommend.setVisibility(View.VISIBLE);
                RecommendGoodsAdapter mCouponsRecommendAdapter = new RecommendGoodsAdapter(activity, product.data.list);
                xrv_product_recommend.setAdapter(mCouponsRecommendAdapter);
            }
        });
    }

    /**
     * 注册登录与分享结果事件
     */
    public void registerRxEvents() {
        // 登录成功
        loginSubscription = EventBus.getInstance().register("user_login");
        // The login event only raises couponFlag when a product id is set.
        EventBus.getInstance().subscribe(loginSubscription, new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (!TextUtils.isEmpty(productId)) {
                    couponFlag = true;
                }
            }
        });

        // 分享结果状态处理
        shareSubscription = EventBus.getInstance().register("wx_share_success");
        EventBus.getInstance().subscribe(shareSubscription, new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (isActivityUnavailable(activity)) {
                    return;
                }
                Logger.debug(TAG, "分享成功");
                // A successful share is forwarded to the coupon dialog if it exists; a destroyed
                // activity stops it first.
                if (couponActivity != null) {
                    couponActivity.onCouponShared();
                }
            }
        });
    }

    /**
     * 滑动超过三屏时显示回到顶部按钮
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The back-to-top button appears only beyond three screen heights. On a 1920px screen, any
        // y over 5760 shows it and anything up to 5760 hides it. The position and that flag are
        // passed to the title-bar callback with ll_detail_top, then to the one-argument hook.
        Logger.debug(TAG, "ScrollListener lt..." + y);
        scrollY = y;
        boolean isShowToTip = false;
        if (y > DeviceUtils.getScreenHeight(getActivity()) * 3) {
            ivToTop.setVisibility(View.VISIBLE);
            isShowToTip = true;
        } else {
            ivToTop.setVisibility(View.GONE);
            isShowToTip = false;
        }

        if (scrollHeightListener != null) {
            scrollHeightListener.onScrollHeightChanged(0, y, ll_detail_top, isShowToTip);
        }

        onScrollChanged(y);

    }

    @OnClick(R.id.ivToTop)
    public void btnIvToTop(View v) {
        // After the smooth scroll brings y back under the threshold, onScrollChanged hides the
        // button again.
        AnalyticsUtils.trackEvent(activity, "63");
        ssvYczl2parkProduct.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.ll_product_moredown)
    public void btnProductExpand(View v) {
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) ll_product_moredown.getLayoutParams();
        String str = getString(R.string.product_down);
        String text = tv_product_moredown.getText().toString();
        if (str.equals(text)) {
            //展开详情
            savedScrollY = scrollY;
            tv_product_moredown.setText(getString(R.string.product_up));
            iv_product_moredown.setImageResource(R.mipmap.ic_product_shouqi);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            ll_product_detail_img.setLayoutParams(params);
            tv_product_moredown.setBackgroundColor(getResources().getColor(R.color.transparent));
            // Adding a rule with anchor 0 turns that rule off, so exactly one of BELOW or
            // ALIGN_BOTTOM is active at a time.
            mParams.addRule(RelativeLayout.BELOW, R.id.ll_product_detail_img);
            mParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
            mParams.height = getResources().getDimensionPixelSize(R.dimen.size_60dp);
            iv_product_moredown.clearAnimation();
            AnalyticsUtils.trackEvent(activity, "56");
        } else {
            //收起详情
            tv_product_moredown.setText(getString(R.string.product_down));
            iv_product_moredown.setImageResource(R.mipmap.ic_product_zhankai);
            int max_height = getResources().getDimensionPixelSize(R.dimen.size_1300dp);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    max_height);
            ll_product_detail_img.setLayoutParams(params);
            tv_product_moredown.setBackgroundResource(R.drawable.bg_product);
            mParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_product_detail_img);
            mParams.addRule(RelativeLayout.BELOW, 0);
            mParams.height = getResources().getDimensionPixelSize(R.dimen.size_100dp);
            // Posted so the scroll happens after the shorter layout is applied; scrolling at once
            // would use the expanded height.
            handler.post(restoreScrollTask);
            if (moreDownAnimation != null) {
                iv_product_moredown.startAnimation(moreDownAnimation);
            }
            AnalyticsUtils.trackEvent(activity, "57");
        }

    }

    public Runnable restoreScrollTask = new Runnable() {
        // Does nothing without a title-bar callback, even though the restore itself only uses the
        // scroll view.
        @Override
        public void run() {
            // Check whether the activity is running
            if (isActivityUnavailable(activity)) {
                return;
            }
            if (scrollHeightListener == null) {
                return;
            }

            ssvYczl2parkProduct.smoothScrollTo(0, savedScrollY);
        }
    };


    /**
     * Positions 0 to 3 get their own icons; every later row shares the default icon.
     */
    public final void setDetailIcon(ImageView iv_product_icon, int position) {
        int drawableId;
        switch (position) {
            case 0:
                drawableId = R.mipmap.ic_p_jiudianjieshao;
                break;
            case 1:
                drawableId = R.mipmap.ic_p_zhoubian;
                break;
            case 2:
                drawableId = R.mipmap.ic_p_goumai;
                break;
            case 3:
                drawableId = R.mipmap.ic_p_jiaotong;
                break;
            default:
                drawableId = R.mipmap.ic_goumai;
                break;
        }
        iv_product_icon.setImageResource(drawableId);
    }

    /**
     * When the page finishes, the container becomes MATCH_PARENT by WRAP_CONTENT, so it grows to
     * the loaded content. Nothing changes if the activity is already gone.
     */
    public void setupWebAutoHeight(final LinearLayout webviewLayout, WebView wvProductFood) {
        WebViewClient webClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Check whether the activity is running
                if (isActivityUnavailable(activity)) {
                    return;
                }

                WebClient.applyPageFixes(webView);
                super.onPageFinished(webView, s);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                webviewLayout.setLayoutParams(params);
            }
        };
        wvProductFood.setWebViewClient(webClient);
    }

    /**
     * Scrolls to a section: 0 is the top, 2 the detail area and 3 the recommendation block; other
     * values do nothing. Targets are shifted up by the title bar height so the section sits just
     * below it. A section top of 2400 with a 150px title gives 2250. For 2 the always-visible
     * container is used when the collapsible block is hidden.
     */
    public void scrollToSection(int pid) {
        if (scrollHeightListener == null) {
            return;
        }

        if (pid == 0) {
            ssvYczl2parkProduct.smoothScrollTo(0, 0);
        }

        if (pid == 2) {
            int scrollY;
            if (rl_product_detail_img.getVisibility() == View.GONE) {
                scrollY = ll_product_detail.getTop() - scrollHeightListener.getTitleHeight();
            } else {
                scrollY = rl_product_detail_img.getTop() - scrollHeightListener.getTitleHeight();
            }
            ssvYczl2parkProduct.smoothScrollTo(0, scrollY);
        }

        if (pid == 3) {
            int scrollY2 = ll_product_recommend.getTop() - scrollHeightListener.getTitleHeight();
            ssvYczl2parkProduct.smoothScrollTo(0, scrollY2);
        }
    }


    /**
     * Also a precondition for scrollToSection and restoreScrollTask, which return early while this
     * is null.
     */
    public void setTitleBarCallback(ScrollHeightListener scrollHeightListener) {
        this.scrollHeightListener = scrollHeightListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "当前界面可见onResume couponFlag=" + couponFlag);
        if (couponFlag) {
            couponFlag = false;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_product_wh:
                Navigator.openWebPage(activity, ServerUrls.getWhGuideUrl(), getString(R.string.wh_hint4), true);
                break;
            case R.id.tv_product_comment_more:
            case R.id.ll_hotel_comment:
//                评论的跳转
                if (productData != null) {
                    // The screen is told the product was bought unless the price is positive and
                    // buyStatus is 1. A price of 0 gives true whatever buyStatus is.
                    boolean isBought = false;
                    float price = StringUtils.parsePrice(productData.showPrice);
                    if (price > 0 && productData.buyStatus == 1) {
                        isBought = false;
                    } else {
                        isBought = true;
                    }
                    Navigator.openComment(activity, productId, 1, isBought);
                }

                break;

            case R.id.ll_product_buy_notify:
                if (productData != null) {
                    // 活动商品跳转单独专题
                    if (productData.topicAnn != null && "1".equals(productData.topicAnn.topicId)) {
                        Navigator.openSpecialSpring(activity, productData.topicAnn.topicId);
                    } else {
                        if (!TextUtils.isEmpty(productData.actIds)) {
                            Navigator.openGoodsList(activity, productData.actIds, 1, "");
                        }
                    }
                }

                break;

            case R.id.ll_product_map://地图
                AnalyticsUtils.trackEvent(activity, "53");
                if (productData != null) {
                    Navigator.openHotelMap(getActivity(), productData);
                }
                break;
        }

    }

    @OnClick(R.id.ll_p_end_time)
    public void btnLlProductNotify(View v) {

    }

    @OnClick(2131298369)
    public void btnGoMainType(View v) {
        // Does nothing until product data has been assigned.
        if (productData != null) {
            Navigator.openMainCategory(activity, productData.firstCid);
            AnalyticsUtils.trackEvent(activity, "59");
        }
    }

    /**
     * 显示购买提醒
     *
     * @param data
     */
    public final void bindBuyNotify(V1ProductHotel.Data data) {
        // The block is always shown and clickable; the text depends on which notice fields are
        // present.
        ll_product_buy_notify.setVisibility(View.VISIBLE);
        ll_product_buy_notify.setBackgroundColor(getResources().getColor(R.color.c_FFE3E7));
        ll_product_buy_notify.setOnClickListener(this);
        if (data.topicAnn != null && "1".equals(data.topicAnn.topicId) && !TextUtils.isEmpty(data.topicAnn.topicDesc)) {
            String an2 = getString(R.string.product_an2);
            String name = data.topicAnn.topicDesc + an2;
            SpannableStringBuilder builder1 = new SpannableStringBuilder(name);
            // Only the appended suffix is colored. With a 6-character description and a
            // 4-character suffix, the span covers [6, 10).
            builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)), data.topicAnn.topicDesc.length(), data.topicAnn.topicDesc.length() + an2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_product_buy_notify.setText(builder1);
        }
        // When both notices apply, this text replaces the topic text because it is set later. The
        // suffix and its color are added only when actIds is non-empty, since only then does a tap
        // lead somewhere.
        if (!TextUtils.isEmpty(data.actAnn)) {
            if (!TextUtils.isEmpty(data.actIds)) {
                String notify = getString(R.string.product_an);
                String badge = data.actAnn + notify;
                SpannableStringBuilder builder = new SpannableStringBuilder(badge);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)), data.actAnn.length(), data.actAnn.length() + notify.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_product_buy_notify.setText(builder);
            } else {
                tv_product_buy_notify.setText(data.actAnn);
            }
        }

    }

    public final void onScrollChanged(int y) {
    }

    public final void refreshComments() {
    }

    @Override
    public void onDestroy() {
        // The callback is dropped first so no later scroll path uses it. The handler queue is
        // cleared before super.onDestroy, so no posted render, height check or scroll restore runs
        // afterwards.
        scrollHeightListener = null;
        releaseWebViews(ll_product_detail_img);
        releaseWebViews(ll_product_detail);

        EventBus.getInstance().unregister("user_login", loginSubscription);
        if (shareSubscription != null) {
            EventBus.getInstance().unregister("wx_share_success", shareSubscription);
        }

        if (couponActivity != null) {
            couponActivity.dismiss();
            couponActivity.setCallback(null);
        }
        if (tflProduct != null) {
            tflProduct.release();
        }

        if (sliderLayout != null) {
            sliderLayout.releaseBanner();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 分销情况下的购买提醒
     * 1.判断是否属于分销，不是，return
     * 2.判断是否登录及登录方式，不满足，return
     * 3.设置提醒内容，根据leid决定是否显示分享
     */
    public final void showDistNotify(V1ProductHotel.Data product) {
//        判断是否是分销
        if (product.isDist != 1) {
            return;
        }

        //未登录不弹出
        if (!AppConfigStore.getInstance(getActivity()).isLoggedIn()) {
            return;
        }

        // A login type of 0 is treated like being logged out, and nothing is shown.
        if (AppConfigStore.getInstance(getActivity()).getLoginType() == 0) {
            return;
        }

        ll_product_notify_dist.setVisibility(View.VISIBLE);
        v_product_buy_notify.setVisibility(View.VISIBLE);


        // Both branches build the same five-part text and differ only in the first string and in
        // whether the share link shows. Part 2 (the commission) is red at 13sp and part 4 is red.
        // With lengths 5, 3, 4 and 2 for parts 1 to 4, the commission span covers [5, 8) and the
        // second red span [12, 14).
        SpannableStringBuilder ssb;
        if (TextUtils.isEmpty(product.leid)) {
            String item1 = getString(R.string.dist_hint11);
            String item2 = getString(R.string.dist_hint2, product.distCommission);
            String item3 = getString(R.string.dist_hint3);
            String item4 = getString(R.string.dist_hint4);
            String item5 = getString(R.string.dist_hint5);
            ssb = new SpannableStringBuilder(item1 + item2 + item3 + item4 + item5);
            ForegroundColorSpan dft = new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232));
            ssb.setSpan(dft, item1.length(), item1.length() + item2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan acs = new AbsoluteSizeSpan(StringUtils.spToPx(activity, 13));
            ssb.setSpan(acs, item1.length(), item1.length() + item2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Part 4 starts after the first three parts combined, so any change to those strings
            // moves the span automatically.
            final int i = item1.length() + item2.length() + item3.length();
            ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232));
            ssb.setSpan(fcs, i, i + item4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_product_share.setVisibility(View.GONE);
        } else {
            String item1 = getString(R.string.dist_hint1);
            String item2 = getString(R.string.dist_hint2, product.distCommission);
            String item3 = getString(R.string.dist_hint3);
            String item4 = getString(R.string.dist_hint4);
            String item5 = getString(R.string.dist_hint5);
            ssb = new SpannableStringBuilder(item1 + item2 + item3 + item4 + item5);
            ForegroundColorSpan dft = new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232));
            ssb.setSpan(dft, item1.length(), item1.length() + item2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan acs = new AbsoluteSizeSpan(StringUtils.spToPx(activity, 13));
            ssb.setSpan(acs, item1.length(), item1.length() + item2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final int i = item1.length() + item2.length() + item3.length();
            ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232));
            ssb.setSpan(fcs, i, i + item4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The share link is shown only when the product has a non-empty leid.
            tv_product_share.setVisibility(View.VISIBLE);
        }

        tv_product_notify_dist.setText(ssb);

    }


}
