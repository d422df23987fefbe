/*
 * Static helpers for density conversion, screen size, external storage state and free space, and
 * the app's version code. Density is read from the first Context passed and kept in cachedDensity,
 * so later calls ignore their Context for it.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.StatFs;
import android.view.WindowManager;

/**
 * 屏幕尺寸处理
 */
public final class DisplayUtils {

    public static final String IMAGE_MIME_TYPE = "image/*";
    /**
     * Computed once when the class loads, and it ends with a slash so file names can be appended
     * directly.
     */
    public static final String EXTERNAL_STORAGE_ROOT = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/";

    /**
     * Any value of zero or below means the density is not yet known; -1 is the starting value.
     */
    public static float cachedDensity = -1;

    public static float getDensity(Context context) {
        if (cachedDensity <= 0) {
            // 首次调用时缓存屏幕密度
            cachedDensity = context.getResources().getDisplayMetrics().density;
        }
        return cachedDensity;
    }

    /**
     * 根据手机的分辨率从 dip(像素) 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue, Context context) {
        final float scale = getDensity(context);
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5, so 28. Negative inputs move toward zero instead, for example -20 + 0.5 gives -19.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dpi
     */
    public static int pxToDp(float pxValue, Context context) {
        final float scale = getDensity(context);
        // Example: 100px at density 3.0 gives 33.33 + 0.5, so 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * dip2px and dp2px are aliases that return exactly what dpToPx returns.
     */
    public static int dip2px(float dpValue, Context context) {
        return dpToPx(dpValue, context);
    }

    public static int dp2px(float dpValue, Context context) {
        return dpToPx(dpValue, context);
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableStorageBytes() {
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = fs.getBlockSize();
        long blocks = fs.getAvailableBlocks();
        // Both factors are long, so the product does not overflow int range on large volumes.
        return blocks * blockSize;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // -1 signals that the package lookup failed.
            return -1;
        }
    }
}
