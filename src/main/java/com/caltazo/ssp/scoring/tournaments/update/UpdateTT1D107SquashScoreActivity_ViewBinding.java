/*
 * Binds the squash scoring layout to its activity and, on end event, decides the match winner from
 * the sets each score card has won. A best-of-3 match needs 2 sets and a best-of-5 needs 3; the by
 * card is tested before the to card, and any other set count ends the click. When a side
 * qualifies, both winner flags and the fixture pair's winner id are set, and two CardPair
 * wrappers, one per side, go to the activity's confirmation. Undo and start-broadcast forward to
 * the activity, end-broadcast turns streaming off, and unbind releases the bindings once.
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

/**
 * Implements ButterKnife's Unbinder so the owner can release these bindings.
 */
public class UpdateTT1D107SquashScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, and that null blocks a second unbind.
   */
  public UpdateTT1D107SquashScoreActivity target;

  public View viewEndEvent;

  public View viewUndoAction;

  public View viewStartBroadcast;

  public View viewEndBroadcast;

  public UpdateTT1D107SquashScoreActivity_ViewBinding(final UpdateTT1D107SquashScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field if the id is absent or of
    // another type.
    target._squashRecycleView = Utils.findRequiredViewAsType(source, R.id.squashRecycleView, "field '_squashRecycleView'", RecyclerView.class
    );
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method \'onEndEventClicked\'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class
    );
    viewEndEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // cardPairs is assigned only in the qualifying branches. Every other path returns first,
        // so the adds below always have a list.
        ArrayList<UpdateTT1D107SquashScoreActivity.CardPair> cardPairs;
        UpdateTT1D107SquashScoreActivity.CardPair byCard = null;
        UpdateTT1D107SquashScoreActivity.CardPair toCard = null;
        // Example: noOfSets 3 with a by-card setsWon of size 2 makes by the winner and sets the
        // fixture winner id to its id, even if the to card also lists 2.
        if (target.noOfSets == 3) {
          if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 2) {
            target.byScoreCard.setWinner(true);
            target.toScoreCard.setWinner(false);

            target.fixturePair21.setWinnerId(target.byScoreCard.getId());

            cardPairs = new ArrayList<>();
            byCard = target.new CardPair();
            byCard.byCard = target.byScoreCard;
            toCard = target.new CardPair();
            toCard.toCard = target.toScoreCard;
          } else if (target.toScoreCard.getSetsWon() != null && target.toScoreCard.getSetsWon().size() >= 2) {
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(true);

            target.fixturePair21.setWinnerId(target.toScoreCard.getId());

            cardPairs = new ArrayList<>();
            byCard = target.new CardPair();
            byCard.byCard = target.byScoreCard;
            toCard = target.new CardPair();
            toCard.toCard = target.toScoreCard;
          } else {
            // When neither side has enough sets, the flags are reset only if both setsWon lists
            // are null. Partial results keep whatever flags they had, and no confirmation is
            // shown.
            if (target.byScoreCard.getSetsWon() == null && target.toScoreCard.getSetsWon() == null) {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
            }
            return;
          }
        } else if (target.noOfSets == 5) {
          // Best of 5 uses the same order and outcome as best of 3, with 3 sets won required.
          if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 3) {
            target.byScoreCard.setWinner(true);
            target.toScoreCard.setWinner(false);

            target.fixturePair21.setWinnerId(target.byScoreCard.getId());

            cardPairs = new ArrayList<>();
            byCard = target.new CardPair();
            byCard.byCard = target.byScoreCard;
            toCard = target.new CardPair();
            toCard.toCard = target.toScoreCard;
          } else if (target.toScoreCard.getSetsWon() != null && target.toScoreCard.getSetsWon().size() >= 3) {
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(true);

            target.fixturePair21.setWinnerId(target.toScoreCard.getId());

            cardPairs = new ArrayList<>();
            byCard = target.new CardPair();
            byCard.byCard = target.byScoreCard;
            toCard = target.new CardPair();
            toCard.toCard = target.toScoreCard;
          } else {
            if (target.byScoreCard.getSetsWon() == null && target.toScoreCard.getSetsWon() == null) {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
            }
            return;
          }
        } else return;
        // byCard fills only its byCard slot and toCard only its toCard slot, so the list holds two
        // single-sided pairs in by-then-to order.
        cardPairs.add(byCard);
        cardPairs.add(toCard);
        target.showWinnerConfirmation(cardPairs);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method \'onUndoClicked\'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class
    );
    viewUndoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method \'startBroadcast\'");
    viewStartBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBroadcast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method \'endBroadcast\'");
    viewEndBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // End broadcast calls setStreaming(false) directly rather than forwarding to a method with
        // the view.
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is cleared first, so a second unbind throws instead of nulling fields again.
    UpdateTT1D107SquashScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._squashRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Listeners are detached through the kept views, which covers the broadcast views the activity
    // has no field for.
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
