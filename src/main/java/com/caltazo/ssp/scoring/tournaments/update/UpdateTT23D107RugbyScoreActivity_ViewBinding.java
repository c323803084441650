/*
 * Binds the rugby scoring layout to its activity. Each required view is looked up by id and stored
 * in the activity, and debounced click listeners forward taps to the activity. There are three
 * point buttons per side, with ids ending 2, 3 and 5, and each side shares one handler. The undo
 * and end-event listeners carry their own logic over the activity's leftScoreCard, rightScoreCard,
 * strokeNo, match and formatType. Undo looks for the current stroke's entry on the left card, then
 * the right, and asks the activity to show an undo dialog. End event compares team goals, sets
 * winner flags and the match winner id, then either submits or asks about a draw.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activity and each clickable view so unbind can remove their listeners, including views
 * such as endEvent that the activity has no field for.
 */
public class UpdateTT23D107RugbyScoreActivity_ViewBinding implements Unbinder {
  public UpdateTT23D107RugbyScoreActivity target;

  public View viewTeamLeftPoint2;

  public View viewTeamLeftPoint3;

  public View viewTeamLeftPoint5;

  public View viewTeamRightPoint2;

  public View viewTeamRightPoint3;

  public View viewTeamRightPoint5;

  public View viewUndoAction;

  public View viewEndEvent;

  public View viewStartBroadcast;

  public View viewEndBroadcast;

