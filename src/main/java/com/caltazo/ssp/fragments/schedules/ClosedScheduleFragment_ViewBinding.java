/*
 * Binds a closed-schedule fragment to its layout: the constructor looks up four views in the
 * inflated source and stores them in the fragment's fields, and unbind leaves them in place.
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

public class ClosedScheduleFragment_ViewBinding implements Unbinder {
  /**
   * findRequiredViewAsType throws when an id is absent or its view has another class, naming the
   * quoted field in the message, so the layout must hold all four ids.
   */
  public ClosedScheduleFragment_ViewBinding(ClosedScheduleFragment target, View source) {
    target._errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field '_errorText'", TextView.class);
    target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
    target._closedScheduleRv = Utils.findRequiredViewAsType(source, R.id.closedScheduleRv, "field '_closedScheduleRv'", RecyclerView.class);
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
