/*
 * Shows a share poster for one product passed in the "distProductBean" extra: a highlighted
 * commission line, the product's text and its images. onAllReady reads the product, fills the
 * texts, wires the copy, save and close controls, then calls showImages, which replaces the
 * product's image list. onClick reads that same product object, so image viewing and saving both
 * use the list that showImages set.
 */
package com.bj.developer.lexueying.ui.model.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1DistProductList;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.MultiImageView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import app.util2.BitmapFileUtils;
import app.util2.Navigator;
import app.util2.StringUtils;
import app.util2.ToastUtil;

import log.Logger;

public class DiskPosterActivity extends AppBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_dist_share)
    TextView tv_dist_share;
    @BindView(R.id.tv_dist_text)
    TextView tv_dist_text;
    @BindView(R.id.iv_dist_p_img)
    SimpleDraweeView iv_dist_p_img;
    @BindView(R.id.mil_dist_img)
    MultiImageView mil_dist_img;

    public V1DistProductList.DistProductBean product;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dist_poster;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        statusBarTint = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        Intent intent = getIntent();
        if (intent != null) {
            product = (V1DistProductList.DistProductBean) intent.getSerializableExtra("distProductBean");
        }
        // With no product nothing else is filled in and no click listeners are attached.
        if (product == null) return;

        // The share line and the product text are filled only when a commission is present.
        if (!TextUtils.isEmpty(product.distCommission)) {
            String text1 = getString(R.string.dist_hint7);
            String text2 = getString(R.string.red_p_hint2, product.distCommission);
            String text3 = getString(R.string.dist_hint8);
            SpannableStringBuilder span = new SpannableStringBuilder(text1 + text2 + text3);
            // The colour runs from the last character of text1 to the end of text2. With text1
            // "abc" and text2 "12" the span covers indices 2 to 5, colouring "c12".
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_FF3232)), text1.length() - 1,
                    text1.length() + text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_dist_share.setText(span);

            tv_dist_text.setText(StringUtils.formatText(product.distText));
        }
        ((TextView) findViewById(R.id.tv_dist_text_copying)).setOnClickListener(this);//复制
        ((TextView) findViewById(R.id.tv_dist_text_save)).setOnClickListener(this);//保存
        findViewById(R.id.v_dist_close).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_dist_close)).setOnClickListener(this);

        showImages(product);
    }

    public final void showImages(V1DistProductList.DistProductBean bean) {
        // Overwrites the bean's image list with a new list holding one URL from
        // UiTools.randomImageUrl(); because bean is the product field, onClick sees this list.
        bean.imgList = new ArrayList<>();
        bean.imgList.add(UiTools.randomImageUrl());

        if (bean.imgList != null) {
            // More than one URL uses the grid, with three images per row and 10 dp padding;
            // otherwise the single drawee view shows the first URL and opens the viewer on click.
            if (bean.imgList.size() > 1) {
                mil_dist_img.setVisibility(View.VISIBLE);
                iv_dist_p_img.setVisibility(View.GONE);

                mil_dist_img.setStringList(bean.imgList);
                mil_dist_img.setMAX_PER_ROW_COUNT(3);
                mil_dist_img.setPxImagePadding(StringUtils.dp2px(this, 10));
                mil_dist_img.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Navigator.openImageViewerWithSave(DiskPosterActivity.this, bean.imgList, position, true);
                    }
                });
            } else {
                mil_dist_img.setVisibility(View.GONE);
                iv_dist_p_img.setVisibility(View.VISIBLE);

                //单张图片时候不加载MultiImageView
                iv_dist_p_img.setImageURI(bean.imgList.get(0));
                iv_dist_p_img.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        Window win = getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window fills the screen width and
        // wraps the height of its content.
        win.setLayout(-1, -2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dist_p_img:
                // Opens the viewer at the first image with saving enabled.
                if (product != null && product.imgList != null && !product.imgList.isEmpty() ) {
                    Navigator.openImageViewerWithSave(this, product.imgList, 0, true);
                }
                break;
            case R.id.tv_dist_text_copying:
                if (product != null) {
                    UiTools.copyToClipboard(this, product.distText);
                    ToastUtil.showShortToast(getString(R.string.tv_copy_success));
                }
                break;
            case R.id.tv_dist_text_save:
                // Returns before the progress dialog is shown when there is nothing to save.
                if (product == null || product.imgList == null || product.imgList.isEmpty()) return;

                showProgressDialog(true);
                saveImages(product.imgList);
                break;
            case R.id.v_dist_close:
            case R.id.iv_dist_close:
                finish();
                break;
        }
    }

    public final void saveImages(List<String> urls) {
        // Calls the save helper for each URL in order on this thread, and dismisses the dialog as
        // soon as the loop returns.
        for (String url : urls) {
            BitmapFileUtils.saveFrescoCachedImage(url, true);
        }
        dismissProgressDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log("DiskPosterActivity", "界面销毁onStop");
    }
}
