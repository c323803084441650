/*
 * Binds the basketball scoring screen to its activity. It fills the activity's team-name, label,
 * score and point-button fields and the two player-score recycler views from the root view, and
 * sets debounced listeners on the buttons. The three point buttons of each side share one handler
 * per side. The undo listener searches the left and then the right score card for the player score
 * of the current stroke and hands it to the undo dialog. The end-event listener picks the side
 * with more team goals, records it on the cards and on matches2, and builds the winner
 * confirmation dialog itself. unbind reverses the bindings once.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Views with listeners are kept in fields here so unbind can detach them; endEvent, startBroadcast
 * and endBroadcast are held only here, not on the activity.
 */
public class DUpdateTT23D107BasketballScoreActivity_ViewBinding implements Unbinder {
  public DUpdateTT23D107BasketballScoreActivity target;

  public View undoActionView;

  public View teamRightPoint5View;

  public View teamLeftPoint2View;

  public View teamLeftPoint3View;

  public View teamLeftPoint5View;

  public View teamRightPoint2View;

  public View teamRightPoint3View;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateTT23D107BasketballScoreActivity_ViewBinding(
      final DUpdateTT23D107BasketballScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if its id is missing or its view has
    // another type, so the layout must contain every id bound in this constructor.
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
    target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);
    // All three left point views call the same handler, and the clicked view is the only thing
    // that tells it which one was pressed.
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
    // The right side mirrors the left: three point views with one shared handler, each passing the
    // clicked view.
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
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A stroke counter of zero or less means there is nothing to undo, so the click does
        // nothing.
        if (target.strokeCounter > 0) {
          // Undo the score of the current stroke, looking at the challenging team first
          List<PlayerScores> byPlayerScores = target.leftScoreCard.getPlayerScores();
          PlayerScores toLastScore = null;
          if (byPlayerScores != null) {
            PlayerScores byLastScore;
            if (!byPlayerScores.isEmpty()) {
              byLastScore = null;
              // The loop never breaks, so if several entries carry the current stroke number, the
              // last one in list order is the one offered for undo.
              for (PlayerScores scores : byPlayerScores) {
                if (scores.getStrokeNo() == target.strokeCounter) {
                  byLastScore = scores;
                }
              }
            } else {
              byLastScore = null;
            }
            // A match on the left side ends the search; the right side is searched only when the
            // left list is null, empty or has no entry for this stroke.
            if (byLastScore != null) {
              target.showUndoDialog(byPlayerScores, byLastScore, "challengedBy");
              return;
            }
          }
          // Example: with strokeCounter 4, left strokes 1 and 2 and right strokes 3 and 4, the
          // left scan finds nothing and the right scan picks its stroke-4 entry, tagged
          // challengedTo.
          List<PlayerScores> toPlayerScores = target.rightScoreCard.getPlayerScores();
          if (toPlayerScores != null) {
            if (!toPlayerScores.isEmpty()) {
              for (PlayerScores scores : toPlayerScores) {
                if (scores.getStrokeNo() == target.strokeCounter) {
                  toLastScore = scores;
                }
              }
            }
            // If neither side has an entry for this stroke, the click ends without a dialog.
            if (toLastScore != null) {
              target.showUndoDialog(toPlayerScores, toLastScore, "challengedTo");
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
        // Both score cards must be set, or the click is ignored.
        if (target.leftScoreCard != null && target.rightScoreCard != null) {
          ArrayList list = new ArrayList<>();
          Matches matches;
          BasketballScoreCard winnerCard;
          // Example: 58 goals on the left against 61 on the right makes the right card the winner,
          // while 60 against 60 clears both flags and shows the notice instead.
          if (target.leftScoreCard.getTeamGoals() > target.rightScoreCard.getTeamGoals()) {
            target.leftScoreCard.setWinner(true);
            target.rightScoreCard.setWinner(false);
            matches = target.matches2;
            winnerCard = target.leftScoreCard;
          } else {
            // Left is not ahead here, so this test is true only on a tie; clearing both flags
            // keeps a winner marked by an earlier click from staying marked.
            if (target.leftScoreCard.getTeamGoals() >= target.rightScoreCard.getTeamGoals()) {
              target.rightScoreCard.setWinner(false);
              target.leftScoreCard.setWinner(false);
              MaterialDialog.Builder alertBuilder = new MaterialDialog.Builder(target);
              alertBuilder.content("Teams must have different score points");
              alertBuilder.positiveText("Ok");
              alertBuilder.show();
              return;
            }
            target.rightScoreCard.setWinner(true);
            target.leftScoreCard.setWinner(false);
            matches = target.matches2;
            winnerCard = target.rightScoreCard;
          }
          // Both winning branches share this step, so the winner's team id is written to matches2
          // once, after the flags are set.
          matches.setWinnerId(winnerCard.getTeamId());
          // The list holds the two score cards themselves, left first, with no wrapper entries.
          list.add(target.leftScoreCard);
          list.add(target.rightScoreCard);
          MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
          // Back presses and outside touches cannot cancel the dialog. Each button handler is
          // given the dialog object so it can act on it.
          builder.cancelable(false);
          builder.canceledOnTouchOutside(false);
          MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
          View dialogView = dialog.getCustomView();
          // The winner_confirmation_dialog layout must provide winnerRecyclerView, edit and
          // submit, since the steps below use them directly.
          RecyclerView winnerRecyclerView = (RecyclerView) dialogView.findViewById(R.id.winnerRecyclerView);
          Button editButton = (Button) dialogView.findViewById(R.id.edit);
          Button submitButton = (Button) dialogView.findViewById(R.id.submit);
          winnerRecyclerView.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
          winnerRecyclerView.setHasFixedSize(true);
          // Rows come from the activity's TeamCardAdapter over the two cards, shown in a vertical
          // list.
          winnerRecyclerView.setAdapter(target.new TeamCardAdapter(list));
          editButton.setOnClickListener(clicked -> target.resetWinners(dialog, clicked));
          submitButton.setOnClickListener(clicked -> target.submitResult(dialog, clicked));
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
        // On this screen, end broadcast calls endBroadcast and passes the clicked view.
        target.endBroadcast(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DUpdateTT23D107BasketballScoreActivity target = this.target;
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

    undoActionView.setOnClickListener(null);
    undoActionView = null;
    teamRightPoint5View.setOnClickListener(null);
    teamRightPoint5View = null;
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
    endEventView.setOnClickListener(null);
    endEventView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
