/*
 * Callbacks through which a module adjusts GlideBuilder options and registers components on Glide.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public interface GlideConfig {

    void applyOptions(Context context, GlideBuilder builder);

    void registerComponents(Context context, Glide glide);
}
