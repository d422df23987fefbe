/*
 * Renders the detail page of a child-park product on top of BaseProductFragment. newInstance packs
 * a GoodsItem and a product id into the arguments. initData reads them back, re-runs
 * setProductData for any record stored earlier, and builds the header from the item.
 * setProductData keeps the record in productData and draws it only once the view and the fragment
 * are ready. showProductDetails shows or hides each section by whether its field is empty, and
 * fills the WebViews with HTML. Tapping the address row opens the map screen with the stored
 * record, and onDestroy tears down the three WebViews.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.content.Intent;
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
import com.bj.developer.lexueying.ui.model.sql.BaseProductFragment;
import com.bj.developer.lexueying.utils.UiTools;
import com.tencent.smtt.sdk.WebView;

import log.Logger;

import app.util2.StringUtils;
import app.util2.AnalyticsUtils;

/**
 * 亲子园-产品详情
 */

public class Yczl2ParkProductFragment extends BaseProductFragment {
    @BindView(R.id.tvYczlCalendar)
    TextView tvYczlCalendar;//时间
    @BindView(R.id.rl_ycz_calendar)
    LinearLayout rl_ycz_calendar;

    @BindView(R.id.vLineAddressTop)
    View vLineAddressTop;
    //省市详情
    @BindView(R.id.rlAddress)
    LinearLayout rlAddress;
    // 查看更多地区信息
    @OnClick(R.id.rlAddress2)
    public void btnRlAddress(View v) {
        // Without a stored record there is nothing to place on the map, so the tap is ignored.
        if (productData == null) return;
        //查看地图
        AnalyticsUtils.onEvent(context, "53");
        Intent intent = new Intent(getActivity(),
                HotelMapActivity.class);
        // The whole record travels in the "data" extra, so V1ProductHotel.Data has to stay a type
        // that Intent.putExtra accepts, Serializable or Parcelable.
        intent.putExtra("data", productData);
        startActivity(intent);
    }

    @BindView(R.id.rlAddress2)
    LinearLayout rlAddress2;

    @BindView(R.id.tvAddress2)
    TextView tvAddress2;

    @BindView(R.id.llYczlAge)
    LinearLayout llYczlAge;
    @BindView(R.id.tvYczlAge)
    TextView tvYczlAge;

    @BindView(R.id.iv_yczl_age_arrow)
    ImageView iv_yczl_age_arrow;
    // 亮点推荐
    @BindView(R.id.wvLightRecommend)
    WebView wvLightRecommend;
    @BindView(R.id.llLightRecommend)
    LinearLayout llLightRecommend;

    // 购买须知
    @BindView(R.id.wvBuyKnow)
    WebView wvBuyKnow;
    @BindView(R.id.llBuyKnow)
    LinearLayout llBuyKnow;
    // 消费小贴士
    @BindView(R.id.wvConsumeTip)
    WebView wvConsumeTip;
    @BindView(R.id.llConsumeTip)
    LinearLayout llConsumeTip;

    @BindView(R.id.ivToTop)
    ImageView ivToTop;
    /**
     * 亲子园新增变量值
     */
    public static final String TAG6 = Yczl2ParkProductFragment.class.getSimpleName();


    @Override
    public void bindAddressTime(String address, String timeStr) {
        // An empty value leaves the current text alone, so a blank update never erases what
        // showProductDetails already wrote.
        if (!TextUtils.isEmpty(timeStr))
            tvYczlCalendar.setText(timeStr);
        if (!TextUtils.isEmpty(address))
            tvAddress2.setText(address);
    }

