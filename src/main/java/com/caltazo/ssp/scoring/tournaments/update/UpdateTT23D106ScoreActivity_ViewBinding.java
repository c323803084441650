/*
 * Connects a goal-based team scoring activity to its layout. It binds team names, labels, goal
 * counts, the timer, both players' score lists and the action buttons. The left and right team
 * buttons open a player search over byUsers or toUsers. The undo button looks for the score entry
 * whose stroke number equals the activity's strokeNo, checking the left card first. The card
 * buttons open the card dialog for one side. The end-event button compares team goals and then
 * either submits a winner, refuses a tie or offers a draw, depending on formatType. unbind clears
 * every field and listener once.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.users.User;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.search.UsersSearchDialog;

import java.util.ArrayList;
import java.util.List;

public class UpdateTT23D106ScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and a second unbind then throws.
   */
  public UpdateTT23D106ScoreActivity target;

  /**
   * These views are kept so unbind can remove their listeners.
   */
  public View teamLeftActionView;

  public View teamRightActionView;

  public View undoActionView;

  public View cardRightActionView;

  public View cardLeftActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  @UiThread
  public UpdateTT23D106ScoreActivity_ViewBinding(final UpdateTT23D106ScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if source has no view with the id or the view has a different type.
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftGoals = Utils.findRequiredViewAsType(source, R.id.teamLeftGoals, "field '_teamLeftGoals'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'teamLeftActionClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The left team's byUsers list is searched; the chosen User, the dialog and the position
        // go to onByPlayerSelected. Both sides use the title "Goal by".
        ArrayList list = target.byUsers;
        new UsersSearchDialog<>(target, "Goal by", "Search players...", null, list,
            (dialog, item, position) -> target.onByPlayerSelected(dialog, (User) item, position)).show();
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
    target._teamRightGoals = Utils.findRequiredViewAsType(source, R.id.teamRightGoals, "field '_teamRightGoals'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method 'teamRightActionClicked'");
    target._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    teamRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Mirrors the left button, using toUsers and onToPlayerSelected.
        ArrayList list = target.toUsers;
        new UsersSearchDialog<>(target, "Goal by", "Search players...", null, list,
            (dialog, item, position) -> target.onToPlayerSelected(dialog, (User) item, position)).show();
      }
    });
    target._matchTimer = Utils.findRequiredViewAsType(source, R.id.matchTimer, "field '_matchTimer'", TextView.class);
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'undoActionClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Undo the latest stroke, looking in the left team's scores first.
        if (target.strokeNo > 0) {
          List<PlayerScores> leftScores = target.byTeamScoreCard.getPlayerScores();
          PlayerScores rightLast = null;
          if (leftScores != null) {
            PlayerScores leftLast;
            if (!leftScores.isEmpty()) {
              leftLast = null;
              // The loop keeps the last entry that matches, so if several entries share the stroke
              // number, the one later in the list is offered.
              for (PlayerScores item : leftScores) {
                if (item.getStrokeNo() == target.strokeNo) {
                  leftLast = item;
                }
              }
            } else {
              leftLast = null;
            }
            if (leftLast != null) {
              // The left match is tagged "challengedBy", and the right list is not searched once a
              // left match is found.
              target.showUndoDialog(leftScores, leftLast, "challengedBy");
              return;
            }
          }
          // Reached when the left list is null, empty or has no entry with the current stroke
          // number.
          List<PlayerScores> rightScores = target.toTeamScoreCard.getPlayerScores();
          if (rightScores != null) {
            if (!rightScores.isEmpty()) {
              for (PlayerScores item : rightScores) {
                if (item.getStrokeNo() == target.strokeNo) {
                  rightLast = item;
                }
              }
            }
            // With no match in either list, the click ends without a dialog.
            if (rightLast != null) {
              target.showUndoDialog(rightScores, rightLast, "challengedTo");
            }
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.cardRightAction, "field '_cardRightAction' and method 'rightCardClick'");
    target._cardRightAction = Utils.castView(view, R.id.cardRightAction, "field '_cardRightAction'", ImageView.class);
    cardRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The right card button passes "to" and the left one passes "by", which selects the side
        // in showAssignCardDialog.
        target.showAssignCardDialog("to");
      }
    });
    view = Utils.findRequiredView(source, R.id.cardLeftAction, "field '_cardLeftAction' and method 'leftCardClick'");
    target._cardLeftAction = Utils.castView(view, R.id.cardLeftAction, "field '_cardLeftAction'", ImageView.class);
    cardLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showAssignCardDialog("by");
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // If either team score card is null, the click does nothing.
        if (target.byTeamScoreCard != null && target.toTeamScoreCard != null) {
          ArrayList<TeamScoreCard> list = new ArrayList<>();
          Matches matches;
          TeamScoreCard card;
          // Example: 2 goals against 1 mark the left card winner, and the match winner id becomes
          // the left card's team id.
          if (target.byTeamScoreCard.getTeamGoals() > target.toTeamScoreCard.getTeamGoals()) {
            target.byTeamScoreCard.setWinner(true);
            target.toTeamScoreCard.setWinner(false);
            matches = target.match;
            card = target.byTeamScoreCard;
          } else {
            // Because the left goals are not greater here, this test is true only for equal goals.
            if (target.byTeamScoreCard.getTeamGoals() >= target.toTeamScoreCard.getTeamGoals()) {
              int matchStage = target.formatType;
              // A draw is only allowed when the match stage is -1 or -2.
              if (matchStage != -1 && matchStage != -2) {
                // For any other stage a message is shown and the handler returns without changing
                // the winner flags or the match.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                builder.content("Team must have different scores");
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.positiveText("Ok");
                builder.show();
                return;
              }
              // For an allowed draw, the winner id and both flags are cleared before the dialog is
              // shown, whichever button the user then picks.
              target.match.setWinnerId(null);
              target.toTeamScoreCard.setWinner(false);
              target.byTeamScoreCard.setWinner(false);
              MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
              builder.content("Since , both the team are having same score then match will get draw.\nAre your sure you want to submit?");
              builder.cancelable(false);
              builder.canceledOnTouchOutside(false);
              builder.positiveText("Draw Match");
              builder.negativeText("edit");
              builder.onNegative(UpdateTT23D106ScoreActivity::onDialogAction);
              // The list passed to addTeamCardsAndSubmit was created above, and nothing has been
              // added to it on this path.
              builder.onPositive((dialog, which) -> target.addTeamCardsAndSubmit(list, dialog, which));
              builder.show();
              return;
            }
            // Example: 1 goal against 3 marks the right card winner.
            target.toTeamScoreCard.setWinner(true);
            target.byTeamScoreCard.setWinner(false);
            matches = target.match;
            card = target.toTeamScoreCard;
          }
          // The winner id comes from the winning card's team id.
          matches.setWinnerId(card.getTeamId());
          // submitResult receives the left card and then the right card, with true as its second
          // argument.
          list.add(target.byTeamScoreCard);
          list.add(target.toTeamScoreCard);
          target.submitResult(list, true);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startBroadcast(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.endBroadcast(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTT23D106ScoreActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target._teamNameLeft = null;
    target._teamLeftLabel = null;
    target._teamLeftGoals = null;
    target._teamLeftAction = null;
    target._teamNameRight = null;
    target._teamRightLabel = null;
    target._teamRightGoals = null;
    target._teamRightAction = null;
    target._matchTimer = null;
    target._leftTeamPlayersScore = null;
    target._rightTeamPlayersScore = null;
    target._undoAction = null;
    target._cardRightAction = null;
    target._cardLeftAction = null;

    // Each listener is removed before its view field is nulled, so the views no longer reference
    // the activity through them.
    teamLeftActionView.setOnClickListener(null);
    teamLeftActionView = null;
    teamRightActionView.setOnClickListener(null);
    teamRightActionView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    cardRightActionView.setOnClickListener(null);
    cardRightActionView = null;
    cardLeftActionView.setOnClickListener(null);
    cardLeftActionView = null;
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
