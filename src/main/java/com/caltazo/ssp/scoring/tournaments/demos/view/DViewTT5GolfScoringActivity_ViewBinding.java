/*
 * Assigns the golf activity's three bound views from the source view. Each view is found by id and
 * checked for type, and the lookup throws when a view is missing or has another class. unbind()
 * nulls the fields and the target, so a second unbind fails.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewTT5GolfScoringActivity_ViewBinding implements Unbinder {
  public DViewTT5GolfScoringActivity target;

  public DViewTT5GolfScoringActivity_ViewBinding(DViewTT5GolfScoringActivity target,
      View source) {
    this.target = target;

    target._golfScoreBoardRl = Utils.findRequiredViewAsType(source, R.id.golfScoreBoardRl, "field '_golfScoreBoardRl'", RelativeLayout.class);
    target._golfScoreBoardRecycleView = Utils.findRequiredViewAsType(source, R.id.golfScoreBoardRecycleView, "field '_golfScoreBoardRecycleView'", RecyclerView.class);
    target._golfRecycleView = Utils.findRequiredViewAsType(source, R.id.golfRecycleView, "field '_golfRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DViewTT5GolfScoringActivity target = this.target;
    // The target is cleared on the first unbind, which makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._golfScoreBoardRl = null;
    target._golfScoreBoardRecycleView = null;
    target._golfRecycleView = null;
  }
}
