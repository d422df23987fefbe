/*
 * Shows a product's detail page. The factory packs a goods item and its id into the arguments, and
 * initData reads them back. setData fills the address, date, age and three rich-text sections from
 * a V1ProductHotel.Data. If setData arrives before the views exist, it only stores the data in the
 * inherited productData field, and initData renders it once the layout is ready. productData2 is
 * set only after a successful render, so tapping the address opens HotelMapActivity only from then
 * on, and onDestroy tears down the three web views.
 */
package com.bj.developer.lexueying.ui.model.sql;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.ui.model.hotel.HotelMapActivity;
import com.bj.developer.lexueying.ui.model.hotel.HotelProductFragment;
import com.bj.developer.lexueying.utils.UiTools;
import com.tencent.smtt.sdk.WebView;

import log.Logger;

import app.util2.AnalyticsUtils;
import app.util2.StringUtils;

public class SqlProductFragment extends BaseProductFragment {
    /**
     * Log tag built from HotelProductFragment's simple name, so this fragment's log lines appear
     * under that class's tag.
     */
    public static final String TAG5 = HotelProductFragment.class.getSimpleName();
    public static final String PRODUCT_DATA_KEY = "product_data";
    @BindView(R.id.rl_ycz_calendar)
    LinearLayout rl_ycz_calendar;
    @BindView(R.id.tvSqlCalendar)
    TextView tvSqlCalendar;
    @BindView(R.id.vLineAddressTop)
    View vLineAddressTop; //用于隐藏上面的线
    @BindView(R.id.rlAddress)
    LinearLayout rlAddress;
    @BindView(R.id.rlAddress2)
    LinearLayout rlAddress2; //整个地址区域
    @BindView(R.id.tvAddress2)
    TextView tvAddress2; //地址
    @BindView(R.id.llLightRecommend)
    LinearLayout llLightRecommend; // 亮点推荐
    @BindView(R.id.llConsumeTip)
    LinearLayout llConsumeTip; //消费提示
    @BindView(R.id.llBuyKnow)
    LinearLayout llBuyKnow; //购买须知
    @BindView(R.id.llYczlAge)
    LinearLayout llYczlAge; // 适用年龄
    @BindView(R.id.iv_yczl_age_arrow)
    ImageView iv_yczl_age_arrow; // 适用年龄右箭头
    @BindView(R.id.tvYczlAge)
    TextView tvYczlAge; // 适用年龄
    @BindView(R.id.wvLightRecommend)
    WebView wvLightRecommend; //亮点推荐富文本
    @BindView(R.id.wvBuyKnow)
    WebView wvBuyKnow; //购买须知富文本
    @BindView(R.id.wvConsumeTip)
    WebView wvConsumeTip; //消费提示富文本
    /**
     * Copy of the last data actually rendered; stays null until setData runs with the views ready,
     * and is what the address tap passes to the map screen.
     */
    public V1ProductHotel.Data productData2;

    /**
     * The keys "good_data" and "goods_id" must match the ones initData reads; the GoodsItem
     * travels in the arguments as a Serializable.
     */
    public static SqlProductFragment newInstance(GoodsItem goodsItem, String goodsId) {
        Bundle args = new Bundle();
        args.putSerializable("good_data", goodsItem);
        args.putString("goods_id", goodsId);
        SqlProductFragment fragment = new SqlProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sql_product;
    }

