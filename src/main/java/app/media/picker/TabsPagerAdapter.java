package app.media.picker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import b.o.a.i_2;
import b.o.a.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over parallel lists of fragments and titles. Both must be added in step, since e and l
 * index them by the same position.
 */
public class TabsPagerAdapter extends r {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabsPagerAdapter(i_2 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    // -2 marks every item as no longer present, so pages are rebuilt on refresh
    @Override
    public int d(@NonNull Object object) {
        return -2;
    }

    @NonNull
    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment l(int position) {
        return fragments.get(position);
    }

}
