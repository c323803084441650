/*
 * Binds the baseball scoring screen: an innings label, data labels, a list, and hits, runs and
 * wickets buttons whose clicks pass to the activity. Once setNo reaches 10, the end button
 * compares total runs on the two baseball cards held by scoreCard. The higher side is flagged as
 * winner, its team id recorded on the challenge, and two pairs handed to showWinnerDialog, while
 * equal runs open a same-score dialog. Undo and broadcast clicks also go to the activity, and
 * unbind() clears every field and listener once.
 */
package com.caltazo.ssp.scoring.challenges.updates;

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

public class UpdateD107BaseballActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null.
   */
  public UpdateD107BaseballActivity target;

  /**
   * Only views that get a click listener are kept here, so unbind() can detach them.
   */
  public View hitsView;

  public View runsView;

  public View wicketsView;

  public View undoActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateD107BaseballActivity_ViewBinding(final UpdateD107BaseballActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when source lacks the id or the view has another type, with the
    // quoted description in the message.
    target._innings = Utils.findRequiredViewAsType(source, R.id.innings, "field '_innings'", TextView.class);
    // One lookup serves both the field cast and the listener for each of the hits, runs and
    // wickets buttons.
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
    // Display-only views: bound to fields with no listener.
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
        // Below 10 the click is ignored; for example, setNo 9 does nothing.
        if (target.setNo >= 10) {
          // Both cards come from the activity's scoreCard.
          BaseballScoreCard byBaseballScoreCard = target.scoreCard.getByBaseballScoreCard();
          BaseballScoreCard toBaseballScoreCard = target.scoreCard.getToBaseballScoreCard();
          // A short toast is shown on every accepted end click, before the runs are compared.
          Toast.makeText(target, "events", Toast.LENGTH_SHORT).show();
          ArrayList<UpdateD107BaseballActivity.ScorePair> list;
          UpdateD107BaseballActivity.ScorePair byItem;
          UpdateD107BaseballActivity.ScorePair toItem;
          // Example: 5 runs against 3 make the by card the winner, and its team id becomes the
          // challenge winner id.
          if (byBaseballScoreCard.getTotalRuns() > toBaseballScoreCard.getTotalRuns()) {
            byBaseballScoreCard.setWinner(true);
            toBaseballScoreCard.setWinner(false);
            target.challenge.setChallengeWinnerId(byBaseballScoreCard.getTeamId());
            list = new ArrayList<>();
            // ScorePair is an inner class of the activity; the first pair holds only byCard and
            // the second only toCard.
            byItem = target.new ScorePair();
            byItem.byCard = byBaseballScoreCard;
            toItem = target.new ScorePair();
          } else {
            // Equal runs: no winner
            if (byBaseballScoreCard.getTotalRuns() >= toBaseballScoreCard.getTotalRuns()) {
              // On a tie neither winner flag nor the challenge winner id changes.
              target.showSameScoreDialog();
              return;
            }
            // Reached when the to side has more runs, for example 2 against 4.
            byBaseballScoreCard.setWinner(false);
            toBaseballScoreCard.setWinner(true);
            target.challenge.setChallengeWinnerId(toBaseballScoreCard.getTeamId());
            list = new ArrayList<>();
            byItem = target.new ScorePair();
            byItem.byCard = byBaseballScoreCard;
            toItem = target.new ScorePair();
          }
          // Both outcomes meet here, so the second pair always holds the to card.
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
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Ending the broadcast sets the activity's streaming flag to false; the clicked view is
        // not passed on.
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateD107BaseballActivity target = this.target;
    // A second call throws because the first one set target to null.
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

    // Each clickable view loses its listener and the reference is dropped, so the views stop
    // holding the activity.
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
