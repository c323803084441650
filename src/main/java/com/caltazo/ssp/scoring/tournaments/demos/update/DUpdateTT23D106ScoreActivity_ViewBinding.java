/*
 * Binds the goal-scoring screen of DUpdateTT23D106ScoreActivity to its layout with ButterKnife.
 * The constructor stores team labels, goal counts, the timer, two player-score lists and the
 * buttons in the activity, and attaches debounced listeners. Goal buttons open a player search
 * over that team's users and pass the pick to onByPlayerSelected or onToPlayerSelected; undo finds
 * the entry for the current strokeNo and opens showUndoDialog; card buttons call
 * showAssignCardDialog with "by" or "to". The end-event listener compares team goals, sets winner
 * flags and the match winnerId, and submits both cards, or handles a tie by blocking or confirming
 * a draw.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.users.User;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.search.UsersSearchDialog;

import java.util.ArrayList;
import java.util.List;

public class DUpdateTT23D106ScoreActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, so calling unbind twice throws.
   */
  public DUpdateTT23D106ScoreActivity target;

  /**
   * Each View field keeps a clickable view so unbind can remove its listener before dropping it.
   */
  public View teamLeftActionView;

  public View teamRightActionView;

  public View undoActionView;

  public View cardRightActionView;

  public View cardLeftActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT23D106ScoreActivity_ViewBinding(final DUpdateTT23D106ScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field or method when the id
    // is missing or the view type differs, failing at bind time.
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftGoals = Utils.findRequiredViewAsType(source, R.id.teamLeftGoals, "field '_teamLeftGoals'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'teamLeftActionClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The picker lists the left team's players; the chosen User is passed to
        // onByPlayerSelected.
        ArrayList players = target.byTeamUsers;
        // byTeamUsers is read at tap time; the picked item is cast to User, so the list must hold
        // User objects or the callback throws ClassCastException.
        new UsersSearchDialog<>(target, "Goal by", "Search players...", null, players,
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
      public void doClick(View p0) {
        // Mirrors the left button with the right team's users and onToPlayerSelected.
        ArrayList players = target.toTeamUsers;
        new UsersSearchDialog<>(target, "Goal by", "Search players...", null, players,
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
      public void doClick(View p0) {
        // With strokeNo at 0 or below the tap does nothing.
        if (target.strokeNo <= 0) {
          return;
        }
        // Undo the entry of the last stroke, looking in the left team before the right one.
        List<PlayerScores> leftScores = target.byTeamScoreCard.getPlayerScores();
        if (leftScores != null) {
          PlayerScores lastStroke = null;
          // The loop keeps the last entry in list order whose stroke number equals strokeNo, and a
          // match on the left returns before the right list is searched; example: strokeNo 4 with
          // left strokes 1 and 3 and a right stroke 4 opens the dialog for the right list with
          // "challengedTo".
          for (PlayerScores scores : leftScores) {
            if (scores.getStrokeNo() == target.strokeNo) {
              lastStroke = scores;
            }
          }
          if (lastStroke != null) {
            target.showUndoDialog(leftScores, lastStroke, "challengedBy");
            return;
          }
        }
        List<PlayerScores> rightScores = target.toTeamScoreCard.getPlayerScores();
        if (rightScores != null) {
          PlayerScores lastStroke = null;
          for (PlayerScores scores : rightScores) {
            if (scores.getStrokeNo() == target.strokeNo) {
              lastStroke = scores;
            }
          }
          // When neither list holds an entry for strokeNo, the tap has no visible effect.
          if (lastStroke != null) {
            target.showUndoDialog(rightScores, lastStroke, "challengedTo");
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.cardRightAction, "field '_cardRightAction' and method 'rightCardClick'");
    target._cardRightAction = Utils.castView(view, R.id.cardRightAction, "field '_cardRightAction'", ImageView.class);
    cardRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The side is passed as a string: "to" for the right card button, "by" for the left.
        target.showAssignCardDialog("to");
      }
    });
    view = Utils.findRequiredView(source, R.id.cardLeftAction, "field '_cardLeftAction' and method 'leftCardClick'");
    target._cardLeftAction = Utils.castView(view, R.id.cardLeftAction, "field '_cardLeftAction'", ImageView.class);
    cardLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAssignCardDialog("by");
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both score cards are needed for the comparison; if either is null the tap is ignored.
        if (target.byTeamScoreCard == null || target.toTeamScoreCard == null) {
          return;
        }
        ArrayList<TeamScoreCard> scoreCards = new ArrayList<>();
        // Example: 3 goals to 1 makes the left card winner and sets the match winnerId to its
        // teamId.
        if (target.byTeamScoreCard.getTeamGoals() > target.toTeamScoreCard.getTeamGoals()) {
          target.byTeamScoreCard.setWinner(true);
          target.toTeamScoreCard.setWinner(false);
          target.match.setWinnerId(target.byTeamScoreCard.getTeamId());
        } else if (target.byTeamScoreCard.getTeamGoals() >= target.toTeamScoreCard.getTeamGoals()) {
          // Only rounds -1 and -2 accept a draw.
          int roundNo = target.formatType;
          // This branch runs only on equal goals, as the greater case was taken above; example: 2
          // to 2 with formatType 1 shows a non-cancelable message and returns with flags and
          // winnerId unchanged.
          if (roundNo != -1 && roundNo != -2) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
            builder.content("Team must have different scores");
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            builder.positiveText("Ok");
            builder.show();
            return;
          }
          // The winnerId and both flags are cleared before the user answers, so choosing edit
          // leaves them cleared.
          target.match.setWinnerId(null);
          target.toTeamScoreCard.setWinner(false);
          target.byTeamScoreCard.setWinner(false);
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          builder.content("Since , both the team are having same score then match will get draw.\nAre your sure you want to submit?");
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          builder.positiveText("Draw Match");
          builder.negativeText("edit");
          builder.onNegative(DUpdateTT23D106ScoreActivity::ignoreDialogClick);
          // scoreCards is still empty here, since cards are added only after the if chain, and the
          // confirmed draw goes through addCardsAndSubmit rather than submitResult.
          builder.onPositive((dialog, action) -> target.addCardsAndSubmit(scoreCards, dialog, action));
          builder.show();
          return;
        } else {
          // Reached when the right team has more goals; it becomes winner and supplies the match
          // winnerId.
          target.toTeamScoreCard.setWinner(true);
          target.byTeamScoreCard.setWinner(false);
          target.match.setWinnerId(target.toTeamScoreCard.getTeamId());
        }
        // The left card is added before the right one, and submitResult is called with true.
        scoreCards.add(target.byTeamScoreCard);
        scoreCards.add(target.toTeamScoreCard);
        target.submitResult(scoreCards, true);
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
    DUpdateTT23D106ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the check above; the view fields and
    // listeners are then cleared so neither side keeps the other alive.
    this.target = null;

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
