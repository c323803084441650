/*
 * Binds the D105 scoring screen's views to UpdateTT4D105ScoreActivity and wires its end-event and
 * two broadcast buttons. Ending the event requires every player to have exactly target.attempts
 * recorded points. The matches are then copied and sorted with the activity's distance comparator
 * and sent to its winner confirmation. When matchType is -3 and several entries share the best
 * maximum distance, a dialog lets the user choose among them. unbind releases the activity, the
 * bound fields and the listeners, and may run only once.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d105.D105ScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateTT4D105ScoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity that the listeners act on; it stays non-null from construction until unbind.
   */
  public UpdateTT4D105ScoreActivity target;
  public View endEventView;
  public View startBroadcastView;
  public View endBroadcastView;

  public UpdateTT4D105ScoreActivity_ViewBinding(UpdateTT4D105ScoreActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no such id, naming the field in the message.
    target._d105RecycleView = Utils.findRequiredViewAsType(source, R.id.d105RecycleView, "field '_d105RecycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    this.endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        List<Matches> matchList = target.matches;
        // A missing or empty list is treated as missing scores, never as a finished event.
        if (matchList == null || matchList.isEmpty()) {
          target.showMissingScoresDialog();
          return;
        }
        // Every player needs all attempts recorded before the event can end.
        for (Matches match : target.matches) {
          // Entries with no player id need no scores and are skipped.
          if (match.getPlayerId() != null) {
            D105ScoreCard scoreCard = match.getD105ScoreCard();
            if (scoreCard == null) {
              // A null card is swapped for a fresh one, so a missing card goes through the same
              // size check as an incomplete one.
              scoreCard = new D105ScoreCard();
            }
            // The count of points must match attempts exactly. With attempts of 3, two or four
            // recorded points both block the end and show the dialog.
            if (scoreCard.getPoints() == null || scoreCard.getPoints().size() != target.attempts) {
              target.showMissingScoresDialog();
              return;
            }
          }
        }
        // Sorting a copy keeps target.matches in its displayed order.
        List<Matches> ranked = new ArrayList<>(target.matches);
        Collections.sort(ranked, UpdateTT4D105ScoreActivity::compareByDistance);
        // Only matchType -3 goes through the tie check; for any other value, the full ranked list
        // is confirmed with false.
        if (target.matchType != -3) {
          target.showWinnerConfirmation(ranked, false);
          return;
        }
        List<Matches> winners = new ArrayList<>();
        // With no score card on the first ranked entry, the click ends without showing anything.
        if (ranked.size() > 0 && ranked.get(0) != null && ranked.get(0).getD105ScoreCard() != null) {
          // Every later entry whose maximum distance exactly equals the first entry's joins the
          // winners. For example, 41.5, 41.5 and 38.0 give two tied winners, while 41.5 and 41.0
          // give one, which is confirmed with true.
          double maxDistanceAchieved = ranked.get(0).getD105ScoreCard().getMaxDistanceAchieved();
          winners.add(ranked.get(0));
          for (int i = 1; i < ranked.size(); i++) {
            Matches match = ranked.get(i);
            if (match != null && match.getD105ScoreCard() != null
                && match.getD105ScoreCard().getMaxDistanceAchieved() == maxDistanceAchieved) {
              winners.add(match);
            }
          }
          if (winners.size() == 1) {
            target.showWinnerConfirmation(winners, true);
            return;
          }
          // Several players share the best distance, so the winner is picked in a dialog.
          target.selectedIndex = 0;
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          // Back presses and outside taps are ignored, so only the edit and submit buttons act on
          // the dialog.
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
          View dialogView = dialog.getCustomView();
          RecyclerView winnerRecyclerView = (RecyclerView) dialogView.findViewById(R.id.winnerRecyclerView);
          Button editButton = (Button) dialogView.findViewById(R.id.edit);
          Button submitButton = (Button) dialogView.findViewById(R.id.submit);
          UiHelper.showTextAndLayoutManager((TextView) dialogView.findViewById(R.id.header), "Winner Selection", 1, false, winnerRecyclerView);
          winnerRecyclerView.setHasFixedSize(true);
          winnerRecyclerView.setAdapter(target.new WinnerAdapter(winners));
          editButton.setOnClickListener(v -> UpdateTT4D105ScoreActivity.dismissDialog(dialog, v));
          // Submit hands the activity the dialog and the tied list, so it can act on whichever one
          // was chosen.
          submitButton.setOnClickListener(v -> target.confirmWinner(dialog, winners, v));
          dialog.show();
        }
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
        // Ending the broadcast calls startOrStopBroadcast with false.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTT4D105ScoreActivity target = this.target;
    // target is null after the first unbind, so a repeat call fails with an AssertionError.
    if (target == null) throw new AssertionError();
    this.target = null;

    target._d105RecycleView = null;
    target._endEvent = null;

    // Clearing each listener stops the views from keeping the activity reachable through the
    // anonymous classes.
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
