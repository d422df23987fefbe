/*
 * Shows one image page filling its container, with the image scaled whole into a black view.
 * newInstance stores the address in the fragment's arguments, and onCreateView reads it back from
 * them when it builds the view.
 */
package fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One page of the image viewer: the image at its address, whole and centred on a black
 * background.
 */
public class ImageFragmentFactory extends Fragment {
    public static final String IMAGE_URL_KEY = "image_url";

    /**
     * The address goes into the arguments because the framework keeps them when it recreates the
     * fragment.
     */
    public static Fragment newInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL_KEY, imageUrl);
        ImageFragmentFactory fragment = new ImageFragmentFactory();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
        imageView.setBackgroundColor(0xFF000000);
        // FIT_CENTER scales the image to fit inside the view with its aspect ratio kept, and the
        // bars left over show the black background.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A fragment created without newInstance has no arguments and stays an empty black page.
        if (getArguments() != null) {
            imageView.setImageURI(getArguments().getString(IMAGE_URL_KEY));
        }
        return imageView;
    }
}
