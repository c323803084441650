/*
 * Connects the basketball scoring screen's layout to UpdateD107BasketballActivity. The constructor
 * looks up each required view by id, stores it in the activity's fields, and attaches debounced
 * click listeners. Some listeners forward to activity methods; the undo and end-of-event listeners
 * run their logic here against the activity's score cards. Those two read and change the
 * activity's strokeNo, leftScoreCard, rightScoreCard and challenge directly. unbind may be called
 * only once after construction, and it clears both the activity's view fields and the listeners.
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
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;

import app.ui.util.UiHelper;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class UpdateD107BasketballActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a second unbind call is detected.
   */
  public UpdateD107BasketballActivity target;

  /**
   * Views are kept here so unbind can remove their click listeners; the end-event and broadcast
   * views are bound only for their listeners and are never stored on the activity.
   */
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

  public UpdateD107BasketballActivity_ViewBinding(final UpdateD107BasketballActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type, so the layout must contain every id looked up here.
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);
    // All three left-side point buttons share one handler, and the activity tells them apart by
    // the clicked View passed in.
    view = Utils.findRequiredView(source, R.id.teamLeftPoint2, "field '_teamLeftPoint2' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint2 = Utils.castView(view, R.id.teamLeftPoint2, "field '_teamLeftPoint2'", TextView.class);
    teamLeftPoint2View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not add
    // points twice.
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
    // The right-side buttons all go to onTeamLRightPointsClicked, the activity method with that
    // exact name.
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
    // The two player score lists are only stored here; their adapters are set by the activity.
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A strokeNo of 0 or less means nothing has been recorded yet, so undo does nothing.
        if (target.strokeNo > 0) {
          // The last entry recorded for the current stroke is undone, looking at the challenger first
          List<PlayerScores> challengedByScores = target.leftScoreCard.getPlayerScores();
          if (challengedByScores != null) {
            PlayerScores lastScore = null;
            // The loop keeps overwriting lastScore, so the matching entry nearest the end of the
            // list wins. For example, with entries for strokes 3, 4, 4 and strokeNo 4, the second
            // stroke-4 entry is chosen.
            for (PlayerScores scores : challengedByScores) {
              if (scores.getStrokeNo() == target.strokeNo) {
                lastScore = scores;
              }
            }
            if (lastScore != null) {
              // Returning here means the right team's list is checked only when the left list has
              // no entry for this stroke, and the tag string tells the activity which side the
              // entry came from.
              target.showUndoConfirmation(challengedByScores, lastScore, "challengedBy");
              return;
            }
          }
          // The same search runs on the right card, and if neither side has an entry for strokeNo,
          // no dialog is shown.
          List<PlayerScores> challengedToScores = target.rightScoreCard.getPlayerScores();
          if (challengedToScores != null) {
            PlayerScores lastScore = null;
            for (PlayerScores scores : challengedToScores) {
              if (scores.getStrokeNo() == target.strokeNo) {
                lastScore = scores;
              }
            }
            if (lastScore != null) {
              target.showUndoConfirmation(challengedToScores, lastScore, "challengedTo");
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
        // Nothing happens until both score cards are loaded.
        if (target.leftScoreCard != null && target.rightScoreCard != null) {
          ArrayList<BasketballScoreCard> scoreCards = new ArrayList<>();
          Challenge challenge;
          BasketballScoreCard winner;
          // Teams are compared by getTeamGoals. For example, 42 to 38 marks the left card as
          // winner, while 38 to 42 falls to the right-card branch.
          if (target.leftScoreCard.getTeamGoals() > target.rightScoreCard.getTeamGoals()) {
            target.leftScoreCard.setWinner(true);
            target.rightScoreCard.setWinner(false);
            challenge = target.challenge;
            winner = target.leftScoreCard;
          } else {
            // This is reached only when left is not greater, so >= is true here only for equal
            // scores.
            if (target.leftScoreCard.getTeamGoals() >= target.rightScoreCard.getTeamGoals()) {
              // A draw has no winner
              target.rightScoreCard.setWinner(false);
              target.leftScoreCard.setWinner(false);
              MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
              builder.content("Teams must have different score points");
              builder.positiveText("Ok");
              builder.show();
              // Returning leaves the challenge's winner id unchanged and shows no confirmation
              // dialog.
              return;
            }
            target.rightScoreCard.setWinner(true);
            target.leftScoreCard.setWinner(false);
            challenge = target.challenge;
            winner = target.rightScoreCard;
          }
          // The winner's team id is written to the challenge before the user responds in the
          // confirmation dialog.
          challenge.setChallengeWinnerId(winner.getTeamId());
          // The left card is added first and then the right, which is the order passed to the
          // adapter.
          scoreCards.add(target.leftScoreCard);
          scoreCards.add(target.rightScoreCard);
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          // Back presses and outside touches do not close this dialog, so the edit and submit
          // handlers, which receive it, are the only way to act on it.
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          // The winner_confirmation_dialog layout must contain winnerRecyclerView, edit and
          // submit, because the calls below use those views without null checks.
          MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
          View customView = dialog.getCustomView();
          RecyclerView winnerList = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
          Button editButton = (Button) customView.findViewById(R.id.edit);
          Button submitButton = (Button) customView.findViewById(R.id.submit);
          winnerList.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
          winnerList.setHasFixedSize(true);
          // ScoreCardAdapter is an inner class of the activity, hence target.new.
          winnerList.setAdapter(target.new ScoreCardAdapter(scoreCards));
          // Both handlers are passed the dialog along with the clicked button.
          editButton.setOnClickListener(button -> target.cancelWinner(dialog, button));
          submitButton.setOnClickListener(button -> target.confirmResult(dialog, button));
          dialog.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The broadcast buttons only forward the click to the activity.
        target.startBroadcast(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endBroadcast(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy lets the field be cleared first, so a second unbind call throws instead
    // of running again.
    UpdateD107BasketballActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity fields assigned in the constructor are cleared.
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

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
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
