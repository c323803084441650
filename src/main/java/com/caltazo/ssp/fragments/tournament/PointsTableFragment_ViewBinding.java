/*
 * Binds a points-table fragment's views from its inflated layout: the constructor finds five pool
 * labels, five pool lists and an error panel by resource ID and assigns each to the matching field
 * of the target fragment. Each lookup demands that the view exists and has the stated type, so a
 * layout lacking one of these IDs fails while the binding is being built rather than leaving a
 * field null.
 */
package com.caltazo.ssp.fragments.tournament;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class PointsTableFragment_ViewBinding implements Unbinder {
  public PointsTableFragment_ViewBinding(PointsTableFragment target, View source) {
    // The quoted text is used only in the exception Butter Knife raises when the ID is absent or
    // the view has a different type.
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.poolLabel1, "field '_poolLabel1'", TextView.class);
    target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id.poolLabel2, "field '_poolLabel2'", TextView.class);
    target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id.poolLabel3, "field '_poolLabel3'", TextView.class);
    target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id.poolLabel4, "field '_poolLabel4'", TextView.class);
    target._poolLabel5 = Utils.findRequiredViewAsType(source, R.id.poolLabel5, "field '_poolLabel5'", TextView.class);
    target._recyclerViewPool1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool1, "field '_recyclerViewPool1'", RecyclerView.class);
    target._recyclerViewPool2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool2, "field '_recyclerViewPool2'", RecyclerView.class);
    target._recyclerViewPool3 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool3, "field '_recyclerViewPool3'", RecyclerView.class);
    target._recyclerViewPool4 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool4, "field '_recyclerViewPool4'", RecyclerView.class);
    target._recyclerViewPool5 = Utils.findRequiredViewAsType(source, R.id.recyclerViewPool5, "field '_recyclerViewPool5'", RecyclerView.class);
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
  }

  /**
   * Nothing is released here, so the fields set by the constructor keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
