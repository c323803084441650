/*
 * Connects the rugby scoring screen's views to the activity: team names, labels, scores, three
 * point buttons for each side, the player score lists, undo, end event and the broadcast buttons.
 * The three left point buttons share one handler and the three right ones share another, and each
 * handler receives the clicked view. Undo looks for the player score whose stroke number equals
 * the activity's strokeCount, searching the left card first and then the right, and passes it to
 * showUndoDialog with a tag for that side. End event compares the two teams' goals, marks the
 * winner and opens a confirmation dialog. Submitting from that dialog sets isWinnerConfirmed and
 * disables undo before calling onSubmitConfirmed.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the activity's view fields and click handlers in the constructor; unbind() reverses both
 * and may run only once.
 */
public class DUpdateD107RugbyScoringActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind() sets it to null, so a second unbind throws.
   */
  public DUpdateD107RugbyScoringActivity target;

  /**
   * This field and the nine view fields below it keep the clickable views so that unbind() can
   * remove their listeners.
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

  /**
   * Every view lookup is required, so a missing id or a view of the wrong type in source makes
   * construction throw.
   */
  public DUpdateD107RugbyScoringActivity_ViewBinding(final DUpdateD107RugbyScoringActivity target,
      View source) {
    this.target = target;

    View view;
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);
    // All three left point buttons call onTeamLeftPointsClicked; the handler gets the clicked view
    // and so knows which of the three was pressed.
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
    // The three right point buttons share onTeamLRightPointsClicked, with the name kept as it
    // stands in the activity.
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
    // The two player score lists are only found and stored here; no layout manager or adapter is
    // attached to them.
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'",
        RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'",
        RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A strokeCount of zero or less means there is nothing to undo, so the click is ignored.
        if (target.strokeCount > 0) {
          // The latest stroke is looked up in the left team's scores first, then in the right team's
          PlayerScores condition;
          List<PlayerScores> list = target.leftScoreCard.getPlayerScores();
          // A null left list is skipped, and the search moves on to the right card.
          if (list != null) {
            if (list.isEmpty()) {
              condition = null;
            } else {
              condition = null;
              // The loop does not stop at the first match, so when several entries share the
              // stroke number the last one is chosen; with stroke numbers 1, 2, 2 and strokeCount
              // 2, the third entry is used.
              for (PlayerScores pl : list) {
                if (pl.getStrokeNo() == target.strokeCount) {
                  condition = pl;
                }
              }
            }

            if (condition != null) {
              // The "challengedBy" tag marks a stroke from the left card, and returning here means
              // the right card is not searched.
              target.showUndoDialog(list, condition, "challengedBy");
              return;
            }
          }
          List<PlayerScores> rightList = target.rightScoreCard.getPlayerScores();
          if (rightList != null) {
            if (rightList.isEmpty()) {
              condition = null;
            } else {
              condition = null;
              for (PlayerScores pl : rightList) {
                if (pl.getStrokeNo() == target.strokeCount) {
                  condition = pl;
                }
              }
            }

            if (condition != null) {
              // The "challengedTo" tag marks a stroke from the right card; if neither card has a
              // matching stroke, the click does nothing.
              target.showUndoDialog(rightList, condition, "challengedTo");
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
        // If either score card is missing, the click ends quietly and no dialog appears.
        if (target.leftScoreCard == null || target.rightScoreCard == null) {
          return;
        }
        ArrayList<RugbyScoreCard> scoreCardsList = new ArrayList<>();
        // For example, 3 goals against 1 marks the left card as winner and sets its team id as the
        // challenge winner.
        if (target.leftScoreCard.getTeamGoals() > target.rightScoreCard.getTeamGoals()) {
          target.leftScoreCard.setWinner(true);
          target.rightScoreCard.setWinner(false);
          target.challenge13.setChallengeWinnerId(target.leftScoreCard.getTeamId());
        } else if (target.leftScoreCard.getTeamGoals() < target.rightScoreCard.getTeamGoals()) {
          target.rightScoreCard.setWinner(true);
          target.leftScoreCard.setWinner(false);
          target.challenge13.setChallengeWinnerId(target.rightScoreCard.getTeamId());
        } else {
          // A tie clears both winner flags and the winner id is left as it was; only a message is
          // shown and the confirmation dialog is skipped.
          target.rightScoreCard.setWinner(false);
          target.leftScoreCard.setWinner(false);
          new MaterialDialog.Builder(target).content("Teams must have different score points").positiveText("Ok").show();
          return;
        }
        // The left card is added first, so the adapter lists the left team above the right one.
        scoreCardsList.add(target.leftScoreCard);
        scoreCardsList.add(target.rightScoreCard);
        // The dialog ignores back press and outside touches, so it closes only through edit or
        // submit.
        MaterialDialog dialog = new MaterialDialog.Builder(target)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(R.layout.winner_confirmation_dialog, true)
            .build();
        View dialogView = dialog.getCustomView();
        RecyclerView winnerRecyclerView = dialogView.findViewById(R.id.winnerRecyclerView);
        Button edit = dialogView.findViewById(R.id.edit);
        Button submit = dialogView.findViewById(R.id.submit);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(target, RecyclerView.VERTICAL, false);
        winnerRecyclerView.setLayoutManager(layout);
        winnerRecyclerView.setHasFixedSize(true);
        // RugbyScoreAdapter is an inner class of the activity, so it is created through the target
        // instance.
        winnerRecyclerView.setAdapter(target.new RugbyScoreAdapter(scoreCardsList));
        // Edit clears both winner flags and the winner id set above, then closes the dialog.
        edit.setOnClickListener(view1 -> {
          target.leftScoreCard.setWinner(false);
          target.rightScoreCard.setWinner(false);
          target.challenge13.setChallengeWinnerId(null);
          dialog.dismiss();
        });
        submit.setOnClickListener(view1 -> {
          // The confirmed flag is set and undo disabled before onSubmitConfirmed runs, so that
          // method already sees the result as locked.
          target.isWinnerConfirmed = true;
          target._undoAction.setEnabled(false);
          target.onSubmitConfirmed(dialog, view1);
          dialog.dismiss();
        });
        dialog.show();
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

  /**
   * Clears the activity's view fields and then detaches every listener stored in this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    DUpdateD107RugbyScoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated call stops at the null check above.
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

    // Each listener is removed so the views no longer hold handlers that refer to the activity.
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
