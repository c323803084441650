/*
 * Wires the table tennis scoring screen's views to its activity with ButterKnife. The constructor
 * looks up the required views, stores them in the activity's fields and attaches click listeners,
 * and unbind reverses that work. Undo and both broadcast controls forward to activity methods. The
 * end-event listener works out the match winner itself from the two cards' won-set lists and the
 * activity's set count. The constructor must run after the layout holding these ids exists, and
 * unbind may run only once.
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

public class DUpdateD107TableTennisScoreActivity_ViewBinding implements Unbinder {
  /**
   * Filled by the constructor and cleared by unbind; a null value here is how a second unbind is
   * detected.
   */
  public DUpdateD107TableTennisScoreActivity target;

  /**
   * Kept only so unbind can detach this button's listener; the other three View fields serve the
   * same purpose for their controls.
   */
  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateD107TableTennisScoreActivity_ViewBinding(final DUpdateD107TableTennisScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent from source or the view
    // is not a RecyclerView, so a layout mismatch fails at bind time.
    target._tableTennisRecycleView = Utils.findRequiredViewAsType(source, R.id.tableTennisRecycleView, "field '_tableTennisRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    // castView checks that the found view is a Button; the raw View is kept separately for
    // listener removal.
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    // Once a debounced click runs, further clicks on debounced views are ignored until a re-enable
    // step posted to the main thread has run, so a double tap cannot run the winner check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both cards are always added, byCard first and toCard second, each in its own pair with
        // the other side unset, whoever won; the setWinner flags tell them apart.
        ArrayList<DUpdateD107TableTennisScoreActivity.WinnerCardPair> dataSetPairs = new ArrayList<>();
        // the winner needs a majority of the sets
        switch (target.noOfSets) {
          // A noOfSets value other than 3 or 5 matches no case, so the click does nothing.
          case 3:
            // byCard is checked first; if it has not won enough sets, toCard is checked next.
            if (target.byCard.getSetsWon() != null && target.byCard.getSetsWon().size() >= 2) {
              if (target.byCard.getSetsWon().size() >= 2) {
                target.byCard.setWinner(true);
                target.toCard.setWinner(false);
                // The winning card's id goes onto the challenge object shared with the activity.
                target.challenge.setChallengeWinnerId(target.byCard.getId());

                DUpdateD107TableTennisScoreActivity.WinnerCardPair pair = target.new WinnerCardPair();
                pair.byCard = target.byCard;
                DUpdateD107TableTennisScoreActivity.WinnerCardPair secondPair = target.new WinnerCardPair();
                secondPair.toCard = target.toCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);

              } else return;
            } else if (target.toCard.getSetsWon() != null) {
              // Reached when byCard's list is null or has fewer than 2 sets. Example: byCard won 1
              // set and toCard won 2, so toCard is flagged winner. If toCard also has fewer than
              // 2, the handler returns with both flags unchanged and no dialog.
              if (target.toCard.getSetsWon().size() >= 2) {
                target.byCard.setWinner(false);
                target.toCard.setWinner(true);
                target.challenge.setChallengeWinnerId(target.toCard.getId());

                DUpdateD107TableTennisScoreActivity.WinnerCardPair pair = target.new WinnerCardPair();
                pair.byCard = target.byCard;
                DUpdateD107TableTennisScoreActivity.WinnerCardPair secondPair = target.new WinnerCardPair();
                secondPair.toCard = target.toCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);
              } else return;
            } else {
              // Both cards are cleared as non-winners only here, when byCard did not qualify and
              // toCard's list is null; no dialog opens.
              target.byCard.setWinner(false);
              target.toCard.setWinner(false);
              return;
            }
            // Reached only after one card is flagged winner and the challenge winner id is set.
            target.showWinnerDialog(dataSetPairs);
            break;
          // Best of five needs 3 sets. Example: byCard has 2 and toCard has 3, so the second
          // branch makes toCard the winner.
          case 5:
            if (target.byCard.getSetsWon() != null && target.byCard.getSetsWon().size() >= 3) {
              if (target.byCard.getSetsWon().size() >= 3) {
                target.byCard.setWinner(true);
                target.toCard.setWinner(false);
                target.challenge.setChallengeWinnerId(target.byCard.getId());

                DUpdateD107TableTennisScoreActivity.WinnerCardPair pair = target.new WinnerCardPair();
                pair.byCard = target.byCard;
                DUpdateD107TableTennisScoreActivity.WinnerCardPair secondPair = target.new WinnerCardPair();
                secondPair.toCard = target.toCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);

              } else return;
            } else if (target.toCard.getSetsWon() != null) {
              if (target.toCard.getSetsWon().size() >= 3) {
                target.byCard.setWinner(false);
                target.toCard.setWinner(true);
                target.challenge.setChallengeWinnerId(target.toCard.getId());

                DUpdateD107TableTennisScoreActivity.WinnerCardPair pair = target.new WinnerCardPair();
                pair.byCard = target.byCard;
                DUpdateD107TableTennisScoreActivity.WinnerCardPair secondPair = target.new WinnerCardPair();
                secondPair.toCard = target.toCard;
                dataSetPairs.add(pair);
                dataSetPairs.add(secondPair);
              } else return;
            } else {
              target.byCard.setWinner(false);
              target.toCard.setWinner(false);
              return;
            }
            target.showWinnerDialog(dataSetPairs);
            break;
        }
      }
    });
    // Forwards the clicked view unchanged to the activity's onUndoClicked.
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClicked(p0);
      }
    });
    // This view is held only by this binding, for unbind; the activity gets no field for it.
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
        // Ignores the clicked view and calls startOrStopBroadcast with false.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind throw instead of
    // touching already-cleared views.
    DUpdateD107TableTennisScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tableTennisRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity from these
    // views.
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
