package app.util2;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco's pipeline settings: RGB_565 bitmaps, downsampling, and a 100 MB disk cache in the app's
 * cache folder (so the cache size and clearing in CacheUtils cover it).
 */
public class ImageConfigFactory {
    public static final long MAX_DISK_CACHE_BYTES = 100L * 1024 * 1024;

    public static ImagePipelineConfig createConfig(Context context) {
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName("image_cache")
                .setMaxCacheSize(MAX_DISK_CACHE_BYTES)
                .build();
        return ImagePipelineConfig.newBuilder(context)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(diskCacheConfig)
                .build();
    }
}
