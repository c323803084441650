/*
 * Binds the archery scoring screen's list and buttons to the activity. Once currentSet is at least
 * 5, the end button sums each card's points and marks the higher total as winner. It then records
 * the winner's id on the challenge and passes two pairs to showWinnerConfirmation; equal totals
 * open a tie-breaker dialog instead. Undo and broadcast clicks go to the activity, and unbind()
 * clears fields and listeners once.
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
import java.util.List;

public class UpdateD107ArcheryScoringActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null.
   */
  public UpdateD107ArcheryScoringActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateD107ArcheryScoringActivity_ViewBinding(final UpdateD107ArcheryScoringActivity target,
      View source) {
    this.target = target;

    View view;
    target._archeryRecycleView = Utils.findRequiredViewAsType(source, R.id.archeryRecycleView, "field '_archeryRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The match can only be closed once five rounds are played
        if (target.currentSet >= 5) {
          // A null points list counts as zero. Example: challenger points 9, 8 and 10 give 27,
          // challenged points 10, 10 and 6 give 26, so the challenger wins.
          List<Integer> byPoints = target.challengerCard.getPoints();
          int byTotal = 0;
          if (byPoints != null) {
            for (Integer point : byPoints) {
              byTotal += point.intValue();
            }
          }
          List<Integer> toPoints = target.challengedCard.getPoints();
          int toTotal = 0;
          if (toPoints != null) {
            for (Integer point : toPoints) {
              toTotal += point.intValue();
            }
          }
          // Each pair carries one card: the first only challengerCard, the second only
          // challengedCard, in that order.
          ArrayList<UpdateD107ArcheryScoringActivity.ScoreCardPair> list;
          UpdateD107ArcheryScoringActivity.ScoreCardPair byItem;
          UpdateD107ArcheryScoringActivity.ScoreCardPair toItem;
          if (byTotal > toTotal) {
            target.challengerCard.setWinner(true);
            target.challengedCard.setWinner(false);
            target.challenge.setChallengeWinnerId(target.challengerCard.getId());
            list = new ArrayList<>();
            byItem = target.new ScoreCardPair();
            byItem.challengerCard = target.challengerCard;
            toItem = target.new ScoreCardPair();
          } else {
            // Equal totals: no winner
            if (byTotal >= toTotal) {
              // On a tie neither winner flag nor the challenge winner id is touched, and the
              // tie-breaker dialog takes over.
              target.showTieBreakerDialog();
              return;
            }
            target.challengerCard.setWinner(false);
            target.challengedCard.setWinner(true);
            target.challenge.setChallengeWinnerId(target.challengedCard.getId());
            list = new ArrayList<>();
            byItem = target.new ScoreCardPair();
            byItem.challengerCard = target.challengerCard;
            toItem = target.new ScoreCardPair();
          }
          // Both outcomes meet here, so the second pair always carries the challenged card.
          toItem.challengedCard = target.challengedCard;
          list.add(byItem);
          list.add(toItem);
          target.showWinnerConfirmation(list);
        }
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
        // Ending the broadcast sets the activity's streaming flag to false; the clicked view is
        // not passed on.
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateD107ArcheryScoringActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._archeryRecycleView = null;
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
