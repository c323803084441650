/*
 * Binds the views of a cricket score screen to the underscore-prefixed fields of a
 * ViewD107CricketScoreActivity, following ButterKnife's Unbinder contract. The constructor looks
 * up each view under a root view by resource id and assigns it, typed, to the matching field.
 * unbind later clears the same fields and forgets the target. Each instance is meant to be built
 * once with a populated root view and unbound once.
 */
package com.caltazo.ssp.scoring.challenges.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class ViewD107CricketScoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  public ViewD107CricketScoreActivity target;

  public ViewD107CricketScoreActivity_ViewBinding(
      ViewD107CricketScoreActivity target, View view) {
    this.target = target;

    // Every lookup is required: if an id is absent from the root view or the view is not of the
    // given class, Utils.findRequiredViewAsType throws, and the quoted field description names the
    // failing field in that error. Assignments run in order, so a failure leaves earlier fields
    // set and later ones unset.
    target._mainHeadingText = Utils.findRequiredViewAsType(view, R.id.mainHeadingText, "field '_mainHeadingText'", TextView.class);
    // The team header ids are bound as LinearLayout containers, so the layout must declare them
    // with a compatible view type.
    target._team1HeaderText = Utils.findRequiredViewAsType(view, R.id.team1HeaderText, "field '_team1HeaderText'", LinearLayout.class);
    target._team1Name = Utils.findRequiredViewAsType(view, R.id.team1Name, "field '_team1Name'", TextView.class);
    target._team1TotalScore = Utils.findRequiredViewAsType(view, R.id.team1TotalScore, "field '_team1TotalScore'", TextView.class);
    target._team1BattingHeader = Utils.findRequiredViewAsType(view, R.id.team1BattingHeader, "field '_team1BattingHeader'", LinearLayout.class);
    target._team1BattingRecycleView = Utils.findRequiredViewAsType(view, R.id.team1BattingRecycleView, "field '_team1BattingRecycleView'", RecyclerView.class);
    target._team1BowlingHeader = Utils.findRequiredViewAsType(view, R.id.team1BowlingHeader, "field '_team1BowlingHeader'", LinearLayout.class);
    target._team1BowlingRecycleView = Utils.findRequiredViewAsType(view, R.id.team1BowlingRecycleView, "field '_team1BowlingRecycleView'", RecyclerView.class);
    target._team2HeaderText = Utils.findRequiredViewAsType(view, R.id.team2HeaderText, "field '_team2HeaderText'", LinearLayout.class);
    target._team2Name = Utils.findRequiredViewAsType(view, R.id.team2Name, "field '_team2Name'", TextView.class);
    target._team2TotalScore = Utils.findRequiredViewAsType(view, R.id.team2TotalScore, "field '_team2TotalScore'", TextView.class);
    target._team2BattingHeader = Utils.findRequiredViewAsType(view, R.id.team2BattingHeader, "field '_team2BattingHeader'", LinearLayout.class);
    target._team2BattingRecycleView = Utils.findRequiredViewAsType(view, R.id.team2BattingRecycleView, "field '_team2BattingRecycleView'", RecyclerView.class);
    target._team2BowlingHeader = Utils.findRequiredViewAsType(view, R.id.team2BowlingHeader, "field '_team2BowlingHeader'", LinearLayout.class);
    target._team2BowlingRecycleView = Utils.findRequiredViewAsType(view, R.id.team2BowlingRecycleView, "field '_team2BowlingRecycleView'", RecyclerView.class);
    target._relativeLayout1 = Utils.findRequiredViewAsType(view, R.id.relativeLayout1, "field '_relativeLayout1'", LinearLayout.class);
    target._matchNotStarted_rl = Utils.findRequiredViewAsType(view, R.id.matchNotStarted_rl, "field '_matchNotStarted_rl'", RelativeLayout.class);
    target._requiredRunRate = Utils.findRequiredViewAsType(view, R.id.requiredRunRate, "field '_requiredRunRate'", TextView.class);
    target._team1CurrentRunRate = Utils.findRequiredViewAsType(view, R.id.team1CurrentRunRate, "field '_team1CurrentRunRate'", TextView.class);
    target._team2CurrentRunRate = Utils.findRequiredViewAsType(view, R.id.team2CurrentRunRate, "field '_team2CurrentRunRate'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewD107CricketScoreActivity target = this.target;
    // Reading the target into a local and nulling the field first means a second unbind call finds
    // null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the view tree; code touching
    // these fields after unbind sees null.
    target._mainHeadingText = null;
    target._team1HeaderText = null;
    target._team1Name = null;
    target._team1TotalScore = null;
    target._team1BattingHeader = null;
    target._team1BattingRecycleView = null;
    target._team1BowlingHeader = null;
    target._team1BowlingRecycleView = null;
    target._team2HeaderText = null;
    target._team2Name = null;
    target._team2TotalScore = null;
    target._team2BattingHeader = null;
    target._team2BattingRecycleView = null;
    target._team2BowlingHeader = null;
    target._team2BowlingRecycleView = null;
    target._relativeLayout1 = null;
    target._matchNotStarted_rl = null;
    target._requiredRunRate = null;
    target._team1CurrentRunRate = null;
    target._team2CurrentRunRate = null;
  }
}
