/*
 * Supplies the drawable and the bitmap request builders for a model.
 */
package app.glide2;

public interface ModelRequestProvider {

    RequestBuilder<?, ?, ?, ?> getDrawableRequest();

    RequestBuilder<?, ?, ?, ?> getBitmapRequest();
}
