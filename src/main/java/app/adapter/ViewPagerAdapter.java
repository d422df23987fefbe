/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each view is itself the page's key
 * object, so instantiateItem adds and returns it, isViewFromObject compares by identity, and
 * destroyItem removes that same view.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import android.support.v4.view.PagerAdapter;

public class ViewPagerAdapter extends PagerAdapter {

    public List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view must have no parent when added; that holds once destroyItem has removed it
        // earlier.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
