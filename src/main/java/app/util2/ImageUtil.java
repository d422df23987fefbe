/*
 * Two image helpers for Android views. One renders a view offscreen into a new bitmap by forcing
 * an exact measure and layout at the requested size before drawing. The other starts a Fresco load
 * into a SimpleDraweeView and, once the final image arrives, picks the hierarchy's scale type by
 * comparing the decoded image size with a target size.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import android.support.annotation.Nullable;
import log.Logger;

public class ImageUtil {

    /**
     * 生成view的bitmap。
     *
     * @param view
     * @param w
     * @param h
     * @return
     */
    public static Bitmap captureViewBitmap(View view, int w, int h) {
        // EXACTLY specs force the view to w by h whatever its layout params say, so a view that
        // has never been laid out still draws to fill the bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);

        // The caller owns the returned bitmap; a zero or negative w or h makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 根据目标图大小设置加载图片的缩放方式
     *
     * @param view
     * @param url          图片地址
     * @param targetWidth
     * @param targetHeight
     */
    public static void loadImageFitTarget(final SimpleDraweeView view, String url, final int targetWidth, final int targetHeight) {


        // The scale type can only be chosen here, because the real image size is unknown until the
        // final image is decoded; intermediate images change nothing.
        ControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {

                if (imageInfo == null || view == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                Logger.debug("MainFirstBoutiqueAdatper", "图片原始宽度为=" + width + "，高度=" + height);
                Logger.debug("MainFirstBoutiqueAdatper", "图片宽度为=" + targetWidth + "，高度=" + targetHeight);

                GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) view.getHierarchy();
                // Crops only when both sides exceed the target: 800x600 into 400x300 is
                // center-cropped, while 800x200 into 400x300 is stretched by FIT_XY to fill the
                // target.
                if (width > targetWidth && height > targetHeight) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);  //原图比较大的时候居中剪切显示
                } else {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                }

            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo info) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failed load is only printed, so the hierarchy keeps whatever scale type it
                // already had.
                throwable.printStackTrace();
            }
        };
        // The listener is built into this controller, so it only reports on the request for this
        // URI.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(url))
                .build();
        view.setController(controller);
    }
}
