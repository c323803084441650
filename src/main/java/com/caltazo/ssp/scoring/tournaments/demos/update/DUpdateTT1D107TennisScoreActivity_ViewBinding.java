/*
 * Connects DUpdateTT1D107TennisScoreActivity to its layout through ButterKnife. The constructor
 * fills the activity's header, team-name, point, button and set-list fields and attaches debounced
 * click listeners, and unbind clears those fields and listeners. Both add-point buttons call the
 * same onAddPointsClicked, and undo, start and end broadcast forward to their own activity
 * methods. The end-event listener reads maxSets at tap time, picks the side whose setsWon list
 * reaches a majority, sets the two winner flags and passes UiHelper's list with two SetWinnerPair
 * entries to showWinnerDialog.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import app.ui.util.UiHelper;

import java.util.ArrayList;

public class DUpdateTT1D107TennisScoreActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which makes a repeated unbind throw.
   */
  public DUpdateTT1D107TennisScoreActivity target;

  /**
   * The View fields keep each clickable view so unbind can detach its listener; the broadcast
   * views are kept only here, not on the activity.
   */
  public View teamLeftActionView;

  public View undoActionView;

  public View teamRightActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT1D107TennisScoreActivity_ViewBinding(
      final DUpdateTT1D107TennisScoreActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException with the quoted description if the id is
    // missing or the view has another type, so layout mismatches show up when binding.
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'onAddPointsClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, and the right add button below makes the same call,
        // so onAddPointsClicked gets the view to tell the two sides apart.
        target.onAddPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClicked(p0);
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightPoints = Utils.findRequiredViewAsType(source, R.id.teamRightPoints, "field '_teamRightPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method 'onAddPointsClicked'");
    target._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    teamRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPointsClicked(p0);
      }
    });
    target._tennisSetsRecycleView = Utils.findRequiredViewAsType(source, R.id.tennisSetsRecycleView, "field '_tennisSetsRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Example: maxSets 5 gives setsToWin 3; a value such as 4 matches neither case and the tap
        // returns without touching the score cards.
        int totalSets = target.maxSets;
        // A team needs a majority of the sets: 2 of 3 or 3 of 5.
        int setsToWin;
        if (totalSets == 3) {
          setsToWin = 2;
        } else if (totalSets == 5) {
          setsToWin = 3;
        } else {
          return;
        }
        ArrayList results;
        // The left team takes the winner path only when its setsWon list holds the needed sets;
        // otherwise the right team is checked.
        if (target.byScoreCard.getSetsWon() != null
            && target.byScoreCard.getSetsWon().size() >= setsToWin) {
          if (target.byScoreCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.byScoreCard.setWinner(true);
          target.toScoreCard.setWinner(false);
          // With five sets and three entries in the left setsWon list, the left card becomes
          // winner and the right card loser, and UiHelper receives the winning card together with
          // fixturePair23.
          results = UiHelper.setTennisPairWinner(target.byScoreCard, target.fixturePair23);
        } else {
          // Reaching here means the left team lacks the needed sets; if the right list is null,
          // both winner flags are reset and nothing is sent.
          if (target.toScoreCard.getSetsWon() == null) {
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(false);
            return;
          }
          // A right list shorter than setsToWin ends the tap with the winner flags as they were
          // and no dialog shown.
          if (target.toScoreCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.byScoreCard.setWinner(false);
          target.toScoreCard.setWinner(true);
          results = UiHelper.setTennisPairWinner(target.toScoreCard, target.fixturePair23);
        }
        // SetWinnerPair is an inner class, so it needs target.new; the left entry holds only
        // byCard and the right only toCard, added after UiHelper's items.
        DUpdateTT1D107TennisScoreActivity.SetWinnerPair leftItem = target.new SetWinnerPair();
        leftItem.byCard = target.byScoreCard;
        DUpdateTT1D107TennisScoreActivity.SetWinnerPair rightItem = target.new SetWinnerPair();
        rightItem.toCard = target.toScoreCard;
        results.add(leftItem);
        results.add(rightItem);
        target.showWinnerDialog(results);
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBroadcast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endBroadcast(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT1D107TennisScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a second call fails the check above; the activity's view fields
    // are then nulled so it holds no views after unbinding.
    this.target = null;

    target._headerLabel = null;
    target._teamNameLeft = null;
    target._teamLeftPoint = null;
    target._teamLeftAction = null;
    target._undoAction = null;
    target._teamNameRight = null;
    target._teamRightPoints = null;
    target._teamRightAction = null;
    target._tennisSetsRecycleView = null;
    target._endEvent = null;

    // Each listener is an anonymous class holding the activity, so it is detached before the view
    // reference is dropped.
    teamLeftActionView.setOnClickListener(null);
    teamLeftActionView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    teamRightActionView.setOnClickListener(null);
    teamRightActionView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
