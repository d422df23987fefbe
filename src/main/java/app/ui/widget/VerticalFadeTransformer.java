/*
 * Page transformer for ViewPager. In vertical mode it cancels the horizontal slide and moves each
 * page vertically by its position. It shows pages within one position and hides those further
 * away. Horizontal mode keeps the default slide.
 */
package app.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class VerticalFadeTransformer implements ViewPager.PageTransformer {

    public boolean vertical;

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public void transformPage(View view, float position) {
        if (vertical) {
            if (position < -1) {
                view.setAlpha(0f);
            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1f);
                // Example: position 0.5, width 1080 and height 1920 give translationX -540 and
                // translationY 960.
                float translationX = view.getWidth() * -position;
                view.setTranslationX(translationX);
                float translationY = position * view.getHeight();
                view.setTranslationY(translationY);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0f);
            }
        } else {
            // Clears any vertical offset left from vertical mode.
            view.setTranslationY(0);
            if (position < -1) {
                view.setAlpha(0f);
            } else if (position <= 0) {
                view.setAlpha(1f);
                view.setTranslationX(0);
            } else if (position <= 1) {
                view.setAlpha(1f);
                view.setTranslationX(0);
            } else {
                view.setAlpha(0f);
            }
        }
    }
}
