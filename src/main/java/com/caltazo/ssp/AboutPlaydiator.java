/*
 * Builds a two-tab screen. A pager holds an about fragment and a credits fragment, and the tab
 * strip takes its labels from the pager adapter's page titles.
 */
package com.caltazo.ssp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.about.fragments.AboutFragment;
import app.about.fragments.CreditFragment;
import app.base.BaseActivity;

/**
 * The drawer's About page: two tabs, About and Credits.
 */
public class AboutPlaydiator extends BaseActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_playdiator);
        viewPager = findViewById(R.id.aboutViewPager);
        tabLayout = findViewById(R.id.aboutTabs);
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());

        // pages and titles are read at the same position, so a new tab needs an entry in both
        // arrays. getCount counts pages alone, so a missing title would throw.
        final Fragment[] pages = {new AboutFragment(), new CreditFragment()};
        final String[] titles = {"About", "Credits"};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This runs after setAdapter, so the tabs are built from the adapter's count and titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
