/*
 * Connects the table tennis scoring screen's views to the activity. The constructor fills the
 * activity's recycler view and two button fields, then attaches click handlers to four views. The
 * end-event handler reads the activity's set count and both score cards, marks the card that has
 * won enough sets, records that card's id as the challenge winner and passes both cards to a
 * winner dialog. unbind may run only once; afterwards the bound view fields are null and the four
 * views have no click handlers.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import java.util.ArrayList;

public class UpdateD107TableTennisScoreActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind, which sets it to null so that a second unbind call can be
   * detected.
   */
  public UpdateD107TableTennisScoreActivity target;

  /**
   * Kept only so unbind can detach this view's click handler, as are the other three view fields.
   */
  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateD107TableTennisScoreActivity_ViewBinding(final UpdateD107TableTennisScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the description string in its message, when the id is absent
    // from the layout; castView also throws when the view has the wrong type.
    target._tableTennisRecycleView = Utils.findRequiredViewAsType(source, R.id.tableTennisRecycleView, "field '_tableTennisRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    // The debouncing listener drops clicks that follow an accepted one in quick succession, so a
    // double tap does not run the winner check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A best-of-3 match needs 2 sets won, a best-of-5 match needs 3
        int setsToWin;
        if (target.noOfSets == 3) {
          setsToWin = 2;
        } else if (target.noOfSets == 5) {
          setsToWin = 3;
        } else {
          return;
        }
        // The first player is checked first. The second player's list is read when the first
        // player has not won enough sets.
        if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= setsToWin) {
          target.byScoreCard.setWinner(true);
          target.toScoreCard.setWinner(false);
          target.challenge.setChallengeWinnerId(target.byScoreCard.getId());
        } else {
          // The second player has no set list either, so both winner flags are cleared and
          // nothing is submitted.
          if (target.toScoreCard.getSetsWon() == null) {
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(false);
            return;
          }
          // The second list exists but is short, so neither player has won. The method returns
          // without touching either winner flag, and they keep whatever values they had before.
          if (target.toScoreCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.byScoreCard.setWinner(false);
          target.toScoreCard.setWinner(true);
          target.challenge.setChallengeWinnerId(target.toScoreCard.getId());
        }
        // Each entry carries one card: the first holds only the first player's card and the second
        // holds only the second player's, in that order.
        ArrayList<UpdateD107TableTennisScoreActivity.WinnerEntry> list = new ArrayList<>();
        UpdateD107TableTennisScoreActivity.WinnerEntry firstEntry = target.new WinnerEntry();
        firstEntry.byCard = target.byScoreCard;
        UpdateD107TableTennisScoreActivity.WinnerEntry secondEntry = target.new WinnerEntry();
        secondEntry.toCard = target.toScoreCard;
        list.add(firstEntry);
        list.add(secondEntry);
        target.showWinnerDialog(list);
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
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateD107TableTennisScoreActivity target = this.target;
    // Because target is cleared first, any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._tableTennisRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Removing the handlers drops the views' references to the anonymous listeners, which capture
    // the activity.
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
