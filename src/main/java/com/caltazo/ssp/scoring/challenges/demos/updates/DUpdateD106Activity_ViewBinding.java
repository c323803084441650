/*
 * Connects the D106 score-update screen's views to fields on the host activity and attaches
 * debounced click handlers that read and change the host's scoring state. The left and right
 * action icons open a player search over each team's users and report the chosen scorer back to
 * the host. The left side is scored as the by team and the right side as the to team. Undo looks
 * for the score entry that carries the host's current stroke number, checking the by team first.
 * End Event compares team goals to pick a winner and then shows a confirmation dialog. Every
 * handler reads host fields at tap time, so it sees whatever the activity holds when tapped.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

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

/**
 * ViewBinding for DUpdateD106Activity.
 */
public class DUpdateD106Activity_ViewBinding implements Unbinder
{
  /**
   * Host activity whose fields are filled in here; unbind sets this to null, but the listeners
   * below keep their own captured reference to host.
   */
  public DUpdateD106Activity target;

  public View teamLeftActionView;

  public View teamRightActionView;

  public View undoActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Each lookup by id fails with an exception naming the listed field or method when the layout
   * lacks that id, so the layout must contain every id used here.
   */
  public DUpdateD106Activity_ViewBinding(final DUpdateD106Activity host, View source)
  {
    this.target = host;

    host._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    host._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    host._teamLeftGoals = Utils.findRequiredViewAsType(source, R.id.teamLeftGoals, "field '_teamLeftGoals'", TextView.class);
    // The untyped view receives the listener, while the same view cast to ImageView is stored on
    // the host; the description string goes into the error if the lookup or cast fails.
    View view = Utils.findRequiredView(source, R.id.teamLeftAction, "field '_teamLeftAction' and method 'teamLeftActionClicked'");
    host._teamLeftAction = Utils.castView(view, R.id.teamLeftAction, "field '_teamLeftAction'", ImageView.class);
    this.teamLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The search lists host.leftTeamUsers, and the picked user, its position and the open
        // dialog are passed to addGoalToByTeam, so a goal from the left icon counts for the by
        // team.
        new UsersSearchDialog<>(host, "Goal by", "Search players...", null, host.leftTeamUsers,
            (dialog, user, position) -> host.addGoalToByTeam(dialog, user, position)).show();
      }
    });

    host._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
    host._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
    host._teamRightGoals = Utils.findRequiredViewAsType(source, R.id.teamRightGoals, "field '_teamRightGoals'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teamRightAction, "field '_teamRightAction' and method 'teamRightActionClicked'");
    host._teamRightAction = Utils.castView(view, R.id.teamRightAction, "field '_teamRightAction'", ImageView.class);
    this.teamRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Works like the left icon: right-side users are searched and the result goes to
        // addGoalToToTeam, the to team.
        new UsersSearchDialog<>(host, "Goal by", "Search players...", null, host.rightTeamUsers,
            (dialog, user, position) -> host.addGoalToToTeam(dialog, user, position)).show();
      }
    });

    host._matchTimer = Utils.findRequiredViewAsType(source, R.id.matchTimer, "field '_matchTimer'", TextView.class);
    host._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    host._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'undoActionClicked'");
    host._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    this.undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Nothing is undone when strokeNo is 0 or less, so no stroke has yet been recorded.
        // Undo the latest stroke from whichever side recorded it
        if (host.strokeNo > 0)
        {
          // The loop keeps scanning after a hit, so when several entries share the current stroke
          // number the last one in list order is chosen; for example, strokeNo 3 with entries for
          // strokes 1, 3 and 3 picks the final one.
          List<PlayerScores> byPlayerScores = host.byTeamScoreCard.getPlayerScores();
          PlayerScores toLastScore = null;
          if (byPlayerScores != null)
          {
            PlayerScores byLastScore;
            if (!byPlayerScores.isEmpty())
            {
              byLastScore = null;
              for (PlayerScores scores : byPlayerScores)
              {
                if (scores.getStrokeNo() == host.strokeNo)
                {
                  byLastScore = scores;
                }
              }
            }
            else
            {
              byLastScore = null;
            }
            // A by-team match is final: the dialog is told the side is challengedBy, and the
            // return skips the to-team search.
            if (byLastScore != null)
            {
              host.showUndoDialog(byPlayerScores, byLastScore, "challengedBy");
              return;
            }
          }
          // Reached when the by list is null or holds no entry for the current stroke; the same
          // last-match scan then runs over the to team.
          List<PlayerScores> toPlayerScores = host.toTeamScoreCard.getPlayerScores();
          if (toPlayerScores != null)
          {
            if (!toPlayerScores.isEmpty())
            {
              for (PlayerScores scores : toPlayerScores)
              {
                if (scores.getStrokeNo() == host.strokeNo)
                {
                  toLastScore = scores;
                }
              }
            }
            // If neither list has an entry for the current stroke, the tap ends with no dialog.
            if (toLastScore != null)
            {
              host.showUndoDialog(toPlayerScores, toLastScore, "challengedTo");
            }
          }
        }
      }
    });

    view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
    this.endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Both score cards must exist; otherwise the tap does nothing.
        if (host.byTeamScoreCard != null && host.toTeamScoreCard != null)
        {
          ArrayList winners = new ArrayList<>();
          // The by team wins on strictly more goals, for example 3 to 1, and its team id becomes
          // the challenge winner.
          if (host.byTeamScoreCard.getTeamGoals() > host.toTeamScoreCard.getTeamGoals())
          {
            host.byTeamScoreCard.setWinner(true);
            host.toTeamScoreCard.setWinner(false);
            host.challenge.setChallengeWinnerId(host.byTeamScoreCard.getTeamId());
          }
          else
          {
            // By goals are not greater at this point, so this test is true only on equal goals,
            // for example 2 to 2; both flags are cleared and the user is told the scores must
            // differ.
            if (host.byTeamScoreCard.getTeamGoals() >= host.toTeamScoreCard.getTeamGoals())
            {
              // A draw cannot be submitted
              host.toTeamScoreCard.setWinner(false);
              host.byTeamScoreCard.setWinner(false);
              MaterialDialog.Builder builder = new MaterialDialog.Builder(host);
              builder.content("Team must have different scores");
              builder.positiveText("Ok");
              builder.show();
              return;
            }
            // Only fewer by goals reach here, for example 1 to 4, so the to team becomes the
            // winner.
            host.challenge.setChallengeWinnerId(host.toTeamScoreCard.getTeamId());
            host.toTeamScoreCard.setWinner(true);
            host.byTeamScoreCard.setWinner(false);
          }
          // Both cards are listed, by first and to second, whichever side won, so the adapter
          // receives the whole result.
          winners.add(host.byTeamScoreCard);
          winners.add(host.toTeamScoreCard);
          MaterialDialog.Builder builder = new MaterialDialog.Builder(host);
          // Back presses and outside taps cannot close the dialog, so the user answers through the
          // Edit or Submit buttons.
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
          View customView = dialog.getCustomView();
          RecyclerView winnerRecyclerView = (RecyclerView) customView.findViewById(R.id.winnerRecyclerView);
          Button editButton = (Button) customView.findViewById(R.id.edit);
          Button submitButton = (Button) customView.findViewById(R.id.submit);
          winnerRecyclerView.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.VERTICAL, false));
          winnerRecyclerView.setHasFixedSize(true);
          // TeamScoreAdapter is an inner class of the activity, which is why it is created with
          // host.new; winners is a raw ArrayList holding the two score cards.
          winnerRecyclerView.setAdapter(host.new TeamScoreAdapter(winners));
          // Edit hands the dialog to the static dismissDialog helper, while Submit passes the same
          // dialog and the clicked view to host.confirmSubmit.
          editButton.setOnClickListener(clicked -> DUpdateD106Activity.dismissDialog(dialog, clicked));
          submitButton.setOnClickListener(clicked -> host.confirmSubmit(dialog, clicked));
          dialog.show();
        }
      }
    });

    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    this.startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        host.startBroadcast(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    this.endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        host.endBroadcast(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the target reference is cleared; the host's view fields and the click listeners set
    // above stay attached.
    target = null;
  }
}
