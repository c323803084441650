/*
 * Connects a table-tennis scoring activity to its layout and to its buttons. The constructor finds
 * each required view in source, stores it in the activity's fields and attaches debounced click
 * listeners. unbind later reverses this. The end-event listener reads the set count and both score
 * cards, and marks one card as winner once it holds enough won sets. It then builds a list through
 * UiHelper from fixturePair12 and passes it to showWinnerConfirmation. unbind works only once,
 * because the first call sets target to null.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;

import app.ui.util.UiHelper;

import java.util.ArrayList;

public class UpdateTT1D107TableTennisScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields are filled here; unbind sets it to null, and a null value means the
   * bindings are already cleared.
   */
  public UpdateTT1D107TableTennisScoreActivity target;

  /**
   * Each view with a listener is kept in a field so unbind can detach its listener.
   */
  public View endEventView;

  public View endBroadcastView;

  public View undoActionView;

  public View startBroadcastView;

  @UiThread
  public UpdateTT1D107TableTennisScoreActivity_ViewBinding(
      final UpdateTT1D107TableTennisScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if source has no view with this id or the view is not a
    // RecyclerView.
    target._tableTennisRecycleView = Utils.findRequiredViewAsType(source, R.id.tableTennisRecycleView, "field '_tableTennisRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    // Butterknife's DebouncingOnClickListener drops rapid repeat taps, so a double tap does not
    // run the winner check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // A set count other than 3 or 5 makes the handler return without touching either card.
        int totalSets = target.noOfSets;
        ArrayList list;
        UpdateTT1D107TableTennisScoreActivity.ScorePair firstRow;
        UpdateTT1D107TableTennisScoreActivity.ScorePair secondRow;
        // A best-of-three match needs two sets won, a best-of-five match needs three.
        if (totalSets == 3) {
          // The left branch is taken when the left team has setsWon and the right team has not
          // won two sets. Too few sets returns early and leaves both winner flags as they were.
          if (target.byScoreCard.getSetsWon() != null
              && (target.toScoreCard.getSetsWon() == null || target.toScoreCard.getSetsWon().size() < 2)) {
            // Example: with setsWon sizes 2 and 1 this branch marks the left card winner. With a
            // left size of 1 and a null right list, the code also enters this branch but returns
            // here.
            if (target.byScoreCard.getSetsWon().size() < 2) {
              return;
            }
            target.byScoreCard.setWinner(true);
            target.toScoreCard.setWinner(false);
            FixturePair pair = target.fixturePair12;
            // The list returned here has the two score rows appended below, so list.add must work
            // on it.
            list = UiHelper.setTableTennisPairWinner(target.byScoreCard, pair);
            // ScorePair is an inner class, so each row is created through the activity instance.
            // firstRow holds only the left card, and secondRow gets only the right card after the
            // branches.
            firstRow = target.new ScorePair();
            firstRow.byCard = target.byScoreCard;
            secondRow = target.new ScorePair();
          } else {
            // Reached when the left list is null or the right team has two or more sets. When both
            // lists are null, both winner flags are cleared.
            if (target.toScoreCard.getSetsWon() == null) {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
              return;
            }
            if (target.toScoreCard.getSetsWon().size() < 2) {
              return;
            }
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(true);
            FixturePair pair = target.fixturePair12;
            list = UiHelper.setTableTennisPairWinner(target.toScoreCard, pair);
            firstRow = target.new ScorePair();
            firstRow.byCard = target.byScoreCard;
            secondRow = target.new ScorePair();
          }
        } else {
          if (totalSets != 5) {
            return;
          }
          // This is the three-set test with a threshold of three. For example, sizes 3 and 2 mark
          // the left card winner.
          if (target.byScoreCard.getSetsWon() != null
              && (target.toScoreCard.getSetsWon() == null || target.toScoreCard.getSetsWon().size() < 3)) {
            if (target.byScoreCard.getSetsWon().size() < 3) {
              return;
            }
            target.byScoreCard.setWinner(true);
            target.toScoreCard.setWinner(false);
            FixturePair pair = target.fixturePair12;
            list = UiHelper.setTableTennisPairWinner(target.byScoreCard, pair);
            firstRow = target.new ScorePair();
            firstRow.byCard = target.byScoreCard;
            secondRow = target.new ScorePair();
          } else {
            if (target.toScoreCard.getSetsWon() == null) {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
              return;
            }
            // Example: a null left list and a right size of 2 returns here, with both flags
            // unchanged.
            if (target.toScoreCard.getSetsWon().size() < 3) {
              return;
            }
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(true);
            FixturePair pair = target.fixturePair12;
            list = UiHelper.setTableTennisPairWinner(target.toScoreCard, pair);
            firstRow = target.new ScorePair();
            firstRow.byCard = target.byScoreCard;
            secondRow = target.new ScorePair();
          }
        }
        // Each path that reaches this point has assigned list, firstRow and secondRow in one of
        // the four winner branches.
        secondRow.toCard = target.toScoreCard;
        list.add(firstRow);
        list.add(secondRow);
        // The confirmation receives the UiHelper entries followed by the left-card row and the
        // right-card row.
        target.showWinnerConfirmation(list);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUndoClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startBroadcast(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This button calls startOrStopBroadcast(false) and does not pass the clicked view on.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTT1D107TableTennisScoreActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tableTennisRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Each listener is detached before its view reference is dropped, so the views no longer hold
    // listeners that point at the activity.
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
