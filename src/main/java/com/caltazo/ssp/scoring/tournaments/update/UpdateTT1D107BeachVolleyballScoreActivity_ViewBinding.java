/*
 * Wires the beach volleyball scoring screen to an activity instance and detaches it in unbind. The
 * constructor looks up one recycler view and four clickable views and keeps the clickable ones for
 * listener removal. Undo, start-broadcast and end-broadcast forward to activity methods. The
 * end-event click picks a winner from the two cards' won-sets lists, passes the winning card and
 * selectedFixturePair to UiHelper.setBeachVolleyballPairWinner, appends two WinnerEntry items and
 * calls showWinnerConfirmation. unbind may run once; a second call throws IllegalStateException.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;

import app.ui.util.UiHelper;

import java.util.ArrayList;

public class UpdateTT1D107BeachVolleyballScoreActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so a repeat call is caught.
   */
  public UpdateTT1D107BeachVolleyballScoreActivity target;

  /**
   * Held only so unbind can clear each listener.
   */
  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateTT1D107BeachVolleyballScoreActivity_ViewBinding(
      final UpdateTT1D107BeachVolleyballScoreActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the type differs, quoting the description.
    target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Set counts other than 3 and 5 return at the else branch without touching any card.
        int sets = target.noOfSets;
        ArrayList list;
        UpdateTT1D107BeachVolleyballScoreActivity.WinnerEntry byItem;
        UpdateTT1D107BeachVolleyballScoreActivity.WinnerEntry toItem;
        // Best of three needs two won sets, best of five needs three.
        if (sets == 3) {
          // The challenging card wins with two won sets; otherwise the challenged card's list is
          // read.
          if (target.challengedByCard.getSetsWon() != null && target.challengedByCard.getSetsWon().size() >= 2) {
            if (target.challengedByCard.getSetsWon().size() < 2) {
              return;
            }
            target.challengedByCard.setWinner(true);
            target.challengedToCard.setWinner(false);
            FixturePair pair = target.selectedFixturePair;
            // The list returned by the helper is what gets extended and shown. Example: 3 sets
            // with the challenging card holding 2 won sets marks it winner and the challenged card
            // loser.
            list = UiHelper.setBeachVolleyballPairWinner(target.challengedByCard, pair);
            // byItem carries only challengedBy and toItem only challengedTo, which is filled after
            // the branches.
            byItem = target.new WinnerEntry();
            byItem.challengedBy = target.challengedByCard;
            toItem = target.new WinnerEntry();
          } else {
            // The challenged side has no won-sets list, so both winner flags are cleared and no
            // dialog is shown.
            if (target.challengedToCard.getSetsWon() == null) {
              target.challengedByCard.setWinner(false);
              target.challengedToCard.setWinner(false);
              return;
            }
            // Example: 1 won set each returns here with both flags left unchanged, unlike the null
            // case.
            if (target.challengedToCard.getSetsWon().size() < 2) {
              return;
            }
            target.challengedByCard.setWinner(false);
            target.challengedToCard.setWinner(true);
            FixturePair pair = target.selectedFixturePair;
            list = UiHelper.setBeachVolleyballPairWinner(target.challengedToCard, pair);
            byItem = target.new WinnerEntry();
            byItem.challengedBy = target.challengedByCard;
            toItem = target.new WinnerEntry();
          }
        } else {
          if (sets != 5) {
            return;
          }
          if (target.challengedByCard.getSetsWon() != null && target.challengedByCard.getSetsWon().size() >= 3) {
            // For five sets, three won sets are needed.
            if (target.challengedByCard.getSetsWon().size() < 3) {
              return;
            }
            // Example: 5 sets with 3 won by the challenging card marks it winner.
            target.challengedByCard.setWinner(true);
            target.challengedToCard.setWinner(false);
            FixturePair pair = target.selectedFixturePair;
            list = UiHelper.setBeachVolleyballPairWinner(target.challengedByCard, pair);
            byItem = target.new WinnerEntry();
            byItem.challengedBy = target.challengedByCard;
            toItem = target.new WinnerEntry();
          } else {
            if (target.challengedToCard.getSetsWon() == null) {
              target.challengedByCard.setWinner(false);
              target.challengedToCard.setWinner(false);
              return;
            }
            // Fewer than 3 won sets on the challenged side also returns without a dialog and
            // without changing flags.
            if (target.challengedToCard.getSetsWon().size() < 3) {
              return;
            }
            target.challengedByCard.setWinner(false);
            target.challengedToCard.setWinner(true);
            FixturePair pair = target.selectedFixturePair;
            list = UiHelper.setBeachVolleyballPairWinner(target.challengedToCard, pair);
            byItem = target.new WinnerEntry();
            byItem.challengedBy = target.challengedByCard;
            toItem = target.new WinnerEntry();
          }
        }
        // Only a branch that picked a winner reaches here, so list, byItem and toItem are all set.
        toItem.challengedTo = target.challengedToCard;
        list.add(byItem);
        list.add(toItem);
        // The two entries are appended after whatever the helper returned, by entry before to
        // entry.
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
        // End-broadcast calls the activity's endBroadcast rather than setStreaming.
        target.endBroadcast(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept locally so the fields can be cleared after this.target is nulled.
    UpdateTT1D107BeachVolleyballScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._volleyballRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Removing listeners drops the anonymous handlers that hold the activity.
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
