/*
 * Connects a tennis scoring activity to its header, team names, point labels, add-point buttons,
 * undo button, sets list and broadcast buttons. The constructor looks up each required view in
 * source, stores it in the activity's fields and attaches debounced listeners that forward to the
 * activity. The end-event listener uses maxSets and each card's setsWon to pick a winner, builds a
 * list with UiHelper.setTennisPairWinner and fixturePair23, and shows it through showWinnerDialog.
 * unbind clears the activity's fields and detaches every listener, and it works only once.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

public class UpdateTT1D107TennisScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; unbind sets it to null, and a later unbind call then
   * throws.
   */
  public UpdateTT1D107TennisScoreActivity target;

  /**
   * These fields keep the views that have listeners, so unbind can remove the listeners.
   */
  public View teamLeftActionView;

  public View undoActionView;

  public View teamRightActionView;

  public View endEventView;

  public View endBroadcastView;

  public View startBroadcastView;

  @UiThread
  public UpdateTT1D107TennisScoreActivity_ViewBinding(
      final UpdateTT1D107TennisScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails if the layout lacks the id or holds a view of another
    // type.
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class);
    // The left and right add-point buttons both call onAddPointsClicked, which receives the
    // clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'onAddPointsClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddPointsClicked(clickedView);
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
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightPoints = Utils.findRequiredViewAsType(source, R.id.teamRightPoints, "field '_teamRightPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method 'onAddPointsClicked'");
    target._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    teamRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddPointsClicked(clickedView);
      }
    });
    target._tennisSetsRecycleView = Utils.findRequiredViewAsType(source, R.id.tennisSetsRecycleView, "field '_tennisSetsRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // A maxSets value other than 3 or 5 makes the handler return with no changes.
        int totalSets = target.maxSets;
        ArrayList list;
        UpdateTT1D107TennisScoreActivity.SetWinnerPair firstRow;
        UpdateTT1D107TennisScoreActivity.SetWinnerPair secondRow;
        // A best-of-three match needs two sets won, a best-of-five match needs three.
        if (totalSets == 3) {
          // The left branch is taken only when the left team has won enough sets. Otherwise the
          // right team's count is checked.
          if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 2) {
            if (target.byScoreCard.getSetsWon().size() < 2) {
              return;
            }
            // Example: a left size of 2 and a right size of 1 mark the left card winner. If both
            // lists held 2 sets, the left card would still be chosen, because it is tested first.
            target.byScoreCard.setWinner(true);
            target.toScoreCard.setWinner(false);
            FixturePair pair = target.fixturePair23;
            // The list returned by UiHelper has the two SetWinnerPair rows appended below, so it
            // must accept add.
            list = UiHelper.setTennisPairWinner(target.byScoreCard, pair);
            // SetWinnerPair is an inner class of the activity, so each row is built through
            // target. The first row holds only the left card, and the second row gets only the
            // right card after the branches.
            firstRow = target.new SetWinnerPair();
            firstRow.byCard = target.byScoreCard;
            secondRow = target.new SetWinnerPair();
          } else {
            // When the left team lacks the sets and the right setsWon list is null, both teams are
            // marked as non-winners and nothing is submitted.
            if (target.toScoreCard.getSetsWon() == null) {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
              return;
            }
            // Example: a left size of 1 and a right size of 1 return here, with both winner flags
            // unchanged.
            if (target.toScoreCard.getSetsWon().size() < 2) {
              return;
            }
            // Example: a null left list and a right size of 2, or a left size of 1 and a right
            // size of 2, make the right card the winner.
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(true);
            FixturePair pair = target.fixturePair23;
            list = UiHelper.setTennisPairWinner(target.toScoreCard, pair);
            firstRow = target.new SetWinnerPair();
            firstRow.byCard = target.byScoreCard;
            secondRow = target.new SetWinnerPair();
          }
        } else {
          if (totalSets != 5) {
            return;
          }
          // In a five-set match the left card needs three sets. For example, sizes 3 and 2 take
          // this branch.
          if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 3) {
            if (target.byScoreCard.getSetsWon().size() < 3) {
              return;
            }
            target.byScoreCard.setWinner(true);
            target.toScoreCard.setWinner(false);
            FixturePair pair = target.fixturePair23;
            list = UiHelper.setTennisPairWinner(target.byScoreCard, pair);
            firstRow = target.new SetWinnerPair();
            firstRow.byCard = target.byScoreCard;
            secondRow = target.new SetWinnerPair();
          } else {
            // With the left card short of three sets and a null right list, both winner flags are
            // cleared.
            if (target.toScoreCard.getSetsWon() == null) {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
              return;
            }
            // Example: a left size of 2 and a right size of 2 return here without a winner.
            if (target.toScoreCard.getSetsWon().size() < 3) {
              return;
            }
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(true);
            FixturePair pair = target.fixturePair23;
            list = UiHelper.setTennisPairWinner(target.toScoreCard, pair);
            firstRow = target.new SetWinnerPair();
            firstRow.byCard = target.byScoreCard;
            secondRow = target.new SetWinnerPair();
          }
        }
        // Every path reaching this line has set list, firstRow and secondRow in one of the four
        // winner branches.
        secondRow.toCard = target.toScoreCard;
        list.add(firstRow);
        list.add(secondRow);
        // The dialog gets the UiHelper entries followed by the left-card row and then the
        // right-card row.
        target.showWinnerDialog(list);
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
        // The end-broadcast button forwards the clicked view to endBroadcast.
        target.endBroadcast(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTT1D107TennisScoreActivity target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views it was given.
    target._headerLabel = null;
    target._teamNameLeft = null;
    target._teamLeftPoint = null;
    target._teamLeftAction = null;
    target._undoAction = null;
    target._teamNameRight = null;
    target._teamRightPoints = null;
    target._teamRightAction = null;
    target._tennisSetsRecycleView = null;
    target._endEvent = null;

    // Each listener is removed before its view field is nulled, so the views no longer hold
    // listeners that capture the activity.
    teamLeftActionView.setOnClickListener(null);
    teamLeftActionView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    teamRightActionView.setOnClickListener(null);
    teamRightActionView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
  }
}
