/*
 * Shows upcoming and completed schedules as two ViewPager pages, with two text views above acting
 * as tab headers. currentTab holds the selected page index, 0 or 1, and updateTabs recolours the
 * headers to match. Swipes arrive through the page-change listener and call updateTabs without
 * moving the pager. Header taps, wired in the binding class, call it with scrolling on.
 */
package com.caltazo.ssp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseActivity;
import app.media.picker.TabsPagerAdapter;

import com.caltazo.ssp.fragments.schedules.ClosedScheduleFragment;
import com.caltazo.ssp.fragments.schedules.UpcomingScheduleFragment;

/**
 * Activity for displaying schedules.
 */
public class MySchedulesActivity extends BaseActivity {
    @BindView(R.id.scheduleViewPager)
    public ViewPager _scheduleViewPager;

    @BindView(R.id.tabUpcoming)
    public TextView _tabUpcoming;

    @BindView(R.id.tabClosed)
    public TextView _tabClosed;

    /**
     * 0 means Upcoming and 1 means Completed; the binding's header handlers read this value so a
     * tap on the already-selected tab is ignored.
     */
    public int currentTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_my_schedules);
        ButterKnife.bind(this);

        //Setting all the schedules tab in view pager
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        // Fragments and titles are added in the same order, so index 0 is Upcoming and index 1 is
        // Completed, matching updateTabs.
        adapter.fragments.add(new UpcomingScheduleFragment());
        adapter.titles.add("Upcoming");
        adapter.fragments.add(new ClosedScheduleFragment());
        adapter.titles.add("Completed");
        _scheduleViewPager.setAdapter(adapter);
        currentTab = 0;
        // Passing true moves the pager to page 0 and gives the headers their initial colours.
        updateTabs(0, true);

        _scheduleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentTab = i;
                // Passes false because the pager is already on page i when this fires.
                updateTabs(i, false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Any tab other than 0 is treated as Completed. scrollPages moves the pager only when the
     * change came from a header tap; the selected header is shown white on green and the other
     * black on light grey.
     */
    public final void updateTabs(int tab, boolean scrollPages) {
        if (tab == 0) {
            if (scrollPages) {
                _scheduleViewPager.setCurrentItem(tab);
            }
            _tabUpcoming.setTextColor(getResources().getColor(R.color.white));
            _tabUpcoming.setBackgroundColor(getResources().getColor(R.color.green));
            _tabClosed.setTextColor(getResources().getColor(R.color.black));
            _tabClosed.setBackgroundColor(getResources().getColor(R.color.light_grey));
        } else {
            if (scrollPages) {
                _scheduleViewPager.setCurrentItem(tab);
            }
            _tabUpcoming.setTextColor(getResources().getColor(R.color.black));
            _tabUpcoming.setBackgroundColor(getResources().getColor(R.color.light_grey));
            _tabClosed.setTextColor(getResources().getColor(R.color.white));
            _tabClosed.setBackgroundColor(getResources().getColor(R.color.green));
        }
    }
}
