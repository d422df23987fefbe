package com.bj.developer.lexueying;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.config2.ServerUrls;
import server.JsonFileServer;

/**
 * Starts the app the way the host does, not a test: README, "Start". Against the API server
 * stand-in on the folder of JSON answers given as -Danswers=..., it starts the manifest's launcher
 * activity, follows each activity it starts, lets it run -Dseconds=... (default 5), then writes the
 * screen it reached to target/start/screen.png and the activity's name to target/start/activity.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        File answers = new File(System.getProperty("answers", "answers"));
        JsonFileServer server = new JsonFileServer(answers).start();
        ServerUrls.setServerBase(server.getUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        long end = System.currentTimeMillis() + 1000L * Long.parseLong(System.getProperty("seconds", "5"));
        while (intent != null || System.currentTimeMillis() < end) {
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start");
        out.mkdirs();
        try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (OutputStream name = new FileOutputStream(new File(out, "activity.txt"))) {
            name.write((activity.getClass().getName() + "\n").getBytes("UTF-8"));
        }
        System.out.println("Reached " + activity.getClass().getName() + "; screen in " + new File(out, "screen.png"));
        server.stop();
    }
}
