package app.util2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.bj.developer.lexueying.AppApplication;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loading bitmaps from the network or a stream, and keeping image files: named images in the
 * app's own "images" folder, and images from Fresco's disk cache in the public Pictures folder.
 */
public class BitmapFileUtils {

    /**
     * Blocking download and decode; call it off the main thread. Returns null on any failure.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static Bitmap loadBitmap(String url) {
        return downloadBitmap(url);
    }

    public static Bitmap decodeStream(InputStream in) {
        return BitmapFactory.decodeStream(in);
    }

    public static File getImageDir() {
        File dir = new File(AppApplication.getContext().getFilesDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The path of an image saved earlier under this name, or null when there is none.
     */
    public static String getSavedImagePath(String fileName) {
        File file = new File(getImageDir(), fileName);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * Saves the bitmap as PNG under this name and returns its path, or null when writing fails.
     */
    public static String saveBitmapNamed(Bitmap bitmap, String fileName) {
        File file = new File(getImageDir(), fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Copies the image Fresco has cached on disk for this url into the public Pictures folder and
     * returns the new path. Null when the image is not in the disk cache or the copy fails. With
     * notifyGallery the media scanner is told about the new file.
     */
    public static String saveFrescoCachedImage(String url, boolean notifyGallery) {
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(key);
        if (!(resource instanceof FileBinaryResource)) {
            return null;
        }
        File source = ((FileBinaryResource) resource).getFile();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        if (notifyGallery) {
            Context context = AppApplication.getContext();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        }
        return target.getAbsolutePath();
    }

    /**
     * Loads and decodes the image through Fresco; the subscriber is called on the main thread.
     */
    public static void fetchImage(Context context, String url, BaseBitmapDataSubscriber subscriber) {
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), context)
                .subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
