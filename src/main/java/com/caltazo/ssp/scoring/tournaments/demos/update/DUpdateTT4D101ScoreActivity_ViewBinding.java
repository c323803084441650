/*
 * Binds the weight-lifting score screen's list, end-event and broadcast buttons to its activity,
 * and ends the event by checking scores and choosing a winner. When end-event is pressed, each
 * match with a player must hold as many points as the activity's attempts value. The matches are
 * then sorted with the activity's comparator and sent to the confirmation dialog. For match type
 * -3, entries tied on the first entry's maximum weight become candidates, and more than one of
 * them opens a dialog where the user picks the winner. unbind detaches the three listeners and
 * clears the list and end-event fields.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.scores.d101.D101ScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DUpdateTT4D101ScoreActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  public DUpdateTT4D101ScoreActivity target;

  public View view1;

  public View view2;

  public View view3;

  public DUpdateTT4D101ScoreActivity_ViewBinding(final DUpdateTT4D101ScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target._d101RecycleView = Utils.findRequiredViewAsType(source, R.id.d101RecycleView, "field '_d101RecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        List<Matches> matches = target.matchList;
        // An absent or empty match list shows the score warning instead of ending the event.
        if (matches == null || matches.isEmpty()) {
          target.showScoreWarning();
          return;
        }
        // Every entered player needs a complete set of attempts before the event can end.
        for (Matches match : target.matchList) {
          // Matches without a player id are skipped by this check.
          if (match.getPlayerId() != null) {
            D101ScoreCard scoreCard = match.getD101ScoreCard();
            if (scoreCard == null) {
              // A missing card is replaced by a new one so the points check below can run without
              // a null card.
              scoreCard = new D101ScoreCard();
            }
            // For example, with three attempts, a card holding two points shows the warning and
            // stops the click.
            if (scoreCard.getPoints() == null || scoreCard.getPoints().size() != target.attempts) {
              target.showScoreWarning();
              return;
            }
          }
        }
        // Sorting a copy leaves the activity's own match list in its entered order.
        List<Matches> sortedMatches = new ArrayList<>(target.matchList);
        Collections.sort(sortedMatches, DUpdateTT4D101ScoreActivity.scoreComparatorByMaxWeight);
        // For any match type other than -3, the whole sorted list goes to the confirmation with
        // false.
        if (target.matchType != -3) {
          target.showWinnerConfirmation(sortedMatches, false);
          return;
        }
        // Everyone tied on the top weight is a candidate; a tie is settled by the user.
        final List<Matches> winners = new ArrayList<>();
        // If the first sorted entry or its card is null, no winner is chosen and the click ends
        // with nothing shown.
        if (sortedMatches.size() > 0 && sortedMatches.get(0) != null
            && sortedMatches.get(0).getD101ScoreCard() != null) {
          double maxWeightLifted = sortedMatches.get(0).getD101ScoreCard().getMaxWeightLifted();
          winners.add(sortedMatches.get(0));
          // Every remaining entry is scanned, not just neighbours, and a tie needs exact equality
          // of the double weights; for example, 120.0 and 120.0 are both candidates, while 120.0
          // and 119.5 are not.
          for (int i = 1; i < sortedMatches.size(); i++) {
            Matches match = sortedMatches.get(i);
            if (match != null && match.getD101ScoreCard() != null
                && match.getD101ScoreCard().getMaxWeightLifted() == maxWeightLifted) {
              winners.add(match);
            }
          }
          // A single candidate needs no choice and goes straight to the confirmation with true.
          if (winners.size() == 1) {
            target.showWinnerConfirmation(winners, true);
            return;
          }
          // The selection is reset to the first candidate before the adapter shows the list.
          target.selectedIndex = 0;
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          // The dialog cannot be cancelled by back or by an outside touch, so it closes only
          // through its edit or submit button.
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          final MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
          View customView = dialog.getCustomView();
          RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
          Button editButton = (Button) customView.findViewById(R.id.edit);
          Button submitButton = (Button) customView.findViewById(R.id.submit);
          UiHelper.showTextAndLayoutManager((TextView) customView.findViewById(R.id.header), "Winner Selection", 1, false, winnerRecyclerView);
          winnerRecyclerView.setHasFixedSize(true);
          winnerRecyclerView.setAdapter(target.new WinnerSelectionAdapter(winners));
          // Edit only closes the dialog, while submit passes the dialog and the candidates to
          // onConfirmWinner.
          editButton.setOnClickListener(clicked -> DUpdateTT4D101ScoreActivity.dismissDialog(dialog, clicked));
          submitButton.setOnClickListener(clicked -> target.onConfirmWinner(dialog, winners, clicked));
          dialog.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The end-broadcast button calls startOrStopBroadcast with false.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT4D101ScoreActivity target = this.target;
    // A second unbind call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d101RecycleView = null;
    target._endEvent = null;

    // Removing the listeners keeps clicks after unbind from reaching the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
