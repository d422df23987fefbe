/*
 * Resolves color state lists and drawables for a Context, and keeps a per-Context cache of color
 * state lists for platforms below API 23. loadColorStateList checks the cache first, then inflates
 * the XML itself through ColorStateListInflater, and finally falls back to ContextCompat; only
 * lists it inflates itself are stored. Each cache entry remembers the configuration it was built
 * under and is discarded on lookup once the context's configuration differs. All cache access goes
 * through CACHE_LOCK, and a per-thread TypedValue is reused for resource type checks.
 */
package app.colors;

import android.support.v7.widget.AppCompatDrawableManager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import android.support.v4.content.ContextCompat;

import java.util.WeakHashMap;

public final class AppCompatResources {

    public static final String TAG = "AppCompatResources";

    /**
     * One reusable TypedValue per thread, handed out by getTypedValue, so isColorResource does not
     * allocate on each call.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    /**
     * Keys are held weakly, so a Context that is otherwise unreachable can be collected along with
     * its cached lists; each value maps color resource ids to entries.
     */
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> CACHE = new WeakHashMap<>(0);

    public static final Object CACHE_LOCK = new Object();

    /**
     * @param context        Context to fetch from
     * @param resId          color resource id
     * @param colorStateList cache colorStateList
     */
    public static void addColorStateListToCache(@NonNull Context context, @ColorRes int resId,
                                                @NonNull ColorStateList colorStateList) {
        synchronized (CACHE_LOCK) {
            SparseArray<ColorStateListCacheEntry> entries = CACHE.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                CACHE.put(context, entries);
            }
            // The configuration is copied so the stored snapshot stays fixed even if the context's
            // configuration object later changes; getCachedColorStateList compares against this
            // snapshot.
            entries.append(resId, new ColorStateListCacheEntry(colorStateList,
                    new Configuration(context.getResources().getConfiguration())));
        }
    }

    @Nullable
    public static ColorStateList getCachedColorStateList(@NonNull Context context, @ColorRes int resId) {
        synchronized (CACHE_LOCK) {
            SparseArray<ColorStateListCacheEntry> entries = CACHE.get(context);
            if (entries != null && entries.size() > 0) {
                final ColorStateListCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // A mismatch, for example after a rotation or locale change, means the list
                    // may now resolve differently, so the stale entry is removed and null is
                    // returned for the caller to rebuild it.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    } else {
                        entries.remove(resId);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Loads a ColorStateList from a file in res/colors and handles backwards compatability
     *
     * @param context context to fetch from
     * @param resId   resId of ColorStateList
     * @return new ColorStateList for requested resource
     */
    public static ColorStateList loadColorStateList(@NonNull Context context, @ColorRes int resId) {
        // On API 23 and up the framework's own getColorStateList handles theming, so the cache is
        // bypassed entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        ColorStateList colorStateList = getCachedColorStateList(context, resId);
        if (colorStateList != null) {
            return colorStateList;
        }

        colorStateList = inflateColorStateList(context, resId);
        if (colorStateList != null) {
            addColorStateListToCache(context, resId, colorStateList);
            return colorStateList;
        }

        // Reached when the resource is a plain color value or inflation failed; the support
        // library resolves it instead, and this result is not cached.
        return ContextCompat.getColorStateList(context, resId);
    }

    @Nullable
    public static Drawable loadDrawable(@NonNull Context context, @DrawableRes int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    @NonNull
    public static TypedValue getTypedValue() {
        TypedValue tv = TYPED_VALUE.get();
        if (tv == null) {
            tv = new TypedValue();
            TYPED_VALUE.set(tv);
        }
        return tv;
    }

    @Nullable
    public static ColorStateList inflateColorStateList(Context context, int resId) {
        // A resource that resolves to a color int holds no selector XML, so there is nothing to
        // parse here.
        if (isColorResource(context, resId)) {
            // The resource is not an inflatable color state list, return null
            return null;
        }
        final Resources r = context.getResources();
        XmlResourceParser xmlParser = r.getXml(resId);
        try {
            return ColorStateListInflater.inflate(r, xmlParser, context.getTheme());
        } catch (Exception e) {
            Log.e(TAG, "Failed to inflate ColorStateList, leaving it to the framework", e);
        } finally {
            // Runs in every case, including after a successful return.
            xmlParser.close();
        }
        return null;
    }

    public static boolean isColorResource(@NonNull Context context, @ColorRes int resId) {
        Resources r = context.getResources();
        TypedValue value = getTypedValue();

        // Passing true resolves references, so a color that points at another color resource is
        // judged by its final type.
        r.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    public static class ColorStateListCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorStateListCacheEntry(@NonNull ColorStateList colorStateList
                , @NonNull Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
