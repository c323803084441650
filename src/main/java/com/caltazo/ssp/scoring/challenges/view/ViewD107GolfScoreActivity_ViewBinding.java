/*
 * Binds five views of the golf score screen to the activity's fields by id when the binding is
 * constructed, and unbind() drops them again. Each lookup uses ButterKnife's required lookup,
 * which throws when the id is absent from the source view or the view is of another class; the
 * description string names the field in that error.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewD107GolfScoreActivity_ViewBinding implements Unbinder {
  public ViewD107GolfScoreActivity target;

  public ViewD107GolfScoreActivity_ViewBinding(ViewD107GolfScoreActivity target, View source) {
    this.target = target;

    target._golfScoreBoardRecycleView = Utils.findRequiredViewAsType(source, R.id.golfScoreBoardRecycleView, "field '_golfScoreBoardRecycleView'", RecyclerView.class);
    target._golfRecycleView = Utils.findRequiredViewAsType(source, R.id.golfRecycleView, "field '_golfRecycleView'", RecyclerView.class);
    target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
    target._scoreCard = Utils.findRequiredViewAsType(source, R.id.scoreCard, "field '_scoreCard'", CardView.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the binding's own reference is cleared, so the
    // fields can still be nulled once this.target is gone.
    ViewD107GolfScoreActivity target = this.target;
    this.target = null;

    target._golfScoreBoardRecycleView = null;
    target._golfRecycleView = null;
    target._resultCardView = null;
    target._scoreCard = null;
    target._matchNotStarted_rl = null;
  }
}
