/*
 * Binds the schedules screen's two tab headers, its ViewPager and its back arrow to a
 * MySchedulesActivity. Each header's click handler updates the activity's currentTab and calls
 * updateTabs with scrolling on. unbind nulls the activity's fields and then removes the three
 * click listeners; calling it a second time throws.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MySchedulesActivity_ViewBinding implements Unbinder {
    public MySchedulesActivity target;

    public View tabUpcomingView;

    public View tabClosedView;

    public View backArrowView;

    public MySchedulesActivity_ViewBinding(final MySchedulesActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tabUpcoming, "field '_tabUpcoming' and method 'tabUpcomingScheduleClicked'");
        target._tabUpcoming = Utils.castView(view, R.id.tabUpcoming, "field '_tabUpcoming'", TextView.class);
        tabUpcomingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Acts only when Completed is selected, so a tap on the current header does
                // nothing. The setCurrentItem inside updateTabs also fires onPageSelected, which
                // sets the same currentTab and colours again.
                if (target.currentTab == 1) {
                    target.currentTab = 0;
                    target.updateTabs(0, true);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.tabClosed, "field '_tabClosed' and method 'tabClosedScheduleClicked'");
        target._tabClosed = Utils.castView(view, R.id.tabClosed, "field '_tabClosed'", TextView.class);
        tabClosedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Mirror of the Upcoming handler: acts only when Upcoming is currently selected.
                if (target.currentTab == 0) {
                    target.currentTab = 1;
                    target.updateTabs(1, true);
                }
            }
        });
        target._scheduleViewPager = Utils.findRequiredViewAsType(source, R.id.scheduleViewPager, "field '_scheduleViewPager'", ViewPager.class);
        // The back arrow has no activity field; it is bound only to finish the activity.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySchedulesActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._tabUpcoming = null;
        target._tabClosed = null;
        target._scheduleViewPager = null;

        tabUpcomingView.setOnClickListener(null);
        tabUpcomingView = null;
        tabClosedView.setOnClickListener(null);
        tabClosedView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}
