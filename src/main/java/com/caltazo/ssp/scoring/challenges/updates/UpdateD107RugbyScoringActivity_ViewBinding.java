/*
 * Connects the rugby scoring screen's views to its activity and handles three kinds of action. The
 * 2, 3 and 5 point buttons forward to one handler per side. Undo looks for the player score
 * recorded at the current stroke number, checking the left card first, and passes that card's
 * list, the entry and a side tag to showUndoDialog. End event compares team goals: a tie stops
 * with a message, and any other result flags both cards, sets the challenge winner id and shows a
 * non-cancelable confirmation dialog whose edit button resets those results. unbind clears every
 * field and listener and throws if called twice.
 */
package com.caltazo.ssp.scoring.challenges.updates;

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
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity and each clickable view so unbind can remove their listeners.
 */
public class UpdateD107RugbyScoringActivity_ViewBinding implements Unbinder {
  public UpdateD107RugbyScoringActivity target;

  public View teamLeftPoint2View;

  public View teamLeftPoint3View;

  public View teamLeftPoint5View;

  public View teamRightPoint2View;

  public View teamRightPoint3View;

  public View teamRightPoint5View;

  public View undoActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Every lookup is required, so a missing id in source throws while the screen is being bound.
   */
  public UpdateD107RugbyScoringActivity_ViewBinding(UpdateD107RugbyScoringActivity target,
      View source) {
    this.target = target;

    View view;
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);
    // All three left point buttons call the same method with the clicked view, so the 2, 3 or 5
    // value has to be worked out from that view.
    view = Utils.findRequiredView(source, R.id.teamLeftPoint2, "field '_teamLeftPoint2' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint2 = Utils.castView(view, R.id.teamLeftPoint2, "field '_teamLeftPoint2'", TextView.class);
    teamLeftPoint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLeftPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint3, "field '_teamLeftPoint3' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint3 = Utils.castView(view, R.id.teamLeftPoint3, "field '_teamLeftPoint3'", TextView.class);
    teamLeftPoint3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLeftPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint5, "field '_teamLeftPoint5' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint5 = Utils.castView(view, R.id.teamLeftPoint5, "field '_teamLeftPoint5'", TextView.class);
    teamLeftPoint5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLeftPointsClicked(p0);
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
    target._teamRightScore = Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightScore'", TextView.class);
    // The right side repeats the left arrangement, routed to the right side's handler.
    view = Utils.findRequiredView(source, R.id.teamRightPoint2, "field '_teamRightPoint2' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint2 = Utils.castView(view, R.id.teamRightPoint2, "field '_teamRightPoint2'", TextView.class);
    teamRightPoint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLRightPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint3, "field '_teamRightPoint3' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint3 = Utils.castView(view, R.id.teamRightPoint3, "field '_teamRightPoint3'", TextView.class);
    teamRightPoint3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLRightPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint5, "field '_teamRightPoint5' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint5 = Utils.castView(view, R.id.teamRightPoint5, "field '_teamRightPoint5'", TextView.class);
    teamRightPoint5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLRightPointsClicked(p0);
      }
    });
    // The per-player score lists for each side are display-only bindings with no listeners.
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Undo acts only while strokeCount is positive; at zero or below the click is ignored.
        if(target.strokeCount > 0) {
          // Left Team
          List<PlayerScores> playerScoreArray = target.leftScoreCard.getPlayerScores();
          PlayerScores playerScore = null;
          if(playerScoreArray != null) {
            if (!playerScoreArray.isEmpty()) {
              for (PlayerScores ps : playerScoreArray) {
                if (ps.getStrokeNo() == target.strokeCount)
                  playerScore = ps;
              }
            }

            // A match on the left goes to the dialog tagged "challengedBy". The right list is
            // searched only when the left has no match, so a stroke number present on both sides
            // is always undone on the left.
            if (playerScore != null) target.showUndoDialog(playerScoreArray, playerScore, "challengedBy");
            else {
              // Right Team
              List<PlayerScores> playerScoreArray2 = target.rightScoreCard.getPlayerScores();
              PlayerScores playerScore2 = null;
              if(playerScoreArray2 != null) {
                if (!playerScoreArray2.isEmpty()) {
                  for (PlayerScores ps : playerScoreArray2) {
                    if (ps.getStrokeNo() == target.strokeCount)
                      playerScore2 = ps;
                  }
                }

                // The right side's match is passed with its own list and the "challengedTo" tag.
                if (playerScore2 != null) target.showUndoDialog(playerScoreArray2, playerScore2, "challengedTo");
              }
            }
          } else {
            // Right Team
            List<PlayerScores> playerScoreArray2 = target.rightScoreCard.getPlayerScores();
            PlayerScores playerScore2 = null;
            if(playerScoreArray2 != null) {
              if (!playerScoreArray2.isEmpty()) {
                for (PlayerScores ps : playerScoreArray2) {
                  if (ps.getStrokeNo() == target.strokeCount)
                    playerScore2 = ps;
                }
              }

              // When neither side holds the current stroke number, no dialog appears and the click
              // has no effect.
              if (playerScore2 != null) target.showUndoDialog(playerScoreArray2, playerScore2, "challengedTo");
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
        // End event does nothing unless both score cards are present.
        if(target.leftScoreCard != null && target.rightScoreCard != null) {
          final ArrayList<RugbyScoreCard> winners = new ArrayList<>();
          // Worked example: goals 3 to 1 flag the left card and record its team id, and 1 to 4 do
          // the same for the right card. At 2 to 2 the tie branch clears both flags, shows the
          // message and returns before any confirmation dialog.
          if(target.leftScoreCard.getTeamGoals() > target.rightScoreCard.getTeamGoals()) {
            target.leftScoreCard.setWinner(true);
            target.rightScoreCard.setWinner(false);
            target.challenge13.setChallengeWinnerId(target.leftScoreCard.getTeamId());
          } else if(target.leftScoreCard.getTeamGoals() >= target.rightScoreCard.getTeamGoals()){
            // Show error
            // Warning Or Error
            target.rightScoreCard.setWinner(false);
            target.leftScoreCard.setWinner(false);
            // The message dialog keeps its default cancel behaviour, unlike the confirmation
            // dialog below.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
            builder.content("Teams must have different score points");
            builder.positiveText("Ok");
            builder.show();
            return;
          } else {
            target.rightScoreCard.setWinner(true);
            target.leftScoreCard.setWinner(false);
            target.challenge13.setChallengeWinnerId(target.rightScoreCard.getTeamId());
          }

          // Add to winners list
          winners.add(target.leftScoreCard);
          winners.add(target.rightScoreCard);
          // Preview winner(s)
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          // The confirmation dialog cannot be dismissed by back or outside taps, leaving edit and
          // submit as the ways out.
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          // The dialog is captured by both button lambdas, which Java allows because it is never
          // reassigned.
          MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
          View dialogView = dialog.getCustomView();
          RecyclerView resultsRV = dialogView.findViewById(R.id.winnerRecyclerView);
          Button editBtn = dialogView.findViewById(R.id.edit);
          Button submitBtn = dialogView.findViewById(R.id.submit);
          // Set adapter
          resultsRV.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
          resultsRV.setHasFixedSize(true);
          // RugbyScoreAdapter is an inner class of the activity, hence the target.new form.
          resultsRV.setAdapter(target.new RugbyScoreAdapter(winners));

          // Edit clears the winner flags and challenge id set above, then dismisses the dialog.
          editBtn.setOnClickListener(v-> {
            target.leftScoreCard.setWinner(false);
            target.rightScoreCard.setWinner(false);
            target.challenge13.setChallengeWinnerId(null);
            UpdateD107RugbyScoringActivity.dismissDialog(dialog, v);
          });
          // Submit hands the dialog and button to the activity to confirm the result.
          submitBtn.setOnClickListener(v->target.onSubmitConfirmed(dialog, v));
          dialog.show();
        }
      }
    });
    // Broadcast start and end only forward the click to the activity.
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

  /**
   * Clears the activity's view fields, then detaches and drops each listener view; a second call
   * throws because target is already null.
   */
  @Override
  public void unbind() {
    UpdateD107RugbyScoringActivity target = this.target;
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
