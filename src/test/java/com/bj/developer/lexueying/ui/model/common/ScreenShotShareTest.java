/*
 * Acts out a system screenshot while MainActivity is running: a PNG row is added to the media
 * store, its bytes are written, and a change is notified. The main screen must then start
 * ScreenShotShareActivity with the stored file path as shareImgUrl. On that screen the WeChat
 * button must ask WeChat to send the image.
 */
package com.bj.developer.lexueying.ui.model.common;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bj.developer.lexueying.AppTestBase;
import com.bj.developer.lexueying.MainActivity;
import com.bj.developer.lexueying.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.OutputStream;

import common.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotShareTest extends AppTestBase {

    @Test
    public void screenshotOpensTheShareScreenWhichSendsItToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The preference is written before MainActivity is built, so the activity's setup already
        // sees it.
        PrefsHelper.getInstance(app).putBoolean("key_guide_first_private", false);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // the system stores a screenshot in the media store and tells its observers
        ContentValues row = new ContentValues();
        // The display name, the Screenshots relative path and the MIME type describe a PNG in the
        // screenshots folder.
        row.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "Screenshot_20240601-101500.png");
        row.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/Screenshots/");
        row.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        Uri shot = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = app.getContentResolver().openOutputStream(shot)) {
            // A real 360 by 640 PNG is written, so the row points at readable image data.
            Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Notifying on the inserted uri reaches content observers registered for the media store;
        // idle() lets the main looper deliver the change.
        app.getContentResolver().notifyChange(shot, null);
        idle();

        Intent share = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ScreenShotShareActivity.class.getName(), share.getComponent().getClassName());
        try (Cursor stored = app.getContentResolver().query(shot, new String[]{MediaStore.Images.ImageColumns.DATA},
                null, null, null)) {
            stored.moveToFirst();
            // shareImgUrl must equal the DATA column, the file path the media store keeps for this
            // row.
            assertEquals(stored.getString(0), share.getStringExtra("shareImgUrl"));
        }
        Activity screen = Robolectric.buildActivity(ScreenShotShareActivity.class, share).setup().get();
        idle();
        // The share screen is built and idled first, so its views are set up before the button is
        // clicked.
        screen.findViewById(R.id.iv_share_wechat).performClick();
        assertTrue(weChatAskedToSend());
    }
}
