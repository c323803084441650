/*
 * Binds the views of a two-team goal-scoring screen to fields of the activity and wires its
 * buttons. Each team's action icon opens a player search whose pick is passed to the activity as a
 * goal, and the undo button looks for the entry numbered target.strokeNo on either team's card.
 * The end button picks the winner by goals and opens a confirmation dialog listing both cards. The
 * constructor needs a source view that holds every required id, because each lookup fails when its
 * id is absent. unbind() reverses the work once, clearing the view fields and removing every
 * listener.
 */
package com.caltazo.ssp.scoring.challenges.updates;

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

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;
import app.ui.search.UsersSearchDialog;

import java.util.ArrayList;
import java.util.List;

public class UpdateD106Activity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind() sets it to null, so a second unbind() throws.
   */
  public UpdateD106Activity target;

  /**
   * Clickable views are kept so that unbind() can remove their listeners later.
   */
  public View teamLeftActionView;

  public View teamRightActionView;

  public View undoActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * source is the root searched for each id; the quoted descriptions appear only in the error
   * raised when a required view is missing or has the wrong type.
   */
  public UpdateD106Activity_ViewBinding(final UpdateD106Activity target, View source) {
    this.target = target;

    View view;
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftGoals = Utils.findRequiredViewAsType(source, R.id.teamLeftGoals, "field '_teamLeftGoals'", TextView.class);
    // The icon is looked up once as a plain View to attach the listener, then cast for the field,
    // so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'teamLeftActionClicked'");
    target._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    teamLeftActionView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been handled, so a quick double tap opens one search dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Lets the user pick which left team player scored
        new UsersSearchDialog<>(target, "Goal by", "Search players...", null, target.leftTeamUsers,
            (dialog, user, position) -> target.addLeftTeamGoal(dialog, user, position)).show();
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
      public void doClick(View v) {
        // Lets the user pick which right team player scored
        new UsersSearchDialog<>(target, "Goal by", "Search players...", null, target.rightTeamUsers,
            (dialog, user, position) -> target.addRightTeamGoal(dialog, user, position)).show();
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
      public void doClick(View v) {
        // Removes the latest stroke from whichever team recorded it
        if (target.strokeNo > 0) {
          // The left card is searched first, and the loop keeps the last entry whose stroke number
          // equals target.strokeNo. Example: with strokeNo 4 and left entries numbered 1, 3 and 4,
          // the third entry is chosen and the right card is never read.
          List<PlayerScores> leftScores = target.leftTeamScoreCard.getPlayerScores();
          PlayerScores lastScore = null;
          if (leftScores != null) {
            PlayerScores leftLastScore = null;
            for (PlayerScores scores : leftScores) {
              if (scores.getStrokeNo() == target.strokeNo) {
                leftLastScore = scores;
              }
            }
            if (leftLastScore != null) {
              // The string tells the activity which side the entry came from: "challengedBy" for
              // the left card, "challengedTo" for the right.
              target.showUndoDialog(leftScores, leftLastScore, "challengedBy");
              return;
            }
          }
          // Reached only when no left entry has the current stroke number. If the right list has
          // none either, the click does nothing, and nothing happens at all when strokeNo is 0 or
          // below.
          List<PlayerScores> rightScores = target.rightTeamScoreCard.getPlayerScores();
          if (rightScores != null) {
            for (PlayerScores scores : rightScores) {
              if (scores.getStrokeNo() == target.strokeNo) {
                lastScore = scores;
              }
            }
            if (lastScore != null) {
              target.showUndoDialog(rightScores, lastScore, "challengedTo");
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
        // The click is ignored until both score cards exist.
        if (target.leftTeamScoreCard != null && target.rightTeamScoreCard != null) {
          // Raw list given to the adapter, holding the left card and then the right card.
          ArrayList list = new ArrayList<>();
          // Example: left 3 goals and right 1 goal make the left card the winner and store its
          // team id as the challenge winner.
          if (target.leftTeamScoreCard.getTeamGoals() > target.rightTeamScoreCard.getTeamGoals()) {
            target.leftTeamScoreCard.setWinner(true);
            target.rightTeamScoreCard.setWinner(false);
            target.challenge.setChallengeWinnerId(target.leftTeamScoreCard.getTeamId());
          } else {
            // Equal goals: a winner cannot be chosen
            if (target.leftTeamScoreCard.getTeamGoals() >= target.rightTeamScoreCard.getTeamGoals()) {
              // Both winner flags are cleared before returning, so a winner chosen on an earlier
              // click does not survive a tie; the challenge winner id is left unchanged.
              target.rightTeamScoreCard.setWinner(false);
              target.leftTeamScoreCard.setWinner(false);
              MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
              builder.content("Team must have different scores");
              builder.positiveText("Ok");
              builder.show();
              return;
            }
            // Here right goals exceed left goals, for example 1 to 2.
            target.challenge.setChallengeWinnerId(target.rightTeamScoreCard.getTeamId());
            target.rightTeamScoreCard.setWinner(true);
            target.leftTeamScoreCard.setWinner(false);
          }
          list.add(target.leftTeamScoreCard);
          list.add(target.rightTeamScoreCard);
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          // The dialog ignores back presses and outside touches. Edit dismisses it and submit
          // hands it to confirmSubmit.
          MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
          View content = dialog.getCustomView();
          RecyclerView winnerRecyclerView = (RecyclerView) content.findViewById(R.id.winnerRecyclerView);
          Button editButton = (Button) content.findViewById(R.id.edit);
          Button submitButton = (Button) content.findViewById(R.id.submit);
          winnerRecyclerView.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
          winnerRecyclerView.setHasFixedSize(true);
          // TeamScoreAdapter is an inner class of the activity, so it is created through the
          // target instance.
          winnerRecyclerView.setAdapter(target.new TeamScoreAdapter(list));
          // Edit only closes the dialog; the winner flags and challenge winner id set above stay
          // until the next end click recomputes them.
          editButton.setOnClickListener(clicked -> dialog.dismiss());
          submitButton.setOnClickListener(clicked -> target.confirmSubmit(dialog, clicked));
          dialog.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Start and end broadcast clicks pass the clicked view straight to the activity.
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
    // The activity is kept in a local before the field is cleared, so the rest of the method can
    // still reach it.
    UpdateD106Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing each listener drops the anonymous listener, which holds the activity, from its
    // view.
    teamLeftActionView.setOnClickListener(null);
    teamLeftActionView = null;
    teamRightActionView.setOnClickListener(null);
    teamRightActionView = null;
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
