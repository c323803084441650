/*
 * Wires the baseball scoring screen's text views, buttons and recycler view to an activity
 * instance and detaches them in unbind. Hits, runs, wickets, undo and start-broadcast clicks
 * forward to matching activity methods, and end-broadcast turns streaming off. The end-event click
 * acts only once setNo reaches 10: it reads both baseball score cards from d107ScoreCard, compares
 * total runs, sets winner flags and the fixture pair's winner id, and hands a two-entry list to
 * showWinnerDialog, or opens a tie-break dialog on equal runs. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.caltazo.ssp.scoring.tournaments.update;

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

public class UpdateTT1D107BaseballActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that to reject a second call.
   */
  public UpdateTT1D107BaseballActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  public View hitsView;

  public View runsView;

  public View wicketsView;

  public View undoActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateTT1D107BaseballActivity_ViewBinding(final UpdateTT1D107BaseballActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view is not of the stated type.
    target._innings = Utils.findRequiredViewAsType(source, R.id.innings, "field '_innings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hits, "field '_hits' and method 'onHitsClicked'");
    target._hits = Utils.castView(view, R.id.hits, "field '_hits'", Button.class);
    hitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHitsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.runs, "field '_runs' and method 'onRunsClicked'");
    target._runs = Utils.castView(view, R.id.runs, "field '_runs'", Button.class);
    runsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRunsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wickets, "field '_wickets' and method 'onWicketsClicked'");
    target._wickets = Utils.castView(view, R.id.wickets, "field '_wickets'", Button.class);
    wicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWicketsClicked(v);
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
      public void doClick(View v) {
        target.onUndoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Below 10 the click does nothing at all, not even the toast.
        if (target.setNo >= 10) {
          // Both cards are read from the activity's d107ScoreCard, so the winner flags set below
          // land on those same objects.
          BaseballScoreCard byBaseballScoreCard = target.d107ScoreCard.getByBaseballScoreCard();
          BaseballScoreCard toBaseballScoreCard = target.d107ScoreCard.getToBaseballScoreCard();
          // A short toast with the fixed text events appears on every click that passes the setNo
          // check, before the runs are compared.
          Toast.makeText(target, "events", Toast.LENGTH_SHORT).show();
          ArrayList<UpdateTT1D107BaseballActivity.TeamCardPair> list;
          UpdateTT1D107BaseballActivity.TeamCardPair byItem;
          UpdateTT1D107BaseballActivity.TeamCardPair toItem;
          // Example: 5 runs against 3 marks the by card winner and stores its team id; 2 against 6
          // goes to the else branch and picks the to card.
          if (byBaseballScoreCard.getTotalRuns() > toBaseballScoreCard.getTotalRuns()) {
            byBaseballScoreCard.setWinner(true);
            toBaseballScoreCard.setWinner(false);
            // The fixture pair's winner id is written before the dialog appears.
            target.fixturePair.setWinnerId(byBaseballScoreCard.getTeamId());
            list = new ArrayList<>();
            // byItem holds only firstCard and toItem only secondCard, which is filled after the
            // branches.
            byItem = target.new TeamCardPair();
            byItem.firstCard = byBaseballScoreCard;
            toItem = target.new TeamCardPair();
          } else {
            // Equal runs: no winner can be decided.
            if (byBaseballScoreCard.getTotalRuns() >= toBaseballScoreCard.getTotalRuns()) {
              // Winner flags and the fixture pair are left untouched when the tie-break dialog
              // opens.
              target.showTieBreakDialog();
              return;
            }
            byBaseballScoreCard.setWinner(false);
            toBaseballScoreCard.setWinner(true);
            target.fixturePair.setWinnerId(toBaseballScoreCard.getTeamId());
            list = new ArrayList<>();
            byItem = target.new TeamCardPair();
            byItem.firstCard = byBaseballScoreCard;
            toItem = target.new TeamCardPair();
          }
          toItem.secondCard = toBaseballScoreCard;
          // The list order is by entry first, then to entry.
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
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // End-broadcast calls setStreaming(false) rather than a click method.
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local because this.target is nulled first, making any later unbind fail fast.
    UpdateTT1D107BaseballActivity target = this.target;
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

    // Clearing listeners releases the anonymous handlers, each of which holds the activity.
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
