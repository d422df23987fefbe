/*
 * Shows a full-screen dialog promoting a product, built from a home resale model. newInstance
 * copies the model's image and level and its product fields into the fragment arguments as
 * strings, and keeps the click listener in a static field. onCreateDialog reads the arguments
 * back, fills the inflated layout and shows the price row only for a positive price. Tapping the
 * close icon dismisses the dialog, while tapping the main picture dismisses it and then calls the
 * stored listener; onStart makes the window background transparent and sizes it to the display.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.HomeResaleModel;
import com.facebook.drawee.view.SimpleDraweeView;

import app.util2.StringUtils;

public class ResaleDialogFragment extends DialogFragment {
    /**
     * Bundle keys shared by newInstance and onCreateDialog; URL_KEY holds the model's own image
     * used as the main picture, IMAGE_KEY the product's image.
     */
    public static final String URL_KEY = "url";
    public static final String SHOW_PRICE_KEY = "showPrice";
    public static final String SHOW_TEXT_KEY = "showText";
    public static final String PRODUCT_NAME_KEY = "productName";
    public static final String SUB_TITLE_KEY = "subTitle";
    public static final String LEVEL_KEY = "level";
    public static final String IMAGE_KEY = "image";

    /**
     * Static, so one listener is shared by all instances and each newInstance call replaces it; it
     * is not kept in the arguments.
     */
    public static ResaleClickListener clickListener;
    /**
     * data and data.productInfo must be non-null, since their fields are read directly here.
     */
    public static ResaleDialogFragment newInstance(HomeResaleModel.LXYHomeResaleOpenScreenModel data,ResaleClickListener clickListener) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, data.image);
        bundle.putString(IMAGE_KEY, data.productInfo.image);
        bundle.putString(PRODUCT_NAME_KEY, data.productInfo.productName);
        bundle.putString(SUB_TITLE_KEY, data.productInfo.subTitle);
        bundle.putString(SHOW_PRICE_KEY, data.productInfo.showPrice);
        bundle.putString(SHOW_TEXT_KEY, data.productInfo.showText);
        bundle.putString(LEVEL_KEY, data.level);
        ResaleDialogFragment resaleDialogFragment = new ResaleDialogFragment();
        resaleDialogFragment.setArguments(bundle);
        ResaleDialogFragment.clickListener = clickListener;
        return resaleDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Bundle mArgs = getArguments();
        // Inflated without a parent because the AlertDialog becomes its container through setView.
        View view = inflater.inflate(R.layout.dialog_resale_home, null);
        // Without arguments the layout is shown unfilled and neither the close icon nor the
        // picture gets a click listener.
        if (mArgs != null) {
            String url = mArgs.getString(URL_KEY);
            final String productName = mArgs.getString(PRODUCT_NAME_KEY);
            final String image = mArgs.getString(IMAGE_KEY);
            final String subTitle = mArgs.getString(SUB_TITLE_KEY);
            final String showPrice = mArgs.getString(SHOW_PRICE_KEY);
            final String showText = mArgs.getString(SHOW_TEXT_KEY);
            String level = mArgs.getString(LEVEL_KEY);
            SimpleDraweeView sdvFirstResale = (SimpleDraweeView) view.findViewById(R.id.sdvFirstResale);
            sdvFirstResale.setImageURI(url);
            TextView tvlevelNum = (TextView) view.findViewById(R.id.tvlevelNum);
            // A null string from the arguments shows as empty text in a TextView.
            tvlevelNum.setText(level);
            SimpleDraweeView sdvBoutiqueImg = (SimpleDraweeView) view.findViewById(R.id.sdvBoutiqueImg);
            sdvBoutiqueImg.setImageURI(image);
            TextView tvBoutiqueTitle = (TextView) view.findViewById(R.id.tvBoutiqueTitle);
            tvBoutiqueTitle.setText(productName);
            TextView tvSubBoutiqueTitle = (TextView) view.findViewById(R.id.tvSubBoutiqueTitle);
            tvSubBoutiqueTitle.setText(subTitle);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.resalePicebg);
            // The price row is shown only when the converted price is greater than zero; otherwise
            // it is set to GONE and takes no space.
            if(StringUtils.toFloat(showPrice)>0){
                layout.setVisibility(View.VISIBLE);

                TextView tvResalePayPrice = (TextView) view.findViewById(R.id.tvResalePayPrice);
                TextView tvResalePayPrice1 = (TextView) view.findViewById(R.id.tvResalePayPrice1);
                tvResalePayPrice.setText(showPrice);
                // showText is shown next to the price and only together with it.
                tvResalePayPrice1.setText(showText);
            }else{
                layout.setVisibility(View.GONE);
            }

            ImageView ivFirstResaleClose = (ImageView) view.findViewById(R.id.ivFirstResaleClose);
            // The close icon only dismisses; the listener is not called.
            ivFirstResaleClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResaleDialogFragment.this.dismiss();

                }
            });
            // The main picture acts as the dialog's action target.
            sdvFirstResale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResaleDialogFragment.this.dismiss();
                    // Dismisses first, then calls the listener when one was set through
                    // newInstance.
                    ResaleClickListener listener = getClickListener();
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });


        }
        builder.setView(view);
        return builder.create();
    }

    /**
     * May return null when newInstance was given no listener.
     */
    public static ResaleClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Takes no arguments, so the callback gets no data about which product was shown.
     */
    public interface ResaleClickListener{
        void onClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null, in which case the window is left unstyled.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        // A fully transparent background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window is sized to the full display width and height in pixels, replacing the
        // dialog's default size.
        window.setLayout(dm.widthPixels, dm.heightPixels);
    }
}
