/*
 * Connects ViewTT1D107RugbyScoreActivity to its layout. The constructor looks up each of the
 * fifteen view ids in source, checks the view's type and stores it in the matching field on
 * target. unbind reverses this by setting the same fields to null. The quoted field name passed
 * with each lookup labels the error raised when a required view is missing or has another type.
 * Each binding instance can be unbound only once.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewTT1D107RugbyScoreActivity_ViewBinding implements Unbinder {
  public ViewTT1D107RugbyScoreActivity target;

  /**
   * source is the view tree searched for every id. All fifteen lookups must succeed before the
   * constructor returns.
   */
  public ViewTT1D107RugbyScoreActivity_ViewBinding(ViewTT1D107RugbyScoreActivity target,
      View source) {
    this.target = target;

    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    // The score TextViews are stored in fields named Goals, so the teamLeftScore and
    // teamRightScore ids fill _teamLeftGoals and _teamRightGoals.
    target._teamLeftGoals = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftGoals'", TextView.class);
    target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
    target._teamRightGoals = Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightGoals'", TextView.class);
    target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
    target._goalCardView = Utils.findRequiredViewAsType(source, R.id.goalCardView, "field '_goalCardView'", CardView.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ViewTT1D107RugbyScoreActivity target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, each of the activity's bound view fields is null, and any later access from its
    // callbacks or adapters would see null.
    target._teamNameLeft = null;
    target._teamLeftLabel = null;
    target._teamLeftGoals = null;
    target._teamLeftAction = null;
    target._teamLeftActionLabel = null;
    target._teamNameRight = null;
    target._teamRightLabel = null;
    target._teamRightGoals = null;
    target._teamRightAction = null;
    target._teamRightActionLabel = null;
    target._leftTeamPlayersScore = null;
    target._rightTeamPlayersScore = null;
    target._resultCardView = null;
    target._goalCardView = null;
    target._matchNotStarted_rl = null;
  }
}
