/*
 * Binds the beach volleyball scoring screen's views into its activity and wires the end event,
 * undo and broadcast clicks. The end event handler reads the activity's noOfSets, byScoreCard,
 * toScoreCard and challenge8 to pick a winner from the number of sets each side has won. It then
 * passes a two-entry list to showWinnerConfirmation. Undo and broadcast clicks forward straight to
 * activity methods. The constructor runs on an already inflated view tree, and unbind, called
 * once, clears the activity's bound fields and detaches every listener set here.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import java.util.ArrayList;

public class DUpdateD107BeachVolleyballScoreActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind; a null value means the bindings were already released, and unbind then
   * throws.
   */
  public DUpdateD107BeachVolleyballScoreActivity target;

  /**
   * These view fields are kept only so unbind can remove the listeners from them.
   */
  public View viewEndEvent;

  public View viewUndoAction;

  public View viewStartBroadcast;

  public View viewEndBroadcast;

  public DUpdateD107BeachVolleyballScoreActivity_ViewBinding(
      final DUpdateD107BeachVolleyballScoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout has no such view or it is not a
    // RecyclerView.
    target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    viewEndEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // A winner needs a majority of sets: 3 sets won when noOfSets is 5, and 2 when it is 3.
        // Any other noOfSets leaves the click without effect.
        DUpdateD107BeachVolleyballScoreActivity.ScorePair byScorePair = null;
        DUpdateD107BeachVolleyballScoreActivity.ScorePair toScorePair = null;

        if (target.noOfSets == 5) {
          // challengedBy is checked first; if it holds fewer than three wins, challengedTo is
          // checked next.
          if(target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 3) {
            if (target.byScoreCard.getSetsWon().size() >= 3) {
              target.byScoreCard.setWinner(true);
              target.toScoreCard.setWinner(false);
              target.challenge8.setChallengeWinnerId(target.byScoreCard.getTeamId());

              // Each ScorePair carries one card only, by in byCard and to in toCard.
              // showWinnerConfirmation receives them in the order by, then to.
              byScorePair = target.new ScorePair();
              byScorePair.byCard = target.byScoreCard;
              toScorePair = target.new ScorePair();
              toScorePair.toCard = target.toScoreCard;

              ArrayList<DUpdateD107BeachVolleyballScoreActivity.ScorePair> scorePairList = new ArrayList<>();
              scorePairList.add(byScorePair);
              scorePairList.add(toScorePair);
              target.showWinnerConfirmation(scorePairList);
            }
          } else if(target.toScoreCard.getSetsWon() != null) {
            if (target.toScoreCard.getSetsWon().size() >= 3) {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(true);
              target.challenge8.setChallengeWinnerId(target.toScoreCard.getTeamId());

              byScorePair = target.new ScorePair();
              byScorePair.byCard = target.byScoreCard;
              toScorePair = target.new ScorePair();
              toScorePair.toCard = target.toScoreCard;

              ArrayList<DUpdateD107BeachVolleyballScoreActivity.ScorePair> scorePairList = new ArrayList<>();
              scorePairList.add(byScorePair);
              scorePairList.add(toScorePair);
              target.showWinnerConfirmation(scorePairList);
            }
          } else{
            // Only when to's set list is null are both winner flags reset.
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(false);
          }
        } else if (target.noOfSets == 3) {
          // Example: best of 3 with by holding 2 won sets makes by the winner, records its team id
          // on challenge8 and opens the confirmation.
          if(target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 2) {
            if (target.byScoreCard.getSetsWon().size() >= 2) {
              target.byScoreCard.setWinner(true);
              target.toScoreCard.setWinner(false);
              target.challenge8.setChallengeWinnerId(target.byScoreCard.getTeamId());

              byScorePair = target.new ScorePair();
              byScorePair.byCard = target.byScoreCard;
              toScorePair = target.new ScorePair();
              toScorePair.toCard = target.toScoreCard;

              ArrayList<DUpdateD107BeachVolleyballScoreActivity.ScorePair> scorePairList = new ArrayList<>();
              scorePairList.add(byScorePair);
              scorePairList.add(toScorePair);
              target.showWinnerConfirmation(scorePairList);
            }
          } else if(target.toScoreCard.getSetsWon() != null) {
            // The same threshold of 2 applies to the to side when by has fewer wins or no set
            // list.
            if (target.toScoreCard.getSetsWon().size() >= 2) {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(true);
              target.challenge8.setChallengeWinnerId(target.toScoreCard.getTeamId());

              byScorePair = target.new ScorePair();
              byScorePair.byCard = target.byScoreCard;
              toScorePair = target.new ScorePair();
              toScorePair.toCard = target.toScoreCard;

              ArrayList<DUpdateD107BeachVolleyballScoreActivity.ScorePair> scorePairList = new ArrayList<>();
              scorePairList.add(byScorePair);
              scorePairList.add(toScorePair);
              target.showWinnerConfirmation(scorePairList);
            }
          } else{
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(false);
          }
        }
      }
    });
    // Undo logic lives entirely in the activity's onUndoClicked.
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    viewUndoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUndoClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    viewStartBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startBroadcast(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    viewEndBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.endBroadcast(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and nulling the field first makes a second unbind throw instead of clearing
    // the views twice.
    DUpdateD107BeachVolleyballScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._volleyballRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Detaching the listeners drops the anonymous handlers and, with them, their references to the
    // activity.
    viewEndEvent.setOnClickListener(null);
    viewEndEvent = null;
    viewUndoAction.setOnClickListener(null);
    viewUndoAction = null;
    viewStartBroadcast.setOnClickListener(null);
    viewStartBroadcast = null;
    viewEndBroadcast.setOnClickListener(null);
    viewEndBroadcast = null;
  }
}
