/*
 * Connects the squash scoring screen's list, end-event, undo and broadcast buttons to the
 * activity. The end-event click reads the activity's noOfSets, which is either 3 or 5, and the set
 * lists of the two cards to decide whether one player has won. When a player has won, it marks the
 * winner on both cards and on the challenge, builds two WinnerPair entries and hands them to
 * showWinnerDialog. Undo and start broadcast pass the click to the activity. End broadcast calls
 * startOrStopBroadcast(false) with no view argument.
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

/**
 * Fills the activity's three view fields and four click handlers in the constructor; unbind()
 * clears them and may run only once.
 */
public class DUpdateD107SquashScoreActivity_ViewBinding implements Unbinder {
  public DUpdateD107SquashScoreActivity target;

  /**
   * This field and the three view fields below it keep the clickable views so that unbind() can
   * remove their listeners.
   */
  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateD107SquashScoreActivity_ViewBinding(final DUpdateD107SquashScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // The recycler view is only found and stored here; its layout manager and adapter are not set
    // in this binding.
    target._squashRecycleView = Utils.findRequiredViewAsType(source, R.id.squashRecycleView, "field '_squashRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This starting list is replaced in every branch that goes on to the dialog, and every
        // other branch returns first.
        ArrayList<DUpdateD107SquashScoreActivity.WinnerPair> pairArrayList = new ArrayList<>();
        // A player wins after taking the majority of the sets
        switch (target.noOfSets) {
          // This is the best-of-3 case, where 2 sets are needed to win.
          case 3:
            // The "to" player is checked when the "by" player has fewer than 2 sets. Below the
            // majority, the click does nothing.
            if (target.byCard.getSetsWon() == null || target.byCard.getSetsWon().size() < 2) {
              if (target.toCard.getSetsWon() == null) {
                // When the "to" player has no sets and the "by" player lacks the majority, both
                // flags are cleared and no dialog appears.
                target.byCard.setWinner(false);
                target.toCard.setWinner(false);
                return;
              } else {
                // For example, with "by" at 1 set and "to" at 1 set, the click returns and the
                // flags are left untouched; with "to" at 2 sets, "to" wins.
                if (target.toCard.getSetsWon().size() < 2) return;
                target.byCard.setWinner(false);
                target.toCard.setWinner(true);
                // The winner id comes from the card's getId(), not from a team id.
                target.challenge.setChallengeWinnerId(target.toCard.getId());
                pairArrayList = new ArrayList<>();
                // Two separate WinnerPair objects are built: the first holds only byCard and the
                // second only toCard.
                DUpdateD107SquashScoreActivity.WinnerPair pair = target.new WinnerPair();
                pair.byCard = target.byCard;
                DUpdateD107SquashScoreActivity.WinnerPair pair2 = target.new WinnerPair();
                pair2.toCard = target.toCard;
                pairArrayList.add(pair);
                pairArrayList.add(pair2);
              }
            } else {
              if (target.byCard.getSetsWon().size() < 2) return;
              // This branch is reached when "by" has at least 2 sets, for example 2 against 1, and
              // "by" is marked as winner.
              target.byCard.setWinner(true);
              target.toCard.setWinner(false);
              target.challenge.setChallengeWinnerId(target.byCard.getId());
              pairArrayList = new ArrayList<>();
              DUpdateD107SquashScoreActivity.WinnerPair pair = target.new WinnerPair();
              pair.byCard = target.byCard;
              DUpdateD107SquashScoreActivity.WinnerPair pair2 = target.new WinnerPair();
              pair2.toCard = target.toCard;
              pairArrayList.add(pair);
              pairArrayList.add(pair2);
            }
            break;
          // Best of 5 follows the same steps with a threshold of 3: 3 sets against 2 gives a
          // winner, while 2 against 2 returns with no change.
          case 5:
            if (target.byCard.getSetsWon() == null || target.byCard.getSetsWon().size() < 3) {
              if (target.toCard.getSetsWon() == null) {
                target.byCard.setWinner(false);
                target.toCard.setWinner(false);
                return;
              } else {
                if (target.toCard.getSetsWon().size() < 3) return;
                target.byCard.setWinner(false);
                target.toCard.setWinner(true);
                target.challenge.setChallengeWinnerId(target.toCard.getId());
                pairArrayList = new ArrayList<>();
                DUpdateD107SquashScoreActivity.WinnerPair pair = target.new WinnerPair();
                pair.byCard = target.byCard;
                DUpdateD107SquashScoreActivity.WinnerPair pair2 = target.new WinnerPair();
                pair2.toCard = target.toCard;
                pairArrayList.add(pair);
                pairArrayList.add(pair2);
              }
            } else {
              if (target.byCard.getSetsWon().size() < 3) return;
              target.byCard.setWinner(true);
              target.toCard.setWinner(false);
              target.challenge.setChallengeWinnerId(target.byCard.getId());
              pairArrayList = new ArrayList<>();
              DUpdateD107SquashScoreActivity.WinnerPair pair = target.new WinnerPair();
              pair.byCard = target.byCard;
              DUpdateD107SquashScoreActivity.WinnerPair pair2 = target.new WinnerPair();
              pair2.toCard = target.toCard;
              pairArrayList.add(pair);
              pairArrayList.add(pair2);
            }
            break;
          // Any other set count, for example 1 or 4, makes the end-event click do nothing.
          default:
            return;
        }
        // Only the two winning branches reach this call, and each passes a list holding exactly
        // two pairs.
        target.showWinnerDialog(pairArrayList);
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
        // End broadcast calls startOrStopBroadcast with false, while start broadcast goes through
        // startBroadcast with the clicked view.
        target.startOrStopBroadcast(false);
      }
    });
  }

  /**
   * Clears the activity's view fields and then detaches each stored listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    DUpdateD107SquashScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated call stops at the null check above.
    this.target = null;

    target._squashRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Each listener is removed so the views no longer hold handlers that refer to the activity.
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
