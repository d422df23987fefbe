/*
 * Shows an invoice screen for a URL passed in the Intent extra "mUrl". The user can share that
 * link through WxShareUtils or download it with the system DownloadManager. onAllReady reads the
 * URL and finishes the screen when it is empty, and onViewsReady sets the title and reveals the
 * share icon. Both share buttons call shareInvoice, and the download button calls downloadInvoice.
 * When the URL is empty, shareInvoice does nothing and downloadInvoice shows a toast.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;

import app.util2.ToastUtil;
import app.util2.WxShareUtils;

public class FpShowDetailActivity extends AppBaseActivity {

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.ivShareRight)
    ImageView ivShareRight;
    @BindView(R.id.ll_comment_right)
    LinearLayout ll_comment_right;

    /**
     * Starts empty, so the share and download guards hold before onAllReady runs. getStringExtra
     * may replace it with null, which TextUtils.isEmpty also counts as empty.
     */
    public String invoiceUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_orderfp;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();

        if (getIntent() != null) {
            invoiceUrl = getIntent().getStringExtra("mUrl");
            if (TextUtils.isEmpty(invoiceUrl)) {
                // finish only asks for the screen to close. This method still returns normally
                // afterwards.
                finish();
            }
        }
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        tvCommonTitle.setText(getString(R.string.user_fp));

        ll_comment_right.setVisibility(View.VISIBLE);
        ivShareRight.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @OnClick(R.id.ivShareRight)
    public void btnIvShareRight(View view) {
        shareInvoice();
    }

    @OnClick(R.id.btn_user_share)
    public void btnShare(View view) {
        shareInvoice();
    }

    @OnClick(R.id.btn_user_down)
    public void btnDown(View view) {
        downloadInvoice();
    }

    public final void shareInvoice() {
        if (!TextUtils.isEmpty(invoiceUrl)) {
            // Shares the invoice as a web page, with a default image from resources as the
            // thumbnail.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_def);
            WxShareUtils.shareWebpage(AppApplication.getWxApi(), bitmap, invoiceUrl, "星河亲子电子发票", "点击查看发票", 0);
        }
    }

    public final void downloadInvoice() {
        if (TextUtils.isEmpty(invoiceUrl)) {
            ToastUtil.showShortToast("下载地址为空");
            return;
        }
        // The file name is the text after the last slash. A URL ending in /a/b.pdf gives b.pdf,
        // and one ending in / gives an empty name, which falls back to invoice.pdf. With no slash,
        // lastIndexOf returns -1 and the whole URL is used.
        String fileName = invoiceUrl.substring(invoiceUrl.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(fileName)) {
            fileName = "invoice.pdf";
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(invoiceUrl));
        // Keeps the system notification visible while downloading and after the download
        // completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        request.setDescription("下载完成后可直接打开");
        // On API 29 (Q) and later the file goes to the public Downloads folder. Earlier versions
        // save it in the app's own external files directory under Downloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        }else {
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);
        }
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // getSystemService may return null, in which case nothing is enqueued and a toast is shown
        // instead.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
            ToastUtil.showShortToast("已加入下载任务");
        } else {
            ToastUtil.showShortToast("系统下载服务不可用");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
