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
 * Binds the badminton scoring views and checks whether the sets won are enough to end the match.
 */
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
        // Only 3 and 5 sets are handled. Any other count makes End Event do nothing.
        int setCount = target.totalSets;
        ArrayList<UpdateD107BadmintonScoreActivity.WinnerItem> list;
        UpdateD107BadmintonScoreActivity.WinnerItem byItem;
        UpdateD107BadmintonScoreActivity.WinnerItem toItem;
        // Best of three: two sets are needed to win
        if (setCount == 3) {
          // Only byScore's list is checked when it is non-null. If it has fewer than two sets, the
          // tap ends there, even when toScore already has two.
          if (target.byScore.getSetsWon() != null) {
            // Example: with 3 sets, by needs a setsWon list of size 2 or more. A size of 1 returns
            // without changing anything.
            if (target.byScore.getSetsWon().size() < 2) {
              return;
            }
            target.byScore.setWinner(true);
            target.toScore.setWinner(false);
            target.challenge.setChallengeWinnerId(target.byScore.getId());
            list = new ArrayList<>();
            byItem = target.new WinnerItem();
            byItem.challengedBy = target.byScore;
            toItem = target.new WinnerItem();
          } else {
            // When neither side has a setsWon list, both winner flags are cleared and no dialog is
            // shown.
            if (target.toScore.getSetsWon() == null) {
              target.byScore.setWinner(false);
              target.toScore.setWinner(false);
              return;
            }
            if (target.toScore.getSetsWon().size() < 2) {
              return;
            }
            target.byScore.setWinner(false);
            target.toScore.setWinner(true);
            target.challenge.setChallengeWinnerId(target.toScore.getId());
            list = new ArrayList<>();
            byItem = target.new WinnerItem();
            byItem.challengedBy = target.byScore;
            toItem = target.new WinnerItem();
          }
        } else {
          // Best of five: three sets are needed to win
          if (setCount != 5) {
            return;
          }
          // The same rule as for three sets, with a threshold of three: a non-null byScore list
          // decides alone, and toScore is checked only when that list is null.
          if (target.byScore.getSetsWon() != null) {
            if (target.byScore.getSetsWon().size() < 3) {
              return;
            }
            target.byScore.setWinner(true);
            target.toScore.setWinner(false);
            target.challenge.setChallengeWinnerId(target.byScore.getId());
            list = new ArrayList<>();
            byItem = target.new WinnerItem();
            byItem.challengedBy = target.byScore;
            toItem = target.new WinnerItem();
          } else {
            if (target.toScore.getSetsWon() == null) {
              target.byScore.setWinner(false);
              target.toScore.setWinner(false);
              return;
            }
            if (target.toScore.getSetsWon().size() < 3) {
              return;
            }
            target.byScore.setWinner(false);
            target.toScore.setWinner(true);
            target.challenge.setChallengeWinnerId(target.toScore.getId());
            list = new ArrayList<>();
            byItem = target.new WinnerItem();
            byItem.challengedBy = target.byScore;
            toItem = target.new WinnerItem();
          }
        }
        // The by side is always first in the list and the to side second, whichever won.
        toItem.challengedTo = target.toScore;
        list.add(byItem);
        list.add(toItem);
        target.showWinnerDialog(list);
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
        target.setBroadcasting(false);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateD107BadmintonScoreActivity target = this.target;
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
