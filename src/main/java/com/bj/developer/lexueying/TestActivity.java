/*
 * Test screen that shows a random image and watches for screenshots. Each new screenshot path is
 * displayed in iv_icon and passed to a share screen. Listening starts in onCreate and stops in
 * onDestroy.
 */
package com.bj.developer.lexueying;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.model.common.ScreenShotShareActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.facebook.drawee.view.SimpleDraweeView;

import log.Logger;

import app.util2.ScreenShotHelper;

public class TestActivity extends AppBaseActivity {

    @BindView(R.id.iv_icon)
    SimpleDraweeView iv_icon;
    public ScreenShotHelper screenshotObserver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the layout is built.
        setTheme(R.style.AppTheme);
        Logger.i("TestActivity", "初次创建");
        // iv_icon is used right after this call, so it must be bound during it.
        super.onCreate(savedInstanceState);
        //加载图片
        iv_icon.setImageURI(UiTools.randomImageUrl());

        screenshotObserver = ScreenShotHelper.getInstance(this);
        screenshotObserver.setOnScreenshotListener(new ScreenShotHelper.OnScreenshotListener() {
            @Override
            public void onScreenshot(String screenshot) {
                // Empty or null paths are ignored.
                if (TextUtils.isEmpty(screenshot)) {
                    return;
                }
                Uri uri = Uri.parse("file://" + screenshot);
                iv_icon.setImageURI(uri);
                //打开截图分享页
                Intent intent = new Intent(TestActivity.this, ScreenShotShareActivity.class);
                intent.putExtra("shareImgUrl", screenshot);
                startActivity(intent);
            }
        });
        screenshotObserver.startListening(); //注册截图监听
    }

    @Override
    public void onDestroy() {
        super.onDestroy(); //取消截图监听
        if (screenshotObserver != null) {
            screenshotObserver.stopListening();
        }
    }
}
