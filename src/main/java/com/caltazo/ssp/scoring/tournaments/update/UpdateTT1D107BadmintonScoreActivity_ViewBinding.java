/*
 * Wires the badminton scoring screen's views and clicks to an activity instance and detaches them
 * again in unbind. The constructor looks up a recycler view and four clickable views, keeping each
 * clickable view in a field so unbind can remove its listener later. Undo and start-broadcast
 * clicks forward to the activity, end-broadcast turns streaming off, and the end-event click picks
 * a winner from the two cards' won-sets lists and passes both cards to showWinnerConfirmation.
 * unbind may run once; a second call throws IllegalStateException because target is already null.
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

public class UpdateTT1D107BadmintonScoreActivity_ViewBinding implements Unbinder {
  /**
   * Set here and nulled by unbind; a null value is how a repeated unbind is detected.
   */
  public UpdateTT1D107BadmintonScoreActivity target;

  /**
   * The four clickable views are held only so unbind can clear their listeners.
   */
  public View endEventView;

  public View startBroadcastView;

  public View undoActionView;

  public View endBroadcastView;

  public UpdateTT1D107BadmintonScoreActivity_ViewBinding(final UpdateTT1D107BadmintonScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // The Utils lookups throw when the id is missing or the view has the wrong type, quoting the
    // description string in the message.
    target._badmintonRecycleView = Utils.findRequiredViewAsType(source, R.id.badmintonRecycleView, "field '_badmintonRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only 3 and 5 are handled; any other set count makes the click return without changing
        // anything.
        int sets = target.noOfSets;
        ArrayList list;
        UpdateTT1D107BadmintonScoreActivity.CardPair byItem;
        UpdateTT1D107BadmintonScoreActivity.CardPair toItem;
        // Best of three needs two won sets, best of five needs three.
        if (sets == 3) {
          // The challenging side wins with two won sets; otherwise the other side is looked at.
          if (target.challengedByCard.getSetsWon() != null && target.challengedByCard.getSetsWon().size() >= 2) {
            if (target.challengedByCard.getSetsWon().size() < 2) {
              return;
            }
            target.challengedByCard.setWinner(true);
            target.challengedToCard.setWinner(false);
            // The helper gets the winning card and fixturePair16, and the list it returns is
            // extended and shown below. Example: with 3 sets and a challenging card holding 2 won
            // sets, that card is marked winner and the other loser.
            FixturePair pair = target.fixturePair16;
            list = UiHelper.setBadmintonPairWinner(target.challengedByCard, pair);
            // The by entry carries only firstCard and the to entry only secondCard, which is set
            // after the branches.
            byItem = target.new CardPair();
            byItem.firstCard = target.challengedByCard;
            toItem = target.new CardPair();
          } else {
            if (target.challengedToCard.getSetsWon() == null) {
              // The other side has no won-sets list, so both winner flags are cleared before leaving.
              target.challengedByCard.setWinner(false);
              target.challengedToCard.setWinner(false);
              return;
            }
            // Example: 1 won set each returns here and leaves both winner flags as they were,
            // unlike the null case above.
            if (target.challengedToCard.getSetsWon().size() < 2) {
              return;
            }
            target.challengedByCard.setWinner(false);
            target.challengedToCard.setWinner(true);
            FixturePair pair = target.fixturePair16;
            list = UiHelper.setBadmintonPairWinner(target.challengedToCard, pair);
            byItem = target.new CardPair();
            byItem.firstCard = target.challengedByCard;
            toItem = target.new CardPair();
          }
        } else {
          if (sets != 5) {
            return;
          }
          if (target.challengedByCard.getSetsWon() != null && target.challengedByCard.getSetsWon().size() >= 3) {
            if (target.challengedByCard.getSetsWon().size() < 3) {
              return;
            }
            target.challengedByCard.setWinner(true);
            target.challengedToCard.setWinner(false);
            FixturePair pair = target.fixturePair16;
            list = UiHelper.setBadmintonPairWinner(target.challengedByCard, pair);
            byItem = target.new CardPair();
            byItem.firstCard = target.challengedByCard;
            toItem = target.new CardPair();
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
            FixturePair pair = target.fixturePair16;
            list = UiHelper.setBadmintonPairWinner(target.challengedToCard, pair);
            byItem = target.new CardPair();
            byItem.firstCard = target.challengedByCard;
            toItem = target.new CardPair();
          }
        }
        // Each winning branch reaches here with list, byItem and toItem assigned; early returns
        // never reach it.
        toItem.secondCard = target.challengedToCard;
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
        // End-broadcast calls setStreaming(false) directly rather than a click method.
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    UpdateTT1D107BadmintonScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._badmintonRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Removing the listeners drops the anonymous handlers that reference the activity.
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
