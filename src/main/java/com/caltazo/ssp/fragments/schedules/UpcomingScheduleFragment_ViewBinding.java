/*
 * Does the same lookup for the upcoming-schedule fragment: four views from the inflated source go
 * into its fields, with the list bound to upcomingScheduleRv, and unbind clears nothing.
 */
package com.caltazo.ssp.fragments.schedules;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class UpcomingScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup throws with the quoted field name when the id is missing or the view has a
   * different class, so a layout lacking any of these ids stops binding at that line.
   */
  public UpcomingScheduleFragment_ViewBinding(UpcomingScheduleFragment target, View source) {
    target._errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field '_errorText'", TextView.class);
    target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
    target._upcomingScheduleRv = Utils.findRequiredViewAsType(source, R.id.upcomingScheduleRv, "field '_upcomingScheduleRv'", RecyclerView.class);
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