    /**
     * 显示商品详情
     *
     * @param data
     */
    private void showProductDetails(V1ProductHotel.Data data) {
        // 地址详情
        if (TextUtils.isEmpty(data.address)) {
            // An empty address hides the whole address block, including the tappable row.
            rlAddress.setVisibility(View.GONE);
        } else {
            tvAddress2.setText(data.address);
            rlAddress.setVisibility(View.VISIBLE);
        }
        // Both coordinates must be strictly positive for the map link. For example, latitude 39.9
        // with longitude 0 removes the arrow and disables rlAddress2, so btnRlAddress cannot fire.
        if (!(data.latitude > 0 && data.longitude > 0)) {
            tvAddress2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            rlAddress2.setEnabled(false);
        } else {
            // With valid coordinates, the arrow and the tap are switched on only when forAge is
            // non-empty. Otherwise tvAddress2 and rlAddress2 keep their earlier drawable and
            // enabled state.
            if (!TextUtils.isEmpty(data.forAge)) {
                tvAddress2.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.img_arrow_right_gray), null);
                rlAddress2.setEnabled(true);
            }
        }
        // An empty timeStr hides both the time row and the divider above the address. A non-empty
        // one shows the row but leaves the divider as it was.
        if (TextUtils.isEmpty(data.timeStr)) {
            rl_ycz_calendar.setVisibility(View.GONE);
            vLineAddressTop.setVisibility(View.GONE);
        } else {
            tvYczlCalendar.setText(data.timeStr);
            rl_ycz_calendar.setVisibility(View.VISIBLE);
        }
        // 亮点推荐
        if (TextUtils.isEmpty(data.highlight)) {
            llLightRecommend.setVisibility(View.GONE);
        } else {
            llLightRecommend.setVisibility(View.VISIBLE);
            UiTools.loadHtmlContent(context, wvLightRecommend, data.highlight);
            // Only the highlight section is passed with its container to setupWebAutoHeight. The
            // tips and notice WebViews below just load their HTML.
            setupWebAutoHeight(llLightRecommend, wvLightRecommend);
        }
        // 消费小贴土
        if (TextUtils.isEmpty(data.tips)) {
            llConsumeTip.setVisibility(View.GONE);
        } else {
            llConsumeTip.setVisibility(View.VISIBLE);
            UiTools.loadHtmlContent(context, wvConsumeTip, data.tips);
        }

        // 购买须知
        if (TextUtils.isEmpty(data.notice)) {
            llBuyKnow.setVisibility(View.GONE);
        } else {
            llBuyKnow.setVisibility(View.VISIBLE);
            UiTools.loadHtmlContent(context, wvBuyKnow, data.notice);
        }
        // Age is handled last and separately, because its empty case shows an arrow as well as
        // hiding a row.
        showAge(data.forAge);
    }

    /**
     * The keys "good_data" and "goods_id" must match the ones initData reads.
     */
    public static Yczl2ParkProductFragment newInstance(GoodsItem item, String productId) {
        Yczl2ParkProductFragment fragment = new Yczl2ParkProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("good_data", item);
        bundle.putString("goods_id", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static final String YCZL_DATA_KEY = "yczl2park_data";

    private void showAge(String sage) {
        // An empty age hides the age row and makes the arrow visible. A non-empty age only sets
        // the text and changes no visibility.
        if (TextUtils.isEmpty(sage)) {
            llYczlAge.setVisibility(View.GONE);
            iv_yczl_age_arrow.setVisibility(View.VISIBLE);
            return;
        } else {
            tvYczlAge.setText(sage);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yczl2park_product;
    }


    @Override
    public void initData() {
        // Arguments are null when the fragment was not built through newInstance. In that case
        // productId keeps its current value and no header is built from an item.
        final Bundle bundleArgs = getArguments();
        GoodsItem item = null;
        if (null != bundleArgs) {
            item = (GoodsItem) bundleArgs.getSerializable("good_data");
            productId = bundleArgs.getString("goods_id");
        }
        Logger.debug(TAG6, "数据=执行init");
        // A record handed to setProductData before the view was ready was stored but not drawn;
        // this call draws it now.
        if (productData != null) {
            Logger.debug(TAG6, "数据=setData方法执行，数据不为空");
            setProductData(productData);
        }

        if (item != null)
            initHeadDetail(item);
        clearPendingState();
    }

    @Override
    public void onDestroy() {
        // Each WebView is destroyed before super.onDestroy runs. The null checks skip views that
        // were never bound or whose fields are already cleared.
        if (wvLightRecommend != null) {
            StringUtils.destroyWebView(wvLightRecommend);
        }
        if (wvBuyKnow != null) {
            StringUtils.destroyWebView(wvBuyKnow);
        }
        if (wvConsumeTip != null) {
            StringUtils.destroyWebView(wvConsumeTip);
        }

        super.onDestroy();
    }

    public void setProductData(V1ProductHotel.Data data) {
        // The record is stored before the readiness check, so initData can draw it later.
        productData = data;
        Logger.debug(TAG6, "数据=数据查询完毕");
        // Drawing waits until ssvYczl2parkProduct is set and the fragment is attached. Until then
        // the call only records the data.
        if (ssvYczl2parkProduct == null || !isAdded()) {
            Logger.debug(TAG6, "数据=界面还没有渲染完毕");
            return;
        }
        // A null record replaces the stored one and draws nothing. btnRlAddress will then ignore
        // taps.
        if (data != null) {
            initGoodsInfoHead(data);//初始化头部界面
            showProductDetails(data);
            registerRxEvents();
        }
    }
}
