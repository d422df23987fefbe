/*
 * Banner image loader that creates Fresco SimpleDraweeView items and shows each path
 * center-cropped, with one drawable serving as both placeholder and failure image.
 */
package com.bj.developer.lexueying.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bj.developer.lexueying.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoaderInterface;

public class FrescoItemImageLoader implements ImageLoaderInterface<SimpleDraweeView> {
    @Override
    public void displayImage(Context context, Object path, SimpleDraweeView imageView) {
        // A null path becomes an empty URI string; a non-null path must be a String, or the cast
        // throws ClassCastException.
        String imgPath ="";
        if(path !=null){
            imgPath = (String)path;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A new hierarchy is built on every call and replaces whatever hierarchy the view had
        // before.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImage(context.getResources().getDrawable(R.mipmap.bg_img_ver))
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(context.getResources().getDrawable(R.mipmap.bg_img_ver))
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        // Actual images are also center-cropped, matching the placeholder and failure scaling.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        imageView.setHierarchy(hierarchy);
        imageView.setImageURI(imgPath);
    }

    @Override
    public SimpleDraweeView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        return simpleDraweeView;
    }
}
