package app.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Main Bitmap helper.
 */
public final class BitmapUtils {

    /*
     * DRAWABLE: Drawable can be saved as png file.
     */

    /**
     * Save {@link Drawable} as png file to {@link File}.
     *
     * @param path     to save file
     * @param fileName to save file
     * @param drawable to save
     */
    public static void saveDrawable(String path, String fileName, Drawable drawable) {
        // drawableToBitmap returns null for any Drawable that is not a BitmapDrawable, so such
        // drawables are skipped.
        Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap != null && !bitmap.isRecycled()) {
            File appPath = new File(path);
            // Parent directories are created before the file so the stream below can open it; a
            // failed mkdirs is not checked.
            if (!appPath.exists()) {
                appPath.mkdirs();
            }

            File file = new File(path, fileName);

            // A failed createNewFile is only logged; FileOutputStream creates a missing file
            // itself, so the write is still attempted.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 90 is ignored by compress.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * VIEW
     */

    /**
     * Save {@link View} as png file to {@link File}.
     *
     * @param path     to save file
     * @param fileName to save file
     * @param view     to save
     */
    public static void saveView(String path, String fileName, View view) {
        // The bitmap is the view's drawing cache, so it belongs to the view and the cache stays
        // enabled after saving.
        Bitmap bitmap = viewToBitmap(view);
        if (bitmap != null && !bitmap.isRecycled()) {
            File appPath = new File(path);
            if (!appPath.exists()) {
                appPath.mkdirs();
            }

            File file = new File(path, fileName);

            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                // On failure the error is logged; the cache bitmap stays with the view.
                e.printStackTrace();
            }
        }
    }

    /*
     * Create Bitmap
     */

    /**
     * Placeholder for creating a {@link Bitmap} from a {@link View}; always returns {@code null}.
     *
     * @param drawable {@link View}
     * @param config   for creation
     * @param width    to draw
     * @param height   to draw
     * @return {@code null}
     */
    public static Bitmap createBitmap(View drawable, Bitmap.Config config, int width, int height) {
        // Always null, so createArgbBitmap and createRgb565Bitmap also return null for every
        // input.
        return null;
    }

    /**
     * Calls {@link #createBitmap(View, Bitmap.Config, int, int)} with
     * {@link Bitmap.Config#ARGB_8888} config.
     *
     * @param drawable {@link View}
     * @param width    to draw
     * @param height   to draw
     * @return {@link Bitmap}
     */
    public static Bitmap createArgbBitmap(View drawable, int width, int height) {
        return drawable != null ? createBitmap(drawable, Bitmap.Config.ARGB_8888, width, height) : null;
    }

    /**
     * Calls {@link #createBitmap(View, Bitmap.Config, int, int)} with
     * {@link Bitmap.Config#RGB_565} config.
     *
     * @param drawable {@link View}
     * @param width    to draw
     * @param height   to draw
     * @return {@link Bitmap}
     */
    public static Bitmap createRgb565Bitmap(View drawable, int width, int height) {
        return drawable != null ? createBitmap(drawable, Bitmap.Config.RGB_565, width, height) : null;
    }

    /*
     * Get Drawable
     */

    /**
     * Get {@link Drawable} from resource id.
     *
     * @param resId drawable resource id
     * @return {@link Drawable}
     */
    public static Drawable getDrawable2(Context context, int resId) {
        return context != null ? context.getResources().getDrawable(resId) : null;
    }

    /*
     * Io
     */

