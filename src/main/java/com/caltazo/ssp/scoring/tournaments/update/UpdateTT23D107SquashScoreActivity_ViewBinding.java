/*
 * Binds the squash scoring layout to its activity and decides the winner when the end-event button
 * is tapped. That listener reads the activity's noOfSets and the setsWon lists of challengedByCard
 * and challengedToCard. It picks the card that has won the needed number of sets, sets both winner
 * flags and the winner id on matches9, and passes a two-entry ResultPair list to
 * showWinnerConfirmation. The other buttons forward to onUndoClicked, startBroadcast and
 * setStreaming(false), and unbind clears the bound fields and listeners once.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import java.util.ArrayList;

public class UpdateTT23D107SquashScoreActivity_ViewBinding implements Unbinder {
  public UpdateTT23D107SquashScoreActivity target;

  public View viewEndEvent;

  public View viewUndoAction;

  public View viewStartBroadcast;

  public View viewEndBroadcast;

  public UpdateTT23D107SquashScoreActivity_ViewBinding(
      final UpdateTT23D107SquashScoreActivity target, View source) {
    this.target = target;

    View view;
    target._squashRecycleView = Utils.findRequiredViewAsType(source, R.id.squashRecycleView, "field '_squashRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    viewEndEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only best of 3 (2 sets needed) and best of 5 (3 sets needed) are handled; any other
        // noOfSets makes the tap do nothing.
        int bestOf = target.noOfSets;
        ArrayList<UpdateTT23D107SquashScoreActivity.ResultPair> items;
        UpdateTT23D107SquashScoreActivity.ResultPair firstItem;
        UpdateTT23D107SquashScoreActivity.ResultPair secondItem;
        if (bestOf == 3) {
          // A non-null setsWon on the first team picks it as the candidate winner, unless it
          // falls short and the second team has sets.
          if (target.challengedByCard.getSetsWon() != null && (target.challengedByCard.getSetsWon().size() >= 2 || target.challengedToCard.getSetsWon() == null)) {
            // A first team with a non-null list but too few sets stops here without touching the
            // winner flags. For example, best of 3 with one set won and a null list for the second
            // team ends here.
            if (target.challengedByCard.getSetsWon().size() < 2) {
              return;
            }
            target.challengedByCard.setWinner(true);
            target.challengedToCard.setWinner(false);
            // The match winner id comes from the card's getId.
            target.matches9.setWinnerId(target.challengedByCard.getId());
            items = new ArrayList<>();
            firstItem = target.new ResultPair();
            firstItem.challengedBy = target.challengedByCard;
            secondItem = target.new ResultPair();
          } else {
            // With both setsWon lists null, neither side can have won, so both flags are cleared
            // before returning.
            if (target.challengedToCard.getSetsWon() == null) {
              target.challengedByCard.setWinner(false);
              target.challengedToCard.setWinner(false);
              return;
            }
            // Example for best of 3: first team 1 set, second team 2 sets fails the first test and
            // reaches here, where 2 sets make the second team the winner.
            if (target.challengedToCard.getSetsWon().size() < 2) {
              return;
            }
            target.challengedByCard.setWinner(false);
            target.challengedToCard.setWinner(true);
            target.matches9.setWinnerId(target.challengedToCard.getId());
            items = new ArrayList<>();
            firstItem = target.new ResultPair();
            firstItem.challengedBy = target.challengedByCard;
            secondItem = target.new ResultPair();
          }
        } else {
          if (bestOf != 5) {
            return;
          }
          // Same selection with a threshold of 3. First team 3 against 2 makes it the winner,
          // while 2 against 3 goes to the else branch.
          if (target.challengedByCard.getSetsWon() != null && (target.challengedByCard.getSetsWon().size() >= 3 || target.challengedToCard.getSetsWon() == null)) {
            if (target.challengedByCard.getSetsWon().size() < 3) {
              return;
            }
            target.challengedByCard.setWinner(true);
            target.challengedToCard.setWinner(false);
            target.matches9.setWinnerId(target.challengedByCard.getId());
            items = new ArrayList<>();
            firstItem = target.new ResultPair();
            firstItem.challengedBy = target.challengedByCard;
            secondItem = target.new ResultPair();
          } else {
            if (target.challengedToCard.getSetsWon() == null) {
              target.challengedByCard.setWinner(false);
              target.challengedToCard.setWinner(false);
              return;
            }
            if (target.challengedToCard.getSetsWon().size() < 3) {
              return;
            }
            target.challengedByCard.setWinner(false);
            target.challengedToCard.setWinner(true);
            target.matches9.setWinnerId(target.challengedToCard.getId());
            items = new ArrayList<>();
            firstItem = target.new ResultPair();
            firstItem.challengedBy = target.challengedByCard;
            secondItem = target.new ResultPair();
          }
        }
        // Each ResultPair carries one card: the first holds challengedBy and the second holds
        // challengedTo, added to the list in that order.
        secondItem.challengedTo = target.challengedToCard;
        items.add(firstItem);
        items.add(secondItem);
        target.showWinnerConfirmation(items);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    viewUndoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUndoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    viewStartBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    viewEndBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The end-broadcast button only calls setStreaming(false) on the activity.
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateTT23D107SquashScoreActivity target = this.target;
    // Clearing this.target first makes a second unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._squashRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Removing each listener drops the captured target from the views, so they no longer keep the
    // activity reachable.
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
