/*
 * Binds the basketball scoring screen's views into its activity and wires their click handlers. It
 * uses Butter Knife's lookup helpers, so a missing or mistyped view id fails at construction with
 * the quoted field name in the message. The point buttons on each side forward to one activity
 * method per side. The undo and end-event logic run here, against the activity's shared
 * strokeCount, leftScoreCard, rightScoreCard and currentChallenge state. The constructor needs the
 * layout already inflated into source, and unbind must be called once when the views are released,
 * because a second call throws.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DUpdateD107BasketballActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields and methods every handler uses. unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  public DUpdateD107BasketballActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener later. Some of
   * these views, such as the end event and broadcast buttons, have no matching field on the
   * activity at all.
   */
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

  public DUpdateD107BasketballActivity_ViewBinding(final DUpdateD107BasketballActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts it, throwing with the quoted
    // description if the view is absent or of another type.
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);
    // All three left point views call the same activity method and pass the clicked view, which is
    // the only thing that tells them apart in that call.
    view = Utils.findRequiredView(source, R.id.teamLeftPoint2, "field '_teamLeftPoint2' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint2 = Utils.castView(view, R.id.teamLeftPoint2, "field '_teamLeftPoint2'", TextView.class);
    viewTeamLeftPoint2 = view;
    // DebouncingOnClickListener drops a click that arrives before a previous debounced click has
    // been released on the next frame, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTeamLeftPointsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint3, "field '_teamLeftPoint3' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint3 = Utils.castView(view, R.id.teamLeftPoint3, "field '_teamLeftPoint3'", TextView.class);
    viewTeamLeftPoint3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTeamLeftPointsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint5, "field '_teamLeftPoint5' and method 'onTeamLeftPointsClicked'");
    target._teamLeftPoint5 = Utils.castView(view, R.id.teamLeftPoint5, "field '_teamLeftPoint5'", TextView.class);
    viewTeamLeftPoint5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTeamLeftPointsClicked(clickedView);
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
    target._teamRightScore = Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightScore'", TextView.class);
    // The right point views likewise share onTeamLRightPointsClicked and pass the clicked view.
    view = Utils.findRequiredView(source, R.id.teamRightPoint2, "field '_teamRightPoint2' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint2 = Utils.castView(view, R.id.teamRightPoint2, "field '_teamRightPoint2'", TextView.class);
    viewTeamRightPoint2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTeamLRightPointsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint3, "field '_teamRightPoint3' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint3 = Utils.castView(view, R.id.teamRightPoint3, "field '_teamRightPoint3'", TextView.class);
    viewTeamRightPoint3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTeamLRightPointsClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint5, "field '_teamRightPoint5' and method 'onTeamLRightPointsClicked'");
    target._teamRightPoint5 = Utils.castView(view, R.id.teamRightPoint5, "field '_teamRightPoint5'", TextView.class);
    viewTeamRightPoint5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTeamLRightPointsClicked(clickedView);
      }
    });
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    // Undo targets the latest stroke: it looks for a PlayerScores entry whose stroke number equals
    // strokeCount, searching the left card first, and hands the list, that entry and a side tag to
    // showUndoDialog. With strokeCount 0 or below nothing happens.
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    viewUndoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        if (target.strokeCount > 0) {
          PlayerScores toBeRemoved = null;
          List<PlayerScores> playerScoresArrayList = target.leftScoreCard.getPlayerScores();
          if (null != playerScoresArrayList) {
            toBeRemoved = null;
            if (!playerScoresArrayList.isEmpty()) {
              // There is no break, so if several entries share the stroke number, the last one in
              // the list is chosen.
              for (PlayerScores playerScores : playerScoresArrayList) {
                if (playerScores.getStrokeNo() == target.strokeCount)
                  toBeRemoved = playerScores;
              }
            }
            // Returning here keeps the right card from also being searched once the left card owns
            // the stroke. For example, with strokeCount 7 found on the left, one dialog opens,
            // tagged challengedBy.
            if (toBeRemoved != null) {
              target.showUndoDialog(playerScoresArrayList, toBeRemoved, "challengedBy");
              return;
            }
          }
          // Reached when the left list is null or has no entry for the stroke. If the right list
          // has none either, the click does nothing.
          playerScoresArrayList = target.rightScoreCard.getPlayerScores();
          if (null != playerScoresArrayList) {
            toBeRemoved = null;
            if (!playerScoresArrayList.isEmpty()) {
              for (PlayerScores playerScores : playerScoresArrayList) {
                if (playerScores.getStrokeNo() == target.strokeCount)
                  toBeRemoved = playerScores;
              }
            }
            if (toBeRemoved != null) {
              target.showUndoDialog(playerScoresArrayList, toBeRemoved, "challengedTo");
            }
          }
        }
      }
    });
    // End event picks the winner by comparing team goals and only opens the confirmation dialog
    // when the two scores differ.
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
    viewEndEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both cards are needed for the comparison; if either is missing, the click is ignored.
        if (target.leftScoreCard == null || target.rightScoreCard == null) return;
        ArrayList winnerPlayerScoresList = new ArrayList<>();
        // Example: left 48 and right 45 marks the left card as winner, sets the right card to not
        // winning, and records the left team id as the challenge winner.
        if (target.leftScoreCard.getTeamGoals() > target.rightScoreCard.getTeamGoals()) {
          target.leftScoreCard.setWinner(true);
          target.rightScoreCard.setWinner(false);
          target.currentChallenge.setChallengeWinnerId(target.leftScoreCard.getTeamId());
        } else if (target.leftScoreCard.getTeamGoals() < target.rightScoreCard.getTeamGoals()) {
          target.rightScoreCard.setWinner(true);
          target.leftScoreCard.setWinner(false);
          target.currentChallenge.setChallengeWinnerId(target.rightScoreCard.getTeamId());
        } else {
          // On a tie both cards are reset to not winning and no winner id is recorded. A plain
          // message dialog asks for different scores, and the handler stops there.
          target.rightScoreCard.setWinner(false);
          target.leftScoreCard.setWinner(false);

          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          builder.content("Teams must have different score points");
          builder.positiveText("Ok");
          builder.show();
          return;
        }

        // The adapter list holds the left card, then the right card, so the dialog rows follow
        // that order.
        winnerPlayerScoresList.add(target.leftScoreCard);
        winnerPlayerScoresList.add(target.rightScoreCard);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
        // The confirmation dialog cannot be dismissed with back or an outside touch, so it closes
        // only through the edit or submit handlers, which receive the dialog.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
        View customDialogView = dialog.getCustomView();
        RecyclerView winnerRecyclerView = customDialogView.findViewById(R.id.winnerRecyclerView);
        Button edit = customDialogView.findViewById(R.id.edit);
        Button submit = customDialogView.findViewById(R.id.submit);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(mLayoutManager);
        winnerRecyclerView.setHasFixedSize(true);

        // TeamScoreAdapter is an inner class of the activity, so it has to be created through the
        // target instance.
        DUpdateD107BasketballActivity.TeamScoreAdapter adapter = target.new TeamScoreAdapter(winnerPlayerScoresList);
        winnerRecyclerView.setAdapter(adapter);

        edit.setOnClickListener(v -> target.onCancelResult(dialog, v));

        submit.setOnClickListener(v -> target.onSubmitResult(dialog, v));
        dialog.show();
      }
    });
    // The broadcast buttons have no activity field and forward their clicks straight to the
    // activity.
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    viewStartBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startBroadcast(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    viewEndBroadcast = view;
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
    // Copying target and nulling the field first makes a second unbind throw instead of clearing
    // the views twice.
    DUpdateD107BasketballActivity target = this.target;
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

    // Listeners are detached so the views no longer hold the anonymous handlers, which reference
    // the activity.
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
