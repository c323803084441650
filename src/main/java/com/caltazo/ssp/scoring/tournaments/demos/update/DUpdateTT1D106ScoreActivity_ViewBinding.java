/*
 * Binds the D106 score screen's views to fields of the activity and wires their clicks. Some
 * handlers decide outcomes here rather than just forwarding. The constructor finds each view in
 * the given root, stores it on the activity, keeps clickable views in this object's fields and
 * attaches a debouncing listener. The team action icons open a player search over the activity's
 * user lists, undo finds the score entry for the current stroke number, and end event picks the
 * winner from the two team score cards before showing a confirmation dialog. The listeners capture
 * the constructor's target argument, so they still reach the activity after unbind clears the
 * field.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d106.PlayerScores;
import com.caltazo.ssp.models.scores.d106.TeamScoreCard;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import app.ui.search.UsersSearchDialog;

import java.util.ArrayList;
import java.util.List;

public class DUpdateTT1D106ScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields this binding fills; unbind sets it to null.
   */
  public DUpdateTT1D106ScoreActivity target;

  /**
   * Views that received a click listener are also kept here, one field per clickable view.
   */
  public View teamLeftActionView;

  public View teamRightActionView;

  public View undoActionView;

  public View cardRightActionView;

  public View cardLeftActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Must be given the inflated root. Each required lookup throws if its id is absent from source,
   * and the quoted text names the missing field or method in the error.
   */
  public DUpdateTT1D106ScoreActivity_ViewBinding(DUpdateTT1D106ScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'",
        TextView.class);
    target._teamLeftGoals = Utils.findRequiredViewAsType(source, R.id.teamLeftGoals, "field '_teamLeftGoals'",
        TextView.class);
    // The view is looked up once and then cast, so the same object serves as the activity's typed
    // field and as the listener host.
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'teamLeftActionClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    // A DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens one search dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The left dialog offers the by team's players, the right one the to team's.
        ArrayList list = target.byTeamUsers;
        // The list is passed raw from byTeamUsers, and the picked item is cast to User before it
        // reaches onByPlayerPicked.
        new UsersSearchDialog<>(target, "Goal by", "Search players...", null, list,
            (dialog, item, position) -> target.onByPlayerPicked(dialog, (User) item, position)).show();
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'",
        TextView.class);
    target._teamRightGoals = Utils.findRequiredViewAsType(source, R.id.teamRightGoals, "field '_teamRightGoals'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method 'teamRightActionClicked'");
    target._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    teamRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same search dialog, fed from toTeamUsers, with the choice going to onToPlayerPicked.
        new UsersSearchDialog<>(target, "Goal by", "Search players...", null, target.toTeamUsers,
            (dialog, item, position) -> target.onToPlayerPicked(dialog, item, position)).show();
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
        // Undo only acts once stokeNo is above zero.
        if (target.stokeNo > 0) {
          // The latest stroke is looked up in the left team's scores first, then in the right team's
          List<PlayerScores> leftScores = target.byTeamScoreCard.getPlayerScores();
          if (leftScores != null) {
            PlayerScores leftMatch = null;
            // The loop does not stop at the first hit, so when entries share the stroke number the
            // last one in the list is taken; with stroke numbers 3, 5, 5 and stokeNo 5 the third
            // entry is picked.
            for (PlayerScores scores : leftScores) {
              if (scores.getStrokeNo() == target.stokeNo) {
                leftMatch = scores;
              }
            }
            // Returning here means the right team's list is not searched once a left match is
            // found. The tag passed tells showUndoDialog which side the entry came from.
            if (leftMatch != null) {
              target.showUndoDialog(leftScores, leftMatch, "challengedBy");
              return;
            }
          }
          List<PlayerScores> rightScores = target.toTeamScoreCard.getPlayerScores();
          if (rightScores != null) {
            PlayerScores rightMatch = null;
            for (PlayerScores scores : rightScores) {
              if (scores.getStrokeNo() == target.stokeNo) {
                rightMatch = scores;
              }
            }
            // When neither list holds the stroke number, or both lists are null, the click does
            // nothing.
            if (rightMatch != null) {
              target.showUndoDialog(rightScores, rightMatch, "challengedTo");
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
      public void doClick(View p0) {
        // The right card icon picks from the to side, the left one from the by side.
        target.showPlayerPicker("to");
      }
    });
    view = Utils.findRequiredView(source, R.id.cardLeftAction, "field '_cardLeftAction' and method 'leftCardClick'");
    target._cardLeftAction = Utils.castView(view, R.id.cardLeftAction, "field '_cardLeftAction'", ImageView.class);
    cardLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlayerPicker("by");
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
    endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // If either score card is missing, the click is ignored.
        if (target.byTeamScoreCard != null && target.toTeamScoreCard != null) {
          ArrayList<TeamScoreCard> cards = new ArrayList<>();
          FixturePair pair;
          TeamScoreCard winnerCard;
          // The higher goal total wins outright: with 3 against 1 the left card is marked winner
          // and its team id becomes the fixture's winner id.
          if (target.byTeamScoreCard.getTeamGoals() > target.toTeamScoreCard.getTeamGoals()) {
            target.byTeamScoreCard.setWinner(true);
            target.toTeamScoreCard.setWinner(false);
            pair = target.fixturePair;
            winnerCard = target.byTeamScoreCard;
          } else {
            // Reached only when the left total is not higher, so this test is true exactly on a
            // draw. For example, 2 against 2 clears both winner flags, shows an error and stops
            // without touching the fixture.
            if (target.byTeamScoreCard.getTeamGoals() >= target.toTeamScoreCard.getTeamGoals()) {
              target.toTeamScoreCard.setWinner(false);
              target.byTeamScoreCard.setWinner(false);
              MaterialDialog.Builder errorBuilder = new MaterialDialog.Builder(target);
              errorBuilder.content("Team must have different scores");
              errorBuilder.positiveText("Ok");
              errorBuilder.show();
              return;
            }
            target.toTeamScoreCard.setWinner(true);
            target.byTeamScoreCard.setWinner(false);
            pair = target.fixturePair;
            winnerCard = target.toTeamScoreCard;
          }
          // Winner flags and the fixture's winner id are already set before the confirmation
          // dialog appears.
          pair.setWinnerId(winnerCard.getTeamId());
          cards.add(target.byTeamScoreCard);
          cards.add(target.toTeamScoreCard);
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          // Back presses and outside taps cannot close the dialog, so it ends through one of its
          // two buttons.
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
          View customView = dialog.getCustomView();
          RecyclerView winnerRecyclerView = customView.findViewById(R.id.winnerRecyclerView);
          Button editButton = customView.findViewById(R.id.edit);
          Button submitButton = customView.findViewById(R.id.submit);
          // The adapter lists the left card first, then the right.
          winnerRecyclerView.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
          winnerRecyclerView.setHasFixedSize(true);
          winnerRecyclerView.setAdapter(target.new TeamScorePreviewAdapter(cards));
          // Edit hands the dialog to the static dismissDialog, and submit hands it to submitResult
          // on the activity.
          editButton.setOnClickListener(v -> DUpdateTT1D106ScoreActivity.dismissDialog(dialog, v));
          submitButton.setOnClickListener(v -> target.submitResult(dialog, v));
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
    target = null;
  }
}
