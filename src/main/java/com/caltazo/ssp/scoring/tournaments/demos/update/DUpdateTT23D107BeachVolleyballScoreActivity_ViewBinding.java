/*
 * Binds the beach volleyball scoring screen to its activity. The recycler view and the end-event
 * and undo buttons are looked up and stored on the activity, and those two buttons plus the
 * broadcast buttons get debounced click listeners. The end-event listener checks the sets each
 * side has won against numberOfSets, marks the two team cards, updates the match through UiHelper,
 * and passes the resulting list to the activity's winner confirmation. Undo and the broadcast
 * buttons forward to activity methods, and unbind clears everything and may run only once.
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
 * Holds the activity and every view with a listener so unbind can detach them; the broadcast views
 * are stored only here.
 */
public class DUpdateTT23D107BeachVolleyballScoreActivity_ViewBinding implements Unbinder {
  public DUpdateTT23D107BeachVolleyballScoreActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT23D107BeachVolleyballScoreActivity_ViewBinding(
      final DUpdateTT23D107BeachVolleyballScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if its id is missing or its view has
    // another type.
    target._volleyballRecycleView = Utils.findRequiredViewAsType(source, R.id.volleyballRecycleView, "field '_volleyballRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Any value other than 3 or 5 ends the click with nothing changed.
        int setCount = target.numberOfSets;
        ArrayList list;
        DUpdateTT23D107BeachVolleyballScoreActivity.WinnerEntry byItem;
        DUpdateTT23D107BeachVolleyballScoreActivity.WinnerEntry toItem;
        // Best of three needs two won sets, best of five needs three
        if (setCount == 3) {
          // The by side is checked first. If it has too few sets, the to side is looked at.
          if (target.byTeamCard.getSetsWon() != null && target.byTeamCard.getSetsWon().size() >= 2) {
            if (target.byTeamCard.getSetsWon().size() < 2) {
              return;
            }
            target.byTeamCard.setWinner(true);
            target.toTeamCard.setWinner(false);
            Matches matches = target.match;
            // The list returned for the winning card becomes the confirmation's item list, and two
            // WinnerEntry items are appended to it below.
            list = UiHelper.setBeachVolleyballMatchWinner(target.byTeamCard, matches);
            byItem = target.new WinnerEntry();
            byItem.homeCard = target.byTeamCard;
            toItem = target.new WinnerEntry();
          } else {
            // If the to side has no set list, both winner flags are cleared before returning.
            if (target.toTeamCard.getSetsWon() == null) {
              target.byTeamCard.setWinner(false);
              target.toTeamCard.setWinner(false);
              return;
            }
            // With a non-null but short set list the click returns and leaves both winner flags as
            // they were.
            if (target.toTeamCard.getSetsWon().size() < 2) {
              return;
            }
            target.byTeamCard.setWinner(false);
            target.toTeamCard.setWinner(true);
            Matches matches = target.match;
            list = UiHelper.setBeachVolleyballMatchWinner(target.toTeamCard, matches);
            byItem = target.new WinnerEntry();
            byItem.homeCard = target.byTeamCard;
            toItem = target.new WinnerEntry();
          }
        } else {
          if (setCount != 5) {
            return;
          }
          // Example: with 5 sets and by on three sets, by is the winner even if to also lists
          // three, because by is checked first and to is never looked at.
          if (target.byTeamCard.getSetsWon() != null && target.byTeamCard.getSetsWon().size() >= 3) {
            if (target.byTeamCard.getSetsWon().size() < 3) {
              return;
            }
            target.byTeamCard.setWinner(true);
            target.toTeamCard.setWinner(false);
            Matches matches = target.match;
            list = UiHelper.setBeachVolleyballMatchWinner(target.byTeamCard, matches);
            byItem = target.new WinnerEntry();
            byItem.homeCard = target.byTeamCard;
            toItem = target.new WinnerEntry();
          } else {
            if (target.toTeamCard.getSetsWon() == null) {
              target.byTeamCard.setWinner(false);
              target.toTeamCard.setWinner(false);
              return;
            }
            if (target.toTeamCard.getSetsWon().size() < 3) {
              return;
            }
            target.byTeamCard.setWinner(false);
            target.toTeamCard.setWinner(true);
            Matches matches = target.match;
            list = UiHelper.setBeachVolleyballMatchWinner(target.toTeamCard, matches);
            byItem = target.new WinnerEntry();
            byItem.homeCard = target.byTeamCard;
            toItem = target.new WinnerEntry();
          }
        }
        // Every winning path reaches here with homeCard already on the first entry, so the list
        // ends with the home entry and then the away entry.
        toItem.awayCard = target.toTeamCard;
        list.add(byItem);
        list.add(toItem);
        target.showWinnerConfirmation(list);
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
        // End broadcast calls endBroadcast here and passes the clicked view.
        target.endBroadcast(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT23D107BeachVolleyballScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._volleyballRecycleView = null;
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
