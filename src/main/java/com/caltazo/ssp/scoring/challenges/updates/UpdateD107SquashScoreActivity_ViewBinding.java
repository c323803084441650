/*
 * Connects the squash scoring screen's list, end-event and undo buttons to its activity, and
 * decides the match winner when end event is pressed. A card wins by holding a majority of the
 * configured sets, two of three or three of five, with the challenger's card checked first. Any
 * other set count, or no majority on either side, shows no dialog. On a result the handler flags
 * both cards, records the winner's id on the challenge and passes two WinnerEntry objects, one per
 * card, to showWinnerDialog. unbind clears the fields and listeners and throws if called twice.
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

/**
 * Keeps the activity and the four clickable views so unbind can detach their listeners.
 */
public class UpdateD107SquashScoreActivity_ViewBinding implements Unbinder {
  public UpdateD107SquashScoreActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateD107SquashScoreActivity_ViewBinding(UpdateD107SquashScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target._squashRecycleView = Utils.findRequiredViewAsType(source, R.id.squashRecycleView, "field '_squashRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    // The winner is decided from the size of each card's sets-won list, not from game scores.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ArrayList<UpdateD107SquashScoreActivity.WinnerEntry> entries;
        // Example with noOfSets 3: a challenger whose sets-won list has size 2 wins at once. If it
        // has 1 and the other card has 2, the other card wins. If the other card also has 1, the
        // click returns with nothing changed.
        if(target.noOfSets == 3) {
          // The challenger card is checked first. The other card is checked when the challenger
          // has not won enough sets.
          if(target.byCard.getSetsWon() != null && target.byCard.getSetsWon().size() >= 2) {
            target.byCard.setWinner(true);
            target.toCard.setWinner(false);
            target.challenge.setChallengeWinnerId(target.byCard.getId());
            // Add to winners list
            entries = new ArrayList<>();
            // Each entry carries one card, byCard in the first and toCard in the second, so the
            // list holds one entry per side with the other field left unset.
            UpdateD107SquashScoreActivity.WinnerEntry entry = target.new WinnerEntry();
            entry.byCard = target.byCard;
            UpdateD107SquashScoreActivity.WinnerEntry entry1 = target.new WinnerEntry();
            entry1.toCard = target.toCard;
            entries.add(entry);
            entries.add(entry1);
          } else if(target.toCard.getSetsWon() != null) {
            // Returning here leaves both winner flags and the challenge id as they were, unlike
            // the final branch, which clears the flags.
            if(target.toCard.getSetsWon().size() < 2) return;
            target.byCard.setWinner(false);
            target.toCard.setWinner(true);
            target.challenge.setChallengeWinnerId(target.toCard.getId());
            // Add to winners list
            entries = new ArrayList<>();
            UpdateD107SquashScoreActivity.WinnerEntry entry = target.new WinnerEntry();
            entry.byCard = target.byCard;
            UpdateD107SquashScoreActivity.WinnerEntry entry1 = target.new WinnerEntry();
            entry1.toCard = target.toCard;
            entries.add(entry);
            entries.add(entry1);
          } else {
            // When the other card has no sets and the challenger lacks the majority, both flags
            // are cleared and no dialog appears.
            target.byCard.setWinner(false);
            target.toCard.setWinner(false);
            return;
          }
        } else if(target.noOfSets  == 5) {
          // Best of five needs three sets; the branches mirror the three-set case with the
          // threshold raised from 2 to 3.
          if(target.byCard.getSetsWon() != null && target.byCard.getSetsWon().size() >= 3) {
            target.byCard.setWinner(true);
            target.toCard.setWinner(false);
            target.challenge.setChallengeWinnerId(target.byCard.getId());
            // Add to winners list
            entries = new ArrayList<>();
            UpdateD107SquashScoreActivity.WinnerEntry entry = target.new WinnerEntry();
            entry.byCard = target.byCard;
            UpdateD107SquashScoreActivity.WinnerEntry entry1 = target.new WinnerEntry();
            entry1.toCard = target.toCard;
            entries.add(entry);
            entries.add(entry1);
          } else if(target.toCard.getSetsWon() != null) {
            // With fewer than three sets on the other card, neither side has a majority, and the
            // click ends with the flags untouched.
            if(target.toCard.getSetsWon().size() < 3) return;
            target.byCard.setWinner(false);
            target.toCard.setWinner(true);
            target.challenge.setChallengeWinnerId(target.toCard.getId());
            // Add to winners list
            entries = new ArrayList<>();
            UpdateD107SquashScoreActivity.WinnerEntry entry = target.new WinnerEntry();
            entry.byCard = target.byCard;
            UpdateD107SquashScoreActivity.WinnerEntry entry1 = target.new WinnerEntry();
            entry1.toCard = target.toCard;
            entries.add(entry);
            entries.add(entry1);
          } else {
            target.byCard.setWinner(false);
            target.toCard.setWinner(false);
            return;
          }
        } else {
          // Any set count other than 3 or 5 ends the click without touching the cards or the
          // challenge.
          return;
        }

        // Preview winner(s)
        target.showWinnerDialog(entries);
      }
    });
    // Undo is forwarded to the activity with the clicked view.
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
        // End broadcast turns streaming off directly through setStreaming(false) instead of
        // forwarding the click to a method.
        target.setStreaming(false);
      }
    });
  }

  /**
   * Nulls the three view fields, then detaches and drops each listener view; a second call throws
   * because target is already null.
   */
  @Override
  public void unbind() {
    UpdateD107SquashScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._squashRecycleView = null;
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
