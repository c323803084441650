/*
 * Connects the squash score activity's thirteen @BindView fields to views under a given root view,
 * and detaches them again. The constructor looks up each view by id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws when a required view is absent, so the activity
 * layout must contain every id listed. unbind resets the stored target and nulls each field it
 * set, so the activity no longer holds these views.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewTT1D107SquashScoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null then marks the binding as already cleared.
   */
  public DViewTT1D107SquashScoreActivity target;

  public DViewTT1D107SquashScoreActivity_ViewBinding(DViewTT1D107SquashScoreActivity target,
      View source) {
    this.target = target;

    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
    target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
    target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
    // This lookup supplies the list that onCreate later gives a horizontal layout manager, so
    // binding must run before that setup.
    target._squashRecycleView = Utils.findRequiredViewAsType(source, R.id.squashRecycleView, "field '_squashRecycleView'", RecyclerView.class);
    target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
    target._userCardView = Utils.findRequiredViewAsType(source, R.id.userCardView, "field '_userCardView'", CardView.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy outlives the reset below so the fields can still be cleared, while a second
    // call meets null and throws.
    DViewTT1D107SquashScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._headerLabel = null;
    target._teamNameLeft = null;
    target._teamLeftTotal = null;
    target._teamLeftAction = null;
    target._teamLeftActionLabel = null;
    target._teamRightAction = null;
    target._teamRightActionLabel = null;
    target._teamNameRight = null;
    target._teamRightTotal = null;
    target._squashRecycleView = null;
    target._resultCardView = null;
    target._userCardView = null;
    target._matchNotStarted_rl = null;
  }
}
