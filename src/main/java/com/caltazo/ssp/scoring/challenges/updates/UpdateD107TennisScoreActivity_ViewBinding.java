/*
 * Binds the tennis scoring screen's views to the activity. The constructor fills ten view fields:
 * header and team labels, point labels, two add-point image views, the undo and end-event buttons
 * and the sets recycler view. It also attaches click handlers to six views. Both add-point views
 * call the same activity method, and undo and the two broadcast buttons forward the clicked view.
 * The end-event handler decides the winner from the set count and both score cards, records the
 * winner's id on the challenge and passes both cards to a confirmation dialog. unbind may run only
 * once and reverses every binding.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import java.util.ArrayList;

public class UpdateD107TennisScoreActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity until unbind sets it to null, which is how a repeated unbind is detected.
   */
  public UpdateD107TennisScoreActivity target;

  /**
   * These six view fields exist only so unbind can detach each view's click handler.
   */
  public View teamLeftActionView;

  public View teamRightActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public View undoActionView;

  public View endEventView;

  public UpdateD107TennisScoreActivity_ViewBinding(final UpdateD107TennisScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is missing from the
    // layout; castView throws if the view is not of the requested type.
    target._headerLabel = Utils.findRequiredViewAsType(source, R.id.headerLabel, "field '_headerLabel'", TextView.class);
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftPoint = Utils.findRequiredViewAsType(source, R.id.teamLeftPoint, "field '_teamLeftPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'onAddPointsClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    // Debouncing drops rapid repeat clicks, so one quick double tap adds a point once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPointsClicked(p0);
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
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightPoints = Utils.findRequiredViewAsType(source, R.id.teamRightPoints, "field '_teamRightPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method 'onAddPointsClicked'");
    target._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    teamRightActionView = view;
    // This handler is the same as the left action's; the clicked view passed as p0 is the only
    // thing that differs between the two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPointsClicked(p0);
      }
    });
    target._tennisSetsRecycleView = Utils.findRequiredViewAsType(source, R.id.tennisSetsRecycleView, "field '_tennisSetsRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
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
        // The first player is checked first. The second player is considered when the first has
        // not won enough sets.
        if (target.leftScoreCard.getSetsWon() != null && target.leftScoreCard.getSetsWon().size() >= setsToWin) {
          target.leftScoreCard.setWinner(true);
          target.rightScoreCard.setWinner(false);
          target.challenge.setChallengeWinnerId(target.leftScoreCard.getId());
        } else {
          // The second player has no set list either, so both winner flags are reset to false and
          // no scores are submitted.
          if (target.rightScoreCard.getSetsWon() == null) {
            target.leftScoreCard.setWinner(false);
            target.rightScoreCard.setWinner(false);
            return;
          }
          // The right list exists but has fewer sets than needed, so there is no winner yet. The
          // method returns and leaves both winner flags as they were before this click.
          if (target.rightScoreCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.leftScoreCard.setWinner(false);
          target.rightScoreCard.setWinner(true);
          target.challenge.setChallengeWinnerId(target.rightScoreCard.getId());
        }
        // The dialog receives two entries in fixed order: the first carries only the left card and
        // the second only the right card.
        ArrayList<UpdateD107TennisScoreActivity.SetResultCards> list = new ArrayList<>();
        UpdateD107TennisScoreActivity.SetResultCards firstEntry = target.new SetResultCards();
        firstEntry.leftCard = target.leftScoreCard;
        UpdateD107TennisScoreActivity.SetResultCards secondEntry = target.new SetResultCards();
        secondEntry.rightCard = target.rightScoreCard;
        list.add(firstEntry);
        list.add(secondEntry);
        target.showWinnerConfirmation(list);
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
        // Unlike the other two screens, ending the broadcast here forwards the clicked view to the
        // activity's endBroadcast method.
        target.endBroadcast(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateD107TennisScoreActivity target = this.target;
    // Clearing target before anything else makes any later call throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each view drops its handler, and with it the captured reference to the activity.
    teamLeftActionView.setOnClickListener(null);
    teamLeftActionView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    teamRightActionView.setOnClickListener(null);
    teamRightActionView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
