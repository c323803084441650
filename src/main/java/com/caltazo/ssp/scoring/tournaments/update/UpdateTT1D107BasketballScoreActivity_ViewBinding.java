/*
 * Wires the basketball scoring screen to an activity instance and detaches it in unbind. The three
 * left point buttons all call onTeamLeftPointsClicked and the three right ones
 * onTeamLRightPointsClicked, passing the clicked view. The undo click finds the player score whose
 * stroke number equals the activity's strokeNo, searching the left card before the right, and
 * opens showUndoDialog for the first side that has one. The end-event click compares team goals,
 * refuses a tie with a message dialog, and otherwise records the winner and opens a non-cancelable
 * confirmation dialog listing both cards.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class UpdateTT1D107BasketballScoreActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  public UpdateTT1D107BasketballScoreActivity target;

  /**
   * Ten clickable views are kept only so unbind can clear their listeners; endEvent,
   * startBroadcast and endBroadcast have no matching field on the activity.
   */
  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public View teamLeftPoint2View;

  public View teamLeftPoint3View;

  public View teamLeftPoint5View;

  public View teamRightPoint2View;

  public View teamRightPoint3View;

  public View teamRightPoint5View;

  public UpdateTT1D107BasketballScoreActivity_ViewBinding(
      final UpdateTT1D107BasketballScoreActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if the id is missing or of another type, naming the field in
    // the message.
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);
    // The three left buttons share one handler and differ only in the view passed to it.
    view = Utils.findRequiredView(source, R.id.teamLeftPoint2, "field '_teamLeftPoint2' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint2 = Utils.castView(view, R.id.teamLeftPoint2, "field '_teamLeftPoint2'", TextView.class);
    teamLeftPoint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLeftPointsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint3, "field '_teamLeftPoint3' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint3 = Utils.castView(view, R.id.teamLeftPoint3, "field '_teamLeftPoint3'", TextView.class);
    teamLeftPoint3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLeftPointsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint5, "field '_teamLeftPoint5' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint5 = Utils.castView(view, R.id.teamLeftPoint5, "field '_teamLeftPoint5'", TextView.class);
    teamLeftPoint5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLeftPointsClicked(v);
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
    target._teamRightScore = Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightScore'", TextView.class);
    // The three right buttons share onTeamLRightPointsClicked in the same way.
    view = Utils.findRequiredView(source, R.id.teamRightPoint2, "field '_teamRightPoint2' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint2 = Utils.castView(view, R.id.teamRightPoint2, "field '_teamRightPoint2'", TextView.class);
    teamRightPoint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLRightPointsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint3, "field '_teamRightPoint3' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint3 = Utils.castView(view, R.id.teamRightPoint3, "field '_teamRightPoint3'", TextView.class);
    teamRightPoint3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLRightPointsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint5, "field '_teamRightPoint5' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint5 = Utils.castView(view, R.id.teamRightPoint5, "field '_teamRightPoint5'", TextView.class);
    teamRightPoint5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLRightPointsClicked(v);
      }
    });
    // The left and right player-score lists are bound here; the undo search reads the cards'
    // player scores, not these views.
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // With strokeNo zero or below the click does nothing.
        if (target.strokeNo > 0) {
          // Undo the latest stroke, looking first at the challenging team, then at the challenged one.
          List<PlayerScores> byScores = target.leftCard.getPlayerScores();
          // Declared outside the left-side block so the right-side search can fill it.
          PlayerScores toMatch = null;
          if (byScores != null) {
            PlayerScores byMatch;
            if (!byScores.isEmpty()) {
              byMatch = null;
              // The loop runs to the end, so if several entries share strokeNo the last one is
              // chosen. Example: strokes 3, 5, 5 with strokeNo 5 pick the third entry.
              for (PlayerScores score : byScores) {
                if (score.getStrokeNo() == target.strokeNo) {
                  byMatch = score;
                }
              }
            } else {
              byMatch = null;
            }
            // A match on the left ends the click, so the right card is not searched.
            if (byMatch != null) {
              // The side is passed as a fixed string, challengedBy here and challengedTo for the
              // right card.
              target.showUndoDialog(byScores, byMatch, "challengedBy");
              return;
            }
          }
          // Reached when the left list is null, empty or has no entry with the current stroke
          // number.
          List<PlayerScores> toScores = target.rightCard.getPlayerScores();
          if (toScores != null) {
            if (!toScores.isEmpty()) {
              for (PlayerScores score : toScores) {
                if (score.getStrokeNo() == target.strokeNo) {
                  toMatch = score;
                }
              }
            }
            // With no match on either side nothing is shown.
            if (toMatch != null) {
              target.showUndoDialog(toScores, toMatch, "challengedTo");
            }
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // If either card is null the click does nothing.
        if (target.leftCard != null && target.rightCard != null) {
          // Unlike the other screens, the list holds the two score cards themselves, left then
          // right.
          ArrayList list = new ArrayList<>();
          FixturePair fixturePair;
          BasketballScoreCard winnerCard;
          // Example: 80 goals against 75 makes the left card winner; 70 against 70 shows the tie
          // message; 60 against 72 makes the right card winner.
          if (target.leftCard.getTeamGoals() > target.rightCard.getTeamGoals()) {
            target.leftCard.setWinner(true);
            target.rightCard.setWinner(false);
            fixturePair = target.selectedFixturePair;
            winnerCard = target.leftCard;
          } else {
            if (target.leftCard.getTeamGoals() >= target.rightCard.getTeamGoals()) {
              // Both flags are cleared before the tie message, so no card stays marked as winner.
              target.rightCard.setWinner(false);
              target.leftCard.setWinner(false);
              MaterialDialog.Builder tieBuilder = new MaterialDialog.Builder(target);
              tieBuilder.content("Teams must have different score points");
              tieBuilder.positiveText("Ok");
              tieBuilder.show();
              return;
            }
            target.rightCard.setWinner(true);
            target.leftCard.setWinner(false);
            fixturePair = target.selectedFixturePair;
            winnerCard = target.rightCard;
          }
          // The winner's team id is stored on selectedFixturePair before the dialog opens.
          fixturePair.setWinnerId(winnerCard.getTeamId());
          list.add(target.leftCard);
          list.add(target.rightCard);
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          // Back presses and outside touches cannot dismiss the dialog, so it stays until code
          // dismisses it, such as the edit or submit handlers, which receive it.
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          // The custom layout is expected to contain winnerRecyclerView, edit and submit, which
          // are looked up from it next.
          MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
          View customView = dialog.getCustomView();
          RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
          Button editButton = (Button) customView.findViewById(R.id.edit);
          Button submitButton = (Button) customView.findViewById(R.id.submit);
          // Fixed size and a vertical linear layout show the two cards as rows through the
          // activity's TeamScoreCardAdapter.
          winnerRecyclerView.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
          winnerRecyclerView.setHasFixedSize(true);
          winnerRecyclerView.setAdapter(target.new TeamScoreCardAdapter(list));
          // Both handlers receive the dialog along with the clicked button.
          editButton.setOnClickListener(clicked -> target.resetWinners(dialog, clicked));
          submitButton.setOnClickListener(clicked -> target.submitResult(dialog, clicked));
          // The dialog is shown only after both buttons have their listeners.
          dialog.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // End-broadcast forwards to the activity's endBroadcast here.
        target.endBroadcast(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    UpdateTT1D107BasketballScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields set in the constructor are cleared; the end-event view never had a field on the
    // activity.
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

    // Listener removal lets go of the anonymous handlers that hold the activity.
    teamLeftPoint2View.setOnClickListener(null);
    teamLeftPoint2View = null;
    teamLeftPoint3View.setOnClickListener(null);
    teamLeftPoint3View = null;
    teamLeftPoint5View.setOnClickListener(null);
    teamLeftPoint5View = null;
    teamRightPoint2View.setOnClickListener(null);
    teamRightPoint2View = null;
    teamRightPoint3View.setOnClickListener(null);
    teamRightPoint3View = null;
    teamRightPoint5View.setOnClickListener(null);
    teamRightPoint5View = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
