/*
 * A Robolectric test of the update offer. MainActivity starts with small replies for its home
 * requests and a v1/app/version reply that offers 2.7.0 with a download URL. The test waits for
 * the update dialog, tagged with the offered version, and checks that the request reported
 * currentVersion 2.6.0 and that the dialog shows the update text. Clicking the right button must
 * then leave a DownloadManager request for that URL, under the id kept in AppConfigStore.
 */
package com.bj.developer.lexueying.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;

import app.config2.ServerUrls;
import app.util2.AppConfigStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTestBase {

    @Test
    public void newerVersionOffersTheUpdateAndUpdatingDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The write-storage permission is granted ahead, so a check for it passes without a
        // prompt.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final String apk = ServerUrls.getServerBase() + "download/lexueying-2.7.0.apk";
        answer("v3/indextop", "{\"code\":\"0\"}");
        // The home requests get minimal replies: indextop has no data, and indexselected has empty
        // list and top10.
        answer("v2/indexselected", "{\"code\":\"0\",\"data\":{\"list\":[],\"top10\":[]}}");
        answer("v1/app/version", "{\"code\":\"0\",\"data\":{\"updateType\":1,\"version\":\"2.7.0\","
                + "\"content\":\"新增亲子活动日历，优化下单体验\",\"downloadUrl\":\"" + apk + "\"}}");

        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog fragment's tag is the offered version string, so the lookup key must match
        // the version in the reply.
        waitFor(() -> main.getFragmentManager().findFragmentByTag("2.7.0") != null);
        assertTrue(request("v1/app/version").contains("currentVersion=2.6.0"));
        DialogUpdateVersionFragment dialog = (DialogUpdateVersionFragment) main.getFragmentManager().findFragmentByTag("2.7.0");
        assertTrue(showsText(dialog.getDialog().getWindow().getDecorView(), "新增亲子活动日历，优化下单体验"));

        dialog.getDialog().findViewById(R.id.tvDialogRight).performClick();
        idle();
        // The id read back from AppConfigStore is the key into the shadow DownloadManager; a
        // different or missing id gives no matching request.
        long id = AppConfigStore.getInstance(app).getDownloadId();
        ShadowDownloadManager downloads = Shadows.shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(apk, Shadows.shadowOf(downloads.getRequest(id)).getUri().toString());
    }
}
