/*
 * Supplies a pager with fragments and tab titles taken from two parallel lists.
 */
package app.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import base.BaseFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public List<BaseFragment> fragments;
    public List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages on notifyDataSetChanged,
        // so newly swapped-in fragments appear.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The count comes from titles, so fragments needs at least as many entries, or getItem
        // throws for the extra positions.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(titles == null) {
            return "";
        }
        return titles.get(position);
    }
}
