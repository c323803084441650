/*
 * Binds the badminton scoring screen's list and buttons to the activity. The end button reads
 * noOfSets: a 3-set match needs at least two entries in a card's setsWon list and a 5-set match at
 * least three, with team1Card checked before team2Card. The side that reaches the threshold is
 * flagged as winner and its id stored on currentChallenge. Two entries then go to
 * showWinnerConfirmation, while any other set count, or neither side reaching the threshold, ends
 * the click without a dialog. Undo and broadcast clicks go to the activity, and unbind() clears
 * fields and listeners once.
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

public class UpdateD107BadmintonScoreActivity_ViewBinding implements Unbinder {
  public UpdateD107BadmintonScoreActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateD107BadmintonScoreActivity_ViewBinding(final UpdateD107BadmintonScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target._badmintonRecycleView = Utils.findRequiredViewAsType(source, R.id.badmintonRecycleView, "field '_badmintonRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        int setCount = target.noOfSets;
        ArrayList<UpdateD107BadmintonScoreActivity.WinnerEntry> list;
        UpdateD107BadmintonScoreActivity.WinnerEntry byItem;
        UpdateD107BadmintonScoreActivity.WinnerEntry toItem;
        // Best of three: two sets are needed to win
        if (setCount == 3) {
          // byScore's list is checked first. If it has fewer than two sets, toScore's list is
          // checked instead.
          if (target.team1Card.getSetsWon() != null && target.team1Card.getSetsWon().size() >= 2) {
            // Example: with 3 sets, by needs a setsWon list of size 2 or more.
            if (target.team1Card.getSetsWon().size() < 2) {
              return;
            }
            // Example: team1Card with two setsWon entries in a 3-set match wins even if team2Card
            // also has two, because team1 is checked first.
            target.team1Card.setWinner(true);
            target.team2Card.setWinner(false);
            target.currentChallenge.setChallengeWinnerId(target.team1Card.getId());
            list = new ArrayList<>();
            // WinnerEntry is an inner class created through the activity; the first entry carries
            // only team1Card in ownCard and the second only team2Card in opponentCard.
            byItem = target.new WinnerEntry();
            byItem.ownCard = target.team1Card;
            toItem = target.new WinnerEntry();
          } else {
            // When by has not won and to has no setsWon list, both winner flags are cleared and no
            // dialog is shown.
            if (target.team2Card.getSetsWon() == null) {
              target.team1Card.setWinner(false);
              target.team2Card.setWinner(false);
              return;
            }
            // Example: team2 has a list with one set in a 3-set match, so the click returns and,
            // unlike the null case, leaves both winner flags as they were.
            if (target.team2Card.getSetsWon().size() < 2) {
              return;
            }
            // Example: team1 has one set and team2 two in a 3-set match, so team2 wins.
            target.team1Card.setWinner(false);
            target.team2Card.setWinner(true);
            target.currentChallenge.setChallengeWinnerId(target.team2Card.getId());
            list = new ArrayList<>();
            byItem = target.new WinnerEntry();
            byItem.ownCard = target.team1Card;
            toItem = target.new WinnerEntry();
          }
        } else {
          // Best of five: three sets are needed to win
          if (setCount != 5) {
            return;
          }
          // The same rule as for three sets, with a threshold of three: toScore is checked when
          // byScore's list is null or has fewer than three sets.
          if (target.team1Card.getSetsWon() != null && target.team1Card.getSetsWon().size() >= 3) {
            if (target.team1Card.getSetsWon().size() < 3) {
              return;
            }
            // Example: in a 5-set match, team1 with three setsWon entries wins.
            target.team1Card.setWinner(true);
            target.team2Card.setWinner(false);
            target.currentChallenge.setChallengeWinnerId(target.team1Card.getId());
            list = new ArrayList<>();
            byItem = target.new WinnerEntry();
            byItem.ownCard = target.team1Card;
            toItem = target.new WinnerEntry();
          } else {
            // Same null handling as the 3-set branch: both flags cleared, no dialog.
            if (target.team2Card.getSetsWon() == null) {
              target.team1Card.setWinner(false);
              target.team2Card.setWinner(false);
              return;
            }
            // Example: team2 with two sets in a 5-set match ends the click with flags unchanged.
            if (target.team2Card.getSetsWon().size() < 3) {
              return;
            }
            target.team1Card.setWinner(false);
            target.team2Card.setWinner(true);
            target.currentChallenge.setChallengeWinnerId(target.team2Card.getId());
            list = new ArrayList<>();
            byItem = target.new WinnerEntry();
            byItem.ownCard = target.team1Card;
            toItem = target.new WinnerEntry();
          }
        }
        // Both set-count branches meet here, so the second entry always carries team2Card.
        toItem.opponentCard = target.team2Card;
        list.add(byItem);
        list.add(toItem);
        target.showWinnerConfirmation(list);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUndoClicked(v);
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
        // Ending the broadcast calls startOrStopBroadcast with false; the clicked view is not
        // passed on.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateD107BadmintonScoreActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._badmintonRecycleView = null;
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