    @Override
    public void initData() {
        GoodsItem good = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            good = (GoodsItem) bundle.getSerializable("good_data");
            productId = bundle.getString("goods_id");
        }
        Logger.d(TAG5, "数据=执行init");
        // Renders any data already stored, such as from a setData call that came before the views
        // were bound.
        if (productData != null) {
            Logger.d(TAG5, "数据=setData方法执行，数据不为空");
            setData(productData);
        }
        if (good != null) {
            initHeadDetail(good);
        }
        clearPendingState();
    }

    @OnClick(R.id.rlAddress2)
    public void btnRlAddress(View v) {
        //统计
        AnalyticsUtils.trackEvent(context, "53");
        // Does nothing until data has been rendered; the whole Data object goes to the map screen
        // under the extra "data".
        if (productData2 != null) {
            Intent intent = new Intent(getActivity(), HotelMapActivity.class);
            intent.putExtra("data", productData2);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // These null checks matter because clearing the view bindings sets these fields to null.
        if (wvLightRecommend != null)
            StringUtils.destroyWebView(wvLightRecommend);
        if (wvBuyKnow != null)
            StringUtils.destroyWebView(wvBuyKnow);
        if (wvConsumeTip != null)
            StringUtils.destroyWebView(wvConsumeTip);
        super.onDestroy();
    }

    public void setData(V1ProductHotel.Data productData) {
        // Stored before the readiness check so that initData can render it later.
        this.productData = productData;
        Logger.d(TAG5, "数据=数据查询完毕");
        // Returns while ssvYczl2parkProduct is null or the fragment is not added; nothing is drawn
        // and productData2 keeps its previous value.
        if (ssvYczl2parkProduct == null || !isAdded()) {
            Logger.d(TAG5, "数据=界面还没有渲染完毕");
            return;
        }
        if (null != productData) {
            productData2 = productData;
            initGoodsInfoHead(productData);
            bindData(productData);
            registerRxEvents();
        }
    }

    private void bindData(V1ProductHotel.Data productData) {
        // An empty address hides the outer rlAddress row, not just the text view.
        if (!TextUtils.isEmpty(productData.address)) {
            tvAddress2.setText(productData.address);
        } else {
            rlAddress.setVisibility(View.GONE);
        }
        // The address row becomes tappable with a right arrow only when both coordinates are above
        // zero and an age text is present. For example, latitude 39.9 and longitude 116.4 with an
        // empty forAge leave the arrow and enabled state as they were, while latitude 0 clears the
        // arrow and disables the tap.
        if (productData.latitude > 0 && productData.longitude > 0) {
            if (!TextUtils.isEmpty(productData.forAge)) {
                Drawable drawableRight = getResources().getDrawable(R.mipmap.img_arrow_right_gray);
                tvAddress2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                rlAddress2.setEnabled(true);
            }
        } else {
            tvAddress2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            rlAddress2.setEnabled(false);
        }
        //价格时间挂件
        if (TextUtils.isEmpty(productData.timeStr)) {
            // With no date text the separator above the address is hidden too, and the non-empty
            // branch does not make it visible again.
            rl_ycz_calendar.setVisibility(View.GONE);
            vLineAddressTop.setVisibility(View.GONE);
        } else {
            rl_ycz_calendar.setVisibility(View.VISIBLE);
            tvSqlCalendar.setText(productData.timeStr);
        }
        if (TextUtils.isEmpty(productData.highlight)) {
            llLightRecommend.setVisibility(View.GONE);
        } else {
            llLightRecommend.setVisibility(View.VISIBLE);
            UiTools.loadHtmlContent(context, wvLightRecommend, productData.highlight);
            // Only this section is resized to fit its web content; the other two sections just
            // load their HTML.
            setupWebAutoHeight(llLightRecommend, wvLightRecommend);
        }
        if (TextUtils.isEmpty(productData.tips)) {
            llConsumeTip.setVisibility(View.GONE);
        } else {
            llConsumeTip.setVisibility(View.VISIBLE);
            UiTools.loadHtmlContent(context, wvConsumeTip, productData.tips);
        }
        if (TextUtils.isEmpty(productData.notice)) {
            llBuyKnow.setVisibility(View.GONE);
        } else {
            llBuyKnow.setVisibility(View.VISIBLE);
            UiTools.loadHtmlContent(context, wvBuyKnow, productData.notice);
        }
        setAgeText(productData.forAge);
    }

    /**
     * An empty value hides the whole age row and shows the arrow; a non-empty value only sets the
     * text and leaves both visibilities as they were.
     */
    public final void setAgeText(String forAge) {
        if (TextUtils.isEmpty(forAge)) {
            llYczlAge.setVisibility(View.GONE);
            iv_yczl_age_arrow.setVisibility(View.VISIBLE);
        } else {
            tvYczlAge.setText(forAge);
        }
    }
}
