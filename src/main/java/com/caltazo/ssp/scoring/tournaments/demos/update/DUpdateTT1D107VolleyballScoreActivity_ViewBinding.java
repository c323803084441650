/*
 * Binds DUpdateTT1D107VolleyballScoreActivity's scoring screen to its layout with ButterKnife: the
 * set list and the end-event and undo buttons go into the activity's fields, and each button gets
 * a debounced click listener. The end-event listener works out the winner from the setsWon lists
 * of challengedByCard and challengedToCard, sets both winner flags and passes UiHelper's list plus
 * two ResultEntry items to showWinnerConfirmation. Undo and start broadcast forward to activity
 * methods, end broadcast calls startOrStopBroadcast with false, and unbind reverses the bindings
 * once.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import app.ui.util.UiHelper;

import java.util.ArrayList;

public class DUpdateTT1D107VolleyballScoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; a later unbind then throws.
   */
  public DUpdateTT1D107VolleyballScoreActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT1D107VolleyballScoreActivity_ViewBinding(
      final DUpdateTT1D107VolleyballScoreActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException, quoting the field or method, if the id is
    // absent or the view has the wrong type.
    target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // noOfSets is read when tapped; only 3 and 5 are handled, any other count ends the tap
        // with no change.
        int totalSets = target.noOfSets;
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
        // The left team wins whenever its setsWon list exists and has enough entries; the right
        // team is considered otherwise.
        if (target.challengedByCard.getSetsWon() != null
            && target.challengedByCard.getSetsWon().size() >= setsToWin) {
          if (target.challengedByCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.challengedByCard.setWinner(true);
          target.challengedToCard.setWinner(false);
          results = UiHelper.setVolleyballPairWinner(target.challengedByCard, target.fixturePair13);
        } else {
          // Flags are reset only when neither card has a setsWon list; example: left holds one set
          // and right is null, so this test fails and the next one returns with the flags
          // untouched.
          if (target.challengedToCard.getSetsWon() == null && target.challengedByCard.getSetsWon() == null) {
            target.challengedByCard.setWinner(false);
            target.challengedToCard.setWinner(false);
            return;
          }
          // Example with three sets: a right list of 2 entries makes challengedToCard the winner,
          // while a null or one-entry list ends the tap with no dialog.
          if (target.challengedToCard.getSetsWon() == null
              || target.challengedToCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.challengedByCard.setWinner(false);
          target.challengedToCard.setWinner(true);
          results = UiHelper.setVolleyballPairWinner(target.challengedToCard, target.fixturePair13);
        }
        // ResultEntry is an inner class created through target; the left item carries only byCard
        // and the right only toCard, appended after UiHelper's entries.
        DUpdateTT1D107VolleyballScoreActivity.ResultEntry leftItem = target.new ResultEntry();
        leftItem.byCard = target.challengedByCard;
        DUpdateTT1D107VolleyballScoreActivity.ResultEntry rightItem = target.new ResultEntry();
        rightItem.toCard = target.challengedToCard;
        results.add(leftItem);
        results.add(rightItem);
        target.showWinnerConfirmation(results);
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
        // The end-broadcast tap does not use the view; it passes false to startOrStopBroadcast.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT1D107VolleyballScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw; the listeners are then detached
    // so the views no longer reference the activity.
    this.target = null;

    target._volleyballRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    endEventView.setOnClickListener(null);
    endEventView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
