/*
 * Routes a product entry to the right detail screen and then closes itself. When the incoming
 * template id is 0 or 5, it shows a progress dialog, defers a product request until after the
 * window is attached, and lets the response decide. Any other template id goes straight to the web
 * detail page. The response callbacks store the product in productData and reset templateId, and
 * openGoodsDetail reads both, so template 5 opens the native page only after a product has been
 * bound. Both the redirect and the error paths end in finish(), and the isFinishing checks turn
 * later callbacks into no-ops.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import api.ApiRequests;

import app.util2.AnalyticsUtils;
import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

/**
 * 入口<br>
 * 根据type来判断跳转不同的详情<br>
 * t=5 打开 GoodsT5DetailActivity, 其他打开网页详情<br>
 */
public class GoodsDetailAllActivity extends AppBaseSlideFragmentActivity {
    public String goodsId;
    public String goodsUrl;
    public String fromId;
    /**
     * Starts as the intent's value (0 when absent) and is overwritten by the server's value; 5
     * selects GoodsT5DetailActivity, and any other value selects the web page.
     */
    public int templateId;
    /**
     * Built while the activity is constructed, so it posts to the looper of the thread that
     * created the activity.
     */
    public Handler mHandler = new Handler();
    /**
     * Stays null until a response carries a non-zero template; onCompleted treats null as no
     * product, and openGoodsDetail needs it for template 5.
     */
    public V1ProductHotel.Data productData;

    @Override
    public int getLayoutId() {
        return R.layout.goods_detail_all;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            // Missing extras leave the strings null and templateId at 0, which sends the flow down
            // the request path.
            goodsId = getIntent().getStringExtra("goods_id");
            goodsUrl = getIntent().getStringExtra("goods_url");
            templateId = getIntent().getIntExtra("template_id", 0);
            fromId = getIntent().getStringExtra("from");
        }
        // An unknown template (0) or a native one (5) needs the server's product first; 0 uses the
        // one-flag progress dialog and 5 the two-flag call.
        if (templateId == 0 || templateId == 5) {
            //获取模板类型,根据type来跳转不同页面
            if (templateId == 0) {
                showProgressDialog(true);
            } else {
                showProgressDialog(true, true);
            }
            // A View.post waits until the decor view is attached, and the second post through
            // mHandler starts the request one loop turn later.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestProduct();
                        }
                    });
                }
            });

        } else {
            // Any other template opens the web page at once, without productData.
            openGoodsDetail();
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // The store is attached and refreshed only when the application has created one.
        if (AppApplication.getAppStore() != null) {
            AppApplication.getAppStore().attach(this);
            AppApplication.getAppStore().refresh();
        }
    }

    public final void requestProduct() {
        ApiRequests.getProductHotel(AppConfigStore.getInstance(this).getToken(), "v1.1", "product", goodsId)
                .subscribe(new BaseHttpResultSubscriber<V1ProductHotel>() {
                    @Override
                    public void onFailure(String error_code, String message, Throwable e1) {
                        super.onFailure(error_code, message, e1);
                        // Once a redirect or an error has called finish(), every remaining
                        // callback stops at a check like this one.
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        showErrorAndFinish(message);

                    }

                    @Override
                    public void onNext(V1ProductHotel v1ProductHotel) {
                        if (isFinishing()) {
                            return;
                        }
                        bindProductHotel(v1ProductHotel);
                    }

                    @Override
                    public void onCompleted() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        // Reached with productData still null when the response had no data or a
                        // template of 0, so the default no-detail toast is shown.
                        if (productData == null) {
                            showErrorAndFinish(null);
                        }
                    }
                });
    }

    public final void showErrorAndFinish(String message) {
        // A null or empty message falls back to the no_product_detail string.
        ToastUtil.showShortToast(TextUtils.isEmpty(message) ? getString(R.string.no_product_detail) : message);
        finish();
    }

    public final void bindProductHotel(V1ProductHotel v1ProductHotel) {
        if (v1ProductHotel.data != null) {
            // Tracking runs before the template check, so the click is recorded even when no page
            // opens.
            AnalyticsUtils.trackProductClickWithCategory(this, "50", v1ProductHotel.data.firstCid, v1ProductHotel.data.productId, v1ProductHotel.data.productName);
            templateId = StringUtils.toInt(v1ProductHotel.data.templateId);
            // 没有模板类型时不跳转,由 onCompleted 提示错误
            if (templateId == 0) {
                return;
            }
            productData = v1ProductHotel.data;
            templateId = StringUtils.toInt(productData.templateId);
            // For example, a templateId of "5" opens GoodsT5DetailActivity, and "3" opens the web
            // page with the intent's goodsUrl.
            openGoodsDetail();
        }
    }

    public final void openGoodsDetail() {
        // productData is non-null on this path, because initData sends template 5 through
        // requestProduct and only bindProductHotel calls this with 5.
        if (templateId == 5) {
            Intent intent = new Intent(this, GoodsT5DetailActivity.class);
            intent.putExtra("template_id", templateId);
            intent.putExtra("goods_id", productData.productId);
            intent.putExtra("good_data", productData);
            intent.putExtra("from", fromId);
            startActivity(intent);
            // Finishing right after startActivity takes this routing screen off the back stack.
            finish();
        } else {
            Navigator.openWebDetailWithLocation(this, goodsUrl, "", true, null);
            finish();
        }
    }
}
