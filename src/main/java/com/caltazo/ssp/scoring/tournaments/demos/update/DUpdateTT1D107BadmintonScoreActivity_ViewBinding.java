/*
 * Binds the badminton scoring screen's recycler view and buttons to the activity and wires
 * debounced click listeners, deciding the match winner here on end event. The count of sets each
 * card has won is compared with a threshold set by numberOfSets. The winner is recorded through
 * UiHelper on fixturePair4, and the returned list, with both cards appended, goes to
 * showWinnerConfirmation. Undo and start broadcast clicks are forwarded to the activity. unbind
 * detaches everything the constructor attached and throws if called twice.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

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

public class DUpdateTT1D107BadmintonScoreActivity_ViewBinding implements Unbinder {
  public DUpdateTT1D107BadmintonScoreActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT1D107BadmintonScoreActivity_ViewBinding(
      DUpdateTT1D107BadmintonScoreActivity target, View source) {
    this.target = target;

    View view;
    target._badmintonRecycleView = Utils.findRequiredViewAsType(source, R.id.badmintonRecycleView, "field '_badmintonRecycleView'", RecyclerView.class);
    // Each required lookup throws when its id is missing from source, and the quoted text names
    // the field or method in the error.
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        int totalSets = target.numberOfSets;
        ArrayList list;
        DUpdateTT1D107BadmintonScoreActivity.ScoreCardPair first;
        DUpdateTT1D107BadmintonScoreActivity.ScoreCardPair second;
        // A best-of-three match needs two won sets, a best-of-five match three
        if (totalSets == 3) {
          // The first card is checked first, so if it has enough sets it wins without the second
          // card's count being read.
          if (target.firstScoreCard.getSetsWon() != null && target.firstScoreCard.getSetsWon().size() >= 2) {
            target.firstScoreCard.setWinner(true);
            target.secondScoreCard.setWinner(false);
            FixturePair pair = target.fixturePair4;
            // The list returned by setBadmintonPairWinner is reused, and the two card pairs are
            // appended to it below.
            list = UiHelper.setBadmintonPairWinner(target.firstScoreCard, pair);
            first = target.new ScoreCardPair();
            first.firstCard = target.firstScoreCard;
            second = target.new ScoreCardPair();
          } else {
            // When the first card falls short and the second has no sets list, both winner flags
            // are cleared and the click ends.
            if (target.secondScoreCard.getSetsWon() == null) {
              target.firstScoreCard.setWinner(false);
              target.secondScoreCard.setWinner(false);
              return;
            }
            // A second card with a list but too few sets ends the click without changing any flag,
            // as in best of three with one set each.
            if (target.secondScoreCard.getSetsWon().size() < 2) {
              return;
            }
            target.firstScoreCard.setWinner(false);
            target.secondScoreCard.setWinner(true);
            FixturePair pair = target.fixturePair4;
            list = UiHelper.setBadmintonPairWinner(target.secondScoreCard, pair);
            first = target.new ScoreCardPair();
            first.firstCard = target.firstScoreCard;
            second = target.new ScoreCardPair();
          }
        } else {
          // Any set count other than 3 or 5 makes the click do nothing.
          if (totalSets != 5) {
            return;
          }
          if (target.firstScoreCard.getSetsWon() != null && target.firstScoreCard.getSetsWon().size() >= 3) {
            target.firstScoreCard.setWinner(true);
            target.secondScoreCard.setWinner(false);
            FixturePair pair = target.fixturePair4;
            list = UiHelper.setBadmintonPairWinner(target.firstScoreCard, pair);
            first = target.new ScoreCardPair();
            first.firstCard = target.firstScoreCard;
            second = target.new ScoreCardPair();
          } else {
            if (target.secondScoreCard.getSetsWon() == null) {
              target.firstScoreCard.setWinner(false);
              target.secondScoreCard.setWinner(false);
              return;
            }
            // For best of five, a first card with 2 sets won and a second with 3 pass this check,
            // so the second card is marked winner.
            if (target.secondScoreCard.getSetsWon().size() < 3) {
              return;
            }
            target.firstScoreCard.setWinner(false);
            target.secondScoreCard.setWinner(true);
            FixturePair pair = target.fixturePair4;
            list = UiHelper.setBadmintonPairWinner(target.secondScoreCard, pair);
            first = target.new ScoreCardPair();
            first.firstCard = target.firstScoreCard;
            second = target.new ScoreCardPair();
          }
        }
        // Whichever side won, the first pair holds only the first card and the second pair only
        // the second.
        second.secondCard = target.secondScoreCard;
        list.add(first);
        list.add(second);
        target.showWinnerConfirmation(list);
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
    startBroadcastView = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView.setOnClickListener(new DebouncingOnClickListener() {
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
        // End broadcast passes false to startOrStopBroadcast rather than calling a method of its
        // own name.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared so its view fields can still be
    // nulled below; a second call finds the field null and throws.
    DUpdateTT1D107BadmintonScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._badmintonRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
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
