/*
 * Binds the archery scoring screen's recycler view and buttons to the activity and wires debounced
 * click listeners. End event is decided here: once enough sets have been played it sums each
 * card's points, marks the higher total as winner, records it on the fixture and passes both cards
 * to the winner dialog. Undo and start broadcast clicks are forwarded to the activity, and end
 * broadcast calls startOrStopBroadcast with false.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import java.util.ArrayList;
import java.util.List;

public class DUpdateTT1D107ArcheryScoringActivity_ViewBinding implements Unbinder {
  public DUpdateTT1D107ArcheryScoringActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Each required lookup throws if its id is absent from source, and the quoted text names the
   * missing field or method in the error.
   */
  public DUpdateTT1D107ArcheryScoringActivity_ViewBinding(
      DUpdateTT1D107ArcheryScoringActivity target, View source) {
    this.target = target;

    View view;
    target._archeryRecycleView = Utils.findRequiredViewAsType(source, R.id.archeryRecycleView, "field '_archeryRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click does nothing until currentSet reaches 5.
        if (target.currentSet >= 5) {
          List<Integer> byPoints = target.firstCard.getPoints();
          int byTotal = 0;
          // A null points list counts as a total of 0.
          if (byPoints != null) {
            for (Integer point : byPoints) {
              byTotal += point.intValue();
            }
          }
          List<Integer> toPoints = target.secondCard.getPoints();
          int toTotal = 0;
          if (toPoints != null) {
            for (Integer point : toPoints) {
              toTotal += point.intValue();
            }
          }
          ArrayList<DUpdateTT1D107ArcheryScoringActivity.ScoreCardPair> list;
          DUpdateTT1D107ArcheryScoringActivity.ScoreCardPair first;
          DUpdateTT1D107ArcheryScoringActivity.ScoreCardPair second;
          // For example, 28 against 27 marks the first card winner and stores firstCard.getId() as
          // the fixture's winner id.
          if (byTotal > toTotal) {
            target.firstCard.setWinner(true);
            target.secondCard.setWinner(false);
            target.fixturePair.setWinnerId(target.firstCard.getId());
            list = new ArrayList<>();
            first = target.new ScoreCardPair();
            first.firstCard = target.firstCard;
            second = target.new ScoreCardPair();
          } else {
            // Only a tie reaches this branch, e.g. 27 against 27, and resolveTie handles it with
            // no flags or winner id set.
            if (byTotal >= toTotal) {
              target.resolveTie();
              return;
            }
            target.firstCard.setWinner(false);
            target.secondCard.setWinner(true);
            target.fixturePair.setWinnerId(target.secondCard.getId());
            list = new ArrayList<>();
            first = target.new ScoreCardPair();
            first.firstCard = target.firstCard;
            second = target.new ScoreCardPair();
          }
          // Each pair carries one card: the first pair only firstCard, the second only secondCard,
          // whichever side won.
          second.secondCard = target.secondCard;
          list.add(first);
          list.add(second);
          target.showWinnerDialog(list);
        }
      }
    });
    undoActionView = Utils.findRequiredView(source, R.id.undoAction, "method 'onUndoClicked'");
    undoActionView.setOnClickListener(new DebouncingOnClickListener() {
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
        // The end broadcast view does not call a method of its own name; it passes false to
        // startOrStopBroadcast.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the target field is cleared. The listeners stay attached and still hold the activity
    // passed to the constructor.
    target = null;
  }
}
