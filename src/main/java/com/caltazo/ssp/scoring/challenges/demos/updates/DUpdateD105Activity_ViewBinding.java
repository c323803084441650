/*
 * Binds a DUpdateD105Activity's views to its fields and click handlers, and releases them again in
 * unbind. Clicking the end-event button checks that every card with a user has one score per
 * attempt. It then sorts a copy of the cards with compareByDistance and collects each card whose
 * maximum distance equals that of the first sorted card. A single match opens a non-cancelable
 * confirmation dialog, and a tie opens a selection dialog. The two broadcast buttons forward
 * straight to the activity, and unbind can succeed only once.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.d105.ScoreCardD105;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DUpdateD105Activity_ViewBinding implements Unbinder {
  public DUpdateD105Activity target;

  /**
   * Kept so unbind can remove the click listener attached below.
   */
  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateD105Activity_ViewBinding(final DUpdateD105Activity target, View source) {
    this.target = target;

    View view;
    target._d105RecycleView = Utils.findRequiredViewAsType(source, R.id.d105RecycleView, "field '_d105RecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (target.scoreCards == null || target.scoreCards.isEmpty()) {
          target.showMissingScoresWarning();
          return;
        }
        // Every card that has a player needs a score for each attempt
        for (ScoreCardD105 card : target.scoreCards) {
          // Cards with a null user id are skipped, so empty slots never block ending. With
          // attempts = 3, a player card holding only 2 points shows the warning and stops here.
          if (card.getUserId() != null && (card.getPoints() == null || card.getPoints().size() != target.attempts)) {
            target.showMissingScoresWarning();
            return;
          }
        }
        // Sorting a copy leaves the activity's own scoreCards order untouched.
        List<ScoreCardD105> list = new ArrayList<>(target.scoreCards);
        Collections.sort(list, DUpdateD105Activity::compareByDistance);
        List<ScoreCardD105> winners = new ArrayList<>();
        double maxDistance = 0;
        // If the first sorted entry is null, no winner is computed and the click ends silently in
        // the else branch.
        if (list.size() > 0 && list.get(0) != null) {
          maxDistance = list.get(0).getMaxDistanceAchieved();
          winners.add(list.get(0));
          for (int i = 1; i < list.size(); i++) {
            // Exact double equality decides ties. With distances 12.5, 12.5 and 10 sorted in that
            // order, two cards are collected and the selection branch runs.
            if (list.get(i) != null && list.get(i).getMaxDistanceAchieved() == maxDistance) {
              winners.add(list.get(i));
            }
          }
          if (winners.size() == 1) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
            // Both flags block dismissing the dialog by back press or outside touch, so it closes
            // only through the edit or submit handlers.
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);

            View sheetView = dialog.getCustomView();
            RecyclerView recyclerView = sheetView.findViewById(R.id.winnerRecyclerView);
            Button editButton = sheetView.findViewById(R.id.edit);
            Button submitButton = sheetView.findViewById(R.id.submit);
            TextView headerTextView = sheetView.findViewById(R.id.header);
            UiHelper.showTextAndLayoutManager(headerTextView, "Tournament Winner", 1, false, recyclerView);

            recyclerView.setHasFixedSize(true);
            // PreviewAdapter is an inner class of the activity, so it is created through the
            // target instance.
            recyclerView.setAdapter(target.new PreviewAdapter(winners));
            editButton.setOnClickListener(v -> DUpdateD105Activity.dismissAttemptsDialog(dialog, v));
            // The single-winner path submits through confirmSubmitWithFlag with true, unlike the
            // tie path below.
            submitButton.setOnClickListener(v -> target.confirmSubmitWithFlag(dialog, true, winners, v));

            dialog.show();
          } else {
            // Tie on the longest distance: let the user pick the winner
            target.selectedIndex = 0;
            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);

            View sheetView = dialog.getCustomView();
            RecyclerView recyclerView = sheetView.findViewById(R.id.winnerRecyclerView);
            Button editButton = sheetView.findViewById(R.id.edit);
            Button submitButton = sheetView.findViewById(R.id.submit);
            TextView headerTextView = sheetView.findViewById(R.id.header);
            UiHelper.showTextAndLayoutManager(headerTextView, "Winner Selection", 1, false, recyclerView);

            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(target.new WinnerAdapter(winners));
            editButton.setOnClickListener(v -> DUpdateD105Activity.dismissDistancePicker(dialog, v));
            submitButton.setOnClickListener(v -> target.confirmSubmit(dialog, winners, v));

            dialog.show();
          }
        } else {
          return;
        }
      }
    });
    // Only a click listener is needed here, so no activity field receives this view.
    startBroadcastView = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startBroadcast(clickedView);
      }
    });
    endBroadcastView = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The end button reuses startOrStopBroadcast with false instead of a dedicated method.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateD105Activity target = this.target;
    // A null target marks bindings already released, so a second unbind call throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._d105RecycleView = null;
    target._endEvent = null;

    // Listeners are removed because the anonymous handlers capture target, and a view left holding
    // them would keep the activity reachable.
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
