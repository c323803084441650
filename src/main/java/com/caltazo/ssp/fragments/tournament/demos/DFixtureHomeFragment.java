/*
 * Pages through the columns of one bracket, or of one pool's bracket, as DFixtureColumnFragment
 * pages in a WrapContentHeightViewPager. The parent sets tournament, fixture, users and teams
 * directly and passes type, poolNo and fixtureMode as arguments. onActivityCreated picks the
 * FixtureList columns out of the fixture, and setupPager installs a FixtureColumnAdapter over
 * them. As the user drags, onPageScrolled resizes the fixture rows of the current and next
 * columns, using currentPosition and pastHalfway so the work runs once each time the halfway point
 * is crossed.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.adapters.WrapContentHeightViewPager;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureList;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePool;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureType1;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureType2;
import com.caltazo.ssp.models.users.User;

import app.base.AccountFragment;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DFixtureHomeFragment extends AccountFragment implements ViewPager.OnPageChangeListener {

    //////////////////////Fixture Pager Adapter //////////////////////
    public class FixtureColumnAdapter extends FragmentPagerAdapter {
        public ArrayList<FixtureList> fixtureLists;

        public FixtureColumnAdapter(FragmentManager fm, ArrayList<FixtureList> fixtureLists) {
            super(fm);
            this.fixtureLists = fixtureLists;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("fixtureMode",fixtureMode);
            args.putSerializable("column_data", fixtureLists.get(position));
            args.putInt("poolNo",poolNo);

            DFixtureColumnFragment f = new DFixtureColumnFragment();
            args.putInt("section_number", position);
            args.putInt("totalSection", fixtureLists.size());
            // previous_section_size is the pair count of the column to the left, and column 0 uses
            // its own count. Example: columns of 8, 4 and 2 pairs get 8, 8 and 4.
            if(position>0) {
                args.putInt("previous_section_size", fixtureLists.get(position - 1).getFixturePairs().size());
            }else if(position==0){
                args.putInt("previous_section_size", fixtureLists.get(position).getFixturePairs().size());
            }
            f.setArguments(args);
            f.teams = teams;
            f.tournaments = tournament;
            f.users = users;
            return f;
        }

        @Override
        public int getCount() {
            return fixtureLists.size();
        }
    }

    @BindView(R.id.viewPagerContainer)
    public WrapContentHeightViewPager viewPager;

    public ArrayList<FixtureList> fixtureLists;

    public Tournaments tournament;
    public FixtureColumnAdapter adapter;
    public String fixtureMode;
    public int type;
    public int poolNo;
    public Fixture fixture;
    public List<User> users;
    public List<Team> teams;
    /**
     * Together with pastHalfway, records the last page and the side of the halfway mark that
     * onPageScrolled has already handled.
     */
    public int currentPosition;
    private boolean pastHalfway;

    @Override
    public void onPageSelected(int position) {

    }



    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset above 0.5 means the next page is more than half in view.
        if(positionOffset > 0.5) { //closer to the next page
            // These early returns skip the resize while scrolling stays on the same side of
            // halfway for the same page, so the resize runs once per crossing and not on every
            // scroll callback.
            if(position+1 == this.currentPosition && pastHalfway) return;
            this.currentPosition = position+1;
            pastHalfway = true;

            // Past halfway, the current and the next column are each set to the 333 height only if
            // the height of their first pair differs.
            if(getColumnFragment(position).fixturePairs.get(0).getFixHeight()!= AppUtils.dpToPx(333))
                getColumnFragment(position).updateFixtureHeights(AppUtils.dpToPx(333));
            if(getColumnFragment(position+1).fixturePairs.get(0).getFixHeight()!= AppUtils.dpToPx(333))
                getColumnFragment(position+1).updateFixtureHeights(AppUtils.dpToPx(333));
        } else { //closer to the current page
            if(position == this.currentPosition && !pastHalfway) return;
            this.currentPosition = position;
            pastHalfway = false;

            // Before halfway, the next column gets the 333 height when its pair count equals its
            // previous_section_size; otherwise each of its pairs is set to the 666 height and its
            // adapter refreshed. Example: a next column of 2 pairs after a column of 4 gets
            // 666-height rows, and the current column then returns to 333.
            if(getColumnFragment(position+1).fixturePairs.size() == getColumnFragment(position+1).previousSectionSize) { //resize fixtures of next page
                getColumnFragment(position+1).updateFixtureHeights(AppUtils.dpToPx(333));

            }else if(!(getColumnFragment(position+1).fixturePairs.size() == getColumnFragment(position+1).previousSectionSize)){
                DFixtureColumnFragment f = getColumnFragment(position+1);
                int newHeight = AppUtils.dpToPx(666);
                for(FixturePair fp: f.fixturePairs){
                    fp.setFixHeight(newHeight);
                }
                f.adapter.items = f.fixturePairs;
                f.adapter.notifyDataSetChanged();
            }
            getColumnFragment(position).updateFixtureHeights(AppUtils.dpToPx(333));
        }

    }


    /**
     * Looks through the attached child fragments for the DFixtureColumnFragment whose
     * sectionNumber equals index; if none matches, it returns the last column fragment seen, or
     * null when there is none.
     */
    public DFixtureColumnFragment getColumnFragment(int index){
        DFixtureColumnFragment f = null;
        if (getChildFragmentManager() != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if(fragments != null) {
                for(Fragment frag: fragments){
                    if(frag instanceof DFixtureColumnFragment) {
                        f = (DFixtureColumnFragment) frag;
                        if(f.sectionNumber == index) return f;
                    }
                }
            }
        }
        return f;
    }

    /**
     * Does nothing when detached, because getChildFragmentManager needs an attached fragment. The
     * negative page margin makes neighbouring columns overlap the current one and stay partly
     * visible.
     */
    public final void setupPager() {
        if (getActivity() != null && isAdded()) {
            adapter = new FixtureColumnAdapter(getChildFragmentManager(), fixtureLists);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            viewPager.setPageMargin(-220);
            viewPager.setHorizontalFadingEdgeEnabled(true);
            viewPager.setFadingEdgeLength(50);
            viewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fixture, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts empty so the field is non-null even when no pager gets built.
        fixtureLists = new ArrayList<>();

        if (getArguments() != null) {
            Bundle args = getArguments();
            fixtureMode = args.getString("fixtureMode");

            // A missing type or poolNo stays 0, so a missing type takes the pooled branch.
            if(args.containsKey("type")) {
                type = args.getInt("type");
            }
            if(args.containsKey("poolNo")) {
                poolNo = args.getInt("poolNo");
            }
            // Nothing is built unless the parent set tournament and fixture before this callback
            // ran.
            if (tournament != null) {
                if (type == 1) {
                    if(fixture != null) {
                        FixtureType1 fixtureType1 = fixture.getFixtureType1();
                        fixtureLists = new ArrayList<>(fixtureType1.getFixtureList());
                        setupPager();
                    }

                } else {
                    if(fixture != null) {
                        FixtureType2 fixtureType2 = fixture.getFixtureType2();
                        List<FixturePool> fixturePools = fixtureType2.getFixturePoolList();
                        FixturePool pool = null;
                        // The loop stops on the pool whose id equals poolNo, which the parent sets
                        // to the pool's index plus one.
                        for (int i = 0; i < fixturePools.size(); i++) {
                            pool = fixturePools.get(i);
                            if(pool.getPoolId() == poolNo){
                                break;
                            }
                        }
                        if(pool != null && pool.getFixtureList() != null) {
                            fixtureLists = new ArrayList<>(pool.getFixtureList());
                            setupPager();
                        }
                    }

                }
            }

        }

    }


}
