package app.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class HorizontalFadeTransformer implements ViewPager.PageTransformer {

    public boolean vertical;

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public void transformPage(View view, float position) {
        // Vertical mode applies the same slide-cancelling translations as VerticalFadeTransformer,
        // with alpha 1 within one position of the centre.
        if (vertical) {
            if (position < -1) {
                // This page is way off-screen to the left.
                view.setAlpha(0f);
            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1f);
                float translationX = view.getWidth() * -position;
                view.setTranslationX(translationX);
                float translationY = position * view.getHeight();
                view.setTranslationY(translationY);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        } else {
            // Read once for the counter-translation below.
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0f);

            } else if (position <= 0) { // [-1,0]
                view.setAlpha(1f);
            } else if (position <= 1) { // (0,1]
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);
                // Resets any vertical offset left from vertical mode.
                view.setTranslationY(0f);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0f);
            }
        }
    }
}
