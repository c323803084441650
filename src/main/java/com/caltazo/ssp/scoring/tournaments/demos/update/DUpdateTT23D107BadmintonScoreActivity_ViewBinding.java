/*
 * Connects the badminton scoring screen's views to its activity. It looks up the recycler view and
 * the buttons in the given root view, stores them in the activity's fields, and gives each button
 * a debounced click listener. The end-event listener picks the match winner from the sets each
 * side has won, marks both score cards and the match, and passes a list to the activity's winner
 * dialog. Undo and the two broadcast buttons just forward to activity methods. unbind reverses all
 * of this and may run only once.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;

import app.ui.util.UiHelper;

import java.util.ArrayList;

/**
 * Keeps the activity and each clicked view so unbind can detach the listeners later; the broadcast
 * views are held only here, since the activity has no fields for them.
 */
public class DUpdateTT23D107BadmintonScoreActivity_ViewBinding implements Unbinder {
  public DUpdateTT23D107BadmintonScoreActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Each required lookup throws an exception naming the field or method if its id is missing or
   * the view has another type, so the layout must hold all five ids used below.
   */
  public DUpdateTT23D107BadmintonScoreActivity_ViewBinding(final DUpdateTT23D107BadmintonScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target._badmintonRecycleView = Utils.findRequiredViewAsType(source, R.id.badmintonRecycleView, "field '_badmintonRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open the winner dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Any value other than 3 or 5 ends the click with nothing changed. Example: with 3 sets,
        // by on one set and to on two, the by check fails, the to list is non-null with size 2,
        // and the to card becomes the winner.
        int setCount = target.totalSets;
        ArrayList list;
        DUpdateTT23D107BadmintonScoreActivity.ScoreCardEntry byItem;
        DUpdateTT23D107BadmintonScoreActivity.ScoreCardEntry toItem;
        // Best of three needs two won sets, best of five needs three
        if (setCount == 3) {
          // The by side is checked first. If it has too few sets, the to side is looked at.
          if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 2) {
            if (target.byScoreCard.getSetsWon().size() < 2) {
              return;
            }
            target.byScoreCard.setWinner(true);
            target.toScoreCard.setWinner(false);
            Matches matches = target.match;
            // The returned list becomes the dialog's item list, and the two entries built here are
            // appended after whatever it already holds.
            list = UiHelper.setBadmintonMatchWinner(target.byScoreCard, matches);
            byItem = target.new ScoreCardEntry();
            byItem.byCard = target.byScoreCard;
            toItem = target.new ScoreCardEntry();
          } else {
            // If the to side has no set list, both winner flags are cleared before returning, so
            // no earlier winner mark is left behind.
            if (target.toScoreCard.getSetsWon() == null) {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
              return;
            }
            // A non-null but short to list returns without touching either winner flag, unlike the
            // null case above.
            if (target.toScoreCard.getSetsWon().size() < 2) {
              return;
            }
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(true);
            Matches matches = target.match;
            list = UiHelper.setBadmintonMatchWinner(target.toScoreCard, matches);
            byItem = target.new ScoreCardEntry();
            byItem.byCard = target.byScoreCard;
            toItem = target.new ScoreCardEntry();
          }
        } else {
          // Example: with 5 sets and each side on two sets, both checks fail and the click returns
          // with no winner set.
          if (setCount != 5) {
            return;
          }
          if (target.byScoreCard.getSetsWon() != null && target.byScoreCard.getSetsWon().size() >= 3) {
            if (target.byScoreCard.getSetsWon().size() < 3) {
              return;
            }
            target.byScoreCard.setWinner(true);
            target.toScoreCard.setWinner(false);
            Matches matches = target.match;
            list = UiHelper.setBadmintonMatchWinner(target.byScoreCard, matches);
            byItem = target.new ScoreCardEntry();
            byItem.byCard = target.byScoreCard;
            toItem = target.new ScoreCardEntry();
          } else {
            if (target.toScoreCard.getSetsWon() == null) {
              target.byScoreCard.setWinner(false);
              target.toScoreCard.setWinner(false);
              return;
            }
            if (target.toScoreCard.getSetsWon().size() < 3) {
              return;
            }
            target.byScoreCard.setWinner(false);
            target.toScoreCard.setWinner(true);
            Matches matches = target.match;
            list = UiHelper.setBadmintonMatchWinner(target.toScoreCard, matches);
            byItem = target.new ScoreCardEntry();
            byItem.byCard = target.byScoreCard;
            toItem = target.new ScoreCardEntry();
          }
        }
        // All four winning paths reach here with byItem already holding the by card, so the list
        // ends with a by entry and then a to entry.
        toItem.toCard = target.toScoreCard;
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
        // End broadcast does not forward the view; it calls startOrStopBroadcast with false.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT23D107BadmintonScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._badmintonRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // The broadcast views had no activity field to clear, so only their listeners and the
    // references held here are removed.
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
