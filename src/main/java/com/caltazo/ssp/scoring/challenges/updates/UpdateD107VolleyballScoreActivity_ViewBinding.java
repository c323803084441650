/*
 * Binds the volleyball scoring screen's recycler view and two buttons to the activity and attaches
 * click handlers to four views. The end-event handler compares the number of sets each team card
 * has won against the number needed for the configured match length. It flags the winning card,
 * stores that team's id on challenge32 and hands both cards to a confirmation dialog. unbind may
 * run only once; it clears the view fields and click handlers.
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

public class UpdateD107VolleyballScoreActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind, which sets it to null and so rejects a repeated unbind.
   */
  public UpdateD107VolleyballScoreActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateD107VolleyballScoreActivity_ViewBinding(
      final UpdateD107VolleyballScoreActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw with the description string in the message when the id is missing; castView
    // throws on a type mismatch.
    target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    // The debouncing listener drops rapid repeat clicks, so the winner dialog is not opened twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A best-of-3 match needs 2 sets won, a best-of-5 match needs 3
        int setsToWin;
        if (target.noOfSets == 3) {
          setsToWin = 2;
        } else if (target.noOfSets == 5) {
          setsToWin = 3;
        } else {
          return;
        }
        // The first team is checked first. The second team is checked when the first has not won
        // enough sets.
        if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= setsToWin) {
          target.byScoreCard.setWinner(true);
          target.toScoreCard.setWinner(false);
          target.challenge32.setChallengeWinnerId(target.byScoreCard.getTeamId());
        } else {
          // The second team has no set list either, so both are marked as not winning and nothing
          // is submitted.
          if (target.toScoreCard.getSetsWon() == null) {
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(false);
            return;
          }
          // The second list exists but is below the threshold, so no team has won. The method
          // returns without changing either winner flag.
          if (target.toScoreCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.byScoreCard.setWinner(false);
          target.toScoreCard.setWinner(true);
          target.challenge32.setChallengeWinnerId(target.toScoreCard.getTeamId());
        }
        // The first entry holds only the first team's card and the second only the second team's,
        // in that order.
        ArrayList<UpdateD107VolleyballScoreActivity.TeamCardPair> list = new ArrayList<>();
        UpdateD107VolleyballScoreActivity.TeamCardPair firstEntry = target.new TeamCardPair();
        firstEntry.byCard = target.byScoreCard;
        UpdateD107VolleyballScoreActivity.TeamCardPair secondEntry = target.new TeamCardPair();
        secondEntry.toCard = target.toScoreCard;
        list.add(firstEntry);
        list.add(secondEntry);
        target.showWinnerConfirmationDialog(list);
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
        // Ending the broadcast here only switches the activity's streaming flag off; the clicked
        // view is not used.
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateD107VolleyballScoreActivity target = this.target;
    // Since target is nulled first, any later call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._volleyballRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Detaching the handlers removes the views' references to listeners that capture the activity.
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
