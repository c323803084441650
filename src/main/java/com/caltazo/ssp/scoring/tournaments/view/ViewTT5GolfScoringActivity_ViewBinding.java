/*
 * Binds the activity's five annotated view fields: the constructor looks each id up in the source
 * view through Utils.findRequiredViewAsType, and unbind sets the fields back to null so the
 * activity no longer holds the views.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewTT5GolfScoringActivity_ViewBinding implements Unbinder {
  public ViewTT5GolfScoringActivity target;

  /**
   * Each lookup is required, so a missing id or a view of another type makes ButterKnife throw,
   * naming the quoted field.
   */
  public ViewTT5GolfScoringActivity_ViewBinding(ViewTT5GolfScoringActivity target, View source) {
    this.target = target;

    target._golfScoreBoardRecycleView = Utils.findRequiredViewAsType(source, R.id.golfScoreBoardRecycleView, "field '_golfScoreBoardRecycleView'", RecyclerView.class);
    target._golfRecycleView = Utils.findRequiredViewAsType(source, R.id.golfRecycleView, "field '_golfRecycleView'", RecyclerView.class);
    target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
    target._scoreCard = Utils.findRequiredViewAsType(source, R.id.scoreCard, "field '_scoreCard'", CardView.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ViewTT5GolfScoringActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._golfScoreBoardRecycleView = null;
    target._golfRecycleView = null;
    target._resultCardView = null;
    target._scoreCard = null;
    target._matchNotStarted_rl = null;
  }
}
