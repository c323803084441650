/*
 * Connects the basketball score activity's annotated view fields to views in its layout and clears
 * them again. ButterKnife.bind in the activity finds this class by the activity's name with
 * _ViewBinding appended, and builds it from the activity and its content view.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class DViewD107BasketballActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; it becomes null after unbind, which is how a repeated
   * call is detected.
   */
  public DViewD107BasketballActivity target;

  /**
   * Looks up each of the twelve ids in source and casts it to the field's type. A missing id, or a
   * view of a different type, makes the lookup fail with an exception.
   */
  @UiThread
  public DViewD107BasketballActivity_ViewBinding(DViewD107BasketballActivity target, View source) {
    this.target = target;

    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    // The teamLeftScore view is stored in the field named _teamLeftGoals, and the right side is
    // paired the same way below.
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
  }

  /**
   * Works only once: the target is held in a local and the field is cleared first, so a second
   * call throws, while the local still lets every view field be set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DViewD107BasketballActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
