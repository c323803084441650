/*
 * Binds the views of the TT5 score update screen and wires its three buttons. The end-event button
 * checks every score card and then opens a winner dialog, and the two broadcast buttons forward to
 * the activity. The constructor does all the work in a fixed order: it stores each view into the
 * target's fields and keeps the clickable views in this object's fields. The end-event handler
 * reads target.scoreCards at click time and resets target.selectedPosition before it shows a
 * dialog whose buttons call back into the activity.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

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

public class DUpdateTT5ScoreActivity_ViewBinding implements Unbinder {
  public DUpdateTT5ScoreActivity target;

  /**
   * Set in the constructor to the same views that receive click listeners.
   */
  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT5ScoreActivity_ViewBinding(DUpdateTT5ScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no such id, so the
    // layout must contain endEvent and every other id looked up below.
    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'endEventClicked'");
    target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The cards are checked at click time. A null or empty list falls through to the warning
        // at the end, and any card that is still competing with zero points also shows the warning
        // and stops.
        List<MarathonScoreCard> scoreCards = target.scoreCards;
        if (scoreCards != null && !scoreCards.isEmpty()) {
          for (MarathonScoreCard card : target.scoreCards) {
            // a card that is still competing but has no points means scoring is not finished
            if (!card.isDisqualified() && card.getPoints() == 0L) {
              target.showScoreWarning();
              return;
            }
          }

          // The copy is taken before the sort, so cardsCopy keeps the order target.scoreCards had
          // on entry, while the sort reorders the shared list in place with
          // UpdateTT5ScoreActivity's comparator.
          List<MarathonScoreCard> cardsCopy = new ArrayList<>(target.scoreCards);
          Collections.sort(target.scoreCards, com.caltazo.ssp.scoring.tournaments.update.UpdateTT5ScoreActivity::compareScoreCards);
          List<MarathonScoreCard> winners = new ArrayList<>();
          // Winners start with the copy's first card and gain every later card whose non-zero
          // points equal its points: points 30, 30, 10 give two winners, and 30, 20 give one. If
          // the first card has zero points, which the check above allows only for a disqualified
          // card, no dialog opens.
          if (cardsCopy.size() > 0 && cardsCopy.get(0) != null
              && cardsCopy.get(0).getPoints() != 0L) {
            double topPoints = cardsCopy.get(0).getPoints();
            winners.add(cardsCopy.get(0));
            for (int i = 1; i < cardsCopy.size(); i++) {
              MarathonScoreCard other = cardsCopy.get(i);
              if (other != null && other.getPoints() != 0L && other.getPoints() == topPoints) {
                winners.add(other);
              }
            }

            // A single winner is shown through the preview adapter; edit goes to onDismissClicked,
            // and submit hands the dialog and the one-card list to onSubmitClicked.
            if (winners.size() == 1) {
              // the one winner is at 0, whatever row an earlier tie dialog selected
              target.selectedPosition = 0;
              MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
              // Neither the back key nor a touch outside closes the dialog, so it waits for one of
              // its buttons.
              builder.cancelable(false);
              builder.canceledOnTouchOutside(false);
              MaterialDialog dialog = UiHelper.buildDialog(builder,
                  R.layout.winner_confirmation_dialog_tt4, true, builder);
              View customView = dialog.getCustomView();
              RecyclerView winnerRecyclerView =
                  (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
              Button editButton = (Button) customView.findViewById(R.id.edit);
              Button submitButton = (Button) customView.findViewById(R.id.submit);
              UiHelper.showTextAndLayoutManager((TextView) customView.findViewById(R.id.header),
                  "Tournament Winner", 1, false, winnerRecyclerView);
              winnerRecyclerView.setHasFixedSize(true);
              winnerRecyclerView.setAdapter(target.new ScorePreviewAdapter(winners));
              editButton.setOnClickListener(v -> DUpdateTT5ScoreActivity.onDismissClicked(dialog, v));
              submitButton.setOnClickListener(v -> target.onSubmitClicked(dialog, winners, v));
              dialog.show();
              return;
            }

            // more than one card shares the top points, so a winner has to be chosen
            target.selectedPosition = 0;
            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = UiHelper.buildDialog(builder,
                R.layout.winner_confirmation_dialog_tt4, true, builder);
            View customView = dialog.getCustomView();
            RecyclerView winnerRecyclerView =
                (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
            Button editButton = (Button) customView.findViewById(R.id.edit);
            Button submitButton = (Button) customView.findViewById(R.id.submit);
            UiHelper.showTextAndLayoutManager((TextView) customView.findViewById(R.id.header),
                "Winner Selection", 1, false, winnerRecyclerView);
            winnerRecyclerView.setHasFixedSize(true);
            // Tied cards use WinnerSelectionAdapter instead of the preview adapter, and the
            // buttons route to onCloseClicked and onConfirmClicked with the full tied list.
            winnerRecyclerView.setAdapter(target.new WinnerSelectionAdapter(winners));
            editButton.setOnClickListener(v -> DUpdateTT5ScoreActivity.onCloseClicked(dialog, v));
            submitButton.setOnClickListener(v -> target.onConfirmClicked(dialog, winners, v));
            dialog.show();
          }
          return;
        }
        // Reached only when the card list is null or empty.
        target.showScoreWarning();
      }
    });
    // These fields are plain lookups with no listeners.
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
        // The end button calls startOrStopBroadcast with false rather than a method of its own
        // name, while the start button passes the clicked view to startBroadcast.
        target.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // the bound views and listeners are not released
  }
}