  public UpdateTT23D107RugbyScoreActivity_ViewBinding(final UpdateTT23D107RugbyScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);
    // All three left point buttons call onTeamLeftPointsClicked with the tapped view, so which
    // amount was chosen can only be told from v.
    view = Utils.findRequiredView(source, R.id.teamLeftPoint2, "field '_teamLeftPoint2' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint2 = Utils.castView(view, R.id.teamLeftPoint2, "field '_teamLeftPoint2'", TextView.class);
    viewTeamLeftPoint2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLeftPointsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint3, "field '_teamLeftPoint3' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint3 = Utils.castView(view, R.id.teamLeftPoint3, "field '_teamLeftPoint3'", TextView.class);
    viewTeamLeftPoint3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLeftPointsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint5, "field '_teamLeftPoint5' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint5 = Utils.castView(view, R.id.teamLeftPoint5, "field '_teamLeftPoint5'", TextView.class);
    viewTeamLeftPoint5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLeftPointsClicked(v);
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
    target._teamRightScore = Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightScore'", TextView.class);
    // The right side's three buttons likewise share one handler, onTeamLRightPointsClicked, and
    // pass the tapped view.
    view = Utils.findRequiredView(source, R.id.teamRightPoint2, "field '_teamRightPoint2' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint2 = Utils.castView(view, R.id.teamRightPoint2, "field '_teamRightPoint2'", TextView.class);
    viewTeamRightPoint2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLRightPointsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint3, "field '_teamRightPoint3' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint3 = Utils.castView(view, R.id.teamRightPoint3, "field '_teamRightPoint3'", TextView.class);
    viewTeamRightPoint3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLRightPointsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint5, "field '_teamRightPoint5' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint5 = Utils.castView(view, R.id.teamRightPoint5, "field '_teamRightPoint5'", TextView.class);
    viewTeamRightPoint5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamLRightPointsClicked(v);
      }
    });
    // The two player score lists are only looked up and stored; this class attaches no adapter or
    // listener to them.
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    viewUndoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // With strokeNo at 0 or below there is nothing to undo, so the tap is ignored.
        if (target.strokeNo > 0) {
          // The left card is searched first. The loop keeps the last entry whose stroke number
          // equals strokeNo, so with several entries for stroke 4 the one latest in list order is
          // offered.
          List<PlayerScores> challengedByScores = target.leftScoreCard.getPlayerScores();
          PlayerScores lastChallengedToScore = null;
          if (challengedByScores != null) {
            PlayerScores lastChallengedByScore;
            if (!challengedByScores.isEmpty()) {
              lastChallengedByScore = null;
              for (PlayerScores score : challengedByScores) {
                if (score.getStrokeNo() == target.strokeNo) {
                  lastChallengedByScore = score;
                }
              }
            } else {
              lastChallengedByScore = null;
            }
            // A match on the left card ends the search. The right card is checked only when the
            // left card's list is null or holds no entry for this stroke.
            if (lastChallengedByScore != null) {
              // The third argument labels the list as the left card's (challengedBy); the right
              // card's list is passed with challengedTo.
              target.showUndoDialog(challengedByScores, lastChallengedByScore, "challengedBy");
              return;
            }
          }
          List<PlayerScores> challengedToScores = target.rightScoreCard.getPlayerScores();
          if (challengedToScores != null) {
            if (!challengedToScores.isEmpty()) {
              for (PlayerScores score : challengedToScores) {
                if (score.getStrokeNo() == target.strokeNo) {
                  lastChallengedToScore = score;
                }
              }
            }
            // If neither card has an entry for strokeNo, no dialog is shown.
            if (lastChallengedToScore != null) {
              target.showUndoDialog(challengedToScores, lastChallengedToScore, "challengedTo");
            }
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
    viewEndEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Without both score cards the tap does nothing.
        if (target.leftScoreCard != null && target.rightScoreCard != null) {
          ArrayList<RugbyScoreCard> list = new ArrayList<>();
          Matches match;
          RugbyScoreCard winner;
          // More team goals wins. Left 15 against right 10 marks left as winner and falls through
          // to record its team id and submit.
          if (target.leftScoreCard.getTeamGoals() > target.rightScoreCard.getTeamGoals()) {
            target.leftScoreCard.setWinner(true);
            target.rightScoreCard.setWinner(false);
            match = target.match;
            winner = target.leftScoreCard;
          } else {
            // This branch runs only when left does not have more goals, so >= here means equal
            // goals, for example 10 and 10.
            if (target.leftScoreCard.getTeamGoals() >= target.rightScoreCard.getTeamGoals()) {
              int round = target.formatType;
              // only league (-1) and pool (-2) rounds may end in a draw
              if (round != -1 && round != -2) {
                // For any other format the tap ends in a non-dismissable message, and no flags or
                // winner id are changed.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                builder.content("Team must have different scores");
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.positiveText("Ok");
                builder.show();
                return;
              }
              // A draw clears the match's winner id and both flags before the confirmation
              // appears, so choosing edit leaves them cleared.
              target.match.setWinnerId(null);
              target.rightScoreCard.setWinner(false);
              target.leftScoreCard.setWinner(false);
              MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
              builder.content("Since , both the team are having same score then match will get draw.\nAre your sure you want to submit?");
              builder.cancelable(false);
              builder.canceledOnTouchOutside(false);
              builder.positiveText("Draw Match");
              builder.negativeText("edit");
              // Edit only runs ignoreDialogClick; Draw Match hands list, dialog and button to
              // submitScoreCards.
              builder.onNegative(UpdateTT23D107RugbyScoreActivity::ignoreDialogClick);
              builder.onPositive((dialog, which) -> target.submitScoreCards(list, dialog, which));
              builder.show();
              return;
            }
            // Right has more goals, for example 8 against 14, so right is marked winner.
            target.rightScoreCard.setWinner(true);
            target.leftScoreCard.setWinner(false);
            match = target.match;
            winner = target.rightScoreCard;
          }
          // Both winning paths meet here. The winner's team id is written to the match, the cards
          // are listed left then right, and submitResult is called with true.
          match.setWinnerId(winner.getTeamId());
          list.add(target.leftScoreCard);
          list.add(target.rightScoreCard);
          target.submitResult(list, true);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    viewStartBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    viewEndBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endBroadcast(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateTT23D107RugbyScoreActivity target = this.target;
    // Clearing this.target first makes a repeated unbind throw rather than dereference
    // already-nulled views.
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

    // Removing each listener drops the captured target from the views, so they no longer keep the
    // activity reachable.
    viewTeamLeftPoint2.setOnClickListener(null);
    viewTeamLeftPoint2 = null;
    viewTeamLeftPoint3.setOnClickListener(null);
    viewTeamLeftPoint3 = null;
    viewTeamLeftPoint5.setOnClickListener(null);
    viewTeamLeftPoint5 = null;
    viewTeamRightPoint2.setOnClickListener(null);
    viewTeamRightPoint2 = null;
    viewTeamRightPoint3.setOnClickListener(null);
    viewTeamRightPoint3 = null;
    viewTeamRightPoint5.setOnClickListener(null);
    viewTeamRightPoint5 = null;
    viewUndoAction.setOnClickListener(null);
    viewUndoAction = null;
    viewEndEvent.setOnClickListener(null);
    viewEndEvent = null;
    viewStartBroadcast.setOnClickListener(null);
    viewStartBroadcast = null;
    viewEndBroadcast.setOnClickListener(null);
    viewEndBroadcast = null;
  }
}
