/*
 * Binds the volleyball scoring screen to its activity with ButterKnife: a required RecyclerView,
 * end-event and undo buttons, and start and end broadcast controls. Undo and both broadcast
 * controls forward to activity methods. The end-event listener picks the match winner from
 * byScoreCard and toScoreCard according to totalSets, records the winner's team id on the shared
 * challenge, and asks the activity for confirmation. unbind nulls the three activity fields and
 * detaches all four listeners, and it may run only once.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import java.util.ArrayList;

public class DUpdateD107VolleyballScoreActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value makes a second unbind throw.
   */
  public DUpdateD107VolleyballScoreActivity target;

  /**
   * Kept only so unbind can detach this listener; the other View fields play the same role for
   * their controls.
   */
  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateD107VolleyballScoreActivity_ViewBinding(final DUpdateD107VolleyballScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing from source or the view
    // is not a RecyclerView.
    target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    // After one debounced click runs, clicks on debounced views are ignored until a re-enable step
    // posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each winning case adds two pairs: the first holds byScoreCard in firstCard, the second
        // holds toScoreCard in secondCard, in that order whoever won.
        ArrayList<DUpdateD107VolleyballScoreActivity.TeamCardPair> dataSetPairs = new ArrayList<>();
        // the winner needs a majority of the sets
        switch (target.totalSets) {
          // Best of three needs 2 sets; a totalSets value other than 3 or 5 matches no case and
          // the click does nothing.
          case 3:
            // fromScoreCard is checked first; toScoreCard is tried when fromScoreCard's list is null
            // or short.
            if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 2) {
              if (target.byScoreCard.getSetsWon().size() >= 2) {
                target.byScoreCard.setWinner(true);
                target.toScoreCard.setWinner(false);
                // The challenge records the winner by team id, not by the card's own id.
                target.challenge.setChallengeWinnerId(target.byScoreCard.getTeamId());

                DUpdateD107VolleyballScoreActivity.TeamCardPair pair = target.new TeamCardPair();
                pair.firstCard = target.byScoreCard;
                DUpdateD107VolleyballScoreActivity.TeamCardPair secondPair = target.new TeamCardPair();
                secondPair.secondCard = target.toScoreCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);

              } else return;
            } else if (target.toScoreCard.getSetsWon() != null) {
              // Example: byScoreCard has 1 set and toScoreCard has 2, so toScoreCard wins. With 1
              // and 1, the handler returns early with earlier flags unchanged and no confirmation
              // shown.
              if (target.toScoreCard.getSetsWon().size() >= 2) {
                target.byScoreCard.setWinner(false);
                target.toScoreCard.setWinner(true);
                target.challenge.setChallengeWinnerId(target.toScoreCard.getTeamId());

                DUpdateD107VolleyballScoreActivity.TeamCardPair pair = target.new TeamCardPair();
                pair.firstCard = target.byScoreCard;
                DUpdateD107VolleyballScoreActivity.TeamCardPair secondPair = target.new TeamCardPair();
                secondPair.secondCard = target.toScoreCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);
              } else return;
            } else {
              // Both flags are cleared only when byScoreCard did not qualify and toScoreCard's
              // list is null.
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
              return;
            }
            // Reached only after a winner is flagged and recorded.
            target.showWinnerConfirmation(dataSetPairs);
            break;
          // Best of five needs 3 sets. Example: 3 sets to byScoreCard decide it at once, without
          // looking at toScoreCard.
          case 5:
            if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 3) {
              if (target.byScoreCard.getSetsWon().size() >= 3) {
                target.byScoreCard.setWinner(true);
                target.toScoreCard.setWinner(false);
                target.challenge.setChallengeWinnerId(target.byScoreCard.getTeamId());

                DUpdateD107VolleyballScoreActivity.TeamCardPair pair = target.new TeamCardPair();
                pair.firstCard = target.byScoreCard;
                DUpdateD107VolleyballScoreActivity.TeamCardPair secondPair = target.new TeamCardPair();
                secondPair.secondCard = target.toScoreCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);

              } else return;
            } else if (target.toScoreCard.getSetsWon() != null) {
              if (target.toScoreCard.getSetsWon().size() >= 3) {
                target.byScoreCard.setWinner(false);
                target.toScoreCard.setWinner(true);
                target.challenge.setChallengeWinnerId(target.toScoreCard.getTeamId());

                DUpdateD107VolleyballScoreActivity.TeamCardPair pair = target.new TeamCardPair();
                pair.firstCard = target.byScoreCard;
                DUpdateD107VolleyballScoreActivity.TeamCardPair secondPair = target.new TeamCardPair();
                secondPair.secondCard = target.toScoreCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);
              } else return;
            } else {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
              return;
            }
            target.showWinnerConfirmation(dataSetPairs);
            break;
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    // castView checks that the view found for undo is a Button before it is stored on the
    // activity.
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClicked(p0);
      }
    });
    // This view is stored only here, for unbind; the activity has no field for it.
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
        // The clicked view is ignored; the activity is told to stop broadcasting through
        // startOrStopBroadcast with false.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing anything means a repeat call fails fast with
    // IllegalStateException.
    DUpdateD107VolleyballScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._volleyballRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Detaching listeners drops the references these views hold, through the anonymous listeners,
    // to the activity.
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
