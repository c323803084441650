/*
 * Binds the TT5 score-update screen's views and buttons to its activity. The end-event button
 * checks that every active participant has points, then sorts the activity's score cards and
 * gathers those tied on the first card's points. It opens a confirmation dialog when there is one
 * such card, or a selection dialog when several tie. The two broadcast buttons pass straight to
 * the activity. unbind() clears the bound fields and listeners, and a second call throws.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.tt5.MarathonScoreCard;

import app.ui.util.UiHelper;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateTT5ScoreActivity_ViewBinding implements Unbinder {
  public UpdateTT5ScoreActivity target;

  /**
   * The bound views are kept in fields so that unbind() can detach their click listeners later.
   */
  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public UpdateTT5ScoreActivity_ViewBinding(final UpdateTT5ScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, and the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'endEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        List<MarathonScoreCard> scoreCards = target.scoreCards;
        // With no score cards at all, the user is asked for scores and nothing else happens.
        if (scoreCards == null || scoreCards.isEmpty()) {
          target.showScoreRequiredDialog();
          return;
        }
        // every participant that is still in the race needs points before a winner can be picked
        for (MarathonScoreCard card : target.scoreCards) {
          // Disqualified cards may stay at 0 points, but any other card at 0 blocks the winner
          // step.
          if (!card.isDisqualified() && card.getPoints() == 0L) {
            target.showScoreRequiredDialog();
            return;
          }
        }
        // This sorts the activity's own list in place, so the screen's list order changes too. The
        // code below takes index 0 as the leader, so it relies on compareScoreCards putting the
        // leading card first.
        Collections.sort(target.scoreCards, UpdateTT5ScoreActivity::compareScoreCards);
        List<MarathonScoreCard> sortedCards = new ArrayList<>(target.scoreCards);
        List<MarathonScoreCard> winners = new ArrayList<>();
        // If the first card after sorting has 0 points, for example when only disqualified cards
        // remain, no dialog is shown.
        if (sortedCards.size() > 0 && sortedCards.get(0) != null
                && sortedCards.get(0).getPoints() != 0L) {
          // Long points are widened to double here and compared with ==. For example, with sorted
          // points 40, 40, 35 the top is 40, winners gets two cards, and the tie dialog opens.
          double topPoints = sortedCards.get(0).getPoints();
          winners.add(sortedCards.get(0));
          for (int i = 1; i < sortedCards.size(); i++) {
            MarathonScoreCard card = sortedCards.get(i);
            if (card != null && card.getPoints() != 0L && card.getPoints() == topPoints) {
              winners.add(card);
            }
          }
          // With exactly one top card, the dialog only previews it, and submitting passes that
          // one-card list to onSubmitSelected.
          if (winners.size() == 1) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
            View customView = dialog.getCustomView();
            RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
            Button editButton = (Button) customView.findViewById(R.id.edit);
            Button submitButton = (Button) customView.findViewById(R.id.submit);
            UiHelper.showTextAndLayoutManager((TextView) customView.findViewById(R.id.header), "Tournament Winner", 1, false, winnerRecyclerView);
            winnerRecyclerView.setHasFixedSize(true);
            winnerRecyclerView.setAdapter(target.new ScorePreviewAdapter(winners));
            editButton.setOnClickListener(v -> UpdateTT5ScoreActivity.dismissOnClose(dialog, v));
            submitButton.setOnClickListener(v -> target.onSubmitSelected(dialog, winners, v));
            dialog.show();
            return;
          }
          // several participants share the top score, so one of them has to be chosen
          target.selectedIndex = 0;
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
          View customView = dialog.getCustomView();
          RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
          Button editButton = (Button) customView.findViewById(R.id.edit);
          Button submitButton = (Button) customView.findViewById(R.id.submit);
          UiHelper.showTextAndLayoutManager((TextView) customView.findViewById(R.id.header), "Winner Selection", 1, false, winnerRecyclerView);
          winnerRecyclerView.setHasFixedSize(true);
          winnerRecyclerView.setAdapter(target.new SelectWinnerAdapter(winners));
          // Edit only closes the dialog, while Submit hands all tied cards to onWinnerConfirmed.
          editButton.setOnClickListener(v -> UpdateTT5ScoreActivity.dismissOnDismiss(dialog, v));
          submitButton.setOnClickListener(v -> target.onWinnerConfirmed(dialog, winners, v));
          dialog.show();
        }
      }
    });
    // Each required view throws if its id is missing or the view is not of the given type.
    target._tt5RecycleView = Utils.findRequiredViewAsType(source, R.id.tt5RecycleView, "field '_tt5RecycleView'", RecyclerView.class);
    target._layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field '_layoutSearch'", LinearLayout.class);
    target._search = Utils.findRequiredViewAsType(source, R.id.search, "field '_search'", EditText.class);
    target._clearSearch = Utils.findRequiredViewAsType(source, R.id.clearSearch, "field '_clearSearch'", ImageView.class);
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
        // The end-broadcast button only turns streaming off through setStreaming(false).
        target.setStreaming(false);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateTT5ScoreActivity target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._endEvent = null;
    target._tt5RecycleView = null;
    target._layoutSearch = null;
    target._search = null;
    target._clearSearch = null;

    // Clearing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
