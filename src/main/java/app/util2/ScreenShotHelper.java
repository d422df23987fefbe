/*
 * Registers one MediaObserver on the external image store and one on the internal store. Each
 * change runs handleChange on the main thread, which queries the newest row of the store that
 * changed, tests it with isScreenshot and passes a new path to the listener. startListen must come
 * before stopListen, and lastPath, shared by both observers, keeps one image from being reported
 * twice.
 */
package app.util2;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for new screenshots. An image added within the last 10 seconds whose
 * path names a screenshot is reported once to the listener, on the main thread.
 */
public class ScreenShotHelper {
    /**
     * Compared with the age in whole seconds: an image added 10 s ago passes, and one added 11 s
     * ago does not.
     */
    public static final long MAX_AGE_SECONDS = 10;
    public static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏", "截图"};
    public static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};

    /**
     * Implement onShot or onScreenshot; both receive the path of the new screenshot.
     */
    public abstract static class OnScreenshotListener {
        public void onShot(String path) {
            onScreenshot(path);
        }

        public void onScreenshot(String path) {
        }
    }

    public Context context;
    public OnScreenshotListener listener;
    /**
     * Both observers are built on this main-looper handler, so onChange, the query and the
     * listener callback all run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ContentObserver externalObserver;
    public ContentObserver internalObserver;
    /**
     * The path last reported; a later change that still finds the same newest row is not reported
     * again.
     */
    public String lastPath;

    public ScreenShotHelper(Context context) {
        // The application context is kept so that a registered observer does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotHelper newInstance(Context context) {
        return new ScreenShotHelper(context);
    }

    /**
     * Not a shared instance: each call builds a new helper with its own observers.
     */
    public static ScreenShotHelper getInstance(Context context) {
        return newInstance(context);
    }

    public void setListener(OnScreenshotListener listener) {
        this.listener = listener;
    }

    public void setOnScreenshotListener(OnScreenshotListener listener) {
        setListener(listener);
    }

    public void startListen() {
        // A second start while registered does nothing, so the observers are not registered twice.
        if (externalObserver != null) {
            return;
        }
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, externalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                true, internalObserver);
    }

    public void startListening() {
        startListen();
    }

    public void stopListen() {
        if (externalObserver != null) {
            context.getContentResolver().unregisterContentObserver(externalObserver);
            context.getContentResolver().unregisterContentObserver(internalObserver);
            // Cleared so that startListen can register again.
            externalObserver = null;
            internalObserver = null;
        }
    }

    public void stopListening() {
        stopListen();
    }

    /**
     * Reads the newest image of the store and reports it when it is a fresh screenshot.
     */
    public void handleChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            // A null cursor or an empty store gives nothing to report.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // Column indexes follow PROJECTION: 0 is the file path and 1 is the date added in
            // seconds.
            String path = cursor.getString(0);
            long dateAdded = cursor.getLong(1);
            if (isScreenshot(path, dateAdded) && !path.equals(lastPath)) {
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
            }
        } catch (RuntimeException e) {
            // A runtime error from the query is printed and dropped, so it does not propagate out
            // of onChange.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isScreenshot(String path, long dateAddedSeconds) {
        if (path == null) {
            return false;
        }
        // Milliseconds are cut to seconds to match DATE_ADDED; a date later than the clock gives a
        // negative age, which passes.
        long ageSeconds = System.currentTimeMillis() / 1000 - dateAddedSeconds;
        if (ageSeconds > MAX_AGE_SECONDS) {
            return false;
        }
        // Lower-casing makes the match case-insensitive, so "Screenshot_1.png" matches
        // "screenshot".
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public class MediaObserver extends ContentObserver {
        public Uri contentUri;

        public MediaObserver(Uri contentUri) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The URI stored at construction makes handleChange query the same store that changed.
            handleChange(contentUri);
        }
    }
}
