/*
 * Rounds the top two corners of a bitmap for Glide while leaving the bottom corners square. Each
 * constructor converts its dp radius to pixels with the system display density and stores the
 * result in the static cornerRadius. Every instance and every roundBitmap call therefore uses
 * whichever radius the most recent construction set. transform ignores the requested output size
 * and hands the source to roundBitmap, which paints it through a shader onto a same-size ARGB_8888
 * bitmap.
 */
package com.bj.developer.lexueying.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 圆角效果的图片加载转换
 */
public class GlideCircleTransform extends BitmapTransformation {

    public static float cornerRadius = 0f;
    public GlideCircleTransform(Context context) {
        this(context, 0);
    }
    /**
     * 构造方法中处理系统分辨率影响
     */
    public GlideCircleTransform(Context context, int radios) {
        super(context);
        // Example: a density of 3.0 and radios 8 give 24 pixels, while radios 0 gives square
        // corners.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * radios;
    }

    /**
     * 用于生成自定义的bitmap
     */
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        return roundBitmap(pool, source);
    }

    /**
     * 圆角过渡的核心方法
     */
    public static Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if(bitmap == null) {
            return null;
        }
        // Reuses a pooled bitmap of the source's exact size when one is available, and otherwise
        // allocates a new one below.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        //从圆角半径处起再画直角矩形，使底部两角不做圆角
        RectF rectF2 = new RectF(0f, cornerRadius, bitmap.getWidth(), bitmap.getHeight());
        // Overpaints everything from cornerRadius down with square corners, so only the two top
        // arcs of the rounded rectangle remain.
        canvas.drawRect(rectF2, paint);
        return result;
    }
    @Override
    public String getId() {
        return getClass().getName();
    }
}
