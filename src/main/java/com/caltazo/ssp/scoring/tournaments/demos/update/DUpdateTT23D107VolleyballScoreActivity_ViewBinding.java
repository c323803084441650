/*
 * Binds the volleyball scoring screen's list, end-event, undo and broadcast buttons to its
 * activity, and decides the match winner when the end-event button is pressed. The constructor
 * finds each required view, stores the list and buttons on the activity, and attaches debounced
 * click listeners. The end-event listener compares the sets won on the two score cards against the
 * activity's set count, then hands the result list to the activity's confirmation dialog. unbind
 * detaches the listeners through view1 to view4 and clears the activity's view fields.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import app.ui.util.UiHelper;

import java.util.ArrayList;

public class DUpdateTT23D107VolleyballScoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  public DUpdateTT23D107VolleyballScoreActivity target;

  public View view1;

  public View view2;

  public View view3;

  public View view4;

  public DUpdateTT23D107VolleyballScoreActivity_ViewBinding(
      final DUpdateTT23D107VolleyballScoreActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the field's name when the layout has no matching id.
    target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Sets needed to win: two in a three-set match, three in a five-set match.
        int setsToWin;
        // A set count other than three or five ends the click with no change.
        if (target.noOfSets == 3) {
          setsToWin = 2;
        } else if (target.noOfSets == 5) {
          setsToWin = 3;
        } else {
          return;
        }
        ArrayList results;
        // The first team is checked first; when it falls short and the second team has a set
        // list, the second team's count is looked at instead.
        if (target.byScoreCard.getSetsWon() != null
            && (target.byScoreCard.getSetsWon().size() >= setsToWin
                || target.toScoreCard.getSetsWon() == null)) {
          // This case arises only when the second team has no set list and the first team is still
          // short, so no winner is set; for example, a three-set match with the first team on one
          // set.
          if (target.byScoreCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.byScoreCard.setWinner(true);
          target.toScoreCard.setWinner(false);
          results = UiHelper.setVolleyballMatchWinner(target.byScoreCard, target.matches6);
        } else {
          // Reached only when neither team has a set list; both winner flags are cleared.
          if (target.toScoreCard.getSetsWon() == null) {
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(false);
            return;
          }
          // For example, in a five-set match where the first team has two sets and the second has
          // three, the second team is marked winner.
          if (target.toScoreCard.getSetsWon().size() < setsToWin) {
            return;
          }
          target.byScoreCard.setWinner(false);
          target.toScoreCard.setWinner(true);
          results = UiHelper.setVolleyballMatchWinner(target.toScoreCard, target.matches6);
        }
        // Two entries are added after the helper's results, the first holding the first card and
        // the second holding the second card.
        DUpdateTT23D107VolleyballScoreActivity.WinnerEntry firstUpdate = target.new WinnerEntry();
        firstUpdate.byCard = target.byScoreCard;
        DUpdateTT23D107VolleyballScoreActivity.WinnerEntry secondUpdate = target.new WinnerEntry();
        secondUpdate.toCard = target.toScoreCard;
        results.add(firstUpdate);
        results.add(secondUpdate);
        target.showWinnerConfirmation(results);
      }
    });
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUndoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The end-broadcast button passes false to startOrStopBroadcast.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT23D107VolleyballScoreActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._volleyballRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Detaching the listeners keeps later clicks from calling into the activity after its fields
    // are cleared.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
