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

/**
 * Binds the badminton views and decides the winner from the number of sets each side has won.
 */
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
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DUpdateTT1D107BadmintonScoreActivity activity = target;
        int totalSets = activity.totalSets;
        ArrayList list;
        DUpdateTT1D107BadmintonScoreActivity.WinnerItem first;
        DUpdateTT1D107BadmintonScoreActivity.WinnerItem second;
        // A best-of-three match needs two won sets, a best-of-five match three
        if (totalSets == 3) {
          if (activity.byScoreCard.getSetsWon() != null && activity.byScoreCard.getSetsWon().size() >= 2) {
            activity.byScoreCard.setWinner(true);
            activity.toScoreCard.setWinner(false);
            FixturePair pair = activity.fixturePair;
            // The list that holds the winner items comes from UiHelper.assignWinner, which also
            // receives the fixture pair.
            list = UiHelper.assignWinner(activity.byScoreCard, pair);
            first = activity.new WinnerItem();
            first.byCard = activity.byScoreCard;
            second = activity.new WinnerItem();
          } else {
            // If the to side has no sets list, both winner flags are cleared and no dialog is
            // shown.
            if (activity.toScoreCard.getSetsWon() == null) {
              activity.byScoreCard.setWinner(false);
              activity.toScoreCard.setWinner(false);
              return;
            }
            // Neither side has two sets yet, so the match is not over; the winner flags are left
            // as they were.
            if (activity.toScoreCard.getSetsWon().size() < 2) {
              return;
            }
            activity.byScoreCard.setWinner(false);
            activity.toScoreCard.setWinner(true);
            FixturePair pair = activity.fixturePair;
            list = UiHelper.assignWinner(activity.toScoreCard, pair);
            first = activity.new WinnerItem();
            first.byCard = activity.byScoreCard;
            second = activity.new WinnerItem();
          }
        } else {
          // Any set count other than three or five ends nothing.
          if (totalSets != 5) {
            return;
          }
          if (activity.byScoreCard.getSetsWon() != null && activity.byScoreCard.getSetsWon().size() >= 3) {
            activity.byScoreCard.setWinner(true);
            activity.toScoreCard.setWinner(false);
            FixturePair pair = activity.fixturePair;
            list = UiHelper.assignWinner(activity.byScoreCard, pair);
            first = activity.new WinnerItem();
            first.byCard = activity.byScoreCard;
            second = activity.new WinnerItem();
          } else {
            if (activity.toScoreCard.getSetsWon() == null) {
              activity.byScoreCard.setWinner(false);
              activity.toScoreCard.setWinner(false);
              return;
            }
            // Neither side has three sets yet, so the match is not over and the winner flags are
            // left unchanged.
            if (activity.toScoreCard.getSetsWon().size() < 3) {
              return;
            }
            activity.byScoreCard.setWinner(false);
            activity.toScoreCard.setWinner(true);
            FixturePair pair = activity.fixturePair;
            list = UiHelper.assignWinner(activity.toScoreCard, pair);
            first = activity.new WinnerItem();
            first.byCard = activity.byScoreCard;
            second = activity.new WinnerItem();
          }
        }
        // Whichever side won, the first item holds the by card and the second the to card.
        second.toCard = activity.toScoreCard;
        list.add(first);
        list.add(second);
        activity.showWinnerDialog(list);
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
        target.setBroadcastActive(false);
      }
    });
  }
}
