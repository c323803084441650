/*
 * Connects a volleyball scoring activity to its sets list, end-event button, undo button and
 * broadcast buttons. It finds each required view in source, stores it in the activity and attaches
 * debounced listeners. The end-event listener uses noOfSets and the setsWon lists of byCard and
 * toCard to mark one winner. It then builds a list with UiHelper.setVolleyballPairWinner and
 * fixturePair24, appends two CardPair rows and calls showWinnerDialog. unbind clears the
 * activity's fields and the listeners, and only the first call succeeds.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;

import app.ui.util.UiHelper;

import java.util.ArrayList;

public class UpdateTT1D107VolleyballScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and a later unbind call then throws.
   */
  public UpdateTT1D107VolleyballScoreActivity target;

  /**
   * The views with listeners are kept so unbind can detach each listener.
   */
  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  @UiThread
  public UpdateTT1D107VolleyballScoreActivity_ViewBinding(
      final UpdateTT1D107VolleyballScoreActivity target, View source) {
    this.target = target;

    View view;
    // This lookup fails if source lacks the id or the view is not a RecyclerView.
    target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Any set count other than 3 or 5 leaves the handler without changes.
        int totalSets = target.noOfSets;
        ArrayList list;
        UpdateTT1D107VolleyballScoreActivity.CardPair firstRow;
        UpdateTT1D107VolleyballScoreActivity.CardPair secondRow;
        // A best-of-three match needs two sets won, a best-of-five match needs three.
        if (totalSets == 3) {
          // The left team's setsWon decides the branch unless it falls short and the right team
          // has sets. Too few sets returns early with the winner flags unchanged.
          if (target.byCard.getSetsWon() != null && (target.byCard.getSetsWon().size() >= 2 || target.toCard.getSetsWon() == null)) {
            // Example: a left size of 1 with a null right list enters this branch and returns
            // here, leaving both flags unchanged. Sizes 2 and 2 pass and make the left card the
            // winner.
            if (target.byCard.getSetsWon().size() < 2) {
              return;
            }
            target.byCard.setWinner(true);
            target.toCard.setWinner(false);
            FixturePair pair = target.fixturePair24;
            // The returned list gets the two CardPair rows appended below, so it must accept add.
            list = UiHelper.setVolleyballPairWinner(target.byCard, pair);
            // CardPair is an inner class, so each row is built through the activity. The first row
            // carries only byCard, and the second row only toCard.
            firstRow = target.new CardPair();
            firstRow.byCard = target.byCard;
            secondRow = target.new CardPair();
          } else {
            // Reached when the left list is null, or when the left card is short and the right
            // list exists. Both lists null clears both flags.
            if (target.toCard.getSetsWon() == null) {
              target.byCard.setWinner(false);
              target.toCard.setWinner(false);
              return;
            }
            // Example: a left size of 1 and a right size of 1 return here without a winner.
            if (target.toCard.getSetsWon().size() < 2) {
              return;
            }
            // Example: a left size of 1 and a right size of 2, or a null left list and a right
            // size of 2, make the right card the winner.
            target.byCard.setWinner(false);
            target.toCard.setWinner(true);
            FixturePair pair = target.fixturePair24;
            list = UiHelper.setVolleyballPairWinner(target.toCard, pair);
            firstRow = target.new CardPair();
            firstRow.byCard = target.byCard;
            secondRow = target.new CardPair();
          }
        } else {
          if (totalSets != 5) {
            return;
          }
          // Five-set rule with a threshold of three. For example, sizes 3 and 1 mark the left card
          // winner.
          if (target.byCard.getSetsWon() != null && (target.byCard.getSetsWon().size() >= 3 || target.toCard.getSetsWon() == null)) {
            if (target.byCard.getSetsWon().size() < 3) {
              return;
            }
            target.byCard.setWinner(true);
            target.toCard.setWinner(false);
            FixturePair pair = target.fixturePair24;
            list = UiHelper.setVolleyballPairWinner(target.byCard, pair);
            firstRow = target.new CardPair();
            firstRow.byCard = target.byCard;
            secondRow = target.new CardPair();
          } else {
            if (target.toCard.getSetsWon() == null) {
              target.byCard.setWinner(false);
              target.toCard.setWinner(false);
              return;
            }
            // Example: a left size of 2 and a right size of 2 stop here.
            if (target.toCard.getSetsWon().size() < 3) {
              return;
            }
            target.byCard.setWinner(false);
            target.toCard.setWinner(true);
            FixturePair pair = target.fixturePair24;
            list = UiHelper.setVolleyballPairWinner(target.toCard, pair);
            firstRow = target.new CardPair();
            firstRow.byCard = target.byCard;
            secondRow = target.new CardPair();
          }
        }
        // Each path reaching here has assigned list, firstRow and secondRow.
        secondRow.toCard = target.toCard;
        list.add(firstRow);
        list.add(secondRow);
        // The dialog shows the UiHelper entries, then the byCard row and the toCard row.
        target.showWinnerDialog(list);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUndoClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startBroadcast(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The end-broadcast button calls setStreaming(false) and does not forward the clicked
        // view.
        target.setStreaming(false);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTT1D107VolleyballScoreActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._volleyballRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Listeners are detached before the view fields are nulled, so no view keeps a listener that
    // refers to the activity.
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
