/*
 * Declares request-builder steps: load a resource id, override size, get a default request, or set
 * an animation.
 */
package app.glide2;

import android.view.animation.Animation;

public interface ImageRequestBuilder2 {

    RequestBuilder<?, ?, ?, ?> loadResource(int resourceId);

    RequestBuilder<?, ?, ?, ?> overrideSize(int width, int height);

    RequestBuilder<?, ?, ?, ?> getDefaultRequest();

    @Deprecated
    RequestBuilder<?, ?, ?, ?> animate(Animation animation, int duration);
}
