/*
 * ImageView that loads a picture from a file path, downsampled to its own size, and can free that
 * bitmap through Recyclable. setImageBitmap(String) skips work when the same path is still shown
 * with a live bitmap; otherwise setBitmap reads the image bounds, picks a sample size and decodes.
 * The bitmap field is set only through the overridden setImageBitmap(Bitmap), so recycle and
 * getBitmap act on whatever was last displayed, and reloadBitmap decodes the remembered path again
 * after recycling.
 */
package com.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import recycle.Recyclable;

public class GcImageView extends ImageView implements Recyclable {

    public Bitmap bitmap;
    /**
     * Set only after a successful decode, so a failed load keeps the previous path.
     */
    public String bitmapFilePath;

    public GcImageView(Context context) {
        super(context);
    }

    public GcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //图片内存优化
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inJustDecodeBounds = true;
        int width = getWidth();
        int height = getHeight();
        //如果控件大小为0，那么采用imageview的param
        if (width == 0 || height == 0) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                width = lp.width;
                height = lp.height;
            }
        }
        // With no known size nothing is decoded and the current image stays.
        if (width == 0 || height == 0) {
            return;
        }
        Bitmap bitmap = null;
        try {
            //先只读取图片尺寸
            BitmapFactory.decodeFile(filePath, options);
            int smaWidSize = options.outWidth / width;
            int smaHeiSize = options.outHeight / height;
            // The larger ratio wins: a 2000×1000 image in a 500×500 view gives 4 and 2, so 4,
            // decoding about 500×250.
            options.inSampleSize = smaWidSize > smaHeiSize ? smaWidSize : smaHeiSize;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            this.bitmapFilePath = filePath;
            setImageBitmap(bitmap);
        }
    }

    /**
     * @param filePath 需要加载的图片绝对路径
     */
    public void setImageBitmap(String filePath) {
        // Reloads unless the same path is shown and its bitmap is still usable.
        if (isSameFilePath(filePath) && bitmap != null
                && !bitmap.isRecycled()) {
            return;
        }
        setBitmap(filePath);
    }

    @Override
    public void recycle() {
        // Only the bitmap field is cleared; bitmapFilePath is kept so reloadBitmap can decode the
        // file again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public boolean isSameFilePath(String filePath) {
        return bitmapFilePath != null && filePath != null && bitmapFilePath.equals(filePath);
    }

    public void reloadBitmap() {
        if (bitmapFilePath != null) {
            setBitmap(bitmapFilePath);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getBitmapFilePath() {
        return bitmapFilePath;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Null or recycled bitmaps are ignored, leaving the previous image on screen.
        if (bm == null || bm.isRecycled()) {
            return;
        }
        bitmap = bm;
        super.setImageBitmap(bm);
    }
}
