/*
 * Binds the rugby score screen's views onto fields of DUpdateTT1D107RugbyScoreActivity and routes
 * each button through a debounced click handler. Each side has three point buttons for 2, 3 and 5.
 * The buttons on one side share a handler, onTeamLeftPointsClicked or onTeamLRightPointsClicked,
 * which receives the clicked view. The undo handler looks for the current strokeNo in the left
 * card's player scores, then in the right card's, and passes the first match to showUndoDialog.
 * The end-event handler compares team goals on leftScoreCard and rightScoreCard, sets the winner
 * flags and the winner id on pair, and opens a confirmation dialog. unbind reverses the binding
 * once.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DUpdateTT1D107RugbyScoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity used by the handlers. unbind sets it to null, which marks the binding as cleared.
   */
  public DUpdateTT1D107RugbyScoreActivity target;

  /**
   * These View fields hold the clicked views so that unbind can remove their listeners.
   */
  public View undoActionView;

  public View leftPoint2View;

  public View leftPoint3View;

  public View leftPoint5View;

  public View rightPoint2View;

  public View rightPoint3View;

  public View rightPoint5View;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT1D107RugbyScoreActivity_ViewBinding(final DUpdateTT1D107RugbyScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamLeftPoint2, "field '_teamLeftPoint2' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint2 = Utils.castView(view, R.id.teamLeftPoint2, "field '_teamLeftPoint2'", TextView.class);
    leftPoint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three left point buttons call the same method with the clicked view, so any
        // difference between the 2, 3 and 5 buttons has to be worked out there from that view.
        target.onTeamLeftPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint3, "field '_teamLeftPoint3' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint3 = Utils.castView(view, R.id.teamLeftPoint3, "field '_teamLeftPoint3'", TextView.class);
    leftPoint3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLeftPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint5, "field '_teamLeftPoint5' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint5 = Utils.castView(view, R.id.teamLeftPoint5, "field '_teamLeftPoint5'", TextView.class);
    leftPoint5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLeftPointsClicked(p0);
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
    target._teamRightScore = Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRightPoint2, "field '_teamRightPoint2' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint2 = Utils.castView(view, R.id.teamRightPoint2, "field '_teamRightPoint2'", TextView.class);
    rightPoint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLRightPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint3, "field '_teamRightPoint3' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint3 = Utils.castView(view, R.id.teamRightPoint3, "field '_teamRightPoint3'", TextView.class);
    rightPoint3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLRightPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint5, "field '_teamRightPoint5' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint5 = Utils.castView(view, R.id.teamRightPoint5, "field '_teamRightPoint5'", TextView.class);
    rightPoint5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLRightPointsClicked(p0);
      }
    });
    // Both player-score lists are only looked up here; this binding sets no adapter or layout
    // manager on them.
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Removes the score of the latest stroke from whichever team recorded it.
        if (target.strokeNo > 0) {
          // Nothing happens while strokeNo is zero or below. Above zero, leftScoreCard and
          // rightScoreCard must be set, because both are read without a null check.
          List<PlayerScores> leftPlayerScores = target.leftScoreCard.getPlayerScores();
          if (leftPlayerScores != null) {
            PlayerScores lastLeftScore = null;
            // The whole list is scanned and the last entry with a matching stroke number is kept.
            // If several entries share strokeNo, the one latest in list order is used.
            for (PlayerScores scores : leftPlayerScores) {
              if (scores.getStrokeNo() == target.strokeNo) {
                lastLeftScore = scores;
              }
            }
            if (lastLeftScore != null) {
              // The left list goes with "challengedBy" and the right list with "challengedTo".
              // Returning here means a stroke found on the left is never also looked for on the
              // right.
              target.showUndoDialog(leftPlayerScores, lastLeftScore, "challengedBy");
              return;
            }
          }
          List<PlayerScores> rightPlayerScores = target.rightScoreCard.getPlayerScores();
          if (rightPlayerScores != null) {
            PlayerScores lastRightScore = null;
            for (PlayerScores scores : rightPlayerScores) {
              if (scores.getStrokeNo() == target.strokeNo) {
                lastRightScore = scores;
              }
            }
            if (lastRightScore != null) {
              // If neither list has an entry for strokeNo, or both lists are null, the click does
              // nothing.
              target.showUndoDialog(rightPlayerScores, lastRightScore, "challengedTo");
            }
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
		final ArrayList scoreCards = new ArrayList<>();
		// The end-event click is ignored while either score card is null.
		if (target.leftScoreCard != null && target.rightScoreCard != null) {

		            // Goals decide the winner. With 12 goals against 7 the left card wins and pair
		            // gets its team id; with 7 against 12 the right card wins.
		            if (target.leftScoreCard.getTeamGoals() > target.rightScoreCard.getTeamGoals()) {
		                target.leftScoreCard.setWinner(true);
		                target.rightScoreCard.setWinner(false);
				    target.pair.setWinnerId(target.leftScoreCard.getTeamId());
		            }
		            else if (target.leftScoreCard.getTeamGoals() >= target.rightScoreCard.getTeamGoals()) {

				    // This branch runs only when the goals are equal, since the greater case is
				    // taken above. For 10 against 10, both flags are cleared and the handler
				    // returns before any dialog opens.
				    target.rightScoreCard.setWinner( false);
				    target.leftScoreCard.setWinner( false);

				    MaterialDialog.Builder messageBuilder = new MaterialDialog.Builder(target);
				    messageBuilder.content("Teams must have different score points");
				    messageBuilder.positiveText("Ok");
				    messageBuilder.show();
		                    return;
		            }
		            else {
		                target.rightScoreCard.setWinner(true);
		                target.leftScoreCard.setWinner(false);
				target.pair.setWinnerId(target.rightScoreCard.getTeamId());
		            }

			
                	// The left card always comes first in the list given to TeamScoreAdapter.
                	scoreCards.add(target.leftScoreCard);
                	scoreCards.add(target.rightScoreCard);

                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(target);
                // Back and outside taps can't dismiss the dialog, so it closes only through its
                // buttons.
                dialogBuilder.cancelable(false);
                dialogBuilder.canceledOnTouchOutside(false);


                final MaterialDialog dialog = UiHelper.buildDialog(dialogBuilder,
                        R.layout.winner_confirmation_dialog, true, dialogBuilder);
                RecyclerView recyclerView =
                        (RecyclerView) dialog.getCustomView().findViewById(R.id.winnerRecyclerView);
                Button clearWinners = (Button) dialog.getCustomView().findViewById(R.id.edit);
                Button confirm = (Button) dialog.getCustomView().findViewById(R.id.submit);

                recyclerView.setLayoutManager(
                        new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
                recyclerView.setHasFixedSize(true);
                // TeamScoreAdapter is an inner class of the activity, so it is built on target.
                recyclerView.setAdapter(target. new TeamScoreAdapter(scoreCards));

                // Edit undoes everything this handler set, both flags and the pair's winner id,
                // before dismissing. Pressing end event again then starts the decision over.
                clearWinners.setOnClickListener(v -> {
                    target.leftScoreCard.setWinner(false);
                    target.rightScoreCard.setWinner(false);
                    target.pair.setWinnerId(null);
                    target.dismissDialog( dialog, v);
                });
                // Submit passes the open dialog to submitResult, with the winner already recorded
                // on the cards and on pair.
                confirm.setOnClickListener(v -> target.submitResult(dialog,v));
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
        target.endBroadcast(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT1D107RugbyScoreActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._teamNameLeft = null;
    target._teamLeftLabel = null;
    target._teamLeftScore = null;
    target._teamLeftPoint2 = null;
    target._teamLeftPoint3 = null;
    target._teamLeftPoint5 = null;
    target._teamNameRight = null;
    target._teamRightLabel = null;
    target._teamRightScore = null;
    target._teamRightPoint2 = null;
    target._teamRightPoint3 = null;
    target._teamRightPoint5 = null;
    target._leftTeamPlayersScore = null;
    target._rightTeamPlayersScore = null;
    target._undoAction = null;

    // Listeners are detached before the view references are dropped, so no handler can call into
    // the activity afterward.
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    leftPoint2View.setOnClickListener(null);
    leftPoint2View = null;
    leftPoint3View.setOnClickListener(null);
    leftPoint3View = null;
    leftPoint5View.setOnClickListener(null);
    leftPoint5View = null;
    rightPoint2View.setOnClickListener(null);
    rightPoint2View = null;
    rightPoint3View.setOnClickListener(null);
    rightPoint3View = null;
    rightPoint5View.setOnClickListener(null);
    rightPoint5View = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
