/*
 * Serves fragment pages and their tab titles from two lists that addFragment fills together.
 * getCount uses fragments only, and getPageTitle reads titles at the same index.
 */
package app.media.picker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index i here pairs with titles index i, so pages must only be added through addFragment to
     * keep the two lists aligned.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // -2 marks every item as no longer present, so pages are rebuilt on refresh
    @Override
    public int getItemPosition(@NonNull Object object) {
        return -2;
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // adds a page and its title in step
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

}
