/*
 * Binds the tennis scoring screen's views to its activity with ButterKnife. These views include
 * the header, the team name and point labels, two add-point images, undo and end-event buttons, a
 * sets list and two broadcast controls. Both add-point images call the same activity method, so
 * the activity must tell left from right by the view it receives. The end-event listener settles
 * the winner here from byScoreCard and toScoreCard and opens the winner dialog. unbind nulls every
 * field the constructor set, removes every listener, and may run only once.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import java.util.ArrayList;

public class DUpdateD107TennisScoreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  public DUpdateD107TennisScoreActivity target;

  /**
   * Held only so unbind can remove the left add-point listener; the other View fields below play
   * the same role for their controls.
   */
  public View teamLeftActionView;

  public View undoActionView;

  public View teamRightActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateD107TennisScoreActivity_ViewBinding(final DUpdateD107TennisScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the field named in its message, if
    // the id is missing or the view has another type.
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'onAddPointsClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    // Debounced: after one click runs, clicks on any debounced view are ignored until a re-enable
    // step posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along because the right image calls this same method.
        target.onAddPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    // castView confirms the found view is a Button before storing it on the activity.
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards undo directly; this binding keeps no score history of its own.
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
        // Same handler as the left image; only the view argument differs.
        target.onAddPointsClicked(p0);
      }
    });
    // Only looked up and stored here; any adapter for the sets list is outside this binding.
    target._tennisSetsRecycleView = Utils.findRequiredViewAsType(source, R.id.tennisSetsRecycleView, "field '_tennisSetsRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every winning case builds two pairs: the first carries only byScoreCard and the second
        // only toScoreCard, so the list order never depends on who won.
        ArrayList<DUpdateD107TennisScoreActivity.ScoreCardPair> dataSetPairs = new ArrayList<>();
        // the winner needs a majority of the sets
        switch (target.noOfSets) {
          // Best of three needs 2 sets; a noOfSets outside 3 and 5 matches no case and the click
          // has no effect.
          case 3:
            // byScoreCard is checked first; toScoreCard is checked when byScoreCard has not won
            // enough sets.
            if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 2) {
              if (target.byScoreCard.getSetsWon().size() >= 2) {
                target.byScoreCard.setWinner(true);
                target.toScoreCard.setWinner(false);
                // The winning card's id becomes the winner id of the challenge shared with the
                // activity.
                target.challenge.setChallengeWinnerId(target.byScoreCard.getId());

                DUpdateD107TennisScoreActivity.ScoreCardPair pair = target.new ScoreCardPair();
                pair.byScoreCard = target.byScoreCard;
                DUpdateD107TennisScoreActivity.ScoreCardPair secondPair = target.new ScoreCardPair();
                secondPair.toScoreCard = target.toScoreCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);

              } else return;
            } else if (target.toScoreCard.getSetsWon() != null) {
              // Example: byScoreCard has won 1 set and toScoreCard 2, so toScoreCard is flagged
              // winner and its id is recorded. With 1 set each, the handler returns early, leaving
              // earlier flags untouched and opening no dialog.
              if (target.toScoreCard.getSetsWon().size() >= 2) {
                target.byScoreCard.setWinner(false);
                target.toScoreCard.setWinner(true);
                target.challenge.setChallengeWinnerId(target.toScoreCard.getId());

                DUpdateD107TennisScoreActivity.ScoreCardPair pair = target.new ScoreCardPair();
                pair.byScoreCard = target.byScoreCard;
                DUpdateD107TennisScoreActivity.ScoreCardPair secondPair = target.new ScoreCardPair();
                secondPair.toScoreCard = target.toScoreCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);
              } else return;
            } else {
              // Both flags are cleared only here, when byScoreCard did not qualify and
              // toScoreCard's list is null.
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
              return;
            }
            // The dialog receives the pairs only after the flags and challenge winner are set.
            target.showWinnerDialog(dataSetPairs);
            break;
          // Best of five needs 3 sets. Because byScoreCard is checked first, it wins whenever it
          // has 3, even if toScoreCard's list also holds 3.
          case 5:
            if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 3) {
              if (target.byScoreCard.getSetsWon().size() >= 3) {
                target.byScoreCard.setWinner(true);
                target.toScoreCard.setWinner(false);
                target.challenge.setChallengeWinnerId(target.byScoreCard.getId());

                DUpdateD107TennisScoreActivity.ScoreCardPair pair = target.new ScoreCardPair();
                pair.byScoreCard = target.byScoreCard;
                DUpdateD107TennisScoreActivity.ScoreCardPair secondPair = target.new ScoreCardPair();
                secondPair.toScoreCard = target.toScoreCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);

              } else return;
            } else if (target.toScoreCard.getSetsWon() != null) {
              if (target.toScoreCard.getSetsWon().size() >= 3) {
                target.byScoreCard.setWinner(false);
                target.toScoreCard.setWinner(true);
                target.challenge.setChallengeWinnerId(target.toScoreCard.getId());

                DUpdateD107TennisScoreActivity.ScoreCardPair pair = target.new ScoreCardPair();
                pair.byScoreCard = target.byScoreCard;
                DUpdateD107TennisScoreActivity.ScoreCardPair secondPair = target.new ScoreCardPair();
                secondPair.toScoreCard = target.toScoreCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);
              } else return;
            } else {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
              return;
            }
            target.showWinnerDialog(dataSetPairs);
            break;
        }
      }
    });
    // Held only by this binding, for unbind; the activity gets no field for this view.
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
        // Forwards the clicked view to the activity's endBroadcast.
        target.endBroadcast(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a repeat call throw before any
    // view is touched.
    DUpdateD107TennisScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields leaves it holding none of these views after unbind.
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

    // Removing the listeners drops the references from the views to the activity that the
    // anonymous listeners captured.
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
