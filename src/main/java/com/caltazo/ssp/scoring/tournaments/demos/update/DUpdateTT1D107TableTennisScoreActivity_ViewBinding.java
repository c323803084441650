/*
 * Wires the table tennis scoring screen of DUpdateTT1D107TableTennisScoreActivity to its layout
 * through ButterKnife. The constructor looks up the set list and the buttons, stores them in the
 * activity's fields and attaches debounced click listeners, and unbind undoes all of it. The
 * end-event listener picks the side whose setsWon list reaches a majority, sets both winner flags
 * and hands UiHelper's list plus two ScorePair entries to showWinnerConfirmation. The undo and
 * start-broadcast buttons forward to activity methods, and end-broadcast calls
 * startOrStopBroadcast with false.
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

public class DUpdateTT1D107TableTennisScoreActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, so a second unbind throws instead of clearing
   * twice.
   */
  public DUpdateTT1D107TableTennisScoreActivity target;

  public View startBroadcastView;

  public View endEventView;

  public View endBroadcastView;

  public View undoActionView;

  public DUpdateTT1D107TableTennisScoreActivity_ViewBinding(
      final DUpdateTT1D107TableTennisScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field or method, when
    // the layout lacks the id or the view has another type, so a bad layout fails at bind time
    // rather than on a tap.
    target._tableTennisRecycleView = Utils.findRequiredViewAsType(source, R.id.tableTennisRecycleView, "field '_tableTennisRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // noOfSets is read on every tap, so a set count changed after binding is honoured; any
        // value other than 3 or 5 makes the tap do nothing.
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
        // The left team is checked first: the right team's sets are looked at only when the left
        // team has not won a majority.
        if (target.byScoreCard.getSetsWon() != null
            && target.byScoreCard.getSetsWon().size() >= setsToWin) {
          if (target.byScoreCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.byScoreCard.setWinner(true);
          target.toScoreCard.setWinner(false);
          results = UiHelper.setTableTennisPairWinner(target.byScoreCard, target.fixturePair12);
        } else {
          // With the left team short of a majority and no right setsWon list, both winner flags
          // are cleared and nothing is submitted.
          if (target.toScoreCard.getSetsWon() == null) {
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(false);
            return;
          }
          // Example with five sets: the left card has 2 sets won, short of 3, and the right has 3,
          // so the right card becomes winner; had the right only 2, the tap would return with both
          // flags unchanged.
          if (target.toScoreCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.byScoreCard.setWinner(false);
          target.toScoreCard.setWinner(true);
          results = UiHelper.setTableTennisPairWinner(target.toScoreCard, target.fixturePair12);
        }
        // ScorePair is an inner class, hence target.new; the left entry carries only byCard and
        // the right only toCard, appended in that order after UiHelper's items.
        DUpdateTT1D107TableTennisScoreActivity.ScorePair leftItem = target.new ScorePair();
        leftItem.byCard = target.byScoreCard;
        DUpdateTT1D107TableTennisScoreActivity.ScorePair rightItem = target.new ScorePair();
        rightItem.toCard = target.toScoreCard;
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
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT1D107TableTennisScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing means the check above catches any later call; removing the
    // listeners drops the anonymous classes that hold the activity.
    this.target = null;

    target._tableTennisRecycleView = null;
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
