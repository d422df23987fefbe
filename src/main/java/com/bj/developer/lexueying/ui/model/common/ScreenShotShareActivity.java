/*
 * Shows a local screenshot in a bottom sheet window and shares it as a bitmap through
 * WxShareUtils, to one of two scenes picked by the button tapped. onViewsReady waits for the
 * button row to be laid out, sizes the image to the space left, then loads the file path from the
 * shareImgUrl extra into imagePath. On a share tap, shareImage decodes imagePath. If that yields
 * no bitmap, it saves the chosen scene in shareToFriend and opens the system document picker, and
 * onActivityResult decodes the picked image and shares it with that saved scene.
 */
package com.bj.developer.lexueying.ui.model.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.FileInputStream;
import java.io.InputStream;

import app.util2.BitmapFileUtils;
import app.util2.ToastUtil;
import app.util2.WxShareUtils;

public class ScreenShotShareActivity extends AppBaseActivity {

    /**
     * Request code for the picker; onActivityResult acts only on results that carry it.
     */
    public static final int IMAGE_REQUEST_CODE = 0x7d1;

    @BindView(R.id.iv_share_icon)
    SimpleDraweeView iv_share_icon;//图片
    @BindView(R.id.v_share)
    View v_share;
    @BindView(R.id.ll_share_item)
    LinearLayout ll_share_item;//底部
    @BindView(R.id.iv_share_friend)
    TextView iv_share_friend;//朋友圈
    @BindView(R.id.ivShareClose)
    ImageView ivShareClose;//关闭
    /**
     * Set by loadShareImage from the intent; read by loadBitmapFromPath, which treats null or
     * empty as no image.
     */
    public String imagePath;
    /**
     * Carries the scene across the picker round trip, since onActivityResult has no other way to
     * know which button started it.
     */
    public boolean shareToFriend;

    @OnClick(R.id.iv_share_wechat)
    public void btnIvShare(View view) {
        shareImage(false);
    }

    @OnClick(R.id.iv_share_friend)
    public void btnIvShare2(View view) {
        shareImage(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        statusBarTint = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_bottom_out); // 底出
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        ivShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        // Widens the window to full width while letting its height follow the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv_share_friend.setVisibility(View.VISIBLE);
        // Posted so it runs after layout, when ll_share_item reports its real height instead of
        // zero.
        ll_share_item.post(new Runnable() {
            @Override
            public void run() {
                // The activity may be closed before the posted task runs; views are left alone
                // then.
                if (isFinishing()) {
                    return;
                }
                int shareItemH = ll_share_item.getHeight();
                int windowH = getResources().getDisplayMetrics().heightPixels;
                int titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.size_50dp);
                int statusBarHeight = getStatusBarHeight(ScreenShotShareActivity.this);
                int bottom = getResources().getDimensionPixelOffset(R.dimen.size_20dp);
                // The image gets whatever height is left of the screen; e.g. a 1920 screen, 150
                // title, 60 status, 300 button row and 60 margin give 1920-150-60-300-60 = 1350
                // px.
                int imageHeight = windowH - titleBarHeight - statusBarHeight - shareItemH - bottom;
                iv_share_icon.getLayoutParams().height = imageHeight;
                //加载分享图片
                loadShareImage();
            }
        });
    }

    /**
     * Without the extra, or with an empty one, the image view's visibility is not changed and
     * imagePath stays null or empty.
     */
    public final void loadShareImage() {
        if (getIntent() != null) {
            imagePath = getIntent().getStringExtra("shareImgUrl");
            if (!TextUtils.isEmpty(imagePath)) {
                iv_share_icon.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse("file://" + imagePath);
                iv_share_icon.setImageURI(uri);
            }
        }
    }

    public final Bitmap loadBitmapFromPath() {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        if (imagePath.startsWith("content://")) {
            return loadBitmapFromUri(Uri.parse(imagePath));
        }

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(imagePath);
            return BitmapFileUtils.decodeStream(fileInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Opens the URI through the content resolver and decodes it; a null URI, a failed open or a
     * failed decode all give null, and the stream is closed afterwards.
     */
    public final Bitmap loadBitmapFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }

        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(uri);
            return BitmapFileUtils.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Shares the preloaded image directly when it decodes; otherwise falls back to letting the
     * user pick one.
     */
    public void shareImage(boolean shareToFriend) {
        Bitmap bitmap = loadBitmapFromPath();
        if (bitmap != null) {
            sendBitmapToWeChat(bitmap, shareToFriend);
            return;
        }
        this.shareToFriend = shareToFriend;
        openImageChooser();
    }

    /**
     * CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream, which
     * loadBitmapFromUri needs; if no picker can be started, only a toast is shown.
     */
    public final void openImageChooser() {

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        try {
            startActivityForResult(Intent.createChooser(intent, "选择图片"), IMAGE_REQUEST_CODE);
        } catch (Exception e) {
            ToastUtil.showShortToast("无法打开系统相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                // A cancelled pick or an empty result shows a toast and shares nothing; other
                // request codes fall through untouched.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Bitmap bitmap = loadBitmapFromUri(data.getData());
                    if (bitmap == null) {
                        ToastUtil.showShortToast("读取图片失败");
                        return;
                    }
                    sendBitmapToWeChat(bitmap, shareToFriend);
                } else {
                    ToastUtil.showShortToast("未选择可分享的图片");
                }
                break;
        }
    }

    /**
     * Both scenes pass false as the last argument; only the scene number differs.
     */
    public final void sendBitmapToWeChat(Bitmap bitmap, boolean shareToFriend) {
        // scene 1: moments, scene 0: chat session
        if (shareToFriend) {
            WxShareUtils.shareImageToWx(AppApplication.getWxApi(), bitmap, 1, false);
        } else {
            WxShareUtils.shareImageToWx(AppApplication.getWxApi(), bitmap, 0, false);
        }
    }
}
