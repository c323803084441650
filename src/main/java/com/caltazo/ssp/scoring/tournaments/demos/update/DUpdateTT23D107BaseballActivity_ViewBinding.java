/*
 * Connects the baseball scoring screen's layout to its activity. Text views, a recycler view and
 * buttons are looked up in the root view and assigned to activity fields, and each button gets a
 * debounced click listener. Hits, runs, wickets, undo and start-broadcast clicks pass the clicked
 * view to activity handlers, while end broadcast calls startOrStopBroadcast with false. The
 * end-event listener compares the total runs of the two baseball score cards held by the
 * activity's d107ScoreCard, records the winner on the cards and the match, and opens the winner
 * dialog, or a tie dialog when the runs are equal. unbind undoes the bindings once.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;

import java.util.ArrayList;

/**
 * Holds each view that has a listener so unbind can detach it; startBroadcast and endBroadcast
 * have no activity field and are kept only here.
 */
public class DUpdateTT23D107BaseballActivity_ViewBinding implements Unbinder {
  public DUpdateTT23D107BaseballActivity target;

  public View hitsView;

  public View runsView;

  public View wicketsView;

  public View undoActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Each lookup throws an exception naming the field if its id is missing or its view has another
   * type. Hits, runs and wickets are both stored on the activity and given listeners.
   */
  public DUpdateTT23D107BaseballActivity_ViewBinding(final DUpdateTT23D107BaseballActivity target,
      View source) {
    this.target = target;

    View view;
    target._innings = Utils.findRequiredViewAsType(source, R.id.innings, "field '_innings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hits, "field '_hits' and method 'onHitsClicked'");
    target._hits = Utils.castView(view, R.id.hits, "field '_hits'", Button.class);
    hitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHitsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.runs, "field '_runs' and method 'onRunsClicked'");
    target._runs = Utils.castView(view, R.id.runs, "field '_runs'", Button.class);
    runsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRunsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wickets, "field '_wickets' and method 'onWicketsClicked'");
    target._wickets = Utils.castView(view, R.id.wickets, "field '_wickets'", Button.class);
    wicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWicketsClicked(p0);
      }
    });
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._hitsData = Utils.findRequiredViewAsType(source, R.id.hitsData, "field '_hitsData'", TextView.class);
    target._runsData = Utils.findRequiredViewAsType(source, R.id.runsData, "field '_runsData'", TextView.class);
    target._wicketsData = Utils.findRequiredViewAsType(source, R.id.wicketsData, "field '_wicketsData'", TextView.class);
    target._baseBallRecycleView = Utils.findRequiredViewAsType(source, R.id.baseBallRecycleView, "field '_baseBallRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The event can only be ended from the tenth inning on
        if (target.currentSet >= 10) {
          // Both cards come from the one d107ScoreCard and are used without null checks, so it
          // must hold both halves before the event is ended.
          BaseballScoreCard byBaseballScoreCard = target.d107ScoreCard.getByBaseballScoreCard();
          BaseballScoreCard toBaseballScoreCard = target.d107ScoreCard.getToBaseballScoreCard();
          // The toast shows on every click at or past the tenth inning, before the result is
          // known, including the tie case.
          Toast.makeText(target, "events", Toast.LENGTH_SHORT).show();
          ArrayList<DUpdateTT23D107BaseballActivity.WinnerPair> list;
          DUpdateTT23D107BaseballActivity.WinnerPair byItem;
          DUpdateTT23D107BaseballActivity.WinnerPair toItem;
          // Example: by on 7 runs and to on 4 marks the by card as winner and sets the match's
          // winner id to the by team id.
          if (byBaseballScoreCard.getTotalRuns() > toBaseballScoreCard.getTotalRuns()) {
            byBaseballScoreCard.setWinner(true);
            toBaseballScoreCard.setWinner(false);
            target.match.setWinnerId(byBaseballScoreCard.getTeamId());
            // Unlike the set-based screens, the dialog list starts empty and holds only the two
            // pair entries.
            list = new ArrayList<>();
            byItem = target.new WinnerPair();
            byItem.byCard = byBaseballScoreCard;
            toItem = target.new WinnerPair();
          } else {
            // By is not ahead here, so this test is true only on equal runs. Example: 5 against 5
            // opens the tie dialog and returns before any winner flag or winner id changes; only a
            // by total below the to total goes on.
            if (byBaseballScoreCard.getTotalRuns() >= toBaseballScoreCard.getTotalRuns()) {
              target.showTieDialog();
              return;
            }
            byBaseballScoreCard.setWinner(false);
            toBaseballScoreCard.setWinner(true);
            target.match.setWinnerId(toBaseballScoreCard.getTeamId());
            list = new ArrayList<>();
            byItem = target.new WinnerPair();
            byItem.byCard = byBaseballScoreCard;
            toItem = target.new WinnerPair();
          }
          // Both winning branches share this step: the first pair carries the by card and the
          // second the to card, in that order in the list.
          toItem.toCard = toBaseballScoreCard;
          list.add(byItem);
          list.add(toItem);
          target.showWinnerDialog(list);
        }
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
    DUpdateTT23D107BaseballActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._innings = null;
    target._hits = null;
    target._runs = null;
    target._wickets = null;
    target._teamNameLeft = null;
    target._hitsData = null;
    target._runsData = null;
    target._wicketsData = null;
    target._baseBallRecycleView = null;
    target._undoAction = null;
    target._endEvent = null;

    hitsView.setOnClickListener(null);
    hitsView = null;
    runsView.setOnClickListener(null);
    runsView = null;
    wicketsView.setOnClickListener(null);
    wicketsView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