    /**
     * Get byte array from {@link Bitmap}.
     *
     * @param bitmap {@link Bitmap}
     * @return byte array
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // Failed compression returns this null, the same result as a null bitmap.
        final byte[] res = null;
        if (bitmap == null) {
            return null;
        }

        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG drops the alpha channel, so transparent pixels do not survive a round trip through
        // decodeBytes.
        boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        return result ? bos.toByteArray() : res;
    }

    /**
     * Decode {@link Bitmap} from raw resource. The options are built and
     * passed to the decoder.
     *
     * @param context {@link Context}
     * @param resId   raw resource id
     * @param config  {@link Bitmap.Config}
     * @return bitmap {@link Bitmap}
     */
    public static Bitmap decodeResource(Context context, int resId, Bitmap.Config config) {
        // The options carry the config argument to the decoder for the decoded
        // bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = null;
        // A missing resource or a null context ends in the catch and returns null. decodeStream
        // itself returns null for data it cannot decode.
        try {
            is = context.getResources().openRawResource(resId);
            return BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decode {@link Bitmap} from resource with
     * {@link Bitmap.Config#ARGB_8888} Config.
     *
     * @param context {@link Context}
     * @param resId   raw resource id
     * @return bitmap {@link Bitmap}
     */
    public static Bitmap decodeResourceArgb(Context context, int resId) {
        return context != null ? decodeResource(context, resId, Bitmap.Config.ARGB_8888) : null;
    }

    /**
     * Decode {@link Bitmap} from resource with
     * {@link Bitmap.Config#RGB_565} Config.
     *
     * @param context {@link Context}
     * @param resId   raw resource id
     * @return bitmap {@link Bitmap}
     */
    public static Bitmap decodeResourceRgb565(Context context, int resId) {
        return context != null ? decodeResource(context, resId, Bitmap.Config.RGB_565) : null;
    }

    /**
     * Get size of the {@link Bitmap}.
     *
     * @param bitmap {@link Bitmap}
     * @return long bitmap size
     */
    public static long getBitmapSize(Bitmap bitmap) {
        // For a live bitmap this is the decoded pixel size. For example, 100x50 ARGB_8888 is 4
        // bytes per pixel, so 100*4*50 = 20000 bytes.
        return bitmap == null ? 0 : !bitmap.isRecycled() ? (long) bitmap.getByteCount() : bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Decode {@link Bitmap} from byte array.
     *
     * @param bytes byte array
     * @return {@link Bitmap}
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        // Null or empty input returns null without calling the decoder. Undecodable bytes also
        // yield null from decodeByteArray.
        return bytes != null && bytes.length > 0 ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }

    /*
     * Usual
     */

    /**
     * Convert {@link Drawable} to {@link Bitmap}.
     *
     * @param drawable {@link Drawable}
     * @return {@link Bitmap}
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Convert {@link View} to {@link Bitmap}.
     *
     * @param view {@link View}
     * @return {@link Bitmap}
     */
    public static Bitmap viewToBitmap(View view) {
        if (view != null) {
            // getDrawingCache returns null when the cache cannot be built, for example before the
            // view has a nonzero size.
            view.setDrawingCacheEnabled(true);
            return view.getDrawingCache();
        }
        return null;
    }

    /**
     * Recycle background of the {@link View}.
     *
     * @param view {@link View}
     */
    public static void recycleBackground(View view) {
        if (view != null) {
            Bitmap bitmap = drawableToBitmap(view.getBackground());
            if (bitmap != null && !bitmap.isRecycled()) {
                // Only a BitmapDrawable background yields a bitmap here. It is recycled
                // first and then detached, so the view never redraws a recycled bitmap.
                bitmap.recycle();
                view.setBackground(null);
            }
        }
    }

    /**
     * Scale {@link Bitmap}.
     *
     * @param origin  for scaling
     * @param xScale  horizontally
     * @param yScale  vertically
     * @return scaled {@link Bitmap}
     */
    public static Bitmap scaleBitmap(Bitmap origin, float xScale, float yScale) {

        if (origin != null && !origin.isRecycled()) {
            Matrix matrix = new Matrix();
            matrix.postScale(xScale, yScale);
            // filter=true smooths the result. Scales 0.5 and 0.5 turn a 200x100 bitmap into
            // 100x50. With scale 1 and 1, the source instance itself may come back.
            return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        }

        return null;
    }
}
