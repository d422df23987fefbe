package com.bj.developer.lexueying.ui.model.link;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.AppApplication;

import log.Logger;

import app.util2.Navigator;
import app.util2.PushRedirect;

/**
 * Handles app links of the form {@code ...?key=value} and forwards them to the matching page.
 */
public class UriSchemeProcessActivity extends AppCompatActivity {
    public static final String TAG = "UriSchemeProcessActivity";
    /** URI path start pattern */
    public static final String PATH_PREFIX = "/a";

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";

    public final void handleIntent(Intent intent) {
        Logger.i(TAG, "openHtmlView");
        if (intent != null) {
            Uri uri = intent.getData();
            // Only links whose path starts with PATH_PREFIX are handled; any other link is ignored
            // here.
            if (uri != null && uri.getPath().startsWith(PATH_PREFIX)) {
                String dstUrl = uri.getQuery();

                if (TextUtils.isEmpty(dstUrl)) {
                    // has no query, just wakeup the app
                    if (!AppApplication.wxRegistered) Navigator.openMainHomeTab(this);
                    return;
                }
                // Only the first "=" splits key from value. For example, "k=v&x=y" gives key "k"
                // and value "v&x=y", and "a=b=c" gives key "a" and value "b=c".
                String[] strArray = dstUrl.split("=", 2);
                String key = strArray[0];
                String value = "";
                // A query with no "=" uses the whole query as the key and leaves the value empty.
                if (strArray.length >= 2)
                    value = strArray[1];
                Log.e(TAG, "界面值=" + dstUrl);
                // When wxRegistered is false, the link goes through the splash screen or the home
                // tab. Otherwise it jumps straight to the target page.
                if (!AppApplication.wxRegistered) {
                    Logger.i(TAG, "唤起自身");
                    // Key "-5" only opens the home tab and does no redirect.
                    if("-5".equals(key)){
                        Navigator.openMainHomeTab(this);
                    }else PushRedirect.startSplashWithRedirect(this, key, value, false, null);

                } else PushRedirect.jumpToPushActivity(this, key, value, null);

            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        handleIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing to show when the task was only brought to front.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }
}
