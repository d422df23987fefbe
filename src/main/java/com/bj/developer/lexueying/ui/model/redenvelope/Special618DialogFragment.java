/*
 * Builds a borderless, title-less dialog in code: a vertical column with a Fresco image three
 * quarters of the screen wide and a close icon 20dp below it. The image URL travels in the
 * arguments, while the click listener is stored as a plain field by newInstance. onCreateDialog
 * lays out the content. onStart then stretches the window to the screen size and makes its
 * background transparent, so only the image and the close icon show.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Full-screen promotion dialog: the campaign image with a close button under it. Tapping the
 * image closes the dialog and calls the listener.
 */
public class Special618DialogFragment extends DialogFragment {
    public static final String IMAGE_KEY = "image";

    public interface OnSpecialClickListener {
        void onClick();
    }

    /**
     * Not stored in the arguments bundle, so only the instance made by newInstance carries it; it
     * may be null.
     */
    public OnSpecialClickListener clickListener;

    public static Special618DialogFragment newInstance(String imageUrl, OnSpecialClickListener clickListener) {
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_KEY, imageUrl);
        Special618DialogFragment fragment = new Special618DialogFragment();
        fragment.setArguments(bundle);
        fragment.clickListener = clickListener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);

        // The image is 3/4 of the screen wide; its height follows the picture once it is loaded.
        final SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // Stays square until the picture is known, so the view has a height before loading. For
        // example, a 900px-wide screen gives a 675x675 view at first.
        imageView.setAspectRatio(1f);
        // Missing arguments give a null URI instead of an exception.
        String imageUrl = getArguments() != null ? getArguments().getString(IMAGE_KEY) : null;
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(imageUrl)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // The height check avoids dividing by zero. For example, a 600x800 image
                        // sets the ratio to 0.75, so a 675px-wide view becomes 900px high.
                        if (imageInfo != null && imageInfo.getHeight() > 0) {
                            imageView.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                        }
                    }
                })
                .build());
        // Integer math multiplies before dividing, so a 1080px-wide screen gives 810px.
        content.addView(imageView, new LinearLayout.LayoutParams(dm.widthPixels * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT));

        ImageView closeView = new ImageView(getActivity());
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 20dp converted to pixels; at density 3 this is 60px.
        closeParams.topMargin = (int) (20 * dm.density);
        content.addView(closeView, closeParams);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then calls the listener if one was given.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses; the listener is not called.
                dismiss();
            }
        });

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not being shown as a dialog.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        // A fully transparent background replaces the dialog's default frame, so only the content
        // column is visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sizes the window to the full screen width and height in pixels.
        window.setLayout(dm.widthPixels, dm.heightPixels);
    }
}
