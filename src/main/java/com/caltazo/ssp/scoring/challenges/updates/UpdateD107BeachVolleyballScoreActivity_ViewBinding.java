/*
 * Binds the beach volleyball scoring screen to UpdateD107BeachVolleyballScoreActivity. It stores
 * the recycler view and the end-event and undo buttons on the activity and attaches debounced
 * click listeners. The end-event listener decides the winner itself, from each score card's sets
 * won and the activity's noOfSets, and then hands a two-item list to showWinnerDialog. Undo and
 * broadcast clicks are forwarded to the activity. unbind may be called once and clears the stored
 * fields and every listener.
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

public class UpdateD107BeachVolleyballScoreActivity_ViewBinding implements Unbinder {
  public UpdateD107BeachVolleyballScoreActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateD107BeachVolleyballScoreActivity_ViewBinding(
      final UpdateD107BeachVolleyballScoreActivity target, View source) {
    this.target = target;

    View view;
    target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A best of 3 needs 2 sets won, a best of 5 needs 3
        int setsToWin;
        // Any set count other than 3 or 5 makes the button do nothing.
        if (target.noOfSets == 3) {
          setsToWin = 2;
        } else if (target.noOfSets == 5) {
          setsToWin = 3;
        } else {
          return;
        }
        // The by card is checked first, so it wins if both cards have reached setsToWin. For
        // example, in a best of 3 with sets won of 2 for by and 1 for to, the by team's id becomes
        // the challenge winner.
        if (target.byScoreCard.getSetsWon() != null
            && target.byScoreCard.getSetsWon().size() >= setsToWin) {
          target.byScoreCard.setWinner(true);
          target.toScoreCard.setWinner(false);
          target.challenge23.setChallengeWinnerId(target.byScoreCard.getTeamId());
        } else if (target.toScoreCard.getSetsWon() != null
            && target.toScoreCard.getSetsWon().size() >= setsToWin) {
          target.byScoreCard.setWinner(false);
          target.toScoreCard.setWinner(true);
          target.challenge23.setChallengeWinnerId(target.toScoreCard.getTeamId());
        } else {
          // When there is no winner yet, the winner flags are reset only if neither card has a
          // sets list; otherwise they are left as they were. In both cases no dialog appears.
          if (target.byScoreCard.getSetsWon() == null && target.toScoreCard.getSetsWon() == null) {
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(false);
          }
          return;
        }
        // Each pair carries one card: the first has only byCard and the second only toCard, so the
        // list holds the by team and then the to team.
        ArrayList<UpdateD107BeachVolleyballScoreActivity.ScoreCardPair> items = new ArrayList<>();
        UpdateD107BeachVolleyballScoreActivity.ScoreCardPair firstItem = target.new ScoreCardPair();
        firstItem.byCard = target.byScoreCard;
        UpdateD107BeachVolleyballScoreActivity.ScoreCardPair secondItem = target.new ScoreCardPair();
        secondItem.toCard = target.toScoreCard;
        items.add(firstItem);
        items.add(secondItem);
        target.showWinnerDialog(items);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Undo is handled entirely by the activity.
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
        target.endBroadcast(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateD107BeachVolleyballScoreActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._volleyballRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Detaching the listeners frees the views from their references to the activity.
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
