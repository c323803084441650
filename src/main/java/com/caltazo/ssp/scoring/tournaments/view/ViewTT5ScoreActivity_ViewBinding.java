/*
 * Sets the three view fields of ViewTT5ScoreActivity from a root view and clears them on unbind.
 * ButterKnife.bind finds and builds this class for that activity.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewTT5ScoreActivity_ViewBinding implements Unbinder {
  public ViewTT5ScoreActivity target;

  public ViewTT5ScoreActivity_ViewBinding(ViewTT5ScoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has the wrong type, so a layout missing
    // any of these views fails at bind time.
    target._tt5RecycleView = Utils.findRequiredViewAsType(source, R.id.tt5RecycleView, "field '_tt5RecycleView'", RecyclerView.class);
    target._recycleViewRl = Utils.findRequiredViewAsType(source, R.id.recycleViewRl, "field '_recycleViewRl'", RelativeLayout.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ViewTT5ScoreActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tt5RecycleView = null;
    target._recycleViewRl = null;
    target._matchNotStarted_rl = null;
  }
}
