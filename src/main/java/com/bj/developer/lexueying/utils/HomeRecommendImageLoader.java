/*
 * Banner image loader that creates Fresco SimpleDraweeView items and shows each path
 * center-cropped, using one drawable as both placeholder and failure image; its behavior matches
 * FrescoItemImageLoader step for step.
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

/**
 * HomeRecommendImageLoader
 */
public class HomeRecommendImageLoader implements ImageLoaderInterface<SimpleDraweeView> {
    @Override
    public void displayImage(Context context, Object path, SimpleDraweeView imageView) {
        // A null path falls back to an empty string, and any non-String path throws
        // ClassCastException at the cast.
        String imgPath ="";
        if(path !=null){
            imgPath = (String)path;
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each call builds a fresh hierarchy and replaces the one currently set on the view.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImage(context.getResources().getDrawable(R.mipmap.bg_img_ver))
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(context.getResources().getDrawable(R.mipmap.bg_img_ver))
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        imageView.setHierarchy(hierarchy);
        imageView.setImageURI(imgPath);
    }

    @Override
    public SimpleDraweeView createImageView(Context context) {
        // Creates a bare view; displayImage sets its scale type and hierarchy later.
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        return simpleDraweeView;
    }
}
