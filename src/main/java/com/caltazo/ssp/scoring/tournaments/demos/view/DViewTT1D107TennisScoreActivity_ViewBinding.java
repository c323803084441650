/*
 * Connects the tennis score activity's annotated view fields to views found by id under a given
 * root view, and later clears them. The constructor fills all thirteen fields at once. unbind
 * reverses this and can succeed only once per instance.
 */
package com.caltazo.ssp.scoring.tournaments.demos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewTT1D107TennisScoreActivity_ViewBinding implements Unbinder {
  /**
   * Lets unbind know which activity to clear; it is null after unbind.
   */
  public DViewTT1D107TennisScoreActivity target;

  /**
   * ButterKnife.bind constructs this with the activity as target; source is the view tree searched
   * for each id.
   */
  @UiThread
  public DViewTT1D107TennisScoreActivity_ViewBinding(DViewTT1D107TennisScoreActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted string names the field in that error. A layout lacking any one of these ids
    // therefore stops the activity in onCreate.
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftTotal = Utils.findRequiredViewAsType(source, R.id.teamLeftTotal, "field '_teamLeftTotal'", TextView.class);
    target._teamLeftAction = Utils.findRequiredViewAsType(source, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    target._teamLeftActionLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftActionLabel, "field '_teamLeftActionLabel'", TextView.class);
    target._teamRightAction = Utils.findRequiredViewAsType(source, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    target._teamRightActionLabel = Utils.findRequiredViewAsType(source, R.id.teamRightActionLabel, "field '_teamRightActionLabel'", TextView.class);
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightTotal = Utils.findRequiredViewAsType(source, R.id.teamRightTotal, "field '_teamRightTotal'", TextView.class);
    target._tennisRecycleView = Utils.findRequiredViewAsType(source, R.id.tennisRecycleView, "field '_tennisRecycleView'", RecyclerView.class);
    target._resultCardView = Utils.findRequiredViewAsType(source, R.id.resultCardView, "field '_resultCardView'", CardView.class);
    target._scoreCard = Utils.findRequiredViewAsType(source, R.id.scoreCard, "field '_scoreCard'", CardView.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(source, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DViewTT1D107TennisScoreActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this instance holds no reference to the activity
    // afterwards.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views; the fields are null
    // again afterwards, as they were before binding.
    target._headerLabel = null;
    target._teamNameLeft = null;
    target._teamLeftTotal = null;
    target._teamLeftAction = null;
    target._teamLeftActionLabel = null;
    target._teamRightAction = null;
    target._teamRightActionLabel = null;
    target._teamNameRight = null;
    target._teamRightTotal = null;
    target._tennisRecycleView = null;
    target._resultCardView = null;
    target._scoreCard = null;
    target._matchNotStarted_rl = null;
  }
}
